/*
 * Date and time text element. It builds its text from the stored date with the chosen date and
 * time patterns, or from deviation strings when they are set. It then adds an optional "prefix:"
 * and re-splits the text, resetting the height when the line count changes. The constructor picks
 * default patterns and runs changeDateTimeContent once.
 */
package com.telrovex.app.view.stv2.core2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.telrovex.app.util.DateFormatUtils;
import com.telrovex.app.utils.language.LanguageUtils;
import com.telrovex.app.view.stv.core.Label;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFamilyElement extends TextFamilyElement {

    public TimeFamilyElement(Context context, String val, float width, float height, Label label) {
        super(context, val, width, height, label);
        Title = "日期属性";
        type = 9;

        date = new Date();
        dateChoice = DateFormatUtils.GetDate_choice(context);
        timeChoice = DateFormatUtils.time_choice;
        // Default pattern indexes are 4 for English and 7 otherwise; an index of 0 for either
        // format leaves that part out.
        date_format = LanguageUtils.isEnglish(context) ? 4 : 7;
        time_format = 1;
        changeDateTimeContent();
    }


    public String[] dateChoice;
    public String[] timeChoice;
    public Date date;
    public boolean isActualTime = true;

    @SuppressLint("SimpleDateFormat")
    public void changeDateTimeContent() {
        SimpleDateFormat dateFormat = null;
        if (date_format != 0) {
            dateFormat = new SimpleDateFormat(dateChoice[date_format]);
        }
        SimpleDateFormat timeFormat = null;
        if (time_format != 0) {
            timeFormat = new SimpleDateFormat(timeChoice[time_format]);
        }

        // A deviation string longer than 3 characters replaces the formatted text. With both set
        // they are joined date first, and only the date-only branch trims.
        if (!TextUtils.isEmpty(datedeviation) && datedeviation.length() > 3
                && !TextUtils.isEmpty(timedeviation) && timedeviation.length() > 3) {
            _content = datedeviation + timedeviation;
        } else if (!TextUtils.isEmpty(datedeviation) && datedeviation.length() > 3) {
            _content = datedeviation.trim();
        } else if (!TextUtils.isEmpty(timedeviation) && timedeviation.length() > 3) {
            _content = timedeviation;
        } else {
            String dateText = (dateFormat == null ? "" : dateFormat.format(date));
            String timeText = (timeFormat == null ? "" : timeFormat.format(date));
            _content = (TextUtils.isEmpty(dateText) ? "" : dateText)
                    + (TextUtils.isEmpty(timeText) ? "" : timeText);
        }

        String prefixText = "";
        // A null timePrefix is filled from the label, so later calls keep that value even if the
        // label's prefix changes; an empty prefix adds nothing.
        if (timePrefix == null) {
            if (!TextUtils.isEmpty(lb.timePrefix)) {
                prefixText = lb.timePrefix + ":";
            }
            timePrefix = lb.timePrefix;
        } else if (!TextUtils.isEmpty(timePrefix)) {
            prefixText = timePrefix + ":";
        }
        _content = prefixText + _content;
        if (isSingleLine()) {
            splitedContent = _content;
        } else {
            String oldSplitedContent = splitedContent;
            splitedContent = spliteText();
            // The -1 limit keeps trailing empty lines, so "a\n" counts as two. Height is reset
            // only when the line count changes.
            if (oldSplitedContent.split("\r\n|\r|\n", -1).length !=
                    splitedContent.split("\r\n|\r|\n", -1).length) {
                resetHeight();
            }
        }
    }
}
