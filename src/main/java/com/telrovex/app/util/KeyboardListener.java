/*
 * Registers itself on the root view's global layout and, on every layout pass, compares the
 * window's visible frame with the root height. It notifies the added listeners only when the open
 * or closed state flips. Listeners added later hear only the flips that come after they were
 * added.
 */
package com.telrovex.app.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells when the soft keyboard opens or closes over a root view, from the part of the window the
 * view still sees: more than a quarter of the root's height hidden counts as an open keyboard.
 */
public class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View rootView;
    /**
     * The last state reported; it starts false, so a first layout with the keyboard already up is
     * reported as opened.
     */
    private boolean isSoftKeyboardOpened;

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    public KeyboardListener(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // Hidden height: for example, a root of 2000 px with a visible frame of 1200 px gives 800,
        // which is over 2000 / 4 = 500, so the keyboard counts as open.
        int heightDiff = rootView.getRootView().getHeight() - visible.height();
        boolean opened = heightDiff > rootView.getRootView().getHeight() / 4;
        // Layout passes happen often; only a change of state reaches the listeners, so each
        // opening or closing is reported once.
        if (opened == isSoftKeyboardOpened) {
            return;
        }
        isSoftKeyboardOpened = opened;
        for (SoftKeyboardStateListener listener : listeners) {
            if (opened) {
                // The height passed on is the whole hidden part of the root, so it can include the
                // status bar as well as the keyboard.
                listener.onSoftKeyboardOpened(heightDiff);
            } else {
                listener.onSoftKeyboardClosed();
            }
        }
    }
}
