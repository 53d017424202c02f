/*
 * Edit panel for a selected line element, with a solid or dashed style, a thickness control, and a
 * dash-spacing control shown only for dashed lines. Changes apply only when the element is
 * selected. Each change re-initialises the element, records an operation through the activity, and
 * redraws the shared drag view.
 */
package com.telrovex.app.module.tubeprinter.label.attribute;

import android.view.View;
import android.widget.RadioGroup;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.binding.LayoutAttrLineBinding;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.label.element.LineTubeElement;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;

public class LineAttribute extends BaseTubeAttribute<LineTubeElement> implements View.OnClickListener {
    private LayoutAttrLineBinding binding;

    public LineAttribute(TubePrinterLabelEditActivity activity, View rootView) {
        super(activity);
        binding = LayoutAttrLineBinding.bind(rootView);
        initViews();
        initListener();
    }

    private void initListener() {

        binding.rdbLineStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rdbLineSolid:
                        // 0 = solid line
                        if (element.lineType == 0) {
                            return;
                        }
                        if (!element.isselected) {
                            return;
                        }
                        element.lineType = 0;
                        binding.seekbarLineDash.setVisibility(View.GONE);
                        break;
                    case R.id.rdbLineDash:
                        // 1 = dashed line
                        if (element.lineType == 1) {
                            return;
                        }
                        if (!element.isselected) {
                            return;
                        }
                        element.lineType = 1;
                        binding.seekbarLineDash.setVisibility(View.VISIBLE);
                        break;
                    default:
                        return;
                }
                // Shared by both style cases; unknown ids return earlier and skip it.
                element.init();

                addOperateRecord();
                DrawAreaYY.dragView.invalidate();
            }
        });

        binding.seekbarLineSize.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float progressPer, boolean changeProgress) {
                if (!element.isselected) {
                    return;
                }
                element.setLineSize(progressPer);
                element.init();
                // Every change redraws, but an operation is recorded only when the control reports
                // changeProgress.
                if (changeProgress) {
                    addOperateRecord();
                }
                DrawAreaYY.dragView.invalidate();
            }
        });

        binding.seekbarLineDash.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float progressPer, boolean changeProgress) {
                if (!element.isselected) {
                    return;
                }
                // The cast truncates, so 12.7 becomes a spacing of 12.
                element.lineSpace = (int) (progressPer);
                element.init();
                if (changeProgress) {
                    addOperateRecord();
                }
                DrawAreaYY.dragView.invalidate();
            }
        });
    }

    private void initViews() {

    }

    protected void addOperateRecord() {
        if (activity != null) {
            activity.addOperateRecord();
        }
    }

    @Override
    public void bindElement(LineTubeElement element) {
        super.bindElement(element);
        ((element.lineType == 0 ? binding.rdbLineSolid : binding.rdbLineDash))
                .setChecked(true);
        binding.seekbarLineDash.setVisibility(element.lineType == 1 ? View.VISIBLE : View.GONE);
        // Thickness is set up from 0.3 to 3 in 0.1 steps shown with one decimal. Spacing is set up
        // from 1 to 30 in whole steps.
        binding.seekbarLineSize.initViewData(activity.getString(R.string.line_thickness), 0.3f, 3f, element.getLineSize(), 0.1f, "0.0");
        binding.seekbarLineDash.initViewData(activity.getString(R.string.Line_space2), 1f, 30f, element.lineSpace, 1f, "0");

        activity.setAttributeLayoutVisibility(R.id.layoutLineAttribute);
    }

    @Override
    protected View getLayoutRoot() {
        return binding.layoutRoot;
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so clicks currently do nothing.
        switch (v.getId()) {
        }
    }

}
