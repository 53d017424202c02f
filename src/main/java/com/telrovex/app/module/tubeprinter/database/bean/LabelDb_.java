/*
 * Describes the LabelDb entity to ObjectBox through one shared EntityInfo instance. It holds one
 * Property per stored field, the id getter and the cursor factory that the store uses to read and
 * write LabelDb objects. Each Property pairs its position in __ALL_PROPERTIES with the property id
 * declared for it in MyObjectBox.buildEntityLabelDb, and both numbers must keep matching that
 * model. The interface methods only return the static fields, so every caller shares the same
 * objects.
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
public final class LabelDb_ implements EntityInfo<LabelDb> {

// Leave initial spaces in line to keep leading common whitespace when auto-formatting.

    public static final String __DB_NAME = "LabelDb";

    /**
     * Must equal the entity id passed to entityBuilder.id(1, ...) in MyObjectBox, because the
     * store pairs this EntityInfo with that model entry by number.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "LabelDb";

    public static final Class<LabelDb> __ENTITY_CLASS = LabelDb.class;

    /**
     * Handed out by getCursorFactory; the store calls createCursor on it with a Transaction to get
     * a cursor for this entity.
     */
    public static final CursorFactory<LabelDb> __CURSOR_FACTORY = new LabelDbCursor.Factory();

    @Internal
    static final LabelDbIdGetter __ID_GETTER = new LabelDbIdGetter();

    /**
     * Must be declared before the Property fields below: static initializers run in textual order,
     * and each Property takes __INSTANCE in its constructor, so moving this line lower would hand
     * them null.
     */
    public final static LabelDb_ __INSTANCE = new LabelDb_();

    /**
     * Arguments are this EntityInfo, the ordinal (its index in __ALL_PROPERTIES), the model
     * property id, the Java type and the name; the trailing true and "id" mark this as the id
     * property.
     */
    public final static Property<LabelDb> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<LabelDb> orderNum = new Property<>(__INSTANCE, 1, 2, int.class, "orderNum");

    public final static Property<LabelDb> labelId = new Property<>(__INSTANCE, 2, 3, String.class, "labelId");

    public final static Property<LabelDb> LabelName = new Property<>(__INSTANCE, 3, 4, String.class, "LabelName");

    public final static Property<LabelDb> width = new Property<>(__INSTANCE, 4, 5, float.class, "width");

    public final static Property<LabelDb> height = new Property<>(__INSTANCE, 5, 6, float.class, "height");

    /**
     * Ordinal 6 but model id 38, which is the lastPropertyId in MyObjectBox. The ordinal follows
     * position in the array and the id follows the model, so the two may differ, and neither can
     * be changed alone.
     */
    public final static Property<LabelDb> paragraphLengthDefault = new Property<>(__INSTANCE, 6, 38, int.class, "paragraphLengthDefault");

    public final static Property<LabelDb> paragraphLengthMax = new Property<>(__INSTANCE, 7, 7, int.class, "paragraphLengthMax");

    public final static Property<LabelDb> paragraphLengthMin = new Property<>(__INSTANCE, 8, 8, int.class, "paragraphLengthMin");

    public final static Property<LabelDb> content = new Property<>(__INSTANCE, 9, 9, String.class, "content");

    public final static Property<LabelDb> previewImageUrl = new Property<>(__INSTANCE, 10, 10, String.class, "previewImageUrl");

    public final static Property<LabelDb> backgroundImageUrl = new Property<>(__INSTANCE, 11, 11, String.class, "backgroundImageUrl");

    public final static Property<LabelDb> offsetX = new Property<>(__INSTANCE, 12, 12, double.class, "offsetX");

    public final static Property<LabelDb> offsetY = new Property<>(__INSTANCE, 13, 13, double.class, "offsetY");

    public final static Property<LabelDb> repeatCount = new Property<>(__INSTANCE, 14, 14, int.class, "repeatCount");

    public final static Property<LabelDb> PageType = new Property<>(__INSTANCE, 15, 15, int.class, "PageType");

    public final static Property<LabelDb> PrintDirect = new Property<>(__INSTANCE, 16, 16, int.class, "PrintDirect");

    public final static Property<LabelDb> blankArea = new Property<>(__INSTANCE, 17, 17, int.class, "blankArea");

    public final static Property<LabelDb> blankAreaMax = new Property<>(__INSTANCE, 18, 18, int.class, "blankAreaMax");

    public final static Property<LabelDb> blankAreaMin = new Property<>(__INSTANCE, 19, 19, int.class, "blankAreaMin");

    public final static Property<LabelDb> upLowBlankArea = new Property<>(__INSTANCE, 20, 20, float.class, "upLowBlankArea");

    public final static Property<LabelDb> PrintDestiny = new Property<>(__INSTANCE, 21, 21, int.class, "PrintDestiny");

    public final static Property<LabelDb> PrintSpeed = new Property<>(__INSTANCE, 22, 22, int.class, "PrintSpeed");

    public final static Property<LabelDb> moveX = new Property<>(__INSTANCE, 23, 23, float.class, "moveX");

    public final static Property<LabelDb> moveY = new Property<>(__INSTANCE, 24, 24, float.class, "moveY");

    /**
     * Ordinal 25 with model id 33, matching id(33, ...) for printerFontSize in MyObjectBox.
     */
    public final static Property<LabelDb> printerFontSize = new Property<>(__INSTANCE, 25, 33, float.class, "printerFontSize");

    /**
     * From here through alignment, each model id is one below its ordinal (26 → 25 … 32 → 31),
     * because ids 32 and 33 went to clientType and printerFontSize.
     */
    public final static Property<LabelDb> updateTime = new Property<>(__INSTANCE, 26, 25, String.class, "updateTime");

    public final static Property<LabelDb> seriesId = new Property<>(__INSTANCE, 27, 26, String.class, "seriesId");

    public final static Property<LabelDb> machineId = new Property<>(__INSTANCE, 28, 27, String.class, "machineId");

    public final static Property<LabelDb> machineName = new Property<>(__INSTANCE, 29, 28, String.class, "machineName");

    public final static Property<LabelDb> languages = new Property<>(__INSTANCE, 30, 29, String.class, "languages");

    public final static Property<LabelDb> fixedLength = new Property<>(__INSTANCE, 31, 30, int.class, "fixedLength");

    public final static Property<LabelDb> alignment = new Property<>(__INSTANCE, 32, 31, int.class, "alignment");

    /**
     * The excel range, excelState and serialNumber fields take model ids 34 to 37, which sit
     * between 33 and the 38 of paragraphLengthDefault.
     */
    public final static Property<LabelDb> excelPrintRangeStart = new Property<>(__INSTANCE, 33, 34, int.class, "excelPrintRangeStart");

    public final static Property<LabelDb> excelPrintRangeEnd = new Property<>(__INSTANCE, 34, 35, int.class, "excelPrintRangeEnd");

    public final static Property<LabelDb> excelState = new Property<>(__INSTANCE, 35, 36, int.class, "excelState");

    public final static Property<LabelDb> serialNumber = new Property<>(__INSTANCE, 36, 37, int.class, "serialNumber");

    /**
     * Last in ordinal order (37) but model id 32, matching id(32, ...) in MyObjectBox.
     */
    public final static Property<LabelDb> clientType = new Property<>(__INSTANCE, 37, 32, String.class, "clientType");

    /**
     * Holds 38 entries, and each Property's ordinal equals its index here (id at 0 … clientType at
     * 37), so any reordering must renumber the ordinals too. The cast is unchecked because Java
     * cannot create a generic array directly.
     */
    @SuppressWarnings("unchecked")
    public final static Property<LabelDb>[] __ALL_PROPERTIES = new Property[]{
        id,
        orderNum,
        labelId,
        LabelName,
        width,
        height,
        paragraphLengthDefault,
        paragraphLengthMax,
        paragraphLengthMin,
        content,
        previewImageUrl,
        backgroundImageUrl,
        offsetX,
        offsetY,
        repeatCount,
        PageType,
        PrintDirect,
        blankArea,
        blankAreaMax,
        blankAreaMin,
        upLowBlankArea,
        PrintDestiny,
        PrintSpeed,
        moveX,
        moveY,
        printerFontSize,
        updateTime,
        seriesId,
        machineId,
        machineName,
        languages,
        fixedLength,
        alignment,
        excelPrintRangeStart,
        excelPrintRangeEnd,
        excelState,
        serialNumber,
        clientType
    };

    /**
     * Same object as id, so getIdProperty and queries on id refer to one Property.
     */
    public final static Property<LabelDb> __ID_PROPERTY = id;

    @Override
    public Property<LabelDb>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LabelDb> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Returns the getter that reads the key straight from LabelDb.getId().
     */
    @Override
    public IdGetter<LabelDb> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LabelDb> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<LabelDb> getEntityClass() {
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

    /**
     * Reads the key through LabelDb's own getter; passing a null object throws
     * NullPointerException when getId is called.
     */
    @Internal
    static final class LabelDbIdGetter implements IdGetter<LabelDb> {
        @Override
        public long getId(LabelDb object) {
            return object.getId();
        }
    }

}
