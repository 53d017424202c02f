/*
 * Font choice held as a name plus a custom font path, which starts empty; toString prints both
 * values.
 */
package com.telrovex.app.attr;

public class FontName {
    public String name;     //字体名称
    public String fontPath;  //自定义字体
    public FontName() {
        name = "黑体";
        fontPath = "";
    }

    @Override
    public String toString() {
        return "FontName{" +
                "name='" + name + '\'' +
                ", fontPath='" + fontPath + '\'' +
                '}';
    }
}
