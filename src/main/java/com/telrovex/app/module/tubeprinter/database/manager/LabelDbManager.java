/*
 * Stores tube-printer labels as LabelDb rows in an ObjectBox box and converts them to and from the
 * in-memory TubeLabel model. On save, convertToLabelDb flattens a label's elements into a JSON
 * array through ElementsToContentJson. On load, convertToLabel and contentJsonToElements rebuild
 * typed elements from each entry's numeric type code. The ordered queries sort by orderNum, and
 * the insert, reorder and template-seeding paths keep that column as the label sequence. Previews
 * are rendered by the current BasePrinter, saved as image files, and their paths are stored on
 * each row; the listener form of addOrUpdateLabel runs the save on an IO thread and reports back
 * on the main thread.
 */
package com.telrovex.app.module.tubeprinter.database.manager;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telrovex.app.bean.SaveChildsStrBean;
import com.telrovex.app.bean.TableMergeBean;
import com.telrovex.app.module.edit2.newlabel.UtilYY;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.bean.LabelTemplateInfoBean;
import com.telrovex.app.module.tubeprinter.bean.NumberInfoBean;
import com.telrovex.app.module.tubeprinter.bean.NumberStyleBean;
import com.telrovex.app.module.tubeprinter.bean.PrintPreviewBean;
import com.telrovex.app.module.tubeprinter.bean.TemplateDetailsDataBean;
import com.telrovex.app.module.tubeprinter.bean.TemplateParagraphBean;
import com.telrovex.app.module.tubeprinter.bean.TerminalCellBean;
import com.telrovex.app.module.tubeprinter.constant.FontSizeManager;
import com.telrovex.app.module.tubeprinter.database.bean.LabelDb;
import com.telrovex.app.module.tubeprinter.database.bean.LabelDb_;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.element.BarCodeTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.BorderBgTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.ImageTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.LineTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.LogoTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.NumberTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.QrCodeTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.RectTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.SymbolTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TableTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TerminalTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TextTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TimeTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;
import com.telrovex.app.module.tubeprinter.utils.LabelViewConfig;
import com.telrovex.app.module.tubeprinter.utils.PutyBitmapUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeTableDrawUtil;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;

import config.BasePrinter;

import h.k.c.log.Logger2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every member is static and looks up the LabelDb box from ObjectBox.get() on each call, so the
 * class itself holds no state; the only shared state is the rows in the store.
 */
public class LabelDbManager {
    /**
     * 批量更新标签
     */
    public static void saveOrUpdateLabels(List<TubeLabel> labels) {
        // Each label goes through convertToLabelDb, which also stamps the current time and the
        // printer identity from PrinterPreferences, so every row written here gets a fresh
        // updateTime.
        List<LabelDb> labelDbs = new ArrayList<>();
        for (TubeLabel label : labels) {
            labelDbs.add(convertToLabelDb(label));
        }
        Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        // One batched put writes every row. ObjectBox updates rows whose id already exists and
        // inserts those whose id is 0, so a label keeps its row only if label.id was carried over
        // from an earlier load.
        labelDbBox.put(labelDbs);
    }

    public static void updateLabelsTemplateAttribute() {
    }

    /**
     * Re-renders and re-saves the preview image of every stored label, in orderNum order, and
     * writes all the new paths back in one batched put after the loop.
     */
    public static void refreshAllLabelPreview() {
        Box<LabelDb> labelBox = ObjectBox.get().boxFor(LabelDb.class);
        Query<LabelDb> query = labelBox.query().order(LabelDb_.orderNum).build();
        List<LabelDb> labelDbs = query.find();
        query.close();
        if (labelDbs != null && labelDbs.size() > 0) {
            // The printer is fetched once before the loop, so every preview in one pass comes from
            // the same printer object.
            BasePrinter printer = BasePrinter.getCurrentPrinter();
            for (LabelDb labelDb : labelDbs) {
                // The full TubeLabel, elements included, is rebuilt from the row because the
                // printer renders from the label object, not from the stored content JSON.
                TubeLabel label = convertToLabel(labelDb);
                Bitmap bitmap = printer.createPreviewBitmap(label);
                // Each preview is saved as a new file and its path replaces the stored one; the
                // previous file path is simply overwritten on the row.
                String url = PutyBitmapUtils.saveBitmap(bitmap, "PreviewImage");
                labelDb.setPreviewImageUrl(url);
            }
            //批量更新
            labelBox.put(labelDbs);
        }
    }

    /**
     * Moves the label at fromPosition to toPosition by renumbering orderNum only; positions are
     * zero-based indices into the list sorted by orderNum. Example with orderNums 0,1,2,3 and a
     * move from 0 to 2: the row at 1 becomes 0, the moving row takes 2, the row at 2 becomes 1,
     * and the new order is old rows 1,2,0,3.
     */
    public static void sortByPosition(int fromPosition, int toPosition) {
        Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        // The positions passed in must refer to this ascending orderNum order, the same order used
        // by queryAllLabels and the other list queries.
        Query<LabelDb> query = labelDbBox.query().order(LabelDb_.orderNum).build();
        List<LabelDb> labelDbs = query.find();
        query.close();

        // Forward move: every row strictly between the two positions shifts down by one, and the
        // moving row takes the target's old orderNum.
        if (fromPosition < toPosition) {
            // 向后
            for (int i = fromPosition + 1; i < labelDbs.size(); i++) {
                LabelDb toLabelDb = labelDbs.get(i);
                // Rows after fromPosition and before toPosition slide one place up the sequence to
                // fill the gap left by the moving row.
                if (i < toPosition) {
                    toLabelDb.setOrderNum(toLabelDb.getOrderNum() - 1);
                } else if (i == toPosition) {
                    // The moving row takes the target's orderNum before the target is decremented,
                    // so the target ends directly before the moving row.
                    LabelDb fromLabelDb = labelDbs.get(fromPosition);
                    fromLabelDb.setOrderNum(toLabelDb.getOrderNum());
                    toLabelDb.setOrderNum(toLabelDb.getOrderNum() - 1);
                    // Rows after toPosition keep their numbers, so the loop stops here.
                    break;
                }
            }
        } else if (fromPosition > toPosition) {
            // 向前
            for (int i = toPosition; i < labelDbs.size(); i++) {
                LabelDb toLabelDb = labelDbs.get(i);
                if (i < toPosition) {
                    continue;
                } else if (i == toPosition) {
                    // The moving row takes the target's orderNum first, then the target is pushed
                    // one place later.
                    LabelDb fromLabelDb = labelDbs.get(fromPosition);
                    fromLabelDb.setOrderNum(toLabelDb.getOrderNum());
                    toLabelDb.setOrderNum(toLabelDb.getOrderNum() + 1);
                } else if (i < fromPosition) {
                    // Rows between the target and the old position of the moving row are pushed
                    // one place later, keeping the sequence free of gaps.
                    toLabelDb.setOrderNum(toLabelDb.getOrderNum() + 1);
                } else if (i == fromPosition) {
                    // Reaching the moving row's old slot ends the renumbering; later rows are
                    // unaffected.
                    break;
                }
            }
        }
        // Every row is written back even though only the shifted ones changed; when fromPosition
        // equals toPosition, nothing is renumbered.
        labelDbBox.put(labelDbs);
    }

    /**
     * Returns the fully converted label with the given labelId, or null when no row matches.
     */
    public static TubeLabel queryLabelById(String labelId) {
        Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        Query<LabelDb> query = labelDbBox.query(LabelDb_.labelId.equal(labelId)).build();
        // findUnique relies on labelId being unique in the box; ObjectBox raises an exception when
        // the query matches more than one row.
        LabelDb labelDb = query.findUnique();
        query.close();
        if (labelDb != null) {
            return convertToLabel(labelDb);
        }
        return null;
    }

    /**
     * The index is zero-based into the orderNum-sorted rows, unlike getLabelIndexById, which
     * returns a one-based position.
     */
    public static TubeLabel queryLabelByIndex(int index) {
        Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        Query<LabelDb> query = labelDbBox.query().order(LabelDb_.orderNum).build();
        List<LabelDb> labelDbs = query.find();
        query.close();
        // an index past the end falls back to the last label
        return convertToLabel(labelDbs.get(index >= labelDbs.size() ? labelDbs.size() - 1 : index));
    }

    /**
     * Returns the one-based position of the label in orderNum order, or 0 when the id is null or
     * not found. Example: with labels A, B, C stored in that order, B gives 2 and an unknown id
     * gives 0.
     */
    public static int getLabelIndexById(String LabelId){
        Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        Query<LabelDb> query = labelDbBox.query().order(LabelDb_.orderNum).build();
        List<LabelDb> labelDbs = query.find();
        query.close();
        for(int i = 0;i<labelDbs.size();i++){
            if(LabelId != null && LabelId.equals(labelDbs.get(i).getLabelId())){
                // Adding one lets 0 serve as the not-found result.
                return i+1;
            }
        }
        return 0;
    }

    /**
     * 查询第一个标签
     */
    public static TubeLabel queryFirstLabel() {
        Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        Query<LabelDb> query = labelDbBox.query().order(LabelDb_.orderNum).build();
        // findFirst on the ascending orderNum query returns the row with the lowest orderNum, or
        // null when the box is empty.
        LabelDb labelDb = query.findFirst();
        query.close();
        if (labelDb != null) {
            return convertToLabel(labelDb);
        } else {
            return null;
        }
    }

    /**
     * Finds the label just before the given orderNum: only rows with a strictly smaller orderNum
     * match, and the descending order makes the nearest one come first. Example: orderNums 0, 2
     * and 5 with argument 5 give the row with 2; argument 0 gives null.
     */
    public static TubeLabel queryPreviousLabel(int orderNum) {
        Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        Query<LabelDb> query = labelDbBox.query().less(LabelDb_.orderNum, orderNum).orderDesc(LabelDb_.orderNum).build();
        LabelDb labelDb = query.findFirst();
        query.close();
        if (labelDb != null) {
            return convertToLabel(labelDb);
        } else {
            return null;
        }
    }

    /**
     * Mirror of queryPreviousLabel: it takes rows with a strictly greater orderNum in ascending
     * order, so argument 2 over 0, 2 and 5 gives 5, and the last label gives null.
     */
    public static TubeLabel queryNextLabel(int orderNum) {
        Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        Query<LabelDb> query = labelDbBox.query().greater(LabelDb_.orderNum, orderNum).order(LabelDb_.orderNum).build();
        LabelDb labelDb = query.findFirst();
        query.close();
        if (labelDb != null) {
            return convertToLabel(labelDb);
        } else {
            return null;
        }
    }

    /**
     * Flattens a TubeLabel into a LabelDb row: it copies the scalar fields, serializes the
     * elements to content JSON, and adds a save timestamp and the printer identity.
     */
    private static LabelDb convertToLabelDb(TubeLabel label) {
        LabelDb labeledDb = new LabelDb();
        // The id is copied unchanged, so a label with id 0 becomes a new row on put, and any other
        // id overwrites that row.
        labeledDb.setId(label.id);
        labeledDb.setLabelId(label.LabelId);
        labeledDb.setLabelName(label.LabelName);
        labeledDb.setWidth(label.Width);
        labeledDb.setHeight(label.Height);
        labeledDb.setParagraphLengthDefault(label.paragraphLengthDefault);
        labeledDb.setParagraphLengthMax(label.paragraphLengthMax);
        labeledDb.setParagraphLengthMin(label.paragraphLengthMin);
        // Elements are converted with label.scale. When the row is read back, convertToLabel
        // derives the scale from the height again, so the two must agree for positions and sizes
        // to round-trip.
        String content = ElementsToContentJson(label.elements,label.scale);
        labeledDb.setContent(content);
        labeledDb.setPreviewImageUrl(label.preview_image);
        labeledDb.setOrderNum(label.orderNum);
        labeledDb.setOffsetX(label.offsetX);
        labeledDb.setOffsetY(label.offsetY);

        // label.printInfo is dereferenced directly, so it must not be null when a label is saved.
        labeledDb.setRepeatCount(label.printInfo.repeatCount);
        labeledDb.setPageType(label.printInfo.PageType);
        labeledDb.setPrintDirect(label.printInfo.PrintDirect);
        labeledDb.setBlankArea(label.printInfo.blankArea);
        labeledDb.setBlankAreaMax(label.printInfo.blankAreaMax);
        labeledDb.setBlankAreaMin(label.printInfo.blankAreaMin);
        labeledDb.setUpLowBlankArea(label.printInfo.upLowBlankArea);
        labeledDb.setPrintDestiny(label.printInfo.PrintDestiny);
        labeledDb.setPrintSpeed(label.printInfo.PrintSpeed);
        labeledDb.setMoveX(label.printInfo.moveX);
        labeledDb.setMoveY(label.printInfo.moveY);

        labeledDb.setPrinterFontSize(label.printerFontSize);
        // The formatter is created per call; SimpleDateFormat is not thread-safe, and this method
        // also runs on the IO thread through addOrUpdateLabel.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String format = sdf.format(new Date());
        labeledDb.setUpdateTime(format);
        // clientType is always written as "1", and the numeric series id is turned into a string
        // by concatenation.
        labeledDb.setClientType("1");
        labeledDb.setSeriesId("" + PrinterPreferences.getSeriesId());
        // The machine id is stored here, but convertToLabel does not read it back onto the label.
        labeledDb.setMachineId(PrinterPreferences.getMachineId());
        labeledDb.setMachineName(PrinterPreferences.getMachineName());

        labeledDb.setFixedLength(label.fixedLength);
        labeledDb.setAlignment(label.alignment);
        labeledDb.setExcelPrintRangeStart(label.excelPrintRangeStart);
        labeledDb.setExcelPrintRangeEnd(label.excelPrintRangeEnd);
        labeledDb.setExcelState(label.excelState);
        labeledDb.setSerialNumber(label.serialNumber);

        return labeledDb;
    }

    /**
     * Rebuilds a TubeLabel from a row. It mirrors convertToLabelDb field by field, then parses the
     * content JSON into elements.
     */
    private static TubeLabel convertToLabel(LabelDb labeledDb) {
        // A null row shows a debug toast and returns null instead of throwing, so callers that
        // pass findFirst or findUnique results must still check for null.
        if(labeledDb == null) {
            TubeToast.debugShow("convertToLabel方法参数为空");
            return null;
        }

        TubeLabel label = new TubeLabel(labeledDb.getLabelName(), labeledDb.getWidth(), labeledDb.getHeight());
        label.id = labeledDb.getId();
        label.orderNum = labeledDb.getOrderNum();
        // The scale is not stored; it is recomputed from the label height with
        // LabelViewConfig.getDefaultScale each time a row is loaded.
        float scale = LabelViewConfig.getDefaultScale(labeledDb.getHeight());
        label.scale = scale;
        label.LabelId = labeledDb.getLabelId();
        label.paragraphLengthDefault = labeledDb.getParagraphLengthDefault();
        label.paragraphLengthMax = labeledDb.getParagraphLengthMax();
        label.paragraphLengthMin = labeledDb.getParagraphLengthMin();
        label.preview_image = labeledDb.getPreviewImageUrl();
        label.offsetX = labeledDb.getOffsetX();
        label.offsetY = labeledDb.getOffsetY();
        label.printerFontSize = labeledDb.getPrinterFontSize();

        label.printInfo.repeatCount = labeledDb.getRepeatCount();
        label.printInfo.PageType = labeledDb.getPageType();
        label.printInfo.PrintDirect = labeledDb.getPrintDirect();
        label.printInfo.blankArea = labeledDb.getBlankArea();
        label.printInfo.blankAreaMax = labeledDb.getBlankAreaMax();
        label.printInfo.blankAreaMin = labeledDb.getBlankAreaMin();
        label.printInfo.upLowBlankArea = labeledDb.getUpLowBlankArea();
        label.printInfo.PrintDestiny = labeledDb.getPrintDestiny();
        label.printInfo.PrintSpeed = labeledDb.getPrintSpeed();
        label.printInfo.moveX = labeledDb.getMoveX();
        label.printInfo.moveY = labeledDb.getMoveY();

        // updateTime, seriesId and machineName are restored as stored, so a later save through
        // convertToLabelDb will replace them with fresh values.
        label.updateTime = labeledDb.getUpdateTime();
        label.seriesId = labeledDb.getSeriesId();
        label.machineName = labeledDb.getMachineName();

        label.fixedLength = labeledDb.getFixedLength();
        label.alignment = labeledDb.getAlignment();
        label.excelPrintRangeStart = labeledDb.getExcelPrintRangeStart();
        label.excelPrintRangeEnd = labeledDb.getExcelPrintRangeEnd();
        label.excelState = labeledDb.getExcelState();
        label.serialNumber = labeledDb.getSerialNumber();
        // Elements are built last because contentJsonToElements reads label.scale, which is set
        // above, and may set label.borderBgImageUrl.
        String content = labeledDb.getContent();
        List<Element> elements = contentJsonToElements(label, content);
        label.elements = elements;
        return label;
    }

    /**
     * Serializes elements into a JSON array string, one object per element. Shared keys (type,
     * orientation, size, position, rate, lock, mirror) come first, then type-specific keys chosen
     * by the numeric type code; contentJsonToElements reads the same keys back.
     */
    public static String ElementsToContentJson(List<Element> elements, float scale) {
        JSONArray elemsJsonArray = new JSONArray();
        for (Element element : elements) {
            // Every element must be a TubeElement; any other Element subtype throws
            // ClassCastException here.
            TubeElement dataElement = (TubeElement) element;

            // Sizes and positions are converted through LabelViewConfig with the given scale, and
            // contentJsonToElements applies the matching getPx, getLeftPx and getTopPx conversions
            // with the label's scale.
            float elementWidth = LabelViewConfig.getMM(dataElement.width, scale);
            float elementHeight = LabelViewConfig.getMM(dataElement.height, scale);
            float elementLeft = LabelViewConfig.getLeftMM(dataElement.left, scale);
            float elementTop = LabelViewConfig.getTopMM(dataElement.top, scale);

            JSONObject elementJson = new JSONObject();
            elementJson.put("type", dataElement.type);
            elementJson.put("orientation", dataElement.orientation);
            elementJson.put("width", elementWidth);
            elementJson.put("height", elementHeight);
            elementJson.put("left", elementLeft);
            elementJson.put("top", elementTop);
            elementJson.put("rate", dataElement.rate);
            elementJson.put("isLock", dataElement.isLock);
            elementJson.put("hasElementMirror", dataElement.isMirror);

            // The case numbers are the stored type codes and must match the ones in
            // contentJsonToElements; a code missing from either switch breaks the round trip.
            switch (dataElement.type) {
                case 1: // text
                    elementJson.put("_content", dataElement._content);
                    elementJson.put("datamode", dataElement.inputMode);
                    elementJson.put("textDirection", dataElement.textDirection);
                    // The boolean is stored as 1 or 0, and the reader treats only 1 as true.
                    elementJson.put("isAntiWhite", dataElement.isAntiWhite ? 1 : 0);
                    elementJson.put("familyName", dataElement.familyName);
                    // The font index is stored through FontSizeManager.printFontSize and converted
                    // back with FontSizeManager.fontIndex when the label is loaded.
                    elementJson.put("fontIndex", FontSizeManager.printFontSize(dataElement.fontIndex));
                    elementJson.put("fontBlod", dataElement.fontBlod);
                    elementJson.put("fontItalic", dataElement.fontItalic);
                    elementJson.put("fontUnderline", dataElement.fontUnderline);
                    elementJson.put("fontDelete", dataElement.fontDelete);
                    elementJson.put("textMode", dataElement.textMode);
                    elementJson.put("textCellSpace", dataElement.textCellSpace);
                    elementJson.put("textRowSpace", dataElement.textRowSpace);
                    elementJson.put("ddStep", dataElement.ddStep);
                    // Adds the data-source column index, column name and row index that
                    // setElementExcelData reads back.
                    setJsonExcelByElement(elementJson, dataElement);
                    break;

                case 2: // bar code
                    elementJson.put("datamode", dataElement.inputMode);
                    elementJson.put("_content", dataElement._content);
                    // Bar codes store their bformat value under the key "encoding", the same key
                    // the QR case uses for its own encoding field; the reader assigns each to the
                    // matching field by type.
                    elementJson.put("encoding", dataElement.bformat);
                    elementJson.put("textPlace", dataElement.textPlace);
                    elementJson.put("familyName", dataElement.familyName);
                    elementJson.put("fontIndex", FontSizeManager.printFontSize(dataElement.fontIndex));
                    elementJson.put("fontBlod", dataElement.fontBlod);
                    elementJson.put("fontItalic", dataElement.fontItalic);
                    elementJson.put("fontUnderline", dataElement.fontUnderline);
                    elementJson.put("fontDelete", dataElement.fontDelete);
                    elementJson.put("textMode", dataElement.textMode);
                    elementJson.put("ddStep", dataElement.ddStep);
                    setJsonExcelByElement(elementJson, dataElement);
                    break;

                case 3: // QR code
                    elementJson.put("datamode", dataElement.inputMode);
                    elementJson.put("_content", dataElement._content);
                    elementJson.put("encoding",dataElement.encoding);
                    elementJson.put("ddStep", dataElement.ddStep);
                    setJsonExcelByElement(elementJson, dataElement);
                    break;

                case 8: // logo
                    // The bitmap is embedded as Base64 text alongside its URL, so the row can
                    // rebuild the image without the original file.
                    elementJson.put("tempBitmap", BitmapUtils2.bitmapToBase64(dataElement.tempBitmap));
                    elementJson.put("imageUrlString", dataElement.imageUrlString);
                    elementJson.put("isAntiWhite", dataElement.isAntiWhite ? 1 : 0);
                    break;

                case 4: // image
                    elementJson.put("imageUrlString", dataElement.imageUrlString);
                    elementJson.put("tempBitmap", BitmapUtils2.bitmapToBase64(dataElement.tempBitmap));
                    elementJson.put("grayYZ", dataElement.grayYZ);
                    elementJson.put("isblack", dataElement.isblack);
                    break;

                case 5: // table
                    final TableTubeElement elementTable = (TableTubeElement) dataElement;
                    // Row heights and column widths are written as strings converted with the
                    // scale, and they are parsed back by getRowHeights and getColumWidths with the
                    // label's scale.
                    String rowArr = elementTable.getRowHeightMMList(scale);
                    String colArr = elementTable.getColumWidthMMList(scale);

                    // The style-bean JSON is put under "saveChildsStr" here, but the per-cell list
                    // put at the end of this case replaces it under the same key.
                    String CellsStyleBeans = JSON.toJSONString(elementTable.getCellsStyleBeans());
                    elementJson.put("datamode", dataElement.inputMode);
                    elementJson.put("lineWidth", elementTable.strokeWidth);
                    elementJson.put("rows", elementTable.rowcount);
                    elementJson.put("cols", elementTable.cellcount);
                    elementJson.put("rowsHeight", rowArr);
                    elementJson.put("cellWidth", colArr);
                    elementJson.put("mergeArrStr", elementTable.mergeList);
                    elementJson.put("saveChildsStr", CellsStyleBeans);

                    // One bean is added per cell in row-major order, so the list index encodes the
                    // cell. The reader depends on that: for a 2x3 table, the order is 1,1 1,2 1,3
                    // 2,1 2,2 2,3.
                    List<SaveChildsStrBean> saveChildsStrBeanList = new ArrayList<>();
                    for(int i=1;i<elementTable.rowcount +1;i++){
                        for(int j =1;j<elementTable.cellcount+1;j++){
                            // Cells are keyed by one-based "row,col" strings in the table's
                            // per-cell maps; a map without an entry for a cell leaves that bean
                            // field unset.
                            String position = ""+i+","+j;
                            SaveChildsStrBean bean = new SaveChildsStrBean();
                            saveChildsStrBeanList.add(bean);

                            String textDdStep = elementTable.textDdStep.get(position);
                            if(!TextUtils.isEmpty(textDdStep)){
                                // The per-cell maps hold strings, so Integer.valueOf and
                                // Float.valueOf throw on non-numeric values; the write has no
                                // catch, so such a value aborts the whole serialization.
                                bean.setDdStep(Integer.valueOf(textDdStep));
                            }

                            String textBmap = elementTable.textBmap.get(position);
                            if(!TextUtils.isEmpty(textBmap)){
                                bean.setFontBlod(Integer.valueOf(textBmap));
                            }

                            String _content = elementTable.contentmap.get(position);
                            if(!TextUtils.isEmpty(_content)){
                                bean.set_content(_content);
                            }else{
                                // Content, data-source column name and family name are written as
                                // an empty string rather than left unset when a cell has no value.
                                bean.set_content("");
                            }

                            String textImap = elementTable.textImap.get(position);
                            if(!TextUtils.isEmpty(textImap)){
                                bean.setFontItalic(Integer.valueOf(textImap));
                            }


                            String textUmap = elementTable.textUmap.get(position);
                            if(!TextUtils.isEmpty(textUmap)){
                                bean.setFontUnderline(Integer.valueOf(textUmap));
                            }


                            // A cell without its own size falls back to the table element's
                            // fontIndex; the index is then converted with UtilYY.Index2Threshold,
                            // and the reader reverses it with UtilYY.Threshold2Index.
                            String textsizemap = elementTable.textsizemap.get(position);
                            int fontIndex;
                            if(!TextUtils.isEmpty(textsizemap)){
                                fontIndex = Integer.valueOf(textsizemap);
                            }else{
                                fontIndex = dataElement.fontIndex;
                            }
                            float fontsize = UtilYY.Index2Threshold(fontIndex);
                            bean.setFontIndex(fontsize);


                            String textExcelColIndex = elementTable.textExcelColIndex.get(position);
                            if(!TextUtils.isEmpty(textExcelColIndex)){
                                bean.setDataSourceColIndex(Integer.valueOf(textExcelColIndex));
                            }


                            String textExcelSourceColName = elementTable.textExcelSourceColName.get(position);
                            if(!TextUtils.isEmpty(textExcelSourceColName)){
                                bean.setDataSourceColName(textExcelSourceColName);
                            }else{
                                bean.setDataSourceColName("");
                            }


                            String textDmap = elementTable.textDmap.get(position);
                            if(!TextUtils.isEmpty(textDmap)){
                                bean.setFontDelete(Integer.valueOf(textDmap));
                            }

                            String textInputMode = elementTable.textInputMode.get(position);
                            if(!TextUtils.isEmpty(textInputMode)){
                                bean.setDatamode(Integer.valueOf(textInputMode));
                            }

                            String textModemap = elementTable.textModemap.get(position);
                            if(!TextUtils.isEmpty(textModemap)){
                                bean.setTextMode(Integer.valueOf(textModemap));
                            }

                            String textFontName = elementTable.textFontName.get(position);
                            if(!TextUtils.isEmpty(textFontName)){
                                bean.setFamilyName(textFontName);
                            }else{
                                bean.setFamilyName("");
                            }

                            String textRowmap = elementTable.textRowmap.get(position);
                            if(!TextUtils.isEmpty(textRowmap)){
                                bean.setTextRowSpace(Float.valueOf(textRowmap));
                            }

                            String textlinemap = elementTable.textlinemap.get(position);
                            if(!TextUtils.isEmpty(textlinemap)){
                                bean.setTextCellSpace(Float.valueOf(textlinemap));
                            }
                        }
                    }

                    // This replaces the style-bean string put earlier under the same key, so the
                    // stored value is the per-cell bean list.
                    elementJson.put("saveChildsStr",JSON.toJSON(saveChildsStrBeanList));
                    break;

                case 6: // line
                    // Lines store only their line type and spacing; length and thickness come from
                    // the shared width and height.
                    final LineTubeElement elementLine = (LineTubeElement) dataElement;
                    elementJson.put("lineType", elementLine.lineType);
                    elementJson.put("lineSpace", elementLine.lineSpace);
                    break;

                case 7: // rectangle
                    final RectTubeElement elementRect = (RectTubeElement) dataElement;
                    elementJson.put("lineType", elementRect.lineType);
                    elementJson.put("rectRound", elementRect.rectRound);
                    elementJson.put("numberEdges", elementRect.numberEdges);
                    elementJson.put("fillRect", elementRect.fillRect);
                    elementJson.put("lineStyle", elementRect.lineStyle);
                    // The rectangle stroke width goes under the key "lineWidth", the same key
                    // tables use for strokeWidth.
                    elementJson.put("lineWidth", elementRect.lineStrokeWidth);
                    break;

                case 9: // time
                    // Time elements store both the formatted content and the date as epoch
                    // milliseconds; elementTime.date must be non-null here.
                    final TimeTubeElement elementTime = (TimeTubeElement) dataElement;

                    elementJson.put("date_format", dataElement.date_format);
                    elementJson.put("time_format", dataElement.time_format);
                    elementJson.put("datedeviation", dataElement.datedeviation);
                    elementJson.put("timedeviation", dataElement.timedeviation);

                    elementJson.put("_content", dataElement._content);
                    elementJson.put("isActualTime", elementTime.isActualTime);
                    elementJson.put("dateTime", elementTime.date.getTime());
                    elementJson.put("familyName", dataElement.familyName);

                    elementJson.put("fontIndex", FontSizeManager.printFontSize(dataElement.fontIndex));
                    elementJson.put("fontBlod", dataElement.fontBlod);
                    elementJson.put("fontItalic", dataElement.fontItalic);
                    elementJson.put("fontUnderline", dataElement.fontUnderline);
                    elementJson.put("fontDelete", dataElement.fontDelete);

                    elementJson.put("textCellSpace", dataElement.textCellSpace);
                    elementJson.put("textRowSpace", dataElement.textRowSpace);
                    elementJson.put("textMode", dataElement.textMode);
                    elementJson.put("timePrefix", dataElement.timePrefix);
                    break;

                case 14: // terminal
                    final TerminalTubeElement elementTerminal = (TerminalTubeElement) dataElement;
                    // The terminal's textDirection is saved under "terminalOrientation", and the
                    // reader restores it into the same field.
                    elementJson.put("terminalOrientation", elementTerminal.textDirection);
                    elementJson.put("cols", elementTerminal.getCellCount());
                    elementJson.put("cellWidth", elementTerminal.getCellWidth());
                    elementJson.put("cellHeight", elementTerminal.getCellHeight());
                    elementJson.put("lineType", elementTerminal.dividerType);
                    elementJson.put("borderType", elementTerminal.borderType);
                    elementJson.put("datamode", dataElement.inputMode);
                    elementJson.put("dataSourceColName", dataElement.dataSourceColName);
                    elementJson.put("dataSourceColIndex", dataElement.dataSourceColIndex);
                    // The cell beans are stored as a JSON string nested inside the element object,
                    // then parsed back with JSON.parseArray into TerminalCellBean objects.
                    elementJson.put("terminalCellBeans", JSON.toJSONString(elementTerminal.terminalCellBeans));

                    elementJson.put("familyName", dataElement.familyName);
                    elementJson.put("fontIndex", FontSizeManager.printFontSize(dataElement.fontIndex));

                    elementJson.put("fontBlod", dataElement.fontBlod);
                    elementJson.put("fontItalic", dataElement.fontItalic);
                    elementJson.put("fontUnderline", dataElement.fontUnderline);
                    elementJson.put("fontDelete", dataElement.fontDelete);

                    elementJson.put("textCellSpace", dataElement.textCellSpace);
                    elementJson.put("textRowSpace", dataElement.textRowSpace);
                    break;

                case 17: // symbol
                    // Symbols are stored like logos: Base64 bitmap, anti-white flag as 1/0, and
                    // image URL.
                    elementJson.put("tempBitmap", BitmapUtils2.bitmapToBase64(dataElement.tempBitmap));
                    elementJson.put("isAntiWhite", dataElement.isAntiWhite ? 1 : 0);
                    elementJson.put("imageUrlString", dataElement.imageUrlString);
                    break;

                case 15: // serial number
                    // Serial-number elements store only the font size and the numbering settings;
                    // the element is rebuilt from these values and the shared keys on load.
                    NumberTubeElement elementNumber = (NumberTubeElement) dataElement;
                    elementJson.put("fontIndex", FontSizeManager.printFontSize(dataElement.fontIndex));
                    final NumberInfoBean numberInfoBean = elementNumber.getNumberInfoBean();
                    // The style is stored as the string from NumberStyleBean.getStyle, and the
                    // reader looks the style bean up again by that string.
                    elementJson.put("orderNumberStyle", numberInfoBean.getNumberStyleBean().getStyle());
                    elementJson.put("orderNumberPrefix", numberInfoBean.getPrefix());
                    elementJson.put("orderNumberSuffix", numberInfoBean.getSuffix());
                    elementJson.put("orderNumberStarting", numberInfoBean.getStart());
                    elementJson.put("orderNumberEnd", numberInfoBean.getEnd());
                    elementJson.put("orderNumberInterval", numberInfoBean.getInterval());
                    break;

                case 16: // border background
                    // Only the image URL is stored; the reader prefixes it with
                    // ApiClient.httpsUrlPhoto to set the label's border background.
                    BorderBgTubeElement elementBorderBg = (BorderBgTubeElement) dataElement;
                    elementJson.put("imageUrlString", elementBorderBg.imageUrlString);
                    break;

                // Any other type code is saved with only the shared keys.
                default:
                    break;
            }

            elemsJsonArray.add(elementJson);
        }
        String contentJson = elemsJsonArray.toJSONString();
        return contentJson;
    }

    /**
     * Parses content JSON into elements for the given label. It builds the concrete TubeElement
     * for each type code, applies the shared position and state fields, and initializes the
     * element. The label must already have its scale set.
     */
    public static List<Element> contentJsonToElements(TubeLabel label, String content) {
        // Elements are constructed with the edit activity returned by a static getter, so they are
        // built against whatever activity instance that getter holds at the time.
        TubePrinterLabelEditActivity activity = TubePrinterLabelEditActivity.getTubeEditActivity();
        // A CopyOnWriteArrayList lets the returned list be iterated while other code changes it
        // without a ConcurrentModificationException.
        List<Element> elements = new CopyOnWriteArrayList<>();
        final float scale = label.scale;
        // Any exception here, including a bad JSON string, a null element or a failed conversion,
        // ends the loop; a debug toast is shown, and the elements built before the failure are
        // still returned.
        try {
            JSONArray contentDatas = JSON.parseArray(content);
            for (int i = 0; i < contentDatas.size(); i++) {
                JSONObject elemJson = (JSONObject) contentDatas.get(i);
                // fastjson's getIntValue and getFloatValue return 0 for missing keys and getString
                // returns null, so JSON written by older layouts still loads, with zero or null
                // defaults.
                int type = elemJson.getIntValue("type");
                int orientation = elemJson.getIntValue("orientation");

                float elementWidth = elemJson.getFloatValue("width");
                float elementHeight = elemJson.getFloatValue("height");
                float width = LabelViewConfig.getPx(elementWidth, scale);
                float height = LabelViewConfig.getPx(elementHeight, scale);
                float left = LabelViewConfig.getLeftPx(elemJson.getFloatValue("left"), scale);
                float top = LabelViewConfig.getTopPx(elemJson.getFloatValue("top"), scale);
                int rate = elemJson.getIntValue("rate");
                int isLock = elemJson.getIntValue("isLock");
                int isMirror = elemJson.getIntValue("hasElementMirror");

                // A type code with no case leaves this null, and the shared assignments after the
                // switch then throw into the catch, which stops parsing at that entry.
                TubeElement element = null;
                String content1;
                int datamode;
                Bitmap bitmap;
                switch (type) {
                    case 1: // text
                        content1 = elemJson.getString("_content");
                        // Text elements get the element size at construction and again at the end
                        // of this case, after the style and data-source fields are applied.
                        element = new TextTubeElement(activity, content1, width, height, label);
                        element.inputMode = elemJson.getIntValue("datamode");
                        element.textDirection = elemJson.getIntValue("textDirection");
                        element.isAntiWhite = elemJson.getIntValue("isAntiWhite") == 1;
                        element.familyName = elemJson.getString("familyName");
                        // The typeface is rebuilt from the stored family name through
                        // FontDownloader, since only the name is saved.
                        element.typeface = FontDownloader.createTypeface(element.familyName);
                        float fontSize = elemJson.getFloatValue("fontIndex");
                        // Reverses FontSizeManager.printFontSize from the write side to recover
                        // the editor's font index.
                        element.fontIndex = FontSizeManager.fontIndex(fontSize);

                        element.fontBlod = elemJson.getIntValue("fontBlod");
                        element.fontItalic = elemJson.getIntValue("fontItalic");
                        element.fontUnderline = elemJson.getIntValue("fontUnderline");
                        element.fontDelete = elemJson.getIntValue("fontDelete");
                        element.textMode = elemJson.getIntValue("textMode");
                        element.textCellSpace = elemJson.getFloatValue("textCellSpace");
                        element.textRowSpace = elemJson.getFloatValue("textRowSpace");

                        element.ddStep = elemJson.getIntValue("ddStep");
                        // Reads back the data-source column index, column name and row index
                        // written by setJsonExcelByElement.
                        setElementExcelData(element, elemJson);
                        element.width = width;
                        element.height = height;
                        break;

                    case 2: // bar code
                        content1 = elemJson.getString("_content");
                        element = new BarCodeTubeElement(activity, content1, width, height, 0, label);
                        element.inputMode = elemJson.getIntValue("datamode");
                        // The "encoding" key holds the bar-code format for this type.
                        element.bformat = elemJson.getIntValue("encoding");
                        element.textPlace = elemJson.getIntValue("textPlace");
                        element.familyName = elemJson.getString("familyName");
                        element.typeface = FontDownloader.createTypeface(element.familyName);
                        fontSize = elemJson.getFloatValue("fontIndex");
                        element.fontIndex = FontSizeManager.fontIndex(fontSize);
                        element.fontBlod = elemJson.getIntValue("fontBlod");
                        element.fontItalic = elemJson.getIntValue("fontItalic");
                        element.fontUnderline = elemJson.getIntValue("fontUnderline");
                        element.fontDelete = elemJson.getIntValue("fontDelete");
                        element.textMode = elemJson.getIntValue("textMode");
                        element.ddStep = elemJson.getIntValue("ddStep");
                        setElementExcelData(element, elemJson);
                        break;

                    case 3: // QR code
                        content1 = elemJson.getString("_content");
                        element = new QrCodeTubeElement(activity, content1, 100f, 100f, width, height, label);
                        element.inputMode = elemJson.getIntValue("datamode");
                        element.encoding = elemJson.getIntValue("encoding");
                        element.ddStep = elemJson.getIntValue("ddStep");
                        // Encoding 5 forces a 4:1 shape from the stored size, and rate decides
                        // which side is derived. Example: at rate 0 or 180, a width of 80 gives a
                        // height of 20; at rate 90, a height of 80 gives a width of 20.
                        if (element.encoding == 5) {
                            // encoding 5 uses a 4:1 aspect ratio
                            if (rate % 180 == 0) {
                                element.height = element.width / 4;
                            } else {
                                element.width = element.height / 4;
                            }
                        }
                        setElementExcelData(element, elemJson);
                        break;

                    case 8: // logo
                        // Logo, image and symbol bitmaps are decoded from the Base64 text written
                        // by ElementsToContentJson.
                        Bitmap tempBitmap = BitmapUtils2.base64ToBitmap(elemJson.getString("tempBitmap"));
                        element = new LogoTubeElement(activity, tempBitmap, width, height, label);
                        ((LogoTubeElement) element).isAntiWhite = elemJson.getIntValue("isAntiWhite") == 1;
                        ((LogoTubeElement) element).imageUrlString = elemJson.getString("imageUrlString");
                        break;

                    case 4: // image
                        bitmap = BitmapUtils2.base64ToBitmap(elemJson.getString("tempBitmap"));
                        element = new ImageTubeElement(activity, bitmap, width, height, label);
                        element.imageUrlString = elemJson.getString("imageUrlString");
                        element.grayYZ = elemJson.getIntValue("grayYZ");
                        element.isblack = elemJson.getIntValue("isblack");
                        break;

                    case 5: // table
                        // The table is built in three steps: the geometry from rows, columns,
                        // heights and widths; then the merged regions; then the per-cell styles
                        // from saveChildsStr.
                        final TableTubeElement elementTable = new TableTubeElement(activity, width, height, label, false);
                        element = elementTable;
                        element.inputMode = elemJson.getIntValue("datamode");
                        elementTable.strokeWidth = elemJson.getFloatValue("lineWidth");
                        elementTable.rowcount = elemJson.getIntValue("rows");
                        elementTable.cellcount = elemJson.getIntValue("cols");
                        elementTable.rowHeights = elementTable.getRowHeights(elemJson.getString("rowsHeight"), scale);
                        elementTable.columWidths = elementTable.getColumWidths(elemJson.getString("cellWidth"), scale);
                        // The null check in the loop condition allows a table without merges; the
                        // mergeList assignment itself accepts a null result.
                        elementTable.mergeList = JSON.parseArray(elemJson.getString("mergeArrStr"),TableMergeBean.class);
                        for(int index = 0; elementTable.mergeList != null && index < elementTable.mergeList.size(); index ++) {
                            final TableMergeBean tableMergeBean = elementTable.mergeList.get(index);
                            final StringBuilder builder = new StringBuilder();
                            // Merge bounds are zero-based, and the string lists every covered cell
                            // one-based as "|(x,y)". Example: xMin 0, xMax 1, yMin 0, yMax 0 gives
                            // "|(1,1)|(2,1)".
                            for (int x = tableMergeBean.getxMin() + 1; x <= tableMergeBean.getxMax() + 1; x++) {
                                for (int y = tableMergeBean.getyMin() + 1; y <= tableMergeBean.getyMax() + 1; y++) {
                                    builder.append("|(" + x + "," + y + ")");
                                }
                            }
                            TubeTableDrawUtil.dataFormatConversion(elementTable, builder.toString());
                        }

                        // The raw saveChildsStr is first passed to setCellsStyle with the column
                        // count, and then parsed again below into the per-cell maps.
                        elementTable.setCellsStyle(elemJson.getString("saveChildsStr"), elementTable.cellcount);
                        String saveChildsStr = elemJson.getString("saveChildsStr");
                        if(!TextUtils.isEmpty(saveChildsStr)){
                            List<SaveChildsStrBean> saveChildsStrBeanList = JSON.parseArray(saveChildsStr, SaveChildsStrBean.class);
                            for(int j = 0; j < saveChildsStrBeanList.size(); j++){
                                // This is the inverse of the row-major write order: with 3
                                // columns, bean index 4 becomes row 2, column 2, key "2,2".
                                // cellcount must be non-zero, or the division throws into the
                                // catch.
                                int y = j / elementTable.cellcount + 1;
                                int x = (j % elementTable.cellcount) + 1 ;
                                String position = ""+y+","+x;
                                SaveChildsStrBean bean = saveChildsStrBeanList.get(j);
                                // Most styles are stored only when positive or non-empty, so zero
                                // or empty values leave the cell without its own entry.
                                if(bean.getDdStep() > 0){
                                    elementTable.textDdStep.put(position,String.valueOf(bean.getDdStep()));
                                }

                                if(bean.getFontBlod() > 0){
                                    elementTable.textBmap.put(position,String.valueOf(bean.getFontBlod()));
                                }

                                // Row spacing prefers textRowSpace and uses textRow only when that
                                // is not positive; column spacing at the next step follows the
                                // same rule with textCellSpace and textline.
                                if(bean.getTextRow() > 0 || bean.getTextRowSpace() > 0){
                                    elementTable.textRowmap.put(position,bean.getTextRowSpace() > 0 ? String.valueOf(bean.getTextRowSpace()):String.valueOf(bean.getTextRow()));
                                }

                                if(bean.getTextline() > 0 || bean.getTextCellSpace() > 0){
                                    elementTable.textlinemap.put(position,bean.getTextCellSpace() > 0 ? String.valueOf(bean.getTextCellSpace()):String.valueOf(bean.getTextline()));
                                }

                                if(!TextUtils.isEmpty(bean.get_content())){
                                    elementTable.contentmap.put(position,bean.get_content());
                                }

                                if(bean.getFontItalic() > 0){
                                    elementTable.textImap.put(position,String.valueOf(bean.getFontItalic()));
                                }

                                if(bean.getFontUnderline() > 0){
                                    elementTable.textUmap.put(position,String.valueOf(bean.getFontUnderline()));
                                }

                                // The stored size is a threshold value, converted back to an index
                                // with UtilYY.Threshold2Index to match the Index2Threshold call on
                                // the write side.
                                if(bean.getFontIndex() > 0){
                                    elementTable.textsizemap.put(position,String.valueOf(UtilYY.Threshold2Index(bean.getFontIndex())));
                                }

                                if(bean.getDataSourceColIndex() > 0){
                                    elementTable.textExcelColIndex.put(position,String.valueOf(bean.getDataSourceColIndex()));
                                }

                                if(!TextUtils.isEmpty(bean.getDataSourceColName())){
                                    elementTable.textExcelSourceColName.put(position,bean.getDataSourceColName());
                                }

                                if(bean.getFontDelete() > 0){
                                    elementTable.textDmap.put(position,String.valueOf(bean.getFontDelete()));
                                }

                                // Input mode and text mode are always stored for every cell, so a
                                // zero value is recorded here rather than skipped.
                                elementTable.textInputMode.put(position,String.valueOf(bean.getDatamode()));

                                elementTable.textModemap.put(position,String.valueOf(bean.getTextMode()));

                                if(!TextUtils.isEmpty(bean.getFamilyName())){
                                    elementTable.textFontName.put(position,bean.getFamilyName());
                                    // A named font also gets its resolved Typeface, taken from
                                    // UtilYY.getFontByName with the table's own typeface passed
                                    // in.
                                    elementTable.textFont.put(position,UtilYY.getFontByName(activity,elementTable.typeface,bean.getFamilyName()));
                                }

                            }
                    }

                        break;

                    case 6: // line
                        final LineTubeElement elementLine = new LineTubeElement(activity, width, height, label);
                        element = elementLine;
                        elementLine.lineType = elemJson.getIntValue("lineType");
                        // The spacing is read as a float and truncated to an int.
                        elementLine.lineSpace = (int) elemJson.getFloatValue("lineSpace");
                        break;

                    case 7: // rectangle
                        final RectTubeElement elementRect = new RectTubeElement(activity, width, height, label);
                        element = elementRect;
                        elementRect.lineType = elemJson.getIntValue("lineType");
                        elementRect.rectRound = elemJson.getFloatValue("rectRound");
                        elementRect.numberEdges = elemJson.getIntValue("numberEdges");
                        elementRect.fillRect = elemJson.getIntValue("fillRect");
                        elementRect.lineStyle = elemJson.getIntValue("lineStyle");
                        elementRect.lineStrokeWidth = elemJson.getFloatValue("lineWidth");
                        break;

                    case 9: // time
                        // The deviation fields stay strings and the formats stay ints, passed
                        // straight to the TimeTubeElement constructor with the stored epoch time.
                        content1 = elemJson.getString("_content");
                        String datedeviation = elemJson.getString("datedeviation");
                        String timedeviation = elemJson.getString("timedeviation");
                        int date_format = elemJson.getIntValue("date_format");
                        int time_format = elemJson.getIntValue("time_format");
                        final long dateTime = elemJson.getLongValue("dateTime");

                        // 设置默认启用实时时钟
                        final boolean isActualTime = true;
                        // The stored isActualTime flag is ignored, so every time element loads
                        // with the real-time clock enabled.
                        element = new TimeTubeElement(activity, content1, datedeviation, timedeviation,
                                date_format, time_format, isActualTime, dateTime, width, height, label);
                        element.familyName = elemJson.getString("familyName");
                        element.typeface = FontDownloader.createTypeface(element.familyName);
                        fontSize = elemJson.getFloatValue("fontIndex");
                        element.fontIndex = FontSizeManager.fontIndex(fontSize);
                        element.fontBlod = elemJson.getIntValue("fontBlod");
                        element.fontItalic = elemJson.getIntValue("fontItalic");
                        element.fontUnderline = elemJson.getIntValue("fontUnderline");
                        element.fontDelete = elemJson.getIntValue("fontDelete");

                        element.textMode = elemJson.getIntValue("textMode");
                        element.width = width;
                        element.height = height;
                        element.textCellSpace = elemJson.getFloatValue("textCellSpace");
                        element.textRowSpace = elemJson.getFloatValue("textRowSpace");
                        ((TimeTubeElement)element).timePrefix = elemJson.getString("timePrefix");
                        ((TimeTubeElement)element).updateTimeContent();
                        break;

                    case 14: // terminal
                        // Terminal elements are sized by cell width, cell height and cell count
                        // instead of the converted width and height used by the other types.
                        final int cellWidth = elemJson.getIntValue("cellWidth");
                        final int cellHeight = elemJson.getIntValue("cellHeight");
                        final int cellCount = elemJson.getIntValue("cols");
                        final TerminalTubeElement elementTerminal = new TerminalTubeElement(activity, cellWidth, cellHeight, cellCount, label);
                        element = elementTerminal;
                        elementTerminal.textDirection = elemJson.getIntValue("terminalOrientation");
                        elementTerminal.dividerType = elemJson.getIntValue("lineType");
                        elementTerminal.borderType = elemJson.getIntValue("borderType");
                        datamode = elemJson.getIntValue("datamode");
                        element.inputMode = datamode;
                        elementTerminal.dataSourceColName = elemJson.getString("dataSourceColName");
                        elementTerminal.dataSourceColIndex = elemJson.getIntValue("dataSourceColIndex");
                        // terminalCellBeans is parsed from the nested JSON string written by
                        // ElementsToContentJson.
                        elementTerminal.terminalCellBeans = JSON.parseArray(elemJson.getString("terminalCellBeans"), TerminalCellBean.class);

                        elementTerminal.familyName = elemJson.getString("familyName");
                        elementTerminal.typeface = FontDownloader.createTypeface(elementTerminal.familyName);
                        fontSize = elemJson.getFloatValue("fontIndex");
                        elementTerminal.fontIndex = FontSizeManager.fontIndex(fontSize);
                        elementTerminal.fontBlod = elemJson.getIntValue("fontBlod");
                        elementTerminal.fontItalic = elemJson.getIntValue("fontItalic");
                        elementTerminal.fontUnderline = elemJson.getIntValue("fontUnderline");
                        elementTerminal.fontDelete = elemJson.getIntValue("fontDelete");
                        elementTerminal.textCellSpace = elemJson.getFloatValue("textCellSpace");
                        elementTerminal.textRowSpace = elemJson.getFloatValue("textRowSpace");
                        break;

                    case 17: // symbol
                        bitmap = BitmapUtils2.base64ToBitmap(elemJson.getString("tempBitmap"));
                        element = new SymbolTubeElement(activity, bitmap, width, height, label);
                        element.isAntiWhite = elemJson.getIntValue("isAntiWhite") == 1;
                        element.imageUrlString = elemJson.getString("imageUrlString");
                        break;

                    case 15: // serial number
                        // The numbering settings are rebuilt into a NumberInfoBean before the
                        // element is created, because the constructor takes them together with the
                        // font index.
                        NumberInfoBean numberInfoBean = new NumberInfoBean();
                        String orderNumberStyle = elemJson.getString("orderNumberStyle");
                        // The style bean is found again from its stored style string.
                        numberInfoBean.setNumberStyleBean(NumberStyleBean.getNumberStyleBeanByStyle(orderNumberStyle));
                        numberInfoBean.setPrefix(elemJson.getString("orderNumberPrefix"));
                        numberInfoBean.setSuffix(elemJson.getString("orderNumberSuffix"));
                        numberInfoBean.setStart(elemJson.getString("orderNumberStarting"));
                        numberInfoBean.setEnd(elemJson.getString("orderNumberEnd"));
                        numberInfoBean.setInterval(elemJson.getIntValue("orderNumberInterval"));

                        fontSize = elemJson.getFloatValue("fontIndex");
                        int fontIndex = FontSizeManager.fontIndex(fontSize);
                        element = new NumberTubeElement(activity, label, fontIndex, numberInfoBean);
                        break;

                    case 16: // border background
                        String imageUrlString = elemJson.getString("imageUrlString");
                        // Besides creating the element, this sets the label's border background
                        // URL to the photo host prefix plus the stored path.
                        label.borderBgImageUrl = ApiClient.httpsUrlPhoto + imageUrlString;
                        element = new BorderBgTubeElement(activity, null, imageUrlString, width, height, label);
                        break;

                    default:
                        break;
                }

                // These shared fields are applied after each type-specific setup, so a value set
                // inside a case is overwritten here.
                element.orientation = orientation;
                element.left = left;
                element.top = top;
                element.rate = rate;
                element.isLock = isLock;
                element.isMirror = isMirror;
                // Font size is applied to every element, while init and the rotation step run for
                // every element except text.
                element.setFontSize();
                if(!(element instanceof TextTubeElement)){
                    element.init();
                    element.rate(element.rate);
                }
                // Elements are appended in JSON order, which keeps the order they had when saved.
                elements.add(element);
            }
        } catch (Exception e) {
            // The failure is shown only as a debug toast plus a stack trace; callers receive the
            // partial list.
            TubeToast.debugShow(e.getMessage());
            e.printStackTrace();
        }
        return elements;
    }

    /**
     * Wraps one parsed LanguagesBean in a new list; the string is expected to be a single JSON
     * object.
     */
    private static List<TemplateDetailsDataBean.LanguagesBean> jsonToLanguageBeans(String languagesStr) {
        List<TemplateDetailsDataBean.LanguagesBean> languagesBeans = new ArrayList<>();
        languagesBeans.add(JSON.parseObject(languagesStr, TemplateDetailsDataBean.LanguagesBean.class));
        return languagesBeans;
    }

    /**
     * Builds light preview beans straight from the rows, without parsing element JSON, in orderNum
     * order.
     */
    public static List<PrintPreviewBean> queryPrintPreviewData() {
        Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        Query<LabelDb> query = labelDbBox.query().order(LabelDb_.orderNum).build();
        List<LabelDb> labelDbs = query.find();
        query.close();
        List<PrintPreviewBean> list = new ArrayList<>();
        for (int i = 0; i < labelDbs.size(); i++) {
            LabelDb labelDb = labelDbs.get(i);
            final PrintPreviewBean printPreviewBean = new PrintPreviewBean(
                    labelDb.getLabelId(),
                    labelDb.getWidth(),
                    labelDb.getHeight(),
                    labelDb.getRepeatCount(),
                    labelDb.getPreviewImageUrl());
            list.add(printPreviewBean);
        }
        return list;
    }

    /**
     * Same fields as queryPrintPreviewData for one label, or null when the id has no row;
     * findUnique expects the id to be unique.
     */
    public static PrintPreviewBean queryPrintPreviewBeanById(String labelId) {
        Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        Query<LabelDb> query = labelDbBox.query(LabelDb_.labelId.equal(labelId)).build();
        LabelDb labelDb = query.findUnique();
        query.close();
        if (labelDb != null) {
            return new PrintPreviewBean(
                    labelDb.getLabelId(),
                    labelDb.getWidth(),
                    labelDb.getHeight(),
                    labelDb.getRepeatCount(),
                    labelDb.getPreviewImageUrl());
        }
        return null;
    }

    /**
     * Returns the labels at one-based positions startPosition through endPosition inclusive, in
     * orderNum order.
     */
    public static List<TubeLabel> queryByStartAndEnd(int startPosition, int endPosition) {
        Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        Query<LabelDb> query = labelDbBox.query().order(LabelDb_.orderNum).build();
        // Offset and limit come from the one-based inclusive range: start 2 and end 4 give offset
        // 1 and limit 3, which is labels 2, 3 and 4.
        List<LabelDb> labelDbList = query.find(startPosition - 1, endPosition - startPosition + 1);
        query.close();

        List<TubeLabel> tubeLabels = new ArrayList<>();
        if (labelDbList != null && labelDbList.size() > 0) {
            for (LabelDb labelDb : labelDbList) {
                tubeLabels.add(convertToLabel(labelDb));
            }
        }
        return tubeLabels;
    }

    /**
     * Creates one new row per template paragraph, in the paragraph order, and inserts them all
     * with one put. Existing rows are left untouched, so callers that need a fresh set must clear
     * the box first.
     */
    public static void saveLabels(LabelTemplateInfoBean labelTemplateInfoBean, List<TemplateParagraphBean> paragraphBeans) {
        // A null template, a null paragraph list or an empty list only logs and shows a debug
        // toast; nothing is written.
        if (labelTemplateInfoBean == null || paragraphBeans == null || paragraphBeans.size() <= 0) {
            TubeToast.debugShow("模版数据为空，标签初始化保存失败");
            Logger2.e("saveLabels方法 模版数据为空，标签初始化保存失败");
            return;
        }
        final Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        List<LabelDb> labels = new ArrayList<>();
        for (int i = 0; i < paragraphBeans.size(); i++) {
            final TemplateParagraphBean bean = paragraphBeans.get(i);
            // Each row gets a new random labelId and the template-wide values, then the
            // paragraph-specific values below override some of them.
            LabelDb label = createLabelDbByTemplate(labelTemplateInfoBean);
            // orderNum starts at 0 and follows the list index, so the paragraphs keep their given
            // sequence.
            label.setOrderNum(i);
            label.setRepeatCount(bean.getRepeatNum());
            label.setFixedLength(bean.getParagraphType());
            // The paragraph length replaces the template width set by createLabelDbByTemplate.
            label.setWidth(bean.getParagraphLength());
            label.setBlankArea(bean.getBlankArea());
            label.setAlignment(bean.getAlignment());
            label.setExcelPrintRangeStart(bean.getPageNumStart());
            label.setExcelPrintRangeEnd(bean.getPageNumEnd());
            label.setExcelState(bean.getTExcelState());
            label.setSerialNumber(bean.getTSerialNumber());
            // The paragraph content is stored as given and must be element JSON in the layout
            // contentJsonToElements reads.
            label.setContent(bean.getContent());
            labels.add(label);
        }
        labelDbBox.put(labels);
    }

    /**
     * Removes the row with the given labelId and returns Box.remove's result, which is true only
     * when a row with that id was removed.
     */
    public static final boolean deleteById(final String labelId) {
        final Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);

        Query<LabelDb> query = labelDbBox.query(LabelDb_.labelId.equal(labelId)).build();
        // findUniqueId also relies on labelId being unique; ObjectBox raises an exception if
        // several rows match.
        final long labelDb = query.findUniqueId();
        final boolean remove = labelDbBox.remove(labelDb);
        return remove;
    }

    /**
     * Removes every label row in one call.
     */
    public static final void deleteAll() {
        final Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        labelDbBox.removeAll();
    }

    /**
     * Returns the raw rows in orderNum order, without converting them to TubeLabel.
     */
    public static List<LabelDb> queryLabelDbs() {
        Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        Query<LabelDb> queryAll = labelDbBox.query().order(LabelDb_.orderNum).build();
        List<LabelDb> labelDbs = queryAll.find();
        queryAll.close();
        return labelDbs;
    }

    /**
     * Returns the preview path of the label with the lowest orderNum, or an empty string when no
     * label is stored.
     */
    public static String getCoverPreviewImageUrl() {
        Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        Query<LabelDb> queryAll = labelDbBox.query().order(LabelDb_.orderNum).build();
        LabelDb labelDb = queryAll.findFirst();
        queryAll.close();

        if (labelDb != null) {
            return labelDb.getPreviewImageUrl();
        }

        return "";
    }

    /**
     * True when any label other than the current one has excelState 1; count avoids loading the
     * rows.
     */
    public static boolean isUsedExcelExceptCurrentLabel(String currentLabelId){
        Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);

        Query<LabelDb> query = labelDbBox.query(LabelDb_.labelId.notEqual(currentLabelId).and(LabelDb_.excelState.equal(1))).build();
        long count = query.count();
        query.close();

        if(count > 0){
            return true;
        }
        return false;
    }

    /**
     * True when another label has serialNumber 1. The findUnique call relies on at most one other
     * label carrying that flag.
     */
    public static boolean isExistSerialNumberExceptCurrentLabel(String currentLabelId){
        Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);

        Query<LabelDb> query = labelDbBox.query(LabelDb_.labelId.notEqual(currentLabelId).and(LabelDb_.serialNumber.equal(1))).build();
        LabelDb labelDb = query.findUnique();
        query.close();

        if(labelDb != null){
            return true;
        }
        return false;
    }

    /**
     * Converts every label except the one with the given id, in orderNum order.
     */
    public static List<TubeLabel> queryAllLabelsExceptCurrentLabel(String currentLabelId) {
        Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        Query<LabelDb> query = labelDbBox.query(LabelDb_.labelId.notEqual(currentLabelId))
                .order(LabelDb_.orderNum).build();
        List<LabelDb> labelDbs = query.find();
        query.close();

        List<TubeLabel> tubeLabels = new ArrayList<>();
        if (labelDbs != null && labelDbs.size() > 0) {
            for (LabelDb labelDb : labelDbs) {
                tubeLabels.add(convertToLabel(labelDb));
            }
        }
        return tubeLabels;
    }

    /**
     * Loads and fully converts every label in orderNum order; each conversion parses element JSON
     * and rebuilds bitmaps and typefaces.
     */
    public static List<TubeLabel> queryAllLabels() {
        Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        Query<LabelDb> queryAll = labelDbBox.query().order(LabelDb_.orderNum).build();
        List<LabelDb> labelDbs = queryAll.find();
        queryAll.close();

        List<TubeLabel> list = new ArrayList<>();
        if (labelDbs != null && labelDbs.size() > 0) {
            for (LabelDb labelDb : labelDbs) {
                TubeLabel tubeLabel = convertToLabel(labelDb);
                list.add(tubeLabel);
            }
        }
        return list;
    }

    /**
     * Returns the highest stored orderNum.
     */
    public static int queryLastOrderNum() {
        Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        Query<LabelDb> queryAll = labelDbBox.query().orderDesc(LabelDb_.orderNum).build();
        LabelDb lastLabelDb = queryAll.findFirst();
        queryAll.close();
        // An empty box returns 0, the same value as a box whose only label has orderNum 0.
        if (lastLabelDb == null) {
            return 0;
        }
        return lastLabelDb.getOrderNum();
    }

    /**
     * Counts every stored row, one per paragraph.
     */
    public static long queryParagraphCount() {
        Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        Query<LabelDb> queryAll = labelDbBox.query().build();
        long count = queryAll.count();
        queryAll.close();
        return count;
    }

    /**
     * Reads the data-source fields; missing keys become 0 for the indices and null for the name.
     */
    private static void setElementExcelData(TubeElement element, JSONObject elemJson) {
        element.dataSourceColIndex = elemJson.getIntValue("dataSourceColIndex");
        element.dataSourceColName = elemJson.getString("dataSourceColName");
        element.dataSourceRowIndex = elemJson.getIntValue("dataSourceRowIndex");
    }

    /**
     * Writes the three data-source keys that setElementExcelData reads back.
     */
    private static void setJsonExcelByElement(JSONObject elementJson, TubeElement element) {
        elementJson.put("dataSourceColIndex", element.dataSourceColIndex);
        elementJson.put("dataSourceColName", element.dataSourceColName);
        elementJson.put("dataSourceRowIndex", element.dataSourceRowIndex);
    }

    /**
     * Copies the template-wide settings onto a row and returns the same row. It throws
     * NullPointerException with a message when either argument is null.
     */
    private static LabelDb updateLabelByTemplate(LabelDb label, LabelTemplateInfoBean labelTemplateInfoBean) {
        Objects.requireNonNull(label, "更新标签对象为空");
        Objects.requireNonNull(labelTemplateInfoBean, "模版对象为空");
        label.setMachineName(labelTemplateInfoBean.getMachineName());
        label.setLabelName(labelTemplateInfoBean.getTemplateName());
        label.setWidth(labelTemplateInfoBean.getTemplateWidth());
        label.setHeight(labelTemplateInfoBean.getTemplateHeight());
        label.setBlankArea(labelTemplateInfoBean.getBlankArea());
        label.setUpLowBlankArea(labelTemplateInfoBean.getUpLowBlankArea());
        label.setParagraphLengthDefault(labelTemplateInfoBean.getParagraphLengthDefault());
        label.setParagraphLengthMax(labelTemplateInfoBean.getParagraphLengthMax());
        label.setParagraphLengthMin(labelTemplateInfoBean.getParagraphLengthMin());
        label.setBlankAreaMax(labelTemplateInfoBean.getBlankAreaMax());
        label.setBlankAreaMin(labelTemplateInfoBean.getBlankAreaMin());
        // The template's paragraph way is stored as fixedLength, the same field saveLabels later
        // sets from each paragraph type.
        label.setFixedLength(labelTemplateInfoBean.getParagraphWay());
        label.setPrinterFontSize(labelTemplateInfoBean.getFontSize());
        // PrintDestiny and PrintSpeed are both set to 3 for every row seeded from a template.
        label.setPrintDestiny(3);
        label.setPrintSpeed(3);
        return label;
    }

    /**
     * Creates a row with a new random labelId and applies the template settings to it.
     */
    private static LabelDb createLabelDbByTemplate(LabelTemplateInfoBean labelTemplateInfoBean) {
        final LabelDb label = new LabelDb();
        label.setLabelId(Label.randomLabelId());
        return updateLabelByTemplate(label, labelTemplateInfoBean);
    }

    /**
     * Runs the synchronous addOrUpdateLabel on an RxJava IO thread and delivers the result to the
     * listener on the Android main thread. The listener may be null.
     */
    public static void addOrUpdateLabel(final TubeLabel label, final Bitmap bitmap, OnSaveLabelListener onSaveLabelListener) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                // Exceptions thrown inside this subscribe call are routed by RxJava to onError,
                // like a false result.
                boolean success = addOrUpdateLabel(label, bitmap);
                if(success){
                    // No item is ever emitted; success is signalled only through onComplete.
                    emitter.onComplete();
                }else {
                    emitter.onError(new Throwable("数据插入或者更新失败"));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is logged and shown as a debug toast before the listener's
                        // onError runs.
                        e.printStackTrace();
                        TubeToast.debugShow(e.getMessage());
                        if(onSaveLabelListener != null) {
                            onSaveLabelListener.onError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // onSuccess runs on the main thread after the row has been written.
                        if(onSaveLabelListener != null) {
                            onSaveLabelListener.onSuccess();
                        }
                    }
                });
    }

    /**
     * Inserts the label or updates its existing row by labelId, regenerates its preview, and
     * returns true when the put returns a positive id. It changes the passed label's preview_image
     * and id.
     */
    public static boolean addOrUpdateLabel(final TubeLabel label, final Bitmap bitmap) {
        final Box<LabelDb> labelDbBox = ObjectBox.get().boxFor(LabelDb.class);
        final Query<LabelDb> query = labelDbBox.query(LabelDb_.labelId.equal(label.LabelId)).build();
        // findFirst is used here, so when several rows share the labelId, the first match decides
        // between update and insert.
        LabelDb labelDb = query.findFirst();
        query.close();
        // update records whether a row already exists, which decides both the id written and
        // whether the later labels must be shifted.
        boolean update = true;
        if(labelDb == null){
            labelDb = new LabelDb();
            update = false;
        }

        // the preview is rendered by the current printer; the passed bitmap is not used
        final String imageUrl = PutyBitmapUtils.saveBitmap(BasePrinter.getCurrentPrinter().createPreviewBitmap(label),"PreviewImage");
        final String preview_image = label.preview_image;
        // The old preview file is deleted before the label points to the new one, so each saved
        // label keeps a single preview file.
        PutyBitmapUtils.deleteImage(preview_image);
        label.preview_image = imageUrl;
        // Reusing the stored id makes the put below overwrite that row, while id 0 makes ObjectBox
        // insert a new one.
        if(update){
            label.id = labelDb.getId();
        }else {
            label.id = 0;
        }
        // The row is rebuilt from the label, so it carries the new preview path, a fresh
        // updateTime and the current printer identity.
        labelDb = convertToLabelDb(label);

        // On insert, every row with an orderNum at or above the new label's is shifted up by one
        // first. Example: rows 0, 1 and 2 with a new label at 1 become 0, 2 and 3, and the new
        // label takes 1.
        if(!update){
            final QueryBuilder<LabelDb> builder = labelDbBox.query();
            final Query<LabelDb> queryList4Order = builder.greaterOrEqual(LabelDb_.orderNum, labelDb.getOrderNum()).order(LabelDb_.orderNum).build();
            final List<LabelDb> labelDbs = queryList4Order.find();
            queryList4Order.close();
            if(labelDbs != null && labelDbs.size() > 0){
                for (int i = 0; i < labelDbs.size(); i++) {
                    final int orderNum = labelDbs.get(i).getOrderNum();
                    labelDbs.get(i).setOrderNum(orderNum + 1);
                }
                // The shifted rows are written before the new row, so no existing row shares the
                // new label's orderNum when it is put.
                labelDbBox.put(labelDbs);
            }
        }

        // put returns the id of the written row, which is positive after a successful insert or
        // update.
        final long put = labelDbBox.put(labelDb);

        if(put > 0) {
            return true;
        }
        return false;
    }

    /**
     * Callbacks for the asynchronous addOrUpdateLabel, called on the main thread: onSuccess after
     * the row is written, onError for a false result or an exception.
     */
    public static interface OnSaveLabelListener{
        public void onSuccess();
        public void onError();
    }
}
