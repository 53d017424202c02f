/*
 * Keeps template text on disk as Java-serialized String objects, one file per template name with a
 * .config suffix under NetworkCache in the app's files directory. saveTemplate creates the
 * directory if needed and writes or overwrites a file; getTemplateData reads one back by name,
 * getTemplateDataList reads every file in the directory, and the delete methods remove one file or
 * all of them. Read failures are logged and give empty text or skip the file instead of throwing.
 */
package com.telrovex.app.util;

import com.telrovex.app.base.PrintApplication;

import h.k.c.log.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class TemplateCache2 {

    /**
     * Fixed when the class loads, so the application instance must already exist.
     */
    static File filesDir = PrintApplication.getInstance().getFilesDir();

    public static boolean deleteTemplateData(String templateName) {
        // A file that is not there counts as deleted and returns true; false comes only from a
        // delete that fails.
        File file = new File(filesDir + "/NetworkCache/" + templateName + ".config");
        {
            if (file.exists()) {
                return file.delete();
            }
        }
        return true;
    }

    public static void deleteTemplateDataAll() {
        File file = new File(filesDir + "/NetworkCache/");
        {
            if (file.exists()) {
                // Only the directory's direct children are deleted and each result is ignored; the
                // directory itself stays.
                File[] files = file.listFiles();
                for (File fileItem : files) {
                    fileItem.delete();
                }
            }
        }
    }

    /**
     * 获取存储在本地的数据
     */
    public static String getTemplateData(String templateName) {
        Logger2.error("NetworkCache", "开始从本地缓存获取数据");
        Logger2.error("NetworkCache", filesDir.getAbsolutePath());
        File file = new File(filesDir + "/NetworkCache/" + templateName + ".config");
        file.getAbsolutePath();
        Logger2.error("NetworkCache", file.getAbsolutePath());
        if (file.exists()) {
            try {
                Logger2.error("NetworkCache", "从本地加载数据");
                FileInputStream fileInputStream = new FileInputStream(file);
                ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
                // Reads the first serialized object; String.valueOf turns it into text, so a
                // stored null comes back as the text "null".
                Object data = objectInputStream.readObject();
                objectInputStream.close();
                // On a missing file or any read or class error the method falls through to empty
                // text.
                return String.valueOf(data);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error("NetworkCache", "获取数据异常" + e.toString());
            }
        }
        return "";
    }

    /**
     * 获取存储在本地的数据
     */
    public static ArrayList<String> getTemplateDataList() {
        ArrayList<String> list = new ArrayList<>();
        File file = new File(filesDir + "/NetworkCache/");
        if (file.exists()) {
            // Every file in the directory is read, whatever its name or suffix; an unreadable file
            // is logged and skipped, so the list can hold fewer entries than there are files.
            for (File fileItem : file.listFiles()) {
                try {
                    Logger2.error("NetworkCache", "从本地加载数据");
                    FileInputStream fileInputStream = new FileInputStream(fileItem);
                    ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
                    Object data = objectInputStream.readObject();
                    objectInputStream.close();
                    list.add(String.valueOf(data));
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error("NetworkCache", "获取数据异常" + e.toString());
                }
            }
        }
        return list;
    }

    /**
     * 将字符串数据序列化保存到本地缓存文件
     */
    public static boolean saveTemplate(String saveData, String templateName) {
        File fileA = new File(filesDir + "/NetworkCache/");
        if (!fileA.exists()) {
            // mkdirs also creates missing parents; if it fails, opening the stream below throws
            // and the method returns false.
            fileA.mkdirs();
        }
        File file = new File(filesDir + "/NetworkCache/"+  templateName + ".config");
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            Logger2.info("缓存数据：" + file);
            // Append is false, so the file is truncated and saving under an existing name replaces
            // the earlier content.
            FileOutputStream fileOutputStream = new FileOutputStream(file, false);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            // The String is written as one serialized object, the same form the read methods
            // expect.
            objectOutputStream.writeObject(saveData);
            objectOutputStream.flush();
            objectOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("NetworkCache", "缓存数据异常" + e.toString());
            return false;
        }
    }

}
