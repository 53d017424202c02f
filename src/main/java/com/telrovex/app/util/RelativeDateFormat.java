/*
 * Formats a date relative to now, always in the CHINA locale. It uses time with a day-period name
 * for today, a yesterday or day-before-yesterday prefix, a weekday name within the same week,
 * month-day within the same year and the full year otherwise. format lets SimpleDateFormat render
 * "year month-day time" and splits that on spaces. It puts the period name before the time, picks
 * the form by comparing with the current Calendar and finally wraps the text in outputPattern.
 */
package com.telrovex.app.util;

import android.content.Context;

import com.atuding.zhongxingprint.R;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RelativeDateFormat extends SimpleDateFormat {
    private static Locale locale = Locale.CHINA;
    /**
     * Static, so each context constructor overwrites these names for every instance. Indexed by
     * DAY_OF_WEEK minus one, so Sunday is first.
     */
    private static String[] weekdayNames;
    /**
     * Index 0 is used only at hour 12; the others come from hour / 6 + 1.
     */
    private static String[] dayPeriodNames;
    /**
     * A String.format pattern with one %s that receives the relative text.
     */
    private String outputPattern = "%s";
    private String yesterdayPrefix;
    private String dayBeforeYesterdayPrefix;

    public RelativeDateFormat(Context context) {
        // The base pattern has three space-separated parts, which format splits on ' ' as year,
        // month-day and time, so segments must contain no spaces.
        this(context, "%s");
    }

    /**
     * The constructors taking a context fill the weekday and period names; the static arrays are
     * shared by all instances, so format through other constructors fails if none was ever built
     * with a context.
     */
    public RelativeDateFormat(Context context, String format) {
        this(format, "yyyy", "MM-dd", "HH:mm");
        outputPattern = format;
        weekdayNames = new String[]{
                context.getString(R.string.sunday), context.getString(R.string.on_monday), context.getString(R.string.on_tuesday), context.getString(R.string.on_wednesday),
                context.getString(R.string.thursday), context.getString(R.string.friday), context.getString(R.string.on_saturday)
        };
        dayPeriodNames = new String[]{
                context.getString(R.string.noon), context.getString(R.string.early_morning), context.getString(R.string.morning), context.getString(R.string.in_the_afternoon), context.getString(R.string.at_night)
        };
        yesterdayPrefix = context.getString(R.string.yesterday) + " ";
        dayBeforeYesterdayPrefix = context.getString(R.string.the_day_before_yesterday) + " ";
    }
    
    public RelativeDateFormat(String yearFormat, String monthDayFormat, String timeFormat) {
        // The three parts are joined with single spaces in this order; format relies on that order
        // to pick them out of the rendered text by index.
        super(String.format(locale, "%s %s %s", yearFormat, monthDayFormat, timeFormat), locale);
    }
    
    public RelativeDateFormat(String format, String yearFormat, String monthDayFormat, String timeFormat) {
        this(yearFormat, monthDayFormat, timeFormat);
        outputPattern = format;
    }
    
    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        toAppendTo = super.format(date, toAppendTo, fieldPosition);
        // The superclass calendar now holds the date that was just formatted.
        Calendar c = this.calendar;
        Calendar nowC = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        String[] cs = toAppendTo.toString().split(" ");
        // Hour 12 takes index 0. Otherwise hours 0-5 give 1, 6-11 give 2, 13-17 give 3 and 18-23
        // give 4; for example, hour 14 gives 14 / 6 + 1 = 3, placed before the "HH:mm" part.
        String dayPeriodTimeString = (hour == 12 ? dayPeriodNames[0] : dayPeriodNames[hour / 6 + 1]) + " " + cs[2];
        String monthDayPeriodTime = cs[1] + " " + dayPeriodTimeString;
        String yearMonthDayPeriodTime = cs[0] + " " + monthDayPeriodTime;
        // Clears the whole buffer, including any text the caller had in it before this call, so
        // that only the relative form is built.
        toAppendTo.delete(0, toAppendTo.length());
        boolean sameYear = nowC.get(Calendar.YEAR) == c.get(Calendar.YEAR);
        if (sameYear) {
            if (nowC.get(Calendar.MONTH) == c.get(Calendar.MONTH)) {
                // The day difference is taken only within the same month. A date late in the
                // previous month goes to the month-day form, and a future date gives a negative
                // diff that reaches the default.
                int diff = nowC.get(Calendar.DAY_OF_MONTH) - c.get(Calendar.DAY_OF_MONTH);
                switch (diff) {
                    case 0:
                        toAppendTo.append(dayPeriodTimeString);
                        break;
                    case 1:
                        toAppendTo.append(yesterdayPrefix);
                        toAppendTo.append(dayPeriodTimeString);
                        break;
                    case 2:
                        toAppendTo.append(dayBeforeYesterdayPrefix);
                        toAppendTo.append(dayPeriodTimeString);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // Three to six days back shows a weekday name only when both dates share
                        // WEEK_OF_MONTH and the date is not a Sunday; otherwise month-day is used.
                        if (c.get(Calendar.WEEK_OF_MONTH) == nowC.get(Calendar.WEEK_OF_MONTH) && c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                            toAppendTo.append(weekdayNames[c.get(Calendar.DAY_OF_WEEK) - 1]);
                            toAppendTo.append(' ');
                            toAppendTo.append(dayPeriodTimeString);
                            break;
                        } else {
                            toAppendTo.append(monthDayPeriodTime);
                            break;
                        }
                    default:
                        toAppendTo.append(monthDayPeriodTime);
                        break;
                }
            } else {
                toAppendTo.append(monthDayPeriodTime);
            }
        } else {
            toAppendTo.append(yearMonthDayPeriodTime);
        }
        int l = toAppendTo.length();
        // Appends outputPattern applied to the current text, then deletes the first l characters
        // so only the wrapped text remains; with "%s" the text is unchanged.
        toAppendTo.append(String.format(locale, outputPattern, toAppendTo.toString()));
        toAppendTo.delete(0, l);
        return toAppendTo;
    }
}
