/*
 * Keeps one BoxStore for the current application object. get() builds the store on its first call.
 * If PrintApplication.getInstance() later returns a different object from the one the store was
 * built with, get() closes the old store and builds a new one for the new context. Because get()
 * is synchronized, concurrent first calls cannot build two stores.
 */
package com.telrovex.app.module.tubeprinter.database.manager;

import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.module.tubeprinter.database.bean.MyObjectBox;

import io.objectbox.BoxStore;

/**
 * The ObjectBox store of the tube labels (sections and print settings). It is opened the first
 * time the tube screens use it, in the files of the running application, so that the other label
 * families never load ObjectBox's native library.
 */
public class ObjectBox {

    private static BoxStore boxStore;
    private static PrintApplication application;

    public static synchronized BoxStore get() {
        PrintApplication current = PrintApplication.getInstance();
        if (boxStore == null || application != current) {
            if (boxStore != null) {
                boxStore.close();
            }
            application = current;
            boxStore = MyObjectBox.builder().androidContext(current).build();
        }
        return boxStore;
    }
}
