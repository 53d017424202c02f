/*
 * A prefix's text plus two flags: fixed, which controls whether it can be edited or deleted, and
 * selected, which controls the tick shown in AddPrefixAdapter.
 */
package com.telrovex.app.module.edit.bean;

/**
 * A prefix offered for text content: the built-in ones are fixed, custom ones are saved by
 * PrinterPreferences.
 */
public class PrefixBean {
    private String name;
    /**
     * Has no setter, so a prefix never changes between built-in and custom after it is
     * constructed.
     */
    private boolean fixed;
    private boolean selected;

    public PrefixBean(String name, boolean fixed, boolean selected) {
        this.name = name;
        this.fixed = fixed;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
