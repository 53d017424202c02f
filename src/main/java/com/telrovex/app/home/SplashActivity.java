/*
 * Startup screen that records whether the network is connected, asks for privacy consent on the
 * first run, and then leaves for the next screen. Consent is stored in PrinterPreferences, so
 * later launches skip the dialog and go straight to navigateToMain. navigateToMain requests
 * machine info, waits one second, and then routes to series selection or the main screen. After
 * routing, the splash finishes itself.
 */
package com.telrovex.app.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.config.GlobalConfig;
import com.telrovex.app.dialog.PrivacyClauseDialog;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.module.home.activity.SelectSeriesActivity2;
import com.telrovex.app.module.login.activity.ServiceAgreementActivity;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.NetworkUtils2;
import com.telrovex.app.util.PrinterPreferences;

/**
 * 开机动画和通用开始入口界面
 */
public class SplashActivity extends BKBaseActivity {

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_splash;
	}

	@Override
	protected void setTheme() {
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// The flag is set here first, and navigateToMain may clear it later if the machine catalog
		// is still empty.
		GlobalConfig.isNetworkData = NetworkUtils2.isNetworkConnected(this);//网络链接判断

		// A value of 0 means consent was never given; accepting stores 1.
		if (PrinterPreferences.getUserAgree() == 0) {
			showAgreementDialog();
		} else {
			navigateToMain();
		}
	}

	private void showAgreementDialog() {
		new PrivacyClauseDialog(this, new PrivacyClauseDialog.PrivacyClickListener() {
			@Override
			public void onClickListener() {
				PrinterPreferences.setUserAgree(1);
				// Called before navigateToMain, so this setup runs before the machine-info request
				// on a first run.
				PrintApplication.getInstance().initAfterUserAgree();
				navigateToMain();
			}

			@Override
			public void onClickAgreement1Listener() {
				Intent webIntent = new Intent(getActivity(), ServiceAgreementActivity.class);
				// The type extra tells ServiceAgreementActivity which of the two agreement links
				// was tapped: 1 here, 2 below.
				webIntent.putExtra("type", 1);
				startActivity(webIntent);
			}

			@Override
			public void onClickAgreement2Listener() {
				Intent webIntent = new Intent(getActivity(), ServiceAgreementActivity.class);
				webIntent.putExtra("type", 2);
				startActivity(webIntent);
			}

			@Override
			public void onClickCancelListener() {
				// Cancelling closes the splash without storing consent, so the dialog shows again
				// on the next launch.
				ActivityStack.getManager().finishActivity(SplashActivity.this);
			}
		});

	}

	void navigateToMain() {
		// The one-second delay below is the only wait before the catalog is checked. If the
		// catalog is still empty by then, network data is switched off.
		ApiClient.getMechineInfo(this);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (MachineCatalog.MachineTypeDataIsNull()) {
					GlobalConfig.isNetworkData = false;
				}
				Intent intent;
				// A series id of 0 means none has been chosen yet, so the user must pick one
				// first.
				if (PrinterPreferences.getSeriesId() == 0) {
					intent = new Intent(SplashActivity.this, SelectSeriesActivity2.class);
					intent.putExtra("type",0);
				} else {
					intent = new Intent(SplashActivity.this, MainActivity.class);
					intent.putExtra("type_data", 0);
				}

				startActivity(intent);
				// The splash is finished so that Back does not return to it.
				ActivityStack.getManager().finishActivity(SplashActivity.this);
			}
		}, 1000);
	}

}
