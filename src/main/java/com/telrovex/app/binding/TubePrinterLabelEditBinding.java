/*
 * Binds the activity_tube_printer_label_edit layout, a LinearLayout root holding buttons, image
 * views, menus, scroll containers, a pager and included panels, into one object of final fields.
 * inflate builds the view tree and passes its root to bind, which looks up each child by id in a
 * fixed order. For each included panel, bind also calls that panel's own binding class's bind on
 * the found view and stores the resulting binding rather than the raw view. The constructor runs
 * only after every lookup has found its view, so no looked-up view field is null; a missing id
 * instead ends bind with a NullPointerException naming that id.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.view.SlidingViewPager;
import com.telrovex.app.view.stv2.HVScrollView;

import me.relex.circleindicator.CircleIndicator;

public final class TubePrinterLabelEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAlign;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnChooseMode;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnDeleteParagraph;

  @NonNull
  public final Button btnElement;

  @NonNull
  public final Button btnLock;

  @NonNull
  public final ImageButton btnMenuSwitch;

  @NonNull
  public final Button btnNewIncreaseParagraph;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final ImageView btnResume;

  @NonNull
  public final Button btnRotate;

  /**
   * Some ids are snake case while the fields are camel case, for example clearAll is found by
   * clear_all and pageFram by page_fram; renaming an id in the layout means changing the matching
   * R.id line in bind.
   */
  @NonNull
  public final ImageView clearAll;

  @NonNull
  public final HVScrollView hvScrollView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMenuSetting;

  @NonNull
  public final ImageView imgMenuSwitchDirect;

  @NonNull
  public final ImageView imgParagraphNext;

  @NonNull
  public final ImageView imgParagraphPrevious;

  @NonNull
  public final CircleIndicator indicator;

  /**
   * Holds the binding that LayoutAttrAlignBinding.bind built from the view with id
   * layoutAlignAttribute, so that panel's children are reached through this object rather than by
   * findViewById on the root.
   */
  @NonNull
  public final LayoutAttrAlignBinding layoutAlignAttribute;

  @NonNull
  public final FrameLayout layoutAttributeContainer;

  /**
   * Same binding class as layoutQrCodeAttribute, but a separate instance bound to the view with id
   * layoutBarCodeAttribute.
   */
  @NonNull
  public final QrCodeAttrBinding layoutBarCodeAttribute;

  @NonNull
  public final LayoutAttrBorderBgBinding layoutBorderBgAttribute;

  @NonNull
  public final LinearLayout layoutBottomMenu;

  @NonNull
  public final LinearLayout layoutElementMenu;

  @NonNull
  public final LayoutAttrImageBinding layoutImageAttribute;

  @NonNull
  public final LayoutAttrLineBinding layoutLineAttribute;

  @NonNull
  public final LayoutAttrLogoBinding layoutLogoAttribute;

  /**
   * Bound to the view with id layoutQrCodeAttribute through the same QrCodeAttrBinding class that
   * layoutBarCodeAttribute uses.
   */
  @NonNull
  public final QrCodeAttrBinding layoutQrCodeAttribute;

  /**
   * Not looked up by id: bind stores the root itself here, so layoutRoot, rootView and getRoot()
   * all refer to one view.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutScroll;

  @NonNull
  public final ShapeAttrBinding layoutShapeAttribute;

  @NonNull
  public final AttrSymbolBinding layoutSymbolAttribute;

  @NonNull
  public final LayoutAttrTableBinding layoutTableAttribute;

  @NonNull
  public final LayoutAttrTerminalBinding layoutTerminalAttribute;

  @NonNull
  public final LayoutAttrTextBinding layoutTextAttribute;

  @NonNull
  public final AttrTimeBinding layoutTimeAttribute;

  @NonNull
  public final RelativeLayout pageFram;

  @NonNull
  public final RelativeLayout pageFramParent;

  @NonNull
  public final Button tbnSave;

  @NonNull
  public final TextView tvMenuResetZoom;

  @NonNull
  public final TextView tvParagraphLength;

  @NonNull
  public final TextView tvParagraphPage;

  @NonNull
  public final TextView tvRepeatCount;

  /**
   * Typed as plain View, so whatever class the layout declares for viewPadding passes the lookup
   * without a ClassCastException on assignment.
   */
  @NonNull
  public final View viewPadding;

  @NonNull
  public final SlidingViewPager vpElement;

  /**
   * Takes the root and then one argument per public field, in field order; many neighbours share a
   * type (Button, ImageView, TextView), so swapping two arguments in the call from bind still
   * compiles and silently wires the wrong view.
   */
  private TubePrinterLabelEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnAlign,
      @NonNull ImageView btnCancel, @NonNull Button btnChooseMode, @NonNull Button btnCopy,
      @NonNull Button btnDelete, @NonNull Button btnDeleteParagraph, @NonNull Button btnElement,
      @NonNull Button btnLock, @NonNull ImageButton btnMenuSwitch,
      @NonNull Button btnNewIncreaseParagraph, @NonNull Button btnPreview,
      @NonNull Button btnPrint, @NonNull ImageView btnResume, @NonNull Button btnRotate,
      @NonNull ImageView clearAll, @NonNull HVScrollView hvScrollView, @NonNull ImageView imgBack,
      @NonNull ImageView imgMenuSetting, @NonNull ImageView imgMenuSwitchDirect,
      @NonNull ImageView imgParagraphNext, @NonNull ImageView imgParagraphPrevious,
      @NonNull CircleIndicator indicator, @NonNull LayoutAttrAlignBinding layoutAlignAttribute,
      @NonNull FrameLayout layoutAttributeContainer,
      @NonNull QrCodeAttrBinding layoutBarCodeAttribute,
      @NonNull LayoutAttrBorderBgBinding layoutBorderBgAttribute,
      @NonNull LinearLayout layoutBottomMenu, @NonNull LinearLayout layoutElementMenu,
      @NonNull LayoutAttrImageBinding layoutImageAttribute,
      @NonNull LayoutAttrLineBinding layoutLineAttribute,
      @NonNull LayoutAttrLogoBinding layoutLogoAttribute,
      @NonNull QrCodeAttrBinding layoutQrCodeAttribute, @NonNull LinearLayout layoutRoot,
      @NonNull LinearLayout layoutScroll, @NonNull ShapeAttrBinding layoutShapeAttribute,
      @NonNull AttrSymbolBinding layoutSymbolAttribute,
      @NonNull LayoutAttrTableBinding layoutTableAttribute,
      @NonNull LayoutAttrTerminalBinding layoutTerminalAttribute,
      @NonNull LayoutAttrTextBinding layoutTextAttribute,
      @NonNull AttrTimeBinding layoutTimeAttribute, @NonNull RelativeLayout pageFram,
      @NonNull RelativeLayout pageFramParent, @NonNull Button tbnSave,
      @NonNull TextView tvMenuResetZoom, @NonNull TextView tvParagraphLength,
      @NonNull TextView tvParagraphPage, @NonNull TextView tvRepeatCount,
      @NonNull View viewPadding, @NonNull SlidingViewPager vpElement) {
    // Each argument is stored as given with no further checks; the constructor is private, and its
    // only caller, bind, has already rejected every null lookup.
    this.rootView = rootView;
    this.btnAlign = btnAlign;
    this.btnCancel = btnCancel;
    this.btnChooseMode = btnChooseMode;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.btnDeleteParagraph = btnDeleteParagraph;
    this.btnElement = btnElement;
    this.btnLock = btnLock;
    this.btnMenuSwitch = btnMenuSwitch;
    this.btnNewIncreaseParagraph = btnNewIncreaseParagraph;
    this.btnPreview = btnPreview;
    this.btnPrint = btnPrint;
    this.btnResume = btnResume;
    this.btnRotate = btnRotate;
    this.clearAll = clearAll;
    this.hvScrollView = hvScrollView;
    this.imgBack = imgBack;
    this.imgMenuSetting = imgMenuSetting;
    this.imgMenuSwitchDirect = imgMenuSwitchDirect;
    this.imgParagraphNext = imgParagraphNext;
    this.imgParagraphPrevious = imgParagraphPrevious;
    this.indicator = indicator;
    this.layoutAlignAttribute = layoutAlignAttribute;
    this.layoutAttributeContainer = layoutAttributeContainer;
    this.layoutBarCodeAttribute = layoutBarCodeAttribute;
    this.layoutBorderBgAttribute = layoutBorderBgAttribute;
    this.layoutBottomMenu = layoutBottomMenu;
    this.layoutElementMenu = layoutElementMenu;
    this.layoutImageAttribute = layoutImageAttribute;
    this.layoutLineAttribute = layoutLineAttribute;
    this.layoutLogoAttribute = layoutLogoAttribute;
    this.layoutQrCodeAttribute = layoutQrCodeAttribute;
    this.layoutRoot = layoutRoot;
    this.layoutScroll = layoutScroll;
    this.layoutShapeAttribute = layoutShapeAttribute;
    this.layoutSymbolAttribute = layoutSymbolAttribute;
    this.layoutTableAttribute = layoutTableAttribute;
    this.layoutTerminalAttribute = layoutTerminalAttribute;
    this.layoutTextAttribute = layoutTextAttribute;
    this.layoutTimeAttribute = layoutTimeAttribute;
    this.pageFram = pageFram;
    this.pageFramParent = pageFramParent;
    this.tbnSave = tbnSave;
    this.tvMenuResetZoom = tvMenuResetZoom;
    this.tvParagraphLength = tvParagraphLength;
    this.tvParagraphPage = tvParagraphPage;
    this.tvRepeatCount = tvRepeatCount;
    this.viewPadding = viewPadding;
    this.vpElement = vpElement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns LinearLayout rather than View, a covariant override of ViewBinding.getRoot, so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static TubePrinterLabelEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TubePrinterLabelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below, so parent only supplies
    // layout params; a true attachToParent with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_tube_printer_label_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TubePrinterLabelEditBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: every path that finds all views ends in the return at its bottom, so reaching
    // the code after the block means a break, and id then holds the id of the lookup that failed.
    // Lookups run in the order written, so when several views are missing only the first is
    // reported; with btnCopy and vpElement both absent, the message names btnCopy.
    missingId: {
      id = R.id.btnAlign;
      // findViewById searches the root and its whole subtree, and its result is cast to Button on
      // assignment; a view with this id but of another class throws a ClassCastException instead
      // of reaching the missing-view message.
      Button btnAlign = rootView.findViewById(id);
      if (btnAlign == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnChooseMode;
      Button btnChooseMode = rootView.findViewById(id);
      if (btnChooseMode == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      Button btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDeleteParagraph;
      Button btnDeleteParagraph = rootView.findViewById(id);
      if (btnDeleteParagraph == null) {
        break missingId;
      }

      id = R.id.btnElement;
      Button btnElement = rootView.findViewById(id);
      if (btnElement == null) {
        break missingId;
      }

      id = R.id.btnLock;
      Button btnLock = rootView.findViewById(id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btnMenuSwitch;
      ImageButton btnMenuSwitch = rootView.findViewById(id);
      if (btnMenuSwitch == null) {
        break missingId;
      }

      id = R.id.btnNewIncreaseParagraph;
      Button btnNewIncreaseParagraph = rootView.findViewById(id);
      if (btnNewIncreaseParagraph == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      Button btnPreview = rootView.findViewById(id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      Button btnPrint = rootView.findViewById(id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btnResume;
      ImageView btnResume = rootView.findViewById(id);
      if (btnResume == null) {
        break missingId;
      }

      id = R.id.btnRotate;
      Button btnRotate = rootView.findViewById(id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.clear_all;
      ImageView clearAll = rootView.findViewById(id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.hvScrollView;
      // App-defined view classes are looked up the same way as platform widgets; the found view
      // must be an instance of the declared class for the assignment to succeed.
      HVScrollView hvScrollView = rootView.findViewById(id);
      if (hvScrollView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgMenuSetting;
      ImageView imgMenuSetting = rootView.findViewById(id);
      if (imgMenuSetting == null) {
        break missingId;
      }

      id = R.id.imgMenuSwitchDirect;
      ImageView imgMenuSwitchDirect = rootView.findViewById(id);
      if (imgMenuSwitchDirect == null) {
        break missingId;
      }

      id = R.id.imgParagraphNext;
      ImageView imgParagraphNext = rootView.findViewById(id);
      if (imgParagraphNext == null) {
        break missingId;
      }

      id = R.id.imgParagraphPrevious;
      ImageView imgParagraphPrevious = rootView.findViewById(id);
      if (imgParagraphPrevious == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layoutAlignAttribute;
      // Included panels are first fetched as plain View, so any root class passes; typed access
      // comes from the panel binding's bind on the next line.
      View layoutAlignAttribute = rootView.findViewById(id);
      if (layoutAlignAttribute == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before any later lookup in this block,
      // and its result replaces the raw view in the constructor call.
      LayoutAttrAlignBinding binding_layoutAlignAttribute = LayoutAttrAlignBinding.bind(layoutAlignAttribute);

      id = R.id.layoutAttributeContainer;
      FrameLayout layoutAttributeContainer = rootView.findViewById(id);
      if (layoutAttributeContainer == null) {
        break missingId;
      }

      id = R.id.layoutBarCodeAttribute;
      View layoutBarCodeAttribute = rootView.findViewById(id);
      if (layoutBarCodeAttribute == null) {
        break missingId;
      }
      // This step and the layoutQrCodeAttribute step both call QrCodeAttrBinding.bind, each on the
      // view found under its own id, which gives two separate binding objects.
      QrCodeAttrBinding binding_layoutBarCodeAttribute = QrCodeAttrBinding.bind(layoutBarCodeAttribute);

      id = R.id.layoutBorderBgAttribute;
      View layoutBorderBgAttribute = rootView.findViewById(id);
      if (layoutBorderBgAttribute == null) {
        break missingId;
      }
      LayoutAttrBorderBgBinding binding_layoutBorderBgAttribute = LayoutAttrBorderBgBinding.bind(layoutBorderBgAttribute);

      id = R.id.layoutBottomMenu;
      LinearLayout layoutBottomMenu = rootView.findViewById(id);
      if (layoutBottomMenu == null) {
        break missingId;
      }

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
      LayoutAttrImageBinding binding_layoutImageAttribute = LayoutAttrImageBinding.bind(layoutImageAttribute);

      id = R.id.layoutLineAttribute;
      View layoutLineAttribute = rootView.findViewById(id);
      if (layoutLineAttribute == null) {
        break missingId;
      }
      LayoutAttrLineBinding binding_layoutLineAttribute = LayoutAttrLineBinding.bind(layoutLineAttribute);

      id = R.id.layoutLogoAttribute;
      View layoutLogoAttribute = rootView.findViewById(id);
      if (layoutLogoAttribute == null) {
        break missingId;
      }
      LayoutAttrLogoBinding binding_layoutLogoAttribute = LayoutAttrLogoBinding.bind(layoutLogoAttribute);

      id = R.id.layoutQrCodeAttribute;
      View layoutQrCodeAttribute = rootView.findViewById(id);
      if (layoutQrCodeAttribute == null) {
        break missingId;
      }
      QrCodeAttrBinding binding_layoutQrCodeAttribute = QrCodeAttrBinding.bind(layoutQrCodeAttribute);

      // No lookup and no null check: the root is cast directly, so id is not changed here, and a
      // root that is not a LinearLayout throws a ClassCastException at this point.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.layoutScroll;
      LinearLayout layoutScroll = rootView.findViewById(id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.layoutShapeAttribute;
      View layoutShapeAttribute = rootView.findViewById(id);
      if (layoutShapeAttribute == null) {
        break missingId;
      }
      ShapeAttrBinding binding_layoutShapeAttribute = ShapeAttrBinding.bind(layoutShapeAttribute);

      id = R.id.layoutSymbolAttribute;
      View layoutSymbolAttribute = rootView.findViewById(id);
      if (layoutSymbolAttribute == null) {
        break missingId;
      }
      AttrSymbolBinding binding_layoutSymbolAttribute = AttrSymbolBinding.bind(layoutSymbolAttribute);

      id = R.id.layoutTableAttribute;
      View layoutTableAttribute = rootView.findViewById(id);
      if (layoutTableAttribute == null) {
        break missingId;
      }
      LayoutAttrTableBinding binding_layoutTableAttribute = LayoutAttrTableBinding.bind(layoutTableAttribute);

      id = R.id.layoutTerminalAttribute;
      View layoutTerminalAttribute = rootView.findViewById(id);
      if (layoutTerminalAttribute == null) {
        break missingId;
      }
      LayoutAttrTerminalBinding binding_layoutTerminalAttribute = LayoutAttrTerminalBinding.bind(layoutTerminalAttribute);

      id = R.id.layoutTextAttribute;
      View layoutTextAttribute = rootView.findViewById(id);
      if (layoutTextAttribute == null) {
        break missingId;
      }
      LayoutAttrTextBinding binding_layoutTextAttribute = LayoutAttrTextBinding.bind(layoutTextAttribute);

      id = R.id.layoutTimeAttribute;
      View layoutTimeAttribute = rootView.findViewById(id);
      if (layoutTimeAttribute == null) {
        break missingId;
      }
      AttrTimeBinding binding_layoutTimeAttribute = AttrTimeBinding.bind(layoutTimeAttribute);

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

      id = R.id.tbnSave;
      Button tbnSave = rootView.findViewById(id);
      if (tbnSave == null) {
        break missingId;
      }

      id = R.id.tvMenuResetZoom;
      TextView tvMenuResetZoom = rootView.findViewById(id);
      if (tvMenuResetZoom == null) {
        break missingId;
      }

      id = R.id.tvParagraphLength;
      TextView tvParagraphLength = rootView.findViewById(id);
      if (tvParagraphLength == null) {
        break missingId;
      }

      id = R.id.tvParagraphPage;
      TextView tvParagraphPage = rootView.findViewById(id);
      if (tvParagraphPage == null) {
        break missingId;
      }

      id = R.id.tvRepeatCount;
      TextView tvRepeatCount = rootView.findViewById(id);
      if (tvRepeatCount == null) {
        break missingId;
      }

      id = R.id.viewPadding;
      View viewPadding = rootView.findViewById(id);
      if (viewPadding == null) {
        break missingId;
      }

      id = R.id.vpElement;
      // Last lookup; the constructor below is reached only after it succeeds.
      SlidingViewPager vpElement = rootView.findViewById(id);
      if (vpElement == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list: the included panels pass their
      // binding_ objects, and layoutRoot passes the same root as the first argument.
      return new TubePrinterLabelEditBinding((LinearLayout) rootView, btnAlign, btnCancel,
          btnChooseMode, btnCopy, btnDelete, btnDeleteParagraph, btnElement, btnLock, btnMenuSwitch,
          btnNewIncreaseParagraph, btnPreview, btnPrint, btnResume, btnRotate, clearAll,
          hvScrollView, imgBack, imgMenuSetting, imgMenuSwitchDirect, imgParagraphNext,
          imgParagraphPrevious, indicator, binding_layoutAlignAttribute, layoutAttributeContainer,
          binding_layoutBarCodeAttribute, binding_layoutBorderBgAttribute, layoutBottomMenu,
          layoutElementMenu, binding_layoutImageAttribute, binding_layoutLineAttribute,
          binding_layoutLogoAttribute, binding_layoutQrCodeAttribute, layoutRoot, layoutScroll,
          binding_layoutShapeAttribute, binding_layoutSymbolAttribute,
          binding_layoutTableAttribute, binding_layoutTerminalAttribute,
          binding_layoutTextAttribute, binding_layoutTimeAttribute, pageFram, pageFramParent,
          tbnSave, tvMenuResetZoom, tvParagraphLength, tvParagraphPage, tvRepeatCount, viewPadding,
          vpElement);
    }
    // getResourceName converts the failing int id to its full resource name for the message; this
    // path is reached only through a break, since the block can end no other way.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller that wants to handle a missing view must catch
    // that type; no partly built binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
