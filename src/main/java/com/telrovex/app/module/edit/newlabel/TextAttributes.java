/*
 * Binds the text-element attribute panel of the label editor to the element being edited, and
 * writes every control change back onto the element model. Each handler either edits the single
 * bound element or, when the label's isMunSelect flag is 1, every selected element. It then
 * re-initialises the changed elements, redraws the label view and, for most edits, records an undo
 * step. bindElement copies an element's values into the controls, with isUserClick muted so that
 * this doesn't echo back as edits. initAttrs, setFontSize and the font-size picker keep the
 * font-size seekbar's index and its displayed size in step, using a size list chosen by locale.
 */
package com.telrovex.app.module.edit.newlabel;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.binding.TextLayoutBinding;
import com.telrovex.app.dialog.AntiWhiteBottomDialog;
import com.telrovex.app.dialog.OptionsPickerHelper;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.ListSelectDialog;
import com.telrovex.app.util.ClickUtils;
import com.telrovex.app.util.PhotoPicker;
import com.telrovex.app.util.ScanLauncher;
import com.telrovex.app.util.VoiceInput;
import com.telrovex.app.util.NumberUtils;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit.bean.EncodingFormat;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.TextIndustryElement;
import com.telrovex.app.view.stv.tool.Global;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Attribute panel for TextIndustryElement items; it is also the click listener for the coordinate
 * step buttons, the coordinate fields and the anti-white help icon.
 */
public class TextAttributes extends BaseAttr implements View.OnClickListener {
    /**
     * Font-size choices built once in the constructor from the locale's size table; position i
     * holds index i. initAttrs and initFontSize cut it at DrawArea.labelView.maxFontSizeIndex.
     */
    private final ArrayList<EncodingFormat> fontSizeList;
    /**
     * View binding over the panel's content view, created as the field is initialised; it is
     * handed out through getBinding.
     */
    public TextLayoutBinding binding = TextLayoutBinding.bind(contentView);
    /**
     * Goes false only while bindElement sets the anti-white controls from the model, so their
     * change listeners skip the model writes and undo records they would otherwise make.
     */
    private boolean isUserClick = true;
    /**
     * Font-size index to go back to when the picker is cancelled; initFontSize replaces the
     * default 7 with the element's fontIndex before the picker opens.
     */
    private int index = 7;

    /**
     * Registers every control listener once; the handlers read _element when they run, so they
     * follow whichever element was bound last.
     */
    TextAttributes(NewActivity context) {
        super(context, R.id.text_layout, true);
        //坐标显示控件
        _context.mXText = _context.findViewById(R.id.text_x_text);
        _context.mYText = _context.findViewById(R.id.text_y_text);
        //反白
        binding.rgAntiWhite.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The multi-select branch copies getSelectedElement into a new list, so later changes
            // to the selection don't affect this loop.
            if (isUserClick) {
                List<Element> elements = new ArrayList<>();
                if (DrawArea.labelView.getLabel().isMunSelect == 1) {
                    elements.addAll(DrawArea.labelView.getSelectedElement());
                } else {
                    elements.add(_element);
                }
                // Each element is re-initialised before the single invalidate/refreshImage, so the
                // redraw sees the new anti-white state, and addRecord stores one undo step for the
                // whole batch.
                for (Element element : elements) {
                    element.isAntiWhite = isChecked;
                    element.init();
                }
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        //反白运算方式
        binding.rgAntiWhiteText.setOnCheckedChangeListener((group, checkedId) -> {
            // Same guard as above: programmatic check() calls from bindElement must not produce
            // edits or undo records.
            if (isUserClick) {
                List<Element> elements = new ArrayList<>();
                if (DrawArea.labelView.getLabel().isMunSelect == 1) {
                    elements.addAll(DrawArea.labelView.getSelectedElement());
                } else {
                    elements.add(_element);
                }
                for (Element element : elements) {
                    // Only rb_anti_white3 clears foreground; any other checked id, rb_anti_white4
                    // included, sets it to true, which matches the reverse mapping in bindElement.
                    if (checkedId == R.id.rb_anti_white3) {
                        element.foreground = false;
                    } else {
                        element.foreground = true;
                    }
                    element.init();
                }
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        binding.isprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A deselected element ignores the toggle; the print flag is stored as 1 or 0 and
                // needs no redraw.
                if (!_element.isselected) return;
                _element.isPrinter = binding.isprint.isChecked() ? 1 : 0;
            }
        });
        //自动换行
        binding.textAutoWarp.setOnClickListener(v -> {
            // Unlike most handlers, this one applies only to the bound element, casts it to
            // TextIndustryElement without a check, and doesn't call addRecord.
            if (!_element.isselected) return;
            ((TextIndustryElement) _element).autoBreak = binding.textAutoWarp.isChecked() ? 1 : 0;
            _element.init();
            DrawArea.labelView.invalidate();
            DrawArea.labelView.refreshImage();
        });
        binding.seekbarLineSpace.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        binding.seekbarLineSpace.setOnChangeListener((value, isTouch) -> {
            // Clamps the seekbar value to 0..99, so 120 becomes 99 and -2 becomes 0.
            final float realY = Math.max(0, Math.min(value, 99));
            List<Element> elements = new ArrayList<>();
            if (DrawArea.labelView.getLabel().isMunSelect == 1) {
                elements.addAll(DrawArea.labelView.getSelectedElement());
            } else {
                elements.add(_element);
            }
            for (Element element : elements) {
                if (element instanceof TextIndustryElement) {
                    TextIndustryElement text = (TextIndustryElement) element;
                    // Changing the spacing with the seekbar also switches the row mode to 3, the
                    // custom-spacing mode, so the new textRowSpace is the one that takes effect.
                    text.textRowMode = 3;
                    text.textRowSpace = realY;
                    text.init();
                }
            }
            DrawArea.labelView.invalidate();
            DrawArea.labelView.refreshImage();
            DrawArea.labelView.addRecord();
        });
        //行高调整
        int count = binding.radio1.getChildCount();
        // Each row-height radio button carries its row mode as a numeric view tag; child index 3
        // is the custom-spacing button whose label the handler rewrites.
        for (int i = 0; i < count; i++) {
            View button = binding.radio1.getChildAt(i);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!_element.isselected) return;
                    // The tag must parse as an int; a missing or non-numeric tag throws here.
                    int position = Integer.parseInt(view.getTag().toString());
                    ((TextIndustryElement) _element).textRowMode = position;
                    // Modes 0 to 2 are applied at once, and the custom button's label is reset
                    // from a value such as "1.5mm" back to its default text.
                    if (position == 0 || position == 1 || position == 2) {
                        ((RadioButton) binding.radio1.getChildAt(3)).setText("自定义");
                        _element.init();
                        DrawArea.labelView.invalidate();
                        DrawArea.labelView.refreshImage();
                    } else {
                        // Any other mode opens a dialog to enter a custom spacing; the clicked
                        // button is kept so its label can show the value once it is confirmed.
                        TextView textView = (TextView) view;
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(_context);
                        View dialogView = View.inflate(_context, R.layout.dialog_height, null);
                        alertDialog.setView(dialogView);
                        alertDialog.setCancelable(true);
                        AlertDialog dialog = alertDialog.create();
                        ((TextView) dialogView.findViewById(R.id.tv_1)).setText(_context.getResources().getString(R.string.text_set4));
                        ((TextView) dialogView.findViewById(R.id.tv_2)).setText(_context.getResources().getString(R.string.qsrszlx));
                        EditText editText = dialogView.findViewById(R.id.height_et);
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editText.setSingleLine(false);
                        editText.setGravity(Gravity.TOP);
                        // DecimalFormat(".00") has no required integer digits, so the field starts
                        // as ".00".
                        editText.setText(new DecimalFormat(".00").format(0L));
                        // Focus and the soft keyboard are requested 300 ms later, after
                        // dialog.show() below has put the EditText on screen; showSoftInput on a
                        // view that is not yet attached can have no effect.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                editText.setFocusable(true);
                                editText.setFocusableInTouchMode(true);
                                editText.requestFocus();
                                editText.selectAll();
                                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(editText, 0);
                            }
                        }, 300);
                        ((TextView) dialogView.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        ((TextView) dialogView.findViewById(R.id.sure)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The element may have been deselected while the dialog was open;
                                // then the dialog stays open and nothing changes.
                                if (!_element.isselected) return;
                                String text = editText.getText().toString();
                                // Bad input leaves the dialog open and shows a toast, so the user
                                // can correct the value.
                                if (!NumberUtils.isNum(text)) {
                                    Toast.makeText(_context, _context.getResources().getString(R.string.qsrszlx), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                ((TextIndustryElement) _element).textRowSpace = Float.parseFloat(text);
                                _element.init();
                                DrawArea.labelView.invalidate();
                                textView.setText(text + "mm");
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            });
        }
        //字间距调整
        binding.seekbarWordSpace.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        binding.seekbarWordSpace.setOnChangeListener((value, isTouch) -> {
            // For type 1, a manual letter spacing turns off auto font size on the bound element
            // and unchecks its switch, so auto-fit doesn't override the change; other selected
            // elements keep their flag.
            if (_element.type == 1) {
                ((TextIndustryElement) _element).autoFontSize = false;
                binding.selfAdaption.setChecked(false);
            }
            // Clamped to 0..99 in the same way as line spacing; non-text elements in a
            // multi-selection are skipped.
            final float realY = Math.max(0, Math.min(value, 99));
            List<Element> elements = new ArrayList<>();
            if (DrawArea.labelView.getLabel().isMunSelect == 1) {
                elements.addAll(DrawArea.labelView.getSelectedElement());
            } else {
                elements.add(_element);
            }
            for (Element element : elements) {
                if (element instanceof TextIndustryElement) {
                    TextIndustryElement text = (TextIndustryElement) element;
                    text.textCellSpace = realY;
                    text.init();
                }
            }
            DrawArea.labelView.invalidate();
            DrawArea.labelView.refreshImage();
            DrawArea.labelView.addRecord();
        });
        // Offers three ways to fill the content; the list positions follow the order in which the
        // strings are added.
        scanGetContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> stringArrayList = new ArrayList<>();
                stringArrayList.add(_context.getString(R.string.scan_it));
                stringArrayList.add(_context.getString(R.string.speech_recognition));
                stringArrayList.add(_context.getString(R.string.picture_recognition));
                new ListSelectDialog(_context, stringArrayList, new ListSelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Position 0 scans, 1 uses speech, 2 picks a picture; for scan and picture
                        // only the launch happens here, with request codes 9633 and 7533.
                        switch (position) {
                            case 0:
                                // The double-click check stops two fast taps from launching the
                                // scanner twice.
                                if (!ClickUtils.isDoubleClick(v)) {
                                    ScanLauncher.startScan(_context, 9633);
                                }
                                break;
                            case 1:
                                //语音识别
                                VoiceInput voiceInput = new VoiceInput();
                                // The recognised text replaces the bound element's content
                                // directly; the textContent view is handed to VoiceInput together
                                // with the callback.
                                voiceInput.setOnVoiceInputListener(_context, textContent, new VoiceInput.RecognitionCallback() {
                                    @Override
                                    public void onSuccessfulRecognition(String result) {
                                        if (_element.type == 1) {
                                            ((TextIndustryElement) _element).autoFontSize = false;
                                            binding.selfAdaption.setChecked(false);
                                        }
                                        // Auto font size is switched off first for type 1, as in
                                        // manual text edits, so the new content keeps the current
                                        // size.
                                        _element._content = result;
                                        _element.init();
                                        DrawArea.labelView.invalidate();
                                        DrawArea.labelView.addRecord();
                                    }
                                });
                                break;
                            case 2:
                                PhotoPicker photoPicker = new PhotoPicker();
                                photoPicker.takePhoto(_context, 7533);
                                break;
                            default:
                        }
                    }
                });
            }
        });
        textContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also guards against no element being bound yet, which the other handlers don't
                // check.
                if (_element == null || !_element.isselected) return;
                TextView sender = (TextView) v;
                // Type 2 elements get a numeric keyboard; all other types get multi-line text
                // input, prefilled with the current content.
                new InputDialog(_context, "", "", _element.type == 2 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_TEXT_FLAG_MULTI_LINE, _element._content, -1, new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String text) {
                        if (!_element.isselected) return;
                        // With inputMode 0, tv_datapages mirrors the entered text before the empty
                        // check, so it is updated even when the text is empty.
                        if (_element.inputMode == 0) tv_datapages.setText(text);
                        // Empty input leaves the content unchanged; content can't be cleared
                        // through this dialog.
                        if (TextUtils.isEmpty(text)) return;
                        if (_element.type == 1) {
                            ((TextIndustryElement) _element).autoFontSize = false;
                            binding.selfAdaption.setChecked(false);
                        }
                        _element._content = text;
                        sender.setText(text);
                        _element.init();
                        DrawArea.labelView.invalidate();
                        DrawArea.labelView.addRecord();
                    }
                });
            }
        });
        // The font-family picker lives in the base class; refreshFonts updates the label after a
        // font is chosen.
        binding.elementFont.tvFont.setOnClickListener(v -> showFontSelectFialog());
        fontSizeList = new ArrayList<>();
        // Picks the size labels by the upper-cased country code: anything containing CN or ZH uses
        // Global.fontTip, TW uses Global.fontTipTw, and every other locale uses Global.fontTipUs.
        String[] fontTip = contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("CN") ? Global.fontTip :
                contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("ZH") ? Global.fontTip :
                        contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("TW") ? Global.fontTipTw : Global.fontTipUs;
        // The entry count comes from Global.fontTip's length even when a different table was
        // chosen, and each EncodingFormat pairs index i with the label at i.
        for (int i = 0; i < Global.fontTip.length; i++) {
            fontSizeList.add(new EncodingFormat(i, fontTip[i]));
        }
        binding.elementFont.seekbarFontSize.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        // Shows Global.fontRealArr at the current progress until initAttrs, bindElement or
        // setFontSize install a locale-based mapping.
        binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(progress -> Global.fontRealArr[progress]);
        binding.elementFont.seekbarFontSize.setOnChangeListener((value, isTouch) -> {
            binding.selfAdaption.setChecked(false);
            // The float seekbar value is truncated to an int index into the full fontSizeList;
            // choosing a size by hand always unchecks auto-fit first.
            final int realY = (int) value;
            setFontSize(realY, fontSizeList);
        });
        count = binding.elementFont.radio2.getChildCount();
        for (int i = 0; i < count; i++) {
            View button = binding.elementFont.radio2.getChildAt(i);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!_element.isselected) return;
                    List<Element> elements = new ArrayList<>();
                    if (DrawArea.labelView.getLabel().isMunSelect == 1) {
                        elements.addAll(DrawArea.labelView.getSelectedElement());
                    } else {
                        elements.add(_element);
                    }
                    for (Element element : elements) {
                        if (element instanceof TextIndustryElement) {
                            TextIndustryElement text = (TextIndustryElement) element;
                            // Every button's tag is parsed as the text mode for all selected text
                            // elements; initAttrs later checks radio2's child at that same index.
                            text.textMode = Integer.parseInt(view.getTag().toString());
                            text.init();
                        }
                    }
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.refreshImage();
                    DrawArea.labelView.addRecord();
                }
            });
        }
        binding.elementFont.ivBloder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!_element.isselected) return;
                List<Element> elements;
                if (DrawArea.labelView.getLabel().isMunSelect == 1) {
                    elements = DrawArea.labelView.getSelectedElement();
                } else {
                    // An immutable single-element list is enough here because the list is only
                    // read.
                    elements = Collections.singletonList(_element);
                }
                // The new state comes from the last element in the list and is applied to all of
                // them: if the last one is bold (1), every text element becomes 0; otherwise every
                // one becomes 1.
                int status = elements.get(elements.size() - 1).fontBlod == 1 ? 0 : 1;
                for (Element element : elements) {
                    if (element instanceof TextIndustryElement) {
                        TextIndustryElement text = (TextIndustryElement) element;
                        text.fontBlod = status;
                        text.init();
                    }
                }
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        binding.elementFont.ivItalics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!_element.isselected) return;
                List<Element> elements;
                if (DrawArea.labelView.getLabel().isMunSelect == 1) {
                    elements = DrawArea.labelView.getSelectedElement();
                } else {
                    elements = Collections.singletonList(_element);
                }
                // Italic toggles the same way as bold: the last element's state decides the value
                // for all of them.
                int status = elements.get(elements.size() - 1).fontItalic == 1 ? 0 : 1;
                for (Element element : elements) {
                    if (element instanceof TextIndustryElement) {
                        TextIndustryElement text = (TextIndustryElement) element;
                        text.fontItalic = status;
                        text.init();
                    }
                }
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        binding.elementFont.ivUnderline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!_element.isselected) return;
                List<Element> elements;
                if (DrawArea.labelView.getLabel().isMunSelect == 1) {
                    elements = DrawArea.labelView.getSelectedElement();
                } else {
                    elements = Collections.singletonList(_element);
                }
                // Underline follows the same last-element toggle rule.
                int status = elements.get(elements.size() - 1).fontUnderline == 1 ? 0 : 1;
                for (Element element : elements) {
                    if (element instanceof TextIndustryElement) {
                        TextIndustryElement text = (TextIndustryElement) element;
                        text.fontUnderline = status;
                        text.init();
                    }
                }
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        binding.elementFont.ivDeletLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!_element.isselected) return;
                List<Element> elements;
                if (DrawArea.labelView.getLabel().isMunSelect == 1) {
                    elements = DrawArea.labelView.getSelectedElement();
                } else {
                    elements = Collections.singletonList(_element);
                }
                // Strike-through follows the same last-element toggle rule.
                int status = elements.get(elements.size() - 1).fontDelete == 1 ? 0 : 1;
                for (Element element : elements) {
                    if (element instanceof TextIndustryElement) {
                        TextIndustryElement text = (TextIndustryElement) element;
                        text.fontDelete = status;
                        text.init();
                    }
                }
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        binding.selfAdaption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch's new checked state is copied straight to the bound element, which is
                // cast without a type check.
                boolean isChecked = binding.selfAdaption.isChecked();
                TextIndustryElement textIndustryElement = (TextIndustryElement) _element;
                textIndustryElement.autoFontSize = isChecked;
                // Only turning auto-fit on recomputes the content width and redraws; turning it
                // off just clears the flag and leaves the current size in place.
                if (isChecked) {
                    textIndustryElement.refreshElementContentWidth();
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.refreshImage();
                }
            }
        });
        //坐标调整
        binding.jiaXText.setOnClickListener(this);
        binding.jianXText.setOnClickListener(this);
        binding.jiaYText.setOnClickListener(this);
        binding.jianYText.setOnClickListener(this);
        binding.ivTextWhy.setOnClickListener(this);
        binding.textXText.setOnClickListener(this);
        binding.textYText.setOnClickListener(this);
    }

    /**
     * Loads a text element's values into the panel. Word spacing uses a 0..99 range, line spacing
     * 0..5 and font size 0..(trimmed list size - 1), all set up before the locale display mapping
     * is installed.
     */
    private void initAttrs(TextIndustryElement txtelement) {

        binding.elementFont.tvFont.setText(txtelement.familyName);

        /*传入裁切后的字号集合*/
        ArrayList<EncodingFormat> SZ = new ArrayList<EncodingFormat>();
        // Trims the size list at maxFontSizeIndex, inclusive; with maxFontSizeIndex 10, entries 0
        // to 10 remain and the seekbar maximum becomes 10.
        for (int i = 0; i < fontSizeList.size(); i++) {
            if (i > DrawArea.labelView.maxFontSizeIndex) break;
            SZ.add(fontSizeList.get(i));
        }

        /*行间距类型*/
        radio(txtelement);
        // textRowMode serves directly as the child index in radio1, so it must be in range of the
        // buttons and each child must be a RadioButton.
        int radioButtonCheckId = txtelement.textRowMode;
        RadioButton rb = (RadioButton) binding.radio1.getChildAt(radioButtonCheckId);
        binding.radio1.check(rb.getId());

        /*字间距*/
        binding.seekbarWordSpace.initViewData(_context.getString(R.string.word_space), 0, 99, txtelement.textCellSpace, 0.1f, "0.0");

        /*行间距*/
        binding.seekbarLineSpace.initViewData(_context.getString(R.string.text_set4), 0, 5, txtelement.textRowSpace, 0.1f, "0.0");

        /*字号*/
        binding.elementFont.seekbarFontSize.initViewData(_context.getString(R.string.fint_size_lable), 0, SZ.size() - 1, txtelement.fontIndex, 1, "#.#");

        /*行高*/
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // In custom mode the custom button shows the stored spacing with one decimal and "mm"; for
        // example, 1.5 shows as "1.5mm".
        if (txtelement.textRowMode == 3) {
            rb.setText(decimalFormat.format(txtelement.textRowSpace) + "mm");
        }

        /*自动换行*/
        binding.textAutoWarp.setChecked(txtelement.autoBreak == 1);

        // Uses the same country tests as the constructor; each mapping also writes the displayed
        // progress back into txtelement.fontIndex while returning the size label as a float.
        if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("CN")) {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(progress -> {
                // Parsing the label requires every entry in the chosen table to be numeric text.
                txtelement.fontIndex = progress;
                return Float.parseFloat(Global.fontTip[progress]);
            });
        } else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("ZH")) {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(progress -> {
                txtelement.fontIndex = progress;
                return Float.parseFloat(Global.fontTip[progress]);
            });
        } else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("TW")) {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(progress -> {
                txtelement.fontIndex = progress;
                return Float.parseFloat(Global.fontTipTw[progress]);
            });
        } else {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(progress -> {
                txtelement.fontIndex = progress;
                return Float.parseFloat(Global.fontTipUs[progress]);
            });
        }

        // textMode is the child index of radio2, the same value the text-mode buttons store from
        // their tags.
        radioButtonCheckId = txtelement.textMode;
        View textModeButton = binding.elementFont.radio2.getChildAt(radioButtonCheckId);
        binding.elementFont.radio2.check(textModeButton.getId());

        // Checks each row-height button directly, so exactly the one at textRowMode ends up
        // checked even if check() above left another state.
        for (int i = 0; i < binding.radio1.getChildCount(); i++) {
            ((RadioButton) binding.radio1.getChildAt(i)).setChecked(i == txtelement.textRowMode);
        }
    }

    /**
     * Opens a decimal-number dialog prefilled with tv's current text and applies the result as the
     * X or Y position, depending on which field tv is.
     */
    private void showDialog(TextView tv, String title, String msg) {
        new InputDialog(_context, title, msg, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                tv.getText().toString(), 5, new InputDialog.InputConfirmCallback() {
            @Override
            public void onInputDialogComfirm(String text) {
                // Empty or unparseable input closes without changes; the first parse serves only
                // as validation.
                if (TextUtils.isEmpty(text)) return;
                try {
                    Float.parseFloat(text);
                } catch (NumberFormatException e) {
                    return;
                }
                // Locale.US symbols make the formatted value use '.' as the decimal point, so
                // Float.parseFloat can read it back below in any locale.
                DecimalFormat decimalFormat1 = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                String value = decimalFormat1.format(Float.parseFloat(text));
                switch (tv.getId()) {
                    case R.id.text_x_text:
                        // The largest allowed position keeps the element 8 pixels inside the view
                        // width, converted at 8 pixels per displayed unit. With a view width of
                        // 800, element width 200 and scale 1: (800 - 200 - 8) / 8 = 74.0, so an
                        // input of 80 becomes 74.0.
                        float max = (DrawArea.labelView.getWidth() - _element.width - 8.0F) / 8.0F / _element.scale;
                        if (Float.parseFloat(text) > max) {
                            // The clamped value is String.valueOf(max) rather than the one-decimal
                            // format, so it can show more digits.
                            value = String.valueOf(max);
                        }
                        binding.textXText.setText(value);
                        // Converts back to pixels by the same factor: 74.0 * 8 * 1 sets left to
                        // 592.
                        _element.left = Float.parseFloat(value) * 8.0F * _element.scale;
                        break;
                    case R.id.text_y_text:
                        max = (DrawArea.labelView.getHeight() - _element.height - 8.0F) / 8.0F / _element.scale;
                        if (Float.parseFloat(text) > max) {
                            value = String.valueOf(max);
                        }
                        binding.textYText.setText(value);
                        _element.top = Float.parseFloat(value) * 8.0F * _element.scale;
                        break;
                }
                _element.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.addRecord();
            }
        });
    }

    /**
     * 货币符号
     */
    public void Currency(String currency) {
        // Puts the given currency text in as the bound element's content; like the other content
        // edits, it turns off auto font size for type 1, but it adds no undo record.
        textContent.setText(currency);
        // Only type 1 elements are cast and have their auto-fit cleared.
        if (_element.type == 1) {
            ((TextIndustryElement) _element).autoFontSize = false;
            binding.selfAdaption.setChecked(false);
        }
        _element._content = currency;
        _element.init();
        DrawArea.labelView.invalidate();
    }

    /**
     * Fills the panel from the element and makes it the edit target. The order matters: rows are
     * shown or hidden, the base class binds, initAttrs loads values, then the anti-white controls
     * are set with isUserClick muted.
     */
    @Override
    public void bindElement(final Element element) {
        // A locked element becomes the target, but the panel isn't refreshed and no listeners are
        // re-enabled.
        if (element.isLock == 1) {
            _element = element;
            return;
        }
        // Content and position rows are hidden when two or more elements are selected, because
        // those fields apply to one element only.
        if (DrawArea.labelView.getLabel().isMunSelect == 1 && DrawArea.labelView.getSelectedElementSize() >= 2) {
            binding.llInputContent.setVisibility(View.GONE);
            binding.llPostion.setVisibility(View.GONE);
        } else {
            binding.llInputContent.setVisibility(View.VISIBLE);
            binding.llPostion.setVisibility(View.VISIBLE);
        }
        _context.setAttributeLayoutVisibility(R.id.layoutTextAttribute);
        // The element is cast to TextIndustryElement right after this, so only text elements may
        // be bound here.
        super.bindElement(element);
        final TextIndustryElement txtelement = (TextIndustryElement) element;
        initAttrs(txtelement);

        textContent.setText(element._content);

        binding.isprint.setChecked(element.isPrinter == 1);

        _element = element;

        binding.elementFont.tvFont.setText(element.familyName);

        // Marks this element as the last selected one and clears the mark on every other element
        // in the label, matched by entityId.
        _element.isLastSelected = true;
        for (Element otherRegionData : DrawArea.labelView.getLabel().elements) {
            if (otherRegionData.entityId.equals(_element.entityId)) {
                continue;
            }
            otherRegionData.isLastSelected = false;
        }

        // Muting isUserClick stops setChecked/check below from firing the model-writing branches
        // of the anti-white listeners.
        isUserClick = false;
        //设置反白
        binding.rgAntiWhite.setChecked(_element.isAntiWhite);
        //设置反白运算
        binding.rgAntiWhiteText.check(_element.foreground ? R.id.rb_anti_white4 : R.id.rb_anti_white3);
        isUserClick = true;
        //设置坐标
        DecimalFormat fl0= new DecimalFormat("0.0");
        // Position shown as left divided by the label scale, divided by 8, to one decimal; left
        // 400 at scale 1 shows 50.0.
        _context.mXText.setText(fl0.format(BigDecimalUtils.div((element.left / DrawArea.labelView.getLabel().scale), 8.0F, 1)));
        _context.mYText.setText(fl0.format(BigDecimalUtils.div((element.top / DrawArea.labelView.getLabel().scale), 8.0F, 1)));

        // Re-enables every control for the newly bound element before the style toggles are
        // synced.
        updateListener();
        binding.elementFont.ivBloder.setChecked(element.fontBlod > 0);
        binding.elementFont.ivItalics.setChecked(element.fontItalic > 0);
        binding.elementFont.ivUnderline.setChecked(element.fontUnderline > 0);
        binding.elementFont.ivDeletLine.setChecked(element.fontDelete > 0);

        /*行间距*/
        binding.seekbarLineSpace.initViewData(_context.getString(R.string.text_set4), 0, 99, ((TextIndustryElement) _element).textRowSpace, 0.1f, "0.0");

        /*字间距*/
        binding.seekbarWordSpace.initViewData(_context.getString(R.string.word_space), 0, 99, ((TextIndustryElement) _element).textCellSpace, 0.1f, "0.0");

        // Replaces the locale-specific mapping set in initAttrs with Global.fontTip for every
        // locale, and this mapping no longer writes fontIndex.
        binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(progress -> Float.parseFloat(Global.fontTip[progress]));

        // With more than one element selected, auto-fit is forced off on the bound element and its
        // controls are hidden; the seekbars set just above also reset the line-spacing range to
        // 0..99.
        if (DrawArea.labelView.getLabel().isMunSelect == 1 && DrawArea.labelView.getSelectedElementSize() > 1) {
            txtelement.autoFontSize = false;
            binding.selfAdaption.setChecked(false);
            binding.llAutoFontSize.setVisibility(View.GONE);
            binding.llDibian.llChange.setVisibility(View.GONE);
        } else {
            binding.selfAdaption.setChecked(txtelement.autoFontSize);
            binding.llAutoFontSize.setVisibility(View.VISIBLE);
            binding.llDibian.llChange.setVisibility(View.VISIBLE);
        }
    }

    public TextLayoutBinding getBinding() {
        return binding;
    }

    /**
     * 选择字号
     */
    public void initFontSize() {
        // Opens a wheel picker over the trimmed size list; scrolling previews the size at once,
        // confirming keeps it, and cancelling restores the size that was current when the picker
        // opened.
        index = ((TextIndustryElement) _element).fontIndex;
        ArrayList<EncodingFormat> list = new ArrayList<>();
        // Same inclusive trim as in initAttrs, so picker positions line up with the seekbar range.
        for (int i = 0; i < fontSizeList.size(); i++) {
            /*传入裁切后的字号集合*/
            if (i > DrawArea.labelView.maxFontSizeIndex) break;
            list.add(fontSizeList.get(i));
        }
        new OptionsPickerHelper(_context, _context.getString(R.string.text_set1),
                ((TextIndustryElement) this._element).fontIndex, list,
                new OptionsPickerHelper.OptionsPickerListener() {
                    @Override
                    public void onOptionsSelect(int options1) {
                        // Confirming applies the size and makes it the restore point for the next
                        // cancel.
                        setFontSize(options1, list);
                        index = options1;
                    }

                    @Override
                    public void onOptionsSelectChanged(int options1) {
                        // Each scroll step applies the size live, so the label previews it before
                        // confirmation.
                        setFontSize(options1, list);
                    }

                    @Override
                    public void onCanceled(View view) {
                        // For example, starting at fontIndex 7, scrolling to 9 and cancelling
                        // calls setFontSize(7), which undoes the preview.
                        setFontSize(index, list);
                    }
                }).show();
    }


    /**
     * Routes the coordinate step buttons to the base-class add/sub helpers, opens the anti-white
     * help sheet, and opens the coordinate input dialogs.
     */
    @Override
    public void onClick(View view) {
        // All of these actions, the help sheet included, are ignored while the bound element is
        // not selected.
        if (!_element.isselected) return;
        switch (view.getId()) {
            case R.id.jia_x_text:
                addX(binding.textXText);
                break;
            case R.id.jian_x_text:
                subX(binding.textXText);
                break;
            case R.id.jia_y_text:
                addY(binding.textYText);
                break;
            case R.id.jian_y_text:
                subY(binding.textYText);
                break;
            case R.id.ivTextWhy:
                // The help sheet closes when the user touches outside it.
                AntiWhiteBottomDialog bottomDialog = new AntiWhiteBottomDialog(_context);
                new XPopup.Builder(_context)
                        .dismissOnTouchOutside(true)
                        .asCustom(bottomDialog)
                        .show();
                break;
            case R.id.text_x_text:
                showDialog(binding.textXText, _context.getResources().getString(R.string.Locationandsize), _context.getResources().getString(R.string.Plasex));
                break;
            case R.id.text_y_text:
                showDialog(binding.textYText, _context.getResources().getString(R.string.Locationandsize), _context.getResources().getString(R.string.Plasey));
                break;
        }
    }

    /**
     * After the base class applies the font, the label shows the element's updated family name.
     */
    @Override
    protected void refreshFonts(Font font) {
        super.refreshFonts(font);
        binding.elementFont.tvFont.setText(_element.familyName);
    }

    /**
     * Sets the font index for every selected text element from position in list, then resets the
     * seekbar's display mapping for the locale. A null or deselected bound element makes it a
     * no-op.
     */
    void setFontSize(int position, ArrayList<EncodingFormat> list) {
        if (_element == null) return;
        if (!_element.isselected) return;
        List<Element> elements = new ArrayList<>();
        // In multi-select mode the size also goes to every selected text element; other element
        // types are skipped.
        if (DrawArea.labelView.getLabel().isMunSelect == 1) {
            elements.addAll(DrawArea.labelView.getSelectedElement());
        } else {
            elements.add(_element);
        }
        for (Element element : elements) {
            if (element instanceof TextIndustryElement) {
                TextIndustryElement text = (TextIndustryElement) element;
                // The stored index is the tag of the entry at position, not the position itself,
                // and position must be a valid index into list.
                text.fontIndex = list.get(position).getTag();
                text.setFontSize();
                text.init();
            }
        }
        DrawArea.labelView.invalidate();
        DrawArea.labelView.addRecord();

        // These mappings only convert progress to a displayed size; unlike initAttrs, they don't
        // write fontIndex.
        if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("CN")) {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(progress -> Float.parseFloat(Global.fontTip[progress]));

        } else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("ZH")) {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(progress -> Float.parseFloat(Global.fontTip[progress]));

        } else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("TW")) {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(progress -> Float.parseFloat(Global.fontTipTw[progress]));

        } else {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(progress -> Float.parseFloat(Global.fontTipUs[progress]));
        }
    }

    /**
     * Shows the activity's static sys text in the content field without changing the element.
     */
    public void setTxt() {
        textContent.setText(NewActivity.sys);
    }

    /**
     * Makes every panel control clickable again and removes any click listener on the attribute
     * container; with no element bound, it returns before the base class runs.
     */
    @Override
    public void updateListener() {
        if (_element == null) return;
        super.updateListener();
        // Clears any click handler on the attribute container, so taps there go to the child
        // controls.
        binding.llAttrs.setOnClickListener(null);
        binding.isprint.setClickable(true);
        binding.textAutoWarp.setClickable(true);
        int count = binding.radio1.getChildCount();
        for (int i = 0; i < count; i++) {
            View button = binding.radio1.getChildAt(i);
            button.setClickable(true);
        }
        textContent.setClickable(true);
        binding.elementFont.tvFont.setClickable(true);
        count = binding.elementFont.radio2.getChildCount();
        for (int i = 0; i < count; i++) {
            View button = binding.elementFont.radio2.getChildAt(i);
            button.setClickable(true);
        }
        binding.elementFont.ivBloder.setClickable(true);
        binding.elementFont.ivItalics.setClickable(true);
        binding.elementFont.ivUnderline.setClickable(true);
        binding.elementFont.ivDeletLine.setClickable(true);
        binding.jiaXText.setClickable(true);
        binding.jianXText.setClickable(true);
        binding.jiaYText.setClickable(true);
        binding.jianYText.setClickable(true);
        binding.ivTextWhy.setClickable(true);
    }
}
