/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by the int extra
 * "type". When type is 1 the agreement is shown; any other value shows the policy. initView sets
 * the title from that type, then builds the page address and configures the WebView. The back
 * image closes the screen through ActivityStack.
 */
package com.telrovex.app.module.login.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.dialog.CancelConfirmDialog;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.ActivityStack;

public class ServiceAgreementActivity extends BKBaseActivity {


    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.wv_WebView)
    WebView wvWebView;

    // 1.用户使用协议 2.隐私政策
    private int type;

    private boolean safeBrowsingIsInitialized;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_service_agreement;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to 1 when the extra is absent, so a launch without it shows the user agreement.
        type = getIntent().getIntExtra("type",1);

        if (type == 1){
            tvBreakTitle.setText(R.string.public_user_license_agreement2);
        }else{
            tvBreakTitle.setText(R.string.privacy_policy2);
        }
        initWebView();

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initWebView() {

        // Example: type 1 gives domainName + "agreement.html?language=" + the current language +
        // "&tenant=" + servicePlatform; any other type uses agreements.html with the same query.
        String url = ApiClient.domainName + (type == 1 ? "agreement.html" : "agreements.html") + "?language=" + ApiClient.getLanguage()
                + "&tenant=" + ApiClient.servicePlatform;
        wvWebView.loadUrl(url);

        WebSettings ws = wvWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches the page from the network on each load instead of reusing a cached
        // copy.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        ws.setSupportZoom(false);
        ws.setBuiltInZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wvWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                new CancelConfirmDialog(getActivity(), "", "", getString(R.string.ssl_certification_failed), new CancelConfirmDialog.ConfirmOnlyListener() {
                    @Override
                    public void onClickCancelListener() {
                        handler.cancel();
                    }

                    @Override
                    public void onClickListener() {
                        handler.proceed();
                    }
                });
            }

        });

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only iv_back is bound to this handler, so any other id does nothing.
        if (view.getId() == R.id.iv_back) {
            ActivityStack.getManager().finishActivity(this);
        }
    }

}
