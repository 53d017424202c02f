/*
 * Writes LabelDb objects into an ObjectBox store and reads their ids. Factory lets the store build
 * a cursor for a transaction, and the static __ID_ fields cache each property's id from LabelDb_.
 * put sends all of an entity's values through a chain of collect calls that must run in order: the
 * first is flagged as the start and the last as complete, carrying the object id. The id returned
 * by that last call is written back into the entity.
 */
package com.telrovex.app.module.tubeprinter.database.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "LabelDb".
 */
public final class LabelDbCursor extends Cursor<LabelDb> {
    @Internal
    static final class Factory implements CursorFactory<LabelDb> {
        /**
         * The store calls this when a transaction needs a cursor on LabelDb; it only wraps the
         * given native handle.
         */
        @Override
        public Cursor<LabelDb> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LabelDbCursor(tx, cursor, boxStore);
        }
    }

    private static final LabelDb_.LabelDbIdGetter ID_GETTER = LabelDb_.__ID_GETTER;

    /**
     * These property ids come from LabelDb_. put passes each id alongside its value so the store
     * knows which property a slot fills, and 0 in place of an id marks an unused slot.
     */
    private static final int __ID_orderNum = LabelDb_.orderNum.id;
    private static final int __ID_labelId = LabelDb_.labelId.id;
    private static final int __ID_LabelName = LabelDb_.LabelName.id;
    private static final int __ID_width = LabelDb_.width.id;
    private static final int __ID_height = LabelDb_.height.id;
    private static final int __ID_paragraphLengthDefault = LabelDb_.paragraphLengthDefault.id;
    private static final int __ID_paragraphLengthMax = LabelDb_.paragraphLengthMax.id;
    private static final int __ID_paragraphLengthMin = LabelDb_.paragraphLengthMin.id;
    private static final int __ID_content = LabelDb_.content.id;
    private static final int __ID_previewImageUrl = LabelDb_.previewImageUrl.id;
    private static final int __ID_backgroundImageUrl = LabelDb_.backgroundImageUrl.id;
    private static final int __ID_offsetX = LabelDb_.offsetX.id;
    private static final int __ID_offsetY = LabelDb_.offsetY.id;
    private static final int __ID_repeatCount = LabelDb_.repeatCount.id;
    private static final int __ID_PageType = LabelDb_.PageType.id;
    private static final int __ID_PrintDirect = LabelDb_.PrintDirect.id;
    private static final int __ID_blankArea = LabelDb_.blankArea.id;
    private static final int __ID_blankAreaMax = LabelDb_.blankAreaMax.id;
    private static final int __ID_blankAreaMin = LabelDb_.blankAreaMin.id;
    private static final int __ID_upLowBlankArea = LabelDb_.upLowBlankArea.id;
    private static final int __ID_PrintDestiny = LabelDb_.PrintDestiny.id;
    private static final int __ID_PrintSpeed = LabelDb_.PrintSpeed.id;
    private static final int __ID_moveX = LabelDb_.moveX.id;
    private static final int __ID_moveY = LabelDb_.moveY.id;
    private static final int __ID_printerFontSize = LabelDb_.printerFontSize.id;
    private static final int __ID_updateTime = LabelDb_.updateTime.id;
    private static final int __ID_seriesId = LabelDb_.seriesId.id;
    private static final int __ID_machineId = LabelDb_.machineId.id;
    private static final int __ID_machineName = LabelDb_.machineName.id;
    private static final int __ID_languages = LabelDb_.languages.id;
    private static final int __ID_fixedLength = LabelDb_.fixedLength.id;
    private static final int __ID_alignment = LabelDb_.alignment.id;
    private static final int __ID_excelPrintRangeStart = LabelDb_.excelPrintRangeStart.id;
    private static final int __ID_excelPrintRangeEnd = LabelDb_.excelPrintRangeEnd.id;
    private static final int __ID_excelState = LabelDb_.excelState.id;
    private static final int __ID_serialNumber = LabelDb_.serialNumber.id;
    private static final int __ID_clientType = LabelDb_.clientType.id;

    public LabelDbCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LabelDb_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LabelDb entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LabelDb entity) {
        String labelId = entity.getLabelId();
        // A null string gets property id 0, so its slot is skipped and the property is left unset
        // instead of being stored empty.
        int __id9 = labelId != null ? __ID_labelId : 0;
        String labelName = entity.getLabelName();
        int __id13 = labelName != null ? __ID_LabelName : 0;
        String content = entity.getContent();
        int __id7 = content != null ? __ID_content : 0;
        String previewImageUrl = entity.getPreviewImageUrl();
        int __id10 = previewImageUrl != null ? __ID_previewImageUrl : 0;
        // This first call uses flag 1 to open the write. Id 0 is passed because the object id goes
        // only with the final call.
        collect400000(cursor, 0, 1, __id9, labelId, __id13, labelName, __id7, content, __id10, previewImageUrl);

        String backgroundImageUrl = entity.getBackgroundImageUrl();
        int __id1 = backgroundImageUrl != null ? __ID_backgroundImageUrl : 0;
        String updateTime = entity.getUpdateTime();
        int __id17 = updateTime != null ? __ID_updateTime : 0;
        String seriesId = entity.getSeriesId();
        int __id18 = seriesId != null ? __ID_seriesId : 0;
        String machineId = entity.getMachineId();
        int __id19 = machineId != null ? __ID_machineId : 0;

        // Flag 0 marks a middle call that adds four more strings.
        collect400000(cursor, 0, 0, __id1, backgroundImageUrl, __id17, updateTime, __id18, seriesId, __id19, machineId);

        String machineName = entity.getMachineName();
        int __id20 = machineName != null ? __ID_machineName : 0;
        String languages = entity.getLanguages();
        int __id21 = languages != null ? __ID_languages : 0;
        String clientType = entity.getClientType();
        int __id27 = clientType != null ? __ID_clientType : 0;

        // After four string-type pairs, with the last one unused here, come six integer pairs, one
        // float pair and one double pair. orderNum, the three paragraph lengths, repeatCount and
        // PageType fill the integer pairs, width the float and offsetX the double.
        collect313311(cursor, 0, 0, __id20, machineName, __id21, languages, __id27, clientType, 0, null, __ID_orderNum, entity.getOrderNum(), __ID_paragraphLengthDefault, entity.getParagraphLengthDefault(), __ID_paragraphLengthMax, entity.getParagraphLengthMax(), __ID_paragraphLengthMin, entity.getParagraphLengthMin(), __ID_repeatCount, entity.getRepeatCount(), __ID_PageType, entity.getPageType(), __ID_width, entity.getWidth(), __ID_offsetX, entity.getOffsetX());
        // This call uses the same layout with every string slot empty. It carries PrintDirect, the
        // blank area limits, density and speed, then height as the float and offsetY as the
        // double.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_PrintDirect, entity.getPrintDirect(), __ID_blankArea, entity.getBlankArea(), __ID_blankAreaMax, entity.getBlankAreaMax(), __ID_blankAreaMin, entity.getBlankAreaMin(), __ID_PrintDestiny, entity.getPrintDestiny(), __ID_PrintSpeed, entity.getPrintSpeed(), __ID_height, entity.getHeight(), __ID_offsetY, entity.getOffsetY());
        // This call has two integer pairs, three float pairs and three more pairs. fixedLength and
        // alignment take the integers, the up/low blank area and move values take the floats, and
        // the last three pairs are left at id 0.
        collect002033(cursor, 0, 0, __ID_fixedLength, entity.getFixedLength(), __ID_alignment, entity.getAlignment(), __ID_upLowBlankArea, entity.getUpLowBlankArea(), __ID_moveX, entity.getMoveX(), __ID_moveY, entity.getMoveY(), 0, 0, 0, 0, 0, 0);
        // This final call uses flag 2 to complete the write and passes entity.getId(): 0 gets a
        // new id and a nonzero id overwrites that object. Unused pairs are zeroed, and
        // printerFontSize takes the float slot.
        long __id = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, __ID_excelPrintRangeStart, entity.getExcelPrintRangeStart(), __ID_excelPrintRangeEnd, entity.getExcelPrintRangeEnd(), __ID_excelState, entity.getExcelState(), __ID_serialNumber, entity.getSerialNumber(), 0, 0, 0, 0, __ID_printerFontSize, entity.getPrinterFontSize(), 0, 0);

        // Writing the id back means a later put of the same object updates it instead of adding a
        // copy.
        entity.setId(__id);
        return __id;
    }
}
