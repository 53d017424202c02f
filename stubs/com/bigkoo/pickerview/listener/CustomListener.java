// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.CustomListener), not served by Maven Central.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the view inflated from a custom picker layout, to wire its own buttons. */
public interface CustomListener {
    void customLayout(View v);
}
