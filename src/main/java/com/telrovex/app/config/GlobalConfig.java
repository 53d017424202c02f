/*
 * Holds process-wide mutable flags: whether network data is usable, and a text height.
 */
package com.telrovex.app.config;

public class GlobalConfig {
    public static boolean isNetworkData=true;
    public static int textHeight=0;
}
