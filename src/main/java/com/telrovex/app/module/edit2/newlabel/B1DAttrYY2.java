/*
 * Drives an attribute panel that edits one barcode element: its content, encoding format, font,
 * font size, text mode, text placement and bold, italic, underline and strike-through flags. The
 * constructor finds the views and wires every listener once, and bindElement later loads a
 * BarCodeFamilyElement into those views and stores it in the shared _element field that all
 * handlers read and change. Each edit follows the same order: change a field on _element, record
 * the operation, call _element.init() to rebuild it, then invalidate and refreshImage on
 * DrawAreaYY.dragView. Text entered for an element of type 2, and any change of encoding format,
 * is first checked with B1d.getNewContentWithjudgeContentRule, and an empty result cancels the
 * edit.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.dialog.FontSelectDialog;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.ListSelectDialog;
import com.telrovex.app.dialog.OptionsPickerHelper;
import com.telrovex.app.dialog.SelectFontDialog;
import com.telrovex.app.module.edit.bean.EncodingFormat;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;
import com.telrovex.app.util.ClickUtils;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.PhotoPicker;
import com.telrovex.app.util.ScanLauncher;
import com.telrovex.app.util.VoiceInput;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.tool.B1d;
import com.telrovex.app.view.stv2.core2.BarCodeFamilyElement;
import com.telrovex.app.view.stv2.tool2.GlobalYY;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Acts as its own click listener for the three text-placement icons and the four style icons;
 * updateListener registers them, and onClick tells them apart by view id.
 */
public class B1DAttrYY2 extends BaseAttrYY4 implements View.OnClickListener {

    /**
     * updateListener clears this view's click listener each time an element is bound.
     */
    LinearLayout ll_attrs = (LinearLayout) contentView.findViewById(R.id.ll_attrs);
    /**
     * ll_content and ll_style are alternate panes: the constructor shows ll_content first, and the
     * rg_time_layout group switches between the two.
     */
    private LinearLayout ll_content = (LinearLayout) contentView.findViewById(R.id.ll_content);
    private LinearLayout ll_style = (LinearLayout) contentView.findViewById(R.id.ll_style);
    private ScrollView yiScrollView = (ScrollView) contentView.findViewById(R.id.yiScrollView);
    private final TextView tvEncodingFormat;
    /**
     * Each format's tag equals its position in the list, 0 to 6. bindElement and the picker use
     * the converted select format directly as a list index, so the order must match the tags.
     */
    final ArrayList<EncodingFormat> list;
    private FontSelectDialog fontSelect;
    private NumberFormat decimalFormat;

    private ImageView ivTextDirectionLtr, ivTextDirectionHor, ivTextDirectionVer;
    private ImageView ivStyleBold, ivStyleItalics, ivStyleUnderline, ivStyleDeletLine;
    TextView textViewfont;
    private SeekbarControl seekFontSize;
    RadioGroup radioGroupH;//文字模式 Nhóm ô radio chế độ ký tự

    /**
     * Listeners are attached here before any element is bound. Most of them read _element without
     * a null check, so they rely on bindElement having run first.
     */
    public B1DAttrYY2(NewActivityYY context) {
        super(context, R.id.yi_layout_yy1, true);
        ll_content.setVisibility(View.VISIBLE);
        ll_style.setVisibility(View.GONE);

        RelativeLayout rl_encoding_format = (RelativeLayout) contentView.findViewById(R.id.rl_encoding_format);
        tvEncodingFormat = (TextView) contentView.findViewById(R.id.tv_encoding_format);
        list = new ArrayList<>();
        list.add(new EncodingFormat(0, _context.getString(R.string.code128)));
        list.add(new EncodingFormat(1, _context.getString(R.string.code39)));
        list.add(new EncodingFormat(2, _context.getString(R.string.code_codabar)));
        list.add(new EncodingFormat(3, _context.getString(R.string.ean_8)));
        list.add(new EncodingFormat(4, _context.getString(R.string.ean_13)));
        list.add(new EncodingFormat(5, _context.getString(R.string.upc_a)));
        list.add(new EncodingFormat(6, _context.getString(R.string.jan_13)));

        rl_encoding_format.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initEncodingFormat();
            }
        });
        decimalFormat = new DecimalFormat("0.0");

        RadioGroup rbTimeLayout = (RadioGroup) contentView.findViewById(R.id.rg_time_layout);
        //负责格式化文本右边点击事件
        rbTimeLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The format button shows the content pane, and any other checked id shows the
                // style pane.
                if (checkedId == R.id.rb_time_layout_format) {
                    ll_content.setVisibility(View.VISIBLE);
                    ll_style.setVisibility(View.GONE);
                } else {
                    ll_content.setVisibility(View.GONE);
                    ll_style.setVisibility(View.VISIBLE);
                }
            }
        });


        ivTextDirectionLtr = (ImageView) contentView.findViewById(R.id.iv_text_direction_ltr);
        ivTextDirectionHor = (ImageView) contentView.findViewById(R.id.iv_text_direction_hor);
        ivTextDirectionVer = (ImageView) contentView.findViewById(R.id.iv_text_direction_ver);

        // Offers three content sources. Scanning and the photo picker only launch with their
        // request codes and nothing here reads their result, while voice input writes the
        // recognised text to the element in its callback.
        scanGetContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<String>();
                list.add(_context.getString(R.string.scan_it));
                list.add(_context.getString(R.string.speech_recognition));
                list.add(_context.getString(R.string.picture_recognition));
                new ListSelectDialog(_context, list, new ListSelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        switch (position) {
                            case 0:
                                // The double-click guard stops two scans from being started by one
                                // fast double tap.
                                if (!ClickUtils.isDoubleClick(view)) {
                                    ScanLauncher.startScan(_context, 9962);
                                }
                                break;
                            case 1:
                                VoiceInput voiceInput = new VoiceInput();
                                voiceInput.setOnVoiceInputListener(_context, textContent, new VoiceInput.RecognitionCallback() {
                                    @Override
                                    public void onSuccessfulRecognition(String result) {

                                        // Only whether the returned string is empty matters here.
                                        // The recognised text itself is stored, not the returned
                                        // string.
                                        if (_element.type == 2) {
                                            String newContent = B1d.getNewContentWithjudgeContentRule(_element.bformat, _context,
                                                    _element._context, result, true);
                                            if (newContent.isEmpty()) {
                                                return;
                                            }
                                        }
                                        // Content is set before addOperateRecord and init so that
                                        // the record and the rebuilt element both see the new
                                        // text. The redraw comes last.
                                        _element._content = result;
                                        addOperateRecord();
                                        _element.init();
                                        DrawAreaYY.dragView.invalidate();
                                        DrawAreaYY.dragView.refreshImage();

                                    }
                                });
                                break;
                            case 2:
                                new PhotoPicker().takePhoto(_context, 7532);
                                break;
                        }
                    }
                });
            }
        });
        //文本文本内容定義點擊事件
        textContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input dialog opens only when an element is bound and currently selected.
                if (_element == null) {
                    return;
                }

                if (!_element.isselected) {
                    return;
                }

                TextView viewBack = (TextView) v;
                new InputDialog(_context, "", "", -1, _context.getString(R.string.one_dimensional_code_display_character), _element._content, -1, new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String inputText) {
                        // Selection is checked again on confirm, because the dialog is
                        // asynchronous and the element may have been deselected while it was open.
                        if (!_element.isselected) {
                            return;
                        }

                        // Accepts 1 to 80 characters. For example, an empty entry or an
                        // 81-character entry shows the toast and leaves the element unchanged.
                        if (!TextUtils.isEmpty(inputText) && inputText.length() <= 80) {
                            if (_element.type == 2) {
                                String newContent = B1d.getNewContentWithjudgeContentRule(_element.bformat, _context,
                                        _element._context, inputText, true);
                                if (newContent.isEmpty()) {
                                    return;
                                }
                            }
                            _element._content = inputText;
                            // This path calls resetTextByRecord with tv_datapages instead of
                            // addOperateRecord, which the other content edits use.
                            resetTextByRecord(inputText, tv_datapages);
                            _element.init();
                            DrawAreaYY.dragView.invalidate();
                            DrawAreaYY.dragView.refreshImage();
                            viewBack.setText(inputText);
                        } else {
                            TubeToast.show(_context.getString(R.string.cannot_generate_one_dimensional_code));
                        }
                    }
                });
            }
        });

        textViewfont = (TextView) contentView.findViewById(R.id.tv_font);
        textViewfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectFontDialog selectFontDialog = new SelectFontDialog(_context, new SelectFontDialog.FontSelectListener() {
                    @Override
                    public void onSelect(Font font) {
                        // Locked or unselected elements ignore the choice. Picking the font
                        // already in use also returns, so no redundant record or redraw happens.
                        if (_element.isLock == 1) {
                            return;
                        }
                        if (!_element.isselected) {
                            return;
                        }
                        if (TextUtils.equals(font.getName(), _element.familyName)) {
                            return;
                        }
                        _element.familyName = font.getName();
                        // The typeface is rebuilt from the new family name so that init() renders
                        // with the chosen font.
                        _element.typeface = FontDownloader.createTypeface(_element.familyName);
                        textViewfont.setText(_element.familyName);
                        addOperateRecord();
                        _element.init();
                        DrawAreaYY.dragView.invalidate();
                        DrawAreaYY.dragView.refreshImage();
                    }
                });
                // An empty family name is replaced on the element itself by the default font
                // string, so the dialog receives a name it can mark as current.
                if (Objects.equals(_element.familyName, "")) {
                    _element.familyName = _context.getString(R.string.default_font);
                }
                selectFontDialog.setUserFontName(_element.familyName);
                // The dialog cannot be dragged, does not auto-focus its text field, and is
                // destroyed when dismissed, so each click builds a fresh one.
                XPopup.Builder builder = new XPopup.Builder(_context)
                        .enableDrag(false)
                        .autoFocusEditText(false)
                        .isDestroyOnDismiss(true)
                        .isViewMode(true);
                builder.asCustom(selectFontDialog).show();
            }
        });

        seekFontSize = (SeekbarControl) contentView.findViewById(R.id.sw_fond_size);
        seekFontSize.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        seekFontSize.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean fromUser) {

                // The value is a position in the font size array, not a point size. resetFontSize
                // stores it as fontIndex.
                resetFontSize(value, fromUser);
            }
        });
        seekFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
            @Override
            public float progressToValue(int progress) {
                // Maps a progress index to the size shown to the user. Progress stays within 0 to
                // length-1 because bindElement sets that range in initViewData.
                return GlobalYY.FONT_FAMILY_SIZE_REAL_ARR[progress];
            }
        });
        //文字模式按鈕點擊事件
        radioGroupH = (RadioGroup) contentView.findViewById(R.id.radio_text_mode);
        int childCount = radioGroupH.getChildCount();//nhận số lượng công cụ con viewgroup
        for (int i = 0; i < childCount; i++) {//訪問每個單選框
            radioGroupH.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!_element.isselected) {
                        return;
                    }
                    BarCodeFamilyElement barCodeElement = (BarCodeFamilyElement) _element;
                    // Each radio child's tag must hold an integer, or parseInt throws
                    // NumberFormatException. initAttrs checks the child at position textMode, so
                    // the child at position i should carry tag i for the checked state to match
                    // after a rebind.
                    barCodeElement.textMode = Integer.parseInt(v.getTag().toString());
                    addOperateRecord();
                    _element.init();
                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.refreshImage();
                }
            });
        }

        ivStyleBold = (ImageView) contentView.findViewById(R.id.iv_style_bold);
        ivStyleItalics = (ImageView) contentView.findViewById(R.id.iv_style_italics);
        ivStyleUnderline = (ImageView) contentView.findViewById(R.id.iv_style_underline);
        ivStyleDeletLine = (ImageView) contentView.findViewById(R.id.iv_style_delet_line);
    }

    /**
     * Fills the content, font name and text-mode views from the given element, so it can run
     * before _element is assigned. textMode must be a valid child index, because getChildAt
     * returns null outside the range and getId() would then throw.
     */
    private void initAttrs(BarCodeFamilyElement element) {
        radio(element);
        textContent.setText(element._content);
        textViewfont.setText(element.familyName);
        radioGroupH.check(radioGroupH.getChildAt(element.textMode).getId());
    }

    //初始化code
    public void initEncodingFormat() {
        // Converts the element's stored format to a picker index so that the picker opens on the
        // current format.
        int currentSelect = B1d.changeBarcodeToSelectFormatFromServerFormat(_element.bformat);
        new OptionsPickerHelper(_context, _context.getString(R.string.encode2),
                currentSelect, list, new OptionsPickerHelper.OptionsPickerListener() {
            @Override
            public void onOptionsSelect(int options1) {
                // The picked tag is converted to the stored format, and the current content is
                // re-checked against it. An empty result cancels the whole change, leaving
                // bformat, content and label untouched. Otherwise the returned string, which may
                // differ from the old content, replaces it.
                int selectedFormat = list.get(options1).getTag();
                int bforms = B1d.changeBarcodeToServerFormatFromSelectFormat(selectedFormat);
                String newContent = B1d.getNewContentWithjudgeContentRule(bforms, _context, _element._context, _element._content, true);
                if (newContent.isEmpty()) {
                    return;
                }
                _element._content = newContent;
                textContent.setText(newContent);
                // bformat is set only after validation succeeds, so a rejected format never
                // reaches the element.
                _element.bformat = bforms;

                addOperateRecord();
                _element.init();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();

                // The label is updated last, only after a successful change, so it always names
                // the format actually stored.
                tvEncodingFormat.setText(list.get(options1).getName());
            }

            @Override
            public void onOptionsSelectChanged(int index) {

            }

            @Override
            public void onCanceled(View v) {
            }
        }).show();
    }

    /**
     * Casting to int truncates the seek value to a whole fontIndex, and setFontSize derives the
     * size from it. Changes not flagged fromUser are redrawn but not recorded.
     */
    private void resetFontSize(float value, boolean fromUser) {
        _element.fontIndex = (int) value;
        _element.setFontSize();
        if (fromUser) {
            addOperateRecord();
        }
        _element.init();
        DrawAreaYY.dragView.invalidate();
        DrawAreaYY.dragView.refreshImage();
    }

    /**
     * Applies externally supplied text with the same type-2 rule check as voice input. On success
     * it updates the text view, stores the text as given, records the operation and redraws. An
     * empty check result leaves everything unchanged.
     */
    public void Currency(String blueContent) {
        if (_element.type == 2) {
            String newContent = B1d.getNewContentWithjudgeContentRule(_element.bformat, _context, _element._context, blueContent, true);
            if (newContent.isEmpty()) {
                return;
            }
        }
        textContent.setText(blueContent);
        _element._content = blueContent;
        addOperateRecord();
        _element.init();
        DrawAreaYY.dragView.invalidate();
        DrawAreaYY.dragView.refreshImage();
    }

    @Override
    public void bindElement(Element element) {
        super.bindElement(element);
        // setVisibility(2) runs before the null check, so it also takes effect when the panel is
        // bound to no element.
        _context.setVisibility(2);
        if (element == null) {
            return;
        }
        BarCodeFamilyElement bElement = (BarCodeFamilyElement) element;
        // initAttrs reads the parameter rather than _element, which is why it can run before the
        // assignment below.
        initAttrs(bElement);
        _element = element;

        int bformatSelect = B1d.changeBarcodeToSelectFormatFromServerFormat(bElement.bformat);
        // The bounds check keeps an unmapped format from throwing. In that case the label keeps
        // its previous text.
        if (bformatSelect < list.size()) {
            tvEncodingFormat.setText(list.get(bformatSelect).getName());
        }

//		未设置位置时给出默认坐标
        if (bElement.left == 0 && bElement.top == 0) {
            // An element placed exactly at (0, 0) cannot be told apart from an unset one, so it is
            // also moved to (10, 10).
            bElement.left = 10;
            bElement.top = 10;
        }
        // This must follow the _element assignment, because updateListener returns early while
        // _element is null.
        updateListener();


//		初始化个性化样式按钮状态
        ivStyleBold.setSelected(bElement.fontBlod > 0);
        ivStyleItalics.setSelected(bElement.fontItalic > 0);
        ivStyleUnderline.setSelected(bElement.fontUnderline > 0);
        ivStyleDeletLine.setSelected(bElement.fontDelete > 0);

//		初始化展示顺序
        int textLocation = ((BarCodeFamilyElement) _element).textPlace;
        // textPlace 0, 1 and 2 map to the ltr, hor and ver icons. Any other value leaves all three
        // icons unselected here.
        ivTextDirectionLtr.setSelected(textLocation == 0);
        ivTextDirectionHor.setSelected(textLocation == 1);
        ivTextDirectionVer.setSelected(textLocation == 2);

//		初始化字号
        seekFontSize.initViewData(_context.getString(R.string.fint_size_lable), 0, GlobalYY.FONT_FAMILY_SIZE_REAL_ARR.length - 1, bElement.fontIndex, 1.0f, "#.#");
    }// public void bindElement() end

    /**
     * Leaves exactly one placement icon selected: 0 selects ltr and 1 selects hor. Any other value
     * selects ver, and that branch returns early because it already cleared the other two icons.
     */
    private void judgeTextLocation() {
        int currentTextLocation = ((BarCodeFamilyElement) _element).textPlace;
        if (currentTextLocation == 0) {
            ivTextDirectionLtr.setSelected(true);
            ivTextDirectionHor.setSelected(false);
        } else if (currentTextLocation == 1) {
            ivTextDirectionLtr.setSelected(false);
            ivTextDirectionHor.setSelected(true);
        } else {
            ivTextDirectionLtr.setSelected(false);
            ivTextDirectionHor.setSelected(false);
            ivTextDirectionVer.setSelected(true);
            return;
        }
        ivTextDirectionVer.setSelected(false);
    }

    public ScrollView getYiScrollView() {
        return yiScrollView;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any registered icon do nothing while the bound element is not selected.
        if (!_element.isselected) {
            return;
        }

        boolean isSelect;
        BarCodeFamilyElement element;
        switch (v.getId()) {
            case R.id.iv_text_direction_ltr:
                ((BarCodeFamilyElement) _element).textPlace = 0;
                // The icons are updated before the record, and refreshPage from the base class
                // redraws instead of the init and dragView calls used by the style cases.
                judgeTextLocation();
                addOperateRecord();
                refreshPage();
                break;
            case R.id.iv_text_direction_hor:
                ((BarCodeFamilyElement) _element).textPlace = 1;
                judgeTextLocation();
                addOperateRecord();
                refreshPage();
                break;
            case R.id.iv_text_direction_ver:
                ((BarCodeFamilyElement) _element).textPlace = 2;
                judgeTextLocation();
                addOperateRecord();
                refreshPage();
                break;
            case R.id.iv_style_bold:
                if (!_element.isselected) {
                    return;
                }
                element = (BarCodeFamilyElement) _element;
                // Toggles the flag: 1 becomes 0, and any other value becomes 1. For example,
                // fontBlod 0 becomes 1 and the icon turns selected.
                element.fontBlod = element.fontBlod == 1 ? 0 : 1;
                // element and _element refer to the same object, so reading through _element
                // already sees the toggled value.
                isSelect = _element.fontBlod == 1;
                v.setSelected(isSelect);
                addOperateRecord();
                element.init();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
                break;
            case R.id.iv_style_italics:
                if (!_element.isselected) {
                    return;
                }
                element = (BarCodeFamilyElement) _element;
                // Same toggle as bold: 1 becomes 0 and anything else becomes 1.
                element.fontItalic = element.fontItalic == 1 ? 0 : 1;
                isSelect = _element.fontItalic == 1;
                v.setSelected(isSelect);
                addOperateRecord();
                element.init();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
                break;
            case R.id.iv_style_underline:
                if (!_element.isselected) {
                    return;
                }
                element = (BarCodeFamilyElement) _element;
                // Same toggle as bold: 1 becomes 0 and anything else becomes 1.
                element.fontUnderline = element.fontUnderline == 1 ? 0 : 1;
                isSelect = _element.fontUnderline == 1;
                v.setSelected(isSelect);
                addOperateRecord();
                element.init();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
                break;
            case R.id.iv_style_delet_line:
                if (!_element.isselected) {
                    return;
                }
                element = (BarCodeFamilyElement) _element;
                // Same toggle as bold: 1 becomes 0 and anything else becomes 1.
                element.fontDelete = element.fontDelete == 1 ? 0 : 1;
                isSelect = _element.fontDelete == 1;
                v.setSelected(isSelect);
                addOperateRecord();
                element.init();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.refreshImage();
                break;
        }

    }// public void onClick(View v) end


    @Override
    public void updateListener() {
        // No listeners are attached, and the base class is not asked to attach any, until an
        // element is bound.
        if (_element == null) {
            return;
        }
        super.updateListener();
        ll_attrs.setOnClickListener(null);
        // The panel itself is registered for all seven icons, so onClick must handle each of their
        // ids.
        ivTextDirectionLtr.setOnClickListener(this);
        ivTextDirectionHor.setOnClickListener(this);
        ivTextDirectionVer.setOnClickListener(this);
        ivStyleBold.setOnClickListener(this);
        ivStyleItalics.setOnClickListener(this);
        ivStyleUnderline.setOnClickListener(this);
        ivStyleDeletLine.setOnClickListener(this);
        // Makes the content text view clickable so that its input dialog can open for the bound
        // element.
        textContent.setClickable(true);

    }// public void updateListener() end

}// public class B1DAttrYY2 end
