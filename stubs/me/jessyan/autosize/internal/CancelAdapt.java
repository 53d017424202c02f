// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CancelAdapt), not served by Maven Central.
// AutoSize rescales the screen density for each activity; an activity implementing this marker keeps
// the system density. Nothing rescales here, so every activity keeps it.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
