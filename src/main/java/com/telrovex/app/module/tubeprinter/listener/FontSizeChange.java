/*
 * A single-method interface, so a lambda can serve as the listener.
 */
package com.telrovex.app.module.tubeprinter.listener;

import com.telrovex.app.view.stv.core.Element;

/** Told when an element has changed its own font size, so a panel can show the new size. */
public interface FontSizeChange {
    void onChanged(Element element);
}
