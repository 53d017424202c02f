/*
 * Connects the text attribute panel of the tube label editor to one TextTubeElement. bindElement
 * copies the element's direction, reverse-white flag and spacing values into the widgets. The
 * listeners write user changes back into the bound element, rebuild it with init() and redraw the
 * shared DrawAreaYY.dragView. A radio group picks which of four sub-panels is visible.
 * Layout-changing edits are passed to the activity through addOperateRecord, and font size changes
 * reported by the element refresh the typeface option.
 */
package com.telrovex.app.module.tubeprinter.label.attribute;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.binding.LayoutAttrTextBinding;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.label.attribute.option.ExcelOption;
import com.telrovex.app.module.tubeprinter.label.attribute.option.TypefaceOption;
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.label.element.TextTubeElement;
import com.telrovex.app.module.tubeprinter.listener.FontSizeChange;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;
import com.telrovex.app.view.stv.core.Element;

import h.k.c.log.Logger2;

public class TextAttribute extends BaseTubeAttribute<TextTubeElement> implements View.OnClickListener, FontSizeChange {

    public LayoutAttrTextBinding binding;

    public ExcelOption<TextTubeElement> excelOption;
    private TypefaceOption<TextTubeElement> typefaceOption;

    public TextAttribute(TubePrinterLabelEditActivity context, View rootView) {
        super(context);
        binding = LayoutAttrTextBinding.bind(rootView);
        excelOption = new ExcelOption<>(context, binding.layoutAttrExcel.layoutRoot, null);
        typefaceOption = new TypefaceOption<>(context, binding.layoutAttrTypeface.layoutRoot);
        initView();
        initListener();
    }

    private void initListener() {
        //设置项
        binding.rgSettingOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // viewId starts at 0, so an unlisted checked id (or -1 when the group is cleared)
                // matches no panel, and showTabView hides all four.
                int viewId = 0;
                switch (checkedId) {
                    case R.id.rdbEdit:
                        viewId = R.id.layoutContent;
                        break;
                    case R.id.rdbStyle:
                        viewId = R.id.layoutStyle;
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

        //方向
        binding.rgDivider.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 0 = normal, 1 = horizontal, 2 = vertical
                int direction = 1;
                switch (checkedId) {
                    case R.id.rdbDirectionNormal:
                        direction = 0;
                        break;
                    case R.id.rdbDirectionVertical:
                        direction = 2;
                        break;
                    case R.id.rdbDirectionHorizontal:
                        direction = 1;
                        break;
                }

                Logger2.info("element :" + element);
                // The body runs only on a real change. When bindElement checks the button that
                // matches the element's current direction, this listener fires with an equal
                // value, and nothing is rebuilt or recorded.
                if (element.textDirection != direction) {
                    element.textDirection = direction;
                    // Height is reset before width and before init() rebuilds the element, so the
                    // new direction is measured from reset sizes. The label width is then refitted
                    // to the content before the redraw.
                    element.resetHeight();
                    element.tryResetWidth(false);
                    element.init();
                    addOperateRecord();
                    DrawAreaYY.dragView.updateLabelWidthByContent();
                    DrawAreaYY.dragView.invalidate();
                }
            }
        });


        //反白
        binding.switchHighlight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // bindElement calls setChecked with the element's own value, and this early return
                // keeps that call from producing an operate record.
                if (element.isAntiWhite == isChecked) return;

                element.isAntiWhite = isChecked;
                element.init();
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();

            }
        });

        //字间距
        binding.seekbarWordSpace.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean isOperator) {
                element.changeWordSpace(value);
                element.init();
                // Only changes flagged isOperator are recorded. Other changes still update the
                // element and redraw.
                if (isOperator) {
                    addOperateRecord();
                }
                DrawAreaYY.dragView.invalidate();
                // Word spacing changes the content width, so the label width is refitted. Line
                // spacing below only resets the element height.
                DrawAreaYY.dragView.updateLabelWidthByContent();
            }
        });

        //行间距
        binding.seekbarLineSpace.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean isOperator) {
                element.textRowSpace = value;
                element.resetHeight();
                element.init();

                if (isOperator) {
                    addOperateRecord();
                }
                DrawAreaYY.dragView.invalidate();
            }
        });
    }

    private void initView() {

    }

    /**
     * Shows the panel whose id equals viewId and sets every other panel to GONE, so at most one of
     * the four is visible.
     */
    private void showTabView(int viewId) {
        View[] views = new View[]{
                binding.layoutContent,
                binding.layoutStyle,
                binding.layoutTypeface,
                binding.layoutSpacing
        };

        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            if (view.getId() == viewId) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when no activity is attached.
     */
    protected void addOperateRecord() {
        if (activity != null) {
            activity.addOperateRecord();
        }
    }

    @Override
    public void bindElement(TextTubeElement element) {
        // Rebinding is skipped when the element has the same entityId as the one already bound and
        // the activity's text attribute layout is visible.
        if (this.element != null
                && this.element.entityId.equals(element.entityId)
                && activity.getBinding().layoutTextAttribute.getRoot().getVisibility() == View.VISIBLE) {
            return;
        }
        super.bindElement(element);
        // Registers this panel as the element's FontSizeChange listener, so onChanged reaches it.
        element.setFontSizeChange(this);

        excelOption.bindElement(element);
        typefaceOption.bindElement(element);

        // If rdbEdit was not already checked, checking it fires the group listener, which opens
        // the content panel.
        binding.rdbEdit.setChecked(true);

        // A textDirection outside 0 to 2 leaves the direction radio group unchanged.
        switch (element.textDirection) {
            case 0:
                binding.rdbDirectionNormal.setChecked(true);
                break;
            case 1:
                binding.rdbDirectionHorizontal.setChecked(true);
                break;
            case 2:
                binding.rdbDirectionVertical.setChecked(true);
                break;
        }

        binding.switchHighlight.setChecked(element.isAntiWhite);
        // Both seekbars cover 0 to 5 in steps of 0.1 and display values with the pattern "0.0".
        binding.seekbarWordSpace.initViewData(activity.getString(R.string.word_space), 0, 5, element.textCellSpace, 0.1f, "0.0");
        binding.seekbarLineSpace.initViewData(activity.getString(R.string.text_set4), 0, 5, element.textRowSpace, 0.1f, "0.0");

        activity.setAttributeLayoutVisibility(R.id.layoutTextAttribute);

    }

    @Override
    protected View getLayoutRoot() {
        return binding.layoutRoot;
    }


    @Override
    public void onChanged(Element element) {
        // Reference comparison: only font size changes from the currently bound element update the
        // typeface option.
        if (element == this.element) {
            typefaceOption.updateFontSize();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored unless the bound element is selected.
        if (!element.isselected) {
            return;
        }
        switch (view.getId()) {

        }
    }
}
