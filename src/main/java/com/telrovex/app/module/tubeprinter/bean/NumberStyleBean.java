/*
 * Defines the sequence styles used for numbering: three numeric patterns and an upper-case and a
 * lower-case letter style. Each has an id, a style string, a type and, for numeric ones only, a
 * DecimalFormat pattern. Callers look an entry up by its style string and use isNumberStyle to
 * choose the numeric path.
 */
package com.telrovex.app.module.tubeprinter.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NumberStyleBean {
    public static int STYLE_NUMBER = 0;
    public static int STYLE_UPPER_LETTER = 1;
    public static int STYLE_LOWER_LETTER = 2;
    /**
     * Filled once by the static block in id order 0 to 4, and lookups walk it in that order.
     */
    public static final List<NumberStyleBean> numberStyleBeans = new ArrayList<>();

    static {
        // The number of zeros in the pattern sets the minimum digits: with "00", 7 formats as "07"
        // and 123 stays "123".
        numberStyleBeans.add(new NumberStyleBean(0, "0-999", STYLE_NUMBER, "0"));
        numberStyleBeans.add(new NumberStyleBean(1, "00-999", STYLE_NUMBER, "00"));
        numberStyleBeans.add(new NumberStyleBean(2, "000-999", STYLE_NUMBER, "000"));
        // Letter entries use the three-argument constructor, so styleFormat stays null;
        // NumberInfoBean builds a DecimalFormat only for the numeric type.
        numberStyleBeans.add(new NumberStyleBean(3, "A-Z", STYLE_UPPER_LETTER));
        numberStyleBeans.add(new NumberStyleBean(4, "a-z", STYLE_LOWER_LETTER));
    }

    /**
     * Returns the first entry whose style string equals the argument, or null when none does (for
     * example "0-99"). A null or empty argument throws NullPointerException instead.
     */
    public static NumberStyleBean getNumberStyleBeanByStyle(String style) {
        if (!TextUtils.isEmpty(style)) {
            NumberStyleBean numberStyleBean = null;
            for (NumberStyleBean bean : numberStyleBeans) {
                if (bean.getStyle().equals(style)) {
                    numberStyleBean = bean;
                    break;
                }
            }
            return numberStyleBean;
        }
        throw new NullPointerException("序号样式不能为空");
    }

    /**
     * True only for STYLE_NUMBER; both letter types return false and take the character-arithmetic
     * path in NumberInfoBean.
     */
    public static boolean isNumberStyle(int styleType) {
        return styleType == STYLE_NUMBER;
    }

    private int id;
    private int styleType;
    private String style;
    private String styleFormat;

    public NumberStyleBean(int id, String style, int styleType) {
        this.id = id;
        this.style = style;
        this.styleType = styleType;
    }

    public NumberStyleBean(int id, String style, int styleType, String styleFormat) {
        this.id = id;
        this.styleType = styleType;
        this.style = style;
        this.styleFormat = styleFormat;
    }

    public int getId() {
        return id;
    }

    public String getStyle() {
        return style;
    }

    public String getStyleFormat() {
        return styleFormat;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setStyleFormat(String styleFormat) {
        this.styleFormat = styleFormat;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }
}
