/*
 * Shows a help web page for the current printer series. On first data load, the stored series id
 * is passed to refreshData. refreshData builds a teaching.html URL from the API domain, with
 * language, tenant and machine_id query parameters. It loads that URL, then enables JavaScript and
 * turns off caching and zoom.
 */
package com.telrovex.app.module.my.fragment;

import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.BaseFragment;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.PrinterPreferences;

import h.k.c.log.Logger2;

public class CommonProblemFragment extends BaseFragment {
    @BindView(R.id.wv_WebView)
    WebView wvWebView;
    private String tenant;
    private String language;
    private int machineId;

    @Override
    protected int getLayoutResID() {
        return R.layout.common_problem_instructions;
    }

    @Override
    protected void initData() {
        // The series id from preferences becomes the machine_id parameter. refreshData is public,
        // so it can be called again with another id to reload the page.
        refreshData(PrinterPreferences.getSeriesId());
    }

    @Override
    protected void initViews() {
    }

    public void refreshData(int machineId) {
        wvWebView.loadUrl(ApiClient.domainName + "teaching.html?language=" + ApiClient.getLanguage() + "&tenant=" + ApiClient.servicePlatform + "&machine_id=" + machineId);
        Logger2.error("==============      " + ApiClient.domainName + "teaching.html?language=" + ApiClient.getLanguage() + " &tenant=exampletenant" + "&machine_id=" + machineId);
        WebSettings webSettings = wvWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE, each load fetches the page from the network instead of reusing a
        // cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        initRecyclerView();
    }

    private void initRecyclerView() {

    }
}
