/*
 * Runs the property panel for a table element on a tube-label editing screen, binding one
 * TableTubeElement at a time and turning panel gestures into edits on it. bindElement rebuilds the
 * per-row and per-column size controls and registers callbacks so that element-side size and
 * selection changes flow back into the panel. Row and column buttons, count dialogs, seekbars and
 * merge/split actions each change the element, call init, record an operation through the activity
 * and redraw through the static DrawAreaYY.dragView. Cell keys in contentmap are 1-based
 * "row,column" strings, while merge block ranges are 0-based. bindElement must run before the
 * click, seekbar or cell-mode handlers fire, since they all dereference element.
 */
package com.telrovex.app.module.tubeprinter.label.attribute;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.ArrayUtils;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.binding.LayoutAttrExcelBinding;
import com.telrovex.app.binding.LayoutAttrTableBinding;
import com.telrovex.app.bean.TableMergeBean;
import com.telrovex.app.dialog.CancelConfirmDialog;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.constant.FontSizeManager;
import com.telrovex.app.module.tubeprinter.constant.TubeConstants;
import com.telrovex.app.module.tubeprinter.dialog.InputConfirmDialog;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.attribute.option.ExcelOption;
import com.telrovex.app.module.tubeprinter.label.attribute.option.TypefaceOption;
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.label.element.TableTubeElement;
import com.telrovex.app.module.tubeprinter.utils.TubeTableDrawUtil;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.tubeprinter.view.LineSetViewYY;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;

import java.util.List;
import java.util.Map;

/**
 * 表格属性
 */
public class TableAttribute extends BaseTubeAttribute<TableTubeElement> implements View.OnClickListener {

    /**
     * Bound to the root passed to the constructor; every view lookup and show/hide step in this
     * class goes through it.
     */
    public LayoutAttrTableBinding binding;

    /**
     * Excel and content sub-panel helper; bindElement rebinds it to each new element.
     */
    public ExcelOption<TableTubeElement> excelOption;
    /**
     * Font sub-panel helper; onSelecting also uses it to set the alignment buttons for the
     * selected cell.
     */
    private TypefaceOption<TableTubeElement> typefaceOption;

    /**
     * The binding must exist before the option helpers, which take its nested layout roots, and
     * before initListener, which registers on its views.
     */
    public TableAttribute(TubePrinterLabelEditActivity context, View attributeRoot) {
        super(context);
        binding = LayoutAttrTableBinding.bind(attributeRoot);

        excelOption = new ExcelOption<>(context, binding.layoutAttrExcel.layoutRoot, null);
        typefaceOption = new TypefaceOption<>(context, binding.layoutAttrTypeface.layoutRoot);

        initListener();
    }

    /**
     * Hands the base class the root of the whole table panel.
     */
    @Override
    protected View getLayoutRoot() {
        return binding.layoutRoot;
    }

    /**
     * Shows only the one of the five tab panels whose id equals viewId and hides the rest; passing
     * 0, as the tab listener does for an unmatched radio id, hides all five.
     */
    private void showTabView(int viewId) {
        View[] tabViews = new View[]{binding.layoutTable,  binding.layoutFormat, binding.layoutStyle,
            binding.layoutTypeface, binding.layoutSpacing};

        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i].getId() == viewId) {
                tabViews[i].setVisibility(View.VISIBLE);
            } else {
                tabViews[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化事件
     */

    private void initListener(){
        // Maps each tab radio button to its content panel; a checkedId with no case leaves
        // showViewId at 0.
        binding.rgSettingOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int showViewId = 0;
                switch (checkedId){
                    case R.id.rdbTable:
                        showViewId = R.id.layoutTable;
                        break;
                    case R.id.rdbFormat:
                        showViewId = R.id.layoutFormat;
                        break;
                    case R.id.rdbStyle:
                        showViewId = R.id.layoutStyle;
                        break;
                    case R.id.rdbTypeface:
                        showViewId = R.id.layoutTypeface;
                        break;
                    case R.id.rdbSpacing:
                        showViewId = R.id.layoutSpacing;
                        break;
                }

                showTabView(showViewId);
            }
        });
        binding.tvRow.setOnClickListener(this);
        binding.tvColum.setOnClickListener(this);
        binding.imgRowSub.setOnClickListener(this);
        binding.imgRowAdd.setOnClickListener(this);
        binding.imgColumSub.setOnClickListener(this);
        binding.imgColumAdd.setOnClickListener(this);

        binding.seekbarLineSize.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float percent,boolean isChangeEnd) {
                // Drags are ignored while the element is not selected. Otherwise the stroke width
                // is applied live and init is rerun so drawing uses it, but an operation is
                // recorded only when the drag ends, so one drag gives one record.
                if(!element.isselected) return;
                element.strokeWidth = percent;
                element.init();

                if(isChangeEnd){
                   addOperateRecord();
                }

                DrawAreaYY.dragView.invalidate();
            }
        });
        // Switches between single and multiple cell selection; setChecked calls made in
        // onSelecting also land here whenever they change the checked button.
        binding.rdbLineStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rdbCellSingle:
                        setCellSingle();
                        break;
                    case R.id.rdbCellMultiple:
                        setCellMultiple();
                        break;
                }
            }
        });
        binding.btnCellSplitMerge.setOnClickListener(this);

        binding.seekbarWordSpace.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float progress,boolean isChangeEnd) {
                // Word spacing is stored per cell: each change overwrites the string value under
                // the selected cell's position key in textlinemap, and a record is added only at
                // drag end.
                String keyPosition = element.getSelectedPosition();
                element.textlinemap.put(keyPosition, String.valueOf(progress));
                element.init();
                if(isChangeEnd){
                    addOperateRecord();
                }
                DrawAreaYY.dragView.invalidate();
            }
        });
        binding.seekbarLineSpace.setOnChangeListener(new SeekbarControl.OnChangeListener() {
        @Override
        public void onChange(float progress,boolean isChangeEnd) {
            // Same pattern for line spacing, stored in textRowmap under the selected position key.
            String keyPosition = element.getSelectedPosition();
            element.textRowmap.put(keyPosition, String.valueOf(progress));
            element.init();
            if(isChangeEnd){
                addOperateRecord();
            }

            DrawAreaYY.dragView.invalidate();
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Every button action is ignored while the element is not selected.
        if (!element.isselected) return;

        switch (v.getId()) {
            case R.id.imgColumAdd://新增列
                addColum();

                break;
            case R.id.imgColumSub://删除列
                subColum();
                break;
            case R.id.imgRowAdd://新增行
                addRow();
                break;
            case R.id.imgRowSub://删除行
                subRow();
                break;
            case R.id.tvColum:
                inputColumNumber();
                break;
            case R.id.tvRow:
                inputRowNumber();
                break;
            case R.id.btnCellSplitMerge:
                cellSplitMerge();

                break;
        }
    }

    /**
     * 列数 减
     */
    private void subColum(){
        // Refuses to go below one column.
        if(element.cellcount == 1){
            TubeToast.show(activity.getString(R.string.delete_table_column_limit_min));
            return;
        }

        // With "row,column" keys, the last column's cells end with "," plus cellcount, e.g. ",4"
        // for four columns, so any content there leads to a confirmation dialog before deleting.
        String lastChart = "," + element.cellcount;

        boolean hasContentInLastCol = false;
        for (Map.Entry<String, String> entry : element.contentmap.entrySet()) {
            if (entry.getKey().endsWith(lastChart)) {
                hasContentInLastCol = true;
                break;
            }
        }

        if(hasContentInLastCol){//列里面有内容 则询问是否删除
            new CancelConfirmDialog(activity, null, null, activity.getString(R.string.delete_table_have_content), new CancelConfirmDialog.ConfirmOnlyListener() {
                @Override
                public void onClickListener() {
                    // Clears the cell selection first, then reads cellcount after removeColum: if
                    // it goes from 4 to 3, child 3, the fourth and last column control, is
                    // removed, keeping the controls in step with the columns.
                    element.callarray = "";
                    element.removeColum();

                    binding.tvColum.setText(String.valueOf(element.cellcount));
                    binding.layoutTableColum.removeView(binding.layoutTableColum.getChildAt(element.cellcount));

                    addOperateRecord();
                }
            });
        }else {
            // Same steps as the confirmed branch, done at once because the last column has no
            // content.
            element.callarray = "";
            element.removeColum();

            binding.tvColum.setText(String.valueOf(element.cellcount));
            binding.layoutTableColum.removeView(binding.layoutTableColum.getChildAt(element.cellcount));

            addOperateRecord();
        }
    }

    /**
     * 列数 加
     */
    private void addColum(){
        // Six columns is the cap, the same maximum inputColumNumber enforces.
        if (element.cellcount == 6) {
            TubeToast.show(activity.getString(R.string.delete_table_column_limit_max));
            return;
        }
        element.callarray = "";
        element.addColum();

        // Local copy pins the element bound now, so the callbacks created below keep using it.
        final TableTubeElement element = this.element;
        // Re-registers the width callback so the new column's control, found by child index, also
        // follows width changes reported by the element; an index without a child is skipped.
        element.setZoomWChangedListener(new TableTubeElement.ZoomWChangedListener() {
            @Override
            public void zoomColumW(int currentIndex, float w) {
                View view = binding.layoutTableColum.getChildAt(currentIndex);
                if (view == null) return;

                ((LineSetViewYY) binding.layoutTableColum.getChildAt(currentIndex)).setCurrentNum((int) w);
            }
        });

        binding.tvColum.setText(String.valueOf(element.cellcount));
        // cellcount is read after addColum, so growing from 3 to 4 columns appends a control
        // labelled 4.
        addColums(element, element.cellcount);

        addOperateRecord();
    }
    /**
     * Builds one column-width control, type 2, labelled with the 1-based currentIndex, starting at
     * mColumWidth. Edits call setColumWidth with the 0-based index, so label 3 edits column 2; the
     * callback shows the width passed back and records the change.
     */
    private void addColums( final TableTubeElement element, int currentIndex) {
        final LineSetViewYY lineSetView = new LineSetViewYY(activity, 2);
        lineSetView.setIndex(String.valueOf(currentIndex));
        lineSetView.setCurrentNum((int) element.mColumWidth);
        lineSetView.setOnNumberChangedListener(new LineSetViewYY.OnNumberChangedListener() {
            @Override
            public void crease(float currentNum) {
                element.setColumWidth(lineSetView.getIndex() -1, currentNum, new TableTubeElement.RowHColumWChangedListener() {
                    @Override
                    public void columWChanged(Float columW) {
                        lineSetView.setCurrentNum(columW.intValue());

                        addOperateRecord();
                    }

                    @Override
                    public void rowHChanged(Float rowH) {
                        addOperateRecord();
                    }
                });
            }
        });

        binding.layoutTableColum.addView(lineSetView);
    }

    /**
     * 新增行
     */
    private void addRow() {
        // Three rows is the cap, the same maximum inputRowNumber enforces.
        if (element.rowcount == 3) {
            TubeToast.show(R.string.delete_table_row_limit_max);
            return;
        }
        element.callarray = "";
        element.addRow();

        final TableTubeElement element = this.element;
        // Row counterpart of the width callback in addColum: height changes reported by the
        // element update the row control at that child index.
        element.setZoomHChangedListener(new TableTubeElement.ZoomHChangedListener() {
            @Override
            public void zoomRowH(int currentIndex, float h) {
                View view = binding.layoutTableRow.getChildAt(currentIndex);
                if (view == null) return;

                ((LineSetViewYY) binding.layoutTableRow.getChildAt(currentIndex)).setCurrentNum((int) h);
            }
        });

        binding.tvRow.setText(String.valueOf(element.rowcount));
        // rowcount is read after addRow, so the new control gets the new count as its label.
        addRows(element, element.rowcount);

        addOperateRecord();
    }
    /**
     * Row counterpart of addColums: a type 1 control starting at mRowHeight, whose edits call
     * setRowHeight with label minus one, and whose callback records and then shows the height
     * passed back.
     */
    private void addRows( final TableTubeElement element, int currentIndex) {
        final LineSetViewYY lineSetView = new LineSetViewYY(activity, 1);
        lineSetView.setIndex(String.valueOf(currentIndex));
        lineSetView.setCurrentNum((int) element.mRowHeight);
        lineSetView.setOnNumberChangedListener(new LineSetViewYY.OnNumberChangedListener() {
            @Override
            public void crease(float currentNum) {
                element.setRowHeight(lineSetView.getIndex() - 1, currentNum, new TableTubeElement.RowHColumWChangedListener() {
                    @Override
                    public void columWChanged(Float columW) {

                        addOperateRecord();
                    }

                    @Override
                    public void rowHChanged(Float rowH) {
                        addOperateRecord();
                        lineSetView.setCurrentNum(rowH.intValue());
                    }
                });
            }
        });
        binding.layoutTableRow.addView(lineSetView);
    }
    /**
     * 删除行
     */
    private void subRow() {
        // Refuses to go below one row.
        if (element.rowcount == 1) {
            TubeToast.show(R.string.delete_table_row_limit_min);
            return;
        }

        // The last row's keys start with rowcount plus ",", e.g. "3," for three rows; any match
        // asks for confirmation first.
        String lastChart = element.rowcount + ",";

        boolean hasContentInLastRow = false;
        for (Map.Entry<String, String> entry : element.contentmap.entrySet()) {
            if (entry.getKey().startsWith(lastChart)) {
                hasContentInLastRow = true;
                break;
            }
        }

        if (hasContentInLastRow) {
            new CancelConfirmDialog(activity, null, null, activity.getString(R.string.delete_table_have_content), new CancelConfirmDialog.ConfirmOnlyListener() {
                @Override
                public void onClickListener() {
                    // rowcount after removeRow is the child index of the old last row control,
                    // which is the one removed.
                    element.callarray = "";
                    element.removeRow();

                    binding.tvRow.setText(String.valueOf(element.rowcount));
                    binding.layoutTableRow.removeView(binding.layoutTableRow.getChildAt(element.rowcount));

                    addOperateRecord();
                }
            });
        } else {
            element.callarray = "";
            element.removeRow();

            binding.tvRow.setText(String.valueOf(element.rowcount));
            binding.layoutTableRow.removeView(binding.layoutTableRow.getChildAt(element.rowcount));

            addOperateRecord();
        }
    }

    /**
     * 输入列数
     */
    private void inputColumNumber() {
        // The old count is read from the label when the dialog opens, not when it is confirmed; an
        // empty label counts as 0.
        final String columCountStr = binding.tvColum.getText().toString();

        new XPopup.Builder(activity).autoOpenSoftInput(true)
                .asCustom(new InputConfirmDialog(activity, R.string.Column_quantity, columCountStr, R.string.please_enter_number_columns,
                        1, 2, new InputConfirmDialog.OnInputListener() {

                    @Override
                    public void onConfirm(String text) {
                        // Accepts 1 to 6; empty or out-of-range input only shows a toast and
                        // leaves the table unchanged.
                        if (TextUtils.isEmpty(text)) {
                            TubeToast.show(R.string.colum_number_not_empty);
                            return;
                        }

                        int columNumber = Integer.parseInt(text);
                        if (columNumber < 1) {
                            TubeToast.show(R.string.colum_number_not_less_one);
                            return;
                        }
                        int maxColumNumber = 6;
                        if (columNumber > maxColumNumber) {
                            TubeToast.show(activity.getString(R.string.colum_number_not_pass) + maxColumNumber);
                            return;
                        }

                        int oldColumNumber = 0;
                        if (!TextUtils.isEmpty(columCountStr)) {
                            oldColumNumber = Integer.parseInt(columCountStr);
                        }

                        // Confirming the current count does nothing, not even a record.
                        if (oldColumNumber == columNumber) {
                            return;
                        }

                        // Shrinking walks child indexes from the old count down to columNumber:
                        // from 4 to 2 it visits 4, 3 and 2, leaving children 0 and 1. Growing from
                        // 2 to 4 appends controls labelled 3 and 4.
                        if (oldColumNumber > columNumber) {
                            int index = oldColumNumber;

                            while (index >= columNumber) {
                                binding.layoutTableColum.removeView(binding.layoutTableColum.getChildAt(index));
                                index--;
                            }
                        } else {
                            int index = oldColumNumber + 1;

                            while (index <= columNumber) {
                                addColums(element, index);
                                index++;
                            }
                        }

                        // The element changes only after the controls are adjusted; the label is
                        // updated last so the next dialog starts from the new count.
                        element.setColum(columNumber);

                        addOperateRecord();

                        binding.tvColum.setText(String.valueOf(columNumber));
                    }

                    @Override
                    public void onCancel() {

                    }
                })).show();
    }

    /**
     * 输入行数
     */
    private void inputRowNumber() {
        // Row counterpart of inputColumNumber, accepting 1 to 3.
        final String rowCountStr = binding.tvRow.getText().toString();

        new XPopup.Builder(activity).autoOpenSoftInput(true)
                .asCustom(new InputConfirmDialog(activity, R.string.Line_quantity, rowCountStr, R.string.please_enter_the_number,
                        1, 2, new InputConfirmDialog.OnInputListener() {

                    @Override
                    public void onConfirm(String text) {
                        if (TextUtils.isEmpty(text)) {
                            TubeToast.show(R.string.row_number_not_empty);
                            return;
                        }

                        int rowNumber = Integer.parseInt(text);
                        if (rowNumber < 1) {
                            TubeToast.show(R.string.row_number_not_less_one);
                            return;
                        }

                        int maxRowNumber = 3;
                        if (rowNumber > maxRowNumber) {
                            TubeToast.show(activity.getString(R.string.row_number_not_pass) + maxRowNumber);
                            return;
                        }

                        int oldRowNumber = 0;
                        if (!TextUtils.isEmpty(rowCountStr)) {
                            oldRowNumber = Integer.parseInt(rowCountStr);
                        }

                        if (oldRowNumber == rowNumber) {
                            return;
                        }

                        // Same trimming and appending as for columns: going from 3 rows to 1
                        // visits indexes 3, 2 and 1, leaving child 0.
                        if (oldRowNumber > rowNumber) {
                            int index = oldRowNumber;

                            while (index >= rowNumber) {
                                binding.layoutTableRow.removeView(binding.layoutTableRow.getChildAt(index));
                                index--;
                            }
                        } else {
                            int index = oldRowNumber + 1;

                            while (index <= rowNumber) {
                                addRows(element, index);
                                index++;
                            }
                        }

                        element.setRow(rowNumber);

                        addOperateRecord();

                        binding.tvRow.setText(String.valueOf(rowNumber));
                    }

                    @Override
                    public void onCancel() {

                    }
                })).show();
    }

    /**
     * 单元格合并操作
     */

    private void cellSplitMerge() {
        // Acts only in multiple selection mode. A fully merged selection is split; otherwise
        // callarray, whose cells are separated by |, must split into more than one piece for a
        // merge, else an error toast shows.
        if(element.isMunSelect!= 1){
            return;
        }

        if(TubeTableDrawUtil.currentSelectAllMerged(element)){//当前已经单元格已经全选 且 合并 那么进行拆分操作
            // After splitting, the element is re-initialised and redrawn, and the button icon is
            // refreshed to match the new merged state.
            TubeTableDrawUtil.splittable(element);

            addOperateRecord();

            element.init();
            DrawAreaYY.dragView.invalidate();

            updateSplitMergeButtonStatus();
        }else {//单元格合并
            String[] calls = element.callarray.split("\\|");
            if(calls!=null && calls.length > 1){
                mergeTable();
            }else {
                TubeToast.show(activity.getString( R.string.table_merge_error));
            }
        }
    }

    /**
     * 单元格合并
     */
    private void mergeTable(){
        // The last mergeList entry is taken as the block just merged.
        TubeTableDrawUtil.mergetable(element);

        if(element.mergeList.size() > 0){
            TableMergeBean bean = element.mergeList.get(element.mergeList.size()-1);
            int temI = 0;
            // Bean ranges are shifted by one to match the 1-based keys. The first non-empty cell
            // met, scanning the first key part outer and the second inner, is moved to the block's
            // top-left key; each other non-empty cell is cleared, and input modes are dropped for
            // each cell found. With a block of 0..1 by 1..2 and "1,3"=A, "2,2"=B, A ends in "1,2"
            // and B is removed.
            for (int i = bean.getxMin() + 1; i<= bean.getxMax() + 1; i++) {
                for (int j = bean.getyMin() + 1; j <= bean.getyMax() + 1; j++) {
                    if(!TextUtils.isEmpty(element.contentmap.get(i + "," + j))){
                        // The top-left key is scanned first, so a non-empty top-left cell keeps
                        // its own text.
                        if(temI == 0){
                            String temstring = element.contentmap.get(i + "," + j);// 获取之前的数据
                            element.contentmap.remove(i + "," + j);
                            element.textInputMode.remove(i + "," + j);
                            element.contentmap.put(bean.getxMin() + 1 + "," + (bean.getyMin() + 1), temstring);
                            temI = 1;
                        }else {
                            element.contentmap.remove(i + "," + j);
                            element.textInputMode.remove(i + "," + j);
                        }
                    }
                }
            }
        }
        addOperateRecord();
        element.init();
        DrawAreaYY.dragView.invalidate();

        updateSplitMergeButtonStatus();
    }
    /**
     * 设置拆分合并按钮状态
     */
    private void updateSplitMergeButtonStatus() {
        // Enabled only in multiple selection mode, with the split icon when the selection is
        // already fully merged and the merge selector otherwise.
        if (element.isMunSelect == 1) {
            binding.btnCellSplitMerge.setEnabled(true);

            if (TubeTableDrawUtil.currentSelectAllMerged(element)) {
                binding.btnCellSplitMerge.setImageResource(R.mipmap.cell_split_checked);
            } else {
                binding.btnCellSplitMerge.setImageResource(R.drawable.selector_cell_merge);
            }
        } else {
            binding.btnCellSplitMerge.setEnabled(false);
        }
    }

    /**
     * 单元格多选
     */
    private void setCellMultiple() {
        // Enables the merge/split button without changing its icon; callarray is kept, so the
        // current selection carries into multiple mode.
        element.isMunSelect = 1;
        binding.btnCellSplitMerge.setEnabled(true);
        element.init();
        DrawAreaYY.dragView.invalidate();
    }
    /**
     * 单元格单选
     */
    private void setCellSingle(){
        // Leaving multiple mode narrows callarray to one cell or one merged block. Pieces of two
        // characters or fewer, such as the empty piece before a leading |, are skipped.
        element.isMunSelect = 0;

        boolean noEmpty = false;
        String[] callarrayTemp = element.callarray.split("\\|");
        // Without merges, the first real piece, e.g. "(2,3)" from "|(2,3)|(2,4)", becomes the
        // whole selection; if there is none, the selection is cleared.
        if(element.mergeList.size() ==0){ //如果从来之合并过就没有数据，有合并只需要记录合并外的组数
            if(callarrayTemp.length > 0){
                for (int i=0; i<callarrayTemp.length; i++) {
                    if(callarrayTemp[i].length() > 2){
                        noEmpty = true;
                        callarrayTemp[0] = callarrayTemp[i];
                        break;
                    }
                }
            }

            if(noEmpty)element.callarray = callarrayTemp[0];
            else element.callarray = "";

        }else {
            if(element.mergeList.isEmpty()){//没有合并单元格,直接把所有单元格看作一组
                element.callarray = "";
            }else {
                if(callarrayTemp.length > 0){
                    for (int i = 0; i < callarrayTemp.length; i++) {
                        if (callarrayTemp[i].length() > 2) {
                            // Strips the parentheses to get "r,c" and looks it up 0-based. A cell
                            // outside any block becomes the selection as bare "r,c"; a cell inside
                            // a block selects the whole block, e.g. rows 0..1 by column 0 gives
                            // "|(1,1)|(2,1)".
                            String cell = callarrayTemp[i].replace("(", "").replace(")", "");
                            String[] strings = cell.split(",");
                            TableMergeBean bean = findMergeBean(Integer.valueOf(strings[0]) - 1, Integer.valueOf(strings[1]) - 1);
                            if(bean == null){
                                element.callarray = cell;
                            }else {
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int j = bean.getxMin(); j<=bean.getxMax(); j++){
                                    for (int k =bean.getyMin(); k<=bean.getyMax(); k++) {
                                        if(stringBuilder.length() > 0)stringBuilder.append("|");
                                        stringBuilder.append("(").append( (j+1) + "," + (k+1)).append(")");
                                    }
                                }
                                element.callarray = "|" + stringBuilder;
                            }
                            break;
                        }
                    }
                }
            }
        }

        // Single mode never merges, so the button is disabled before the redraw.
        binding.btnCellSplitMerge.setEnabled(false);
        element.init();
        DrawAreaYY.dragView.invalidate();
    }

    /**
     * Returns the first merge block whose inclusive 0-based ranges contain (x, y), or null when no
     * block does.
     */
    private TableMergeBean findMergeBean(int x, int y){
        for (TableMergeBean bean : element.mergeList) {
           if(x>=bean.getxMin() && x<=bean.getxMax() && y >=bean.getyMin() && y<=bean.getyMax()){
               return bean;
           }
        }

        return null;
    }

    /**
     * Shows exactly the tab radio buttons whose ids are listed and hides every other child of the
     * group.
     */
    private void showMenuView(int... viewIds) {
        ViewGroup viewMenuGroup = binding.rgSettingOptions;
        for (int i = 0; i < viewMenuGroup.getChildCount(); i++) {
            View child = viewMenuGroup.getChildAt(i);

            if (ArrayUtils.contains(viewIds, child.getId())) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Rebinding the same entity while the table panel is visible returns early, so its controls
     * and callbacks are not rebuilt. Otherwise the panel resets to the Table and Style tabs with
     * the cell mode choice hidden, until a cell selection arrives through onSelecting.
     */
    @Override
    public void bindElement(final TableTubeElement ele) {
        if (element != null && element.entityId.equals(ele.entityId)) {
            if (activity.getBinding().layoutTableAttribute.getRoot().getVisibility() == View.VISIBLE) {
                return;
            }
        }

        super.bindElement(ele);

        excelOption.bindElement(ele);
        typefaceOption.bindElement(ele);

        showMenuView(R.id.rdbTable, R.id.rdbStyle);
        binding.layoutCellChooseMode.setVisibility(View.GONE);

        // Checking rdbTable, when it was not already checked, fires the tab listener, which shows
        // layoutTable.
        binding.rdbTable.setChecked(true);
        binding.tvRow.setText(String.valueOf(ele.rowcount));
        binding.tvColum.setText(String.valueOf(ele.cellcount));

        //行属性
        final TableTubeElement element = ele;
        // Old controls are dropped and rebuilt from rowHeights and columWidths, which must hold at
        // least rowcount and cellcount entries; the local alias above keeps the callbacks on ele.
        binding.layoutTableRow.removeAllViews();
        binding.layoutTableColum.removeAllViews();

        for (int i = 0; i < ele.rowcount; i++) {
            // Row controls are type 1 with 1-based labels; edits pass label minus one to
            // setRowHeight.
            final LineSetViewYY lineSetView = new LineSetViewYY(activity, 1);
            lineSetView.setIndex(String.valueOf(i+1));
            lineSetView.setCurrentNum(ele.rowHeights.get(i).intValue());
            lineSetView.setOnNumberChangedListener(new LineSetViewYY.OnNumberChangedListener() {
                @Override
                public void crease(float currentNum) {
                    element.setRowHeight(lineSetView.getIndex() - 1, currentNum, new TableTubeElement.RowHColumWChangedListener() {
                        @Override
                        public void columWChanged(Float columW) {
                            addOperateRecord();
                        }

                        @Override
                        public void rowHChanged(Float rowH) {
                            lineSetView.setCurrentNum(rowH.intValue());

                            addOperateRecord();
                        }
                    });
                }
            });

            binding.layoutTableRow.addView(lineSetView);
        }

        //列属性
        for (int i = 0; i < ele.cellcount; i++) {
            // Column controls are type 2 with the same index scheme, editing through
            // setColumWidth.
            final LineSetViewYY lineSetView = new LineSetViewYY(activity, 2);
            lineSetView.setIndex(String.valueOf(i + 1));
            lineSetView.setCurrentNum(ele.columWidths.get(i).intValue());
            lineSetView.setOnNumberChangedListener(new LineSetViewYY.OnNumberChangedListener() {
                @Override
                public void crease(float currentNum) {
                    element.setColumWidth(lineSetView.getIndex() - 1, currentNum, new TableTubeElement.RowHColumWChangedListener() {
                        @Override
                        public void columWChanged(Float columW) {
                            lineSetView.setCurrentNum(columW.intValue());
                            addOperateRecord();
                        }

                        @Override
                        public void rowHChanged(Float rowH) {
                            addOperateRecord();
                        }
                    });
                }
            });

            binding.layoutTableColum.addView(lineSetView);
        }

        // Size changes reported by the element are pushed into the control at the same child
        // index; indexes without a control are skipped.
        ele.setZoomHChangedListener(new TableTubeElement.ZoomHChangedListener() {
            @Override
            public void zoomRowH(int currentIndex, float h) {
                View view = binding.layoutTableRow.getChildAt(currentIndex);
                if (view == null) return;

                ((LineSetViewYY) binding.layoutTableRow.getChildAt(currentIndex)).setCurrentNum((int) h);
            }
        });

        ele.setZoomWChangedListener(new TableTubeElement.ZoomWChangedListener() {
            @Override
            public void zoomColumW(int currentIndex, float w) {
                View view = binding.layoutTableColum.getChildAt(currentIndex);
                if (view == null) return;

                ((LineSetViewYY) binding.layoutTableColum.getChildAt(currentIndex)).setCurrentNum((int) w);
            }
        });

        //line size
        binding.seekbarLineSize.initViewData(activity.getString(R.string.line_thickness), .3F, 3F, ele.strokeWidth, 0.1F, "0.0");

        // Runs on each cell selection and reloads the per-cell controls from the selected position
        // key: input mode, content, Excel details, selection mode, font, styles, alignment and
        // spacing.
        ele.setOnSelecting(new TableTubeElement.OnSelecting() {
            @Override
            public void onSelecting(String callArrays) {
                if (element == null && !element.isselected) return;

                String point = element.getSelectedPosition();

                int curSelectedPointInputMode =  element.getInputMode(point);

                LayoutAttrExcelBinding attrExcelBinding = binding.layoutAttrExcel;
                // 0: 手动输入, 1: Excel 输入
                if (curSelectedPointInputMode == 0) {
                    attrExcelBinding.rdbManualInput.setChecked(true);
                } else {
                    attrExcelBinding.rdbExcelInput.setChecked(true);
                }

                String content = element.getContent(point);
                attrExcelBinding.tvContent.setText(content);//元素内容

                // Excel details are filled only when the data source has a header row and at least
                // one data row, both non-empty; the header row gives the column name, and the
                // total shown excludes it, so 11 lists show "n/10".
                if (curSelectedPointInputMode == 1) {
                    String fileName = TubePrinterLabelEditActivity.getExcelFileName();
                    if (TextUtils.isEmpty(fileName)) {
                        fileName = "";
                    }

                    attrExcelBinding.tvFileName.setText(fileName);

                    List<List<String>> excelDataSource = TubePrinterLabelEditActivity.getExcelDataSource();
                    if (excelDataSource.size() > 1 && excelDataSource.get(0).size() > 0 && excelDataSource.get(1).size() > 0) {
                        int columIndex = element.getExcelColumIndex(point);
                        String dataColumName = excelDataSource.get(0).get(columIndex);
                        attrExcelBinding.tvDataColumName.setText(dataColumName);

                        int dataIndex = element.getRowIndex(point);
                        attrExcelBinding.tvDataIndex.setText(dataIndex + "/" + (excelDataSource.size() - 1));

                        attrExcelBinding.tvPrintStartRange.setText(String.valueOf(((TubeLabel) element.lb).excelPrintRangeStart));
                        attrExcelBinding.tvPrintEndRange.setText(String.valueOf(((TubeLabel) element.lb).excelPrintRangeEnd));

                    }
                }

                // These setChecked calls fire the rdbLineStyle listener when they change the
                // checked button, which runs setCellSingle or setCellMultiple.
                if (element.isMunSelect == 0) {
                    binding.rdbCellSingle.setChecked(true);
                } else {
                    binding.rdbCellMultiple.setChecked(true);
                }

                updateSplitMergeButtonStatus();

                String fontName = element.getFontName(point);
                if (TextUtils.isEmpty(fontName)) {
                    fontName = activity.getString(R.string.default_font);
                }

                binding.layoutAttrTypeface.tvFontName.setText(fontName);
                // familyName is overwritten with the cell's font, or the default font string when
                // the cell has none.
                element.familyName = fontName;

                // Font size is handled as an index into FontSizeManager.PRINT_FONT_SIZE with step
                // 1, not as a size value.
                int fontSizeIndex = element.getFontSizeIndex(point);
                binding.layoutAttrTypeface.seekbarFontSize.initViewData(activity.getString(R.string.text_set1), 0F,
                        FontSizeManager.PRINT_FONT_SIZE.length - 1, fontSizeIndex, 1F, "0.0");

                int isBold = element.getFontBold(point);
                int isItalic = element.getFontItalic(point);
                int isUnderLine = element.getFontUnderLine(point);
                int isDeleteLine = element.getFontDeleteLine(point);

                // Each style flag counts as on when it is greater than zero.
                binding.layoutAttrTypeface.cboxFontBlod.setChecked(isBold > 0);
                binding.layoutAttrTypeface.cboxFontItalic.setChecked(isItalic > 0);
                binding.layoutAttrTypeface.cboxFontUnderLine.setChecked(isUnderLine > 0);
                binding.layoutAttrTypeface.cboxFontStrike.setChecked(isDeleteLine > 0);

                int alignMode = element.getAlignMode(point);
                typefaceOption.setAlignButtonCheckStatus(alignMode);

                float wordSpace = element.getWordSpace(point);
                binding.seekbarWordSpace.initViewData(activity.getString(R.string.word_space), 0f, TubeConstants.WORD_SPACE_MAX, wordSpace, 0.1f, "0.0");

                float lineSpace = element.getLineSpace(point);
                binding.seekbarLineSpace.initViewData(activity.getString(R.string.text_set4), 0f, TubeConstants.LINE_SPACE_MAX, lineSpace, 0.1f, "0.0");

                // Only the first selection after bindElement swaps the Table tab set for the
                // formatting tabs, shows the cell mode choice and opens Format; later selections
                // keep the current tab.
                if (binding.rdbFormat.getVisibility() == View.GONE) {
                    showMenuView(R.id.rdbFormat, R.id.rdbStyle, R.id.rdbTypeface, R.id.rdbSpacing);
                    binding.layoutCellChooseMode.setVisibility(View.VISIBLE);
                    binding.rdbFormat.setChecked(true);
                }
            }
        });
        // Shows this panel; bindElement checks this visibility for its early return on the next
        // call.
        activity.setAttributeLayoutVisibility(R.id.layoutTableAttribute);
    }

    /**
     * Records the operation through the activity, doing nothing when the activity is null.
     */
    protected void addOperateRecord() {
        if (activity != null) activity.addOperateRecord();
    }
}
