/*
 * Pairs an int tag with a display name for picker lists.
 */
package com.telrovex.app.module.edit.bean;

/**
 * One entry of a picker list (barcode encoding, font size, date/time format): a tag the caller
 * stores and the name the picker shows.
 */
public class EncodingFormat {
    private int tag;
    private String name;

    public EncodingFormat(int tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public int getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Returning only the name means any widget that renders items through toString shows the
        // name, never the tag.
        return name;
    }
}
