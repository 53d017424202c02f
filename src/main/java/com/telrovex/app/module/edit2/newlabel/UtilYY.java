/*
 * Converts label editor elements to and from the JSON text kept in saved templates, and moves
 * whole labels between the live Label, the stored LabelTemplateModel and the server-side
 * TemplateGet.DataBean. On save, saveLabel runs getLabelModel on a worker thread; getLabelModel
 * calls convertElements2Json, which turns view pixels into stored units by removing
 * BaseDragYY.OUTER_MARGIN and dividing by PrinterHelper.scaleYY and the element scale. On load,
 * getLabel fills the Label, clamps its size with filterLable and then calls convertJson2Elements,
 * which does the reverse with the label's scale and rebuilds each element subclass from its
 * numeric type code. Font sizes are stored as values from GlobalYY.fontRealArr and turned back
 * into indexes with Threshold2Index. The static MachineCatalog.createLevel, PrinterPreferences
 * theme and DrawAreaYY.dragView are shared state read or written along these paths.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.atuding.zhongxingprint.R;
import com.google.gson.Gson;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.bean.SaveChildsStrBean;
import com.telrovex.app.bean.TableMergeBean;
import com.telrovex.app.database.table.LabelTemplateModel;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.util.TemplateCache;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv2.BaseDragYY;
import com.telrovex.app.view.stv2.core2.BarCodeFamilyElement;
import com.telrovex.app.view.stv2.core2.FamilyElement;
import com.telrovex.app.view.stv2.core2.ImageFamilyElement;
import com.telrovex.app.view.stv2.core2.ImageFrameFamily;
import com.telrovex.app.view.stv2.core2.LineFamilyElement;
import com.telrovex.app.view.stv2.core2.LogoFamilyElement;
import com.telrovex.app.view.stv2.core2.QrCodeFamilyElement;
import com.telrovex.app.view.stv2.core2.RectFamilyElement;
import com.telrovex.app.view.stv2.core2.TableFamilyElement;
import com.telrovex.app.view.stv2.core2.TextFamilyElement;
import com.telrovex.app.view.stv2.core2.TimeFamilyElement;
import com.telrovex.app.view.stv2.tool2.GlobalYY;

import h.k.c.log.Logger2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UtilYY {
    private static final String TAG = "UtilYY";

    /**
     * Cap passed to TemplateCache.deleteOldestTemplateHistory in saveLabel before every save whose
     * mark is neither 0 nor 3, so history is pruned before the new entry is written.
     */
    private static final int MAX_HISTORY = 30;

    /**
     * Turns a font index into the value stored in template JSON under "fontIndex". An index below
     * 0 or past the end of GlobalYY.fontRealArr falls back to the first entry, so -1 and a
     * too-large index both give fontRealArr[0] instead of throwing.
     */
    public static float Index2Threshold(int index) {
        if (index >= 0 && index <= GlobalYY.fontRealArr.length - 1) {
            return GlobalYY.fontRealArr[index];
        } else {
            return GlobalYY.fontRealArr[0];
        }
    }


    /**
     * Returns 12 under YYTheme and 15 under any other theme; the same two themes decide the refit
     * limits used when old templates are loaded.
     */
    public static int GetMaxIndex() {
        return PrinterPreferences.getTheme() == R.style.YYTheme ? 12 : 15;
    }


    /**
     * Inverse of Index2Threshold, used when reading template JSON. A value below the first entry
     * returns 0 and one above the last entry returns the last index; otherwise the first entry
     * within 0.1 wins, so fontRealArr[3] + 0.05 gives 3.
     */
    public static int Threshold2Index(double threshold) {
        if (threshold < GlobalYY.fontRealArr[0]) {
            return 0;
        } else if (threshold > GlobalYY.fontRealArr[GlobalYY.fontRealArr.length - 1]) {
            return GlobalYY.fontRealArr.length - 1;
        }
        for (int i = 0; i < GlobalYY.fontRealArr.length; i++) {
            if (Math.abs(threshold - GlobalYY.fontRealArr[i]) < 0.1) {
                return i;
            }
        }
        // Reached when the value lies inside the table's range but is 0.1 or more away from every
        // entry, so such a value loads as index 0.
        return 0;
    }


    /**
     * Uses the Base64 form for image bitmaps; getLabelModel goes through this overload, so saved
     * templates carry their images inline.
     */
    public static String convertElements2Json(List<Element> elements) {
        return convertElements2Json(elements, true);
    }

    /**
     * Writes one JSON object per element into a JSON array string, in list order. An empty list
     * gives "[]", which convertJson2Elements returns at once without parsing. Common fields come
     * first and type-specific fields follow; a type code with no case below gets only the common
     * fields. Nothing is caught here, so a cast or number-parse failure inside a case throws out
     * to the caller.
     */
    public static String convertElements2Json(List<Element> elements, boolean isCreateBase64) {
        JSONArray array = new JSONArray();
        for (Element e : elements) {
            JSONObject obj = new JSONObject();
            obj.put("type", e.type);
            obj.put("orientation", e.orientation);

            // Width and height are converted through the element's own getMmByPix, while left and
            // top are converted by hand just below.
            float w = e.getMmByPix(e.width);
            float h = e.getMmByPix(e.height);

            // Removes the drag view's outer margin, then divides by PrinterHelper.scaleYY and the
            // element scale. Example: if scaleYY were 8 and scale 2, a left of OUTER_MARGIN + 80
            // is stored as 80 / 8 / 2 = 5. convertJson2Elements multiplies by scaleYY and the
            // label scale and adds the margin back; it also sets element.scale to the label scale,
            // so the two agree.
            float l = (e.left - BaseDragYY.OUTER_MARGIN) / PrinterHelper.scaleYY;
            float t = (e.top - BaseDragYY.OUTER_MARGIN) / PrinterHelper.scaleYY;
            t /= e.scale;
            l /= e.scale;

            obj.put("width", w);
            obj.put("height", h);
            obj.put("left", l);
            obj.put("top", t);
            obj.put("rate", e.rate);
            obj.put("isLock", e.isLock);
            switch (e.type) {
                case 1: // text
                    obj.put("_content", e._content);
                    obj.put("dataSourceColIndex", e.dataSourceColIndex);
                    obj.put("dataSourceColName", e.dataSourceColName);
                    obj.put("dataSourceRowIndex", e.dataSourceRowIndex);
                    obj.put("datamode", e.inputMode);
                    obj.put("textDirection", e.textDirection);
                    // Stored as 1 or 0 rather than a boolean; the loader reads it with getIntValue
                    // and compares against 0.
                    obj.put("isAntiWhite", e.isAntiWhite ? 1 : 0);

                    obj.put("familyName", e.familyName);
                    // The font is stored as its fontRealArr value, not as the index, so a saved
                    // template keeps its size even if indexes are read back through
                    // Threshold2Index's nearest-match search.
                    obj.put("fontIndex", Index2Threshold(e.fontIndex));
                    obj.put("fontBlod", e.fontBlod);
                    obj.put("fontItalic", e.fontItalic);
                    obj.put("fontUnderline", e.fontUnderline);
                    obj.put("fontDelete", e.fontDelete);
                    obj.put("textMode", e.textMode);
                    obj.put("textCellSpace", e.textCellSpace);
                    obj.put("textRowSpace", e.textRowSpace);
                    obj.put("ddStep", e.ddStep);
                    break;
                case 4: // image
                    obj.put("imageUrlString", e.imageUrlString);
                    obj.put("grayYZ", e.grayYZ);
                    obj.put("isblack", e.isblack);

                    // With isCreateBase64 false, the bitmap is written to a file named from the
                    // current millisecond time plus "element.png", and its absolute path is
                    // stored. Otherwise the bitmap itself is embedded as Base64.
                    if (!isCreateBase64) {
                        String path = BitmapUtils2.saveBitmapFile(e.tempBitmap,
                                System.currentTimeMillis() + "element.png").getAbsolutePath();
                        obj.put("tempBitmap", path);
                    } else {
                        obj.put("tempBitmap", BitmapUtils2.bitmapToBase64(e.tempBitmap));
                    }

                    break;
                case 2: // barcode
                    obj.put("datamode", e.inputMode);
                    obj.put("_content", e._content);
                    obj.put("dataSourceColIndex", e.dataSourceColIndex);
                    obj.put("dataSourceColName", e.dataSourceColName);
                    obj.put("dataSourceRowIndex", e.dataSourceRowIndex);
                    // For barcodes the "encoding" key carries bformat; for QR codes the same key
                    // carries the encoding field, and the loader reads each case back into the
                    // matching field.
                    obj.put("encoding", e.bformat);

                    obj.put("textPlace", e.textPlace);
                    obj.put("familyName", e.familyName);
                    obj.put("fontIndex", Index2Threshold(e.fontIndex));
                    obj.put("fontBlod", e.fontBlod);
                    obj.put("fontItalic", e.fontItalic);
                    obj.put("fontUnderline", e.fontUnderline);
                    obj.put("fontDelete", e.fontDelete);
                    obj.put("textMode", e.textMode);
                    obj.put("ddStep", e.ddStep);

                    break;
                case 3: // QR code
                    obj.put("dataSourceColIndex", e.dataSourceColIndex);
                    obj.put("dataSourceColName", e.dataSourceColName);
                    obj.put("dataSourceRowIndex", e.dataSourceRowIndex);
                    obj.put("datamode", e.inputMode);
                    obj.put("_content", e._content);
                    obj.put("encoding", e.encoding);
                    obj.put("ddStep", e.ddStep);

                    break;
                case 5: // table
                    // A type 5 element is assumed to be a TableFamilyElement; any other class
                    // throws ClassCastException out of this method.
                    TableFamilyElement tfe = (TableFamilyElement) e;
                    String cellWidth = "";
                    // Joins the column widths as a comma list with no trailing comma, each divided
                    // by scaleYY and the element scale. Example: widths 80 and 160 with a divisor
                    // of 16 give "5.0,10.0".
                    for (int i = 0; i < tfe.columWidths.size(); i++) {
                        if (i != tfe.columWidths.size() - 1) {
                            cellWidth += tfe.columWidths.get(i) / PrinterHelper.scaleYY / e.scale + ",";
                        } else {
                            cellWidth += tfe.columWidths.get(i) / PrinterHelper.scaleYY / e.scale;
                        }
                    }
                    obj.put("cellWidth", cellWidth);
                    obj.put("lineWidth", tfe.strokeWidth);
                    // Stored as a nested list. The loader fetches it with getString and parses it
                    // back into TableMergeBean objects.
                    obj.put("mergeArrStr", tfe.mergeList);

                    String rowsHeight = "";
                    for (int i = 0; i < tfe.rowHeights.size(); i++) {
                        if (i != tfe.rowHeights.size() - 1) {
                            rowsHeight += tfe.rowHeights.get(i) / PrinterHelper.scaleYY / e.scale + ",";
                        } else {
                            rowsHeight += tfe.rowHeights.get(i) / PrinterHelper.scaleYY / e.scale;
                        }
                    }
                    obj.put("rowsHeight", rowsHeight);
                    obj.put("rows", tfe.rowcount);
                    obj.put("cols", tfe.cellcount);
                    // Writes one bean per cell, row by row, with 1-based "row,column" keys. Every
                    // cell gets a bean, even one absent from all maps, because the loader rebuilds
                    // each key from the list position (index / cols, index % cols). Skipping a
                    // cell or changing the order would shift every later cell.
                    List<SaveChildsStrBean> saveChildsStr = new ArrayList();
                    for (int i = 1; i < tfe.rowcount + 1; i++)
                        for (int j = 1; j < tfe.cellcount + 1; j++) {
                            String key = i + "," + j;

                            SaveChildsStrBean saveChildsStrBean = new SaveChildsStrBean();
                            saveChildsStr.add(saveChildsStrBean);
                            // Cell attributes are strings in per-key maps. A missing or empty
                            // entry leaves the bean's default, and a non-numeric entry makes
                            // Integer.valueOf throw NumberFormatException out of the method.
                            String ddstepStr = tfe.textDdStep.get(key);
                            if (!TextUtils.isEmpty(ddstepStr)) {
                                int ddStep = Integer.valueOf(ddstepStr);
                                saveChildsStrBean.setDdStep(ddStep);
                            }
                            String textBmapStr = tfe.textBmap.get(key);
                            if (!TextUtils.isEmpty(textBmapStr)) {
                                int fontBlod = Integer.valueOf(textBmapStr);
                                saveChildsStrBean.setFontBlod(fontBlod);
                            }
                            String contentmapStr = tfe.contentmap.get(key);
                            // Missing content is written as an empty string, not null; the column
                            // name and font family below follow the same rule.
                            if (!TextUtils.isEmpty(contentmapStr)) {
                                saveChildsStrBean.set_content(contentmapStr);
                            }else{
                                saveChildsStrBean.set_content("");
                            }
                            String textImapStr = tfe.textImap.get(key);
                            if (!TextUtils.isEmpty(textImapStr)) {
                                int fontItalic = Integer.valueOf(textImapStr);
                                saveChildsStrBean.setFontItalic(fontItalic);
                            }
                            String textUmapStr = tfe.textUmap.get(key);
                            if (!TextUtils.isEmpty(textUmapStr)) {
                                int fontUnderline = Integer.valueOf(textUmapStr);
                                saveChildsStrBean.setFontUnderline(fontUnderline);
                            }
                            String textsizemapStr = tfe.textsizemap.get(key);

                            // cells without their own size use the table's font index
                            int fontIndex=0;
                            if (!TextUtils.isEmpty(textsizemapStr)) {
                                fontIndex = Integer.valueOf(textsizemapStr);
                            }else {
                                fontIndex = tfe.fontIndex;
                            }
                            // Like element fonts, cell sizes are stored as fontRealArr values. The
                            // loader keeps them only when positive and turns them back with
                            // Threshold2Index.
                            saveChildsStrBean.setFontIndex(Index2Threshold(fontIndex));

                            String textExcelColIndexStr = tfe.textExcelColIndex.get(key);
                            if (!TextUtils.isEmpty(textExcelColIndexStr)) {
                                int dataSourceColIndex = Integer.valueOf(textExcelColIndexStr);
                                saveChildsStrBean.setDataSourceColIndex(dataSourceColIndex);
                            }
                            String textExcelSourceColNameStr = tfe.textExcelSourceColName.get(key);
                            if (!TextUtils.isEmpty(textExcelSourceColNameStr)) {
                                saveChildsStrBean.setDataSourceColName(textExcelSourceColNameStr);
                            }else{
                                saveChildsStrBean.setDataSourceColName("");
                            }
                            String textDmapStr = tfe.textDmap.get(key);
                            if (!TextUtils.isEmpty(textDmapStr)) {
                                int fontDelete = Integer.valueOf(textDmapStr);
                                saveChildsStrBean.setFontDelete(fontDelete);
                            }
                            String textInputModeStr = tfe.textInputMode.get(key);
                            if (!TextUtils.isEmpty(textInputModeStr)) {
                                int inputMode = Integer.valueOf(textInputModeStr);
                                saveChildsStrBean.setDatamode(inputMode);
                            }

                            String textModemapStr = tfe.textModemap.get(key);
                            if (!TextUtils.isEmpty(textModemapStr)) {
                                int textMode = Integer.valueOf(textModemapStr);
                                saveChildsStrBean.setTextMode(textMode);
                            }
                            String fontNameStr = tfe.textFontName.get(key);
                            if (!TextUtils.isEmpty(fontNameStr)) {
                                saveChildsStrBean.setFamilyName(fontNameStr);
                            }else{
                                saveChildsStrBean.setFamilyName("");
                            }
                            String rowmapStr = tfe.textRowmap.get(key);
                            if (!TextUtils.isEmpty(rowmapStr)) {
                                float textRowSpace = Float.valueOf(rowmapStr);
                                saveChildsStrBean.setTextRowSpace(textRowSpace);
                            }
                            String linemapStr = tfe.textlinemap.get(key);
                            if (!TextUtils.isEmpty(linemapStr)) {
                                float textCellSpace = Float.valueOf(linemapStr);
                                saveChildsStrBean.setTextCellSpace(textCellSpace);
                            }
                        }

                    // The cell list is serialized to a JSON string and stored as a string value,
                    // so it is encoded twice. The loader reads it with getString and parses it
                    // again.
                    String saveChildsStrJson = JSON.toJSONString(saveChildsStr);
                    obj.put("saveChildsStr", saveChildsStrJson);

                    break;
                case 6: // line
                    LineFamilyElement line = (LineFamilyElement) e;
                    obj.put("lineType", line.lineType);
                    obj.put("lineSpace", line.lineSpace);
                    obj.put("lineHeight", line.lineHeight);

                    break;
                case 7: // rectangle
                    RectFamilyElement rect = (RectFamilyElement) e;
                    obj.put("lineType", rect.lineType);
                    obj.put("rectRound", rect.rectRound);
                    obj.put("numberEdges", rect.numberEdges);
                    obj.put("fillRect", rect.fillRect);

                    obj.put("lineStyle", rect.lineStyle);
                    obj.put("lineWidth", rect.lineStrokeWidth);
                    break;
                case 8: // logo
                    obj.put("grayYZ", e.grayYZ);
                    obj.put("imageUrlString", e.imageUrlString);
                    obj.put("tempBitmap", BitmapUtils2.bitmapToBase64(e.tempBitmap));
                    obj.put("isAntiWhite", e.isAntiWhite ? 1 : 0);
                    break;
                case 9: // date/time
                    obj.put("date_format", e.date_format);
                    obj.put("time_format", e.time_format);
                    // For a time element showing the actual time, both deviations are reset to "0"
                    // on the element itself, not only in the JSON, so the live element changes
                    // too.
                    if (((TimeFamilyElement) e).isActualTime) {
                        e.datedeviation = "0";
                        e.timedeviation = "0";
                    }
                    obj.put("datedeviation", e.datedeviation);
                    obj.put("timedeviation", e.timedeviation);
                    obj.put("_content", e._content);

                    obj.put("familyName", e.familyName);
                    obj.put("fontIndex", Index2Threshold(e.fontIndex));
                    obj.put("fontBlod", e.fontBlod);
                    obj.put("fontItalic", e.fontItalic);
                    obj.put("fontUnderline", e.fontUnderline);
                    obj.put("fontDelete", e.fontDelete);
                    obj.put("textCellSpace", e.textCellSpace);
                    obj.put("textRowSpace", e.textRowSpace);
                    obj.put("textMode", e.textMode);

                    obj.put("textDirection", e.textDirection);

                    obj.put("timePrefix", e.timePrefix);
                    break;
                // Only the image reference is written for a frame; the loader also accepts an
                // "imageName" key in its place.
                case 16: // image frame
                    obj.put("imageUrlString", e.imageUrlString);
                    break;

            }

            array.add(obj);
        }

        String value = array.toJSONString();
        return value;
    }

    /**
     * Builds elements from JSON made by convertElements2Json, or from older unversioned templates.
     * Any exception is logged, and the elements built so far are returned. An exception inside one
     * element's switch is logged; an element that was built still goes through the common
     * positioning code below, and one that was not built is skipped.
     */
    public static List<Element> convertJson2Elements(Context mContext, Label targetLabel, String jsonValue, int action_type) {
        // A null jsonValue throws NullPointerException at equals; the outer handler logs it and an
        // empty list comes back.
        List<Element> elements = new CopyOnWriteArrayList<>();
        try {
            // Only the exact text "[]" is checked, and it returns before
            // MachineCatalog.createLevel is touched. Any other empty array parses and loops zero
            // times.
            if (jsonValue.equals("[]"))
                return elements;

            // Static flag shared with other code: 0 while converting, 2 when action_type is 4.
            // getLabel sets it to 4 after this method returns.
            MachineCatalog.createLevel = 0;

            if (action_type == 4) {
                MachineCatalog.createLevel = 2;
            }

            // Trailing right and bottom edges of the previous element added. The layout of
            // unversioned templates uses them to place each element after the one before it.
            float originLeft = 0;
            float originTop = 0;
            JSONArray array = JSON.parseArray(jsonValue);
            for (int i = 0; i < array.size(); i++) {
                JSONObject obj = (JSONObject) array.get(i);
                int type = obj.getIntValue("type");
                FamilyElement element = null;

                float ratio = 1.0f;
                // Values are in stored units, as written by convertElements2Json. Width and height
                // may still be enlarged below for unversioned templates or changed in the QR case,
                // and the common code at the end builds the final pixel size from these locals.
                float width = 1.0f * (float) obj.getDoubleValue("width");
                float height = 1.0f * (float) obj.getDoubleValue("height");
                float top = 1.0f * (float) obj.getDoubleValue("top");
                float left = 1.0f * (float) obj.getDoubleValue("left");

                if (TextUtils.isEmpty(targetLabel.templateVersion)) {
                    // unversioned templates: stretch the element across the label height
                    if (type != 16) {
                        float mw = 0;
                        float mh = 0;
                        // Only enlarges, keeping the aspect ratio, along the axis chosen by
                        // PrintDirect. Example with PrintDirect 0: Height 12, top 1, height 5 and
                        // width 20 give mh = 12 - 2 = 10; since 5 < 10, width becomes 10 / 5 * 20
                        // = 40 and height 10. A stored height or width of 0 gives an infinite or
                        // NaN size, because float division does not throw.
                        if (targetLabel.printInfo.PrintDirect == 1) {
                            mw = targetLabel.Height - 2 * left;
                            if (width < mw) {
                                mh = ratio * mw / width * height;
                                width = mw;
                                height = mh;
                            }
                        } else {
                            mh = targetLabel.Height - 2 * top;
                            if (height < mh) {
                                mw = ratio * mh / height * width;
                                width = mw;
                                height = mh;
                            }
                        }
                    }

                    // images of unversioned templates load as logo elements
                    if (type == 4) {
                        type = 8;
                    }
                }

                // Size comes from the locals, which may be stretched, while position rereads the
                // stored left and top. Both are multiplied by scaleYY and the label scale, and the
                // outer margin is added. Example: left 5, scaleYY 8 and scale 2 give 80 +
                // OUTER_MARGIN.
                float newWidth = 1.0f * width * PrinterHelper.scaleYY * targetLabel.scale;
                float newHeight = 1.0f * height * PrinterHelper.scaleYY * targetLabel.scale;
                float newLeft = 1.0f * (float) obj.getDoubleValue("left") * PrinterHelper.scaleYY * targetLabel.scale + BaseDragYY.OUTER_MARGIN;
                float newTop = 1.0f * (float) obj.getDoubleValue("top") * PrinterHelper.scaleYY * targetLabel.scale + BaseDragYY.OUTER_MARGIN;


                try {
                    switch (type) {
                        case 1: // text
                            String content = obj.getString("_content");
                            int inputMode = obj.getIntValue("datamode");
                            int textDirection = obj.getIntValue("textDirection");
                            element = new TextFamilyElement(mContext, content, newWidth, newHeight, targetLabel);
                            element.dataSourceColIndex = obj.getIntValue("dataSourceColIndex");
                            element.dataSourceColName = obj.getString("dataSourceColName");
                            element.dataSourceRowIndex = obj.getIntValue("dataSourceRowIndex");
                            element.inputMode = inputMode;
                            element.textDirection = textDirection;
                            element.ddStep = obj.getIntValue("ddStep");


                            // The family name is mapped by FontDownloader first, and the typeface
                            // below is built from the mapped name, so this assignment must come
                            // before getFontByName.
                            element.familyName = FontDownloader.replaceDefaulFamily(obj.getString("familyName"), mContext);
                            element.fontBlod = obj.getIntValue("fontBlod");
                            element.fontDelete = obj.getIntValue("fontDelete");
                            // Logs the value left by the constructor, since fontIndex is assigned
                            // only at the end of this case.
                            Logger2.info(TAG + " convertJson2Elements fontIndex:" + element.fontIndex);
                            element.fontItalic = obj.getIntValue("fontItalic");
                            element.fontUnderline = obj.getIntValue("fontUnderline");
                            element.isAntiWhite = obj.getIntValue("isAntiWhite") != 0;

                            element.isLock = obj.getIntValue("isLock");
                            element.left = newLeft;
                            element.top = newTop;
                            element.rate = obj.getIntValue("rate");
                            element.textCellSpace = (float) obj.getDoubleValue("textCellSpace");
                            element.textRowSpace = (float) obj.getDoubleValue("textRowSpace");
                            element.typeface = getFontByName(mContext, element.typeface, element.familyName);

                            element.orientation = obj.getIntValue("orientation");
                            element.textDirection = obj.getIntValue("textDirection");
                            // Unversioned templates get textMode 3 with autoBreak 0. Versioned
                            // ones take the stored textMode and adapt to the label's paper type;
                            // the date/time case uses autoBreak 1 instead.
                            if (TextUtils.isEmpty(targetLabel.templateVersion)){
                                element.textMode = 3;
                                ((TextFamilyElement) element).autoBreak = 0;
                            }else {
                                element.textMode = obj.getIntValue("textMode");
                                ((TextFamilyElement) element).changePaperType(targetLabel.printInfo.PageType);
                            }

                            // Stored size value back to an index. For unversioned templates an
                            // index above 12 under Q1Theme, or above 10 under YYTheme, is replaced
                            // by refitTextHorizontalHeight, computed from the element's content
                            // and height. Other themes and versioned templates keep the stored
                            // index.
                            int fontValue = Threshold2Index(obj.getDoubleValue("fontIndex"));
                            if(TextUtils.isEmpty(targetLabel.templateVersion)) {
                                // refit oversized fonts of unversioned templates to the element height
                                if (PrinterPreferences.getTheme() == R.style.Q1Theme) {
                                    if (fontValue > 12) {
                                        fontValue = ((TextFamilyElement) element).refitTextHorizontalHeight(((TextFamilyElement) element)._content, ((TextFamilyElement) element).height);
                                    }
                                }
                                if (PrinterPreferences.getTheme() == R.style.YYTheme) {
                                    if (fontValue > 10) {
                                        fontValue=  ((TextFamilyElement) element).refitTextHorizontalHeight(((TextFamilyElement) element)._content, ((TextFamilyElement) element).height);
                                    }
                                }
                            }
                            element.fontIndex = fontValue;
                            break;

                        case 9: // date/time
                            String timeContent = obj.getString("_content");
                            int date_format = obj.getIntValue("date_format");

                            // Mirrors the text case, with the same theme-dependent refit of
                            // unversioned font indexes, and also reads the date format, time
                            // format, deviations and prefix.
                            element = new TimeFamilyElement(mContext, timeContent, newWidth, newHeight, targetLabel);
                            TimeFamilyElement time = (TimeFamilyElement) element;
                            time.date_format = date_format;
                            time.datedeviation = obj.getString("datedeviation");

                            element.familyName = FontDownloader.replaceDefaulFamily(obj.getString("familyName"), mContext);
                            element.typeface = getFontByName(mContext, element.typeface, element.familyName);
                            element.fontBlod = obj.getIntValue("fontBlod");
                            element.fontDelete = obj.getIntValue("fontDelete");
                            int fontIndex = Threshold2Index(obj.getDoubleValue("fontIndex"));
                            if(TextUtils.isEmpty(targetLabel.templateVersion)) {
                                if (PrinterPreferences.getTheme() == R.style.Q1Theme) {
                                    if (fontIndex > 12) {
                                        fontIndex = ((TimeFamilyElement) element).refitTextHorizontalHeight(((TimeFamilyElement) element)._content, ((TimeFamilyElement) element).height);
                                    }
                                }
                                if (PrinterPreferences.getTheme() == R.style.YYTheme) {
                                    if (fontIndex > 10) {
                                        fontIndex = ((TimeFamilyElement) element).refitTextHorizontalHeight(((TimeFamilyElement) element)._content, ((TimeFamilyElement) element).height);
                                    }
                                }
                            }
                            element.fontIndex = fontIndex;
                            element.fontItalic = obj.getIntValue("fontItalic");
                            element.fontUnderline = obj.getIntValue("fontUnderline");

                            time.time_format = obj.getIntValue("time_format");

                            time.timedeviation = obj.getString("timedeviation");
                            time.textDirection = obj.getIntValue("textDirection");
                            if (TextUtils.isEmpty(targetLabel.templateVersion)){
                                time.textMode = 3;
                                time.autoBreak = 1;
                            }else {
                                time.textMode = obj.getIntValue("textMode");
                                time.changePaperType(targetLabel.printInfo.PageType);
                            }
                            time.textCellSpace = (float) obj.getDoubleValue("textCellSpace");
                            time.textRowSpace = (float) obj.getDoubleValue("textRowSpace");

                            time.timePrefix = obj.getString("timePrefix");
                            // Called only after the formats, deviations and prefix have all been
                            // read, as the last step of this case.
                            time.changeDateTimeContent();

                            break;

                        case 2: // barcode
                            String dataContent = obj.getString("_content");
                            // The constructor always gets format 1; the stored code is applied to
                            // bformat two lines later from the "encoding" key.
                            int format = 1;
                            element = new BarCodeFamilyElement(mContext, dataContent, newWidth, newHeight, format, targetLabel);
                            element.dataSourceColIndex = obj.getIntValue("dataSourceColIndex");
                            element.dataSourceColName = obj.getString("dataSourceColName");
                            element.dataSourceRowIndex = obj.getIntValue("dataSourceRowIndex");
                            element.inputMode = obj.getIntValue("datamode");
                            element.ddStep = obj.getIntValue("ddStep");
                            element.bformat = obj.getIntValue("encoding");

                            element.familyName = FontDownloader.replaceDefaulFamily(obj.getString("familyName"), mContext);
                            element.fontBlod = obj.getIntValue("fontBlod");
                            element.fontDelete = obj.getIntValue("fontDelete");
                            element.fontIndex = Threshold2Index(obj.getDoubleValue("fontIndex"));
                            element.fontItalic = obj.getIntValue("fontItalic");
                            element.fontUnderline = obj.getIntValue("fontUnderline");
                            element.textMode = obj.getIntValue("textMode");
                            element.textPlace = obj.getIntValue("textPlace");
                            element.typeface = getFontByName(mContext, element.typeface, element.familyName);


                            break;
                        case 3: // QR code
                            String qrcodeContent = obj.getString("_content");
                            // Created at position 0, 0; the common code after the switch sets the
                            // real left and top.
                            element = new QrCodeFamilyElement(mContext, qrcodeContent, (float) 0, (float) 0,
                                    newWidth,
                                    newHeight, targetLabel);

                            element.dataSourceColIndex = obj.getIntValue("dataSourceColIndex");
                            element.dataSourceColName = obj.getString("dataSourceColName");
                            element.dataSourceRowIndex = obj.getIntValue("dataSourceRowIndex");
                            element.inputMode = obj.getIntValue("datamode");
                            element.ddStep = obj.getIntValue("ddStep");
                            element.encoding = obj.getIntValue("encoding");


                            element.rate = obj.getIntValue("rate");
                            // getIntValue returns 0 for a missing key, so a template without
                            // "isShowLogo" loads with the logo hidden.
                            element.isShowLogo = obj.getIntValue("isShowLogo") == 1;

                            // encoding 5 keeps a 4:1 side ratio, depending on the rotation
                            if (element.encoding == 5) {
                                // Changes the local width or height, which the common code uses
                                // for the final pixel size. Example: rate 90 with height 40 gives
                                // width 10; rate 0 or 180 with width 40 gives height 10.
                                if (element.rate % 180 != 0) {
                                    width = height / 4;
                                } else {
                                    height = width / 4;
                                }
                            }
                            break;
                        case 4: // image
                            {
                                String url = "";
                                String imageUrl = obj.getString("imageUrlString");
                                // The literal text "(null)" is treated like no URL, so
                                // downloadImage receives an empty string.
                                if (!"(null)".equals(imageUrl))
                                    url = imageUrl;
                                Bitmap bitmap = BitmapUtils2.base64ToBitmap(obj.getString("tempBitmap"));
                                element = new ImageFamilyElement(mContext, bitmap, newWidth, newHeight, targetLabel);
                                ImageFamilyElement image = (ImageFamilyElement) element;
                                image.grayYZ = obj.getIntValue("grayYZ");
                                image.imageUrlString = url;
                                ((ImageFamilyElement) element).downloadImage(mContext, url);
                                image.isblack = obj.getIntValue("isblack");
                            }
                            break;
                        case 16: // image frame
                            {
                                // Prefers the "imageName" key, then falls back to
                                // "imageUrlString"; if neither is present the name stays empty.
                                String nameKey = "imageUrlString";
                                String imageName = "";
                                if (obj.containsKey("imageName")) {
                                    nameKey = "imageName";
                                    imageName = obj.getString(nameKey);
                                } else if (obj.containsKey("imageUrlString")) {
                                    imageName = obj.getString(nameKey);
                                }
                                // the frame covers the label's printable area
                                RectF margins = targetLabel.getMarginsForFamily();
                                // All four edges move by the same margin, so width() and height(),
                                // which size the frame, stay as returned by getMarginsForFamily.
                                margins.set(margins.left + BaseDragYY.OUTER_MARGIN, margins.top + BaseDragYY.OUTER_MARGIN,
                                        margins.right + BaseDragYY.OUTER_MARGIN, margins.bottom + BaseDragYY.OUTER_MARGIN);
                                element = new ImageFrameFamily(mContext, margins.width(), margins.height(), null, imageName, targetLabel);
                                element.height = 0;
                                element.imageUrlString = imageName;
                                element.top = (float) obj.getDoubleValue("top") * 1.0f * 8.0f * targetLabel.scale + BaseDragYY.OUTER_MARGIN;
                            }
                            break;
                        case 8: // logo
                            Bitmap bmp = BitmapUtils2.base64ToBitmap(obj.getString("tempBitmap"));
                            element = new LogoFamilyElement(mContext, bmp, newWidth, newHeight, targetLabel);
                            LogoFamilyElement logo = (LogoFamilyElement) element;
                            logo.isAntiWhite = obj.getIntValue("isAntiWhite") == 1;
                            break;
                        case 6: // line
                            element = new LineFamilyElement(mContext, newWidth, newHeight, targetLabel);
                            LineFamilyElement line = (LineFamilyElement) element;
                            line.lineSpace = (float) obj.getDoubleValue("lineSpace");
                            line.lineType = obj.getIntValue("lineType");
                            line.lineHeight = (float) obj.getDoubleValue("lineHeight");
                            break;
                        case 7: // rectangle
                            element = new RectFamilyElement(mContext, newWidth, newHeight, targetLabel);
                            RectFamilyElement rect = (RectFamilyElement) element;
                            rect.fillRect = obj.getIntValue("fillRect");
                            rect.lineType = obj.getIntValue("lineType");
                            rect.lineStrokeWidth = (float) obj.getDoubleValue("lineWidth");
                            rect.rectRound = (float) obj.getDoubleValue("rectRound");
                            rect.lineStyle = obj.getIntValue("lineStyle");
                            // Older templates without this key keep the constructor's default
                            // number of edges.
                            if (obj.containsKey("numberEdges")) {
                                rect.numberEdges = obj.getIntValue("numberEdges");
                            }
                            break;
                        case 5: // table
                            element = new TableFamilyElement(mContext, newWidth, newHeight, targetLabel, false);
                            TableFamilyElement table = (TableFamilyElement) element;

                            // Parses the comma list written by the serializer, then turns each
                            // entry into pixels with a factor of 8 times the label scale plus the
                            // outer margin. Example: "5.0,10.0" at scale 2 gives 80 + OUTER_MARGIN
                            // and 160 + OUTER_MARGIN.
                            table.columWidths = table.getColumWidths(obj.getString("cellWidth"), targetLabel.scale);
                            for (int c = 0; table.columWidths != null && c < table.columWidths.size(); c++) {
                                table.columWidths.set(c, (table.columWidths.get(c) * 8 * targetLabel.scale + BaseDragYY.OUTER_MARGIN));
                            }

                            table.strokeWidth = (float) obj.getDoubleValue("lineWidth");

                            String str = obj.getString("mergeArrStr");

                            List<TableMergeBean> objlist = JSON.parseArray(str, TableMergeBean.class);

                            table.mergeList = new ArrayList<>(objlist);

                            // Each merge bean holds 0-based bounds. They are expanded into a
                            // string of 1-based cells, passed to
                            // DrawtableYYUtil.dataFormatConversion. Example: xMin 0, xMax 1, yMin
                            // 0, yMax 0 gives "|(1,1)|(2,1)".
                            if (table.mergeList.size() > 0) {
                                for (int c = 0; c < table.mergeList.size(); c++) {
                                    TableMergeBean bean = table.mergeList.get(c);
                                    String rrr = "";
                                    for (int j = bean.getxMin() + 1; j <= bean.getxMax() + 1; j++) {
                                        for (int z = bean.getyMin() + 1; z <= bean.getyMax() + 1; z++) {
                                            rrr += "|(" + j + "," + z + ")";
                                        }
                                    }
                                    DrawtableYYUtil.dataFormatConversion(table, rrr);
                                }
                            }

                            table.rowHeights = table.getRowHeights(obj.getString("rowsHeight"), targetLabel.scale);
                            for (int c = 0; table.rowHeights != null && c < table.rowHeights.size(); c++) {
                                table.rowHeights.set(c, (table.rowHeights.get(c) * 8 * targetLabel.scale + BaseDragYY.OUTER_MARGIN));
                            }

                            // Row and column counts are read only after the merges. The cell loop
                            // below divides by cellcount, so a stored "cols" of 0 throws
                            // ArithmeticException, which the inner catch logs.
                            table.rowcount = obj.getIntValue("rows");
                            table.cellcount = obj.getIntValue("cols");

                            String jsonChildStr = obj.getString("saveChildsStr");

                                if (!TextUtils.isEmpty(jsonChildStr)) {
                                    List<SaveChildsStrBean> saveChildsStrBeans = JSON.parseArray(jsonChildStr, SaveChildsStrBean.class);
                                    for (int j = 0; j < saveChildsStrBeans.size(); j++) {
                                        // cells are stored row by row; keys are 1-based "row,column"
                                        int k = j / table.cellcount + 1;
                                        // Example: with 3 columns, list position 4 gives row 4 / 3
                                        // + 1 = 2 and column 4 % 3 + 1 = 2, key "2,2".
                                        int l = j % table.cellcount + 1;
                                        String key = k + "," + l;
                                        SaveChildsStrBean saveChildsStrBean = saveChildsStrBeans.get(j);
                                        int ddStep = saveChildsStrBean.getDdStep();
                                        // Only positive values are put into the maps, so they stay
                                        // sparse, matching the serializer, which skips missing
                                        // entries.
                                        if (ddStep > 0) table.textDdStep.put(key, String.valueOf(ddStep));
                                        int fontBlod = saveChildsStrBean.getFontBlod();
                                        if (fontBlod > 0) table.textBmap.put(key, String.valueOf(fontBlod));
                                        if (saveChildsStrBean.getTextRow() > 0 || saveChildsStrBean.getTextRowSpace() > 0) {
                                            // Prefers textRowSpace when positive and otherwise
                                            // uses the textRow value; the column spacing below
                                            // follows the same rule with textCellSpace and
                                            // textline.
                                            table.textRowmap.put(key, saveChildsStrBean.getTextRowSpace() > 0 ? saveChildsStrBean.getTextRowSpace() + "" : saveChildsStrBean.getTextRow() + "");
                                        }
                                        if (saveChildsStrBean.getTextline() > 0 || saveChildsStrBean.getTextCellSpace()>0) {
                                            table.textlinemap.put(key, saveChildsStrBean.getTextCellSpace()>0 ? saveChildsStrBean.getTextCellSpace() + "" : saveChildsStrBean.getTextline() + "");
                                        }

                                        String contentmap = saveChildsStrBean.get_content();
                                        if (!TextUtils.isEmpty(contentmap)) {
                                            table.contentmap.put(key, contentmap);
                                        }

                                        int textImap = saveChildsStrBean.getFontItalic();
                                        if (textImap > 0) table.textImap.put(key, String.valueOf(textImap));
                                        int textUmap = saveChildsStrBean.getFontUnderline();
                                        if (textUmap > 0) table.textUmap.put(key, String.valueOf(textUmap));
                                        // Cell sizes come back as fontRealArr values; only
                                        // positive ones are turned into an index string.
                                        float fontHeight = saveChildsStrBean.getFontIndex();
                                        if (fontHeight > 0)
                                            table.textsizemap.put(key, String.valueOf(Threshold2Index(fontHeight)));
                                        String textExcelColIndex = String.valueOf(saveChildsStrBean.getDataSourceColIndex());
                                        if (saveChildsStrBean.getDataSourceColIndex() > 0)
                                            table.textExcelColIndex.put(key, textExcelColIndex);
                                        String textExcelSourceColName = saveChildsStrBean.getDataSourceColName();
                                        if (!TextUtils.isEmpty(textExcelSourceColName))
                                            table.textExcelSourceColName.put(key, textExcelSourceColName);

                                        int cell_del = saveChildsStrBean.getFontDelete();
                                        if (cell_del > 0)
                                            table.textDmap.put(key, String.valueOf(cell_del));
                                        // Unlike the other cell fields, the data mode and text
                                        // mode are stored for every cell, even when 0.
                                        String cell_datamode = String.valueOf(saveChildsStrBean.getDatamode());
                                        table.textInputMode.put(key, cell_datamode);
                                        String textmode = String.valueOf(saveChildsStrBean.getTextMode());
                                        table.textModemap.put(key, textmode);
                                        String fontName = saveChildsStrBean.getFamilyName();
                                        if (!TextUtils.isEmpty(fontName)) {
                                            table.textFontName.put(key, fontName);
                                            // Both the family name and a typeface built from it
                                            // are kept per cell. The typeface depends only on the
                                            // name.
                                            table.textFont.put(key, getFontByName(mContext, element.typeface, fontName));
                                        }

                                }
                            }


                            break;
                        default:
                            Logger2.info("其他未知类型：" + type);
                            // Inside the switch, continue moves on to the next array entry. The
                            // element is neither added nor counted for originLeft or originTop.
                            continue;
                    }
                } catch (Exception e) {
                    // The element built so far still goes through the common code below when it
                    // exists.
                    Logger2.error("error", e.toString());
                    if (element == null) {
                        continue;
                    }
                }

                element.left = newLeft;
                element.top = newTop;
                element.rate = obj.getIntValue("rate");
                // Java's remainder keeps the sign, so a stored rate of -90 stays -90 and 450
                // becomes 90.
                element.rate %= 360;
                element.orientation = obj.getIntValue("orientation");

                // Recomputed from the locals, so the unversioned stretch and the QR ratio take
                // effect here even though constructors received newWidth and newHeight.
                element.width = 1.0f * width * PrinterHelper.scaleYY * targetLabel.scale;
                element.height = 1.0f * height * PrinterHelper.scaleYY * targetLabel.scale;
                element.rate = element.rate % 360;

                // The serializer divides positions by element.scale, so assigning the label scale
                // here keeps save and load symmetric.
                element.scale = targetLabel.scale;

                // Text elements refresh their style and update splitedContent only when the new
                // split differs. Every other element runs init and then rate with the already
                // reduced angle.
                element.setFontSize();
                if (element instanceof TextFamilyElement) {
                    ((TextFamilyElement) element).reflashTextStyle();
                    String splitStr = ((TextFamilyElement) element).spliteText();
                    if (!TextUtils.equals(splitStr, ((TextFamilyElement) element).splitedContent))
                        ((TextFamilyElement) element).splitedContent = splitStr;
                } else {
                    element.init();
                    element.rate(element.rate);
                }
                if (TextUtils.isEmpty(targetLabel.templateVersion)) {
                    // Text is resized first so that the centering below uses its final size.
                    if (element instanceof TextFamilyElement) {
                        ((TextFamilyElement) element).resetSize();
                    }
                    // center across the label height and place after the previous element
                    float layoutlen = targetLabel.Height * 1.0f * PrinterHelper.scaleYY * targetLabel.scale;
                    // Centers across the label height in pixels. Example with PrintDirect 1: a
                    // layout length of 192 and width 100 give left = (192 - 100) / 2 +
                    // OUTER_MARGIN = 46 + OUTER_MARGIN. The other axis follows the previous
                    // element; the first element keeps its own position because the origins start
                    // at 0.
                    if (targetLabel.printInfo.PrintDirect == 1) {
                        element.left = layoutlen - element.width;

                        element.left /= 2;
                        element.left += BaseDragYY.OUTER_MARGIN;
                        if (originTop > 0)
                            element.top = originTop;

                    } else {
                        element.top = layoutlen - element.height;

                        element.top /= 2;
                        element.top += BaseDragYY.OUTER_MARGIN;
                        if (originLeft > 0)
                            element.left = originLeft;
                    }
                }


                elements.add(element);

                // Taken after any unversioned repositioning, so the next element starts at this
                // element's final far edge.
                originLeft = element.left + element.width;
                originTop = element.top + element.height;
            }
        } catch (Exception e) {
            // Any failure outside the per-element handler ends the loop; the elements added before
            // it are returned.
            Logger2.error("error", e.toString());
        }
        return elements;
    }

    /**
     * Delegates to FontDownloader.createTypeface with familyName alone; the Context and Typeface
     * arguments do not change the result.
     */
    public static Typeface getFontByName(Context mContext, Typeface tf, String familyName) {
        return FontDownloader.createTypeface(familyName);
    }

    /**
     * 获取标签对象模型
     */
    public static LabelTemplateModel getLabelModel(Label targetLabel, String createBase64, String rfidDataSourceColName, float width) {
        LabelTemplateModel template = new LabelTemplateModel();

        // The same timestamp, formatted "yyyy-MM-dd HH:mm:ss", is written into both the label and
        // the model, so building a model also changes the label.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        String date=df.format(new Date());// new Date()为获取当前系统时间
        targetLabel.updateTime=date;
        template.updateTime=date;
        template.lid = targetLabel.LabelId;
        template.template_name = targetLabel.LabelName;

        // Uses the Base64 overload, so image bitmaps are embedded in the saved content.
        String json = convertElements2Json(targetLabel.elements);
        template.content = json;
        template.background_image = targetLabel.backGroundImageUrl2;
        // The model width comes from the argument, not from targetLabel.Width; saveLabel passes
        // targetLabel.Width.
        float labelWidth = width;
        template.width = labelWidth;
        template.height = targetLabel.Height;
        template.offsetX = targetLabel.offsetX;
        template.offsetY = targetLabel.offsetY;
        template.base64 = createBase64;
        template.preview_image = targetLabel.preview_image;
        int direction = targetLabel.printInfo.PrintDirect;
        // Values above 5 are divided by 90 with integer division: 270 becomes 3 and 90 becomes 1,
        // while 0 to 5 pass through. A value such as 45 becomes 0.
        if (direction > 5)
            direction /= 90;
        template.print_direction = String.valueOf(direction);
        template.paper_type = targetLabel.printInfo.PageType;
        template.arrayModel = targetLabel.printInfo.arrayModel;

        template.series = "" + PrinterPreferences.getSeriesId();

        template.cableLabel = targetLabel.isCableLabelInt;
        template.tailDirection = targetLabel.tailDirectionInt;
        template.tailLength = targetLabel.tailLengthDouble;

        template.printDestiny = targetLabel.printInfo.PrintDestiny;
        template.printSpeed = targetLabel.printInfo.PrintSpeed;

        template.mirrorLabelType = targetLabel.mirrorLabelType;
        template.rfidMode = targetLabel.rfidMode;
        template.rfidDataMode = targetLabel.rfidDataMode;
        template.rfidDataStep = targetLabel.rfidDataStep;
        template.rfidContent = targetLabel.rfidContent;
        template.rfidDataSourceColIndex = targetLabel.rfidDataSourceColIndex;
        template.rfidDataSourceColName = rfidDataSourceColName;


        // Excel data comes from the static DrawAreaYY.dragView label, not from targetLabel. When
        // it is absent or empty, the three tExcel fields keep the model's defaults.
        if (DrawAreaYY.dragView != null
                && DrawAreaYY.dragView.lb.excelDataSource != null
                && DrawAreaYY.dragView.lb.excelDataSource.size() > 0) {
            template.tExcelState = 1;
            template.tExcelContent = JSON.toJSONString(DrawAreaYY.dragView.lb.excelDataSource);
            template.tExcelName = DrawAreaYY.dragView.excelFileName;
        }
        template.fixedLength = targetLabel.fixedLength;
        template.alignment = targetLabel.alignment;
        template.blankArea = targetLabel.printInfo.blankArea;
        template.templateVersion = PrinterHelper.TEMPLATE_VERSION;
        template.consumableIdentification = targetLabel.consumableIdentification;

        template.upDownBlank = targetLabel.upDownBlank;

        return template;
    }

    /**
     * 保存labelmodel 模板到本地
     */
    public static void saveLabel(final String createBase64, final Label targetLabel, final String rfidDataSourceColName, final int mark, final Handler handler) {
        // Building the model, the JSON and the file write all run on a new thread; the handler,
        // when given, gets a message with what 1 and arg1 1 on success or 0 on failure. With a
        // null handler the caller is not notified.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LabelTemplateModel template = getLabelModel(targetLabel, createBase64, rfidDataSourceColName, targetLabel.Width);

                boolean b = true;
                // Mark 0 and mark 3 take the same path. Mark 2 prunes history but saves to the
                // main templates, and mark 1 and any other value prune history and then save
                // there.
                if (mark == 0) {
                    // 保存新建模板
                    b = TemplateCache.saveTemplate(new Gson().toJson(template), template.lid);
                } else if (mark == 1) {
                    // 移动到历史模板
                    TemplateCache.deleteOldestTemplateHistory(MAX_HISTORY);
                    b = TemplateCache.saveTemplateHistory(new Gson().toJson(template), template.lid);
                } else if (mark == 2) {
                    // 保存在历史模板 还原到新建模板
                    TemplateCache.deleteOldestTemplateHistory(MAX_HISTORY);
                    b = TemplateCache.saveTemplate(new Gson().toJson(template), template.lid);
                } else if (mark == 3) {
                    // 保存新建模板
                    b = TemplateCache.saveTemplate(new Gson().toJson(template), template.lid);
                } else {
                    // 保存在新建模板 移动到历史模板
                    TemplateCache.deleteOldestTemplateHistory(MAX_HISTORY);
                    b = TemplateCache.saveTemplateHistory(new Gson().toJson(template), template.lid);
                }

                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = b ? 1 : 0;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Returns width unchanged.
     */
    public static float getDisplayLength(float width, float displayAreaHeight, int processPrintDirect, int mProgressDPI, int scale, boolean isNotFixedVersion) {
        return width;
    }


    /**
     * Both branches return width unchanged.
     */
    public static float getViewLength(float width, float displayAreaHeight, int processPrintDirect, int mProgressDPI, int scale) {
        if (processPrintDirect == 1 ) {
            return width;
        }
        return width;
    }


    public static float getBlankAreaF(int blankArea) {
        // Maps 0 to 0, 1 to 4 and 2 to 10; every other value, negatives included, gives 20.
        return blankArea == 0
                ? 0
                : blankArea == 1
                ? 4
                : blankArea == 2
                ? 10
                : 20;
    }


    /**
     * 获取标签对象
     */
    public static Label getLabel(TemplateGet.DataBean dataBean, Context mContext) {
        // Starts from a placeholder label. Any exception below is logged, and the label is
        // returned with whatever fields were filled before the failure.
        Label label = new Label("", 100, 100);
        try {
            // 模板id
            label.LabelId = dataBean.getTemplate_id();
            // 模板名称
            label.LabelName = dataBean.getTemplate_name();
            String paper_type = dataBean.getPaper_type();
            if (!TextUtils.isEmpty(paper_type) && StringUtils2.isInteger(paper_type)) {
                // An empty or non-integer paper type falls back to 1.
                label.printInfo.PageType = Integer.valueOf(paper_type);
            } else {
                label.printInfo.PageType = Integer.valueOf(1);
            }

            // 背景图片
            String backup =

                    TextUtils.isEmpty(dataBean.getBackground_image())
                            ? ""
                            : dataBean.getBackground_image();
            label.backGroundImageUrl = backup;

            // 预览图片
            label.preview_image = dataBean.getPreview_image();

            // 模板宽度
            try {
                // A non-numeric width stores 0, which filterLable may raise to the model minimum.
                // A null string throws NullPointerException instead, which the outer handler
                // catches.
                float width1 = Float.valueOf(dataBean.getWidth());
                label.Width = width1;
            } catch (NumberFormatException e) {
                label.Width = 0F;
            }

            // 模板高度
            try {
                float width = Float.valueOf(dataBean.getHeight());
                label.Height = width;
            } catch (NumberFormatException e) {
                label.Height = 0F;
            }
            // Height and print direction must be final before convertJson2Elements, because the
            // unversioned layout reads Height and printInfo.PrintDirect. That is why clamping and
            // direction come first.
            filterLable(label);

            // 打印头方向
            String print_direction = dataBean.getPrint_direction();
            if (!TextUtils.isEmpty(print_direction) && StringUtils2.isInteger(print_direction)) {
                label.printInfo.PrintDirect = Integer.valueOf(print_direction);
            } else {
                label.printInfo.PrintDirect = 0;
            }

            int action_type = dataBean.getAction_type();
            // 转换模板内容
            label.elements = convertJson2Elements(mContext, label, dataBean.getContent(), action_type);
            // Overwrites the 0 or 2 that convertJson2Elements set.
            MachineCatalog.createLevel = 4;

            // 打印机型号
            String adaptationModel = dataBean.getAdaptationModel();
            // The fallback "0" is used only when the bean has no model array; in that case a
            // one-item array is written back into the bean itself.
            if (TextUtils.isEmpty(adaptationModel) || !StringUtils2.isInteger(adaptationModel)) {
                adaptationModel = "0";
            }

            // 机型集合
            if (dataBean.getArrayModel() == null || dataBean.getArrayModel().length <= 0) {
                dataBean.setArrayModel(new int[]{Integer.valueOf(adaptationModel)});
            }
            label.printInfo.arrayModel = dataBean.getArrayModel();

            // 所属大系列
            label.printInfo.series = dataBean.getSeries();

            // 固定偏移像素
            label.offsetX = dataBean.getOffset_x();
            label.offsetY = dataBean.getOffset_y();

            // 打印浓度
            label.printInfo.PrintDestiny = !StringUtils2.isInteger(dataBean.getPrint_concentration()) ? 6 : Integer.valueOf(dataBean.getPrint_concentration());
            // 打印速度
            label.printInfo.PrintSpeed = !StringUtils2.isInteger(dataBean.getPrint_speed()) ? 3 : Integer.valueOf(dataBean.getPrint_speed());
            label.fixedLength = dataBean.getFixedLength();
            label.alignment = dataBean.getAlignment();
            Logger2.info("rev alignment:" + dataBean.getAlignment());
            label.printInfo.blankArea = dataBean.getBlankArea();
            label.updateTime = dataBean.getUpdateTime();
        } catch (Exception e) {
            Logger2.error(TAG, " getLabel e:" + e);
        }
        return label;
    }



    public static TemplateGet.DataBean getDataBean(LabelTemplateModel labelTemplateModel) {
        // Builds a bean that getLabel accepts, so a locally cached model goes through the same
        // load path as a server template. Numbers are turned into strings with String.valueOf
        // because getLabel parses them back, and the bean is marked local.
        TemplateGet.DataBean dataBean = new TemplateGet.DataBean();
        dataBean.setTemplate_id(labelTemplateModel.getLid());

        String content = labelTemplateModel.getContent();
        dataBean.setContent(content);

        dataBean.setTemplate_name(labelTemplateModel.getTemplate_name());
        dataBean.setBackground_image(labelTemplateModel.getBackground_image());
        dataBean.setWidth(String.valueOf(labelTemplateModel.getWidth()));
        dataBean.setHeight(String.valueOf(labelTemplateModel.getHeight()));
        dataBean.setOffset_x(labelTemplateModel.offsetX);
        dataBean.setOffset_y(labelTemplateModel.offsetY);
        dataBean.setPreview_image(labelTemplateModel.getPreview_image());
        dataBean.setPrint_direction(labelTemplateModel.getPrint_direction());
        dataBean.setPrint_speed(String.valueOf(labelTemplateModel.getPrintSpeed()));
        dataBean.setPrint_concentration(String.valueOf(labelTemplateModel.getPrintDestiny()));
        dataBean.setPaper_type(String.valueOf(labelTemplateModel.getPaper_type()));
        dataBean.setTailDirection(String.valueOf(labelTemplateModel.getTailDirection()));
        dataBean.setTailLength(String.valueOf(labelTemplateModel.getTailLength()));
        dataBean.setCableLabel(labelTemplateModel.getCableLabel());
        dataBean.setAdaptationModel(String.valueOf(labelTemplateModel.getAdaptation_model()));
        dataBean.setLocal(true);
        dataBean.setBase64(labelTemplateModel.getBase64());
        dataBean.setArrayModel(labelTemplateModel.getArrayModel());
        dataBean.setSeries(labelTemplateModel.series);
        //rfid
        dataBean.setMirrorLabelType(labelTemplateModel.getMirrorLabelType());
        dataBean.setRfidMode(labelTemplateModel.getRfidMode());
        dataBean.setRfidDataMode(labelTemplateModel.getRfidDataMode());
        dataBean.setRfidContent(labelTemplateModel.getRfidContent());
        dataBean.setRfidDataStep(labelTemplateModel.getRfidDataStep());
        dataBean.setRfidDataSourceColName(labelTemplateModel.getRfidDataSourceColName());

        //Excel
        dataBean.settExcelState(labelTemplateModel.gettExcelState());
        dataBean.settExcelName(labelTemplateModel.gettExcelName());
        dataBean.settExcelContent(labelTemplateModel.gettExcelContent());

        dataBean.setRfidDataSourceColIndex(labelTemplateModel.getRfidDataSourceColIndex());


        dataBean.setAlignment(labelTemplateModel.alignment);
        dataBean.setBlankArea(labelTemplateModel.blankArea);
        dataBean.setFixedLength(labelTemplateModel.fixedLength);
        dataBean.setUpdateTime(labelTemplateModel.updateTime);


        return dataBean;
    }


    public static void filterLable(Label label) {
        // Clamps the label to the current series model: Height above the maximum drops to it, and
        // Width below the minimum rises to it. Height below the minimum rises to it under YYTheme
        // but becomes 14 under other themes. When no model is found the label is left unchanged.
        ModelBase mModelBase = MachineCatalog.getModelBaseBySeriesId();
        if (mModelBase != null) {
            if (label.Height > mModelBase.getMaxHeight()) {
                label.Height = mModelBase.getMaxHeight();
            }
            if (label.Height < mModelBase.getMinHeight()) {
                if (PrinterPreferences.getTheme() == R.style.YYTheme) {
                    label.Height = mModelBase.getMinHeight();
                } else {
                    label.Height = 14;
                }
            }
            if (label.Width < mModelBase.getMinWidth()) {
                label.Width = mModelBase.getMinWidth();
            }
        }
    }


    /**
     * 拼版功能获取最佳文字号
     */
    public static int getBGIMGFontIndex(float blankHeight,int preWidth,int fontIndex){
        // The range top is preWidth, or the label height times 8 when preWidth is 0; in that case
        // DrawAreaYY.dragView must be set. The bottom is the top divided by 1.5. Only a
        // blankHeight strictly inside the range changes the result: YYTheme gives 10 unless
        // fontIndex is 6 or less, and other themes give 12 unless it is 8 or less. Example:
        // preWidth 120 gives min 80; blankHeight 100 under YYTheme with fontIndex 9 returns 10.
        int fitFontIndex=fontIndex;
        float max=preWidth;
        if (preWidth == 0) {
            max = DrawAreaYY.dragView.lb.labelHeight * 8.0f;
        }

        Logger2.info("text", "max:" + max);
        double min=max/1.5;
        Logger2.info("text","min:" + min);
        Logger2.info("text","availableLen:" + blankHeight);
        // The new index can be larger than the one passed in, for example 7 becomes 10 under
        // YYTheme. Outside the range fontIndex is returned unchanged.
        if (blankHeight < max && blankHeight > min) {
            if (PrinterPreferences.getTheme() == R.style.YYTheme) {
                fitFontIndex=10;
                if (fontIndex <= 6) {
                    fitFontIndex =fontIndex;
                }
            } else {
                fitFontIndex=12;
                if (fontIndex <= 8) {
                    fitFontIndex =fontIndex;
                }
            }
            Logger2.info("text", "-->bgimg fitFontIndex:" + fitFontIndex);
        }
        Logger2.info("fitFontIndex:" + fitFontIndex);
        return fitFontIndex;
    }
}
