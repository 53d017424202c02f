package com.telrovex.app.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.util.PrinterPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageManagementActivityTest {

    @Test
    public void pickingChineseStoresItAndRestartsTheApp() {
        LanguageManagementActivity activity = Robolectric.buildActivity(LanguageManagementActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).performClick(); // 简体中文

        assertEquals(1, PrinterPreferences.getInt("SP_MultiLanguage", 0));
        assertEquals("zh", PrinterPreferences.getString("SP_LANGUAGE", ""));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
