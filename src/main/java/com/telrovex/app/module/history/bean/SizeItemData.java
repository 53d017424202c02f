/*
 * Holds a size entry's index, display name and chosen flag. Only the name has a getter; id and
 * selected are set once in the constructor.
 */
package com.telrovex.app.module.history.bean;

/**
 * One preset label size of the size filter ("40x30"), with its index and whether it is chosen.
 */
public class SizeItemData {

    private int id;
    private String name;
    private boolean selected;

    public SizeItemData(int id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }
}
