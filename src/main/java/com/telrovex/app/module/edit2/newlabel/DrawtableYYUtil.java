/*
 * Turns taps on a rotatable table element into cell strings, keeps the merge links between cells,
 * and draws the table's borders, text and selection. A cell is written as "|(row,col)" with
 * 1-based indexes, and cells are joined into selection strings such as callarray. rowmap maps a
 * row to "|(col)" entries whose lower border is merged away, and colummap maps a column to
 * "|(row)" entries whose right border is merged away. mergetable, dataFormatConversion and
 * splittable write these maps and mergeList on the TableFamilyElement. drawrow, drawcolum,
 * gettableW, gettableH, getmergecall and getminrowcolum read them.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.bean.TableMergeBean;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv2.core2.TableFamilyElement;
import com.telrovex.app.view.stv2.tool2.GlobalYY;

import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.litepal.LitePalApplication;

/**
 * Holds no instance state. Every method is static and works on the lists, maps and
 * TableFamilyElement fields passed to it.
 */
public class DrawtableYYUtil {

    /**
     * Log tag that mergerectangle and mergetable pass to Logger2.info.
     */
    private static final String TAG = "DrawtableYYUtil";


    /**
     * @param x        x坐标
     * @param y        y坐标
     * @param OFFSET_Y y偏移量
     * @param OFFSET_X x偏移量
     * @param cellcount 行数字数量
     * @param rowHeights 列的高度
     * @param rowcount 列字符数量
     * @param columWidths 行的宽度
     * @param rotate 表格旋转角度
     */
    public static String callcontext(float x, float y, float OFFSET_Y, float OFFSET_X, int cellcount,
                                     List<Float> rowHeights, int rowcount, List<Float> columWidths,int rotate) {
        // Works on copies, so the rotation below never reorders the caller's rowHeights and
        // columWidths lists.
        List<Float> rowHeightsYT=new ArrayList<Float>();
        List<Float> columWidthsYT=new ArrayList<Float>();
        rowHeightsYT.addAll(rowHeights);
        columWidthsYT.addAll(columWidths);
        // Each quarter turn swaps rows and columns and reverses the new widths so the hit test runs
        // against the on-screen layout. A rotate value below 90 does no turns. For example, at
        // rotate 90, heights [10,20] and widths [30,40,50] become heights [30,40,50] and widths
        // [20,10].
        for (int a=0;a<rotate/90;a++){
            // The old heights are saved before rowHeightsYT is overwritten, because they become
            // the new widths once reversed.
            List<Float> rowHeightsWQ=new ArrayList<Float>();
            rowHeightsWQ.addAll(rowHeightsYT);
            rowHeightsYT.clear();
            rowHeightsYT.addAll(columWidthsYT);
            columWidthsYT.clear();
            Collections.reverse(rowHeightsWQ);
            columWidthsYT.addAll(rowHeightsWQ);
        }
        //计算行
        int calc_rows = 0;
        // Walks the rows top to bottom, advancing OFFSET_Y by each height. A row matches only when
        // y lies strictly inside it, so a tap exactly on a border, or outside the table, leaves
        // calc_rows at 0. For example, with OFFSET_Y 0 and heights [10,20], y 15 lies in (10,30)
        // and gives row 2.
        for (int a = 0; a < rowHeightsYT.size(); a++) {
            if (a == 0) {
                //获取行的坐标
                if (OFFSET_Y < y && y < OFFSET_Y + rowHeightsYT.get(a)) {
                    calc_rows = a + 1;
                }
            } else {
                if (OFFSET_Y < y && y < OFFSET_Y + rowHeightsYT.get(a)) {
                    calc_rows = a + 1;
                }
            }
            OFFSET_Y += rowHeightsYT.get(a);
        }
        //计算列
        int calc_cols = 0;
        // Runs the same strictly-inside test along x. calc_cols stays 0 when x misses every
        // column.
        for (int a = 0; a < columWidthsYT.size(); a++) {
            if (a == 0) {
                //获取列的坐标
                if (OFFSET_X < x && x < OFFSET_X + columWidthsYT.get(a)) {
                    calc_cols = a + 1;
                }
            } else {
                if (OFFSET_X < x && x < OFFSET_X + columWidthsYT.get(a)) {
                    calc_cols = a + 1;
                }
            }
            OFFSET_X += columWidthsYT.get(a);
        }
        //点击
        String currentcall = "|(" + calc_rows + "," + calc_cols + ")";
        //按旋转角度转换坐标
        return coordinateTransformation(currentcall, rotate, rowcount, cellcount);
    }

    /**
     * 转换__选中坐标(根据旋转角度进行转换)
     */
    static String coordinateTransformation(String currentcall, int rotate, int rowcount, int cellcount) {
        // Maps hit-tested coordinates back to the table's unrotated indexes. An empty input is
        // returned unchanged, and rotation 0 passes the string through.
        if (!TextUtils.isEmpty(currentcall)) {
            if (rotate != 0) {
                // Splitting on '|' leaves an empty first piece for the leading bar. The length>2
                // test skips that piece.
                String[] table_element = currentcall.split("\\|");
                String calcall="";
                for (int a=0;a<table_element.length;a++){
                    if (table_element[a].length()>2){
                        table_element[a] = table_element[a].replace("(", "");
                        table_element[a] = table_element[a].replace(")", "");
                        String[] neicontext = table_element[a].split(",");
                        // Rotation 90 gives (cellcount-(col-1), row), 180 gives
                        // (cellcount-(row-1), rowcount-(col-1)) and 270 gives (col,
                        // rowcount-(row-1)). For example, with cellcount 3 and rowcount 4, screen
                        // cell (1,2) becomes (2,1) at 90, (3,3) at 180 and (2,4) at 270. A missed
                        // column 0 at 90 becomes cellcount+1. Any other non-zero angle matches no
                        // case, so nothing is appended.
                        switch (rotate) {
                            case 90:
                                calcall+="|("+(cellcount-(Integer.valueOf(neicontext[1])-1))+","+
                                        neicontext[0]+")";
                                break;
                            case 180:
                                calcall+="|("+(cellcount-(Integer.valueOf(neicontext[0])-1))+","+
                                        (rowcount-(Integer.valueOf(neicontext[1])-1))+")";
                                break;
                            case 270:
                                calcall+="|("+(neicontext[1])+","+
                                        (rowcount-(Integer.valueOf(neicontext[0])-1))+")";
                                break;
                        }

                    }

                }
                // Only pieces that went through a case reach calcall, each prefixed again with
                // '|', so the output keeps the "|(r,c)" format.
                return calcall;
            }else {
                //旋转角度为0
                return currentcall;
            }
        }else {
           return currentcall;
        }
    }

    /**
     * 判断当前所选择元素是否全部是合并属性
     */
    public static boolean currentSelectAllMerged(TableFamilyElement tableYy){
        // Returns true only when each selected cell falls inside some TableMergeBean. The 0-based
        // row is checked against xMin..xMax and the 0-based column against yMin..yMax, both
        // inclusive. An empty selection has no cells to check and returns true. For example, a
        // bean with x 1..2 and y 0..1 covers "|(2,1)|(3,2)" but not "|(1,1)".
        String[] table_element = tableYy.callarray.split("\\|");
        for (int a=0;a<table_element.length;a++){
            if (table_element[a].length()>2){
                table_element[a] = table_element[a].replace("(", "");
                table_element[a] = table_element[a].replace(")", "");
                String[] neicontext = table_element[a].split(",");
                boolean isMerge=false;
                // isMerge is never reset between beans, so one covering bean is enough. The loop
                // keeps scanning but cannot clear the flag.
                for (int b=0;b<tableYy.mergeList.size();b++){
                    TableMergeBean tableMergeBean=tableYy.mergeList.get(b);
                    if (Integer.valueOf(neicontext[0])-1>=tableMergeBean.getxMin()&&Integer.valueOf(neicontext[0])-1<=tableMergeBean.getxMax()){

                        if (Integer.valueOf(neicontext[1])-1 >= tableMergeBean.getyMin()&&Integer.valueOf(neicontext[1])-1<=tableMergeBean.getyMax()){
                            isMerge=true;
                        }
                    }
                }
                // The first uncovered cell ends the check with false.
                if (!isMerge){
                    return false;
                }
            }

        }
        return true;
    }


    /**
     *数据进行格式化转换
     * */
    public static void dataFormatConversion(TableFamilyElement tableYy, String mergecall){
        //点击
        String[] table_element = mergecall.split("\\|");
        // Records merge links between selected cells that touch. Two cells in the same row with
        // columns one apart add that row to colummap under the smaller column. Two cells in the
        // same column with rows one apart add that column to rowmap under the smaller row. For
        // example, "|(2,3)|(2,4)" puts "|(2)" into colummap["3"]. The length guard stops only a
        // string with no '|', such as an empty one.
        if (table_element != null && table_element.length > 1) {
            // Compares every ordered pair of selected cells. Each adjacent pair is met twice, once
            // from each side, and the duplicate check below keeps the second visit from adding a
            // second entry.
            for (int i = 0; i < table_element.length; i++) {
                if (table_element[i].length() > 2) {
                    table_element[i] = table_element[i].replace("(", "");
                    table_element[i] = table_element[i].replace(")", "");
                    String[] neicontext = table_element[i].split(",");
                    for (int a = 0; a < table_element.length; a++) {
                        if (i != a) {
                            if (table_element[a].length() > 2) {
                                // Later passes over the same piece find no parentheses left, so
                                // the stripping has no further effect.
                                table_element[a] = table_element[a].replace("(", "");
                                table_element[a] = table_element[a].replace(")", "");
                                String[] neicontext1 = table_element[a].split(",");
                                //判断同行是否有合并
                                //同一行
                                if (neicontext1[0].equals(neicontext[0])) {
                                    if (Math.abs(Integer.valueOf(neicontext1[1]) - Integer
                                            .valueOf(neicontext[1])) == 1) {
                                        //差1个位置
                                        //neicontext1大neicontext
                                        if (Integer.valueOf(neicontext1[1]) > Integer
                                                .valueOf(neicontext[1])) {
                                            // The key is the left cell's column, because a
                                            // colummap entry describes the border on the right of
                                            // that column.
                                            String merge = tableYy.colummap.get(neicontext[1]);
                                            //存在,判断当前行是否相同
                                            boolean mergeable = true;
                                            // Splits the existing entry and compares each stripped
                                            // piece with the row, so a row already listed is not
                                            // appended again. Matching whole pieces keeps row 1
                                            // from counting as present in "|(11)".
                                            if (merge != null && merge.length() > 0) {
                                                String[] merge_table = merge.split("\\|");
                                                for (String merge_con : merge_table) {
                                                    //不能重复添加相同字段
                                                    merge_con = merge_con.replace("(", "");
                                                    merge_con = merge_con.replace(")", "");
                                                    if (mergeable && merge_con.equals(neicontext[0])) {
                                                        mergeable = false;
                                                    }
                                                }
                                            }
                                            if (mergeable) {
                                                // An entry that exists but is empty, as splittable
                                                // leaves behind, is appended to just like a filled
                                                // one.
                                                if (merge != null) {
                                                    //追加
                                                    tableYy.colummap.put
                                                            (neicontext[1], merge + "|(" + neicontext[0] + ")");
                                                } else {
                                                    tableYy.colummap.put
                                                            (neicontext[1], "|(" + neicontext[0] + ")");
                                                }
                                            }
                                        } else {
                                            // Here the other cell is on the left, so its column is
                                            // the key. The value is still the shared row.
                                            String merge = tableYy.colummap.get(neicontext1[1]);
                                            //存在,判断当前行是否相同
                                            boolean mergeable = true;
                                            if (merge != null && merge.length() > 0) {
                                                String[] merge_table = merge.split("\\|");
                                                for (String merge_con : merge_table) {
                                                    //不能重复添加相同字段
                                                    merge_con = merge_con.replace("(", "");
                                                    merge_con = merge_con.replace(")", "");
                                                    if (mergeable && merge_con.equals(neicontext[0])) {
                                                        mergeable = false;
                                                    }
                                                }
                                            }
                                            if (mergeable) {
                                                if (merge != null) {
                                                    tableYy.colummap.put
                                                            (neicontext1[1], merge + "|(" + neicontext[0] + ")");
                                                } else {
                                                    tableYy.colummap.put
                                                            (neicontext1[1], "|(" + neicontext[0] + ")");
                                                }
                                            }
                                        }
                                    }
                                } else if (neicontext1[1].equals(neicontext[1])) {
                                    //判断同列是否有合并
                                    //同一列
                                    if (Math.abs(Integer.valueOf(neicontext1[0]) - Integer
                                            .valueOf(neicontext[0])) == 1) {
                                        //差1个位置
                                        //neicontext1大neicontext
                                        if (Integer.valueOf(neicontext1[0]) > Integer
                                                .valueOf(neicontext[0])) {
                                            // Same-column pairs key rowmap by the upper row,
                                            // because a rowmap entry describes the border below
                                            // that row. The value lists the shared column.
                                            String merge = tableYy.rowmap.get(neicontext[0]);
                                            //存在,判断当前行是否相同
                                            boolean mergeable = true;
                                            if (merge != null && merge.length() > 0) {
                                                String[] merge_table = merge.split("\\|");
                                                for (String merge_con : merge_table) {
                                                    //不能重复添加相同字段
                                                    merge_con = merge_con.replace("(", "");
                                                    merge_con = merge_con.replace(")", "");
                                                    if (mergeable && merge_con.equals(neicontext[1])) {
                                                        mergeable = false;
                                                    }
                                                }
                                            }
                                            if (mergeable) {
                                                if (merge != null) {
                                                    tableYy.rowmap.put
                                                            (neicontext[0], merge + "|(" + neicontext[1] + ")");
                                                } else {
                                                    tableYy.rowmap.put
                                                            (neicontext[0], "|(" + neicontext[1] + ")");
                                                }
                                            }
                                        } else {
                                            // The other cell is the upper one, so its row is the
                                            // key.
                                            String merge = tableYy.rowmap.get(neicontext1[0]);
                                            //存在,判断当前行是否相同
                                            boolean mergeable = true;
                                            if (merge != null && merge.length() > 0) {
                                                String[] merge_table = merge.split("\\|");
                                                for (String merge_con : merge_table) {
                                                    //不能重复添加相同字段
                                                    merge_con = merge_con.replace("(", "");
                                                    merge_con = merge_con.replace(")", "");
                                                    if (mergeable && merge_con.equals(neicontext[1])) {
                                                        mergeable = false;
                                                    }
                                                }
                                            }
                                            if (mergeable) {
                                                if (merge != null) {
                                                    tableYy.rowmap.put
                                                            (neicontext1[0], merge + "|(" + neicontext[1] + ")");
                                                } else {
                                                    tableYy.rowmap.put
                                                            (neicontext1[0], "|(" + neicontext[1] + ")");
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
     * Draws the vertical borders. For column a+1 the line sits at the running sum of widths up to
     * and including that column, so each line is a column's right edge and the last one closes the
     * table; the left edge is not drawn here. Each line is drawn row by row so a segment can be
     * left out where colummap lists that row. columWidths needs at least cellcount entries and
     * rowHeights at least rowcount, or get throws.
     */
    public static void drawcolum(int cellcount, ArrayMap<String, String> colummap, List<Float> columWidths, int rowcount, Canvas canvas,  List<Float> rowHeights,Paint targetpaint) {
        //绘制行
        float OFFSET_X = 0;
        for (int a = 0; a < cellcount; a++) {
            String merge = colummap.get(String.valueOf((a + 1)));
            String[] merge_table = null;
            if (merge != null && merge.length() > 0) {
                merge_table = merge.split("\\|");
            }
                // Math.rint snaps each line to the nearest whole pixel, and the rounded value is
                // carried on. Widths 10.4 and 10.4 therefore put lines at 10 and 20, not 10.4 and
                // 20.8.
                OFFSET_X = (float) Math.rint(OFFSET_X + columWidths.get(a));
            //绘制列
            float OFFSET_Y = 0;
            for (int b = 0; b < rowcount; b++) {
                //判断列中是否合并_需要跳过
                if (merge_table != null) {
                    // OFFSET_Y is rounded only for columns that have a colummap entry. Unmerged
                    // columns use the raw running sum.
                    OFFSET_Y = (float) Math.rint(OFFSET_Y);
                    boolean mergeable = true;
                    if (merge_table != null) {
                        // Stops matching at the first listed row equal to b+1. Empty pieces from
                        // the leading '|' are skipped before Integer.valueOf, which would throw
                        // NumberFormatException on them. Pieces are stripped in place, so later
                        // row passes find them already bare.
                        for (int i = 0; i < merge_table.length; i++) {
                            if (mergeable) {
                                if (!merge_table[i].equals("")) {
                                    merge_table[i] = merge_table[i].replace("(", "");
                                    merge_table[i] = merge_table[i].replace(")", "");
                                    if (b + 1 == Integer.valueOf(merge_table[i])) {
                                        //不需要操作
                                        mergeable = false;
                                    }
                                }
                            }

                        }
                    }
                    if (mergeable) {
                        // The segment runs from the top of row b+1 to its bottom, at this column's
                        // right edge.
                        canvas.drawLine(OFFSET_X, OFFSET_Y, OFFSET_X, OFFSET_Y + rowHeights.get(b), targetpaint);
                    }
                } else {
                    //绘制线
                    canvas.drawLine(OFFSET_X, OFFSET_Y, OFFSET_X, OFFSET_Y + rowHeights.get(b), targetpaint);
                }

                OFFSET_Y += rowHeights.get(b);
            }
        }
    }

    /**
     * Draws each cell's text row by row and column by column. Per-cell settings come from maps
     * keyed "row,col" with 1-based indexes, for example "2,3". first_x and first_y start one
     * inset, strokeWidth*8*scale, in from the table's top-left and move by the column widths and
     * row heights. Cells with no tabcontent entry still advance the position but draw nothing.
     */
    public static void drawcontent(TableFamilyElement tableYy,int rowcount, int cellcount, ArrayMap<String, String> tabcontent, ArrayMap<String, String> textAlignmap, List<Float> rowHeights, List<Float> columWidths, Canvas canvas, Label label) {
        //单元格字符的位置信息
        Paint textPaint = new Paint();
        //文字样式       加粗
        textPaint.setFakeBoldText(tableYy.fontBlod != 0);
        //        倾斜
        textPaint.setTextSkewX(tableYy.fontItalic == 0 ? 0 : -0.25f);//倾斜度
        //        下划线
        textPaint.setUnderlineText(tableYy.fontUnderline != 0);
        //         删除线
        textPaint.setStrikeThruText(tableYy.fontDelete != 0);
        //单元格内文字行间距
        float rowspace = 0;
        //绘制文字起始线
        float first_y = 0;
        first_y = tableYy.strokeWidth * 8 * tableYy.scale;
        // Indexes run from 1 to match the map keys and selection strings.
        for (int i = 1; i < rowcount + 1; i++) {
            //每行起始需跳开固定宽度
            float first_x = 0;
            first_x = tableYy.strokeWidth * 8 * tableYy.scale;
            for (int j = 1; j < cellcount + 1; j++) {
                // Row spacing is stored as a string. A missing or empty entry means 0.
                String rowspacemapitem = tableYy.textRowmap.get(i + "," + j);
                float textRowSpace = 0;
                if (!TextUtils.isEmpty(rowspacemapitem)) {
                    textRowSpace = Float.parseFloat(rowspacemapitem);
                }
                // Looked up for every cell, even empty ones, so the Paint keeps the typeface of
                // the last cell visited.
                Typeface typeface = tableYy.textFont.get(i + "," + j);
                textPaint.setTypeface(typeface);
                // Alignment codes are those drawtext handles: 0 left, 1 centre, 2 right, 3 spread
                // across the width. A missing entry means 0.
                String aling = textAlignmap.get(i + "," + j);
                int value = 0;
                if (aling != null) {
                    value = Integer.parseInt(aling);
                }
                String textlinemapitem = tableYy.textlinemap.get(i + "," + j);
                double textCellSpace = 0;
                if (textlinemapitem != null) {
                    // Character spacing is the stored value times 8 times label.scale. A value of
                    // 0.5 at scale 2 gives 8 units between characters.
                    textCellSpace = 8 * Double.valueOf(textlinemapitem) * label.scale;
                }
                String content = tabcontent.get(i + "," + j);
                if (content != null) {
                    //获取单元格文本宽度
                    float textSize = tableYy.fontSize;
                    String sizetextitem = tableYy.textsizemap.get(i + "," + j);

                    if (sizetextitem != null) {
                        // A size entry is an index into GlobalYY.FONT_FAMILY_SIZE, not a size. The
                        // size found there is multiplied by 8 and by label.scale, or only by 8
                        // when isShow is false. Without an entry the element's fontSize is used as
                        // is.
                        textSize = GlobalYY.FONT_FAMILY_SIZE[Integer.valueOf(sizetextitem)] * 8 * label.scale;

                        if (!tableYy.isShow) {
                            textSize = GlobalYY.FONT_FAMILY_SIZE[Integer.valueOf(sizetextitem)] * 8;
                        }

                    }

                    // Written onto the element itself, so after drawing it holds the spacing of
                    // the last cell that had content. The wrapping code below reads it back from
                    // there.
                    tableYy.textRowSpace = 8 * textRowSpace * label.scale;
                    // Bold, italic, underline and strike-through are each set again from this
                    // cell's maps, with a missing entry meaning off, so for a cell with content
                    // these styles are never carried over from the previous cell.
                    String boldtextitem = tableYy.textBmap.get(i + "," + j);
                    //文字样式       加粗
                    boolean isfontBlod = false;
                    if (boldtextitem != null) {
                        isfontBlod = Integer.valueOf(boldtextitem) != 0;
                    }
                    textPaint.setFakeBoldText(isfontBlod);
                    String italictextitem = tableYy.textImap.get(i + "," + j);
                    //倾斜状态判断
                    boolean fontItalic = false;
                    if (italictextitem != null) {
                        fontItalic = Integer.valueOf(italictextitem) != 0;
                    }
                    //        倾斜
                    textPaint.setTextSkewX(fontItalic ? -0.25f : 0);//倾斜度
                    String textumapitem = tableYy.textUmap.get(i + "," + j);
                    //下划线状态判断
                    boolean fontUnderline = false;
                    if (textumapitem != null) {
                        fontUnderline = Integer.valueOf(textumapitem) != 0;
                    }
                    //        下划线
                    textPaint.setUnderlineText(fontUnderline);
                    //         删除线
                    String textDmapitem = tableYy.textDmap.get(i + "," + j);
                    //删除线状态判断
                    boolean fontDlete = false;
                    if (textDmapitem != null) {
                        fontDlete = Integer.valueOf(textDmapitem) != 0;
                    }
                    textPaint.setStrikeThruText(fontDlete);
                    textPaint.setTextSize(textSize);
                    // Text height is descent minus ascent. Baselines are later placed 0.8 of that
                    // height below the top of a line.
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    //文字高度
                    float textHeight = fontMetrics.descent - fontMetrics.ascent;

                    // sb collects the characters of the current output line whenever the line has
                    // to be measured or aligned as a whole before it is drawn.
                    StringBuilder sb = new StringBuilder();
                    //判断是否自动折行
                    if (tableYy.autoBreak == 1) {
                        //获取单元格宽度
                        char[] rows_content = content.toCharArray();
                        // Width and height include every cell joined to this one by merges to the
                        // right or below, so text in a merged block wraps across the whole block.
                        float tableWidth = gettableW(i, j, tableYy);
                        float tableHeight = gettableH(i, j, tableYy);
                        //绘制文字范围宽高设置
                        float drawable_width = tableWidth - tableYy.strokeWidth * 8 * tableYy.scale;
                        float drawable_height = tableHeight - tableYy.strokeWidth * 8 * tableYy.scale * 2;
                        //判断该单元格是否绘制，不超过绘制范围，计算文字需要占用高度
                        int row_count = gettext_rows(drawable_width, rows_content, tableYy, textPaint);
                        // Centres the text block vertically. The block is row_count lines of
                        // textHeight plus spacing, minus the spacing after the last line. With
                        // drawable_height 100, two lines of height 20 and spacing 5, the block is
                        // 45 tall and starts 27.5 down. A block taller than the cell starts at 0
                        // instead.
                        float row_height_ALL = (row_count) * (textHeight + tableYy.textRowSpace) - tableYy.textRowSpace;
                        float deifx = Math.max((drawable_height - row_height_ALL) / 2, 0);
                        //相对于drawable原点，文字需要第一行高度基准点距离
                        //基准线位置(表格移动继续跟随一起移动)
                        //实际写入坐标
                        float inX = first_x;
                        // The first baseline is the centring offset plus 0.8 of the text height
                        // below the cell's inset top. Later lines are found by adding lineheight
                        // to inY.
                        float first_inY = deifx + textHeight * 0.8f + first_y;
                        float inY = first_inY;

                        // Starting at minus the spacing means the first character adds only its
                        // own width, since every step adds spacing plus width.
                        double borderwidth = -textCellSpace;
                        float lineheight = 0;
                        rowspace = tableYy.textRowSpace;
                        //文字绘制的底部边界
                        float bottomy = first_y + drawable_height - tableYy.strokeWidth * 8 * tableYy.scale;
                        // When isArab is set or the content contains Khmer, lines are built and
                        // measured as whole substrings, because drawtext draws such text as one
                        // run rather than character by character.
                        if (tableYy.isArab || StringUtils2.textContainsKhmer(content)) {
                            //绘制文字符串分行
                            for (int n = 0; n < rows_content.length; n++) {
                                //判断宽度加上当前字符后,是否放的下
                                if (rows_content[n] != '\n') {
                                    // A line is closed when its current width is more than the
                                    // usable width minus the next character's width, meaning the
                                    // new character would not fit. The line is then drawn and that
                                    // character opens the next one.
                                    if (tableYy.getContentWhidth(textPaint, sb.toString()) >
                                            drawable_width - tableYy.getContentWhidth(textPaint, String.valueOf(rows_content[n]))) {
                                        //超出了
                                        drawtext(tableYy, sb.toString(), value, drawable_width, canvas, inX, inY + lineheight, textCellSpace, textPaint);
                                        sb.setLength(0);
                                        sb.append(rows_content[n]);
                                        // After a wrap, a new line below bottomy stops the loop.
                                        // The character that opened it stays in sb for the check
                                        // after the loop.
                                        lineheight += textSize + rowspace;
                                        //超过高度了,不再绘制,跳出
                                        if (inY + lineheight > bottomy) {
                                            break;
                                        }
                                    } else {
                                        sb.append(rows_content[n]);
                                    }
                                } else {
                                    //手动折行
                                    lineheight += textSize + rowspace;
                                    // On a typed newline the step grows first, and the finished
                                    // line is drawn one step higher, at its own baseline. Line
                                    // steps use textSize plus spacing, not the measured
                                    // textHeight.
                                    if (inY + lineheight > bottomy) {
                                        break;
                                    }
                                    drawtext(tableYy, sb.toString(), value, drawable_width, canvas, inX, inY + lineheight - textSize - rowspace, textCellSpace, textPaint);
                                    sb.setLength(0);
                                }
                            }
                            // The last collected line is drawn when it fits above bottomy, or when
                            // the text was counted as a single line. This way one short line in a
                            // low cell still appears.
                            if (sb.toString().length() > 0) {
                                if (inY + lineheight <= bottomy || row_count <= 1) {
                                    //最后一行
                                    drawtext(tableYy, sb.toString(), value, drawable_width, canvas, inX, inY + lineheight, textCellSpace, textPaint);
                                    sb.setLength(0);
                                }
                            }
                        } else {
                            // Left-aligned text (value 0) is drawn one character at a time as it
                            // is placed. Other alignments collect each line in sb and hand it to
                            // drawtext when the line ends.
                            for (int n = 0; n < rows_content.length; n++) {
                                //判断宽度加上当前字符后,是否放的下

                                if (rows_content[n] == '\n') {
                                    //手动折行
                                    lineheight += textSize + rowspace;
                                    // A typed newline advances one line and stops the loop once
                                    // past bottomy. For aligned text it draws the collected line
                                    // at the previous baseline. It then returns x to the cell
                                    // start and clears the width count.
                                    if (inY + lineheight>bottomy) {
                                        break;
                                    }
                                    if (value != 0) {
                                        drawtext(tableYy, sb.toString(), value, drawable_width, canvas, first_x, inY + lineheight - textSize - tableYy.textRowSpace, textCellSpace, textPaint);
                                        sb.setLength(0);
                                    }
                                    //复位
                                    inX = first_x;
                                    // Reset to 0 rather than minus the spacing, so the first
                                    // character after a newline is counted with one extra spacing.
                                    borderwidth = 0;

                                } else {
                                    //每次在横向偏移之前判断边界坐标
                                    borderwidth += textCellSpace + tableYy.getContentWhidth(textPaint, String.valueOf(rows_content[n]));
                                    // Wraps when the running width reaches the usable width,
                                    // except on the first character, which stays on the first line
                                    // however wide it is. The overflowing character starts the new
                                    // line, so its width alone becomes the new running width.
                                    if (!(borderwidth < drawable_width) && n != 0) {
                                        //每次都需要单独使用 borderwidth(仅用于判断边界超出)
                                        borderwidth = tableYy.getContentWhidth(textPaint, String.valueOf(rows_content[n]));
                                        lineheight += textSize + rowspace;
                                        //折行时首先绘制当前行收集中的文字
                                        if (value != 0) {
                                            //判断是否超出当前存放行数
                                            if (inY + lineheight <= bottomy) {
                                                // Draws the finished line at the baseline before the
                                                // step just added, then starts the next line with
                                                // the current character. Past bottomy the line is
                                                // not drawn and sb is left as it is.
                                                drawtext(tableYy, sb.toString(), value, drawable_width, canvas, first_x, inY + lineheight - textSize - tableYy.textRowSpace, textCellSpace, textPaint);
                                                sb=sb.replace(0, sb.length(), String.valueOf(rows_content[n]));
                                            }
                                        } else {
                                            // Left-aligned text draws the wrapping character
                                            // straight away at the start of the new line.
                                            canvas.drawText(String.valueOf(rows_content[n]), first_x, inY + lineheight, textPaint);
                                        }
                                        //复位
                                        inX = (float) (first_x + tableYy.getContentWhidth(textPaint, String.valueOf(rows_content[n])) + textCellSpace);
                                        //收集当前文字,并修改当前x坐标位置
                                    } else {
                                        //根据对齐方式决定是否直接绘制,或收集起来,在折行时一次性绘制
                                        if (value != 0) {
                                            // A first character wider than the cell is drawn alone
                                            // through drawtext instead of being collected. Later
                                            // characters are collected and drawn when their line
                                            // ends.
                                            if (n == 0 && borderwidth > drawable_width) {
                                                drawtext(tableYy, String.valueOf(rows_content[n]), value, drawable_width, canvas, inX, inY + lineheight, textCellSpace, textPaint);
                                            } else {
                                                sb.append(rows_content[n]);
                                            }
                                            //X坐标自增
                                            inX += tableYy.getContentWhidth(textPaint, String.valueOf(rows_content[n])) + textCellSpace;
                                        } else {
                                            canvas.drawText(String.valueOf(rows_content[n]), inX, inY + lineheight, textPaint);
                                            //X坐标自增
                                            inX += tableYy.getContentWhidth(textPaint, String.valueOf(rows_content[n])) + textCellSpace;
                                        }
                                    }
                                }
                            }

                            // Draws the last collected line at the current baseline. Left-aligned
                            // text has nothing left to draw, since it was drawn as it went.
                            if (value != 0 && sb.toString().length() > 0) {
                                //收尾(最后一行,也需要绘制文字)
                                drawtext(tableYy, sb.toString(), value, drawable_width, canvas, first_x, inY + lineheight, textCellSpace, textPaint);
                            }

                        }
                    } else {
                        //绘制文字起始位置Y轴坐标点
                        float roll_y = first_y + textHeight * 0.8f;
                        //行内需要绘制的数据起始位置
                        float cell_roll_x = first_x;
                        // Without auto-wrap the text stays on one line at the top of the cell,
                        // drawn character by character with spacing. It is not clipped to the
                        // cell, alignment is not applied, and typed newlines get no special
                        // handling.
                        char[] rows_content = content.toCharArray();
                        for (int a = 0; a < rows_content.length; a++) {
                            canvas.drawText(String.valueOf(rows_content[a]), cell_roll_x, roll_y, textPaint);
                            cell_roll_x += tableYy.getContentWhidth(textPaint, String.valueOf(rows_content[a])) + textCellSpace;
                        }
                    }
                }

                // The size guard lets cellcount run past the widths list without an
                // IndexOutOfBoundsException; x simply stops moving.
                if (j - 1 < columWidths.size()) {
                    first_x += columWidths.get(j - 1);
                }
                // After column 1 the x position is pulled back by half an inset,
                // 4*strokeWidth*scale, while the first cell started a full inset,
                // 8*strokeWidth*scale, in. Later columns therefore start half an inset after their
                // left border. With strokeWidth 1, scale 1 and a first width w1, column 2 starts
                // at w1 + 4.
                if (j == 1) {
                    //纠正表格转角处不对称问题
                    first_x -= 4 * tableYy.strokeWidth * tableYy.scale;
                }
            }
            // Rows use the same guard and half-inset pull-back, so rows 2 onward start
            // 4*strokeWidth*scale below their top border.
            if (i - 1 < rowHeights.size()) {
                first_y += rowHeights.get(i - 1);
            }
            if (i == 1) {
                //纠正表格转角处不对称问题
                first_y -= 4 * tableYy.strokeWidth * tableYy.scale;
            }
        }

    }

    /**
     * Draws the horizontal borders. The line for row a+1 lies at the rounded sum of heights up to
     * and including that row, so each line is the row's bottom edge and the last one closes the
     * table; the top edge is not drawn here. Each line is drawn column by column so any column
     * listed in rowmap for that row is left out. columWidths needs at least colcount entries and
     * rowHeights at least rowcount.
     */
    public static void drawrow(int rowcount, ArrayMap<String, String> rowmap, List<Float> rowHeights, int colcount, Canvas canvas,  List<Float> columWidths,Paint targetpaint) {
        //绘制行
        float OFFSET_Y = 0;
        for (int a = 0; a < rowcount; a++) {
            String merge = rowmap.get(String.valueOf((a + 1)));
            String[] merge_table = null;
            // A missing or empty entry leaves merge_table null, so every segment of that line is
            // drawn.
            if (!TextUtils.isEmpty(merge) && merge.length() > 0) {
                merge_table = merge.split("\\|");
            }
                // Math.rint rounding, with the rounded value carried on, keeps lines on whole
                // pixels. Heights 10.4 and 10.4 give lines at 10 and 20.
                OFFSET_Y = (float) Math.rint(OFFSET_Y + rowHeights.get(a));
            //绘制列
            float OFFSET_X = 0;
            for (int b = 0; b < colcount; b++) {
                //判断列中是否合并
                OFFSET_X = (float) Math.rint(OFFSET_X);
                if (merge_table != null) {
                    boolean mergeable = true;
                    if (merge_table != null) {
                        for (int i = 0; i < merge_table.length; i++) {
                            if (mergeable) {
                                if (!merge_table[i].equals("")) {
                                    merge_table[i] = merge_table[i].replace("(", "");
                                    merge_table[i] = merge_table[i].replace(")", "");
                                    // For example, rowmap["2"] = "|(3)" makes b = 2 match, so the
                                    // bottom border of row 2 is skipped under column 3.
                                    if (b + 1 == Integer.valueOf(merge_table[i])) {
                                        //不需要操作
                                        mergeable = false;
                                    }
                                }
                            }
                        }
                    }
                    if (mergeable) {
                        canvas.drawLine(OFFSET_X, OFFSET_Y, OFFSET_X + columWidths.get
                                (b),  OFFSET_Y, targetpaint);
                    }
                } else {
                    //绘制线
                    canvas.drawLine(OFFSET_X, OFFSET_Y, OFFSET_X + columWidths.get
                            (b), OFFSET_Y, targetpaint);
                }
                OFFSET_X += columWidths.get(b);
            }
        }
    }

    /**
     * Fills each selected cell's rectangle with the theme_yy colour resource read through the
     * LitePal application context. The Paint passed in is left set to FILL and that colour
     * afterwards. columWidths and rowHeights must be non-empty, because their first entries are
     * read for every cell.
     */
    public static void drawselectcall(String currentcall, List<Float> columWidths, List<Float> rowHeights, Paint targetpaint, Canvas canvas) {
        // Null draws nothing. An empty string draws nothing either, as it has no piece longer than
        // two characters.
        if (currentcall!=null&&currentcall!=""&&currentcall.split("\\|").length>0){
            //根据选中元素设置矩形
            String[] table_element = currentcall.split("\\|");
            for (int a=0;a<table_element.length;a++){
                if (table_element[a].length()>2){
                    float begin_colum=0;
                    float end_colum=begin_colum+columWidths.get(0);
                    float begin_rows=0;
                    float end_rows=begin_rows+rowHeights.get(0);;
                    table_element[a] = table_element[a].replace("(", "");
                    table_element[a] = table_element[a].replace(")", "");
                    String[] neicontext = table_element[a].split(",");
                    // After this loop begin_colum is the sum of the widths of the columns before
                    // column c, and end_colum is begin plus column c's width. Pass b adds width
                    // b-1 and reads width b. With widths [10,20,30] and c = 3, the rectangle spans
                    // x 30 to 60. Column 0, which a missed tap yields, keeps the first column's
                    // bounds.
                    for (int b=0;b<Integer.valueOf(neicontext[1]);b++){
                        if (b!=0){
                            begin_colum+=columWidths.get(b-1);
                            end_colum=begin_colum+columWidths.get(b);
                        }
                    }
                    // Rows are located the same way from rowHeights.
                    for (int b=0;b<Integer.valueOf(neicontext[0]);b++){
                        if (b!=0){
                            begin_rows+=rowHeights.get(b-1);
                            end_rows=begin_rows+rowHeights.get(b);
                        }
                    }
                    targetpaint.setStyle(Paint.Style.FILL);
                    targetpaint.setColor(LitePalApplication.getContext().getResources().getColor(R.color.theme_yy));
                    RectF rect=new RectF(begin_colum,begin_rows,end_colum,end_rows);

                    canvas.drawRect(rect,targetpaint);
                }
            }
        }




    }

    /**
     * 绘制绘制 左对齐 | 居中 | 右对齐 | 分散 对齐
     *
     * @param width     允许绘制的区域宽度
     */
    private static void drawtext(TableFamilyElement tableYy, String text, int alignType, float width, Canvas canvas, float inX, float inY, double textCellSpace, Paint paint) {

        // Draws one line of text in a box of the given width that starts at inX, with inY as the
        // baseline. Text that is neither isArab nor Khmer is drawn character by character so that
        // textCellSpace can be added between characters. isArab or Khmer text falls out of the
        // switch and is drawn once as a whole string at the shifted x, without character spacing.
        char[] rows_content = text.toCharArray();

        switch (alignType) {
            case 0://左对齐
                if ((!tableYy.isArab) && (!StringUtils2.textContainsKhmer(text))) {
                    //绘制文字起始位置Y轴坐标点
                    float roll_x = inX;
                    float roll_y = inY;
                    //行内需要绘制的数据起始位置
                    for (int i = 0; i < rows_content.length; i++) {
                        // Logs every character and its position at error level while drawing.
                        Logger2.error("        文本内容   " + String.valueOf(rows_content[i]) + roll_x + roll_y);
                        canvas.drawText(String.valueOf(rows_content[i]), roll_x, roll_y, paint);
                        roll_x = (float) (roll_x + tableYy.getContentWhidth(paint, String.valueOf(rows_content[i])) + textCellSpace);
                    }
                    return;
                }
                break;
            case 1://居中
                if ((!tableYy.isArab) && (!StringUtils2.textContainsKhmer(text))) {
                    //总字符宽度
                    float sum_whidth = tableYy.getContentWhidth(paint, text);
                    char[] are = text.toCharArray();
                    // The centre offset is half the space left after the text width and the
                    // spacings between characters. With width 100, text width 40, three characters
                    // and spacing 5, the offset is (100 - 40 - 10) / 2 = 25.
                    float offset = (float) ((width - sum_whidth - (are.length - 1) * textCellSpace) / 2);
                    inX += offset;
                    float roll_x = inX;
                    float roll_y = inY;
                    //行内需要绘制的数据起始位置
                    for (int i = 0; i < rows_content.length; i++) {
                        canvas.drawText(String.valueOf(rows_content[i]), roll_x, roll_y, paint);
                        roll_x = (float) (roll_x + tableYy.getContentWhidth(paint, String.valueOf(rows_content[i])) + textCellSpace);
                    }
                    return;
                } else {
                    // isArab or Khmer text is centred on its whole-string width, with no character
                    // spacing.
                    float offset = (width - tableYy.getContentWhidth(paint, text)) / 2;
                    inX += offset;
                }
                break;
            case 2://右对齐
                if ((!tableYy.isArab) && (!StringUtils2.textContainsKhmer(text))) {
                    //总字符宽度
                    float sum_whidth = tableYy.getContentWhidth(paint, text);
                    char[] are = text.toCharArray();
                    // Right alignment uses all the leftover space as the offset, so the last
                    // character ends at the box's right edge. With the numbers above the offset is
                    // 50.
                    float offset = (float) (width - sum_whidth - (are.length - 1) * textCellSpace);
                    inX += offset;
                    float roll_x = inX;
                    float roll_y = inY;
                    //行内需要绘制的数据起始位置
                    for (int i = 0; i < rows_content.length; i++) {
                        canvas.drawText(String.valueOf(rows_content[i]), roll_x, roll_y, paint);
                        roll_x = (float) (roll_x + tableYy.getContentWhidth(paint, String.valueOf(rows_content[i])) + textCellSpace);
                    }
                    return;
                } else {
                    float offset = width - tableYy.getContentWhidth(paint, text);
                    inX += offset;
                }
                break;

            case 3:
                float offset;
                if ((!tableYy.isArab) && (!StringUtils2.textContainsKhmer(text))) {
                    //间隔宽度
                    offset = (width - tableYy.getContentWhidth(paint, text)) / (text.toCharArray().length - 1);
                    char[] rows_content2 = text.toCharArray();
                    //每个字的的宽度不尽相同，因此需要单独计算。
                    for (int i = 0; i < rows_content2.length; i++) {
                        canvas.drawText(String.valueOf(rows_content2[i]), inX, inY, paint);
                        inX = inX + tableYy.getContentWhidth(paint, String.valueOf(rows_content2[i])) + offset;
                    }
                    return;
                } else {
                    // isArab or Khmer text in spread mode is centred instead.
                    offset = (width - tableYy.getContentWhidth(paint, text)) / 2;
                    inX += offset;

                }
                break;

            default:
                // Unknown alignment codes return without drawing anything.
                return;
        }
        //阿拉伯文或高棉文整段绘制
        canvas.drawText(text, inX, inY, paint);


    }

    /**
     * Returns the cells joined by merge links to the cells in operatecall, as a selection string.
     * For each operated cell it checks four neighbours: up when rowmap[row-1] lists the column,
     * down when rowmap[row] does, left when colummap[col-1] lists the row, and right when
     * colummap[col] does. With which 1 a neighbour is added only if mutiplecall lacks it; with
     * which 2 it is included only if mutiplecall has it.
     */
    public static String getmergecall(String mutiplecall, String operatecall, ArrayMap<String, String> rowmap, ArrayMap<String, String> colummap,int which){
            //需求,判断变成1或者0
        boolean subscript=mutiplecall.indexOf(operatecall) != -1 && which==1;
        // The result starts as operatecall. With which 1 it comes back empty only after the
        // subscript step strips it and no new neighbour was added, which is what ends the calling
        // loop in tablecall.
        String resultcall=operatecall;
        if (operatecall!=null&&operatecall!=""){
            // curent_multiplecall tracks neighbours already handled in this call, so a cell
            // reached from two operated cells is added or removed once.
            String curent_multiplecall = mutiplecall;
            String[] table_element=operatecall.split("\\|");
            for (int a=0;a< table_element.length;a++){
                if( table_element[a].length()>2){
                    table_element[a] = table_element[a].replace("(", "");
                    table_element[a] = table_element[a].replace(")", "");
                    String[] neicontext = table_element[a].split(",");
                    // Pieces without a comma are skipped instead of failing when the column is
                    // read.
                    if(neicontext.length<2){
                        continue;
                    }
                    //获取上一行和下一行,对应列相同点是否选中,即最新的选中集合内
                    String merge1 = rowmap.get(String.valueOf(Integer.valueOf(neicontext[0]) - 1));
                    String[] merge_table = null;
                    if (merge1 != null && merge1.length() > 0) {
                        merge_table = merge1.split("\\|");
                    }
                    if (merge_table!=null){
                        //判断当前列中是否存在该坐标
                        for (int d = 0; d < merge_table.length; d++) {
                            if (!merge_table[d].equals("")) {
                                merge_table[d] = merge_table[d].replace("(", "");
                                merge_table[d] = merge_table[d].replace(")", "");

                                //判断
                                if (neicontext[1].equals(merge_table[d])) {
                                    //绿色
                                    String call = "|(" + String.valueOf(Integer.valueOf(neicontext[0]) - 1) + "," + neicontext[1] + ")";
                                    // which 1 adds unseen neighbours. which 2 collects selected
                                    // neighbours for removal and drops them from the tracker so
                                    // they are not reported twice. Any other value adds nothing.
                                    switch (which){
                                        case 1:
                                        {
                                            if (curent_multiplecall.indexOf(call)==-1) {
                                                resultcall += call;
                                                curent_multiplecall += call;
                                            }
                                            break;
                                        }
                                        case 2:
                                            //是否选择,若不存在于集合从集合移除,若存在则其余为空,不做操作
                                            if (curent_multiplecall.indexOf(call) != -1) {
                                                resultcall += call;
                                                curent_multiplecall = curent_multiplecall.replace(call, "");
                                            }
                                            break;
                                    }

                                }
                            }
                        }
                    }

                    // Down: the rowmap entry for this row lists the columns whose lower border is
                    // merged, each linking to row+1.
                    merge1 = rowmap.get((neicontext[0]));
                    merge_table = null;
                    if (merge1 != null && merge1.length() > 0) {
                        merge_table = merge1.split("\\|");
                    }
                    if (merge_table != null) {
                        //判断当前列中是否存在该坐标
                        for (int d = 0; d < merge_table.length; d++) {
                            if (!merge_table[d].equals("")) {
                                    merge_table[d] = merge_table[d].replace("(", "");
                                merge_table[d] = merge_table[d].replace(")", "");
                                //判断
                                //绿色
                                if (neicontext[1].equals(merge_table[d])) {
                                    String call = "|(" + String.valueOf(Integer.valueOf(neicontext[0]) + 1) + "," + neicontext[1] + ")";
                                    switch (which){
                                        case 1:
                                        {
                                            if (curent_multiplecall.indexOf(call)==-1) {
                                                resultcall += call;
                                                curent_multiplecall += call;
                                            }
                                            break;
                                        }
                                        case 2:
                                            //是否选择,若不存在于集合从集合移除,若存在则其余为空,不做操作
                                            if (curent_multiplecall.indexOf(call) != -1) {
                                                resultcall += call;
                                                curent_multiplecall = curent_multiplecall.replace(call, "");
                                            }
                                            break;
                                    }

                                }
                            }
                        }
                    }

                    // Left: the colummap entry for the column to the left lists the rows whose
                    // border with this column is merged.
                    merge1 = colummap.get(String.valueOf(Integer.valueOf(neicontext[1]) - 1));
                    merge_table = null;
                    if (merge1 != null && merge1.length() > 0) {
                        merge_table = merge1.split("\\|");
                    }
                    if (merge_table!=null){
                        //判断当前列中是否存在该坐标
                        for (int d = 0; d < merge_table.length; d++) {
                            if (!merge_table[d].equals("")) {
                                merge_table[d] = merge_table[d].replace("(", "");
                                merge_table[d] = merge_table[d].replace(")", "");
                                //判断
                                //绿色
                                if (neicontext[0].equals(merge_table[d])) {
                                    String call = "|(" + neicontext[0] + "," + String.valueOf(Integer.valueOf(neicontext[1]) - 1) + ")";
                                    switch (which){
                                        case 1:
                                        {
                                            if (curent_multiplecall.indexOf(call)==-1) {
                                                resultcall += call;
                                                curent_multiplecall += call;
                                            }
                                            break;
                                        }
                                        case 2:
                                            //是否选择,若不存在于集合从集合移除,若存在则其余为空,不做操作
                                            if (curent_multiplecall.indexOf(call) != -1) {
                                                resultcall += call;
                                                curent_multiplecall = curent_multiplecall.replace(call, "");
                                            }
                                            break;
                                    }

                                }
                            }
                        }
                    }

                    // Right: the colummap entry for this column links to column+1 for each listed
                    // row.
                    merge1 = colummap.get((neicontext[1]));
                    merge_table = null;
                    if (merge1 != null && merge1.length() > 0) {
                        merge_table = merge1.split("\\|");
                    }
                    if (merge_table!=null){
                        //判断当前列中是否存在该坐标
                        for (int d = 0; d < merge_table.length; d++) {
                            if (!merge_table[d].equals("")) {
                                merge_table[d] = merge_table[d].replace("(", "");
                                merge_table[d] = merge_table[d].replace(")", "");
                                //判断
                                //绿色
                                if (neicontext[0].equals(merge_table[d])) {
                                    String call = "|(" + neicontext[0] + "," + String.valueOf(Integer.valueOf(neicontext[1]) + 1) + ")";
                                    switch (which){
                                        case 1:
                                        {
                                            if (curent_multiplecall.indexOf(call)==-1) {
                                                resultcall += call;
                                                curent_multiplecall += call;
                                            }
                                            break;
                                        }
                                        case 2:
                                            //是否选择,若不存在于集合从集合移除,若存在则其余为空,不做操作
                                            if (curent_multiplecall.indexOf(call) != -1) {
                                                resultcall += call;
                                                curent_multiplecall = curent_multiplecall.replace(call, "");
                                            }
                                            break;
                                    }

                                }
                            }
                        }
                    }

                }
            }
            // subscript was set when adding and operatecall already appeared in mutiplecall.
            // Stripping operatecall then leaves only the newly found neighbours, so the calling
            // loop keeps going only while new cells turn up.
            if (subscript){
                //需要去除第一个元素,避免重复选中
                resultcall = resultcall.replace(operatecall, "");
            }
            // In removal mode, operated cells that were never in mutiplecall are dropped from the
            // result, so only cells that were actually selected are reported for removal.
            if (which==2){
                //移除不存在于集合内的数据
                String call_table[]=operatecall.split("\\|");
                for (int a=0;a<call_table.length;a++){
                    if (call_table[a].length()>2){
                        String temp="|"+call_table[a];
                        if (mutiplecall.indexOf(temp)==-1){
                            //不存在于集合
                            resultcall=resultcall.replace(temp, "");
                        }
                    }
                }

            }
        }
        return resultcall;

    }




    /**
     * 获取上、下，左，右最小内容坐标点
     * */
    public static String getminrowcolum(String mergecallarray, TableFamilyElement tableYy){
        // Finds the top-left cell of the merged block that holds one cell. It expects a single
        // "|(r,c)": every bar and parenthesis is stripped before splitting on the comma, so a
        // string with more than one cell would run their numbers together. Returns "r,c" without
        // bar or parentheses.
        String mergecall=mergecallarray;
        mergecall=mergecall.replace("|","");
        mergecall=mergecall.replace("(","");
        mergecall=mergecall.replace(")","");
        int rows_index_item=Integer.valueOf(mergecall.split(",")[0]);
        // Moves up while the row above lists this column in rowmap, then left while the column to
        // the left lists this row in colummap. Each walk uses the starting index of the other
        // axis. For a block over rows 2-3 and columns 2-3, with rowmap["2"] and colummap["2"] both
        // "|(2)|(3)", input "|(3,3)" gives "2,2".
        int columindex_item=Integer.valueOf(mergecall.split(",")[1]);
        //行
        while (tableYy.rowmap.get(String.valueOf(rows_index_item-1))!=null&&tableYy.rowmap.get(String.valueOf(rows_index_item-1)).indexOf("|("+mergecall.split(",")[1]+")")!=-1){
            rows_index_item--;
        }
        //列
        while (tableYy.colummap.get(String.valueOf(columindex_item-1))!=null&&tableYy.colummap.get(String.valueOf(columindex_item-1)).indexOf("|("+mergecall.split(",")[0]+")")!=-1){
            columindex_item--;
        }
        return String.valueOf(rows_index_item)+","+String.valueOf(columindex_item);

    }



    //获取表格高度
    public static float gettableH(int row, int colum, TableFamilyElement tableYy) {
        // Height of the cell at the given 1-based row and column, including rows merged below it.
        // While rowmap lists the column under the current row and the last row is not reached, the
        // next row's height is added. A span that ends on the last row loses half an inset,
        // 4*strokeWidth*scale. With heights [10,20,30], rowcount 3 and rowmap["1"] = "|(2)",
        // gettableH(1,2) is 10+20 = 30.
        float height_item = tableYy.rowHeights.get(row - 1);
        while (tableYy.rowmap.get(String.valueOf((row)))!=null&&tableYy.rowmap.get(String.valueOf((row))).indexOf("|("+colum+")")!=-1&&row<tableYy.rowcount){
            //当前行下存在合并单元格,且换行空间不够/
            row ++;
            height_item += tableYy.rowHeights.get(row - 1);
        }
        if (row==tableYy.rowcount){
            height_item =height_item-  tableYy.strokeWidth * 4  * tableYy.scale;
        }
        return height_item;
    }

    //获取表格宽度 根据传过来的数值可以知道当前合并的位置坐标,如果当前列下行存在合并情况，那么需要把下一行宽度加入
    public static float gettableW(int row, int colum, TableFamilyElement tableYy) {
        // Width of the cell including columns merged to its right, found the same way through
        // colummap. A span ending on the last column loses a full inset, 8*strokeWidth*scale, not
        // the half inset used for height. With widths [10,20], cellcount 2 and colummap["1"] =
        // "|(1)", gettableW(1,1) is 30 minus 8*strokeWidth*scale.
        float colum_item = tableYy.columWidths.get(colum - 1);
        while (tableYy.colummap.get(String.valueOf((colum)))!=null&&tableYy.colummap.get(String.valueOf((colum))).indexOf("|("+row+")")!=-1&&colum<tableYy.cellcount){
            //当前行下存在合并单元格,且换行空间不够/
            colum ++;
            colum_item += tableYy.columWidths.get(colum - 1);
        }
        if (colum==tableYy.cellcount){
            colum_item =colum_item-  tableYy.strokeWidth * 8  * tableYy.scale;
        }
        return colum_item;
    }

    /*****************************
     * 计算单元格文字需要的行数
     *********************/
    public static int gettext_rows(float contentwidth, char content[], TableFamilyElement tableYy, Paint tp) {
        // Counts the lines the text needs within contentwidth. The count starts at 1, so empty
        // text still counts as one line.
        int ders = 1;
        // For text that is neither isArab nor Khmer, each character is measured with the element's
        // textCellSpace between characters. A typed newline that fits starts a new line at width
        // 0, and a character that does not fit starts a new line holding only its own width; the
        // first character never wraps. With width 50, spacing 0 and characters of width 20, five
        // characters give lines of 2, 2 and 1, so 3.
        if ((!tableYy.isArab) && (!StringUtils2.textContainsKhmer(String.valueOf(content)))) {
            float width = -tableYy.textCellSpace;
            for (int i = 0; i < content.length; i++) {
                width = width + tableYy.textCellSpace + tp.measureText(String.valueOf(content[i]));
                //宽度加上当前字符后,是否放的下
                if (width < contentwidth || i == 0) {
                    if (content[i] == '\n'){
                        //手动折行
                        ders++;
                        width = 0;
                    }
                } else {
                    //超出了
                    width = (tp.measureText(String.valueOf(content[i])));
                    ders++;
                }
            }

        } else {
            //阿拉伯文
            StringBuffer sb = new StringBuffer();
            // isArab or Khmer text is measured as a growing string. When it passes contentwidth a
            // line is counted and the buffer is cleared, including the character that crossed the
            // limit. Typed newlines get no special treatment here.
            for (int i = 0; i < content.length; i++) {
                sb.append(content[i]);
                if (tp.measureText(sb.toString()) > contentwidth) {
                    ders++;
                    sb.setLength(0);
                }
            }
        }
        return ders;
    }




    /***********************************************************
     * 生成矩形（绘制出合并单元格效果）
     ****************************************************/
    private static void mergerectangle(TableFamilyElement tableYy) {
        //判断数据有多少个,
        String[] rectangle = tableYy.callarray.split("\\|");
        // Fills in the whole bounding rectangle of the selection. Every cell from the smallest to
        // the largest row and column is linked to the cell below (except in the last row) and to
        // the cell on the right (except in the last column), and is added to callarray. An
        // L-shaped selection therefore merges its full enclosing box.
        int begin_x = 0;
        int end_x = 0;
        int begin_y = 0;
        int end_y = 0;
        for (int a = 0; a < rectangle.length; a++) {
            if (rectangle[a].length() > 2) {
                //行
                rectangle[a] = rectangle[a].replace("(", "");
                rectangle[a] = rectangle[a].replace(")", "");
                String[] currentitem = rectangle[a].split(",");
                int row_index = Integer.valueOf(currentitem[0]);
                int colum_index = Integer.valueOf(currentitem[1]);
                // 0 means a bound has not been set yet, which works because indexes start at 1.
                // The first cell sets all four bounds.
                if (begin_x == 0) {
                    begin_x = row_index;
                }
                if (end_x == 0) {
                    end_x = row_index;
                }
                if (begin_y == 0) {
                    begin_y = colum_index;
                }
                if (end_y == 0) {
                    end_y = colum_index;
                }
                if (row_index < begin_x) {
                    begin_x = row_index;
                }
                if (row_index > end_x) {
                    end_x = row_index;
                }
                if (colum_index < begin_y) {
                    begin_y = colum_index;
                }
                if (colum_index > end_y) {
                    end_y = colum_index;
                }
            }
        }

        //合并行所组成的单元格
        for (int a = begin_x; a <= end_x; a++) {
            //列
            for (int b = begin_y; b <= end_y; b++) {
                //判断当前单元格是否存在行合并
                if (a != end_x) {
                    // rowmap[a] gains column b so the border below (a,b) is hidden. The substring
                    // test against "(b)" keeps the entry free of repeats.
                    String row_merge = tableYy.rowmap.get(String.valueOf(a));
                    if (row_merge == null) {
                        tableYy.rowmap.put(String.valueOf(a), "|(" + b + ")");
                    } else {
                        if (row_merge.indexOf("(" + b + ")") == -1) {
                            tableYy.rowmap.put(String.valueOf(a), row_merge + "|(" + b + ")");
                        }
                    }
                }
                if (b != end_y) {
                    // colummap[b] gains row a so the border to the right of (a,b) is hidden.
                    String colum_merge = tableYy.colummap.get(String.valueOf(b));
                    if (colum_merge == null) {
                        tableYy.colummap.put(String.valueOf(b), "|(" + a + ")");
                    } else {
                        if (colum_merge.indexOf("(" + a + ")") == -1) {
                            tableYy.colummap.put(String.valueOf(b), colum_merge + "|(" + a + ")");
                        }
                    }
                }
                // Cells in the box that were not tapped are added to the selection, so it covers
                // the whole merged block.
                String callitem = "|(" + a + "," + b + ")";
                if (tableYy.callarray.indexOf(callitem) == -1) {
                    tableYy.callarray += callitem;
                }
                // Logs the growing selection once per cell.
                Logger2.info(TAG, "选中单个表格元素6666:" + tableYy.callarray);
            }
        }

    }

    /*****************************
     * 合并单元格
     *********************/
    public static void mergetable(Element yy_element){
        /**取出元素基本信息*/
        TableFamilyElement tableYy=(TableFamilyElement)yy_element;
        //获取当前选择标记
        //合并单元格操作 1.文字需保留 2.合并单元格的坐标信息需传入，替换职位置 3.合并表格操作,效果图上（表格矩形需符合效果图）
        //判断数据有多少个,
        //点击
        String currentcall = tableYy.callarray;
        // Merges the selected cells into one block. First it links directly adjacent selected
        // cells in the maps, as dataFormatConversion does. It then records the 0-based row and
        // column bounds as a TableMergeBean in mergeList, and finally mergerectangle links every
        // cell in the bounding box. A string with no '|' does nothing; a single cell with its
        // leading bar still passes and yields a one-cell bean.
        String[] table_element = currentcall.split("\\|");
        if (table_element != null && table_element.length > 1) {
            //判断能否合并, 1.所有单元格不能重叠  2.独立合并的盲点必须紧密相连
            ArrayList<String> al_rows = new ArrayList<>();
            ArrayList<String> al_colums = new ArrayList<>();
            for (int i = 0; i < table_element.length; i++) {
                if (table_element[i].length() > 2) {
                    table_element[i] = table_element[i].replace("(", "");
                    table_element[i] = table_element[i].replace(")", "");
                    String[] neicontext = table_element[i].split(",");
                    // Row and column numbers are collected as strings for the bounds worked out
                    // after the loop.
                    al_rows.add(neicontext[0]);
                    al_colums.add(neicontext[1]);
                    for (int a = 0; a < table_element.length; a++) {
                        if (i != a) {
                            if (table_element[a].length() > 2) {
                                table_element[a] = table_element[a].replace("(", "");
                                table_element[a] = table_element[a].replace(")", "");
                                String[] neicontext1 = table_element[a].split(",");
                                //判断同行是否有合并
                                //同一行
                                if (neicontext1[0].equals(neicontext[0])) {
                                    if (Math.abs(Integer.valueOf(neicontext1[1]) - Integer
                                            .valueOf(neicontext[1])) == 1) {
                                        //差1个位置
                                        //neicontext1大neicontext
                                        if (Integer.valueOf(neicontext1[1]) > Integer
                                                .valueOf(neicontext[1])) {
                                            String merge = tableYy.colummap.get(neicontext[1]);
                                            //存在,判断当前行是否相同
                                            boolean mergeable = true;
                                            if (merge != null && merge.length() > 0) {
                                                String[] merge_table = merge.split("\\|");
                                                for (String merge_con : merge_table) {
                                                    //不能重复添加相同字段
                                                    merge_con = merge_con.replace("(", "");
                                                    merge_con = merge_con.replace(")", "");
                                                    if (mergeable && merge_con.equals(neicontext[0])) {
                                                        mergeable = false;
                                                    }
                                                }
                                            }
                                            if (mergeable) {
                                                if (merge != null) {
                                                    //追加
                                                    tableYy.colummap.put
                                                            (neicontext[1], merge + "|(" + neicontext[0] + ")");
                                                } else {
                                                    tableYy.colummap.put
                                                            (neicontext[1], "|(" + neicontext[0] + ")");
                                                }
                                            }
                                        } else {
                                            String merge = tableYy.colummap.get(neicontext1[1]);
                                            //存在,判断当前行是否相同
                                            boolean mergeable = true;
                                            if (merge != null && merge.length() > 0) {
                                                String[] merge_table = merge.split("\\|");
                                                for (String merge_con : merge_table) {
                                                    //不能重复添加相同字段
                                                    merge_con = merge_con.replace("(", "");
                                                    merge_con = merge_con.replace(")", "");
                                                    if (mergeable && merge_con.equals(neicontext[0])) {
                                                        mergeable = false;
                                                    }
                                                }
                                            }
                                            if (mergeable) {
                                                if (merge != null) {
                                                    tableYy.colummap.put
                                                            (neicontext1[1], merge + "|(" + neicontext[0] + ")");
                                                } else {
                                                    tableYy.colummap.put
                                                            (neicontext1[1], "|(" + neicontext[0] + ")");
                                                }
                                            }
                                        }
                                    }
                                } else if (neicontext1[1].equals(neicontext[1])) {
                                    //判断同列是否有合并
                                    //同一列
                                    if (Math.abs(Integer.valueOf(neicontext1[0]) - Integer
                                            .valueOf(neicontext[0])) == 1) {
                                        //差1个位置
                                        //neicontext1大neicontext
                                        if (Integer.valueOf(neicontext1[0]) > Integer
                                                .valueOf(neicontext[0])) {
                                            String merge = tableYy.rowmap.get(neicontext[0]);
                                            //存在,判断当前行是否相同
                                            boolean mergeable = true;
                                            if (merge != null && merge.length() > 0) {
                                                String[] merge_table = merge.split("\\|");
                                                for (String merge_con : merge_table) {
                                                    //不能重复添加相同字段
                                                    merge_con = merge_con.replace("(", "");
                                                    merge_con = merge_con.replace(")", "");
                                                    if (mergeable && merge_con.equals(neicontext[1])) {
                                                        mergeable = false;
                                                    }
                                                }
                                            }
                                            if (mergeable) {
                                                if (merge != null) {
                                                    tableYy.rowmap.put
                                                            (neicontext[0], merge + "|(" + neicontext[1] + ")");
                                                } else {
                                                    tableYy.rowmap.put
                                                            (neicontext[0], "|(" + neicontext[1] + ")");
                                                }
                                            }
                                        } else {
                                            String merge = tableYy.rowmap.get(neicontext1[0]);
                                            //存在,判断当前行是否相同
                                            boolean mergeable = true;
                                            if (merge != null && merge.length() > 0) {
                                                String[] merge_table = merge.split("\\|");
                                                for (String merge_con : merge_table) {
                                                    //不能重复添加相同字段
                                                    merge_con = merge_con.replace("(", "");
                                                    merge_con = merge_con.replace(")", "");
                                                    if (mergeable && merge_con.equals(neicontext[1])) {
                                                        mergeable = false;
                                                    }
                                                }
                                            }
                                            if (mergeable) {
                                                if (merge != null) {
                                                    tableYy.rowmap.put
                                                            (neicontext1[0], merge + "|(" + neicontext[1] + ")");
                                                } else {
                                                    tableYy.rowmap.put
                                                            (neicontext1[0], "|(" + neicontext[1] + ")");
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
            //从大到小排序
            for (int a = 0; a < al_rows.size(); a++) {
                // An exchange sort into descending order, so index 0 holds the largest value and
                // the last index the smallest. Empty strings are left in place so Integer.valueOf
                // never sees them.
                for (int b = a + 1; b < al_rows.size(); b++) {
                    if(!TextUtils.isEmpty(al_rows.get(a))&&!TextUtils.isEmpty(al_rows.get(b))){
                        if (Integer.valueOf(al_rows.get(a)) < Integer.valueOf(al_rows.get(b))) {
                            String max_item = al_rows.get(b);
                            al_rows.set(b, al_rows.get(a));
                            al_rows.set(a, max_item);
                            // Logs each swap.
                            Logger2.info(TAG, "xxxxxxxxxxxxxxxx" + a + "--" + b);
                        }
                    }

                }
            }
            //从大到小排序
            for (int a = 0; a < al_colums.size(); a++) {
                for (int b = a + 1; b < al_colums.size(); b++) {
                    if(!TextUtils.isEmpty(al_colums.get(a))&&!TextUtils.isEmpty(al_colums.get(b))){
                        if (Integer.valueOf(al_colums.get(a)) < Integer.valueOf(al_colums.get(b))) {
                            String max_item = al_colums.get(b);
                            al_colums.set(b, al_colums.get(a));
                            al_colums.set(a, max_item);
                            Logger2.info(TAG, "yyyyyyyyyyyyyyy" + a + "--" + b);
                        }
                    }


                }
            }

            // Bounds become 0-based here. A selection such as "|(2,3)|(4,5)" gives rows 1..3 and
            // columns 2..4. Values below 0, which a row or column of 0 would give, are raised to
            // 0.
            int begin_x = Integer.valueOf(al_rows.get(al_rows.size() - 1)) - 1;
            int end_x = Integer.valueOf(al_rows.get(0)) - 1;
            int begin_y = Integer.valueOf(al_colums.get(al_colums.size() - 1)) - 1;
            int end_y = Integer.valueOf(al_colums.get(0)) - 1;
            if (begin_x < 0) {
                begin_x = 0;
            }
            if (end_x < 0) {
                end_x = 0;
            }
            if (begin_y < 0) {
                begin_y = 0;
            }
            if (end_y < 0) {
                end_y = 0;
            }
            // The bounds are stored in constructor order. currentSelectAllMerged and splittable
            // compare rows with xMin..xMax and columns with yMin..yMax.
            TableMergeBean tableMergeBean = new TableMergeBean(begin_x, end_x, begin_y, end_y);
            tableYy.mergeList.add(tableMergeBean);
            // mergerectangle then adds links and cells for the whole bounding box, including cells
            // the user did not select.
            mergerectangle(tableYy);
        }
    }

    /*****************************
     * 解除单元格
     *********************/
    public static void splittable(Element yy_element) {
        /**取出元素基本信息*/
        TableFamilyElement tableYy = (TableFamilyElement) yy_element;
        //获取当前选择标记
        //合并单元格操作 1.文字需保留 2.合并单元格的坐标信息需传入，替换职位置 3.合并表格操作,效果图上（表格矩形需符合效果图）
        //判断数据有多少个,
        //点击
        //移除所有合并
        String currentcall = tableYy.callarray;
        // Unmerges the selection. Beans in mergeList that contain a selected cell are removed, and
        // every merge link between two selected neighbours is taken out of rowmap and colummap.
        // Links to cells outside the selection stay. Emptied map entries remain as empty strings,
        // which the drawing and size code reads as having no merges.
        String[] table_element = currentcall.split("\\|");
        HashSet<String> hashSet = new HashSet<>();
        for (int a = 0; a < table_element.length; a++) {
            if (table_element[a].length() > 2) {
                table_element[a] = table_element[a].replace("(", "");
                table_element[a] = table_element[a].replace(")", "");
                String[] neicontext = table_element[a].split(",");
                //当前选中的单元格是否跟合并单元格是同一个位置 ,若同一个位置则移除
                for (int i = 0; i < tableYy.mergeList.size(); i++) {
                    // The bean test compares the 0-based row with xMin..xMax and the 0-based
                    // column with yMin..yMax, as currentSelectAllMerged does.
                    TableMergeBean tableMergeBean = tableYy.mergeList.get(i);
                    if (Integer.valueOf(neicontext[0]) - 1 >= tableMergeBean.getxMin() && Integer.valueOf(neicontext[0]) - 1 <= tableMergeBean.getxMax()) {
                        if (Integer.valueOf(neicontext[1]) - 1 >= tableMergeBean.getyMin() && Integer.valueOf(neicontext[1]) - 1 <= tableMergeBean.getyMax()) {
                            tableYy.mergeList.remove(i);
                        }
                    }
                }

                //判断是否存在不同的集合
                String upcall = "|(" + String.valueOf(Integer.valueOf(neicontext[0]) - 1) + "," + neicontext[1] + ")";
                // Up: when the cell above is also selected, this column is taken out of the row
                // above's rowmap entry, so their shared border is drawn again. For example,
                // selecting "|(1,3)|(2,3)" with rowmap["1"] = "|(3)" leaves rowmap["1"] as "".
                if (tableYy.callarray.indexOf(upcall) != -1) {
                    //存在
                    String newmapvalue = tableYy.rowmap.get(String.valueOf(Integer.valueOf(neicontext[0]) - 1));
                    if (newmapvalue != null) {
                        newmapvalue = newmapvalue.replace("|(" + neicontext[1] + ")", "");
                        tableYy.rowmap.put(String.valueOf(Integer.valueOf(neicontext[0]) - 1), newmapvalue);
                    }
                }
                String downcall = "|(" + String.valueOf(Integer.valueOf(neicontext[0]) + 1) + "," + neicontext[1] + ")";
                // Down: the border below this cell is restored when the cell below is also
                // selected.
                if (tableYy.callarray.indexOf(downcall) != -1) {
                    //存在
                    String newmapvalue = tableYy.rowmap.get(neicontext[0]);
                    if (newmapvalue != null) {
                        newmapvalue = newmapvalue.replace("|(" + neicontext[1] + ")", "");
                        tableYy.rowmap.put(neicontext[0], newmapvalue);
                    }
                }
                String lecall = "|(" + neicontext[0] + "," + String.valueOf(Integer.valueOf(neicontext[1]) - 1) + ")";
                // Left and right do the same in colummap, each keyed by the left-hand column of
                // the pair.
                if (tableYy.callarray.indexOf(lecall) != -1) {
                    //存在
                    String newmapvalue = tableYy.colummap.get(String.valueOf(Integer.valueOf(neicontext[1]) - 1));
                    if (newmapvalue != null) {
                        newmapvalue = newmapvalue.replace("|(" + neicontext[0] + ")", "");
                        tableYy.colummap.put(String.valueOf(Integer.valueOf(neicontext[1]) - 1), newmapvalue);
                    }
                }
                String rightcall = "|(" + neicontext[0] + "," + String.valueOf(Integer.valueOf(neicontext[1]) + 1) + ")";
                if (tableYy.callarray.indexOf(rightcall) != -1) {
                    //存在
                    String newmapvalue = tableYy.colummap.get(neicontext[1]);
                    if (newmapvalue != null) {
                        newmapvalue = newmapvalue.replace("|(" + neicontext[0] + ")", "");
                        tableYy.colummap.put(neicontext[1], newmapvalue);
                    }
                }
            }
        }
    }

    /*****************************
     * 设置合并单元格的选择框
     *********************/
    public static void tablecall(TableFamilyElement tableYy,float rx, float ry, NewActivityYY newActivityYY) {
        // Handles a tap at (rx, ry) on the table. callarray is the current selection and
        // lastcallarray the previous one; the element's own callcontext turns the point into a
        // cell string. When the tap lands on a cell it can act on, the cell is recorded in
        // downcallarray, the selection may be widened or swapped, and a click is fired on the
        // text-content control. Otherwise the tap goes to tableYy.selecting.
        String callarray = tableYy.callarray;
        String lastcallarray = tableYy.lastcallarray;
        // isMunSelect 0 means single-select. Any other value takes the multi-select path.
        if (tableYy.isMunSelect == 0) {
            //判断单选，首次点击绿色，落点后蓝色，选中文本框内容
            if (!callarray.equals("") && !lastcallarray.equals("")) {
                //判断当前坐标是否存在合并单元格中.如果存在，替换当前合并单元格
                //清空之前选中的集合
                if (callarray.indexOf(tableYy.callcontext(rx, ry)) != -1) {
                    // Reached when both strings are non-empty and the tapped cell is already
                    // selected. The previous selection is cleared and the tap is widened over its
                    // merged block.
                    tableYy.lastcallarray = "";
                    //当前选中,绘制选区，选中色为蓝色
                    String call = tableYy.callcontext(rx, ry);
                    //当前选中的元素call
                    //终点行列
                    tableYy.downcallarray.delete(0, tableYy.downcallarray.length()).append(call);
                    // Calls getmergecall until it finds nothing new, appending each round's
                    // neighbours to callarray. Because those neighbours were just appended, the
                    // next round treats them as selected and returns only cells beyond them. Each
                    // added cell was not yet in callarray, so every cell is appended at most once.
                    while (getmergecall(callarray, call, tableYy.rowmap, tableYy.colummap, 1).length() > 0) {
                        call = getmergecall(callarray, call, tableYy.rowmap, tableYy.colummap, 1);
                        callarray += call;
                    }
                    tableYy.callarray = callarray;
                    // The widened selection is stored on the element before init and the
                    // text-content click run.
                    tableYy.init();
                    newActivityYY.tableAttrYY.textContent.callOnClick();
                    return;
                }

            } else {
                //判断需要选中元素是否存在callarray与lastcallarray中
                if (callarray.indexOf(tableYy.callcontext(rx, ry)) != -1 || lastcallarray.indexOf(tableYy.callcontext(rx, ry)) != -1) {
                    //选中色为蓝色
                    //当前选中,绘制选区，选中色为蓝色
                    tableYy.lastcallarray = "";
                    // Reached when at least one of the two strings is empty. A tap on a cell in
                    // either selection is handled the same way as above.
                    String call = tableYy.callcontext(rx, ry);
                    //当前选中的元素call
                    //终点行列
                    tableYy.downcallarray.delete(0, tableYy.downcallarray.length()).append(call);
                    while (getmergecall(callarray, call, tableYy.rowmap, tableYy.colummap, 1).length() > 0) {
                        call = getmergecall(callarray, call, tableYy.rowmap, tableYy.colummap, 1);
                        callarray += call;
                    }
                    tableYy.callarray = callarray;
                    tableYy.init();
                    newActivityYY.tableAttrYY.textContent.callOnClick();
                    return;
                }
            }
        } else {
            //多选

            //判断当前点击位置是否已经用过
            if (callarray.length()>lastcallarray.length()){
                //选中的情况
                String callElement=tableYy.callcontext(rx,ry);
                // When callarray is the longer string, removing lastcallarray's text leaves the
                // cells added since then. A tap on one of those only records it and fires the
                // click, with no init and no change to either selection.
                String allcallarrayElment=callarray.replace(lastcallarray,"");
                if (allcallarrayElment.indexOf(callElement)!=-1){
                    //存在于蓝色空间
                    tableYy.downcallarray.delete(0, tableYy.downcallarray.length()).append(callElement);
                    newActivityYY.tableAttrYY.textContent.callOnClick();
                    return;
                }
            }else {
                //去除的情况
                //判断是否存在绿色集合中,
                String[] allchecktemp1 = callarray.split("\\|");
                // Otherwise the cells that are only in lastcallarray are found by deleting each
                // callarray cell from a copy of it.
                String lastcallarraytemp = lastcallarray;
                for (int h = 0; h < allchecktemp1.length; h++) {
                    if (allchecktemp1[h].length() > 2) {
                        lastcallarraytemp = lastcallarraytemp.replace("|" + allchecktemp1[h], "");
                    }
                }
                String call = tableYy.callcontext(rx, ry);
                if (lastcallarraytemp.indexOf(call) != -1) {
                    //若存在于绿色集合,目前点击的位置,表示需要去除的当前绿色集合内的坐标点(选中效果替换为空白)
                    tableYy.downcallarray.delete(0, tableYy.downcallarray.length()).append(call);
                    // A tap on one of those cells swaps the two selections: the previous one
                    // becomes current, and the current one is kept as previous.
                    tableYy.lastcallarray = callarray;
                    tableYy.callarray = lastcallarray;
                    tableYy.init();
                    newActivityYY.tableAttrYY.textContent.callOnClick();

                    return;
                }
            }
        }
        // Taps that matched none of the cases above go to the element's selecting method.
        tableYy.selecting(rx, ry);
    }

}
