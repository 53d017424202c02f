/*
 * Wraps a listener and forwards clicks to it while it is held. clearOnDetach hooks the dialog's
 * decor view, so detaching the window drops the reference and later clicks do nothing.
 */
package com.telrovex.app.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * A click listener that lets go of the listener it wraps once the dialog's window is detached, so
 * the dialog does not keep its owner alive.
 */
public final class DetachableClickListener implements View.OnClickListener {
    private View.OnClickListener delegate;

    public static DetachableClickListener wrap(View.OnClickListener delegate) {
        return new DetachableClickListener(delegate);
    }

    private DetachableClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        // Once the window has detached, delegate is null and clicks are ignored.
        if (delegate != null) {
            delegate.onClick(v);
        }
    }

    public void clearOnDetach(Dialog dialog) {
        // This needs the dialog's window and decor view, so it has to be called once they exist.
        dialog.getWindow().getDecorView().getViewTreeObserver()
                .addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
                    @Override
                    public void onWindowAttached() {
                    }

                    @Override
                    public void onWindowDetached() {
                        delegate = null;
                    }
                });
    }
}
