/*
 * Gathers Disposables in a CompositeDisposable made on demand. addDisposable makes a fresh one
 * when none exists or the old one was disposed, because a disposed CompositeDisposable disposes
 * anything added to it at once. unDisposable disposes everything and does nothing before the first
 * add.
 */
package com.telrovex.app.module.tubeprinter.rxmanager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Keeps a screen's running Rx work so that it can all be disposed of when the screen closes. */
public class CommonComposite {
    private CompositeDisposable compositeDisposable;

    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void unDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
