/*
 * Checks the industry templates entry on the home screen. Under AppTheme, a click on it starts
 * TagPaperActivity, and the test builds that activity from the recorded intent. It then waits
 * until the list holds only the first leaf's templates: for series 1, that is Office folder alone,
 * out of the two that the template tab shows unfiltered.
 */
package com.telrovex.app.module.home.activity;

import static com.telrovex.app.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.module.history.fragment.TemplateSelectFragmentTest;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TagPaperActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void industryTemplatesOpenOnTheFirstLeafOfTheFirstCategory() throws InterruptedException {
        TemplateSelectFragmentTest.goOnline(1);
        // AppTheme is set so that the click starts a new screen. Under Q1Theme the same click
        // reloads the home list in place instead, as TemplateSelectFragmentTest shows.
        PrinterPreferences.setTheme(R.style.AppTheme);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linearLayout_industry_templates).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TagPaperActivity.class.getName(), started.getComponent().getClassName());

        TagPaperActivity industry = Robolectric.buildActivity(TagPaperActivity.class, started).setup().get();
        RecyclerView list = industry.findViewById(R.id.rvTemplate);
        // The list is filled from the server after setup, so the test waits for it.
        await(() -> TemplateSelectFragmentTest.names(list).equals(List.of("Office folder")));
    }
}
