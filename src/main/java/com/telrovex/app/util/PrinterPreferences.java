/*
 * Reads and writes app settings in one private SharedPreferences file, opened through the
 * application instance when the class loads, with a getter and setter pair per fixed key. Network
 * Bluetooth name, machine name, machine id, series id and theme are also cached in static fields.
 * Their setters update both the cache and storage, while their getters read storage only while the
 * cache is empty or zero. Search histories live in two separate preference files as comma-joined
 * strings, newest first and capped at ten, which addSearchQuery maintains through the get and save
 * pairs. Writes use apply, except setRefuseVersionName, which uses commit.
 */
package com.telrovex.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.atuding.zhongxingprint.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.module.edit.bean.PrefixBean;
import com.telrovex.app.utils.language.LanguageUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PrinterPreferences {
    /**
     * Printer series ids that setSeries stores under the "series" key. None of them is 0, because
     * getSeriesId treats 0 as not yet loaded.
     */
    public static final int pt_50_series = 1;
    public static final int pt_66_series = 2;
    public static final int pt_80_series = 3;
    public static final int rfid_series = 4;
    public static final int wide_series = 5;
    public static final int pt_210e_series = 6;
    public static final int q1_series = 7;
    public static final int pt801_series = 8;
    public static final int q20_series = 9;

    public static final int tube_series = 15;

    /**
     * Lists series 1 to 9 in order; tube_series (15) is not included.
     */
    public static final int[] seires_all = {pt_50_series, pt_66_series, pt_80_series, rfid_series, wide_series,
            pt_210e_series, q1_series,
            pt801_series,
            q20_series};

    public static final String FILE_NAME = "defaultprinterinfo";
    private static String netBtName = "";
    private static String machineName = "";
    private static String machineId = "";
    private static int seriesId;
    private static int themeStyle;
    /**
     * Public and mutable but not written to preferences here, so it starts at 0 in each new
     * process.
     */
    public static int scaleAlgo = 0;

    /**
     * Opened during class initialisation, so PrintApplication.getInstance() must already return
     * the application before any member of this class is first touched.
     */
    public static SharedPreferences sp = PrintApplication.getInstance().getSharedPreferences(FILE_NAME,
            Context.MODE_PRIVATE);

    /**
     * type 2 selects the tag history file and any other value selects the general one. An equal
     * entry already in the list moves to the front instead of being duplicated, so [a, b, c] plus
     * b gives [b, a, c]. Empty or null queries are ignored. Storage joins and splits on commas, so
     * a query that contains a comma comes back as several entries on the next read.
     */
    public static void addSearchQuery(Context context, String query, int type) {
        if (TextUtils.isEmpty(query)) return;

        List<String> history = null;
        if (type == 2) {
            history = getTagSearchHistory(context);
        } else {
            history = getSearchHistory(context);
        }
        if (history.contains(query)) {
            history.remove(query);
        }
        history.add(0, query);

        // Keeps only the ten most recent entries; an eleventh entry pushes the oldest out.
        if (history.size() > 10) {
            history = history.subList(0, 10);
        }
        if (type == 2) {
            saveTagSearchHistory(context, history);
        } else {
            saveSearchHistory(context, history);
        }
    }



    public static String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    /**
     * Updating the cache first lets getSeriesId return the new value at once, even before apply
     * finishes writing to disk.
     */
    public static void setSeries(int seriesId) {
        PrinterPreferences.seriesId = seriesId;
        setInt("series", seriesId);
    }

    public static void setInt(String key, int value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setNetBTName(String value) {
        netBtName = value;
        setString("nbtname", value);
    }

    public static void setBluetoothAdress(String value) {
        setString("adress", value);
    }

    public static void setBluetoothName(String value) {
        setString("name", value);
    }

    public static void setPersonalClassification(Set<String> value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putStringSet("PersonalClassification", value);
        editor.apply();
    }

    public static void setSessionId(String value) {
        setString("session_id", value);
    }

    public static void setUserId(String value) {
        setString("user_id", value);
    }

    public static void setUserName(String value) {
        setString("user_name", value);
    }

    public static void setHeadImgUrl(String value) {
        setString("head_img_url", value);
    }

    public static void setNickname(String value) {
        setString("nick_name", value);
    }

    public static void setIsPassword(int value) {
        setInt("is_password", value);
    }

    public static void setFontUsedPuth(String value) {
        setString("font_used_puth", value);
    }

    public static void setFontUsedName(String value) {
        setString("font_used_name", value);
    }

    public static void setTemporaryFontPuth(String value) {
        setString("temporary_font_puth", value);
    }

    public static void setTemporaryFontName(String value) {
        setString("temporary_font_name", value);
    }

    public static void setExcelpath(String value) {
        setString("excelpath", value);
    }

    public static void setUserAgree(int value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("Agree", value);
        editor.apply();
    }

    public static void setLocationAuthAgree(int value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("LocationAuthAgree", value);
        editor.apply();
    }

    public static void clearNickname() {
        setNickname("");
        setHeadImgUrl("");
    }

    /**
     * Clears the login fields and empties the classification set. Nickname and avatar are cleared
     * separately by clearNickname.
     */
    public static void clearLoginStatus() {
        setSessionId("");
        setUserId("");
        setUserName("");
        setPersonalClassification(new HashSet<>());
    }

    /**
     * Resets stored device, font and account fields only. The static caches for Bluetooth network
     * name, machine name and id, series and theme keep their values, and the personal
     * classification set is left as it is.
     */
    public static void clear() {
        setAreaCode(0);
        setBluetoothName("");
        setBluetoothAdress("");
        setFontUsedPuth("");
        setFontUsedName("");
        setSessionId("");
        setUserId("");
        setUserName("");

    }

    /**
     * While the cache is empty, every call reads storage, including when the stored name is itself
     * empty. Once the cache holds a non-empty value it is not refreshed from storage unless
     * setNetBTName is called.
     */
    public static String getNetBTName() {
        if (TextUtils.isEmpty(netBtName))
            netBtName = getString("nbtname", "");
        return netBtName;
    }

    public static String getMachineName() {
        if (TextUtils.isEmpty(machineName))
            machineName = getString("machine_Name", "");
        return machineName;
    }

    public static void setMachineName(String machinename) {
        machineName = machinename;
        setString("machine_Name", machinename);
    }

    public static String getMachineId() {
        if (TextUtils.isEmpty(machineId))
            machineId = getString("machine_id", "");
        return machineId;
    }

    public static void setMachineId(String machinetId) {
        machineId = machinetId;
        setString("machine_id", machinetId);
    }

    public static String getBluetoothAdress() {
        return getString("adress", "");
    }

    public static String getBluetoothName() {
        return getString("name", "");
    }

    /**
     * Returns a new empty set when nothing is stored.
     */
    public static Set<String> getPersonalClassification() {
        return sp.getStringSet("PersonalClassification", new HashSet<>());
    }

    public static void setString(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void setAreaCode(int value) {
        setInt("area_code", value);
    }

    public static String getSessionId() {
        return getString("session_id", "");
    }

    public static String getUserId() {
        return getString("user_id", "");
    }

    public static String getUserName() {
        return getString("user_name", "");
    }

    public static String getHeadImgUrl() {
        return getString("head_img_url", "");
    }

    public static String getNickname() {
        return getString("nick_name", "");
    }

    /**
     * Defaults to 1 when never set.
     */
    public static int getIsPassword() {
        return getInt("is_password", 1);
    }

    public static String getFontUsedPuth() {
        return getString("font_used_puth", "");
    }

    public static String getFontUsedName() {
        return getString("font_used_name", "");
    }

    public static String getTemporaryFontPuth() {
        return getString("temporary_font_puth", "");
    }

    public static String getTemporaryFontName() {
        return getString("temporary_font_name", "");
    }

    public static String getExcelpath() {
        return getString("excelpath", "");
    }


    /**
     * Accepts forms like "[1, 2,3]": brackets and whitespace are stripped, then the value is split
     * on commas. An empty stored value gives an empty array; any other non-numeric piece makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static int[] getSerialIds() {
        String serialIds = getString("serialIds", "");
        if (TextUtils.isEmpty(serialIds)) {
            return new int[0];
        }
        // Example: "[3, 7]" becomes "3,7", which gives {3, 7}.
        String[] strIds = serialIds.replaceAll("\\[|\\]|\\s", "").split(",");
        int[] ids = new int[strIds.length];
        for (int idx = 0; idx < strIds.length; idx++) {
            ids[idx] = Integer.parseInt(strIds[idx]);
        }
        return ids;
    }

    public static void setSerialIds(String serialIds) {
        setString("serialIds", serialIds);
    }

    /**
     * 0 counts as not loaded, so while storage also holds 0, every call reads preferences again.
     */
    public static int getSeriesId() {
        if (seriesId == 0) {
            seriesId = getInt("series", 0);
        }
        return seriesId;
    }

    public static int getUserAgree() {
        return sp.getInt("Agree", 0);
    }

    public static int getLocationAuthAgree() {
        return sp.getInt("LocationAuthAgree", 0);
    }

    public static int getAreaCode() {
        return getInt("area_code", 0);
    }

    public static String getCurrentSystemLanguage(Context context) {
        //中文1，英文2
        boolean isChinese = LanguageUtils.isChinese(context);
        // Any locale that is not Chinese maps to "2".
        if (isChinese) {
            return "1";
        } else {
            return "2";
        }
    }

    public static String getClassificationId() {
        return getString("classification_id", "");
    }

    public static void setClassificationId(String id) {
        setString("classification_id", id);
    }

    public static String getClassificationIdYY() {
        return getString("classification_id_yy", "");
    }

    public static void setClassificationIdYY(String id) {
        setString("classification_id_yy", id);
    }

    /**
     * The fallback is worked out on each call and not saved, so it follows the current system
     * language until a language id is stored.
     */
    public static String getLanguageId() {
        String id = getString("language_id", "");
        if (TextUtils.isEmpty(id)) {
            id = getCurrentSystemLanguage(PrintApplication.getInstance());
        }
        return id;
    }

    public static void setLanguageId(String id) {
        setString("language_id", id);
    }

    public static String getLanguage() {
        return getString("language", "");
    }

    public static void setLanguage(String id) {
        setString("language", id);
    }

    public static String getOneClassificationId() {
        return getString("OneClassification_id", "");
    }

    public static void setOneClassificationId(String id) {
        setString("OneClassification_id", id);
    }

    public static String getOneClassificationIdYY() {
        return getString("OneClassification_id_yy", "");
    }

    public static void setOneClassificationIdYY(String id) {
        setString("OneClassification_id_yy", id);
    }

    public static void clearClassificationId() {
        setClassificationId("");
        setOneClassificationId("");
    }

    /**
     * Returns null when no download is under way or none was ever started, because the entry is
     * removed once a download completes. Otherwise the value is "status,downloaded,total".
     */
    public static String getFontDownloadStatus(String fontId) {
        return sp.getString("download_status_font_" + fontId, null);
    }

    public static void setFontDownloadStatus(String fontId, int status, long downloaded, long total) {
        String sign = "download_status_font_" + fontId;
        // 下载完成了
        if (downloaded >= total) {
            sp.edit().remove(sign).apply();
        } else {
            sp.edit().putString(sign, status + "," + downloaded + "," + total).apply();
        }
    }

    /**
     * Only entries whose isFixed() is false are kept and stored as a JSON array under
     * "prefix_list", so getPrefixBean never returns fixed entries.
     */
    public static void savePrefixBean(List<PrefixBean> mPrefixBeanList) {
        List<PrefixBean> beans = new ArrayList<>();
        for (PrefixBean bean : mPrefixBeanList) {
            if (!bean.isFixed()) {
                beans.add(bean);
            }
        }
        String json = new Gson().toJson(beans);
        setString("prefix_list", json);
    }

    /**
     * Gives a new empty list when the key is missing. Otherwise Gson parses the stored JSON array
     * back into PrefixBean objects, using a TypeToken to keep the element type.
     */
    public static List<PrefixBean> getPrefixBean() {
        String json = getString("prefix_list", null);
        if (json != null) {
            Type type = new TypeToken<List<PrefixBean>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * An empty stored string splits into one empty piece, which the emptiness check drops, giving
     * an empty list. The same check removes blanks left by doubled commas.
     */
    public static List<String> getSearchHistory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SearchHistory", Context.MODE_PRIVATE);
        String history = prefs.getString("search_history", "");
        // 将字符串按逗号拆分成ArrayList
        String[] items = history.split(",");
        List<String> historyList = new ArrayList<>();
        for (String item : items) {
            if (!TextUtils.isEmpty(item)) {
                historyList.add(item);
            }
        }
        return historyList;
    }

    public static List<String> getTagSearchHistory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("tagPaperHistory", Context.MODE_PRIVATE);
        String history = prefs.getString("tagPaper_history", "");
        // 将字符串按逗号拆分成ArrayList
        String[] items = history.split(",");
        List<String> historyList = new ArrayList<>();
        for (String item : items) {
            if (!TextUtils.isEmpty(item)) {
                historyList.add(item);
            }
        }
        return historyList;
    }

    /**
     * Overwrites the whole stored history with the list joined by commas, in list order.
     */
    public static void saveSearchHistory(Context context, List<String> history) {
        SharedPreferences prefs = context.getSharedPreferences("SearchHistory", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("search_history", TextUtils.join(",", history));
        editor.apply();
    }

    /**
     * The caller supplies the key, so these offsets share the main preference file with every
     * other setting. The defaults are "0" for the top/down and left/right offsets and "10" for the
     * gap.
     */
    public static void saveTopAdnDownOffset(String key, String value) {
        setString(key, value);
    }

    public static String getTopAdnDownOffset(String key) {
        return getString(key, "0");
    }

    public static void saveLeftAdnRightOffset(String key, String value) {
        setString(key, value);
    }

    public static String getLeftAdnRightOffset(String key) {
        return getString(key, "0");
    }

    public static void saveGapSettingOffset(String key, String value) {
        setString(key, value);
    }

    public static String getGapSettingOffset(String key) {
        return getString(key, "10");
    }

    public static void saveTagSearchHistory(Context context, List<String> history) {
        SharedPreferences prefs = context.getSharedPreferences("tagPaperHistory", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("tagPaper_history", TextUtils.join(",", history));
        editor.apply();
    }

    /**
     * Stores a small code (101 to 104) instead of the style id. A theme outside the four listed
     * styles is not saved but is still cached for this process.
     */
    public static void setTheme(int theme) {
        switch (theme) {
            case R.style.AppTheme:
                setInt("theme", 101);
                break;
            case R.style.Q1Theme:
                setInt("theme", 102);
                break;
            case R.style.YYTheme:
                setInt("theme", 103);
                break;
            case R.style.WireMarkMachineTheme:
                setInt("theme", 104);
                break;
        }
        themeStyle = theme;
    }

    /**
     * Reads storage only while the cache is 0, defaulting to code 101, which maps to AppTheme.
     * Codes 101 to 104 map back to their styles, and a stored number that matches no case is
     * returned unchanged as the theme.
     */
    public static int getTheme() {
        if (themeStyle == 0) {
            int theme = getInt("theme", 101);
            // 也兼容直接保存的样式资源ID
            switch (theme) {
                case 2131755014:
                case 101:
                    theme = R.style.AppTheme;
                    break;
                case 2131755228:
                case 102:
                    theme = R.style.Q1Theme;
                    break;
                case 2131755520:
                case 103:
                    theme = R.style.YYTheme;
                    break;
                case 104:
                    theme = R.style.WireMarkMachineTheme;
                    break;
            }
            themeStyle = theme;
        }
        return themeStyle;
    }

    /**
     * Stores the version and the current time in milliseconds, joined by a comma. An empty or null
     * version clears the entry instead.
     */
    public static void setCancelVersion(String version) {
        long currentTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(version)) {
            setString("cancel_version_update", "");
        } else {
            setString("cancel_version_update", version + "," + currentTime);
        }
    }

    public static String getCancelVersion() {
        return getString("cancel_version_update", "");
    }

    public static void setDataConversion(int code) {
        setInt("data_conversion", code);
    }

    /**
     * -1 means no value was ever set.
     */
    public static int getDataConversion() {
        return getInt("data_conversion", -1);
    }

    public static void setRefuseVersionName(String versionName) {
        // commit puts the value on disk before the call returns, unlike the setters that use
        // apply.
        sp.edit().putString("RefuseVersionName", versionName).commit();
    }

    public static String getRefuseVersionName() {
        return sp.getString("RefuseVersionName", "");
    }

    public static void setUpdateTips(boolean updateTips) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("UpdateTips", updateTips);
        editor.apply();
    }

    /**
     * Both update-tip flags default to false when unset.
     */
    public static boolean getUpdateTips() {
        return sp.getBoolean("UpdateTips", false);
    }

    public static void setNewUpdateTips(boolean newUpdateTips) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("NewUpdateTips", newUpdateTips);
        editor.apply();
    }

    public static boolean getNewUpdateTips() {
        return sp.getBoolean("NewUpdateTips", false);
    }
}
