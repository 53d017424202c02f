// Stand-in for recycler-view-divider (com.fondesa.recyclerviewdivider.DividerBuilder), not served
// by Maven Central; built on the library's strategies the app holds under h.g.a.
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import h.g.a.s;

/** Builds a decoration that draws dividers between the items of a linear list. */
public class DividerBuilder {
    private final Context context;
    private Drawable drawable;
    private Integer sizePx;

    public DividerBuilder(Context context) {
        this.context = context;
    }

    public DividerBuilder color(int color) {
        drawable = new ColorDrawable(color);
        return this;
    }

    /** The thickness, in the TypedValue unit sizeUnit. */
    public DividerBuilder size(int size, int sizeUnit) {
        sizePx = s.pxFromSize(context.getResources(), size, sizeUnit);
        return this;
    }

    public DividerItemDecoration build() {
        Drawable divider = drawable;
        if (divider == null) {
            TypedArray typedArray = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            divider = typedArray.getDrawable(0);
            typedArray.recycle();
            if (divider == null) {
                divider = new ColorDrawable(Color.TRANSPARENT);
            }
        }
        Integer size = sizePx != null ? sizePx : h.g.a.i0.a.getThemeSize(context);
        return new DividerItemDecoration(divider,
                h.g.a.j0.a.getThemeAsSpaceOrDefault(context),
                new h.g.a.i0.c(context, size),
                new h.g.a.k0.c(h.g.a.k0.a.getThemeTintColor(context)),
                new h.g.a.l0.b(false, false, false));
    }
}
