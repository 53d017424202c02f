/*
 * Binds the views of the layout_attr_symbol layout to final fields. The inflate overloads inflate
 * that layout and hand its root to bind, which looks up six children in order and builds the
 * instance only if all of them are found. A missing child ends the search and raises a
 * NullPointerException that names its ID.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.atuding.zhongxingprint.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class AttrSymbolBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The root itself, not a child, so it and getRoot() return the same LinearLayout.
   */
  public final LinearLayout layoutRoot;

  public final LinearLayout llClassInfo;

  public final LinearLayout llSymbol;

  public final Switch switchHighlight;

  public final SlidingTabLayout symbolClass;

  public final TextView tvStyle;

  public final ViewPager vpSymbol;

  private AttrSymbolBinding(LinearLayout rootView, LinearLayout layoutRoot,
      LinearLayout llClassInfo, LinearLayout llSymbol, Switch switchHighlight,
      SlidingTabLayout symbolClass, TextView tvStyle, ViewPager vpSymbol) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.llClassInfo = llClassInfo;
    this.llSymbol = llSymbol;
    this.switchHighlight = switchHighlight;
    this.symbolClass = symbolClass;
    this.tvStyle = tvStyle;
    this.vpSymbol = vpSymbol;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AttrSymbolBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AttrSymbolBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView below, so bind gets the
    // layout's root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_attr_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AttrSymbolBinding bind(View rootView) {
    // Cast before the labeled block, so a root that is not a LinearLayout fails with
    // ClassCastException before any child lookup, unlike ActivityNewBinding, where five lookups
    // come first.
    LinearLayout layoutRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.llClassInfo;
      LinearLayout llClassInfo = rootView.findViewById(id);
      if (llClassInfo == null) {
        break missingId;
      }

      id = R.id.llSymbol;
      LinearLayout llSymbol = rootView.findViewById(id);
      if (llSymbol == null) {
        break missingId;
      }

      id = R.id.switchHighlight;
      Switch switchHighlight = rootView.findViewById(id);
      if (switchHighlight == null) {
        break missingId;
      }

      id = R.id.symbolClass;
      SlidingTabLayout symbolClass = rootView.findViewById(id);
      if (symbolClass == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      TextView tvStyle = rootView.findViewById(id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.vpSymbol;
      ViewPager vpSymbol = rootView.findViewById(id);
      if (vpSymbol == null) {
        break missingId;
      }

      return new AttrSymbolBinding((LinearLayout) rootView, layoutRoot, llClassInfo, llSymbol,
          switchHighlight, symbolClass, tvStyle, vpSymbol);
    }
    // id still holds the ID of the failed lookup, because each step assigns it before searching;
    // getResourceName renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
