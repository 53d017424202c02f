/*
 * Runs the attribute panel for a family-style table element on the label editor. bindElement loads
 * the table into the controls, and each handler writes the user's edit back into the element's
 * per-cell maps, re-inits the element and redraws DrawAreaYY.dragView. The cell selection lives in
 * the element's callarray string, which holds pieces such as "(x,y)" joined by "|". Nearly every
 * handler strips those pieces to "x,y" keys for contentmap, textsizemap, textBmap and the other
 * maps. getSelectedPosition reduces a selection to one key so values can be read back into the
 * controls. Handlers cast _element to TableFamilyElement and return early when it is null or not
 * selected, so a table must be bound first; most edits end with addOperateRecord.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.bean.TableMergeBean;
import com.telrovex.app.dialog.CancelConfirmDialog;
import com.telrovex.app.dialog.FontSelectDialog;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.ListSelectDialog;
import com.telrovex.app.dialog.SelectFontDialog;
import com.telrovex.app.module.edit.bean.EncodingFormat;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.edit2.view.LineSetViewYY;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;
import com.telrovex.app.util.ClickUtils;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.NumberUtils;
import com.telrovex.app.util.PhotoPicker;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ScanLauncher;
import com.telrovex.app.util.VoiceInput;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.tool.Global;
import com.telrovex.app.view.stv2.core2.TableFamilyElement;
import com.telrovex.app.view.stv2.tool2.GlobalYY;

import h.k.c.log.Logger2;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as the shared OnClickListener for the count labels, style toggles, column minus, font row
 * and selection-mode icons; other controls get anonymous listeners in initViews and
 * initViewListener.
 */
public class TableAttrYY4  extends BaseAttrYY4 implements OnClickListener {

    LinearLayout ll_attrs;


    /**
     * Holds one LineSetViewYY per row in row order, so child index i matches zero-based row i; the
     * zoom callbacks and the row-removal code rely on that match.
     */
    LinearLayout ll_row_h;
    /**
     * Holds one LineSetViewYY per column in column order, so child index i matches zero-based
     * column i, as the zoom callbacks and removeColumCLick expect.
     */
    LinearLayout ll_colum_w;

    /**
     * Shows the row count and is also tapped to open the numeric row dialog through onClick and
     * showDialog.
     */
    TextView textViewRows;
    /**
     * Shows the column count and opens the column dialog when tapped; its view id is text_4.
     */
    TextView textViewCells;
    TextView textViewfont;




    private Button bt_merge, bt_split;

    private ScrollView formScrollView;

    private ImageView ivTableMerge;
    private ImageView ivSelectSingle;
    private ImageView ivSelectMun;
    private ImageView jian_row;
    private ImageView jia_row;
    private ImageView jian_colum;
    private ImageView jia_colum;
    private ImageView jian_line;
    private ImageView jia_line;

    private ImageView ivStyleBold;
    private ImageView ivStyleItalics;
    private ImageView ivStyleUnderline;
    private ImageView ivStyleDeletLine;

    /**
     * tvFont is found by the same tv_font id as textViewfont, so both fields refer to one view.
     * lineSize shows the table's stroke width to one decimal and opens the width dialog.
     */
    private TextView tvFont,lineSize;
    private SeekbarControl seekFontSize;
    private SeekbarControl seekLineSpace;
    private SeekbarControl seekWordSpace;
    private RadioGroup radioTextMode;
    private FontSelectDialog fontSelect;
    /**
     * Loaded once in initViews, where only the first entry's name is read, as the initial font
     * label.
     */
    private List<Font> fontArrayList;
    /**
     * Filled in initViews with one EncodingFormat per Global.fontTip entry, labelled in the
     * locale's language.
     */
    private ArrayList<EncodingFormat> fontSizeList;
    
    /**
     * Font-size index last applied by resetFontSize or read in bindElement; it is a position in
     * the size table, not a point size.
     */
    private int fontSizeIndex = 7;
    /**
     * Form-level and cell-level panels and their tab headers: bindElement and the form button show
     * the form level, and the onSelecting callback switches to the cell level.
     */
    public View llFormAttributes;//表单属性
    public View llLatticeAttribute;//格子属性
    public View tvFramGroup;//框线组
    public View tvCellsGroup;//表格组
    public View tvStyleGroup;//样式组
    public View llCellsGroup;
    public View llStyleGroup;

    
    
    /**
     * All view lookups happen in initViews right after the super call, so contentView from the
     * base class must already be usable by then.
     */
    public TableAttrYY4(NewActivityYY context) {
        super(context, R.id.form_layout, true);


        initViews();
    }

    /**
     * Looks up every control, hides the rows a table does not use, and attaches all listeners,
     * finishing with initViewListener for the style, mode and seek-bar controls.
     */
    private void initViews() {
        // Hides the ll_antwhite row and its divider line, which this table panel does not show.
        contentView.findViewById(R.id.ll_antwhite).setVisibility(View.GONE);
        contentView.findViewById(R.id.antwhite_line).setVisibility(View.GONE);
        this.textContent = contentView.findViewById(R.id.tv_now);
        this.textViewfont = contentView.findViewById(R.id.tv_font);

        TextView tv_text_font_title = contentView.findViewById(R.id.tv_text_font_title);
        tv_text_font_title.setText(R.string.text_set);
        // Loads every known font; the first one's name becomes the initial label below, so at
        // least one font must be returned.
        fontArrayList = FontDownloader.loadAllFont(_context);
        //table
        this.ivTableMerge = contentView.findViewById(R.id.iv_table_merge);
        this.ivSelectSingle = contentView.findViewById(R.id.iv_select_single);
        this.ivSelectMun = contentView.findViewById(R.id.iv_select_mun);

        contentView.findViewById(R.id.ll_text_direction).setVisibility(View.GONE);
        contentView.findViewById(R.id.ll_parent_style).setVisibility(View.VISIBLE);
        this.ivStyleBold = contentView.findViewById(R.id.iv_style_bold);
        this.ivStyleItalics = contentView.findViewById(R.id.iv_style_italics);
        this.ivStyleUnderline = contentView.findViewById(R.id.iv_style_underline);
        this.ivStyleDeletLine = contentView.findViewById(R.id.iv_style_delet_line);
        this.tvFont = contentView.findViewById(R.id.tv_font);

        this.seekLineSpace = contentView.findViewById(R.id.sw_line_space);
        this.seekWordSpace = contentView.findViewById(R.id.sw_word_space);
        this.seekFontSize = contentView.findViewById(R.id.sw_fond_size);
        this.radioTextMode = contentView.findViewById(R.id.radio_text_mode);
        this.lineSize = contentView.findViewById(R.id.text_j);

        formScrollView = contentView.findViewById(R.id.formScrollView);

        // Maps a seek-bar progress step to its displayed size through GlobalYY.FONT_FAMILY_SIZE.
        // bindElement later replaces this mapping with FONT_FAMILY_SIZE_REAL_ARR, so this one only
        // applies before the first bind.
        this.seekFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
            @Override
            public float progressToValue(int progress) {
                float fontValue = GlobalYY.FONT_FAMILY_SIZE[progress];
                return fontValue;
            }
        });

        tvFont.setText(fontArrayList.get(0).getName());
        ll_attrs = contentView.findViewById(R.id.ll_attrs);

        ll_row_h = contentView.findViewById(R.id.ll_row_h);
        ll_colum_w = contentView.findViewById(R.id.ll_colum_w);


        // Tapping the content label edits the text of the selected cell through an input dialog.
        textContent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignores taps when nothing is bound or the table is not selected, so the dialog
                // never opens for an inactive element.
                if (_element == null)
                    return;
                if (!_element.isselected) {

                    return;

                }
                TextView textView = (TextView) v;
                TableFamilyElement table = (TableFamilyElement) _element;
                // Captured before the dialog opens, so confirmed text goes into the cell that was
                // selected at tap time even if the selection changes meanwhile.
                String selectedPosition = getSelectedPosition();
                String s = table.contentmap.get(selectedPosition);
                // The dialog is prefilled with the cell's current text, which is null when the
                // cell has no entry yet.
                new InputDialog(_context, "", "", 65536, s, 50, new InputDialog.InputConfirmCallback() {


                    @Override
                    public void onInputDialogComfirm(String s) {
                        // Checked again on confirm because the table may have been deselected
                        // while the dialog was open; if so the input is dropped.
                        if (_element.isselected) {

                            // Only when the element-wide inputMode is 0 is the page label
                            // overwritten with the typed text.
                            if (_element.inputMode == 0) {

                                tv_datapages.setText(s);
                            }

                            // contentmap holds the stored text, and _content mirrors the last
                            // edited text on the element. setFontSize and init must run before
                            // invalidate so sizes and layout are recomputed for the redraw; no
                            // operation record is added on this path.
                            table.contentmap.put(selectedPosition, s);
                            _element._content = s;
                            _element.setFontSize();
                            _element.init();
                            resetTextByRecord(s, textView);

                            DrawAreaYY.dragView.invalidate();
                        }
                    }
                });
            }
        });

        //扫描一扫,语音识别,图片识别
        scanGetContent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //扫描一扫,语音识别,图片识别
                ArrayList<String> strings = new ArrayList<>();
                // The order of the three strings fixes the pos values handled below: 0 scan, 1
                // speech, 2 photo. Reordering the strings without the switch would swap the
                // actions.
                strings.add(_context.getString(R.string.scan_it));
                strings.add(_context.getString(R.string.speech_recognition));
                strings.add(_context.getString(R.string.picture_recognition));
                new ListSelectDialog(_context, strings, new ListSelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        switch (pos) {
                            case 0:
                                // Scanning is started with request code 9963, and a second tap in
                                // quick succession is ignored so only one scan screen opens.
                                if (!ClickUtils.isDoubleClick(view)) { //防止频繁弹出多个界面
                                    ScanLauncher.startScan(_context, 9963);
                                }
                                break;
                            case 1:
                                //语音识别
                                VoiceInput voiceInput = new VoiceInput();
                                // Recognized speech replaces the selected cell's content with no
                                // dialog, and unlike the manual path it adds an operation record.
                                voiceInput.setOnVoiceInputListener(_context, textContent, new VoiceInput.RecognitionCallback() {
                                    @Override
                                    public void onSuccessfulRecognition(String result) {
                                        if (_element == null) return;
                                        TableFamilyElement tableElement = (TableFamilyElement) _element;
                                        String selectedPosition = getSelectedPosition();
                                        tableElement.contentmap.put(selectedPosition, result);
                                        _element._content = result;
                                        _element.init();

                                        addOperateRecord();
                                        DrawAreaYY.dragView.invalidate();
                                    }
                                });
                                break;
                            case 2:
                                PhotoPicker photoPicker = new PhotoPicker();
                                // The photo path only starts the picker with request code 7534;
                                // this listener writes nothing back into the table.
                                photoPicker.takePhoto(_context, 7534);
                                break;
                        }
                    }
                });
            }
        });
        // The merge button either merges or splits, depending on the current selection, and works
        // only in multi-select mode.
        ivTableMerge.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                TableFamilyElement tableElement = (TableFamilyElement) _element;

                // In single-select mode, where isMunSelect is 0, the button does nothing.
                if (tableElement.isMunSelect != 1) {

                    return;
                }
                // When every selected cell is already merged, the press splits them. It records
                // the step, re-inits, refreshes the merge state and resets the icon to the plain
                // merge image.
                if (DrawtableYYUtil.currentSelectAllMerged(tableElement)) {
                    DrawtableYYUtil.splittable(_element);
                    addOperateRecord();

                    _element.init();
                    resetMergeStatus();
                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.refreshImage();
                    ivTableMerge.setImageResource(R.mipmap.cell_merge_black);
                } else {
                    // More than two "|"-separated pieces are required. With the leading separator
                    // used in changeSelect, "|(1,1)|(1,2)" splits into three pieces, so two cells
                    // are the least that passes.
                    String[] strings = tableElement.callarray.split("\\|");
                    if (strings == null || strings.length <= 2) {
                        //选择合并单元格
                        TubeToast.show(_context.getString(R.string.table_merge_error));
                        return;
                    }

                    mergeTable();
                }
            }
        });


        fontSizeList = new ArrayList<EncodingFormat>();
        String[] strContent;

        // Chooses the tip labels by the locale's country code, upper-cased. CN or ZH selects
        // Global.fontTip, TW selects fontTipTw, and any other country, including an empty one,
        // selects fontTipUs.
        if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("CN")) {
            strContent = Global.fontTip;
        } else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("ZH")) {
            strContent = Global.fontTip;
        }else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("TW")) {
            strContent = Global.fontTipTw;
        } else {
            strContent = Global.fontTipUs;
        }
        // The loop runs over Global.fontTip's length whichever array was chosen, so fontTipTw and
        // fontTipUs need at least that many entries.
        for (int i = 0; i < Global.fontTip.length; i++) {
            fontSizeList.add(new EncodingFormat(i, strContent[i]));
        }


        textViewRows = contentView.findViewById(R.id.text_row);

        jian_row = contentView.findViewById(R.id.jian_row);
        jia_row = contentView.findViewById(R.id.jia_row);

        jian_colum = contentView.findViewById(R.id.jian_colum);
        jia_colum = contentView.findViewById(R.id.jia_colum);
        // The minus-row button goes straight to removeRowClick, which does its own minimum check.
        jian_row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeRowClick();
            }
        });

        // The plus-row button adds one row at the bottom, up to FAMILY_TABLE_MAX_ROW.
        jia_row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_element == null)
                    return;
                if (!_element.isselected) {

                    return;
                }
                TableFamilyElement tableElement = (TableFamilyElement) _element;
                // The check compares with ==, which holds the cap because the row count only grows
                // here one step at a time or through the dialog, which clamps to the same limit.
                if (tableElement.rowcount == FAMILY_TABLE_MAX_ROW) {
                    TubeToast.show(_context.getString(R.string.delete_table_row_limit_max));
                    return;
                }
                // The cell selection is cleared before the row is added, so the table starts its
                // new layout with no cells selected.
                tableElement.callarray = "";
                tableElement.addRow();
                // Re-registers the zoom listener so row heights that the element reports are
                // pushed into the matching height control by child index; a rowId with no control
                // is ignored.
                tableElement.setZoomHChangedListener(new TableFamilyElement.ZoomHChangedListener() {
                    @Override
                    public void zoomRowH(int rowId, float number) {
                        if (ll_row_h.getChildAt(rowId) == null) {
                            return;
                        }
                        ((LineSetViewYY) ll_row_h.getChildAt(rowId)).setCurrentNum((int) number);
                    }
                });
                // rowcount is already the new count here. For example, 2 rows become 3, the new
                // height control is labelled 3, and its listener turns that back into row index 2.
                resetTextByRecord(String.valueOf(tableElement.rowcount), textViewRows);
                addRows(tableElement, tableElement.rowcount);
                addOperateRecord();


            }
        });
        textViewCells = contentView.findViewById(R.id.text_4);

        // The minus-column button goes through onClick, which applies the null and selection
        // checks before calling removeColumCLick.
        jian_colum.setOnClickListener(this);
        // The plus-column button mirrors the plus-row path: cap check, cleared selection,
        // addColum, refreshed zoom listener, a new width control labelled with the new count, and
        // one operation record.
        jia_colum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {//添加表单列
                if (_element == null)
                    return;
                if (!_element.isselected) {

                    return;
                }
                TableFamilyElement tableElement = (TableFamilyElement) _element;
                if (tableElement.cellcount == FAMILY_TABLE_MAX_COLUM) {
                    TubeToast.show(_context.getString(R.string.delete_table_column_limit_max));
                    return;
                }
                tableElement.callarray = "";
                tableElement.addColum();
                tableElement.setZoomWChangedListener(new TableFamilyElement.ZoomWChangedListener() {
                    @Override
                    public void zoomColumW(int columId, float number) {
                        if (ll_colum_w.getChildAt(columId) == null) {
                            return;
                        }
                        ((LineSetViewYY) ll_colum_w.getChildAt(columId)).setCurrentNum((int) number);
                    }
                });
                // The label is set directly here, while the row path goes through
                // resetTextByRecord.
                textViewCells.setText(String.valueOf(tableElement.cellcount));
                addColums(tableElement, tableElement.cellcount);
                addOperateRecord();


            }
        });

        jia_line = contentView.findViewById(R.id.jia_j);
        // The line-width plus button steps the table's stroke width up by 0.1 and caps it at 3.0.
        jia_line.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //框线加
                if (_element == null)
                    return;
                if (!_element.isselected) {

                    return;
                }
                TableFamilyElement tableElement = (TableFamilyElement) _element;
                // Worked case: 2.95 becomes 3.05 and is capped to 3.0. The label then uses
                // DecimalFormat's default rounding to one decimal, so 1.25 is shown as "1.2".
                tableElement.strokeWidth += 0.1;
                DecimalFormat df = new DecimalFormat("0.0");
                if (tableElement.strokeWidth > 3f) {
                    tableElement.strokeWidth = 3f;
                }
                lineSize.setText(df.format(tableElement.strokeWidth));
                // init must run before invalidate and refreshImage so the redrawn table uses the
                // new width.
                _element.init();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
                addOperateRecord();

            }
        });
        jian_line = contentView.findViewById(R.id.jian_j);
        // The line-width minus button steps down by 0.3, a larger step than the plus button's 0.1,
        // and stops at 0.3.
        jian_line.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_element == null)
                    return;
                if (!_element.isselected) {

                    return;
                }
                TableFamilyElement tableElement = (TableFamilyElement) _element;
                // Worked case: 0.5 becomes 0.2 and is set back to 0.3, while 1.0 becomes 0.7.
                tableElement.strokeWidth -= 0.3;
                if (tableElement.strokeWidth <= 0.3) {
                    tableElement.strokeWidth = 0.3f;
                }
                DecimalFormat df = new DecimalFormat("0.0");

                lineSize.setText(df.format(tableElement.strokeWidth));
                _element.init();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
                addOperateRecord();
            }
        });

        // These three labels open numeric input dialogs through onClick, which routes them to
        // showDialog with their titles and length limits.
        textViewRows.setOnClickListener(this);
        textViewCells.setOnClickListener(this);
        lineSize.setOnClickListener(this);


        //切换框线/表格/样式
        llFormAttributes = contentView.findViewById(R.id.ll_form_attributes);
        llLatticeAttribute = contentView.findViewById(R.id.ll_lattice_attribute);
        tvFramGroup = contentView.findViewById(R.id.tv_fram_group);
        tvCellsGroup = contentView.findViewById(R.id.tv_cells_group);
        tvStyleGroup = contentView.findViewById(R.id.tv_style_group);
        llCellsGroup = contentView.findViewById(R.id.ll_cells_group);
        llStyleGroup = contentView.findViewById(R.id.ll_style_group);

        // Shows the cell tab and hides the style tab; the two headers swap backgrounds so only the
        // active one is highlighted.
        tvCellsGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvStyleGroup.setBackgroundResource(R.drawable.time_and_style);
                tvCellsGroup.setBackgroundResource(R.drawable.bg_download_font_bg);
                llCellsGroup.setVisibility(View.VISIBLE);
                llStyleGroup.setVisibility(View.GONE);
            }
        });
        // Mirror of the cell tab: shows the style group, hides the cell group and swaps the header
        // backgrounds back.
        tvStyleGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvStyleGroup.setBackgroundResource(R.drawable.bg_download_font_bg);
                tvCellsGroup.setBackgroundResource(R.drawable.time_and_style);
                llCellsGroup.setVisibility(View.GONE);
                llStyleGroup.setVisibility(View.VISIBLE);
            }
        });

        //撤回框线操作
        Button btnSelectedForm = contentView.findViewById(R.id.btn_selected_form);
        // Returns from the cell panel to the form panel. It clears callarray so no cell stays
        // selected, then re-inits, records the step and redraws.
        btnSelectedForm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_element == null)
                    return;
                llFormAttributes.setVisibility(View.VISIBLE);
                llLatticeAttribute.setVisibility(View.GONE);
                tvFramGroup.setVisibility(View.VISIBLE);
                tvCellsGroup.setVisibility(View.GONE);
                tvStyleGroup.setVisibility(View.GONE);

                TableFamilyElement tableElement = (TableFamilyElement) _element;
                tableElement.callarray = "";
                _element.init();
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();

            }
        });



        initViewListener();
    }

    /**
     * Asks DrawtableYYUtil to merge the selection, then keeps at most one text in the new block.
     * The first non-empty text found, scanning x and then y, moves to the block's top-left key;
     * every other text in the block, and its input-mode entry, is dropped.
     */
    private void mergeTable() {
        DrawtableYYUtil.mergetable(_element);
        TableFamilyElement tableElement1 = (TableFamilyElement) _element;
        // The newest merge is taken to be the last entry of mergeList. Its bounds are zero-based
        // while map keys are one-based, hence the +1 on every index.
        if (tableElement1.mergeList.size() > 0) {
            TableMergeBean tableMergeBean = tableElement1.mergeList.get(tableElement1.mergeList.size() - 1);
            boolean isFristContantmap = false;

            // Worked case: for bounds x 0..1 and y 0..2 the keys visited are 1,1 1,2 1,3 2,1 2,2
            // 2,3. If 1,2 holds A and 2,3 holds B, A ends up under 1,1 and both 1,2 and 2,3 are
            // removed.
            for (int xIndex = tableMergeBean.getxMin() + 1; xIndex <= tableMergeBean.getxMax() + 1; xIndex++) {//遍历所有单元格
                for (int yIndex = tableMergeBean.getyMin() + 1; yIndex <= tableMergeBean.getyMax() + 1; yIndex++) {//遍历所有单元格
                    String s = xIndex + "," + yIndex;
                    if (!TextUtils.isEmpty(tableElement1.contentmap.get(s))) {
                        if (!isFristContantmap) {
                            isFristContantmap = true;
                            String contant = tableElement1.contentmap.get(s);
                            // When the first text is already in the top-left cell, it is removed
                            // and put straight back, so the text stays but that cell's
                            // textInputMode entry is gone.
                            tableElement1.contentmap.remove(s);
                            tableElement1.textInputMode.remove(s);
                            tableElement1.contentmap.put(tableMergeBean.getxMin() + 1 + "," + (tableMergeBean.getyMin() + 1), contant);
                        } else {
                            tableElement1.contentmap.remove(s);
                            tableElement1.textInputMode.remove(s);

                        }


                    }
                }
            }
        }

        addOperateRecord();
        _element.init();

        // The icon switches to the split image because the selection now forms one merged block.
        ivTableMerge.setImageResource(R.mipmap.cell_split_checked_family);
        DrawAreaYY.dragView.invalidate();
        DrawAreaYY.dragView.refreshImage();
    }

    /**
     * Used as hard caps by the plus buttons and as clamp limits in showDialog.
     */
    public static final int FAMILY_TABLE_MAX_ROW = 3;//多行表格最大行数
    public static final int FAMILY_TABLE_MAX_COLUM = 6;//多行表格最大列数

    /**
     * Removes the last column, and never below one. Keys whose part after the comma equals the
     * column count belong to that column, so any text there brings up a confirmation dialog first.
     */
    private void removeColumCLick() {//列--去除
        TableFamilyElement tableElement = (TableFamilyElement) _element;
        if (tableElement.cellcount == 1) {
            TubeToast.show(_context.getString(R.string.delete_table_column_limit_min));
            return;
        }

        //判断是否有列内容
        String s1 = "," + tableElement.cellcount;
        boolean isHaveContent = false;
        for (Map.Entry<String, String> entry : tableElement.contentmap.entrySet()) {
            String key = entry.getKey();
            if (key.endsWith(s1)) {
                isHaveContent = true;
                break;
            }
        }
        //判断是否有内容,有--弹框
        if (isHaveContent) {
            // The column is removed only if the user confirms; otherwise the table and the width
            // controls stay as they were.
            new CancelConfirmDialog(_context, null, null, _context.getString(R.string.delete_table_have_content),
                    new CancelConfirmDialog.ConfirmOnlyListener() {
                        @Override
                        public void onClickListener() {
                            TableFamilyElement tableElement = (TableFamilyElement) _element;
                            tableElement.callarray = "";
                            tableElement.removeColum();
                            textViewCells.setText(String.valueOf(tableElement.cellcount));
                            // After removeColum the count has dropped, so it equals the zero-based
                            // index of the old last column's control. For example, 4 columns
                            // become 3 and child 3 is removed.
                            ll_colum_w.removeView(ll_colum_w.getChildAt(tableElement.cellcount));
                            addOperateRecord();
                        }
                    });
        } else {
            TableFamilyElement tableElement1 = (TableFamilyElement) _element;
            tableElement1.callarray = "";
            tableElement1.removeColum();
            textViewCells.setText(String.valueOf(tableElement1.cellcount));
            ll_colum_w.removeView(ll_colum_w.getChildAt(tableElement1.cellcount));
            addOperateRecord();

        }

    }

    /**
     * Removes the last row, never below one, and asks for confirmation when that row has any text.
     * The first number of a key is the row.
     */
    private void removeRowClick() {
        TableFamilyElement tableElement = (TableFamilyElement) _element;
        if (tableElement.rowcount == 1) {
            TubeToast.show(_context.getString(R.string.delete_table_row_limit_min));
            return;
        }
        //判断是否行内容
        String s1 = tableElement.rowcount + ",";
        boolean isHaveContent = false;
        for (Map.Entry<String, String> entry : tableElement.contentmap.entrySet()) {
            String key = entry.getKey();
            if (key.startsWith(s1)) {
                isHaveContent = true;
                break;
            }
        }
        //判断是否有内容,有--弹框
        if (isHaveContent) {
            new CancelConfirmDialog(_context, null, null, _context.getString(R.string.delete_table_have_content),
                    new CancelConfirmDialog.ConfirmOnlyListener() {
                        @Override
                        public void onClickListener() {
                            tableElement.callarray = "";
                            tableElement.removeRow();
                            resetTextByRecord(String.valueOf(tableElement.rowcount), textViewRows);
                            // rowcount has already dropped, so it indexes the old last row's
                            // height control; 3 rows become 2 and child 2 is removed.
                            ll_row_h.removeView(ll_row_h.getChildAt(tableElement.rowcount));
                            addOperateRecord();
                        }
                    });

        } else {
            tableElement.callarray = "";
            tableElement.removeRow();
            resetTextByRecord(String.valueOf(tableElement.rowcount), textViewRows);
            ll_row_h.removeView(ll_row_h.getChildAt(tableElement.rowcount));
            addOperateRecord();
        }

    }

    private void initViewListener() {
        this.ivStyleBold.setOnClickListener(this);
        this.ivStyleItalics.setOnClickListener(this);
        this.ivStyleUnderline.setOnClickListener(this);
        this.ivStyleDeletLine.setOnClickListener(this);


        //选择单个表格
        this.ivSelectSingle.setOnClickListener(this);
        this.ivSelectMun.setOnClickListener(this);

        contentView.findViewById(R.id.rl_parent_text_font).setOnClickListener(this);


        // Writes the checked button's tag, as text, as the mode of every selected cell. Pieces of
        // two characters or fewer, such as the empty piece before a leading "|", are skipped.
        // RadioGroup.check in bindElement also reaches this listener when it changes the checked
        // button.
        this.radioTextMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (_element == null || !_element.isselected) {
                    return;
                }
                TableFamilyElement tableElement = (TableFamilyElement) _element;
                String s[] = tableElement.callarray.split("\\|");
                if (s.length > 0) {
                    for (int i = 0; i < s.length; i++) {
                        if (s[i].length() > 2) {
                            s[i] = s[i].replace("(", "");
                            s[i] = s[i].replace(")", "");
                            tableElement.textModemap.put(s[i], group.findViewById(checkedId).getTag().toString());
                        }
                    }
                }
                _element.init();
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
            }
        });
        // All three seek bars get the same plus and minus icons and pass each value, with the
        // bar's boolean flag, to a reset method that writes into the selected cells.
        this.seekLineSpace.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        this.seekLineSpace.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean isDrag) {
                resetLineSpace(value, isDrag);
            }
        });
        this.seekFontSize.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        this.seekFontSize.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean isDrag) {
                resetFontSize(value, isDrag);
            }
        });

        this.seekWordSpace.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        this.seekWordSpace.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean isDrag) {
                resetWordSpace(value, isDrag);
            }
        });

    }

    /**
     * Switches between single-cell selection (isMunSelect 0) and multi-cell selection (1) and
     * updates both toggle icons. Going to single trims callarray to one cell, or to the whole
     * merged block that cell belongs to; going to multi leaves callarray as it is.
     */
    private void changeSelect(View v) {
        TableFamilyElement tableElement = (TableFamilyElement) _element;
        if (v == ivSelectSingle) {
            tableElement.isMunSelect = 0;
            ivSelectSingle.setSelected(true);
            ivSelectMun.setSelected(false);
            //如果之前是多选，改为单选要选择第一个选择单元格
            String[] callarrays = tableElement.callarray.split("\\|");
            // With no merges, the first piece longer than two characters becomes the whole
            // selection, brackets included. For example, "|(2,1)|(2,2)" becomes "(2,1)", and a
            // selection with no such piece becomes empty.
            if (tableElement.mergeList.size() == 0) {
                String callarray = "";
                if (callarrays.length > 0) {
                    for (int i = 0; i < callarrays.length; i++) {
                        if (callarrays[i].length() > 2) {
                            callarray = callarrays[i];
                            break;
                        }
                    }
                }

                tableElement.callarray = callarray;


            } else if (!tableElement.mergeList.isEmpty()) {


                TableMergeBean tableMergeBean;
                if (callarrays.length > 0) {
                    for (int i = 0; i < callarrays.length; i++) {
                        if (callarrays[i].length() > 2) {
                            String s = callarrays[i];
                            String newCallarray = s.replace("(", "");
                            newCallarray = newCallarray.replace(")", "");
                            String[] extractStr = newCallarray.split(",");
                            Logger2.info("first cell:" + newCallarray);
                            // Keys are one-based and merge bounds zero-based, so one is
                            // subtracted; "(2,3)" is looked up as 1,2. Non-numeric parts would
                            // make Integer.valueOf throw.
                            int xIndex = Integer.valueOf(extractStr[0]) - 1;
                            int yIndex = Integer.valueOf(extractStr[1]) - 1;
                            tableMergeBean = findMergeBean(xIndex, yIndex);
                            if (null != tableMergeBean) {
                                // Rebuilds the selection as every cell of the merged block,
                                // one-based and led by "|". For example, bounds x 0..1 and y 1..1
                                // give "|(1,2)|(2,2)".
                                StringBuilder stringArrayString = new StringBuilder();
                                for (int xIndex1 = tableMergeBean.getxMin(); xIndex1 <= tableMergeBean.getxMax(); xIndex1++) {//遍历所有单元格
                                    for (int yIndex1 = tableMergeBean.getyMin(); yIndex1 <= tableMergeBean.getyMax(); yIndex1++) {//遍历所有单元格
                                        if (stringArrayString.length() > 0) {
                                            stringArrayString.append("|");
                                        }
                                        stringArrayString.append("(");
                                        stringArrayString.append(xIndex1 + 1 + "," + (yIndex1 + 1));
                                        stringArrayString.append(")");

                                    }
                                }
                                Logger2.info("builder:" + stringArrayString);
                                newCallarray = "|" + stringArrayString;
                            }
                            // When the cell is in no merged block, the selection becomes that
                            // cell's bare "x,y" text with the brackets removed. Only the first
                            // real piece is examined before the loop breaks.
                            tableElement.callarray = newCallarray;

                            break;
                        }
                    }
                }

            } else {
                String callarray = "";

                tableElement.callarray = callarray;

            }
        } else if (v == ivSelectMun) {
            tableElement.isMunSelect = 1;
            ivSelectMun.setSelected(true);
            ivSelectSingle.setSelected(false);
        }
        // Both modes end with init and a redraw so the highlight follows the new selection.
        _element.init();
        DrawAreaYY.dragView.invalidate();
        DrawAreaYY.dragView.refreshImage();
    }

    /**
     * Returns the first merge block whose inclusive, zero-based rectangle holds the cell, or null
     * when none does; for example, (1,2) lies in x 0..1, y 1..3.
     */
    private TableMergeBean findMergeBean(int xIndex, int yIndex) {
        TableFamilyElement tableElement = (TableFamilyElement) _element;
        for (TableMergeBean tableMergeBean : tableElement.mergeList) {
            if (xIndex >= tableMergeBean.getxMin() && xIndex <= tableMergeBean.getxMax() && yIndex >= tableMergeBean.getyMin() && yIndex <= tableMergeBean.getyMax()) {//遍历所有单元格
                return tableMergeBean;
            }
        }
        return null;
    }


    /**
     * Reduces the selection to one "x,y" key made of the smallest row and the smallest column
     * among the selected pieces, taken separately: the top-left corner of the selection's bounding
     * box. It returns an empty string when nothing is bound or callarray is empty.
     */
    @Override
    public String getSelectedPosition() {
        if (_element == null)
            return "";
        String position = "";
        if (!TextUtils.isEmpty(((TableFamilyElement) _element).callarray)) {
            String[] cellarray = ((TableFamilyElement) _element).callarray.split("\\|");
            if (cellarray != null && cellarray.length > 0) {
                ArrayList<String> xArrayList = new ArrayList<>();
                ArrayList<String> yArrayList = new ArrayList<>();
                for (int index = 0; index < cellarray.length; index++) {
                    if (cellarray[index].length() > 2) {
                        String cellStr = cellarray[index].replace("(", "");
                        cellStr = cellStr.replace(")", "");
                        String[] cell = cellStr.split(",");
                        xArrayList.add(cell[0]);
                        yArrayList.add(cell[1]);
                    }
                }
                //数组排序
                for (int index = 0; index < xArrayList.size(); index++) {
                    int nextIndex = index;
                    nextIndex++;
                    for (int indey = nextIndex; indey < xArrayList.size(); indey++) {
                        if (!TextUtils.isEmpty(xArrayList.get(index)) && !TextUtils.isEmpty(xArrayList.get(indey))) {
                            int selectRowValue = Integer.valueOf(xArrayList.get(index));
                            int firstRowValue = Integer.valueOf(xArrayList.get(indey));
                            if (selectRowValue < firstRowValue) {
                                String tmp = xArrayList.get(indey);
                                xArrayList.set(indey, xArrayList.get(index));
                                xArrayList.set(index, tmp);
                            }
                        }
                    }
                }
                for (int index = 0; index < yArrayList.size(); index++) {
                    int nextIndex = index;
                    nextIndex++;
                    for (int indey = nextIndex; indey < yArrayList.size(); indey++) {
                        if (!TextUtils.isEmpty(yArrayList.get(index)) && !TextUtils.isEmpty(yArrayList.get(indey))) {
                            int selectRowValue = Integer.valueOf(yArrayList.get(index));
                            int firstRowValue = Integer.valueOf(yArrayList.get(indey));
                            if (selectRowValue < firstRowValue) {
                                String tmp = yArrayList.get(indey);
                                yArrayList.set(indey, yArrayList.get(index));
                                yArrayList.set(index, tmp);
                            }
                        }
                    }
                }
                // Rows and columns are sorted independently, so the key can name a corner cell
                // that is not itself in the selection, as in the "1,3" example above.
                position = xArrayList.get(xArrayList.size() - 1) + "," + yArrayList.get(yArrayList.size() - 1);
            }
        }
        return position;
    }


    /**
     * Guards against a missing or unselected table, dispatches on the tapped view's id, and after
     * any of these actions notifies the drag view with sendNoitcs.
     */
    @Override
    public void onClick(View v) {
        if (_element == null)
            return;
        if (!_element.isselected) {
            return;
        }
        TableFamilyElement tableElement = (TableFamilyElement) _element;
        // The selection is split once here; the style cases strip brackets in place so each piece
        // becomes an "x,y" key.
        String s[] = tableElement.callarray.split("\\|");

        switch (v.getId()) {
            case R.id.text_j:
                // The width dialog allows three characters, such as "2.5"; the row and column
                // dialogs allow two.
                showDialog(lineSize, _context.getResources().getString(R.string.line_thickness), "", 3);
                break;
            case R.id.text_row:
                showDialog(textViewRows, _context.getResources().getString(R.string.Line_quantity), _context.getResources().getString(R.string.please_enter_the_number), 2);
                break;

            case R.id.text_4:
                showDialog(textViewCells, _context.getResources().getString(R.string.Column_quantity), _context.getResources().getString(R.string.please_enter_number_columns), 2);
                break;

            case R.id.jian_colum:
                removeColumCLick();
                break;

            case R.id.rl_parent_text_font:
                setectFont();
                break;

            // Each selected cell's bold flag is toggled on its own: "1" becomes "0", and anything
            // else, including no entry, becomes "1". Cells A at "1" and B with none end as "0" and
            // "1", and the icon shows the last cell's new state, here selected.
            case R.id.iv_style_bold:
                for (int i = 0; i < s.length; i++) {
                    if (s[i].length() > 2) {
                        s[i] = s[i].replace("(", "");
                        s[i] = s[i].replace(")", "");
                        String textB = ((TableFamilyElement) _element).textBmap.get(s[i]);
                        int selectI = 0;
                        if (textB != null) {
                            selectI = Integer.valueOf(textB);
                        }
                        if (selectI == 1) {
                            selectI = 0;
                        } else {
                            selectI = 1;
                        }
                        v.setSelected(selectI == 1);
                        ((TableFamilyElement) _element).textBmap.put(s[i], String.valueOf(selectI));
                    }
                }


                _element.init();
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
                break;

            // Same per-cell toggle as bold, applied to textImap for italics.
            case R.id.iv_style_italics:
                for (int i = 0; i < s.length; i++) {
                    if (s[i].length() > 2) {
                        s[i] = s[i].replace("(", "");
                        s[i] = s[i].replace(")", "");
                        String textI = ((TableFamilyElement) _element).textImap.get(s[i]);
                        int selectI = 0;
                        if (textI != null) {
                            selectI = Integer.valueOf(textI);
                        }
                        if (selectI == 1) {
                            selectI = 0;
                        } else {
                            selectI = 1;
                        }
                        v.setSelected(selectI == 1);
                        ((TableFamilyElement) _element).textImap.put(s[i], String.valueOf(selectI));
                    }
                }

                _element.init();
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
                break;
            // Same per-cell toggle, applied to textUmap.
            case R.id.iv_style_underline:
                //下划线
                for (int i = 0; i < s.length; i++) {
                    if (s[i].length() > 2) {
                        s[i] = s[i].replace("(", "");
                        s[i] = s[i].replace(")", "");
                        String textU = ((TableFamilyElement) _element).textUmap.get(s[i]);
                        int selectU = 0;
                        if (textU != null) {
                            selectU = Integer.valueOf(textU);
                        }
                        if (selectU == 1) {
                            selectU = 0;
                        } else {
                            selectU = 1;
                        }
                        v.setSelected(selectU == 1);
                        ((TableFamilyElement) _element).textUmap.put(s[i], String.valueOf(selectU));
                    }
                }

                _element.init();
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
                break;
            // Same per-cell toggle, applied to textDmap.
            case R.id.iv_style_delet_line:
                //删除线
                for (int i = 0; i < s.length; i++) {
                    if (s[i].length() > 2) {
                        s[i] = s[i].replace("(", "");
                        s[i] = s[i].replace(")", "");
                        String textD = ((TableFamilyElement) _element).textDmap.get(s[i]);
                        int selectD = 0;
                        if (textD != null) {
                            selectD = Integer.valueOf(textD);
                        }
                        if (selectD == 1) {
                            selectD = 0;
                        } else {
                            selectD = 1;
                        }
                        v.setSelected(selectD == 1);
                        ((TableFamilyElement) _element).textDmap.put(s[i], String.valueOf(selectD));
                    }
                }

                _element.init();
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
                break;
            // Both icons share changeSelect, which tells them apart by the view passed in.
            case R.id.iv_select_single: //选中单个
            case R.id.iv_select_mun: //选中多个
                changeSelect(v);
                break;
        }
        DrawAreaYY.dragView.sendNoitcs(_element);

    }


    /**
     * 设置字体
     */
    private void setectFont() {
        // Opens the font picker. The chosen font is turned into a Typeface by its name and applied
        // to every selected cell through refreshFonts.
        SelectFontDialog dialog = new SelectFontDialog(_context, new SelectFontDialog.FontSelectListener() {
            @Override
            public void onSelect(Font font) {
                Typeface typeface = FontDownloader.createTypeface(font.getName());
                refreshFonts(font.getName(), typeface);
            }
        });
        // An empty family name is replaced by the default font label before it is passed to the
        // dialog as the current choice, and the replacement stays on the element.
        if (Objects.equals(_element.familyName, "")) {
            _element.familyName = _context.getString(R.string.default_font);
        }
        dialog.setUserFontName(_element.familyName);
        // Shown as a view-mode popup with dragging and auto-focus off; it is destroyed on dismiss,
        // so each call builds a fresh SelectFontDialog.
        new XPopup.Builder(_context)
                .enableDrag(false)
                .autoFocusEditText(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .isViewMode(true)
                .asCustom(dialog)
                .show();
    }

    /**
     * Clears the stored used-font name and path when the given name matches a loaded font that
     * reports it is not present. Only the first match is checked, and a name with no match leaves
     * the preferences alone.
     */
    private void setFontUsedName(String fontname) {

        List<Font> fonts = FontDownloader.loadAllFont(_context);

        for (Font font : fonts) {
            if (font.getName().equals(fontname) && !font.isExists()) {
                PrinterPreferences.setFontUsedName("");
                PrinterPreferences.setFontUsedPuth("");
                break;
            }
        }

    }


    /**
     * 去除空字符串
     */
    private String[] replaceEmpty(String[] s) {
        // Drops empty pieces. "|(1,1)|(1,2)" splits into "", "(1,1)" and "(1,2)", and this returns
        // the last two; onSelecting uses the length as the number of selected cells.
        List<String> list = new ArrayList<>();
        for (String word : s) {
            if (!word.isEmpty()) {
                list.add(word);
            }
        }
        return list.toArray(new String[0]);


    }


    /**
     * Left empty; bindElement calls it after the element is bound.
     */
    @Override
    public void updateListener() {
    }


    /**
     * Stores the bar's value, cast to int, as the font-size index of each selected cell in
     * textsizemap, then recomputes sizes and layout. The value is an index, because bindElement
     * sets the bar's range to 0 through FONT_FAMILY_SIZE.length - 1 and reads the stored value
     * back as the start.
     */
    private void resetFontSize(float number, boolean isEnd) {

        if (_element == null)
            return;
        if (!_element.isselected) {

            return;

        }
        TableFamilyElement tableElement = (TableFamilyElement) _element;

        String[] callarray = ((TableFamilyElement) _element).callarray.split("\\|");
        Logger2.info("callarray:" + ((TableFamilyElement) _element).callarray + ",calllist:" + Arrays.toString(callarray));
        // The work, including init and the optional record, runs once per selected cell, so three
        // selected cells with the flag set add three records.
        for (int index = 0; index < callarray.length; index++) {
            if (callarray[index].length() > 2) {
                callarray[index] = callarray[index].replace("(", "");
                callarray[index] = callarray[index].replace(")", "");
                tableElement.textsizemap.put(callarray[index], String.valueOf((int) number));
                fontSizeIndex = (int) number;
                _element.setFontSize();


                _element.init();
                // A record is added only when the bar's listener passes true as its second
                // argument; other updates change the table without one.
                if (isEnd)
                    addOperateRecord();
                DrawAreaYY.dragView.invalidate();

            }
        }
    }

    /**
     * Writes the raw float as text into textlinemap for each selected cell; 1.5 becomes "1.5".
     * bindElement reads the same map back into the word-space bar, whose range is 0 to 5 in steps
     * of 0.1.
     */
    private void resetWordSpace(float number, boolean isEnd) {
        if (_element == null)
            return;
        if (!_element.isselected) {

            return;

        }
        TableFamilyElement tableElement = (TableFamilyElement) _element;
        String[] callarray = ((TableFamilyElement) _element).callarray.split("\\|");
        for (int index = 0; index < callarray.length; index++) {
            if (callarray[index].length() > 2) {
                callarray[index] = callarray[index].replace("(", "");
                callarray[index] = callarray[index].replace(")", "");
                tableElement.textlinemap.put(callarray[index], String.valueOf(number));


                _element.init();
                if (isEnd)
                    addOperateRecord();
                DrawAreaYY.dragView.invalidate();

            }
        }
    }


    /**
     * Sets the table's stroke width directly from the value, without the 0.3 to 3 limits that the
     * buttons and the dialog apply.
     */
    private void resetLineSize(float number, boolean isEnd) {
        TableFamilyElement tableElement = (TableFamilyElement) _element;

        if (!_element.isselected) {

            return;

        }
        tableElement.strokeWidth = number;


        _element.init();
        if (isEnd)
            addOperateRecord();
        DrawAreaYY.dragView.invalidate();
        DrawAreaYY.dragView.refreshImage();
    }

    /**
     * Follows the same per-cell pattern as resetWordSpace but writes into textRowmap, which
     * onSelecting reads back into the line-space bar. It also refreshes the drag view's image for
     * each cell.
     */
    private void resetLineSpace(float number, boolean isEnd) {

        if (_element == null)
            return;
        if (!_element.isselected) {

            return;

        }
        TableFamilyElement tableElement = (TableFamilyElement) _element;
        String[] callarray = ((TableFamilyElement) _element).callarray.split("\\|");
        for (int index = 0; index < callarray.length; index++) {
            if (callarray[index].length() > 2) {
                callarray[index] = callarray[index].replace("(", "");
                callarray[index] = callarray[index].replace(")", "");
                ((TableFamilyElement) _element).textRowmap.put(callarray[index], String.valueOf(number));
                tableElement.init();

                if (isEnd)
                    addOperateRecord();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
            }
        }

    }

    /**
     * With a typeface, stores it and its name for every selected cell; with null, removes both
     * entries so those cells have no font of their own. Either way the label shows fontname.
     */
    public void refreshFonts(String fontname, Typeface face) {

        if (_element == null)
            return;
        if (!_element.isselected) {

            return;

        }

        String[] callarray = ((TableFamilyElement) _element).callarray.split("\\|");
        if (face != null) {
            for (int index = 0; index < callarray.length; index++) {
                if (callarray[index].length() > 2) {
                    callarray[index] = callarray[index].replace("(", "");
                    callarray[index] = callarray[index].replace(")", "");
                    ((TableFamilyElement) _element).textFont.put(callarray[index], face);
                    ((TableFamilyElement) _element).textFontName.put(callarray[index], fontname);
                }
            }
        } else {
            for (int index = 0; index < callarray.length; index++) {
                if (callarray[index].length() > 2) {
                    callarray[index] = callarray[index].replace("(", "");
                    callarray[index] = callarray[index].replace(")", "");
                    ((TableFamilyElement) _element).textFont.remove(callarray[index]);
                    ((TableFamilyElement) _element).textFontName.remove(callarray[index]);
                }
            }
        }


        _element.init();

        resetTextByRecord(fontname, textViewfont);
        DrawAreaYY.dragView.invalidate();
    }


    /**
     * Opens a numeric dialog prefilled with the label's text. A non-empty answer is applied by the
     * label's id as row count, column count or line width; each branch clamps its value, then the
     * shared tail re-inits, redraws, notifies and records one step.
     */
    private void showDialog(TextView textV, String title, String tip, int maxLength) {
        InputDialog dialog = new InputDialog(_context, title, tip, 8194, textV.getText().toString(), maxLength, new InputDialog.InputConfirmCallback() {
            @Override
            public void onInputDialogComfirm(String s) {
                if (_element == null)
                    return;
                if (!TextUtils.isEmpty(s)) {
                    switch (textV.getId()) {
                        case R.id.text_row:
                            // Parsed as a float and clamped to 1..3. A fraction such as 2.7 passes
                            // the upper check and becomes 2 through the int casts below.
                            float rowValue = Float.parseFloat(s);
                            if (rowValue > FAMILY_TABLE_MAX_ROW) {
                                TubeToast.show(_context.getString(R.string.the_number_of_rows_cannot_exceed_3));
                                rowValue = FAMILY_TABLE_MAX_ROW;
                            }
                            if ((int) rowValue < 1) {
                                TubeToast.show(_context.getString(R.string.delete_table_row_limit_min));
                                rowValue = 1;
                            }
                            TableFamilyElement tableElement1 = (TableFamilyElement) _element;
                            int row = tableElement1.rowcount;
                            // Shrinking removes height controls from the old count down to the new
                            // one: 3 rows to 1 removes children 3, 2 and 1 in turn, leaving child
                            // 0.
                            if (row > rowValue) {
                                for (int index = tableElement1.rowcount; index >= (int) rowValue; index--) {
                                    ll_row_h.removeView(ll_row_h.getChildAt(index));
                                }
                            } else if (row < rowValue) {
                                // Growing appends controls labelled from the old count plus one,
                                // so 1 row to 3 adds controls labelled 2 and 3.
                                int newCount = tableElement1.rowcount + 1;
                                for (int index = tableElement1.rowcount; index < (int) rowValue; index++) {
                                    tableElement1 = (TableFamilyElement) _element;
                                    addRows(tableElement1, newCount);
                                    newCount++;
                                }
                            }

                            ((TableFamilyElement) _element).setRow((int) rowValue);
                            // The label is filled from rowcount after setRow has changed the
                            // element, so it shows the count the element ended with.
                            resetTextByRecord(String.valueOf(((TableFamilyElement) _element).rowcount), textViewRows);
                            break;
                        case R.id.text_4:
                            // Uses the same scheme as rows, with limits 1..6; 2 columns to 5 adds
                            // width controls labelled 3, 4 and 5.
                            float columValue = Float.parseFloat(s);
                            //修改列

                            if (columValue > FAMILY_TABLE_MAX_COLUM) {
                                TubeToast.show(_context.getString(R.string.number_of_columns_cannot_exceed_6));
                                columValue = FAMILY_TABLE_MAX_COLUM;
                            }
                            if ((int) columValue < 1) {
                                TubeToast.show(_context.getString(R.string.delete_table_column_limit_min));
                                columValue = 1;
                            }
                            TableFamilyElement tableElement2 = (TableFamilyElement) _element;
                            int colums = tableElement2.cellcount;
                            if (colums > columValue) {
                                for (int index = tableElement2.cellcount; index >= (int) columValue; index--) {
                                    ll_colum_w.removeView(ll_colum_w.getChildAt(index));
                                }
                            } else if (colums < columValue) {
                                int newCount = tableElement2.cellcount + 1;
                                for (int index = tableElement2.cellcount + 1; index <= (int) columValue; index++) {
                                    tableElement2 = (TableFamilyElement) _element;
                                    addColums(tableElement2, newCount);
                                    newCount++;
                                }
                            }

                            ((TableFamilyElement) _element).setColum((int) columValue);
                            resetTextByRecord(String.valueOf(((TableFamilyElement) _element).cellcount), textViewCells);
                            break;
                        case R.id.text_j:
                            // A lone "." cannot be parsed as a float, so it closes the dialog
                            // without any change.
                            if (TextUtils.isEmpty(s) || s.equals(".")) return;
                            float number = Float.parseFloat(s);

                            if (number > 3f) {
                                number = 3f;
                                TubeToast.show(_context.getString(R.string.not_exceed_maximum) + number);
                            }
                            if (number < 0.3f) {
                                number = 0.3f;
                                TubeToast.show(_context.getString(R.string.not_minimum_value) + number);
                            }
                            // The label truncates to one decimal while the full value is stored:
                            // 1.27 shows as "1.2", but strokeWidth becomes 1.27.
                            DecimalFormat df = new DecimalFormat("0.0");
                            df.setRoundingMode(RoundingMode.DOWN);
                            lineSize.setText(df.format(number));
                            ((TableFamilyElement) _element).strokeWidth = number;
                            break;
                    }
                    _element.init();
                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.sendNoitcs(_element);
                    addOperateRecord();
                }
            }
        });

    }

    /**
     * Binds a table to the panel. If the same entity is already bound and the form layout is
     * visible, it returns at once, keeping the panel as it is. Otherwise it shows the form level,
     * rebuilds one height control per row and one width control per column, hooks the zoom and
     * selection callbacks, and loads the controls from getSelectedPosition's cell.
     */
    @Override
    public void bindElement(Element element) {
        if (_element != null && _element.entityId.equals(element.entityId) && _context.findViewById(R.id.form_layout).getVisibility() == View.VISIBLE) {
            return;
        }
        super.bindElement(element);
        llFormAttributes.setVisibility(View.VISIBLE);
        llLatticeAttribute.setVisibility(View.GONE);
        tvFramGroup.setVisibility(View.VISIBLE);
        tvCellsGroup.setVisibility(View.GONE);
        tvStyleGroup.setVisibility(View.GONE);
        //表单属性
        textContent.setText(element._content);
        TableFamilyElement tableElement = (TableFamilyElement) element;
        radio(tableElement);

        //行
        textViewRows.setText(String.valueOf(tableElement.rowcount));
        //列数
        textViewCells.setText(String.valueOf(tableElement.cellcount));

        // Clearing both lists first keeps child index equal to zero-based row and column index,
        // which the zoom listeners and the removal code depend on.
        ll_row_h.removeAllViews();
        ll_colum_w.removeAllViews();


        // Height controls read rowHeights by index, so rowHeights must hold at least rowcount
        // entries. Labels are one-based and are converted back with getIndex() - 1.
        for (int index = 0; index < tableElement.rowcount; index++) {
            LineSetViewYY lineSetView = new LineSetViewYY(_context, 1);
            lineSetView.setIndex(String.valueOf(index + 1));
            lineSetView.setCurrentNum(tableElement.rowHeights.get(index).intValue());
            lineSetView.setOnNumberChangedListener(new LineSetViewYY.OnNumberChangedListener() {
                @Override
                public void crease(float number) {
                    // The element reports back through a callback covering both size kinds. For a
                    // row change, the control is set to the height the element reports, and every
                    // callback adds a record.
                    tableElement.setRowHeight(lineSetView.getIndex() - 1, number, new TableFamilyElement.RowHColumWChangedListener() {
                        @Override
                        public void columWChanged(Float newColumW) {
                            addOperateRecord();
                        }

                        @Override
                        public void rowHChanged(Float newRowH) {
                            lineSetView.setCurrentNum(newRowH.intValue());
                            addOperateRecord();
                        }
                    });
                }
            });
            ll_row_h.addView(lineSetView);

        }

        // Width controls follow the same pattern, reading columWidths by index, which must hold at
        // least cellcount entries.
        for (int index = 0; index < tableElement.cellcount; index++) {
            LineSetViewYY lineSetView = new LineSetViewYY(_context, 2);
            lineSetView.setIndex(String.valueOf(index + 1));
            lineSetView.setCurrentNum(tableElement.columWidths.get(index).intValue());
            lineSetView.setOnNumberChangedListener(new LineSetViewYY.OnNumberChangedListener() {
                @Override
                public void crease(float number) {
                    tableElement.setColumWidth(lineSetView.getIndex() - 1, number, new TableFamilyElement.RowHColumWChangedListener() {
                        @Override
                        public void columWChanged(Float newColumW) {
                            lineSetView.setCurrentNum(newColumW.intValue());
                            addOperateRecord();
                        }

                        @Override
                        public void rowHChanged(Float newRowH) {
                            addOperateRecord();
                        }
                    });
                }
            });
            ll_colum_w.addView(lineSetView);

        }

        // The zoom listeners push sizes the element reports into the matching control by
        // zero-based index; an index with no control is ignored.
        tableElement.setZoomHChangedListener(new TableFamilyElement.ZoomHChangedListener() {
            @Override
            public void zoomRowH(int rowId, float number) {
                if (ll_row_h.getChildAt(rowId) == null) {
                    return;
                }
                ((LineSetViewYY) ll_row_h.getChildAt(rowId)).setCurrentNum((int) number);
            }
        });
        tableElement.setZoomWChangedListener(new TableFamilyElement.ZoomWChangedListener() {
            @Override
            public void zoomColumW(int columId, float number) {
                if (ll_colum_w.getChildAt(columId) == null) {
                    return;
                }
                ((LineSetViewYY) ll_colum_w.getChildAt(columId)).setCurrentNum((int) number);
            }
        });


        // Marks this table as the last selected element and clears that flag on every other
        // element in the drawing.
        _element = element;
        _element.isLastSelected = true;
        for (Element newElement : DrawAreaYY.dragView.lb.elements) {
            if (!newElement.entityId.equals(_element.entityId)) {
                newElement.isLastSelected = false;
            }
        }

        _context.setVisibility(5);
        updateListener();

        // The starting font-size index is the element's fontIndex unless the selected cell has its
        // own entry in textsizemap.
        int sysFontSize = _element.fontIndex;
        String position = getSelectedPosition();
        String fontSize = ((TableFamilyElement) _element).textsizemap.get(position);
        if (!TextUtils.isEmpty(fontSize)) {
            sysFontSize = Integer.valueOf(fontSize);
        }
        fontSizeIndex = sysFontSize;


        // The font bar spans every index of FONT_FAMILY_SIZE in steps of 1 and from here on shows
        // values from FONT_FAMILY_SIZE_REAL_ARR, replacing the mapping set in initViews. That
        // array needs at least as many entries as FONT_FAMILY_SIZE.
        seekFontSize.initViewData(_context.getString(R.string.text_set1), 0, GlobalYY.FONT_FAMILY_SIZE.length - 1, sysFontSize, 1, "#.#");
        this.seekFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
            @Override
            public float progressToValue(int progress) {
                float fontValue = GlobalYY.FONT_FAMILY_SIZE_REAL_ARR[progress];
                return fontValue;
            }
        });
        //字体
        String currentContent = ((TableFamilyElement) _element).textFontName.get(position);
        textViewfont.setText(!TextUtils.isEmpty(currentContent) ? currentContent : _context.getString(R.string.default_font));

        //文字模式
        String textModes = ((TableFamilyElement) _element).textModemap.get(position);
        // A missing mode defaults to 1, and the stored mode is used as a child index of the radio
        // group, so the tag the text-mode listener writes must equal the button's position in the
        // group.
        int modes = !TextUtils.isEmpty(textModes) ? Integer.valueOf(textModes) : 1;
        radioTextMode.check(radioTextMode.getChildAt(modes).getId());
        //字间距
        String rowSpace = ((TableFamilyElement) _element).textlinemap.get(position);
        float currentSpace = NumberUtils.convertFloat(rowSpace);

        seekWordSpace.initViewData(_context.getString(R.string.text_set5), 0, 5, currentSpace, 0.1f, "0.0");
        ((TableFamilyElement) _element).setOnSelecting(new TableFamilyElement.OnSelecting() {
            // Runs with the new selection string whenever the table reports a selection change. It
            // reloads every cell-level control from getSelectedPosition's cell and switches the
            // panel to the cell level.
            @Override
            public void onSelecting(String calllist) {
                if (_element == null)
                    return;
                // Merge is offered only in multi-select mode with at least two selected pieces; in
                // every other case the button is disabled and shows the unchecked image.
                String[] items = replaceEmpty(calllist.split("\\|"));
                if (items.length > 1 && ((TableFamilyElement) _element).isMunSelect == 1) {

                    ivTableMerge.setEnabled(true);
                    resetMergeStatus();
                } else if (items.length <= 1 && ((TableFamilyElement) _element).isMunSelect == 1) {

                    ivTableMerge.setEnabled(false);
                    ivTableMerge.setImageResource(R.mipmap.cell_merge_unchecked);
                } else {
                    ivTableMerge.setEnabled(false);
                    ivTableMerge.setImageResource(R.mipmap.cell_merge_unchecked);
                }
                int sysFontSize = _element.fontIndex;
                String position = getSelectedPosition();
                String fontSize = ((TableFamilyElement) _element).textsizemap.get(position);
                if (!TextUtils.isEmpty(fontSize)) {
                    sysFontSize = Integer.valueOf(fontSize);
                }
                // The content label shows the chosen cell's text, which is null when the cell has
                // none.
                String contant = ((TableFamilyElement) _element).contentmap.get(position);

                fontSizeIndex = sysFontSize;
                textContent.setText(contant);
                //粗体
                int textB = NumberUtils.convertInt(((TableFamilyElement) _element).textBmap.get(position));
                ivStyleBold.setSelected(textB == 1);
                //斜体
                int textI = NumberUtils.convertInt(((TableFamilyElement) _element).textImap.get(position));
                ivStyleItalics.setSelected(textI == 1);
                //下划线
                int textU = NumberUtils.convertInt(((TableFamilyElement) _element).textUmap.get(position));
                ivStyleUnderline.setSelected(textU == 1);
                //删除线
                int textD = NumberUtils.convertInt(((TableFamilyElement) _element).textDmap.get(position));

                ivStyleDeletLine.setSelected(textD == 1);

                //字体
                String currentContent = ((TableFamilyElement) _element).textFontName.get(position);
                // A cell with no font name shows the default font label, and setFontUsedName is
                // then run for the name that was resolved.
                if (TextUtils.isEmpty(currentContent)) {
                    currentContent = _context.getString(R.string.default_font);

                }

                if (TextUtils.isEmpty(currentContent)) {
                    currentContent = _context.getString(R.string.default_font);

                } else {
                    setFontUsedName(currentContent);
                }


                textViewfont.setText(currentContent);


                //行间距
                String rowSpace = ((TableFamilyElement) _element).textRowmap.get(position);
                float currentSpace = NumberUtils.convertFloat(rowSpace);
                seekLineSpace.initViewData(_context.getString(R.string.text_set4), 0, 5, currentSpace, 0.1f, "0.0");


                //数据模板
                int inputMode = NumberUtils.convertInt(((TableFamilyElement) _element).textInputMode.get(position));
                // An inputMode above 0 means the cell takes data from the loaded sheet. Zero or a
                // missing entry means manual entry, which shows the step field and hides the file
                // and column rows.
                radioGroupInputMode.check(inputMode > 0 ? R.id.radio3_btn3 : R.id.radio3_btn1);
                if (inputMode <= 0) {//手动输入
                    radioGroupInputMode.check(R.id.radio3_btn1);
                    rl_dibian.setVisibility(View.VISIBLE);
                    llNow.setVisibility(View.VISIBLE);

                    llFileName.setVisibility(View.GONE);
                    llDataListing.setVisibility(View.GONE);
                    llJumpPage.setVisibility(View.GONE);

                    // A cell with no step entry shows "0".
                    String dibian = ((TableFamilyElement) _element).textDdStep.get(position);
                    if (TextUtils.isEmpty(dibian)) {
                        dibian = "0";

                    }
                    textViewdibian.setText(dibian);

                } else { //表格输入
                    radioGroupInputMode.check(R.id.radio3_btn3);

                    rl_dibian.setVisibility(View.GONE);
                    llNow.setVisibility(View.GONE);
                    llFileName.setVisibility(View.VISIBLE);
                    // File, column and page rows show only when a sheet with at least one row is
                    // loaded.
                    if (DrawAreaYY.dragView.lb.excelDataSource != null && DrawAreaYY.dragView.lb.excelDataSource.size() > 0) {
                        llDataListing.setVisibility(View.VISIBLE);
                        llJumpPage.setVisibility(View.VISIBLE);
                        tvFileName.setText(DrawAreaYY.dragView.excelFileName);
                        String colIndex = ((TableFamilyElement) _element).textExcelColIndex.get(position);
                        int columnIndex = NumberUtils.convertInt(colIndex);
                        // The first sheet row supplies the column titles; a column index outside
                        // that row shows an empty title.
                        if (DrawAreaYY.dragView.lb.excelDataSource.size() > 0 && DrawAreaYY.dragView.lb.excelDataSource.get(0).size() > columnIndex) {
                            String columnTitle = DrawAreaYY.dragView.lb.excelDataSource.get(0).get(columnIndex);//取出第一行数据作为标题
                            tvDataListingName.setText(!TextUtils.isEmpty(columnTitle) ? columnTitle : "");
                        } else {
                            tvDataListingName.setText("");
                        }
                        String rowIndex = ((TableFamilyElement) _element).textExcelRowIndex.get(position);
                        // A missing row index, or one below 1, shows as 1. The total is the row
                        // count minus one because row 0 holds titles: 11 rows and a stored index
                        // of 4 show "4/10".
                        int showNumber = !TextUtils.isEmpty(rowIndex) && Integer.valueOf(rowIndex) >= 1 ? Integer.valueOf(rowIndex) : 1;

                        tv_datapages.setText(showNumber + "/" + (DrawAreaYY.dragView.lb.excelDataSource.size() - 1));

                    }
                }

                // The panel switches to the cell level on every selection change, even when the
                // selection is empty.
                llFormAttributes.setVisibility(View.GONE);
                llLatticeAttribute.setVisibility(View.VISIBLE);
                tvFramGroup.setVisibility(View.GONE);
                tvCellsGroup.setVisibility(View.VISIBLE);
                tvStyleGroup.setVisibility(View.VISIBLE);
            }
        });


        // Syncs the two mode icons and the merge icon with the bound table.
        ivSelectSingle.setSelected(((TableFamilyElement) _element).isMunSelect == 0);
        ivSelectMun.setSelected(((TableFamilyElement) _element).isMunSelect == 1);
        resetMergeStatus();
    }

    /**
     * In multi-select mode, picks the split image when every selected cell is already merged and
     * the merge selector otherwise; this method never enables the button. In single mode it
     * disables the button.
     */
    private void resetMergeStatus() {
        if (((TableFamilyElement) _element).isMunSelect == 1) {
            if (DrawtableYYUtil.currentSelectAllMerged(((TableFamilyElement) _element))) { //当前选择的单元格是已合并的
                ivTableMerge.setImageResource(R.mipmap.cell_split_checked_family);
            } else {
                ivTableMerge.setImageResource(R.drawable.selector_table_cell_merge);
            }


        } else {
            ivTableMerge.setEnabled(false);

        }
    }


    /**
     * Writes a text into the selected cell, as the manual dialog does, but adds no operation
     * record.
     */
    public void Currency(String name) {
        if (_element == null)
            return;
        TableFamilyElement table = (TableFamilyElement) _element;
        if (table != null) {
            table.contentmap.put(getSelectedPosition(), name);
            _element._content = name;
        }
        _element.init();
        resetTextByRecord(name, textContent);
        DrawAreaYY.dragView.invalidate();
    }


    /**
     * @param TableElementYY
     * @param rowid          id
     */
    void addRows(TableFamilyElement TableElementYY, int rowid) {
        // Appends a height control labelled rowid that starts at the element's mRowHeight. rowid
        // is one-based, and the listener converts it back to a zero-based row for setRowHeight.
        LineSetViewYY lineSetViewYY = new LineSetViewYY(_context, 1);

        lineSetViewYY.setIndex(String.valueOf(rowid));
        lineSetViewYY.setCurrentNum((int) TableElementYY.mRowHeight);
        lineSetViewYY.setOnNumberChangedListener(new LineSetViewYY.OnNumberChangedListener() {
            @Override
            public void crease(float newNum) {

                TableElementYY.setRowHeight(lineSetViewYY.getIndex() - 1, newNum, new TableFamilyElement.RowHColumWChangedListener() {
                    @Override
                    public void columWChanged(Float newColumW) {

                        addOperateRecord();
                    }

                    @Override
                    public void rowHChanged(Float newRowH) {
                        addOperateRecord();
                        // The control is updated to the height the element settled on, after the
                        // record is added.
                        lineSetViewYY.setCurrentNum(newRowH.intValue());
                    }
                });
            }
        });
        ll_row_h.addView(lineSetViewYY);
    }


    /**
     * @param TableElementYY
     * @param columid        id
     */
    void addColums(TableFamilyElement TableElementYY, int columid) {
        // Appends a width control labelled columid that starts at mColumWidth; the listener
        // converts the one-based label to a zero-based column for setColumWidth.
        LineSetViewYY lineSetViewYY = new LineSetViewYY(_context, 2);
        lineSetViewYY.setIndex(String.valueOf(columid));
        lineSetViewYY.setCurrentNum((int) TableElementYY.mColumWidth);
        lineSetViewYY.setOnNumberChangedListener(new LineSetViewYY.OnNumberChangedListener() {
            @Override
            public void crease(float newNum) {
                TableElementYY.setColumWidth(lineSetViewYY.getIndex() - 1, newNum, new TableFamilyElement.RowHColumWChangedListener() {
                    @Override
                    public void columWChanged(Float newColumW) {
                        // The control shows the width the element reports back, then a record is
                        // added.
                        lineSetViewYY.setCurrentNum(newColumW.intValue());

                        addOperateRecord();
                    }

                    @Override
                    public void rowHChanged(Float newRowH) {
                        addOperateRecord();
                    }
                });
            }
        });

        ll_colum_w.addView(lineSetViewYY);
    }


    public ScrollView getFormScrollView() {
        return formScrollView;
    }
}
