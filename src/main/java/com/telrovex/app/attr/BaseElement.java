/*
 * Common element fields; Type starts at -1, Content empty, ID null.
 */
package com.telrovex.app.attr;

public class BaseElement {

    public int Type;    //元素类型
    public String Content;
    public String ID;

    public BaseElement() {
        Type = -1;
        Content = "";
    }


}
