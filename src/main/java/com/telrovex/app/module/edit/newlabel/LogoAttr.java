/*
 * Drives the logo attribute panel of the label editor: it binds one logo element, shows its
 * position and size in display units, and writes edits from the panel back to that element. Step
 * buttons go to the base-class add and sub helpers, and value texts open a numeric InputDialog
 * whose result is clamped and converted by the factor 8 and the element scale. Checkboxes set the
 * scale, anti-white and print flags. Every handler ignores input unless the bound element is
 * selected, and after the anti-white change and each dialog confirmation DrawArea.labelView is
 * redrawn, its image refreshed and a record added.
 */
package com.telrovex.app.module.edit.newlabel;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.binding.LogoLayoutBinding;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.LogoIndustryElement;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LogoAttr extends BaseAttr implements View.OnClickListener {
    private LogoLayoutBinding binding;

    public LogoAttr(NewActivity context) {
        super(context, R.id.logo_layout, false);
        binding = LogoLayoutBinding.bind(contentView);

        binding.isscale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scale flag is stored as 1 or 0 and the view redrawn, but the element is not
                // re-initialised and no record is added.
                if(!_element.isselected)
                    return;
                ((LogoIndustryElement)_element).isscale = binding.isscale.isChecked()?1:0;
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
            }
        });

        binding.rgAntiWhite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling anti-white stores 1 or 0 in isblack and re-initialises the element
                // before redrawing, then adds a record.
                if(!_element.isselected)
                    return;
                ((LogoIndustryElement)_element).isblack =isChecked?1:0;
                _element.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });

        binding.isprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!_element.isselected)
                    return;
                // A locked element (isLock 1) keeps its print flag.
                if(_element.isLock==1)
                    return;
                _element.isPrinter = binding.isprint.isChecked()?1:0;
            }
        });

        binding.jiaWLogo.setOnClickListener(this);
        binding.jianWLogo.setOnClickListener(this);
        binding.jiaHLogo.setOnClickListener(this);
        binding.jianHLogo.setOnClickListener(this);
        binding.jiaXLogo.setOnClickListener(this);
        binding.jianXLogo.setOnClickListener(this);
        binding.jiaYLogo.setOnClickListener(this);
        binding.jianYLogo.setOnClickListener(this);

        binding.textXLogo.setOnClickListener(this);
        binding.textYLogo.setOnClickListener(this);
        binding.textWLogo.setOnClickListener(this);
        binding.textHLogo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One handler routes the step buttons to the base-class helpers and the value texts to
        // showDialog; width and height are never swapped by rate here.
        if(!_element.isselected)
            return;
        switch (v.getId()) {
            case R.id.jia_x_logo:
                addX(binding.textXLogo);
                break;
            case R.id.jia_y_logo:
                addY(binding.textYLogo);
                break;
            case R.id.jia_h_logo:
                addHeight(binding.textHLogo);
                break;
            case R.id.jian_h_logo:
                subHeight(binding.textHLogo);
                break;
            case R.id.jia_w_logo:
                addWidth(binding.textWLogo);
                break;
            case R.id.jian_w_logo:
                subWidth(binding.textWLogo);
                break;
            case R.id.jian_x_logo:
                subX(binding.textXLogo);
                break;
            case R.id.jian_y_logo:
                subY(binding.textYLogo);
                break;
            case R.id.text_x_logo:
                showDialog(binding.textXLogo, _context.getResources().getString(R.string.Locationandsize), _context.getResources().getString(R.string.Plasex));
                break;
            case R.id.text_y_logo:
                showDialog(binding.textYLogo, _context.getResources().getString(R.string.Locationandsize), _context.getResources().getString(R.string.Plasey));
                break;
            case R.id.text_h_logo:
                showDialog(binding.textHLogo, _context.getResources().getString(R.string.size), _context.getResources().getString(R.string.Plaseh));
                break;
            case R.id.text_w_logo:
                showDialog(binding.textWLogo, _context.getResources().getString(R.string.size), _context.getResources().getString(R.string.Plasew));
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
                            // Empty input and text that is not a number are ignored.
                            String s;
                            try {
                                s = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(Float.parseFloat(msg));
                            } catch (NumberFormatException e) {
                                return;
                            }
                            switch (textView.getId())
                            {
                                case R.id.text_x_logo:
                                    // Clamped so the logo's right edge stays 8 drawing units
                                    // inside the view. Example: view width 400, logo width 120,
                                    // scale 2 gives (400-120-8)/8/2 = 17.0, so an input of 20
                                    // becomes 17.0 and left becomes 17.0*8*2 = 272. The raw input,
                                    // not the rounded text, is compared.
                                    float maxx = (DrawArea.labelView.getWidth()-_element.width-8)/8/_element.scale;
                                    if (Float.parseFloat(msg) > maxx) {
                                        s = String.valueOf(maxx);
                                    }
                                    binding.textXLogo.setText(s);

                                    _element.left = Float.parseFloat(s) * 8 * _element.scale;
                                    break;
                                case R.id.text_y_logo:
                                    // The same bound for y uses the view height and the logo
                                    // height.
                                    float maxy = (DrawArea.labelView.getHeight()-_element.height-8)/8/_element.scale;
                                    if (Float.parseFloat(msg) > maxy) {
                                        s = String.valueOf(maxy);
                                    }
                                    binding.textYLogo.setText(s);
                                    _element.top = Float.parseFloat(s) * 8 * _element.scale;
                                    break;
                                case R.id.text_w_logo:
                                    inputElementWidth(msg, binding.textWLogo);
                                    break;
                                case R.id.text_h_logo:
                                    // Height goes through the base-class inputElementHeight, not
                                    // the line-thickness path.
                                    inputElementHeight(msg, binding.textHLogo);
                                    break;
                            }
                            // Every confirmed number redraws, refreshes the image and adds a
                            // record, even when the value was clamped.
                            DrawArea.labelView.invalidate();
                            DrawArea.labelView.refreshImage();
                            DrawArea.labelView.addRecord();
                        }
                    }
                });
    }

    public LogoLayoutBinding getBinding() {
        return binding;
    }

    @Override
    public void bindElement(Element element) {
        _context.setAttributeLayoutVisibility(R.id.layoutLogoAttribute);
        // Print, scale and the image path text are reset only when no element was bound yet or the
        // entity differs.
        if(null == _element || !_element.entityId.equals(element.entityId)) {
            binding.isprint.setChecked(element.isPrinter==1);
            binding.isscale.setChecked(((LogoIndustryElement)element).isscale==1);
            binding.tvNow.setText(((LogoIndustryElement) element).imageUrlString);
        }
        _element = element;
        refreshMirrorSetting();
        // Anti-white is set after _element is assigned, so if setChecked fires the change listener
        // it writes to the newly bound element.
        binding.rgAntiWhite.setChecked(((LogoIndustryElement)_element).isblack==1);
        // Marks this logo as last selected and clears the flag on every element with a different
        // entityId.
        _element.isLastSelected = true;

        for(Element e :  DrawArea.labelView.getLabel().elements)
        {
            if(!e.entityId.equals(_element.entityId))
                e.isLastSelected = false;
        }

        DecimalFormat df = new DecimalFormat("0.0");

        // Display values divide by the label scale and by 8; e.g. width 320 with label scale 2
        // shows 20.0.
        binding.textXLogo.setText(df.format(BigDecimalUtils.div(element.left / DrawArea.labelView.getLabel().scale, 8.0f, 1)));
        binding.textYLogo.setText(df.format(BigDecimalUtils.div(element.top / DrawArea.labelView.getLabel().scale, 8.0f, 1)));
        binding.textWLogo.setText(df.format(BigDecimalUtils.div(element.width / DrawArea.labelView.getLabel().scale, 8.0f, 1)));
        binding.textHLogo.setText(df.format(BigDecimalUtils.div(element.height / DrawArea.labelView.getLabel().scale, 8.0f, 1)));
        updateListener();
    }

    @Override
    public void updateListener() {
        // Nothing is enabled before an element is bound; after that the llAttrs listener is
        // removed and the two checkboxes and eight step buttons become clickable.
        if(null == _element)
            return;
        binding.llAttrs.setOnClickListener(null);
        binding.isscale.setClickable(true);
        binding.isprint.setClickable(true);
        binding.jiaWLogo.setClickable(true);
        binding.jianWLogo.setClickable(true);
        binding.jiaHLogo.setClickable(true);
        binding.jianHLogo.setClickable(true);
        binding.jiaXLogo.setClickable(true);
        binding.jianXLogo.setClickable(true);
        binding.jiaYLogo.setClickable(true);
        binding.jianYLogo.setClickable(true);
    }
}
