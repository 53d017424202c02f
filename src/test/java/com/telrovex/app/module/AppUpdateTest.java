/*
 * Publishes an app version to ApiServer, opens MainActivity and checks the update dialog that it
 * shows. A newer version downloads its package into the app's external apk folder and then starts
 * an install intent. A cancel stored for an older version does not hide a newer one. A forced
 * update survives the back key, and refusing it shuts the app down under NoExit.
 */
package com.telrovex.app.module;

import static com.telrovex.app.TestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.util.AppUpdater;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void agreed() {
        // Clears preferences, stores series 1 and the agreement, and calls initAfterUserAgree
        // directly, because MainActivity is built here without going through the splash.
        PrinterPreferences.sp.edit().clear().commit();
        PrinterPreferences.setSeries(1);
        PrinterPreferences.setUserAgree(1);
        PrintApplication.getInstance().initAfterUserAgree();
        // The notification permission is granted up front, so the download does not stop to ask
        // for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Publishes the version on the server stand-in and starts the main screen, which asks app.v. */
    private static MainActivity startWith(int versionNo, int isDisable, byte[] apk) throws InterruptedException {
        // versionNo is reused as the id, as the versionName and in the package path. For example,
        // version 2 publishes versionName 2.0 and files/app/app-2.apk. isDisable is 1 only in the
        // forced-update test.
        JSONObject version = new JSONObject();
        version.put("id", versionNo);
        version.put("clientType", 1);
        version.put("versionNo", versionNo);
        version.put("versionName", versionNo + ".0");
        version.put("versionUpdateContent", "Faster printing");
        version.put("installationPackageName", "files/app/app-" + versionNo + ".apk");
        version.put("isDisable", isDisable);
        // The package bytes are stored with the metadata; the download later returns exactly these
        // bytes.
        ApiServer.get().publishApp(version, apk);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog appears only after the version request returns, so the renew button is polled
        // for. The content text then confirms it is this version's dialog.
        await(() -> main.findViewById(R.id.renew) != null);
        assertEquals("Faster printing", ((TextView) main.findViewById(R.id.update)).getText().toString());
        return main;
    }

    /** The app closes itself with System.exit after finishing its screens; this keeps the test JVM. */
    private static final class NoExit extends SecurityManager {
        /**
         * Lets every other permission check pass, so installing this manager changes nothing
         * except exit.
         */
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            // Throwing here unwinds the exit call instead of ending the process.
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedFromTheServer() throws Exception {
        byte[] apk = "PK new app".getBytes(StandardCharsets.UTF_8);
        MainActivity main = startWith(2, 0, apk);
        main.findViewById(R.id.renew).performClick();
        // The file is named after versionName, so version 2 gives 2.0.apk inside
        // getExternalFilesDir("apk").
        File file = new File(main.getExternalFilesDir("apk"), "2.0.apk");
        // The download counts as done only when AppUpdater.isUpdating has cleared and the file
        // holds every byte. The length check keeps the test from reading a partly written file.
        await(() -> !AppUpdater.isUpdating && file.length() == apk.length);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // Once the file is written, it is handed to an installer intent with the package-archive
        // MIME type.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aCancelOfAnOlderVersionDoesNotHoldBackANewerOne() throws InterruptedException {
        // A stored cancel of 2.0 must not stop the dialog for version 3. startWith's own asserts
        // are what this test checks.
        PrinterPreferences.setCancelVersion("2.0");
        startWith(3, 0, new byte[]{1});
    }

    @Test
    public void aForcedUpdateCannotBeSetAsideAndRefusingItClosesTheApp() throws InterruptedException {
        MainActivity main = startWith(3, 1, new byte[]{1});
        View decor = main.getWindow().getDecorView();
        // A full back press, key down then key up, sent to the decor view. A second later the
        // dialog's renew button must still be there.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(main.findViewById(R.id.renew));

        // Refusing a forced version shows current_version_disable, but the activity keeps running
        // for now. The shutdown is posted to run later.
        main.findViewById(R.id.refuse).performClick();
        assertEquals(main.getString(R.string.current_version_disable), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // NoExit is installed only around the idle that runs the delayed shutdown, and finally
        // removes it, so later tests run without it.
        System.setSecurityManager(new NoExit());
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        } finally {
            System.setSecurityManager(null);
        }
        // The screens are finished before exit is attempted, so isFinishing is true even though
        // the exit call threw.
        assertTrue(main.isFinishing());
    }
}
