/*
 * Drives the line attribute panel of the label editor: it binds one line element, shows its
 * position, width and thickness, and writes user edits back to that element. Step buttons go to
 * the base-class helpers or to the line-height helpers here, value texts open a numeric
 * InputDialog, and the radio group and seekbar set the line type and dash spacing. Edits take
 * effect only while the bound element is selected, and most then re-initialise the element, redraw
 * DrawArea.labelView, refresh its image and add a record. Which text shows the line thickness
 * depends on whether the element's rate is a multiple of 180.
 */
package com.telrovex.app.module.edit.newlabel;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.binding.LineLayoutBinding;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.LineIndustryElement;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LineAttr extends BaseAttr implements View.OnClickListener{
    private LineLayoutBinding binding;
    public LineAttr(NewActivity context) {
        super(context, R.id.line_layout, false);
        binding = LineLayoutBinding.bind(contentView);

        binding.isprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on an unselected element are ignored; the checkbox state is stored as 1
                // or 0 in isPrinter.
                if(!_element.isselected)
                    return;
                _element.isPrinter = binding.isprint.isChecked()?1:0;
            }
        });

        binding.seekbarLineDash.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        binding.seekbarLineDash.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float curr, boolean touch) {
                if(!_element.isselected)
                    return;
                // The previous spacing is kept so that a record is added only when the value
                // actually changed, while a callback that reports the same spacing still redraws.
                // init runs before the comparison, so the element is rebuilt from the new spacing
                // either way.
                float plinespace = ((LineIndustryElement)_element).lineSpace;
                ((LineIndustryElement)_element).lineSpace = curr;
                _element.init();
                if (!BigDecimalUtils.equalFloat(plinespace, ((LineIndustryElement) _element).lineSpace)) {
                    DrawArea.labelView.addRecord();
                }
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
            }
        });

        // Each child of radio3 carries its line type as a tag parsed with Integer.parseInt;
        // bindElement checks the child at index lineType, so child i must carry tag i.
        for (int i = 0; i < binding.radio3.getChildCount(); i++) {
            binding.radio3.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!_element.isselected)
                        return;

                    ((LineIndustryElement) _element ).lineType = Integer.parseInt(v.getTag().toString());
                    // Both spacing widgets are hidden first and shown again only for type 1, so
                    // switching to any other type hides them.
                    binding.seekbarLineDash.setVisibility(View.GONE);
                    binding.line.setVisibility(View.GONE);
                    // dashed line: show the line spacing control
                    if (((LineIndustryElement) _element).lineType == 1) {
                        binding.seekbarLineDash.setVisibility(View.VISIBLE);
                        binding.line.setVisibility(View.VISIBLE);
                        // The seekbar is reset to the range 1.0 to 99.0 with step 0.1, starting
                        // from the element's current spacing.
                        binding.seekbarLineDash.initViewData(_context.getString(R.string.Line_space), 1.0F, 99.0F, ((LineIndustryElement) _element).lineSpace, 0.1F, "0.0");
                    }

                    _element.init();
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.refreshImage();
                    DrawArea.labelView.addRecord();

                }
            });
        }
        // Points the activity's fields at this panel's position and size texts; bindElement writes
        // its values through these fields.
        _context.mXLine = (TextView)contentView.findViewById(R.id.text_x_line);
        _context.mYLine = (TextView)contentView.findViewById(R.id.text_y_line);
        _context.widthLine = (TextView)contentView.findViewById(R.id.text_w_line);
        _context.heightLine = (TextView)contentView.findViewById(R.id.text_h_line);

        binding.jiaWLine.setOnClickListener(this);
        binding.jianWLine.setOnClickListener(this);
        binding.jiaHLine.setOnClickListener(this);
        binding.jianHLine.setOnClickListener(this);
        binding.jiaXLine.setOnClickListener(this);
        binding.jianXLine.setOnClickListener(this);
        binding.jiaYLine.setOnClickListener(this);
        binding.jianYLine.setOnClickListener(this);

        binding.jiaJ.setOnClickListener(this);
        binding.jianJ.setOnClickListener(this);

        // Tapping a value text opens an input dialog instead of stepping the value.
        binding.textXLine.setOnClickListener(this);
        binding.textYLine.setOnClickListener(this);
        binding.textWLine.setOnClickListener(this);
        binding.textHLine.setOnClickListener(this);

        binding.textJ.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // One handler serves every step button and value text, and does nothing unless the bound
        // element is selected.
        if(!_element.isselected)
            return;
        switch (v.getId()) {
            case R.id.jia_x_line:
                addX(binding.textXLine);
                break;
            case R.id.jia_y_line:
                addY(binding.textYLine);
                break;
            case R.id.jia_h_line:
                // When rate is a multiple of 180 (0, 180, ...), the height buttons change line
                // thickness and the width buttons change width; otherwise the roles swap, so the
                // width buttons change lineHeight and show it in the width text, and the height
                // buttons go to the base-class height helper.
                if(_element.rate%180==0)
                    addLineHeight(binding.textJ);
                else
                    addHeight(binding.textHLine);
                break;
            case R.id.jian_h_line:
                if(_element.rate%180==0)
                    subLineHeight(binding.textJ);
                else
                    subHeight(binding.textHLine);
                break;
            case R.id.jia_w_line:
                if(_element.rate%180==0)
                    addWidth(binding.textWLine);
                else {
                    addLineHeight(binding.textJ);
                    binding.textWLine.setText(String.valueOf(_element.lineHeight));
                }
                break;
            case R.id.jian_w_line:
                if(_element.rate%180==0)
                    subWidth(binding.textWLine);
                else {
                    subLineHeight(binding.textJ);
                    binding.textWLine.setText(String.valueOf(_element.lineHeight));
                }
                break;
            case R.id.jian_x_line:
                subX(binding.textXLine);
                break;
            case R.id.jian_y_line:
                subY(binding.textYLine);
                break;
            case R.id.jia_j:
                addLineHeight(binding.textJ);
                break;
            case R.id.jian_j:
                subLineHeight(binding.textJ);
                break;
            case R.id.text_x_line:
                showDialog(binding.textXLine, _context.getResources().getString(R.string.Locationandsize), _context.getResources().getString(R.string.Plasex));
                break;
            case R.id.text_y_line:
                showDialog(binding.textYLine, _context.getResources().getString(R.string.Locationandsize), _context.getResources().getString(R.string.Plasey));
                break;
            case R.id.text_h_line:
                showDialog(binding.textHLine, _context.getResources().getString(R.string.size), _context.getResources().getString(R.string.Plaseh));
                break;
            case R.id.text_w_line:
                showDialog(binding.textWLine, _context.getResources().getString(R.string.size), _context.getResources().getString(R.string.Plasew));
                break;
            case R.id.text_j:
                showDialog(binding.textJ, _context.getResources().getString(R.string.line_thickness), _context.getResources().getString(R.string.Plaseh));
                break;
        }
    }

    private void showDialog(final TextView textView, String title, String hint)
    {
        // The dialog opens prefilled with the field's current text and accepts decimal numbers.
        new InputDialog(_context, title, hint, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, textView.getText().toString(), 5,
                new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String msg) {
                        if(!TextUtils.isEmpty(msg))
                        {
                            // Input is formatted to one decimal with US symbols so the dot is the
                            // separator, e.g. 12.34 becomes 12.3.
                            String s = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(Float.parseFloat(msg));
                            switch (textView.getId())
                            {
                                case R.id.text_x_line:
                                    // The largest x keeps the element's right edge 8 drawing units
                                    // inside the view, converted to display units by dividing by 8
                                    // and the element scale. Example: view width 400, element
                                    // width 80, scale 1 gives (400-80-8)/8/1 = 39.0, so an input
                                    // of 50 becomes 39.0 and left becomes 39.0*8*1 = 312. The raw
                                    // input, not the rounded text, is compared.
                                    float maxx = (DrawArea.labelView.getWidth()-_element.width-8)/8/_element.scale;

                                    if (Float.parseFloat(msg) > maxx) {
                                        s = String.valueOf(maxx);
                                    }
                                    binding.textXLine.setText(s);

                                    _element.left = Float.parseFloat(s) * 8 * _element.scale;
                                    break;
                                case R.id.text_y_line:
                                    // The same bound for y uses the view height and the element
                                    // height.
                                    float maxy = (DrawArea.labelView.getHeight()-_element.height-8)/8/_element.scale;

                                    if (Float.parseFloat(msg) > maxy) {
                                        s = String.valueOf(maxy);
                                    }
                                    binding.textYLine.setText(s);
                                    _element.top = Float.parseFloat(s) * 8 * _element.scale;
                                    break;
                                case R.id.text_w_line:
                                    inputElementWidth(msg, binding.textWLine);
                                    break;
                                case R.id.text_h_line:
                                    // Both the height text and the thickness text write lineHeight
                                    // through inputElementLineHeight.
                                    inputElementLineHeight(msg, binding.textHLine);
                                    break;
                                case R.id.text_j:
                                    inputElementLineHeight(msg, binding.textJ);
                                    break;
                            }

                            // Redraw, image refresh and record follow every non-empty
                            // confirmation, whichever field was edited.
                            DrawArea.labelView.invalidate();
                            DrawArea.labelView.refreshImage();
                            DrawArea.labelView.addRecord();
                        }
                    }
                });
    }

    public LineLayoutBinding getBinding() {
        return binding;
    }

    @Override
    public void bindElement(Element element) {
        _context.setAttributeLayoutVisibility(R.id.layoutLineAttribute);
        // The checkbox, line-type radio and spacing seekbar are reset only when no element was
        // bound yet or a different entity arrives; rebinding the same entity leaves those widgets
        // as they are.
        if(null == _element || !_element.entityId.equals(element.entityId)) {
            binding.isprint.setChecked(element.isPrinter==1);
            LineIndustryElement e = (LineIndustryElement) element;
            binding.seekbarLineDash.setVisibility(View.GONE);
            binding.line.setVisibility(View.GONE);
            if (e.lineType == 1) {
                binding.seekbarLineDash.setVisibility(View.VISIBLE);
                binding.line.setVisibility(View.VISIBLE);
                binding.seekbarLineDash.initViewData(_context.getString(R.string.Line_space), 1.0F, 99.0F, e.lineSpace, 0.1F, "0.0");
            }
            // lineType is used as a child index, so it must lie within radio3's children.
            binding.radio3.check(binding.radio3.getChildAt(e.lineType).getId());
        }
        _element = element;
        binding.textJ.setText(String.valueOf(element.lineHeight));
        refreshMirrorSetting();
        // Marks this element as last selected and clears the flag on every other element of the
        // label, compared by entityId.
        _element.isLastSelected = true;
        for(Element e :  DrawArea.labelView.getLabel().elements)
        {
            if(!e.entityId.equals(_element.entityId))
                e.isLastSelected = false;
        }

        DecimalFormat df = new DecimalFormat("0.0");

        // Positions are converted back to display units by dividing by the label scale and by 8;
        // e.g. left 240 with label scale 2 gives 240/2/8 = 15.0.
        double x = BigDecimalUtils.div(element.left / DrawArea.labelView.getLabel().scale, 8.0f, 1);
        _context.mXLine.setText(df.format(x));
        double y = BigDecimalUtils.div(element.top / DrawArea.labelView.getLabel().scale, 8.0f, 1);
        _context.mYLine.setText(df.format(y));
        double w = BigDecimalUtils.div(element.width / DrawArea.labelView.getLabel().scale, 8.0f, 1);
        _context.widthLine.setText(df.format(w));
        double h;
        // With rate a multiple of 180 the height text shows lineHeight as is, with no scale or
        // factor 8; otherwise it shows the converted element height.
        if(_element.rate%180==0){
            h = element.lineHeight;
            _context.heightLine.setText(df.format(h));
        }

        else {
            h = BigDecimalUtils.div(element.height / DrawArea.labelView.getLabel().scale, 8.0f, 1);
            _context.heightLine.setText(df.format(h));
        }
        updateListener();
    }

    @Override
    public void updateListener() {
        // Does nothing before any element is bound; otherwise removes the llAttrs click listener
        // and makes the checkbox, every line-type child and the eight step buttons clickable.
        if(null == _element)
            return;
        binding.llAttrs.setOnClickListener(null);
        binding.isprint.setClickable(true);
        for (int i = 0; i < binding.radio3.getChildCount(); i++) {
            binding.radio3.getChildAt(i).setClickable(true);
        }
        binding.jiaWLine.setClickable(true);
        binding.jianWLine.setClickable(true);
        binding.jiaHLine.setClickable(true);
        binding.jianHLine.setClickable(true);
        binding.jiaXLine.setClickable(true);
        binding.jianXLine.setClickable(true);
        binding.jiaYLine.setClickable(true);
        binding.jianYLine.setClickable(true);
    }

    protected void subLineHeight(TextView textView) {
        // line height could not be less than 0.1f
        double result = BigDecimalUtils.sub(_element.lineHeight, 0.1f);
        // A result below 0.1 returns early, leaving the element, view and texts unchanged and
        // adding no record.
        if (result < 0.1) {
            return;
        }
        _element.lineHeight = (float) result;
        _element.init();

        DrawArea.labelView.invalidate();
        DrawArea.labelView.refreshImage();
        DrawArea.labelView.addRecord();
        // The thickness is mirrored into the height text when rate is a multiple of 180 and into
        // the width text otherwise, matching the mapping in onClick, before the passed text is
        // updated.
        if(_element.rate%180==0)
            binding.textHLine.setText(String.valueOf(_element.lineHeight));
        else
            binding.textWLine.setText(String.valueOf(_element.lineHeight));

        textView.setText(String.valueOf(_element.lineHeight));
    }

    protected void addLineHeight(TextView textView) {
        // line height could not be greater than label height
        double result = BigDecimalUtils.add(_element.lineHeight, 0.1f);
        // The upper limit is the label's Height, not the element's own bounds; a step past it does
        // nothing.
        if (result > DrawArea.labelView.getLabel().Height) {
            return;
        }
        _element.lineHeight = (float) result;
        _element.init();
        DrawArea.labelView.invalidate();
        DrawArea.labelView.refreshImage();
        DrawArea.labelView.addRecord();
        if(_element.rate%180==0)
            binding.textHLine.setText(String.valueOf(_element.lineHeight));
        else
            binding.textWLine.setText(String.valueOf(_element.lineHeight));

        textView.setText(String.valueOf(_element.lineHeight));
    }

    protected void inputElementLineHeight(String value, TextView textView) {
        // An empty string or a lone dot is dropped before parsing.
        if(TextUtils.isEmpty(value)||".".equals(value))
            return;
        float heightValue = Float.parseFloat(value);
        float maxHeight = DrawArea.labelView.getLabel().Height;
        // Out-of-range input shows a toast, then is clamped to between 0.1 and the label Height
        // and truncated to one decimal. Example: with Height 30, an input of 45 shows the maximum
        // toast and becomes 30.0, and 2.37 becomes 2.3.
        if (heightValue > maxHeight)
            TubeToast.show(_context.getString(R.string.not_exceed_maximum) + maxHeight);
        if(heightValue<0.1f)
            TubeToast.show(_context.getString(R.string.not_minimum_value) + 0.1f);
        heightValue = Math.max(Math.min(heightValue, maxHeight), 0.1f);
        DecimalFormat formatter = new DecimalFormat("0.0");
        formatter.setRoundingMode(RoundingMode.DOWN);
        binding.textJ.setText(formatter.format(heightValue));
        binding.textHLine.setText(formatter.format(heightValue));
        // Both the thickness and height texts get the value whichever field was edited. No init,
        // redraw or record happens here; the dialog callback redraws and records after this
        // returns.
        _element.lineHeight = Float.parseFloat(formatter.format(heightValue));
    }
}
