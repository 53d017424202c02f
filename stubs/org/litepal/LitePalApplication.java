// Stand-in for LitePal (org.litepal.LitePalApplication), not served by Maven Central.
package org.litepal;

import android.content.Context;

/** Holds the application context LitePal was initialized with. */
public class LitePalApplication {
    static Context sContext;

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        return sContext;
    }
}
