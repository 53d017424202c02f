/*
 * Builds the current date and time text from a selected pattern pair, picking the pattern tables
 * by app language. The static indexes date_format and time_format select entries from the date and
 * time tables. GetSimpleDateFormat formats the current moment with them, stores the date and time
 * parts in automaticDate and automaticTime, and returns the two joined. Entry 0 of every table is
 * a localized resource string that is removed from the pattern before formatting.
 */
package com.telrovex.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.utils.language.LanguageUtils;

import h.k.c.log.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {
    /**
     * Index into the active date table; 7 selects "yyyy/MM/dd " in the Chinese and English tables.
     * The Taiwan table has 10 entries, so an index above 9 fails there and ends in the catch.
     */
    public static int date_format = 7;
    public static int time_format = 2;
    /**
     * Resolved when the class loads, so the application instance must exist before this class is
     * first used.
     */
    public static PrintApplication app = PrintApplication.getInstance();
    /**
     * Date patterns end with a space so the time text that follows is separated from the date.
     */
    public static String[] date_choice_cn = {
            app.getString(R.string.no2), "yyyy年MM月dd日 ", "yyyy年MM月 ", "MM月dd日 ",
            "yyyy-MM-dd ", "yyyy-MM ", "MM-dd ", "yyyy/MM/dd ", "yyyy/MM ", "MM/dd ",
            "MM-dd-yyyy ", "dd-MM-yyyy ", "dd/MM/yyyy "
    };
    public static String[] date_choice_en = {
            app.getString(R.string.no2), "yyyy MM dd ", "yyyy MM ", "MM dd ",
            "yyyy-MM-dd ", "yyyy-MM ", "MM-dd ", "yyyy/MM/dd ", "MM/yyyy ", "dd/MM ",
            "MM-dd-yyyy ", "dd-MM-yyyy ", "dd/MM/yyyy "
    };
    /**
     * Starts as the Chinese table and is replaced on each GetDate_choice call.
     */
    public static String[] date_choice = date_choice_cn;
    public static String[] date_choiceTW = {
            app.getString(R.string.no2), "yyyy MM dd ", "yyyy MM ", "MM dd ",
            "yyyy-MM-dd ", "yyyy-MM ", "MM-dd ", "yyyy/MM/dd ", "yyyy/MM ", "MM/dd "
    };
    public static String[] time_choice = {
            app.getString(R.string.no2), "HH:mm:ss", "HH:mm", "mm:ss"
    };
    public static String[] time_choiceTW = {
            app.getString(R.string.no2), "HH:mm:ss ", "HH:mm  ", "mm:ss  "
    };
    /**
     * Hold the date and time parts from the last successful GetSimpleDateFormat call.
     */
    public static String automaticDate;
    public static String automaticTime;

    public static String[] GetDate_choice(Context context) {
        if (LanguageUtils.isEnglish(context)) {
            date_choice = date_choice_en;
        } else {
            date_choice = date_choice_cn;
        }
        return date_choice;
    }

    //局部变量构建日期，时间字符串
    public static String GetSimpleDateFormat(Context context) {
        try {
            String result = "";
            Date date = new Date();
            SimpleDateFormat sdf;
            SimpleDateFormat sdf1;
            if (!LanguageUtils.isTaiwan(context)) {
                // replaceAll removes the resource-string text from the chosen pattern, so entry 0,
                // built from that string, leaves an empty pattern that formats to empty text.
                sdf = new SimpleDateFormat(GetDate_choice(context)[date_format].replaceAll(context.getString(R.string.no2), ""));
                sdf1 = new SimpleDateFormat(time_choice[time_format].replaceAll(context.getString(R.string.no2), ""));
            } else {
                sdf = new SimpleDateFormat(date_choiceTW[date_format].replaceAll(context.getString(R.string.no2), ""));
                sdf1 = new SimpleDateFormat(time_choiceTW[time_format].replaceAll(context.getString(R.string.no2), ""));
            }
            String dt1 = sdf.format(date);
            String tm1 = sdf1.format(date);
            if (TextUtils.isEmpty(dt1)) {
                dt1 = "";
            }
            if (TextUtils.isEmpty(tm1)) {
                tm1 = "";
            }
            automaticDate = dt1;
            automaticTime = tm1;
            // Formats again instead of joining dt1 and tm1; both calls use the same Date, so the
            // result matches the stored parts, e.g. "yyyy/MM/dd " plus "HH:mm" gives a date, a
            // space, then hours and minutes.
            result = sdf.format(date) + sdf1.format(date);
            return result;
        } catch (Exception e) {
            Logger2.error("DateUtils", "GetSimpleDateFormat e:" + e);
            return "";
        }
    }

    /**
     * 按指定的日期格式格式化日期
     *
     * @param date
     * @param format 日期格式
     * @return
     */
    public static String getDateTimeFormat(Date date, String format) {
        String timeString = null;
        // A new formatter with the default locale is built per call; an invalid pattern throws
        // IllegalArgumentException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        timeString = sdf.format(date);
        return timeString;
    }
}
