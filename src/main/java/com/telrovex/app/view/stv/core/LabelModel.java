/*
 * Plain public fields filled by the reader, with no checks on their values.
 */
package com.telrovex.app.view.stv.core;

/** A label saved by the old app version in the LabelInfo table, read for migration. */
public class LabelModel {
    public String lid;
    public String template_name;
    public float width;
    public float height;
    public String content;
    public String base64;
    /**
     * Stays 1 unless the reader sets it.
     */
    public int adaptation_model = 1;

    @Override
    public String toString() {
        // Only the id, name and size are printed; content and base64 stay out of the text.
        return "LabelModel{lid=" + lid + ", template_name=" + template_name + ", width=" + width + ", height=" + height + "}";
    }
}
