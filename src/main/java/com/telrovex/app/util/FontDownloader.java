/*
 * Downloads font files into the app's private dfonts directory and turns them into Typeface
 * objects for drawing. init must run first, because it creates the downloadingFonts set and
 * fontPath that the other methods read. Fonts either download at once through downloadFont, or
 * they queue through downloadFontSingleFont, where processDownloadQueue fetches one at a time and
 * each outcome calls back into the queue. Both paths resume a partial file with a Range request
 * and save progress through PrinterPreferences after every chunk. They also post EventMessage code
 * 7 so listeners can redraw progress, and the pause methods cancel requests by their font-name
 * tag.
 */
package com.telrovex.app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.CloseUtils;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.network.ApiClient;

import h.k.c.log.Logger2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePalApplication;

public class FontDownloader {
    /**
     * Status codes kept on Font and as the first field of the saved preference entry. IDEL means
     * no transfer is running, EXECUTE is written while bytes arrive, and PAUSE is written by
     * setFontDownloadPause.
     */
    public static final int DOWNLOAD_IDEL = 0;
    public static final int DOWNLOAD_EXECUTE = 1;
    public static final int DOWNLOAD_PAUSE = 2;
    /**
     * Set by init to a path that ends with a separator, so deleteFontFile can append a file name
     * to it directly.
     */
    private static String fontPath;
    private static Typeface defaultTypeface = Typeface.DEFAULT;
    // 下载队列
    private static Queue<Font> downloadQueue = new LinkedList<>();
    /**
     * True while the queue has a request in flight; downloadFontSingleFont starts the queue only
     * when this is false.
     */
    private static boolean downloading = false;
    /**
     * 下载中的字体
     */
    private static Set<Font> downloadingFonts;


    /**
     * Called from the OkHttp callbacks of the queued path to take the next font once the current
     * one ends.
     */
    static void startNextDownload() {
        processDownloadQueue();
    }

    /**
     * Compares canonical paths, so a font name such as "../x" that resolves to "/files/x.ttf"
     * lacks the "/files/dfonts/" prefix and is rejected with IOException. The trailing separator
     * keeps a sibling such as "dfonts2" from passing the prefix test.
     */
    private static void checkInFontDir(String path, File file) throws IOException {
        String base = new File(path == null ? "" : path).getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid font file name: " + file.getName());
        }
    }

    /**
     * Runs during init. A font whose saved status is still DOWNLOAD_EXECUTE holds a partial file
     * from an earlier run, so that file is deleted and its lengths are reset.
     */
    private static void cleanupFontFiles(Context context) {
        List<Font> fonts = FontDownloader.loadAllFont(context);
        for (Font font : fonts) {
            Logger2.info("font:" + font.getName() + "," + font.getDownloadProgress() + "," + font.getDownloadStatus());
            if (font.getDownloadStatus() == FontDownloader.DOWNLOAD_EXECUTE) {
                FontDownloader.deleteFontFile(font);
            }
        }
    }

    /**
     * Drops only the fonts still waiting; a request already in flight keeps running.
     */
    public synchronized static void clearDownloadQueue() {
        if (downloadQueue.size() > 0)
            downloadQueue.clear();
    }

    /**
     * Matches a file by its name up to the first dot, so "Song.ttf" serves the font "Song". The
     * default typeface is returned when the name is empty, the directory is missing, nothing
     * matches, the file fails to load, or the font still has a saved status entry.
     */
    public static Typeface createTypeface(String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            return defaultTypeface;
        }
        File fontDir = new File(fontPath);
        if (!fontDir.exists() || !fontDir.isDirectory()) {
            return defaultTypeface;
        }
        File[] files = fontDir.listFiles();
        if (files == null) {
            return defaultTypeface;
        }

        for (File file : files) {
            String fileName = file.getName();
            int index = fileName.indexOf(".");
            if (index != -1) {
                fileName = fileName.substring(0, index);
            }
            if (fileName.equals(fontName)) {
                // A saved status entry means the download is running or paused, so the file is
                // incomplete and must not be loaded.
                if (!TextUtils.isEmpty(PrinterPreferences.getFontDownloadStatus(fontName))) {
                    return defaultTypeface;
                }
                try {
                    return Typeface.createFromFile(file);
                } catch (Exception e) {
                    String msg = "Error creating typeface from file: " + file.getAbsolutePath();
                    return defaultTypeface;
                }
            }
        }
        return defaultTypeface;
    }


    // 处理下载队列
    private synchronized static void processDownloadQueue() {
        // An empty queue ends the chain and clears the flag, so the next enqueue starts processing
        // again.
        if (downloadQueue.isEmpty()) {
            downloading = false;
            return;
        }

        downloading = true;
        // poll removes the head, so the same font can be queued again while it downloads, because
        // the duplicate check looks only at the queue.
        Font font = downloadQueue.poll();
        String debug = "111111111111112344: font = " + font + " ,downloadQueue = " + downloadQueue;

        try {
            Logger2.info("downloadFont：" + font.getName());
            Context context = LitePalApplication.getContext();
            // When offline, the recursion runs the same check for each remaining font, so the
            // whole queue is drained with one toast per font. The lock is reentrant, so recursing
            // inside this synchronized method does not block.
            if (!NetworkUtils2.isNetworkConnected(context)) {
                TubeToast.show(context.getString(R.string.please_check_the_network_and_try_again));
                downloading = false;  // 网络问题，继续下一个下载
                processDownloadQueue();
                return;
            }

            // The extension comes from the last dot of the URL, so "fonts/a.ttf" stores the font
            // as "<name>.ttf".
            String[] split = font.getFontfaceUrl().split("\\.");
            String fileName = font.getName() + "." + split[split.length - 1];
            final String url = ApiClient.httpsUrlPhoto + font.getFontfaceUrl();
            String path = FontDownloader.getFontPath();
            final File file = new File(path, fileName);
            checkInFontDir(path, file);
            if (!file.exists()) {
                file.createNewFile();
            }
            // "rwd" mode makes each write reach storage before it returns.
            final RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd");

            // The bytes already on disk set the resume point; for example, 40000 bytes gives the
            // header "bytes=40000-". The tag lets pauseAllDownload cancel this call by font name.
            final long fileLength = file.length();
            Request request = new Request.Builder()
                    .url(url)
                    .tag(font.getName())
                    .addHeader("RANGE", "bytes=" + fileLength + "-")
                    .build();

            // Recorded before enqueueing so pauseAllDownload can find and cancel the font.
            downloadingFonts.add(font);
            OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger2.error("download error:" + e);
                    FontDownloader.removeDownloadFont(font);
                    downloading = false;  // 下载失败，继续下一个下载
                    FontDownloader.startNextDownload();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    ResponseBody body = response.body();
                    try (InputStream is = body.byteStream()) {
                        // Returning here still runs the finally block, which closes the file and
                        // advances the queue while keeping the partial bytes.
                        if (!response.isSuccessful()) {
                            Logger2.info("download error code:" + response.code());
                            return;
                        }
                        // A full reply to a ranged request starts again from byte zero.
                        long offset = response.code() == 206 ? fileLength : 0;
                        // On a 200 reply this empties the file before the rewrite; on a 206 reply
                        // it keeps the existing bytes.
                        randomAccessFile.setLength(offset);
                        // A content length already stored on the Font is reused; otherwise the
                        // response length is taken and stored on the Font.
                        long contentLength = font.getContentLength();
                        if (contentLength == 0) {
                            contentLength = body.contentLength();
                            font.setContentLength(contentLength);
                        }
                        font.setDownloadStatus(DOWNLOAD_EXECUTE);
                        PrinterPreferences.setFontDownloadStatus(font.getName(), DOWNLOAD_EXECUTE, offset, contentLength);
                        Logger2.info("contentLength:" + contentLength + ",已下载：" + offset);
                        randomAccessFile.seek(offset);
                        byte[] buffer = new byte[2048];
                        int len1;
                        long total = offset;
                        // Each chunk updates the saved total; for example, an offset of 40000 plus
                        // a 2048-byte read saves 42048 and posts a progress event.
                        while (-1 != (len1 = is.read(buffer))) {
                            randomAccessFile.write(buffer, 0, len1);
                            total += len1;
                            font.setSavedLength(total);
                            PrinterPreferences.setFontDownloadStatus(font.getName(), DOWNLOAD_EXECUTE, total, contentLength);
                            EventBus.getDefault().post(new EventMessage(7, font));
                        }
                        Logger2.info("字体下载完成：" + file.length());
                        font.setExists(true);
                        font.setLpath(fileName);
                        // The font goes back to DOWNLOAD_IDEL here. The last write above saved
                        // total == contentLength, which setFontDownloadStatus takes as finished and
                        // removes the saved status entry, so createTypeface uses the file.
                        font.setDownloadStatus(DOWNLOAD_IDEL);
                        EventBus.getDefault().post(new EventMessage(7, font));
                        // Removing the font twice is harmless: the second call finds no entry
                        // under equality or under name.
                        FontDownloader.removeDownloadFont(font);
                    } catch (IOException e) {
                        Logger2.info("error :" + e.getMessage());
                    } finally {
                        // Closes the file and moves the queue on for every outcome, including the
                        // early return and IOException.
                        CloseUtils.closeIO(randomAccessFile);
                        FontDownloader.removeDownloadFont(font);
                        downloading = false;  // 下载结束，继续下一个下载
                        FontDownloader.startNextDownload();
                    }
                }

            });
        } catch (IOException e) {
            // Failures before enqueueing come from the path check, file creation or opening, and
            // all of them happen before the font joins downloadingFonts.
            Logger2.info("Exception: -------------:" + e.getMessage());
            downloading = false;  // 发生异常，继续下一个下载
            processDownloadQueue();
        }
    }

    /**
     * Builds the path by joining fontPath and the font's Lpath. It resets the lengths so the next
     * download starts from zero, but it leaves the saved preference status as it was.
     */
    public static void deleteFontFile(Font font) {
        if (font == null) {
            return;
        }
        if (new File(fontPath).exists()) {
            String lPath = fontPath + font.getLpath();
            File localFile = new File(lPath);
            if (localFile.exists()) {
                Logger2.info("delete font file:" + localFile);
                localFile.delete();
            }
        }
        font.setExists(false);
        font.setContentLength(0L);
        font.setSavedLength(0L);
    }

    /**
     * Starts a request at once, outside the queue, so several fonts can download in parallel. The
     * duplicate check depends on Font's equals and hashCode.
     */
    public static void downloadFont(Font font) {
        try {
            Logger2.info("downloadFont：" + font.getName());
            if (downloadingFonts.contains(font)) {
                return;
            }
            downloadingFonts.add(font);
            Context context = LitePalApplication.getContext();
            // The font is already recorded as downloading at this point. An offline return removes
            // it from the set again, so a later call for the same font can retry.
            if (!NetworkUtils2.isNetworkConnected(context)) {
                TubeToast.show(context.getString(R.string.please_check_the_network_and_try_again));
                FontDownloader.removeDownloadFont(font);
                return;
            }


            String[] split = font.getFontfaceUrl().split("\\.");

            String fileName = font.getName() + "." + split[split.length - 1];
            final String url = ApiClient.httpsUrlPhoto + font.getFontfaceUrl();
            String path = FontDownloader.getFontPath();
            final File file = new File(path, fileName);
            checkInFontDir(path, file);
            if (!file.exists()) {
                file.createNewFile();
            }
            final RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd");

            final long fileLength = file.length();
            Request request = new Request.Builder()
                    .url(url)
                    .tag(font.getName())
                    .addHeader("RANGE", "bytes=" + fileLength + "-")
                    .build();

            // Unlike the queued path, neither callback starts another download.
            OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger2.error("download error:" + e);
                    FontDownloader.removeDownloadFont(font);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    ResponseBody body = response.body();
                    try (InputStream is = body.byteStream()) {
                        if (!response.isSuccessful()) {
                            Logger2.info("download error code:" + response.code());
                            return;
                        }
                        // Uses the same offset rule as the queued path: a 206 reply appends from
                        // fileLength, and any other success rewrites the file from zero.
                        long offset = response.code() == 206 ? fileLength : 0;
                        randomAccessFile.setLength(offset);
                        long contentLength = font.getContentLength();
                        if (contentLength == 0) {
                            contentLength = body.contentLength();
                            font.setContentLength(contentLength);
                        }
                        font.setDownloadStatus(DOWNLOAD_EXECUTE);
                        PrinterPreferences.setFontDownloadStatus(font.getName(), DOWNLOAD_EXECUTE, offset, contentLength);
                        Logger2.info("contentLength:" + contentLength + ",已下载：" + offset);
                        randomAccessFile.seek(offset);
                        byte[] buffer = new byte[2048];
                        int len1;
                        long total = offset;
                        while (-1 != (len1 = is.read(buffer))) {
                            randomAccessFile.write(buffer, 0, len1);
                            total += len1;
                            font.setSavedLength(total);
                            PrinterPreferences.setFontDownloadStatus(font.getName(), DOWNLOAD_EXECUTE, total, contentLength);
                            EventBus.getDefault().post(new EventMessage(7, font));
                        }
                        Logger2.info("字体下载完成：" + file.length());
                        font.setExists(true);
                        font.setLpath(fileName);
                        font.setDownloadStatus(DOWNLOAD_IDEL);
                        EventBus.getDefault().post(new EventMessage(7, font));
                        FontDownloader.removeDownloadFont(font);
                    } catch (IOException e) {
                        Logger2.info("error :" + e.getMessage());
                    } finally {
                        CloseUtils.closeIO(randomAccessFile);
                        // Runs for every outcome, so the font can be requested again even after a
                        // failed or partial transfer.
                        FontDownloader.removeDownloadFont(font);
                    }
                }

            });
        } catch (IOException e) {
            Logger2.info("Exception: -------------:" + e.getMessage());
            // Errors before the request is sent drop the font from the set so a later call can
            // retry it.
            FontDownloader.removeDownloadFont(font);
        }
    }

    // 加入下载队列
    public synchronized static void downloadFontSingleFont(Font font) {
        // The check covers only waiting fonts, not the one currently being fetched.
        if (downloadQueue.contains(font)) {
            return; // 防重复添加
        }

        downloadQueue.add(font);
        String debug = "callBackWhenSuccess: font = " + font + " ,downloadQueue = " + downloadQueue;
        // When a download is already running, its callback picks up this font through
        // startNextDownload.
        if (!downloading) {
            processDownloadQueue();
        }
    }

    public static Typeface getDefaultTypeface() {
        return defaultTypeface;
    }

    public static String getFontPath() {
        return fontPath;
    }

    public static void init(Context context) {
        downloadingFonts = new HashSet<>();
        // The path ends with "/" because deleteFontFile concatenates file names onto it.
        fontPath = context.getFilesDir().getPath() + "/dfonts/";
        File fontDir = new File(fontPath);
        if (!fontDir.exists() || !fontDir.isDirectory()) {
            fontDir.mkdirs();
        }
        // Must follow the fontPath assignment, since cleanup reads the directory through
        // loadAllFont.
        FontDownloader.cleanupFontFiles(context);

    }

    /**
     * The first entry is always the built-in default font. Each file becomes a Font named by the
     * text before its last dot. A saved entry such as "2,40000,120000" gives PAUSE with 40000 of
     * 120000 bytes saved, and no entry marks the font as complete.
     */
    public static List<Font> loadAllFont(Context context) {
        List<Font> datas = new ArrayList<>();
        Font font1 = new Font(LitePalApplication.getContext().getString(R.string.default_font), true, "");
        datas.add(font1);
        File fontDir = new File(fontPath);
        if (fontDir.exists()) {
            File[] files = fontDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    String fileName = file.getName();
                    int lastIndexOf = fileName.lastIndexOf(".");
                    String name = fileName.substring(0, lastIndexOf);
                    Font font = new Font();
                    font.setName(name);
                    font.setLpath(fileName);
                    String status = PrinterPreferences.getFontDownloadStatus(name);
                    if (!TextUtils.isEmpty(status)) {
                        String[] split = status.split(",");
                        font.setDownloadStatus(NumberUtils.convertInt(split[0]));
                        font.setSavedLength(NumberUtils.convertInt(split[1]));
                        font.setContentLength(NumberUtils.convertInt(split[2]));
                    } else {
                        font.setExists(true);
                    }
                    datas.add(font);
                }
            }
        }
        return datas;
    }

    public static void pauseAllDownload() {
        Logger2.info("pauseAllDownload");
        // 遍历副本，暂停时会从集合中移除
        Iterator<Font> iterator = new ArrayList<>(downloadingFonts).iterator();
        while (iterator.hasNext()) {
            Font font = iterator.next();
            // Cancels the OkHttp call that was built with this font name as its tag, then records
            // the pause and tells listeners.
            OkHttpUtils.getInstance().cancelTag(font.getName());
            FontDownloader.setFontDownloadPause(font);
            EventBus.getDefault().post(new EventMessage(7, font));
        }
    }

    /**
     * Falls back to a name match when equality fails, for example when a separate Font instance
     * built by loadAllFont has the same name. The loop breaks right after removing, so the
     * iterator is not advanced after the set changes.
     */
    public static void removeDownloadFont(Font font) {
        boolean remove = downloadingFonts.remove(font);
        if (!remove) {
            Iterator<Font> iterator = downloadingFonts.iterator();
            while (iterator.hasNext()) {
                Font f = iterator.next();
                if (TextUtils.equals(font.getName(), f.getName())) {
                    downloadingFonts.remove(f);
                    break;
                }
            }
        }
    }

    /**
     * When a match is found, family is set to the array's equal string, so the returned text
     * always equals the input.
     */
    public static String replaceDefaulFamily(String family, Context context) {
        if (TextUtils.isEmpty(family)) {
            return family;
        }
        String[] array = context.getResources().getStringArray(R.array.default_font_array);
        for (String str : array) {
            if (TextUtils.equals(family, str)) {
                family = str;
                break;
            }
        }
        return family;
    }

    /**
     * Acts only while a saved entry exists, that is, while the download is unfinished. It keeps
     * the saved and total lengths, so "1,40000,120000" becomes "2,40000,120000"; the resume offset
     * itself comes from the file length on disk.
     */
    public static void setFontDownloadPause(Font font) {
        String name = font.getName();
        String status = PrinterPreferences.getFontDownloadStatus(name);
        if (TextUtils.isEmpty(status)) {
            return;
        }
        Logger2.info("font download pause:" + name);
        removeDownloadFont(font);
        String[] split = status.split(",");
        int s = Integer.parseInt(split[1]);
        long c = Long.parseLong(split[2]);
        font.setDownloadStatus(DOWNLOAD_PAUSE);
        PrinterPreferences.setFontDownloadStatus(name, DOWNLOAD_PAUSE, s, c);
    }

    /**
     * Like setFontDownloadPause, but it also empties the queue and records IDEL instead of PAUSE.
     * The entry stays, so createTypeface still returns the default typeface and loadAllFont still
     * reports the font as incomplete.
     */
    public static void setFontDownloadPauseOnDialog(Font font) {
        String name = font.getName();
        String status = PrinterPreferences.getFontDownloadStatus(name);
        if (TextUtils.isEmpty(status)) {
            return;
        }
        Logger2.info("font download pause:" + name);
        removeDownloadFont(font);
        clearDownloadQueue();
        String[] split = status.split(",");
        int s = Integer.parseInt(split[1]);
        long c = Long.parseLong(split[2]);
        font.setDownloadStatus(DOWNLOAD_IDEL);
        PrinterPreferences.setFontDownloadStatus(name, DOWNLOAD_IDEL, s, c);
    }
}
