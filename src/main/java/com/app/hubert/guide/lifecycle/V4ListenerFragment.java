/*
 * Passes the fragment's start, stop, view-destruction and destruction callbacks on to an optional
 * FragmentLifecycle listener. Each override calls the superclass first and forwards the event only
 * when a listener has been set through setFragmentLifecycle.
 */
package com.app.hubert.guide.lifecycle;

import androidx.fragment.app.Fragment;

import app.guide.support.util.log.LogUtil;

public class V4ListenerFragment extends Fragment {

    /**
     * Null until setFragmentLifecycle runs, so every callback checks it first; events that happen
     * before a listener is set are dropped.
     */
    FragmentLifecycle fragmentLifecycle;

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("onDestroy: ");
        if (fragmentLifecycle != null)
            fragmentLifecycle.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fragmentLifecycle != null)
            fragmentLifecycle.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.d("onStart: ");
        if (fragmentLifecycle != null)
            fragmentLifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (fragmentLifecycle != null)
            fragmentLifecycle.onStop();
    }

    public void setFragmentLifecycle(FragmentLifecycle fragmentLifecycle) {
        this.fragmentLifecycle = fragmentLifecycle;
    }

}
