/*
 * A label element that draws a row of terminal cells into one bitmap, with an optional outer
 * frame, solid or dashed dividers, and each cell's text laid out horizontally or rotated. Cell
 * count, width and height are set in millimetres, and updateWidthHeight turns them into pixel
 * bounds through the label scale. init rebuilds the whole bitmap from the current fields, and draw
 * scales that bitmap into the element's bounds. originalBitmap is assigned only in init, so draw
 * depends on init having run after the last change to cells, text style or borders.
 */
package com.telrovex.app.module.tubeprinter.label.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.telrovex.app.module.tubeprinter.bean.TerminalCellBean;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.module.tubeprinter.utils.LabelViewConfig;
import com.telrovex.app.view.stv.core.Element;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class TerminalTubeElement extends TubeElement implements Serializable {
    private final String TAG = getClass().getSimpleName();
    private Paint mPaint;
    private Canvas mCanvas;
    private TextPaint mTextPaint;

    private int cellCount = 5;
    //单元格宽度
    private int cellWidth = 5;
    /**
     * Cell height in millimetres, used directly as the element height.
     */
    private int cellHeight = 5;

    /**
     * 0 lays text out horizontally; any other value rotates it by -90 degrees in init.
     */
    public int textDirection = 0;
    /**
     * Only 1 draws the outer frame.
     */
    public int borderType;
    /**
     * 0 draws no dividers, 2 draws dashed ones, and any other value draws solid ones.
     */
    public int dividerType = 1;
    /**
     * Stroke width in mm, shared by the frame and the dividers; it is also the inset of each
     * cell's text rectangle.
     */
    public final float dividerWidth = 0.3f;
    /**
     * Dash length and gap length in mm when dividerType is 2.
     */
    public int dividerLineSpace = 1;

    /**
     * One bean per cell, holding its content and its width in mm. After setCellCount shrinks the
     * count, the list can hold more beans than cellCount.
     */
    public List<TerminalCellBean> terminalCellBeans = new ArrayList<>();
    public Bitmap originalBitmap;

    /**
     * Bounds for the cell settings; the setters in this class do not check them.
     */
    public static final int CELL_WIDTH_MIN = 2;
    public static final int CELL_WIDTH_MAX = 30;
    public static final int CELL_HEIGHT_MIN = 2;
    public static final int CELL_HEIGHT_MAX = 10;
    public static final int CELL_COUNT_MIN = 1;
    public static final int CELL_COUNT_MAX = 80;

    public TerminalTubeElement(Context context, int cellWidth, int cellHeight, int cellCount, TubeLabel lb) {
        super(context, lb);
        Title = "端子属性";
        type = 14;
        scale = lb.scale;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.cellCount = cellCount;
        for (int i = 0; i < this.cellCount; i++) {
            TerminalCellBean terminalCellBean = new TerminalCellBean("", this.cellWidth);
            terminalCellBeans.add(terminalCellBean);
        }
        updateWidthHeight();
        initPaint();
        initTextPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    private void initTextPaint() {
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.BLACK);
    }

    /**
     * 计算总宽度，单位mm
     *
     * @return 各单元格宽度之和加上边框宽度
     */
    private float calculativeWidthMM() {
        // Only the first cellCount beans are summed, so beans kept past a reduced count add no
        // width. For example, 5 cells of 5 mm give 25 + 0.3 = 25.3 mm.
        float width = 0;
        for (int i = 0; i < cellCount; i++) {
            width = BigDecimalUtils.add(width, terminalCellBeans.get(i).getWidth());
        }
        //加上0.3mm边框宽度
        width = BigDecimalUtils.add(width, 0.3f);
        return width;
    }

    public void updateWidthHeight() {
        float width = calculativeWidthMM();
        float height = this.cellHeight;
        // width and height become pixels here; init truncates them to whole pixels for the bitmap
        // size.
        this.width = LabelViewConfig.getPx(width, lb.scale);
        this.height = LabelViewConfig.getPx(height, lb.scale);
    }

    /**
     * 返回文字高度
     *
     * @param paint paint
     * @return height
     */
    private float getFontHeight(TextPaint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom - fm.top;
    }

    private void setTextStyle() {
        mTextPaint.setTypeface(typeface);
        mTextPaint.setTextSize(fontSize);
        // 加粗
        mTextPaint.setFakeBoldText(fontBlod != 0);
        // 斜体倾斜25%
        if (fontItalic == 0) {
            mTextPaint.setTextSkewX(0f);
        } else {
            mTextPaint.setTextSkewX(-0.25f);
        }
        // 设置下划线
        mTextPaint.setUnderlineText(fontUnderline != 0);
        // 中划线
        mTextPaint.setStrikeThruText(fontDelete != 0);
        //字间距
        if (Build.VERSION.SDK_INT >= 21) {
            // setLetterSpacing takes ems, so the spacing is converted to pixels and divided by the
            // text size.
            mTextPaint.setLetterSpacing(LabelViewConfig.getPx(textCellSpace, lb.scale) / fontSize);
        }
        //行间距在生成StaticLayout时设置
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void init() {
        super.init();
        updateWidthHeight();
        int w = (int) width;
        int h = (int) height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(bitmap);
        //设置文字样式
        setTextStyle();
        // The dash effect from an earlier init is cleared first, and the frame is drawn before a
        // new dash is set, so the frame stays solid whatever the divider style.
        mPaint.setPathEffect(null);
        float borderWidth = LabelViewConfig.getPx(dividerWidth, lb.scale);
        mPaint.setStrokeWidth(borderWidth);
        if (borderType == 1) {
            // The rectangle is inset by half the stroke so the whole stroke lies inside the
            // bitmap.
            RectF rectF = new RectF(borderWidth / 2, borderWidth / 2, w - borderWidth / 2, h - borderWidth / 2);
            mCanvas.drawRect(rectF, mPaint);
        }
        if (dividerType == 2) {
            //虚线
            float dashPathLength = LabelViewConfig.getPx(dividerLineSpace, lb.scale);
            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{dashPathLength, dashPathLength}, 0);
            mPaint.setPathEffect(dashPathEffect);
        }

        //分割线水平居中
        float lineY = borderWidth / 2;
        //从边框labelwidth开始画各个格子宽度
        float laststartX = borderWidth;

        for (int i = 0; i < terminalCellBeans.size(); i++) {
            TerminalCellBean cellBean = terminalCellBeans.get(i);
            //单位px
            float width = LabelViewConfig.getPx(cellBean.getWidth(), lb.scale);
            // 绘制分割线
            if (dividerType != 0) {
                // No divider is drawn after the last counted cell because the right edge belongs
                // to the frame.
                if (i < cellCount - 1) {
                    lineY = BigDecimalUtils.add(lineY, width);
                    mCanvas.drawLine(lineY, 0, lineY, bitmap.getHeight(), mPaint);
                }
            }
            // 绘制文字
            String text = cellBean.getContent();
            RectF mRectF = new RectF();
            mRectF.left = laststartX;
            mRectF.top = borderWidth;
            mRectF.right = laststartX + width;
            // The text rectangle leaves one stroke width at the top and bottom. Cells past
            // cellCount start at or beyond the bitmap's right edge, so their text does not show.
            mRectF.bottom = bitmap.getHeight() - borderWidth;
            laststartX = mRectF.right;

            if (textDirection == 0) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                //水平居中
                mCanvas.save();
                mCanvas.clipRect(mRectF);
                StaticLayout myStaticLayout = new StaticLayout(text, 0, text.length(), mTextPaint, (int) mRectF.width(), Layout.Alignment.ALIGN_NORMAL, 1.0f, LabelViewConfig.getPx(textRowSpace, lb.scale), false);
                // The text is centred vertically only when it fits. For example, a 40 px cell with
                // a 20 px layout is shifted down 10 px. Taller text starts at the top and the clip
                // cuts off the overflow.
                if (mRectF.height() > myStaticLayout.getHeight()) {
                    mCanvas.translate(mRectF.left + mRectF.width() / 2, mRectF.top + (mRectF.height() - myStaticLayout.getHeight()) / 2);
                } else {
                    mCanvas.translate(mRectF.left + mRectF.width() / 2, mRectF.top);
                }
                myStaticLayout.draw(mCanvas);
            } else {
                //竖排
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mCanvas.save();
                mCanvas.clipRect(mRectF);
                //左旋
                mCanvas.rotate(-90);
                //使文字居中后，注意矩形高度横宽位置调换
                mCanvas.translate(-mRectF.height() / 2, 0);
                // After the rotation, x in the rotated frame points up the bitmap, so the negative
                // x shifts move the origin down. The layout's width is the cell height, so the
                // centred text sits at the cell's vertical middle and reads bottom to top.
                StaticLayout myStaticLayout = new StaticLayout(text, 0, text.length(), mTextPaint, (int) mRectF.height(), Layout.Alignment.ALIGN_NORMAL, 1.0f, LabelViewConfig.getPx(textRowSpace, lb.scale), false);
                if (mRectF.width() > myStaticLayout.getHeight()) {
                    // The second offset moves the text across the cell. The layout's height is
                    // centred in the cell width when it fits; otherwise the text starts at the
                    // left edge.
                    mCanvas.translate(-mRectF.top - (mRectF.height() - myStaticLayout.getWidth()) / 2, mRectF.left + (mRectF.width() - myStaticLayout.getHeight()) / 2);
                } else {
                    mCanvas.translate(-mRectF.top - (mRectF.height() - myStaticLayout.getWidth()) / 2, mRectF.left);
                }
                myStaticLayout.draw(mCanvas);
            }
            // This matches the save made in either branch, so each cell starts from an unclipped,
            // unrotated canvas.
            mCanvas.restore();
        }
        originalBitmap = bitmap;
        // rate is overridden as empty in this class, so this call has no effect here.
        rate(rate);
    }

    private String vectorToString(Vector<String> mVector) {
        StringBuffer sb = new StringBuffer();
        Iterator<String> iter = mVector.iterator();
        while (iter.hasNext()) {
            // Each element is followed by a newline, so a non-empty vector gives a trailing
            // newline and an empty one gives "".
            sb.append(iter.next() + "\n");
        }
        return sb.toString();
    }

    public Vector<String> getTextLinesVector(TextPaint paint, String text, float strLenth, float cellSpace) {
        // 给定一个TextPaint对象，
        // 以及要分隔的字符串以及每行的最大宽度(px)，
        // 返回分隔完后的各行文字
        Vector<String> mVector = new Vector<>();
        int len = text.length();
        int width = 0;
        int count = 0;
        int lastLnSize = 0;
        // This is the number of whole lines that fit in strLenth. When it is 0 and the first
        // character does not finish a line, the check below stops the loop at once and the result
        // is empty.
        int mHeightLimit = (int) (strLenth / getFontHeight(paint));
        for (int i = 0; i < len; i++) {
            char mChar = text.charAt(i);
            float[] widths = new float[1];
            paint.getTextWidths(String.valueOf(mChar), widths);
            if (mChar == '\n') {
                // 回车表示要新开一行了
                count += 1;
                // A newline only closes the current line. A trailing newline adds no empty last
                // line.
                mVector.addElement(text.substring(lastLnSize, i));
                lastLnSize = i + 1;
                width = 0;
            } else {
                // Each character's width is rounded up, so a line can wrap a little earlier than
                // its exact width would need. For example, with cellSpace 20 and 8 px characters,
                // "abcd" gives "ab" and "cd".
                width += (int) Math.ceil(widths[0]);
                // On overflow the line is cut before the current character, and i-- processes that
                // character again as the start of the next line. A single character wider than
                // cellSpace is put on a line of its own.
                if (width > cellSpace) {
                    count += 1;
                    if (i == lastLnSize) {
                        mVector.addElement(text.substring(i, i + 1));
                        lastLnSize = i + 1;
                    } else {
                        mVector.addElement(text.substring(lastLnSize, i));
                        lastLnSize = i;
                        i--;
                    }
                    width = 0;
                } else {
                    // 如果已经到了最后一个字符
                    if (i == (len - 1)) {
                        count += 1;
                        mVector.addElement(text.substring(lastLnSize, len));
                    }
                }
            }
            // 行数达到高度可容纳的上限
            if (count == mHeightLimit) {
                break;
            }
        }
        return mVector;
    }

    @Override
    protected void cloneElement(Element dst, Element src) {
        super.cloneElement(dst, src);
        // The bitmap is rebuilt from the copied fields, because the copy does not yet have one
        // that matches its own settings.
        init();
    }

    @Override
    public void rate(int rate) {
    }

    @Override
    public void setFontSize() {
        super.setFontSize();
    }

    @Override
    public void zoom(float x, float y, float endX, float endY) {
    }

    @Override
    public void draw(Canvas canvas, boolean currt) {
        Rect rect = new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
        RectF rectF = new RectF(left, top, left + width, top + height);
        // The bitmap is stretched into the element's current bounds, which can differ from its
        // pixel size after the bounds change without a new init.
        canvas.drawBitmap(originalBitmap, rect, rectF, null);
        super.draw(canvas, currt);
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public int getCellCount() {
        return cellCount;
    }

    /**
     * 同步设置所有子单元格宽度
     *
     * @param cellWidth cellWidth
     */
    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
        // Every bean is updated, including those past cellCount, so hidden cells also get the new
        // width.
        for (TerminalCellBean cellBean : terminalCellBeans) {
            cellBean.setWidth(this.cellWidth);
        }
        updateWidthHeight();
    }

    /**
     * 设置指定位置单元格宽度
     *
     * @param position  position
     * @param cellWidth cellWidth
     */
    public void setCellWidthByPosition(int position, int cellWidth) {
        // position must be a valid list index; only that cell changes width, and the total width
        // is recalculated.
        terminalCellBeans.get(position).setWidth(cellWidth);
        updateWidthHeight();
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
        updateWidthHeight();
    }

    public void setCellWidthHeight(int cellWidth, int cellHeight) {
        this.cellWidth = cellWidth;
        for (TerminalCellBean cellBean : terminalCellBeans) {
            cellBean.setWidth(this.cellWidth);
        }
        this.cellHeight = cellHeight;
        updateWidthHeight();
    }

    public void setCellCount(int cellCount) {
        this.cellCount = cellCount;
        int oldSize = terminalCellBeans.size();
        // Shrinking keeps the extra beans, so raising the count again brings back their earlier
        // content and width. Only a rise past the list size creates new empty cells at the current
        // cellWidth.
        if (cellCount > oldSize) {
            for (int i = oldSize; i < cellCount; i++) {
                TerminalCellBean terminalCellBean = new TerminalCellBean("", this.cellWidth);
                terminalCellBeans.add(terminalCellBean);
            }
        }
        updateWidthHeight();
    }
}
