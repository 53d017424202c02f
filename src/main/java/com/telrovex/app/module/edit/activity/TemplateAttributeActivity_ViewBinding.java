/*
 * Binds TemplateAttributeActivity's fields to views in its layout and sends clicks on fifteen
 * views to the activity's single onViewClicked(View) handler, following ButterKnife's Unbinder
 * contract. The constructor looks up each id under a root view, casts it to the field's declared
 * widget type and stores it on the activity. Clickable views are also kept in this class's own
 * fields so their listeners can be detached later. unbind() undoes that work once: it nulls every
 * bound activity field, clears each stored listener and drops the activity reference, and a second
 * call fails. The activity's fields hold views from construction until unbind().
 */
package com.telrovex.app.module.edit.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class TemplateAttributeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(); a null here marks the binding as already
   * released, which unbind() checks first.
   */
  private TemplateAttributeActivity target;

  /**
   * Kept so unbind() can remove the click listener attached in the constructor; each of the other
   * View fields in this class does the same for its own id.
   */
  private View tvMachineTypeView;

  private View btnSureView;

  private View tvNowView;

  private View tvDibianView;

  private View tvFileNameView;

  private View paperTypeView;

  private View ivBackView;

  private View ivScanGetContentView;

  private View ivJianDibianView;

  private View ivJiaDibianView;

  private View rlDataListingNameView;

  private View ivBeginView;

  private View previousView;

  private View nextView;

  private View ivShadoweView;

  /**
   * Uses the window's decor view as the search root, so every id looked up must be in the
   * activity's current content hierarchy; calling this before the content view is set makes the
   * required lookups fail.
   */
  public TemplateAttributeActivity_ViewBinding(TemplateAttributeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Each findRequiredView* call throws IllegalStateException
   * quoting the field or method text if the id is absent, and each typed lookup or castView does
   * the same if the view has the wrong class. A layout change that removes or retypes any of these
   * ids therefore breaks binding here rather than later.
   */
  public TemplateAttributeActivity_ViewBinding(final TemplateAttributeActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view so one looked-up instance can be cast, remembered for
    // unbind() and given a listener.
    View view;
    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    // Views that are both fields and click targets are looked up untyped first and then cast, so
    // the same View can be stored here and receive a listener.
    view = Utils.findRequiredView(source, R.id.tv_machine_type, "field 'tvMachineType' and method 'onViewClicked'");
    target.tvMachineType = Utils.castView(view, R.id.tv_machine_type, "field 'tvMachineType'", TextView.class);
    tvMachineTypeView = view;
    // Every listener forwards to target.onViewClicked(v), so that handler must tell the sources
    // apart by v.getId(). DebouncingOnClickListener ignores further clicks on any debouncing
    // listener until a re-enable task it posts to the main thread has run, so a fast double tap on
    // this or another bound view is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etTemplateName = Utils.findRequiredViewAsType(source, R.id.et_template_name, "field 'etTemplateName'", EditText.class);
    target.etTemplateWidth = Utils.findRequiredViewAsType(source, R.id.et_template_width, "field 'etTemplateWidth'", EditText.class);
    target.etTemplateHeight = Utils.findRequiredViewAsType(source, R.id.et_template_height, "field 'etTemplateHeight'", EditText.class);
    target.rgPrintingDirection = Utils.findRequiredViewAsType(source, R.id.rg_printing_direction, "field 'rgPrintingDirection'", RadioGroup.class);
    target.rgTailDirection = Utils.findRequiredViewAsType(source, R.id.rg_tail_direction, "field 'rgTailDirection'", RadioGroup.class);
    target.llTailDirection = Utils.findRequiredViewAsType(source, R.id.ll_tail_direction, "field 'llTailDirection'", LinearLayout.class);
    target.etTailLength = Utils.findRequiredViewAsType(source, R.id.et_tail_length, "field 'etTailLength'", EditText.class);
    target.llTailLength = Utils.findRequiredViewAsType(source, R.id.ll_tail_length, "field 'llTailLength'", LinearLayout.class);
    // Despite the rg prefix, this field and rgRfidLabel60 are bound as Switch widgets, so the
    // layout must declare Switch views for both ids.
    target.rgCableLabel = Utils.findRequiredViewAsType(source, R.id.rg_cable_label, "field 'rgCableLabel'", Switch.class);
    target.rgRfidLabel60 = Utils.findRequiredViewAsType(source, R.id.rg_rfid_label60, "field 'rgRfidLabel60'", Switch.class);
    target.rgImageLabel = Utils.findRequiredViewAsType(source, R.id.rg_image_label, "field 'rgImageLabel'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llIsRfid60 = Utils.findRequiredViewAsType(source, R.id.ll_is_rfid60, "field 'llIsRfid60'", LinearLayout.class);
    target.llDataSourceSelect = Utils.findRequiredViewAsType(source, R.id.ll_data_source_select, "field 'llDataSourceSelect'", LinearLayout.class);
    target.rgDataSourceSelect = Utils.findRequiredViewAsType(source, R.id.rg_data_source_select, "field 'rgDataSourceSelect'", RadioGroup.class);
    target.llInputContent = Utils.findRequiredViewAsType(source, R.id.ll_input_content, "field 'llInputContent'", LinearLayout.class);
    target.llFileName = Utils.findRequiredViewAsType(source, R.id.ll_file_name, "field 'llFileName'", LinearLayout.class);
    target.llDataListing = Utils.findRequiredViewAsType(source, R.id.ll_data_listing, "field 'llDataListing'", LinearLayout.class);
    target.llDataPreview = Utils.findRequiredViewAsType(source, R.id.ll_data_preview, "field 'llDataPreview'", LinearLayout.class);
    target.llJumpPage = Utils.findRequiredViewAsType(source, R.id.ll_jump_page, "field 'llJumpPage'", LinearLayout.class);
    // rlDibian is cast to LinearLayout, so the layout element for this id must be a LinearLayout
    // or a subclass of it, whatever its prefix suggests.
    target.rlDibian = Utils.findRequiredViewAsType(source, R.id.rl_dibian, "field 'rlDibian'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_now, "field 'tvNow' and method 'onViewClicked'");
    target.tvNow = Utils.castView(view, R.id.tv_now, "field 'tvNow'", TextView.class);
    tvNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dibian, "field 'tvDibian' and method 'onViewClicked'");
    target.tvDibian = Utils.castView(view, R.id.tv_dibian, "field 'tvDibian'", TextView.class);
    tvDibianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_file_name, "field 'tvFileName' and method 'onViewClicked'");
    target.tvFileName = Utils.castView(view, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    tvFileNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDataListingName = Utils.findRequiredViewAsType(source, R.id.tv_data_listing_name, "field 'tvDataListingName'", TextView.class);
    target.tvDataPreview = Utils.findRequiredViewAsType(source, R.id.tv_data_preview, "field 'tvDataPreview'", TextView.class);
    target.tvDataPages = Utils.findRequiredViewAsType(source, R.id.tv_data_pages, "field 'tvDataPages'", TextView.class);
    target.rgRfidLabel68 = Utils.findRequiredViewAsType(source, R.id.rg_rfid_label68, "field 'rgRfidLabel68'", RadioGroup.class);
    target.llIsRfid68 = Utils.findRequiredViewAsType(source, R.id.ll_is_rfid68, "field 'llIsRfid68'", LinearLayout.class);
    // height_sp_ll is the only RelativeLayout cast in this binding, so the layout element for
    // template_height_ll_sp must match that type.
    target.height_sp_ll = Utils.findRequiredViewAsType(source, R.id.template_height_ll_sp, "field 'height_sp_ll'", RelativeLayout.class);
    target.height_tv_ll = Utils.findRequiredViewAsType(source, R.id.template_height_ll_tv, "field 'height_tv_ll'", LinearLayout.class);
    target.height_sp = Utils.findRequiredViewAsType(source, R.id.template_height_sp, "field 'height_sp'", Spinner.class);
    // The field name and the id differ here (TXpaperType and paper_type), so renaming the field
    // does not change the id that is looked up.
    view = Utils.findRequiredView(source, R.id.paper_type, "field 'TXpaperType' and method 'onViewClicked'");
    target.TXpaperType = Utils.castView(view, R.id.paper_type, "field 'TXpaperType'", TextView.class);
    paperTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCable = Utils.findRequiredViewAsType(source, R.id.ll_cable, "field 'llCable'", LinearLayout.class);
    target.llTemplateWidth = Utils.findRequiredViewAsType(source, R.id.ll_template_width, "field 'llTemplateWidth'", LinearLayout.class);
    target.llPrintDirection = Utils.findRequiredViewAsType(source, R.id.ll_print_direction, "field 'llPrintDirection'", LinearLayout.class);
    target.llPaperType = Utils.findRequiredViewAsType(source, R.id.ll_paper_type, "field 'llPaperType'", LinearLayout.class);
    target.llTemplateName = Utils.findRequiredViewAsType(source, R.id.ll_template_name, "field 'llTemplateName'", LinearLayout.class);
    // From here on the views are click targets only. No activity field holds them, so this class's
    // fields are the only references unbind() can use to detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_get_content, "method 'onViewClicked'");
    ivScanGetContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jian_dibian, "method 'onViewClicked'");
    ivJianDibianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jia_dibian, "method 'onViewClicked'");
    ivJiaDibianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_data_listing_name, "method 'onViewClicked'");
    rlDataListingNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_begin, "method 'onViewClicked'");
    ivBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.previous, "method 'onViewClicked'");
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shadowe, "method 'onViewClicked'");
    ivShadoweView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the binding exactly once; a second call throws IllegalStateException because target
   * is already null.
   */
  @Override
  public void unbind() {
    TemplateAttributeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call hits the guard above.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view hierarchy. Any later use
    // of these fields then fails with NullPointerException instead of touching stale views.
    target.tvBreakTitle = null;
    target.tvMachineType = null;
    target.etTemplateName = null;
    target.etTemplateWidth = null;
    target.etTemplateHeight = null;
    target.rgPrintingDirection = null;
    target.rgTailDirection = null;
    target.llTailDirection = null;
    target.etTailLength = null;
    target.llTailLength = null;
    target.rgCableLabel = null;
    target.rgRfidLabel60 = null;
    target.rgImageLabel = null;
    target.btnSure = null;
    target.llIsRfid60 = null;
    target.llDataSourceSelect = null;
    target.rgDataSourceSelect = null;
    target.llInputContent = null;
    target.llFileName = null;
    target.llDataListing = null;
    target.llDataPreview = null;
    target.llJumpPage = null;
    target.rlDibian = null;
    target.tvNow = null;
    target.tvDibian = null;
    target.tvFileName = null;
    target.tvDataListingName = null;
    target.tvDataPreview = null;
    target.tvDataPages = null;
    target.rgRfidLabel68 = null;
    target.llIsRfid68 = null;
    target.height_sp_ll = null;
    target.height_tv_ll = null;
    target.height_sp = null;
    target.TXpaperType = null;
    target.llCable = null;
    target.llTemplateWidth = null;
    target.llPrintDirection = null;
    target.llPaperType = null;
    target.llTemplateName = null;

    // Each anonymous listener captures target, so removing it cuts the link from the
    // still-attached views back to the activity; the stored view reference is then nulled as well.
    tvMachineTypeView.setOnClickListener(null);
    tvMachineTypeView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    tvNowView.setOnClickListener(null);
    tvNowView = null;
    tvDibianView.setOnClickListener(null);
    tvDibianView = null;
    tvFileNameView.setOnClickListener(null);
    tvFileNameView = null;
    paperTypeView.setOnClickListener(null);
    paperTypeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivScanGetContentView.setOnClickListener(null);
    ivScanGetContentView = null;
    ivJianDibianView.setOnClickListener(null);
    ivJianDibianView = null;
    ivJiaDibianView.setOnClickListener(null);
    ivJiaDibianView = null;
    rlDataListingNameView.setOnClickListener(null);
    rlDataListingNameView = null;
    ivBeginView.setOnClickListener(null);
    ivBeginView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    ivShadoweView.setOnClickListener(null);
    ivShadoweView = null;
  }
}
