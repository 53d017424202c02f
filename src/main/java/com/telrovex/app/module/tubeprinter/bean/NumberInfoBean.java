/*
 * Describes a run of sequence labels from start to end in steps of interval, each wrapped in a
 * prefix and suffix. getSize counts the labels and getContentByIndex builds one of them. Both
 * choose a numeric or letter path from the NumberStyleBean type, so numberStyleBean, start and
 * interval must be set first.
 */
package com.telrovex.app.module.tubeprinter.bean;

import java.text.DecimalFormat;

public class NumberInfoBean {
    private String start;
    private String end;
    private int interval;
    private String prefix;
    private String suffix;
    private NumberStyleBean numberStyleBean;

    /**
     * Numeric path: start + interval*index is formatted with the style pattern, so start "5",
     * interval 2, index 3 and pattern "000" give "011". Letter path: the first character of start
     * advances by interval*index, so "B" with the same numbers gives 'H'. The index is not checked
     * against getSize, and a null prefix or suffix appends the text null.
     */
    public String getContentByIndex(int index) {
        StringBuilder stringBuilder = new StringBuilder();

        String str = null;
        if (NumberStyleBean.isNumberStyle(getNumberStyleBean().getStyleType())) {
            DecimalFormat df = new DecimalFormat(getNumberStyleBean().getStyleFormat());
            int number = Integer.parseInt(getStart()) + getInterval() * index;
            str = df.format(number);
        }else {
            int charStart = getStart().charAt(0) ;
            int charAt = charStart + getInterval() * index;
            str = String.valueOf((char) charAt) ;
        }
        stringBuilder.append(getPrefix()).append(str).append(getSuffix());
        return stringBuilder.toString();
    }

    public String getEnd() {
        return end;
    }

    public int getInterval() {
        return interval;
    }

    public NumberStyleBean getNumberStyleBean() {
        return numberStyleBean;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Counts whole steps by integer division: start "5", end "21", interval 5 gives 16/5+1 = 4 (5,
     * 10, 15, 20). Letters "A" to "E" at interval 2 give 3. An interval of 0 throws
     * ArithmeticException, and non-numeric text on the numeric path throws NumberFormatException.
     */
    public int getSize() {
        if (NumberStyleBean.isNumberStyle(getNumberStyleBean().getStyleType())) {
            return (Integer.parseInt(getEnd()) - Integer.parseInt(getStart())) / getInterval() + 1;
        } else {
            int charStart = getStart().charAt(0);
            int charAt = getEnd().charAt(0);
            return (charAt - charStart) / getInterval() + 1;
        }
    }

    public String getStart() {
        return start;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setNumberStyleBean(NumberStyleBean numberStyleBean) {
        this.numberStyleBean = numberStyleBean;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
