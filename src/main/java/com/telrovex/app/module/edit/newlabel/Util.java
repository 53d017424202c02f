/*
 * Converts label elements between live objects measured in pixels and a JSON array measured in
 * millimetres, turns stored template records into Label objects, and saves labels to the template
 * cache. Export goes through each element's getMmByPix. Import multiplies millimetres by 8 and the
 * label's scale. Font sizes are stored as real values from Global.fontRealArr and mapped back to
 * the nearest index on import. getLabelModel serializes a label with convertElements2Json and also
 * reads spreadsheet data from the static DrawArea.labelView. saveLabel runs getLabelModel on a new
 * thread and posts the outcome to a Handler, while getViewLength and getDisplayLength convert
 * lengths in opposite directions.
 */
package com.telrovex.app.module.edit.newlabel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.atuding.zhongxingprint.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrovex.app.bean.SaveChildsStrBean;
import com.telrovex.app.bean.TableMergeBean;
import com.telrovex.app.database.table.LabelTemplateModel;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.util.TableDrawUtil;
import com.telrovex.app.util.TemplateCache;
import com.telrovex.app.module.edit2.newlabel.UtilYY;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.tubeprinter.bean.NumberInfoBean;
import com.telrovex.app.module.tubeprinter.bean.NumberStyleBean;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.view.stv.core.Barcode1DIndustryElement;
import com.telrovex.app.view.stv.core.Barcode2DIndustryElement;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.ImageIndustryElement;
import com.telrovex.app.view.stv.core.IndustryElement;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv.core.LineIndustryElement;
import com.telrovex.app.view.stv.core.LogoIndustryElement;
import com.telrovex.app.view.stv.core.RectIndustryElement;
import com.telrovex.app.view.stv.core.SerialIndustryElement;
import com.telrovex.app.view.stv.core.TableIndustryElement;
import com.telrovex.app.view.stv.core.TextIndustryElement;
import com.telrovex.app.view.stv.core.TimeIndustryElement;
import com.telrovex.app.view.stv.tool.Global;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Util {
    /**
     * Returns the index of the Global.fontRealArr entry closest to the given real font size. A
     * value below the first entry returns 0, and a value above the last entry returns the last
     * index. Those two early returns compare only against the first and last entries. Otherwise a
     * linear scan keeps the smallest absolute difference, and because the test is a strict "<" the
     * earlier index wins a tie. Example: if two neighbouring entries were 9 and 10.5, a size of 10
     * is 1.0 from the first and 0.5 from the second, so the second index is returned.
     */
    public static int Threshold2Index(double Threshold) {
        int index = 0;
        if (Threshold < Global.fontRealArr[0])
            return index;

        if (Threshold > Global.fontRealArr[Global.fontRealArr.length - 1])
            return Global.fontRealArr.length - 1;

        // min starts at Float.MAX_VALUE, so the first entry always becomes the initial best match.
        // Each distance is narrowed to float before it is compared.
        float min = Float.MAX_VALUE;
        for (int i = 0; i < Global.fontRealArr.length; i++) {
            float d = (float) Math.abs(Threshold - Global.fontRealArr[i]);
            if (d < min) {
                min = d;
                index = i;
            }
        }
        return index;
    }

    /**
     * Inverse of Threshold2Index. It turns a stored font index into the real size written to JSON.
     * An index below 0 or past the end falls back to the first entry instead of throwing, so -1
     * and fontRealArr.length both yield fontRealArr[0].
     */
    public static float Index2Threshold(int index) {
        if ((index < 0) || (index > Global.fontRealArr.length - 1)) {
            return Global.fontRealArr[0];
        }
        return Global.fontRealArr[index];
    }

    /**将元素列表转为json*/
    public static String convertElements2Json(List<Element> ls) {
        // Builds one JSON object per element, keeping the list order. Shared geometry and state
        // keys are written first, then the switch adds keys for the element type. An unknown type
        // keeps only the shared keys, and an empty list produces "[]". Width, height, left and top
        // are converted from pixels to millimetres, while rate, orientation, lock and mirror are
        // written as raw values.
        JSONArray mJSONArray = new JSONArray();
        for (Element item : ls) {
            JSONObject mJSONObject = new JSONObject();
            mJSONObject.put("type", item.type);
            mJSONObject.put("orientation", item.orientation);
            //这里将像素还原为毫米存储
            float fw = item.getMmByPix(item.width);
            float fh = item.getMmByPix(item.height);
            float fl = item.getMmByPix(item.left);
            float ft = item.getMmByPix(item.top);
            mJSONObject.put("width", fw);//1:1倍率存储
            mJSONObject.put("height", fh);
            mJSONObject.put("left", fl);
            mJSONObject.put("top", ft);
            // rate is stored unreduced. convertJson2Elements reads it back and takes it modulo 360
            // only after the type switch.
            mJSONObject.put("rate", item.rate);
            mJSONObject.put("isLock", item.isLock);
            mJSONObject.put("hasElementMirror", item.isMirror); // 元素镜像
            //1-文本，2-条码，3-二维码，4-图片，5-表格，6-直线, 7-矩形, 8-LOGO,9-时间 15 序列号
            switch (item.type) {
                case 1://1 文本
                    // The font index is saved as a real size through Index2Threshold, and
                    // Threshold2Index restores the nearest index on import. foreground is encoded
                    // as the string "ffffffff" for true and "ff000000" for false. The parser maps
                    // only the exact string "ffffffff" back to true.
                    Element Telement = item;
                    mJSONObject.put("_content", Telement._content);
                    mJSONObject.put("datamode", Telement.inputMode);
                    mJSONObject.put("textDirection", Telement.textDirection);
                    // isAntiWhite is written as 1 or 0, and the parser treats any nonzero value as
                    // true.
                    mJSONObject.put("isAntiWhite", Telement.isAntiWhite ? 1 : 0);
                    mJSONObject.put("familyName", Telement.familyName);
                    mJSONObject.put("fontIndex", Util.Index2Threshold(Telement.fontIndex));//向上转
                    mJSONObject.put("fontBlod", Telement.fontBlod);
                    mJSONObject.put("fontItalic", Telement.fontItalic);
                    mJSONObject.put("fontUnderline", Telement.fontUnderline);
                    mJSONObject.put("fontDelete", Telement.fontDelete);
                    mJSONObject.put("textMode", Telement.textMode);
                    mJSONObject.put("textCellSpace", Telement.textCellSpace);
                    mJSONObject.put("textRowSpace", Telement.textRowSpace);
                    mJSONObject.put("ddStep", Telement.ddStep);
                    mJSONObject.put("textType", Telement.textType);
                    mJSONObject.put("foreground", Telement.foreground ? "ffffffff" : "ff000000");
                    // Adds the data-source column index, column name and row index. Only text, 1D
                    // code and 2D code elements get these keys, and the parser reads back the
                    // column index and name but not the row index.
                    setJsonExcelByElement(mJSONObject, Telement);
                    break;

                case 2://2 一维条码
                    Element One_element = item;
                    mJSONObject.put("datamode", One_element.inputMode);
                    mJSONObject.put("_content", One_element._content);
                    // The 1D code reuses the key "encoding" for its bformat value, and the parser
                    // reads that key back into bformat. For 2D codes the same key holds the
                    // encoding field instead.
                    mJSONObject.put("encoding", One_element.bformat);
                    mJSONObject.put("textPlace", One_element.textPlace);
                    mJSONObject.put("familyName", One_element.familyName);
                    mJSONObject.put("fontIndex", Util.Index2Threshold(One_element.fontIndex) );
                    mJSONObject.put("fontBlod", One_element.fontBlod);
                    mJSONObject.put("fontItalic", One_element.fontItalic);
                    mJSONObject.put("fontUnderline", One_element.fontUnderline);
                    mJSONObject.put("fontDelete", One_element.fontDelete);
                    mJSONObject.put("textMode", One_element.textMode);
                    mJSONObject.put("ddStep", One_element.ddStep);
                    setJsonExcelByElement(mJSONObject, One_element);
                    break;

                case 3://3 二维码
                    Element element = item;
                    mJSONObject.put("datamode", element.inputMode);
                    mJSONObject.put("_content", element._content);
                    mJSONObject.put("encoding", element.encoding);
                    mJSONObject.put("ddStep", element.ddStep);
                    mJSONObject.put("textPlace", element.textPlace);
                    mJSONObject.put("familyName", element.familyName);
                    mJSONObject.put("textMode", element.textMode);
                    mJSONObject.put("isShowLogo", element.isShowLogo ? 1 : 0);
                    mJSONObject.put("fontIndex", Util.Index2Threshold(element.fontIndex));
                    setJsonExcelByElement(mJSONObject, element);
                    break;
                case 4://4 图片
                    Element image_element = item;
                    mJSONObject.put("imageUrlString", image_element.imageUrlString);
                    // The bitmap is embedded as base64 through BitmapUtils2, so the JSON carries
                    // the pixel data itself. The parser decodes it with base64ToBitmap before
                    // building the element.
                    mJSONObject.put("tempBitmap", BitmapUtils2.bitmapToBase64(image_element.tempBitmap));
                    mJSONObject.put("grayYZ", image_element.grayYZ);
                    mJSONObject.put("isblack", image_element.isblack);// 是否黑白
                    break;

                case 5://5 表格
                    // Any element whose type is 5 must be a TableIndustryElement, or this cast
                    // throws ClassCastException. Row heights and column widths are exported as
                    // millimetre list strings computed with the table's own scale.
                    TableIndustryElement tableElement = (TableIndustryElement) item;

                    String allHeightList = tableElement.getRowHeightMMList(tableElement.scale);
                    String allWidthList = tableElement.getColumWidthMMList(tableElement.scale);

                    mJSONObject.put("lineWidth", tableElement.strokeWidth);
                    mJSONObject.put("rows", tableElement.rowcount);
                    mJSONObject.put("cols", tableElement.cellcount);
                    mJSONObject.put("rowsHeight", allHeightList);
                    mJSONObject.put("cellWidth", allWidthList);
                    mJSONObject.put("mergeArrStr", tableElement.mergeList);
                    // One bean is created per cell in row-major order, and cells are keyed
                    // "row,col" starting from 1. Example: in a 2×3 table the fifth bean (index 4)
                    // belongs to key "2,2". The parser reverses this with j / cols + 1 and j %
                    // cols + 1, so the bean order must not change.
                    List<SaveChildsStrBean> saveChildsStr = new ArrayList<>();
                    for (int i = 1; i < tableElement.rowcount + 1; ++i) {
                        for (int j = 1; j < tableElement.cellcount + 1; ++j) {
                            String key = i + "," + j, val;
                            SaveChildsStrBean bean = new SaveChildsStrBean();
                            saveChildsStr.add(bean);
                            val = tableElement.textDdStep.get(key);
                            // Each numeric cell map is stored as strings and parsed with
                            // Integer.valueOf or Float.valueOf. A value that is not a number
                            // throws NumberFormatException and stops the whole export, while empty
                            // or missing values leave the bean field at its default.
                            if (!TextUtils.isEmpty(val))
                                bean.setDdStep(Integer.valueOf(val));
                            val = tableElement.textBmap.get(key);
                            if (!TextUtils.isEmpty(val))
                                bean.setFontBlod(Integer.valueOf(val));
                            val = tableElement.contentmap.get(key);
                            if (!TextUtils.isEmpty(val))
                                bean.set_content(val);
                            else bean.set_content("");
                            val = tableElement.textImap.get(key);
                            if (!TextUtils.isEmpty(val))
                                bean.setFontItalic(Integer.valueOf(val));
                            val = tableElement.textUmap.get(key);
                            if (!TextUtils.isEmpty(val))
                                bean.setFontUnderline(Integer.valueOf(val));
                            val = tableElement.textsizemap.get(key);
                            // If a cell has no size of its own, it falls back to the table-wide
                            // fontIndex. The index is then stored as a real size, the same way
                            // whole elements store theirs.
                            int currentFontSize = TextUtils.isEmpty(val) ? tableElement.fontIndex : Integer.valueOf(val);
                            float threshold = Util.Index2Threshold(currentFontSize);
                            bean.setFontIndex(threshold);
                            val = tableElement.textExcelColIndex.get(key);
                            if (!TextUtils.isEmpty(val))
                                bean.setDataSourceColIndex(Integer.valueOf(val));
                            val = tableElement.textExcelSourceColName.get(key);
                            if (!TextUtils.isEmpty(val))
                                bean.setDataSourceColName(val);
                            else bean.setDataSourceColName("");
                            val = tableElement.textDmap.get(key);
                            if (!TextUtils.isEmpty(val))
                                bean.setFontDelete(Integer.valueOf(val));
                            val = tableElement.textInputMode.get(key);
                            // When any cell's input mode is "1", the source element's inputMode is
                            // set to 1 and "datamode" 1 is written for the whole table. This
                            // mutates the element being exported. If no cell has mode "1", the
                            // table object has no "datamode" key, and the parser's getIntValue
                            // then reads 0.
                            if (!TextUtils.isEmpty(val)) {
                                bean.setDatamode(Integer.valueOf(val));
                                if ("1".equals(val)) {
                                    item.inputMode = (1);
                                    mJSONObject.put("datamode", 1);
                                }
                            }
                            val = tableElement.textModemap.get(key);
                            if (!TextUtils.isEmpty(val))
                                bean.setTextMode(Integer.valueOf(val));
                            val = tableElement.textFontName.get(key);
                            if (!TextUtils.isEmpty(val))
                                bean.setFamilyName(val);
                            else bean.setFamilyName("");
                            val = tableElement.textRowmap.get(key);
                            if (!TextUtils.isEmpty(val))
                                bean.setTextRowSpace(Float.valueOf(val));
                            val = tableElement.textlinemap.get(key);
                            if (!TextUtils.isEmpty(val))
                                bean.setTextCellSpace(Float.valueOf(val));
                        }
                    }

                    // JSON.toJSON nests the beans as a real JSON array rather than a string. On
                    // import, getString("saveChildsStr") returns that array's JSON text, which
                    // Gson then parses back into beans.
                    mJSONObject.put("saveChildsStr", JSON.toJSON(saveChildsStr));
                    break;

                case 6://6 直线
                    LineIndustryElement Le_ele = ((LineIndustryElement) item);
                    mJSONObject.put("lineType", Le_ele.lineType);
                    mJSONObject.put("lineSpace", Le_ele.lineSpace);
                    mJSONObject.put("height", fh);
                    // lineHeight is saved separately from the element height. When it is missing
                    // or 0, the parser rebuilds it from the stored millimetre height.
                    mJSONObject.put("lineHeight", Le_ele.lineHeight);
                    break;

                case 7://7 矩形
                    // The rectangle stores lineStrokeWidth under "lineWidth", the same key a table
                    // uses for its strokeWidth. The parser treats rectRound, lineStyle and
                    // numberEdges as optional.
                    RectIndustryElement Re_ele = ((RectIndustryElement) item);
                    mJSONObject.put("lineType", Re_ele.lineType);
                    mJSONObject.put("rectRound", Re_ele.rectRound);
                    mJSONObject.put("numberEdges", Re_ele.numberEdges); // 多边形边数
                    mJSONObject.put("fillRect", Re_ele.fillRect);
                    mJSONObject.put("lineStyle", Re_ele.lineStyle);
                    mJSONObject.put("lineWidth", Re_ele.lineStrokeWidth);
                    break;

                case 8://8 LOGO
                    Element l_ele = item;
                    mJSONObject.put("imageUrlString", l_ele.imageUrlString);
                    mJSONObject.put("tempBitmap", BitmapUtils2.bitmapToBase64(l_ele.tempBitmap));
                    // The LOGO's isblack value is written under the key "isAntiWhite", and the
                    // parser reads that key back into isblack.
                    mJSONObject.put("isAntiWhite", l_ele.isblack);
                    break;

                case 9://9 时间
                    Element te_element = item;
                    // Date and time formats, deviations and prefix are copied as they are. Unlike
                    // text elements, no data-source or foreground keys are written here.
                    mJSONObject.put("date_format", te_element.date_format);
                    mJSONObject.put("time_format", te_element.time_format);
                    mJSONObject.put("datedeviation", te_element.datedeviation);
                    mJSONObject.put("timedeviation", te_element.timedeviation);
                    mJSONObject.put("_content", te_element._content);
                    mJSONObject.put("familyName", te_element.familyName);
                    mJSONObject.put("fontIndex", Util.Index2Threshold(te_element.fontIndex) );
                    mJSONObject.put("fontBlod", te_element.fontBlod);
                    mJSONObject.put("fontItalic", te_element.fontItalic);
                    mJSONObject.put("fontUnderline", te_element.fontUnderline);
                    mJSONObject.put("fontDelete", te_element.fontDelete);
                    mJSONObject.put("textCellSpace", te_element.textCellSpace);
                    mJSONObject.put("textRowSpace", te_element.textRowSpace);
                    mJSONObject.put("textMode", te_element.textMode);
                    mJSONObject.put("timePrefix", te_element.timePrefix);
                    break;
                case 15://15 序列号
                    // numberInfoBean and its style bean are dereferenced directly, so a serial
                    // element without them throws NullPointerException here. On import,
                    // NumberStyleBean.getNumberStyleBeanByStyle rebuilds the style from the value
                    // stored under "orderNumberStyle".
                    SerialIndustryElement serialIndustryElement = (SerialIndustryElement) item;
                    mJSONObject.put("fontIndex", Util.Index2Threshold(serialIndustryElement.fontIndex));

                    NumberInfoBean numberInfoBean = serialIndustryElement.numberInfoBean;
                    mJSONObject.put("orderNumberStyle", numberInfoBean.getNumberStyleBean().getStyle());
                    mJSONObject.put("orderNumberPrefix", numberInfoBean.getPrefix());
                    mJSONObject.put("orderNumberSuffix", numberInfoBean.getSuffix());
                    mJSONObject.put("orderNumberStarting", numberInfoBean.getStart());
                    mJSONObject.put("orderNumberEnd", numberInfoBean.getEnd());
                    mJSONObject.put("orderNumberInterval", numberInfoBean.getInterval());

                    mJSONObject.put("_content", serialIndustryElement._content);
                    mJSONObject.put("isAntiWhite", serialIndustryElement.isAntiWhite ? 1 : 0);
                    mJSONObject.put("familyName", serialIndustryElement.familyName);
                    mJSONObject.put("fontBlod", serialIndustryElement.fontBlod);
                    mJSONObject.put("fontItalic", serialIndustryElement.fontItalic);
                    mJSONObject.put("fontUnderline", serialIndustryElement.fontUnderline);
                    mJSONObject.put("fontDelete", serialIndustryElement.fontDelete);
                    mJSONObject.put("textMode", serialIndustryElement.textMode);
                    mJSONObject.put("textCellSpace", serialIndustryElement.textCellSpace);
                    mJSONObject.put("textRowSpace", serialIndustryElement.textRowSpace);
                    mJSONObject.put("foreground", serialIndustryElement.foreground ? "ffffffff" : "ff000000");
                    break;
                default:
                    break;
            }
            // Each element adds exactly one object, so element order in the list survives a save
            // and reload.
            mJSONArray.add(mJSONObject);
        }
        return mJSONArray.toJSONString();
    }

    /**将json解析为元素，需要传入当前的Label对象*/
    public static List<Element> convertJson2Elements(Context mContext, Label tlabel_center, String Content) {
        // Rebuilds elements from the JSON array made by convertElements2Json, placing them in the
        // given label and scaling by its scale. The result is a CopyOnWriteArrayList in array
        // order. Entries with an unknown type are skipped. Every other entry goes through the same
        // sequence: create the element for its type, copy the shared fields, then call
        // setFontSize, init and rate.
        List<Element> mTempLis = new CopyOnWriteArrayList<Element>();

        JSONArray mJSONArray = null;
        mJSONArray = JSON.parseArray(Content);
        int size = mJSONArray.size();
        for (int i = 0; i < size; ++i) {
            JSONObject mJSONObject3 = mJSONArray.getJSONObject(i);
            int type = mJSONObject3.getInteger("type");//从json中读取element的type
            // Millimetres become pixels through a factor of 8 and the label scale. Example: a
            // stored width of 20 mm with scale 1.5 gives 20 × 8 × 1.5 = 240 px. The four values
            // are computed before the switch so every element type can use them.
            float fw = (float) mJSONObject3.getDoubleValue("width") * 1F * 8.0F * tlabel_center.scale;
            float fh = (float) mJSONObject3.getDoubleValue("height") * 1F * 8.0F * tlabel_center.scale;
            float fl = mJSONObject3.getFloatValue("left") * 1F * 8.0F * tlabel_center.scale;
            float ft = mJSONObject3.getFloatValue("top") * 1F * 8.0F * tlabel_center.scale;
            float fw_tmp;
            float fh_tmp;

            // The raw rate is kept because case 3 needs it before the shared fields are applied.
            // It is taken modulo 360 after the switch.
            int rate = mJSONObject3.getIntValue("rate");

            // element stays null only for unknown types, and those leave the loop through the
            // continue in default. The shared code after the switch therefore always has an
            // element.
            IndustryElement element = null;
            //1-文本，2-一维码，3-二维码，4-图片，5-表格，6-直线, 7-矩形, 8-LOGO, 9-时间, 15-序列号
            switch (type) {
                case 1:// 1 文本
                    String _content = mJSONObject3.getString("_content");
                    TextIndustryElement Telement = new TextIndustryElement(mContext, _content, fw, fh, tlabel_center);

                    Telement.dataSourceColIndex = mJSONObject3.getIntValue("dataSourceColIndex");
                    Telement.dataSourceColName = mJSONObject3.getString("dataSourceColName");
                    Telement.inputMode = mJSONObject3.getIntValue("datamode");
                    // familyName first goes through FontDownloader.replaceDefaulFamily, and the
                    // typeface is resolved from it further down. familyName must therefore be set
                    // before getFontByName is called.
                    Telement.familyName = FontDownloader.replaceDefaulFamily(mJSONObject3.getString("familyName"), mContext);
                    Telement.ddStep = mJSONObject3.getIntValue("ddStep");
                    Telement.fontBlod = mJSONObject3.getIntValue("fontBlod");
                    Telement.fontDelete = mJSONObject3.getIntValue("fontDelete");
                    // A missing "fontIndex" key reads as 0.0, which Threshold2Index maps to index
                    // 0 whenever the first table entry is positive.
                    Telement.fontIndex = Threshold2Index(mJSONObject3.getDoubleValue("fontIndex") );//向下转
                    Telement.fontItalic = mJSONObject3.getIntValue("fontItalic");
                    Telement.fontUnderline = mJSONObject3.getIntValue("fontUnderline");
                    Telement.isAntiWhite = mJSONObject3.getIntValue("isAntiWhite") != 0;
                    // foreground is changed only when the key is present. Older JSON without the
                    // key keeps whatever the constructor set.
                    String foreground = mJSONObject3.getString("foreground");
                    if (!TextUtils.isEmpty(foreground)) {
                        if (foreground.equals("ffffffff"))
                            Telement.foreground = (true);
                        else
                            Telement.foreground = false;
                    }
                    Telement.textCellSpace = (float) mJSONObject3.getDoubleValue("textCellSpace");
                    Telement.textMode = (mJSONObject3.getIntValue("textMode"));
                    Telement.textRowSpace = (float) mJSONObject3.getDoubleValue("textRowSpace");
                    Telement.typeface = (getFontByName(mContext, Telement.typeface, Telement.familyName));
                    Telement.textType = (mJSONObject3.getString("textType"));
                    // A missing textType is stored as "" so later code never sees null.
                    if (Telement.textType == null) Telement.textType = ("");

                    element = Telement;
                    break;
                case 2://2 一维条码
                    String _content_B1 = mJSONObject3.getString("_content");
                    Barcode1DIndustryElement One_element = new Barcode1DIndustryElement(mContext, _content_B1, fw, fh, 1, tlabel_center);

                    One_element.dataSourceColIndex = mJSONObject3.getIntValue("dataSourceColIndex");
                    One_element.dataSourceColName = mJSONObject3.getString("dataSourceColName");
                    One_element.inputMode = (mJSONObject3.getIntValue("datamode"));
                    One_element.ddStep = (mJSONObject3.getIntValue("ddStep"));
                    One_element.bformat = (mJSONObject3.getIntValue("encoding"));
                    One_element.familyName = FontDownloader.replaceDefaulFamily(mJSONObject3.getString("familyName"), mContext);
                    One_element.fontBlod = (mJSONObject3.getIntValue("fontBlod"));
                    One_element.fontDelete = (mJSONObject3.getIntValue("fontDelete"));
                    // The 1D code reads the same field set as the text element. The format comes
                    // from the "encoding" key, matching the export side.
                    One_element.fontIndex = Threshold2Index(mJSONObject3.getDoubleValue("fontIndex"));
                    One_element.fontItalic = (mJSONObject3.getIntValue("fontItalic"));
                    One_element.fontUnderline = (mJSONObject3.getIntValue("fontUnderline"));
                    One_element.left = ((float) mJSONObject3.getDoubleValue("left") * 8.0F * tlabel_center.scale);
                    One_element.textMode = (mJSONObject3.getIntValue("textMode"));
                    One_element.textPlace = (mJSONObject3.getIntValue("textPlace"));
                    One_element.typeface = (getFontByName(mContext, One_element.typeface, One_element.familyName));
                    element = One_element;
                    break;
                case 3://3 二维码
                    String _content_B2 = mJSONObject3.getString("_content");
                    Barcode2DIndustryElement element_b2d = new Barcode2DIndustryElement(mContext, _content_B2, fw, fh, tlabel_center);
                    element_b2d.familyName = FontDownloader.replaceDefaulFamily(mJSONObject3.getString("familyName"), mContext);
                    // Unlike the other types, 2D codes fall back to the app's default_font string
                    // resource when the family name is still empty after replacement.
                    if (TextUtils.isEmpty(element_b2d.familyName)) {
                        element_b2d.familyName = mContext.getString(R.string.default_font);
                    }
                    element_b2d.textPlace = (mJSONObject3.getIntValue("textPlace"));
                    element_b2d.typeface = (getFontByName(mContext, element_b2d.typeface, element_b2d.familyName));
                    element_b2d.fontIndex = Threshold2Index(mJSONObject3.getDoubleValue("fontIndex") );//向下转
                    // textMode is read only if the key exists, so a record without it keeps the
                    // constructor default instead of 0.
                    if (mJSONObject3.containsKey("textMode"))
                        element_b2d.textMode = mJSONObject3.getIntValue("textMode");

                    element_b2d.dataSourceColIndex = (mJSONObject3.getIntValue("dataSourceColIndex"));
                    element_b2d.dataSourceColName = (mJSONObject3.getString("dataSourceColName"));
                    element_b2d.inputMode = (mJSONObject3.getIntValue("datamode"));
                    element_b2d.ddStep = (mJSONObject3.getIntValue("ddStep"));
                    element_b2d.encoding = (mJSONObject3.getIntValue("encoding"));
                    element_b2d.left = (((float) mJSONObject3.getDoubleValue("left") * 1.0F * 8.0F * tlabel_center.scale));
                    element_b2d.isShowLogo = (mJSONObject3.getIntValue("isShowLogo") == 1);
                    // Encoding 6 forces a 4:1 aspect ratio along the rotation axis. Example: a
                    // horizontal code 160 px wide becomes 40 px high; when rotated, a height of
                    // 160 gives a width of 40. Rate is read from the JSON here, because the
                    // element's rate is only set after the switch.
                    if (element_b2d.encoding == 6) {//如果是长码
                        if (rate % 180 == 0) {//横向
                            element_b2d.height = element_b2d.width / 4;
                        } else {
                            element_b2d.width = element_b2d.height / 4;
                        }
                    }

                    element = element_b2d;
                    break;
                case 4://4 图片
                    Bitmap tmpBmp = BitmapUtils2.base64ToBitmap(mJSONObject3.getString("tempBitmap"));

                    // The image is built from the decoded bitmap at its stored size. grayYZ,
                    // imageUrlString and isblack are copied afterwards.
                    ImageIndustryElement image_element = new ImageIndustryElement(mContext, tmpBmp, fw, fh, tlabel_center);

                    image_element.grayYZ = (mJSONObject3.getIntValue("grayYZ"));
                    image_element.imageUrlString = (mJSONObject3.getString("imageUrlString"));
                    image_element.isblack = (mJSONObject3.getIntValue("isblack"));
                    element = image_element;
                    break;

                case 5://5 表格
                    TableIndustryElement tableElement = new TableIndustryElement(mContext, fw, fh, tlabel_center);
                    tableElement.inputMode = (mJSONObject3.getIntValue("datamode"));
                    Gson gson = new Gson();
                    String colw = mJSONObject3.getString("cellWidth");
                    // Widths may be stored without brackets. Example: "10.0,20.0" becomes
                    // "[10.0,20.0]" so that Gson can read it as a list of floats.
                    if (colw == null || !colw.startsWith("[")) {
                        colw = "[" + colw + "]";
                    }
                    tableElement.columWidths = (gson.fromJson(colw, new TypeToken<List<Float>>() {
                    }.getType()));
                    if (tableElement.columWidths != null)
                        for (int i1 = 0; i1 < tableElement.columWidths.size(); ++i1) {
                            // Each column width is converted from millimetres to pixels in place.
                            // Example: 12.5 mm at scale 2 becomes 12.5 × 8 × 2 = 200 px.
                            float d = tableElement.columWidths.get(i1) * 8.0F * tlabel_center.scale;
                            tableElement.columWidths.set(i1, d);
                        }

                    tableElement.strokeWidth = ((float) mJSONObject3.getDoubleValue("lineWidth"));
                    ArrayList<TableMergeBean> mergeList = gson.fromJson(mJSONObject3.getString("mergeArrStr"), new TypeToken<List<TableMergeBean>>() {
                    }.getType());
                    tableElement.mergeList = mergeList;
                    // Each merge range is converted from 0-based minimum and maximum values to
                    // 1-based cell pairs, and the pairs are joined as "|(x,y)". Example: xMin 0,
                    // xMax 1, yMin 2, yMax 2 gives "|(1,3)|(2,3)".
                    // TableDrawUtil.dataFormatConversion runs once per merge, at a point where
                    // rowHeights, rowcount, cellcount and the per-cell maps have not yet been
                    // read.
                    if (mergeList != null && mergeList.size() > 0)
                        for (int mi = 0; mi < tableElement.mergeList.size(); mi++) {
                            TableMergeBean mi_ = tableElement.mergeList.get(mi);
                            String mKey_origin = "";
                            for (int x = mi_.getxMin() + 1; x <= mi_.getxMax() + 1; x++) {
                                for (int y = mi_.getyMin() + 1; y <= mi_.getyMax() + 1; y++) {
                                    mKey_origin += "|(" + x + "," + y + ")";
                                }
                            }
                            TableDrawUtil.dataFormatConversion(tableElement, mKey_origin);
                        }

                    String rowh = mJSONObject3.getString("rowsHeight");
                    // Row heights use the same bracket wrapping and millimetre-to-pixel conversion
                    // as the column widths above.
                    if (rowh == null || !rowh.startsWith("[")) {
                        rowh = "[" + rowh + "]";
                    }
                    tableElement.rowHeights = (gson.fromJson(rowh, new TypeToken<List<Float>>() {
                    }.getType()));
                    if (tableElement.rowHeights != null)
                        for (int i1 = 0; i1 < tableElement.rowHeights.size(); ++i1) {
                            float d = tableElement.rowHeights.get(i1) * 8.0F * tlabel_center.scale;
                            tableElement.rowHeights.set(i1, d);
                        }

                    tableElement.rowcount = (mJSONObject3.getIntValue("rows"));
                    tableElement.cellcount = (mJSONObject3.getIntValue("cols"));

                    String saveChildStr = mJSONObject3.getString("saveChildsStr");
                    // Beans are matched to cells by position. Example: with cols = 3, bean j = 4
                    // maps to key "2,2". This needs "cols" to be greater than zero whenever beans
                    // exist, otherwise j / y throws ArithmeticException.
                    if (!TextUtils.isEmpty(saveChildStr)) {
                        java.lang.reflect.Type listType = new TypeToken<ArrayList<SaveChildsStrBean>>() {}.getType();
                        ArrayList<SaveChildsStrBean> saveChildsStrBeans = (ArrayList<SaveChildsStrBean>) gson.fromJson(saveChildStr, listType);
                        for (int j = 0; j < saveChildsStrBeans.size(); ++j) {
                            int y = tableElement.cellcount;
                            String key = (j / y + 1) + "," + ((j % y) + 1);
                            SaveChildsStrBean saveChildsStrBean = saveChildsStrBeans.get(j);
                            // Only positive numbers and non-empty strings are put into the maps,
                            // so a default value leaves the key absent. This matches the export,
                            // which writes defaults for unset cells.
                            if (saveChildsStrBean.getDdStep() > 0)
                                tableElement.textDdStep.put(key, String.valueOf(saveChildsStrBean.getDdStep()));
                            if (saveChildsStrBean.getFontBlod() > 0)
                                tableElement.textBmap.put(key, String.valueOf(saveChildsStrBean.getFontBlod()));
                            // Row spacing prefers textRowSpace and falls back to the textRow
                            // field. Example: textRowSpace 0 and textRow 2 store "2", and
                            // textRowSpace 1.5 stores "1.5". Cell spacing follows the same rule
                            // with textCellSpace and textline.
                            if (saveChildsStrBean.getTextRow() > 0 || saveChildsStrBean.getTextRowSpace() > 0)
                                tableElement.textRowmap.put(key, saveChildsStrBean.getTextRowSpace() > 0 ? saveChildsStrBean.getTextRowSpace() + "" : saveChildsStrBean.getTextRow() + "");
                            if (saveChildsStrBean.getTextline() > 0 || saveChildsStrBean.getTextCellSpace() > 0)
                                tableElement.textlinemap.put(key, saveChildsStrBean.getTextCellSpace() > 0 ? saveChildsStrBean.getTextCellSpace() + "" : saveChildsStrBean.getTextline() + "");
                            if (!TextUtils.isEmpty(saveChildsStrBean.get_content()))
                                tableElement.contentmap.put(key, saveChildsStrBean.get_content());
                            if (saveChildsStrBean.getFontItalic() > 0)
                                tableElement.textImap.put(key, String.valueOf(saveChildsStrBean.getFontItalic()));
                            if (saveChildsStrBean.getFontUnderline() > 0)
                                tableElement.textUmap.put(key, String.valueOf(saveChildsStrBean.getFontUnderline()));
                            // The stored real size is turned back into an index string, which the
                            // export reads again with Integer.valueOf.
                            if (saveChildsStrBean.getFontIndex() > 0)
                                tableElement.textsizemap.put(key, String.valueOf(Threshold2Index(saveChildsStrBean.getFontIndex())));
                            if (saveChildsStrBean.getDataSourceColIndex() > 0)
                                tableElement.textExcelColIndex.put(key, String.valueOf(saveChildsStrBean.getDataSourceColIndex()));
                            if (!TextUtils.isEmpty(saveChildsStrBean.getDataSourceColName()))
                                tableElement.textExcelSourceColName.put(key, saveChildsStrBean.getDataSourceColName());
                            if (saveChildsStrBean.getFontDelete() > 0)
                                tableElement.textDmap.put(key, String.valueOf(saveChildsStrBean.getFontDelete()));

                            // Input mode and text mode are always stored, even when they are 0.
                            // Later lookups for these keys therefore always find a value.
                            tableElement.textInputMode.put(key, String.valueOf(saveChildsStrBean.getDatamode()));
                            tableElement.textModemap.put(key, String.valueOf(saveChildsStrBean.getTextMode()));
                            // Each cell with its own family gets a typeface resolved by name into
                            // textFont. Cells without one have no entry in either map.
                            if (!TextUtils.isEmpty(saveChildsStrBean.getFamilyName())) {
                                tableElement.textFontName.put(key, saveChildsStrBean.getFamilyName());
                                Typeface def = getFontByName(mContext, tableElement.typeface, saveChildsStrBean.getFamilyName());
                                tableElement.textFont.put(key, def);
                            }
                        }
                    }
                    // The table-wide family does not come from the JSON. It is taken from
                    // PrinterPreferences.getFontUsedName, and the table typeface is resolved from
                    // that name.
                    tableElement.familyName = PrinterPreferences.getFontUsedName();
                    tableElement.typeface = (getFontByName(mContext, tableElement.typeface, tableElement.familyName));
                    element = tableElement;
                    break;

                case 6://6 直线
                    LineIndustryElement Le_ele = new LineIndustryElement(mContext, fw, fh, tlabel_center);
                    Le_ele.lineSpace = (float) mJSONObject3.getDoubleValue("lineSpace");
                    Le_ele.lineType = (mJSONObject3.getIntValue("lineType"));
                    Le_ele.lineHeight = mJSONObject3.getFloatValue("lineHeight");
                    // When lineHeight is missing or 0, it is derived from the stored millimetre
                    // height times 2, rounded with BigDecimalUtils.round to one decimal place.
                    // Example: a height of 0.25 gives 0.5.
                    if (Le_ele.lineHeight == 0F) {
                        Le_ele.lineHeight = (float) BigDecimalUtils.round(mJSONObject3.getFloatValue("height") * 2, 1);// 老数据转换
                    }
                    element = Le_ele;
                    break;
                case 7://7 矩形
                    RectIndustryElement Re_ele = new RectIndustryElement(mContext, fw, fh, tlabel_center);
                    Re_ele.fillRect = (mJSONObject3.getIntValue("fillRect"));
                    Re_ele.lineType = (mJSONObject3.getIntValue("lineType"));
                    Re_ele.lineStrokeWidth = ((float) mJSONObject3.getDoubleValue("lineWidth"));
                    // These three rectangle keys are optional. Without them the element keeps its
                    // constructor values.
                    if (mJSONObject3.containsKey("rectRound")) {
                        Re_ele.rectRound = (float) mJSONObject3.getDoubleValue("rectRound");
                    }
                    if (mJSONObject3.containsKey("lineStyle")) {
                        Re_ele.lineStyle = mJSONObject3.getIntValue("lineStyle");
                    }
                    if (mJSONObject3.containsKey("numberEdges")) {
                        Re_ele.numberEdges = mJSONObject3.getIntValue("numberEdges");
                    }
                    element = Re_ele;
                    break;
                case 8://8 LOGO
                    Bitmap tmpBmp2 = BitmapUtils2.base64ToBitmap(mJSONObject3.getString("tempBitmap"));
                    fh_tmp = fh;
                    fw_tmp = fw;
                    // The LOGO constructor takes no size, so the stored width and height are
                    // assigned after construction and replace whatever the constructor set.
                    LogoIndustryElement l_ele = new LogoIndustryElement(mContext, tmpBmp2, tlabel_center);
                    element = l_ele;
                    l_ele.height = fh_tmp;
                    l_ele.width = fw_tmp;
                    l_ele.imageUrlString = (mJSONObject3.getString("imageUrlString"));
                    // Reads isblack from the "isAntiWhite" key, matching how the export writes it.
                    l_ele.isblack = (mJSONObject3.getIntValue("isAntiWhite"));
                    break;
                case 9://9 时间
                    String _contentTime = mJSONObject3.getString("_content");
                    // Time elements take their format codes as ints and their deviations and
                    // prefix as strings. height is assigned fh again after construction.
                    TimeIndustryElement te_element = new TimeIndustryElement(mContext, _contentTime, fw, fh, tlabel_center);
                    te_element.date_format = (mJSONObject3.getIntValue("date_format"));
                    te_element.datedeviation = (mJSONObject3.getString("datedeviation"));
                    te_element.familyName = FontDownloader.replaceDefaulFamily(mJSONObject3.getString("familyName"), mContext);
                    te_element.typeface = (getFontByName(mContext, te_element.typeface, te_element.familyName));
                    te_element.fontBlod = (mJSONObject3.getIntValue("fontBlod"));
                    te_element.fontDelete = (mJSONObject3.getIntValue("fontDelete"));
                    te_element.fontIndex = Threshold2Index(mJSONObject3.getDoubleValue("fontIndex"));;
                    te_element.fontItalic = (mJSONObject3.getIntValue("fontItalic"));
                    te_element.fontUnderline = (mJSONObject3.getIntValue("fontUnderline"));
                    te_element.height = (fh);
                    te_element.textMode = (mJSONObject3.getIntValue("textMode"));
                    te_element.time_format = (mJSONObject3.getIntValue("time_format"));
                    te_element.timedeviation = (mJSONObject3.getString("timedeviation"));
                    te_element.timePrefix = (mJSONObject3.getString("timePrefix"));
                    element = te_element;
                    break;
                case 15://15 序列号
                    String _contentSerial = mJSONObject3.getString("_content");
                    NumberInfoBean numberInfoBean = new NumberInfoBean();
                    // The number settings are rebuilt before construction because
                    // SerialIndustryElement receives numberInfoBean together with the height. The
                    // constructor is given no width.
                    NumberStyleBean numberStyleBean = NumberStyleBean.getNumberStyleBeanByStyle(mJSONObject3.getString("orderNumberStyle"));
                    numberInfoBean.setNumberStyleBean(numberStyleBean);
                    numberInfoBean.setPrefix(mJSONObject3.getString("orderNumberPrefix"));
                    numberInfoBean.setSuffix(mJSONObject3.getString("orderNumberSuffix"));
                    numberInfoBean.setStart(mJSONObject3.getString("orderNumberStarting"));
                    numberInfoBean.setEnd(mJSONObject3.getString("orderNumberEnd"));
                    numberInfoBean.setInterval(mJSONObject3.getIntValue("orderNumberInterval"));

                    SerialIndustryElement serialIndustryElement = new SerialIndustryElement(mContext, _contentSerial, tlabel_center, fh, numberInfoBean);
                    serialIndustryElement.familyName = FontDownloader.replaceDefaulFamily(mJSONObject3.getString("familyName"), mContext);
                    serialIndustryElement.fontBlod = (mJSONObject3.getIntValue("fontBlod"));
                    serialIndustryElement.fontDelete = (mJSONObject3.getIntValue("fontDelete"));
                    serialIndustryElement.fontIndex = Threshold2Index(mJSONObject3.getDoubleValue("fontIndex"));
                    serialIndustryElement.fontItalic = (mJSONObject3.getIntValue("fontItalic"));
                    serialIndustryElement.fontUnderline = (mJSONObject3.getIntValue("fontUnderline"));
                    serialIndustryElement.isAntiWhite = (mJSONObject3.getIntValue("isAntiWhite") != 0);
                    String foreground_1 = mJSONObject3.getString("foreground");
                    if (!TextUtils.isEmpty(foreground_1)) {
                        if (foreground_1.equals("ffffffff"))
                            serialIndustryElement.foreground = (true);
                        else
                            serialIndustryElement.foreground = false;
                    }
                    serialIndustryElement.textCellSpace = (float) mJSONObject3.getDoubleValue("textCellSpace");
                    serialIndustryElement.textMode = (mJSONObject3.getIntValue("textMode"));
                    serialIndustryElement.textRowSpace = (float) mJSONObject3.getDoubleValue("textRowSpace");
                    serialIndustryElement.typeface = (getFontByName(mContext, serialIndustryElement.typeface, serialIndustryElement.familyName));

                    element = serialIndustryElement;
                    break;
                default:
                    continue;
            }
            // The shared fields are applied to every element type. left and top replace any value
            // set inside the switch.
            element.orientation = mJSONObject3.getIntValue("orientation");
            element.isLock = mJSONObject3.getIntValue("isLock");

            element.left = (fl);
            element.top = (ft);
            // Java's % keeps the sign, so a rate of 450 becomes 90 and -90 stays -90.
            element.rate = (rate % 360);
            element.isMirror = mJSONObject3.getIntValue("hasElementMirror");// 元素镜像
            element.scale = (tlabel_center.scale);

            // setFontSize and init run only after every field, including scale, has been set. The
            // rate call then applies the stored rotation to the initialised element.
            element.setFontSize();
            element.init();
            element.rate(element.rate); //在init后 在此rate一次

            mTempLis.add(element);
        }

        return mTempLis;
    }

    /**
     * Copies the data-source column index, column name and row index of a text, 1D code or 2D code
     * element into its JSON object.
     */
    private static void setJsonExcelByElement(JSONObject mJSONObject, Element Telement) {
        mJSONObject.put("dataSourceColIndex", Telement.dataSourceColIndex);
        mJSONObject.put("dataSourceColName", Telement.dataSourceColName);
        mJSONObject.put("dataSourceRowIndex", Telement.dataSourceRowIndex);
    }


    /**
     * Builds a Label from a template record. It starts from an empty name and a 100×100 size,
     * parses the elements through UtilYY.convertJson2Elements, and then overwrites the size and
     * print settings. A width or height text that is not a number becomes 0.
     */
    public static Label getLabel(TemplateGet.DataBean item, Context context) {
        Label label = new Label("", 100, 100);
        label.LabelId = item.getTemplate_id();
        label.LabelName = item.getTemplate_name();
        List<Element> elements = UtilYY.convertJson2Elements(context, label, item.getContent(), 0);
        label.elements = elements;
        label.backGroundImageUrl = !TextUtils.isEmpty(item.getBackground_image()) ? item.getBackground_image() : "";
        label.preview_image = item.getPreview_image();
        String tw = item.getWidth();
        try {
            label.Width = Float.valueOf(tw);
        } catch (NumberFormatException e) {
            label.Width = 0.0F;
        }
        String th = item.getHeight();
        try {
            label.Height = Float.valueOf(th);
        } catch (NumberFormatException e) {
            label.Height = 0.0F;
        }
        String print_direction = item.getPrint_direction();
        // A missing or non-integer print direction defaults to 0, and paper type likewise defaults
        // to 2.
        if (TextUtils.isEmpty(print_direction) || !StringUtils2.isInteger(print_direction)) {
            label.printInfo.PrintDirect = 0;
        } else {
            label.printInfo.PrintDirect = Integer.valueOf(print_direction);
        }
        String paper_type = item.getPaper_type();
        if (TextUtils.isEmpty(paper_type) || !StringUtils2.isInteger(paper_type)) {
            label.printInfo.PageType = 2;
        } else {
            label.printInfo.PageType = Integer.valueOf(paper_type);
        }

        String adaptive_model = item.getAdaptationModel();// 单个适配机型
        // The single adaptation model seeds arrayModel only when the record has no array. Example:
        // a model of "5" with an empty array gives {5}. Non-integer text becomes 0. Note that this
        // writes back into the passed item.
        if (TextUtils.isEmpty(adaptive_model) || !StringUtils2.isInteger(adaptive_model)) {
            adaptive_model = "0";
        }
        if (item.getArrayModel() == null || item.getArrayModel().length <= 0)
            item.setArrayModel(new int[]{Integer.valueOf(adaptive_model)});
        label.printInfo.arrayModel = (item.getArrayModel());// 多种机型
        label.printInfo.series = (item.getSeries());// 系列
        label.offsetX = item.getOffset_x();
        label.offsetY = item.getOffset_y();
        // Unlike the fields above, density and speed are checked with isInteger only, which also
        // accepts a decimal such as "8.0"; that falls back to the default as well.
        label.printInfo.PrintDestiny = !StringUtils2.isInteger(item.getPrint_concentration()) || item.getPrint_concentration().contains(".") ? 6 : Integer.valueOf(item.getPrint_concentration());
        label.printInfo.PrintSpeed = !StringUtils2.isInteger(item.getPrint_speed()) || item.getPrint_speed().contains(".") ? 3 : Integer.valueOf(item.getPrint_speed());
        label.fixedLength = item.getFixedLength();
        label.alignment = item.getAlignment();
        label.printInfo.blankArea = item.getBlankArea();
        label.updateTime = (item.getUpdateTime());
        return label;
    }

    /**
     * Copies a stored template model into a DataBean so that getLabel can rebuild a Label from it.
     * Numeric fields are turned into strings, and getLabel parses them again. Example: a width of
     * 40.0f becomes "40.0" and reads back as 40.0, and a print speed of 3 becomes "3", which
     * passes isInteger. The bean is marked as local.
     */
    public static TemplateGet.DataBean getDataBean(LabelTemplateModel item) {
        TemplateGet.DataBean db = new TemplateGet.DataBean();
        db.setTemplate_id(item.getLid());
        db.setContent(item.getContent());
        db.setTemplate_name(item.getTemplate_name());
        db.setBackground_image(item.getBackground_image());
        db.setWidth(String.valueOf(item.getWidth()));
        db.setHeight(String.valueOf(item.getHeight()));
        db.setOffset_x(item.offsetX);
        db.setOffset_y(item.offsetY);
        db.setPreview_image(item.getPreview_image());
        db.setPrint_direction(item.getPrint_direction());
        db.setPrint_speed(String.valueOf(item.getPrintSpeed()));
        db.setPrint_concentration(String.valueOf(item.getPrintDestiny()));
        db.setPaper_type(String.valueOf(item.getPaper_type()));
        db.setTailDirection(String.valueOf(item.getTailDirection()));
        db.setTailLength(String.valueOf(item.getTailLength()));
        db.setCableLabel(item.getCableLabel());
        db.setAdaptationModel(String.valueOf(item.getAdaptation_model()));
        db.setLocal(true);
        db.setBase64(item.getBase64());
        db.setArrayModel(item.getArrayModel());
        db.setSeries(item.series);
        db.setMirrorLabelType(item.getMirrorLabelType());
        db.setRfidMode(item.getRfidMode());
        db.setRfidDataMode(item.getRfidDataMode());
        db.setRfidContent(item.getRfidContent());
        db.setRfidDataStep(item.getRfidDataStep());
        db.setRfidDataSourceColName(item.getRfidDataSourceColName());
        db.settExcelState(item.gettExcelState());
        db.settExcelName(item.gettExcelName());
        db.settExcelContent(item.gettExcelContent());
        db.setRfidDataSourceColIndex(item.getRfidDataSourceColIndex());
        db.setAlignment(item.alignment);
        db.setBlankArea(item.blankArea);
        db.setFixedLength(item.fixedLength);
        db.setUpdateTime(item.updateTime);
        return db;
    }

    /**
     * Builds the template model on a new thread and writes it to TemplateCache. saveLocation 0 and
     * 3 save a template. 1 and any other unlisted value call deleteOldestTemplateHistory(30) and
     * then save to history. 2 calls deleteOldestTemplateHistory(30) and then saves a template.
     */
    public static void saveLabel(String base64, Label label, String perDataColName, int saveLocation, Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getLabelModel runs on the worker thread. It writes label.updateTime, and through
                // convertElements2Json it can also change a table element's inputMode.
                LabelTemplateModel lbMo = getLabelModel(label, base64, perDataColName);
                long result = 0;
                if (saveLocation == 0) { //保存模板
                    boolean b = TemplateCache.saveTemplate(new Gson().toJson(lbMo), lbMo.lid);
                    if (b) result = 1;
                } else if (saveLocation == 1) {//保存历史
                    TemplateCache.deleteOldestTemplateHistory(30);
                    boolean b = TemplateCache.saveTemplateHistory(new Gson().toJson(lbMo), lbMo.lid);
                    if (b) result = 1;
                } else if (saveLocation == 2) {//清理历史后保存模板
                    TemplateCache.deleteOldestTemplateHistory(30);
                    boolean b = TemplateCache.saveTemplate(new Gson().toJson(lbMo), lbMo.lid);
                    if (b) result = 1;
                }else if (saveLocation == 3) {//保存模板
                    boolean b = TemplateCache.saveTemplate(new Gson().toJson(lbMo), lbMo.lid);
                    if (b) result = 1;
                }
                else {//保存历史
                    TemplateCache.deleteOldestTemplateHistory(30);
                    boolean b = TemplateCache.saveTemplateHistory(new Gson().toJson(lbMo), lbMo.lid);
                    if (b) result = 1;
                }

                // The result is posted with what = 1 and arg1 = 1 on success or 0 on failure. With
                // a null handler, the outcome is discarded.
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = (int) result;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Stamps label.updateTime with the current local time in "yyyy-MM-dd HH:mm:ss" format and
     * copies the label into a new model. The element list is serialized through
     * convertElements2Json.
     */
    public static LabelTemplateModel getLabelModel(Label label, String base64, String perDataColName) {
        LabelTemplateModel model = new LabelTemplateModel();
        label.updateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        model.updateTime = label.updateTime;
        model.lid = label.LabelId;
        model.template_name = label.LabelName;
        model.content = convertElements2Json(label.elements);

        model.background_image = label.backGroundImageUrl;
        model.width = label.Width;
        model.height = label.Height;
        model.offsetX = (label.offsetX);
        model.offsetY = (label.offsetY);
        model.base64 = base64;
        model.preview_image = label.preview_image;
        int direct = label.printInfo.PrintDirect;
        // Directions above 5 are treated as degrees: 90 is stored as "1" and 270 as "3". Values 0
        // to 5 are stored unchanged, and getLabel reads the string back as an integer.
        model.print_direction = direct > 5 ? String.valueOf(direct / 90) : String.valueOf(direct);// 大于5时按角度换算
        model.paper_type = label.printInfo.PageType;
        model.arrayModel = label.printInfo.arrayModel;
        model.series = label.printInfo.series;
        model.cableLabel = label.isCableLabelInt;
        model.tailDirection = label.tailDirectionInt;
        model.tailLength = label.tailLengthDouble;
        model.printDestiny = label.printInfo.PrintDestiny;
        model.printSpeed = label.printInfo.PrintSpeed;
        model.mirrorLabelType = label.mirrorLabelType;
        model.rfidMode = label.rfidMode;
        model.rfidDataMode = label.rfidDataMode;
        model.rfidDataStep = label.rfidDataStep;
        model.rfidContent = label.rfidContent;
        model.rfidDataSourceColIndex = label.rfidDataSourceColIndex;
        model.rfidDataSourceColName = perDataColName;
        // Spreadsheet data comes from the static DrawArea.labelView, not from the label argument.
        // When that view or its data source is absent or empty, the model's spreadsheet fields
        // keep their defaults.
        if (DrawArea.labelView != null
                && DrawArea.labelView.getLabel().excelDataSource != null
                && DrawArea.labelView.getLabel().excelDataSource.size() > 0) {
            model.tExcelState = 1;
            model.tExcelContent = new Gson().toJson(DrawArea.labelView.getLabel().excelDataSource);
            model.tExcelName = DrawArea.labelView.excelFileName;
        }
        model.fixedLength = (label.fixedLength);
        model.alignment = (label.alignment);
        model.blankArea = (label.printInfo.blankArea);

        // The model is stamped with PrinterHelper.TEMPLATE_VERSION and with the label's consumable
        // and top/bottom blank settings.
        model.templateVersion = PrinterHelper.TEMPLATE_VERSION;
        model.consumableIdentification = (label.consumableIdentification);// 耗材标识
        model.upDownBlank = (label.upDownBlank);// 上下留白
        return model;
    }

    /**空白宽度*/
    public static float getBlankAreaF(int index) {
        // Maps a blank-area option to the width added on each side: 0 gives 0, 1 gives 4, 2 gives
        // 10, and any other value, including a negative one, gives 20.
        if (index == 0) {
            return 0;
        } else if (index == 1) {
            return 4;
        } else if (index == 2) {
            return 10;
        }
        return 20;
    }

    /**模式为1时直接返回原长度，否则去除两侧留白并按主题换算*/
    public static float getViewLength(float fOriginWidth, float viewH, int leftOrRight, int mode) {
        // Removes the blank area from both sides, applies the theme scaling, then adds 2. Example:
        // width 50 with option 1 gives 50 − 8 = 42, and 44 outside the YY theme. Under the YY
        // theme with viewH 8 it gives 42 × 9/6 = 63, then 63 × 48/54 = 56, then 58. A viewH of
        // exactly 9 skips scaling.
        if (mode == 1) {//是镜像标签
            return fOriginWidth;
        }
        float allBlankArea = getBlankAreaF(leftOrRight);
        float fNewWidth = fOriginWidth - allBlankArea * 2;

        if (PrinterPreferences.getTheme() == R.style.YYTheme) {
            if (viewH < 9.0F) {
                fNewWidth = fNewWidth * 9.0F / 6.0F ;
                fNewWidth = fNewWidth * 48.0F / 54.0F;
            } else if (viewH > 9) {
                fNewWidth = fNewWidth * 7.0F / 9.0F;
            }
        }
        return fNewWidth + 2.0F;
    }

    /**模式为1时直接返回原长度，否则按主题换算并加上两侧留白*/
    public static float getDisplayLength(float fOriginWidth, float viewH, int blankArea, int mode) {
        if (mode == 1) {//是镜像标签
            return fOriginWidth;
        }
        // Undoes getViewLength: subtract 2, apply the reverse theme scaling, then add both blank
        // areas. Example under the YY theme with viewH 8 and option 1: 58 − 2 = 56, then 56 × 6/9
        // ≈ 37.33, then 37.33 / 48 × 54 = 42, then 42 + 8 = 50. With viewH 12: 44 gives 42 × 9/7 =
        // 54, then 62.
        float tmpWidth = fOriginWidth - 2.0F;
        if (PrinterPreferences.getTheme() == R.style.YYTheme) {

            if (viewH < 9.0f) {
                tmpWidth = tmpWidth * 6.0F / 9.0F;
                tmpWidth = tmpWidth / 48.F * 54.F;

            } else if (viewH > 9) {
                tmpWidth = tmpWidth * 9.0F / 7.0F;
            }
        }
        float allBlankArea = getBlankAreaF(blankArea);
        tmpWidth = tmpWidth + allBlankArea * 2;

        return tmpWidth;
    }

    /**传入字体名称 返回该字体*/
    public static Typeface getFontByName(Context mContext, Typeface None, String familyName) {
        // The context and the passed typeface are ignored, and the result depends only on
        // familyName through FontDownloader.createTypeface. Callers pass an element's current
        // typeface but overwrite it with the returned one.
        return FontDownloader.createTypeface(familyName);
    }

}
