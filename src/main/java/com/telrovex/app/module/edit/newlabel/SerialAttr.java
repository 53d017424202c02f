/*
 * Drives the serial-number attribute panel of the label editor, copying the selected
 * SerialIndustryElement's settings into the panel's controls and writing each user change back
 * into that element. bindElement sets the panel up for an element through initAttrs, which chooses
 * the number style, start value, end value and interval. Listeners registered once in the
 * constructor act on whichever element is bound when they fire. After most edits the element is
 * rebuilt with init() and DrawArea.labelView is redrawn. The start, end and interval edits are
 * checked against each other through getDiff and StringUtils2 before they are stored.
 */
package com.telrovex.app.module.edit.newlabel;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.binding.SerialNumberLayoutBinding;
import com.telrovex.app.dialog.AntiWhiteBottomDialog;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit.bean.EncodingFormat;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.tubeprinter.bean.NumberStyleBean;
import com.telrovex.app.module.tubeprinter.dialog.NumberStyleDropDownListDialog;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.SerialIndustryElement;
import com.telrovex.app.view.stv.tool.Global;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Receives view clicks itself so the position, interval and serial text fields share the one
 * switch in onClick. Every other control gets its own anonymous listener.
 */
public class SerialAttr extends BaseAttr implements View.OnClickListener {
    public SerialNumberLayoutBinding binding;
    /**
     * Font-size choices built once in the constructor, with entry i holding index i and the
     * locale's label for that size. initAttrs exposes only a prefix of this list to the size
     * seekbar.
     */
    private  final ArrayList<EncodingFormat> fontSizeList;
    /**
     * Number styles offered in the style drop-down. The list is taken from
     * NumberStyleBean.numberStyleBeans the first time initAttrs runs and is not reloaded
     * afterwards.
     */
    private List<NumberStyleBean> styleBeans;
    /**
     * Style text that setNumberInputType compares against to decide whether the interval must go
     * back to 1. initAttrs sets it before any defaults are applied, so binding an element keeps
     * that element's stored interval.
     */
    private String lastStyleType;
    /**
     * Style in effect for the bound element. setEditType and formatString read its id to pick the
     * input rules and the zero padding.
     */
    private NumberStyleBean selectedStyleBean;


    // zero-padded formats for one, two and three digit numbers
    private NumberFormat oneFormat = new DecimalFormat("0");
    private NumberFormat twoFormat = new DecimalFormat("00");
    private NumberFormat threeFormat = new DecimalFormat("000");


    /**
     * Stores the index and rebuilds the element before invalidating, so the redraw uses the new
     * index. Unlike the panel listeners, it does not call refreshImage or addRecord.
     */
    public void changeData(SerialIndustryElement serialElement, int data) {
        serialElement.index = data;
        serialElement.init();
        DrawArea.labelView.invalidate();
    }


    public SerialAttr(NewActivity activity) {
        super(activity, R.id.serial_number_layout, false);
        binding = SerialNumberLayoutBinding.bind(contentView);
        // Position text views are looked up on the activity and stored on it. bindElement later
        // writes the element's converted left and top into them.
        _context.mXText = (TextView) _context.findViewById(R.id.tv_x_text);
        _context.mYText = (TextView) _context.findViewById(R.id.tv_y_text);
        // A checked state of true marks the element anti-white. Each change then runs the shared
        // sequence: init, invalidate, refreshImage and addRecord.
        this.binding.rgAntiWhite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isAntiWhite) {
                ((SerialIndustryElement) SerialAttr.this._element).isAntiWhite = isAntiWhite;
                SerialAttr.this._element.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        this.binding.rgAntiWhiteText.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                ((SerialIndustryElement) SerialAttr.this._element).foreground = i != R.id.rb_anti_white3;
                SerialAttr.this._element.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        this.binding.seekbarWordSpace.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        this.binding.seekbarWordSpace.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean fromUser) {
                ((SerialIndustryElement) _element).textCellSpace = value <= 0 ? 0 : (value > 99 ? 99 : value);
                _element.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });

        //行间距
        this.binding.seekbarLineSpace.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        this.binding.seekbarLineSpace.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean fromUser) {
                ((SerialIndustryElement) _element).textRowMode = 3;
                ((SerialIndustryElement) _element).textRowSpace = value < 0 ? 0 : (value > 99 ? 99 : value);
                _element.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });

        this.binding.elementFont.tvFont.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SerialAttr.this.showFontSelectFialog();
            }
        });

        // Picks the label array by the upper-cased country code. Codes containing CN or ZH use
        // Global.fontTip, TW uses Global.fontTipTw, and every other code uses Global.fontTipUs.
        fontSizeList = new ArrayList<>();
        String[] fontTipShow;
        if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("CN") || contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("ZH")){
            fontTipShow = Global.fontTip;
        }else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("TW")){
            fontTipShow = Global.fontTipTw;
        }else {
            fontTipShow = Global.fontTipUs;
        }

        // The loop bound is Global.fontTip.length while the labels come from fontTipShow. Each
        // index i becomes the tag that setFontSize later stores as fontIndex.
        for (int i = 0; i < Global.fontTip.length; i++) {
            fontSizeList.add(new EncodingFormat(i, fontTipShow[i]));
        }

        this.binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
            @Override
            public float progressToValue(int progress) {
                // Initial mapping from seekbar progress to the displayed value, read from
                // Global.fontRealArr. initAttrs, setFontSize and bindElement each install a
                // replacement, and the last one installed is the one in effect.
                return Global.fontRealArr[progress];
            }
        });
        this.binding.elementFont.seekbarFontSize.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean fromUser) {
                // The float from the seekbar is truncated to an int and used as a position in the
                // full fontSizeList.
                setFontSize((int) value, fontSizeList);
            }
        });
        // Each child of radio2 carries its text mode as a numeric tag, parsed on click. initAttrs
        // relies on the mode equalling the child's position when it calls radio2.check.
        for (int index = 0; index < this.binding.elementFont.radio2.getChildCount(); index++) {
            this.binding.elementFont.radio2.getChildAt(index).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // These font toggles do nothing unless the bound element is selected.
                    if (!_element.isselected) {
                        return;
                    }
                    ((SerialIndustryElement) _element).textMode = Integer.parseInt(view.getTag().toString());
                    _element.init();
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.refreshImage();
                    DrawArea.labelView.addRecord();
                }
            });
        }
        this.binding.elementFont.ivBloder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!_element.isselected) {
                    return;
                }
                ((SerialIndustryElement) _element).fontBlod = ((SerialIndustryElement) _element).fontBlod == 1 ? 0 : 1;
                _element.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        this.binding.elementFont.ivItalics.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!_element.isselected) {
                    return;
                }
                ((SerialIndustryElement) _element).fontItalic = ((SerialIndustryElement) _element).fontItalic == 1 ? 0 : 1;
                _element.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        this.binding.elementFont.ivUnderline.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!_element.isselected) {
                    return;
                }
                ((SerialIndustryElement) _element).fontUnderline = ((SerialIndustryElement) _element).fontUnderline == 1 ? 0 : 1;
                _element.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        this.binding.elementFont.ivDeletLine.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!_element.isselected) {
                    return;
                }
                ((SerialIndustryElement) _element).fontDelete = ((SerialIndustryElement) _element).fontDelete == 1 ? 0 : 1;
                _element.init();
                DrawArea.labelView.invalidate();
                DrawArea.labelView.refreshImage();
                DrawArea.labelView.addRecord();
            }
        });
        this.binding.jiaXText.setOnClickListener(this);
        this.binding.jianXText.setOnClickListener(this);
        this.binding.jiaYText.setOnClickListener(this);
        this.binding.jianYText.setOnClickListener(this);
        this.binding.ivTextWhy.setOnClickListener(this);
        this.binding.jianXDibian.setOnClickListener(this);
        this.binding.jiaXDibian.setOnClickListener(this);
        this.binding.tvXText.setOnClickListener(this);
        this.binding.tvYText.setOnClickListener(this);
        this.binding.tvSerialNumberStyle.setOnClickListener(this);
        this.binding.tvSerialNumberPrefix.setOnClickListener(this);
        this.binding.tvSerialNumberSuffix.setOnClickListener(this);
        this.binding.tvStartingValue.setOnClickListener(this);
        this.binding.tvEndValue.setOnClickListener(this);
        this.binding.textXDibian.setOnClickListener(this);
    }

    /**
     * Fills the panel from the element. It must run before the letter-style and interval logic,
     * because it guarantees the element has a style bean and sets lastStyleType.
     */
    private void initAttrs(SerialIndustryElement element) {
        // When the element has no style, the first shared style becomes the default and is
        // written into the element. Otherwise the element's own style is shown.
        if (styleBeans == null) {
            styleBeans = NumberStyleBean.numberStyleBeans;
        }
        if (element.numberInfoBean.getNumberStyleBean() == null) {
            // Takes the first shared style, so an empty style list would throw here.
            selectedStyleBean = styleBeans.get(0);
            binding.tvSerialNumberStyle.setText(selectedStyleBean.getStyle());
            element.numberInfoBean.setNumberStyleBean(selectedStyleBean);
        } else {
            binding.tvSerialNumberStyle.setText(element.numberInfoBean.getNumberStyleBean().getStyle());
            selectedStyleBean = element.numberInfoBean.getNumberStyleBean();
        }
        // Set from the element's own style before setNumberInputType runs, so the style comparison
        // there sees no change and the stored interval survives the bind.
        lastStyleType = element.numberInfoBean.getNumberStyleBean().getStyle();

        // Stored start and end are shown as they are. Only an element with no stored range gets
        // the style's default range from setNumberInputType.
        if (TextUtils.isEmpty(element.numberInfoBean.getStart()) || TextUtils.isEmpty(element.numberInfoBean.getEnd())) {
            setNumberInputType(element);
        } else {
            binding.tvStartingValue.setText(element.numberInfoBean.getStart());
            binding.tvEndValue.setText(element.numberInfoBean.getEnd());
        }
        binding.textXDibian.setText(String.valueOf(element.numberInfoBean.getInterval()));
        this.binding.elementFont.tvFont.setText(element.familyName);

        ArrayList<EncodingFormat> arrayList = new ArrayList<>();
        // Copies only indexes 0 through maxFontSizeIndex. For example, 20 sizes with
        // maxFontSizeIndex 9 give 10 entries and a seekbar range of 0..9.
        for (int index = 0; index < fontSizeList.size() && index <= DrawArea.labelView.maxFontSizeIndex; index++) {
            arrayList.add(fontSizeList.get(index));
        }
        this.binding.seekbarWordSpace.initViewData(_context.getString(R.string.word_space), 0, 99, element.textCellSpace, 0.1f, "0.0");
        // Line spacing is set up here with an upper bound of 5. bindElement, which calls this
        // method, later re-initialises the same seekbar with 99.
        this.binding.seekbarLineSpace.initViewData(_context.getString(R.string.text_set4), 0, 5, element.textRowSpace, 0.1f, "0.0");
        // Progress starts at element.fontIndex, which is expected to fall within
        // 0..arrayList.size()-1.
        this.binding.elementFont.seekbarFontSize.initViewData(_context.getString(R.string.fint_size_lable), 0, arrayList.size() - 1, element.fontIndex, 1.0f, "#.#");
        // Same country test as the constructor. These mappings also write the progress back into
        // element.fontIndex each time a value is converted.
        if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("CN")) {
            this.binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    element.fontIndex = progress;
                    return Float.parseFloat(Global.fontTip[progress]);
                }
            });
        }else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("ZH")) {
            this.binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    element.fontIndex = progress;
                    return Float.parseFloat(Global.fontTip[progress]);
                }
            });
        }else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("TW")){
            this.binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    element.fontIndex = progress;
                    return Float.parseFloat(Global.fontTipTw[progress]);
                }
            });
        }else {
            this.binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    element.fontIndex = progress;
                    return Float.parseFloat(Global.fontTipUs[progress]);
                }
            });
        }

        // Selects the radio child at position textMode, so textMode must be less than radio2's
        // child count.
        this.binding.elementFont.radio2.check(this.binding.elementFont.radio2.getChildAt(element.textMode).getId());

    }



    /**
     * Clicks arrive only from the views registered in the constructor. All of them are ignored
     * while the bound element is not selected.
     */
    @Override
    public void onClick(View view) {
        if (!_element.isselected) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivTextWhy:
                //弹出抗白对话框
                AntiWhiteBottomDialog antiWhiteBottomDialog = new AntiWhiteBottomDialog(_context);
                new XPopup.Builder(_context)
                        .dismissOnTouchOutside(Boolean.TRUE)
                        .asCustom(antiWhiteBottomDialog)
                        .show();
                break;
            case R.id.jia_x_dibian:
                addGradual(binding.textXDibian);
                break;
            case R.id.jia_x_text:
                addX(binding.tvXText);
                break;
            case R.id.jia_y_text:
                addY(binding.tvYText);
                break;
            case R.id.jian_x_dibian:
                subGradual(binding.textXDibian);
                break;
            case R.id.jian_x_text:
                subX(binding.tvXText);
                break;
            case R.id.jian_y_text:
                subY(binding.tvYText);
                break;

            case R.id.text_x_dibian:
                // The interval is edited as a number of up to 3 characters. showTypeDialog
                // validates it against the start-to-end difference.
                showTypeDialog(binding.textXDibian, _context.getString(R.string.gradual_value), "", InputType.TYPE_CLASS_NUMBER, 3);
                break;
            case R.id.text_x_text:
                // The field is edited in display units. showDialog converts the value back to
                // pixels with the factor 8 and the element's scale.
                showDialog(binding.tvXText, _context.getResources().getString(R.string.Locationandsize), _context.getResources().getString(R.string.Plasex));
                break;
            case R.id.text_y_text:
                showDialog(binding.tvYText, _context.getResources().getString(R.string.Locationandsize), _context.getResources().getString(R.string.Plasey));
                break;
            case R.id.tvSerialNumberStyle:
                showNumberStyleListDialog();
                break;
            case R.id.tvSerialNumberPrefix:
                // Prefix and suffix accept free text of up to 10 characters and are stored without
                // further checks.
                showTypeDialog(binding.tvSerialNumberPrefix, _context.getString(R.string.prefix), "", InputType.TYPE_CLASS_TEXT, 10);
                break;
            case R.id.tvSerialNumberSuffix:
                showTypeDialog(binding.tvSerialNumberSuffix, _context.getString(R.string.suffix), "", InputType.TYPE_CLASS_TEXT, 10);
                break;
            case R.id.tvStartingValue:
                // Both start and end go through setEditType, which sets the keyboard and length
                // limits from the current style.
                setEditType(binding.tvStartingValue);
                break;
            case R.id.tvEndValue:
                setEditType(binding.tvEndValue);
                break;
            default:
                break;
        }
    }

    /**
     * Edits the X or Y position as a decimal with at most 5 characters. An empty result leaves the
     * element unchanged and skips the redraw.
     */
    private void showDialog(final TextView textView, String title, String hint) {
        new InputDialog(_context, title, hint, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, textView.getText().toString(), 5, new InputDialog.InputConfirmCallback() {
            @Override
            public void onInputDialogComfirm(String result) {
                if (!TextUtils.isEmpty(result)) {
                    // Uses Locale.US symbols so the formatted text always has a dot as the decimal
                    // separator. Float.parseFloat further down needs the dot.
                    DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                    String num = decimalFormat.format(Float.parseFloat(result));
                    switch (textView.getId()) {
                        case R.id.text_x_text:
                            // Largest allowed X in display units. For example, a label view 400
                            // wide, an element 80 wide and scale 1 give (400-80-8)/8 = 39, so
                            // entering 50 stores 39.0 and left becomes 39*8*1 = 312.
                            float width = DrawArea.labelView.getWidth() - _element.width - 8;
                            float tempValue = width / 8f / _element.scale;
                            // Only the upper bound is enforced here. A value at or under the limit
                            // keeps its one-decimal formatting.
                            if (Float.parseFloat(result) > tempValue) {
                                num = String.valueOf(tempValue);
                            }
                            binding.tvXText.setText(num);
                            _element.left = Float.parseFloat(num) * 8 * _element.scale;
                            break;
                        case R.id.text_y_text:
                            float height = DrawArea.labelView.getHeight() - _element.height - 8;
                            tempValue = height / 8f / _element.scale;
                            if (Float.parseFloat(result) > tempValue) {
                                num = String.valueOf(tempValue);
                            }
                            binding.tvYText.setText(num);
                            _element.top = Float.parseFloat(num) * 8 * _element.scale;
                            break;
                        default:
                            break;
                    }
                    // The element is rebuilt from the new left or top before the redraw.
                    // refreshImage is not called on this path.
                    _element.init();
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.addRecord();
                }
            }
        });
    }

    /**
     * One confirm handler serves prefix, suffix, start, end and interval, routed by the id of the
     * text view that opened the dialog.
     */
    private void showTypeDialog(final TextView tvPrefix, String title, String hint, int type, int num) {
        new InputDialog(_context, title, hint, type, tvPrefix.getText().toString(), num, new InputDialog.InputConfirmCallback() {
            @Override
            public void onInputDialogComfirm(String result) {
                String tips = "";
                SerialIndustryElement serialElement = (SerialIndustryElement) _element;
                // Empty input shows a toast and stores nothing. The init and invalidate at the end
                // still run.
                if (TextUtils.isEmpty(result)) {
                    tips = _context.getString(R.string.please_input_content);
                    TubeToast.show(tips);
                } else {
                    switch (tvPrefix.getId()) {
                        case R.id.tvSerialNumberPrefix:
                            binding.tvSerialNumberPrefix.setText(result);
                            serialElement.numberInfoBean.setPrefix(result);
                            break;
                        case R.id.tvSerialNumberSuffix:
                            binding.tvSerialNumberSuffix.setText(result);
                            serialElement.numberInfoBean.setSuffix(result);
                            break;
                        case R.id.tvStartingValue:
                            // Start is normalised to the style first, e.g. "7" becomes "07" for
                            // style 1 and "b" becomes "B" for style 3, before being compared with
                            // the end field.
                            String numberStr = formatString(result); //格式化一下
                            String endStr = binding.tvEndValue.getText().toString();
                            // The start is stored in both the field and the element only when
                            // StringUtils2.isGreaterOrEqual accepts the pair. Otherwise a toast is
                            // shown and the old start stays.
                            if (StringUtils2.isGreaterOrEqual(numberStr, endStr)) {
                                binding.tvStartingValue.setText(numberStr);
                                serialElement.numberInfoBean.setStart(numberStr);
                            } else {
                                tips = _context.getString(R.string.number_end_pass_start);
                                TubeToast.show(tips);
                            }
                            break;
                        case R.id.tvEndValue:
                            String endValStr = formatString(result); //格式化一下
                            String startStrNew = binding.tvStartingValue.getText().toString();
                            //结束值小于起始值
                            String startPlusInterval = StringUtils2.addValues(serialElement.numberInfoBean.getInterval(), startStrNew);
                            if (StringUtils2.isGreaterOrEqual(startStrNew, endValStr) && StringUtils2.isGreaterOrEqual(startPlusInterval, endValStr)) {
                                binding.tvEndValue.setText(endValStr);
                                serialElement.numberInfoBean.setEnd(endValStr);
                            } else {
                                // When both checks fail, the start-plus-interval message is the
                                // one shown, and it is a fixed text rather than a string resource.
                                if (!StringUtils2.isGreaterOrEqual(startPlusInterval, endValStr)) {
                                    tips = "起始值加间隔值须小于结束值";
                                    TubeToast.show(tips);
                                } else {
                                    tips = _context.getString(R.string.number_end_pass_start);
                                    TubeToast.show(tips);
                                }

                            }
                            break;
                        case R.id.text_x_dibian: {
                            // Integer.valueOf throws on non-numeric text. The numeric input type
                            // set by the caller is what keeps the text numeric.
                            int interval = Integer.valueOf(result).intValue();
                            // A zero interval returns at once, skipping the init and invalidate at
                            // the end of the handler.
                            if (interval == 0) { //间隔值不能为0
                                return;
                            }
                            String startStr2 = binding.tvStartingValue.getText().toString();
                            String endStr2 = binding.tvEndValue.getText().toString();
                            // Compares the typed interval with the start-to-end difference from
                            // getDiff, both as decimal strings. The interval is stored only when
                            // the comparison passes.
                            boolean falg = StringUtils2.isGreaterOrEqual(result, Integer.toString(getDiff(startStr2, endStr2)));
                            if (falg) {
                                binding.textXDibian.setText(result);
                                serialElement.numberInfoBean.setInterval(Integer.parseInt(binding.textXDibian.getText().toString()));
                            } else {

                                tips = _context.getString(R.string.interval_less_than_difference);
                                TubeToast.show(tips);
                            }
                        }
                        break;
                        default:
                            break;
                    }


                }
                _element.init();
                DrawArea.labelView.invalidate();
            }
        });
    }

    public SerialNumberLayoutBinding getBinding() {
        return binding;
    }

    /**
     * Attaches the panel to an element. Locked elements are ignored entirely and the visible
     * attribute layout stays as it was.
     */
    @Override
    public void bindElement(Element element) {
        if (element.isLock == 1) {
            return;
        }
        _context.setAttributeLayoutVisibility(R.id.layoutSerialAttribute);

        _element = element;
        super.bindElement(element);


        // Runs before the spacing, font-flag and size-mapping setup below, so the later calls
        // override what initAttrs configured for those controls.
        initAttrs((SerialIndustryElement) _element);
        _element.isLastSelected = true;
        List<Element> elements = DrawArea.labelView.getLabel().elements;
        // Leaves isLastSelected true only on the bound element, matching the others by entityId.
        for (Element temp : elements) {
            if (!temp.entityId.equals(_element.entityId)) {
                temp.isLastSelected = false;
            }
        }
        binding.rgAntiWhite.setChecked(_element.isAntiWhite);
        int checkedId = _element.foreground ? R.id.rb_anti_white4 : R.id.rb_anti_white3;
        binding.rgAntiWhiteText.check(checkedId);

        DecimalFormat oneDf = new DecimalFormat("0.0");
        // Converts pixels to display units by dividing by the label scale, then by 8, to one
        // decimal. For example, left 80 at scale 1 shows 10.0.
        _context.mXText.setText(oneDf.format(BigDecimalUtils.div(element.left / DrawArea.labelView.getLabel().scale, 8.0f, 1))); //8.0f,单位转换,除以比例
        _context.mYText.setText(oneDf.format(BigDecimalUtils.div(element.top / DrawArea.labelView.getLabel().scale, 8.0f, 1)));

        updateListener();

        //字体状态初始化
        binding.elementFont.ivBloder.setChecked(element.fontBlod > 0 ? true : false);
        binding.elementFont.ivItalics.setChecked(element.fontItalic > 0 ? true : false);
        binding.elementFont.ivUnderline.setChecked(element.fontUnderline > 0 ? true : false);
        binding.elementFont.ivDeletLine.setChecked(element.fontDelete > 0 ? true : false);

        //行间距
        binding.seekbarLineSpace.initViewData(_context.getString(R.string.text_set4), 0, 99, _element.textRowSpace, 0.1f, "0.0");
        //字间距
        binding.seekbarWordSpace.initViewData(_context.getString(R.string.word_space), 0, 99, _element.textCellSpace, 0.1f, "0.0");

        // Installed last, so after binding, progress maps through Global.fontTip whatever the
        // locale, and fontIndex is not written back until setFontSize installs its own mapping.
        binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
            @Override
            public float progressToValue(int progress) {
                return Float.parseFloat(Global.fontTip[progress]);
            }
        });


    }

    /**
     * Applies a font size from the seekbar. Position indexes the full list, and the stored
     * fontIndex is the tag given to that entry at construction, which equals its position.
     */
    void setFontSize(int position, ArrayList<EncodingFormat> fontSizes) {
        if (_element == null) {
            return;
        }
        if (!_element.isselected) {
            return;
        }

        SerialIndustryElement serialElement = (SerialIndustryElement) _element;

        serialElement.fontIndex = (fontSizes.get(position).getTag());

        // setFontSize on the element runs after fontIndex is stored and before init, so the
        // rebuild uses the new size.
        serialElement.setFontSize();

        serialElement.init();
        DrawArea.labelView.invalidate();
        DrawArea.labelView.addRecord();

        // Reinstalls a locale-specific label mapping. Unlike the ones in initAttrs, it does not
        // write the progress back into fontIndex.
        if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("CN")) {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    return Float.parseFloat(Global.fontTip[progress]);
                }
            });
        }else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("ZH")) {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    return Float.parseFloat(Global.fontTip[progress]);
                }
            });
        }else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("TW")){
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    return Float.parseFloat(Global.fontTipTw[progress]);
                }
            });
        }else {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    return Float.parseFloat(Global.fontTipUs[progress]);
                }
            });
        }

    }

    /**
     * Re-enables the font controls and the position buttons. It does nothing while no element is
     * bound.
     */
    @Override
    public void updateListener() {
        if (_element == null) {
            return;
        }

        this.binding.elementFont.tvFont.setClickable(true);
        for (int index = 0; index < this.binding.elementFont.radio2.getChildCount(); index++) {
            this.binding.elementFont.radio2.getChildAt(index).setClickable(true);
        }

        this.binding.elementFont.ivBloder.setClickable(true);
        this.binding.elementFont.ivItalics.setClickable(true);
        this.binding.elementFont.ivUnderline.setClickable(true);
        this.binding.elementFont.ivDeletLine.setClickable(true);
        this.binding.jiaXText.setClickable(true);
        this.binding.jianXText.setClickable(true);
        this.binding.jiaYText.setClickable(true);
        this.binding.jianYText.setClickable(true);
        this.binding.ivTextWhy.setClickable(true);
    }

    @Override
    protected void refreshFonts(Font font) {
        super.refreshFonts(font);

        binding.elementFont.tvFont.setText(_element.familyName);
    }

    //增量按钮点击事件
    private void addGradual(TextView textView) {
        SerialIndustryElement serialElement = (SerialIndustryElement) _element;
        String tip = "";
        int interval = serialElement.numberInfoBean.getInterval();

        boolean valid = validateInterval(serialElement.numberInfoBean.getStart(), serialElement.numberInfoBean.getEnd(), interval, true);
        if (valid) {
            serialElement.numberInfoBean.setInterval(++interval);
            textView.setText(Integer.toString(interval));
        } else {
            tip = _context.getString(R.string.interval_less_than_difference);
            TubeToast.show(tip);
        }
    }

    //减量按钮点击事件
    private void subGradual(TextView textView) {
        SerialIndustryElement serialElement = (SerialIndustryElement) _element;
        String tip = "";
        int interval = serialElement.numberInfoBean.getInterval();
        boolean valid = validateInterval(serialElement.numberInfoBean.getStart(), serialElement.numberInfoBean.getEnd(), interval, false);
        if (valid) {
            serialElement.numberInfoBean.setInterval(--interval);
            textView.setText(Integer.toString(interval));
        } else {
            tip = _context.getString(R.string.interval_less_than_difference);
            TubeToast.show(tip);
        }
    }

    //校验增量或减量按钮
    private boolean validateInterval(String startStr, String endStr, int value, boolean isAdd) {
        int diff = getDiff(startStr, endStr);
        if (isAdd) {
            return value < diff;
        } else {
            return value > 1;
        }
    }

    /**
     * Numeric styles 0-2 return end minus start, e.g. "001" to "005" gives 4. A non-numeric string
     * makes Integer.parseInt throw.
     */
    private int getDiff(String startStr, String endStr) {
        SerialIndustryElement serialElement = (SerialIndustryElement) _element;
        int diffValue = 1;
        int numberStyeId = serialElement.numberInfoBean.getNumberStyleBean().getId();
        // style ids: 0-2 numbers with 1-3 digits, 3 upper case letters, 4 lower case letters
        if (numberStyeId == 0) {
            diffValue = Integer.parseInt(endStr) - Integer.parseInt(startStr);
        } else if (numberStyeId == 1) {

            diffValue = Integer.parseInt(endStr) - Integer.parseInt(startStr);

        } else if (numberStyeId == 2) {

            diffValue = Integer.parseInt(endStr) - Integer.parseInt(startStr);


        } else if (numberStyeId == 3 || numberStyeId == 4) {
            char startChar = serialElement.numberInfoBean.getStart().charAt(0);
            char endChar = serialElement.numberInfoBean.getEnd().charAt(0);
            if (Character.isLetter(startChar) && Character.isLetter(endChar)) {
                diffValue = Math.abs(endChar - startChar);
            }
        }
        return diffValue;
    }

    /**
     * Choosing a style stores it on the element and resets start and end to that style's defaults
     * through setNumberInputType.
     */
    private void showNumberStyleListDialog() {
        //样式选择对话框
        NumberStyleDropDownListDialog numberStyleDropDownListDialog = new NumberStyleDropDownListDialog(_context, styleBeans, selectedStyleBean, new NumberStyleDropDownListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(NumberStyleBean data) {
                selectedStyleBean = data;
                binding.tvSerialNumberStyle.setText(selectedStyleBean.getStyle());
                SerialIndustryElement serialElement = (SerialIndustryElement) _element;
                serialElement.numberInfoBean.setNumberStyleBean(selectedStyleBean);
                setNumberInputType(serialElement);
            }
        });
        // Anchors the list under the style field, gives it the field's width, and destroys the
        // popup when it is dismissed.
        new XPopup.Builder(_context)
                .atView(binding.tvSerialNumberStyle)
                .isCenterHorizontal(true)
                .hasShadowBg(Boolean.FALSE)
                .popupWidth(binding.tvSerialNumberStyle.getWidth())
                .isDestroyOnDismiss(true)
                .asCustom(numberStyleDropDownListDialog)
                .show();
    }


    //初始化序列化属性
    private void setNumberInputType(SerialIndustryElement serialElement) {

        int numberStyeId = serialElement.numberInfoBean.getNumberStyleBean().getId();
        switch (numberStyeId) {
            case 0:
                binding.tvStartingValue.setText("1");
                binding.tvEndValue.setText("5");
                break;
            case 1:
                binding.tvStartingValue.setText("01");
                binding.tvEndValue.setText("05");
                break;
            case 2:
                binding.tvStartingValue.setText("001");
                binding.tvEndValue.setText("005");
                break;

            case 3:
                binding.tvStartingValue.setText("A");
                binding.tvEndValue.setText("Z");
                break;

            case 4:
                binding.tvStartingValue.setText("a");
                binding.tvEndValue.setText("z");
                break;
            default:
                break;
        }


        // Start and end are read back from the fields, trimmed, so the element receives exactly
        // the text shown.
        String startStr = binding.tvStartingValue.getText().toString().trim();
        String endStr = binding.tvEndValue.getText().toString().trim();

        serialElement.numberInfoBean.setStart(startStr);
        serialElement.numberInfoBean.setEnd(endStr);
        // The interval goes back to 1 only when the style text differs from lastStyleType. For
        // example, switching from style 0 to style 3 resets an interval of 2 to 1.
        if (!lastStyleType.equals(serialElement.numberInfoBean.getNumberStyleBean().getStyle())) {
            serialElement.numberInfoBean.setInterval(1);
        }
        // Remembers the new style for the next comparison and refreshes the interval field before
        // rebuilding the element.
        lastStyleType = selectedStyleBean.getStyle();

        binding.textXDibian.setText(String.valueOf(serialElement.numberInfoBean.getInterval()));

        serialElement.init();
        DrawArea.labelView.invalidate();

    }

    /**
     * Chooses the input limits for a start or end edit: numbers up to 3 characters for styles 0-2,
     * a single text character for styles 3 and 4. Any other style id returns without opening a
     * dialog.
     */
    private void setEditType(final TextView tvStartingValue) {

        String title = "";
        String hint = "";
        int type = InputType.TYPE_CLASS_NUMBER;
        int num = 3;
        int numberStyeId = selectedStyleBean.getId();
        switch (numberStyeId) {
            case 0:
                title = _context.getString(R.string.starting_value);
                type = InputType.TYPE_CLASS_NUMBER;
                num = 3;
                break;
            case 1:
                title = _context.getString(R.string.starting_value);
                type = InputType.TYPE_CLASS_NUMBER;
                num = 3;
                break;
            case 2:
                title = _context.getString(R.string.starting_value);
                type = InputType.TYPE_CLASS_NUMBER;
                num = 3;
                break;

            case 3:
                title = _context.getString(R.string.starting_value);
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                num = 1;
                break;

            case 4:
                title = _context.getString(R.string.starting_value);
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                num = 1;
                break;
            default:
                return;
        }
        showTypeDialog(tvStartingValue, title, hint, type, num);


    }

    /**
     * Normalises typed start or end text to the style. Styles 0-2 zero-pad to 1, 2 or 3 digits but
     * never truncate, so "1234" stays "1234". Letter styles change case, and any other id returns
     * an empty string.
     */
    private String formatString(String srcStr) {
        String tempStr = "";
        int numberStyeId = selectedStyleBean.getId();
        switch (numberStyeId) {
            case 0:
                tempStr = oneFormat.format(Integer.parseInt(srcStr));
                break;
            case 1:
                tempStr = twoFormat.format(Integer.parseInt(srcStr));
                break;
            case 2:
                tempStr = threeFormat.format(Integer.parseInt(srcStr));
                break;

            case 3:
                tempStr = srcStr.toUpperCase();
                break;

            case 4:
                tempStr = srcStr.toLowerCase();
                break;
        }
        return tempStr;
    }
}
