/*
 * Tests the industry new-label size screen, which either starts NewActivity with the typed size
 * and direction or refuses bad input. Before each test, a machine with width 10–100 and height
 * 10–200 is stored in PrinterDatabase and chosen in PrinterPreferences, so both tests check
 * against those limits. The submit helper types a size, confirms, drains the main looper and
 * returns the next started intent, or null when nothing was started.
 */
package com.telrovex.app.module.edit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.bean.MachineTypeBean;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.module.edit.newlabel.DrawArea;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.view.stv.core.Label;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TemplateAttributeActivityTest {

    @Before
    public void chooseIndustryPrinter() {
        // Machine limits used by the refusal test: width 10 to 100 and height 10 to 200, with a
        // default of 40 by 30.
        MachineTypeBean.DataBean.MachineListBean m = new MachineTypeBean.DataBean.MachineListBean();
        m.setId(7);
        m.setMModel("PT-50");
        m.setBluetoothName("PT-50");
        m.setMinWidth("10");
        m.setMaxWidth("100");
        m.setMinHeight("10");
        m.setMaxHeight("200");
        m.setDefaultWidth("40");
        m.setDefaultHeight("30");
        m.setPaperType("3,1");
        PrinterDatabase.SetMachineType("1", "Industry", 1, "1", "", "1", m);
        PrinterPreferences.setSeries(1);
        PrinterPreferences.setMachineId("7");
        PrinterPreferences.setMachineName("PT-50");
        // The user agreement is recorded before initAfterUserAgree, so the app runs the set-up
        // that depends on that agreement.
        PrinterPreferences.setTheme(R.style.AppTheme);
        MachineCatalog.Clear();
        PrinterPreferences.setUserAgree(1);
        PrintApplication.getInstance().initAfterUserAgree();
    }

    private Intent submit(TemplateAttributeActivity activity, String width, String height) {
        activity.etTemplateWidth.setText(width);
        activity.etTemplateHeight.setText(height);
        activity.btnSure.performClick();
        // Confirmation may post work to the main looper, so the looper is drained before looking
        // for a started activity.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each submit sees only the
        // activity its own click started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void newLabelOpensTheEditorWithAnEmptyLabelOfThatSize() {
        TemplateAttributeActivity activity = Robolectric.setupActivity(TemplateAttributeActivity.class);
        // The 90-degree direction button is expected to travel as printDirectInt 1 and to reach
        // the label as PrintDirect 1.
        activity.rgPrintingDirection.check(R.id.rb_printing_direction90);
        Intent next = submit(activity, "50", "30");

        assertEquals(NewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(50, next.getIntExtra("templateWidthInt", 0));
        assertEquals(30, next.getIntExtra("templateHeightInt", 0));
        assertEquals(1, next.getIntExtra("printDirectInt", 0));

        // The editor is built from the very intent the size screen produced, so the checks below
        // test the hand-over and not a built intent.
        Robolectric.buildActivity(NewActivity.class, next).setup().windowFocusChanged(true);
        Label label = DrawArea.labelView.getLabel();
        assertEquals(50f, label.Width, 0.01f);
        assertEquals(30f, label.Height, 0.01f);
        assertEquals(1, label.printInfo.PrintDirect);
        assertTrue(label.elements.isEmpty());
    }

    @Test
    public void emptyOrOutOfRangeSizeIsRefused() {
        TemplateAttributeActivity activity = Robolectric.setupActivity(TemplateAttributeActivity.class);
        // An empty width starts nothing.
        assertNull(submit(activity, "", "30"));
        // Width 101 is one over the maximum of 100, and height 9 is one under the minimum of 10.
        assertNull(submit(activity, "101", "30"));
        assertNull(submit(activity, "50", "9"));
        assertNotNull(ShadowToast.getLatestToast());
        // Width 100 and height 10 are exactly on the limits and pass, so both bounds are
        // inclusive.
        assertNotNull(submit(activity, "100", "10"));
    }
}
