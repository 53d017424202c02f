/*
 * Fills its views from stored preferences through showUser, which runs on the first load, on every
 * resume and on each REFRESH_LOGIN_STATUS event, so a login or logout made elsewhere shows up
 * without rebuilding the tab. Being logged in only means that a session id is stored. All seven
 * rows share one click handler that picks the target activity by view id, and the profile and
 * feedback-reply rows go to LoginActivity while the user is signed out. The EventBus subscription
 * opens in initViews and closes in onDestroyView.
 */
package com.telrovex.app.module.my.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.BaseFragment;
import com.telrovex.app.module.login.activity.LoginActivity;
import com.telrovex.app.module.my.activity.FeedbackActivity;
import com.telrovex.app.module.my.activity.FontManagementActivity;
import com.telrovex.app.module.my.activity.LanguageManagementActivity;
import com.telrovex.app.module.my.activity.MessageActivity;
import com.telrovex.app.module.my.activity.MyPrinterActivity;
import com.telrovex.app.module.my.activity.ProfileActivity;
import com.telrovex.app.module.my.activity.TeachActivity;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.util.PrinterPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "my" tab of MainActivity: the signed-in user (or a login entry) and the entries to the
 * printer, help, feedback, font and language screens.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {
    private ImageView ivHead;
    private TextView tvNickname;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initViews() {
        View root = getView();
        ivHead = root.findViewById(R.id.iv_head);
        tvNickname = root.findViewById(R.id.tv_nickname);
        // Every id here uses this fragment as its listener; a new id also needs a branch in
        // onClick, or it falls through to the language screen.
        for (int id : new int[]{R.id.ll_user, R.id.tv_my_printer, R.id.tv_teach, R.id.tv_feedback,
                R.id.tv_my_feedback, R.id.tv_font, R.id.tv_language}) {
            root.findViewById(id).setOnClickListener(this);
        }
        // Registered together with the view and unregistered in onDestroyView, so a rebuilt view
        // registers again and the subscription never outlives it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        showUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the preferences again on resume means that returning from another screen shows
        // whatever that screen stored.
        showUser();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetResult(EventMessage eventMessage) {
        // Events of any other type are ignored.
        if (EventMessage.REFRESH_LOGIN_STATUS.equals(eventMessage.type)) {
            showUser();
        }
    }

    private boolean isLoggedIn() {
        // Any non-empty session counts as logged in; nothing here checks it with the server.
        return !TextUtils.isEmpty(PrinterPreferences.getSessionId());
    }

    /** Logged out: the login entry; logged in: the nickname (or account) and head picture. */
    private void showUser() {
        if (!isLoggedIn()) {
            tvNickname.setText(R.string.login);
            ivHead.setImageResource(R.mipmap.ic_default_head);
            return;
        }
        String nickname = PrinterPreferences.getNickname();
        // Falls back to the account name when no nickname is stored.
        tvNickname.setText(TextUtils.isEmpty(nickname) ? PrinterPreferences.getUserName() : nickname);
        String head = PrinterPreferences.getHeadImgUrl();
        // With no stored picture the view keeps whatever image it already shows.
        if (!TextUtils.isEmpty(head)) {
            // Same rule as ProfileActivity: an https address is used as it is, else it is a server path.
            ImageLoader.show(getActivity(), head.contains("https") ? head : ApiClient.fileUrl + head,
                    R.mipmap.ic_default_head, ivHead);
        }
    }

    @Override
    public void onClick(View v) {
        Class<?> target;
        int id = v.getId();
        if (id == R.id.ll_user) {
            // Decided at click time, so the row always follows the current session.
            target = isLoggedIn() ? ProfileActivity.class : LoginActivity.class;
        } else if (id == R.id.tv_my_printer) {
            target = MyPrinterActivity.class;
        } else if (id == R.id.tv_teach) {
            target = TeachActivity.class;
        } else if (id == R.id.tv_feedback) {
            target = FeedbackActivity.class;
        } else if (id == R.id.tv_my_feedback) {
            // The replies belong to an account, so a logged-out user signs in first.
            target = isLoggedIn() ? MessageActivity.class : LoginActivity.class;
        } else if (id == R.id.tv_font) {
            target = FontManagementActivity.class;
        } else {
            // Any other id, which here can only be tv_language, opens the language screen.
            target = LanguageManagementActivity.class;
        }
        // Every row uses the same kind of intent, and none of them carries extras.
        startActivity(new Intent(getActivity(), target));
    }
}
