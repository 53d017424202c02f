/*
 * Wires the print screen's layout to PrintActivity. The constructor looks up each required view by
 * id, stores it in the activity's matching field, and attaches click listeners that all route into
 * the activity's onViewClicked handler. Views that only receive clicks are kept in private fields
 * here so that unbind can later detach their listeners. The constructor must run after the
 * activity's content view exists. unbind may run only once; it clears both the activity's view
 * fields and every listener, so the views no longer reference the activity.
 */
package com.telrovex.app.module.edit.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

/**
 * Implements ButterKnife's Unbinder so a caller can undo every binding made in the constructor
 * with a single unbind call.
 */
public class PrintActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null doubles as the already-unbound flag checked there.
   */
  private PrintActivity target;

  /**
   * Click-only views. The activity holds no field for these, so the references kept here are the
   * only way unbind can reach them to remove their listeners.
   */
  private View rlNameView;

  private View jianNView;

  private View jiaNView;

  private View jianSView;

  private View jiaSView;

  private View jianDView;

  private View jiaDView;

  private View jianXView;

  private View jiaXView;

  private View ivBackView;

  private View printLabelView;

  private View llTidFileView;

  /**
   * Offset and gap stepper buttons, kept for the same reason as the fields above.
   */
  private View ivLessOffsetXView;
  private View ivAddOffsetXView;
  private View ivLessOffsetYView;
  private View ivAddOffsetYView;
  private View jiaGapView;
  private View jianGapView;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window content;
   * call this after the layout is set so the ids exist.
   */
  public PrintActivity_ViewBinding(PrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Field lookups come first, then listener wiring. Each find call throws IllegalStateException
   * when an id is absent or the view has another type, and names the field or method in the
   * message, so a layout mismatch fails here instead of as a later NullPointerException.
   */
  public PrintActivity_ViewBinding(final PrintActivity target, View source) {
    this.target = target;

    View view;
    target.tvPrint = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tvPrint'", TextView.class);
    target.textN = Utils.findRequiredViewAsType(source, R.id.text_n, "field 'textN'", TextView.class);
    target.textS = Utils.findRequiredViewAsType(source, R.id.text_s, "field 'textS'", TextView.class);
    // text_d and text_x are bound as EditText, unlike text_n and text_s. Changing either widget's
    // type in the layout makes this type check fail.
    target.textD = Utils.findRequiredViewAsType(source, R.id.text_d, "field 'textD'", EditText.class);
    target.textX = Utils.findRequiredViewAsType(source, R.id.text_x, "field 'textX'", EditText.class);
    target.llNumberOfCopies = Utils.findRequiredViewAsType(source, R.id.ll_number_of_copies, "field 'llNumberOfCopies'", LinearLayout.class);
    target.etSelectPaging = Utils.findRequiredViewAsType(source, R.id.et_select_paging, "field 'etSelectPaging'", EditText.class);
    target.llSelectPaging = Utils.findRequiredViewAsType(source, R.id.ll_select_paging, "field 'llSelectPaging'", LinearLayout.class);
    target.llSaveTid = Utils.findRequiredViewAsType(source, R.id.ll_save_tid, "field 'llSaveTid'", LinearLayout.class);
    target.homePrint = Utils.findRequiredViewAsType(source, R.id.home_print, "field 'homePrint'", LinearLayout.class);
    target.rgPrintingDirection = Utils.findRequiredViewAsType(source, R.id.rg_printing_direction, "field 'rgPrintingDirection'", RadioGroup.class);
    // The id rg_save_tid must resolve to a Switch, not a RadioGroup; the type check fails
    // otherwise.
    target.rgSaveTid = Utils.findRequiredViewAsType(source, R.id.rg_save_tid, "field 'rgSaveTid'", Switch.class);
    target.ivPreviewImage = Utils.findRequiredViewAsType(source, R.id.iv_preview_image, "field 'ivPreviewImage'", ImageView.class);
    target.llFold = Utils.findRequiredViewAsType(source, R.id.ll_fold, "field 'llFold'", LinearLayout.class);
    // The field printSpeed takes the view with id ll_print_speed. Field and id names differ, so
    // search by the id when renaming either.
    target.printSpeed = Utils.findRequiredViewAsType(source, R.id.ll_print_speed, "field 'printSpeed'", LinearLayout.class);
    target.llGapSetting = Utils.findRequiredViewAsType(source, R.id.ll_gap_setting, "field 'llGapSetting'", LinearLayout.class);
    target.redTip = Utils.findRequiredViewAsType(source, R.id.red_tip_content, "field 'redTip'", TextView.class);
    target.tvOffsetX = Utils.findRequiredViewAsType(source, R.id.tv_offset_x, "field 'tvOffsetX'", EditText.class);
    target.tvOffsetY = Utils.findRequiredViewAsType(source, R.id.tv_offset_y, "field 'tvOffsetY'", EditText.class);
    target.tvGapSetting = Utils.findRequiredViewAsType(source, R.id.text_gap, "field 'tvGapSetting'", EditText.class);

    // Each button passes itself as p0, so onViewClicked must branch on the view id to tell the
    // actions apart. Every listener here is a DebouncingOnClickListener, which drops a click from
    // any debounced view that arrives before the main thread re-enables clicks, so a fast double
    // tap runs the handler once.
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jian_n, "method 'onViewClicked'");
    jianNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jia_n, "method 'onViewClicked'");
    jiaNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jian_s, "method 'onViewClicked'");
    jianSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jia_s, "method 'onViewClicked'");
    jiaSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jian_d, "method 'onViewClicked'");
    jianDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jia_d, "method 'onViewClicked'");
    jiaDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jian_x, "method 'onViewClicked'");
    jianXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jia_x, "method 'onViewClicked'");
    jiaXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button runs both handler overloads on every click: first the one taking the view,
    // then the no-argument one. Any work split between them sees the first call's effects.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked' and method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.printLabel, "method 'onViewClicked'");
    printLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_tid_file, "method 'onViewClicked'");
    llTidFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_less_offset_x, "method 'onViewClicked'");
    ivLessOffsetXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_add_offset_x, "method 'onViewClicked'");
    ivAddOffsetXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_less_offset_y, "method 'onViewClicked'");
    ivLessOffsetYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_add_offset_y, "method 'onViewClicked'");
    ivAddOffsetYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.jia_gap, "method 'onViewClicked'");
    jiaGapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.jian_gap, "method 'onViewClicked'");
    jianGapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a second call hits the null
    // check and throws instead of touching views that are already cleared.
    PrintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields gets null.
    target.tvPrint = null;
    target.textN = null;
    target.textS = null;
    target.textD = null;
    target.textX = null;
    target.llNumberOfCopies = null;
    target.etSelectPaging = null;
    target.llSelectPaging = null;
    target.llSaveTid = null;
    target.homePrint = null;
    target.rgPrintingDirection = null;
    target.rgSaveTid = null;
    target.ivPreviewImage = null;
    target.llFold = null;
    target.printSpeed = null;
    target.llGapSetting = null;
    target.redTip = null;
    target.tvOffsetX = null;
    target.tvOffsetY = null;
    target.tvGapSetting = null;

    // Detaches each listener before dropping the reference. The listeners capture target, so
    // leaving them attached would keep the activity reachable from the views.
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    jianNView.setOnClickListener(null);
    jianNView = null;
    jiaNView.setOnClickListener(null);
    jiaNView = null;
    jianSView.setOnClickListener(null);
    jianSView = null;
    jiaSView.setOnClickListener(null);
    jiaSView = null;
    jianDView.setOnClickListener(null);
    jianDView = null;
    jiaDView.setOnClickListener(null);
    jiaDView = null;
    jianXView.setOnClickListener(null);
    jianXView = null;
    jiaXView.setOnClickListener(null);
    jiaXView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    printLabelView.setOnClickListener(null);
    printLabelView = null;
    llTidFileView.setOnClickListener(null);
    llTidFileView = null;
    ivLessOffsetXView.setOnClickListener(null);
    ivLessOffsetXView = null;
    ivAddOffsetXView.setOnClickListener(null);
    ivAddOffsetXView = null;
    ivLessOffsetYView.setOnClickListener(null);
    ivLessOffsetYView = null;
    ivAddOffsetYView.setOnClickListener(null);
    ivAddOffsetYView = null;
    jiaGapView.setOnClickListener(null);
    jiaGapView = null;
    jianGapView.setOnClickListener(null);
    jianGapView = null;
  }
}
