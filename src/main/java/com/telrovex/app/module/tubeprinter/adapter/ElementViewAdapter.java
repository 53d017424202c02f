/*
 * Serves a fixed list of prebuilt views as pager pages. Each page's key object is the view itself,
 * so instantiateItem returns the view and isViewFromObject compares by identity.
 */
package com.telrovex.app.module.tubeprinter.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class ElementViewAdapter extends PagerAdapter {

    private ArrayList<View> viewLists;

    public ElementViewAdapter() {
    }

    public ElementViewAdapter(ArrayList<View> viewLists) {
        this.viewLists = viewLists;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view stored at the position rather than the object argument; the two match
        // because instantiateItem returned that same view.
        container.removeView(viewLists.get(position));
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so each view in the list must be detached before it is
        // added here, or addView throws.
        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
