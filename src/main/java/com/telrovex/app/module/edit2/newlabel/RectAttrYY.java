/*
 * Drives the attribute panel for a rectangle-family element in the label editor. bindElement
 * copies the element's corner radius, stroke width, edge count, fill flag, line style and shape
 * type into the panel widgets, and the listeners write user edits back into the same
 * RectFamilyElement. Most edits follow one order: set the field, call init() on the element,
 * invalidate and refresh DrawAreaYY.dragView, then addOperateRecord(). After each shape change,
 * changeRectElementYYShape marks the chosen icon and changeFinalUI shows only the controls that
 * fit that lineType. Every handler reads the shared _element and does nothing unless that element
 * is selected.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv2.core2.RectFamilyElement;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 矩形元素属性
 * <p>
 * 设置:固定大小 0.3 - 3
 */

public class RectAttrYY extends BaseAttrYY implements View.OnClickListener {
    /**
     * Container of the attribute rows; updateListener clears its click listener each time an
     * element is bound.
     */
    LinearLayout ll_attrs;
    private Button ivLineSolid;
    private Button ivLineDashed;
    private ImageView ivShapeRect, ivShapeRound, ivShapeSquare;
    private LinearLayout seekbarLineSize, seekbarNumberEdges;
    /**
     * Shows the corner radius as rectRound divided by 8; resetRadius multiplies the seekbar value
     * back by 8.
     */
    private SeekbarControl seekbarRadius;
    /**
     * The jian/jia buttons step the stroke width by 0.1 or the edge count by 1; ivRoundCircular
     * and ivRoundEllipse pick the round variant.
     */
    private ImageView ivRoundCircular, ivRoundEllipse, jianLine, jiaLine, jianEdgeNumber, jiaEdgeNumber;
    private ScrollView rectScrollView;
    private LinearLayout llRoundStyle;
    private RadioGroup rgLineStyle;
    private Switch fillrectSwitch;
    /**
     * lineThickness shows the stroke width and, when tapped, opens a dialog for typing it;
     * EdgeNumber shows numberEdges.
     */
    private TextView lineThickness, EdgeNumber;

    /**
     * initViews reads contentView, so it is called after the base constructor; every widget field
     * stays null until then.
     */
    public RectAttrYY(NewActivityYY context) {
        super(context, R.id.rectanger_layout_yy, false);
        initViews();
    }

    /**
     * Refreshes the element and shows only the controls for its lineType: 0 and 1 show the radius
     * seekbar, 2 and 3 show the circular/ellipse picker, 4 shows the edge-count row, and any other
     * value hides all three. Case 4 returns early because the last line hides the edge-count row
     * for every other case.
     */
    private void changeFinalUI(RectFamilyElement rectFamilyElement) {
        // 刷新画面
        rectFamilyElement.init();
        DrawAreaYY.dragView.invalidate();
        switch (rectFamilyElement.lineType) {
            case 0:
            case 1:
                seekbarRadius.setVisibility(View.VISIBLE);
                llRoundStyle.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                seekbarRadius.setVisibility(View.GONE);
                llRoundStyle.setVisibility(View.VISIBLE);
                break;
            case 4:
                seekbarRadius.setVisibility(View.GONE);
                llRoundStyle.setVisibility(View.GONE);
                seekbarNumberEdges.setVisibility(View.VISIBLE);
                return;
            default:
                seekbarRadius.setVisibility(View.GONE);
                llRoundStyle.setVisibility(View.GONE);
        }
        seekbarNumberEdges.setVisibility(View.GONE);
    }

    /**
     * Marks the selected shape icon for the lineType: 0 or 1 is the rectangle, 2 is round with
     * ellipse, 3 is round with circle, 4 is the bt3 icon. For 0, 1 and 4 the circular/ellipse
     * icons keep their previous state, and an unknown lineType changes nothing.
     */
    private void changeRectElementYYShape(RectFamilyElement rectFamilyElement) {
        switch (rectFamilyElement.lineType) {
            case 0:
            case 1:
                ivShapeRect.setSelected(true);
                ivShapeRound.setSelected(false);
                ivShapeSquare.setSelected(false);
                break;
            case 2:
                ivShapeRect.setSelected(false);
                ivShapeRound.setSelected(true);
                ivShapeSquare.setSelected(false);
                ivRoundCircular.setSelected(false);
                ivRoundEllipse.setSelected(true);
                break;
            case 3:
                ivShapeRect.setSelected(false);
                ivShapeRound.setSelected(true);
                ivShapeSquare.setSelected(false);
                ivRoundCircular.setSelected(true);
                ivRoundEllipse.setSelected(false);
                break;
            case 4:
                ivShapeRect.setSelected(false);
                ivShapeRound.setSelected(false);
                ivShapeSquare.setSelected(true);
                break;
            default:
        }
    }

    /**
     * Looks up every widget in contentView and attaches listeners; the shape, round-style, step
     * and thickness views all route to onClick in this class. The width and height labels are
     * stored on the activity as widthRecy and heightRecy.
     */
    private void initViews() {
        seekbarRadius = (SeekbarControl) contentView.findViewById(R.id.seekbar_radius);
        seekbarLineSize = (LinearLayout) contentView.findViewById(R.id.seekbar_line_size);
        lineThickness = (TextView) contentView.findViewById(R.id.text_j);
        EdgeNumber = (TextView) contentView.findViewById(R.id.tv_number_edges);
        seekbarNumberEdges = (LinearLayout) contentView.findViewById(R.id.ll_number_edges);
        rectScrollView = contentView.findViewById(R.id.rectScrollView);
        seekbarRadius.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        // Seekbar moves feed resetRadius; fromUser decides whether the move is added to the
        // operation record.
        seekbarRadius.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean fromUser) {
                resetRadius(value, fromUser);
            }
        });
        ll_attrs = (LinearLayout) contentView.findViewById(R.id.ll_attrs);
        _context.widthRecy = (TextView) contentView.findViewById(R.id.text_w_recy);
        _context.heightRecy = (TextView) contentView.findViewById(R.id.text_h_recy);
        fillrectSwitch = (Switch) contentView.findViewById(R.id.rg_fillrect);
        fillrectSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (_element == null) return;
                if (!_element.isselected) return;
                RectFamilyElement rectFamilyElement = (RectFamilyElement) _element;
                // Returns when the switch already matches fillRect, so the setChecked call in
                // bindElement, which only mirrors the element, neither changes it nor adds an
                // operation record.
                if ((rectFamilyElement.fillRect == 1 && isChecked)
                        || (rectFamilyElement.fillRect == 0 && !isChecked)) return;
                rectFamilyElement.fillRect = (isChecked) ? 1 : 0;
                addOperateRecord();
                // 刷新画面
                rectFamilyElement.init();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();

            }
        });


        rgLineStyle = (RadioGroup) contentView.findViewById(R.id.rg_line_style);
        rgLineStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (_element == null) return;
                if (!_element.isselected) return;
                RectFamilyElement rectFamilyElement = (RectFamilyElement) _element;

                // Any checked id other than the solid button is stored as lineStyle 1, the dashed
                // style.
                rectFamilyElement.lineStyle = checkedId == R.id.solid ? 0 : 1;
                // 刷新画面
                rectFamilyElement.init();
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
            }
        });


        ivShapeRect = (ImageView) contentView.findViewById(R.id.bt1);
        ivShapeRound = (ImageView) contentView.findViewById(R.id.bt4);
        ivShapeSquare = (ImageView) contentView.findViewById(R.id.bt3);
        ivShapeRect.setOnClickListener(this);
        ivShapeRound.setOnClickListener(this);
        ivShapeSquare.setOnClickListener(this);
        lineThickness.setOnClickListener(this);
        llRoundStyle = (LinearLayout) contentView.findViewById(R.id.ll_round_style);
        ivLineSolid = (Button) contentView.findViewById(R.id.solid);
        ivLineDashed = (Button) contentView.findViewById(R.id.dashed);
        ivRoundCircular = (ImageView) contentView.findViewById(R.id.circular);
        ivRoundEllipse = (ImageView) contentView.findViewById(R.id.ellipse);
        jianLine = (ImageView) contentView.findViewById(R.id.jian_line);
        jiaLine = (ImageView) contentView.findViewById(R.id.jia_line);
        jianEdgeNumber = (ImageView) contentView.findViewById(R.id.jian_number_edges);
        jiaEdgeNumber = (ImageView) contentView.findViewById(R.id.jia_number_edges);
        ivRoundCircular.setOnClickListener(this);
        ivRoundEllipse.setOnClickListener(this);
        jianLine.setOnClickListener(this);
        jiaLine.setOnClickListener(this);
        jianEdgeNumber.setOnClickListener(this);
        jiaEdgeNumber.setOnClickListener(this);
    }

    private void resetLineSize(float size, boolean isFromSeekbar) {
        if (!_element.isselected) return;
        RectFamilyElement rectFamilyElement = (RectFamilyElement) _element;
        rectFamilyElement.lineStrokeWidth = size;
        // 刷新画面
        rectFamilyElement.init();
        if (isFromSeekbar) addOperateRecord();
        DrawAreaYY.dragView.invalidate();
        DrawAreaYY.dragView.refreshImage();
    }

    /**
     * Converts the seekbar value to rectRound by multiplying by 8, the inverse of the division in
     * bindElement; for example, value 2.5 gives rectRound 20. Changes that do not come from the
     * user still redraw but add no record.
     */
    private void resetRadius(float radius, boolean isFromSeekbar) {
        if (!_element.isselected) return;
        RectFamilyElement rectFamilyElement = (RectFamilyElement) _element;
        rectFamilyElement.rectRound = radius * 8;
        // 刷新画面
        rectFamilyElement.init();
        if (isFromSeekbar) addOperateRecord();
        DrawAreaYY.dragView.invalidate();
        DrawAreaYY.dragView.refreshImage();
    }

    @Override
    public void bindElement(Element e) {
        if (_element == null || !_element.entityId.equals(e.entityId)) {
            super.bindElement(e);
            _context.setVisibility(7);
        }
        _element = e;
        RectFamilyElement rectFamilyElement = (RectFamilyElement) _element;
        // Clamps the corner radius to half the shorter side in unscaled units; for example, width
        // 80, height 40 and scale 2 give a limit of 10, so a rectRound of 12 becomes 10.
        if (rectFamilyElement.rectRound >= (Math.min(e.width, e.height) / e.scale / 2)) {
            rectFamilyElement.rectRound = Math.min(e.width, e.height) / e.scale / 2;
        }
        // The seekbar runs from 0 to that same limit divided by 8, in steps of 0.1 shown as "0.0";
        // with limit 10 the maximum is 1.25, and rectRound 10 appears as 1.25.
        seekbarRadius.initViewData(_context.getString(R.string.rectangle_set2), 0, Math.min(e.width, e.height) / e.scale / 8 / 2, rectFamilyElement.rectRound / 8, (float) 0.1, "0.0");
        lineThickness.setText(String.valueOf(rectFamilyElement.lineStrokeWidth));
        EdgeNumber.setText(String.valueOf(rectFamilyElement.numberEdges));
        // Works with the guard in the fill switch listener, so this only mirrors fillRect into the
        // switch.
        fillrectSwitch.setChecked(rectFamilyElement.fillRect == 1);
        changeRectElementYYShape(rectFamilyElement);
        changeFinalUI(rectFamilyElement);
        // lineStyle 0 checks the solid button; any other value checks dashed.
        rgLineStyle.check(rectFamilyElement.lineStyle == 0 ? R.id.solid : R.id.dashed);
        _context.setVisibility(7);
        _element.isLastSelected = true;
        // An element still at the origin is moved to 10,10 before the listeners are refreshed.
        if (e.left == 0 && e.top == 0) {
            e.left = 10;
            e.top = 10;
        }
        updateListener();
    }

    public ScrollView getRectScrollView() {
        return rectScrollView;
    }

    @Override
    public void onClick(View v) {
        if (!_element.isselected) return;
        switch (v.getId()) {
            case R.id.bt1: {
                RectFamilyElement rectFamilyElement = (RectFamilyElement) _element;
                // The rectangle button uses lineType 1 and resets the corner radius to 0, so
                // switching back from another shape starts with square corners.
                rectFamilyElement.lineType = 1;
                rectFamilyElement.rectRound = 0;
                changeRectElementYYShape(rectFamilyElement);
                changeFinalUI(rectFamilyElement);
                addOperateRecord();
                break;
            }
            case R.id.bt4: {
            }
            case R.id.circular: {
                RectFamilyElement rectFamilyElement = ((RectFamilyElement) _element);
                rectFamilyElement.lineType = 3;
                changeRectElementYYShape(rectFamilyElement);
                changeFinalUI(rectFamilyElement);
                addOperateRecord();
                break;
            }
            case R.id.ellipse: {
                RectFamilyElement rectFamilyElement = ((RectFamilyElement) _element);
                rectFamilyElement.lineType = 2;
                changeRectElementYYShape(rectFamilyElement);
                changeFinalUI(rectFamilyElement);
                addOperateRecord();
                break;
            }
            case R.id.bt3: {
                RectFamilyElement rectFamilyElement = (RectFamilyElement) _element;
                rectFamilyElement.lineType = 4;
                changeRectElementYYShape(rectFamilyElement);
                changeFinalUI(rectFamilyElement);
                addOperateRecord();
                break;
            }
            case R.id.jian_line: {
                if (!_element.isselected) return;
                RectFamilyElement rectFamilyElement = (RectFamilyElement) _element;
                // The label shows the candidate width before the bound check. A candidate at or
                // below 0.3 is not stored; from 0.4, the step to 0.3 leaves lineStrokeWidth at
                // 0.4, and nothing is redrawn or recorded.
                float temNum = BigDecimalUtils.sub(rectFamilyElement.lineStrokeWidth, (float) 0.1);
                lineThickness.setText(String.valueOf(temNum));
                if (temNum <= 0.3f) {
                    return;
                }
                rectFamilyElement.lineStrokeWidth = temNum;
                rectFamilyElement.init();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
                addOperateRecord();
                break;
            }
            case R.id.jia_line: {
                if (!_element.isselected) return;
                RectFamilyElement rectFamilyElement = (RectFamilyElement) _element;
                // A candidate at or above 3 is likewise shown but not stored; from 2.9, the width
                // stays 2.9.
                float temNum = BigDecimalUtils.add(rectFamilyElement.lineStrokeWidth, (float) 0.1);
                lineThickness.setText(String.valueOf(temNum));
                if (temNum >= 3) {
                    return;
                }
                rectFamilyElement.lineStrokeWidth = temNum;
                rectFamilyElement.init();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
                addOperateRecord();
                break;
            }
            case R.id.jian_number_edges: {
                if (_element == null) return;
                if (!_element.isselected) return;
                RectFamilyElement rectFamilyElement = (RectFamilyElement) _element;
                // The edge count never goes below 3: above 3 it is decremented, otherwise it is
                // set to 3, which also lifts any smaller value. The element is redrawn and
                // recorded even when the count was already 3.
                if (rectFamilyElement.numberEdges > 3) {
                    --rectFamilyElement.numberEdges;
                    EdgeNumber.setText(String.valueOf(rectFamilyElement.numberEdges));
                } else {
                    rectFamilyElement.numberEdges = 3;
                    EdgeNumber.setText(String.valueOf(rectFamilyElement.numberEdges));
                }
                rectFamilyElement.init();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
                addOperateRecord();
                break;
            }
            case R.id.jia_number_edges: {
                if (_element == null) return;
                if (!_element.isselected) return;
                RectFamilyElement rectFamilyElement = (RectFamilyElement) _element;
                // Increments, then caps at 10; from 10 it stays 10 but is still redrawn and
                // recorded.
                ++rectFamilyElement.numberEdges;
                if (rectFamilyElement.numberEdges > 10)
                    rectFamilyElement.numberEdges = 10;
                EdgeNumber.setText(String.valueOf(rectFamilyElement.numberEdges));
                rectFamilyElement.init();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
                addOperateRecord();
                break;
            }
            case R.id.text_j: {
                if (_element == null) return;
                RectFamilyElement rectFamilyElement = (RectFamilyElement) _element;
                // The dialog opens with the current label text and accepts decimal numbers; the
                // value is applied in the callback, after this click has returned.
                new InputDialog(_context, _context.getResources().getString(R.string.line_thickness),
                        "", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                        lineThickness.getText().toString(), 3, new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String value) {
                        // Empty text and a lone "." are ignored, leaving the width unchanged.
                        if (TextUtils.isEmpty(value) || ".".equals(value))
                            return;
                        float size = Float.parseFloat(value);
                        float minSize = 0.3f;
                        float maxSize = Float.parseFloat(3 + "");
                        // Input outside 0.3 to 3 is clamped with a toast naming the bound; for
                        // example, 5 becomes 3.0 and 0.1 becomes 0.3.
                        if (size > maxSize) {
                            TubeToast.show(_context.getString(R.string.not_exceed_maximum) + maxSize);
                            size = maxSize;
                        }

                        if (size < minSize) {
                            TubeToast.show(_context.getString(R.string.not_minimum_value) + minSize);
                            size = minSize;
                        }
                        // The label is cut to one decimal, but the full parsed value is stored;
                        // input 1.27 shows "1.2" while lineStrokeWidth holds 1.27.
                        DecimalFormat df = new DecimalFormat("0.0");
                        df.setRoundingMode(RoundingMode.DOWN);
                        lineThickness.setText(df.format(size));
                        rectFamilyElement.lineStrokeWidth = size;
                        rectFamilyElement.init();
                        DrawAreaYY.dragView.invalidate();
                        DrawAreaYY.dragView.refreshImage();
                        addOperateRecord();
                    }
                });
            }
            break;
        }

    }

    @Override
    public void updateListener() {
        if (_element == null) return;
        ll_attrs.setOnClickListener(null);
        fillrectSwitch.setClickable(true);
    }


}
