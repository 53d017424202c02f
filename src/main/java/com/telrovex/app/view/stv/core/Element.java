/*
 * Defines the abstract base for label parts drawn on an Android Canvas. It holds position, size,
 * rotation, font and print settings as public fields, and shares scaled operation-button bitmaps
 * across all instances. It also supplies text layout routines for left, right, centred, vertical,
 * fixed-pitch and barcode-digit placement. Subclasses override draw, the selecting variants,
 * setFontSize and rate, while the hit-test helpers here derive icon rectangles from left, top,
 * width, height and rate. Most text routines move the shared charLeft cursor, which drawChar
 * advances, so charLeft must be set before the first drawChar of a run. Copies come from clone,
 * which rebuilds mutable public fields by reflection.
 */
package com.telrovex.app.view.stv.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.telrovex.app.utils.language.LanguageUtils;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.module.tubeprinter.label.element.TableTubeElement;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.module.tubeprinter.utils.RandomUtils;
import com.telrovex.app.view.stv.tool.Global;
import com.telrovex.app.view.stv2.core2.FamilyElement;
import com.telrovex.app.view.stv2.core2.TableFamilyElement;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 标签组成基类
 */
public abstract class Element extends Property implements Cloneable {
    protected static final int ASPECTRATIO_PDF417 = 4;
    /**
     * Canvas position of the unrotated box's top-left corner. getRectF and every icon rectangle
     * start from it, and zoom moves it so the opposite edge stays put when rate is 90, 180 or 270.
     */
    public float left, top;
    public boolean isLastSelected = false;
    /**
     * When this is 1, zoom returns at once without changing the size.
     */
    public int isLock = 0;
    public String timePrefix;
    public int orientation;
    /**
     * Compared in this class against 1, 4, 8, 9 and 17. Value 1 enables the 690 underline and the
     * single-run RTL drawing paths. Values 1 and 9 put the scale icon on an edge midpoint. Values
     * 4, 8 and 17 keep Bitmap fields when cloning.
     */
    public int type = -1;
    /**
     * A fresh id is made per construction. clone keeps the same value because cloneElement resets
     * only the string field named callarray.
     */
    public String entityId = RandomUtils.randomId();
    public Context _context;
    /**
     * Layout and unit conversion read lb.scale, and drawCharText reads lb.isUse690Line, so these
     * need a non-null lb; the constructor assigns it only when both arguments are non-null.
     */
    public Label lb;
    public boolean foreground = false;
    public String familyName = "";
    public String _content = "";
    public String _contentTwo = "";
    public int time_format = 2;
    public int date_format = 4;
    public int textMode=0;
    public String timedeviation="0";
    public String datedeviation = "0";
    public float lineHeight = 0.3F;
    /**
     * Horizontal layouts add textCellSpace * 8 * lb.scale between characters, while vertical
     * layouts add getPixBymm(textCellSpace). For example, textCellSpace 1 with lb.scale 2 gives a
     * 16 px horizontal gap.
     */
    public  float textCellSpace=0;
    public float textRowSpace = 0.0F;
    /**
     * Set from LanguageUtils.isRTL in the constructor. When true, or when the text contains Khmer,
     * getContentWhidth measures the whole string, and textalignRight draws type 1 text as one run.
     */
    public boolean isArab =false;
    /**
     * Built lazily on the first qualifying construction and then reused by every later instance.
     * The YY array holds four bitmaps and the other holds six, so only the latter has indexes 4
     * and 5.
     */
    private static Bitmap[] operateButtons ,operateButtonsYY;
    public Bitmap tempBitmap;
    public int inputMode=0;
    public int ddStep=0;
    /**
     * Running x cursor for per-character drawing. drawChar draws at it and moves it forward by the
     * character's advance plus spacing.
     */
    protected  float charLeft;
    /**
     * Layout routines divide width and height by this to get the drawing box. For example, width
     * 200 with ratio 2 gives a singleWidth of 100.
     */
    public float compressionRatio = 1.0F;
    /**
     * clone(Label) copies the target label's scale into this field.
     */
    public float scale = 1.0F;
    public String Title = "";
    public boolean iszoom = false;
    public boolean isShow = true;
    public float width = 10.0F;
    public float height = 10.0F;
    public boolean backselected = false;
    /**
     * Rotation in degrees. The icon and zoom switches handle only rate % 360 equal to 0, 90, 180
     * or 270. Other values give an all-zero icon rectangle and leave zoom's size unchanged. Layout
     * routines swap width and height only when rate is exactly 90 or 270.
     */
    public int rate = 0;
    public boolean isNew = false;
    public int rfidisLock = 0;
    public int isPrinter = 1;
    public boolean isAntiWhite = false;
    public int isMirror = 0;
    public int bformat = 3;
    public int isblack = 0;
    public int grayYZ = 128;
    public String imageUrlString = "";
    public boolean lockScale = false;
    public String textType = "";

    /**
     * Only when both context and lb are non-null does this store them. It then picks the font
     * family from the saved preference, or the default_font string when that is empty, reads RTL
     * from the context, and assigns the static button bitmaps. With a null argument none of this
     * runs, so scaleImageWidth stays 0.
     */
    public  Element(Context context, Label lb) {
        if (context!=null&&lb!=null){
            this._context = context;
            this.lb=lb;
            String  fontname = PrinterPreferences.getFontUsedName();
            if(!TextUtils.isEmpty(fontname)) {
                familyName =fontname;
            }else{
                familyName = context.getString(R.string.default_font);
            }
            isArab=LanguageUtils.isRTL(context);
            // Each button is scaled to a 20 dp square in pixels, except the non-family delete
            // icon, which uses 30 dp.
            int distance = ConvertUtils.dp2px(20);
            Bitmap[] buttons;
            // FamilyElement instances use the YY button set; all others use operateButtons.
            if (this instanceof FamilyElement){
                if (operateButtonsYY==null){
                    operateButtonsYY=new Bitmap[]{
                            zoomImage(context, R.mipmap.diagonal_expansion_buttonyy,distance,distance),
                            zoomImage(context, R.mipmap.up_and_down_expansion_buttonyy,distance,distance),
                            zoomImage(context, R.mipmap.left_and_right_expansion_buttonyy,distance,distance),
                            zoomImage(context, R.mipmap.ic_delete_label_elementyy,distance,distance)
                    };
                }
                buttons=operateButtonsYY;
            }else{
                if (operateButtons==null){
                    operateButtons=new Bitmap[]{
                            zoomImage(context, R.mipmap.zoom_button,distance,distance),
                            zoomImage(context, R.mipmap.up_and_down_expansion_button,distance,distance),
                            zoomImage(context, R.mipmap.left_and_right_expansion_button,distance,distance),
                            zoomImage(context, R.mipmap.ic_delete_label_element,ConvertUtils.dp2px(30),ConvertUtils.dp2px( 30)),
                            zoomImage(context, R.mipmap.erroricon,distance,distance),
                            zoomImage(context, R.mipmap.locking_bitmap_icon,distance,distance)
                    };
                }
                buttons=operateButtons;
            }
            // These are static fields, so each construction overwrites them for every instance
            // with whichever set this element chose.
            puBitmap=buttons[0];
            puvBitmap=buttons[1];
            puhBitmap=buttons[2];
            deleteBitmap=buttons[3];
            // Only IndustryElement construction assigns the error and locking bitmaps;
            // getLockingIconRectF reads lockingBitmap.
            if (this instanceof IndustryElement){
                errorBitmap=buttons[4];
                lockingBitmap=buttons[5];
            }
            // Equals the pixel size of 20 dp, since the zoom button is scaled to distance.
            scaleImageWidth = puBitmap.getWidth();
        }

    }
    /**
     * 初始化后启动
     */
    public void init() {
        }
    /**
     * Shared button bitmaps assigned in the constructor. The icon hit-test methods size their
     * rectangles from these bitmaps.
     */
    public static Bitmap puBitmap, puvBitmap, puhBitmap, deleteBitmap ,errorBitmap,lockingBitmap;
    /**
     * 缩放按钮的宽度
     */
    public int scaleImageWidth;
    /**
     * Value 1 makes drawChar rotate each character by -90 degrees and makes getContentWhidth sum
     * character heights instead of widths.
     */
    public int textDirection;
    public int zoomdirect = 2;
    public int textPlace=2;
    /**
     * 元素是否处于移动状态
     */
    public boolean ismoving = false;
    /**
     * 字体大小
     */
    public  float fontSize =Global.fontSize[7] * 8;
    /**
     * 字体大小索引
     */
    public int fontIndex = 7;
    /**
     * 字体类型:粗体
     */
    public int fontBlod = 0;
    /**
     * 字体类型:斜体
     */
    public int fontItalic = 0;
    /**
     * 字体类型:删除线
     */
    public int fontDelete = 0;
    /**
     * 字体类型:下划线
     */
    public int fontUnderline = 0;
    public boolean isShowLogo = false;
    /**
     * 元素是否处于被选中状态
     */
    public boolean isselected = false;

    public Typeface typeface;

    /**
     * 克隆元素
     */
    @Override
    public Element clone() {
        // A shallow copy from Object.clone is patched by cloneElement so that lists, maps, paints
        // and listeners are not shared with the source.
        Element obj = null;
        try {
            obj = (Element) super.clone();
            cloneElement(this, obj);
        } catch (Throwable t) {
            // Any Throwable, including CloneNotSupportedException, is rethrown unchanged without
            // being wrapped, so clone declares no checked exception.
            throw sneakyThrow(t);
        }
        return obj;
    }

    /**
     * Rebinds the copy to another label and takes that label's scale. _context and all other
     * fields come from the source.
     */
    public Element clone(Label lb) {
        Element e = clone();
        e.lb = lb;
        e.scale=lb.scale;//标签缩放，直接显示
        return e;
    }

    /**
     * 克隆元素：重建列表、映射与画笔字段，监听器字段置为 null，
     * 除类型 17、8、4 外 Bitmap 字段也置为 null
     */
    protected void cloneElement(Element src, Element obj) {
        // Gathers the public fields (inherited included) plus every field declared on the runtime
        // class. Field equality covers declaring class, name and type, so the HashSet holds each
        // field once.
        Class clazz = this.getClass();
        Set<Field> arr = new HashSet<Field>(Arrays.asList(clazz.getFields()));
        arr.addAll(Arrays.asList(clazz.getDeclaredFields()));
        // Fields whose declared type is one of these table listener interfaces are set to null in
        // the copy, so the copy reports no events to the source's listeners.
        List<String> excludes = new ArrayList<String>(Arrays.asList(
                TableIndustryElement.ZoomWChangedListener.class.getName(),
                TableIndustryElement.ZoomHChangedListener.class.getName(),
                TableIndustryElement.RowHColumWChangedListener.class
                        .getName(),
                TableIndustryElement.OnSelecting.class.getName(),
                TableFamilyElement.ZoomWChangedListener.class.getName(),
                TableFamilyElement.ZoomHChangedListener.class.getName(),
                TableFamilyElement.RowHColumWChangedListener.class
                        .getName(),
                TableFamilyElement.OnSelecting.class.getName(),
                TableTubeElement.ZoomWChangedListener.class.getName(),
                TableTubeElement.ZoomHChangedListener.class.getName(),
                TableTubeElement.RowHColumWChangedListener.class
                        .getName(),
                TableTubeElement.OnSelecting.class.getName()));

        // For types other than 17, 8 and 4, Bitmap fields are nulled in the copy. Those three
        // types keep the source's Bitmap references from the shallow copy.
        if (this.type != 17 && this.type != 8 && this.type != 4) {
            excludes.add(Bitmap.class.getName());
        }

        String arrayMapName = ArrayMap.class.getName();
        String listName = List.class.getName();
        String arrayListName = ArrayList.class.getName();

        for (Field fi : arr) {
            int modify = fi.getModifiers();
            // Static and non-public fields are skipped, so protected and private state such as
            // charLeft keeps its shallow-copied value.
            if (Modifier.isStatic(modify) || !Modifier.isPublic(modify)) {
                continue;
            }

            Class t = fi.getType();
            String tname = t.getName();
            try {
                // The field named callarray is reset to an empty string in the copy.
                if ("callarray".equals(fi.getName())) {
                    fi.set(obj, "");
                } else if ("textPaint".equals(fi.getName())) {
                    // The copy gets a new default TextPaint, so any paint settings must be applied
                    // again before drawing.
                    fi.set(obj, new TextPaint());
                } else if (excludes.contains(tname)) {
                    fi.set(obj, null);
                } else if (arrayMapName.equals(tname)) {
                    ArrayMap map = new ArrayMap();
                    ArrayMap m1 = (ArrayMap) fi.get(this);
                    if (m1 != null) {
                        map.putAll(m1);
                    }
                    fi.set(obj, map);
                } else if (listName.equals(tname)
                        || arrayListName.equals(tname)) {
                    List list = new ArrayList();
                    List m2 = (List) fi.get(this);
                    if (m2 != null) {
                        list.addAll(m2);
                    }
                    fi.set(obj, list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The copy always starts unselected.
        obj.isselected = false;
    }

    /**
     * Draws without the tool overlay.
     */
    public void draw(Canvas canvas) {
        draw(canvas, false);
    }

    /**
     * 绘制标签组成元素
     */
    public void draw(Canvas canvas, boolean showTool) {
    }

    /**
     * Draws one character at charLeft and advances charLeft. In the vertical direction the glyph
     * is rotated and centred in a cell of width size, and the cursor moves by the font height.
     * Otherwise the baseline sits at top + size * 4/5 and the cursor moves by the measured width.
     * Both add the textCellSpace gap. For example, size 40 puts the baseline at top + 32.
     */
    protected void drawChar(String c, Canvas canvas, float top, float size, Paint paint) {
        if (textDirection==1){
            // save and restore keep the rotate and translate from affecting later drawing on the
            // canvas.
            canvas.save();
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float fontHeight = fontMetrics.descent - fontMetrics.ascent;
            canvas.rotate(-90, charLeft, top);
            canvas.translate(-size, 0);
            float charWidth = paint.measureText(c);
            float x = charLeft;
            // A glyph narrower than size is centred; a wider glyph starts at charLeft.
            if (charWidth<size){
                x = charLeft+(size-charWidth)/2;
            }
            canvas.drawText(c, x, top + fontHeight - fontHeight / 5, paint);
            canvas.restore();
            charLeft += fontHeight + (textCellSpace * 8) * lb.scale;
        }else {
            drawCharText(canvas,paint,c,charLeft,top + size - size / 5);
            float contentWhidth = getContentWhidth(paint, c);
            charLeft += contentWhidth +( textCellSpace*8)*lb.scale;
        }
    }

    /**
     * 开启 690 下划线且 type 为 1 时，字符 0、6、9 加下划线绘制
     */
    public void drawCharText(Canvas canvas, Paint textPaint, String c, float x, float y) {
        // Applies only when lb.isUse690Line is on, type is 1 and the paint is not already
        // underlining. The underline is switched off again right after drawing, so the paint
        // returns to its prior state for the next character.
        if (lb.isUse690Line && type==1 &&!textPaint.isUnderlineText()){
            if ("0".equals(c)||"6".equals(c)||"9".equals(c)){
                textPaint.setUnderlineText(true);
                canvas.drawText(c, x, y, textPaint);
                textPaint.setUnderlineText(false);
            }else {
                canvas.drawText(c, x, y, textPaint);
            }
        }else{
            canvas.drawText(c, x, y, textPaint);
        }
    }
    /**
     * 绘制反色（前景，背景）
     */
    protected void drawTextSpecialBackground(Paint paint, Canvas canvas, float left, float top, float textWidth, float textHeight) {
        // Only changes the paint colour and may draw a fill, so the caller must draw the text
        // afterwards with the same paint. With isAntiWhite, a black box of textWidth by textHeight
        // is filled and the text turns white. Otherwise foreground chooses white or black text.
        if (isAntiWhite) {
            paint.setColor(Color.WHITE);
            Paint bgpaint = new Paint();
            bgpaint.setColor(Color.BLACK);
            bgpaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(left, top, left + textWidth,
                    top + textHeight, bgpaint);
        } else {
            if (foreground) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
        }
    }

    /**
     * The result is descent minus ascent of the paint's font and does not depend on the
     * characters; content is only checked for null. It returns 0 when either argument is null.
     */
    public float getContentHeight(Paint textPaint, String content) {
        if (textPaint != null && content != null) {
            Paint.FontMetrics textFM = textPaint.getFontMetrics();
            return textFM.descent - textFM.ascent;
        }
        return 0f;
    }

    /**
     * The vertical direction sums per-character heights. RTL or Khmer text is measured as one
     * string. Other text sums each character's own width, which matches drawChar drawing
     * characters one at a time. Null or empty input gives 0.
     */
    public float getContentWhidth(Paint textPaint, String content) {
        float width = 0;
        if (textPaint != null && content != null) {
            if (textDirection == 1) {
                return getTextWidthTextLie(textPaint, content);
            }
            if (isArab || StringUtils2.textContainsKhmer(content)) {
                width=  textPaint.measureText(content);
            }else{
                char[] arr = content.toCharArray();
                for (int i = 0; i < arr.length; i++) {
                    String s = String.valueOf(arr[i]);
                    float chwidth = textPaint.measureText(s);
                    width += chwidth;
                }
            }
        }
        return width;
    }
    /**
     * 获取删除按钮的坐标
     */
    protected RectF getDeleteIconRectF() {
        // A square the size of the delete bitmap is centred on one corner of the box: top-left for
        // rate 0, top-right for 90, bottom-right for 180 and bottom-left for 270. For example,
        // left 100, top 50, width 80 and a 60 px bitmap at rate 90 give x 150..210 and y 20..80.
        float deleteLeft = 0, deleteTop = 0, deleteRight = 0, deleteBottom = 0;
        float deleteWidth = deleteBitmap.getWidth() / 2.0f;
        float deleteHeight = deleteBitmap.getHeight() / 2.0f;

        switch (rate % 360) {
            case 90:
                deleteLeft = left + width - deleteWidth;
                deleteTop = top - deleteHeight;
                deleteRight = left + width + deleteWidth;
                deleteBottom = top + deleteHeight;
                break;
            case 180:
                deleteLeft = left + width - deleteWidth;
                deleteTop = top + height - deleteHeight;
                deleteRight = left + width + deleteWidth;
                deleteBottom = top + height + deleteHeight;
                break;
            case 270:
                deleteLeft = left - deleteWidth;
                deleteTop = top + height - deleteHeight;
                deleteRight = left + deleteWidth;
                deleteBottom = top + height + deleteHeight;
                break;
            case 0:
                deleteLeft = left - deleteWidth;
                deleteTop = top - deleteHeight;
                deleteRight = left + deleteWidth;
                deleteBottom = top + deleteHeight;
                break;
        }

        return new RectF(deleteLeft, deleteTop, deleteRight, deleteBottom);
    }
    /**
     * 元素选中父类方法
     */
    public void selecting(){

    }
    /**
     * 元素选中父类方法（按坐标）
     */
    public void selecting(float _rui,float _rdi){

    }
    /**
     * 元素选中父类方法（是否已缩放）
     */
    public void selecting(boolean iszoom){

    }

    /**
     * 斜体时额外占用的宽度
     */
    protected float getItalicWidth(Paint textPaint) {
        // For italic text the extra width is (bottom - top) * 0.22222222 of the font metrics. For
        // example, a metric span of 45 gives 10.
        if (fontItalic == 0) {
            return 0;
        } else {
            Paint.FontMetrics textFM = textPaint.getFontMetrics();
            float currentw = (textFM.bottom - textFM.top) * 0.22222222f;
            return currentw;
        }
    }
    /**
     * 应用字体大小改变
     */
    public void setFontSize() {
    }
    public void rate(int rate){

    }
    /**
     * Uses the same rotation-dependent rectangle that getDeleteIconRectF computes.
     */
    public boolean isClickDeleteIconRectF(float pointX, float pointY) {
        return getDeleteIconRectF().contains(pointX, pointY);
    }
    /**
     * Tests against the unrotated box from getRectF, whatever the value of rate.
     */
    public boolean isClickElementRectF(float pointX,float pointY){
        RectF rectF = getRectF();
        return rectF.contains(pointX, pointY);
    }
    public boolean isClickScaleIconRectF(float pointX, float pointY) {
        return getScaleIconRectF().contains(pointX, pointY);
    }
    /**
     * 锁定图标位置
     */
    protected RectF getLockingIconRectF() {
        // Centred on the corner opposite the delete icon: bottom-right for rate 0, bottom-left for
        // 90, top-left for 180 and top-right for 270. Needs lockingBitmap, which only
        // IndustryElement construction assigns.
        float deleteLeft = 0, deleteTop = 0, deleteRight = 0, deleteBottom = 0;
        float deleteWidth = lockingBitmap.getWidth() / 2.0f;
        float deleteHeight = lockingBitmap.getHeight() / 2.0f;

        switch (rate % 360) {
            case 90:
                deleteLeft = left - deleteWidth;
                deleteTop = top + height - deleteHeight;
                deleteRight = left + deleteWidth;
                deleteBottom = top + height + deleteHeight;
                break;
            case 180:
                deleteLeft = left - deleteWidth;
                deleteTop = top - deleteHeight;
                deleteRight = left + deleteWidth;
                deleteBottom = top + deleteHeight;
                break;
            case 270:
                deleteLeft = left + width - deleteWidth;
                deleteTop = top - deleteHeight;
                deleteRight = left + width + deleteWidth;
                deleteBottom = top + deleteHeight;
                break;
            case 0:
                deleteLeft = left + width - deleteWidth;
                deleteTop = top + height - deleteHeight;
                deleteRight = left + width + deleteWidth;
                deleteBottom = top + height + deleteHeight;
                break;
        }

        return new RectF(deleteLeft, deleteTop, deleteRight, deleteBottom);
    }
    /**
     * 标签组成元素最小能缩放的尺寸
     */
    public float[] getMinSizes() {
        // Both limits are 5 mm in pixels. For example, if scaleYY times lb.scale is 8, the minimum
        // is 40 px.
        float min=getPixBymm(5);
        return new float[]{min, min};
    }

    public float[] getMaxSizes() {
        // Both limits are 50 mm in pixels. zoom clamps to these unless a subclass returns null.
        float min=getPixBymm(50);
        return new float[]{min, min};
    }

    protected RectF getRectF() {
        RectF rectF = new RectF();
        rectF.left = left;
        rectF.top = top;
        rectF.right = rectF.left + width;
        rectF.bottom = rectF.top + height;
        return rectF;
    }
    /**
     * For types 1 and 9 the button sits on an edge midpoint: right edge at rate 0, bottom at 90,
     * left at 180 and top at 270. For other types it sits on a corner: bottom-right, bottom-left,
     * top-left and top-right for the same rates.
     */
    protected RectF getScaleIconRectF() {
        float scaleleft = 0, scaletop = 0, scaleright = 0, scalebottom = 0;
        float scaleWidth = puBitmap.getWidth() / 2.0f;
        float scaleHeight = puBitmap.getHeight() / 2.0f;
        if (type == 1 || type == 9) {//按钮位于边的中点
            switch (rate % 360) {
                case 90:
                    scaleleft = left + width / 2 - scaleWidth;
                    scaletop = top + height - scaleHeight;
                    scaleright = left + width / 2 + scaleWidth;
                    scalebottom = top + height + scaleHeight;
                    break;
                case 180:
                    scaleleft = left - scaleWidth;
                    scaletop = top + height / 2 - scaleHeight;
                    scaleright = left + scaleWidth;
                    scalebottom = top + height / 2 + scaleHeight;
                    break;
                case 270:
                    scaleleft = left + width / 2 - scaleWidth;
                    scaletop = top - scaleHeight;
                    scaleright = left + width / 2 + scaleWidth;
                    scalebottom = top + scaleHeight;
                    break;
                case 0:
                    scaleleft = left + width - scaleWidth;
                    scaletop = top + height / 2 - scaleHeight;
                    scaleright = left + width + scaleWidth;
                    scalebottom = top + height / 2 + scaleHeight;
                    break;
            }
        } else {//按钮位于角上
            switch (rate % 360) {
                case 90:
                    scaleleft = left - scaleWidth;
                    scaletop = top + height - scaleHeight;
                    scaleright = left + scaleWidth;
                    scalebottom = top + height + scaleHeight;
                    break;
                case 180:
                    scaleleft = left - scaleWidth;
                    scaletop = top - scaleHeight;
                    scaleright = left + scaleWidth;
                    scalebottom = top + scaleHeight;
                    break;
                case 270:
                    scaleleft = left + width - scaleWidth;
                    scaletop = top - scaleHeight;
                    scaleright = left + width + scaleWidth;
                    scalebottom = top + scaleHeight;
                    break;
                case 0:
                    scaleleft = left + width - scaleWidth;
                    scaletop = top + height - scaleHeight;
                    scaleright = left + width + scaleWidth;
                    scalebottom = top + height + scaleHeight;
                    break;
            }
        }

        return new RectF(scaleleft, scaletop, scaleright, scalebottom);
    }

    /**
     * 缩放时是否保持宽高比
     */
    protected boolean isLockScale() {
        // With false, zoom resizes width and height independently; subclasses return true to keep
        // the aspect ratio.
        return false;
    }

    /**
     * Because getContentHeight ignores the characters, this equals the character count times the
     * font height. For example, 3 characters at 20 px give 60.
     */
    protected float getTextHeightVetical(Paint textPaint, String c) {
        float height = 0;
        for (int i = 0; i < c.length(); i++) {
            height += getContentHeight(textPaint, c.charAt(i) + "");
        }
        return height;
    }

    /**
     * Rotated characters each take one font height horizontally, so this sums heights;
     * getContentWhidth uses it when textDirection is 1.
     */
    protected float getTextWidthTextLie(Paint textPaint, String c) {
        float width = 0;
        for (int i = 0; i < c.length(); i++) {
            width += getContentHeight(textPaint, c.charAt(i) + "");
        }
        return width;
    }

    /**
     * A vertical column is as wide as its widest character.
     */
    protected float getTextWidthVetical(Paint textPaint, String c) {
        float width = 0;
        for (int i = 0; i < c.length(); i++) {
            float charWidth = getContentWhidth(textPaint, c.charAt(i) + "");
            width = Math.max(width, charWidth);
        }
        return width;
    }

    /**
     * Bottom-aligns a column by starting at top plus the free space: box height, minus the summed
     * character heights, minus the gaps. For example, box height 200, ratio 1 and three 40 px
     * characters with no spacing start at top + 80. Rates 90 and 270 use width as the box height.
     */
    protected void textAlignRightVetical(float left, float top, float mFontHeight, String c, Paint textPaint, Canvas cvsShow) {
        char[] arr = c.toCharArray();
        float contentHeight = this.height;
        float TextHeightVetical;
        float unit = this.compressionRatio;
        if (this.rate == 90 || this.rate == 270) {
        	contentHeight = this.width;
        }
        TextHeightVetical = getTextHeightVetical(textPaint, c);
        float changeTop = top + (contentHeight / unit - TextHeightVetical - (textCellSpace*8)*lb.scale*(arr.length-1));

        // RTL or Khmer type 1 text is drawn as one horizontal run so the platform can shape it,
        // not as a stacked column.
        if ((isArab || StringUtils2.textContainsKhmer(c))&&type==1) {
                cvsShow.drawText(c, left, changeTop + mFontHeight - mFontHeight / 5, textPaint);
        }else{
            char[] chars = c.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                // charLeft is reset before each character so every glyph of the column starts at
                // the same x.
                charLeft = left;
                drawChar(String.valueOf(chars[i]), cvsShow, changeTop, mFontHeight, textPaint);
                float contentHeight1 = getContentHeight(textPaint, String.valueOf(chars[i]));
                changeTop += contentHeight1 + getPixBymm(textCellSpace);
            }
        }
    }

    protected void textalignCenter(float cellLeft, float cellTop, float mFontHeight, String c, Paint textPaint, Canvas cvsShow) {
        textalignCenter(cellLeft, cellTop, mFontHeight, c,
                textPaint, cvsShow, false, false);
    }

    /**
     * Centres text horizontally in the element box. The start x is cellLeft plus half of (box
     * width minus text width minus gaps). For example, box 200 and text 120 with no spacing start
     * at cellLeft + 40. Chessboard mode fills the box black and draws white text; otherwise
     * isSelect chooses white or black.
     */
    protected void textalignCenter(float cellLeft, float cellTop, float mFontHeight, String c, Paint textPaint, Canvas cvsShow, boolean isChessboard, boolean isSelect) {
        float singleWidth = this.width / this.compressionRatio;
        float singleHeight = this.height / this.compressionRatio;
        if (this.rate == 90 || this.rate == 270) {
            singleWidth = this.height / this.compressionRatio;
            singleHeight = this.width / this.compressionRatio;
        }
        if (isChessboard) {
            textPaint.setColor(Color.WHITE);
            Paint bgpaint = new Paint();
            bgpaint.setColor(Color.BLACK);
            bgpaint.setStyle(Paint.Style.FILL);
            cvsShow.drawRect(cellLeft, cellTop, cellLeft + singleWidth,
                    cellTop + singleHeight, bgpaint);
        } else {
            if (isSelect) {
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(Color.BLACK);
            }
        }
        char[] chars = c.toCharArray();
        float contentWhidth=( textCellSpace*8)*lb.scale*(chars.length-1);
        float  changeRight = cellLeft +(singleWidth-getContentWhidth(textPaint, c)- contentWhidth)/2;
        // RTL is read from the context on each call, not from isArab.
        if ((LanguageUtils.isRTL(_context)||StringUtils2.textContainsKhmer(c)) && type==1) {
            cvsShow.drawText(c, changeRight, cellTop + mFontHeight - mFontHeight / 5, textPaint);
        } else {
            charLeft = changeRight;
            for (int i = 0; i < chars.length; i++) {
                String s = String.valueOf(chars[i]);
                drawChar(s, cvsShow, cellTop, mFontHeight, textPaint);
            }

        }
    }

    /**
     * Vertically centres a character column in the box, except in the rotated direction where the
     * column starts at top. Each step moves down by one font height plus
     * getPixBymm(textCellSpace).
     */
    protected void textalignCenterVetical(float left, float top, float mFontHeight, String c, Paint textPaint, Canvas cvsShow) {
        float singleHeight = this.height / this.compressionRatio;
        if (this.rate == 90 || this.rate == 270) {
            singleHeight = this.width / this.compressionRatio;
        }
        char[] chars = c.toCharArray();
        int len = chars.length;
        float changeTop = top;
        if (textDirection!=1){
            changeTop = top + (singleHeight - getTextHeightVetical(textPaint, c) - getPixBymm(textCellSpace)*(len-1)) / 2;
        }


        if ((LanguageUtils.isRTL(_context) || StringUtils2.textContainsKhmer(c)) && type == 1) {
            cvsShow.drawText(c, left, changeTop + mFontHeight - mFontHeight / 5, textPaint);
        } else {
            for (int i = 0; i < len; i++) {
                String s = String.valueOf(chars[i]);
                charLeft = left;
                drawChar(s, cvsShow, changeTop, mFontHeight, textPaint);
                changeTop += getContentHeight(textPaint, String.valueOf(chars[i])) + getPixBymm(textCellSpace);
            }
        }
    }

    /**
     * Places the 13 digits under an EAN-13 barcode: the first digit at left, six digits across the
     * left half and six across the right half. Bars behind the two digit bands are erased first. c
     * must have at least 13 characters or the array reads fail.
     */
    protected void textalignEan_13Center(float left, float top, float mFontHeight, String c, Paint textPaint, Canvas cvsShow) {
        char[] charArray = c.toCharArray();

        float singleWidth = getContentWhidth(textPaint, "5");
        float barcodewidth = (this.rate != 90 && this.rate != 270 ? this.width : this.height) / this.compressionRatio;
        float totalWidth = barcodewidth + singleWidth;
        float middle = totalWidth / 2.0f;
        // With left 0, barcode width 300 and digit width 10: totalWidth is 310, the left band runs
        // 20..149 and the right band 161.2..289.67. The left gap is then (129 - 60) / 5 = 13.8.
        float leftEnd = middle - barcodewidth / 50.0f;
        float leftStart = left + singleWidth + barcodewidth / 30.0f;
        float digitsWidth = 6.0f * singleWidth;
        float rightStart = middle + totalWidth / 50.0f;
        float rightEnd = barcodewidth - totalWidth / 30.0f;

        // 清除数字区域的条码
        Paint pt = new Paint();
        // CLEAR makes the covered pixels transparent in the canvas's bitmap instead of painting
        // colour; the mode is removed again afterwards.
        pt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        float halfFontHeight = mFontHeight / 2.0f;
        float rectBottom = top + halfFontHeight;
        float rectTop = top - halfFontHeight;
        // The two rectangles are bounded by top plus and minus half the font height, across each
        // digit band.
        cvsShow.drawRect(leftStart, rectBottom, leftEnd, rectTop, pt);
        cvsShow.drawRect(rightStart, rectBottom, rightEnd, rectTop, pt);

        pt.setXfermode(null);

        for (int i = 0; i < 1; i++) {
            cvsShow.drawText(String.valueOf(charArray[i]), left, top + mFontHeight / 5, textPaint);
        }

        // The free space left after six digit widths is split into five equal gaps between the six
        // digits.
        float sbcdlf3 = (leftEnd - leftStart - digitsWidth) / 5;
        for (int i = 1; i < 7; i++) {
            cvsShow.drawText(String.valueOf(charArray[i]), leftStart, top + mFontHeight / 5, textPaint);
            leftStart += singleWidth + sbcdlf3;
        }

        float sbcdrf3 = (rightEnd - rightStart - digitsWidth) / 5;
        for (int i = 7; i < 13; i++) {
            cvsShow.drawText(String.valueOf(charArray[i]), rightStart, top + mFontHeight / 5, textPaint);
            rightStart += singleWidth + sbcdrf3;
        }
    }

    /**
     * Same horizontal layout as textalignEan_13Center, but the cleared band and baselines are
     * fixed y positions: the band spans half to one font height, and the baseline sits at 0.7 of
     * the font height.
     */
    protected void textalignEan_13CenterXia(float left, float top, float mFontHeight, String c, Paint textPaint, Canvas cvsShow) {
        char[] charArray = c.toCharArray();

        float singleWidth = getContentWhidth(textPaint, "5");
        float pdWidth = this.width / this.compressionRatio;
        if (this.rate == 90 || this.rate == 270) {
            pdWidth = this.height / this.compressionRatio;
        }
        float totalWidth = pdWidth + singleWidth;
        float middle = totalWidth / 2.0f;
        float leftEnd = middle - pdWidth / 50.0f;
        float leftStart = left + singleWidth + pdWidth / 30.0f;
        float digitsWidth = 6.0f * singleWidth;
        float rightStart = middle + totalWidth / 50.0f;
        float rightEnd = pdWidth - totalWidth / 30.0f;
        float halfFontHeight = mFontHeight / 2.0f;

        // 清除数字区域的条码
        Paint pt = new Paint();
        pt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        cvsShow.drawRect(leftStart, halfFontHeight, leftEnd, mFontHeight, pt);
        cvsShow.drawRect(rightStart, halfFontHeight, rightEnd, mFontHeight, pt);

        pt.setXfermode(null);

        for (int i = 0; i < 1; i++) {
            cvsShow.drawText(String.valueOf(charArray[i]), left, halfFontHeight + mFontHeight / 5, textPaint);
        }

        float sbcdlf3 = (leftEnd - leftStart - digitsWidth) / 5;
        for (int i = 1; i < 7; i++) {
            cvsShow.drawText(String.valueOf(charArray[i]), leftStart, halfFontHeight + mFontHeight / 5, textPaint);
            leftStart += singleWidth + sbcdlf3;
        }

        float sbcdrf3 = (rightEnd - rightStart - digitsWidth) / 5;
        for (int i = 7; i < 13; i++) {
            cvsShow.drawText(String.valueOf(charArray[i]), rightStart, halfFontHeight + mFontHeight / 5, textPaint);
            rightStart += singleWidth + sbcdrf3;
        }
    }

    /**
     * Places the 8 digits under an EAN-8 barcode, four on each side of the centre. The side margin
     * is width/20, and the centre gap runs width/30 each way from the middle. For example, width
     * 300, digit width 10 and cellLeft 0 give bands 15..140 and 160..285, with left gaps of (125 -
     * 40) / 3 ≈ 28.3. c needs at least 8 characters.
     */
    protected void textalignEan_8Center(float cellLeft, float cellTop, float mFontHeight, String c, Paint textPaint, Canvas cvsShow) {
        char[] arr = c.toCharArray();
        float singleWidth = getContentWhidth(textPaint, "5");
        float barcodewidth = (this.rate != 90 && this.rate != 270 ? this.width : this.height) / this.compressionRatio;
        float sideStartStartPx = barcodewidth / 20;
        float middle = barcodewidth / 2;
        float middleGap = barcodewidth / 30;
        float leftStart = cellLeft + sideStartStartPx;
        float middleEnd = middle + middleGap;
        float middleStart = middle - middleGap;
        float sideEnd = barcodewidth - sideStartStartPx;
        float digitsWidth = singleWidth * 4;
        Paint pta = new Paint();
        pta.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        float halfFontHeight = mFontHeight / 2;
        float rectBottom = cellTop + halfFontHeight;
        float rectTop = cellTop - halfFontHeight;
        cvsShow.drawRect(leftStart, rectBottom, middleStart, rectTop, pta);
        cvsShow.drawRect(middleEnd, rectBottom, sideEnd, rectTop, pta);

        pta.setXfermode(null);

        float sbcdlf4 = (middleStart - leftStart - digitsWidth) / 3;
        for (int i = 0; i < 4; i++) {
            cvsShow.drawText(String.valueOf(arr[i]), leftStart, cellTop + mFontHeight / 5, textPaint);
            leftStart += singleWidth + sbcdlf4;
        }

        float sbcdcf6 = (sideEnd - middleEnd - digitsWidth) / 3;
        for (int i = 4; i < 8; i++) {
            cvsShow.drawText(String.valueOf(arr[i]), middleEnd, cellTop + mFontHeight / 5, textPaint);
            middleEnd += singleWidth + sbcdcf6;
        }
    }

    /**
     * Same horizontal layout as textalignEan_8Center, with the cleared band from half to one font
     * height and baselines at 0.7 of the font height.
     */
    protected void textalignEan_8CenterXia(float cellLeft, float cellTop, float mFontHeight, String c, Paint textPaint, Canvas cvsShow) {
        char[] arr = c.toCharArray();
        float singleWidth = getContentWhidth(textPaint, "5");
        // This width is divided by compressionRatio, as in textalignEan_8Center.
        float pdWidth = this.width / this.compressionRatio;
        if (this.rate == 90 || this.rate == 270) {
            pdWidth = this.height / this.compressionRatio;
        }
        float middle = pdWidth / 2;
        float middleGap = pdWidth / 30;
        float sideStartStartPx = pdWidth / 20;
        float middleEnd = middle + middleGap;
        float middleStart = middle - middleGap;
        float leftStart = cellLeft + sideStartStartPx;
        float sideEnd = pdWidth - sideStartStartPx;
        float digitsWidth = singleWidth * 4;
        float halfFontHeight = mFontHeight / 2;
        Paint pta = new Paint();
        pta.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        cvsShow.drawRect(leftStart, halfFontHeight, middleStart, mFontHeight, pta);
        cvsShow.drawRect(middleEnd, halfFontHeight, sideEnd, mFontHeight, pta);

        pta.setXfermode(null);

        float sbcdlf4 = (middleStart - leftStart - digitsWidth) / 3;
        for (int i = 0; i < 4; i++) {
            cvsShow.drawText(String.valueOf(arr[i]), leftStart, halfFontHeight + mFontHeight / 5, textPaint);
            leftStart += singleWidth + sbcdlf4;
        }

        float sbcdcf6 = (sideEnd - middleEnd - digitsWidth) / 3;
        for (int i = 4; i < 8; i++) {
            cvsShow.drawText(String.valueOf(arr[i]), middleEnd, halfFontHeight + mFontHeight / 5, textPaint);
            middleEnd += singleWidth + sbcdcf6;
        }
    }

    /**
     * Stacks characters downward from top, each step being one font height plus
     * getPixBymm(textCellSpace). A single character is drawn once at left. Multi-character RTL or
     * Khmer type 1 text is drawn as one run.
     */
    protected void textalignLeftVetical(float left, float top, float mFontHeight, String c, Paint textPaint, Canvas cvsShow) {
        char[] arr = c.toCharArray();
        int len = arr.length;
        if (len > 1) {
            if ((LanguageUtils.isRTL(_context) || StringUtils2.textContainsKhmer(c)) && type == 1) {
                float size = mFontHeight;
                cvsShow.drawText(c, left, top + size - size / 5, textPaint);
            } else {
                for (int i = 0; i < len; i++) {
                    charLeft = left;
                    drawChar(String.valueOf(arr[i]), cvsShow, top, mFontHeight, textPaint);
                    top += (getContentHeight(textPaint, String.valueOf(arr[i])) + getPixBymm(textCellSpace));
                }
            }
        } else {
            charLeft = left;
            drawChar(c, cvsShow, top, mFontHeight, textPaint);
        }
    }

    protected void textalignPP(float left, float top, float mFontHeight, String c, Paint textPaint, Canvas cvsShow, float mFontWidth) {
        textalignPP(left, top, mFontHeight, c, textPaint, cvsShow, mFontWidth, false, false);
    }

    /**
     * Fixed-pitch layout: drawChar already moves charLeft by the glyph advance plus spacing, and
     * mFontWidth is then added as extra gap. For example, a glyph width of 10, no spacing and
     * mFontWidth 5 place each character 15 px after the previous one.
     */
    protected void textalignPP(float left, float top, float mFontHeight, String c, Paint textPaint, Canvas cvsShow, float mFontWidth, boolean isChessboard, boolean isSelect) {
        char[] chars = c.toCharArray();
        charLeft = left;
        float singleWidth = this.width / this.compressionRatio;
        float singleHeight = this.height / this.compressionRatio;
        if (this.rate == 90 || this.rate == 270) {
            singleWidth = this.height / this.compressionRatio;
            singleHeight = this.width / this.compressionRatio;
        }
        if (isChessboard) {
            textPaint.setColor(Color.WHITE);
            Paint bgpaint = new Paint();
            bgpaint.setColor(Color.BLACK);
            bgpaint.setStyle(Paint.Style.FILL);
            cvsShow.drawRect(left, top, left + singleWidth,
                    top + singleHeight, bgpaint);
        } else {
            if (isSelect) {
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(Color.BLACK);
            }
        }
        if ((LanguageUtils.isRTL(_context) || StringUtils2.textContainsKhmer(c))&&type==1) {
            cvsShow.drawText(c, left, top + mFontHeight - mFontHeight / 5, textPaint);
        } else {
            for (int i = 0; i < chars.length; i++) {
                drawChar(String.valueOf(chars[i]), cvsShow, top, mFontHeight, textPaint);
                charLeft += mFontWidth;
            }
        }
    }

    /**
     * Vertical counterpart of textalignPP. Outside the rotated direction, each step adds
     * mFontWidth on top of the font height and spacing.
     */
    protected void textalignPPVetical(float left, float top, float mFontHeight, String c, Paint textPaint, Canvas cvsShow, float mFontWidth) {
        char[] arr = c.toCharArray();
        int len = arr.length;
        if (len > 1) {
            if ((LanguageUtils.isRTL(_context) || StringUtils2.textContainsKhmer(c))&&type==1) {
                float size = mFontHeight;
                cvsShow.drawText(c, left, top + size - size / 5, textPaint);
            } else {
                for (int i = 0; i < len; i++) {
                    charLeft = left;
                    drawChar(String.valueOf(arr[i]), cvsShow, top, mFontHeight, textPaint);
                    top += (getContentHeight(textPaint, String.valueOf(arr[i])) + getPixBymm(textCellSpace));
                    if (textDirection!=1){
                        top += mFontWidth;
                    }
                }
            }
        } else {
            charLeft = left;
            drawChar(c, cvsShow, top, mFontHeight, textPaint);

        }
    }

    protected void textalignRight(float left, float top, float mFontHeight, String c, Paint textPaint, Canvas cvsShow) {
        textalignRight(left, top, mFontHeight, c, textPaint,
                cvsShow, false, false);
    }

    /**
     * Right-aligns text in the box. The start x is left plus box width minus text width (italic
     * slant included) minus gaps. For example, box 200, text 100, slant 10 and no spacing start at
     * left + 90. Chessboard and isSelect colour the text as in textalignCenter.
     */
    protected void textalignRight(float left, float top, float mFontHeight, String c, Paint textPaint, Canvas cvsShow, boolean isChessboard, boolean isSelect) {
        char[] arr = c.toCharArray();
        float fontCellLeft = getContentWhidth(textPaint, c)+getItalicWidth(textPaint);
        float singleWidth = this.width / this.compressionRatio;
        float singleHeight = this.height / this.compressionRatio;
        if (this.rate == 90 || this.rate == 270) {
            singleWidth = this.height / this.compressionRatio;
            singleHeight = this.width / this.compressionRatio;
        }

        if (isChessboard) {
            textPaint.setColor(Color.WHITE);
            Paint bgpaint = new Paint();
            bgpaint.setColor(Color.BLACK);
            bgpaint.setStyle(Paint.Style.FILL);
            cvsShow.drawRect(left, top, left + singleWidth,
                    top + singleHeight, bgpaint);
        } else {
            if (isSelect) {
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(Color.BLACK);
            }
        }
        float changeRight = left + (singleWidth - fontCellLeft-(textCellSpace * 8) * lb.scale * (arr.length - 1));
        if ((isArab || StringUtils2.textContainsKhmer(c)) && type == 1) {

            cvsShow.drawText(c, changeRight, top + mFontHeight - mFontHeight / 5, textPaint);
        }else{
            charLeft = changeRight;
            for (int i = 0; i < arr.length; i++) {
                drawChar(String.valueOf(arr[i]), cvsShow, top, mFontHeight, textPaint);
            }
        }
    }

    /**
     * Places 12 UPC-A digits: the first at cellLeft, five in the left band, five in the right
     * band, and the last near the right edge. For example, width 300, digit width 10 and cellLeft
     * 0 give bands 20..144 and 156..280.33, with left gaps of (124 - 50) / 4 = 18.5. c needs at
     * least 12 characters.
     */
    protected void textalignUpc_ACenter(float cellLeft, float cellTop, float mFontHeight, String c, Paint textPaint, Canvas cvsShow) {
        char[] arr = c.toCharArray();
        float singleWidth = getContentWhidth(textPaint, "5");
        float barcodewidth = (this.rate == 90 || this.rate == 270 ? this.height : this.width) / this.compressionRatio;
        float centerStartStartPx = barcodewidth / 2;
        float lineaspx5 = barcodewidth / 50;
        float width = barcodewidth - singleWidth;
        float sideStartStartPx = width - width / 30;
        float middleEnd = centerStartStartPx + lineaspx5;
        float middleStart = centerStartStartPx - lineaspx5;
        float digitsWidth = singleWidth * 5;
        float leftStartStartPx0 = cellLeft + singleWidth + barcodewidth / 30;
        Paint pta = new Paint();
        pta.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        float halfFontHeight = mFontHeight / 2;
        float rectBottom = cellTop + halfFontHeight;
        float rectTop = cellTop - halfFontHeight;
        cvsShow.drawRect(leftStartStartPx0, rectBottom, middleStart, rectTop, pta);
        cvsShow.drawRect(middleEnd, rectBottom, sideStartStartPx, rectTop, pta);

        pta.setXfermode(null);

        for (int i = 0; i < 1; i++) {
            cvsShow.drawText(String.valueOf(arr[i]), cellLeft, cellTop + mFontHeight / 5, textPaint);
        }

        float sbcdlf4 = (middleStart - leftStartStartPx0 - digitsWidth) / 4;
        for (int i = 1; i < 6; i++) {
            cvsShow.drawText(String.valueOf(arr[i]), leftStartStartPx0, cellTop + mFontHeight / 5, textPaint);
            leftStartStartPx0 += singleWidth + sbcdlf4;
        }

        float sbcdcf6 = (sideStartStartPx - middleEnd - digitsWidth) / 4;
        for (int i = 6; i < 11; i++) {
            cvsShow.drawText(String.valueOf(arr[i]), middleEnd, cellTop + mFontHeight / 5, textPaint);
            middleEnd += singleWidth + sbcdcf6;

        }
        // The last digit is placed 1.2 digit widths in from the right edge of the barcode.
        for (int i = 11; i < 12; i++) {
            cvsShow.drawText(String.valueOf(arr[i]), cellLeft + barcodewidth - singleWidth - singleWidth / 5, cellTop + mFontHeight / 5, textPaint);
        }
    }

    /**
     * Same layout as textalignUpc_ACenter, with the cleared band from half to one font height and
     * baselines at 0.7 of the font height. Here the last digit sits one digit width in from the
     * right edge.
     */
    protected void textalignUpc_ACenterXia(float cellLeft, float cellTop, float mFontHeight, String c, Paint textPaint, Canvas cvsShow) {
        char[] arr = c.toCharArray();
        float singleWidth = getContentWhidth(textPaint, "5");
        float pdWidth = (this.rate != 90 && this.rate != 270 ? this.width : this.height) / this.compressionRatio;

        float centerStartStartPx = pdWidth / 2;
        float lineaspx5 = pdWidth / 50;
        float width = pdWidth - singleWidth;
        float leftStartStartPx0 = cellLeft + singleWidth + pdWidth / 30;
        float middleEnd = centerStartStartPx + lineaspx5;
        float middleStart = centerStartStartPx - lineaspx5;
        float digitsWidth = singleWidth * 5;
        float sideStartStartPx = width - width / 30;
        float halfFontHeight = mFontHeight / 2;
        Paint pta = new Paint();

        pta.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        cvsShow.drawRect(leftStartStartPx0, halfFontHeight, middleStart, mFontHeight, pta);
        cvsShow.drawRect(middleEnd, halfFontHeight, sideStartStartPx, mFontHeight, pta);

        pta.setXfermode(null);

        for (int i = 0; i < 1; i++) {
            cvsShow.drawText(String.valueOf(arr[i]), cellLeft, halfFontHeight + mFontHeight / 5, textPaint);
        }

        float sbcdlf4 = (middleStart - leftStartStartPx0 - digitsWidth) / 4;
        for (int i = 1; i < 6; i++) {
            cvsShow.drawText(String.valueOf(arr[i]), leftStartStartPx0, halfFontHeight + mFontHeight / 5, textPaint);
            leftStartStartPx0 += singleWidth + sbcdlf4;
        }

        float sbcdcf6 = (sideStartStartPx - middleEnd - digitsWidth) / 4;
        for (int i = 6; i < 11; i++) {
            cvsShow.drawText(String.valueOf(arr[i]), middleEnd, halfFontHeight + mFontHeight / 5, textPaint);
            middleEnd += singleWidth + sbcdcf6;
        }
        for (int i = 11; i < 12; i++) {
            cvsShow.drawText(String.valueOf(arr[i]), cellLeft + pdWidth - singleWidth, halfFontHeight + mFontHeight / 5, textPaint);
        }

    }

    /**
     * 按拖动距离缩放元素，尺寸限制在最小、最大尺寸之间，按旋转角度固定对侧边
     */
    public void zoom(float dx, float dy, float defaultMaxWidth, float defaultMaxHeight) {
        if (isLock == 1) {
            return;
        }
        float[] minSizes = getMinSizes();
        float[] maxSizes = getMaxSizes();
        // The getMaxSizes in this class never returns null, so the default limits apply only when
        // a subclass returns null.
        if (maxSizes == null) {
            maxSizes = new float[]{defaultMaxWidth, defaultMaxHeight};
        }
        float minWidth = minSizes[0];
        float minHeight = minSizes[1];
        float maxWidth = maxSizes[0];
        float maxHeight = maxSizes[1];
        // Keeps the width-to-height ratio of the current size. At rate 0, dx drives the width; for
        // example, 100 by 50 with dx 20 becomes 120 by 60. Rate 180 uses -dx and keeps the
        // bottom-right corner. Rates 90 and 270 use dy and -dy to drive the height.
        if (isLockScale()) {
            float oldWidth = this.width;
            float oldHeight = this.height;
            float ratio = oldWidth / oldHeight;
            switch (rate % 360) {
                case 0:
                    width = Math.min(maxWidth, Math.max(minWidth, oldWidth + dx));
                    height = width / ratio;
                    break;
                case 90:
                    height = Math.min(maxHeight, Math.max(minHeight, oldHeight + dy));
                    width = height * ratio;
                    left = left + oldWidth - width;
                    break;
                case 180: {
                    float right = left + oldWidth;
                    float bottom = top + oldHeight;
                    width = Math.min(maxWidth, Math.max(minWidth, oldWidth - dx));
                    height = width / ratio;
                    left = right - width;
                    top = bottom - height;
                    break;
                }
                case 270: {
                    float bottom = top + oldHeight;
                    height = Math.min(maxHeight, Math.max(minHeight, oldHeight - dy));
                    width = ratio * height;
                    top = bottom - height;
                    break;
                }
                default:
                    break;
            }
        } else {
            // Each axis is clamped separately. At rates 90 and 180, left moves so the right edge
            // stays fixed; for example, at rate 90, left 10, width 100 and dx -20 give width 120
            // and left -10, so the right edge stays at 110. At rates 180 and 270, top moves so the
            // bottom edge stays fixed.
            switch (rate % 360) {
                case 0:
                    width = Math.min(maxWidth, Math.max(minWidth, width + dx));
                    height = Math.min(maxHeight, Math.max(minHeight, height + dy));
                    break;
                case 90: {
                    float oldLeft = left;
                    float oldWidth = width;
                    width = Math.min(maxWidth, Math.max(minWidth, oldWidth - dx));
                    height = Math.min(maxHeight, Math.max(minHeight, height + dy));
                    left = oldLeft + oldWidth - width;
                    break;
                }
                case 180: {
                    float oldLeft = left;
                    float oldWidth = width;
                    float bottom = top + height;
                    width = Math.min(maxWidth, Math.max(minWidth, oldWidth - dx));
                    height = Math.min(maxHeight, Math.max(minHeight, height - dy));
                    left = oldLeft + oldWidth - width;
                    top = bottom - height;
                    break;
                }
                case 270: {
                    float bottom = top + height;
                    width = Math.min(maxWidth, Math.max(minWidth, width + dx));
                    height = Math.min(maxHeight, Math.max(minHeight, height - dy));
                    top = bottom - height;
                    break;
                }
                // Any rate outside 0, 90, 180 and 270 leaves the size unchanged.
                default:
                    break;
            }
        }
    }

    public Bitmap zoomImage(Context context, int resId, int newWidth, int newHeight) {
        // Decodes the full-size resource and scales it to the requested pixel size with filtering
        // enabled.
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), resId), newWidth, newHeight, true);
    }

    public float getMmByPix(float PX) {
        // Inverse of getPixBymm: pixels are divided by PrinterHelper.scaleYY and then by lb.scale,
        // using BigDecimalUtils arithmetic.
        return BigDecimalUtils.div(BigDecimalUtils.div(PX,PrinterHelper.scaleYY),lb.scale);
    }

    public float getPixBymm(float mm) {
        // Millimetres times PrinterHelper.scaleYY times lb.scale. For example, if scaleYY is 8 and
        // lb.scale is 1, then 5 mm gives 40 px.
        return BigDecimalUtils.mul(mm, PrinterHelper.scaleYY,lb.scale);
    }

    /**
     * 不经包装地重新抛出异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable propagates as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
