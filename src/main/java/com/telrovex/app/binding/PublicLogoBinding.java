/*
 * Gives typed access to the views of the fragment_public_logo layout: the root itself, two
 * RecyclerViews and a SwipeRefreshLayout. inflate always inflates detached and then calls bind.
 * bind resolves each child by id and throws on the first one that is absent, so a returned binding
 * has every field non-null.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class PublicLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and rootView end up as the same view, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout fragmentPublic;

  @NonNull
  public final RecyclerView rvLogo;

  @NonNull
  public final RecyclerView rvLogoTwoClass;

  @NonNull
  public final SwipeRefreshLayout srlRefreshLayout;

  private PublicLogoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fragmentPublic,
      @NonNull RecyclerView rvLogo, @NonNull RecyclerView rvLogoTwoClass,
      @NonNull SwipeRefreshLayout srlRefreshLayout) {
    this.rootView = rootView;
    this.fragmentPublic = fragmentPublic;
    this.rvLogo = rvLogo;
    this.rvLogoTwoClass = rvLogoTwoClass;
    this.srlRefreshLayout = srlRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by addView after inflation. Passing true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_public_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLogoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The root itself serves as fragmentPublic, so no lookup or id assignment is needed. A root
      // that is not a LinearLayout throws ClassCastException before any id is set.
      LinearLayout fragmentPublic = (LinearLayout) rootView;

      id = R.id.rvLogo;
      RecyclerView rvLogo = rootView.findViewById(R.id.rvLogo);
      if (rvLogo == null) {
        break missingId;
      }

      id = R.id.rvLogoTwoClass;
      RecyclerView rvLogoTwoClass = rootView.findViewById(R.id.rvLogoTwoClass);
      if (rvLogoTwoClass == null) {
        break missingId;
      }

      id = R.id.srl_refresh_layout;
      SwipeRefreshLayout srlRefreshLayout = rootView.findViewById(R.id.srl_refresh_layout);
      if (srlRefreshLayout == null) {
        break missingId;
      }

      return new PublicLogoBinding((LinearLayout) rootView, fragmentPublic, rvLogo, rvLogoTwoClass,
          srlRefreshLayout);
    }
    // Example: if srl_refresh_layout is missing, id holds R.id.srl_refresh_layout and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
