/*
 * Covers the profile screen and the account screens it opens, against ApiServer. Each test first
 * signs in through the helpers of LoginActivityTest or AccountRecoveryTest. It then opens the
 * profile from MyFragment, hosted in a bare FragmentActivity, and checks both the screen and the
 * server's record. The SignedOut rule wraps every test, and getCode plus the text, dialog and
 * navigation helpers are shared by all of them.
 */
package com.telrovex.app.module.my.activity;

import static com.telrovex.app.module.login.activity.AccountRecoveryTest.next;
import static com.telrovex.app.TestSupport.await;
import static com.telrovex.app.module.login.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.TestSupport;
import com.telrovex.app.module.login.activity.AccountRecoveryTest;
import com.telrovex.app.module.login.activity.LoginActivityTest;
import com.telrovex.app.module.my.fragment.MyFragment;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.TemplateCache2;
import com.telrovex.stub.server.ApiServer;
import com.yalantis.ucrop.UCrop;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Rule
    public final TestSupport.SignedOut signedOut = new TestSupport.SignedOut();

    /** Opens the my tab of the signed-in user and taps the user entry, which opens the profile. */
    private static ProfileActivity openProfile() throws InterruptedException {
        // The account field is compared with the stored user name, so call this only after a
        // sign-in has stored one.
        String phone = PrinterPreferences.getUserName();
        FragmentActivity host = myTab();
        // Clears earlier started activities, so the next started activity is the one this click
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        host.findViewById(R.id.ll_user).performClick();
        ProfileActivity profile = next(host, ProfileActivity.class);
        // The profile fills its fields from a request. The wait ends once the account field shows
        // the signed-in number.
        await(() -> phone.equals(text(profile, R.id.tv_account)));
        return profile;
    }

    private static FragmentActivity myTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches MyFragment at once, so its views can be found as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        return host;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tapInLatestDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    /** Gets a code sent to the number and types it into the screen. */
    private static void getCode(Activity screen, String phone) throws InterruptedException {
        // Remembers the previous code so the wait ends only when a new code has been issued, not
        // when one from sign-up is still on record.
        String old = ApiServer.get().codeFor(phone);
        screen.findViewById(R.id.btn_get_code).performClick();
        await(() -> ApiServer.get().codeFor(phone) != null && !ApiServer.get().codeFor(phone).equals(old));
        type(screen, R.id.et_code, ApiServer.get().codeFor(phone));
    }

    @Test
    public void nicknameAndAvatarAreChangedOnTheServer() throws Exception {
        LoginActivityTest.register("13500135000", "abc12345");
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.rl_nickname).performClick();
        // Idling the main looper for 200 ms lets the nickname dialog appear before its edit text
        // is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.height_et_yy)).setText("Ann");
        tapInLatestDialog(R.id.sure);
        await(() -> "Ann".equals(text(profile, R.id.tv_nickname)));
        assertEquals("Ann", ApiServer.get().user("13500135000").getString("nick_name"));

        // Granting READ_MEDIA_IMAGES lets the album choice go straight on to the pick intent
        // checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        profile.findViewById(R.id.rl_my_avatar).performClick();
        tapInLatestDialog(R.id.btn_album);
        assertEquals(Intent.ACTION_PICK, shadowOf(profile).peekNextStartedActivityForResult().intent.getAction());
        // Answers the pick and crop requests with a 40 by 40 bitmap. The upload then stores a head
        // image URL, which must match the server's user record and name a non-empty stored file.
        TestSupport.pickAndCrop(profile, Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        await(() -> !PrinterPreferences.getHeadImgUrl().isEmpty());
        String head = PrinterPreferences.getHeadImgUrl();
        assertEquals(head, ApiServer.get().user("13500135000").getString("head_img_url"));
        assertTrue(ApiServer.get().file(head).length > 0);
    }

    @Test
    public void aPhotoTakenWhileTheProfileWasRecreatedGoesOnToTheCropper() {
        // The activity is recreated between starting the camera and receiving its result. The
        // photo's file name, read here before recreation, must still be used for the crop request
        // afterwards.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller.get().findViewById(R.id.rl_my_avatar).performClick();
        tapInLatestDialog(R.id.btn_take_photo);
        String photo = controller.get().destinationFileName;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(controller.get()).getNextStartedActivityForResult().intent.getAction());

        ProfileActivity profile = controller.recreate().get();
        // The result reaches the recreated instance with no data intent. The photo's location can
        // therefore come only from state kept across recreation.
        profile.onActivityResult(1000, Activity.RESULT_OK, null);
        Uri cropped = UCrop.getOutput(shadowOf(profile).getNextStartedActivityForResult().intent);
        // The cropper's output file must carry the name chosen before recreation.
        assertEquals(photo, cropped.getLastPathSegment());
    }

    @Test
    public void passwordIsSetThenChangedWhichSignsOut() throws InterruptedException {
        String phone = "13400134000";
        AccountRecoveryTest.finishBind(AccountRecoveryTest.startBind(), phone); // WeChat users have no password
        ProfileActivity profile = openProfile();
        // With no password set, the entry reads set_password and the row opens
        // SetPasswordActivity. Once a password exists, the same row opens UpdatePasswordActivity.
        assertEquals(profile.getString(R.string.set_password), text(profile, R.id.tv_update_password));
        profile.findViewById(R.id.rl_change_password).performClick();
        SetPasswordActivity set = next(profile, SetPasswordActivity.class);
        type(set, R.id.et_new_password1, "abc12345");
        type(set, R.id.et_new_password2, "abc12345");
        set.findViewById(R.id.btn_registered).performClick();
        await(set::isFinishing);
        assertEquals("abc12345", ApiServer.get().user(phone).getString("password"));

        profile.findViewById(R.id.rl_change_password).performClick();
        UpdatePasswordActivity update = next(profile, UpdatePasswordActivity.class);
        // A wrong old password must only toast wrong_password and leave the session in place.
        type(update, R.id.et_old_password, "abc99999");
        type(update, R.id.et_new_password1, "xyz12345");
        type(update, R.id.et_new_password2, "xyz12345");
        update.findViewById(R.id.btn_registered).performClick();
        String wrong = update.getString(R.string.wrong_password);
        await(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PrinterPreferences.getSessionId().isEmpty());

        type(update, R.id.et_old_password, "abc12345");
        update.findViewById(R.id.btn_registered).performClick();
        await(update::isFinishing);
        // A successful change signs out. The profile closes too, the session id is emptied, and
        // the server holds the new password.
        assertTrue(profile.isFinishing());
        assertTrue(PrinterPreferences.getSessionId().isEmpty());
        assertEquals("xyz12345", ApiServer.get().user(phone).getString("password"));
    }

    @Test
    public void phoneNumberIsCheckedThenReplaced() throws InterruptedException {
        LoginActivityTest.register("13300133000", "abc12345");
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.rl_change_phone_number).performClick();
        // One activity class serves both steps. This first instance shows the current number,
        // prefilled, for verification.
        UpdatePhoneNumberActivity old = next(profile, UpdatePhoneNumberActivity.class);
        assertEquals("13300133000", text(old, R.id.et_phone_number));
        getCode(old, "13300133000");
        old.findViewById(R.id.btn_carry_out).performClick();
        // Verification ends by starting the second step, not by finishing, so the wait is on a
        // started activity.
        await(() -> shadowOf(old).peekNextStartedActivity() != null);

        UpdatePhoneNumberActivity fresh = next(old, UpdatePhoneNumberActivity.class);
        type(fresh, R.id.et_phone_number, "13300133999");
        getCode(fresh, "13300133999");
        fresh.findViewById(R.id.btn_carry_out).performClick();
        await(fresh::isFinishing);
        // Finishing the second step also closes the first step and the profile.
        assertTrue(old.isFinishing());
        assertTrue(profile.isFinishing());
        assertEquals("13300133999", PrinterPreferences.getUserName());
        // The server's record for the current session must carry the new user name.
        assertEquals("13300133999", ApiServer.get().userOfSession(PrinterPreferences.getSessionId()).getString("user_name"));
    }

    @Test
    public void revokedAccountIsDeletedAndSignedOut() throws InterruptedException {
        LoginActivityTest.register("13200132000", "abc12345");
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.rl_revoke).performClick();
        // Revoking asks for confirmation twice: once here, before the code screen opens, and again
        // after the code is entered.
        tapInLatestDialog(R.id.btn_confirm);
        // The code check for revoking uses UpdatePhoneNumberActivity.
        UpdatePhoneNumberActivity revoke = next(profile, UpdatePhoneNumberActivity.class);
        getCode(revoke, "13200132000");
        revoke.findViewById(R.id.btn_carry_out).performClick();
        tapInLatestDialog(R.id.btn_confirm);
        await(revoke::isFinishing);
        assertTrue(profile.isFinishing());
        assertNull(ApiServer.get().user("13200132000"));
        assertTrue(PrinterPreferences.getSessionId().isEmpty());
    }

    @Test
    public void signOutClearsTheLocalAccountData() throws InterruptedException {
        LoginActivityTest.register("13100131000", "abc12345");
        // Writes a private template list to the cache first, so the test can show that signing out
        // empties it.
        TemplateCache2.saveTemplate("[{\"template_id\":\"1\"}]", ApiEndpoints.TEMPLATE_GET_PRIVATE_LIST);
        assertFalse(TemplateCache2.getTemplateData(ApiEndpoints.TEMPLATE_GET_PRIVATE_LIST).isEmpty());
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.rl_sign_out).performClick();
        tapInLatestDialog(R.id.btn_confirm);
        assertTrue(profile.isFinishing());
        assertTrue(PrinterPreferences.getSessionId().isEmpty());
        assertTrue(TemplateCache2.getTemplateData(ApiEndpoints.TEMPLATE_GET_PRIVATE_LIST).isEmpty());
    }

    @Test
    public void aNewAccountShowsItsOwnNameAndPasswordState() throws InterruptedException {
        AccountRecoveryTest.finishBind(AccountRecoveryTest.startBind(), "13000130000"); // nickname Wei, no password
        // The first account signs out, so the second registration starts from a signed-out state.
        openProfile().findViewById(R.id.rl_sign_out).performClick();
        tapInLatestDialog(R.id.btn_confirm);

        LoginActivityTest.register("13000130001", "abc12345");
        // Before the profile opens, the my tab shows the new account's number in the name field.
        assertEquals("13000130001", text(myTab(), R.id.tv_nickname));
        ProfileActivity profile = openProfile();
        // The profile must not show the previous account's nickname. Its password entry must
        // reflect that this account has a password.
        assertEquals("", text(profile, R.id.tv_nickname));
        assertEquals(profile.getString(R.string.change_password), text(profile, R.id.tv_update_password));
    }
}
