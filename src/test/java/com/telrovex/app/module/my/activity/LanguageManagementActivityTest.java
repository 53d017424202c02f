/*
 * Picks a language in LanguageManagementActivity and follows the restart it triggers. The choice
 * is checked in PrinterPreferences, and the restart intent is checked for a cleared task.
 * MainActivity, built from that intent, must then show its tab titles in the chosen language while
 * the device locale is English.
 */
package com.telrovex.app.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageManagementActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void pickingChineseStoresItAndTheAppComesBackInChinese() {
        // Marks the user as having agreed, then runs the post-agreement initialisation, so the
        // screens below start as they would for a user past the first launch.
        PrinterPreferences.setSeries(1);
        PrinterPreferences.setUserAgree(1);
        PrintApplication.getInstance().initAfterUserAgree();
        LanguageManagementActivity activity = Robolectric.buildActivity(LanguageManagementActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_recycler_view);
        // Laying out the list creates its row views. Without this, getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).performClick(); // 简体中文

        // Both stored values are checked: the index of the tapped row, 1, and the language code.
        assertEquals(1, PrinterPreferences.getInt("SP_MultiLanguage", 0));
        assertEquals("zh", PrinterPreferences.getString("SP_LANGUAGE", ""));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Masking with the flag tests only that CLEAR_TASK is set, whatever other flags the
        // restart intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The system's configuration stays English; the stored choice is applied as each screen is created.
        RuntimeEnvironment.setQualifiers("en-rUS");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_tab_layout)).getChildAt(0);
        // Reads tab 2 through the tab library's tv_tab_title id. A Chinese title there, under an
        // English system locale, shows that the stored choice was applied when MainActivity was
        // created.
        assertEquals("我的", ((TextView) tabs.getChildAt(2).findViewById(com.flyco.tablayout.R.id.tv_tab_title)).getText().toString());
    }
}
