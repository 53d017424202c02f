/*
 * Keeps the app's resource locale in step with a stored language choice, saved as a language code
 * and a country code in preferences, where two empty codes mean following the system's first
 * preferred locale. changeLanguage and changeAppLanguage save the choice and apply it to a
 * context's Resources configuration. The lifecycle callbacks and updateAppContextLocal compare
 * each new activity, or the app context, against the stored codes and reapply them without saving.
 * The is* checks answer from the current configuration locale combined with the stored codes, and
 * return false below API 17.
 */
package com.telrovex.app.utils.language;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.telrovex.app.util.PrinterPreferences;

import java.util.Locale;

/**
 * 描述：语言切换工具类
 */
public class LanguageUtils {

    /**
     * Sets the locale by whatever the running API offers; from API 24 the locale list is replaced
     * by this single locale, so the first-entry read in getAppLocale returns it.
     */
    private static void applyLocale(Configuration config, Locale locale) {
            if (Build.VERSION.SDK_INT >= 24) {
                config.setLocale(locale);
                config.setLocales(new LocaleList(locale));
            } else if (Build.VERSION.SDK_INT >= 17) {
                config.setLocale(locale);
            } else {
                config.locale = locale;
            }
    }

    public static void changeAppLanguage(Context context, Locale clientsLocale, boolean isNeedSaveSetting) {
        // 如果传递过来的参数为空，我们将以首选语言为准
        if (TextUtils.isEmpty(clientsLocale.getLanguage()) && TextUtils.isEmpty(clientsLocale.getCountry())) {
            clientsLocale = LanguageUtils.getSystemLanguage().get(0);
        }

        // 获取原资源配置对象
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        // 应用上面处理过的语言
        applyLocale(config, clientsLocale);
        // Applies the changed configuration to this Resources object, so strings loaded from it
        // afterwards use the new locale.
        res.updateConfiguration(config, res.getDisplayMetrics());
        // 保存设置里面的语言,这里方便后面切换配置同步更新
        if (isNeedSaveSetting) {
            LanguageUtils.saveLanguageSetting(context, clientsLocale);
        }
    }

    /**
     * 切换语言，语言代码与国家代码均为空时清空本地语言设置
     *
     * @param context 上下文对象
     * @param language 语言代码
     * @param country 国家代码
     */
    public static void changeLanguage(Context context, String language, String country) {
        // Two empty codes only clear the stored choice and leave the current configuration as it
        // is; a later sync through localLanguageIsNeedChange then applies the system locale.
        if (TextUtils.isEmpty(language) && TextUtils.isEmpty(country)) {
            // 清空本地语言设置，相当于跟随系统语言
            PrinterPreferences.setString("SP_LANGUAGE", "");
            PrinterPreferences.setString("SP_COUNTRY", "");
            return;
        }
        // Any other pair is applied and saved; for example, ("zh", "TW") stores "zh" and "TW".
        changeAppLanguage(context, new Locale(language, country), true);
    }

    public static Locale getAppLocale(Context context) {
        Locale locale;
        if(Build.VERSION.SDK_INT >= 24) {
            // From API 24 the first entry of the configuration's locale list is the primary
            // locale.
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return locale;
    }

    public static LocaleListCompat getSystemLanguage() {
        // Reads the system-wide configuration rather than the app's, so an app-level override does
        // not change the result.
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
    }

    /**
     * 判断是否为中文环境，根据当前配置的语言信息或者app保存的语言信息
     * @return true:是中文  false:不是中文
     */
    public static boolean isChinese(Context context){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
            //4.2以下直接返回false
            return false;
        }else {
            String language = PrinterPreferences.getString("SP_LANGUAGE", "");
            String country = PrinterPreferences.getString("SP_COUNTRY", "");
            Locale appLocal = context.getResources().getConfiguration().locale;
            // Matches when the configured language code ends in "zh" or "cn", or when the stored
            // language is "zh" whatever the stored country, so a stored ("zh", "TW") also returns
            // true.
            if ((appLocal.getLanguage().toLowerCase().endsWith("zh") ||
                    appLocal.getLanguage().toLowerCase().endsWith("cn")) || "zh".equals(language)){
                return true;
            }else {
                return false;
            }
        }
    }

    /**
     * 判断是否为台湾语言
     * @param context
     * @return
     */
    public static boolean isTaiwan(Context context){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
            //4.2以下直接返回false
            return false;
        }else {
            String language = PrinterPreferences.getString("SP_LANGUAGE", "");
            String country = PrinterPreferences.getString("SP_COUNTRY", "");
            Locale appLocal = context.getResources().getConfiguration().locale;
            // A language code ending in "tw", a stored language of "tw", or a zh locale with
            // country TW (current configuration or stored codes) matches.
            if (appLocal.getLanguage().toLowerCase().endsWith("tw") ||
                    "tw".equals(language) ||
                    ("zh".equalsIgnoreCase(appLocal.getLanguage()) && "TW".equalsIgnoreCase(appLocal.getCountry())) ||
                    ("zh".equalsIgnoreCase(language) && "TW".equalsIgnoreCase(country))){
                return true;
            }else {
                return false;
            }
        }
    }

    /**
     * 判断是否为英语
     * @param context
     * @return
     */
    public static boolean isEnglish(Context context){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
            //4.2以下直接返回false
            return false;
        }else {
            String language = PrinterPreferences.getString("SP_LANGUAGE", "");
            String country = PrinterPreferences.getString("SP_COUNTRY", "");
            Locale appLocal = context.getResources().getConfiguration().locale;
            // Uses contains rather than equals, so any language code containing "en" matches, and
            // so does a stored "en".
            if (appLocal.getLanguage().toLowerCase().contains("en") ||
                    "en".equals(language)){
                return true;
            }else {
                return false;
            }
        }
    }

    /**
     * 判断是否为从右到左布局（RTL）或语言为ar-SA
     * @param context
     * @return
     */
    public static boolean isRTL(Context context){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
            //4.2以下直接返回false
            return false;
        }else {
            String language = PrinterPreferences.getString("SP_LANGUAGE", "");
            String country = PrinterPreferences.getString("SP_COUNTRY", "");
            // The app-wide RTL flag must be on and the default locale must lay out right to left;
            // a stored ("ar", "SA") matches on its own, since && binds tighter than ||.
            boolean isAppRTL = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL;
            boolean isDefaultRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
            return (isAppRTL && isDefaultRTL) || "ar".equals(language) && "SA".equals(country);
        }
    }

    /**
     * 判断当前语言是否是目标语言
     * @param locale
     * @param language
     * @param country
     * @return
     */
    public static boolean isSameLocal(Locale locale, String language, String country) {
        String appLanguage = locale.getLanguage();
        String appCountry = locale.getCountry();
        // An exact, case-sensitive match on both codes; a locale zh_CN checked against ("zh",
        // "cn") is false, because its country reads "CN".
        return appLanguage.equals(language) && appCountry.equals(country);
    }

    /**
     * Stores the locale's codes under the keys that the lifecycle callbacks and the is* checks
     * read back.
     */
    public static void saveLanguageSetting(Context context, Locale locale) {
        PrinterPreferences.setString("SP_LANGUAGE", locale.getLanguage());
        PrinterPreferences.setString("SP_COUNTRY", locale.getCountry());
    }

    /**
     * Only onActivityCreated acts: each new activity's resources are synced to the stored codes
     * when they differ, without saving them again.
     */
    public static Application.ActivityLifecycleCallbacks callbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    String language = PrinterPreferences.getString("SP_LANGUAGE", "");
                    String country = PrinterPreferences.getString("SP_COUNTRY", "");
                    if (LanguageUtils.localLanguageIsNeedChange(activity, language, country)) {
                        // 同步当前Activity本地语言配置
                        Locale clientsLocale = new Locale(language, country);
                        LanguageUtils.changeAppLanguage(activity, clientsLocale, false);
                    }
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }
            };

    /**
     * 本地语言设置是否发生变化
     *
     * @return true 发生变化 false 未发生变化
     */
    public static boolean localLanguageIsNeedChange(Context context, String language, String country) {
        // 如果进行了跟随系统语言设置，language和country均为空
        if (TextUtils.isEmpty(language) && TextUtils.isEmpty(country)) {
            Locale locale = getSystemLanguage().get(0);
            language = locale.getLanguage();
            country = locale.getCountry();
        }
        // 获取当前应用使用的语言
        Locale appLocale = getAppLocale(context);
        // 判断当前的上下文的语言与app的语言信息是否相同，不同则同步
        return !appLocale.getLanguage().equals(language) || !appLocale.getCountry().equals(country);
    }


    /**
     * 更新app全局上下文对象context的语言
     *
     * @param context 上下文
     */
    public static void updateAppContextLocal(Context context) {
        // Reads the codes straight from the "defaultprinterinfo" preferences file rather than
        // through PrinterPreferences.
        SharedPreferences sp = context.getSharedPreferences("defaultprinterinfo", Context.MODE_PRIVATE);
        String language = sp.getString("SP_LANGUAGE", "");
        String country = sp.getString("SP_COUNTRY", "");
        // 判断当前的上下文的语言与app的语言信息是否相同，不同则同步
        if (LanguageUtils.localLanguageIsNeedChange(context, language, country)) {
            // 同步app语言设置信息
            LanguageUtils.changeAppLanguage(context,  new Locale(language, country), false);
        }
    }
}
