/*
 * Follows a public template from the template tab to its details screen, and from there to the
 * editor and the print page. The first row of the tab is tapped, and the test waits for the start
 * of TemplateDetailsActivity, then builds that activity from the recorded intent. The edit and
 * print buttons each record a start on the details screen, and their extras are checked.
 */
package com.telrovex.app.module.home.activity;

import static com.telrovex.app.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.history.fragment.TemplateSelectFragmentTest;
import com.telrovex.stub.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateDetailsActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void publicTemplateOpensInTheIndustryEditorOrOnItsPrintPage() throws InterruptedException {
        TemplateSelectFragmentTest.goOnline(1);
        MainActivity main = TemplateSelectFragmentTest.templateTab();
        TemplateSelectFragmentTest.tapRow(main.getWindow().getDecorView(), R.id.rvTemplate, 0);
        // The start can come after the tap returns, so it is awaited with peek, which leaves the
        // intent in place for getNextStartedActivity to consume.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TemplateDetailsActivity.class.getName(), started.getComponent().getClassName());

        TemplateDetailsActivity details = Robolectric.buildActivity(TemplateDetailsActivity.class, started).setup().get();
        // Office folder is the first row of the series 1 template list.
        assertEquals("Office folder", ((TextView) details.findViewById(R.id.tv_template_name)).getText().toString());
        details.findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(details).getNextStartedActivity();
        assertEquals(NewActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets lid as the string "1", the width 40 as an int, and actionType 1. History
        // labels open with actionType 2 instead, as NewHomeFragmentTest checks.
        assertEquals("1", edit.getStringExtra("lid"));
        assertEquals(40, edit.getIntExtra("templateWidthInt", 0));
        assertEquals(1, edit.getIntExtra("actionType", -1));

        details.findViewById(R.id.btn_print).performClick();
        // Only the extra is checked here, not which screen the print button starts.
        assertTrue(shadowOf(details).getNextStartedActivity().getBooleanExtra("isShowPrintPage", false));
    }
}
