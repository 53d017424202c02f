/*
 * Connects the views of the NewActivityYY editor layout to that activity's fields and click
 * handling, in the form ButterKnife bindings take. The two-argument constructor looks up each id
 * under a source view, casts it to the declared widget type and stores it in a field on the
 * target. For clickable ids it also installs a DebouncingOnClickListener that forwards to
 * target.onViewClicked. Views that have a click handler but no target field are kept in this
 * class's own fields so unbind can reach them later. unbind reverses the constructor: it nulls
 * each target field that was set, removes each listener and drops its own references, and it may
 * run only once per binding.
 */
package com.telrovex.app.module.edit2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.view.stv2.HVScrollView;

/**
 * Implements ButterKnife's Unbinder so the owner can keep the returned object and call unbind when
 * the activity's views are torn down. The only state held is the target and the clickable views.
 */
public class NewActivityYY_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is non-null from construction until unbind sets it back to null, and
     * that null is how a second unbind call is detected.
     */
    private NewActivityYY target;
    /**
     * Each view field below holds a view that received a click listener, whether or not the target
     * also keeps it in a field, so unbind can detach the listener without looking the id up again.
     */
    private View viewHomeNewYy;
    private View viewIvPreviousPage;
    private View viewIvNextPage;
    private View viewIvDeleteElement;
    private View viewIvRotateElement;
    private View viewIvCopyElement;
    private View viewIvDeviceList;
    private View viewTvHeight;
    private View viewTvWidth;
    private View viewHvScrollView;
    private View viewIvSwitchDirection;
    private View viewTopivRevoke;
    private View viewTopivRedo;
    private View viewImgMoveTop;
    private View viewImgMoveBottom;
    private View viewImgMoveLeft;
    private View viewImgMoveRight;
    private View viewLayoutLayerBgColor;
    private View viewTvMenuResetZoom;
    /**
     * This field and the ones after it belong to ids bound only for clicks; the target has no
     * field for them, so these references are the only handle unbind has on those views.
     */
    private View viewIvBack;
    private View viewIvZoomOut;
    private View viewIvAmplification;
    private View viewTvPrint;
    private View viewTvPrintSet;
    private View viewTvSave;
    private View viewIvMyTemplate;
    private View viewPageFram;
    private View viewPageFramParent;
    private View viewIvAlignLeft;
    private View viewIvAlignCenter;
    private View viewIvAlignRight;
    private View viewIvAlignTop;
    private View viewIvAlignMiddle;
    private View viewIvAlignBottom;
    private View viewImgAlignRight;
    private View viewImgAlignHorizontalCenter;
    private View viewImgAlignLeft;
    private View viewImgAlignTop;
    private View viewImgAlignVerticalCenter;
    private View viewImgAlignBottom;
    private View viewClearAll;

    /**
     * Convenience form for an activity that searches from the window's decor view, so it must run
     * after the content view is set; otherwise the first required lookup throws.
     */
    public NewActivityYY_ViewBinding(NewActivityYY target) {
        // Searching from the decor view covers the activity's whole view tree; if an id occurs
        // more than once, the lookup returns one match and only that view is bound.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds in source order. Each required lookup throws IllegalStateException when the id is
     * missing under source or the view is not of the requested type, and anything bound before the
     * failing line stays assigned on target.
     */
    public NewActivityYY_ViewBinding(final NewActivityYY target, View source) {
        // Kept for unbind. The listeners use the captured final parameter rather than this field,
        // so clearing the field in unbind does not by itself stop them, which is why unbind also
        // removes each listener.
        this.target = target;

        // Reused scratch reference: for each clickable id it carries the found view from the
        // lookup to the cast, to the holding field and to setOnClickListener.
        View view;
        // The description string is used only in the exception message when the lookup or cast
        // fails; for example, a missing home_new_yy reports field 'rootView' and method
        // 'onViewClicked'.
        view = Utils.findRequiredView(source, R.id.home_new_yy, "field 'rootView' and method 'onViewClicked'");
        // castView checks that the found view is a LinearLayout, so a different widget type under
        // this id fails here with IllegalStateException rather than later with a
        // ClassCastException.
        target.rootView = Utils.castView(view, R.id.home_new_yy, "field 'rootView'", LinearLayout.class);
        viewHomeNewYy = view;
        // A DebouncingOnClickListener drops a click that arrives before the main thread runs the
        // re-enable posted by the previous one. The flag is shared by all such listeners, so two
        // quick taps on different controls of this screen can yield a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same method with the clicked view, so
                // onViewClicked has only that view to tell which control fired.
                target.onViewClicked(v);
            }
        });
        // Views bound with findRequiredViewAsType get no listener and no holding field; unbind
        // only nulls the target field for them.
        target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
        // Both page arrows are stored and clickable, so each needs a target field, a holding field
        // and a listener, and unbind clears all three.
        view = Utils.findRequiredView(source, R.id.iv_previous_page, "field 'ivPreviousPage' and method 'onViewClicked'");
        target.ivPreviousPage = Utils.castView(view, R.id.iv_previous_page, "field 'ivPreviousPage'", ImageView.class);
        viewIvPreviousPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next_page, "field 'ivNextPage' and method 'onViewClicked'");
        target.ivNextPage = Utils.castView(view, R.id.iv_next_page, "field 'ivNextPage'", ImageView.class);
        viewIvNextPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The tab and template-size containers are bound for the activity's own use only; this
        // class routes no clicks from them to onViewClicked.
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        target.llSelectTemplate = Utils.findRequiredViewAsType(source, R.id.ll_select_template, "field 'llSelectTemplate'", LinearLayout.class);
        target.llSetTemplateWidth = Utils.findRequiredViewAsType(source, R.id.ll_set_template_width, "field 'llSetTemplateWidth'", LinearLayout.class);
        target.llSetTemplateHeight = Utils.findRequiredViewAsType(source, R.id.ll_set_template_height, "field 'llSetTemplateHeight'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_element, "field 'ivDeleteElement' and method 'onViewClicked'");
        target.ivDeleteElement = Utils.castView(view, R.id.iv_delete_element, "field 'ivDeleteElement'", ImageView.class);
        viewIvDeleteElement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rotate_element, "field 'ivRotateElement' and method 'onViewClicked'");
        target.ivRotateElement = Utils.castView(view, R.id.iv_rotate_element, "field 'ivRotateElement'", ImageView.class);
        viewIvRotateElement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_copy_element, "field 'ivCopyElement' and method 'onViewClicked'");
        target.ivCopyElement = Utils.castView(view, R.id.iv_copy_element, "field 'ivCopyElement'", ImageView.class);
        viewIvCopyElement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field name and layout id differ here (llBtnAlign from btn_align). The description
        // string carries the field name, so error messages name the field, not the id.
        target.llBtnAlign = Utils.findRequiredViewAsType(source, R.id.btn_align, "field 'llBtnAlign'", LinearLayout.class);
        target.ivAlignButton = Utils.findRequiredViewAsType(source, R.id.iv_align_button, "field 'ivAlignButton'", ImageView.class);
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", LinearLayout.class);
        target.llTextLayoutYY = Utils.findRequiredViewAsType(source, R.id.ll_text_layout_yy, "field 'llTextLayoutYY'", LinearLayout.class);
        target.llLogoLayoutYY = Utils.findRequiredViewAsType(source, R.id.ll_logo_layout_yy, "field 'llLogoLayoutYY'", LinearLayout.class);
        target.llBackgroundLayoutYY = Utils.findRequiredViewAsType(source, R.id.ll_background_layout_yy, "field 'llBackgroundLayoutYY'", LinearLayout.class);
        target.llTimeLayoutYY = Utils.findRequiredViewAsType(source, R.id.ll_time_layout_yy, "field 'llTimeLayoutYY'", LinearLayout.class);
        target.lineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'lineLayout'", LinearLayout.class);
        target.formLayout = Utils.findRequiredViewAsType(source, R.id.form_layout, "field 'formLayout'", LinearLayout.class);
        // The only RelativeLayout binding; the generic cast returns RelativeLayout, so the target
        // field must be declared as that type or a supertype for this assignment to compile.
        target.buttonToHide = Utils.findRequiredViewAsType(source, R.id.button_to_hide, "field 'buttonToHide'", RelativeLayout.class);
        target.restLayout = Utils.findRequiredViewAsType(source, R.id.rectanger_layout_yy, "field 'restLayout'", LinearLayout.class);
        target.imageLayoutYY = Utils.findRequiredViewAsType(source, R.id.image_layout_yy, "field 'imageLayoutYY'", LinearLayout.class);
        target.yiLayoutYY1 = Utils.findRequiredViewAsType(source, R.id.yi_layout_yy1, "field 'yiLayoutYY1'", LinearLayout.class);
        // Again the id and field name differ. Renaming either side means updating this line, since
        // the id comes from the generated R class and the field is assigned directly.
        target.llQrCodeLayoutYY = Utils.findRequiredViewAsType(source, R.id.er_layout_yy1, "field 'llQrCodeLayoutYY'", LinearLayout.class);
        // The device list icon is both stored and clickable. Its lookup comes after the plain
        // container bindings, so a missing container id stops binding before this listener is set.
        view = Utils.findRequiredView(source, R.id.iv_device_list, "field 'ivDeviceList' and method 'onViewClicked'");
        target.ivDeviceList = Utils.castView(view, R.id.iv_device_list, "field 'ivDeviceList'", ImageView.class);
        viewIvDeviceList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvHeight and tvWidth are stored and clickable; the cast requires a TextView or a
        // subclass under these ids.
        view = Utils.findRequiredView(source, R.id.tv_height, "field 'tvHeight' and method 'onViewClicked'");
        target.tvHeight = Utils.castView(view, R.id.tv_height, "field 'tvHeight'", TextView.class);
        viewTvHeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_width, "field 'tvWidth' and method 'onViewClicked'");
        target.tvWidth = Utils.castView(view, R.id.tv_width, "field 'tvWidth'", TextView.class);
        viewTvWidth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The HVScrollView is stored on the target and also given a click listener, so taps
        // delivered to the scroll container itself reach onViewClicked too.
        view = Utils.findRequiredView(source, R.id.hv_scroll_view, "field 'hvScrollView' and method 'onViewClicked'");
        target.hvScrollView = Utils.castView(view, R.id.hv_scroll_view, "field 'hvScrollView'", HVScrollView.class);
        viewHvScrollView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_switch_direction, "field 'ivSwitchDirection' and method 'onViewClicked'");
        target.ivSwitchDirection = Utils.castView(view, R.id.iv_switch_direction, "field 'ivSwitchDirection'", ImageView.class);
        viewIvSwitchDirection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The holding field is named after the id (viewTopivRevoke) while the target field is
        // ivRevoke; unbind clears both, each under its own name.
        view = Utils.findRequiredView(source, R.id.topiv_revoke, "field 'ivRevoke' and method 'onViewClicked'");
        target.ivRevoke = Utils.castView(view, R.id.topiv_revoke, "field 'ivRevoke'", ImageView.class);
        viewTopivRevoke = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.topiv_redo, "field 'ivRedo' and method 'onViewClicked'");
        target.ivRedo = Utils.castView(view, R.id.topiv_redo, "field 'ivRedo'", ImageView.class);
        viewTopivRedo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgMoveTop, "field 'imgMoveTop' and method 'onViewClicked'");
        target.imgMoveTop = Utils.castView(view, R.id.imgMoveTop, "field 'imgMoveTop'", ImageView.class);
        viewImgMoveTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgMoveBottom, "field 'imgMoveBottom' and method 'onViewClicked'");
        target.imgMoveBottom = Utils.castView(view, R.id.imgMoveBottom, "field 'imgMoveBottom'", ImageView.class);
        viewImgMoveBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgMoveLeft, "field 'imgMoveLeft' and method 'onViewClicked'");
        target.imgMoveLeft = Utils.castView(view, R.id.imgMoveLeft, "field 'imgMoveLeft'", ImageView.class);
        viewImgMoveLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgMoveRight, "field 'imgMoveRight' and method 'onViewClicked'");
        target.imgMoveRight = Utils.castView(view, R.id.imgMoveRight, "field 'imgMoveRight'", ImageView.class);
        viewImgMoveRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This class attaches no click handling to the attribute panel or to ivAlignClose,
        // although the latter is an ImageView; they are only stored on the target.
        target.llAttributes = Utils.findRequiredViewAsType(source, R.id.ll_attributes, "field 'llAttributes'", LinearLayout.class);
        target.ivAlignClose = Utils.findRequiredViewAsType(source, R.id.align_close, "field 'ivAlignClose'", ImageView.class);
        // The layer background colour container is a LinearLayout made clickable by this listener;
        // the target field is layoutBgColor while the id is layoutLayerBgColor.
        view = Utils.findRequiredView(source, R.id.layoutLayerBgColor, "field 'layoutBgColor' and method 'onViewClicked'");
        target.layoutBgColor = Utils.castView(view, R.id.layoutLayerBgColor, "field 'layoutBgColor'", LinearLayout.class);
        viewLayoutLayerBgColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The consumable info views are display-only bindings here: no listener, no holding field.
        target.tvConsumableInfo = Utils.findRequiredViewAsType(source, R.id.tvConsumableInfo, "field 'tvConsumableInfo'", TextView.class);
        target.tvConsumableId = Utils.findRequiredViewAsType(source, R.id.tvConsumableId, "field 'tvConsumableId'", TextView.class);
        target.llConsumableInfo = Utils.findRequiredViewAsType(source, R.id.llConsumableInfo, "field 'llConsumableInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvMenuResetZoom, "field 'tvMenuResetZoom' and method 'onViewClicked'");
        target.tvMenuResetZoom = Utils.castView(view, R.id.tvMenuResetZoom, "field 'tvMenuResetZoom'", TextView.class);
        viewTvMenuResetZoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, ids carry only the description "method 'onViewClicked'". findRequiredView
        // checks that the view is present but no cast follows, so any View type under these ids is
        // accepted.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Zoom out and the next control share the handler with the rest; only the view's id
        // separates them inside onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_zoom_out, "method 'onViewClicked'");
        viewIvZoomOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_amplification, "method 'onViewClicked'");
        viewIvAmplification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_print, "method 'onViewClicked'");
        viewTvPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_print_set, "method 'onViewClicked'");
        viewTvPrintSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_my_template, "method 'onViewClicked'");
        viewIvMyTemplate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.page_fram, "method 'onViewClicked'");
        viewPageFram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.page_fram_parent, "method 'onViewClicked'");
        viewPageFramParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Two groups of alignment controls are bound, iv_align_* and imgAlign*, and both route to
        // the same handler, so their distinct ids are all onViewClicked can use to tell them
        // apart.
        view = Utils.findRequiredView(source, R.id.iv_align_left, "method 'onViewClicked'");
        viewIvAlignLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_center, "method 'onViewClicked'");
        viewIvAlignCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_right, "method 'onViewClicked'");
        viewIvAlignRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_top, "method 'onViewClicked'");
        viewIvAlignTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_middle, "method 'onViewClicked'");
        viewIvAlignMiddle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_bottom, "method 'onViewClicked'");
        viewIvAlignBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The imgAlign* ids form a second set next to iv_align_*. A layout missing any of them
        // fails binding, because every lookup in this constructor is required.
        view = Utils.findRequiredView(source, R.id.imgAlignRight, "method 'onViewClicked'");
        viewImgAlignRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgAlignHorizontalCenter, "method 'onViewClicked'");
        viewImgAlignHorizontalCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgAlignLeft, "method 'onViewClicked'");
        viewImgAlignLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgAlignTop, "method 'onViewClicked'");
        viewImgAlignTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgAlignVerticalCenter, "method 'onViewClicked'");
        viewImgAlignVerticalCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgAlignBottom, "method 'onViewClicked'");
        viewImgAlignBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last binding. A new clickable control needs a holding field, a listener here, a matching
        // clear-and-null pair in unbind and, if it sets a target field, a null assignment in
        // unbind as well.
        view = Utils.findRequiredView(source, R.id.clear_all, "method 'onViewClicked'");
        viewClearAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Detaches in two phases: first the target's view fields, then the listeners on the held
     * views. A second call throws before touching anything.
     */
    @Override
    public void unbind() {
        // Read into a local so the instance field can be cleared at once while the rest of the
        // method still reaches the activity.
        NewActivityYY target = this.target;
        // Guards against double unbind: calling unbind, then unbind again, finds target null and
        // throws IllegalStateException with this message instead of a NullPointerException on the
        // already-nulled held views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field nulling so that, even if a later step throws, this binding is
        // already marked as unbound.
        this.target = null;

        // Each target field the constructor assigned is set to null, so the activity stops
        // referencing its views after unbind. Ids bound only as click targets have no target field
        // to clear here.
        target.rootView = null;
        target.rvRecyclerView = null;
        target.ivPreviousPage = null;
        target.ivNextPage = null;
        target.llTab = null;
        target.llSelectTemplate = null;
        target.llSetTemplateWidth = null;
        target.llSetTemplateHeight = null;
        target.ivDeleteElement = null;
        target.ivRotateElement = null;
        target.ivCopyElement = null;
        target.llBtnAlign = null;
        target.ivAlignButton = null;
        target.layoutRoot = null;
        target.llTextLayoutYY = null;
        target.llLogoLayoutYY = null;
        target.llBackgroundLayoutYY = null;
        target.llTimeLayoutYY = null;
        target.lineLayout = null;
        target.formLayout = null;
        target.buttonToHide = null;
        target.restLayout = null;
        target.imageLayoutYY = null;
        target.yiLayoutYY1 = null;
        target.llQrCodeLayoutYY = null;
        target.ivDeviceList = null;
        target.tvHeight = null;
        target.tvWidth = null;
        target.hvScrollView = null;
        target.ivSwitchDirection = null;
        target.ivRevoke = null;
        target.ivRedo = null;
        target.imgMoveTop = null;
        target.imgMoveBottom = null;
        target.imgMoveLeft = null;
        target.imgMoveRight = null;
        target.llAttributes = null;
        target.ivAlignClose = null;
        target.layoutBgColor = null;
        target.tvConsumableInfo = null;
        target.tvConsumableId = null;
        target.llConsumableInfo = null;
        target.tvMenuResetZoom = null;

        // Each held view gets a null listener, which drops the anonymous listener and the activity
        // reference it captured; then the holding field itself is cleared.
        viewHomeNewYy.setOnClickListener(null);
        viewHomeNewYy = null;
        viewIvPreviousPage.setOnClickListener(null);
        viewIvPreviousPage = null;
        viewIvNextPage.setOnClickListener(null);
        viewIvNextPage = null;
        viewIvDeleteElement.setOnClickListener(null);
        viewIvDeleteElement = null;
        viewIvRotateElement.setOnClickListener(null);
        viewIvRotateElement = null;
        viewIvCopyElement.setOnClickListener(null);
        viewIvCopyElement = null;
        viewIvDeviceList.setOnClickListener(null);
        viewIvDeviceList = null;
        viewTvHeight.setOnClickListener(null);
        viewTvHeight = null;
        viewTvWidth.setOnClickListener(null);
        viewTvWidth = null;
        viewHvScrollView.setOnClickListener(null);
        viewHvScrollView = null;
        viewIvSwitchDirection.setOnClickListener(null);
        viewIvSwitchDirection = null;
        viewTopivRevoke.setOnClickListener(null);
        viewTopivRevoke = null;
        viewTopivRedo.setOnClickListener(null);
        viewTopivRedo = null;
        viewImgMoveTop.setOnClickListener(null);
        viewImgMoveTop = null;
        viewImgMoveBottom.setOnClickListener(null);
        viewImgMoveBottom = null;
        viewImgMoveLeft.setOnClickListener(null);
        viewImgMoveLeft = null;
        viewImgMoveRight.setOnClickListener(null);
        viewImgMoveRight = null;
        viewLayoutLayerBgColor.setOnClickListener(null);
        viewLayoutLayerBgColor = null;
        viewTvMenuResetZoom.setOnClickListener(null);
        viewTvMenuResetZoom = null;
        // Click-only views are cleared the same way as the others; without this they would keep
        // calling onViewClicked on the activity after unbind.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvZoomOut.setOnClickListener(null);
        viewIvZoomOut = null;
        viewIvAmplification.setOnClickListener(null);
        viewIvAmplification = null;
        viewTvPrint.setOnClickListener(null);
        viewTvPrint = null;
        viewTvPrintSet.setOnClickListener(null);
        viewTvPrintSet = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewIvMyTemplate.setOnClickListener(null);
        viewIvMyTemplate = null;
        viewPageFram.setOnClickListener(null);
        viewPageFram = null;
        viewPageFramParent.setOnClickListener(null);
        viewPageFramParent = null;
        viewIvAlignLeft.setOnClickListener(null);
        viewIvAlignLeft = null;
        viewIvAlignCenter.setOnClickListener(null);
        viewIvAlignCenter = null;
        viewIvAlignRight.setOnClickListener(null);
        viewIvAlignRight = null;
        viewIvAlignTop.setOnClickListener(null);
        viewIvAlignTop = null;
        viewIvAlignMiddle.setOnClickListener(null);
        viewIvAlignMiddle = null;
        viewIvAlignBottom.setOnClickListener(null);
        viewIvAlignBottom = null;
        viewImgAlignRight.setOnClickListener(null);
        viewImgAlignRight = null;
        viewImgAlignHorizontalCenter.setOnClickListener(null);
        viewImgAlignHorizontalCenter = null;
        viewImgAlignLeft.setOnClickListener(null);
        viewImgAlignLeft = null;
        viewImgAlignTop.setOnClickListener(null);
        viewImgAlignTop = null;
        viewImgAlignVerticalCenter.setOnClickListener(null);
        viewImgAlignVerticalCenter = null;
        viewImgAlignBottom.setOnClickListener(null);
        viewImgAlignBottom = null;
        // Final pair. A holding field that is assigned in the constructor but has no pair here
        // would leave its listener attached to the view.
        viewClearAll.setOnClickListener(null);
        viewClearAll = null;
    }
}
