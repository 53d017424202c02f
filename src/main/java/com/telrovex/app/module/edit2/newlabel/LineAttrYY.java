/*
 * Edits the line-style settings of the selected element on the label editor and redraws it. The
 * view listeners set up in initViews write straight into the bound element, then call init(),
 * addOperateRecord() and the shared DrawAreaYY.dragView to re-render. bindElement must run before
 * any listener fires, because every listener reads _element. It chooses which rows show for
 * element type 8 (reverse-white switch), type 6 (LineFamilyElement with line type, thickness and
 * spacing) or type 4 (all hidden). The line-type and thickness handlers cast _element to
 * LineFamilyElement, so they are meant to act only when a type 6 element is bound.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.util.ValueCallback;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv2.core2.LineFamilyElement;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Attribute panel tied to the R.id.line_layout view; it handles the thickness minus, plus and
 * value-text clicks itself.
 */
public class LineAttrYY extends BaseAttrYY implements View.OnClickListener {
    private Switch switchAntWhite;
    private View llAntWhite;
    private SeekbarControl seekbarLineSpace;
    private View line;
    private View llLineSpace;
    private RadioGroup radioGroupLineType;
    private TextView lineThickness;
    private ImageView jianLine, jiaLine;

    LinearLayout ll_attrs;

    /**
     * Set while bindElement pushes element state into the views, so the switch listener ignores
     * the change events caused by setChecked and does not write them back or record an undo step.
     */
    private boolean bindingFlag = false;

    public LineAttrYY(NewActivityYY nativity, LinearLayout lineWidth, ValueCallback callback) {
        super(nativity, R.id.line_layout, false);

        initViews();
    }

    /**
     * Looks up the panel views and attaches listeners; it also hands the width and height text
     * views of this panel to the activity through _context.widthLine and _context.heightLine.
     */
    private void initViews() {
        // 反白初始化
        switchAntWhite = (Switch) contentView.findViewById(R.id.switch_ant_white);
        llAntWhite = contentView.findViewById(R.id.ll_antwhite);
        switchAntWhite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked inside bindElement also fires this listener, so without this guard
                // binding an element would log a spurious operation.
                if (bindingFlag) return;

                _element.isAntiWhite = isChecked;
                _element.init();
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
            }
        });

        ll_attrs = (LinearLayout) contentView.findViewById(R.id.ll_attrs);

        // 线条类型
        line = contentView.findViewById(R.id.line);
        lineThickness = (TextView) contentView.findViewById(R.id.text_j);

        // 线条间距初始化
        llLineSpace = contentView.findViewById(R.id.ll_line_space);
        seekbarLineSpace = (SeekbarControl) contentView.findViewById(R.id.seekbar_line_size);
        radioGroupLineType = (RadioGroup) contentView.findViewById(R.id.radio3);
        // 线条样式单选点击监听
        int childCount = radioGroupLineType.getChildCount();
        for (int i = 0; i < childCount; i++) {
            radioGroupLineType.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!_element.isselected) return;
                    LineFamilyElement lineFamilyElement = (LineFamilyElement) _element;
                    // The button's tag holds the numeric line type; a tag that does not parse as
                    // an int throws NumberFormatException.
                    lineFamilyElement.lineType = Integer.parseInt(v.getTag().toString());

                    int visibility = View.GONE;
                    // Only line type 1 uses a gap between lines, so the spacing seekbar and
                    // divider show for it and are hidden for every other type.
                    if (lineFamilyElement.lineType == 1) {
                        visibility = View.VISIBLE;
                    }
                    seekbarLineSpace.setVisibility(visibility);
                    line.setVisibility(visibility);
                    lineThickness.setText(String.valueOf(lineFamilyElement.lineHeight));

                    _element.init();
                    addOperateRecord();
                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.refreshImage();
                }
            });
        }
        // 线条间距seekbar控制初始化
        seekbarLineSpace.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        // The seekbar reports both drag updates and the final release; resetLineSpace uses
        // endTouch to tell them apart.
        seekbarLineSpace.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean endTouch) {
                resetLineSpace(value, endTouch);
            }
        });

        jianLine = (ImageView) contentView.findViewById(R.id.jian_line);
        jiaLine = (ImageView) contentView.findViewById(R.id.jia_line);
        jianLine.setOnClickListener(this);
        jiaLine.setOnClickListener(this);
        lineThickness.setOnClickListener(this);

        _context.widthLine = (TextView) contentView.findViewById(R.id.text_w_line);
        _context.heightLine = (TextView) contentView.findViewById(R.id.text_h_line);
    }

    /**
     * 初始化线条间距
     */
    private void resetLineSpace(float value, boolean endTouch) {
        if (!_element.isselected) return;
        LineFamilyElement lineFamilyElement = (LineFamilyElement) _element;

        lineFamilyElement.lineSpace = value;
        lineFamilyElement.lineSpace = Math.min(30f, Math.max(1f, value));
        _element.init();

        // An undo record is added only when the touch ends, so dragging redraws on every step but
        // logs one operation.
        if (endTouch) addOperateRecord();
        DrawAreaYY.dragView.invalidate();
        DrawAreaYY.dragView.refreshImage();
    }

    @Override
    public void bindElement(Element element) {
        // Raised first so the setChecked call below cannot trigger an edit through the switch
        // listener.
        bindingFlag = true;

        switch (element.type) {
            case 8:
                contentView.findViewById(R.id.line_type).setVisibility(View.GONE);
                llAntWhite.setVisibility(View.VISIBLE);
                seekbarLineSpace.setVisibility(View.GONE);
                llLineSpace.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                switchAntWhite.setChecked(element.isAntiWhite);

                break;
            case 6:
                LineFamilyElement lineFamilyElement = (LineFamilyElement) element;
                // Selects the radio child at index lineType, so lineType must lie between 0 and
                // the child count minus 1.
                radioGroupLineType.check(radioGroupLineType.getChildAt(lineFamilyElement.lineType).getId());
                contentView.findViewById(R.id.line_type).setVisibility(View.VISIBLE);
                llLineSpace.setVisibility(View.VISIBLE);
                if (lineFamilyElement.lineType == 1) {
                    seekbarLineSpace.setVisibility(View.VISIBLE);
                } else {
                    seekbarLineSpace.setVisibility(View.GONE);
                }
                lineThickness.setText(String.valueOf(lineFamilyElement.lineHeight));

                llAntWhite.setVisibility(View.GONE);
                // Sets the seekbar range to 1 to 30 with step 0.1 and one decimal place shown,
                // matching the clamp in resetLineSpace.
                seekbarLineSpace.initViewData(_context.getString(R.string.Line_space), 1f, 30f, lineFamilyElement.lineSpace, 0.1f, "0.0");
                break;
            case 4:
                contentView.findViewById(R.id.line_type).setVisibility(View.GONE);
                llAntWhite.setVisibility(View.GONE);
                seekbarLineSpace.setVisibility(View.GONE);
                llLineSpace.setVisibility(View.GONE);
                break;
        }

        // _element is replaced only after the views are set, so the switch above reads the new
        // element's flag from the method argument.
        _element = element;

        _context.setVisibility(6);

        _element.isLastSelected = true;

        // An element still at the origin is moved to (10, 10) before the panel starts editing it.
        if (_element.left == 0f && _element.top == 0f) {
            _element.left = 10;
            _element.top = 10;
        }

        updateListener();

        // Cleared only at the end, after every view update that could fire a listener.
        bindingFlag = false;
    }

    @Override
    public void updateListener() {
        // Does nothing until an element has been bound.
        if (_element == null) return;

        ll_attrs.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        if (!_element.isselected) return;
        LineFamilyElement lineFamilyElement = (LineFamilyElement) _element;

        float height = 0.1f;
        switch (v.getId()) {
            case R.id.jian_line:
                height = BigDecimalUtils.sub(lineFamilyElement.lineHeight, 0.1f);
                lineThickness.setText(String.valueOf(height));
                if (height <= 0) return;
                break;
            case R.id.jia_line:
                height = BigDecimalUtils.add(lineFamilyElement.lineHeight, 0.1f);
                lineThickness.setText(String.valueOf(height));
                if (height >= 3f) return;
                break;
            case R.id.text_j:
                // The dialog opens prefilled with the current label text and numeric decimal
                // input; its result is handled in the callback, and this method then returns at
                // once.
                new InputDialog(_context, _context.getResources().getString(R.string.line_thickness), "", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, lineThickness.getText().toString(), 3, new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String inputText) {
                        // An empty entry or a lone decimal point is ignored and the element stays
                        // unchanged.
                        if (!TextUtils.isEmpty(inputText) && !".".equals(inputText)) {
                            float length = Float.parseFloat(inputText);
                            // Typed values are clamped to 0.1 through 3 with a toast, so unlike
                            // the step buttons the dialog can set exactly 3.
                            if (length > 3f) {
                                TubeToast.show(_context.getString(R.string.not_exceed_maximum) + 3f);
                                length = 3f;
                            }
                            if (length < 0.1f) {
                                TubeToast.show(_context.getString(R.string.not_minimum_value) + 0.1f);
                                length = 0.1f;
                            }

                            // The label shows the value truncated to one decimal place, but the
                            // element keeps the full float. For example, 2.57 shows as "2.5" while
                            // lineHeight is stored as 2.57.
                            DecimalFormat format = new DecimalFormat("0.0");
                            format.setRoundingMode(RoundingMode.DOWN);
                            lineThickness.setText(format.format(length));

                            lineFamilyElement.lineHeight = length;
                            lineFamilyElement.init();

                            DrawAreaYY.dragView.invalidate();
                            DrawAreaYY.dragView.refreshImage();
                            addOperateRecord();
                        }
                    }
                });
                return;
            default:
                return;
        }
        // Shared tail for the two step buttons; the dialog and unknown ids returned before
        // reaching it.
        lineFamilyElement.lineHeight = height;
        lineFamilyElement.init();

        DrawAreaYY.dragView.invalidate();
        DrawAreaYY.dragView.refreshImage();
        addOperateRecord();
    }
}
