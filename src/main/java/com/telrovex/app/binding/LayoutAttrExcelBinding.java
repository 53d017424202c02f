/*
 * Gives typed access to the views of the layout_attr_excel layout. That layout is a LinearLayout
 * holding four image buttons, a scan image, a radio group with two radio buttons, a list, seven
 * LinearLayout sections and seven text views. Both inflate overloads build the tree and pass its
 * root to bind, which looks up every required child by ID in field order and throws at the first
 * one not found. layoutRoot is not looked up: it is the root itself, so it and getRoot return the
 * same object. The constructor is private, so bind is the only way to get an instance.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class LayoutAttrExcelBinding implements ViewBinding {
  /**
   * Holds the same object as layoutRoot; bind casts the root to LinearLayout for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnFirstData;

  @NonNull
  public final ImageButton btnLastData;

  @NonNull
  public final ImageButton btnNextData;

  @NonNull
  public final ImageButton btnPreviewData;

  @NonNull
  public final ImageView imgScanCode;

  @NonNull
  public final LinearLayout layoutColumName;

  @NonNull
  public final LinearLayout layoutDataIndex;

  @NonNull
  public final LinearLayout layoutEncodingFormat;

  @NonNull
  public final LinearLayout layoutExcelFileName;

  @NonNull
  public final LinearLayout layoutExcelOption;

  @NonNull
  public final LinearLayout layoutPrintRange;

  @NonNull
  public final LinearLayout layoutQRCodeContent;

  /**
   * Not found by ID like the other fields. bind fills it with the root view, so rootView and this
   * field always refer to one object, and no layoutRoot ID is ever checked.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final RadioButton rdbExcelInput;

  @NonNull
  public final RadioButton rdbManualInput;

  @NonNull
  public final RadioGroup rgInputContent;

  @NonNull
  public final RecyclerView rvTerminalContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDataColumName;

  @NonNull
  public final TextView tvDataIndex;

  @NonNull
  public final TextView tvEncodingFormat;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvPrintEndRange;

  @NonNull
  public final TextView tvPrintStartRange;

  /**
   * Private and only called from bind, which passes twenty-five views in the declared field order.
   * The arguments are stored without checks because bind has already ruled out nulls, and no
   * caller outside the class can pass mismatched views.
   */
  private LayoutAttrExcelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnFirstData, @NonNull ImageButton btnLastData,
      @NonNull ImageButton btnNextData, @NonNull ImageButton btnPreviewData,
      @NonNull ImageView imgScanCode, @NonNull LinearLayout layoutColumName,
      @NonNull LinearLayout layoutDataIndex, @NonNull LinearLayout layoutEncodingFormat,
      @NonNull LinearLayout layoutExcelFileName, @NonNull LinearLayout layoutExcelOption,
      @NonNull LinearLayout layoutPrintRange, @NonNull LinearLayout layoutQRCodeContent,
      @NonNull LinearLayout layoutRoot, @NonNull RadioButton rdbExcelInput,
      @NonNull RadioButton rdbManualInput, @NonNull RadioGroup rgInputContent,
      @NonNull RecyclerView rvTerminalContent, @NonNull TextView tvContent,
      @NonNull TextView tvDataColumName, @NonNull TextView tvDataIndex,
      @NonNull TextView tvEncodingFormat, @NonNull TextView tvFileName,
      @NonNull TextView tvPrintEndRange, @NonNull TextView tvPrintStartRange) {
    this.rootView = rootView;
    this.btnFirstData = btnFirstData;
    this.btnLastData = btnLastData;
    this.btnNextData = btnNextData;
    this.btnPreviewData = btnPreviewData;
    this.imgScanCode = imgScanCode;
    this.layoutColumName = layoutColumName;
    this.layoutDataIndex = layoutDataIndex;
    this.layoutEncodingFormat = layoutEncodingFormat;
    this.layoutExcelFileName = layoutExcelFileName;
    this.layoutExcelOption = layoutExcelOption;
    this.layoutPrintRange = layoutPrintRange;
    this.layoutQRCodeContent = layoutQRCodeContent;
    this.layoutRoot = layoutRoot;
    this.rdbExcelInput = rdbExcelInput;
    this.rdbManualInput = rdbManualInput;
    this.rgInputContent = rgInputContent;
    this.rvTerminalContent = rvTerminalContent;
    this.tvContent = tvContent;
    this.tvDataColumName = tvDataColumName;
    this.tvDataIndex = tvDataIndex;
    this.tvEncodingFormat = tvEncodingFormat;
    this.tvFileName = tvFileName;
    this.tvPrintEndRange = tvPrintEndRange;
    this.tvPrintStartRange = tvPrintStartRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttrExcelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttrExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the new root. Attaching
    // is done on the next lines, and with attachToParent true the parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_attr_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttrExcelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before calling findViewById, so a break leaves id at the failing ID and
    // the code after the block can report it. With btnNextData and tvFileName both absent, only
    // btnNextData is named, since lookups stop at the first failure.
    missingId: {
      id = R.id.btnFirstData;
      // findViewById matches rootView itself or any descendant, so the required views may be
      // nested at any depth.
      ImageButton btnFirstData = rootView.findViewById(id);
      if (btnFirstData == null) {
        break missingId;
      }

      id = R.id.btnLastData;
      ImageButton btnLastData = rootView.findViewById(id);
      if (btnLastData == null) {
        break missingId;
      }

      id = R.id.btnNextData;
      ImageButton btnNextData = rootView.findViewById(id);
      if (btnNextData == null) {
        break missingId;
      }

      id = R.id.btnPreviewData;
      ImageButton btnPreviewData = rootView.findViewById(id);
      if (btnPreviewData == null) {
        break missingId;
      }

      id = R.id.imgScanCode;
      ImageView imgScanCode = rootView.findViewById(id);
      if (imgScanCode == null) {
        break missingId;
      }

      id = R.id.layoutColumName;
      LinearLayout layoutColumName = rootView.findViewById(id);
      if (layoutColumName == null) {
        break missingId;
      }

      id = R.id.layoutDataIndex;
      LinearLayout layoutDataIndex = rootView.findViewById(id);
      if (layoutDataIndex == null) {
        break missingId;
      }

      id = R.id.layoutEncodingFormat;
      LinearLayout layoutEncodingFormat = rootView.findViewById(id);
      if (layoutEncodingFormat == null) {
        break missingId;
      }

      id = R.id.layoutExcelFileName;
      LinearLayout layoutExcelFileName = rootView.findViewById(id);
      if (layoutExcelFileName == null) {
        break missingId;
      }

      id = R.id.layoutExcelOption;
      LinearLayout layoutExcelOption = rootView.findViewById(id);
      if (layoutExcelOption == null) {
        break missingId;
      }

      id = R.id.layoutPrintRange;
      LinearLayout layoutPrintRange = rootView.findViewById(id);
      if (layoutPrintRange == null) {
        break missingId;
      }

      id = R.id.layoutQRCodeContent;
      LinearLayout layoutQRCodeContent = rootView.findViewById(id);
      if (layoutQRCodeContent == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a LinearLayout throws
      // ClassCastException here even when a later ID such as rdbExcelInput is also missing.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.rdbExcelInput;
      RadioButton rdbExcelInput = rootView.findViewById(id);
      if (rdbExcelInput == null) {
        break missingId;
      }

      id = R.id.rdbManualInput;
      RadioButton rdbManualInput = rootView.findViewById(id);
      if (rdbManualInput == null) {
        break missingId;
      }

      id = R.id.rgInputContent;
      RadioGroup rgInputContent = rootView.findViewById(id);
      if (rgInputContent == null) {
        break missingId;
      }

      id = R.id.rvTerminalContent;
      RecyclerView rvTerminalContent = rootView.findViewById(id);
      if (rvTerminalContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDataColumName;
      TextView tvDataColumName = rootView.findViewById(id);
      if (tvDataColumName == null) {
        break missingId;
      }

      id = R.id.tvDataIndex;
      TextView tvDataIndex = rootView.findViewById(id);
      if (tvDataIndex == null) {
        break missingId;
      }

      id = R.id.tvEncodingFormat;
      TextView tvEncodingFormat = rootView.findViewById(id);
      if (tvEncodingFormat == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvPrintEndRange;
      TextView tvPrintEndRange = rootView.findViewById(id);
      if (tvPrintEndRange == null) {
        break missingId;
      }

      id = R.id.tvPrintStartRange;
      TextView tvPrintStartRange = rootView.findViewById(id);
      if (tvPrintStartRange == null) {
        break missingId;
      }

      // rootView is in effect passed twice, once as the cast root and once through layoutRoot, so
      // both fields end up holding the same view.
      return new LayoutAttrExcelBinding((LinearLayout) rootView, btnFirstData, btnLastData,
          btnNextData, btnPreviewData, imgScanCode, layoutColumName, layoutDataIndex,
          layoutEncodingFormat, layoutExcelFileName, layoutExcelOption, layoutPrintRange,
          layoutQRCodeContent, layoutRoot, rdbExcelInput, rdbManualInput, rgInputContent,
          rvTerminalContent, tvContent, tvDataColumName, tvDataIndex, tvEncodingFormat, tvFileName,
          tvPrintEndRange, tvPrintStartRange);
    }
    // Reached only through a break. getResourceName turns the saved ID into package:id/entry; for
    // example, a missing tvPrintEndRange ends the message with :id/tvPrintEndRange, and it is
    // thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
