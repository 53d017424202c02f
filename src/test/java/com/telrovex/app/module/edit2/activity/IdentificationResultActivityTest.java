package com.telrovex.app.module.edit2.activity;

import static com.telrovex.app.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.TestSupport;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.bean.MachineTypeBean;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.module.edit2.newlabel.DrawAreaYY;
import com.telrovex.app.printer.AppPrinterFactory;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.view.stv.core.Element;

import config.BasePrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IdentificationResultActivityTest {

    private static NewActivityYY openFamilyEditor() {
        MachineTypeBean.DataBean.MachineListBean m = new MachineTypeBean.DataBean.MachineListBean();
        m.setId(21);
        m.setMModel("Y2");
        m.setBluetoothName("Y2");
        m.setMinWidth("10");
        m.setMaxWidth("100");
        m.setMinHeight("6");
        m.setMaxHeight("30");
        m.setPaperType("1,3");
        PrinterDatabase.SetMachineType("6", "Family", 1, "1", "", "1", m);
        PrinterPreferences.setSeries(PrinterPreferences.pt_210e_series);
        PrinterPreferences.setMachineId("21");
        PrinterPreferences.setTheme(R.style.YYTheme);
        MachineCatalog.Clear();
        PrintApplication.getInstance().initAfterUserAgree();
        BasePrinter.setPrinterFactory(new AppPrinterFactory());
        TemplateAttributeActivityYY attrs = Robolectric.setupActivity(TemplateAttributeActivityYY.class);
        attrs.etTemplateWidth.setText("60");
        attrs.etTemplateHeight.setText("20");
        attrs.btnSure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(attrs).getNextStartedActivity();
        NewActivityYY editor = Robolectric.buildActivity(NewActivityYY.class, next).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    @Test
    public void wordsReadFromAPictureBecomeATextElement() throws Exception {
        NewActivityYY editor = openFamilyEditor();
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        editor.rvRecyclerView.measure(0, 0);
        editor.rvRecyclerView.layout(0, 0, 3000, 200);
        editor.rvRecyclerView.findViewHolderForAdapterPosition(12).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_menu2).performClick();

        TestSupport.pickAndCrop(editor, TestSupport.textPicture("CABLE 42"));

        ShadowActivity.IntentForResult[] edit = new ShadowActivity.IntentForResult[1];
        await(() -> (edit[0] = TestSupport.started(editor, IdentificationResultActivity.class)) != null);
        IdentificationResultActivity result = Robolectric.buildActivity(IdentificationResultActivity.class, edit[0].intent).setup().get();
        assertEquals("CABLE 42", ((EditText) result.findViewById(R.id.et_content)).getText().toString().trim());

        result.findViewById(R.id.tv_break_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.tv_text).performClick();
        choice.findViewById(R.id.sure).performClick();
        shadowOf(editor).receiveResult(edit[0].intent, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        Element text = DrawAreaYY.dragView.lb.elements.get(0);
        assertEquals("CABLE 42", text._content);
    }
}
