/*
 * Robolectric tests of the screen that shows words read from a picture. The first test drives the
 * editor through picking and cropping a picture and opens the result screen from the intent the
 * editor started. It then confirms the words as text and hands the result back, so the label gains
 * a text element. The second test opens the screen directly and checks that empty content chosen
 * as a one-dimensional code is refused. Both read the latest dialog through ShadowDialog, so each
 * click that opens a dialog is followed at once by reading that dialog.
 */
package com.telrovex.app.module.edit2.activity;

import static com.telrovex.app.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.TestSupport;
import com.telrovex.app.module.edit2.newlabel.DrawAreaYY;
import com.telrovex.app.view.stv.core.Element;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdentificationResultActivityTest {

    @Test
    public void wordsReadFromAPictureBecomeATextElement() throws Exception {
        NewActivityYY editor = TestSupport.openFamilyEditor();
        // The media permission is granted up front, before tv_menu2 leads to picking a picture.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        TestSupport.tapInsert(editor, 12);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_menu2).performClick();

        TestSupport.pickAndCrop(editor, TestSupport.textPicture("CABLE 42"));

        // A one-slot array lets the polling lambda store the started intent, since a lambda cannot
        // assign a local variable.
        ShadowActivity.IntentForResult[] edit = new ShadowActivity.IntentForResult[1];
        await(() -> (edit[0] = TestSupport.started(editor, IdentificationResultActivity.class)) != null);
        // The result screen is built from the very intent the editor started, so it reads the
        // words the editor passed along.
        IdentificationResultActivity result = Robolectric.buildActivity(IdentificationResultActivity.class, edit[0].intent).setup().get();
        assertEquals("CABLE 42", ((EditText) result.findViewById(R.id.et_content)).getText().toString().trim());

        result.findViewById(R.id.tv_break_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.tv_text).performClick();
        choice.findViewById(R.id.sure).performClick();
        // The result is handed back by hand with the editor's own request intent, because the two
        // activities are built separately and nothing else delivers it.
        shadowOf(editor).receiveResult(edit[0].intent, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        Element text = DrawAreaYY.dragView.lb.elements.get(0);
        assertEquals("CABLE 42", text._content);
    }

    @Test
    public void clearedWordsAreNotSavedAsABarcode() {
        // The screen is started straight from an intent carrying the words, without going through
        // the editor.
        Intent intent = new Intent().putExtra(IdentificationResultActivity.EXTRA_CONTENT, "CABLE 42");
        IdentificationResultActivity result = Robolectric.buildActivity(IdentificationResultActivity.class, intent).setup().get();
        ((EditText) result.findViewById(R.id.et_content)).setText("");

        result.findViewById(R.id.tv_break_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.tv_one).performClick();
        choice.findViewById(R.id.sure).performClick();
        // Refusing keeps the screen from finishing and shows the one-dimensional code toast
        // instead.
        assertFalse(result.isFinishing());
        assertEquals(result.getString(R.string.cannot_generate_one_dimensional_code), ShadowToast.getTextOfLatestToast());
    }
}
