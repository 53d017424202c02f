/*
 * Turns a server error code into a localized message and shows it as a toast through TubeToast.
 * Each known code string selects a string resource that overwrites the message passed in. Code
 * "-6" is handled apart. When a session exists, it clears the stored login, clears the API cache,
 * posts a login-status refresh event on the default EventBus and shows a dialog whose button
 * restarts the app at SplashActivity. That branch returns without a toast. Codes are compared as
 * exact strings, so "6" or " -6" fall through to the caller's message.
 */
package com.telrovex.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.dialog.SingleActionDialog;
import com.telrovex.app.home.SplashActivity;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.network.ApiEndpoints;

import org.greenrobot.eventbus.EventBus;

public class ErrorCodeToaster {
    
    /**
     * The context argument is not consulted; every activity tracked by ActivityStack's manager is
     * finished.
     */
    private static void finishAllActivities(Context context) {
        ActivityStack.getManager().finishAllActivity();
    }
    
    /**
     * Shortcut for the "-2" case, so the toast shows the request_overtime text and the empty
     * message is replaced.
     */
    public static void show(Context context) {
        show(context, "-2", "");
    }
    
    /**
     * errorCode must be non-null, because a switch on a null String throws NullPointerException.
     * errorMessage may be null or empty for known codes, since those cases replace it. For unknown
     * codes it is shown as given.
     */
    public static void show(Context context, String errorCode, String errorMessage) {
        switch (errorCode) {
            case "-1":
                // Each case replaces the caller's text, so a message the server sent with a known
                // code is never shown.
                errorMessage = context.getString(R.string.illegal_parameter);
                break;
            case "-2":
                errorMessage = context.getString(R.string.request_overtime);
                break;
            case "-3":
                errorMessage = context.getString(R.string.signature_error);
                break;
            case "-4":
                errorMessage = context.getString(R.string.incorrect_time);
                break;
            case "-5":
                errorMessage = context.getString(R.string.incorrect_language);
                break;
            case "-6":
                // The logout steps and the dialog run only while a session ID is stored. A later
                // "-6" after the session has been cleared does nothing visible, with no dialog and
                // no toast.
                String sessionId = PrinterPreferences.getSessionId();
                if (!TextUtils.isEmpty(sessionId)) {
                    PrinterPreferences.clearLoginStatus();
                    ApiEndpoints.logoutClearCache();
                    // Lets subscribers that dispatch on REFRESH_LOGIN_STATUS react to the logout;
                    // code is SUCCESS_CODE, and msg and result are empty.
                    EventBus.getDefault().post(new EventMessage(EventMessage.SUCCESS_CODE, EventMessage.REFRESH_LOGIN_STATUS, "", ""));
                    // Arguments are an empty first string, a prompt to log in again and a note
                    // that the account is signed in elsewhere. The listener runs when the single
                    // button is pressed.
                    new SingleActionDialog(context, "", context.getString(R.string.please_login_again),
                            context.getString(R.string.the_account_has_been_logged_in_or_logged_in_on_another_device),
                            new SingleActionDialog.ButtonClickListener() {
                                @Override
                                public void onClickListener() {
                                    // The restart is deferred by 500 ms on a Handler bound to the
                                    // current thread's Looper, so the click callback returns
                                    // before any activity is finished.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Order of steps: tracked activities are finished,
                                            // then SplashActivity is started, then the context
                                            // itself is finished. The context is cast to Activity,
                                            // so this path requires show to have been called with
                                            // an Activity, or a ClassCastException follows.
                                            finishAllActivities(context);
                                            Intent i = new Intent(context, SplashActivity.class);
                                            context.startActivity(i);
                                            ((Activity) context).finish();
                                        }
                                    }, 500);
                                }
                            });
                }
                // Leaves show before the toast, whether or not a session existed.
                return;
            case "-7":
                errorMessage = context.getString(R.string.login_failed);
                break;
            case "-8":
                errorMessage = context.getString(R.string.verification_code_invalidation);
                break;
            case "-9":
                errorMessage = context.getString(R.string.image_does_not_exist);
                break;
            case "-10":
                errorMessage = context.getString(R.string.username_already_exists);
                break;
            case "-11":
                errorMessage = context.getString(R.string.the_mailbox_already_exists);
                break;
            case "-12":
                errorMessage = context.getString(R.string.the_phone_number_already_exists);
                break;
            case "-13":
                errorMessage = context.getString(R.string.verification_code_error);
                break;
            case "-14":
                errorMessage = context.getString(R.string.the_number_private_templates_exceeds_the_number);
                break;
            case "-15":
                errorMessage = context.getString(R.string.username_does_not_exist);
                break;
            case "-16":
                errorMessage = context.getString(R.string.user_is_locked);
                break;
            case "-17":
                errorMessage = context.getString(R.string.user_has_been_voided);
                break;
            case "-18":
                errorMessage = context.getString(R.string.wrong_password);
                break;
            case "-19":
                errorMessage = context.getString(R.string.two_passwords_are_different);
                break;
            case "-403":
                errorMessage = context.getString(R.string.the_phone_number_verification_code_cannot_empty);
                break;
            // Codes -403 to -407 sit between -19 and -20 in the switch; placement has no effect
            // because every case ends in break.
            case "-404":
                errorMessage = context.getString(R.string.this_number_is_not_registered);
                break;
            case "-405":
                errorMessage = context.getString(R.string.the_phone_number_already_registered);
                break;
            case "-406":
                errorMessage = context.getString(R.string.the_phone_number_wrong);
                break;
            case "-407":
                errorMessage = context.getString(R.string.the_number_verification_codes_has_exceeded_the_limit_of_the_day);
                break;
            case "-20":
                errorMessage = context.getString(R.string.file_already_exists);
                break;
            case "-21":
                errorMessage = context.getString(R.string.old_and_new_passwords_cannot_consistent);
                break;
            // Codes -22 through -41 map to resources named by number, from return_code22 to
            // return_code41.
            case "-22":
                errorMessage = context.getString(R.string.return_code22);
                break;
            case "-23":
                errorMessage = context.getString(R.string.return_code23);
                break;
            case "-24":
                errorMessage = context.getString(R.string.return_code24);
                break;
            case "-25":
                errorMessage = context.getString(R.string.return_code25);
                break;
            case "-26":
                errorMessage = context.getString(R.string.return_code26);
                break;
            case "-27":
                errorMessage = context.getString(R.string.return_code27);
                break;
            case "-28":
                errorMessage = context.getString(R.string.return_code28);
                break;
            case "-29":
                errorMessage = context.getString(R.string.return_code29);
                break;
            case "-30":
                errorMessage = context.getString(R.string.return_code30);
                break;
            case "-31":
                errorMessage = context.getString(R.string.return_code31);
                break;
            case "-32":
                errorMessage = context.getString(R.string.return_code32);
                break;
            case "-33":
                errorMessage = context.getString(R.string.return_code33);
                break;
            case "-34":
                errorMessage = context.getString(R.string.return_code34);
                break;
            case "-35":
                errorMessage = context.getString(R.string.return_code35);
                break;
            case "-36":
                errorMessage = context.getString(R.string.return_code36);
                break;
            case "-37":
                errorMessage = context.getString(R.string.return_code37);
                break;
            case "-38":
                errorMessage = context.getString(R.string.return_code38);
                break;
            case "-39":
                errorMessage = context.getString(R.string.return_code39);
                break;
            case "-40":
                errorMessage = context.getString(R.string.return_code40);
                break;
            case "-41":
                errorMessage = context.getString(R.string.return_code41);
                break;
        }
        
        // Unknown codes show the message passed in
        TubeToast.show(errorMessage);
    }
}
