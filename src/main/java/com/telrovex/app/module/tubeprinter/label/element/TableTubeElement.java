/*
 * Models a resizable, rotatable table on a tube label: row heights and column widths are kept in
 * pixels, each cell's text and style sit in maps keyed by 1-based "row,column" strings, and the
 * chosen cells sit in a selection string. Row, column and size changes go through init or initZoom
 * into rate, which swaps width and height on a quarter turn, reports sizes to the zoom listeners
 * and calls initView. initView rescales the size lists to the element's width and height, paints
 * the table into a bitmap through TubeTableDrawUtil and rotates it into tempBitmap. draw then
 * stretches that bitmap onto the label. setCellsStyle and getCellsStyleBeans move cell styles
 * between the maps and a row-major list of CellsStyleBean, and the millimetre list methods turn
 * the size lists into comma-separated text and back.
 */
package com.telrovex.app.module.tubeprinter.label.element;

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
import com.telrovex.app.module.tubeprinter.bean.CellsStyleBean;
import com.telrovex.app.module.tubeprinter.constant.FontSizeManager;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;
import com.telrovex.app.module.tubeprinter.utils.LabelViewConfig;
import com.telrovex.app.module.tubeprinter.utils.TubeTableDrawUtil;
import com.telrovex.app.util.ArrayUtils2;
import com.telrovex.app.util.FontDownloader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TableTubeElement extends TubeElement implements Serializable {


    /**
     * Turned on by selecting() when the element is selected; selecting(float, float) only picks
     * cells while it is true.
     */
    public boolean selecting = false;
    /**
     * Reads a JSON array of styles in row-major order and fills the per-cell maps. The cell comes
     * from the list index and the current cellcount: with cellcount 3, index 4 gives row 4/3+1=2
     * and column 4%3+1=2, so key "2,2". Set the column count first, or the styles land in the
     * wrong cells. A null or empty array returns before any map is touched.
     */
    public void setCellsStyle(String js,int process) {
        List<CellsStyleBean> cellsStyleBeans = JSON.parseArray(js, CellsStyleBean.class);
         if (cellsStyleBeans==null||cellsStyleBeans.size()<=0)return;

        for (int i = 0; i < cellsStyleBeans.size(); i++) {
            int row=i/cellcount+1;
            int column=i%cellcount+1;
            String id=row+","+column;
            CellsStyleBean cellsStyleBean=cellsStyleBeans.get(i);
            textInputMode.put(id,String.valueOf(cellsStyleBean.getDatamode()));
            contentmap.put(id,cellsStyleBean.get_content());
            textExcelColIndex.put(id,String.valueOf(cellsStyleBean.getDataSourceColIndex()));
            textExcelSourceColName.put(id,cellsStyleBean.getDataSourceColName());
            textFontName.put(id,cellsStyleBean.getFamilyName());
            // The family name is kept next to its Typeface so that getCellsStyleBeans can write
            // the name back out.
            textFont.put(id, FontDownloader.createTypeface(cellsStyleBean.getFamilyName()));
            // Font sizes are stored as an index into FontSizeManager's table, not as a raw size;
            // getCellsStyleBeans turns the index back into a size with printFontSize.
            int index=FontSizeManager.fontIndex(cellsStyleBean.getFontSize());
            textsizemap.put(id,String.valueOf(index));

            textBmap.put(id,String.valueOf(cellsStyleBean.getFontBlod()));
            textImap.put(id,String.valueOf(cellsStyleBean.getFontItalic()));
            textUmap.put(id,String.valueOf(cellsStyleBean.getFontUnderline()));
            textDmap.put(id,String.valueOf(cellsStyleBean.getFontDelete()));
            textModemap.put(id,String.valueOf(cellsStyleBean.getTextMode()));

            // The bean's row space goes into textlinemap and its cell space into textRowmap;
            // getWordSpace and getLineSpace read them back in the same pairing, so the round trip
            // keeps each value in its field.
            textlinemap.put(id,String.valueOf(cellsStyleBean.getTextRowSpace()));
            textRowmap.put(id,String.valueOf(cellsStyleBean.getTextCellSpace()));

        }

    }

    public String getColumName(String id){
        return TextUtils.isEmpty(textExcelSourceColName.get(id))?"":textExcelSourceColName.get(id);
    }
    public int getExcelColumIndex(String id){
        // A missing index reads as 0, and a negative stored index is raised to 0 by Math.max.
        return Math.max(0, !TextUtils.isEmpty(textExcelColIndex.get(id))?Integer.parseInt(textExcelColIndex.get(id)):0);
    }
    public int getRowIndex(String id){
        // A cell with no row of its own reads data row 1, the first row under the header.
        return !TextUtils.isEmpty(textExcelRowIndex.get(id))?Integer.parseInt(textExcelRowIndex.get(id)):1;
    }
    public int getInputMode(String id){
        return  !TextUtils.isEmpty(textInputMode.get(id))?Integer.parseInt(textInputMode.get(id)):0;
    }
    public String getContent(String id){
        return TextUtils.isEmpty(contentmap.get(id))?"":contentmap.get(id);
    }
    public int getFontSizeIndex(String id){
        // A cell with no size of its own falls back to the element-wide fontIndex set in the
        // constructor.
        int index=fontIndex;
        return !TextUtils.isEmpty(textsizemap.get(id))?Integer.valueOf(textsizemap.get(id)):index;
    }
    public String getFontName(String id){
        return TextUtils.isEmpty(textFontName.get(id))?"":textFontName.get(id);
    }
    public int getFontBold(String id){
        return  !TextUtils.isEmpty(textBmap.get(id))?Integer.parseInt(textBmap.get(id)):0;
    }
    public int getFontItalic(String id){
        return  !TextUtils.isEmpty(textImap.get(id))?Integer.parseInt(textImap.get(id)):0;
    }
    public int getFontUnderLine(String id){
        return  !TextUtils.isEmpty(textUmap.get(id))?Integer.parseInt(textUmap.get(id)):0;
    }
    public int getFontDeleteLine(String id){
        return  !TextUtils.isEmpty(textDmap.get(id))?Integer.parseInt(textDmap.get(id)):0;
    }

    public int getAlignMode(String id){
        // A cell with no stored mode gets alignment mode 1. The bold, italic, underline and strike
        // flags above default to 0.
        return  !TextUtils.isEmpty(textModemap.get(id))?Integer.parseInt(textModemap.get(id)):1;
    }

    public float getWordSpace(String id){
        return  !TextUtils.isEmpty(textlinemap.get(id))?Float.parseFloat(textlinemap.get(id)):0.f;
    }
    public float getLineSpace(String id){
        return  !TextUtils.isEmpty(textRowmap.get(id))?Float.parseFloat(textRowmap.get(id)):0.f;
    }

    /**
     * Builds one bean for each of the rowcount × cellcount cells, row by row, in the same order
     * setCellsStyle reads. Each getter supplies a default for a missing entry, so the list can be
     * passed back to setCellsStyle unchanged.
     */
    public ArrayList<CellsStyleBean> getCellsStyleBeans() {
        ArrayList<CellsStyleBean> cellsStyleBeans=new ArrayList<>();;
        for (int i = 1; i < rowcount+1; i++) {

            for (int j = 1; j < cellcount+1; j++) {
                String id=i+","+j;
                CellsStyleBean cellsStyleBean=new CellsStyleBean();
                cellsStyleBean.setDatamode(getInputMode(id));
                cellsStyleBean.set_content(getContent(id));
                cellsStyleBean.setDataSourceColIndex(getExcelColumIndex(id));
                cellsStyleBean.setDataSourceColName(getColumName(id));
                cellsStyleBean.setFamilyName(getFontName(id));
                cellsStyleBean.setFontSize(FontSizeManager.printFontSize( getFontSizeIndex(id)));
                cellsStyleBean.setFontBlod(getFontBold(id));
                cellsStyleBean.setFontItalic(getFontItalic(id));
                cellsStyleBean.setFontUnderline(getFontUnderLine(id));
                cellsStyleBean.setFontDelete(getFontDeleteLine(id));
                cellsStyleBean.setTextMode(getAlignMode(id));
                cellsStyleBean.setTextRowSpace(getWordSpace(id));
                cellsStyleBean.setTextCellSpace(getLineSpace(id));
                cellsStyleBeans.add(cellsStyleBean);
            }
        }
        return cellsStyleBeans;
    }
    /**
     * Set to the previous selection string each time selecting(float, float) changes the
     * selection.
     */
    public String lastcallarray = "";//上次选择
    public String callarray = "";//选择的单元格
    public int rowcount = 3,//行数
            cellcount = 3;//列数
    public float strokeWidth = 0.3f;//边框宽度
    /**
     * Set to an even split of the initial size in the constructor; addRow and addColum then reuse
     * them to hold the size of the last row or column while copying it.
     */
    public float mRowHeight = 0, mColumWidth = 0;

    public float textRowSpace = 0;//行间距
    public int autoBreak = 1;//自动换行
    public int textMode = 0;//mode对齐方式

    //====================行合并,列合并//
    public ArrayMap<String, String> rowmap, colummap;
    /**
     * Cell text and style, all keyed by "row,column". Only contentmap is pruned when a row or
     * column is removed.
     */
    public ArrayMap<String, String> contentmap, textRowmap, textlinemap, textsizemap, textModemap, textBmap, textImap, textUmap, textDmap;
    public ArrayMap<String, Typeface> textFont;
    public ArrayMap<String, String> textFontName, textDdStep, textInputMode,textExcelRowIndex,textExcelColIndex,textExcelSourceColName;
    public List<TableMergeBean> mergeList=new ArrayList<>();
    public List<Float> rowHeights, columWidths;
    /**
     * The limits are checked only by addRow and addColum; setCellsStyle and the size lists do not
     * check them.
     */
    public static final int TABLE_MAX_COLUM = 6;//表格最大列
    public static final int TABLE_MAX_ROW = 3;//表格最大行
    public StringBuilder downcallarray = new StringBuilder();//拖动的单元格

    /**
     * Splits the given size evenly into the default 3×3 grid. For example, width 300 and height 90
     * give rows of 30 and columns of 100. When init is true both size lists stay empty and must be
     * filled before rendering: refreshColumnWidth sets width to the sum of the list, so an empty
     * list would give a width of 0.
     */
    public TableTubeElement(Context context, float width, float height, TubeLabel lb, boolean init) {
        super(context, lb);
        Title = "表格属性";
        type = 5;
        callarray="";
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
        mergeList=new ArrayList<>();


        rowHeights = new ArrayList<>();
        columWidths = new ArrayList<>();
        this.width = width;
        this.height = height;
        mRowHeight = height / rowcount;
        mColumWidth = width / cellcount;
        if (!init) {
            for (int i = 0; i < rowcount; i++) {
                rowHeights.add(mRowHeight);
            }

            for (int i = 0; i < cellcount; i++) {
                columWidths.add(mColumWidth);
            }
        }
        // The element-wide font index is chosen from one default cell, with its pixel sizes
        // divided by lb.scale and by 8. This is the same factor initView uses to turn strokeWidth
        // into pixels.
        fontIndex = getFontIndex(2, mColumWidth / lb.scale / 8.0f, mRowHeight / lb.scale / 8.0f);
        setFontSize();

    }

    // 获取字体索引
    int getFontIndex(int alignMode, float lineWidthMM, float lineNumber) {
        // The smaller of the two limits is taken and reduced to 80%. It is then looked up in a
        // copy of FontSizeManager.FONT_SIZE with each entry tripled, and ArrayUtils2.find gives
        // the index of the font size.
        float maxsize = lineWidthMM > lineNumber ? lineNumber : lineWidthMM;
        maxsize = maxsize * 0.8f;
        float empty[] = new float[FontSizeManager.FONT_SIZE.length];
        for (int i = 0; i < empty.length; i++) {
            empty[i] = FontSizeManager.FONT_SIZE[i] * 3.0f;
        }
        return ArrayUtils2.find(empty, 0, empty.length - 1, maxsize);
    }

    @Override
    public float[] getMaxSizes() {
        // Returns the pixel sizes that getPixBymm gives for Integer.MAX_VALUE and for 50.
        return new float[]{getPixBymm(Integer.MAX_VALUE),getPixBymm(50)};
    }

    /**
     * Called by setRowHeight and setColumWidth with the value exactly as set, before initZoom
     * rescales the lists to the element size.
     */
    public interface RowHColumWChangedListener {
        void rowHChanged(Float height);

        void columWChanged(Float height);
    }

    /**
     * Renders the table into tempBitmap. The size lists are first rescaled to the current width
     * and height.
     */
    private void initView() {

        refreshColumnWidth();
        refreshRowHeight();

        float w = width;
        float h = height;
        // width and height already describe the rotated shape, so at 90 or 270 the unrotated
        // bitmap needs them swapped; rotating it afterwards gives back the on-screen shape.
        if (rate == 90 || rate == 270) {
            float temp = h;
            h = w;
            w = temp;
        }

        // Bitmap.createBitmap rejects a width or height of zero, so a collapsed table is drawn at
        // least 1 pixel wide and high.
        w = Math.max(1, w);
        h = Math.max(1, h);
        Bitmap tableBitmap = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tableBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        float sw = strokeWidth * 8.0f * scale;
        paint.setStrokeWidth(sw);
        TubeTableDrawUtil.drawselectcall(callarray, columWidths, rowHeights, paint, canvas);
        // Colour and style are set back before the border, so whatever the selection drawing left
        // on the paint does not change the outline.
        paint.setColor(Color.BLACK);
        // The border is inset by half the stroke width so the whole stroke falls inside the bitmap
        // and is not cut off at the edges.
        float x = sw / 2;
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(new RectF(x, x,w -x, h-x), paint);

        // Cell text is drawn before the row and column lines, so the lines sit on top of the text.
        TubeTableDrawUtil.drawcontent(this,rowcount, cellcount, contentmap, textModemap, rowHeights, columWidths, canvas, (TubeLabel) lb);
        TubeTableDrawUtil.drawrow(rowcount, rowmap, rowHeights, cellcount, canvas, columWidths, paint);
        TubeTableDrawUtil.drawcolum(cellcount, colummap, columWidths, rowcount, canvas, rowHeights, paint);

        Matrix localMatrix = new Matrix();
        // The table is rotated about its centre; createBitmap with a matrix makes a bitmap large
        // enough for the rotated image, so a quarter turn swaps its width and height.
        localMatrix.setRotate(rate, tableBitmap.getWidth() / 2, tableBitmap.getHeight() / 2);
        tempBitmap = Bitmap.createBitmap(tableBitmap, 0, 0, tableBitmap.getWidth(), tableBitmap.getHeight(), localMatrix, true);
    }

    //压缩所有列宽到制定宽
    private void refreshColumnWidth() {
        // Scales each entry to entry/sum × width, so the entries add up to the element width. For
        // example, [10,20,30] with width 120 gives [20,40,60]. At 90 or 270 the rows lie across,
        // so rowHeights is scaled and reported through zoomRowH.
        List<Float> widthList = columWidths;
        if (rate == 90 || rate == 270) {
            widthList = rowHeights;
        }
        float allwidth = 0, swidth = 0f;
        ;
        for (int i = 0; i < widthList.size(); i++) {
            allwidth += widthList.get(i);
        }
        // The floor of 1 prevents a division by zero when the list is empty or sums to zero.
        allwidth = Math.max(allwidth, 1);
        for (int i = 0; i < widthList.size(); i++) {
            float afterWidth = widthList.get(i) / allwidth * width;
            widthList.set(i, afterWidth);

            if (rate == 90 || rate == 270) {
                if (mZoomHChangedListener != null) {
                    mZoomHChangedListener.zoomRowH(i, afterWidth);
                }
            } else {
                if (mZoomWChangedListener != null) {
                    mZoomWChangedListener.zoomColumW(i, afterWidth);
                }
            }

            swidth += afterWidth;
        }
        // Width becomes the sum of the scaled entries; an empty list sets it to 0.
        width = swidth;
    }

    //压缩所有行高到制定高
    private void refreshRowHeight() {
        // Scales the entries to entry/sum × height, the vertical counterpart of
        // refreshColumnWidth. At 90 or 270 it scales columWidths and reports through zoomColumW.
        List<Float> heightList = rowHeights;
        if (rate == 90 || rate == 270) {
            heightList = columWidths;

        }
        float allheight = 0, sheight = 0f;
        ;
        for (int i = 0; i < heightList.size(); i++) {
            allheight += heightList.get(i);

        }

        allheight = Math.max(allheight, 1);
        allheight = allheight <= 0 ? 1 : allheight;
        for (int i = 0; i < heightList.size(); i++) {
            float afterHeight = heightList.get(i) / allheight * height;
            heightList.set(i, afterHeight);

            if (rate == 90 || rate == 270) {
                if (mZoomWChangedListener != null) {
                    mZoomWChangedListener.zoomColumW(i, afterHeight);
                }
            } else {
                if (mZoomHChangedListener != null) {
                    mZoomHChangedListener.zoomRowH(i, afterHeight);
                }
            }
            ;
            sheight += afterHeight;
        }
        height = sheight;
    }

    /**
     * Adds or removes one row at a time. A count above TABLE_MAX_ROW or below 1 stops at that
     * limit, because the extra calls do nothing.
     */
    public void setRow(int num) {
        int oldCount = rowcount;
        if (oldCount > num) {
            for (int i = oldCount; i > num; i--) {

                removeRow();
            }
        } else if (oldCount < num) {
            for (int i = num; i > oldCount; i--) {

                addRow();
            }
        }
    }

    /**
     * Copies the last row's height, so the table grows by one row of that size. When rotated, rows
     * lie across and the width grows instead of the height.
     */
    public void addRow() {
        if (rowcount + 1 <= TABLE_MAX_ROW) {
            mRowHeight = rowHeights.get(rowcount - 1);
            rowHeights.add(mRowHeight);
            if (rate == 90 || rate == 270) {
                width += mRowHeight;
            } else {
                height += mRowHeight;
            }
            rowcount++;
            // init runs rate with the same angle, which re-renders the table without swapping its
            // size.
            init();
            DrawAreaYY.dragView.invalidate();
        }
    }

    /**
     * Takes the last row's height off the total and drops that row's cell text. A single remaining
     * row is never removed.
     */
    public void removeRow() {
        if (rowcount - 1 > 0) {
            if (rate == 90 || rate == 270) {
                width -= rowHeights.get(rowcount - 1);
            } else {
                height -= rowHeights.get(rowcount - 1);
            }
            // Keys start with the row number, so "3," picks out every cell of row 3. They are
            // collected first, so contentmap is not changed while its key set is being walked.
            String con = rowcount + ",";
            List<String> keys = new ArrayList<>();
            Set<String> keySet = contentmap.keySet();
            for (String key : keySet) {
                if (key.startsWith(con)) {
                    keys.add(key);
                }
            }
            for (int i = 0; i < keys.size(); i++) {
                contentmap.remove(keys.get(i));
            }

            rowcount--;
            rowHeights.remove(rowcount);
            init();
            DrawAreaYY.dragView.invalidate();
        }
    }

    /**
     * Copies the last column's width, so the table grows by one column of that size. When rotated,
     * the height grows instead of the width.
     */
    public void addColum() {
        if (cellcount + 1 <= TABLE_MAX_COLUM) {
            mColumWidth = columWidths.get(cellcount - 1);
            columWidths.add(mColumWidth);

            if (rate == 90 || rate == 270) {
                height += mColumWidth;
            } else {
                width += mColumWidth;
            }
            cellcount++;

            init();
            DrawAreaYY.dragView.invalidate();

        }

    }

    /**
     * Adds or removes one column at a time. It stops at TABLE_MAX_COLUM or at 1 column, because
     * the extra calls do nothing.
     */
    public void setColum(int num) {
        int oldCount = cellcount;
        if (oldCount > num) {
            for (int i = oldCount; i > num; i--) {
                removeColum();
            }
        } else if (oldCount < num) {
            for (int i = num; i > oldCount; i--) {
                addColum();
            }
        }
    }

    /**
     * Takes the last column's width off the total and removes every content key ending in ",n" for
     * the last column n, then drops that width from the list.
     */
    public void removeColum() {
        if (cellcount - 1 > 0) {
            if (rate == 90 || rate == 270) {
                height -= columWidths.get(cellcount - 1);
            } else {
                width -= columWidths.get(cellcount - 1);
            }
            String con = "," + cellcount;
            List<String> keys = new ArrayList<>();
            Set<String> keySet = contentmap.keySet();
            for (String key : keySet) {
                if (key.endsWith(con)) {
                    keys.add(key);
                }
            }
            for (int i = 0; i < keys.size(); i++) {
                contentmap.remove(keys.get(i));
            }
            cellcount--;
            columWidths.remove(cellcount);

            init();
            DrawAreaYY.dragView.invalidate();
        }

    }

    /**
     * Runs the base init and then re-renders at the current angle.
     */
    @Override
    public void init() {
        super.init();
        rate(rate);
    }

    public void initZoom() {
        rate(rate);
    }

    /**
     * Only a difference of exactly 90, or a change from 270 to 0, swaps width and height, and the
     * centre stays where it was. For example, a 200×100 box at (0,0) turned from 0 to 90 becomes
     * 100×200 at left 50, top -50.
     */
    @Override
    public void rate(int rate) {
        int off = Math.abs(rate - this.rate);
        if (rate == 0 && this.rate==270){
            off=90;
        }
        if (off == 90) {
            PointF oldCenterPoint = new PointF(left + width / 2, top + height / 2);
            float temp = width;
            width = height;
            height = temp;
            left = oldCenterPoint.x - width / 2;
            top = oldCenterPoint.y - height / 2;
        }
        this.rate = rate;
        // The listeners get the sizes as they are before initView rescales them;
        // refreshColumnWidth and refreshRowHeight then report again with the scaled sizes.
        if (mZoomHChangedListener != null) {
            for (int i = 0; i < rowHeights.size(); i++) {
                mZoomHChangedListener.zoomRowH(i, rowHeights.get(i));
            }
        }
        if (mZoomWChangedListener != null) {
            for (int i = 0; i < columWidths.size(); i++) {
                mZoomWChangedListener.zoomColumW(i, columWidths.get(i));
            }
        }

        initView();
    }

    /**
     * The height is set as given, then initZoom rescales every row so they still fill the element.
     * For example, rows [30,30,30] with row 0 set to 60 become [45,22.5,22.5] for a height of 90.
     * An index outside the list changes nothing, but the table is still re-rendered.
     */
    public void setRowHeight(int index, float height, RowHColumWChangedListener rowHColumWChangedListener) {

        for (int i = 0; i < rowHeights.size(); i++) {
            if (i == index) {
                rowHeights.set(i, height);
                if (rowHColumWChangedListener != null)
                    rowHColumWChangedListener.rowHChanged(rowHeights.get(i));
            }
        }
        initZoom();
        DrawAreaYY.dragView.invalidate();

    }

    /**
     * Works like setRowHeight, for columns: the other columns shrink or grow in proportion so that
     * the total width stays the same.
     */
    public void setColumWidth(int index, float width, RowHColumWChangedListener rowHColumWChangedListener) {

        for (int i = 0; i < columWidths.size(); i++) {
            if (i == index) {
                columWidths.set(i, width);
                if (rowHColumWChangedListener != null)
                    rowHColumWChangedListener.columWChanged(columWidths.get(i));
            }
        }
        initZoom();
        DrawAreaYY.dragView.invalidate();
    }

    /**
     * After the base zoom, the size lists are rescaled to the element's new width and height and
     * the bitmap is rendered again.
     */
    @Override
    public void zoom(float rateX, float rateY, float pointX, float pointY) {
        super.zoom(rateX, rateY, pointX, pointY);
        initZoom();
    }

    @Override
    public void setFontSize() {
        super.setFontSize();
    }

    public interface ZoomHChangedListener {
        void zoomRowH(int index, float height);
    }


    public interface ZoomWChangedListener {
        void zoomColumW(int index, float height);
    }

    public ZoomHChangedListener mZoomHChangedListener;
    public ZoomWChangedListener mZoomWChangedListener;

    public void setZoomHChangedListener(ZoomHChangedListener zoomHChangedListener) {
        mZoomHChangedListener = zoomHChangedListener;
    }

    public void setZoomWChangedListener(ZoomWChangedListener zoomWChangedListener) {
        mZoomWChangedListener = zoomWChangedListener;
    }

    /**
     * Stretches the rendered bitmap to the element's current box, then lets the base class draw
     * its own part on top.
     */
    @Override
    public void draw(Canvas canvas, boolean dash) {
        Rect originRect = new Rect(0, 0, tempBitmap.getWidth(), tempBitmap.getHeight());
        canvas.drawBitmap(tempBitmap, originRect, new RectF(left, top, left + width, top + height), null);
        super.draw(canvas, dash);
    }
    public OnSelecting onSelecting;
    public interface OnSelecting{
        public void onSelecting(String row_col);
    }
    public void setOnSelecting(OnSelecting onSelecting) {
        this.onSelecting = onSelecting;
    }
    /**
     * Leaving the selected state also clears the chosen cells.
     */
    @Override
    public void selecting() {;
        if (isselected) {
            selecting=true;
        } else {
            selecting=false;
            callarray="";
        }
    }
    /**
     * 0 means single selection: each tap replaces the selection, and picking is switched off after
     * one tap.
     */
    public int isMunSelect=0;
    @Override
    public void selecting(boolean selecting) {
        this.selecting=selecting;
        if (!selecting)callarray="";
    }

    /**
     * Toggles the tapped cell in the selection, together with any cells getmergecall links to it.
     * Nothing happens while isLock is 1 or selecting is false.
     */
    @Override
    public void selecting(float xx, float yy) {
        if (isLock !=1) {
            if (selecting) {
                String row_col = callcontext(xx, yy);
                lastcallarray = callarray;
                // Cell not yet chosen: each string getmergecall returns in mode 1 is appended and
                // fed back in, until it returns an empty string.
                if (callarray.indexOf(row_col) == -1) {
                    if (isMunSelect == 0)
                        callarray = "";

                    String mergecall = TubeTableDrawUtil.getmergecall(callarray, row_col, rowmap, colummap, 1);
                    while (mergecall.length() > 0) {
                        row_col = mergecall;
                        callarray = callarray + row_col;
                        mergecall = TubeTableDrawUtil.getmergecall(callarray, row_col, rowmap, colummap, 1);
                    }
                    if (onSelecting!=null)onSelecting.onSelecting(callarray);
                } else {
                    String mergecall;
                    if (isMunSelect == 0)
                        callarray = "";
                    // Cell already chosen: mode 2 results are split on "|", and each "row,column"
                    // part is removed from the selection as "|row,column".
                    mergecall = TubeTableDrawUtil.getmergecall(callarray, row_col, rowmap, colummap, 2);
                    while (mergecall.length() > 0) {
                        row_col = mergecall;

                        if (row_col != null && row_col != "") {
                            String[] split = row_col.split("\\|");

                            for (int i = 0; i < split.length; i++) {
                                if (split[i].length() > 2) {
                                    String[] split2 = split[i].split(",");
                                    if (split2.length >= 2) {
                                        String s = "|" + split2[0] + "," + split2[1];
                                        callarray = callarray.replace(s, "");
                                    }
                                }
                            }

                        }

                        mergecall = TubeTableDrawUtil.getmergecall(callarray, row_col, rowmap, colummap, 2);
                    }
                    if (onSelecting!=null)onSelecting.onSelecting(callarray);
                }
                // Re-renders so the selection highlight changes at once.
                init();
                if (isMunSelect==0){
                    selecting=false;
                }
            }
        }

    }

    /**
     * The cell lookup needs the position, the size lists and the angle, because at 90 or 270 the
     * rows run across the screen.
     */
    public String callcontext(float xx, float yy) {//获取产生选择区域拖动时所选区域方格
        return TubeTableDrawUtil.callcontext(xx, yy, top, left, rowcount, rowHeights, cellcount, columWidths, rate);
    }
    /**
     * Joins the row heights in millimetres with commas, for example "3.5,3.5,3.5"; getRowHeights
     * parses that form back.
     */
    public String getRowHeightMMList(float dpi){//毫米
        StringBuilder sb=new StringBuilder();
        for (int i = 0; i < rowHeights.size(); i++) {
            sb.append(LabelViewConfig.getMM(rowHeights.get(i),dpi) );
            if (i!=rowHeights.size()-1){
                sb.append(",");
            }
        }
        return sb.toString();
    }

    //毫米转成像素
    public List<Float> getRowHeights(String js,float dpi){
        // An empty string gives null. A bare comma list is wrapped in brackets so that both "1,2"
        // and "[1,2]" parse. The result is returned as a new list, and rowHeights is not changed.
        if (TextUtils.isEmpty(js)){
            return null;
        } else {
            if (js!=null&&!js.startsWith("[")){
                js="["+js+"]";
            }
             List<Float> mmheights = JSON.parseArray(js, Float.class);
            List<Float> pxheights=new ArrayList<>();
            for (Float i:
                 mmheights) {
                pxheights.add(LabelViewConfig.getPx(i,dpi));
            }
            return pxheights;
        }

    }
    /**
     * Column counterpart of getRowHeightMMList; getColumWidths reads its output back.
     */
    public String getColumWidthMMList(float dpi){//毫米
        StringBuilder sb=new StringBuilder();
        for (int i = 0; i < columWidths.size(); i++) {
            sb.append(LabelViewConfig.getMM(columWidths.get(i),dpi));
            if (i!=columWidths.size()-1){
                sb.append(",");
            }
        }
        return sb.toString();
    }
    //毫米转成像素
    public List<Float> getColumWidths(String js,float dpi){
        // Same parsing as getRowHeights; the pixel list is returned, and columWidths is not
        // changed.
        if (TextUtils.isEmpty(js)){
            return null;
        } else {
            if (js!=null&&!js.startsWith("[")){
                js="["+js+"]";
            }
            List<Float> mmheights = JSON.parseArray(js, Float.class);
            List<Float> pxheights=new ArrayList<>();
            for (Float i:
                    mmheights) {
                pxheights.add(LabelViewConfig.getPx(i,dpi));
            }
            return pxheights;
        }

    }

    /**
     * Gives the top-left corner of the selection as "row,column": the smallest chosen row and the
     * smallest chosen column, taken separately. Parts of 2 characters or fewer, such as the empty
     * part before a leading "|", are skipped.
     */
    public String getSelectedPosition() {
        String position="";
        if (!TextUtils.isEmpty(callarray)){
            String[] split = callarray.split("\\|");
            if (split!=null&&split.length>0){
                List<String > rows=new ArrayList<>();
                List<String > columns=new ArrayList<>();

                for (int i = 0; i < split.length; i++) {
                    if (split[i].length()>2){
                        split[i]=split[i].replace("(","");
                        split[i]=split[i].replace(")","");

                        String[] split1 = split[i].split(",");
                        rows.add(split1[0]);
                        columns.add(split1[1]);
                    }
                }
                // Sorts in descending order by numeric value, so the last entry is the smallest.
                // For example, ["2","1","3"] becomes ["3","2","1"].
                for (int i = 0; i < rows.size(); i++) {
                    for (int j = i+1; j < rows.size(); j++) {
                        if (TextUtils.isEmpty(rows.get(i)) || TextUtils.isEmpty(rows.get(j)))continue;
                        if (Integer.valueOf(rows.get(i))<Integer.valueOf(rows.get(j))){
                           String temp=rows.get(j);
                           rows.set(j,rows.get(i));
                           rows.set(i,temp) ;
                        }
                    }
                }
                for (int i = 0; i < columns.size(); i++) {
                    for (int j = i+1; j < columns.size(); j++) {
                        if (TextUtils.isEmpty(columns.get(i)) || TextUtils.isEmpty(columns.get(j)))continue;

                        if (Integer.valueOf(columns.get(i))<Integer.valueOf(columns.get(j))){
                            String temp=columns.get(j);
                            columns.set(j,columns.get(i));
                            columns.set(i,temp) ;
                        }
                    }
                }

                position=rows.get(rows.size()-1)+","+columns.get(columns.size()-1);
            }
        }
        return position;
    }
}
