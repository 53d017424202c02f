package com.telrovex.app.module.edit2.newlabel;

import static com.telrovex.app.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.telrovex.app.TestSupport;
import com.telrovex.app.module.edit2.activity.NewActivityYY;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QrCodeAttrYYTest {

    @Test
    public void speechFillsTheQrCodeInTheFamilyEditor() {
        NewActivityYY editor = TestSupport.openFamilyEditor();
        TestSupport.tapInsert(editor, 10);
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecognizerDialog.hear("SHELF 7");
        editor.qrCodeAttrYY.scanGetContent.performClick();
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_recycler_view), 1, 0);
        assertEquals("SHELF 7", DrawAreaYY.dragView.lb.elements.get(0)._content);
        assertEquals("SHELF 7", ((TextView) editor.qrCodeAttrYY.contentView.findViewById(R.id.tv_now)).getText().toString());
    }
}
