/*
 * Checks the text-from-picture path of the industry editor end to end. It adds a text element,
 * picks the album choice from the scan dialog, and feeds back a picture showing two lines of
 * words. It then opens the recognition screen from the intent the editor starts and checks that a
 * blank save is refused. Finally it saves one line and hands the result back by hand, so the
 * editor's first element must carry that text.
 */
package com.telrovex.app.module.edit.activity;

import static com.telrovex.app.TestSupport.await;
import static com.telrovex.app.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.TestSupport;
import com.telrovex.app.module.edit.newlabel.DrawArea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PictureRecognitionActivityTest {

    @Test
    public void wordsReadFromAPictureGoIntoTheTextElement() throws Exception {
        NewActivity editor = TestSupport.openIndustryEditor();
        editor.findViewById(R.id.btnText).performClick();
        // Both permissions are granted before the scan icon is tapped, so no permission prompt
        // comes between the tap and the dialog.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        editor.getBinding().layoutTextAttribute.getRoot().findViewById(R.id.iv_scan_get_content).performClick();
        // Row 2 of the scan dialog's list must be the choice that starts an ACTION_GET_CONTENT
        // pick, which the next step looks for.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_recycler_view), 2, 0);

        // Recognition runs after the pick result arrives, so the recognition screen is awaited
        // rather than read at once.
        ShadowActivity.IntentForResult pick = TestSupport.started(editor, i -> Intent.ACTION_GET_CONTENT.equals(i.getAction()));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(TestSupport.textPicture("CABLE 42", "PANEL B"))));
        ShadowActivity.IntentForResult[] edit = new ShadowActivity.IntentForResult[1];
        await(() -> (edit[0] = TestSupport.started(editor, PictureRecognitionActivity.class)) != null);
        // Each recognized line ends with a newline, the last one included: two lines give "CABLE
        // 42\nPANEL B\n".
        assertEquals("CABLE 42\nPANEL B\n", edit[0].intent.getStringExtra("imageContent"));

        PictureRecognitionActivity words = Robolectric.buildActivity(PictureRecognitionActivity.class, edit[0].intent).setup().get();
        EditText text = words.findViewById(R.id.et_image_content);
        // A single space counts as empty: save shows the srnfbnwk toast and the screen stays open.
        text.setText(" ");
        words.findViewById(R.id.tv_save).performClick();
        assertEquals(words.getString(R.string.srnfbnwk), ShadowToast.getTextOfLatestToast());
        assertFalse(words.isFinishing());
        // Draining the main looper before the second click lets posted work from the first save
        // run, so the second click is handled.
        shadowOf(Looper.getMainLooper()).idle();
        text.setText("CABLE 42");
        words.findViewById(R.id.tv_save).performClick();
        // Robolectric does not pass results between separately built activities, so the
        // recognition screen's result code and intent are handed to the editor here.
        shadowOf(editor).receiveResult(edit[0].intent, shadowOf(words).getResultCode(), shadowOf(words).getResultIntent());
        // DrawArea.labelView is static and holds the label of the editor built last; element 0 is
        // the text element added by btnText.
        assertEquals("CABLE 42", DrawArea.labelView.getLabel().elements.get(0)._content);
    }
}
