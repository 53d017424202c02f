/*
 * Holds typed, final references to the views of the activity_new layout so a screen can reach them
 * without doing its own lookups. Callers start at an inflate overload, which inflates the layout
 * and hands its root to bind, or they call bind directly on a tree they already inflated. bind
 * finds each required view in a fixed order, wraps each included sub-layout in that layout's own
 * binding class, and passes everything by position to the private constructor, which only stores
 * it. A failed lookup throws instead of returning, so no instance exists with a missing view.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.telrovex.app.view.IndustryLabelViewContainer;
import com.telrovex.app.view.ScaleX;
import com.telrovex.app.view.ScaleY;
import com.telrovex.app.view.SlidingViewPager;
import com.telrovex.app.view.stv2.HVScrollView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Implements ViewBinding, whose single method getRoot lets shared code handle this object like any
 * other binding without knowing its fields.
 */
public final class ActivityNewBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot. It is the same object
   * as homeNew, because bind casts the root itself for both.
   */
  private final LinearLayout rootView;

  public final Button btnDelete;

  public final Button btnMirror;

  public final ImageButton ceshi;

  public final ShapeTextView constructionTemplate;

  public final FrameLayout faTab;

  /**
   * Not found by a lookup: bind assigns the root view itself, so homeNew and getRoot() return the
   * same LinearLayout.
   */
  public final LinearLayout homeNew;

  public final HVScrollView hvScrollView;

  public final Button imgLayerDown;

  public final Button imgLayerUp;

  public final CircleIndicator indicator;

  public final ImageView ivBegin;

  public final ImageView ivLabelHorizontalImage;

  public final ImageView ivLabelVerticalImage;

  public final ImageView ivShadowe;

  public final RelativeLayout jiantou;

  /**
   * The fields typed as bindings, from here through layoutTimeAttribute and also titleLayout, wrap
   * included sub-layouts. A view inside one of them is reached through the nested binding's own
   * fields, not through this class.
   */
  public final LayoutAttrAlignBinding layoutAlignAttribute;

  public final YiLayoutBinding layoutBarCodeAttribute;

  public final LinearLayout layoutElementMenu;

  public final ImageLayoutBinding layoutImageAttribute;

  public final IndustryLabelViewContainer layoutLabelViewContainer;

  public final LineLayoutBinding layoutLineAttribute;

  public final LogoLayoutBinding layoutLogoAttribute;

  public final MirrorImageBinding layoutMirrorImageAttribute;

  public final ErLayoutBinding layoutQrCodeAttribute;

  public final SerialNumberLayoutBinding layoutSerialAttribute;

  public final RectangerLayoutBinding layoutShapeAttribute;

  public final FormLayoutBinding layoutTableAttribute;

  public final TextLayoutBinding layoutTextAttribute;

  public final TimeLayoutBinding layoutTimeAttribute;

  public final LinearLayout lin2;

  public final LinearLayout llConsumableInfo;

  /**
   * Typed as plain View in both the field and its lookup, so only View methods are available on it
   * without a cast.
   */
  public final View llLine;

  public final ImageView next;

  public final RelativeLayout pageFram;

  public final RelativeLayout pageFramParent;

  public final ImageView previous;

  public final RelativeLayout rlExcelNavigation;

  public final ScaleX sxScaleX;

  public final ScaleY syScaleY;

  public final Button tab2;

  public final Button tab4;

  public final NewTopControlBinding titleLayout;

  public final Button topivLock;

  public final Button topivMultselect;

  public final ShapeButton topivPrint;

  public final TextView tvConsumableId;

  public final TextView tvConsumableInfo;

  public final Button tvCopy;

  public final TextView tvDatapages;

  public final Button tvRotate;

  public final ShapeButton tvSave;

  public final TextView tvTipContent;

  public final SlidingViewPager vpElement;

  /**
   * Private so that bind is the only way to build an instance, which means every view argument has
   * passed its null check. Arguments are matched by position only, and many neighbours share a
   * type, such as the Buttons or ImageViews. Swapping two of them in bind would still compile and
   * would silently wire one field to the other's view.
   */
  private ActivityNewBinding(LinearLayout rootView, Button btnDelete, Button btnMirror,
      ImageButton ceshi, ShapeTextView constructionTemplate, FrameLayout faTab,
      LinearLayout homeNew, HVScrollView hvScrollView, Button imgLayerDown, Button imgLayerUp,
      CircleIndicator indicator, ImageView ivBegin, ImageView ivLabelHorizontalImage,
      ImageView ivLabelVerticalImage, ImageView ivShadowe, RelativeLayout jiantou,
      LayoutAttrAlignBinding layoutAlignAttribute, YiLayoutBinding layoutBarCodeAttribute,
      LinearLayout layoutElementMenu, ImageLayoutBinding layoutImageAttribute,
      IndustryLabelViewContainer layoutLabelViewContainer, LineLayoutBinding layoutLineAttribute,
      LogoLayoutBinding layoutLogoAttribute, MirrorImageBinding layoutMirrorImageAttribute,
      ErLayoutBinding layoutQrCodeAttribute, SerialNumberLayoutBinding layoutSerialAttribute,
      RectangerLayoutBinding layoutShapeAttribute, FormLayoutBinding layoutTableAttribute,
      TextLayoutBinding layoutTextAttribute, TimeLayoutBinding layoutTimeAttribute,
      LinearLayout lin2, LinearLayout llConsumableInfo, View llLine, ImageView next,
      RelativeLayout pageFram, RelativeLayout pageFramParent, ImageView previous,
      RelativeLayout rlExcelNavigation, ScaleX sxScaleX, ScaleY syScaleY, Button tab2, Button tab4,
      NewTopControlBinding titleLayout, Button topivLock, Button topivMultselect,
      ShapeButton topivPrint, TextView tvConsumableId, TextView tvConsumableInfo, Button tvCopy,
      TextView tvDatapages, Button tvRotate, ShapeButton tvSave, TextView tvTipContent,
      SlidingViewPager vpElement) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnMirror = btnMirror;
    this.ceshi = ceshi;
    this.constructionTemplate = constructionTemplate;
    this.faTab = faTab;
    this.homeNew = homeNew;
    this.hvScrollView = hvScrollView;
    this.imgLayerDown = imgLayerDown;
    this.imgLayerUp = imgLayerUp;
    this.indicator = indicator;
    this.ivBegin = ivBegin;
    this.ivLabelHorizontalImage = ivLabelHorizontalImage;
    this.ivLabelVerticalImage = ivLabelVerticalImage;
    this.ivShadowe = ivShadowe;
    this.jiantou = jiantou;
    this.layoutAlignAttribute = layoutAlignAttribute;
    this.layoutBarCodeAttribute = layoutBarCodeAttribute;
    this.layoutElementMenu = layoutElementMenu;
    this.layoutImageAttribute = layoutImageAttribute;
    this.layoutLabelViewContainer = layoutLabelViewContainer;
    this.layoutLineAttribute = layoutLineAttribute;
    this.layoutLogoAttribute = layoutLogoAttribute;
    this.layoutMirrorImageAttribute = layoutMirrorImageAttribute;
    this.layoutQrCodeAttribute = layoutQrCodeAttribute;
    this.layoutSerialAttribute = layoutSerialAttribute;
    this.layoutShapeAttribute = layoutShapeAttribute;
    this.layoutTableAttribute = layoutTableAttribute;
    this.layoutTextAttribute = layoutTextAttribute;
    this.layoutTimeAttribute = layoutTimeAttribute;
    this.lin2 = lin2;
    this.llConsumableInfo = llConsumableInfo;
    this.llLine = llLine;
    this.next = next;
    this.pageFram = pageFram;
    this.pageFramParent = pageFramParent;
    this.previous = previous;
    this.rlExcelNavigation = rlExcelNavigation;
    this.sxScaleX = sxScaleX;
    this.syScaleY = syScaleY;
    this.tab2 = tab2;
    this.tab4 = tab4;
    this.titleLayout = titleLayout;
    this.topivLock = topivLock;
    this.topivMultselect = topivMultselect;
    this.topivPrint = topivPrint;
    this.tvConsumableId = tvConsumableId;
    this.tvConsumableInfo = tvConsumableInfo;
    this.tvCopy = tvCopy;
    this.tvDatapages = tvDatapages;
    this.tvRotate = tvRotate;
    this.tvSave = tvSave;
    this.tvTipContent = tvTipContent;
    this.vpElement = vpElement;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, so callers get the root's real type
   * without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the root is not attached and, having no parent, gets no layout
   * params from one.
   */
  public static ActivityNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so it can supply layout params for the root. Attaching
   * is done afterwards with addView instead of by the inflater, which on attaching would return
   * the parent; this way bind always receives the layout's own root. When attachToParent is true
   * the parent must be non-null, since addView is called on it.
   */
  public static ActivityNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose root is a LinearLayout and whose subtree holds every required ID.
   * Lookups run in the order below and stop at the first miss, so only that one ID is reported
   * even when several are absent. A root that is not a LinearLayout fails with ClassCastException
   * at the homeNew cast, but only if the five lookups before it succeed; otherwise the missing-ID
   * exception comes first.
   */
  public static ActivityNewBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed and the code after the block can name it.
    int id;
    // Labeled block used as an early exit: every break skips the return at its end and lands on
    // the throw, while passing all checks returns from inside, so the throw runs only after a
    // failed lookup. The label and the later String can both be named missingId because Java keeps
    // labels and variables apart.
    missingId: {
      // Each step sets id before its lookup; setting it afterwards would leave the previous ID in
      // place, and the error would blame a view that was in fact found.
      id = R.id.btnDelete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnMirror;
      Button btnMirror = rootView.findViewById(id);
      if (btnMirror == null) {
        break missingId;
      }

      id = R.id.ceshi;
      ImageButton ceshi = rootView.findViewById(id);
      if (ceshi == null) {
        break missingId;
      }

      id = R.id.construction_template;
      ShapeTextView constructionTemplate = rootView.findViewById(id);
      if (constructionTemplate == null) {
        break missingId;
      }

      id = R.id.fa_tab;
      FrameLayout faTab = rootView.findViewById(id);
      if (faTab == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up, so it needs no null check.
      LinearLayout homeNew = (LinearLayout) rootView;

      id = R.id.hvScrollView;
      HVScrollView hvScrollView = rootView.findViewById(id);
      if (hvScrollView == null) {
        break missingId;
      }

      id = R.id.imgLayerDown;
      Button imgLayerDown = rootView.findViewById(id);
      if (imgLayerDown == null) {
        break missingId;
      }

      id = R.id.imgLayerUp;
      Button imgLayerUp = rootView.findViewById(id);
      if (imgLayerUp == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_begin;
      ImageView ivBegin = rootView.findViewById(id);
      if (ivBegin == null) {
        break missingId;
      }

      id = R.id.iv_label_horizontal_image;
      ImageView ivLabelHorizontalImage = rootView.findViewById(id);
      if (ivLabelHorizontalImage == null) {
        break missingId;
      }

      id = R.id.iv_label_vertical_image;
      ImageView ivLabelVerticalImage = rootView.findViewById(id);
      if (ivLabelVerticalImage == null) {
        break missingId;
      }

      id = R.id.iv_shadowe;
      ImageView ivShadowe = rootView.findViewById(id);
      if (ivShadowe == null) {
        break missingId;
      }

      id = R.id.jiantou;
      RelativeLayout jiantou = rootView.findViewById(id);
      if (jiantou == null) {
        break missingId;
      }

      id = R.id.layoutAlignAttribute;
      // Included layouts are first found as a plain View and only then wrapped by their binding's
      // bind. That call comes after the null check, so it never receives null, and any exception
      // it raises passes straight out of this method.
      View layoutAlignAttribute = rootView.findViewById(id);
      if (layoutAlignAttribute == null) {
        break missingId;
      }
      LayoutAttrAlignBinding binding_layoutAlignAttribute = LayoutAttrAlignBinding.bind(layoutAlignAttribute);

      id = R.id.layoutBarCodeAttribute;
      View layoutBarCodeAttribute = rootView.findViewById(id);
      if (layoutBarCodeAttribute == null) {
        break missingId;
      }
      YiLayoutBinding binding_layoutBarCodeAttribute = YiLayoutBinding.bind(layoutBarCodeAttribute);

      id = R.id.layoutElementMenu;
      LinearLayout layoutElementMenu = rootView.findViewById(id);
      if (layoutElementMenu == null) {
        break missingId;
      }

      id = R.id.layoutImageAttribute;
      View layoutImageAttribute = rootView.findViewById(id);
      if (layoutImageAttribute == null) {
        break missingId;
      }
      ImageLayoutBinding binding_layoutImageAttribute = ImageLayoutBinding.bind(layoutImageAttribute);

      id = R.id.layoutLabelViewContainer;
      IndustryLabelViewContainer layoutLabelViewContainer = rootView.findViewById(id);
      if (layoutLabelViewContainer == null) {
        break missingId;
      }

      id = R.id.layoutLineAttribute;
      View layoutLineAttribute = rootView.findViewById(id);
      if (layoutLineAttribute == null) {
        break missingId;
      }
      LineLayoutBinding binding_layoutLineAttribute = LineLayoutBinding.bind(layoutLineAttribute);

      id = R.id.layoutLogoAttribute;
      View layoutLogoAttribute = rootView.findViewById(id);
      if (layoutLogoAttribute == null) {
        break missingId;
      }
      LogoLayoutBinding binding_layoutLogoAttribute = LogoLayoutBinding.bind(layoutLogoAttribute);

      id = R.id.layoutMirrorImageAttribute;
      View layoutMirrorImageAttribute = rootView.findViewById(id);
      if (layoutMirrorImageAttribute == null) {
        break missingId;
      }
      MirrorImageBinding binding_layoutMirrorImageAttribute = MirrorImageBinding.bind(layoutMirrorImageAttribute);

      id = R.id.layoutQrCodeAttribute;
      View layoutQrCodeAttribute = rootView.findViewById(id);
      if (layoutQrCodeAttribute == null) {
        break missingId;
      }
      ErLayoutBinding binding_layoutQrCodeAttribute = ErLayoutBinding.bind(layoutQrCodeAttribute);

      id = R.id.layoutSerialAttribute;
      View layoutSerialAttribute = rootView.findViewById(id);
      if (layoutSerialAttribute == null) {
        break missingId;
      }
      SerialNumberLayoutBinding binding_layoutSerialAttribute = SerialNumberLayoutBinding.bind(layoutSerialAttribute);

      id = R.id.layoutShapeAttribute;
      View layoutShapeAttribute = rootView.findViewById(id);
      if (layoutShapeAttribute == null) {
        break missingId;
      }
      RectangerLayoutBinding binding_layoutShapeAttribute = RectangerLayoutBinding.bind(layoutShapeAttribute);

      id = R.id.layoutTableAttribute;
      View layoutTableAttribute = rootView.findViewById(id);
      if (layoutTableAttribute == null) {
        break missingId;
      }
      FormLayoutBinding binding_layoutTableAttribute = FormLayoutBinding.bind(layoutTableAttribute);

      id = R.id.layoutTextAttribute;
      View layoutTextAttribute = rootView.findViewById(id);
      if (layoutTextAttribute == null) {
        break missingId;
      }
      TextLayoutBinding binding_layoutTextAttribute = TextLayoutBinding.bind(layoutTextAttribute);

      id = R.id.layoutTimeAttribute;
      View layoutTimeAttribute = rootView.findViewById(id);
      if (layoutTimeAttribute == null) {
        break missingId;
      }
      TimeLayoutBinding binding_layoutTimeAttribute = TimeLayoutBinding.bind(layoutTimeAttribute);

      id = R.id.lin_2;
      LinearLayout lin2 = rootView.findViewById(id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.llConsumableInfo;
      LinearLayout llConsumableInfo = rootView.findViewById(id);
      if (llConsumableInfo == null) {
        break missingId;
      }

      id = R.id.ll_line;
      View llLine = rootView.findViewById(id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.page_fram;
      RelativeLayout pageFram = rootView.findViewById(id);
      if (pageFram == null) {
        break missingId;
      }

      id = R.id.page_fram_parent;
      RelativeLayout pageFramParent = rootView.findViewById(id);
      if (pageFramParent == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = rootView.findViewById(id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.rl_excel_navigation;
      RelativeLayout rlExcelNavigation = rootView.findViewById(id);
      if (rlExcelNavigation == null) {
        break missingId;
      }

      id = R.id.sx_scale_x;
      ScaleX sxScaleX = rootView.findViewById(id);
      if (sxScaleX == null) {
        break missingId;
      }

      id = R.id.sy_scale_y;
      ScaleY syScaleY = rootView.findViewById(id);
      if (syScaleY == null) {
        break missingId;
      }

      id = R.id.tab_2;
      Button tab2 = rootView.findViewById(id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab_4;
      Button tab4 = rootView.findViewById(id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Same wrapping as the attribute includes, here for the include with ID titleLayout; the
      // checks after it are plain typed lookups again.
      NewTopControlBinding binding_titleLayout = NewTopControlBinding.bind(titleLayout);

      id = R.id.topiv_lock;
      Button topivLock = rootView.findViewById(id);
      if (topivLock == null) {
        break missingId;
      }

      id = R.id.topiv_multselect;
      Button topivMultselect = rootView.findViewById(id);
      if (topivMultselect == null) {
        break missingId;
      }

      id = R.id.topiv_print;
      ShapeButton topivPrint = rootView.findViewById(id);
      if (topivPrint == null) {
        break missingId;
      }

      id = R.id.tvConsumableId;
      TextView tvConsumableId = rootView.findViewById(id);
      if (tvConsumableId == null) {
        break missingId;
      }

      id = R.id.tvConsumableInfo;
      TextView tvConsumableInfo = rootView.findViewById(id);
      if (tvConsumableInfo == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      Button tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_datapages;
      TextView tvDatapages = rootView.findViewById(id);
      if (tvDatapages == null) {
        break missingId;
      }

      id = R.id.tv_rotate;
      Button tvRotate = rootView.findViewById(id);
      if (tvRotate == null) {
        break missingId;
      }

      id = R.id.tv_save;
      ShapeButton tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = rootView.findViewById(id);
      if (tvTipContent == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every check above passed.
      id = R.id.vpElement;
      SlidingViewPager vpElement = rootView.findViewById(id);
      if (vpElement == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, and homeNew already holds the same object,
      // so both fields point at the root. The lookups, the constructor's parameters and this
      // argument list all follow one order, so a new view should be added at the same position in
      // the field list, the constructor and this call.
      return new ActivityNewBinding((LinearLayout) rootView, btnDelete, btnMirror, ceshi,
          constructionTemplate, faTab, homeNew, hvScrollView, imgLayerDown, imgLayerUp, indicator,
          ivBegin, ivLabelHorizontalImage, ivLabelVerticalImage, ivShadowe, jiantou,
          binding_layoutAlignAttribute, binding_layoutBarCodeAttribute, layoutElementMenu,
          binding_layoutImageAttribute, layoutLabelViewContainer, binding_layoutLineAttribute,
          binding_layoutLogoAttribute, binding_layoutMirrorImageAttribute,
          binding_layoutQrCodeAttribute, binding_layoutSerialAttribute, binding_layoutShapeAttribute,
          binding_layoutTableAttribute, binding_layoutTextAttribute, binding_layoutTimeAttribute,
          lin2, llConsumableInfo, llLine, next, pageFram, pageFramParent, previous,
          rlExcelNavigation, sxScaleX, syScaleY, tab2, tab4, binding_titleLayout, topivLock,
          topivMultselect, topivPrint, tvConsumableId, tvConsumableInfo, tvCopy, tvDatapages,
          tvRotate, tvSave, tvTipContent, vpElement);
    }
    // Turns the int ID into its resource name in the form package:type/entry. For example, if the
    // layout lacked tab_4, every lookup up to tab_2 would succeed, id would then be R.id.tab_4,
    // and the message would end in :id/tab_4.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time instead of returning null, so a layout that no longer matches this class
    // fails where the binding is made, not at some later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
