/*
 * Drives the attribute panel for a date/time label element: it binds the time layout and turns
 * each tap, picker choice or typed value into a change on the bound element. bindElement must run
 * first, because it stores the element in _element and fills the panel from it, and every handler
 * reads _element afterwards. The date and time values are kept as strings in datedeviation and
 * timedeviation, each produced by formatting a Date with the pattern picked by the element's
 * date_format or time_format index, from Taiwan-specific arrays or from the general ones. Almost
 * every edit ends the same way: init() on the element, invalidate() on DrawArea.labelView, then
 * addRecord(). Font sizes come from one list built in the constructor; it is cut down to
 * DrawArea.labelView.maxFontSizeIndex each time it is shown.
 */
package com.telrovex.app.module.edit.newlabel;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.binding.TimeLayoutBinding;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.LinkedPickerDialog;
import com.telrovex.app.dialog.OptionsPickerHelper;
import com.telrovex.app.dialog.PrefixBottomDialog;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit.bean.EncodingFormat;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;
import com.telrovex.app.util.DateFormatUtils;
import com.telrovex.app.utils.language.LanguageUtils;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.TimeIndustryElement;
import com.telrovex.app.view.stv.tool.Global;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Panel for TimeIndustryElement objects. It is its own click listener for the position and size
 * controls, and anonymous listeners handle everything else.
 */
public class TimeAttr extends BaseAttr implements View.OnClickListener {
    /**
     * Font-size position restored by the cancel path of the initFontSize picker. initFontSize
     * overwrites it from the element before reading it, so the starting 7 is only read if a picker
     * callback runs before that.
     */
    private int index = 7;


    /**
     * Font-size entries built once from the locale's label array, each tagged with its own
     * position. Views never use it directly; they use a prefix copy that ends at maxFontSizeIndex.
     */
    private final ArrayList<EncodingFormat> fontSizeList;

    /**
     * Binds the layout found under R.id.time_layout and publishes the X and Y text views on the
     * activity, so that bindElement can write the current position into them.
     */
    public TimeAttr(NewActivity activity) {
        super(activity, R.id.time_layout, false);
        this.binding = TimeLayoutBinding.bind(contentView);
        _context.mXTime = _context.findViewById(R.id.text_x_time);
        _context.mYTime = _context.findViewById(R.id.text_y_time);
        // The checkbox state is copied into isPrinter as 1 or 0 only while the element is
        // selected; otherwise the tap changes the checkbox alone.
        binding.isprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Element element = _element;
                if (!element.isselected) {
                    return;
                }
                element.isPrinter = binding.isprint.isChecked() ? 1 : 0;
            }
        });

        // Opens a two-column picker for the date and time formats. The chosen positions become
        // date_format and time_format, and the stored date and time strings are regenerated.
        binding.rlTimeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Element element = _element;
                if (!element.isselected) {
                    return;
                }
                TimeIndustryElement timeIndustryElement = (TimeIndustryElement) element;
                String[] dateFormatArr, timeFormatArr;
                // Taiwan locales take both arrays from the element's TW fields. Other locales take
                // dates from DateFormatUtils and times from the element's time_choice.
                if (!LanguageUtils.isTaiwan(_context)) {
                    dateFormatArr = DateFormatUtils.GetDate_choice(_context);
                    timeFormatArr = timeIndustryElement.time_choice;
                } else {
                    dateFormatArr = timeIndustryElement.date_choiceTW;
                    timeFormatArr = timeIndustryElement.time_choiceTW;
                }

                // Each format string is wrapped with its array position as the tag, so the picker
                // positions returned later index straight back into these arrays.
                ArrayList<EncodingFormat> dateList = new ArrayList<>();
                for (int i = 0; i < dateFormatArr.length; i++) {
                    dateList.add(new EncodingFormat(i, dateFormatArr[i]));
                }
                List<EncodingFormat> timeList = new ArrayList<>();
                for (int i = 0; i < timeFormatArr.length; i++) {
                    timeList.add(new EncodingFormat(i, timeFormatArr[i]));
                }
                timeFormat(dateList, timeList, element.date_format, element.time_format,
                        _context.getString(R.string.format), new LinkedPickerDialog.OptionsListener() {
                            @Override
                            public void onOptionsSelect(int dateIndex, int timeIndex) {
                                // 修改格式后关闭自适应字号
                                ((TimeIndustryElement) _element).autoFontSize = false;
                                binding.selfAdaption.setChecked(false);
                                // The summary text joins the trimmed date name and time name with
                                // "-". The same form is rebuilt in initAttrs.
                                binding.timeDate.setText(dateList.get(dateIndex).getName().trim() + "-" + timeList.get(timeIndex).getName().trim());

                                _element.date_format = dateIndex;
                                _element.time_format = timeIndex;
                                // Date index 0 hides the fixed-date row and its separator, and any
                                // other index shows them. Time index 0 does the same for the
                                // fixed-time row.
                                if (dateIndex == 0) {
                                    binding.llAutomaticDate.setVisibility(View.GONE);
                                    binding.line.setVisibility(View.GONE);
                                } else {
                                    binding.llAutomaticDate.setVisibility(View.VISIBLE);
                                    binding.line.setVisibility(View.VISIBLE);
                                }
                                if (timeIndex == 0)
                                    binding.llAutomaticTime.setVisibility(View.GONE);
                                else
                                    binding.llAutomaticTime.setVisibility(View.VISIBLE);
                                // Runs after both branches, so the separator is left hidden
                                // whichever date index was chosen.
                                binding.line.setVisibility(View.GONE);

                                //解析time偏差,刷新元素偏差
                                if (!TextUtils.isEmpty(_element.timedeviation) && _element.timedeviation.length() > 3 ||
                                        !TextUtils.isEmpty(_element.datedeviation) && _element.datedeviation.length() > 3) {
                                    String[] dateFormatArr, timeFormatArr;
                                    if (!LanguageUtils.isTaiwan(_context)) {
                                        dateFormatArr = DateFormatUtils.GetDate_choice(_context);
                                        timeFormatArr = ((TimeIndustryElement) _element).time_choice;
                                    } else {
                                        dateFormatArr = ((TimeIndustryElement) _element).date_choiceTW;
                                        timeFormatArr = ((TimeIndustryElement) _element).time_choiceTW;
                                    }

                                    // Reformats the current moment with the newly chosen patterns.
                                    // A zero index stores an empty string instead of formatting.
                                    if (dateIndex != 0) {
                                        _element.datedeviation = getTime(new Date(), dateFormatArr[dateIndex]);
                                    } else
                                        _element.datedeviation = "";

                                    // time_format was set to timeIndex just above, so this indexes
                                    // the same entry as timeIndex.
                                    if (timeIndex != 0)
                                        _element.timedeviation = getTime(new Date(), timeFormatArr[((TimeIndustryElement) _element).time_format]);
                                    else
                                        _element.timedeviation = "";

                                    // A second pass: if the time string is still empty or under 3
                                    // characters, both strings are rebuilt from the element's
                                    // format fields. Those fields now equal the chosen indices.
                                    if (TextUtils.isEmpty(_element.timedeviation) || _element.timedeviation.length() < 3) {
                                        if (((TimeIndustryElement) _element).time_format != 0)
                                            _element.timedeviation = getTime(new Date(), timeFormatArr[((TimeIndustryElement) _element).time_format]);
                                        else
                                            _element.timedeviation = "";

                                        if (((TimeIndustryElement) _element).date_format != 0)
                                            _element.datedeviation = getTime(new Date(), dateFormatArr[((TimeIndustryElement) _element).date_format]);
                                        else
                                            _element.datedeviation = "";
                                    }
                                }
                                // The fixed-date and fixed-time labels are read after init() has
                                // run on the updated fields.
                                _element.init();
                                binding.tvAutomaticDate.setText(((TimeIndustryElement) _element).automaticDate);
                                binding.tvAutomaticTime.setText(((TimeIndustryElement) _element).automaticTime);

                                // 重绘
                                DrawArea.labelView.invalidate();
                                DrawArea.labelView.addRecord();
                            }

                            @Override
                            public void onOptionsSelectChanged(int options1, int option2) {
                            }

                            @Override
                            public void onCanceled(View view) {
                            }
                        });

            }
        });

        // Opens the prefix sheet preset to the element's current prefix. The last sheet created is
        // kept in prefixBottomDialog.
        binding.rlTimePrefix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!_element.isselected) return;
                prefixBottomDialog = new PrefixBottomDialog(_context, _element.timePrefix, new PrefixBottomDialog.PrefixSelectListener() {
                    @Override
                    public void selectPrefix(String dataPrefix) {
                        // Picking the localized "no prefix" entry stores an empty prefix, but the
                        // label still shows the entry's text. The value is also copied to
                        // _element.lb.timePrefix.
                        if (!_context.getString(R.string.no_prefix).equals(dataPrefix)) {
                            _element.timePrefix = dataPrefix;
                        } else {
                            _element.timePrefix = "";
                        }
                        _element.lb.timePrefix = _element.timePrefix;
                        binding.timePrefix.setText(dataPrefix);
                        _element.init();
                        DrawArea.labelView.invalidate();
                        DrawArea.labelView.addRecord();
                    }
                });
                new XPopup.Builder(_context).enableDrag(false).autoFocusEditText(false).isDestroyOnDismiss(true).isViewMode(true).asCustom(prefixBottomDialog).show();
            }
        });
        /**选择自动日期*/
        binding.llAutomaticDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens for date format 0, matching the row being hidden for that index.
                int dateFormat = ((TimeIndustryElement) _element).date_format;
                if (dateFormat == 0) {
                    return;
                }

                // These two tables choose which wheels appear for each date_format index. Month is
                // always shown and the time wheels never are. For example, index 2 shows year and
                // month, and index 3 shows month and day.
                boolean showYear = dateFormat == 1 || dateFormat == 2 ||
                        dateFormat == 4 || dateFormat == 5 ||
                        dateFormat == 7 || dateFormat == 8 ||
                        dateFormat == 10 || dateFormat == 11 ||
                        dateFormat == 12;

                boolean showDay = dateFormat == 1 || dateFormat == 3 ||
                        dateFormat == 4 || dateFormat == 6 ||
                        dateFormat == 7 || dateFormat == 9 ||
                        dateFormat == 10 || dateFormat == 11 ||
                        dateFormat == 12;

                boolean[] type = new boolean[]{showYear, true, showDay, false, false, false};

                // The wheels start at the date parsed from the fixed-date label, or at now if
                // parsing fails.
                Calendar calendar = getSelectedTime(binding.timeDate, R.id.tv_automatic_date);
                new TimePickerBuilder(_context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Both confirming and every wheel movement call setDate, so the label
                        // redraws while the user scrolls and one record is added per change.
                        setDate(date);
                    }
                })
                        .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                            @Override
                            public void onTimeSelectChanged(Date date) {
                                setDate(date);
                            }
                        })
                        .setLayoutRes(getRes(), new CustomListener() {
                            @Override
                            public void customLayout(View v) {

                            }
                        })
                        .setLabel("Y", "M", "D", "H", "M", "S")
                        .setCancelText(_context.getString(R.string.cancel))
                        .setSubmitText(_context.getString(R.string.sure))
                        .setDate(calendar)
                        .setType(type)/*年月日时分秒 的显示与否，不设置则默认全部显示。true:l选中状态，false:未选中状态*/
                        .build(true).show();
            }
        });

        binding.llAutomaticTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens for time format 0.
                int timeFormat = ((TimeIndustryElement) _element).time_format;
                if (timeFormat == 0) {
                    return;
                }

                // Both flags are overwritten below before use.
                boolean yc = true;
                boolean yb = true;

                boolean[] types;
                // The types array follows year, month, day, hour, minute, second order. Hours show
                // for formats 1 and 2, minutes always, and seconds for formats 1 and 3. For
                // example, format 3 gives minute and second wheels.
                if (timeFormat == 1 || timeFormat == 2) {
                    yc = true;
                } else {
                    yc = false;
                }

                if (timeFormat == 1 || timeFormat == 3) {
                    yb = true;
                } else {
                    yb = false;
                }


                types = new boolean[]{false, false, false, yc, true, yb};

                Calendar calendar = getSelectedTime(binding.timeDate, R.id.tv_automatic_time);
                new TimePickerBuilder(_context, new OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String[] dateFormatArr, timeFormatArr;
                        if (!LanguageUtils.isTaiwan(_context)) {
                            dateFormatArr = DateFormatUtils.GetDate_choice(_context);
                            timeFormatArr = ((TimeIndustryElement) _element).time_choice;
                        } else {
                            dateFormatArr = ((TimeIndustryElement) _element).date_choiceTW;
                            timeFormatArr = ((TimeIndustryElement) _element).time_choiceTW;
                        }
                        //解析time偏差
                        if (TextUtils.isEmpty(_element.timedeviation) || _element.timedeviation.length() < 3) {
                            if (((TimeIndustryElement) _element).date_format != 0)
                                _element.datedeviation = getTime(new Date(), dateFormatArr[((TimeIndustryElement) _element).date_format]);
                            else
                                _element.datedeviation = "";
                        }
                        // The picked Date is formatted with the element's time pattern. Only the
                        // fields shown on the wheels come from the user; the rest come from the
                        // starting calendar.
                        if (((TimeIndustryElement) _element).time_format != 0)
                            _element.timedeviation = getTime(date, timeFormatArr[((TimeIndustryElement) _element).time_format]);
                        else
                            _element.timedeviation = "";
                        _element.init();
                        binding.tvAutomaticTime.setText(((TimeIndustryElement) _element).automaticTime);

                        // 重绘
                        DrawArea.labelView.invalidate();
                        DrawArea.labelView.addRecord();
                    }
                }).setLabel("y", "M", "d", "H", "m", "s")
                        .setCancelText(_context.getString(R.string.cancel))
                        .setSubmitText(_context.getString(R.string.sure))
                        .setType(types)//年月日时分秒 的显示与否，不设置则默认全部显示。true:l选中状态，false:未选中状态
                        .setTitleBg(_context.getDrawable(R.drawable.bg_white_round_top_19))
                        .setDate(calendar)
                        .setTitleBg(_context.getDrawable(R.drawable.bg_white_round_top_19))
                        .build(true).show();
            }
        });

        // Exposed so code outside the panel can update the fixed date and time labels.
        tvAutomaticDate = binding.tvAutomaticDate;
        tvAutomaticTime = binding.tvAutomaticTime;

        // Font name taps open the font chooser through showFontSelectFialog.
        binding.elementFont.tvFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFontSelectFialog();
            }
        });

        // The country code is uppercased and tested with contains. CN and ZH use Global.fontTip,
        // TW uses fontTipTw, and any other country uses fontTipUs.
        fontSizeList = new ArrayList<>();
        String[] fontTipPrinter;
        if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("CN")) {
            fontTipPrinter = Global.fontTip;
        } else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("ZH")) {
            fontTipPrinter = Global.fontTip;
        } else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("TW")) {
            fontTipPrinter = Global.fontTipTw;
        } else {
            fontTipPrinter = Global.fontTipUs;
        }

        // The loop is bounded by Global.fontTip.length but reads the chosen array, so each
        // localized array must be at least that long.
        for (int i = 0; i < Global.fontTip.length; i++) {
            fontSizeList.add(new EncodingFormat(i, fontTipPrinter[i]));
        }
        binding.elementFont.seekbarFontSize.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        // The starting value mapping reads Global.fontRealArr. initAttrs, bindElement and
        // setFontSize replace it with mappings that parse the label arrays.
        binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
            @Override
            public float progressToValue(int progress) {
                return Global.fontRealArr[progress];
            }
        });
        binding.elementFont.seekbarFontSize.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float value, boolean fromUser) {
                // Any seekbar change clears the auto-size checkbox only; element.autoFontSize is
                // not written here.
                binding.selfAdaption.setChecked(false);
                // The reported value is truncated to an int and used as a position in
                // fontSizeList.
                setFontSize((int) value, fontSizeList);
            }
        });

        // Each radio child's tag is parsed as the new textMode, so tags must be integer strings.
        // initAttrs checks the child at position textMode, so each tag should match its child's
        // position.
        for (int i = 0; i < binding.elementFont.radio2.getChildCount(); i++) {
            binding.elementFont.radio2.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Element element = _element;
                    if (!element.isselected) return;
                    ((TimeIndustryElement) element).textMode = Integer.parseInt(v.getTag().toString());
                    _element.init();
                    // 重绘
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.addRecord();
                }
            });
        }

        binding.elementFont.ivBloder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Element elementi = _element;
                if (!elementi.isselected) return;
                TimeIndustryElement element = (TimeIndustryElement) elementi;
                // Flips between 0 and 1. Any value other than 1 becomes 1, and bindElement treats
                // every value above 0 as on. The italic, underline and strike toggles below work
                // the same way.
                element.fontBlod = element.fontBlod == 1 ? 0 : 1;
                _element.init();
                // 重绘
                DrawArea.labelView.invalidate();
                DrawArea.labelView.addRecord();
            }
        });
        binding.elementFont.ivItalics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Element elementi = _element;
                if (!elementi.isselected) return;
                TimeIndustryElement element = (TimeIndustryElement) elementi;
                element.fontItalic = element.fontItalic == 1 ? 0 : 1;
                _element.init();
                // 重绘
                DrawArea.labelView.invalidate();
                DrawArea.labelView.addRecord();
            }
        });
        binding.elementFont.ivUnderline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Element elementi = _element;
                if (!elementi.isselected) return;
                TimeIndustryElement element = (TimeIndustryElement) elementi;
                element.fontUnderline = element.fontUnderline == 1 ? 0 : 1;
                _element.init();
                // 重绘
                DrawArea.labelView.invalidate();
                DrawArea.labelView.addRecord();
            }
        });
        binding.elementFont.ivDeletLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Element elementi = _element;
                if (!elementi.isselected) return;
                TimeIndustryElement element = (TimeIndustryElement) elementi;
                element.fontDelete = element.fontDelete == 1 ? 0 : 1;
                _element.init();
                // 重绘
                DrawArea.labelView.invalidate();
                DrawArea.labelView.addRecord();
            }
        });

        // Stores the checkbox state without checking selection. Only turning it on recomputes
        // content width and redraws; that path calls refreshImage rather than addRecord, and
        // turning it off only stores the flag.
        binding.selfAdaption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean autoFontSize = binding.selfAdaption.isChecked();
                TimeIndustryElement element = (TimeIndustryElement) _element;
                element.autoFontSize = autoFontSize;
                if (autoFontSize) {
                    element.refreshElementContentWidth();
                    //重绘
                    DrawArea.labelView.invalidate();
                    DrawArea.labelView.refreshImage();
                }
            }
        });
        // All eight controls route to onClick, but text_h_time has no case there, so tapping it
        // does nothing.
        binding.jiaXText.setOnClickListener(this);
        binding.jianXText.setOnClickListener(this);
        binding.jiaYText.setOnClickListener(this);
        binding.jianYText.setOnClickListener(this);
        binding.textXTime.setOnClickListener(this);
        binding.textYTime.setOnClickListener(this);
        binding.textWTime.setOnClickListener(this);
        binding.textHTime.setOnClickListener(this);

    }

    /**
     * English locales use pickerview_time2 for the date picker layout, and all others use
     * pickerview_time.
     */
    private int getRes() {
        return LanguageUtils.isEnglish(_context) ? R.layout.pickerview_time2 : R.layout.pickerview_time;
    }

    /**
     * Uses textView's text as the SimpleDateFormat pattern and parses the text of the view found
     * under resId. A ParseException leaves the date at now, and the Calendar uses the default time
     * zone.
     */
    private Calendar getSelectedTime(TextView textView, int resId) {
        Date date = new Date();
        try {
            SimpleDateFormat formats = new SimpleDateFormat(textView.getText().toString());
            date = formats.parse(((TextView) contentView.findViewById(resId)).getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Formats date with the given SimpleDateFormat pattern in the default locale; message is built
     * but not read.
     */
    private String getTime(Date date, String format) {
        String message = "choice date millis: " + date.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Refreshes the font name, format summary, size seekbar and text mode from timeelement. The
     * seekbar range depends on maxFontSizeIndex at call time.
     */
    private void initAttrs(TimeIndustryElement timeelement) {
        binding.elementFont.tvFont.setText(timeelement.familyName);
        // Keeps entries 0 through maxFontSizeIndex. For example, a maximum of 9 gives 10 entries
        // and a seekbar range of 0 to 9.
        ArrayList<EncodingFormat> fontSizeList = new ArrayList<>();
        for (int i = 0; i < this.fontSizeList.size(); i++) {
            if (i <= DrawArea.labelView.maxFontSizeIndex) {
                fontSizeList.add(this.fontSizeList.get(i));
            }
        }
        if (!LanguageUtils.isTaiwan(_context)) {
            binding.timeDate.setText(DateFormatUtils.GetDate_choice(_context)[timeelement.date_format].trim() + "-" + timeelement.time_choice[timeelement.time_format].trim());
        } else {
            binding.timeDate.setText(timeelement.date_choiceTW[timeelement.date_format].trim() + "-" + timeelement.time_choice[timeelement.time_format].trim());
        }

        // Range is 0 to list size minus one, with step 1, starting at fontIndex and displayed with
        // pattern "#.#".
        binding.elementFont.seekbarFontSize.initViewData(_context.getString(R.string.fint_size_lable), 0f, fontSizeList.size() - 1, timeelement.fontIndex, 1f, "#.#");
        // These mappings also write the progress into fontIndex as a side effect of turning it
        // into a label number, so the label arrays must hold numeric strings. When called from
        // bindElement, this listener is replaced at the end of bindElement.
        if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("CN")) {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    timeelement.fontIndex = progress;
                    return Float.parseFloat(Global.fontTip[progress]);
                }
            });
        } else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("ZH")) {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    timeelement.fontIndex = progress;
                    return Float.parseFloat(Global.fontTip[progress]);
                }
            });
        } else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("TW")) {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    timeelement.fontIndex = progress;
                    return Float.parseFloat(Global.fontTipTw[progress]);
                }
            });
        } else {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    timeelement.fontIndex = progress;
                    return Float.parseFloat(Global.fontTipUs[progress]);
                }
            });
        }

        // Checks the radio child whose position equals textMode, so textMode must be a valid child
        // position.
        binding.elementFont.radio2.check(binding.elementFont.radio2.getChildAt(timeelement.textMode).getId());
        binding.elementFont.tvFont.setText(timeelement.familyName);
    }


    /**
     * Sets the date string from the picked date. The time string is only filled from now when
     * missing or under 3 characters, so an existing time value survives date changes. It then
     * updates the fixed-date label, redraws and records.
     */
    private void setDate(Date date) {
        String[] dateFormatArr, timeFormatArr;
        if (!LanguageUtils.isTaiwan(_context)) {
            dateFormatArr = DateFormatUtils.GetDate_choice(_context);
            timeFormatArr = ((TimeIndustryElement) _element).time_choice;
        } else {
            dateFormatArr = ((TimeIndustryElement) _element).date_choiceTW;
            timeFormatArr = ((TimeIndustryElement) _element).time_choiceTW;
        }

        if (((TimeIndustryElement) _element).date_format != 0)
            _element.datedeviation = getTime(date, dateFormatArr[((TimeIndustryElement) _element).date_format]);
        else
            _element.datedeviation = "";

        if (TextUtils.isEmpty(_element.timedeviation) || _element.timedeviation.length() < 3) {
            if (((TimeIndustryElement) _element).time_format != 0)
                _element.timedeviation = getTime(new Date(), timeFormatArr[((TimeIndustryElement) _element).time_format]);
            else
                _element.timedeviation = "";
        }
        _element.init();
        binding.tvAutomaticDate.setText(((TimeIndustryElement) _element).automaticDate);

        DrawArea.labelView.invalidate();
        DrawArea.labelView.addRecord();
    }

    /**
     * Asks for a decimal number and applies it as X, Y or width. Empty input is ignored, and
     * non-numeric text would make parseFloat throw.
     */
    private void showDialog(TextView textView, String title, String tag) {
        new InputDialog(_context, title, tag, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, textView.getText().toString(), 5, new InputDialog.InputConfirmCallback() {
            @Override
            public void onInputDialogComfirm(String dialogInputValue) {
                if (TextUtils.isEmpty(dialogInputValue)) {
                    return;
                }
                // US symbols force a dot separator, and the value is rounded to one decimal for
                // display, e.g. "12.34" becomes "12.3".
                DecimalFormat format = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                String val = format.format(Float.parseFloat(dialogInputValue));

                switch (textView.getId()) {
                    case R.id.text_x_time:/**x*/
                        // Upper bound for X in user units is (label width − element width − 8) / 8
                        // / scale. For example, with width 400, element width 80 and scale 1, the
                        // bound is 39. Entering 50 stores left = 39 × 8 × 1 = 312.
                        float xelement = (DrawArea.labelView.getWidth() - _element.width - 8) / 8 / _element.scale;
                        // A clamped value is written with String.valueOf, so it can show more than
                        // one decimal, e.g. 38.875.
                        if (Float.parseFloat(dialogInputValue) > xelement) val = String.valueOf(xelement);
                        binding.textXTime.setText(val);
                        _element.left = Float.parseFloat(val) * 8 * _element.scale;
                        break;
                    case R.id.text_y_time:/**y*/
                        // Same conversion for Y, bounded by label height minus element height.
                        float yelement = (DrawArea.labelView.getHeight() - _element.height - 8) / 8 / _element.scale;
                        if (Float.parseFloat(dialogInputValue) > yelement) val = String.valueOf(yelement);
                        binding.textYTime.setText(val);
                        _element.top = Float.parseFloat(val) * 8 * _element.scale;
                        break;
                    case R.id.text_w_time:/**W*/
                        // The width bound depends on the current left edge: (label width − left −
                        // 8) / 8 / scale.
                        float welement = (DrawArea.labelView.getWidth() - _element.left - 8) / 8 / _element.scale;
                        if (Float.parseFloat(dialogInputValue) > welement) val = String.valueOf(welement);
                        binding.textWTime.setText(val);
                        _element.width = Float.parseFloat(val) * 8 * _element.scale;
                        break;
                }
                // 重绘
                DrawArea.labelView.invalidate();
                DrawArea.labelView.addRecord();

            }
        });
    }

    /**
     * Shows the time attribute layout and fills it from element. super.bindElement and the print
     * and font resets run only when the entity changes or nothing was bound yet. The remaining
     * refreshes run on every call.
     */
    @Override
    public void bindElement(Element element) {
        _context.setAttributeLayoutVisibility(R.id.layoutTimeAttribute);
        TimeIndustryElement timeIndustryElement = (TimeIndustryElement) element;
        if (_element == null || !_element.entityId.equals(element.entityId)) {
            super.bindElement(element);
            binding.isprint.setChecked(element.isPrinter == 1);
            binding.elementFont.tvFont.setText(element.familyName);
        }
        // Runs before _element is replaced; it reads the passed element rather than _element.
        initAttrs(timeIndustryElement);

        _element = element;
        refreshMirrorSetting();
        // Exactly one element, the bound one, is left marked as last selected.
        _element.isLastSelected = true;
        for (Element e : DrawArea.labelView.getLabel().elements) {
            if (!e.entityId.equals(_element.entityId)) {
                e.isLastSelected = false;
            }
        }

        // The stored left edge is divided by the label scale and by 8, keeping one decimal. For
        // example, left 312 at scale 1 shows 39.0. This is the inverse of the conversion in
        // showDialog.
        DecimalFormat df = new DecimalFormat("0.0");
        float lo_x = (element.left / DrawArea.labelView.getLabel().scale);
        lo_x = BigDecimalUtils.div(lo_x, 8, 1);
        _context.mXTime.setText(df.format(lo_x));
        float lo_y = (element.top / DrawArea.labelView.getLabel().scale);
        lo_y = BigDecimalUtils.div(lo_y, 8, 1);
        _context.mYTime.setText(df.format(lo_y));

        updateListener();
        binding.elementFont.ivBloder.setChecked(element.fontBlod > 0);
        binding.elementFont.ivItalics.setChecked(element.fontItalic > 0);
        binding.elementFont.ivUnderline.setChecked(element.fontUnderline > 0);
        binding.elementFont.ivDeletLine.setChecked(element.fontDelete > 0);
        binding.tvAutomaticDate.setText(((TimeIndustryElement) _element).automaticDate);
        binding.tvAutomaticTime.setText(((TimeIndustryElement) _element).automaticTime);

        // Replaces whichever mapping initAttrs installed with one that always reads Global.fontTip
        // and does not change fontIndex.
        binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
            @Override
            public float progressToValue(int progress) {
                return Float.parseFloat(Global.fontTip[progress]);
            }
        });

        // Otherwise the checkbox reflects the element's own autoFontSize and the row is shown.
        if (DrawArea.labelView.getLabel().isMunSelect == 1 && DrawArea.labelView.getSelectedElementSize() > 1) {
            timeIndustryElement.autoFontSize = false;//多选元素时关闭自适应字号并隐藏该行
            binding.selfAdaption.setChecked(false);
            binding.llAutoFontSize.setVisibility(View.GONE);
        } else {
            binding.selfAdaption.setChecked(timeIndustryElement.autoFontSize);
            binding.llAutoFontSize.setVisibility(View.VISIBLE);
        }

        // A null prefix is normalized to an empty string, and the label shows the localized "no
        // prefix" text.
        if (timeIndustryElement.timePrefix == null || "".equals(timeIndustryElement.timePrefix)) {
            timeIndustryElement.timePrefix = "";
            binding.timePrefix.setText(_context.getString(R.string.no_prefix));
        } else {
            binding.timePrefix.setText(timeIndustryElement.timePrefix);
        }
    }

    /**
     * Returns the layout binding created in the constructor.
     */
    public TimeLayoutBinding getBinding() {
        return this.binding;
    }


    /**
     * Last prefix sheet opened; it is replaced on each prefix tap.
     */
    private PrefixBottomDialog prefixBottomDialog;
    public TextView tvAutomaticDate;
    public TextView tvAutomaticTime;

    /**
     * Set once in the constructor; every view reference in this panel goes through it.
     */
    private TimeLayoutBinding binding;

    /**
     * Opens a list picker over the allowed sizes. Each scroll previews the size, confirming makes
     * it the restore point, and cancelling reapplies the index from when the picker opened or from
     * the last confirm. For example, open at 7, scroll to 10, cancel, and size 7 is applied again.
     */
    public void initFontSize() {
        ArrayList<EncodingFormat> fontSizeList = new ArrayList<>();
        index = ((TimeIndustryElement) _element).fontIndex;
        for (int i = 0; i < this.fontSizeList.size(); i++) {
            if (i <= DrawArea.labelView.maxFontSizeIndex) {
                fontSizeList.add(this.fontSizeList.get(i));
            }
        }
        new OptionsPickerHelper(_context, _context.getString(R.string.text_set1), ((TimeIndustryElement) _element).fontIndex, fontSizeList, new OptionsPickerHelper.OptionsPickerListener() {
            @Override
            public void onOptionsSelect(int option1) {
                setFontSize(option1, fontSizeList);
                index = option1;
            }

            @Override
            public void onOptionsSelectChanged(int option1) {
                setFontSize(option1, fontSizeList);
            }

            @Override
            public void onCanceled(View view) {
                setFontSize(index, fontSizeList);
            }
        }).show();

    }

    /**
     * Ignored unless the element is selected. Plus and minus buttons go to the add and subtract
     * helpers, and the X, Y and W texts open showDialog with a shared title.
     */
    @Override
    public void onClick(View v) {
        if (!_element.isselected) return;
        String title = "";
        switch (v.getId()) {
            case R.id.jian_x_text:///x减
                subX(binding.textXTime);
                break;
            case R.id.jia_x_text:///x加
                addX(binding.textXTime);
                break;
            case R.id.jian_y_text:///y减
                subY(binding.textYTime);
                break;
            case R.id.jia_y_text:///y加
                addY(binding.textYTime);
                break;
            case R.id.text_x_time:///输入x
                title = _context.getResources().getString(R.string.Locationandsize);
                showDialog(binding.textXTime, title, _context.getResources().getString(R.string.Plasex));
                break;
            case R.id.text_y_time:///输入y
                title = _context.getResources().getString(R.string.Locationandsize);
                showDialog(binding.textYTime, title, _context.getResources().getString(R.string.Plasey));
                break;
            case R.id.text_w_time:///输入宽度
                title = _context.getResources().getString(R.string.Locationandsize);
                showDialog(binding.textWTime, title, _context.getResources().getString(R.string.Plasew));
                break;
        }
    }

    //刷新字体名称
    @Override
    protected void refreshFonts(Font font) {
        // After the shared font update, the panel label is refreshed from the element's
        // familyName.
        super.refreshFonts(font);
        binding.elementFont.tvFont.setText(_element.familyName);
    }

    /**
     * Applies the entry at position option1 by writing its tag into fontIndex. Because the
     * truncated list keeps the original order, the tag equals the position. The element then
     * redraws and records, and the locale-specific seekbar mapping is reinstalled, this time
     * without writing fontIndex.
     */
    void setFontSize(int option1, ArrayList<EncodingFormat> fontSizeList) {
        Element elementi = _element;
        if (!elementi.isselected) return;
        TimeIndustryElement element = (TimeIndustryElement) elementi;
        // option1 must be within the list passed in, or get throws.
        int tag = fontSizeList.get(option1).getTag();
        element.fontIndex = tag;
        element.setFontSize();
        element.init();

        // 重绘
        DrawArea.labelView.invalidate();
        DrawArea.labelView.addRecord();

        if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("CN")) {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    return Float.parseFloat(Global.fontTip[progress]);
                }
            });
        } else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("ZH")) {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    return Float.parseFloat(Global.fontTip[progress]);
                }
            });
        } else if (contentView.getResources().getConfiguration().locale.getCountry().toUpperCase().contains("TW")) {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    return Float.parseFloat(Global.fontTipTw[progress]);
                }
            });
        } else {
            binding.elementFont.seekbarFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
                @Override
                public float progressToValue(int progress) {
                    return Float.parseFloat(Global.fontTipUs[progress]);
                }
            });
        }
    }

    /**
     * Opens the linked date/time picker preselected at datePos and timePos; the chosen positions
     * go to listener.
     */
    public void timeFormat(ArrayList<EncodingFormat> dateFormatArr, List<EncodingFormat> timeFormatArr, int datePos, int timePos, String titleV, LinkedPickerDialog.OptionsListener listener) {
        new LinkedPickerDialog(_context, titleV, datePos, timePos, dateFormatArr, timeFormatArr, listener).show();
    }

    /**
     * Does nothing before an element is bound. Otherwise it removes the click listener on llAttrs
     * and makes the print, font, style, text-mode and position controls clickable.
     */
    @Override
    public void updateListener() {
        if (_element == null) {
            return;
        }

        binding.llAttrs.setOnClickListener(null);
        binding.isprint.setClickable(true);
        binding.elementFont.tvFont.setClickable(true);
        RadioGroup rg = binding.elementFont.radio2;
        int count = rg.getChildCount();
        for (int i = 0; i < count; i++) {
            View o = rg.getChildAt(i);
            o.setClickable(true);
        }
        binding.elementFont.ivBloder.setClickable(true);
        binding.elementFont.ivItalics.setClickable(true);
        binding.elementFont.ivUnderline.setClickable(true);
        binding.elementFont.ivDeletLine.setClickable(true);

        binding.jiaXText.setClickable(true);
        binding.jianXText.setClickable(true);
        binding.jiaYText.setClickable(true);
        binding.jianYText.setClickable(true);
    }
}
