/*
 * Connects ScanCodeModelingActivity to its layout. It assigns the scanner view, the flashlight
 * button and the album button to the activity's fields, and routes flashlight and back clicks to
 * onViewClicked through DebouncingOnClickListener, which drops quick repeat clicks. The album
 * button gets no listener here; the activity sets one itself. unbind clears the fields and removes
 * both click listeners.
 */
package com.telrovex.app.module.template.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.atuding.zhongxingprint.R;

public class ScanCodeModelingActivity_ViewBinding implements Unbinder {
  private ScanCodeModelingActivity target;

  private View imgBtnFlashlightView;

  private View ivBackView;

  public ScanCodeModelingActivity_ViewBinding(ScanCodeModelingActivity target) {
    // With no root view given, the window's decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeModelingActivity_ViewBinding(final ScanCodeModelingActivity target,
      View source) {
    this.target = target;

    View view;
    target.zxZxingView = Utils.findRequiredViewAsType(source, R.id.zx_zxing_view, "field 'zxZxingView'", ZBarView.class);
    // One view serves as both the flashlight field and a click target; it is kept in
    // imgBtnFlashlightView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.img_btn_flashlight, "field 'imgBtnFlashlight' and method 'onViewClicked'");
    target.imgBtnFlashlight = Utils.castView(view, R.id.img_btn_flashlight, "field 'imgBtnFlashlight'", ImageButton.class);
    imgBtnFlashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgBtnAlbum = Utils.findRequiredViewAsType(source, R.id.img_btn_album, "field 'imgBtnAlbum'", ImageButton.class);
    // The back button is bound only for its click, so it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ScanCodeModelingActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zxZxingView = null;
    target.imgBtnFlashlight = null;
    target.imgBtnAlbum = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // handlers after unbinding.
    imgBtnFlashlightView.setOnClickListener(null);
    imgBtnFlashlightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
