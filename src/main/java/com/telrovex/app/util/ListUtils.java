/*
 * Returns true only for a list that is non-null and has at least one element.
 */
package com.telrovex.app.util;

import java.util.List;

/**
 * 列表工具类
 */
public class ListUtils {

    public static boolean isNotEmpty(List list) {
        return list != null && !list.isEmpty();
    }
}
