/*
 * Drives the property panel for a one-dimensional barcode element in the label editor. It fills
 * the panel from the bound element, and each control writes back to that element. Most edits
 * follow one path: check that the element is selected, change a field on the element cast to
 * Barcode1DIndustryElement, call init(), then invalidate and refreshImage on DrawArea.labelView
 * and call addRecord. The handlers share the inherited _element, the encoding-format list, the
 * localized font-size list and the index saved before the font picker opens. The handlers expect
 * bindElement to have set _element first, since most of them read it without a null check.
 */
package com.telrovex.app.module.edit.newlabel;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.binding.YiLayoutBinding;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.ListSelectDialog;
import com.telrovex.app.dialog.OptionsPickerHelper;
import com.telrovex.app.util.ClickUtils;
import com.telrovex.app.util.PhotoPicker;
import com.telrovex.app.util.ScanLauncher;
import com.telrovex.app.util.VoiceInput;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit.bean.EncodingFormat;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.view.stv.core.Barcode1DIndustryElement;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.tool.B1d;
import com.telrovex.app.view.stv.tool.Global;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class B1DAttr extends BaseAttr implements View.OnClickListener {
    /**
     * Font index saved by initFontSize when the picker opens, so that cancelling can re-apply it;
     * any later selection overwrites it.
     */
    private int index = 7;
    /**
     * View binding over the inherited contentView; it is created once in the constructor and
     * returned by getBinding.
     */
    private YiLayoutBinding binding;



    /**
     * 编码格式
     */
    final ArrayList<EncodingFormat> list = new ArrayList<>();
    /**
     * 字号大小集合
     */
    private final ArrayList<EncodingFormat> fontSizeList;


    /**
     * All listeners are attached here, once, and every one reads the current _element when it
     * fires. Rebinding a different element therefore needs no new listeners, only a refresh of the
     * displayed values.
     */
    public B1DAttr(NewActivity context) {
        super(context, R.id.yi_layout, true);
        binding = YiLayoutBinding.bind(contentView);
        //条形码
        list.add(new EncodingFormat(0, "Code 128"));
        // The tag is the format code stored in bformat and the position is the picker row, and the
        // two do not match: for example, row 6 holds tag 1 (ITF25). initEncodingFormat and
        // bindElement convert between them through B1d.
        list.add(new EncodingFormat(2, "Code 39"));
        list.add(new EncodingFormat(4, "Codebar"));

        list.add(new EncodingFormat(5, "EAN-8"));
        list.add(new EncodingFormat(6, "EAN-13"));
        list.add(new EncodingFormat(7, "UPC-A"));
        list.add(new EncodingFormat(1, "ITF25"));
        // Opens the format picker even when no element is selected; the selection check happens
        // only on confirm, where the tag is written.
        binding.rlEncodingFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initEncodingFormat();
            }
        });
        binding.isprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A locked element ignores the print toggle; otherwise the checkbox state becomes
                // isPrinter as 1 or 0, and only while the element is selected.
                if (_element.isLock == 1)
                {
                    return;
                }
                if (_element.isselected) {
                    _element.isPrinter =binding.isprint.isChecked()?1:0;
                }
            }
        });
        // Each radio child carries its text placement as a numeric tag, which is parsed with
        // Integer.parseInt, so every child of b1dradio must have an integer tag.
        for (int i = 0; i < binding.b1dradio.getChildCount(); i++) {
            binding.b1dradio.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (_element.isselected) {
                    }else {
                        return;
                    }
                    ((Barcode1DIndustryElement)_element).textPlace  = Integer.parseInt(v.getTag().toString());
                    // Same rebuild-and-redraw sequence as elsewhere: init() recomputes the element
                    // from its fields, and the label view then repaints, refreshes its image and
                    // records the change.
                    _element.init();
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.refreshImage();
                    DrawArea.labelView.addRecord();
                }
            });
        }
        // The extra-input button offers three ways to fill the content. The position of the chosen
        // row selects the action in the order the strings are added below: 0 scan, 1 speech, 2
        // picture.
        scanGetContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//扩展按钮

                ArrayList<String> selectedList = new ArrayList<>();
                selectedList.add(_context.getString(R.string.scan_it));
                selectedList.add(_context.getString(R.string.speech_recognition));
                selectedList.add(_context.getString(R.string.picture_recognition));
                new ListSelectDialog(_context, selectedList, new ListSelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int number) {
                        if (number == 0) {
                            //扫描
                            if (!ClickUtils.isDoubleClick(v)) {
                                // The double-click check keeps a quick second tap from starting
                                // two scans.
                                ScanLauncher.startScan(_context, 9962);
                            }
                        } else if (number == 1) {  //语音识别
                            // Speech results replace the content straight away and redraw. They
                            // skip the length check and resetSizeByCurrent that manual entry
                            // applies.
                            new VoiceInput().setOnVoiceInputListener(_context, textContent, new VoiceInput.RecognitionCallback() {
                                @Override
                                public void onSuccessfulRecognition(String currentContent) {
                                    _element._content = currentContent;
                                    _element.init();
                                    DrawArea.labelView.invalidate();
                                    DrawArea.labelView.refreshImage();
                                    DrawArea.labelView.addRecord();
                                }
                            });
                        } else if (number == 2) {

                            new PhotoPicker().takePhoto(_context, 7532);
                        }
                    }
                });

            }
        });
        // Typing the content by hand opens an input dialog seeded with the current content. Both
        // the opening and the confirm check that the element is selected, because the selection
        // can change while the dialog is open.
        textContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_element == null) {
                    return;
                }if (_element.isselected) {
                }else {
                    return;
                }
                // Kept so that the tapped field can show the new text once the element has been
                // updated.
                TextView textView = (TextView) v;

                new InputDialog(_context,"","",-1,_context.getString(R.string.one_dimensional_code_display_character),_element._content,-1,new InputDialog.InputConfirmCallback(){

                    @Override
                    public void onInputDialogComfirm(String data) {
                        if (_element.isselected) {
                        }else {
                            return;
                        }
                        // Empty input and input over 80 characters are rejected with a toast, and
                        // the element is left unchanged. An 80-character string is accepted, while
                        // 81 characters is not.
                        if (TextUtils.isEmpty(data) || data.length() > 80) {
                            TubeToast.show(_context.getString(R.string.cannot_generate_one_dimensional_code));
                            return;
                        }

                        // When ddStep is above zero, the data-pages field mirrors the new content
                        // as well.
                        if (_element.ddStep > 0) {
                            tv_datapages.setText(data);
                        }

                        // Content is stored before resetSizeByCurrent, so the size is recalculated
                        // for the new text before init() rebuilds the element.
                        _element._content = data;

                        //防止溢出
                        ((Barcode1DIndustryElement) _element).resetSizeByCurrent();



                        _element.init();
                        DrawArea.labelView.invalidate();
                        DrawArea.labelView.refreshImage();
                        DrawArea.labelView.addRecord();
                        textView.setText(data);
                    }

                });
            }
        });
        binding.tvFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFontSelectFialog();
            }
        });
        //字体大小
        fontSizeList = new ArrayList<>();
        String[] fontTip =null;
        // The country code picks the font-size label set: codes containing CN or ZH use
        // Global.fontTip, those containing TW use fontTipTw, and all others use fontTipUs.
        if(contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("CN")||contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("ZH")){
            fontTip=Global.fontTip;
        }else if(contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("TW")){//繁体
            fontTip=Global.fontTipTw;
        }else {
            fontTip=Global.fontTipUs;
        }
        // Each entry's tag equals its position, so setFontSize can take the tag of list entry i as
        // font index i.
        for (int i = 0; i < Global.fontTip.length; i++) {
            fontSizeList.add(new EncodingFormat(i, fontTip[i]));
        }
        binding.ivFontSizeReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowers the font index by one and stops at 0, so pressing reduce at index 0
                // re-applies size 0.
                _element.fontIndex = _element.fontIndex - 1;
                if(_element.fontIndex < 0) {
                    _element.fontIndex = 0;
                }
                setFontSize(_element.fontIndex, fontSizeList);
            }
        });
        binding.ivFontSizeAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper limit is the allowed list from getEncodingFormats, not the full list.
                // For example, if maxFontSizeIndex is 3, index 3 goes to 4 and is clamped back to
                // 3.
                ArrayList<EncodingFormat> newEncodingFormats = getEncodingFormats();
                _element.fontIndex++;
                if(_element.fontIndex >= newEncodingFormats.toArray().length) {
                    _element.fontIndex = newEncodingFormats.toArray().length-1;
                }

                // If the element reports that its font size is all reduced, the increment is
                // undone and a toast asks the user to draw, so fontIndex ends where it began.
                boolean isFontSizeAllReduced = ((Barcode1DIndustryElement)_element).isReduce();
                if(isFontSizeAllReduced){
                    TubeToast.show(R.string.please_draw);
                    _element.fontIndex--;
                    return;
                }
                setFontSize(_element.fontIndex, fontSizeList);
            }
        });
        // Same tag-parsing rule as the placement radios: each child of radio2 holds its textMode
        // as an integer tag. initAttrs checks the child at position textMode, so tag and position
        // are expected to agree.
        for (int i = 0; i < binding.radio2.getChildCount(); i++) {
            binding.radio2.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (_element.isselected) {
                    }else {
                        return;
                    }
                    ((Barcode1DIndustryElement)_element).textMode=Integer.parseInt(v.getTag().toString());
                    _element.init();
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.refreshImage();
                    DrawArea.labelView.addRecord();
                }
            });
        }
        binding.ivBloder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_element.isselected) {
                }else {
                    return;
                }
                Barcode1DIndustryElement element = (Barcode1DIndustryElement) _element;
                // The style toggles switch between 0 and 1, and any value other than 1 becomes 1.
                // bindElement treats any value above 0 as checked.
                element.fontBlod = element.fontBlod == 1 ? 0 : 1;
                element.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        binding.ivItalics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_element.isselected) {
                }else {
                    return;
                }
                Barcode1DIndustryElement element = (Barcode1DIndustryElement) _element;
                element.fontItalic = element.fontItalic == 1 ? 0 : 1;
                element.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        binding.ivUnderline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_element.isselected) {
                }else {
                    return;
                }
                Barcode1DIndustryElement element = (Barcode1DIndustryElement) _element;
                element.fontUnderline = element.fontUnderline == 1 ? 0 : 1;
                element.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        binding.ivDeletLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_element.isselected) {
                }else {
                    return;
                }
                Barcode1DIndustryElement element = (Barcode1DIndustryElement) _element;
                element.fontDelete = element.fontDelete == 1 ? 0 : 1;
                element.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        // The eight step buttons and the four value fields share this class's onClick, which
        // dispatches on the view id.
        binding.jiaWOne.setOnClickListener(this);
        binding.jianWOne.setOnClickListener(this);
        binding.jiaHOne.setOnClickListener(this);
        binding.jianHOne.setOnClickListener(this);
        binding.jiaXOne.setOnClickListener(this);
        binding.jianXOne.setOnClickListener(this);
        binding.jiaYOne.setOnClickListener(this);
        binding.jianYOne.setOnClickListener(this);
        binding.textXOne.setOnClickListener(this);
        binding.textYOne.setOnClickListener(this);
        binding.textWOne.setOnClickListener(this);
        binding.textHOne.setOnClickListener(this);
    }

    /**
     * 获取当前可选的字号集合
     */
    private ArrayList<EncodingFormat> getEncodingFormats(){
        // Returns the leading part of fontSizeList up to and including index maxFontSizeIndex. For
        // example, a maximum of 2 gives entries 0, 1 and 2, and a negative maximum gives an empty
        // list.
        ArrayList<EncodingFormat> newEncodingFormats = new ArrayList<>();
        for (int i = 0; i < fontSizeList.size(); i++) {
            if (i > DrawArea.labelView.maxFontSizeIndex) break;
            newEncodingFormats.add(fontSizeList.get(i));
        }
        return  newEncodingFormats;
    }

    /**
     * Copies the element's text settings into the panel, using the same country-code choice as the
     * constructor for the font-size label.
     */
    private void initAttrs(Barcode1DIndustryElement element) {
        radio(element);
        if(contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("CN")){  //中文

            binding.textS.setText(Global.fontTip[element.fontIndex]);
        }else if(contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("ZH")){  //中文

            binding.textS.setText(Global.fontTip[element.fontIndex]);
        }else if(contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("TW")){//繁体
            binding.textS.setText(Global.fontTipTw[element.fontIndex]);
        }
        else {  //其他语言查看
            binding.textS.setText(Global.fontTipUs[element.fontIndex]);
        }
      
        textContent.setText(element._content);
        // Placement codes map onto radio children out of order: 0 checks child 1, 1 checks child
        // 2, and 2 checks child 0. Any other value leaves the group as it was.
        switch (element.textPlace) {
            case 0:
                binding.b1dradio.check(binding.b1dradio.getChildAt(1).getId());
                break;
            case 1:
                binding.b1dradio.check(binding.b1dradio.getChildAt(2).getId());
                break;
            case 2:
                binding.b1dradio.check(binding.b1dradio.getChildAt(0).getId());
                break;
        }
        binding.tvFont.setText(element.familyName);
        // radio2 is checked by position, using textMode directly as the child index.
        binding.radio2.check(binding.radio2.getChildAt(element.textMode).getId());
        binding.isprint.setChecked(element.isPrinter==1);

    }

    /**
     * 对话框
     *
     * @param textView 点击了哪个textView
     * @param nameCn   弹出标题中文名称
     * @param hint     弹出对话框hint自动提示
     */
    private void showDialog(final TextView textView, String nameCn,
                            String hint) {
        // Opens a numeric input for one of the X, Y, W or H fields, clamps the value to the
        // allowed range and converts it to pixels on the element. The field's id decides which
        // case applies.
        final ArrayList<EncodingFormat> newEncodingFormats = getEncodingFormats();

        //输入框
        new InputDialog(_context,nameCn, hint, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,textView.getText().toString(), 5, new InputDialog.InputConfirmCallback(){

            @Override
            public void onInputDialogComfirm(String input) {
                // Empty input is ignored, and nothing on the element or panel changes.
                if (TextUtils.isEmpty(input)) {//数据不可为空
                    return;
                }
                // Locale.US symbols keep the decimal point as a dot, so the formatted text can be
                // parsed again with Float.parseFloat. For example, an input of 12.34 becomes
                // "12.3".
                DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                String data = df.format(Float.parseFloat(input));
                switch (textView.getId()) {
                    case R.id.text_x_one:
                        //X
                        float canvasWidth = DrawArea.labelView.getWidth();//画布宽度
                        // The largest X keeps the element's right edge 8 pixels inside the canvas,
                        // converted to field units. For example, with canvas 800, width 200 and
                        // scale 2, the result is (800-200-8)/8/2 = 37.0, so an input of 50 is
                        // stored as 37.0.
                        float maxX = (canvasWidth - _element.width - 8) / 8 / _element.scale;
                        if (Float.parseFloat(input) > maxX) {
                            data = maxX + "";//赋值为最大
                        } else if (Float.parseFloat(input) < 0) {
                            //最小
                            data = "0";//赋值为最小
                        }
                        binding.textXOne.setText(data);

                        // Field units go back to pixels as value × 8 × scale. For example, 37.0
                        // with scale 2 gives left = 592.
                        _element.left = Float.parseFloat(data) * 8 * _element.scale;

                        break;
                    case R.id.text_y_one:
                        //y
                        float canvasHeight = DrawArea.labelView.getHeight();
                        // Same rule as X, applied to the canvas height and the element height.
                        float maxY = (canvasHeight - _element.height - 8) / 8 / _element.scale;
                        if (Float.parseFloat(input) > maxY) {
                            data = maxY + "";//赋值为最大
                        } else if (Float.parseFloat(input) < 0) {
                            data = "0";//赋值为最小
                        }
                        binding.textYOne.setText(data);
                        _element.top = Float.parseFloat(data) * 8 * _element.scale;
                        break;
                    case R.id.text_w_one:
                        // Width limits come from the element in pixels and are converted with
                        // getMmByPix before being compared with the typed value.
                        float maxwidth =_element.getMaxSizes()[0];
                        maxwidth= _element.getMmByPix(maxwidth);
                        float minwidth =_element.getMinSizes()[0];
                        minwidth= _element.getMmByPix(minwidth);
                        if (Float.parseFloat(input) > maxwidth) {
                            data = df.format(maxwidth);
                            TubeToast.show(_context.getString(R.string.not_exceed_maximum)+data);
                        } else if (Float.parseFloat(data) < minwidth) {
                            data = df.format(minwidth);
                            // Hitting the minimum width also resets the font to size 0 through
                            // setFontSize.
                            setFontSize(0, fontSizeList);
                            TubeToast.show(_context.getString(R.string.not_minimum_value)+data);
                        }
                        binding.textWOne.setText(data);
                        // The width is stored in pixels, and isReduceFontSize then runs against
                        // the new width.
                        _element.width = Float.parseFloat(data) * 8 *_element.scale;
                        ((Barcode1DIndustryElement) _element).isReduceFontSize();
                        break;
                    case R.id.text_h_one:
                        float maxheight =_element.getMaxSizes()[1];
                        maxheight= _element.getMmByPix(maxheight);
                        float minheight =_element.getMinSizes()[1];
                        minheight= _element.getMmByPix(minheight);
                        if (Float.parseFloat(input) > maxheight) {
                            data = df.format(maxheight);
                            TubeToast.show(_context.getString(R.string.not_exceed_maximum)+data);
                        } else if (Float.parseFloat(data) < minheight) {
                            data = df.format(minheight);
                            setFontSize(0, fontSizeList);
                            TubeToast.show(_context.getString(R.string.not_minimum_value)+data);
                        }
                        binding.textHOne.setText(data);
                        _element.height = Float.parseFloat(data) * 8 * _element.scale;

                        break;
                }
                // Unlike most edits here, this path does not call refreshImage after init(), only
                // invalidate and addRecord.
                _element.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.addRecord();


            }

        });

    }

    /**
     * 选择汉字的字号大小
     */
    public void initFontSize() {

        // The current index is saved first so that Cancel can restore it after live preview has
        // changed the size.
        index = ((Barcode1DIndustryElement) _element).fontIndex;

        ArrayList<EncodingFormat> newEncodingFormats = getEncodingFormats();

        // The picker offers only the allowed sizes. Each change previews at once through
        // setFontSize, confirm keeps the choice, and cancel re-applies the saved index.
        new OptionsPickerHelper(_context, _context.getString(R.string.text_set1), ((Barcode1DIndustryElement) _element).fontIndex, newEncodingFormats, new OptionsPickerHelper.OptionsPickerListener() {
            @Override
            public void onOptionsSelect(int selectIndex) {
                //点击了确认
                index = selectIndex;
                setFontSize(selectIndex, newEncodingFormats);
            }

            @Override
            public void onCanceled(View view) {
                //点击了取消
                setFontSize(index, newEncodingFormats);
            }

            @Override
            public void onOptionsSelectChanged(int selectIndex) {
                //实时更新
                setFontSize(selectIndex, newEncodingFormats);
            }
        }).show();
    }

    public void initEncodingFormat() {
        // Converts the stored format code to the picker row that is selected when the picker
        // opens.
        int i = B1d.changeBarcodeToSelectFormatFromServerFormat(_element.bformat);
        new OptionsPickerHelper(_context, _context.getString(R.string.encode2), i, list, new OptionsPickerHelper.OptionsPickerListener() {
            @Override
            public void onOptionsSelect(int selectIndex) {
                //点击了确认
                Barcode1DIndustryElement mbElement = (Barcode1DIndustryElement) _element;
                // On confirm, the stored format is the tag of the chosen row, not its position.
                mbElement.bformat = list.get(selectIndex).getTag();



                //1D 更新内容
                B1d.getNewContentWithjudgeContentRule(_element.bformat,_context,_element._context,_element._content,false);
                _element.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
                // The label shows the chosen format's name only after the element has been rebuilt
                // with it.
                binding.tvEncodingFormat.setText(list.get(selectIndex).getName());
            }

            @Override
            public void onCanceled(View view) {
                //点击了取消
            }

            @Override
            public void onOptionsSelectChanged(int selectIndex) {
            }
        }).show();
    }


    /**
     * 设置字号大小
     *
     * @param selectIndex
     * @param newEncodingFormats
     */
    void setFontSize(int selectIndex, ArrayList<EncodingFormat> newEncodingFormats) {
        // Does nothing unless the element is selected, so a picker or button used after
        // deselection leaves the element unchanged.
        if (_element.isselected) {
        }else {
            return;
        }
        Barcode1DIndustryElement textElement = (Barcode1DIndustryElement) _element;
        // selectIndex is a position in the given list, and the font index becomes that entry's
        // tag. Because tags equal positions in fontSizeList, position 2 gives font index 2.
        textElement.fontIndex = newEncodingFormats.get(selectIndex).getTag();
        // The size is recalculated for the new font before init() rebuilds the element.
        textElement.resetSizeByCurrent();

        textElement.init();
        DrawArea.labelView.invalidate();
        DrawArea.labelView.refreshImage();
        DrawArea.labelView.addRecord();
        // Refreshes the font-size label with the same country-code choice the constructor uses to
        // build the list.
        if(contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("CN")||contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("ZH")){  //中文
            binding.textS.setText(Global.fontTip[textElement.fontIndex]);
        }else if(contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("TW")){//繁体
            binding.textS.setText(Global.fontTipTw[textElement.fontIndex]);
        }
        else { //其他语言查看
            binding.textS.setText(Global.fontTipUs[textElement.fontIndex]);
        }
    }




    /**
     * Shows NewActivity.sys in the content field only; the element's content is not changed.
     */
    public void setTxt() {
        textContent.setText(NewActivity.sys);
    }

    /**
     * Sets content from outside the panel and redraws without calling addRecord, unlike the
     * panel's own edits.
     */
    public void Currency(String content) {
        textContent.setText(content);
        _element._content = content;
        _element.init();
        DrawArea.labelView.invalidate();
        DrawArea.labelView.refreshImage();
    }


    /**
     * Fills the panel for the newly selected element and marks it as the most recently selected
     * one.
     */
    @Override
    public void bindElement(Element element) {
        // A locked element only becomes the current _element. The panel is not shown or filled, so
        // its controls keep the previous values.
        if (element.isLock == 1)
        {
            //这里赋值
            _element =element;
            return;
        }
        // The barcode attribute layout is made visible before the base class binds, and the fields
        // are then filled in from the element.
        _context.setAttributeLayoutVisibility(R.id.layoutBarCodeAttribute);
        super.bindElement(element);


        if (element == null) {
            return;
        }
        // Panel values are filled in before _element is reassigned, and initAttrs works only from
        // the element passed to it.
        initAttrs((Barcode1DIndustryElement) element);
        _element = element;
        element.isLastSelected = true;
        //其他元素设置为未上次选中，既倒数第二选中
        for (Element tmpelement : DrawArea.labelView.getLabel().elements) {
            // Every other element in the label is cleared by entityId, so at most one element
            // keeps isLastSelected once binding finishes.
            if (!tmpelement.entityId.equals(_element.entityId)) {
                tmpelement.isLastSelected = false;
            }
        }
        //防止下标越界
        int i = B1d.changeBarcodeToSelectFormatFromServerFormat(_element.bformat);
        // Guards against a format code whose mapped row is past the end of the format list; in
        // that case the label keeps its previous text.
        if (i<list.size())
        {
            String content = list.get(i).getName();
            binding.tvEncodingFormat.setText(content);
        }

        // The label's scale is used here, and pixels are divided by scale and then by 8 to one
        // decimal. For example, left 160 at scale 2 shows as 10.0.
        DecimalFormat df = new DecimalFormat("0.0");

        binding.textXOne.setText(df.format(BigDecimalUtils.div(_element.left / DrawArea.labelView.getLabel().scale, 8f,1)));
        binding.textYOne.setText(df.format(BigDecimalUtils.div(_element.top / DrawArea.labelView.getLabel().scale, 8f,1)));
        binding.textWOne.setText(df.format(BigDecimalUtils.div( _element.width / DrawArea.labelView.getLabel().scale, 8f,1)));
        binding.textHOne.setText(df.format(BigDecimalUtils.div( _element.height / DrawArea.labelView.getLabel().scale, 8f,1)));
        // Clickability is restored before the style checkboxes are set from the element's flags.
        updateListener();
        // Each style checkbox is checked when its flag is above 0.
        binding.ivBloder.setChecked(element.fontBlod > 0);
        binding.ivItalics.setChecked(element.fontItalic > 0);
        binding.ivUnderline.setChecked(element.fontUnderline > 0);
        binding.ivDeletLine.setChecked(element.fontDelete > 0);
    }

    /**
     * Re-enables every barcode control after the base class updates its listeners, and clears any
     * click listener on the attribute container.
     */
    @Override
    public void updateListener() {
        if (_element == null) {
            return;
        }

        super.updateListener();
        //文本属性那里，也要锁死
        binding.llAttrs.setOnClickListener(null);

        binding.isprint.setClickable(true);
        for (int i = 0; i < binding.b1dradio.getChildCount(); i++) {
            binding.b1dradio.getChildAt(i).setClickable(true);

        }
        textContent.setClickable(true);
        for (int i = 0; i < binding.radio2.getChildCount(); i++) {
            binding.radio2.getChildAt(i).setClickable(true);
        }
        binding.ivBloder.setClickable(true);
        binding.ivItalics.setClickable(true);
        binding.ivUnderline.setClickable(true);
        binding.ivDeletLine.setClickable(true);

        binding.jiaWOne.setClickable(true);
        binding.jianWOne.setClickable(true);
        binding.jiaHOne.setClickable(true);
        binding.jianHOne.setClickable(true);
        binding.jiaXOne.setClickable(true);
        binding.jianXOne.setClickable(true);
        binding.jiaYOne.setClickable(true);
        binding.jianYOne.setClickable(true);
    }

    /**
     * Handles the step buttons and the value fields. All of them are ignored while the element is
     * not selected.
     */
    @Override
    public void onClick(View v) {
        if (_element.isselected) {
        }else {
            return;
        }
        switch (v.getId()) {
            case R.id.jian_w_one:
                subWidth(binding.textWOne);
                // After the width step, the value returned by isReduceFontSize is used as a
                // position in fontSizeList and applied as the font size.
                int isFontSizeundered = ((Barcode1DIndustryElement) _element).isReduceFontSize();
                setFontSize(isFontSizeundered, fontSizeList);
                break;
            case R.id.jian_h_one:
                subHeight(binding.textHOne);
                break;
            case R.id.jian_x_one:
                subX(binding.textXOne);
                break;
            case R.id.jian_y_one:
                subY(binding.textYOne);
                break;
            case R.id.jia_w_one:
                addWidth(binding.textWOne);
                break;
            case R.id.jia_h_one:
                addHeight(binding.textHOne);
                break;
            case R.id.jia_x_one:
                addX(binding.textXOne);
                break;
            case R.id.jia_y_one:
                addY(binding.textYOne);
                break;
            // Tapping a value field opens the numeric dialog, passing the field and its title and
            // hint strings.
            case R.id.text_x_one:
                //素材位置X
                showDialog(binding.textXOne, _context.getResources().getString(R.string.Locationandsize),  _context.getResources().getString(R.string.Plasex));
                break;
            case R.id.text_y_one:
                //素材位置Y
                showDialog(binding.textYOne, _context.getResources().getString(R.string.Locationandsize),  _context.getResources().getString(R.string.Plasey));
                break;
            case R.id.text_w_one:
                //素材大小W和H
                showDialog(binding.textWOne, _context.getResources().getString(R.string.size),_context.getResources().getString(R.string.Plasew));
                break;
            case R.id.text_h_one:
                //素材大小W和H
                showDialog(binding.textHOne, _context.getResources().getString(R.string.size), _context.getResources().getString(R.string.Plaseh));
                break;
        }
    }

    @Override
    public void refreshFonts(Font font){
        super.refreshFonts(font);
        // After the base class handles the new font, the font label shows the element's
        // familyName.
        binding.tvFont.setText(_element.familyName);
    }

    /**
     * Gives other classes access to this panel's bound views.
     */
    public YiLayoutBinding getBinding() {
        return binding;
    }
}
