/*
 * Edits a rectangle-type label element from the shape attribute panel. Each control writes one
 * field of the RectIndustryElement, calls init() to rebuild the shape, redraws the shared label
 * view and adds an undo record through addRecord. bindElement fills the controls from the element,
 * but it rebuilds them only when a different entityId is bound; position and size text are
 * refreshed on every bind. Displayed lengths are stored values divided by 8 and by a scale. Most
 * handlers return early unless an element is bound and its isselected flag is set.
 */
package com.telrovex.app.module.edit.newlabel;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.binding.RectangerLayoutBinding;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.RectIndustryElement;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class RectAttr extends BaseAttr implements View.OnClickListener {

    private RectangerLayoutBinding binding;
    /**
     * Upper limit for line thickness used by the plus button; the typed-input path clamps to a
     * literal 99 instead.
     */
    private final float maxLineStroke = 99f;

    public RectAttr(NewActivity c) {
        super(c, R.id.rectanger_layout, false);
        binding = RectangerLayoutBinding.bind(contentView);
        // recy
        _context.mXRecy = contentView.findViewById(R.id.text_x_recy);
        _context.mYRecy = contentView.findViewById(R.id.text_y_recy);
        _context.widthRecy = contentView.findViewById(R.id.text_w_recy);
        _context.heightRecy = contentView.findViewById(R.id.text_h_recy);
        // Stores the checkbox state as 1 or 0 in isPrinter; unlike the other controls it neither
        // redraws nor adds a record.
        binding.isprint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (_element == null)
                    return;
                if (!_element.isselected)
                    return;
                boolean flag = binding.isprint.isChecked();
                _element.isPrinter = flag ? 1 : 0;
            }
        });
        binding.rgFillrect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                if (_element == null ) {
                    return;
                }
                if (!_element.isselected) {
                    return;
                }
                RectIndustryElement elem = (RectIndustryElement) _element;
                // The fill flag is stored as 1 or 0, and init() rebuilds the shape before the
                // redraw so the change becomes visible.
                elem.fillRect = isChecked ? 1 : 0;
                elem.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        // Every child of radio1 must carry an integer string as its tag, because that tag is
        // parsed directly into lineType.
        for (int i = 0;i < binding.radio1.getChildCount();i++) {
            binding.radio1.getChildAt(i).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (_element == null)
                        return;
                    if (!_element.isselected)
                        return;
                    RectIndustryElement elem = (RectIndustryElement) _element;
                    elem.lineType = Integer.parseInt(v.getTag().toString());
                    elem.init();
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.addRecord();
                    // lineType 0 or 1 shows the corner radius row, 2 or 3 shows the round style
                    // row with its radio matched (3 to style1), 4 shows the edge count row, and
                    // any other type hides all three rows; bindElement repeats this mapping and
                    // both copies must stay in step.
                    if (elem.lineType == 1 || elem.lineType == 0) { // 圆角矩形
                        binding.llFilletRadius.setVisibility(View.VISIBLE);
                        binding.llRoundStyle.setVisibility(View.GONE);
                        binding.llNumberEdges.setVisibility(View.GONE);
                    }else if(elem.lineType == 2 || elem.lineType == 3){ // 两边圆角矩形
                        binding.llFilletRadius.setVisibility(View.GONE);
                        binding.llRoundStyle.setVisibility(View.VISIBLE);
                        binding.llNumberEdges.setVisibility(View.GONE);
                        binding.rgRoundStyle.check(elem.lineType == 3 ? R.id.rb_round_style1 : R.id.rb_round_style2);
                    }else if(elem.lineType == 4){ // 自定义边数矩形
                        binding.llFilletRadius.setVisibility(View.GONE);
                        binding.llRoundStyle.setVisibility(View.GONE);
                        binding.llNumberEdges.setVisibility(View.VISIBLE);
                    } else {
                        binding.llFilletRadius.setVisibility(View.GONE);
                        binding.llRoundStyle.setVisibility(View.GONE);
                        binding.llNumberEdges.setVisibility(View.GONE);
                    }
                }
            });
        }
        // 线宽j
        binding.jiaJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!_element.isselected)
                    return;
                RectIndustryElement ad = (RectIndustryElement) _element;
                // The value is stepped by 0.1 in double and cast back to float, then capped: 98.95
                // becomes 99.05 and then 99.
                float v1 = (float) (ad.lineStrokeWidth + 0.1);
                v1 = Math.min(v1, maxLineStroke);
                ad.lineStrokeWidth = v1;
                // This DecimalFormat uses the default locale, so the decimal separator follows the
                // device; the dialog path forces Locale.US instead.
                DecimalFormat df = new DecimalFormat("0.0");
                binding.textJ.setText(df.format(ad.lineStrokeWidth));
                ad.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        binding.jianJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!_element.isselected)
                    return;
                RectIndustryElement ad = (RectIndustryElement) _element;
                float v1 = (float) (ad.lineStrokeWidth - 0.1);
                // Floor of 0.1: 0.15 minus 0.1 gives 0.05, which is raised to 0.1.
                v1 = Math.max(v1, 0.1f);
                ad.lineStrokeWidth = v1;
                DecimalFormat df = new DecimalFormat("0.0");
                binding.textJ.setText(df.format(ad.lineStrokeWidth));
                ad.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        //滚动条初始化，设置图标
        binding.seekbarRadius.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        //控件操控后返回结果
        binding.seekbarRadius.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean touchEnd) {
                // Assumes an element is already bound, since _element is read without a null
                // check.
                if (!_element.isselected)
                    return;
                RectIndustryElement elem = (RectIndustryElement) _element;
                // The seekbar reports display units and ×8 converts them to the stored radius: 2.5
                // becomes 20. bindElement sets the seekbar maximum so that the radius stays within
                // half the shorter side.
                elem.rectRound = value * 8;
                elem.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });

        binding.rgRoundStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (_element == null ) {
                    return;
                }
                if (!_element.isselected) {
                    return;
                }
                View radioButton = binding.rgRoundStyle.findViewById(checkedId);
                // check() calls made in code, in bindElement and in the line type click, also fire
                // this listener; the pressed test lets only a button the user touched change
                // lineType.
                if (!radioButton.isPressed()) {
                    return;
                }
                RectIndustryElement elem = (RectIndustryElement) _element;
                // style1 maps to lineType 3 and style2 to 2, the reverse of the mapping used when
                // the row is shown.
                elem.lineType = R.id.rb_round_style1 == checkedId ? 3 : 2;
                elem.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });

        binding.rgLineStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (_element == null ) {
                    return;
                }
                if (!_element.isselected) {
                    return;
                }
                RectIndustryElement elem = (RectIndustryElement) _element;
                // There is no pressed test here, so any checked change that passes the two guards
                // writes lineStyle: style1 gives 0 and anything else gives 1.
                elem.lineStyle = checkedId == R.id.rb_line_style1 ? 0 : 1;
                elem.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        /// 监听边数
        binding.tvNumberEdges.setOnClickListener(this);
        contentView.findViewById(R.id.jian_number_edges).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_element == null)
                    return;
                if (!_element.isselected)
                    return;
                RectIndustryElement ad = (RectIndustryElement) _element;
                // Decrements but never below 3; a stored value under 3 is reset to 3.
                if (ad.numberEdges > 3) {
                    ad.numberEdges --;
                }else {
                    ad.numberEdges = 3;
                }
                binding.tvNumberEdges.setText(String.valueOf(ad.numberEdges));
                ad.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        contentView.findViewById(R.id.jia_number_edges).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_element == null)
                    return;
                if (!_element.isselected)
                    return;
                RectIndustryElement ad = (RectIndustryElement) _element;
                // Increments but never above 99; a stored value over 99 is reset to 99.
                if (ad.numberEdges < 99) {
                    ad.numberEdges ++;
                }else {
                    ad.numberEdges = 99;
                }
                binding.tvNumberEdges.setText(String.valueOf(ad.numberEdges));
                ad.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });

        // 监听宽高与位置
        binding.jiaWRecy.setOnClickListener(this);
        // The plus and minus buttons and the value text views all go to onClick, which routes them
        // by view id.
        binding.jianWRecy.setOnClickListener(this);
        binding.jiaHRecy.setOnClickListener(this);
        binding.jianHRecy.setOnClickListener(this);
        binding.jiaXRecy.setOnClickListener(this);
        binding.jianXRecy.setOnClickListener(this);
        binding.jiaYRecy.setOnClickListener(this);
        binding.jianYRecy.setOnClickListener(this);
        binding.textJ.setOnClickListener(this);
        binding.textXRecy.setOnClickListener(this);
        binding.textYRecy.setOnClickListener(this);
        binding.textWRecy.setOnClickListener(this);
        binding.textHRecy.setOnClickListener(this);
    }

    /**
     * Opens a decimal number input prefilled with the text view's current text. The confirm
     * callback chooses what to update by textView's id. Any non-empty input that parses as a
     * number ends with a redraw, an undo record and _context.update(), even when the id matches no
     * case.
     */
    private void showDialog(TextView textView, String title, String placeText, int maxLength){
        new InputDialog(
                _context, title, placeText, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, textView.getText().toString() ,maxLength,
                new InputDialog.InputConfirmCallback() {
            @Override
            public void onInputDialogComfirm(String text) {
                // Empty input and non-numeric input (caught just below) both return before
                // anything is changed.
                if(TextUtils.isEmpty(text)){
                    return;
                }
                // Locale.US forces '.' as the separator, so the formatted string can be read back
                // with Float.parseFloat in the cases below.
                DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                String str;
                try {
                    str = df.format(Float.parseFloat(text));
                } catch (NumberFormatException e) {
                    return;
                }
                switch (textView.getId()){
                    case R.id.text_x_recy: {
                        // The largest X keeps the element within the label width minus 8 px, in
                        // display units. For a label 400 wide, an element 160 wide and scale 1:
                        // (400−160−8)/8/1 = 29. Typing 35 stores 29, so left becomes 232. Only the
                        // upper bound is checked.
                        float maxValue = (DrawArea.labelView.getWidth() - _element.width - 8) / 8f / _element.scale;
                        if (Float.parseFloat(text) > maxValue) {
                            str = String.valueOf(maxValue);
                        }
                        binding.textXRecy.setText(str);
                        // Converts the one-decimal display value back to stored units: "12.34" is
                        // formatted to "12.3", which gives left 98.4 at scale 1.
                        _element.left = Float.parseFloat(str) * 8 * _element.scale;
                        break;
                    }
                    case R.id.text_y_recy: {
                        // Same bound as X, using the label height and the element height.
                        float maxValue = (DrawArea.labelView.getHeight() - _element.height - 8) / 8f / _element.scale;
                        if (Float.parseFloat(text) > maxValue) {
                            str = String.valueOf(maxValue);
                        }
                        binding.textYRecy.setText(str);
                        _element.top = Float.parseFloat(str) * 8 * _element.scale;
                        break;
                    }
                    case R.id.text_w_recy: {
                        // Width and height are applied by inherited helpers, which receive the raw
                        // text rather than the formatted string.
                        inputElementWidth(text, binding.textWRecy);
                        break;
                    }
                    case R.id.text_h_recy: {
                        inputElementHeight(text, binding.textHRecy);
                        break;
                    }
                    case R.id.text_j: {
                        RectIndustryElement elem = (RectIndustryElement) _element;
                        // Uses the one-decimal string and clamps it to 0.1 to 99, matching the
                        // plus and minus buttons.
                        float v = Float.parseFloat(str);
                        if (v > 99){
                            v = 99;
                        } else if (v < 0.1){
                            v = 0.1f;
                        }
                        elem.lineStrokeWidth = v;
                        binding.textJ.setText(df.format(v));
                        _element.init();
                        DrawArea.labelView.invalidate();
                        break;
                    }
                    case R.id.tv_number_edges:{
                        RectIndustryElement elem = (RectIndustryElement) _element;
                        // The edge count is read from the raw text, raised to at least 3 and
                        // truncated by the int cast: "4.7" gives 4. No upper clamp is applied
                        // here; the dialog is opened with a maximum length of 2.
                        float v = Float.valueOf(text);
                        if (v < 3){
                            v = 3;
                        }
                        elem.numberEdges = (int) v;
                        binding.tvNumberEdges.setText(String.valueOf(elem.numberEdges));
                        elem.init();
                        break;
                    }
                }
                // 刷新画布
                DrawArea.labelView.invalidate();
                // 增加操作记录
                DrawArea.labelView.addRecord();
                // 刷新页面
                _context.update();
            }
        });
    }

    /**
     * Refreshes the widgets from the element only when nothing is bound yet or the entityId
     * differs. Rebinding the same element skips that block, so controls the user already changed
     * keep their state, while position, size and radius are updated every time.
     */
    @Override
    public void bindElement(Element element) {
        _context.setAttributeLayoutVisibility(R.id.layoutShapeAttribute);
        DecimalFormat df = new DecimalFormat("0.0");
        if(_element == null || !_element.entityId.equals(element.entityId)){
            super.bindElement(element);

            // 可打印
            binding.isprint.setChecked(element.isPrinter == 1 ? true : false);
            RectIndustryElement ele = (RectIndustryElement) element;
            binding.textJ.setText(df.format(ele.lineStrokeWidth));
            binding.rgFillrect.setChecked(ele.fillRect == 1);
            // lineType 4 selects bt3, 0 or 1 selects bt1, and every other value, including 2 and
            // 3, selects bt4.
            binding.radio1.check(ele.lineType == 4 ? R.id.bt3 : (ele.lineType == 1 ? R.id.bt1 : (ele.lineType == 0 ? R.id.bt1 : R.id.bt4)));
            if (ele.lineType == 1 || ele.lineType == 0) {
                binding.llFilletRadius.setVisibility(View.VISIBLE);
                binding.llRoundStyle.setVisibility(View.GONE);
                binding.llNumberEdges.setVisibility(View.GONE);
            }else if(ele.lineType == 2 || ele.lineType == 3){
                binding.llFilletRadius.setVisibility(View.GONE);
                binding.llRoundStyle.setVisibility(View.VISIBLE);
                binding.llNumberEdges.setVisibility(View.GONE);
                binding.rgRoundStyle.check(ele.lineType == 3 ? R.id.rb_round_style1 : R.id.rb_round_style2);
            }else if(ele.lineType == 4){
                binding.llFilletRadius.setVisibility(View.GONE);
                binding.llRoundStyle.setVisibility(View.GONE);
                binding.llNumberEdges.setVisibility(View.VISIBLE);
            } else {
                binding.llFilletRadius.setVisibility(View.GONE);
                binding.llRoundStyle.setVisibility(View.GONE);
                binding.llNumberEdges.setVisibility(View.GONE);
            }
            binding.rgRoundStyle.check(ele.lineType == 3 ? R.id.rb_round_style1 : R.id.rb_round_style2);
            binding.rgLineStyle.check(ele.lineStyle == 0 ? R.id.rb_line_style1 : R.id.rb_line_style2);
            binding.tvNumberEdges.setText(String.valueOf(ele.numberEdges));
        }
        // The assignment comes after the block, so the entityId comparison above still sees the
        // element that was bound before.
        _element = element;
        refreshMirrorSetting();
        // Among the label's elements, only the one whose entityId matches this element keeps
        // isLastSelected set.
        _element.isLastSelected = true;
        for (Element elem : DrawArea.labelView.getLabel().elements) {
            if(!elem.entityId.equals(_element.entityId))
                elem.isLastSelected = false;
        }
        // Display position and size are the stored values divided by the label's scale and passed
        // to BigDecimalUtils.div with 8 and 1; the typed-input path uses the element's own scale
        // instead.
        _context.mXRecy.setText(df.format(BigDecimalUtils.div(element.left/DrawArea.labelView.getLabel().scale,8f,1)));
        _context.mYRecy.setText(df.format(BigDecimalUtils.div(element.top/DrawArea.labelView.getLabel().scale,8f,1)));
        _context.widthRecy.setText(df.format(BigDecimalUtils.div(element.width/DrawArea.labelView.getLabel().scale,8f,1)));
        _context.heightRecy.setText(df.format(BigDecimalUtils.div(element.height/DrawArea.labelView.getLabel().scale,8f,1)));

        RectIndustryElement rectEle = (RectIndustryElement)element;
        // Caps the radius at half the shorter side in unscaled units. For width 160, height 80 and
        // scale 1 the limit is 40, so a stored 50 becomes 40, and the seekbar gets maximum 5.0,
        // current value 5.0 and step 0.1.
        if (rectEle.rectRound >= Math.min(element.width,element.height)/element.scale/2) {
            rectEle.rectRound = Math.min(element.width,element.height) /element.scale/2;
        }
        binding.seekbarRadius.initViewData(_context.getString(R.string.rectangle_set2), 0,
                Math.min(element.width,element.height) /element.scale/8/2,
                rectEle.rectRound/8, 0.1f, "0.0");
        // Restores clickability of the controls once the new element is bound.
        updateListener();
    }

    public RectangerLayoutBinding getBinding(){
        return binding;
    }

    /**
     * Every click reads _element.isselected, so a bound element is required. The value text views
     * open the dialog with a maximum input length of 5 for position and size, 4 for thickness and
     * 2 for the edge count. The plus and minus buttons delegate to inherited step helpers.
     */
    @Override
    public void onClick(View v) {
        if (!_element.isselected)
            return;
        switch (v.getId()) {
            case R.id.text_x_recy:
                showDialog(binding.textXRecy, _context.getResources().getString(R.string.Locationandsize), _context.getResources().getString(R.string.Plasex), 5);
                break;
            case R.id.text_y_recy:
                showDialog(binding.textYRecy, _context.getResources().getString(R.string.Locationandsize), _context.getResources().getString(R.string.Plasey), 5);
                break;
            case R.id.text_w_recy:
                showDialog(binding.textWRecy, _context.getResources().getString(R.string.size), _context.getResources().getString(R.string.Plasew), 5);
                break;
            case R.id.text_h_recy:
                showDialog(binding.textHRecy, _context.getResources().getString(R.string.size), _context.getResources().getString(R.string.Plaseh), 5);
                break;
            case R.id.text_j:
                showDialog(binding.textJ, _context.getResources().getString(R.string.line_thickness), _context.getResources().getString(R.string.qsrxtkd), 4);
                break;
            case R.id.tv_number_edges:
                showDialog(binding.tvNumberEdges, _context.getResources().getString(R.string.number_edges2), _context.getResources().getString(R.string.please_enter_number_sides), 2);
                break;
            case R.id.jian_x_recy: {
                subX(binding.textXRecy);
                break;
            }
            case R.id.jian_y_recy: {
                subY(binding.textYRecy);
                break;
            }
            case R.id.jia_x_recy: {
                addX(binding.textXRecy);
                break;
            }
            case R.id.jia_y_recy: {
                addY(binding.textYRecy);
                break;
            }

            case R.id.jia_w_recy: {
                addWidth(binding.textWRecy);
                break;
            }
            case R.id.jian_w_recy: {
                subWidth(binding.textWRecy);
                break;
            }
            case R.id.jia_h_recy: {
                addHeight(binding.textHRecy);
                break;
            }
            case R.id.jian_h_recy: {
                subHeight(binding.textHRecy);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Removes the click listener from the attribute container and makes the print, fill, line type
     * and step buttons clickable again; does nothing while no element is bound.
     */
    @Override
    public void updateListener() {
        if (_element == null) {
            return;
        }
        binding.llAttrs.setOnClickListener(null);
        binding.isprint.setClickable(true);
        binding.rgFillrect.setClickable(true);
        for (int i = 0;i < binding.radio1.getChildCount();i++) {
            binding.radio1.getChildAt(i).setClickable(true);
        }
        binding.jiaJ.setClickable(true);
        binding.jianJ.setClickable(true);
        binding.jiaWRecy.setClickable(true);
        binding.jianWRecy.setClickable(true);
        binding.jiaHRecy.setClickable(true);
        binding.jianHRecy.setClickable(true);
        binding.jiaXRecy.setClickable(true);
        binding.jianXRecy.setClickable(true);
        binding.jiaYRecy.setClickable(true);
        binding.jianYRecy.setClickable(true);
    }
}
