/*
 * Gives typed access to the seven views of the dialog_bottom_select_logo layout, whose root must
 * be a LinearLayout. inflate inflates the layout with no attach, optionally adds the root to
 * parent, and passes it to bind. bind resolves every view by id and builds the binding only when
 * all of them are found. Otherwise it throws a NullPointerException naming the first id it failed
 * to find.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.shape.view.ShapeTextView;

public final class SelectLogoDialogBinding implements ViewBinding {
  /**
   * Private, and returned through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * fragmentContainer and rlUpload are both RelativeLayouts, so only their ids in bind tell them
   * apart.
   */
  @NonNull
  public final Button btnUpload;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final ImageView ivCloseWindow;

  @NonNull
  public final ShapeTextView myLogoManage;

  @NonNull
  public final RelativeLayout rlUpload;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager vpViewPager;

  /**
   * Private constructor; bind is its only caller and supplies only views it has found.
   */
  private SelectLogoDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpload,
      @NonNull RelativeLayout fragmentContainer, @NonNull ImageView ivCloseWindow,
      @NonNull ShapeTextView myLogoManage, @NonNull RelativeLayout rlUpload,
      @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager vpViewPager) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.fragmentContainer = fragmentContainer;
    this.ivCloseWindow = ivCloseWindow;
    this.myLogoManage = myLogoManage;
    this.rlUpload = rlUpload;
    this.tabLayout = tabLayout;
    this.vpViewPager = vpViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLogoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLogoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a non-null parent still shapes the root's layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_bottom_select_logo, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static SelectLogoDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the exception can name it.
    int id;
    // Lookups follow field order, from btn_upload through vpViewPager, and the first failure wins.
    // For example, with tabLayout and vpViewPager both absent, id holds R.id.tabLayout and the
    // message names it.
    missingId: {
      id = R.id.btn_upload;
      Button btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      RelativeLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivCloseWindow;
      ImageView ivCloseWindow = rootView.findViewById(id);
      if (ivCloseWindow == null) {
        break missingId;
      }

      id = R.id.myLogoManage;
      ShapeTextView myLogoManage = rootView.findViewById(id);
      if (myLogoManage == null) {
        break missingId;
      }

      id = R.id.rl_upload;
      RelativeLayout rlUpload = rootView.findViewById(id);
      if (rlUpload == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpViewPager;
      ViewPager vpViewPager = rootView.findViewById(id);
      if (vpViewPager == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here, after all seven views are found, and throws
      // ClassCastException for any other root type.
      return new SelectLogoDialogBinding((LinearLayout) rootView, btnUpload, fragmentContainer,
          ivCloseWindow, myLogoManage, rlUpload, tabLayout, vpViewPager);
    }
    // Turns the id of the failed lookup into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
