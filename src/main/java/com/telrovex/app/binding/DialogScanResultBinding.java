/*
 * Gives typed access to the views of the dialog_scan_result layout: three radio buttons and a
 * radio group, two images, a frame, and text views for title, scanned text, error hint, OK and
 * cancel. Both inflate overloads build the tree and hand its root to bind. bind checks twelve IDs
 * in a fixed order, returns a holder only if all are found, and throws on the first one missing.
 * Instances come only from bind, as the constructor is private.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class DialogScanResultBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBarCode;

  @NonNull
  public final ImageView imgQRCode;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final RadioButton rdbBarCode;

  @NonNull
  public final RadioButton rdbQRCode;

  @NonNull
  public final RadioButton rdbText;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvScanText;

  @NonNull
  public final TextView tvTitle;

  private DialogScanResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBarCode,
      @NonNull ImageView imgQRCode, @NonNull FrameLayout layoutContent,
      @NonNull RadioButton rdbBarCode, @NonNull RadioButton rdbQRCode, @NonNull RadioButton rdbText,
      @NonNull RadioGroup rgType, @NonNull TextView tvCancel, @NonNull TextView tvErrorHint,
      @NonNull TextView tvOk, @NonNull TextView tvScanText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBarCode = imgBarCode;
    this.imgQRCode = imgQRCode;
    this.layoutContent = layoutContent;
    this.rdbBarCode = rdbBarCode;
    this.rdbQRCode = rdbQRCode;
    this.rdbText = rdbText;
    this.rgType = rgType;
    this.tvCancel = tvCancel;
    this.tvErrorHint = tvErrorHint;
    this.tvOk = tvOk;
    this.tvScanText = tvScanText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says, so inflate returns the new
    // root. The code adds it to the parent itself, and with attachToParent true a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanResultBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so a break out of this labeled block leaves id naming the view
    // that was not found. Later IDs are not checked once one fails.
    missingId: {
      id = R.id.imgBarCode;
      // findViewById searches rootView itself and every descendant, so each view may sit at any
      // depth below the root.
      ImageView imgBarCode = rootView.findViewById(id);
      if (imgBarCode == null) {
        break missingId;
      }

      id = R.id.imgQRCode;
      ImageView imgQRCode = rootView.findViewById(id);
      if (imgQRCode == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      FrameLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rdbBarCode;
      RadioButton rdbBarCode = rootView.findViewById(id);
      if (rdbBarCode == null) {
        break missingId;
      }

      id = R.id.rdbQRCode;
      RadioButton rdbQRCode = rootView.findViewById(id);
      if (rdbQRCode == null) {
        break missingId;
      }

      id = R.id.rdbText;
      RadioButton rdbText = rootView.findViewById(id);
      if (rdbText == null) {
        break missingId;
      }

      id = R.id.rgType;
      RadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvErrorHint;
      TextView tvErrorHint = rootView.findViewById(id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvScanText;
      TextView tvScanText = rootView.findViewById(id);
      if (tvScanText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogScanResultBinding((LinearLayout) rootView, imgBarCode, imgQRCode,
          layoutContent, rdbBarCode, rdbQRCode, rdbText, rgType, tvCancel, tvErrorHint, tvOk,
          tvScanText, tvTitle);
    }
    // getResourceName gives package:type/entry, so a missing tvOk yields "Missing required view
    // with ID: " followed by the package and :id/tvOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
