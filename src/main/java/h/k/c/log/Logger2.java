/*
 * Static file logger. init enables logging and opens a new timestamped file in the app's external
 * log directory, after deleting files there that are older than 30 days. The message methods (d,
 * e, i, v, w, info, debug, error) check enabled, prefix thread, time and calling location, and
 * write tag and message as one flushed line; the level itself is not written. The Throwable
 * variants write a stack trace instead. While writer is null, the write helpers return without
 * output.
 */
package h.k.c.log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import printer.bytes.ByteUtils;

public class Logger2 {
    /**
     * Set only by init; while it is false, every public logging method returns at once.
     */
    private static boolean enabled = false;
    /**
     * Shared by line timestamps and the log file name, so file names contain a space and colons.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
    private static FileWriter writer;

    private static void deleteOldLogs(File file) {
        if (!file.exists()) {
            return;
        }
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        Long now = System.currentTimeMillis();
        for (File f : files) {
            // 30 days in milliseconds is 2,592,000,000, beyond int range, so 1000L keeps the
            // product long. Only entries of the directory itself are checked, and delete failures
            // are ignored.
            if (now - f.lastModified() > 1000L * 60 * 60 * 24 * 30) {
                f.delete();
            }
        }
    }

    private static String formatLogMessage(String msg) {
        StringBuilder sb = new StringBuilder();
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        if (trace.length > 1) {
            // Takes the frame at fixed index 4, so the reported caller depends on call depth;
            // going through debugBytes adds one frame via d.
            StackTraceElement caller = trace[4];
            String fn = caller.getFileName();
            String cn = caller.getClassName();
            // Keeps only the simple class name: "a.b.C" becomes "C".
            cn = cn.substring(cn.lastIndexOf(".") + 1);
            String mn = caller.getMethodName();
            int ln = caller.getLineNumber();
            // Layout is thread, tab, timestamp, tab, Class.method(File:line), then msg with no
            // separator.
            sb.append(Thread.currentThread().getName()).append("\t")
                    .append(dateFormat.format(new Date())).append("\t")
                    .append(cn).append(".").append(mn)
                    .append("(").append(fn).append(":").append(ln).append(")")
                    .append(msg);
        } else {
            sb.append(msg);
        }
        return sb.toString();
    }


    private static void writeLine(String tag, String msg) {
        // Returns silently when init has not opened a file.
        if (writer == null) {
            return;
        }
        
        try {
            // Flushing each line pushes every entry to the file right away; IO errors are dropped.
            writer.write(tag + "\t" + msg + "\n");
            writer.flush();
        } catch (IOException e) {
            
        }
    }

    public static void d(String msg) {
        if (enabled) {
            writeLine("LogUtils", formatLogMessage(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            writeLine(tag, formatLogMessage(msg));
        }
    }

    public static void d(String tag, String msg, List<Byte> bytes) {
        if (enabled) {
            if (bytes == null) {
                writeLine(tag, formatLogMessage(msg + "bytes = null"));
            } else {
                // Copies the boxed list into an array; a null element throws on unboxing.
                byte[] bs = new byte[bytes.size()];
                for (int i = 0; i < bytes.size(); i++)
                    bs[i] = bytes.get(i);
                // The hex text is appended straight after msg.
                writeLine(tag, formatLogMessage(msg + ByteUtils.bytes2HexStringLog(bs)));
            }
        }
    }

    public static void e(String msg) {
        if (enabled) {
            writeLine("LogUtils", formatLogMessage(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            writeLine(tag, formatLogMessage(msg));
        }
    }

    public static void e(String tag, Throwable t) {
        if (enabled) {
            // Uses the fixed message "error" and skips formatLogMessage, so no thread, time or
            // caller is written.
            writeException(tag, "error", t);
        }
    }

    public static void e(Throwable t) {
        if (enabled) {
            writeException("LogUtils", "error", t);
        }
    }

    private static void writeException(String tag, String message, Throwable t) {
        if (writer == null) {
            return;
        }
        
        try {
            // Two leading tabs, then tag and message, then the stack trace, which starts on the
            // same line, through a PrintWriter over the same writer.
            writer.write("\t\t" + tag + "\t" + message + "\t");
            t.printStackTrace(new PrintWriter(writer));
            writer.flush();
        } catch (IOException e) {
        
        }
    }

    public static void i(String msg) {
        if (enabled) {
            writeLine("LogUtils", formatLogMessage(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            writeLine(tag, formatLogMessage(msg));
        }
    }

    public static void init(Context ctx, boolean enable) {
        // Stored before any check, so logging stays enabled even if no file gets opened; the
        // methods then find writer null.
        enabled = enable;
        if (!enabled) {
            return;
        }
        // getExternalFilesDir can return null when external storage is unavailable.
        File dir = ctx.getExternalFilesDir("log");
        if (dir == null) {
            return;
        }
        // Old files are pruned before the new one is created.
        deleteOldLogs(dir);
        try {
            if (!dir.exists()) {
                return;
            }
            // One file per init call, named by the current timestamp.
            File file = new File(dir, dateFormat.format(new Date()) + ".txt");
            if (!file.exists() && !file.createNewFile()) {
                return;
            }
            writer = new FileWriter(file);
        } catch (IOException e) {
        }
    }

    public static void v(String tag, String msg) {
        if (enabled) {
            writeLine(tag, formatLogMessage(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (enabled) {
            writeLine(tag, formatLogMessage(msg));
        }
    }

    // The printer code logs through info/debug/error/debugBytes: the same lines as i/d/e.
    public static void info(String msg) {
        if (enabled) writeLine("LogUtils", formatLogMessage(msg));
    }

    public static void info(String tag, String msg) {
        if (enabled) writeLine(tag, formatLogMessage(msg));
    }

    public static void debug(String msg) {
        if (enabled) writeLine("LogUtils", formatLogMessage(msg));
    }

    public static void debug(String tag, String msg) {
        if (enabled) writeLine(tag, formatLogMessage(msg));
    }

    /**
     * Delegates to d, so the message is dropped unless logging is enabled.
     */
    public static void debugBytes(String tag, String msg, List<Byte> bytes) {
        d(tag, msg, bytes);
    }

    public static void error(String msg) {
        if (enabled) writeLine("LogUtils", formatLogMessage(msg));
    }

    public static void error(String tag, String msg) {
        if (enabled) writeLine(tag, formatLogMessage(msg));
    }
}
