// Stand-in for the label printer itself (the Bluetooth device at the far end of the SPP link). It
// keeps every byte the app sends, decodes the image print tasks of the app's packet protocol
// (printer.protocol: 0x80 task with RLE rows, 0x82 changed rows, 0x87 state query, 0x86 cancel) and
// answers with the callback packets printer.protocol.PacketReceiver parses: printer state (0x01),
// print progress (0x02) and consumable identification (0x48, "none", pushed on connect).
// Tests install one at an address: PrinterDevice.install("00:11:22:33:44:55", "P1-PRINTER").
package devices.printer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PrinterDevice {

    /** The host end of the link. */
    public interface Link {
        void answer(byte[] data);

        void dropped();
    }

    private static final Map<String, PrinterDevice> DEVICES = new ConcurrentHashMap<>();

    private final String address;
    private final String name;
    private volatile boolean poweredOn = true;
    private volatile Link link;
    private final ExecutorService answers = Executors.newSingleThreadExecutor();

    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final List<byte[]> writes = new ArrayList<>();
    private final List<byte[][]> images = new ArrayList<>();
    private byte[] pending = new byte[0];
    private volatile int errorCode = 0;
    private int printedCopies;
    private final List<byte[]> queuedAnswers = new ArrayList<>();

    private PrinterDevice(String address, String name) {
        this.address = address;
        this.name = name;
    }

    /** Puts a printer at the address (replacing any there) and returns it. */
    public static PrinterDevice install(String address, String name) {
        PrinterDevice device = new PrinterDevice(address, name);
        DEVICES.put(address, device);
        return device;
    }

    public static PrinterDevice at(String address) {
        return DEVICES.get(address);
    }

    public static void removeAll() {
        for (PrinterDevice d : DEVICES.values()) d.answers.shutdownNow();
        DEVICES.clear();
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public boolean isPoweredOn() {
        return poweredOn;
    }

    /** Switching off drops the link. */
    public void setPoweredOn(boolean on) {
        poweredOn = on;
        Link l = link;
        if (!on && l != null) l.dropped();
    }

    /** Error the printer reports from now on (a printer.bluetooth.PrintError code, 0 = none). */
    public void setError(int code) {
        errorCode = code;
    }

    /** Answers to send back, one for each following write that is not a packet-protocol command. */
    public synchronized void queueAnswers(byte[]... data) {
        for (byte[] d : data) queuedAnswers.add(d);
    }

    /** Sends bytes to the host unasked. */
    public void push(byte[] data) {
        final Link l = link;
        if (l == null) return;
        final byte[] copy = data.clone();
        answers.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    return;
                }
                l.answer(copy);
            }
        });
    }

    public void link(Link link) {
        this.link = link;
        // the consumable check after connecting: no consumable chip found
        push(packet(0x48, new byte[8]));
    }

    public void unlink() {
        link = null;
    }

    // ---- what the app sent ----

    public synchronized byte[] received() {
        return received.toByteArray();
    }

    public synchronized List<byte[]> writes() {
        return new ArrayList<>(writes);
    }

    /** Images of the print tasks, one row of dots (8 a byte, high bit left) per entry. */
    public synchronized List<byte[][]> printedImages() {
        return new ArrayList<>(images);
    }

    public synchronized int printedCopies() {
        return printedCopies;
    }

    public synchronized void clear() {
        received.reset();
        writes.clear();
        images.clear();
        pending = new byte[0];
        printedCopies = 0;
    }

    // ---- the printer's side of the protocol ----

    public synchronized void receive(byte[] data) {
        received.write(data, 0, data.length);
        writes.add(data.clone());
        byte[] all = new byte[pending.length + data.length];
        System.arraycopy(pending, 0, all, 0, pending.length);
        System.arraycopy(data, 0, all, pending.length, data.length);
        int pos = 0;
        while (pos < all.length) {
            int used = command(all, pos);
            if (used == 0) break;
            pos += used;
        }
        pending = new byte[all.length - pos];
        System.arraycopy(all, pos, pending, 0, pending.length);
    }

    /** Handles one command at pos; returns the bytes it took, 0 when more bytes are needed. */
    private int command(byte[] b, int pos) {
        int c = b[pos] & 0xFF;
        int left = b.length - pos;
        if (c == 0x1B && left >= 2 && b[pos + 1] == 0x40) return 2; // clear buffer
        if (c == 0x1D && left >= 2 && b[pos + 1] == 0x28) return left >= 8 ? 8 : 0; // settings
        if (c == 0x87) { // state query
            push(packet(0x01, new byte[]{(byte) errorCode}));
            return 1;
        }
        if (c == 0x86) return 1; // cancel
        if (c == 0x80) return task(b, pos);
        if (c == 0x82) return changeTask(b, pos);
        // not a packet-protocol command: taken whole, answered from the queue if one is set
        if (!queuedAnswers.isEmpty()) push(queuedAnswers.remove(0));
        return left;
    }

    private int task(byte[] b, int pos) {
        if (b.length - pos < 10) return 0;
        int taskId = u16(b, pos + 1);
        int widthBytes = u16(b, pos + 4);
        int height = u16(b, pos + 6);
        int copies = u16(b, pos + 8);
        byte[][] rows = new byte[height][];
        int p = pos + 10;
        int row = 0;
        byte[] last = new byte[widthBytes];
        while (row < height) {
            if (p >= b.length) return 0;
            int cmd = b[p] & 0xFF;
            if (cmd == 24) { // AddRleRow
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int q = p + 1;
                while (true) {
                    if (q >= b.length) return 0;
                    int n = b[q++] & 0xFF;
                    if (n == 0) break;
                    if ((n & 0x80) != 0) {
                        if (q >= b.length) return 0;
                        for (int i = 0; i < (n & 0x7F); i++) out.write(b[q]);
                        q++;
                    } else {
                        if (q + n > b.length) return 0;
                        out.write(b, q, n);
                        q += n;
                    }
                }
                last = out.toByteArray();
                rows[row++] = last;
                p = q;
            } else if (cmd == 0x81) { // RepeatLastRow
                if (p + 3 > b.length) return 0;
                int n = u16(b, p + 1);
                for (int i = 0; i < n && row < height; i++) rows[row++] = last;
                p += 3;
            } else {
                break;
            }
        }
        images.add(rows);
        finish(taskId, copies);
        return p - pos;
    }

    private int changeTask(byte[] b, int pos) {
        if (b.length - pos < 7) return 0;
        int taskId = u16(b, pos + 1);
        int diffs = u16(b, pos + 3);
        int copies = u16(b, pos + 5);
        int p = pos + 7;
        for (int d = 0; d < diffs; d++) {
            p += 7; // command, length, row, offset
            while (true) {
                if (p >= b.length) return 0;
                int n = b[p++] & 0xFF;
                if (n == 0) break;
                p += (n & 0x80) != 0 ? 1 : n;
            }
        }
        if (p >= b.length) return 0;
        p++; // PrintUpdatedImage
        finish(taskId, copies);
        return p - pos;
    }

    /** The task printed: progress with every copy done, or the error state instead. */
    private void finish(int taskId, int copies) {
        if (errorCode != 0) {
            push(packet(0x01, new byte[]{(byte) errorCode}));
            return;
        }
        printedCopies += copies;
        push(packet(0x02, new byte[]{(byte) taskId, (byte) (taskId >> 8), (byte) copies, (byte) (copies >> 8)}));
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xFF) + (b[i + 1] & 0xFF) * 256;
    }

    /** Callback packet: flag 0x0A, length (size - 1, low byte first), command, data, byte-sum checksum. */
    public static byte[] packet(int command, byte[] data) {
        byte[] p = new byte[5 + data.length];
        int len = p.length - 1;
        p[0] = 0x0A;
        p[1] = (byte) len;
        p[2] = (byte) (len >> 8);
        p[3] = (byte) command;
        System.arraycopy(data, 0, p, 4, data.length);
        byte sum = 0;
        for (int i = 0; i < len; i++) sum += p[i];
        p[len] = sum;
        return p;
    }

    public static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte x : data) sb.append(String.format("%02X", x & 0xFF));
        return sb.toString();
    }
}
