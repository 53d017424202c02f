/*
 * Binds feedback entries: title, content, an optional reply, and two horizontal image strips, one
 * for the question's images and one for the reply's. Each strip gets a new RequestImgAdapter or
 * ResponseImgAdapter and a horizontal LinearLayoutManager on every bind. Image paths are kept as
 * one comma-separated string.
 */
package com.telrovex.app.module.my.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.module.my.bean.ProblemBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<ProblemBean, BaseViewHolder> {

    public MessageAdapter(int layoutResId) {
        super(layoutResId);
    }


    /**
     * Splits on commas, for example "a.jpg,b.jpg" gives ["a.jpg", "b.jpg"]. A null input returns
     * null.
     */
    private List<String> getPathsList(String strImagePath) {
        if (strImagePath != null) {
            String[] split = strImagePath.split(",");
            return new ArrayList<>(Arrays.asList(split));
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemBean item) {
        helper.setText(R.id.tvMessageTitle, item.getFeedback_title());
        helper.setText(R.id.tvMessageContent, item.getFeedback_content());
        RecyclerView rvRequestImg = helper.getView(R.id.rvRequestImg);
        // A strip is hidden only when its URL string is non-null and empty. A null URL leaves it
        // visible with a null path list.
        List<String> pathsList = getPathsList(item.getFeedback_url());

        // 设置问题描述图片样式
        if (item.getFeedback_url() != null && item.getFeedback_url().isEmpty()) {
            rvRequestImg.setVisibility(View.GONE);
        } else {
            rvRequestImg.setVisibility(View.VISIBLE);
        }
        // A fresh adapter and layout manager are set on each bind, so a recycled row never keeps
        // the previous entry's images.
        RequestImgAdapter requestImgAdapter = new RequestImgAdapter(R.layout.item_message_image, pathsList);
        rvRequestImg.setLayoutManager(new LinearLayoutManager(rvRequestImg.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvRequestImg.setAdapter(requestImgAdapter);

        // 设置回复样式
        if (item.getAnswer_time() == null) {
            // All three reply views depend only on whether an answer time exists. The answer
            // content is not checked.
            helper.setGone(R.id.tvReplyTime, false);
            helper.setGone(R.id.tvReplyContent, false);
            helper.setGone(R.id.tvReply, false);
        } else {
            helper.setGone(R.id.tvReplyTime, true);
            helper.setGone(R.id.tvReplyContent, true);
            helper.setGone(R.id.tvReply, true);
        }
        // The text is set even when the views are hidden, which keeps recycled rows from showing
        // stale reply text.
        helper.setText(R.id.tvReplyTime, item.getAnswer_time());
        helper.setText(R.id.tvReplyContent, item.getAnswer_content());

        //设置回复图片路径
        RecyclerView rvResponseImg = helper.getView(R.id.rvResponseImg);
        // Uses the same visibility rule as the question images.
        List<String> responseImgs = getPathsList(item.getAnswer_url());
        if (item.getAnswer_url() != null && item.getAnswer_url().isEmpty()) {
            rvResponseImg.setVisibility(View.GONE);
        } else {
            rvResponseImg.setVisibility(View.VISIBLE);
        }
        ResponseImgAdapter responseImgAdapter = new ResponseImgAdapter(R.layout.item_message_image, responseImgs);
        rvResponseImg.setLayoutManager(new LinearLayoutManager(rvResponseImg.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvResponseImg.setAdapter(responseImgAdapter);
    }
}
