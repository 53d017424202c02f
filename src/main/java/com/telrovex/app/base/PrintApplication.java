/*
 * Initialises logging, LitePal, the printer database and the font downloader on every start, and
 * applies the stored language to the app and to each activity. The Bluetooth printer parts wait
 * for the stored agreement flag or for a later call to initAfterUserAgree. The static helpers read
 * the singleton, so they work only after onCreate has run.
 */
package com.telrovex.app.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.TypedValue;

import com.telrovex.app.bean.ConsumablesTemplate;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.utils.language.LanguageUtils;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import app.printer.core.PrinterInstance;
import app.printer.core.SppConnectionManager;
import h.k.c.log.Logger2;

/**
 * The application: holds the instance the static helpers read, and starts the parts that may only
 * run once the user has agreed to the privacy terms.
 */
public class PrintApplication extends Application {
    private static PrintApplication instance;

    public static PrintApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code run by the initialisers below can already reach getInstance.
        instance = this;
        // The stored language: on the application context now, on each activity as it is created.
        LanguageUtils.updateAppContextLocal(this);
        registerActivityLifecycleCallbacks(LanguageUtils.callbacks);
        // Debug logging is on exactly when the installed package is debuggable.
        Logger2.init(this, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        LitePal.initialize(this);
        PrinterDatabase.init(this);
        FontDownloader.init(this);
        // A user who agreed on an earlier start is not asked again, so the deferred parts start here.
        if (PrinterPreferences.getUserAgree() == 1) {
            initAfterUserAgree();
        }
    }

    /**
     * Starts what needs the user's agreement first: the Bluetooth printer connection.
     */
    public void initAfterUserAgree() {
        SppConnectionManager.init(this);
        PrinterInstance.init(this);
    }

    /**
     * The margin around the label editing area, 10dp in pixels.
     */
    public static int getDip2px() {
        // At density 2.0 this gives 20 pixels; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                instance.getResources().getDisplayMetrics());
    }

    /**
     * Looks up the template of the consumable the printer identified; the home screen is told to
     * refresh either way.
     */
    public static void getConsumablesTemplate() {
        ConsumablesTemplate.queryTemplateByConsumablesId(new ConsumablesTemplate.TemplateRequestCallback() {
            @Override
            public void onSuccess(TemplateGet.DataBean templateGet) {
                // The event carries only its code, not the template that was returned.
                EventBus.getDefault().post(new EventMessage(EventMessage.CODE_QUERY_CONSUMABLES_INFO));
            }

            @Override
            public void onFail(String msg) {
                EventBus.getDefault().post(new EventMessage(EventMessage.CODE_QUERY_CONSUMABLES_INFO));
            }
        });
    }
}
