/*
 * Row spacing setting used by TextAttributes2, starting in mode 0 with spacing 1.
 */
package com.telrovex.app.attr;

public class CharSpace {
    public int mode;  // 间距模式
    public float charSpace;  //默认1

    public CharSpace() {
        mode = 0;
        charSpace = 1;
    }
}
