/*
 * Static array helpers: a test of whether a string array holds the decimal text of an int, and a
 * recursive search that narrows an index range of a float array toward the entry closest to a
 * target value.
 */
package com.telrovex.app.util;

public class ArrayUtils2 {
    /**
     * Each element is compared with the value's decimal text, so 7 matches "7" but not "07" or "
     * 7"; a null element throws NullPointerException before later elements are checked.
     */
    public static boolean containsValue(String[] arr, int value) {
        for (String arrItem : arr) {
            if (arrItem.equals("" + value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call compares the two neighbours of the midpoint and keeps the half whose neighbour is
     * closer. For example, with head 0 and tail 4, mid is 2 and arr[1] is compared with arr[3]; if
     * arr[3] is closer, the search continues on 2..4. Once the ends are adjacent, the closer end
     * wins and a tie goes to tailIdx.
     */
    public static int find(float[] arr, Integer headIdx, Integer tailIdx, float target) {
        if (headIdx.intValue() == tailIdx.intValue()) {
            return tailIdx;
        } else {
            int absIdx = Math.abs(headIdx - tailIdx);
            if (absIdx == 1) {
                float head = arr[headIdx];
                float tail = arr[tailIdx];
                if (Math.abs(head - target) < Math.abs(tail - target)) {
                    return headIdx;
                } else {
                    return tailIdx;
                }
            } else {
                // With the ends at least two apart, mid lies strictly between them, so mid - 1 and
                // mid + 1 stay inside the range.
                int mid = (tailIdx + headIdx) / 2;
                float value = arr[mid - 1];
                float topValue = arr[mid + 1];
                if (Math.abs(topValue - target) < Math.abs(value - target)) {
                    headIdx = mid;
                    return find(arr, headIdx, tailIdx, target);
                } else if (Math.abs(value - target) < Math.abs(topValue - target)) {
                    tailIdx = mid;
                    return find(arr, headIdx, tailIdx, target);
                } else {
                    // When both neighbours are equally far from target, mid is returned.
                    return mid;
                }
            }
        }
    }
}
