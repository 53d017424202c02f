// Stand-in for androidx.viewbinding:viewbinding (ViewBinding), not served by Maven Central.
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one inflated layout. */
public interface ViewBinding {
    View getRoot();
}
