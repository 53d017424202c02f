/*
 * A lazily built XPopup loading popup that is reused. The first show creates it without a shadow
 * background: back press closes it and an outside touch does not. Later shows only retitle it.
 * dismiss does nothing if the popup was never shown or is already dismissed.
 */
package com.telrovex.app.module.tubeprinter.view;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

public class LoadingDialog {
    private LoadingPopupView loadingView;

    private Context context;

    public LoadingDialog(Context context){
        this.context = context;
    }

    public void dismiss(){
        if (loadingView != null && !loadingView.isDismiss()){
            loadingView.dismiss();
        }
    }

    public void show(){
        show("");
    }

    public void show(String title){
        if (loadingView == null) {
            // isDestroyOnDismiss(false) keeps the popup alive after dismiss so later shows can
            // reuse it.
            loadingView = new XPopup.Builder(context)
                    .hasShadowBg(false)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(false)
                    .asLoading(title);
        }else{
            loadingView.setTitle(title);
        }
        if (!loadingView.isShow()){
            loadingView.show();
        }
    }

}
