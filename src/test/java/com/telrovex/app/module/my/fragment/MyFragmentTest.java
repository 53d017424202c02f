/*
 * Hosts MyFragment in a bare FragmentActivity while signed out and checks where its entries lead.
 * The user entry and the feedback entry both open LoginActivity, while the help entry opens
 * TeachActivity without a login.
 */
package com.telrovex.app.module.my.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.login.activity.LoginActivity;
import com.telrovex.app.module.my.activity.TeachActivity;
import com.telrovex.app.util.PrinterPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void loggedOutShowsLoginEntryAndEntriesOpenTheirScreens() {
        // Clearing the login status makes the name field show the login text rather than an
        // account name.
        PrinterPreferences.clearLoginStatus();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views are in the activity for the
        // findViewById calls below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();

        assertEquals(activity.getString(R.string.login), ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
        activity.findViewById(R.id.ll_user).performClick();
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // intent started by its own click.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The replies belong to an account: logged out, the entry asks for a login first.
        activity.findViewById(R.id.tv_my_feedback).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_teach).performClick();
        assertEquals(TeachActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
