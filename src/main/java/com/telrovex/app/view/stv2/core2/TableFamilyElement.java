/*
 * Table element for a label. It keeps per-row heights and per-column widths in pixels, plus
 * string-keyed maps of cell content and styling. It renders the whole grid into a cached bitmap,
 * and draw stretches that bitmap into the element's box. Each size change (rate, zoom,
 * setRowHeight, setColumWidth, adding or removing rows and columns) goes through rate. rate swaps
 * the box on a quarter turn, reports sizes to the zoom listeners, and calls initView, which
 * rescales the size lists to fill the box and redraws. The cell selection lives in callarray and
 * is built by the tap handler selecting(float,float) once selecting() or selecting(true) has armed
 * it.
 */
package com.telrovex.app.view.stv2.core2;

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
import com.telrovex.app.module.edit2.newlabel.DrawAreaYY;
import com.telrovex.app.module.edit2.newlabel.DrawtableYYUtil;
import com.telrovex.app.module.tubeprinter.utils.LabelViewConfig;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv2.tool2.GlobalYY;

import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.List;

// 表格子元素
public class TableFamilyElement extends  FamilyElement {
    /**
     * Grid dimensions. addRow and addColum stop at 20, and removeRow and removeColum stop at 1.
     */
    public int rowcount = 3;
    public int cellcount = 3;
    public ArrayMap<String,String> rowmap;//行分割
    public ArrayMap<String,String> colummap;//列分割
    public ArrayMap<String,String> contentmap;//原始内容
    public ArrayMap<String,String> textRowmap;//原始行文本内容
    public ArrayMap<String,String> textlinemap;//原始行
    public ArrayMap<String,String> textsizemap;//原始行内容
    public ArrayMap<String,String> textModemap;//文本对齐方式
    public ArrayMap<String,String> textBmap;//文本加粗
    public ArrayMap<String,String> textImap;//文本倾斜
    public ArrayMap<String,String> textUmap;//文本下划线
    public ArrayMap<String, String> textDmap;//中划线
    public ArrayMap<String,Typeface> textFont;//文本字体
    public ArrayMap<String,String> textFontName;//文本字体名
    public ArrayMap<String, String> textDdStep;
    public ArrayMap<String, String> textInputMode;//快速输入时是否替换内容
    public ArrayMap<String, String> textExcelRowIndex;//关联excel行数
    public ArrayMap<String, String> textExcelColIndex;//关联excel列数
    public ArrayMap<String, String> textExcelSourceColName;//导入excel源列名
    public ArrayList<TableMergeBean> mergeList;
    public StringBuilder downcallarray;
    public float textRowSpace = 0.0f;//行间距 mm
    public int autoBreak = 1; //文字自适应换行
    public int textMode = 0;//对齐模式
    public float strokeWidth= 0.3f;
    public int isMunSelect = 0;//1可以多选，0不可以多选
    public ZoomHChangedListener mZoomHChangedListener;
    public ZoomWChangedListener mZoomWChangedListener;
    /**
     * Set to an even split in the constructor; addRow and addColum then reuse these fields as the
     * size of the newly added row or column.
     */
    public float mRowHeight = 0.0f, mColumWidth = 0.f;
    /**
     * Pixel sizes in the table's upright orientation. initView rescales them so rowHeights sums to
     * the box height and columWidths to the box width, with the two swapped at 90 or 270.
     */
    public List<Float> rowHeights;
    public List<Float> columWidths;
    /**
     * Current selection as a run of "|row,column" entries, the form the deselect branch of
     * selecting cuts out; an empty string means nothing is selected.
     */
    public String callarray = "";

    public boolean selecting = false;//是否选择了
    /**
     * Splits the box evenly into the default 3×3 grid, so 300×150 px gives 100 px columns and 50
     * px rows. When fromdb is true the size lists stay empty and must be filled before init,
     * addRow or addColum index them.
     */
    public TableFamilyElement(Context context, float width, float height, Label label, boolean fromdb) {
        super(context, label);
        Title = "表格属性";
        type = 5;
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
        this.width = width;
        this.height = height;
        mRowHeight = height / rowcount;
        mColumWidth = width / cellcount;
        if(!fromdb){
            for (int i = 0; i < rowcount; i++) {
                rowHeights.add(mRowHeight);
            }
            for (int i = 0; i < cellcount; i++) {
                columWidths.add(mColumWidth);
            }
        }
        // The font index is picked from one cell's size divided by label.scale and by 8.
        fontIndex = getFontIndex(2, mColumWidth / label.scale/8, mRowHeight / label.scale/8);
        setFontSize();
    }
    @Override
    public float[] getMaxSizes() {
       // Width is effectively unlimited; height is capped at 50 mm converted to pixels.
       return new float[]{getPixBymm(Integer.MAX_VALUE), getPixBymm(50)};
    }
    @Override
    public void init() {
        super.init();
        rate(this.rate);
    }

    public void initZoom() {
        rate(this.rate);
    }
    /**
     * Applies a rotation in degrees. On a quarter turn it swaps the box's width and height about
     * its centre, then reports every row height and column width to the zoom listeners and
     * re-renders through initView. With an unchanged rate it only re-renders.
     */
    @Override
    public void rate(int rate) {
        int diffRate = Math.abs(rate - this.rate);
        // abs(0 - 270) is 270, so a turn from 270 back to 0 is forced to count as a quarter turn.
        if (rate == 0 && this.rate == 270) {
            diffRate = 90;
        }
        if (diffRate == 90) {
            // Example: a 300×120 box at left 0, top 0 has centre (150,60) and becomes 120×300 at
            // left 90, top -90.
            PointF center = new PointF(left + this.width / 2, top + height / 2);
            float temp = this.width;
            this.width = height;
            height = temp;
            left = center.x - this.width / 2;
            top = center.y - height / 2;
        }
        this.rate = rate;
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

    //获取像素值
    public List<Float> getColumWidths(String vl, float scale){
        // Accepts either a JSON array or a bare comma-separated list, which is wrapped in
        // brackets, so "12.5,20" becomes "[12.5,20]". Each value is converted with
        // LabelViewConfig.getPx at the given scale, and null or empty input returns null rather
        // than an empty list.
        List<Float> list = null;
        if(!TextUtils.isEmpty(vl)) {
            List<Float> l = JSON.parseArray(vl.startsWith("[") ? vl : "[" + vl + "]", Float.class);
            list = new ArrayList<>();
            for (int i = 0; i < l.size(); i++) {
                float value = LabelViewConfig.getPx(l.get(i), scale);
                list.add(value);
            }
        }
        return  list;
    }
    //获取像素值
    public List<Float> getRowHeights(String vl, float scale){
        // Same parsing and conversion as getColumWidths, used for row heights.
        List<Float> list = null;
        if(!TextUtils.isEmpty(vl)) {
            List<Float> l = JSON.parseArray(vl.startsWith("[") ? vl : "[" + vl + "]", Float.class);
            list = new ArrayList<>();
            for (int i = 0; i < l.size(); i++) {
                float value = LabelViewConfig.getPx(l.get(i), scale);
                list.add(value);
            }

        }
        return list;
    }
    /**
     * Rescales the size lists to the box, then paints the table upright into a bitmap the size of
     * the unrotated table and rotates it by rate into tempBitmap.
     */
    private void initView() {
        refreshColumnWidth();
        refreshRowHeight();
        float w1 = width;
        float h1 = height;
        // At 90 or 270 the box is rotated, so the upright bitmap takes the box's height as its
        // width.
        if (rate == 90 || rate == 270) {
            h1 = width;
            w1 = height;
        }
        // Keeps at least 1 px on each side, since Bitmap.createBitmap rejects a zero size.
        w1 = Math.max(1, w1);
        h1 = Math.max(1, h1);
        Bitmap newBitmap = Bitmap.createBitmap( (int)w1,  (int)h1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(false);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke is 8 × strokeWidth, multiplied by scale while isShow, then rounded up to whole
        // pixels; the default 0.3 gives 2.4, drawn as 3.
        float a = isShow ? 8 * strokeWidth * scale : 8 * strokeWidth;//线宽
        a = (float) Math.ceil(a);
        paint.setStrokeWidth(a);
        // Selection is painted first, so the border, content and grid lines drawn after it lie on
        // top.
        DrawtableYYUtil.drawselectcall(callarray, columWidths, rowHeights, paint, canvas);
        // The border is inset by half the stroke so the whole line stays inside the bitmap.
        float a1 = a/2;
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(new RectF(a1, a1, (float) Math.floor(w1-a1), (float) Math.floor(h1-a1)), paint);
        DrawtableYYUtil.drawcontent(this, rowcount, cellcount, contentmap, textModemap, rowHeights, columWidths, canvas, lb);
        DrawtableYYUtil.drawrow(rowcount, rowmap, rowHeights, cellcount, canvas, columWidths, paint);
        DrawtableYYUtil.drawcolum(cellcount, colummap, columWidths, rowcount, canvas, rowHeights, paint);
        Matrix m = new Matrix();
        // Rotating about the centre through createBitmap with a matrix sizes the result to the
        // rotated bounds, so a 90° turn exchanges the bitmap's width and height.
        m.setRotate(this.rate,newBitmap.getWidth()/2,newBitmap.getHeight()/2);//旋转
        this.tempBitmap = Bitmap.createBitmap(newBitmap,0,0,newBitmap.getWidth(),newBitmap.getHeight(),m,true);
    }
    /**
     * Scales whichever list runs across the box's width (columns when upright, rows when rotated)
     * so it sums to width, and reports each new value to the matching listener; [10,20,30] with
     * width 120 becomes [20,40,60]. width is then set to the sum, which differs from before only
     * by float rounding, or becomes 0 for an empty list.
     */
    private void refreshColumnWidth(){
        List<Float> vl = columWidths;
        if (rate == 90 || rate == 270) {
            vl = rowHeights;
        }
        float max = 0;
        for(int i = 0;i<vl.size();i++){
            max += vl.get(i);
        }
        // The floor of 1 avoids division by zero for an empty or all-zero list.
        max = Math.max(max,1);
        float sumW = 0;
        for(int i = 0;i<vl.size();i++){
            float value = vl.get(i)/max*width;
            vl.set(i,value );
            if (rate == 90 || rate == 270) {
                if (mZoomHChangedListener != null) {
                    mZoomHChangedListener.zoomRowH(i,value);
                }
            } else {
                if (mZoomWChangedListener != null) {
                    mZoomWChangedListener.zoomColumW(i, value);
                }
            }
            sumW = sumW + value;

        }
        width = sumW;
    }
    /**
     * Same as refreshColumnWidth along the box's height: rows when upright, columns when rotated.
     */
    private void refreshRowHeight(){
        List<Float> vl = rowHeights;
        if (rate == 90 || rate == 270) {
            vl = columWidths;
        }
        float max = 0;
        for(int i = 0;i<vl.size();i++){
            max += vl.get(i);
        }
        max = Math.max(max,1);
        float sumW = 0;
        for(int i = 0;i<vl.size();i++){
            float value = vl.get(i)/max*this.height;
            vl.set(i,value);
            if (rate == 90 || rate == 270) {
                if (mZoomWChangedListener != null) {
                    mZoomWChangedListener.zoomColumW(i, value);
                }
            } else {
                if (mZoomHChangedListener != null) {
                    mZoomHChangedListener.zoomRowH(i,value );
                }
            }
            sumW = sumW + value;
        }
        this.height = sumW;
    }
    /**
     * Calls init on the source after the base copy, which re-renders the source's bitmap.
     */
    @Override
    protected void cloneElement(Element clone, Element source) {
        super.cloneElement(clone, source);
        source.init();
    }
    /**
     * Stretches the cached table bitmap into the box, so init must already have built tempBitmap.
     */
    @Override
    public void draw(Canvas canvas, boolean lastPage) {
        super.draw(canvas, lastPage);
        Rect rect=new Rect(0,0,tempBitmap.getWidth(),tempBitmap.getHeight());
        RectF rectF=new RectF(left,top,left+width,top+height);
        canvas.drawBitmap(tempBitmap,rect,rectF,null);
        drawExpansionBitmap(canvas);
    }
    /**
     * fontIndex may be negative; its absolute value indexes FONT_FAMILY_SIZE, and the result is
     * scaled by 8 and the label's scale.
     */
    @Override
    public void setFontSize() {
        int index1 = Math.abs(fontIndex);
        fontSize = GlobalYY.FONT_FAMILY_SIZE[index1] * 8 * lb.scale;
    }
    /**
     * Receives the pixel size of each row or column whenever rate or initView reports or rescales
     * it.
     */
    public interface ZoomHChangedListener {
        void zoomRowH(int index, float height);
    }
    public interface ZoomWChangedListener {
        void zoomColumW(int index, float width);
    }
    public void setZoomHChangedListener(ZoomHChangedListener zoomHChangedListener) {
        mZoomHChangedListener = zoomHChangedListener;
    }
    public void setZoomWChangedListener(ZoomWChangedListener zoomWChangedListener) {
        mZoomWChangedListener = zoomWChangedListener;
    }
    /**
     * Appends a row as high as the current last one and grows the box along the row direction
     * (width when rotated). It then redraws and refreshes the shared DrawAreaYY.dragView, which
     * must be set, and does nothing once there are 20 rows.
     */
    public void addRow(){
        if((rowcount+1)>20){
            return;
        }
        mRowHeight = rowHeights.get(rowcount-1);
        rowHeights.add(mRowHeight);
        if (rate == 90 || rate == 270) {
            width = width+mRowHeight;
        } else {
            height = height+mRowHeight;
        }
        rowcount = rowcount + 1;
            init();
            DrawAreaYY.dragView.invalidate();
            DrawAreaYY.dragView.refreshImage();
    }
    /**
     * Keeps at least one row. It shrinks the box by the last row's height before that height is
     * dropped, and deletes that row's content.
     */
    public void removeRow(){
        if((rowcount-1)<=0){
            return;
        }
        if (rate == 90 || rate == 270) {
            width = width-rowHeights.get(rowcount-1);
        } else {
            height = height-rowHeights.get(rowcount-1);
        }
        // contentmap keys read "row,column", and the last row's keys start with the current row
        // count, so with 3 rows each key starting with "3," goes. The keys are collected first and
        // removed afterwards, not during the keySet loop.
        String vl = "" + rowcount + ",";
        List<String> list = new ArrayList<>();
        for(String key:contentmap.keySet()){
            if(key.startsWith(vl)){
                list.add(key);
            }
        }
        for(String key:list){
            contentmap.remove(key);
        }
        rowcount = rowcount - 1;
        rowHeights.remove(rowcount);
            init();
            DrawAreaYY.dragView.invalidate();
            DrawAreaYY.dragView.refreshImage();
    }
    /**
     * Mirrors addRow for columns: the new column copies the last width and grows the box along the
     * column direction.
     */
    public void addColum(){
        if((cellcount+1)>20)
        {
            return;
        }
        mColumWidth = columWidths.get(cellcount-1);
        columWidths.add(mColumWidth);
        if (rate == 90 || rate == 270) {
            height = height + mColumWidth;
        } else {
            width = width + mColumWidth;
        }
        cellcount = cellcount + 1;
            init();
            DrawAreaYY.dragView.invalidate();
            DrawAreaYY.dragView.refreshImage();
    }
    /**
     * Mirrors removeRow for columns; the deleted content keys end in "," plus the column count,
     * for example ",3".
     */
    public void removeColum(){
        if((cellcount-1)<=0){
            return;
        }
        if (rate == 90 || rate == 270) {
            height = height - columWidths.get(cellcount-1);
        } else {
            width = width - columWidths.get(cellcount-1);
        }
        String vl = "," + cellcount;
        List<String> list = new ArrayList<>();
        for(String key:contentmap.keySet()){
            if(key.endsWith(vl)){
                list.add(key);
            }
        }
        for(String key:list){
            contentmap.remove(key);
        }
        cellcount = cellcount - 1;
        columWidths.remove(cellcount);
            init();
            DrawAreaYY.dragView.invalidate();
            DrawAreaYY.dragView.refreshImage();
    }
    /**
     * Steps one row at a time through addRow or removeRow, each of which redraws. Their limits
     * still hold, so setRow(25) stops at 20 rows and setRow(0) at 1.
     */
    public void setRow(int row){
        if(rowcount>row){
            for(int i = rowcount;i>row;i--){
                removeRow();
            }
        }else if(rowcount<row){
            for(int i = rowcount;i<row;i++){
                addRow();
            }
        }
    }
    /**
     * Same stepping as setRow, for columns through addColum and removeColum.
     */
    public void setColum(int colum){
        if(cellcount>colum){
            for(int i =cellcount;i>colum;i--){
                removeColum();
            }
        }else if(cellcount<colum){
            for(int i = cellcount;i<colum;i++){
                addColum();
            }
        }
    }

    public interface RowHColumWChangedListener {
        void rowHChanged(Float rowH);
        void columWChanged(Float colW);
    }
    //返回鼠标选中的内容字符串
    public String callcontext(float left,float top){
        // Maps a touch point to the string naming the cell under it, using the table's origin,
        // sizes and rate.
        String call = DrawtableYYUtil.callcontext(left,top,this.top,this.left,rowcount,rowHeights,cellcount,columWidths,rate);
        return call;
    }
    public interface OnSelecting{
        void onSelecting(String selectedString);
    }
    OnSelecting onSelecting;
    public void setOnSelecting(OnSelecting onSelecting)
    {
        this.onSelecting = onSelecting;
    }

    /**
     * The selection as it stood before the latest tap.
     */
    public String lastcallarray = "";
    /**
     * Handles a tap only while armed. An unselected cell is added together with each string
     * DrawtableYYUtil.getmergecall returns in mode 1, until it returns an empty one; a selected
     * cell instead has the mode 2 results removed. The result goes to onSelecting and the bitmap
     * is redrawn.
     */
    @Override
    public void selecting(float left,float top)
    {
        if(selecting){
            String call = callcontext(left,top);
            lastcallarray = callarray;
            int ind = lastcallarray.indexOf(call);
            if(ind==-1)
            {
                // In single-select mode the previous selection is dropped before the new cell is
                // added.
                if(isMunSelect==0)
                {
                    callarray = "";
                }
                while (DrawtableYYUtil.getmergecall(callarray,call,rowmap,colummap,1).length()>0){
                    call = DrawtableYYUtil.getmergecall(callarray,call,rowmap,colummap,1);
                    callarray = callarray + call;
                }
                if(onSelecting!=null) {
                    onSelecting.onSelecting(callarray);
                }
            }
            else
            {
                if(isMunSelect==0)
                {
                    // In single-select mode a tap on a selected cell clears the whole selection.
                    callarray = "";
                }
                while (DrawtableYYUtil.getmergecall(callarray,call,rowmap,colummap,2).length()>0){
                    call = DrawtableYYUtil.getmergecall(callarray,call,rowmap,colummap,2);
                    if(call!=null&&call!=""){
                        // Each "|"-separated piece longer than two characters is read as
                        // row,column, and its "|row,column" entry is cut from callarray; the piece
                        // "2,3" removes "|2,3".
                        String[] callary = call.split("\\|");
                        for(int i = 0;i<callary.length;i++){
                            if(callary[i].length()>2){
                                String[] callarynew = callary[i].split(",");
                                if(callarynew.length>=2){
                                    String scall = "|"+callarynew[0] +"," + callarynew[1];
                                    callarray = callarray.replace(scall,"");
                                }
                            }
                        }
                    }
                }
                if(onSelecting!=null) {
                    onSelecting.onSelecting(callarray);
                }
            }
            init();
            // Single-select mode disarms after one tap, so the next tap needs selecting() or
            // selecting(true) again.
            if(isMunSelect==0) {
                selecting = false;
            }
        }
        Logger2.info("callarray:" + callarray);

    }
    /**
     * Arms tap selection only while the element itself is selected; otherwise it disarms and
     * clears the selection.
     */
    @Override
    public void selecting(){
        if(this.isselected) {
            selecting = true;
        }
        else
        {
            selecting = false;
            callarray = "";
        }
    }
    /**
     * Arms or disarms directly; disarming also clears the selection.
     */
    @Override
    public void selecting(boolean selected){
        this.selecting = selected;
        if(selected==false)
        {
            callarray = "";
        }
    }

    /**
     * 设置列宽度
     *
     * @param index    列位置
     * @param width
     */
    public void setColumWidth(int index, float width, RowHColumWChangedListener rowHColumWChangedListener) {
        // Only an index inside the list is changed. initZoom then rescales every column so their
        // total stays the box size, so widening one narrows the others: [40,40,40] in a 120 px box
        // with index 0 set to 80 sums to 160 and becomes [60,30,30].
        for (int i = 0; i < columWidths.size(); i++) {
            if (i == index) {
                columWidths.set(i, width);
                if (rowHColumWChangedListener != null) {
                    rowHColumWChangedListener.columWChanged(columWidths.get(i));
                }
            }
        }
        initZoom();
        DrawAreaYY.dragView.invalidate();
        DrawAreaYY.dragView.refreshImage();
    }

    /**
     * 设置行高度
     *
     * @param index    行位置
     * @param height
     */
    public void setRowHeight(int index, float height, RowHColumWChangedListener rowHColumWChangedListener) {
        // Same as setColumWidth for rows: after the change all heights are rescaled to keep their
        // total.
        for (int i = 0; i < rowHeights.size(); i++) {
            if (i == index) {
                rowHeights.set(i, height);
                if (rowHColumWChangedListener != null) {
                    rowHColumWChangedListener.rowHChanged(rowHeights.get(i));
                }
            }
        }
        initZoom();
        DrawAreaYY.dragView.invalidate();
        DrawAreaYY.dragView.refreshImage();
    }
    /**
     * After the base resize, re-renders so the row and column sizes stretch to the new box.
     */
    @Override
    public void zoom(float dx, float dy, float x, float y) {
        super.zoom(dx, dy, x, y);
        initZoom();
    }

    /**
     * Takes 80% of the smaller of width and height and looks it up with ArrayUtils2.find over the
     * full range of a copy of FONT_FAMILY_SIZE with every entry tripled.
     */
    int getFontIndex(int index, float width, float height) {
        float size;
        if (width > height) {
            size = height;
        } else {
            size = width;
        }
        size *= 0.8f;
        float[] sizes = new float[GlobalYY.FONT_FAMILY_SIZE.length];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = GlobalYY.FONT_FAMILY_SIZE[i] *3;
        }
        return ArrayUtils2.find(sizes, 0, sizes.length - 1, size);
    }
}
