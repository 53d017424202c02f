/*
 * Tracks the app's open activities, newest last, so code can find the foreground one, finish one,
 * finish every activity of a class or all of them, or end the process. Entries are weak
 * references, so an activity that has been destroyed and collected drops out on its own.
 * checkWeakReference prunes cleared entries, and currentActivity, inLastSection and size call it
 * before they read. The backing stack is created on the first addActivity, so every method also
 * copes with it being null, and one shared instance is reached through getManager.
 */
package com.telrovex.app.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {
    private static ActivityStack instance;
    /**
     * Null until the first addActivity; the last element is the most recently added activity.
     */
    private Stack<WeakReference<Activity>> activities;

    private ActivityStack() {
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock keeps two racing
     * first callers from each creating one.
     */
    public static ActivityStack getManager() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }

        return instance;
    }

    /**
     * 增加Activity
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }

        // The weak wrapper means this stack alone never keeps an activity in memory. Adding the
        // same activity twice gives two entries.
        activities.add(new WeakReference<>(activity));
    }

    /**
     * 检查弱引用是否释放，若释放则从栈中移除该对象
     */
    public void checkWeakReference() {
        if (activities != null) {
            Iterator<WeakReference<Activity>> it = activities.iterator();
            while (it.hasNext()) {
                WeakReference<Activity> activity = it.next();
                if (activity.get() == null) {
                    // Iterator removal avoids the ConcurrentModificationException that removing
                    // inside a for-each would raise.
                    it.remove();
                }
            }
        }
    }

    /**
     * 返回当前Activity的实例
     */
    public Activity currentActivity() {
        checkWeakReference();

        // Stays null when nothing has been added or every entry has been cleared.
        Activity activity = null;
        if (activities != null && !activities.isEmpty()) {
            activity = activities.lastElement().get();
        }

        return activity;
    }

    /**
     * 退出app
     */
    public void exitApp() {
        try {
            // Each live activity is asked to finish before the process is ended.
            finishAllActivity();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束当前Activity
     */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null && activities != null) {
            Iterator<WeakReference<Activity>> it = activities.iterator();
            while (it.hasNext()) {
                Activity tAct = it.next().get();
                // Cleared entries are dropped in the same pass, and every entry holding this
                // activity is removed, not only the top one.
                if (tAct == null || tAct == activity) {
                    it.remove();
                }
            }

            // finish() is called even when the activity was never in the stack.
            activity.finish();
        }
    }

    /**
     * 结束所有指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        if (activities != null) {
            Iterator<WeakReference<Activity>> it = activities.iterator();
            while (it.hasNext()) {
                Activity tAct = it.next().get();
                if (tAct == null) {
                    it.remove();
                } else if (tAct.getClass().equals(cls)) {
                    it.remove();
                    tAct.finish();
                }
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        if (activities != null) {
            for (WeakReference<Activity> activityWeakReference : activities) {
                Activity ac = activityWeakReference.get();
                if (ac != null) {
                    ac.finish();
                }
            }

            // Clearing after the loop rather than inside it keeps the for-each iterator valid.
            activities.clear();
        }
    }

    /**
     * 判断Activity是否在栈中的最后2片层
     */
    public boolean inLastSection(Class<?> cls) {
        checkWeakReference();

        if (activities != null) {
            int stackCount = activities.size();
            Iterator<WeakReference<Activity>> it = activities.iterator();
            int index = 0;
            while (it.hasNext()) {
                index++;
                WeakReference<Activity> weakReference = it.next();
                Activity tAct = weakReference.get();
                if (tAct.getClass().equals(cls)) {
                    // index counts from 1 at the bottom, so only the top two positions match: with
                    // [A, B, C] and size 3, B is at index 2 = 3 - 1 and returns true, while A at
                    // index 1 does not.
                    if (index == (stackCount - 1) || index == stackCount) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 去除Activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null && activities != null) {
            Iterator<WeakReference<Activity>> it = activities.iterator();
            while (it.hasNext()) {
                Activity tAct = it.next().get();
                // Same removal as finishActivity(Activity), but the activity itself is not
                // finished.
                if (tAct == null || tAct == activity) {
                    it.remove();
                }
            }
        }
    }

    public int size() {
        checkWeakReference();

        // Zero when nothing has been added yet.
        return activities != null ? activities.size() : 0;
    }
}
