/*
 * Attribute panel that edits a date/time label element on the design canvas. bindElement copies
 * the element's state into the panel's switch, labels, style icons and seekbars, and each click,
 * picker or seekbar change writes back into the element, records an undo step through the host
 * NewActivityYY and redraws DrawAreaYY.dragView. A Handler ticks once a second while any bound
 * element is in real-time mode, rewriting that element's date and time from the clock. Every bound
 * element is kept in bindedElements until removeTimeElement drops it, and checkActualTime starts
 * or stops the tick from that set. initData creates the set, so it must have run before
 * bindElement, the handler or removeTimeElement use it.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.dialog.FontSelectDialog;
import com.telrovex.app.dialog.LinkedPickerDialog;
import com.telrovex.app.dialog.PrefixBottomDialog;
import com.telrovex.app.dialog.RealTimeBottomDialog;
import com.telrovex.app.dialog.SelectFontDialog;
import com.telrovex.app.module.edit.bean.EncodingFormat;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;
import com.telrovex.app.util.DateFormatUtils;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.ValueCallback;
import com.telrovex.app.utils.language.LanguageUtils;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv2.core2.TextFamilyElement;
import com.telrovex.app.view.stv2.core2.TimeFamilyElement;
import com.telrovex.app.view.stv2.tool2.GlobalYY;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * The click handler for every tab, icon and row in the time panel; element (from the base class)
 * and timeElement point at the same bound object.
 */
public class TimeAttrYY extends BaseAttrYY2 implements View.OnClickListener {
    private View llParentTime, llParentStyle;//时间
    private TextView tvTimeGroup, tvStyleGroup;
    private Switch ivActualTime;
    private ImageView ivTextDirectionLtr, ivTextDirectionHor, ivTextDirectionVer;//文本方向
    private ImageView ivStyleBold, ivStyleItalics, ivStyleUnderline, ivStyleDeletLine;//粗体、斜体、下划线、删除线
    private PrefixBottomDialog prefixBottomDialog; //底部日期前缀的弹框
    //字体选择弹框
    private FontSelectDialog fontSelect;
    /**
     * The only message the handler reacts to; checkActualTime keeps at most one of these pending
     * at a time.
     */
    private static final int MSG_REFRESH_TIME = 10;
    /**
     * Index into GlobalYY.fontSize and GlobalYY.FONT_FAMILY_SIZE_REAL_ARR, not a point size;
     * starts at 7 and is replaced by the element's fontIndex on each bind.
     */
    private int fontSizeIndex;//字号的index
    // 底部时间日期的选择器
    private View llCreateTime;
    private TextView tvAutomaticDate, tvAutomaticTime, tvTimePrefix, tvFormatDate;//时间日期前缀
    private TextView tvFont;
    /**
     * Set in bindElement; the listeners dereference it, so an element must be bound before any of
     * them fire.
     */
    private TimeFamilyElement timeElement;
    /**
     * Every time element bound since initData, minus those passed to removeTimeElement; the
     * handler refreshes the real-time ones among them, not only the one on screen.
     */
    private Set<TimeFamilyElement> bindedElements;
    private SeekbarControl seekLineSpace, seekFontSize, seekWordSpace;
    private RadioGroup radioTextMode;
    private ScrollView timeScrollView;

    public TimeAttrYY(Context context, View baseLayoutYY, ValueCallback cb) {
        super(context, baseLayoutYY, cb);
    }

    /**
     * Each tick takes one Date for all elements, so every real-time label shows the same instant.
     * It reschedules itself 1000 ms later only when at least one element was real-time, so the
     * loop ends by itself once none are. A null dragView also ends the loop without rescheduling.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //判断当前view为对象
            if (DrawAreaYY.dragView == null) {
                return;
            }
            if (msg.what == MSG_REFRESH_TIME) {
                Date date = new Date();
                boolean needRefresh = false;
                for (TimeFamilyElement ele : bindedElements) {
                    if (!ele.isActualTime) {
                        continue;
                    }
                    needRefresh = true;
                    // For real-time elements resetDate and resetTime only update ele.date; their
                    // deviation strings are left as the "0" markers.
                    resetDate(date, ele);
                    resetTime(date, ele);
                    ele.changeDateTimeContent();
                }
                if (needRefresh) {
                    DrawAreaYY.dragView.invalidate();
                    sendEmptyMessageDelayed(MSG_REFRESH_TIME, 1000);
                }
            }
        }
    };

    @Override
    public void initData() {
        fontSizeIndex = 7;
        bindedElements = new HashSet<>();
    }

    @Override
    protected void initView() {
        ivActualTime = baseLayoutYY.findViewById(R.id.iv_actual_time);
        tvTimeGroup = baseLayoutYY.findViewById(R.id.tv_time_group);
        tvStyleGroup = baseLayoutYY.findViewById(R.id.tv_style_group);
        llParentStyle = baseLayoutYY.findViewById(R.id.ll_parent_style);
        llParentTime = baseLayoutYY.findViewById(R.id.ll_parent_time);
        llCreateTime = baseLayoutYY.findViewById(R.id.ll_create_time);
        tvAutomaticDate = baseLayoutYY.findViewById(R.id.tv_automatic_date);
        tvAutomaticTime = baseLayoutYY.findViewById(R.id.tv_automatic_time);
        ivTextDirectionLtr = baseLayoutYY.findViewById(R.id.iv_text_direction_ltr);
        ivTextDirectionHor = baseLayoutYY.findViewById(R.id.iv_text_direction_hor);
        ivTextDirectionVer = baseLayoutYY.findViewById(R.id.iv_text_direction_ver);
        ivStyleBold = baseLayoutYY.findViewById(R.id.iv_style_bold);
        ivStyleItalics = baseLayoutYY.findViewById(R.id.iv_style_italics);
        ivStyleUnderline = baseLayoutYY.findViewById(R.id.iv_style_underline);
        ivStyleDeletLine = baseLayoutYY.findViewById(R.id.iv_style_delet_line);
        tvFont = baseLayoutYY.findViewById(R.id.tv_font);
        seekLineSpace = baseLayoutYY.findViewById(R.id.sw_line_space);
        seekWordSpace = baseLayoutYY.findViewById(R.id.sw_word_space);
        seekFontSize = baseLayoutYY.findViewById(R.id.sw_fond_size);
        radioTextMode = baseLayoutYY.findViewById(R.id.radio_text_mode);
        tvTimePrefix = baseLayoutYY.findViewById(R.id.time_prefix);
        tvFormatDate = baseLayoutYY.findViewById(R.id.tv_format_date);
        timeScrollView = baseLayoutYY.findViewById(R.id.timeScrollView);
        tvTimeGroup.setSelected(true);
        initListener();
    }

    private void initListener() {
        ivActualTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // bindElement and changeActualTime call setChecked themselves; comparing with the
                // element's flag keeps those programmatic changes from toggling the mode a second
                // time.
                if (isChecked != timeElement.isActualTime) {
                    changeActualTime();
                }
            }
        });
        tvTimeGroup.setOnClickListener(this);
        tvStyleGroup.setOnClickListener(this);
        llParentStyle.setOnClickListener(this);
        llParentTime.setOnClickListener(this);
        ivTextDirectionLtr.setOnClickListener(this);
        ivTextDirectionHor.setOnClickListener(this);
        ivTextDirectionVer.setOnClickListener(this);
        ivStyleBold.setOnClickListener(this);
        ivStyleItalics.setOnClickListener(this);
        ivStyleUnderline.setOnClickListener(this);
        ivStyleDeletLine.setOnClickListener(this);
        baseLayoutYY.findViewById(R.id.rl_time_prefix).setOnClickListener(this);
        baseLayoutYY.findViewById(R.id.rl_format_date).setOnClickListener(this);
        baseLayoutYY.findViewById(R.id.ivTimeWhy).setOnClickListener(this);
        baseLayoutYY.findViewById(R.id.ll_automatic_date).setOnClickListener(this);
        baseLayoutYY.findViewById(R.id.ll_automatic_time).setOnClickListener(this);
        baseLayoutYY.findViewById(R.id.rl_parent_text_font).setOnClickListener(this);

        //文本模式
        for (int i = 0; i < radioTextMode.getChildCount(); i++) {
            // Each radio child's tag holds its mode number as text; bindElement checks the child
            // at index textMode, so child i must carry tag i for the two to agree.
            View childView = radioTextMode.getChildAt(i);
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Element) timeElement).textMode = Integer.parseInt(v.getTag().toString());
                    // Every mode click is recorded at once, with no stop-drag distinction.
                    addOperateRecord();
                    DrawAreaYY.dragView.invalidate();
                }
            });
        }

        //行间距
        seekLineSpace.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        seekLineSpace.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float progress, boolean isStop) {
                // isStop is passed as atOnce, so an undo step is recorded only when the drag ends
                // while the canvas still updates during it.
                resetLineSpace(progress, isStop);
            }
        });

        //字号
        seekFontSize.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        seekFontSize.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float progress, boolean isStop) {
                // progress is an index into the size table, not a size.
                resetFontSize(progress, isStop);
            }
        });
        seekFontSize.setOnTextValueChangeListener(new SeekbarControl.OnTextValueChangeListener() {
            @Override
            public float progressToValue(int progress) {
                // The seekbar shows the real size for its index, for example progress 7 displays
                // FONT_FAMILY_SIZE_REAL_ARR[7].
                return GlobalYY.FONT_FAMILY_SIZE_REAL_ARR[progress];
            }
        });

        //字符间距
        seekWordSpace.updateImgResource(R.mipmap.number_add_icon, R.mipmap.number_sub_icon);
        seekWordSpace.setOnChangeListener(new SeekbarControl.OnChangeListener() {
            @Override
            public void onChange(float progress, boolean isStop) {
                // Same stop-only undo recording as line spacing.
                resetWordSpace(progress, isStop);
            }
        });
    }

    @Override
    public void bindElement(Element ele) {
        this.element = ele;
        this.timeElement = (TimeFamilyElement) ele;
        radioTextMode.check(radioTextMode.getChildAt(timeElement.textMode).getId());
        // Outside Taiwan the date label comes from the DateFormatUtils table, in Taiwan from the
        // element's own dateChoice; the time part always comes from timeChoice, joined by "-".
        if (!LanguageUtils.isTaiwan(context)) {
            tvFormatDate.setText(DateFormatUtils.GetDate_choice(context)[timeElement.date_format].trim()
                    + "-" + timeElement.timeChoice[timeElement.time_format].trim());
        } else {
            tvFormatDate.setText(timeElement.dateChoice[timeElement.date_format].trim()
                    + "-" + timeElement.timeChoice[timeElement.time_format].trim());
        }


        // A null prefix is normalised to "" so later comparisons work, and the panel shows the
        // no_prefix text instead.
        if (timeElement.timePrefix == null || "".equals(timeElement.timePrefix)) {
            timeElement.timePrefix = "";
            tvTimePrefix.setText(context.getString(R.string.no_prefix));
        } else {
            tvTimePrefix.setText(timeElement.timePrefix);
        }
        tvAutomaticDate.setText(timeElement.datedeviation);
        tvAutomaticTime.setText(timeElement.timedeviation);

        fontSizeIndex = timeElement.fontIndex;
        initTextDirection();
        ivStyleBold.setSelected(ele.fontBlod == 1);
        ivStyleItalics.setSelected(ele.fontItalic == 1);
        ivStyleUnderline.setSelected(ele.fontUnderline == 1);
        ivStyleDeletLine.setSelected(ele.fontDelete == 1);

        // Real-time mode is encoded as both deviations equal to "0"; any other value, including
        // empty, means a fixed date. changeActualTime writes these "0"s when turning the mode on,
        // so the flag survives a rebind.
        if ("0".equals(ele.datedeviation) && "0".equals(ele.timedeviation)) {
            timeElement.isActualTime = true;
        } else {
            timeElement.isActualTime = false;
        }
        ivActualTime.setChecked(timeElement.isActualTime);
        if (timeElement.isActualTime) {
            llCreateTime.setVisibility(View.GONE);
        } else {
            // Clears the pending tick, though checkActualTime below restarts it if another bound
            // element is still real-time.
            handler.removeMessages(MSG_REFRESH_TIME);
            llCreateTime.setVisibility(View.VISIBLE);
        }
        tvFont.setText(ele.familyName);
        // The typeface is rebuilt from the family name on every bind.
        ele.typeface = FontDownloader.createTypeface(ele.familyName);
        bindedElements.add(timeElement);
        // Runs after the add so that this element counts when deciding whether the tick should
        // run.
        checkActualTime();
        ((NewActivityYY) context).setVisibility(9);
        // The anti-white rows are hidden for time elements.
        baseLayoutYY.findViewById(R.id.ll_antwhite).setVisibility((View.GONE));
        baseLayoutYY.findViewById(R.id.antwhite_line).setVisibility((View.GONE));

        // Line and word spacing run 0 to 5 in 0.1 steps; font size runs over table indices in
        // steps of 1.
        seekLineSpace.initViewData(context.getString(R.string.text_set4), 0, 5, ele.textRowSpace, 0.1f, "0.0");
        seekWordSpace.initViewData(context.getString(R.string.text_set5), 0, 5, timeElement.textCellSpace, 0.1f, "0.0");
        seekFontSize.initViewData(context.getString(R.string.fint_size_lable), 0, GlobalYY.fontSize.length - 1, fontSizeIndex, 1f, "#.#");
    }

    /**
     * Maps textDirection 0, 1 and 2 to the left-to-right, horizontal and vertical icons; any other
     * value leaves no icon selected.
     */
    private void initTextDirection() {
        ImageView ivTextDirection = null;
        switch (this.element.textDirection) {
            case 0:
                ivTextDirection = ivTextDirectionLtr;
                break;
            case 1:
                ivTextDirection = ivTextDirectionHor;
                break;
            case 2:
                ivTextDirection = ivTextDirectionVer;
                break;
        }
        ivTextDirectionHor.setSelected(ivTextDirectionHor == ivTextDirection);
        ivTextDirectionLtr.setSelected(ivTextDirectionLtr == ivTextDirection);
        ivTextDirectionVer.setSelected(ivTextDirectionVer == ivTextDirection);
    }

    @Override
    protected void addOperateRecord() {
        if (context != null) {
            ((NewActivityYY) context).addOperateRecord();
        }
    }

    /**
     * Flips the element's mode. Turning it on writes the "0" markers that bindElement reads back;
     * turning it off snapshots the current clock into the element and, since the flag is already
     * false, resetDate and resetTime format fixed date and time strings and update the panel
     * labels.
     */
    private void changeActualTime() {
        timeElement.isActualTime = !timeElement.isActualTime;
        ivActualTime.setChecked(timeElement.isActualTime);
        if (timeElement.isActualTime) {
            llCreateTime.setVisibility(View.GONE);
        } else {
            handler.removeMessages(MSG_REFRESH_TIME);
            llCreateTime.setVisibility(View.VISIBLE);
        }
        // Runs after the flag changes so the tick starts or stops for the new state.
        checkActualTime();
        if (ivActualTime.isChecked()) {
            element.datedeviation = "0";
            element.timedeviation = "0";
        } else {
            Date datevar = new Date();
            resetDate(datevar, timeElement);
            resetTime(datevar, timeElement);
        }
        refreshTimeContent(true);
    }

    /**
     * Any real-time element in the set keeps exactly one tick pending; hasMessages prevents a
     * second queued message from doubling the refresh rate. With none left, the pending tick is
     * removed.
     */
    private void checkActualTime() {
        boolean needRefresh = false;
        for (TimeFamilyElement ele : bindedElements) {
            if (ele.isActualTime) {
                needRefresh = true;
                break;
            }
        }
        if (needRefresh) {
            if (!handler.hasMessages(MSG_REFRESH_TIME)) {
                handler.sendEmptyMessageDelayed(MSG_REFRESH_TIME, 1000);
            }
        } else {
            handler.removeMessages(MSG_REFRESH_TIME);
        }
    }

    @Override
    public void onClick(View v) {
        if (!element.isselected) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_time_group:
            case R.id.tv_style_group:
                changeTimeOrStyle(v);
                return;
            case R.id.ll_automatic_date:
                showDateSelect();
                return;
            case R.id.ll_automatic_time:
                showTimeSelect();
                return;
            case R.id.iv_text_direction_ltr:
            case R.id.iv_text_direction_hor:
            case R.id.iv_text_direction_ver:
                changeTextDirection(v);
                return;
            case R.id.iv_style_italics:
                element.fontItalic = element.fontItalic == 1 ? 0 : 1;
                v.setSelected(element.fontItalic == 1);
                // Italic also needs the element to rebuild its text style; bold, underline and
                // strike-through only flip their flag.
                timeElement.fontItalicChanged();
                break;
            case R.id.iv_style_bold:
                element.fontBlod = element.fontBlod == 1 ? 0 : 1;//加粗
                v.setSelected(element.fontBlod == 1);
                break;
            case R.id.iv_style_underline:
                element.fontUnderline = element.fontUnderline == 1 ? 0 : 1;//下划线
                v.setSelected(element.fontUnderline == 1);
                break;
            case R.id.iv_style_delet_line:
                element.fontDelete = element.fontDelete == 1 ? 0 : 1;//删除线
                v.setSelected(element.fontDelete == 1);
                break;
            case R.id.rl_parent_text_font:
                setectFont();
                return;
            case R.id.rl_time_prefix:
                if (!timeElement.isselected) {
                    return;
                }
                showPrefixSelect();
                return;
            case R.id.rl_format_date:
                showDateFormatSelect();
                return;
            case R.id.ivTimeWhy:
                RealTimeBottomDialog dialog = new RealTimeBottomDialog(context);
                new XPopup.Builder(context).dismissOnTouchOutside(true).asCustom(dialog).show();
                return;
            default:
                return;
        }
        addOperateRecord();
        DrawAreaYY.dragView.invalidate();
    }

    private void changeTimeOrStyle(View v) {
        // Switches between the time and style tabs by selecting the clicked tab and showing only
        // its section.
        tvTimeGroup.setSelected(v == tvTimeGroup);
        tvStyleGroup.setSelected(v == tvStyleGroup);
        llParentTime.setVisibility(v == tvTimeGroup ? View.VISIBLE : View.GONE);
        llParentStyle.setVisibility(v == tvStyleGroup ? View.VISIBLE : View.GONE);
    }

    private void changeTextDirection(View v) {
        // Clicking the already-selected direction does nothing and records no undo step.
        if (v.isSelected()) {
            return;
        }
        ivTextDirectionLtr.setSelected(v == ivTextDirectionLtr);
        ivTextDirectionHor.setSelected(v == ivTextDirectionHor);
        ivTextDirectionVer.setSelected(v == ivTextDirectionVer);
        if (ivTextDirectionLtr.isSelected()) {
            element.textDirection = 0;
        } else if (ivTextDirectionVer.isSelected()) {
            element.textDirection = 2;
        } else if (ivTextDirectionHor.isSelected()) {
            element.textDirection = 1;
        }
        // Size is recomputed before recording so the undo step holds the new layout.
        timeElement.resetSize();
        addOperateRecord();
        refreshPage();
    }

    /**
     * Formats with a new SimpleDateFormat on each call, in the default locale.
     */
    private String getTime(Date date, String format) {
        SimpleDateFormat format1 = new SimpleDateFormat(format);
        return format1.format(date);
    }

    /**
     * English uses a separate picker layout.
     */
    private int getRes() {
        if (LanguageUtils.isEnglish(context)) {
            return R.layout.pickerview_time2;
        }
        return R.layout.pickerview_time;
    }

    private void showDateSelect() {//显示日期选择器
        // Date format 0 means the label has no date part, so there is nothing to pick.
        if (timeElement.date_format == 0) {
            return;
        }
        //默认元素的时间
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(timeElement.date);
        //按日期格式决定是否显示年、日
        boolean year = timeElement.dateChoice[timeElement.date_format].contains("yy");
        // Columns follow the pattern: year only if it contains "yy", day only if "dd", month
        // always; for example "MM-dd" hides the year.
        boolean day = timeElement.dateChoice[timeElement.date_format].contains("dd");
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选完时间后回调
                resetDate(date, timeElement);
                refreshTimeContent(true);
            }
        }).setDate(selectedDate).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                //滑动选择器时时回调,刷新控件实时时间更改
                resetDate(date, timeElement);
                // Scrolling updates the canvas live without an undo step; only confirming records
                // one.
                refreshTimeContent(false);
            }
        }).setLayoutRes(getRes(), new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
            }
        }).setLabel("Y", "M", "D", "H", "M", "S").
                setCancelText(context.getString(R.string.cancel)).setSubmitText(context.getString(R.string.sure))//取消和确认文字
                .setType(new boolean[]{year, true, day, false, false, false}).build(true).show();
    }

    /**
     * Copies year, month and day of date into the element. The day is set to 1 first so month
     * changes cannot roll over: moving from Jan 31 to Feb 15 would otherwise give Feb 31, which
     * rolls into March; with day 1 it goes Feb 1, then Feb 15.
     */
    private void resetDate(Date date, TimeFamilyElement ele) {
        ele.date.setDate(1);
        ele.date.setYear(date.getYear());
        ele.date.setMonth(date.getMonth());
        ele.date.setDate(date.getDate());
        if (!ele.isActualTime) {
            String[] dateChoice;
            if (!LanguageUtils.isTaiwan(context)) {
                dateChoice = DateFormatUtils.GetDate_choice(context);
            } else {
                dateChoice = ele.dateChoice;
            }
            // Format index 0 gives an empty date string; the pattern table follows the same Taiwan
            // rule as bindElement.
            ele.datedeviation = ele.date_format != 0 ? new SimpleDateFormat(dateChoice[ele.date_format]).format(date) : "";
            // The panel label is updated only when ele is the element currently bound, since the
            // handler passes other elements too.
            if (TextUtils.equals(ele.entityId, timeElement.entityId)) {
                tvAutomaticDate.setText(ele.datedeviation);
            }
        }
    }

    private void showTimeSelect() {//显示时间选择器
        int timeFormat = timeElement.time_format;
        // Time format 0 means no time part to pick.
        if (timeFormat == 0) {
            return;
        }
        //默认元素的时间
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(timeElement.date);
        //按时间格式决定是否显示时、秒
        boolean hour = timeElement.timeChoice[timeFormat].contains("HH");
        // Hour column only if the pattern has "HH", seconds only if "ss"; minutes are always
        // shown. Unlike the date picker there is no live-change listener, so the canvas changes
        // only on confirm.
        boolean sec = timeElement.timeChoice[timeFormat].contains("ss");
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选完时间后回调
                resetTime(date, timeElement);
                refreshTimeContent(true);
            }
        }).setDate(selectedDate).setLabel("y", "M", "d", "H", "m", "s")
                .setCancelText(context.getString(R.string.cancel))
                .setSubmitText(context.getString(R.string.sure))//取消和确认文字
                .setType(new boolean[]{false, false, false, hour, true, sec})
                .setTitleBg(context.getDrawable(R.drawable.bg_white_round_top_19))
                .build(true).show();
    }

    /**
     * Copies hours, minutes and seconds into the element date and, for fixed elements, formats the
     * time string from the element's timeChoice, empty for format 0.
     */
    private void resetTime(Date date, TimeFamilyElement ele) {
        ele.date.setHours(date.getHours());
        ele.date.setMinutes(date.getMinutes());
        ele.date.setSeconds(date.getSeconds());
        if (!ele.isActualTime) {
            String[] timeChoice = ele.timeChoice;
            ele.timedeviation = ele.time_format != 0 ? new SimpleDateFormat(timeChoice[ele.time_format]).format(date) : "";
            if (TextUtils.equals(ele.entityId, timeElement.entityId)) {
                tvAutomaticTime.setText(ele.timedeviation);
            }
        }
    }

    /**
     * atOnce false redraws without recording, for live picker scrolling.
     */
    private void refreshTimeContent(boolean atOnce) {
        timeElement.changeDateTimeContent();
        if (atOnce) {
            addOperateRecord();
        }
        DrawAreaYY.dragView.invalidate();
    }

    /**
     * The progress is truncated to a table index and compared with the previous fontIndex: 7 to 6
     * shrinks the text, a larger or equal index calls biggerTextSize.
     */
    private void resetFontSize(float fontSize, boolean atOnce) {
        int newIndex = (int) fontSize;
        fontSizeIndex = newIndex;
        int oldIndex = element.fontIndex;
        element.fontIndex = newIndex;
        if (newIndex < oldIndex) {
            timeElement.reduceTextSize();
        } else {
            timeElement.biggerTextSize();
        }
        if (atOnce) {
            addOperateRecord();
        }
        DrawAreaYY.dragView.invalidate();
    }

    //修改行间距
    private void resetLineSpace(float lineSpace, boolean atOnce) {
        // The value is written before resetSize so the new size uses it.
        element.textRowSpace = lineSpace;
        timeElement.resetSize();
        if (atOnce) {
            addOperateRecord();
        }
        refreshPage();
    }

    //修改字符间距
    private void resetWordSpace(float charSpace, boolean atOnce) {
        // The element stores and applies the spacing itself.
        timeElement.changeWordSpace(charSpace);
        if (atOnce) {
            addOperateRecord();
        }
        refreshPage();
    }

    private void showPrefixSelect() {//显示时间日期的前缀
        //自定义底部的弹出框，实现在 PrefixBottomDialog中完成
        prefixBottomDialog = new PrefixBottomDialog(context, timeElement.timePrefix, new PrefixBottomDialog.PrefixSelectListener() {
            @Override
            public void selectPrefix(String prefix) {
                // Choosing the no_prefix entry stores an empty prefix while the label shows the
                // chosen text.
                if (!context.getString(R.string.no_prefix).equals(prefix)) {
                    timeElement.timePrefix = prefix;
                } else {
                    timeElement.timePrefix = "";
                }
                // The prefix is copied onto lb as well so both keep the same value.
                timeElement.lb.timePrefix = timeElement.timePrefix;
                tvTimePrefix.setText(prefix);
                refreshTimeContent(true);
                timeElement.resetSize();
            }
        });
        new XPopup.Builder(context)
                .enableDrag(false)
                .autoFocusEditText(false)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .asCustom(prefixBottomDialog).show();
    }

    // tvFont
    private void setectFont() {
        // The callback casts element to TextFamilyElement, so the bound time element must be one;
        // it rebuilds typeface and style, then refits height and width before recording.
        SelectFontDialog fontSelect = new SelectFontDialog(context, new SelectFontDialog.FontSelectListener() {
            @Override
            public void onSelect(Font font) {
                element.familyName = font.getName();
                element.typeface = FontDownloader.createTypeface(element.familyName);
                TextFamilyElement textFamilyElement = (TextFamilyElement) element;
                textFamilyElement.reflashTextStyle();
                textFamilyElement.resetHeight();
                textFamilyElement.tryResetWidth();
                addOperateRecord();
                tvFont.setText(element.familyName);
                refreshPage();
            }
        });
        // An empty family name is replaced with the default font name before it reaches the
        // dialog.
        if (Objects.equals(element.familyName, "")) {
            element.familyName = context.getString(R.string.default_font);
        }
        fontSelect.setUserFontName(element.familyName);
        new XPopup.Builder(context)
                .enableDrag(false)
                .autoFocusEditText(false)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .asCustom(fontSelect)
                .show();
    }

    /**
     * Offers date and time formats as two linked lists whose positions are the format indices,
     * preselecting the element's current ones.
     */
    private void showDateFormatSelect() {
        String[] dateChoice = DateFormatUtils.GetDate_choice(context);
        String[] timeChoice = timeElement.timeChoice;
        ArrayList<EncodingFormat> list = new ArrayList<>();
        for (int i = 0; i < dateChoice.length; i++) {
            list.add(new EncodingFormat(i, dateChoice[i]));
        }
        ArrayList<EncodingFormat> list2 = new ArrayList<>();
        for (int i = 0; i < timeChoice.length; i++) {
            list2.add(new EncodingFormat(i, timeChoice[i]));
        }
        LinkedPickerDialog dialog = new LinkedPickerDialog(context, context.getString(R.string.format), timeElement.date_format, timeElement.time_format, list, list2, new LinkedPickerDialog.OptionsListener() {
            @Override
            public void onOptionsSelect(int options1, int option2) {
                tvFormatDate.setText(list.get(options1).getName() + "-" + list2.get(option2).getName().trim());
                timeElement.date_format = options1;
                timeElement.time_format = option2;
                // Strings are reformatted from the element date only when one of them is longer
                // than 3 characters, so the "0" markers of a real-time element or empty strings
                // are left as they are and the mode is kept.
                if (!TextUtils.isEmpty(timeElement.timedeviation) && timeElement.timedeviation.length() > 3
                        || !TextUtils.isEmpty(timeElement.datedeviation) && timeElement.datedeviation.length() > 3) {
                    String[] dateChoice = DateFormatUtils.GetDate_choice(context);
                    String[] timeChoice = timeElement.timeChoice;
                    if (options1 != 0) {
                        timeElement.datedeviation = getTime(timeElement.date, dateChoice[options1]);
                    } else {
                        timeElement.datedeviation = "";
                    }
                    if (timeElement.time_format != 0) {
                        timeElement.timedeviation = getTime(timeElement.date, timeChoice[timeElement.time_format]);
                    } else {
                        timeElement.timedeviation = "";
                    }
                    // When the time string is still empty or under 3 characters, both strings are
                    // computed again from the stored indices.
                    if (TextUtils.isEmpty(timeElement.timedeviation) || timeElement.timedeviation.length() < 3) {
                        if (timeElement.time_format != 0) {
                            timeElement.timedeviation = getTime(timeElement.date, timeChoice[timeElement.time_format]);
                        } else {
                            timeElement.timedeviation = "";
                        }
                        if (timeElement.date_format != 0) {
                            timeElement.datedeviation = getTime(timeElement.date, dateChoice[timeElement.date_format]);
                        } else {
                            timeElement.datedeviation = "";
                        }
                    }
                }
                tvAutomaticDate.setText(timeElement.datedeviation);
                refreshTimeContent(true);
                // Text mode 3 is left out of the refit; other single-line elements get their
                // height and width recomputed for the new text length.
                if (((Element) timeElement).textMode != 3 && timeElement.isSingleLine()) {
                    timeElement.resetHeight();
                    timeElement.tryResetWidth();
                }
            }

            @Override
            public void onOptionsSelectChanged(int options1, int options2) {

            }

            @Override
            public void onCanceled(View popupWindow) {

            }

        });
        dialog.show();
    }

    //删除日期时间的元素，并重新检查实时刷新
    public void removeTimeElement(TimeFamilyElement timeFamilyElement) {
        bindedElements.remove(timeFamilyElement);
        checkActualTime();
    }

    public ScrollView getTimeScrollView() {
        return timeScrollView;
    }

}
