/*
 * Writes PrintPreferenceSettingDb objects into the store. put sends the four String settings in a
 * first collect call, using 0 in place of the property id for each null value. It then sends the
 * object's id and the int key in a completing call, which returns the stored id. That id is copied
 * back onto the object. Property ids come from PrintPreferenceSettingDb_ and are cached once in
 * static fields.
 */
package com.telrovex.app.module.tubeprinter.database.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor class for DB access.
 */
public final class PrintPreferenceSettingDbCursor extends Cursor<PrintPreferenceSettingDb> {
// Leave initial spaces in line to keep leading common whitespace when auto-formatting.


    private final static PrintPreferenceSettingDb_.PrintPreferenceSettingDbIdGetter ID_GETTER = PrintPreferenceSettingDb_.__ID_GETTER;

    /**
     * Cached model property ids, e.g. 2 for consumablesSpecInstruct and 3 to 6 for the String
     * settings.
     */
    private final static int __ID_consumablesSpecInstruct = PrintPreferenceSettingDb_.consumablesSpecInstruct.id;
    private final static int __ID_printDensity = PrintPreferenceSettingDb_.printDensity.id;
    private final static int __ID_halfCutDepth = PrintPreferenceSettingDb_.halfCutDepth.id;
    private final static int __ID_upLowPrintPosition = PrintPreferenceSettingDb_.upLowPrintPosition.id;
    private final static int __ID_leftRightPrintPosition = PrintPreferenceSettingDb_.leftRightPrintPosition.id;



    /**
     * Binds this cursor to PrintPreferenceSettingDb_.__INSTANCE, so it uses that entity's
     * properties.
     */
    public PrintPreferenceSettingDbCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PrintPreferenceSettingDb_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PrintPreferenceSettingDb entity) {
        // Delegates to the shared id getter, which returns entity.getId().
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(PrintPreferenceSettingDb entity) {
        // A null setting gets id 0 instead of its property id, the same 0 used for the unused
        // slots of the second call. For example, with only halfCutDepth null, the ids sent are 3,
        // 0, 5 and 6.
        String printDensity = entity.getPrintDensity();
        int __id3 = printDensity != null ? __ID_printDensity : 0;
        String halfCutDepth = entity.getHalfCutDepth();
        int __id4 = halfCutDepth != null ? __ID_halfCutDepth : 0;
        String upLowPrintPosition = entity.getUpLowPrintPosition();
        int __id5 = upLowPrintPosition != null ? __ID_upLowPrintPosition : 0;
        String leftRightPrintPosition = entity.getLeftRightPrintPosition();
        int __id6 = leftRightPrintPosition != null ? __ID_leftRightPrintPosition : 0;

        // First of two calls: PUT_FLAG_FIRST with key 0 carries only the four String slots. It
        // must come before the PUT_FLAG_COMPLETE call below.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id3, printDensity, __id4, halfCutDepth, __id5, upLowPrintPosition, __id6, leftRightPrintPosition);
        // Completing call: passes the object's current id (0 for a new object) and the int key
        // under its property id, fills the six unused slots with 0, and returns the id under which
        // the object was stored.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_consumablesSpecInstruct, entity.getConsumablesSpecInstruct(), 0, 0, 0, 0, 0, 0);
        // Written back so a later put of the same object sends the stored id rather than 0.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<PrintPreferenceSettingDb> {
        @Override
        public Cursor<PrintPreferenceSettingDb> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Builds a cursor for the given transaction; the store gets this factory through
            // PrintPreferenceSettingDb_.getCursorFactory.
            return new PrintPreferenceSettingDbCursor(tx, cursor, boxStore);
        }
    }
}
