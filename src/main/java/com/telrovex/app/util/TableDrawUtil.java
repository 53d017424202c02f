/*
 * Draws a table element on an Android Canvas and keeps its cell selection and merge state. Cells
 * are 1-based "(row,col)" tokens joined by "|", as in the element's callarray. rowmap maps a row
 * to the columns whose line below that row is hidden, colummap maps a column to the rows whose
 * line to its right is hidden, and mergeList holds 0-based merged rectangles. tablecall grows a
 * tapped selection across hidden lines through getmergecall; mergetable, dataFormatConversion and
 * fillCellMaps add map entries and splittable removes them. drawrow, drawcolum and drawcontent
 * read this state, so map changes must come before the next draw to show up.
 */
package com.telrovex.app.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.telrovex.app.bean.TableMergeBean;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv.core.TableIndustryElement;
import com.telrovex.app.view.stv.tool.Global;

import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Holds only static methods and no fields; all state that is read or changed lives in the
 * TableIndustryElement, maps, lists, Paint or Canvas passed in.
 */
public class TableDrawUtil {

        /**
         * Maps each "(row,col)" token of callString into a rotated grid, with rowCount and
         * columnCount used as given. Empty input or a rotate of 0 is returned unchanged, and any
         * rotate other than 90, 180 or 270 gives an empty string. Each output token gets a leading
         * "|", so the result keeps the "|(r,c)" form even when the input had no leading bar.
         */
        static String rotateCallString(String callString, int rotate, int columnCount, int rowCount){
            if(TextUtils.isEmpty(callString) || rotate == 0){
                return callString;
            }
            String call ="";
            String[] calls = callString.split("\\|");
                    for(int i = 0;i<calls.length;i++){//遍历数组
                        // Tokens of two chars or fewer are skipped, such as the empty token that
                        // split yields before a leading "|".
                        if(calls[i].length()>2){
                            calls[i] = calls[i].replace("(","");
                            calls[i] = calls[i].replace(")","");
                            String item[]=calls[i].split(",");
                            switch (rotate){
                                case 90:
                                    // At 90 degrees the new row is rowCount minus the old column
                                    // plus 1, and the new column is the old row; with rowCount 3,
                                    // "(1,2)" becomes "|(2,1)".
                                    call+="|" +"("+(rowCount-Integer.valueOf(item[1])+1)+",";
                                    call+=item[0]+")";
                                    break;
                                case 180:
                                    // At 180 degrees both indices are mirrored; with rowCount 3
                                    // and columnCount 4, "(1,1)" becomes "|(3,4)".
                                    call+="|" +"("+(rowCount-Integer.valueOf(item[0])+1)+",";
                                    call+=(columnCount-Integer.valueOf(item[1])+1)+")";
                                    break;
                                case 270:
                                    // At 270 degrees the new row is the old column, and the new
                                    // column is columnCount minus the old row plus 1; with
                                    // columnCount 4, "(1,2)" becomes "|(2,4)".
                                    call+="|" +"("+item[1]+",";
                                    call+=(columnCount-Integer.valueOf(item[0])+1)+")";
                                    break;
                            }
                        }
                    }

            return call;
        }

        /**
         * 换行文字绘制
         */
        private static void drawAlignedText(TableIndustryElement element,String textstr,int alignType, float mwidth, Canvas canvas, float mlineX, float textY, double rowspace, Paint paint){
            // Draws one already-wrapped line in a box that starts at mlineX and is mwidth wide,
            // with textY as the baseline. Here rowspace is the extra gap added after each
            // character, not a line gap. Arabic or Khmer text is drawn as one string, so letter
            // spacing is not applied to it; other text is drawn one char at a time. An alignType
            // outside 0 to 3 draws nothing.
            char[] data = textstr.toCharArray();
            switch (alignType) {
                case 0://左对齐
                    if(element.isArab || StringUtils2.textContainsKhmer(textstr)){
                        canvas.drawText(textstr, mlineX, textY, paint);
                    }
                    else{
                        float alignX = mlineX;
                        for (int o = 0; o < data.length; o++) {
                            Logger2.error("        文本内容   "+String.valueOf(data[o]) + alignX + textY);
                            canvas.drawText(String.valueOf(data[o]), alignX, textY, paint);
                            // Each char advances by its own measured width plus rowspace, so n
                            // chars span their total width plus n-1 gaps. The center and right
                            // cases below subtract that span.
                            alignX = (float) (alignX + (element.getContentWhidth(paint, String.valueOf(data[o])) + rowspace));
                        }
                    }
                    break;
                case 1://居中对齐
                    if(element.isArab  || StringUtils2.textContainsKhmer(textstr)){
                        // The whole string is placed half of the leftover width in from mlineX,
                        // with no letter spacing.
                        float leftPadding = (mwidth - element.getContentWhidth(paint, textstr))/2;
                        canvas.drawText(textstr, mlineX + leftPadding, textY, paint);
                    }
                    else{
                        // Example: mwidth 100, a text width of 40, 3 chars and rowspace 5 give a
                        // span of 50, so drawing starts 25 past mlineX.
                        float startX = (float) (mlineX + (mwidth - element.getContentWhidth(paint, textstr) - (data.length - 1) * rowspace) / 2.0);
                        for (int o = 0; o < data.length; o++) {
                            canvas.drawText(String.valueOf(data[o]), startX, textY, paint);
                            startX = (float) (startX + (element.getContentWhidth(paint, String.valueOf(data[o])) + rowspace));
                        }
                    }
                    break;
                case 2://右对齐
                    if(element.isArab  || StringUtils2.textContainsKhmer(textstr)){
                        float rightPadding = (mwidth - element.getContentWhidth(paint, textstr));
                        canvas.drawText(textstr, mlineX+ rightPadding, textY, paint);
                    }
                    else{
                        // Uses the same span as centering, but all of the leftover width goes
                        // before the text. With mwidth 100, a text width of 40, 3 chars and
                        // rowspace 5, drawing starts 50 past mlineX.
                        float startX2 = (float) (mlineX + (mwidth - element.getContentWhidth(paint, textstr) - (data.length - 1) * rowspace));
                        for (int o = 0; o < data.length; o++) {
                            canvas.drawText(String.valueOf(data[o]), startX2, textY, paint);
                            startX2 = (float) (startX2 + (element.getContentWhidth(paint, String.valueOf(data[o])) + rowspace));
                        }
                    }
                    break;
                case 3://两端对齐
                    // Justify has no per-char path for Arabic or Khmer, so such text is centered
                    // instead.
                    if(element.isArab  || StringUtils2.textContainsKhmer(textstr)){
                        float middlePadding = (mwidth - element.getContentWhidth(paint, textstr))/2;
                        canvas.drawText(textstr, mlineX+ middlePadding, textY, paint);
                    }
                    else{
                        // The leftover width is spread over the n-1 gaps, and rowspace is not
                        // used. With mwidth 100, a text width of 40 and 4 chars, each gap is 20.
                        // With one char the divisor is zero, but that char is drawn at mlineX
                        // before any gap is added.
                        float addwidth = (mwidth - element.getContentWhidth(paint, textstr)) / (data.length - 1);
                        float startX3 = mlineX;
                        for (int o = 0; o < data.length; o++) {
                            canvas.drawText(String.valueOf(data[o]), startX3, textY, paint);
                            startX3 += element.getContentWhidth(paint, String.valueOf(data[o])) + addwidth;
                        }
                    }
                    break;
            }
        }
        /**
         * 选中多个单元格添加考虑到合并单元格的因素
         */
        private static void fillCellMaps(TableIndustryElement mElement) {
        // Grows the selection in callarray to the bounding rectangle of its cells and hides every
        // line inside that rectangle; lines on its outer edge are left alone. Example:
        // "|(1,1)|(2,2)" spans rows 1-2 and columns 1-2. Rowmap "1" and colummap "1" each get
        // "|(1)|(2)", and "|(1,2)" and "|(2,1)" are appended to callarray.
        String[] mcall = mElement.callarray.split("\\|");
        int rowMin=0,rowMax=0;
        int columMin=0,columMax=0;
        for (int i = 0; i < mcall.length; i++) {
            if(mcall[i].length()>2){
                mcall[i] = mcall[i].replace("(","");
                mcall[i] = mcall[i].replace(")","");
                String item[]=mcall[i].split(",");
                int rowIndex=Integer.valueOf(item[0]);
                int columVal=Integer.valueOf(item[1]);
                // Zero serves as the not-yet-set mark for all four bounds, which works because
                // parsed indices are 1-based.
                if(rowMin==0){
                    rowMin=rowIndex;
                }
                if(rowMax==0){
                    rowMax=rowIndex;
                }
                if(columMin==0){
                    columMin=columVal;
                }
                if(columMax==0){
                    columMax=columVal;
                }
                if(rowIndex<rowMin){
                    rowMin=rowIndex;
                }
                if(rowIndex>rowMax){
                    rowMax=rowIndex;
                }
                if(columVal<columMin){
                    columMin=columVal;
                }
                if(columVal>columMax){
                    columMax=columVal;
                }
            }
        }
        //选中多个表格表格元素
        for (int i = rowMin; i <= rowMax; i++) {
            for (int j = columMin; j <= columMax; j++) {
                // The last row is skipped because the line below the rectangle is its outer
                // border. Rowmap key i then lists column j as having no line under row i.
                if(i!=rowMax){
                    String colum=mElement.rowmap.get(String.valueOf(i));
                    if(colum==null){
                        mElement.rowmap.put(String.valueOf(i),"|("+j+")");
                    }
                    else{
                        // The indexOf check on "(j)" keeps a column from being listed twice when
                        // the map already holds entries from an earlier merge.
                        if(colum.indexOf("("+j+")")==-1){
                            mElement.rowmap.put(String.valueOf(i),colum+"|("+j+")");
                        }
                    }
                }
                // In the same way, the last column keeps its right-hand line. Colummap key j lists
                // row i as having no line to the right of column j.
                if(j!=columMax){
                    String row=mElement.colummap.get(String.valueOf(j));
                    if(row==null){
                        mElement.colummap.put(String.valueOf(j),"|("+i+")");
                    }
                    else if(row.indexOf("("+i+")")==-1){
                        mElement.colummap.put(String.valueOf(j),row+"|("+i+")");
                    }
                }
                String newarray="|("+i+","+j+")";
                if(mElement.callarray.indexOf(newarray)==-1){
                    mElement.callarray=mElement.callarray+newarray;
                }
                Logger2.info("DrawtableUtil","选中单个表格元素6666:"+mElement.callarray);
            }
        }
    }

        /**
         * 点击位置选中单元格的行和列
         */
        public static String callcontext(float x, float y,float height,float width,int rows, List<Float> mRowHeightList, int columns, List<Float> mColumnWidthList, int rotate) {
        // 计算出用户点在了哪个单元格上
        List<Float> mRosH=new ArrayList<>();
        // Returns the "|(row,col)" token for the point (x, y). Here height and width are the
        // table's top and left offsets in the same units as the size lists, and rows and columns
        // are the counts handed on to rotateCallString.
        List<Float> mColumnW=new ArrayList<>();
        mRosH.addAll(mRowHeightList);
        mColumnW.addAll(mColumnWidthList);
        // Each 90-degree step swaps the row and column size lists and reverses the new column
        // list, so the lists describe the table as it appears on screen. The inputs are copied
        // first, so the caller's lists are never reordered.
        for (int i = 0;  i < (rotate)/90; i++) {
            List<Float> temp = new ArrayList<>();
            temp.addAll(mRosH);
            mRosH.clear();
            mRosH.addAll(mColumnW);
            mColumnW.clear();
            // Example at 90 degrees: row heights [10,20] and column widths [30,40,50] become row
            // heights [30,40,50] and column widths [20,10].
            Collections.reverse(temp);
            mColumnW.addAll(temp);
        }
        // 计算出用户点在了哪一行上
        int mThisRowNumber = 0;
        // A row matches only when y lies strictly between its top and bottom, so a point on a
        // boundary or outside the table leaves 0. Example: row heights [10,20], with height 0 and
        // y 15, skip row 1 (0 to 10) and match row 2 (10 to 30). Both branches set the row to i+1.
        for (int i = 0; i < mRosH.size(); i++) {
            if(i==0&&height<y&&y< mRosH.get(i)+height){
                mThisRowNumber =1;
            }
            else if(i!=0&&height<y&& y< mRosH.get(i)+height){
                mThisRowNumber = i+1;
            }
            // Height becomes the top of the next row, so after the loop it holds the table's
            // bottom edge.
            height += mRosH.get(i);
        }
        // 计算出用户点在了哪一列上
        int mThisColumnNumber = 0;
        // Columns use the same strict test along x, with width as the running left edge.
        for (int i = 0; i < mColumnW.size(); i++) {
            if(i==0&&width<x&&x<mColumnW.get(i)+width){
                mThisColumnNumber = 1;
            }
            else if(i!=0&&width<x&&x<mColumnW.get(i) + width){
                mThisColumnNumber = i+1;
            }
            width += mColumnW.get(i);
        }
        // The hit is found in the on-screen layout and then mapped by rotateCallString. A miss
        // gives a 0 index, which a rotation can turn into the count plus 1.
        String call ="|(" + mThisRowNumber + "," + mThisColumnNumber + ")";
        return rotateCallString(call,rotate,columns,rows);
    }

        /**
         * 校验选中的元素是不是合并元素
         * @return 选中的元素全部位于合并单元格内时返回true
         */
        public static boolean currentSelectAllMerged(TableIndustryElement mElement){
        // Returns true only if every selected cell lies inside some mergeList rectangle. Cell
        // indices are shifted to 0-based and compared with x as the row range and y as the column
        // range, as mergetable builds them. An empty selection has no cells to test and returns
        // true.
        String[] mcall = mElement.callarray.split("\\|");//表格元素拆分
        for (int ii = 0; ii < mcall.length; ii++) {//遍历数组
            if (mcall[ii].length() > 2) {
                mcall[ii] = mcall[ii].replace("(", "");//标签去除
                mcall[ii] = mcall[ii].replace(")", "");
                String item[] = mcall[ii].split(",");
                boolean isSelect=false;
                // The scan stops at the first covering rectangle; one uncovered cell is enough to
                // return false.
                for (int i = 0; i < mElement.mergeList.size() && !isSelect; i++) {
                    TableMergeBean bean= mElement.mergeList.get(i);
                    if(Integer.valueOf(item[0])-1>=bean.getxMin() && Integer.valueOf(item[0])-1<=bean.getxMax()
                            && Integer.valueOf(item[1])-1>=bean.getyMin() && Integer.valueOf(item[1])-1<=bean.getyMax()){
                        isSelect=true;
                    }
                }
                if(!isSelect){
                    return false;
                }
            }
        }
        return true;
    }

        /**
         * 左右上下关系格式优化
         */
        public static void dataFormatConversion(TableIndustryElement mElement,String callarray){
        // For every pair of selected cells that share a row and sit in neighboring columns, hides
        // the vertical line between them in colummap. For pairs that share a column and sit in
        // neighboring rows, hides the horizontal line in rowmap. Unlike fillCellMaps it does not
        // fill the bounding rectangle, and it never changes the element's callarray. Example:
        // "|(2,3)|(2,4)" adds "|(2)" under colummap key "3".
        String[] mcall = callarray.split("\\|");//表格元素拆分
        if(mcall!=null && mcall.length>1) {
            for (int i = 0; i < mcall.length; i++) {
                if (mcall[i].length() > 2) {
                    mcall[i] = mcall[i].replace("(", "");
                    mcall[i] = mcall[i].replace(")", "");
                    String item[] = mcall[i].split(",");
                    // The inner loop strips parentheses from mcall in place. When the outer loop
                    // reaches those tokens later, the replaces find nothing to remove and the
                    // split still works.
                    for (int ii = 0; ii < mcall.length; ii++) {//遍历数组
                        if (i != ii) {//判断是否为不同的数组
                            if (mcall[ii].length() > 2) {
                                mcall[ii] = mcall[ii].replace("(", "");
                                mcall[ii] = mcall[ii].replace(")", "");
                                String kitems[] = mcall[ii].split(",");
                                // The key is the smaller of the two columns, because colummap key
                                // c describes the line to the right of column c; the value is the
                                // shared row.
                                if (kitems[0].equals(item[0])) {//所有行相同，判断列相差是否为1
                                    if (Math.abs(Integer.valueOf(kitems[1]) - Integer.valueOf(item[1])) == 1) {
                                        if (Integer.valueOf(kitems[1]) > Integer.valueOf(item[1])) {
                                            String colum = mElement.colummap.get(String.valueOf(item[1]));//取出第二个列信息
                                            boolean hasValue = true;
                                            if (colum != null && colum.length() > 0) {
                                                String[] Values = colum.split("\\|");
                                                for (String val : Values) {
                                                    // Stored tokens are stripped and compared whole, so
                                                    // row 1 does not match an existing "(11)", and a row
                                                    // already listed is not appended again.
                                                    if (hasValue && val.replace("(", "").replace(")", "").equals(item[0])) {
                                                        hasValue = false;
                                                    }
                                                }
                                            }
                                            if (hasValue) {
                                                if (colum != null) {
                                                    mElement.colummap.put(item[1], colum + "|(" + item[0] + ")");
                                                } else {
                                                    mElement.colummap.put(item[1], "|(" + item[0] + ")");
                                                }
                                            }
                                        }
                                        else {
                                            // Here kitems holds the smaller column, so its index
                                            // is the key.
                                            String colum = mElement.colummap.get(String.valueOf(kitems[1]));//取出第二个列信息
                                            boolean hasValue = true;
                                            if (colum != null && colum.length() > 0) {
                                                String[] Values = colum.split("\\|");
                                                for (String val : Values) {
                                                    if (hasValue && val.replace("(", "").replace(")", "").equals(item[0])) {
                                                        hasValue = false;
                                                    }
                                                }
                                            }
                                            if (hasValue) {
                                                if (colum != null) {
                                                    mElement.colummap.put(kitems[1], colum + "|(" + item[0] + ")");
                                                } else {
                                                    mElement.colummap.put(kitems[1], "|(" + item[0] + ")");
                                                }
                                            }
                                        }
                                    }
                                }
                                else if (kitems[1].equals(item[1])) {//所有列相同，判断行相差是否为1
                                    // The key is the smaller row, since rowmap key r describes the
                                    // line below row r; the value is the shared column.
                                    if (Math.abs(Integer.valueOf(kitems[0]) - Integer.valueOf(item[0])) == 1) {
                                        if (Integer.valueOf(kitems[0]) > Integer.valueOf(item[0])) {
                                            String row = mElement.rowmap.get(String.valueOf(item[0]));//取出第二个行信息
                                            boolean hasValue = true;
                                            if (row != null && row.length() > 0) {
                                                String[] Values = row.split("\\|");
                                                for (String val : Values) {
                                                    if (hasValue && val.replace("(", "").replace(")", "").equals(item[1])) {
                                                        hasValue = false;
                                                    }
                                                }
                                            }
                                            if (hasValue) {
                                                if (row != null) {
                                                    mElement.rowmap.put(String.valueOf(item[0]), row + "|(" + item[1] + ")");
                                                } else {
                                                    mElement.rowmap.put(String.valueOf(item[0]), "|(" + item[1] + ")");
                                                }
                                            }
                                        }
                                        else {
                                            String row = mElement.rowmap.get(String.valueOf(kitems[0]));//取出第二个行信息
                                            boolean hasValue = true;
                                            if (row != null && row.length() > 0) {
                                                String[] Values = row.split("\\|");
                                                for (String val : Values) {
                                                    if (hasValue && val.replace("(", "").replace(")", "").equals(item[1])) {
                                                        hasValue = false;
                                                    }
                                                }
                                            }
                                            if (hasValue) {
                                                if (row != null) {
                                                    mElement.rowmap.put(String.valueOf(kitems[0]), row + "|(" + item[1] + ")");
                                                } else {
                                                    mElement.rowmap.put(String.valueOf(kitems[0]), "|(" + item[1] + ")");
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }

        /**
         * 列线绘制
         */
        public static void drawcolum(int rows, ArrayMap<String, String> rowmap, List<Float> mRowHeightList, int cellcount, Canvas canvas, List<Float> mColumnWidthList, Paint mPaint) {
        // Draws line segments from the map and size lists it is given. It skips each segment whose
        // 1-based index j+1 is listed under the key for the current line i+1. Unlike drawrow, the
        // coordinates passed to drawLine are swapped, so each segment is vertical: its x is the
        // running total of mRowHeightList, and it runs along y over one entry of mColumnWidthList.
        // A line is drawn after every entry of the first list, the last one included.
        float y = 0;
        for (int i = 0; i < rows; i++) {
            int line = i + 1;
            String Colums = rowmap.get(String.valueOf(line));
            String[] Valuecolums = null;
            if (Colums != null && Colums.length() > 0) {
                Valuecolums = Colums.split("\\|");
            }
            // Math.rint rounds the running offset to the nearest whole value, with ties going to
            // even, so 10.5 becomes 10. The rounded value is what accumulates from then on.
            y = (float) Math.rint(y += mRowHeightList.get(i));
            float x = 0;
            for (int j = 0; j < cellcount; j++) {
                if (Valuecolums != null) {
                    boolean hasValue = true;
                    x = (float) Math.rint(x);
                    for (int k = 0; k < Valuecolums.length; k++) {
                        // Tokens are stripped of parentheses in place. The empty token before the
                        // leading "|" is skipped before Integer.valueOf parses the rest.
                        if (hasValue && !Valuecolums[k].equals("")) {
                            Valuecolums[k] = Valuecolums[k].replace("(", "");
                            Valuecolums[k] = Valuecolums[k].replace(")", "");
                            if (j + 1 == Integer.valueOf(Valuecolums[k])) {
                                hasValue = false;
                            }
                        }
                    }
                    if (hasValue) {
                        // The arguments are swapped here: y is the horizontal position and x the
                        // vertical one.
                        canvas.drawLine(y, x, y, x + mColumnWidthList.get(j), mPaint);
                    }
                } else {
                    // With no entry for this line, every segment is drawn.
                    canvas.drawLine(y, x, y, x + mColumnWidthList.get(j), mPaint);
                }
                x += mColumnWidthList.get(j);
            }
        }
    }

        /**
         * 绘制表格内容
         * @param rows 行
         * @param cellcount 列
         * @param mRowHeightList 行高度
         * @param mColumnWidthList 列宽度
         * @param canvas 画布
         */
        public static void drawcontent(TableIndustryElement element, int rows, int cellcount, ArrayMap<String, String> mTextCell, ArrayMap<String, String> mTextline, List<Float> mRowHeightList, List<Float> mColumnWidthList, Canvas canvas, Label label) {
        // Draws the text of every cell that has an entry in mTextCell, row by row and column by
        // column. Per-cell maps keyed "row,col" supply letter spacing, line spacing, typeface,
        // alignment, size and style. With autoBreak 1, text wraps within the merged width from
        // gettableW, is centered in the merged height from gettableH, and is cut off at the
        // bottom; otherwise it is drawn on one line with no width limit. One Paint is reused for
        // all cells, and element.textRowSpace is overwritten for each cell with text.
        Paint newmPaint=new Paint();
        newmPaint.setFakeBoldText(element.fontBlod != 0);//字体粗体
        newmPaint.setTextSkewX(element.fontItalic == 0 ? 0 : -0.25f);//字体斜体
        newmPaint.setUnderlineText(element.fontUnderline != 0);//字体下划线
        newmPaint.setStrikeThruText(element.fontDelete != 0);//删除线
        // X and y start 8 stroke units inside the table, where a stroke unit is strokeWidth times
        // renderScale times scale; x is reset for each row.
        float y =element.strokeWidth*element.renderScale*8*element.scale;
        for (int i = 1; i <rows+1; i++) {
            float x =element.strokeWidth*8*element.scale*element.renderScale;
            for (int j = 1; j < cellcount+1; j++) {
                String elementrowspace=element.textRowmap.get(""+i+","+j);
                float rowspace=0;
                if(!TextUtils.isEmpty(elementrowspace)){
                    // Rowspace is the cell's line spacing; it is scaled below into
                    // element.textRowSpace.
                    rowspace=Float.parseFloat(elementrowspace);
                }
                Typeface tf=element.textFont.get(""+i+","+j);
                if(tf==null)
                {
                    // A cell without its own typeface falls back to the element's typeface.
                    tf=element.typeface;
                }
                newmPaint.setTypeface(tf);
                String alignparamget=mTextline.get(""+i+","+j);
                int alignType =0;
                if(alignparamget!=null){
                    // A missing alignment entry leaves alignType at 0, which is left alignment.
                    alignType=Integer.parseInt(alignparamget);
                }
                String textlineparamget=element.textlinemap.get(""+i+","+j);
                double mtextline=0;
                if(textlineparamget!=null){
                    // Mtextline is the letter spacing added after each char, scaled by 8,
                    // label.scale and renderScale; it stays 0 when there is no entry.
                    mtextline=Double.valueOf(textlineparamget)*8*label.scale*element.renderScale;
                }
                //字体大小
                String text = mTextCell.get("" + i + "," + j);
                // A cell with no text draws nothing, but x still advances past its column.
                if (text != null) {
                    float mFont =element.fontSize;
                    String media=element.textsizemap.get(""+i+","+j);
                    if(media !=null){
                        // A size entry is an index into Global.fontSize, scaled by 8 and
                        // label.scale; label.scale is left out when element.isShow is false. With
                        // no entry, element.fontSize is used as it is.
                        mFont =Global.fontSize[Integer.valueOf(media)]*8*label.scale;
                        if(!element.isShow){
                            mFont =Global.fontSize[Integer.valueOf(media)]*8;
                        }
                    }
                    // Overwrites the shared field for this cell; the wrap code below reads it
                    // back, multiplied by renderScale, as the line gap.
                    element.textRowSpace=rowspace*8*label.scale;
                    String textBjson=element.textBmap.get(""+i+","+j);
                    int textBint=0;
                    if(textBjson!=null){
                        textBint=Integer.valueOf(textBjson);
                    }
                    // The element-wide styles set above are replaced here for every cell with
                    // text. A missing per-cell entry counts as 0 and turns that style off.
                    newmPaint.setFakeBoldText(textBint!= 0);
                    String textIjson=element.textImap.get(""+i+","+j);
                    int textIint=0;
                    if(textIjson!=null){
                        textIint=Integer.valueOf(textIjson);
                    }
                    newmPaint.setTextSkewX(textIint== 0 ? 0 : -0.25f);
                    String textUjson=element.textUmap.get(""+i+","+j);
                    int textUint=0;
                    if(textUjson!=null){
                        textUint=Integer.valueOf(textUjson);
                    }
                    newmPaint.setUnderlineText(textUint != 0);
                    String textDjson=element.textDmap.get(""+i+","+j);
                    int textDint=0;
                    if(textDjson!=null){
                        textDint=Integer.valueOf(textDjson);
                    }
                    newmPaint.setStrikeThruText(textDint != 0);
                    Logger2.info("TextDebug","FontSize:"+mFont+",CharSpace:"+mtextline+",scale:"+label.scale+",tableScale:"+element.scale+",tableelement.strokeWidth:"+element.strokeWidth);
                    newmPaint.setTextSize(mFont);
                    Paint.FontMetrics fm = newmPaint.getFontMetrics();
                    // ItemDis is the height of one line from ascent to descent. It is used only
                    // for vertical centering, while lines advance by mFont plus the line gap.
                    float itemDis = fm.descent - fm.ascent;//获取单行文本高度
                    // With autoBreak 1, text wraps inside the cell; any other value takes the
                    // single-line path at the end.
                    if(element.autoBreak==1){
                        char[] data =text.toCharArray();
                        // W and mh are the merged cell's width and height, less 8 stroke units.
                        float w =gettableW(i,j,element)-(element.strokeWidth*element.renderScale*8*(element.scale));//表格宽度
                        float mh =gettableH(i,j,element)-(element.strokeWidth*element.renderScale*8*(element.scale));//表格高度

                        // MaxH is the lowest allowed baseline: the cell top y plus mh, less
                        // another 8 stroke units.
                        float maxH = y + mh -element.strokeWidth*element.renderScale*8*element.scale;//总高
                        int mrows = gettext_rows(w,data,element,newmPaint);//总共的行数
                        //表格高度-第一行高度-所有行间距
                        float startY =(mh-(mrows*(itemDis+(element.textRowSpace*element.renderScale))-(element.textRowSpace*element.renderScale)))/2+mFont;
                        // When the text is taller than the cell, the centered value falls below
                        // mFont. The first baseline is therefore kept at least one font size below
                        // the cell top.
                        startY=startY>mFont?startY:mFont;
                        float linePoint = startY + y;
                        // Starting at minus the letter spacing makes the first char count only its
                        // width, since each char then adds its width plus the spacing.
                        double mWidthCount = -mtextline;
                        StringBuilder contentStr = new StringBuilder();
                        float rowheights=element.textRowSpace*element.renderScale;//行间距
                        // Non-Arabic, non-Khmer text wraps char by char. Left-aligned chars are
                        // drawn at once; other alignments buffer a line in contentStr and draw it
                        // with drawAlignedText when the line ends.
                        if(!(element.isArab||StringUtils2.textContainsKhmer(text)))
                        {//不是阿语阿语需要整句打印
                            float mlineX =x;
                            for (int o = 0; o < data.length; o++) {
                                if(data[o]=='\n'){
                                    // A newline moves one line down. If that passes maxH, the move
                                    // is undone and the rest of the text is dropped.
                                    linePoint += mFont + rowheights;
                                    if(linePoint>maxH)
                                    {
                                        linePoint -= mFont + rowheights;
                                        break;
                                    }
                                    if (alignType != 0) {//判断是否左对齐
                                        // The buffered line belongs to the previous baseline:
                                        // linePoint minus mFont and the scaled line gap, the same
                                        // amount just added.
                                        drawAlignedText(element,contentStr.toString(),  alignType, w, canvas, x, linePoint - mFont-element.textRowSpace*element.renderScale, mtextline, newmPaint);
                                        contentStr.setLength(0);
                                    }
                                    // 重置宽度总和为0
                                    mWidthCount = 0;
                                    // 重置绘制字符的横坐标
                                    mlineX = x;
                                }
                                else{
                                    // The running width includes this char's spacing. A line
                                    // breaks once the width reaches w, except on the very first
                                    // char of the text.
                                    mWidthCount += element.getContentWhidth(newmPaint, String.valueOf(data[o])) + mtextline;

                                    // 未超出宽度或为首个字符时不换行
                                    if (mWidthCount < w || o == 0) {
                                        if (alignType != 0) {
                                            // A first char that is wider than w on its own is
                                            // drawn at once on the current baseline instead of
                                            // being buffered.
                                            if (o == 0 && mWidthCount > w) {
                                                drawAlignedText(element,String.valueOf(data[o]),  alignType, w, canvas, mlineX, linePoint, mtextline, newmPaint);
                                            }
                                            else{
                                                contentStr.append(data[o]);
                                            }
                                        } else {
                                            canvas.drawText(String.valueOf(data[o]), mlineX, linePoint, newmPaint);
                                        }
                                        mlineX = (float) (mlineX + (element.getContentWhidth(newmPaint, String.valueOf(data[o])) + mtextline));
                                        continue;
                                    }
                                    // On a wrap, the new line's running width starts with this
                                    // char's width only, without its letter spacing.
                                    mWidthCount = element.getContentWhidth(newmPaint, String.valueOf(data[o]));
                                    // 补上当前行空缺的高
                                    linePoint += mFont + rowheights;
                                    if(linePoint>maxH)
                                    {
                                        linePoint -= mFont + rowheights;
                                        break;
                                    }
                                    //中途换行，影响新行绘制
                                    if(alignType!=0){
                                        // A line that would overflow maxH stops the loop above;
                                        // the trailing flush below then draws the buffered line.
                                        if(linePoint<=maxH)
                                        {
                                            drawAlignedText(element,contentStr.toString(),  alignType, w, canvas,x,linePoint - mFont-element.textRowSpace*element.renderScale, mtextline, newmPaint);
                                            contentStr =contentStr.replace(0,contentStr.length(),String.valueOf(data[o]));
                                        }
                                    }
                                    else {
                                        canvas.drawText(String.valueOf(data[o]), x, linePoint, newmPaint);
                                    }
                                    // 重置绘制字符的横坐标
                                    mlineX = (float) (element.getContentWhidth(newmPaint, String.valueOf(data[o])) + x + mtextline);
                                }
                            }
                            // Draws the last buffered line on the current baseline, also when the
                            // loop stopped at maxH.
                            if(alignType!=0&&contentStr.toString().length()>0)
                            {
                                drawAlignedText(element,contentStr.toString(),  alignType, w, canvas, x, linePoint, mtextline, newmPaint);
                            }
                        }
                        ///是阿拉伯语时
                        else
                        {
                            // Arabic or Khmer text is buffered a whole line at a time and always
                            // drawn through drawAlignedText, so mlineX stays at x for every line.
                            float mlineX =x;
                            for (int o = 0; o < data.length; o++) {
                                if(data[o]=='\n'){
                                    // Unlike the other path, a newline that passes maxH stops
                                    // without undoing the move. The final check below then skips
                                    // the buffer unless mrows is 1 or less.
                                    linePoint += mFont + rowheights;
                                    if(linePoint>maxH)
                                    {
                                        break;
                                    }
                                    // The buffer is drawn on the previous baseline before it is
                                    // cleared.
                                    drawAlignedText(element,contentStr.toString(),  alignType, w, canvas, mlineX, linePoint - mFont-element.textRowSpace*element.renderScale, mtextline, newmPaint);
                                    contentStr.setLength(0);
                                }
                                else{
                                    // Breaks when the buffered width plus this char would exceed
                                    // w. The full line is drawn on the current baseline, and the
                                    // char starts the next buffer.
                                    if(element.getContentWhidth(newmPaint,contentStr.toString())>(w-element.getContentWhidth(newmPaint, String.valueOf(data[o]))))
                                    {
                                        drawAlignedText(element,contentStr.toString(),  alignType, w, canvas,mlineX, linePoint, mtextline, newmPaint);
                                        contentStr.setLength(0);
                                        contentStr.append(data[o]);
                                        linePoint += mFont + rowheights;
                                        if(linePoint>maxH)
                                        {
                                            break;
                                        }
                                    }
                                    else
                                    {
                                        contentStr.append(data[o]);
                                    }
                                }
                            }
                            // The leftover buffer is drawn if its baseline fits, or when
                            // gettext_rows counted at most one line. Text counted as one line is
                            // therefore drawn even when its baseline lies below maxH.
                            if(contentStr.toString().length()>0 && (linePoint<=maxH || mrows<=1))
                            {
                                drawAlignedText(element,contentStr.toString(),  alignType, w, canvas, mlineX, linePoint, mtextline, newmPaint);
                                contentStr.setLength(0);
                            }
                        }
                    }
                    else {
                        // Without auto-break, the text is drawn char by char on one line, with its
                        // baseline one font size below the row's top y.
                        char[] data = text.toCharArray();
                        float mlineX = x;
                        for (int o = 0; o < data.length; o++) {
                            canvas.drawText(String.valueOf(data[o]), mlineX, y + mFont, newmPaint);
                            // Letter spacing still applies here, and chars past the cell width are
                            // drawn anyway.
                            mlineX = (float) (mlineX + (element.getContentWhidth(newmPaint, String.valueOf(data[o])) + mtextline));
                        }
                    }
                }
                // The guard keeps x from reading past mColumnWidthList when cellcount exceeds its
                // size.
                if(j-1<mColumnWidthList.size()){
                    x+=mColumnWidthList.get(j-1);
                }
                if(j==1)
                {
                   // After the first column, x drops by 4 stroke units. Column 1 text starts 8
                   // units in, and later columns start 4 units past their left line.
                   x-=element.strokeWidth*element.renderScale*4*element.scale;
                }
            }
            if(i-1<mRowHeightList.size()){
                y+=mRowHeightList.get(i-1);
            }
            if(i==1)
            {
               // Rows get the same offset: row 1 text starts 8 units below the top, and later rows
               // start 4 units below their top line.
               y-=element.strokeWidth*element.renderScale*4*element.scale;
            }
        }
    }

        /**
         * 横列绘制
         */
        public static void drawrow(int rows, ArrayMap<String, String> rowmap, List<Float> mRowHeightList, int cellcount, Canvas canvas, List<Float> mColumnWidthList, Paint mPaint) {
        // Draws the horizontal line below each row, one segment per column. It skips segments
        // whose 1-based column is listed in rowmap under that row's 1-based number. Offsets are
        // rounded with Math.rint as in drawcolum, and lines start at 0 with no stroke inset.
        // Example: rowmap "1" = "|(2)" leaves a gap under cell (1,2), joining it with (2,2).
        float y = 0;
        for (int i = 0; i < rows; i++) {
            int line=i+1;
            String rowData=rowmap.get(String.valueOf(line));
            String[] valuerows = null;
            // An empty or missing entry leaves valuerows null, so every segment of this row's line
            // is drawn.
            if(!TextUtils.isEmpty(rowData) && rowData.length()>0){
                valuerows =rowData.split("\\|");
            }
            y = (float) Math.rint(y+= mRowHeightList.get(i));
            float x =0;
            for (int j = 0; j < cellcount; j++) {
                x = (float) Math.rint(x);
                //有合并单元格的部分
                if(valuerows!=null) {
                    boolean hasValue=true;
                    for (int k = 0; k < valuerows.length; k++) {
                        if(hasValue&&!valuerows[k].equals("")){
                            valuerows[k]=valuerows[k].replace("(","");
                            valuerows[k]=valuerows[k].replace(")","");
                            // The 1-based column j+1 is compared numerically with each listed
                            // column.
                            if(j+1==Integer.valueOf(valuerows[k])){
                                hasValue=false;
                            }
                        }
                    }
                    if(hasValue) {
                        canvas.drawLine(x, y, x + mColumnWidthList.get(j), y, mPaint);
                    }
                }
                //无合并单元格的部分
                else{
                    canvas.drawLine(x, y, x + mColumnWidthList.get(j), y, mPaint);
                }
                x += mColumnWidthList.get(j);
            }
        }
    }

        /**
         * 绘制所选位置矩形
         */
        public static void drawselectcall(String selectarray, List<Float> mColumnWidthList, List<Float> mRowHeightList, Paint mPaint, Canvas canvas){
        // Fills a yellow rectangle over each cell in selectarray, placed from 0 with the plain
        // column widths and row heights, so merged cells are highlighted cell by cell. The Paint
        // passed in is left in FILL style and yellow afterwards.
        if(selectarray!=null&&selectarray!="")
        {
            String selectcall[]=selectarray.split("\\|");
            if(selectcall.length>0)
            {

                float x,y,w,h;
                for (int i = 0; i < selectcall.length; i++) {
                    if(selectcall[i].length()>2){
                        selectcall[i]=selectcall[i].replace("(","");
                        selectcall[i]=selectcall[i].replace(")","");
                        String item[]=selectcall[i].split(",");
                        float colum =0,row=0;
                        x = 0;
                        y = 0;
                        w = x + mColumnWidthList.get(0);//计算矩形的宽度
                        h = y + mRowHeightList.get(0);//计算矩形的高度
                            // Adds up the widths of the columns before the target. With widths
                            // [10,20,30] and column 3, x ends at 30 and w at 60; column 1 keeps x
                            // at 0 and w at the first width.
                            for (int j = 0; j < Integer.valueOf(item[1]); j++) {
                                if (j != 0) {
                                    colum += mColumnWidthList.get(j - 1);
                                    x = colum;
                                    w = x + mColumnWidthList.get(j);//计算矩形的宽度
                                }
                            }
                            // Rows are located the same way from mRowHeightList, with h as the
                            // bottom edge.
                            for (int k = 0; k < Integer.valueOf(item[0]); k++) {
                                if (k != 0) {
                                    row += mRowHeightList.get(k - 1);
                                    y = row;
                                    h = y + mRowHeightList.get(k);//计算矩形的高度
                                }
                            }
                            mPaint.setStyle(Paint.Style.FILL);
                            mPaint.setColor(Color.YELLOW);
                            RectF rectF = new RectF(x, y, w, h);
                            canvas.drawRect(rectF, mPaint);
                    }
                }
            }
        }
    }

        /**
         * 获取Callarray
         * @param callarray 已有的
         * @param newarray 新增的
         * @param flagIsAdd 1 新增，2 删除选中表格
         */
        public static String getmergecall(String callarray, String newarray, ArrayMap<String, String> rowmap, ArrayMap<String, String> colummap, int flagIsAdd) {
        // Returns newarray plus every cell that a hidden line joins to one of its cells. That is
        // the cell above if rowmap for the row above lists its column, and below if rowmap for its
        // own row does. It is left if colummap for the column to the left lists its row, and right
        // if colummap for its own column does. With flagIsAdd 1, only neighbors not yet in
        // callarray are added; with 2, only neighbors still in it. callarray is updated locally,
        // so the same neighbor is not reported twice; the caller's string stays as it was.
        String mcall = "";
        String originalCallarray = callarray;
        boolean isSelect=false;
        // When newarray is already in callarray in add mode, it is removed from the result at the
        // end, leaving only newly found neighbors. An empty result then means nothing is left to
        // add.
        if(callarray.indexOf(newarray)!=-1 && flagIsAdd==1){//表示已经包含了
            isSelect=true;
        }
        if(newarray!=null&&newarray!=""){
            mcall=newarray;
            String[] mcalls = newarray.split("\\|");//表格元素拆分
            for (int ii = 0; ii < mcalls.length; ii++) {//遍历数组
                if (mcalls[ii].length() > 2) {
                    mcalls[ii] = mcalls[ii].replace("(", "");//标签去除
                    mcalls[ii] = mcalls[ii].replace(")", "");
                    String item[] = mcalls[ii].split(",");
                    if(item.length>=2){
                        //判断上下是否绘制
                        String Colums_Up = rowmap.get(String.valueOf(Integer.valueOf(item[0])-1));//取出上面的列信息
                        // Above: rowmap key row-1 lists the columns that have no line under that
                        // row.
                        String Valuecolums_up[] = null;
                        if (Colums_Up != null && Colums_Up.length() > 0) {
                            Valuecolums_up = Colums_Up.split("\\|");
                        }
                        //取出列信息
                        if(Valuecolums_up!=null) {
                            for (int k = 0; k < Valuecolums_up.length; k++) {
                                if (!Valuecolums_up[k].equals("")) {
                                    Valuecolums_up[k] = Valuecolums_up[k].replace("(", "");
                                    Valuecolums_up[k] = Valuecolums_up[k].replace(")", "");
                                    if (item[1].equals(Valuecolums_up[k])) {
                                        // Example: with rowmap "1" = "|(2)" and newarray "|(2,2)",
                                        // the token "|(1,2)" is found here.
                                        String call="|(" + (Integer.valueOf(item[0]) - 1)+ "," + item[1] + ")";
                                        switch (flagIsAdd){
                                            case 1:
                                                if(callarray.indexOf(call)==-1){
                                                    mcall=mcall+call;
                                                    callarray=callarray+call;
                                                }
                                                break;
                                            case 2:
                                                // Remove mode reports the neighbor and takes it out
                                                // of the local callarray, so a later check cannot
                                                // find it again.
                                                if(callarray.indexOf(call)!=-1){
                                                    mcall=mcall+call;
                                                    callarray=callarray.replace(call,"");
                                                }
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                        //判断下面行是否绘制
                        String Colums_down = rowmap.get(item[0]);//取出下面的列信息
                        // Below: rowmap, keyed by this cell's own row, lists the columns with no
                        // line under it.
                        String Valuecolums_down[] = null;
                        if (Colums_down != null && Colums_down.length() > 0) {
                            Valuecolums_down = Colums_down.split("\\|");
                        }
                        if(Valuecolums_down!=null)
                        {
                            for (int k = 0; k < Valuecolums_down.length; k++) {
                                if (!Valuecolums_down[k].equals("")) {
                                    Valuecolums_down[k] = Valuecolums_down[k].replace("(", "");
                                    Valuecolums_down[k] = Valuecolums_down[k].replace(")", "");
                                    if (item[1].equals(Valuecolums_down[k])) {
                                        String call="|(" + (Integer.valueOf(item[0]) + 1) + "," + item[1] + ")";
                                        switch (flagIsAdd){
                                            case 1:
                                                if(callarray.indexOf(call)==-1){
                                                    mcall=mcall+call;
                                                    callarray=callarray+call;
                                                }
                                                break;
                                            case 2:
                                                if(callarray.indexOf(call)!=-1){
                                                    mcall=mcall+call;
                                                    callarray=callarray.replace(call,"");
                                                }
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                        //判断左侧列是否绘制
                        String Rows_left = colummap.get(String.valueOf(Integer.valueOf(item[1])-1));//取出左侧列信息
                        // Left: colummap key col-1 lists the rows that have no line to the right
                        // of that column.
                        String Valuerows_left[] = null;
                        if (Rows_left != null && Rows_left.length() > 0) {
                            Valuerows_left = Rows_left.split("\\|");
                        }
                        if(Valuerows_left!=null){
                            for (int k = 0; k < Valuerows_left.length; k++) {
                                if (!Valuerows_left[k].equals("")) {
                                    Valuerows_left[k] = Valuerows_left[k].replace("(", "");
                                    Valuerows_left[k] = Valuerows_left[k].replace(")", "");
                                    if (item[0].equals(Valuerows_left[k])) {
                                        String call="|(" + item[0] + "," + (Integer.valueOf(item[1]) - 1) + ")";
                                        switch (flagIsAdd){
                                            case 1:
                                                if(callarray.indexOf(call)==-1){
                                                    mcall=mcall+call;
                                                    callarray=callarray+call;
                                                }
                                                break;
                                            case 2:
                                                if(callarray.indexOf(call)!=-1){
                                                    mcall=mcall+call;
                                                    callarray=callarray.replace(call,"");
                                                }
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                        //取出右侧
                        String Rows_right = colummap.get(item[1]);//取出右侧列信息
                        // Right: colummap, keyed by this cell's own column.
                        String Valuerows_right[] = null;
                        if (Rows_right != null && Rows_right.length() > 0) {
                            Valuerows_right = Rows_right.split("\\|");
                        }
                        if(Valuerows_right!=null)
                        {
                            for (int k = 0; k < Valuerows_right.length; k++) {
                                if (!Valuerows_right[k].equals("")) {
                                    Valuerows_right[k] = Valuerows_right[k].replace("(", "");
                                    Valuerows_right[k] = Valuerows_right[k].replace(")", "");
                                    if (item[0].equals(Valuerows_right[k])) {
                                        String call="|(" + item[0] + "," + (Integer.valueOf(item[1]) + 1) + ")";
                                        switch (flagIsAdd){
                                            case 1:
                                                if(callarray.indexOf(call)==-1){
                                                    mcall=mcall+call;
                                                    callarray=callarray+call;
                                                }
                                                break;
                                            case 2:
                                                if(callarray.indexOf(call)!=-1){
                                                    mcall=mcall+call;
                                                    callarray=callarray.replace(call,"");
                                                }
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
            if(isSelect){
                // Mcall starts with newarray, so this replace leaves only the neighbors appended
                // after it.
                mcall=mcall.replace(newarray,"");
            }
            //判断是否为拓展删除元素
            if(flagIsAdd==2){
                // In remove mode, any cell of newarray that was not in the callarray passed in is
                // dropped from the result. Only cells that were selected are then reported for
                // removal.
                mcalls = newarray.split("\\|");//表格元素拆分
                for(int i=0;i<mcalls.length;i++){
                    if(mcalls[i].length()>2){
                        String call="|"+mcalls[i];
                        if(originalCallarray.indexOf(call)==-1)
                        {
                            mcall=mcall.replace(call,"");
                        }

                    }
                }
            }
        }
        return mcall;
    }

        /**
         * 获取最左上角的元素
         */
        public static String getminrowcolum(String newcall, TableIndustryElement mElement) {
        // Finds the top-left cell of the merged block that holds the single cell in newcall, and
        // returns it as "row,col" without bars or parentheses. It walks up while rowmap for the
        // row above lists the column, then left while colummap for the column to the left lists
        // the row. Example: with rowmap "1" = "|(2)", cell (2,2) gives "1,2".
        newcall=newcall.replace("|","");
        newcall=newcall.replace("(","");
        newcall=newcall.replace(")","");
        int row=Integer.valueOf(newcall.split(",")[0]);
        int colum=Integer.valueOf(newcall.split(",")[1]);
        //取出上行元素
        while(mElement.rowmap.get(String.valueOf(row-1))!=null && mElement.rowmap.get(String.valueOf(row-1)).indexOf("|("+newcall.split(",")[1]+")")!=-1)
        {
            row-=1;
        }
        // The left walk tests the row taken from newcall, not the row reached above, so it follows
        // the row of the cell given.
        while(mElement.colummap.get(String.valueOf(colum-1))!=null && mElement.colummap.get(String.valueOf(colum-1)).indexOf("|("+newcall.split(",")[0]+")")!=-1)
        {
            colum-=1;
        }
        return String.valueOf(row)+","+String.valueOf(colum);
    }

        /**
         * 获取表格的实际高度
         */
        public static float gettableH(int line, int cell, TableIndustryElement mElement) {
        // Returns the height of the merged block that starts at (line, cell). It adds the next
        // row's height while rowmap for the current row lists cell and the element's rowcount has
        // not been reached. Heights come from mElement.rowHeights. Example: heights [30,40,50],
        // rowcount 3 and rowmap "1" = "|(2)" give 70 for cell (1,2).
        int row=line;
        float trueheight= mElement.rowHeights.get(row-1);
        while(mElement.rowmap.get(String.valueOf(row))!=null && mElement.rowmap.get(String.valueOf(row)).indexOf("|("+cell+")")!=-1 && row<mElement.rowcount){
            row+=1;
                trueheight+= mElement.rowHeights.get(row-1);
        }
        // A block ending on the last row, or a last-row cell on its own, loses strokeWidth times 4
        // times scale.
        if(row==mElement.rowcount)
        {
            trueheight-= mElement.strokeWidth*4 * mElement.scale;
        }
        return trueheight;
    }

        /**
         * 获取表格的实际宽度
         */
        public static float gettableW(int line, int cell, TableIndustryElement mElement) {
        // Width counterpart of gettableH, following colummap for the given row across columns in
        // mElement.columWidths. A block ending on the last column loses strokeWidth times 8 times
        // scale. Example: widths [50,60], cellcount 2 and colummap "1" = "|(1)" give 110 minus
        // that amount for cell (1,1).
        int colum=cell;
        float truewidth= mElement.columWidths.get(colum-1);
        while(mElement.colummap.get(String.valueOf(colum))!=null && mElement.colummap.get(String.valueOf(colum)).indexOf("|("+String.valueOf(line)+")")!=-1 && colum<mElement.cellcount){
            colum+=1;
                truewidth+= mElement.columWidths.get(colum-1);
        }
        if(colum==mElement.cellcount)
        {
            truewidth-= mElement.strokeWidth*8 * mElement.scale;
        }
        return truewidth;
    }

        /**
         * 获取表格换行数目
         */
        public static int gettext_rows(float mtableW, char[] data, TableIndustryElement mElement, Paint newmPaint) {
            // Estimates how many lines the wrapping in drawcontent needs for data within mtableW.
            // The count starts at 1, so even empty text counts as one line. Letter spacing is
            // element.textCellSpace times renderScale, and widths come from Paint.measureText.
            int lines=1;//默认有一行
        if(!(mElement.isArab||StringUtils2.textContainsKhmer(String.valueOf(data))))
        {
        float currentwidth=-mElement.textCellSpace* mElement.renderScale;//当前的宽度
        for(int i=0;i<data.length;i++)
        {
            currentwidth+=(mElement.textCellSpace* mElement.renderScale)+newmPaint.measureText(String.valueOf(data[i]));
            if(!(currentwidth<mtableW) && i!=0){
                currentwidth=newmPaint.measureText(String.valueOf(data[i]));
            lines+=1;
                }
            else if(data[i]=='\n')
                {
                    // A newline that did not itself overflow adds a line and resets the width to
                    // 0.
                    lines+=1;
                    currentwidth=0;
                }
        }
        }
        else
        {
            // Arabic or Khmer text is measured as a growing string. Once it exceeds mtableW, a
            // line is added and the buffer is emptied, so the overflowing char is not carried to
            // the next line. Newlines get no special handling here.
            StringBuffer linttText=new StringBuffer();
            for(int i=0;i<data.length;i++) {
                linttText.append(data[i]);
                float textIDcurrentWride = newmPaint.measureText(linttText.toString());
                if (textIDcurrentWride > mtableW) {
                    lines += 1;
                    linttText.setLength(0);
                }
            }
        }
        return lines;
    }

        /**
         * 合并表格单元格
         */
        public static void mergetable(Element mElement) {
        // Merges the cells in the element's callarray. It hides lines between adjacent selected
        // cells, records the 0-based bounding rectangle in mergeList, then lets fillCellMaps fill
        // in the rectangle's selection and inner lines. mElement must be a TableIndustryElement,
        // or the cast throws. An empty callarray splits into a single token and changes nothing.
        TableIndustryElement e=(TableIndustryElement)mElement;
        String[] mcall = e.callarray.split("\\|");//表格元素拆分
        // Split keeps the leading empty token, so a single selected cell already gives two tokens,
        // passes this check and records a 1x1 rectangle.
        if(mcall!=null && mcall.length>1) {
            //组装数据
            List<String> rowlist=new ArrayList<>();
            List<String> columlist=new ArrayList<>();
            for (int i = 0; i < mcall.length; i++) {
                if (mcall[i].length() > 2) {
                    mcall[i] = mcall[i].replace("(", "");
                    mcall[i] = mcall[i].replace(")", "");
                    String item[] = mcall[i].split(",");
                    // Each parsed cell adds its row and column to the lists used for the bounds.
                    rowlist.add(item[0]);
                    columlist.add(item[1]);
                    for (int ii = 0; ii < mcall.length; ii++) {//遍历数组
                        if (i != ii) {//判断是否为不同的数组
                            if (mcall[ii].length() > 2) {
                                mcall[ii] = mcall[ii].replace("(", "");
                                mcall[ii] = mcall[ii].replace(")", "");
                                String kitems[] = mcall[ii].split(",");
                                // The same adjacency rule as dataFormatConversion applies: the
                                // smaller neighboring column or row is the key, the shared index
                                // is the value, and existing entries are not duplicated.
                                if (kitems[0].equals(item[0])) {//所有行相同，判断列相差是否为1
                                    if (Math.abs(Integer.valueOf(kitems[1]) - Integer.valueOf(item[1])) == 1) {
                                        if (Integer.valueOf(kitems[1]) > Integer.valueOf(item[1])) {
                                            String colum = e.colummap.get(String.valueOf(item[1]));//取出第二个列信息
                                            boolean hasValue = true;
                                            if (colum != null && colum.length() > 0) {
                                                String[] Values = colum.split("\\|");
                                                for (String val : Values) {
                                                    if (hasValue && val.replace("(", "").replace(")", "").equals(item[0])) {
                                                        hasValue = false;
                                                    }
                                                }
                                            }
                                            if (hasValue) {
                                                if (colum != null) {
                                                    e.colummap.put(item[1], colum + "|(" + item[0] + ")");
                                                } else {
                                                    e.colummap.put(item[1], "|(" + item[0] + ")");
                                                }
                                            }
                                        }
                                        else {
                                            String colum = e.colummap.get(String.valueOf(kitems[1]));//取出第二个列信息
                                            boolean hasValue = true;
                                            if (colum != null && colum.length() > 0) {
                                                String[] Values = colum.split("\\|");
                                                for (String val : Values) {
                                                    if (hasValue && val.replace("(", "").replace(")", "").equals(item[0])) {
                                                        hasValue = false;
                                                    }
                                                }
                                            }
                                            if (hasValue) {
                                                if (colum != null) {
                                                    e.colummap.put(kitems[1], colum + "|(" + item[0] + ")");
                                                } else {
                                                    e.colummap.put(kitems[1], "|(" + item[0] + ")");
                                                }
                                            }
                                        }
                                    }
                                }
                                else if (kitems[1].equals(item[1])) {//所有列相同，判断行相差是否为1
                                    if (Math.abs(Integer.valueOf(kitems[0]) - Integer.valueOf(item[0])) == 1) {
                                        if (Integer.valueOf(kitems[0]) > Integer.valueOf(item[0])) {
                                            String row = e.rowmap.get(String.valueOf(item[0]));//取出第二个行信息
                                            boolean hasValue = true;
                                            if (row != null && row.length() > 0) {
                                                String[] Values = row.split("\\|");
                                                for (String val : Values) {
                                                    if (hasValue && val.replace("(", "").replace(")", "").equals(item[1])) {
                                                        hasValue = false;
                                                    }
                                                }
                                            }
                                            if (hasValue) {
                                                if (row != null) {
                                                    e.rowmap.put(String.valueOf(item[0]), row + "|(" + item[1] + ")");
                                                } else {
                                                    e.rowmap.put(String.valueOf(item[0]), "|(" + item[1] + ")");
                                                }
                                            }
                                        }
                                        else {
                                            String row = e.rowmap.get(String.valueOf(kitems[0]));//取出第二个行信息
                                            boolean hasValue = true;
                                            if (row != null && row.length() > 0) {
                                                String[] Values = row.split("\\|");
                                                for (String val : Values) {
                                                    if (hasValue && val.replace("(", "").replace(")", "").equals(item[1])) {
                                                        hasValue = false;
                                                    }
                                                }
                                            }
                                            if (hasValue) {
                                                if (row != null) {
                                                    e.rowmap.put(String.valueOf(kitems[0]), row + "|(" + item[1] + ")");
                                                } else {
                                                    e.rowmap.put(String.valueOf(kitems[0]), "|(" + item[1] + ")");
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
            //添加合并数据
            //排序
            for (int ii = 0; ii < rowlist.size(); ii++) {//行列排序
                // An exchange sort into ascending numeric order; only the first and last entries
                // are used below, as the minimum and maximum.
                for (int jj = ii + 1; jj < rowlist.size(); jj++)
                {
                    if(!TextUtils.isEmpty(rowlist.get(ii)) && !TextUtils.isEmpty(rowlist.get(jj)))
                    {
                        if(Integer.valueOf(rowlist.get(ii))>Integer.valueOf(rowlist.get(jj))){
                            String mitems=rowlist.get(jj);
                            rowlist.set(jj,rowlist.get(ii));
                            rowlist.set(ii,mitems);
                            Logger2.info("DrawtableUtil","xxxxxxxxxxxxxxxx"+ii+"--"+jj);
                        }
                    }
                }
            }
            for (int ii = 0; ii < columlist.size(); ii++) {//行列排序
                for (int jj = ii + 1; jj < columlist.size(); jj++)
                {
                    if(!TextUtils.isEmpty(columlist.get(ii)) && !TextUtils.isEmpty(columlist.get(jj)))
                    {
                        if(Integer.valueOf(columlist.get(ii))>Integer.valueOf(columlist.get(jj))){
                            String mitems=columlist.get(jj);
                            columlist.set(jj,columlist.get(ii));
                            columlist.set(ii,mitems);
                            Logger2.info("DrawtableUtil","yyyyyyyyyyyyyyy"+ii+"--"+jj);
                        }
                    }
                }
            }
            // Indices become 0-based here. A selection of rows 2-3 and columns 1-2 stores the
            // rectangle (1,2,0,1).
            int rowMin=Integer.valueOf(rowlist.get(0))-1;//第一个元素
            int rowMax=Integer.valueOf(rowlist.get(rowlist.size()-1))-1;//最后一个元素
            int columMin=Integer.valueOf(columlist.get(0))-1;//第一个元素
            int columMax=Integer.valueOf(columlist.get(columlist.size()-1))-1;//最后一个元素
            //去除负数
            rowMin=rowMin<0?0:rowMin;
            rowMax=rowMax<0?0:rowMax;
            columMin=columMin<0?0:columMin;
            columMax=columMax<0?0:columMax;
            // FillCellMaps then extends callarray to the full rectangle. Without that step, a
            // diagonal selection such as (1,1) and (2,2) would keep every line between its cells,
            // since none of them are directly adjacent.
            e.mergeList.add(new TableMergeBean(rowMin,rowMax,columMin,columMax));
            //给表格元素添加合并元素
            fillCellMaps(e);
        }
    }

        /**
         * 分割表格单元格
         */
        public static void splittable(Element mElement) {
            // Undoes merges for the selected cells. Every mergeList rectangle that holds a
            // selected cell is removed. Each line between two selected neighbors is shown again by
            // deleting its entry from rowmap or colummap, while lines between a selected and an
            // unselected cell stay hidden. callarray itself is not changed.
            TableIndustryElement e=(TableIndustryElement)mElement;
        String[] mcall = e.callarray.split("\\|");//表格元素拆分
            HashSet<String> selectCall = new HashSet<>();
        for (int i = 0; i < mcall.length; i++) {
            if (mcall[i].length() > 2) {
                mcall[i] = mcall[i].replace("(", "");
                mcall[i] = mcall[i].replace(")", "");
                String item[] = mcall[i].split(",");
                //删除分割元素
                for(int j=0;j<e.mergeList.size();j++){
                    // The cell's 1-based indices are shifted down by one to compare with the
                    // 0-based rectangle bounds.
                    TableMergeBean addTable= e.mergeList.get(j);
                    if(Integer.valueOf(item[0])-1>=addTable.getxMin() && Integer.valueOf(item[0])-1<=addTable.getxMax()
                            && Integer.valueOf(item[1])-1>=addTable.getyMin() && Integer.valueOf(item[1])-1<=addTable.getyMax()
                    ){
                        e.mergeList.remove(j);
                    }
                }

                //判断上下是否绘制
                String call = "|(" + (String.valueOf(Integer.valueOf(item[0]) - 1)) + "," + item[1] + ")";
                //判断是否在合成位置存在
                if(e.callarray.indexOf(call)!=-1)
                {
                    // The neighbor above is selected, so the line under row-1 is restored by
                    // removing this column from rowmap key row-1.
                    String colums=String.valueOf(Integer.valueOf(item[0]) - 1);
                    String colums_data=e.rowmap.get(colums);
                    if(colums_data!=null){
                        call="|(" + item[1] + ")";
                        colums_data=colums_data.replace(call,"");
                        e.rowmap.put(colums,colums_data);
                    }
                }
                //判断下面行是否绘制
                call = "|(" + (String.valueOf(Integer.valueOf(item[0]) + 1)) + "," + item[1] + ")";
                //判断是否在合成位置存在
                if(e.callarray.indexOf(call)!=-1)
                {
                    // Neighbor below: the column is removed from rowmap under this cell's own row.
                    String colums=item[0];
                    String colums_data=e.rowmap.get(colums);
                    if(colums_data!=null){
                        call="|(" + item[1] + ")";
                        colums_data=colums_data.replace(call,"");
                        e.rowmap.put(colums,colums_data);
                    }
                }
                //判断左侧列是否绘制
                call = "|(" + item[0] + "," + (String.valueOf(Integer.valueOf(item[1]) - 1)) + ")";
                //判断是否在合成位置存在
                if(e.callarray.indexOf(call)!=-1)
                {
                    // Neighbor on the left: the row is removed from colummap key col-1.
                    String rows=String.valueOf(Integer.valueOf(item[1]) - 1);
                    String rows_data=e.colummap.get(rows);
                    if(rows_data!=null){
                        call="|(" + item[0] + ")";
                        rows_data=rows_data.replace(call,"");
                        e.colummap.put(rows,rows_data);
                    }
                }
                //判断右侧列是否绘制
                call="|(" + item[0] + "," + (String.valueOf(Integer.valueOf(item[1]) + 1)) + ")";
                //判断是否在合成位置存在
                if(e.callarray.indexOf(call)!=-1)
                {
                    // Neighbor on the right: the row is removed from colummap under this cell's
                    // own column. Example: selecting (1,1) and (1,2) removes "|(1)" from colummap
                    // "1". An entry left empty is treated by drawrow as having no hidden segments.
                    String rows=String.valueOf(item[1]);
                    String rows_data=e.colummap.get(rows);
                    if(rows_data!=null){
                        call="|(" + item[0] + ")";
                        rows_data=rows_data.replace(call,"");
                        e.colummap.put(rows,rows_data);
                    }
                }
            }
        }
    }

        /**
         * 表格元素选中
         */
        public static void tablecall(TableIndustryElement mElement,float x,float y,NewActivity activity) {
            // Handles a tap at (x, y) on the table; the cell token comes from
            // mElement.callcontext. If the tap hits a cell that counts as selected under the
            // current mode, that cell is stored in downcallarray and the click listener of the
            // activity's table text-content view is invoked, then the method returns. Otherwise
            // the tap goes to mElement.selecting. mElement.init runs after each change to
            // callarray.
            String callarray= mElement.callarray;
            String lastcallarray= mElement.lastcallarray;
            //判断lastcallarray是否存在
            if (mElement.isMunSelect==0) {//判断是否为多选
                //判断点击位置在不在多选表格位置之中
                if (callarray.equals("") || lastcallarray.equals("")) {
                    // When callarray or lastcallarray is empty, a tap on a cell in either string
                    // is handled here. When both are empty, nothing matches and the tap goes on to
                    // selecting.
                    if (callarray.indexOf(mElement.callcontext(x, y)) != -1
                            || lastcallarray.indexOf(mElement.callcontext(x, y)) != -1) {
                        mElement.lastcallarray = "";
                        String call = mElement.callcontext(x, y);
                        mElement.downcallarray.delete(0, mElement.downcallarray.length());
                        mElement.downcallarray.append(call);
                        // A flood fill over hidden lines: each getmergecall round returns only
                        // cells not yet in callarray, which are appended and become the next
                        // frontier, until a round finds none. Example: with colummap "1" = "|(1)"
                        // and a tap on (1,1) with nothing selected, the first round adds
                        // "|(1,1)|(1,2)" and the next returns empty.
                        String flag = getmergecall(callarray, call, mElement.rowmap, mElement.colummap, 1);
                        while (flag.length() > 0) {//循环添加
                            call = getmergecall(callarray, call, mElement.rowmap, mElement.colummap, 1);
                            callarray = callarray + call;//循环添加
                            flag = getmergecall(callarray, call, mElement.rowmap, mElement.colummap, 1);
                        }
                        // The expanded selection replaces the element's callarray before init
                        // runs.
                        mElement.callarray = callarray;
                        mElement.init();
                        //展示字体编辑界面
                        activity._viewAttributes.tableAttr.textContent.callOnClick();
                        return;
                    }
                } else {
                    // When both strings are set, only a tap inside callarray counts; the same
                    // expansion then runs from the current selection.
                    if (callarray.indexOf(mElement.callcontext(x, y)) != -1) {//点击行位置存在于多选基础上,保留上一次选中

                        mElement.lastcallarray = "";
                        String call = mElement.callcontext(x, y);
                        mElement.downcallarray.delete(0, mElement.downcallarray.length());
                        mElement.downcallarray.append(call);
                        String flag = getmergecall(callarray, call, mElement.rowmap, mElement.colummap, 1);
                        while (flag.length() > 0) {//循环添加
                            call = getmergecall(callarray, call, mElement.rowmap, mElement.colummap, 1);
                            callarray = callarray + call;//循环添加
                            flag = getmergecall(callarray, call, mElement.rowmap, mElement.colummap, 1);
                        }
                        mElement.callarray = callarray;
                        mElement.init();
                        //展示字体编辑界面
                        activity._viewAttributes.tableAttr.textContent.callOnClick();
                        return;
                    }
                }
            }
            //多选表格元素
            else{
                // In multi-select mode with callarray longer than lastcallarray, the tap must hit
                // a cell added since lastcallarray, found by removing lastcallarray as a
                // substring. The selection itself is left as it is.
                if(callarray.length()>lastcallarray.length()){
                    String call = mElement.callcontext(x, y);
                    if (callarray.replace(lastcallarray, "").indexOf(call) != -1) {
                        mElement.downcallarray.delete(0, mElement.downcallarray.length());
                        mElement.downcallarray.append(call);
                        activity._viewAttributes.tableAttr.textContent.callOnClick();
                        return;
                    }
                }
                else {
                    // Otherwise the cells of callarray are removed from lastcallarray one by one.
                    // A tap on what remains swaps the two strings, making the earlier selection
                    // the current callarray.
                    String[] calls=callarray.split("\\|");
                    String remaining=lastcallarray;
                    for(int i=0;i<calls.length;i++){
                        if(calls[i].length()>2){
                            remaining=remaining.replace("|"+calls[i],"");
                        }
                    }
                    String call = mElement.callcontext(x, y);
                    if (remaining.indexOf(call) != -1) {
                        mElement.downcallarray.delete(0, mElement.downcallarray.length());
                        mElement.downcallarray.append(call);
                        mElement.lastcallarray=callarray;
                        mElement.callarray=lastcallarray;
                        mElement.init();
                        activity._viewAttributes.tableAttr.textContent.callOnClick();
                        return;
                    }

                }
            }
            // Any tap not handled above goes to the element's own selection logic.
            mElement.selecting(x,y);
    }
}
