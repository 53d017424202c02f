/*
 * Signs in and opens LogoActivity against ApiServer. Its three fragments load, and an album
 * picture is uploaded as the user's own logo and then deleted from the first tab. Tapping the
 * second public logo on the third tab finishes the screen, with that logo's image path as the
 * result.
 */
package com.telrovex.app.module.edit.activity;

import static com.telrovex.app.TestSupport.await;
import static com.telrovex.app.TestSupport.pickAndCrop;
import static com.telrovex.app.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.TestSupport;
import com.telrovex.app.module.edit.fragment.LogoListFragment;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void myLogoUploadedAndDeletedAndAPublicLogoReturned() throws Exception {
        String userId = TestSupport.signIn("13700137011");
        LogoActivity logos = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // fragments fills asynchronously. Index 0 is the user's own list and index 2 is the icons
        // tab.
        await(() -> logos.fragments.size() == 3);
        // When signed in, the upload bar is visible.
        assertEquals(View.VISIBLE, logos.findViewById(R.id.rl_upload).getVisibility());

        shadowOf(logos.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        logos.findViewById(R.id.btn_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        // pickAndCrop feeds the picture through the pick and crop results, and that upload is what
        // the next polls wait for.
        pickAndCrop(logos, TestSupport.textPicture("LOGO"));
        await(() -> logos.fragments.get(0).logoAdapter.getData().size() == 1);
        // The adapter and the server must both hold the one logo.
        assertEquals(1, ApiServer.get().logosOf(userId).size());

        RecyclerView mine = logos.fragments.get(0).getView().findViewById(R.id.rv_logo_recycler_view);
        // Row 0's delete icon is tapped directly; this test makes no manage-mode tap first.
        tapRow(mine, 0, R.id.iv_delete_logo);
        await(() -> ApiServer.get().logosOf(userId).isEmpty() && logos.fragments.get(0).logoAdapter.getData().isEmpty());

        // A public logo tapped on the "Icons" tab goes back to the caller.
        LogoListFragment icons = logos.fragments.get(2);
        await(() -> icons.logoAdapter.getData().size() == 2);
        // Row 1 is the second public logo. Its path, files/logo/5.png, must come back under
        // LOGO_IMAG with RESULT_OK.
        tapRow(icons.getView().findViewById(R.id.rv_logo_recycler_view), 1, 0);
        assertTrue(logos.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(logos).getResultCode());
        assertEquals("files/logo/5.png", shadowOf(logos).getResultIntent().getStringExtra(LogoActivity.LOGO_IMAG));
        PrinterPreferences.clearLoginStatus();
    }
}
