/*
 * Walks the whole external storage tree on a new background thread, collecting files whose
 * lowercased names end with one of the given suffixes. It then posts the full list back through
 * the activity's UI thread. The callback gets an empty list when nothing matches or the root
 * cannot be listed.
 */
package com.telrovex.app.util;

import android.app.Activity;
import android.os.Environment;

import com.telrovex.app.module.edit.bean.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the files of the given types on the shared storage, off the main thread, and hands them to
 * the callback on the activity's main thread.
 */
public class LocalFileReader {
    /**
     * Suffix set for spreadsheets, to be passed as types; suffixes must be lowercase, since file
     * names are lowercased before matching.
     */
    public static final String[] excelType = {".xls", ".xlsx"};

    public interface FileReadCallback {
        void callBack(List<FileBean> beans);
    }

    public static void readFile(final String[] types, final Activity activity, final FileReadCallback callback) {
        new Thread(() -> {
            final List<FileBean> beans = new ArrayList<>();
            collect(Environment.getExternalStorageDirectory(), types, beans);
            activity.runOnUiThread(() -> callback.callBack(beans));
        }).start();
    }

    private static void collect(File dir, String[] types, List<FileBean> beans) {
        File[] files = dir.listFiles();
        // listFiles gives null for folders that cannot be read, and such folders are skipped
        // without error.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Hidden entries are never searched, whether they are files or whole folders.
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file, types, beans);
                continue;
            }
            // Matching ignores case: "REPORT.XLSX" matches ".xlsx", but the bean keeps the
            // original name.
            String name = file.getName().toLowerCase();
            for (String type : types) {
                if (name.endsWith(type)) {
                    beans.add(new FileBean(file.getName(), file.getAbsolutePath()));
                    // The break adds each file once, even when several suffixes match it.
                    break;
                }
            }
        }
    }
}
