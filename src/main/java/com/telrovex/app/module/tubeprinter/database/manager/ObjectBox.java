package com.telrovex.app.module.tubeprinter.database.manager;

import android.content.Context;

import com.telrovex.app.module.tubeprinter.database.bean.MyObjectBox;

import io.objectbox.BoxStore;

/** The one ObjectBox store of the app (tube label sections and print settings), opened at app start. */
public class ObjectBox {

    private static BoxStore boxStore;

    public static void init(Context context) {
        if (boxStore != null) {
            boxStore.close();
        }
        boxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
    }

    public static BoxStore get() {
        return boxStore;
    }
}
