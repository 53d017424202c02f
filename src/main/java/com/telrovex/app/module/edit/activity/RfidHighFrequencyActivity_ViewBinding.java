/*
 * Connects RfidHighFrequencyActivity to its layout. The constructor assigns each @BindView field
 * from the found view and gives the six clickable ids debounced listeners that call the activity's
 * onViewClicked. tv_storage_area is both a field and a click target, while the other clickable
 * views are tracked only here. unbind reverses both steps once and throws on a repeat call.
 */
package com.telrovex.app.module.edit.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class RfidHighFrequencyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check there relies on it.
   */
  private RfidHighFrequencyActivity target;

  /**
   * References kept solely so unbind can remove the listeners set on them.
   */
  private View tvStorageAreaView;

  private View ivBackView;

  private View btnUidDataView;

  private View btnDataView;

  private View jianVariableView;

  private View jiaVariableView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set.
   */
  public RfidHighFrequencyActivity_ViewBinding(RfidHighFrequencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field when the id is missing or
   * the view has a different type, so a layout mismatch fails here.
   */
  public RfidHighFrequencyActivity_ViewBinding(final RfidHighFrequencyActivity target, View source) {
    this.target = target;

    View view;
    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    target.rgHex = Utils.findRequiredViewAsType(source, R.id.rg_hex, "field 'rgHex'", RadioGroup.class);
    target.rgInputMethod = Utils.findRequiredViewAsType(source, R.id.rg_input_method, "field 'rgInputMethod'", RadioGroup.class);
    target.llPageSelection = Utils.findRequiredViewAsType(source, R.id.ll_page_selection, "field 'llPageSelection'", LinearLayout.class);
    target.tvPageSelection = Utils.findRequiredViewAsType(source, R.id.tv_page_selection, "field 'tvPageSelection'", TextView.class);
    // The storage-area view is both a field and a click target. It is found once untyped, cast
    // separately to TextView for the field, and kept untyped for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_storage_area, "field 'tvStorageArea' and method 'onViewClicked'");
    target.tvStorageArea = Utils.castView(view, R.id.tv_storage_area, "field 'tvStorageArea'", TextView.class);
    tvStorageAreaView = view;
    // A second click arriving before the main thread re-enables clicks is dropped, so one tap
    // opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUidData = Utils.findRequiredViewAsType(source, R.id.tv_uid_data, "field 'tvUidData'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvVariable = Utils.findRequiredViewAsType(source, R.id.tv_variable, "field 'tvVariable'", TextView.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.llVariable = Utils.findRequiredViewAsType(source, R.id.ll_variable, "field 'llVariable'", LinearLayout.class);
    target.llFileName = Utils.findRequiredViewAsType(source, R.id.ll_file_name, "field 'llFileName'", LinearLayout.class);
    target.llDataListing = Utils.findRequiredViewAsType(source, R.id.ll_data_listing, "field 'llDataListing'", LinearLayout.class);
    target.llJumpPage = Utils.findRequiredViewAsType(source, R.id.ll_jump_page, "field 'llJumpPage'", LinearLayout.class);

    // The remaining click-only views all route to the same handler, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_uid_data, "method 'onViewClicked'");
    btnUidDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_data, "method 'onViewClicked'");
    btnDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jian_variable, "method 'onViewClicked'");
    jianVariableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jia_variable, "method 'onViewClicked'");
    jiaVariableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulls target before clearing fields, so a repeat call fails fast at the check instead of on
    // references that are already null.
    RfidHighFrequencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBreakTitle = null;
    target.rgHex = null;
    target.rgInputMethod = null;
    target.llPageSelection = null;
    target.tvPageSelection = null;
    target.tvStorageArea = null;
    target.tvUidData = null;
    target.tvData = null;
    target.tvVariable = null;
    target.llInput = null;
    target.llVariable = null;
    target.llFileName = null;
    target.llDataListing = null;
    target.llJumpPage = null;

    // Clearing listeners drops the anonymous handlers that capture target, so the views stop
    // holding the activity.
    tvStorageAreaView.setOnClickListener(null);
    tvStorageAreaView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnUidDataView.setOnClickListener(null);
    btnUidDataView = null;
    btnDataView.setOnClickListener(null);
    btnDataView = null;
    jianVariableView.setOnClickListener(null);
    jianVariableView = null;
    jiaVariableView.setOnClickListener(null);
    jiaVariableView = null;
  }
}
