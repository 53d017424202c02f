/*
 * Binds to the layout that the base class has already set, builds the list and points
 * swipe-to-refresh at initData, so the first load and every pull send the same request. On success
 * the reply replaces the adapter's data; on failure the server's code and text, or the transport
 * error, are shown instead. Both callbacks stop the refresh spinner first.
 */
package com.telrovex.app.module.my.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.binding.ActivityMessageBinding;
import com.telrovex.app.module.my.adapter.MessageAdapter;
import com.telrovex.app.module.my.bean.ProblemBean;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.PrinterPreferences;

import java.util.HashMap;
import java.util.List;

/**
 * The signed-in user's feedback with the replies to it (feedback.get); pulling down reloads.
 */
public class MessageActivity extends BKBaseActivity {
    private ActivityMessageBinding binding;
    private MessageAdapter adapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binds to the first child of the content frame, which is the view the base class inflated
        // from getLayoutResID, instead of inflating a second copy.
        binding = ActivityMessageBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.title.tvBreakTitle.setText(R.string.my_feedback);
        binding.title.ivBack.setOnClickListener(v -> ActivityStack.getManager().finishActivity(this));
        adapter = new MessageAdapter(R.layout.item_message);
        binding.rvMessage.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMessage.setAdapter(adapter);
        // A pull reruns initData, which sends the same feedback.get request.
        binding.srlRefreshLayout.setOnRefreshListener(this::initData);
    }

    @Override
    protected void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "feedback.get");
        // Sent just as stored; MyFragment opens this screen only while a session id is stored.
        map.put("session", PrinterPreferences.getSessionId());
        // The reply's data is parsed as a list of ProblemBean.
        ApiClient.post(getActivity(), map, "", new ResponseCallback<List<ProblemBean>>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<List<ProblemBean>> response) {
                // Called on every outcome, success or error code alike, so a pull never leaves the
                // spinner running.
                binding.srlRefreshLayout.setRefreshing(false);
                if (response.isSuccess()) {
                    // Replaces the whole list instead of appending to it, so a reload never shows
                    // duplicates.
                    adapter.setNewData(response.getData());
                } else {
                    // On an error code the previous list stays on screen and only the message is
                    // shown.
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                }
            }

            @Override
            public void callBackWhenFail(String error) {
                // A transport failure also ends the refresh before the error text is shown.
                binding.srlRefreshLayout.setRefreshing(false);
                TubeToast.show(error);
            }
        });
    }
}
