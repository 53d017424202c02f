/*
 * Stores print preference settings in ObjectBox, kept to one row per consumables spec instruct
 * value: putOrUpdate looks up an existing row through queryByConsumablesSpecInstruct and reuses
 * its id before saving.
 */
package com.telrovex.app.module.tubeprinter.database.manager;

import com.telrovex.app.module.tubeprinter.database.bean.PrintPreferenceSettingDb;
import com.telrovex.app.module.tubeprinter.database.bean.PrintPreferenceSettingDb_;

import io.objectbox.query.Query;

public class PrintPreferenceSettingDbManager {

    /***
     * 根据耗材规格指令查询并添加数据，
     * 如果存在的话赋值id进去(去重)
     * @param db
     */
    public static void putOrUpdate (PrintPreferenceSettingDb db){
        if(db != null) {
            PrintPreferenceSettingDb printPreferenceSettingDb = queryByConsumablesSpecInstruct(db.getConsumablesSpecInstruct());
            if(printPreferenceSettingDb != null){
                // Copying the stored id makes put overwrite that row instead of inserting a second
                // one for the same instruct; a null argument is ignored entirely.
                db.setId(printPreferenceSettingDb.getId());
            }
            ObjectBox.get().boxFor(PrintPreferenceSettingDb.class).put(db);
        }
    }

    /***
     * 根据耗材规格指令查询数据
     * @param consumablesSpecInstruct
     */
    public static PrintPreferenceSettingDb queryByConsumablesSpecInstruct(int consumablesSpecInstruct){
        Query<PrintPreferenceSettingDb> query = ObjectBox.get().boxFor(PrintPreferenceSettingDb.class)
                .query(PrintPreferenceSettingDb_.consumablesSpecInstruct.equal(consumablesSpecInstruct)).build();
        // findUnique returns null when nothing matches and throws if several rows match.
        PrintPreferenceSettingDb consumablesSpecInstructDB = query.findUnique();
        query.close();
        return consumablesSpecInstructDB;
    }
}
