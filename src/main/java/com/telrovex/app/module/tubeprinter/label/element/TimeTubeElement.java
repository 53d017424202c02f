/*
 * A date and time text element that builds its content from a stored Date and chosen date and time
 * formats, with an optional prefix. Both constructors set the format indices and the date, then
 * call updateTimeContent. That method caches the formatted parts in datedeviation and
 * timedeviation and later reuses them. It then adds the prefix, updates splitedContent, and resets
 * the height when the wrapped line count changes.
 */
package com.telrovex.app.module.tubeprinter.label.element;

import android.content.Context;
import android.text.TextUtils;

import com.telrovex.app.utils.language.LanguageUtils;
import com.telrovex.app.util.DateFormatUtils;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeTubeElement extends TextTubeElement {
    public Date date;
    public String[] dateChoice;
    public String[] timeChoice;
    //是否使用当前时间
    public boolean isActualTime = true;

    public TimeTubeElement(Context context, String content, float btlx, float btly, TubeLabel lb) {
        super(context, content, btlx, btly, lb);
        Title = "日期属性";
        type = 9;
        date = new Date();
        dateChoice = DateFormatUtils.GetDate_choice(context);
        timeChoice = DateFormatUtils.time_choice;
        // Selects a different default entry of the date format list for English than for other
        // languages.
        date_format = LanguageUtils.isEnglish(context) ? 4 : 7;
        time_format = 1;
        updateTimeContent();
    }

    public TimeTubeElement(Context context, String content, String date, String time, int date_format, int time_format, boolean isActualTime, long specifiedDate, float btlx, float btly, TubeLabel lb) {
        super(context, content, btlx, btly, lb);
        Title = "日期属性";
        type = 9;
        dateChoice = DateFormatUtils.GetDate_choice(context);
        timeChoice = DateFormatUtils.time_choice;
        datedeviation = date;
        timedeviation = time;
        //日期和时间可以独立设置
        this.date_format = date_format;
        this.time_format = time_format;
        this.isActualTime = isActualTime;
        // A fixed date comes from specifiedDate as epoch milliseconds.
        this.date = isActualTime ? new Date() : new Date(specifiedDate);
        updateTimeContent();
    }

    public void updateTimeContent() {
        String time;
        SimpleDateFormat sdf = null;
        SimpleDateFormat timeSdf = null;
        // Index 0 means that part is left out, so no formatter is made for it.
        if (date_format != 0) {
            sdf = new SimpleDateFormat(dateChoice[date_format]);
        }
        if (time_format != 0) {
            timeSdf = new SimpleDateFormat(timeChoice[time_format]);
        }
        // Any cached part longer than 3 characters is reused as it is, without formatting date
        // again. Only the date-only branch trims.
        if (!TextUtils.isEmpty(datedeviation) && datedeviation.length() > 3 && !TextUtils.isEmpty(timedeviation) && timedeviation.length() > 3) {
            time = datedeviation + timedeviation;
        } else if (!TextUtils.isEmpty(datedeviation) && datedeviation.length() > 3) {
            time = datedeviation.trim();
        } else if (!TextUtils.isEmpty(timedeviation) && timedeviation.length() > 3) {
            time = timedeviation;
        } else {
            String dataUtil = sdf == null ? "" : sdf.format(date);
            String timeUtil = timeSdf == null ? "" : timeSdf.format(date);
            // The new formatted text is stored as the cache, so later calls reuse it until it is
            // cleared or shortened to 3 characters or fewer.
            datedeviation = TextUtils.isEmpty(dataUtil) ? "" : dataUtil;
            timedeviation = TextUtils.isEmpty(timeUtil) ? "" : timeUtil;
            time = datedeviation + timedeviation;
        }
        _content = time;
        String preStr;
        if (timePrefix == null) {
            // An empty or null prefix adds nothing. Otherwise the prefix and a colon go before the
            // time.
            preStr = (lb.timePrefix == null || TextUtils.isEmpty(lb.timePrefix)) ? "" : lb.timePrefix + ":";
            // The label's prefix is copied to the element on the first call, so later calls keep
            // using that value even if the label's prefix changes.
            timePrefix = lb.timePrefix;
        } else {
            preStr = (timePrefix == null || TextUtils.isEmpty(timePrefix)) ? "" : timePrefix + ":";
        }
        _content = preStr + _content;
        if (!isSingleLine()) {
            String orgBtn = splitedContent;
            splitedContent = spliteText();
            String[] lines = splitedContent.split("\r\n|\r|\n", -1), olines = orgBtn.split("\r\n|\r|\n", -1);
            // A different number of lines means a different element height.
            if (lines.length != olines.length)
                resetHeight();
        } else
            splitedContent = _content;
    }

}
