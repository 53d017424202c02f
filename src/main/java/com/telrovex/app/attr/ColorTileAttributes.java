/*
 * Colour and tile settings for an element, both starting at 0.
 */
package com.telrovex.app.attr;

public class ColorTileAttributes extends BaseElement{
    public int colorMode;   //颜色模式
    public int tile;  //平铺模式

    public ColorTileAttributes() {
        colorMode = 0;
        tile = 0;
    }
}
