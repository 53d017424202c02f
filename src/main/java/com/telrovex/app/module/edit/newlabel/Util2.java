/*
 * Turns a label JSON document into a Label with its header values, print settings and a list of
 * element objects, ready for the editor. convertJson2Label reads "header", then "printinfo", then
 * walks "elements". It picks one element subclass per integer type code, copies that type's
 * fields, finalises the element and appends it to label.elements in array order. A background path
 * ending in .png or .jpg is replaced by the file's Base64 text through getImageStr, and text-like
 * elements get a typeface through getFontByName. A JSONException ends parsing early, but the
 * partly filled label is still returned.
 */
package com.telrovex.app.module.edit.newlabel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.view.stv.core.Barcode1DIndustryElement;
import com.telrovex.app.view.stv.core.Barcode2DIndustryElement;
import com.telrovex.app.view.stv.core.ImageIndustryElement;
import com.telrovex.app.view.stv.core.IndustryElement;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv.core.LineIndustryElement;
import com.telrovex.app.view.stv.core.LogoIndustryElement;
import com.telrovex.app.view.stv.core.RectIndustryElement;
import com.telrovex.app.view.stv.core.TableIndustryElement;
import com.telrovex.app.view.stv.core.TextIndustryElement;
import com.telrovex.app.view.stv.core.TimeIndustryElement;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Util2 {

    /**
     * Returns null when the string is not a JSON object or the header fails before the Label is
     * built. Otherwise it returns the label holding every element read before any JSONException.
     * screenRateValue is not read here; each element's own "rate" field is used instead.
     */
    public static Label convertJson2Label(Context context, String labelJsonStr, float screenRateValue) {
        JSONObject rootJson = null;
        Label label=null;
        try {
            rootJson = new JSONObject(labelJsonStr);

            /**
             * label header部分
             */
            JSONObject headerJson=rootJson.getJSONObject("header");
            String LabelName=headerJson.getString("LabelName");
            // Width and Height come in as doubles and are truncated toward zero, so 50.8 becomes
            // 50 before it reaches the Label constructor.
            int width=(int)headerJson.getDouble("Width");
            int height=(int)headerJson.getDouble("Height");
            label=new Label(LabelName,width,height);
            label.LabelId=headerJson.getString("LabelId");
            // getString throws when the key is absent, so the header must carry backGroundImageUrl
            // even when it is empty. Empty text skips the image check and is stored as is.
            String backGroundImageUrl=headerJson.getString("backGroundImageUrl");
            // The extension check ignores case, so "bg.PNG" is converted but "bg.jpeg" is kept as
            // a path.
            if(!TextUtils.isEmpty(backGroundImageUrl)
                    && (backGroundImageUrl.toLowerCase().endsWith(".png")
                    ||backGroundImageUrl.toLowerCase().endsWith(".jpg"))){
                // The path is replaced by the file's bytes as Base64 text, or by "" if the file
                // cannot be read, so backGroundImageUrl holds either data or a non-image path.
                backGroundImageUrl=getImageStr(backGroundImageUrl);
            }
            label.backGroundImageUrl=backGroundImageUrl;
            label.topMargin=(float)headerJson.getDouble("topMargin");
            label.scale=(float)headerJson.getDouble("scale");
            label.leftMargin=(float)headerJson.getDouble("leftMargin");
            label.isLock=headerJson.getInt("isLock");
            // Derived only from scale and the integer height; for example scale 1.0 and height 40
            // give 1.0 * 8 * 38 = 304.
            label.dpih= label.scale * 8 * (height-2);

            /**
             * printInfo部分
             */
            JSONObject infoJson=(JSONObject)rootJson.get("printinfo");
            label.printInfo.PrintDestiny=infoJson.getInt("PrintDestiny");
            label.printInfo.PrintSpeed=infoJson.getInt("PrintSpeed");
            label.printInfo.printCopies=infoJson.getInt("printCopies");
            label.printInfo.PrintQuantity=infoJson.getInt("PrintQuantity");
            label.printInfo.PageType=infoJson.getInt("PageType");
            label.printInfo.PrintDirect=infoJson.getInt("PrintDirect");

            /**
             * elements部分
             */
            JSONArray elementArray=rootJson.getJSONArray("elements");
            int elementLength=elementArray.length();
            for(int i=0;i<elementLength;i++){
                // Each entry must be an object. A non-object entry throws ClassCastException out
                // of the method rather than being skipped.
                JSONObject element=(JSONObject)elementArray.get(i);
                int type = element.getInt("type");
                // w and h are the sizes handed to each constructor. Some branches below overwrite
                // width and height after construction.
                float w = (float) element.getDouble("width") * 1.0f;
                float h =  (float)element.getDouble("height") * 1.0f;
                // Every element type must carry "_content", including lines, rectangles and images
                // that never use it. A missing key throws and stops the loop, so later elements
                // are lost.
                String content = element.getString("_content");
                IndustryElement view = null;
                switch (type) {
                    case 1: // text
                        view = new TextIndustryElement(context, content, w, h, label);
                        view.textCellSpace=(float)element.getDouble("textCellSpace");
                        view.dataSourceColIndex=element.getInt("dataSourceColIndex");
                        view.dataSourceColName=element.getString("dataSourceColName");
                        ((TextIndustryElement)view).textMode=element.getInt("textMode");
                        view.top=(float)element.getDouble("top")*1.0f;
                        view.left=(float)element.getDouble("left")*1.0f;
                        ((TextIndustryElement)view).autoBreak=element.getInt("autoBreak");
                        ((TextIndustryElement)view).textRowMode=element.getInt("textRowMode");
                        ((TextIndustryElement)view).textRowSpace=(float)element.getDouble("textRowSpace");
                        view.fontBlod=element.getInt("fontBlod");
                        view.fontIndex=element.getInt("fontIndex");
                        view.fontItalic=element.getInt("fontItalic"); //斜体
                        view.fontDelete=element.getInt("fontDelete"); //删除线
                        // getInt truncates the stored number, so a width of 30.6 is passed to the
                        // constructor as 30.6 but kept here as 30.0. The same happens for height
                        // on the next line.
                        view.width=(float)element.getInt("width")*1.0f;
                        view.height=(float)element.getInt("height")*1.0f;
                        view.isPrinter=element.getInt("isPrinter");
                        ((TextIndustryElement)view).ddStep=element.getInt("ddStep");
                        view.rate=element.getInt("rate");
                        view.familyName=element.getString("familyName");//字体库
                        // The typeface is resolved from familyName right after reading it, so
                        // familyName must be set first.
                        view.typeface=getFontByName(context, view.familyName);
                        view.isPrinter=element.getInt("isPrinter");
                        view.inputMode=element.getInt("inputMode"); //输入方式
                        view.textMode=element.getInt("textMode");

                        break;
                    case 3: // 2D barcode
                        view = new Barcode2DIndustryElement(context, content, w, h, label);
                        view.top=(float)element.getDouble("top")*1.0f;
                        view.left=(float)element.getDouble("left")*1.0f;
                        view.dataSourceColIndex=element.getInt("dataSourceColIndex");
                        view.dataSourceColName=element.getString("dataSourceColName");
                        view.isPrinter=element.getInt("isPrinter");
                        ((Barcode2DIndustryElement)view).ddStep=element.getInt("ddStep");
                        view.rate=element.getInt("rate");
                        view.isPrinter=element.getInt("isPrinter");
                        view.inputMode=element.getInt("inputMode"); //输入方式
                        ((Barcode2DIndustryElement)view).barcodeType=element.getInt("barcodeType");
                        ((Barcode2DIndustryElement)view).encoding=element.getInt("encoding");
                        ((Barcode2DIndustryElement)view).errorCorrectionLevel=element.getInt("errorCorrectionLevel");
                        ((Barcode2DIndustryElement)view).datamode=element.getInt("datamode");

                        break;
                    case 2: // 1D barcode
                        // Unlike the other barcode type, top and left are copied without the no-op
                        // multiply. The resulting values are the same.
                        view = new Barcode1DIndustryElement(context, content, w, h, 1, label);
                        view.top=(float)element.getDouble("top");
                        view.left=(float)element.getDouble("left");
                        view.textCellSpace=(float)element.getDouble("textCellSpace");
                        view.dataSourceColIndex=element.getInt("dataSourceColIndex");
                        view.dataSourceColName=element.getString("dataSourceColName");
                        view.fontBlod=element.getInt("fontBlod");
                        view.fontIndex=element.getInt("fontIndex");
                        view.fontItalic=element.getInt("fontItalic"); //斜体
                        view.fontUnderline=element.getInt("fontUnderline"); //下划
                        view.fontDelete=element.getInt("fontDelete"); //删除线
                        view.isPrinter=element.getInt("isPrinter");
                        ((Barcode1DIndustryElement)view).ddStep=element.getInt("ddStep");
                        view.rate=element.getInt("rate");
                        view.familyName=element.getString("familyName");//字体库
                        view.typeface=getFontByName(context, view.familyName);
                        view.isPrinter=element.getInt("isPrinter");
                        view.inputMode=element.getInt("inputMode"); //输入方式
                        ((Barcode1DIndustryElement)view).bformat=element.getInt("bformat");
                        ((Barcode1DIndustryElement)view).textPlace=element.getInt("textPlace");
                        ((Barcode1DIndustryElement)view).textMode=element.getInt("textMode");


                        break;
                    case 4: // image
                        // The bitmap is decoded from the embedded Base64 "tempBitmap".
                        // imageUrlString is stored separately and not used to load pixels here.
                        String tempBitmap=element.getString("tempBitmap");
                        Bitmap bitmap= BitmapUtils2.base64ToBitmap(tempBitmap);
                        view = new ImageIndustryElement(context, bitmap, w, h, label);
                        view.top=(float)element.getDouble("top")*1.0f;
                        view.left=(float)element.getDouble("left")*1.0f;
                        view.isPrinter=element.getInt("isPrinter");
                        view.rate=element.getInt("rate");
                        view.imageUrlString=element.getString("imageUrlString");
                        // Both values are read as text and parsed, so they must be integers in
                        // number or string form. Any other text throws NumberFormatException,
                        // which the JSONException handler does not catch.
                        view.isblack=Integer.parseInt(element.getString("isblack")); //反色
                        view.grayYZ= Integer.parseInt(element.getString("grayYZ")); //灰度

                        break;
                    case 6: // line
                        view = new LineIndustryElement(context, w, h, label);
                        view.top=(float)element.getDouble("top")*1.0f;
                        view.left=(float)element.getDouble("left")*1.0f;
                        view.isPrinter=element.getInt("isPrinter");
                        view.rate=element.getInt("rate");
                        ((LineIndustryElement)view).lineSpace=(float)element.getDouble("lineSpace");
                        ((LineIndustryElement)view).lineType=element.getInt("lineType");

                        break;
                    case 7: // rectangle
                        view = new RectIndustryElement(context, w, h, label);
                        view.top=(float)element.getDouble("top")*1.0f;
                        view.left=(float)element.getDouble("left")*1.0f;
                        view.isPrinter=element.getInt("isPrinter");
                        view.rate=element.getInt("rate");
                        ((RectIndustryElement)view).rectRound=(float)element.getDouble("rectRound");
                        ((RectIndustryElement)view).lineType=element.getInt("lineType");
                        ((RectIndustryElement)view).lineStrokeWidth=(float)element.getDouble("lineStrokeWidth");
                        ((RectIndustryElement)view).fillRect=element.getInt("fillRect");

                        break;
                    case 8: // logo
                        String tempBitmaps=element.getString("tempBitmap");
                        Bitmap bitmaps= BitmapUtils2.base64ToBitmap(tempBitmaps);
                        // The logo constructor takes no size, so the JSON width and height are
                        // assigned directly afterwards.
                        view = new LogoIndustryElement(context, bitmaps, label);
                        view.top=(float)element.getDouble("top")*1.0f;
                        view.left=(float)element.getDouble("left")*1.0f;
                        view.width=w;
                        view.height=h;
                        view.isPrinter=element.getInt("isPrinter");
                        view.rate=element.getInt("rate");
                        view.imageUrlString=element.getString("imageUrlString");
                        break;
                    case 5: // table
                        view=new TableIndustryElement(context, w, h, label);
                        view.top=(float)element.getDouble("top")*1.0f;
                        view.left=(float)element.getDouble("left")*1.0f;
                        view.isPrinter=element.getInt("isPrinter");
                        view.rate=element.getInt("rate");
                        ((TableIndustryElement)view).strokeWidth=(float)element.getDouble("strokeWidth");
                        ((TableIndustryElement)view).cellcount=element.getInt("cellcount");
                        ((TableIndustryElement)view).rowcount=element.getInt("rowcount");
                        ((TableIndustryElement)view).rowcount=element.getInt("rowcount");
                        ((TableIndustryElement)view).textMode=element.getInt("textMode");
                        ((TableIndustryElement)view).fontBlod=element.getInt("fontBlod");
                        ((TableIndustryElement)view).fontItalic=element.getInt("fontItalic");
                        ((TableIndustryElement)view).fontDelete=element.getInt("fontDelete");
                        ((TableIndustryElement)view).fontUnderline=element.getInt("fontUnderline");


                        // rowHeights and columWidths hold JSON arrays encoded inside string
                        // fields, so they are read with getString and parsed again with Gson.
                        String height1 = element.getString("rowHeights");
                        String width1 = element.getString("columWidths");
                        // Any failure inside this block is printed and the table keeps only the
                        // fields assigned before the failing line. The element is still added to
                        // the label.
                        try {

                            Gson gson=new Gson();
                            ((TableIndustryElement)view).rowHeights=gson.fromJson(height1, new TypeToken<List<Float>>() {}.getType());
                            ((TableIndustryElement)view).columWidths=gson.fromJson(width1, new TypeToken<List<Float>>() {}.getType());

                            ((TableIndustryElement)view).contentmap=gson.fromJson(element.getString("contentmap"),new TypeToken<ArrayMap<String,String>>(){}.getType());
                            ((TableIndustryElement)view).rowmap=gson.fromJson(element.getString("rowmap"),new TypeToken<ArrayMap<String,String>>(){}.getType());
                            ((TableIndustryElement)view).colummap=gson.fromJson(element.getString("colummap"),new TypeToken<ArrayMap<String,String>>(){}.getType());
                            ((TableIndustryElement)view).textsizemap=gson.fromJson(element.getString("textsizemap"),new TypeToken<ArrayMap<String,String>>(){}.getType());
                            ((TableIndustryElement)view).textDdStep=gson.fromJson(element.getString("textDdStep"),new TypeToken<ArrayMap<String,String>>(){}.getType());
                            ((TableIndustryElement)view).textRowmap=gson.fromJson(element.getString("textRowmap"),new TypeToken<ArrayMap<String,String>>(){}.getType());
                            ((TableIndustryElement)view).textlinemap=gson.fromJson(element.getString("textlinemap"),new TypeToken<ArrayMap<String,String>>(){}.getType());
                            ((TableIndustryElement)view).textModemap=gson.fromJson(element.getString("textModemap"),new TypeToken<ArrayMap<String,String>>(){}.getType());
                            ((TableIndustryElement)view).textBmap=gson.fromJson(element.getString("textBmap"),new TypeToken<ArrayMap<String,String>>(){}.getType());
                            ((TableIndustryElement)view).textImap=gson.fromJson(element.getString("textImap"),new TypeToken<ArrayMap<String,String>>(){}.getType());
                            ((TableIndustryElement)view).textUmap=gson.fromJson(element.getString("textUmap"),new TypeToken<ArrayMap<String,String>>(){}.getType());
                            ((TableIndustryElement)view).textDmap=gson.fromJson(element.getString("textDmap"),new TypeToken<ArrayMap<String,String>>(){}.getType());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        for (int index = 0 ; index < ((TableIndustryElement)view).rowHeights.size() ; index++ ) {
                            String s = "----------height:" + ((TableIndustryElement)view).rowHeights.get(index);
                        }
                        for (int index = 0 ; index < ((TableIndustryElement)view).columWidths.size() ; index++ ) {
                            String s = "----------width:" + ((TableIndustryElement)view).columWidths.get(index);
                        }
                        break;
                    case 9: // time
                        view =  new TimeIndustryElement(context, content, w, h, label);
                        view.dataSourceColIndex=element.getInt("dataSourceColIndex");
                        view.dataSourceColName=element.getString("dataSourceColName");
                        view.top=(float)element.getDouble("top")*1.0f;
                        view.left=(float)element.getDouble("left")*1.0f;
                        ((TimeIndustryElement)view).autoBreak=element.getInt("autoBreak");
                        ((TimeIndustryElement)view).textRowMode=element.getInt("textRowMode");
                        ((TimeIndustryElement)view).textRowSpace=(float)element.getDouble("textRowSpace");
                        view.fontBlod=element.getInt("fontBlod");
                        view.fontIndex=element.getInt("fontIndex");
                        view.fontItalic=element.getInt("fontItalic"); //斜体
                        view.fontDelete=element.getInt("fontDelete"); //删除线
                        view.width=(float)element.getInt("width")*1.0f;
                        view.height=(float)element.getInt("height")*1.0f;
                        view.isPrinter=element.getInt("isPrinter");
                        view.rate=element.getInt("rate");
                        view.familyName=element.getString("familyName");//字体库
                        view.typeface=getFontByName(context, view.familyName);
                        ((TimeIndustryElement)view).textMode=element.getInt("textMode");
                        ((TimeIndustryElement)view).timedeviation=element.getString("timedeviation");
                        ((TimeIndustryElement)view).date_format=element.getInt("date_format");
                        ((TimeIndustryElement)view).time_format=element.getInt("time_format");
                        break;
                    default:
                        break;
                }

                // unknown element types are skipped
                if (view != null) {
                    // These calls run only after every field for the type is copied, so they see
                    // the loaded values. They run in this fixed order: font size, init, then rate
                    // with the element's own stored rate.
                    view.setFontSize();
                    view.init();
                    view.rate(view.rate);
                    // Elements keep the order of the JSON array.
                    label.elements.add(view);
                }

            }

        } catch (JSONException e) {
            // Parsing stops at the first failing key. The label keeps its header and print values
            // and any elements already added, and is returned below.
            e.printStackTrace();
        }
        // rootJson is null only when the input itself failed to parse, so this is the only case
        // that returns null after a Label was never needed. A failure inside the header still
        // returns null through label.
        if (rootJson == null) {
            return null;
        }
        return label;
    }
    /**
     * Delegates to FontDownloader.createTypeface with the family name; context is not passed on.
     */
    public static Typeface getFontByName(Context context, String fontName) {
        return FontDownloader.createTypeface(fontName);
    }

    /**
     * An IOException is printed and an empty string is returned. The stream is not closed if read
     * throws.
     */
    public static String getImageStr(String imgFile) {
        byte[] data = null;
        try {
            InputStream in = new FileInputStream(imgFile);
            // The buffer is sized from available() and filled by a single read call.
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // Base64.DEFAULT wraps long output with line breaks, so the stored background string
        // contains newlines.
        return Base64.encodeToString(data,Base64.DEFAULT);
    }
}
