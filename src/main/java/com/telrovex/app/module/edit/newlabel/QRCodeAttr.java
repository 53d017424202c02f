/*
 * Drives the attribute panel for a selected 2D barcode element on the label editor. It binds the
 * panel widgets to the element's fields: content, symbology, error correction, text placement and
 * mode, font, position, size and the print flag. Every change is pushed back by re-initialising
 * the element and redrawing the shared DrawArea.labelView. bindElement fills the panel from an
 * element and stores it in _element, which every listener reads, so nothing here is meaningful
 * before the first bind. Most edits follow the same order: set the field, resetSize or init the
 * element, invalidate and refreshImage the view, then addRecord. Position and size are shown in
 * millimetres, computed as pixels divided by the label or element scale and then by 8.
 */
package com.telrovex.app.module.edit.newlabel;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.binding.ErLayoutBinding;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.ListSelectDialog;
import com.telrovex.app.dialog.OptionsPickerHelper;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit.bean.EncodingFormat;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;
import com.telrovex.app.util.ClickUtils;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.PhotoPicker;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ScanLauncher;
import com.telrovex.app.util.VoiceInput;
import com.telrovex.app.view.stv.core.Barcode2DIndustryElement;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.tool.B2d;
import com.telrovex.app.view.stv.tool.Global;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Also acts as the click listener for the twelve position and size widgets registered at the end
 * of the constructor, so onClick below dispatches on view id.
 */
public class QRCodeAttr extends BaseAttr implements View.OnClickListener {

    /**
     * View binding over contentView, created once in the constructor and reused for every element
     * bound afterwards.
     */
    private ErLayoutBinding binding;

    /**
     * Font size labels picked by locale country in the constructor; fontSizeList pairs each label
     * with its index as the tag, so seekbar progress, list index and fontIndex all line up.
     */
    private String[] fontTips;
    //字体尺寸单位 字体和范围
    private final ArrayList<EncodingFormat> fontSizeList;

    /**
     * The four symbologies the picker offers, tagged 4 to 7; null until initEncodingFormats runs,
     * which the constructor does before any listener can read it.
     */
    private List<EncodingFormat> encodingFormat = null;

    /**
     * Wires every panel listener once; they all act on whatever element is bound at click time,
     * not on one captured here.
     */
    QRCodeAttr(final NewActivity context) {
        super(context, R.id.er_layout, true);
        binding = ErLayoutBinding.bind(contentView);
        initEncodingFormats();
        // Ignored while the element is unselected or locked (isLock == 1); otherwise the checkbox
        // state is stored as 1 or 0 in isPrinter.
        binding.isprint.setOnClickListener(v -> {
            if (!_element.isselected) return;
            if (_element.isLock == 1) return;
            _element.isPrinter = binding.isprint.isChecked() ? 1 : 0;
        });
        // Matching is by substring on the upper-cased country code. For example, country "TW"
        // selects fontTipTw, "US" falls through to fontTipUs, and both "CN" and "ZH" select
        // fontTip.
        String lang = contentView.getResources().getConfiguration().locale.getCountry().toUpperCase();
        if (lang.contains("CN")) {
            fontTips = Global.fontTip;
        } else if (lang.contains("ZH")) {
            fontTips = Global.fontTip;
        } else if (lang.contains("TW")) {
            fontTips = Global.fontTipTw;
        } else {
            fontTips = Global.fontTipUs;
        }
        fontSizeList = new ArrayList<>();
        for (int i = 0; i < fontTips.length; i++) {
            fontSizeList.add(new EncodingFormat(i, fontTips[i]));
        }
        binding.seekbarFontSize.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        // Initial progress-to-value mapping through Global.fontRealArr; initAttrs, setFontSize and
        // bindElement each replace it later.
        binding.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
            @Override
            public float progressToValue(int progress) {
                return Global.fontRealArr[progress];
            }
        });
        // The reported value is truncated to int and passed to setFontSize, which uses it as an
        // index into fontSizeList.
        binding.seekbarFontSize.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean isFromUser) {
                setFontSize((int) value, fontSizeList);
            }
        });
        binding.tvFont.setOnClickListener(v -> showFontSelectFialog());
        // Each text-mode radio carries its mode number as a numeric tag, which is parsed straight
        // into textMode; a non-numeric tag would throw here.
        for (int i = 0; i < binding.radioTextMode.getChildCount(); i++) {
            binding.radioTextMode.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!_element.isselected) return;
                    _element.textMode = Integer.parseInt(v.getTag().toString());
                    _element.init();
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.refreshImage();
                }
            });
        }
        // Text-position radios store their numeric tag as textPlace; a value of 0 hides the font
        // size row and seekbar, since no text is drawn.
        for (int i = 0; i < binding.rgTextPosition.getChildCount(); i++) {
            binding.rgTextPosition.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!_element.isselected) return;
                    Barcode2DIndustryElement mElement = (Barcode2DIndustryElement) _element;
                    mElement.textPlace = Integer.parseInt(v.getTag().toString());
                    int visibility;
                    if (mElement.textPlace == 0) {
                        visibility = View.GONE;
                    } else {
                        visibility = View.VISIBLE;
                    }
                    binding.llTextSize.setVisibility(visibility);
                    binding.seekbarFontSize.setVisibility(visibility);

                    // resetSize runs before resetElementSizeInfo so the millimetre fields show the
                    // size that the new text placement produces, and init then rebuilds the
                    // drawing.
                    mElement.resetSize();
                    resetElementSizeInfo();
                    mElement.init();

                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.refreshImage();
                    DrawArea.labelView.addRecord();
                }
            });
        }
        // Only guards against null, not selection: bindElement calls setChecked after assigning
        // _element, which fires this listener and re-inits the freshly bound element.
        binding.cbShowQrCodeLogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (_element == null) return;
                final Barcode2DIndustryElement mElement = (Barcode2DIndustryElement) _element;
                mElement.isShowLogo = isChecked;
                mElement.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
            }
        });
        // Error correction radios store their tag as the level; initAttrs later checks the child
        // at index errorCorrectionLevel, so child order is expected to match the tag values.
        for (int i = 0, len = binding.radio1.getChildCount(); i < len; i++) {
            binding.radio1.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!_element.isselected) return;
                    int level = Integer.parseInt(v.getTag().toString());
                    ((Barcode2DIndustryElement) _element).errorCorrectionLevel = level;
                    _element.init();
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.refreshImage();
                }
            });
        }
        contentView.findViewById(R.id.rl_encoding_format).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initEncodingFormat();
            }
        });
        // Offers three content sources. Scan and photo only start their flows here with codes 9961
        // and 7531 and leave the element untouched, while voice input writes the recognised text
        // into the element and records an undo step.
        scanGetContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> items = new ArrayList<>();
                items.add(_context.getString(R.string.scan_it));
                items.add(_context.getString(R.string.speech_recognition));
                items.add(_context.getString(R.string.picture_recognition));
                ListSelectDialog listSelectDialog = new ListSelectDialog(_context, items, new ListSelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int index) {
                        switch (index) {
                            case 0:
                                // Drops a rapid second tap so the scanner is not launched twice.
                                if (ClickUtils.isDoubleClick(view)) {
                                    return;
                                }
                                ScanLauncher.startScan(_context, 9961);
                                break;
                            case 1:
                                VoiceInput voiceInput = new VoiceInput();
                                voiceInput.setOnVoiceInputListener(_context, textContent, new VoiceInput.RecognitionCallback() {
                                    @Override
                                    public void onSuccessfulRecognition(String text) {
                                        _element._content = text;
                                        _element.init();
                                        DrawArea.labelView.invalidate();
                                        DrawArea.labelView.refreshImage();
                                        DrawArea.labelView.addRecord();
                                    }
                                });
                                break;
                            case 2:
                                PhotoPicker photoPicker = new PhotoPicker();
                                photoPicker.takePhoto(_context, 7531);
                                break;
                            default:
                        }
                    }
                });

            }
        });
        // Assigned here after the voice branch above already refers to textContent; that is fine
        // because the reference is read only when the menu item is clicked, after construction.
        textContent = contentView.findViewById(R.id.tv_now);
        textContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_element == null) {
                    return;
                }
                if (!_element.isselected) {
                    return;
                }
                // Edits the content. Empty input is discarded, and DATA-MATRIX content (encoding
                // 7) must pass the B2d rule check or the edit is dropped.
                new InputDialog(_context, "", "", -1, _element._content, -1, new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String content) {
                        if (TextUtils.isEmpty(content)) return;
                        if (_element.encoding == 7) {
                            if (!B2d.judgeQrCodeRuleWithBarcodeFormatDATA_MATRIX(_context, content, true)) {
                                return;
                            }
                        }
                        // When inputMode is 0 and ddStep is above 0, the new content is mirrored
                        // into tv_datapages as well.
                        if (_element.inputMode == 0 && _element.ddStep > 0) {
                            tv_datapages.setText(content);
                        }
                        textContent.setText(content);
                        _element._content = content;
                        _element.init();
                        DrawArea.labelView.invalidate();
                        DrawArea.labelView.refreshImage();
                        DrawArea.labelView.addRecord();
                    }
                });
            }
        });

        // All twelve position and size widgets share this class's onClick.
        binding.jiaWQr.setOnClickListener(this);
        binding.jianWQr.setOnClickListener(this);
        binding.jiaHQr.setOnClickListener(this);
        binding.jianHQr.setOnClickListener(this);
        binding.jiaXQr.setOnClickListener(this);
        binding.jianXQr.setOnClickListener(this);
        binding.jiaYQr.setOnClickListener(this);
        binding.jianYQr.setOnClickListener(this);
        binding.textXQr.setOnClickListener(this);
        binding.textYQr.setOnClickListener(this);
        binding.textWQr.setOnClickListener(this);
        binding.textHQr.setOnClickListener(this);
    }

    /**
     * Fills the font seekbar, error level, and symbology label from the element. The font list is
     * cut to the label view's maxFontSizeIndex; for example, with maxFontSizeIndex 5 only entries
     * 0 to 5 are offered, and the seekbar range becomes 0 to 5.
     */
    private void initAttrs(final Barcode2DIndustryElement barcode2delement) {
        ArrayList<EncodingFormat> fontSizeGroup = new ArrayList<>();
        for (int i = 0; i < fontSizeList.size(); i++) {
            if (i <= DrawArea.labelView.maxFontSizeIndex) {
                fontSizeGroup.add(fontSizeList.get(i));
            } else {
                break;
            }
        }
        radio(barcode2delement);
        // The range runs from 0 to the last allowed index, starting at the element's fontIndex
        // with a step of 1.
        binding.seekbarFontSize.initViewData(_context.getString(R.string.fint_size_lable), 0, fontSizeGroup.size() - 1, barcode2delement.fontIndex, 1, "#.#");
        // These listeners write progress back into fontIndex as a side effect of formatting. For
        // example, progress 3 sets fontIndex 3 and displays the fourth locale label parsed as a
        // float.
        final String lang = contentView.getResources().getConfiguration().locale.getCountry().toUpperCase();
        if (lang.contains("CN")) {
            binding.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    barcode2delement.fontIndex = progress;
                    return Float.parseFloat(Global.fontTip[progress]);
                }
            });
        } else if (lang.contains("ZH")) {
            binding.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    barcode2delement.fontIndex = progress;
                    return Float.parseFloat(Global.fontTip[progress]);
                }
            });
        } else if (lang.contains("TW")) {
            binding.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    barcode2delement.fontIndex = progress;
                    return Float.parseFloat(Global.fontTipTw[progress]);
                }
            });
        } else {
            binding.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    barcode2delement.fontIndex = progress;
                    return Float.parseFloat(Global.fontTipUs[progress]);
                }
            });
        }
        // Assumes errorCorrectionLevel is a valid child index of radio1.
        binding.radio1.check(binding.radio1.getChildAt(barcode2delement.errorCorrectionLevel).getId());
        for (EncodingFormat encodingFormat : encodingFormat) {
            // Encodings 0 to 3 have no picker entry, so they are rewritten to 4 (QR-CODE) on the
            // element itself before matching. If the list has no match, the label keeps its
            // previous text.
            if (barcode2delement.encoding == 0 || barcode2delement.encoding == 1 || barcode2delement.encoding == 2 || barcode2delement.encoding == 3) {
                barcode2delement.encoding = 4;
            }
            if (encodingFormat.getTag() == barcode2delement.encoding) {
                binding.tvEncodingFormat.setText(encodingFormat.getName());
                break;
            }
        }
    }

    /**
     * Tag 7 (DATA-MATRIX) is the only one that gets text-placement options and a content rule
     * check elsewhere in this class.
     */
    private void initEncodingFormats() {
        encodingFormat = new ArrayList<>();
        encodingFormat.add(new EncodingFormat(4, "QR-CODE"));
        encodingFormat.add(new EncodingFormat(5, "AZTEC"));
        encodingFormat.add(new EncodingFormat(6, "PDF417"));
        encodingFormat.add(new EncodingFormat(7, "DATA-MATRIX"));
    }

    /**
     * Converts pixels to displayed millimetres: the value is divided by the label scale and then
     * by 8 to one decimal place. For example, left 160 at scale 2 gives 80 / 8 = 10.0.
     */
    private void resetElementSizeInfo() {
        DecimalFormat df = new DecimalFormat("0.0");
        //设置X坐标和Y坐标和宽度和高度的 mm单位
        float scaleBymm = DrawArea.labelView.getLabel().scale;
        binding.textXQr.setText(df.format(BigDecimalUtils.div(_element.left / DrawArea.labelView.getLabel().scale, 8f, 1)));
        binding.textYQr.setText(df.format(BigDecimalUtils.div(_element.top / DrawArea.labelView.getLabel().scale, 8f, 1)));
        binding.textWQr.setText(df.format(BigDecimalUtils.div(_element.width / DrawArea.labelView.getLabel().scale, 8f, 1)));
        binding.textHQr.setText(df.format(BigDecimalUtils.div(_element.height / DrawArea.labelView.getLabel().scale, 8f, 1)));
    }

    /**
     * Takes which as an index into the given list and stores that entry's tag as fontIndex. The
     * element is then rebuilt with setFontSize, resetSize and init; this path invalidates the view
     * but neither refreshes the image nor records an undo step.
     */
    private void setFontSize(int which, ArrayList<EncodingFormat> fontSizeGroup) {
        if (_element == null || !_element.isselected) return;

        Barcode2DIndustryElement mElement = (Barcode2DIndustryElement) _element;
        _element.fontIndex = fontSizeGroup.get(which).getTag();
        mElement.setFontSize();
        mElement.resetSize();
        mElement.init();
        DrawArea.labelView.invalidate();
        // Reinstalls a locale-based formatter that, unlike the one in initAttrs, does not write
        // fontIndex.
        final String lang = contentView.getResources().getConfiguration().locale.getCountry().toUpperCase();
        if (lang.contains("CN")) {
            binding.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    return Float.parseFloat(Global.fontTip[progress]);
                }
            });
        } else if (lang.contains("ZH")) {
            binding.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    return Float.parseFloat(Global.fontTip[progress]);
                }
            });
        } else if (lang.contains("TW")) {
            binding.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    return Float.parseFloat(Global.fontTipTw[progress]);
                }
            });
        } else {
            binding.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    return Float.parseFloat(Global.fontTipUs[progress]);
                }
            });
        }
    }

    //xy位置工具
    private void showDialog(final TextView textView, String title, String hint) {
        // Edits one position or size field in millimetres. Input is reformatted to one decimal
        // with Locale.US so the separator is always '.', which Float.parseFloat requires.
        new InputDialog(_context, title, hint, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, textView.getText().toString(), 5, new InputDialog.InputConfirmCallback() {
            @Override
            public void onInputDialogComfirm(String content) {
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                String s = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(Float.parseFloat(content));
                switch (textView.getId()) {
                    //二维码X坐标
                    case R.id.text_x_qr:
                        // Clamps X so the element keeps 8 px clear of the right edge. For a view
                        // 800 px wide, an element 160 px wide and scale 2, maxX = (800 - 160 - 8)
                        // / 8 / 2 = 39.5; input 50 becomes 39.5, giving left = 39.5 * 8 * 2 = 632,
                        // and 632 + 160 = 792.
                        float maxX = (DrawArea.labelView.getWidth() - _element.width - 8f) / 8f / _element.scale;
                        if (Float.parseFloat(content) > maxX) {
                            s = String.valueOf(maxX);
                        }
                        binding.textXQr.setText(s);
                        _element.left = Float.parseFloat(s) * 8f * _element.scale;
                        break;
                    //二维码Y坐标
                    case R.id.text_y_qr:
                        // Same clamp as X but against the view height and element height; the
                        // clamped text comes from String.valueOf, so it is not rounded to one
                        // decimal.
                        float maxY = (DrawArea.labelView.getHeight() - _element.height - 8f) / 8f / _element.scale;
                        if (Float.parseFloat(content) > maxY) {
                            s = String.valueOf(maxY);
                        }
                        binding.textYQr.setText(s);
                        _element.top = Float.parseFloat(s) * 8f * _element.scale;
                        break;
                    //二维码宽度
                    case R.id.text_w_qr:
                        // Width and height are applied as a pixel delta from the current size
                        // through changeSize, with true meaning width and false meaning height,
                        // rather than being assigned directly.
                        float wi = _element.getPixBymm(Float.parseFloat(s));
                        ((Barcode2DIndustryElement) _element).changeSize(wi - _element.width, true);
                        break;
                    //二维码高度
                    case R.id.text_h_qr:
                        float hi = _element.getPixBymm(Float.parseFloat(s));
                        ((Barcode2DIndustryElement) _element).changeSize(hi - _element.height, false);
                        break;
                }
                // Runs for every field: redraw, refresh the shown millimetres (the clamp or
                // changeSize may alter them), then record an undo step.
                DrawArea.labelView.invalidate();
                resetElementSizeInfo();
                DrawArea.labelView.addRecord();
            }
        });
    }

    /**
     * Sets the content from outside the panel; unlike the dialog path, it neither refreshes the
     * image nor records an undo step.
     */
    public void Currency(String text) {
        textContent.setText(text);
        _element._content = text;
        _element.init();
        DrawArea.labelView.invalidate();
    }

    /**
     * A locked element (isLock == 1) is only stored; the panel is not shown or refilled for it and
     * updateListener is not called.
     */
    @Override
    public void bindElement(Element element) {
        if (element.isLock == 1) {
            this._element = element;
            return;
        }
        // The QR attribute layout is made visible before the base class binds, then the panel is
        // filled from the element.
        _context.setAttributeLayoutVisibility(R.id.layoutQrCodeAttribute);
        super.bindElement(element);
        Barcode2DIndustryElement bElement = (Barcode2DIndustryElement) element;
        textContent.setText(element._content);

        initAttrs(bElement);
        binding.isprint.setChecked(element.isPrinter == 1);
        // Must be assigned before setChecked below, because the logo listener reads _element.
        this._element = element;
        this._element.isLastSelected = true;
        // Only the newly bound element keeps isLastSelected true; the others are cleared by
        // comparing entityId.
        for (Element element1 : DrawArea.labelView.getLabel().elements) {
            if (!element1.entityId.equals(this._element.entityId)) {
                element1.isLastSelected = false;
            }
        }
        binding.cbShowQrCodeLogo.setChecked(((Barcode2DIndustryElement) this._element).isShowLogo);

        this.resetElementSizeInfo();
        // Only DATA-MATRIX (encoding 7) shows the text-position row, with textPlace used as a
        // child index; other symbologies hide the position row and all font size controls.
        if (element.encoding == 7) {
            binding.llSwitchTextPostion.setVisibility(View.VISIBLE);
            binding.rgTextPosition.check(binding.rgTextPosition.getChildAt(element.textPlace).getId());
            if (bElement.textPlace == 0) {
                binding.llTextSize.setVisibility(View.GONE);
                binding.seekbarFontSize.setVisibility(View.GONE);
            } else {
                binding.llTextSize.setVisibility(View.VISIBLE);
                binding.seekbarFontSize.setVisibility(View.VISIBLE);
            }
        } else {
            binding.llSwitchTextPostion.setVisibility(View.GONE);
            binding.llTextSize.setVisibility(View.GONE);
            binding.seekbarFontSize.setVisibility(View.GONE);
        }
        // textMode is used directly as a child index of radioTextMode.
        binding.radioTextMode.check(binding.radioTextMode.getChildAt(element.textMode).getId());
        binding.tvFont.setText(element.familyName);
        updateListener();
        // Replaces the formatter installed by initAttrs. From here progress maps through
        // Global.fontTip for every locale, and fontIndex is no longer written while formatting.
        binding.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
            @Override
            public float progressToValue(int progress) {
                return Float.parseFloat(Global.fontTip[progress]);
            }
        });

    }

    /**
     * Exposes the panel binding to callers outside this class.
     */
    public ErLayoutBinding getBinding() {
        return binding;
    }

    /**
     * Opens the symbology picker pre-positioned on the element's current encoding, or on the first
     * entry (QR-CODE) if that encoding is not listed.
     */
    public void initEncodingFormat() {
        int selectIndex = 0;
        for (int i = 0; i < encodingFormat.size(); i++) {
            if (_element.encoding == (encodingFormat.get(i).getTag())) {
                selectIndex = i;
                break;
            }
        }
        new OptionsPickerHelper(_context, _context.getString(R.string.encode2), selectIndex, encodingFormat, new OptionsPickerHelper.OptionsPickerListener() {

            @Override
            public void onOptionsSelect(int selectedIndex) {
                if (!_element.isselected) return;
                EncodingFormat ef = encodingFormat.get(selectedIndex);
                // Choosing the current symbology again is a no-op, so none of the resets below
                // happen.
                if (ef.getTag() == _element.encoding) return;
                // Switching to DATA-MATRIX is refused when the existing content fails its rule
                // check.
                if (ef.getTag() == 7) {
                    if (!B2d.judgeQrCodeRuleWithBarcodeFormatDATA_MATRIX(_context, _element._content, true)) {
                        return;
                    }
                }
                _element.encoding = ef.getTag();
                if (_element.encoding == 7) {
                    binding.llSwitchTextPostion.setVisibility(View.VISIBLE);
                } else {
                    binding.llTextSize.setVisibility(View.GONE);
                    binding.llSwitchTextPostion.setVisibility(View.GONE);
                    binding.seekbarFontSize.setVisibility(View.GONE);
                }
                // Every switch resets text placement to none and text mode to 1, and updates both
                // radio groups to match.
                _element.textPlace = 0;
                binding.rgTextPosition.check(R.id.rg_text_position_no);
                binding.radioTextMode.check(binding.radioTextMode.getChildAt(1).getId());
                _element.textMode = 1;

                // The font falls back to index 0 and to the last used font name, or to the default
                // font string when none is saved.
                _element.fontIndex = 0;
                _element.setFontSize();
                String fontUsedName = PrinterPreferences.getFontUsedName();
                if (TextUtils.isEmpty(fontUsedName)) {
                    fontUsedName = _context.getString(R.string.default_font);
                }
                _element.familyName = fontUsedName;
                _element.typeface = FontDownloader.createTypeface(fontUsedName);
                binding.tvFont.setText(_element.familyName);
                ((Barcode2DIndustryElement) _element).resetSize();
                // The element is rebuilt before resetElementSizeInfo so the millimetre fields show
                // the size for the new symbology.
                _element.init();
                resetElementSizeInfo();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
                binding.tvEncodingFormat.setText(ef.getName());
            }

            // Scroll changes and cancel are ignored; only a confirmed selection applies.
            @Override
            public void onOptionsSelectChanged(int selectedIndex) {

            }


            @Override
            public void onCanceled(View view) {

            }

        }).show();
    }

    /**
     * Shared handler for the position and size widgets; nothing happens while the element is
     * unselected.
     */
    @Override
    public void onClick(View v) {

        if (!_element.isselected) return;
        switch (v.getId()) {
            //二维码宽度+
            case R.id.jia_w_qr:
                ((Barcode2DIndustryElement) _element).changeSize(_element.scale, true);
                // Each step changes size by _element.scale pixels, and both width and height texts
                // are refreshed as pixels / (8 * scale). For example, a width of 160 px at scale 2
                // shows 160 / 16 = 10.0.
                binding.textWQr.setText(String.valueOf(BigDecimalUtils.div(_element.width, BigDecimalUtils.mul(8, _element.scale), 1)));
                binding.textHQr.setText(String.valueOf(BigDecimalUtils.div(_element.height, BigDecimalUtils.mul(8, _element.scale), 1)));
                break;
            //二维码宽度-
            case R.id.jian_w_qr:
                ((Barcode2DIndustryElement) _element).changeSize(_element.scale * -1, true);
                binding.textWQr.setText(String.valueOf(BigDecimalUtils.div(_element.width, BigDecimalUtils.mul(8, _element.scale), 1)));
                binding.textHQr.setText(String.valueOf(BigDecimalUtils.div(_element.height, BigDecimalUtils.mul(8, _element.scale), 1)));
                break;
            //二维码高度+
            case R.id.jia_h_qr:
                ((Barcode2DIndustryElement) _element).changeSize(_element.scale, false);
                binding.textWQr.setText(String.valueOf(BigDecimalUtils.div(_element.width, BigDecimalUtils.mul(8, _element.scale), 1)));
                binding.textHQr.setText(String.valueOf(BigDecimalUtils.div(_element.height, BigDecimalUtils.mul(8, _element.scale), 1)));
                break;
            //二维码高度-
            case R.id.jian_h_qr:
                ((Barcode2DIndustryElement) _element).changeSize(_element.scale * -1, false);
                binding.textHQr.setText(String.valueOf(BigDecimalUtils.div(_element.height, BigDecimalUtils.mul(8, _element.scale), 1)));
                binding.textWQr.setText(String.valueOf(BigDecimalUtils.div(_element.width, BigDecimalUtils.mul(8, _element.scale), 1)));
                break;
            // Position and dialog branches return early and skip the shared redraw below;
            // showDialog redraws and records in its own confirm callback.
            case R.id.text_x_qr:
                //二维码X坐标
                showDialog(binding.textXQr, _context.getResources().getString(R.string.Locationandsize), _context.getResources().getString(R.string.Plasex));
                return;
            case R.id.jia_x_qr:
                //二维码X坐标+
                addX(binding.textXQr);
                return;
            case R.id.jian_x_qr:
                //二维码X坐标-
                subX(binding.textXQr);
                return;
            case R.id.text_y_qr:
                //二维码Y坐标
                showDialog(binding.textYQr, _context.getResources().getString(R.string.Locationandsize), _context.getResources().getString(R.string.Plasey));
                return;
            case R.id.jia_y_qr:
                //二维码Y坐标+
                addY(binding.textYQr);
                return;
            case R.id.jian_y_qr:
                //二维码Y坐标-
                subY(binding.textYQr);
                return;
            case R.id.text_w_qr:
                showDialog(binding.textWQr, _context.getResources().getString(R.string.size), _context.getResources().getString(R.string.Plasew));
                return;
            case R.id.text_h_qr:
                showDialog(binding.textHQr, _context.getResources().getString(R.string.size), _context.getResources().getString(R.string.Plaseh));
                return;
            default:
                return;
        }

        // Reached only by the four size step buttons, which break rather than return.
        DrawArea.labelView.invalidate();
        DrawArea.labelView.refreshImage();
        DrawArea.labelView.addRecord();
    }

    /**
     * Applies a newly chosen font to the selected element, then rebuilds its size and drawing.
     */
    @Override
    protected void refreshFonts(Font font) {
        if (!_element.isselected) return;
        _element.familyName = font.getName();
        _element.typeface = FontDownloader.createTypeface(_element.familyName);
        binding.tvFont.setText(_element.familyName);
        ((Barcode2DIndustryElement) _element).resetSize();
        _element.init();
        DrawArea.labelView.invalidate();
    }

    /**
     * Shows NewActivity.sys in the content field without changing the element's content.
     */
    public void setTxt() {
        textContent.setText(NewActivity.sys);
    }


    /**
     * Restores clickability of the print toggle, error level radios, content field and the eight
     * step buttons, and clears any click listener on llAttrs; it does nothing until an element is
     * bound.
     */
    @Override
    public void updateListener() {
        if (_element == null) {
            return;
        }
        super.updateListener();
        binding.llAttrs.setOnClickListener(null);
        binding.isprint.setClickable(true);
        for (int i = 0, len = binding.radio1.getChildCount(); i < len; i++) {
            binding.radio1.getChildAt(i).setClickable(true);
        }
        textContent.setClickable(true);

        binding.jiaWQr.setClickable(true);
        binding.jianWQr.setClickable(true);
        binding.jiaHQr.setClickable(true);
        binding.jianHQr.setClickable(true);
        binding.jiaXQr.setClickable(true);
        binding.jianXQr.setClickable(true);
        binding.jiaYQr.setClickable(true);
        binding.jianYQr.setClickable(true);
    }
}
