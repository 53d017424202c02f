/*
 * Runs the time-stamp attribute panel. bindElement fills the format, prefix, date and time fields
 * from a TimeTubeElement. Click handlers open pickers whose results are written into the element's
 * date, format indexes and formatted strings, and then the content is regenerated and the canvas
 * redrawn. Every bound element is kept in bindedElements. While any of them has isActualTime set,
 * a main-looper handler runs once a second, copies the current clock into those elements and
 * redraws. A date or time format index of 0 leaves that part out: its stored string is empty and
 * its picker does not open.
 */
package com.telrovex.app.module.tubeprinter.label.attribute;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.atuding.zhongxingprint.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.binding.AttrTimeBinding;
import com.telrovex.app.dialog.LinkedPickerDialog;
import com.telrovex.app.dialog.PrefixBottomDialog;
import com.telrovex.app.module.edit.bean.EncodingFormat;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.label.attribute.option.TypefaceOption;
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.label.element.TimeTubeElement;
import com.telrovex.app.util.DateFormatUtils;
import com.telrovex.app.utils.language.LanguageUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressLint("NonConstantResourceId")
public class TimeAttribute extends BaseTubeAttribute<TimeTubeElement> implements View.OnClickListener {

    public AttrTimeBinding binding;
    /**
     * Message code for the one-second live clock refresh.
     */
    private static final int MSG_REFRESH_TIME = 0x000a;
    private PrefixBottomDialog prefixBottomDialog;
    /**
     * Elements are added on every bind and never removed here, so the refresh loop also visits
     * elements that were bound earlier.
     */
    private Set<TimeTubeElement> bindedElements = new HashSet<>();
    private TypefaceOption<TimeTubeElement> typefaceOption;

    /**
     * The handler runs on the main looper, so element and view updates happen on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Returning here without rescheduling ends the refresh chain. Only a later
            // checkActualTime can restart it.
            if(DrawAreaYY.dragView == null){
                return;
            }

            if(msg.what == MSG_REFRESH_TIME){
                // One Date is shared by all live elements, so they all show the same instant.
                Date now = new Date();
                boolean hasActualTime = false;
                for(TimeTubeElement ele : bindedElements){
                    if(!ele.isActualTime){
                        continue;
                    }
                    hasActualTime = true;
                    updateDate(ele, now);
                    updateTime(ele, now);
                    ele.updateTimeContent();
                }
                // The next tick is queued only while at least one live element remains. Once
                // manual picks have cleared isActualTime everywhere, the loop stops by itself.
                if(hasActualTime){
                    DrawAreaYY.dragView.invalidate();
                    handler.sendEmptyMessageDelayed(MSG_REFRESH_TIME, 1000);
                }
            }
        }
    };

    public TimeAttribute(TubePrinterLabelEditActivity context, View rootView) {
        super(context);
        binding = AttrTimeBinding.bind(rootView);
        typefaceOption = new TypefaceOption<>(context, binding.layoutAttrTypeface.layoutRoot);
        initView();
        initListener();
    }

    private void initListener() {
        //设置项
        binding.rgSettingOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // viewId stays 0 for an unlisted id, which hides both panels.
                int viewId = 0;
                switch (checkedId) {
                    case R.id.rdbFormat:
                        viewId = R.id.layoutFormat;
                        break;
                    case R.id.rdbStyle:
                        viewId = R.id.layoutStyle;
                        break;
                }
                showTabView(viewId);
            }
        });

        //时间格式
        binding.tvDateFormat.setOnClickListener(this);
        //前缀
        binding.tvTimePrefix.setOnClickListener(this);
        //时间
        binding.tvDate.setOnClickListener(this);
        binding.tvTime.setOnClickListener(this);
    }

    private void initView() {

    }

    private void showTabView(int viewId) {
        View[] views = new View[]{binding.layoutFormat, binding.layoutStyle};

        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            if (view.getId() == viewId) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    protected void addOperateRecord() {
        if (activity != null) {
            activity.addOperateRecord();
        }
    }

    @Override
    public void bindElement(TimeTubeElement element) {
        if (this.element != null
                && this.element.entityId.equals(element.entityId)
                && activity.getBinding().layoutTextAttribute.getRoot().getVisibility() == View.VISIBLE) {
            return;
        }

        super.bindElement(element);
        typefaceOption.bindElement(element);

        binding.rdbFormat.setChecked(true);
        // Shows the selected date and time pattern names, each trimmed and joined with "-".
        binding.tvDateFormat.setText(element.dateChoice[element.date_format].trim() + "-"+ element.timeChoice[element.time_format].trim());

        // A null prefix is normalised to "", and the field shows the localized no-prefix text in
        // its place.
        if (element.timePrefix == null || "".equals(element.timePrefix)) {
            element.timePrefix = "";
            binding.tvTimePrefix.setText(activity.getString(R.string.no_prefix));
        } else {
            binding.tvTimePrefix.setText(element.timePrefix);
        }


        binding.tvDate.setText(element.datedeviation);
        binding.tvTime.setText(element.timedeviation);

        // Adding the element before checkActualTime lets the refresh start if this element, or any
        // element bound earlier, shows live time.
        bindedElements.add(element);
        checkActualTime();

        activity.setAttributeLayoutVisibility(R.id.layoutTimeAttribute);
    }

    @Override
    protected View getLayoutRoot() {
        return binding.layoutRoot;
    }

    @Override
    public void onClick(View view) {
        // Picker clicks are ignored unless the bound element is selected.
        if (!element.isselected) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvDateFormat:
                showDateFormatSelect();
                break;
            case R.id.tvTimePrefix:
                showTimePrefixSelect();
                break;
            case R.id.tvDate:
                showDateSelect();
                break;
            case R.id.tvTime:
                showTimeSelect();
                break;
        }
    }

    //日期格式选择
    private void showDateFormatSelect() {

        // Each option keeps its array index, so the indexes the picker returns map straight back
        // to date_format and time_format.
        List<EncodingFormat> dateOptions = new ArrayList<>();
        for (int i = 0; i < element.dateChoice.length; i++) {
            String s = element.dateChoice[i];
            EncodingFormat encodingFormat = new EncodingFormat(i, s);
            dateOptions.add(encodingFormat);
        }

        List<EncodingFormat> timeOptions = new ArrayList<>();

        for (int i = 0; i < element.timeChoice.length; i++) {
            String s = element.timeChoice[i];
            EncodingFormat encodingFormat = new EncodingFormat(i, s);
            timeOptions.add(encodingFormat);
        }

        LinkedPickerDialog dialog = new LinkedPickerDialog(activity, activity.getString(R.string.format), element.date_format, element.time_format, dateOptions, timeOptions, new LinkedPickerDialog.OptionsListener() {
            @Override
            public void onOptionsSelectChanged(int d, int t) {

            }

            @Override
            public void onCanceled(View v) {
            }

            @Override
            public void onOptionsSelect(int d, int t) {
                String date = dateOptions.get(d).getName();
                String time = timeOptions.get(t).getName();
                element.date_format = d;
                element.time_format = t;
                // These strings feed the text fields first. The element's stored strings are then
                // rewritten below, where index 0 empties them.
                element.datedeviation = DateFormatUtils.getDateTimeFormat(element.date, date);
                element.timedeviation = DateFormatUtils.getDateTimeFormat(element.date, time);

                binding.tvDateFormat.setText(date.trim() + "-" + time.trim());
                binding.tvDate.setText(element.datedeviation.trim());
                binding.tvTime.setText(element.timedeviation.trim());

                if (d == 0) {
                    element.datedeviation = "";
                } else {
                    element.datedeviation = DateFormatUtils.getDateTimeFormat(element.date, date);
                }

                // time_format was just set to t, so this tests the selected time index.
                if (element.time_format == 0) {
                    element.timedeviation = "";
                } else {
                    element.timedeviation = DateFormatUtils.getDateTimeFormat(element.date, time);
                }

                // Regenerates the content, records the operation and redraws before any size
                // adjustment.
                refreshTimeContent(true);

                // In textMode 3 the size is kept. In other modes height and width are reset only
                // for single-line elements, and in every mode the label width is then refitted to
                // the content.
                if(!(element.textMode == 3)){
                    if (element.isSingleLine()) {
                        element.resetHeight();
                        element.tryResetWidth();
                    }
                }
                DrawAreaYY.dragView.updateLabelWidthByContent();
            }
        });

        dialog.show();
    }

    /**
     * generateEntity decides whether the change is passed to addOperateRecord. The redraw happens
     * either way.
     */
    private void refreshTimeContent(boolean generateEntity) {
        element.updateTimeContent();
        if(generateEntity){
            addOperateRecord();
        }
        DrawAreaYY.dragView.invalidate();

    }

    //时间前缀选择
    private void showTimePrefixSelect() {
        if (!element.isselected) return;
        prefixBottomDialog = new PrefixBottomDialog(activity, element.timePrefix, new PrefixBottomDialog.PrefixSelectListener() {
            @Override
            public void selectPrefix(String s) {
                // Choosing the localized no-prefix entry stores "", and any other choice is stored
                // as given. The value is mirrored into element.lb, while the field shows the
                // chosen text unchanged.
                if (!activity.getString(R.string.no_prefix).equals(s)) {
                    element.timePrefix = s;
                } else {
                    element.timePrefix = "";
                }
                element.lb.timePrefix = element.timePrefix;
                binding.tvTimePrefix.setText(s);

                refreshTimeContent(true);

                if (element.isSingleLine()) {
                    element.resetHeight();
                    element.tryResetWidth();
                }

                DrawAreaYY.dragView.updateLabelWidthByContent();
            }
        });
        // The popup cannot be dragged, does not focus its EditText on its own, and is destroyed
        // when dismissed.
        new XPopup.Builder(activity)
                .enableDrag(false)
                .autoFocusEditText(false) //是否让弹窗内的EditText自动获取焦点
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .asCustom(prefixBottomDialog)
                .show();
    }

    //日期选择
    private void showDateSelect() {
        // Date format index 0 means no date part, so no picker is shown.
        if (element.date_format == 0) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(element.date);
        // Picker columns follow the pattern's content. For example, a pattern containing "yy" and
        // "MM" but not "dd" shows only year and month wheels.
        boolean isy = element.dateChoice[element.date_format].contains("yy");
        boolean isM = element.dateChoice[element.date_format].contains("MM");

        boolean isd = element.dateChoice[element.date_format].contains("dd");

        TimePickerBuilder builder = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A manual pick stops live updates for this element only, and the refresh handler
                // skips it from then on.
                element.isActualTime = false;
                updateDate(element, date);
                refreshTimeContent(true);
            }
        })
                .setDate(calendar)
                .setLabel("Y", "M", "D", "H", "M", "S")
                .setCancelText(activity.getString(R.string.cancel))
                .setSubmitText(activity.getString(R.string.sure))
                .setType(new boolean[]{isy, isM, isd, false, false, false})
                .setTitleBg(activity.getDrawable(R.drawable.bg_white_round_top_19));

        builder.build(true).show();
    }

    /**
     * The day is set to 1 before year and month so that no month overflow occurs. For example,
     * with the element on the 31st, setting April first would roll to May 1, whereas day 1 then
     * April then the picked day gives the intended date. Year values pass through getYear and
     * setYear, which use the same offset.
     */
    private void updateDate(TimeTubeElement element, Date date){
        element.date.setDate(1);
        element.date.setYear(date.getYear());
        element.date.setMonth(date.getMonth());
        element.date.setDate(date.getDate());

        int dateFormatIndex = element.date_format;
        // Format index 0 gives an empty date string. Otherwise the string is the date formatted
        // with the chosen pattern.
        element.datedeviation = dateFormatIndex == 0 ? "" : DateFormatUtils.getDateTimeFormat(element.date, element.dateChoice[dateFormatIndex]);

        // Only the currently bound element updates the visible field. Elements refreshed by the
        // handler in the background change silently.
        if(TextUtils.equals(this.element.entityId, element.entityId)){
            binding.tvDate.setText(element.datedeviation.trim());
        }
    }
    /**
     * Copies only hours, minutes and seconds, so the calendar date of the element stays as it was.
     */
    private void updateTime(TimeTubeElement element, Date date){
        element.date.setHours(date.getHours());
        element.date.setMinutes(date.getMinutes());
        element.date.setSeconds(date.getSeconds());

        int timeFormatIndex = element.time_format;
        // Format index 0 gives an empty time string. Otherwise the string is the time formatted
        // with the chosen pattern.
        element.timedeviation = timeFormatIndex == 0 ? "" : DateFormatUtils.getDateTimeFormat(element.date, element.timeChoice[timeFormatIndex]);

        if(TextUtils.equals(this.element.entityId, element.entityId)){
            binding.tvTime.setText(element.timedeviation.trim());
        }
    }


    //时间选择
    private void showTimeSelect() {
        // Time format index 0 means no time part, so no picker is shown.
        if (element.time_format == 0) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(element.date);

        // Hour, minute and second wheels are shown only when the pattern contains "HH", "mm" or
        // "ss" respectively.
        boolean ish = element.timeChoice[element.time_format].contains("HH");
        boolean ism = element.timeChoice[element.time_format].contains("mm");
        boolean iss = element.timeChoice[element.time_format].contains("ss");

        TimePickerBuilder builder = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                element.isActualTime = false;
                updateTime(element, date);
                refreshTimeContent(true);
            }
        })
                .setDate(calendar)
                .setLabel("y", "M", "d", "H", "m", "s")
                .setCancelText(activity.getString(R.string.cancel))
                .setSubmitText(activity.getString(R.string.sure))
                .setType(new boolean[]{false, false, false, ish, ism, iss})
                .setTitleBg(activity.getDrawable(R.drawable.bg_white_round_top_19));

        builder.build(true).show();
    }

    /**
     * Starts or stops the live refresh to match whether any bound element has isActualTime set.
     */
    private void checkActualTime(){
        boolean hasActualTime = false;
        for(TimeTubeElement ele : bindedElements){
            if(ele.isActualTime){
                hasActualTime = true;
                break;
            }
        }

        if(hasActualTime){
            // The hasMessages check keeps a second refresh chain from being queued next to one
            // already pending.
            if(!handler.hasMessages(MSG_REFRESH_TIME)){
                handler.sendEmptyMessageDelayed(MSG_REFRESH_TIME, 1000);
            }
        }else{
            // With no live element left, any pending refresh is removed.
            handler.removeMessages(MSG_REFRESH_TIME);
        }
    }

    private int getRes() {
        // Picks the picker layout by language: pickerview_time2 for English, pickerview_time for
        // every other language.
        return LanguageUtils.isEnglish(activity) ? R.layout.pickerview_time2 : R.layout.pickerview_time;
    }
}
