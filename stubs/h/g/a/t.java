// Stand-in for the R.attr class of recycler-view-divider (com.fondesa), kept in the app under the
// obfuscated name h.g.a.t; the attributes are declared in res/values/attrs_stubs.xml.
package h.g.a;

import com.atuding.zhongxingprint.R;

public final class t {
    public static final int recyclerViewDividerAsSpace = R.attr.recyclerViewDividerAsSpace;
    public static final int recyclerViewDividerSize = R.attr.recyclerViewDividerSize;
    public static final int recyclerViewDividerTint = R.attr.recyclerViewDividerTint;
}
