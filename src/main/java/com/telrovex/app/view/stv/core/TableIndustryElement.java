/*
 * Models a printable label table: keeps a row count, a column count and per-row and per-column
 * sizes in pixels, draws grid, cell content and selection into a cached bitmap, and turns taps
 * into a selection string of cells. Row and column lists are stored unrotated; when the angle is
 * 90 or 270 the element's width comes from the rows and its height from the columns. Any change of
 * size, angle or structure goes through init or initZoom, which call rate, whose initView rescales
 * the lists to the current box and rebuilds tempBitmap. draw only copies that bitmap, so it must
 * be rebuilt after each change.
 */
package com.telrovex.app.view.stv.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.telrovex.app.bean.TableMergeBean;
import com.telrovex.app.util.ArrayUtils2;
import com.telrovex.app.util.TableDrawUtil;
import com.telrovex.app.module.edit.newlabel.DrawArea;
import com.telrovex.app.module.tubeprinter.utils.LabelViewConfig;
import com.telrovex.app.view.stv.tool.Global;

import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * Table element with element type 5; sizes are in canvas pixels and the title shown is the table
 * properties caption.
 */
public class TableIndustryElement extends IndustryElement {
    /**
     * Must always equal rowHeights.size(); addRow and removeRow update both together.
     */
    public int rowcount = 3; // 行数
    /**
     * Must always equal columWidths.size(); addColum and removeColum update both together.
     */
    public int cellcount = 3;// 列数
    /**
     * Set in initParams to a hundredth of the label's shorter side; initView multiplies it by 8
     * before drawing.
     */
    public float strokeWidth = 0.2f; //线宽
    /**
     * Even split of the starting size; addRow and addColum later reuse them to hold the copied
     * last size.
     */
    public float mRowHeight = 0, mColumWidth = 0; // 每行每列高度
    public boolean selecting = false;
    OnSelecting onSelecting;
    /**
     * Cells selected now, built from the strings that TableDrawUtil returns and read by
     * drawselectcall; empty means nothing is selected.
     */
    public String callarray = "";
    /**
     * Selection string as it was just before the latest tap.
     */
    public String lastcallarray = "";
    public ArrayMap<String, String> rowmap, colummap, contentmap; // 行列号对应的内容
    public ArrayList<TableMergeBean> mergeList; // 合并的单元格
    public StringBuilder downcallarray;
    public ArrayMap<String, String> textRowmap; // 行列号对应的行间距
    public ArrayMap<String, String> textlinemap; // 行列号对应的行间距
    public ArrayMap<String, String> textsizemap; // 行列号对应的大小
    public ArrayMap<String, String> textModemap; // 行列号对应的文本模式
    public ArrayMap<String, String> textImap;  // 行列号对应的斜体
    public ArrayMap<String, String> textBmap;  // 行列号对应的粗体
    public ArrayMap<String, String> textUmap;  // 行列号对应的下划线
    public ArrayMap<String, String> textDmap;  // 行列号对应的删除线
    public ArrayMap<String, String> textDdStep;  // 行列号对应的拖动step
    public ArrayMap<String, Typeface> textFont;  // 行列号对应的字体类型
    public ArrayMap<String, String> textFontName;  // 行列号对应的字体名称
    public ArrayMap<String, String> textInputMode;  // 行列号对应的输入模式
    // excel 文档
    public ArrayMap<String, String> textExcelRowIndex; // 行列号对应的excel行号
    public ArrayMap<String, String> textExcelColIndex; // 行列号对应的excel列号
    public ArrayMap<String, String> textExcelSourceColName; // 行列号对应的excel原列名
    // 行列实际高度
    public List<Float> rowHeights;// 每行的高度
    public List<Float> columWidths;// 每列的宽度
    public float textRowSpace = 0;// 行间距
    public int autoBreak = 1; // 自动换行
    public int textMode = 0; // 文本模式
    /**
     * 0 clears the old selection on each tap and ends selecting after one tap; any other value
     * adds to the selection.
     */
    public int isMunSelect = 0;// 是否多选模式 默认是单选
    public ZoomWChangedListener mZoomWChangedListener;
    public ZoomHChangedListener mZoomHChangedListener;

    public TableIndustryElement(Context context, float width, float height, Label label) {
        super(context, label);
        Title = "表格属性";
        type = 5;
        this.width = width;
        this.height = height;

        initParams();
    }

    /**
     * Starts at half the given area, then forces a 2:1 shape: for 400 by 300 it gets 200 by 150,
     * width is not over 300 so height becomes 100, and width is set to 200 after the minimum
     * height is applied.
     */
    public TableIndustryElement(Context context, Label label, float PixWidth, float PixHeight) {
        super(context, label);
        Title = "表格属性";
        type = 5;
        this.width = PixWidth / 2;
        this.height = PixHeight / 2;
        if(width > height * 2) {
            width = height * 2;
        } else {
            height = width / 2;
        }
        height = Math.max(height, getMinSizes()[1]);
        width = height * 2;
        initParams();
    }

    /**
     * Must run after width, height and the label are set, since sizes, stroke width and font all
     * come from them.
     */
    private void initParams() {
        callarray = "";
        rowmap = new ArrayMap<>();
        colummap = new ArrayMap<>();
        contentmap = new ArrayMap<>();
        textRowmap = new ArrayMap<>();
        textlinemap = new ArrayMap<>();
        textsizemap = new ArrayMap<>();
        textModemap = new ArrayMap<>();
        textBmap = new ArrayMap<>();
        textImap = new ArrayMap<>();
        textUmap = new ArrayMap<>();
        textDmap = new ArrayMap<>();
        textFont = new ArrayMap<>();
        textFontName = new ArrayMap<>();
        textDdStep = new ArrayMap<>();
        textInputMode = new ArrayMap<>();
        textExcelRowIndex = new ArrayMap<>();
        textExcelColIndex = new ArrayMap<>();
        textExcelSourceColName = new ArrayMap<>();
        mergeList = new ArrayList<>();
        downcallarray = new StringBuilder();
        rowHeights = new ArrayList<>();
        columWidths = new ArrayList<>();
        // A 3 by 3 table of 150 by 90 starts with rows of 30 and columns of 50.
        mRowHeight = height / rowcount;
        mColumWidth = width / cellcount;
        for(int i = 0; i < rowcount; i ++) {
            rowHeights.add(mRowHeight);
        }
        for(int i = 0; i < cellcount; i ++) {
            columWidths.add(mColumWidth);
        }
        if(lb.Width > lb.Height) {
            strokeWidth = lb.Height / 100f;
        } else {
            strokeWidth = lb.Width / 100f;
        }
        // Picks the starting font from one cell's size, divided by the label scale and by 8.
        fontIndex = getFontIndex(2, mColumWidth / lb.scale / 8, mRowHeight / lb.scale / 8);
        setFontSize();
    }

    @Override
    public void setFontSize() {
        // Math.abs keeps the array index from going negative if fontIndex is negative.
        fontSize = Global.fontSize[Math.abs(fontIndex)] * 8 * lb.scale;
    }

    private void initView() {
        // Rescales the size lists to the box before drawing, so the lines and the bitmap bounds
        // agree.
        refreshColumnWidth();
        refreshRowHeight();
        float width = this.width;
        float height = this.height;
        // The bitmap is drawn unrotated and turned later, so for 90 and 270 the box sides are
        // swapped back first.
        if(rate == 90 || rate == 270) {
            float temi = height;
            height = width;
            width = temi;
        }
        // Bitmap.createBitmap rejects a zero size, so each side is kept at least 1 pixel.
        width = Math.max(width, 1);
        height = Math.max(height, 1);
        Bitmap bit = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bit);
        //选择的矩形框
        Paint paint1 = new Paint();
        paint1.setAntiAlias(false);//关闭抗锯齿
        float strokeWidth = this.strokeWidth * 8;
        // 显示状态下线宽按缩放比例放大
        strokeWidth = !isShow ? strokeWidth : strokeWidth * scale;
        // A label 20 high gives 0.2, times 8 is 1.6, which rounds up to 2 pixels.
        strokeWidth = (float) Math.ceil(strokeWidth);//不足1的向上取整
        paint1.setStrokeWidth(strokeWidth);//边框线粗度
        // Selection is painted first so the border, text and lines drawn after it stay visible on
        // top.
        TableDrawUtil.drawselectcall(callarray, columWidths, rowHeights, paint1, canvas);
        //绘制表格外框
        paint1.setColor(Color.BLACK);
        paint1.setStyle(Paint.Style.STROKE);
        // Insetting by half the stroke keeps the whole outer border inside the bitmap instead of
        // clipping half of it.
        float roundStrokeWidth = strokeWidth / 2;
        canvas.drawRect(new RectF(
                roundStrokeWidth,
                roundStrokeWidth,
                (float) Math.floor(width - roundStrokeWidth),
                (float) Math.floor(height - roundStrokeWidth)), paint1);
        //绘制表格内容
        TableDrawUtil.drawcontent(this, rowcount, cellcount,
                contentmap, textModemap, rowHeights, columWidths, canvas, lb);
        //绘制分割线
        TableDrawUtil.drawrow(rowcount, rowmap, rowHeights, cellcount, canvas, columWidths, paint1);
        TableDrawUtil.drawcolum(cellcount, colummap, columWidths, rowcount, canvas, rowHeights, paint1);
        // 按旋转角度生成最终位图
        Matrix matrix = new Matrix();
        // Turns about the bitmap centre; createBitmap with this matrix gives the final picture for
        // the current angle.
        matrix.setRotate(rate,
                bit.getWidth() / 2,
                bit.getHeight() / 2);
        tempBitmap = Bitmap.createBitmap(bit,
                0, 0,
                bit.getWidth(),
                bit.getHeight(),
                matrix, true);
    }

    /**
     *   调整每列宽度
     */
    private void refreshColumnWidth() {
        // On-screen width comes from the rows when rotated by 90 or 270, so those are scaled
        // instead.
        float minWidth = 8 * scale;
        List<Float> columStyle = columWidths;
        if(rate == 90 || rate == 270) {
            columStyle = rowHeights;
        }
        float originWidthSum = 0;
        for (int i = 0; i < columStyle.size(); i++) {
            originWidthSum += columStyle.get(i);
        }
        // Keeps the division below away from zero; an empty list leaves the loop unused and sets
        // width to 0.
        originWidthSum = Math.max(originWidthSum, 1);
        float totalWidth = 0;
        for (int i = 0; i < columStyle.size(); i++) {
            // Sizes keep their ratio and fill the width: 30, 50 and 20 with width 200 become 60,
            // 100 and 40.
            Float futureWidth = columStyle.get(i) / originWidthSum * width;
            // A size below 8 times scale is raised to it, which can make the total, and so width,
            // bigger than before.
            if (futureWidth < minWidth) {
                futureWidth = minWidth;
            }
            columStyle.set(i, futureWidth);
            // Listeners get the new size under the list it belongs to, so when rotated a scaled
            // row reports through the row-height listener.
            if (rate == 90 || rate == 270) {
                if (mZoomHChangedListener != null) {
                    mZoomHChangedListener.zoomRowH(i, futureWidth);
                }
            } else {
                if (mZoomWChangedListener != null) {
                    mZoomWChangedListener.zoomColumW(i, futureWidth);
                }
            }
            totalWidth += futureWidth;
        }
        width = totalWidth;
    }

    /**
     *   调整每行高度
     */
    private void refreshRowHeight() {
        // Same as refreshColumnWidth, but fills the height; when rotated the column widths are
        // scaled.
        float minHeight = 8 * scale;
        List<Float> rowStyle = rowHeights;
        if(rate == 90 || rate == 270) {
            rowStyle = columWidths;
        }
        float originHeightSum = 0;
        for (int i = 0; i < rowStyle.size(); i++) {
            originHeightSum += rowStyle.get(i);
        }
        originHeightSum = Math.max(originHeightSum, 1);
        float totalHeight = 0;
        for (int i = 0; i < rowStyle.size(); i++) {
            Float futureHeight = rowStyle.get(i) / originHeightSum * height;
            if (futureHeight < minHeight) {
                futureHeight = minHeight;
            }
            rowStyle.set(i, futureHeight);
            if (rate == 90 || rate == 270) {
                if (mZoomWChangedListener != null) {
                    mZoomWChangedListener.zoomColumW(i, futureHeight);
                }
            } else {
                if (mZoomHChangedListener != null) {
                    mZoomHChangedListener.zoomRowH(i, futureHeight);
                }
            }
            totalHeight += futureHeight;
        }
        height = totalHeight;
    }

    @Override
    public void rate(int rate) {
        // Only a 90-degree change swaps the box; going from 90 to 180 gives 90, while the same
        // angle gives 0.
        int offset = Math.abs(rate - this.rate);
        // 处理角度0 和270 旋转 偏移90的特殊问题
        if(rate == 0 && this.rate == 270) {
            offset = 90;
        }
        if(offset == 90) {
            // Keeps the centre fixed while swapping sides: left 10, top 20, 100 by 40 has centre
            // 60,40 and becomes left 40, top -10, 40 by 100.
            PointF p = new PointF(left + width / 2, top + height / 2);
            float t = width;
            width = height;
            height = t;
            left = p.x - width / 2;
            top = p.y - height / 2;
        }
        this.rate = rate;
        // Reports every current size before initView rescales them, and initView reports again for
        // each rescaled size.
        if(mZoomHChangedListener != null) {
            for (int i = 0; i < rowHeights.size(); i++) {
                mZoomHChangedListener.zoomRowH(i, rowHeights.get(i));
            }
        }
        if(mZoomWChangedListener != null) {
            for (int i = 0; i < columWidths.size(); i++) {
                mZoomWChangedListener.zoomColumW(i, columWidths.get(i));
            }
        }
        initView();
    }

    @Override
    public void draw(Canvas mCanvas, boolean drawAnchor) {
        // Copies the cached bitmap into the element box, so tempBitmap must already be built
        // through init or rate.
        Rect src = new Rect(0, 0, tempBitmap.getWidth(),
                tempBitmap.getHeight());
        RectF dst = new RectF(left, top, left + width, top + height);
        mCanvas.drawBitmap(tempBitmap, src, dst, null);
        super.draw(mCanvas, drawAnchor);
    }

    /**
     *  获取毫米每列宽度
     */
    public String getColumWidthMMList(float inchPixel) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < columWidths.size(); i++) {
            if (i != columWidths.size() - 1) {
                builder.append(LabelViewConfig.getMM(columWidths.get(i), inchPixel));
                builder.append(",");
            } else {
                builder.append(LabelViewConfig.getMM(columWidths.get(i), inchPixel));
            }
        }
        return builder.toString();
    }

    /**
     *  获取毫米每行高度
     */
    public String getRowHeightMMList(float inchPixel) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < rowHeights.size(); i++) {
            if (i != rowHeights.size() - 1) {
                builder.append(LabelViewConfig.getMM(rowHeights.get(i), inchPixel));
                builder.append(",");
            } else {
                builder.append(LabelViewConfig.getMM(rowHeights.get(i), inchPixel));
            }
        }
        return builder.toString();
    }

    /**
     *  将毫米行高字符串解析为像素行高集合
     */
    public List<Float> getRowHeights(String rowHC, float inchPixel) {
        if(TextUtils.isEmpty(rowHC)) {
            return null;
        }
        String sarray = rowHC;
        String tmpRowHC = rowHC;
        if(tmpRowHC == null || !tmpRowHC.startsWith("[")) {
            sarray = "[" + tmpRowHC + "]";
        }
        List<Float> data = JSON.parseArray(sarray, Float.class);
        List<Float> rowHegHeishts = new ArrayList<>();
        for (float h : data) {
            rowHegHeishts.add(LabelViewConfig.getPx(h, inchPixel));
        }
        return rowHegHeishts;
    }

    /**
     * Finds the cell string under a canvas point, using position, sizes and angle so rotated
     * tables map taps correctly.
     */
    public String callcontext(float x, float y) {
        return TableDrawUtil.callcontext(x, y, top, left, rowcount, rowHeights,
                cellcount, columWidths, rate);
    }

    @Override
    public void init() {
        super.init();
        // Using the same angle gives an offset of 0, so it only reports sizes and rebuilds the
        // bitmap.
        rate(rate);
    }

    public void initZoom() {
        rate(rate);
    }

    /**
     * Adds or removes one column at a time; each step redraws and records, and the limits of 1 and
     * 20 in the steps stop the count there.
     */
    public void setColum(int colum) {
        int count = cellcount;
        if (count > colum) {
            for (; count > colum; count--) {
                removeColum();
            }
        } else if (count < colum) {
            for (; colum > count; colum--) {
                addColum();
            }
        }


    }

    /**
     * Keeps at least one column; the last column's width is taken off the side the columns take up
     * on screen.
     */
    public void removeColum() {

        if (cellcount - 1 > 0) {
            if (rate == 90 || rate == 270) {
                height = height - columWidths.get(cellcount - 1);
            } else {
                width = width - columWidths.get(cellcount - 1);
            }
            cellcount -= 1;
            // Remove a record from the list object
            columWidths.remove(cellcount);
            // Rescales the remaining columns to the new box and rebuilds the bitmap before the
            // view redraws and records the change.
            init();
            DrawArea.labelView.invalidate();
            DrawArea.labelView.refreshImage();
            DrawArea.labelView.addRecord();
        }

    }

    public void addColum() {
        // Allows up to 20 columns; the new column copies the last one's width and widens the box
        // by that much.
        if (cellcount + 1 <= 20) {
            mColumWidth = columWidths.get(cellcount - 1);
            columWidths.add(mColumWidth);
            if (rate == 90 || rate == 270) {
                height = height + mColumWidth;
            } else {
                width = width + mColumWidth;
            }
            cellcount += 1;

            init();
            DrawArea.labelView.invalidate();
            DrawArea.labelView.refreshImage();
            DrawArea.labelView.addRecord();

        }
    }

    /**
     * Same stepping as setColum, for rows.
     */
    public void setRow(int row) {
        int count = rowcount;
        if (count > row) {

            for (; count > row; count--) {
                removeRow();
            }
        } else if (count < row) {

            for (; row > count; row--) {
                addRow();
            }
        }


    }

    /**
     * Allows up to 20 rows; the new row copies the last row's height.
     */
    public void addRow() {
        if (rowcount + 1 <= 20) {
            mRowHeight = rowHeights.get(rowcount - 1);
            rowHeights.add(mRowHeight);
            if (rate == 90 || rate == 270) {
                width = width + mRowHeight;
            } else {
                height = height + mRowHeight;
            }
            rowcount += 1;

            init();
            DrawArea.labelView.invalidate();
            DrawArea.labelView.refreshImage();
            DrawArea.labelView.addRecord();

        }
    }

    /**
     * Keeps at least one row; the last row's height is taken off the matching side of the box.
     */
    public void removeRow() {

        if (rowcount - 1 > 0) {
            if (rate == 90 || rate == 270) {
                width = width - rowHeights.get(rowcount - 1);
            } else {
                height = height - rowHeights.get(rowcount - 1);
            }
            rowcount -= 1;
            // Remove a record from the list object
            rowHeights.remove(rowcount);
            init();
            DrawArea.labelView.invalidate();
            DrawArea.labelView.refreshImage();
            DrawArea.labelView.addRecord();
        }
    }

    @Override
    public void selecting() {

        // Selection mode follows the element's selected state, and leaving it clears the chosen
        // cells.
        if (isselected) {
            selecting = true;
        } else {
            selecting = false;
            callarray = "";
        }

    }

    @Override
    public void selecting(boolean sel) {

        selecting = sel;
        if (!selecting) {
            callarray = "";
        }

    }

    @Override
    public void selecting(float posx, float posy) {
        // Taps count only while selecting; a cell already in the string is removed, any other is
        // added.
        if (selecting) {
            String call = callcontext(posx, posy);
            lastcallarray = callarray;
            if (callarray.indexOf(call) == -1) {
                if (isMunSelect == 0) {
                    callarray = "";
                }
                // Adds each string getmergecall returns in mode 1 until it returns an empty one,
                // so the cells of a merged area are added together.
                while (TableDrawUtil.getmergecall(callarray, call, rowmap, colummap, 1).length() > 0) {
                    call = TableDrawUtil.getmergecall(callarray, call, rowmap, colummap, 1);
                    callarray += call;
                }
                if (onSelecting != null) {
                    onSelecting.onSelecting(callarray);
                }
                Logger2.i("选中单个表格元素111", callarray);
            } else {
                if (isMunSelect == 0) {
                    callarray = "";
                }
                // 选择了可能是合并单元格 进行取消操作
                while (TableDrawUtil.getmergecall(callarray, call, rowmap, colummap, 2).length() > 0) {
                    call = TableDrawUtil.getmergecall(callarray, call, rowmap, colummap, 2);
                    if (call != null && call != "") {
                        String[] callmarry = call.split("\\|");
                        for (int i = 0; i < callmarry.length; i++) {

                            if (callmarry[i].length() > 2) {
                                String[] ca = callmarry[i].split(",");
                                if (ca.length >= 2) {
                                    String callSource = "|" + ca[0] + "," + ca[1];
                                    callarray = callarray.replace(callSource, "");
                                }
                            }
                        }
                        Logger2.i("选中单个表格元素222", callarray);
                    }
                }
                if (onSelecting != null) {
                    onSelecting.onSelecting(callarray);
                }
            }
            // Rebuilds the bitmap so the new selection shows at once.
            init();
            if (isMunSelect == 0) {
                selecting = false;
            }
        }

    }


    @Override
    public void zoom(float x, float y, float w, float h) {
        // 拉伸内容
        super.zoom(x, y, w, h);
        // Rescales rows and columns to the box set by the stretch and redraws.
        initZoom();
    }

    // 设置列宽
    public void setColumWidth(int index, float value, RowHColumWChangedListener rowHColumWChangedListener) {
        for (int i = 0; i < columWidths.size(); i++) {
            if (i == index) {
                columWidths.set(i, value);
                if (rowHColumWChangedListener != null) {
                    rowHColumWChangedListener.columWChanged(columWidths.get(i));
                }
            }
        }
        initZoom();
        DrawArea.labelView.invalidate();
        DrawArea.labelView.refreshImage();
        DrawArea.labelView.addRecord();
    }

    /**
     * Same as setColumWidth for one row; the value is likewise turned into a share of the current
     * height.
     */
    public void setRowHeight(int index, float value, RowHColumWChangedListener rowHColumWChangedListener) {
        for (int i = 0; i < rowHeights.size(); i++) {
            if (i == index) {
                rowHeights.set(i, value);
                if (rowHColumWChangedListener != null) {
                    rowHColumWChangedListener.rowHChanged(rowHeights.get(i));
                }
            }
        }
        initZoom();
        DrawArea.labelView.invalidate();
        DrawArea.labelView.refreshImage();
        DrawArea.labelView.addRecord();
    }

    public void setOnSelecting(OnSelecting s) {
        onSelecting = s;
    }

    public void setZoomWChangedListener(ZoomWChangedListener listener) {
        mZoomWChangedListener = listener;
    }

    public void setZoomHChangedListener(ZoomHChangedListener listener) {
        mZoomHChangedListener = listener;
    }

    // 根据单元格宽高计算合适的字体序号
    int getFontIndex(int fSize, float width, float height) {
        float max = width > height ? height :
                width;
        max = max * 0.8f;
        float x[] = new float[Global.fontSize.length];
        for (int i = 0; i < Global.fontSize.length; i++) {
            x[i] = Global.fontSize[i] * 3;
        }
        return ArrayUtils2.find(x, 0, x.length - 1, max);
    }

    public interface OnSelecting {
        void onSelecting(String c);
    }

    /**
     * Receives each column width after a rescale or angle change, by index.
     */
    public interface ZoomWChangedListener {
        void zoomColumW(int index, float width);
    }

    public interface ZoomHChangedListener {
        void zoomRowH(int index, float height);
    }

    /**
     * Receives the new size after setRowHeight or setColumWidth, before initZoom rescales it.
     */
    public interface RowHColumWChangedListener {
        void rowHChanged(Float rowH);

        void columWChanged(Float columW);
    }
}
