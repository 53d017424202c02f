/*
 * Rectangle settings, with mode code 0 and a 0.2f border width by default.
 */
package com.telrovex.app.attr;

public class RectAttributes extends BaseElement{
    public int rectMode;   //矩形属性
    public float lineWidth;  //边框尺寸

    public RectAttributes() {
        rectMode = 0;
        lineWidth = 0.2f;
    }
}
