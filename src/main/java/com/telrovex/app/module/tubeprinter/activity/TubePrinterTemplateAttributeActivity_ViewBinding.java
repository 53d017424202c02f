/*
 * Binds the template attribute screen: it assigns 17 views from the layout to the activity's
 * fields and attaches click listeners to 11 views, all forwarding to one onViewClicked. That
 * method therefore has to dispatch on the clicked view's id. Each listened view is also kept in a
 * private field, so unbind can detach exactly those listeners after clearing the activity's
 * fields. The constructor must run before the activity reads the fields, and unbind may run only
 * once.
 */
package com.telrovex.app.module.tubeprinter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class TubePrinterTemplateAttributeActivity_ViewBinding implements Unbinder {
  private TubePrinterTemplateAttributeActivity target;

  /**
   * Each of these 11 fields holds a view that received a click listener in the constructor; unbind
   * detaches it, then nulls the field.
   */
  private View viewTvMachineType;

  private View viewTvConsumableType;

  private View viewTvChooseConsumablesSpec;

  private View viewLayoutParagraphLength;

  private View viewImgBlankAdd;

  private View viewImgParagraphLengthAdd;

  private View viewImgParagraphLengthSub;

  private View viewBtnNewBuilt;

  private View viewIvBack;

  private View viewImgBlankSub;

  private View viewLayoutBlank;

  /**
   * Binds against the window's decor view, so setContentView must already have run.
   */
  public TubePrinterTemplateAttributeActivity_ViewBinding(TubePrinterTemplateAttributeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of the wrong class, throws. Fields assigned
   * before the failing lookup stay set, and no later listener is attached.
   */
  public TubePrinterTemplateAttributeActivity_ViewBinding(final TubePrinterTemplateAttributeActivity target,
      View source) {
    this.target = target;

    View view;
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", LinearLayout.class);
    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    // The view is fetched once, checked and cast to TextView for the field, and then reused as the
    // listener host, so both uses share one instance.
    view = Utils.findRequiredView(source, R.id.tv_machine_type, "field 'tvMachineType' and method 'onViewClicked'");
    target.tvMachineType = Utils.castView(view, R.id.tv_machine_type, "field 'tvMachineType'", TextView.class);
    viewTvMachineType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These fields are read by the activity but get no listener here.
    target.etTemplateName = Utils.findRequiredViewAsType(source, R.id.et_template_name, "field 'etTemplateName'", EditText.class);
    target.rgParagraph = Utils.findRequiredViewAsType(source, R.id.rgParagraph, "field 'rgParagraph'", RadioGroup.class);
    // The radio group and its two buttons are bound as three separate fields; this class does not
    // link or check them.
    target.rdbAuto = Utils.findRequiredViewAsType(source, R.id.rdb_auto, "field 'rdbAuto'", RadioButton.class);
    target.rdbFixed = Utils.findRequiredViewAsType(source, R.id.rdb_fixed, "field 'rdbFixed'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tvConsumableType, "field 'tvConsumableType' and method 'onViewClicked'");
    target.tvConsumableType = Utils.castView(view, R.id.tvConsumableType, "field 'tvConsumableType'", TextView.class);
    viewTvConsumableType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChooseConsumablesSpec, "field 'tvChooseConsumablesSpec' and method 'onViewClicked'");
    target.tvChooseConsumablesSpec = Utils.castView(view, R.id.tvChooseConsumablesSpec, "field 'tvChooseConsumablesSpec'", TextView.class);
    viewTvChooseConsumablesSpec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The whole LinearLayout container is clickable, not only the views inside it.
    view = Utils.findRequiredView(source, R.id.layoutParagraphLength, "field 'layoutParagraphLength' and method 'onViewClicked'");
    target.layoutParagraphLength = Utils.castView(view, R.id.layoutParagraphLength, "field 'layoutParagraphLength'", LinearLayout.class);
    viewLayoutParagraphLength = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The paragraph-length and blank values are display-only fields here and have no click
    // handling.
    target.tvParagraphLength = Utils.findRequiredViewAsType(source, R.id.tvParagraphLength, "field 'tvParagraphLength'", TextView.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tvBlank, "field 'tvBlank'", TextView.class);
    // The add and subtract icons for paragraph length and for blank each get their own listener
    // but the same callback, so id-based dispatch in onViewClicked decides which value changes.
    view = Utils.findRequiredView(source, R.id.imgParagraphLengthAdd, "field 'imgParagraphLengthAdd' and method 'onViewClicked'");
    target.imgParagraphLengthAdd = Utils.castView(view, R.id.imgParagraphLengthAdd, "field 'imgParagraphLengthAdd'", ImageView.class);
    viewImgParagraphLengthAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgParagraphLengthSub, "field 'imgParagraphLengthSub' and method 'onViewClicked'");
    target.imgParagraphLengthSub = Utils.castView(view, R.id.imgParagraphLengthSub, "field 'imgParagraphLengthSub'", ImageView.class);
    viewImgParagraphLengthSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBlankAdd, "field 'imgBlankAdd' and method 'onViewClicked'");
    target.imgBlankAdd = Utils.castView(view, R.id.imgBlankAdd, "field 'imgBlankAdd'", ImageView.class);
    viewImgBlankAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBlankSub, "field 'imgBlankSub' and method 'onViewClicked'");
    target.imgBlankSub = Utils.castView(view, R.id.imgBlankSub, "field 'imgBlankSub'", ImageView.class);
    viewImgBlankSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNewBuilt, "field 'btnNewBuilt' and method 'onViewClicked'");
    target.btnNewBuilt = Utils.castView(view, R.id.btnNewBuilt, "field 'btnNewBuilt'", Button.class);
    viewBtnNewBuilt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view and layoutBlank have listeners but no activity field, which is why the
    // field-clearing block below leaves them out.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBlank, "method 'onViewClicked'");
    viewLayoutBlank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor: it first clears all 17 activity fields, then removes the 11
   * listeners.
   */
  @Override
  public void unbind() {
    TubePrinterTemplateAttributeActivity target = this.target;
    // Guards against a second call; the null written on the next line is what marks the binding as
    // spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.tvBreakTitle = null;
    target.tvMachineType = null;
    target.etTemplateName = null;
    target.rgParagraph = null;
    target.rdbAuto = null;
    target.rdbFixed = null;
    target.tvConsumableType = null;
    target.tvChooseConsumablesSpec = null;
    target.layoutParagraphLength = null;
    target.tvParagraphLength = null;
    target.tvBlank = null;
    target.imgParagraphLengthAdd = null;
    target.imgParagraphLengthSub = null;
    target.imgBlankAdd = null;
    target.imgBlankSub = null;
    target.btnNewBuilt = null;

    // Each listener is detached before its reference is dropped; dropping only the field would
    // leave the view holding the activity through the listener.
    viewTvMachineType.setOnClickListener(null);
    viewTvMachineType = null;
    viewTvConsumableType.setOnClickListener(null);
    viewTvConsumableType = null;
    viewTvChooseConsumablesSpec.setOnClickListener(null);
    viewTvChooseConsumablesSpec = null;
    viewLayoutParagraphLength.setOnClickListener(null);
    viewLayoutParagraphLength = null;
    viewImgParagraphLengthAdd.setOnClickListener(null);
    viewImgParagraphLengthAdd = null;
    viewImgParagraphLengthSub.setOnClickListener(null);
    viewImgParagraphLengthSub = null;
    viewImgBlankAdd.setOnClickListener(null);
    viewImgBlankAdd = null;
    viewImgBlankSub.setOnClickListener(null);
    viewImgBlankSub = null;
    viewBtnNewBuilt.setOnClickListener(null);
    viewBtnNewBuilt = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayoutBlank.setOnClickListener(null);
    viewLayoutBlank = null;
  }
}
