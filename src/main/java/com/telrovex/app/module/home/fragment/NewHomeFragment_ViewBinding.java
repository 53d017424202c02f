/*
 * Wires NewHomeFragment to its layout through ButterKnife: the constructor looks up each view by
 * id, stores it in the matching fragment field, and gives ten of them click listeners that all
 * forward to the fragment's onViewClicked. Because every listener calls the same method, the
 * fragment can tell the clicks apart only by the view passed in. unbind reverses the work, nulling
 * every fragment field and then detaching the ten listeners through views this binder kept for
 * itself.
 */
package com.telrovex.app.module.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.youth.banner.Banner;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a later unbind call sees null and throws.
   */
  private NewHomeFragment target;

  /**
   * The ten View fields below hold each clickable view so unbind can still reach it after the
   * fragment's own fields are nulled.
   */
  private View ivDeviceListView;

  private View tvSelectSeriesView;

  private View ivCurrentTemplatePreviewView;

  private View seriesImgView;

  private View tvManagementView;

  private View linearLayoutIndustryTemplatesView;

  private View linearLayoutYyTemplatesView;

  private View linearLayoutYyNewLabelView;

  private View linearLayoutNewLabelView;

  private View linearLayoutScanModeView;

  /**
   * target is final so the anonymous listeners can capture it; the annotation marks view work that
   * belongs on the main thread.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are called separately because the uncast view is needed for
    // the listener; the description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.iv_device_list, "field 'ivDeviceList' and method 'onViewClicked'");
    target.ivDeviceList = Utils.castView(view, R.id.iv_device_list, "field 'ivDeviceList'", ImageView.class);
    ivDeviceListView = view;
    // The debouncing wrapper filters repeated rapid taps before forwarding the tapped view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step; a missing id or wrong class
    // throws midway, leaving the fields assigned so far set.
    target.bBanner = Utils.findRequiredViewAsType(source, R.id.b_banner, "field 'bBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_select_series, "field 'tvSelectSeries' and method 'onViewClicked'");
    target.tvSelectSeries = Utils.castView(view, R.id.tv_select_series, "field 'tvSelectSeries'", TextView.class);
    tvSelectSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    target.recentlyPrinted = Utils.findRequiredViewAsType(source, R.id.recently_printed, "field 'recentlyPrinted'", LinearLayout.class);
    target.tvRecentlyPrinted = Utils.findRequiredViewAsType(source, R.id.tv_recently_printed, "field 'tvRecentlyPrinted'", TextView.class);
    target.llNewHome = Utils.findRequiredViewAsType(source, R.id.ll_new_home, "field 'llNewHome'", LinearLayout.class);
    target.llSwitchModels = Utils.findRequiredViewAsType(source, R.id.ll_switch_models, "field 'llSwitchModels'", LinearLayout.class);
    target.tvPaper = Utils.findRequiredViewAsType(source, R.id.tvPaper, "field 'tvPaper'", TextView.class);
    target.tvNoIdentify = Utils.findRequiredViewAsType(source, R.id.tv_no_identify, "field 'tvNoIdentify'", TextView.class);
    target.rlConnect = Utils.findRequiredViewAsType(source, R.id.rl_connect, "field 'rlConnect'", ShapeRelativeLayout.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.viewConsumable = Utils.findRequiredView(source, R.id.view_consumable, "field 'viewConsumable'");
    target.tvCurrentConsumablesTitle = Utils.findRequiredViewAsType(source, R.id.tv_current_consumables_title, "field 'tvCurrentConsumablesTitle'", TextView.class);
    // Apart from the device-list icon, the preview image and the series image below are the only
    // ImageViews here that also get a click listener.
    view = Utils.findRequiredView(source, R.id.iv_current_template_preview, "field 'ivCurrentTemplatePreview' and method 'onViewClicked'");
    target.ivCurrentTemplatePreview = Utils.castView(view, R.id.iv_current_template_preview, "field 'ivCurrentTemplatePreview'", ImageView.class);
    ivCurrentTemplatePreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.series_img, "field 'seriesImg' and method 'onViewClicked'");
    target.seriesImg = Utils.castView(view, R.id.series_img, "field 'seriesImg'", ImageView.class);
    seriesImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvRecentlyPrinted = Utils.findRequiredViewAsType(source, R.id.rv_recently_printed, "field 'rvRecentlyPrinted'", RecyclerView.class);
    // swipeRecentlyPrinted is the androidx SwipeRefreshLayout, a different refresh widget from the
    // one HomeRecommendFragment uses.
    target.swipeRecentlyPrinted = Utils.findRequiredViewAsType(source, R.id.swipeRecentlyPrinted, "field 'swipeRecentlyPrinted'", SwipeRefreshLayout.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    // The id in R.id, not the field name, decides which view is found.
    view = Utils.findRequiredView(source, R.id.tvManagement, "field 'tvManagement' and method 'onViewClicked'");
    target.tvManagement = Utils.castView(view, R.id.tvManagement, "field 'tvManagement'", TextView.class);
    tvManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three images get no listener of their own; the click bindings that follow are on the
    // linearLayout_ views.
    target.ivIndustryTemplates = Utils.findRequiredViewAsType(source, R.id.iv_industry_templates, "field 'ivIndustryTemplates'", ImageView.class);
    target.ivNewLabel = Utils.findRequiredViewAsType(source, R.id.iv_new_label, "field 'ivNewLabel'", ImageView.class);
    target.ivScanMode = Utils.findRequiredViewAsType(source, R.id.iv_scan_mode, "field 'ivScanMode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linearLayout_industry_templates, "field 'linearLayoutIndustryTemplates' and method 'onViewClicked'");
    target.linearLayoutIndustryTemplates = Utils.castView(view, R.id.linearLayout_industry_templates, "field 'linearLayoutIndustryTemplates'", LinearLayout.class);
    linearLayoutIndustryTemplatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name and the resource id differ here; the id decides which view is bound, and the
    // quoted name only appears in error messages.
    view = Utils.findRequiredView(source, R.id.linearLayout_210E_templates, "field 'linearLayoutYyTemplates' and method 'onViewClicked'");
    target.linearLayoutYyTemplates = Utils.castView(view, R.id.linearLayout_210E_templates, "field 'linearLayoutYyTemplates'", LinearLayout.class);
    linearLayoutYyTemplatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as above: the Yy field receives the view with the 210E id.
    view = Utils.findRequiredView(source, R.id.linearLayout_210E_new_label, "field 'linearLayoutYyNewLabel' and method 'onViewClicked'");
    target.linearLayoutYyNewLabel = Utils.castView(view, R.id.linearLayout_210E_new_label, "field 'linearLayoutYyNewLabel'", LinearLayout.class);
    linearLayoutYyNewLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_new_label, "field 'linearLayoutNewLabel' and method 'onViewClicked'");
    target.linearLayoutNewLabel = Utils.castView(view, R.id.linearLayout_new_label, "field 'linearLayoutNewLabel'", LinearLayout.class);
    linearLayoutNewLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last of the ten click bindings; each stores its view in a binder field before attaching the
    // listener.
    view = Utils.findRequiredView(source, R.id.linearLayout_scan_mode, "field 'linearLayoutScanMode' and method 'onViewClicked'");
    target.linearLayoutScanMode = Utils.castView(view, R.id.linearLayout_scan_mode, "field 'linearLayoutScanMode'", LinearLayout.class);
    linearLayoutScanModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The class argument, not the rl prefix, must match the layout: rlIndustryTemplates is
    // expected to be a LinearLayout, rl210ETemplates a RelativeLayout.
    target.rlIndustryTemplates = Utils.findRequiredViewAsType(source, R.id.rl_industry_templates, "field 'rlIndustryTemplates'", LinearLayout.class);
    target.rl210ETemplates = Utils.findRequiredViewAsType(source, R.id.rl_210E_templates, "field 'rl210ETemplates'", RelativeLayout.class);
    target.ll_new_home_scan_mode = Utils.findRequiredViewAsType(source, R.id.ll_new_home_scan_mode, "field 'll_new_home_scan_mode'", LinearLayout.class);
    // appBar is bound from the id appbar, whose spelling differs from the field's.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.tvNewLabel = Utils.findRequiredViewAsType(source, R.id.tv_new_label, "field 'tvNewLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below still has a
    // fragment to work on.
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to views that may outlive it; fields are
    // cleared in the order they were bound.
    target.ivDeviceList = null;
    target.bBanner = null;
    target.tvSelectSeries = null;
    target.tvBreakTitle = null;
    target.recentlyPrinted = null;
    target.tvRecentlyPrinted = null;
    target.llNewHome = null;
    target.llSwitchModels = null;
    target.tvPaper = null;
    target.tvNoIdentify = null;
    target.rlConnect = null;
    target.viewConsumable = null;
    target.tvCurrentConsumablesTitle = null;
    target.ivCurrentTemplatePreview = null;
    target.seriesImg = null;
    target.rvRecentlyPrinted = null;
    target.swipeRecentlyPrinted = null;
    target.tvConnect = null;
    target.tvManagement = null;
    target.ivIndustryTemplates = null;
    target.ivNewLabel = null;
    target.ivScanMode = null;
    target.linearLayoutIndustryTemplates = null;
    target.linearLayoutYyTemplates = null;
    target.linearLayoutYyNewLabel = null;
    target.linearLayoutNewLabel = null;
    target.linearLayoutScanMode = null;
    target.rlIndustryTemplates = null;
    target.rl210ETemplates = null;
    target.ll_new_home_scan_mode = null;
    target.appBar = null;
    target.tvNewLabel = null;

    // Detaching matters because each listener captured target; a click after unbind would
    // otherwise call onViewClicked on a fragment whose view fields are now null.
    ivDeviceListView.setOnClickListener(null);
    ivDeviceListView = null;
    tvSelectSeriesView.setOnClickListener(null);
    tvSelectSeriesView = null;
    ivCurrentTemplatePreviewView.setOnClickListener(null);
    ivCurrentTemplatePreviewView = null;
    seriesImgView.setOnClickListener(null);
    seriesImgView = null;
    tvManagementView.setOnClickListener(null);
    tvManagementView = null;
    linearLayoutIndustryTemplatesView.setOnClickListener(null);
    linearLayoutIndustryTemplatesView = null;
    linearLayoutYyTemplatesView.setOnClickListener(null);
    linearLayoutYyTemplatesView = null;
    linearLayoutYyNewLabelView.setOnClickListener(null);
    linearLayoutYyNewLabelView = null;
    linearLayoutNewLabelView.setOnClickListener(null);
    linearLayoutNewLabelView = null;
    linearLayoutScanModeView.setOnClickListener(null);
    linearLayoutScanModeView = null;
  }
}
