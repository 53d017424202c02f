/*
 * Drives the attribute panel for a terminal tube label element, turning each panel control into
 * changes on the bound TerminalTubeElement. Almost every handler follows the same order: change
 * the element, refresh the affected rows of the cell list, call element.init() to rebuild the
 * element, record an undo step through the activity, and redraw the shared DrawAreaYY.dragView.
 * Handlers that change the element's total width also call updateLabelWidthByContent. bindElement
 * copies the element's values into the controls and fills the per-cell list through
 * updateShowAllCellContent. The list holds the element's own cell beans, so editing a row writes
 * straight into the element.
 */
package com.telrovex.app.module.tubeprinter.label.attribute;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.telrovex.app.binding.LayoutAttrTerminalBinding;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.adapter.TerminalCellAdapter;
import com.telrovex.app.module.tubeprinter.bean.TerminalCellBean;
import com.telrovex.app.module.tubeprinter.dialog.InputConfirmDialog;
import com.telrovex.app.module.tubeprinter.label.attribute.option.ExcelOption;
import com.telrovex.app.module.tubeprinter.label.attribute.option.TypefaceOption;
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.label.element.TerminalTubeElement;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;
import com.telrovex.app.view.stv2.HVScrollView;

import java.util.ArrayList;
import java.util.List;

public class TerminalAttribute extends BaseTubeAttribute<TerminalTubeElement> implements View.OnClickListener {

    /**
     * View binding for the panel. It is public, so other classes can reach the panel's views
     * directly.
     */
    public LayoutAttrTerminalBinding binding;

    /**
     * Public, like binding, so the Excel option section can be reached from outside this panel.
     */
    public ExcelOption<TerminalTubeElement> excelOption;
    private TypefaceOption<TerminalTubeElement> typefaceOption;

    /**
     * Backing list handed to the cell adapter. updateShowAllCellContent refills it in place, so
     * this list object must never be replaced.
     */
    private List<TerminalCellBean> itemBeans = new ArrayList<>();
    private TerminalCellAdapter itemAdapter;

    /**
     * Binds the panel to the given view, creates the Excel and typeface sections on their
     * sub-layouts, and then wires all listeners. The element stays unbound until bindElement is
     * called.
     */
    public TerminalAttribute(TubePrinterLabelEditActivity activity, View view) {
        super(activity);
        binding = LayoutAttrTerminalBinding.bind(view);
        excelOption = new ExcelOption<TerminalTubeElement>(activity, binding.layoutAttrExcel.layoutRoot, null);
        typefaceOption = new TypefaceOption<>(activity, binding.layoutAttrTypeface.layoutRoot);
        initView();
        initListener();
    }

    @Override
    protected View getLayoutRoot() {
        return binding.layoutRoot;
    }

    private void initView() {

    }

    /**
     * Turning off change animations lets notifyItemChanged rebind a row in place instead of
     * cross-fading it. The cast assumes the RecyclerView's item animator is a SimpleItemAnimator.
     */
    private void initListener() {
        ((SimpleItemAnimator) binding.layoutAttrExcel.rvTerminalContent.getItemAnimator()).setSupportsChangeAnimations(false);
        itemAdapter = new TerminalCellAdapter(activity, R.layout.item_terminal, itemBeans);
        binding.layoutAttrExcel.rvTerminalContent.setAdapter(itemAdapter);
        binding.layoutAttrExcel.rvTerminalContent.setLayoutManager(new LinearLayoutManager(activity));
        itemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int id = view.getId();
                // The plus button widens one cell by 1, capped at 30. For example, 29 becomes 30,
                // and 30 stays at 30. This upper limit matches the width dialog and the width
                // seekbar.
                if (id == R.id.imgWidthAdd) {
                    int oldWidth = itemAdapter.getData().get(position).getWidth();
                    int newWidth = oldWidth + 1;
                    if (newWidth > 30) {
                        newWidth = 30;
                    }
                    // Only this cell's width changes, so only this row is refreshed. The label
                    // width is then recomputed from the new content.
                    element.setCellWidthByPosition(position, newWidth);
                    itemAdapter.notifyItemChanged(position);
                    element.init();
                    addOperateRecord();
                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.updateLabelWidthByContent();
                } else if (id == R.id.imgWidthSub) {
                    int oldWidth = itemAdapter.getData().get(position).getWidth();
                    int newWidth = oldWidth - 1;
                    if (newWidth < 2) {
                        newWidth = 2;
                    }
                    element.setCellWidthByPosition(position, newWidth);
                    itemAdapter.notifyItemChanged(position);
                    element.init();
                    addOperateRecord();
                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.updateLabelWidthByContent();
                } else if (id == R.id.tvContent) {

                    // The current text is captured when the row is tapped, so the confirm handler
                    // can tell whether anything changed.
                    final String content = itemAdapter.getData().get(position).getContent();
                    InputConfirmDialog dialog = new InputConfirmDialog(activity, R.string.please_input_content, content, 50, InputType.TYPE_CLASS_TEXT, new InputConfirmDialog.OnInputListener() {

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm(String value) {
                            // The handler does nothing when both old and new text are empty, or
                            // when the new text equals the old. Example: old "A", new "A" returns
                            // early; old "A", new "" goes on and clears the cell.
                            if (TextUtils.isEmpty(value) && TextUtils.isEmpty(content)
                                    || !TextUtils.isEmpty(value) && value.equals(content)) {
                                return;
                            }
                            // The row's bean is the same object held in element.terminalCellBeans,
                            // so setting its content here changes the element directly. Only text
                            // changes, so the label width is not recomputed.
                            itemAdapter.getData().get(position).setContent(value);
                            itemAdapter.notifyItemChanged(position);
                            element.init();
                            addOperateRecord();
                            DrawAreaYY.dragView.invalidate();
                        }
                    });
                    dialog.setInputSingleLine(false);
                    BasePopupView popupView = new XPopup.Builder(activity).autoOpenSoftInput(true).asCustom(dialog);
                    popupView.show();
                } else if (id == R.id.tvWidth) {
                    // The width shown in the dialog is captured at tap time and used to detect a
                    // value that was not changed.
                    final int width = itemAdapter.getData().get(position).getWidth();
                    InputConfirmDialog dialog = new InputConfirmDialog(activity, R.string.please_input_terminal_cell_width, width + "", 2, InputType.TYPE_CLASS_NUMBER, new InputConfirmDialog.OnInputListener() {

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm(String value) {
                            if (TextUtils.isEmpty(value)) {
                                TubeToast.show(R.string.terminal_cell_width_not_empty);
                                return;
                            }
                            // parseInt works on the text the number dialog returns. The checks
                            // below then enforce the same range of 2 to 30 that the plus and minus
                            // buttons use.
                            int cellWidth = Integer.parseInt(value);
                            if (cellWidth == width) {
                                return;
                            }
                            if (cellWidth < 2) {
                                // The toast shows the limit by appending the number to the
                                // localized message, for example the message followed by 2.
                                TubeToast.show(activity.getString(R.string.terminal_cell_width_less) + 2);
                                return;
                            }
                            if (cellWidth > 30) {
                                TubeToast.show(activity.getString(R.string.terminal_cell_width_pass) + 30);
                                return;
                            }
                            // Only an in-range width that differs from the captured one reaches
                            // this point. It is applied the same way as the plus and minus
                            // buttons.
                            if (!TextUtils.isEmpty(value) && Integer.parseInt(value) != width) {
                                element.setCellWidthByPosition(position, cellWidth);
                                itemAdapter.notifyItemChanged(position);
                                element.init();
                                addOperateRecord();
                                DrawAreaYY.dragView.invalidate();
                                DrawAreaYY.dragView.updateLabelWidthByContent();
                            }
                        }
                    });
                    BasePopupView popupView = new XPopup.Builder(activity).autoOpenSoftInput(true).asCustom(dialog);
                    popupView.show();
                }
            }
        });

        // The four tab buttons each map to one content panel. An unmatched id leaves viewId at 0,
        // and then showTabView hides all four panels.
        binding.rgSettingOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int viewId = 0;
                switch (checkedId) {
                    case R.id.rdbSetting:
                        viewId = R.id.layoutSetting;
                        break;
                    case R.id.rdbContent:
                        viewId = R.id.layoutContent;
                        break;
                    case R.id.rdbTypeface:
                        viewId = R.id.layoutTypeface;
                        break;
                    case R.id.rdbSpacing:
                        viewId = R.id.layoutSpacing;
                        break;
                }
                showTabView(viewId);
            }
        });

        binding.rgTerminalDirection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Direction is stored as 0 for horizontal and 1 for vertical.
                int rotate = 0;
                switch (checkedId) {
                    case R.id.rdbHorizontal:
                        rotate = 0;
                        break;
                    case R.id.rdbVertical:
                        rotate = 1;
                        break;
                }
                // The change guard stops bindElement's setChecked calls from rebuilding the
                // element or adding an undo step when the value already matches.
                if (element.textDirection != rotate) {
                    element.textDirection = rotate;
                    element.init();
                    addOperateRecord();
                    DrawAreaYY.dragView.invalidate();
                }
            }
        });

        binding.imgTerminalNumberSub.setOnClickListener(this);
        binding.imgTerminalNumberAdd.setOnClickListener(this);
        binding.tvTerminalNumber.setOnClickListener(this);

        // While the user drags, the element is rebuilt and redrawn on every change. An undo step
        // is added only on touch-up, so one whole drag becomes one undo step.
        binding.seekbarTerminalWidth.setOnChangeListener(new SeekbarControl.OnChangeListener() {

            @Override
            public void onChange(float value, boolean isTouchUp) {
                element.setCellWidth((int) value);
                // All rows are refreshed rather than one, because this sets the width through the
                // element-wide setter and not per position.
                itemAdapter.notifyDataSetChanged();
                element.init();
                if (isTouchUp) {
                    addOperateRecord();
                }
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.updateLabelWidthByContent();
            }
        });

        binding.seekbarTerminalHeight.setOnChangeListener(new SeekbarControl.OnChangeListener() {

            @Override
            public void onChange(float value, boolean isTouchUp) {
                // Only the height changes here, so the label width is not recomputed, unlike the
                // width seekbar.
                element.setCellHeight((int) value);
                element.init();
                if (isTouchUp) {
                    addOperateRecord();
                }
                DrawAreaYY.dragView.invalidate();
            }
        });

        binding.rgDivider.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 0 = none, 1 = solid, 2 = dashed
                int newDividerType = 1;
                // An unmatched id falls back to solid, the value 1.
                switch (checkedId) {
                    case R.id.rdbDividerNo:
                        newDividerType = 0;
                        break;
                    case R.id.rdbDividerSolid:
                        newDividerType = 1;
                        break;
                    case R.id.rdbDividerDashed:
                        newDividerType = 2;
                        break;
                }
                // As with direction, the guard skips work when a programmatic setChecked from
                // bindElement repeats the current divider type.
                if (element.dividerType != newDividerType) {
                    element.dividerType = newDividerType;
                    element.init();
                    addOperateRecord();
                    DrawAreaYY.dragView.invalidate();
                }
            }
        });

        binding.switchBorder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch maps to a border type of 1 when on and 0 when off. The element is
                // updated only when that value differs from the current one.
                if (element.borderType != (isChecked ? 1 : 0)) {
                    element.borderType = isChecked ? 1 : 0;
                    element.init();
                    addOperateRecord();
                    DrawAreaYY.dragView.invalidate();
                }
            }
        });

        binding.seekbarWordSpace.setOnChangeListener(new SeekbarControl.OnChangeListener() {

            @Override
            public void onChange(float value, boolean isTouchUp) {
                // The spacing seekbars store their float value directly, from 0 to 5 in steps of
                // 0.1 as set in bindElement. Like the size seekbars, they add an undo step only on
                // touch-up.
                element.textCellSpace = value;
                element.init();
                if (isTouchUp) {
                    addOperateRecord();
                }
                DrawAreaYY.dragView.invalidate();
            }
        });

        binding.seekbarLineSpace.setOnChangeListener(new SeekbarControl.OnChangeListener() {

            @Override
            public void onChange(float value, boolean isTouchUp) {
                element.textRowSpace = value;
                element.init();
                if (isTouchUp) {
                    addOperateRecord();
                }
                DrawAreaYY.dragView.invalidate();
            }
        });

    }

    /**
     * Shows the single panel whose id matches viewId and hides the other three. Any id outside
     * these four hides them all.
     */
    private void showTabView(int viewId) {
        View[] views = new View[]{binding.layoutSetting, binding.layoutContent, binding.layoutTypeface, binding.layoutSpacing};
        for (View view : views) {
            if (view.getId() == viewId) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes undo recording through the activity and does nothing if there is no activity.
     */
    protected void addOperateRecord() {
        if (activity != null) {
            activity.addOperateRecord();
        }
    }

    @Override
    public void bindElement(TerminalTubeElement element) {
        // Rebinding the same element, matched by entityId, while the terminal panel is visible
        // returns early. This keeps the current tab and the control states the user is working
        // with.
        if (this.element != null && this.element.entityId.equals(element.entityId)) {
            if (activity.getBinding().layoutTerminalAttribute.getRoot().getVisibility() == View.VISIBLE) {
                return;
            }
        }
        super.bindElement(element);

        // The sub-sections are bound before the controls below are set.
        excelOption.bindElement(element);
        typefaceOption.bindElement(element);

        // Each bind resets the panel to the settings tab.
        binding.rdbSetting.setChecked(true);

        RadioButton rdb;
        // Any textDirection other than 0 selects vertical. Because of the guard in the direction
        // listener, this setChecked leaves the element unchanged when the element already holds 0
        // or 1.
        rdb = element.textDirection == 0 ? binding.rdbHorizontal : binding.rdbVertical;
        rdb.setChecked(true);

        binding.tvTerminalNumber.setText(String.valueOf(element.getCellCount()));
        // The seekbar ranges are width 2 to 30 and height 2 to 10, both in whole steps. The width
        // range matches the limits used by the per-cell width controls.
        binding.seekbarTerminalWidth.initViewData(activity.getString(R.string.terminal_width), 2, 30, element.getCellWidth(), 1f, "0");
        binding.seekbarTerminalHeight.initViewData(activity.getString(R.string.terminal_height), 2, 10, element.getCellHeight(), 1f, "0");
        // A divider type outside 0 to 2 leaves the divider radio group as it is.
        if (element.dividerType == 0) {
            rdb = binding.rdbDividerNo;
            rdb.setChecked(true);
        } else if (element.dividerType == 1) {
            rdb = binding.rdbDividerSolid;
            rdb.setChecked(true);
        } else if (element.dividerType == 2) {
            rdb = binding.rdbDividerDashed;
            rdb.setChecked(true);
        }
        binding.switchBorder.setChecked(element.borderType == 1);
        updateShowAllCellContent();

        binding.seekbarWordSpace.initViewData(activity.getString(R.string.word_space), 0f, 5f, element.textCellSpace, 0.1f, "0.0");
        binding.seekbarLineSpace.initViewData(activity.getString(R.string.text_set4), 0f, 5f, element.textRowSpace, 0.1f, "0.0");

        // Last of all, the activity shows this panel.
        activity.setAttributeLayoutVisibility(R.id.layoutTerminalAttribute);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the count controls are ignored unless the bound element is selected.
        if (!element.isselected) {
            return;
        }
        if (v.getId() == R.id.imgTerminalNumberSub) {
            // The cell count has a floor of 1. At 1, a toast shows the message with the limit 1
            // appended.
            if (element.getCellCount() > 1) {
                element.setCellCount(element.getCellCount() - 1);
                binding.tvTerminalNumber.setText(String.valueOf(element.getCellCount()));
                // The list is rebuilt before init() so the rows reflect the new count at once.
                updateShowAllCellContent();
                element.init();
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.updateLabelWidthByContent();
            } else {
                TubeToast.show(activity.getString(R.string.terminal_cell_count_less) + 1);
            }
        } else if (v.getId() == R.id.imgTerminalNumberAdd) {
            // The cell count is capped at 80. Each increase also scrolls the draw area toward the
            // element's new right edge.
            if (element.getCellCount() < 80) {
                element.setCellCount(element.getCellCount() + 1);
                binding.tvTerminalNumber.setText(String.valueOf(element.getCellCount()));
                updateShowAllCellContent();
                element.init();
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.updateLabelWidthByContent();
                HVScrollView mScrollView = activity._drawArea.hvScrollView;
                // The scroll is delayed by 150 ms so the widened label has time to update before
                // the target x is read. The target is read inside run(), so it uses left + width
                // as they are at that time.
                mScrollView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mScrollView.smoothScrollTo((int) (element.left + element.width), mScrollView.getScrollY());
                    }
                }, 150);
            } else {
                TubeToast.show(activity.getString(R.string.terminal_cell_count_pass) + 80);
            }
        } else if (v.getId() == R.id.tvTerminalNumber) {
            // The count is captured only to fill in the dialog. The confirm handler compares
            // against the element's count at confirm time.
            final int count = element.getCellCount();
            BasePopupView popupView = new XPopup.Builder(activity).autoOpenSoftInput(true).asCustom(new InputConfirmDialog(activity, R.string.please_input_terminal_cell_count, count + "", 2, InputType.TYPE_CLASS_NUMBER, new InputConfirmDialog.OnInputListener() {

                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm(String value) {
                    if (TextUtils.isEmpty(value)) {
                        TubeToast.show(R.string.terminal_cell_count_not_empty);
                        return;
                    }
                    // After parsing, the same rules as the buttons apply: an unchanged count
                    // returns early, and values below 1 or above 80 show a toast and are rejected.
                    int cellCount = Integer.parseInt(value);
                    if (element.getCellCount() == cellCount) {
                        return;
                    }
                    if (cellCount < 1) {
                        TubeToast.show(activity.getString(R.string.terminal_cell_count_less) + 1);
                        return;
                    }
                    if (cellCount > 80) {
                        TubeToast.show(activity.getString(R.string.terminal_cell_count_pass) + 80);
                        return;
                    }
                    element.setCellCount(cellCount);
                    binding.tvTerminalNumber.setText(String.valueOf(element.getCellCount()));
                    updateShowAllCellContent();
                    element.init();
                    addOperateRecord();
                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.updateLabelWidthByContent();
                }
            }));
            popupView.show();
        }
    }

    /**
     * Shows the first getCellCount() cell beans, or all of them when the element holds no more
     * beans than the count. Example: count 3 with 5 beans shows 3 rows, and count 6 with 4 beans
     * shows 4 rows.
     */
    public void updateShowAllCellContent() {
        // The list is cleared and refilled in place, because the adapter holds this exact list.
        itemBeans.clear();
        if (element.getCellCount() < element.terminalCellBeans.size()) {
            for (int i = 0; i < element.getCellCount(); i++) {
                // The beans are added by reference, not copied, so edits made through the adapter
                // update the element's own beans.
                itemBeans.add(element.terminalCellBeans.get(i));
            }
        } else {
            itemBeans.addAll(element.terminalCellBeans);
        }
        itemAdapter.notifyDataSetChanged();
    }

}
