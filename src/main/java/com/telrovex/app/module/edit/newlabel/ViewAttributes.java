/*
 * Creates one attribute handler per element kind, each built with the same NewActivity, so the
 * editor can reach them all through one object.
 */
package com.telrovex.app.module.edit.newlabel;

import com.telrovex.app.module.edit.activity.NewActivity;

public class ViewAttributes {

    public TextAttributes textAttributes;
    public QRCodeAttr qrCodeAttr;
    public ImageAttr imageAttr;
    public LogoAttr logoAttr;
    public B1DAttr b1DAttr;
    public LineAttr lineAttr;
    public RectAttr rectAttr;
    public TableAttr tableAttr;
    public TimeAttr timeAttr;
    public SerialAttr serialAttr;

    NewActivity _context;

    public ViewAttributes(NewActivity context) {
        _context = context;
        qrCodeAttr = new QRCodeAttr(context);
        imageAttr = new ImageAttr(context);
        logoAttr = new LogoAttr(context);
        textAttributes = new TextAttributes(context);
        b1DAttr = new B1DAttr(context);
        lineAttr = new LineAttr(context);
        rectAttr = new RectAttr(context);
        tableAttr = new TableAttr(context);
        timeAttr = new TimeAttr(context);
        serialAttr = new SerialAttr(context);
    }

    /**
     * Sets _element to null on each handler listed below, so none of them keeps a reference to the
     * previously selected element. timeAttr is not touched here.
     */
    public void clearElement() {
        qrCodeAttr._element = null;
        imageAttr._element = null;
        logoAttr._element = null;
        textAttributes._element = null;
        b1DAttr._element = null;
        lineAttr._element = null;
        rectAttr._element = null;
        tableAttr._element = null;
        serialAttr._element = null;
    }

}
