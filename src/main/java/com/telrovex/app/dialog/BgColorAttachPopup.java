/*
 * Shows a list of color swatches in a popup anchored to a view. Each string in the given list is
 * parsed as a color and painted as the solid fill of one item's image view. No selection or click
 * handling is attached to the rows.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeImageView;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScrollScaleAnimator;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * 背景颜色选择popup
 */

public class BgColorAttachPopup extends AttachPopupView {

  RecyclerView recyclerView;
  /**
   * The constructor replaces this list, and the adapter is built from whatever list is held here
   * when onCreate runs.
   */
  private List<String> colors = new ArrayList<>();
  private BgColorAdapter adapter;

  public BgColorAttachPopup(@NonNull Context context, List<String> colors) {
    super(context);
    this.colors = colors;
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.bg_color_popup_list;
  }

  @Override
  protected PopupAnimator getPopupAnimator() {
    // When the popup opens above its anchor it animates in from the bottom edge, otherwise from
    // the top, so the motion starts on the side next to the anchor.
    return isShowUpToTarget()? new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScrollAlphaFromBottom):
            new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScrollAlphaFromTop);
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    recyclerView = findViewById(R.id.recyclerView);
    initViews();
    initListener();
    refreshData();
  }

  private void initViews() {
    adapter = new BgColorAdapter(R.layout.item_popup_bg_color, colors);
    recyclerView.setAdapter(adapter);
  }

  private void refreshData() {

  }

  private void initListener() {

  }

  public class BgColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BgColorAdapter(int layoutResId, List<String> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String color) {
      ShapeImageView shapeImageView = holder.getView(R.id.IvColor);
      // Color.parseColor throws IllegalArgumentException for a string it cannot read, for example
      // one with the wrong number of hex digits, so every entry in colors must be a valid color
      // string.
      shapeImageView.getShapeDrawableBuilder()
              .setSolidColor(Color.parseColor(color))
              .intoBackground();
    }
  }
}
