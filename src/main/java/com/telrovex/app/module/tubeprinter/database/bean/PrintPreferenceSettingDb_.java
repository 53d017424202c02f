/*
 * Describes the PrintPreferenceSettingDb entity to ObjectBox through one shared EntityInfo
 * instance: six Property objects, the id getter and the factory for
 * PrintPreferenceSettingDbCursor. The cursor reads its property ids and id getter from the static
 * fields here. Those ids, and __ENTITY_ID, must match buildEntityPrintPreferenceSettingDb in
 * MyObjectBox. The interface methods return the static fields unchanged.
 */
package com.telrovex.app.module.tubeprinter.database.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox Entity properties for DB access via Property objects.
 *
 */
public final class PrintPreferenceSettingDb_ implements EntityInfo<PrintPreferenceSettingDb> {

// Leave initial spaces in line to keep leading common whitespace when auto-formatting.

    public static final String __DB_NAME = "PrintPreferenceSettingDb";

    /**
     * Id 3 matches entity id(3, ...) and lastEntityId in MyObjectBox.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "PrintPreferenceSettingDb";

    public static final Class<PrintPreferenceSettingDb> __ENTITY_CLASS = PrintPreferenceSettingDb.class;

    public static final CursorFactory<PrintPreferenceSettingDb> __CURSOR_FACTORY = new PrintPreferenceSettingDbCursor.Factory();

    @Internal
    static final PrintPreferenceSettingDbIdGetter __ID_GETTER = new PrintPreferenceSettingDbIdGetter();

    /**
     * Declared before the Property fields because they pass it to their constructors during static
     * initialization, which runs in textual order.
     */
    public final static PrintPreferenceSettingDb_ __INSTANCE = new PrintPreferenceSettingDb_();

    /**
     * Ordinal 0, model id 1; the trailing true and "id" mark it as the id property.
     */
    public final static Property<PrintPreferenceSettingDb> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Model id 2, which PrintPreferenceSettingDbCursor caches as __ID_consumablesSpecInstruct for
     * its completing collect call.
     */
    public final static Property<PrintPreferenceSettingDb> consumablesSpecInstruct = new Property<>(__INSTANCE, 1, 2, int.class, "consumablesSpecInstruct");

    public final static Property<PrintPreferenceSettingDb> printDensity = new Property<>(__INSTANCE, 2, 3, String.class, "printDensity");

    public final static Property<PrintPreferenceSettingDb> halfCutDepth = new Property<>(__INSTANCE, 3, 4, String.class, "halfCutDepth");

    public final static Property<PrintPreferenceSettingDb> upLowPrintPosition = new Property<>(__INSTANCE, 4, 5, String.class, "upLowPrintPosition");

    public final static Property<PrintPreferenceSettingDb> leftRightPrintPosition = new Property<>(__INSTANCE, 5, 6, String.class, "leftRightPrintPosition");

    /**
     * Six entries whose indexes equal the ordinals 0 to 5 passed to each Property. The cast is
     * unchecked because Java cannot create a generic array directly.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PrintPreferenceSettingDb>[] __ALL_PROPERTIES = new Property[]{
        id,
        consumablesSpecInstruct,
        printDensity,
        halfCutDepth,
        upLowPrintPosition,
        leftRightPrintPosition
    };

    public final static Property<PrintPreferenceSettingDb> __ID_PROPERTY = id;

    @Override
    public Property<PrintPreferenceSettingDb>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PrintPreferenceSettingDb> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * The same getter instance that PrintPreferenceSettingDbCursor caches as ID_GETTER.
     */
    @Override
    public IdGetter<PrintPreferenceSettingDb> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PrintPreferenceSettingDb> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<PrintPreferenceSettingDb> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class PrintPreferenceSettingDbIdGetter implements IdGetter<PrintPreferenceSettingDb> {
        @Override
        public long getId(PrintPreferenceSettingDb object) {
            // Returns the object's id field, which is 0 until the first put; a null object throws
            // NullPointerException.
            return object.getId();
        }
    }

}
