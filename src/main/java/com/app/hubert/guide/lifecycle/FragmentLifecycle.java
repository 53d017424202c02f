/*
 * Four argument-free callbacks, one per fragment stage, returning nothing.
 */
package com.app.hubert.guide.lifecycle;

/**
 * Receives the lifecycle events V4ListenerFragment relays.
 */
public interface FragmentLifecycle {
    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
