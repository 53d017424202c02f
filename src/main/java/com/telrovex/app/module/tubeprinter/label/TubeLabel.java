/*
 * Holds one tube label's settings (print range, lengths, order, print state) on top of the base
 * Label and works out its printable geometry. Margins come from the print direction and blank
 * areas, and the outer margins add BaseDragYY.OUTER_MARGIN on every side. Paddings come from the
 * border bitmap's nine-patch insets, scaled to the label height. measureLabelWidthByContent
 * combines these with element bounds to get a length clamped between the default and maximum
 * paragraph lengths. Elements of type 16 are the border background; they are kept in the same
 * element list but skipped when sizing.
 */
package com.telrovex.app.module.tubeprinter.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.util.NinePatchChunk;
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.label.element.BorderBgTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;
import com.telrovex.app.module.tubeprinter.label.view.BaseDragYY;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.module.tubeprinter.utils.LabelViewConfig;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;

import org.litepal.LitePalApplication;

/**
 * 扩展Label，增加标签id和其他参数
 */
public class TubeLabel extends Label {

    /**
     * 边框背景图片地址
     */
    public String borderBgImageUrl = "";
    /**
     * 标签id
     */
    public long id;
    /**
     * 标签系列id
     */
    public String seriesId;

    /**
     * 打印机字体大小
     */
    public float printerFontSize = 0f;

    /**
     * 排序序号
     */
    public int orderNum = 0;

    /**
     * 标签类型
     */
    public int type = 0;

    /**
     * Excel打印范围及状态
     */
    public int excelPrintRangeStart = 1;
    public int excelPrintRangeEnd = 1;
    public int excelState = 0;

    /**
     * 标签序号
     */
    public int serialNumber = 0;
    /**
     * 是否已打印
     */
    public boolean isPrint = false;
    /**
     * 标签是否改变
     */
    public boolean isChanged = false;

    /**
     * 最小长度
     */
    public int paragraphLengthMin;
    /**
     * 默认长度
     */
    public int paragraphLengthDefault;
    /**
     * 最大长度
     */
    public int paragraphLengthMax;


    public TubeLabel(String labelName, float width, float height) {
        super(labelName, width, height);
        this.LabelName = labelName;
        this.Width = width;
        this.Height = height;
        // Direction 0 makes the left and right margins come from blankArea and the top margin from
        // upLowBlankArea; getMargins swaps these for any other value.
        printInfo.PrintDirect = 0; //默认打印方向
    }

    public void AddElement(TubeElement element) {
        lock.lock();
        elements.add(element);
        lock.unlock();
    }


    /**
     * Copies the paddings of the deserialized chunk into a new Rect, so a caller can change the
     * result without touching the chunk.
     */
    public Rect ImageInset(byte[] data) {

        Rect nineRect = new Rect();

        NinePatchChunk chunk = NinePatchChunk.deserialize(data);
        Rect rect = chunk.mPaddings;
        nineRect.left = rect.left;
        nineRect.top = rect.top;
        nineRect.bottom = rect.bottom;
        nineRect.right = rect.right;

        return nineRect;
    }

    /**
     * 新增或更新标签边框背景元素
     */
    public void addOrUpdateBorderElement(Context context, String borderImageUrlString) {
        // At most one border element is kept: an existing one only gets its image URL replaced,
        // and a new one is created at 0,0 only when none is found.
        Element borderElement = getBorderElement();
        if (borderElement == null) {
            BorderBgTubeElement borderBgElement = new BorderBgTubeElement(context, null, borderImageUrlString, 0, 0, DrawAreaYY.dragView.lb);
            elements.add(borderBgElement);
        } else {
            borderElement.imageUrlString = borderImageUrlString;
        }
    }

    /**
     * 获取标签边框背景元素（类型16）
     */
    public Element getBorderElement() {
        // Returns the first element of type 16, or null when the list is empty or has none.
        for (Element element : elements) {
            if (element.type == 16) {
                return element;
            }
        }
        return null;
    }

    public RectF getMargins() {
        // Right equals left and bottom equals top, so the returned rect is symmetric; for example
        // blankArea 2 and upLowBlankArea 1 with direction 0 give left and right from 2 and top and
        // bottom from 1, after px conversion.
        float left = printInfo.PrintDirect == 0 ? LabelViewConfig.getPx(printInfo.blankArea, scale) : LabelViewConfig.getPx(printInfo.upLowBlankArea, scale);////左右留白
        float top = LabelViewConfig.getPx(printInfo.PrintDirect == 0 ? printInfo.upLowBlankArea : printInfo.blankArea, scale);////上下留白
        return new RectF(left, top, left, top);
    }

    public RectF getOuterMargins() {
        // Adds OUTER_MARGIN to all four sides of the inner margins.
        RectF margins = getMargins();
        margins.set(margins.left + BaseDragYY.OUTER_MARGIN, margins.top + BaseDragYY.OUTER_MARGIN, margins.right + BaseDragYY.OUTER_MARGIN, margins.bottom + BaseDragYY.OUTER_MARGIN);
        return margins;
    }

    public Rect getPaddings(Bitmap bg) {
        Rect padding = new Rect();
        if (bg != null) {
            // A bitmap without a nine-patch chunk keeps the all-zero Rect, so scaling still yields
            // zero padding.
            if (NinePatch.isNinePatchChunk(bg.getNinePatchChunk())) {
                padding = ImageInset(bg.getNinePatchChunk());
            }
            // The scale is the label height in px over the bitmap height; with a 120 px label and
            // a 60 px bitmap it is 2, so a chunk padding of 5 becomes 10.
            float scale = LabelViewConfig.getPx(Height, this.scale) / (float)bg.getHeight();
            padding = new Rect((int) (padding.left * scale), (int) (padding.top * scale), (int) (padding.right * scale), (int) (padding.bottom * scale));
        }
        return padding;
    }

    public boolean isHaveElementExceptBorder(){
        // False for an empty list and for a list holding only border elements.
        boolean output = false;
        for (Element element : elements){
            if (element.type != 16){
                output = true;
                break;
            }
        }
        return output;
    }

    /**
     * True when an element other than a terminal block (type 14) takes its content from the Excel
     * table.
     */
    public boolean isHaveUnTerminalElementImportExcel(){
        for (Element element : elements){
            if (element.type != 14 && element.inputMode == 1){
                return true;
            }
        }
        return false;
    }

    @Override
    public TubeLabel clone() throws CloneNotSupportedException {
        // Narrows Label's clone to TubeLabel so callers need no cast.
        return (TubeLabel) super.clone();
    }

    public Bitmap loadBorderImageOnChildThread(){
        Bitmap borderImage = null;
        // An empty URL or "yy_bg_null" in any letter case means no border image, and null is
        // returned without loading.
        if (!TextUtils.isEmpty(borderBgImageUrl) && !"yy_bg_null".equalsIgnoreCase(borderBgImageUrl)){
            borderImage = ImageLoader.loadBitmapFile(LitePalApplication.getContext(),borderBgImageUrl);
        }
        return borderImage;
    }
    /**
     * 根据元素内容测量标签长度，结果不超过最大长度
     * @param isFromSetFixedLength 无元素时是否以两倍留白作为长度
     * @param borderImage 背景边框
     * @return 标签长度(px)
     */
    public float measureLabelWidthByContent(boolean isFromSetFixedLength, Bitmap borderImage) {
        float result = LabelViewConfig.getPx(this.Width, scale); //默认宽
        // A nonzero fixedLength keeps Width converted to px and skips content measuring, but the
        // result is still capped by the maximum length below.
        if (this.fixedLength == 0){
            Rect padding = getPaddings(borderImage);
            RectF margin = getOuterMargins() ;

            if (isHaveElementExceptBorder()){
                float maxTube = 0f;
                //水平方向取最大的右边坐标，垂直方向取最大的下边坐标
                if (this.printInfo.PrintDirect == 0){
                    for (Element element : this.elements){
                        if (element.type != 16){
                            maxTube = Math.max(BigDecimalUtils.add(element.left,element.width),maxTube);
                        }
                    }
                    // For example, with a largest right edge of 300, padding.right 10 and inner
                    // margin 20, this gives 330 + OUTER_MARGIN. Subtracting two OUTER_MARGINs next
                    // leaves 330 - OUTER_MARGIN.
                    result = BigDecimalUtils.add(maxTube,padding.right,margin.right);
                }else{
                    for (Element element : this.elements){
                        if (element.type != 16){
                            maxTube = Math.max(BigDecimalUtils.add(element.top,element.height),maxTube);
                        }
                    }
                    result = BigDecimalUtils.add(maxTube,padding.bottom,margin.bottom);
                }
                result = BigDecimalUtils.sub(result,BaseDragYY.OUTER_MARGIN * 2);
                //长度不小于默认长度
                if (result < LabelViewConfig.getPx(paragraphLengthDefault,scale)){
                    result = LabelViewConfig.getPx(paragraphLengthDefault,scale);
                }
            }else{
                // This branch is reached only when every element is a border element. A single
                // border element gives the default length. An empty list, or more than one border
                // element, uses twice blankArea when isFromSetFixedLength is true, else the
                // default.
                if (this.elements.size() == 1 && this.elements.get(0).type == 16){
                    result = LabelViewConfig.getPx(paragraphLengthDefault, scale);
                }else {
                    result = LabelViewConfig.getPx(isFromSetFixedLength ? printInfo.blankArea * 2 : paragraphLengthDefault, scale);
                }
            }
        }
        // The cap is applied last, so the maximum wins over the default-length floor when the
        // default exceeds it.
        float maxTmp = LabelViewConfig.getPx(paragraphLengthMax, scale);
        if (result > maxTmp) {
            result = maxTmp;
        }
        return result;
    }
}
