/*
 * Ties a RectTubeElement's shape settings to the panel's controls in both directions. bindElement
 * copies the element's values into the controls. Each control's listener writes back into the
 * inherited element field only while that element is selected, then calls redraw. redraw
 * re-initialises the element, optionally records the operation on the activity, and invalidates
 * DrawAreaYY.dragView. lineType carries the shape: 0 or 1 is a rectangle, 2 an ellipse, 3 a
 * circle, and any other value counts as a polygon.
 */
package com.telrovex.app.module.tubeprinter.label.attribute;

import android.view.View;
import android.widget.RadioGroup;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.binding.ShapeAttrBinding;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.label.element.RectTubeElement;

/**
 * Attribute panel for shape elements: the shape (rectangle with corner radius, ellipse or circle,
 * polygon with its number of sides) and its style (solid or dashed, line thickness, filled).
 */
public class ShapeAttribute extends BaseTubeAttribute<RectTubeElement> implements View.OnClickListener {
    private ShapeAttrBinding binding;

    public ShapeAttribute(TubePrinterLabelEditActivity activity, View rootView) {
        super(activity);
        binding = ShapeAttrBinding.bind(rootView);
        initListener();
    }

    private void initListener() {
        binding.imgRdbRect.setOnClickListener(this);
        binding.imgRdbRound.setOnClickListener(this);
        binding.imgRdbTriangle.setOnClickListener(this);
        // Shows only the layout of the checked tab; checking Format hides Style, and checking
        // Style hides Format.
        binding.rgSettingOptions.setOnCheckedChangeListener((group, checkedId) -> {
            binding.layoutFormat.setVisibility(checkedId == R.id.rdbFormat ? View.VISIBLE : View.GONE);
            binding.layoutStyle.setVisibility(checkedId == R.id.rdbStyle ? View.VISIBLE : View.GONE);
        });
        binding.rgRoundStyle.setOnCheckedChangeListener((group, checkedId) -> {
            // Acts only for a selected ellipse or circle. The inequality check below keeps
            // showShape's own setChecked from recording an operation, because lineType already
            // matches by then.
            if (element == null || !element.isselected || (element.lineType != 2 && element.lineType != 3)) {
                return;
            }
            int lineType = checkedId == R.id.rdbPerfectCircle ? 3 : 2;
            if (element.lineType != lineType) {
                element.lineType = lineType;
                changed();
            }
        });
        binding.rdbLineStyle.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            if (element == null || !element.isselected) {
                return;
            }
            // Any checked id other than the solid button means dashed, stored as 1.
            int lineStyle = checkedId == R.id.rdbLineSolid ? 0 : 1;
            if (element.lineStyle != lineStyle) {
                element.lineStyle = lineStyle;
                changed();
            }
        });
        binding.switchInnerPadding.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Returns when the switch already matches fillRect, so bindElement's setChecked does
            // not record a change.
            if (element == null || !element.isselected || (element.fillRect == 1) == isChecked) {
                return;
            }
            element.fillRect = isChecked ? 1 : 0;
            changed();
        });
        binding.seekbarLineSize.setOnChangeListener((value, changeProgress) -> {
            if (!element.isselected) {
                return;
            }
            // changeProgress becomes redraw's record flag: the element is redrawn on every report,
            // but an operation is recorded only when that flag is true.
            element.lineStrokeWidth = value;
            redraw(changeProgress);
        });
        binding.seekbarRadius.setOnChangeListener((value, changeProgress) -> {
            if (!element.isselected) {
                return;
            }
            element.rectRound = value;
            redraw(changeProgress);
        });
        binding.seekbarSides.setOnChangeListener((value, changeProgress) -> {
            if (!element.isselected) {
                return;
            }
            // The float value is truncated, so 5.9 gives 5 sides.
            element.numberEdges = (int) value;
            redraw(changeProgress);
        });
    }

    @Override
    public void onClick(View v) {
        if (element == null || !element.isselected) {
            return;
        }
        int id = v.getId();
        if (id == R.id.imgRdbRect) {
            element.lineType = 1;
        } else if (id == R.id.imgRdbRound) {
            element.lineType = binding.rdbPerfectCircle.isChecked() ? 3 : 2;
        } else if (id == R.id.imgRdbTriangle) {
            element.lineType = 4;
        }
        // changed runs before showShape so that, when showShape checks a round button, the
        // round-style listener finds lineType already set and records nothing more.
        changed();
        showShape();
    }

    private void changed() {
        redraw(true);
    }

    private void redraw(boolean record) {
        // The element is re-initialised before the view is invalidated, so the redraw sees the new
        // values.
        element.init();
        if (record) {
            activity.addOperateRecord();
        }
        DrawAreaYY.dragView.invalidate();
    }

    /** Marks the chosen shape and shows the options that belong to it. */
    private void showShape() {
        int lineType = element.lineType;
        // Rectangle covers lineType 0 and 1 and round covers 2 and 3. Every other value selects
        // the polygon button and shows the side-count bar.
        boolean rect = lineType == 0 || lineType == 1;
        boolean round = lineType == 2 || lineType == 3;
        binding.imgRdbRect.setSelected(rect);
        binding.imgRdbRound.setSelected(round);
        binding.imgRdbTriangle.setSelected(!rect && !round);
        binding.seekbarRadius.setVisibility(rect ? View.VISIBLE : View.GONE);
        binding.layoutCircle.setVisibility(round ? View.VISIBLE : View.GONE);
        binding.seekbarSides.setVisibility(!rect && !round ? View.VISIBLE : View.GONE);
        if (round) {
            (lineType == 3 ? binding.rdbPerfectCircle : binding.rdbElliptic).setChecked(true);
        }
    }

    @Override
    public void bindElement(RectTubeElement element) {
        super.bindElement(element);
        binding.seekbarLineSize.initViewData(activity.getString(R.string.line_thickness),
                RectTubeElement.LINE_SIZE_MIN, RectTubeElement.LINE_SIZE_MAX, element.lineStrokeWidth, 0.1f, "0.0");
        // Corner radius runs from 0 to 20; line thickness and side count take their ranges from
        // RectTubeElement constants.
        binding.seekbarRadius.initViewData(activity.getString(R.string.shape_corner_radius), 0f, 20f, element.rectRound, 1f, "0");
        binding.seekbarSides.initViewData(activity.getString(R.string.number_edges2),
                RectTubeElement.POLYGON_SIDE_MIN, RectTubeElement.POLYGON_SIDE_MAX, element.numberEdges, 1f, "0");
        (element.lineStyle == 0 ? binding.rdbLineSolid : binding.rdbLineDash).setChecked(true);
        binding.switchInnerPadding.setChecked(element.fillRect == 1);
        // The Format tab is checked only when no tab is checked yet, so binding another shape
        // keeps the tab last chosen.
        if (binding.rgSettingOptions.getCheckedRadioButtonId() == View.NO_ID) {
            binding.rdbFormat.setChecked(true);
        }
        showShape();
        activity.setAttributeLayoutVisibility(R.id.layoutShapeAttribute);
    }

    @Override
    protected View getLayoutRoot() {
        return binding.layoutRoot;
    }
}
