/*
 * Robolectric tests that open the family editor, insert an element with tapInsert(editor, 10) and
 * then fill or change it through the editor's qrCodeAttrYY panel. Each test reads the result from
 * element 0 of DrawAreaYY.dragView.lb.elements, so each test relies on the insert leaving exactly
 * that element first. The two content tests share one path: grant the needed permissions, tap
 * scanGetContent, pick a row from the dialog it shows, then let that source's result flow back
 * into the element.
 */
package com.telrovex.app.module.edit2.newlabel;

import static com.telrovex.app.TestSupport.await;
import static com.telrovex.app.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.telrovex.app.TestSupport;
import com.telrovex.app.module.edit.activity.PictureRecognitionActivity;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.view.stv2.core2.QrCodeFamilyElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QrCodeAttrYYTest {

    @Test
    public void speechFillsTheQrCodeInTheFamilyEditor() {
        NewActivityYY editor = TestSupport.openFamilyEditor();
        TestSupport.tapInsert(editor, 10);
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The phrase is set before the tap that starts recognition, and both asserts below expect
        // this exact text back.
        RecognizerDialog.hear("SHELF 7");
        editor.qrCodeAttrYY.scanGetContent.performClick();
        // Picks the second row of the dialog's list. The speech source is row 1 here, and the
        // picture source is row 2 in the next test.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_recycler_view), 1, 0);
        assertEquals("SHELF 7", DrawAreaYY.dragView.lb.elements.get(0)._content);
        // The panel's current-content label must agree with the element, so the panel is refreshed
        // as well as the model.
        assertEquals("SHELF 7", ((TextView) editor.qrCodeAttrYY.contentView.findViewById(R.id.tv_now)).getText().toString());
    }

    @Test
    public void pictureTextFillsTheQrCodeInTheFamilyEditor() throws Exception {
        NewActivityYY editor = TestSupport.openFamilyEditor();
        TestSupport.tapInsert(editor, 10);
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        editor.qrCodeAttrYY.scanGetContent.performClick();
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_recycler_view), 2, 0);

        // The editor asks for a picture with ACTION_GET_CONTENT. The test answers that request
        // with a picture file that holds known text.
        ShadowActivity.IntentForResult pick = TestSupport.started(editor, i -> Intent.ACTION_GET_CONTENT.equals(i.getAction()));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(TestSupport.textPicture("SHELF 42"))));
        // A one-slot array lets the lambda store the found intent, because a lambda may only
        // capture effectively final locals.
        ShadowActivity.IntentForResult[] edit = new ShadowActivity.IntentForResult[1];
        // The recognition screen is not launched at once after the result arrives, so the test
        // polls until the editor has started it.
        await(() -> (edit[0] = TestSupport.started(editor, PictureRecognitionActivity.class)) != null);
        // Robolectric records started activities but does not run them, so the screen is built by
        // hand from the captured intent.
        PictureRecognitionActivity words = Robolectric.buildActivity(PictureRecognitionActivity.class, edit[0].intent).setup().get();
        words.findViewById(R.id.tv_save).performClick();
        // The screen's result code and intent are handed back to the editor, as the framework
        // would do when it finishes.
        shadowOf(editor).receiveResult(edit[0].intent, shadowOf(words).getResultCode(), shadowOf(words).getResultIntent());
        assertEquals("SHELF 42", DrawAreaYY.dragView.lb.elements.get(0)._content);
    }

    @Test
    public void theShowLogoBoxPutsTheLogoOnTheFamilyQrCode() {
        NewActivityYY editor = TestSupport.openFamilyEditor();
        TestSupport.tapInsert(editor, 10);
        ((CheckBox) editor.qrCodeAttrYY.contentView.findViewById(R.id.cb_show_qr_code_logo)).setChecked(true);
        // Ticking the box must set isShowLogo on the element itself. The cast is needed because
        // the list holds the general element type.
        assertTrue(((QrCodeFamilyElement) DrawAreaYY.dragView.lb.elements.get(0)).isShowLogo);
    }
}
