/*
 * Keeps one mutable attributes object for each label element kind in static fields and stores each
 * one as JSON in PrinterPreferences under its key constant. save(key) serialises the static field
 * that matches the key with Gson and writes the string. load(key) reads that string back and
 * builds a new object of the matching class. load never assigns to the static fields, so a caller
 * that wants the stored values in effect must assign the result itself. Keys and fields pair one
 * to one, for example ATTRS_BARCODE2D with barcode2dAttriutes and ATTRS_IMAGE with
 * imageAttributes.
 */
package com.telrovex.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telrovex.app.attr.Barcode1dAttributes;
import com.telrovex.app.attr.BaseElement;
import com.telrovex.app.attr.ColorTileAttributes;
import com.telrovex.app.attr.LabelAttributes;
import com.telrovex.app.attr.QrCodeAttributes;
import com.telrovex.app.attr.RectAttributes;
import com.telrovex.app.attr.TextAttributes2;

public class AttributesStore {

    public static final String ATTRS_LABEL = "attrs_label";

    public static final String ATTRS_TEXT = "attrs_text";

    public static final String ATTRS_BARCODE1D = "attrs_barcode1d";

    public static final String ATTRS_BARCODE2D = "attrs_barcode2d";

    public static final String ATTRS_IMAGE = "attrs_image";

    public static final String ATTRS_RECT = "attrs_rect";

    /**
     * These are process-wide instances, so an edit made anywhere in the app is what the next save
     * of that key writes.
     */
    public static LabelAttributes labelAttributes = new LabelAttributes();

    public static TextAttributes2 textAttributes = new TextAttributes2();

    public static Barcode1dAttributes barcode1dAttributes = new Barcode1dAttributes();

    public static QrCodeAttributes barcode2dAttriutes = new QrCodeAttributes();

    public static ColorTileAttributes imageAttributes = new ColorTileAttributes();
    
    public static RectAttributes rectAttributes = new RectAttributes();

    /**
     * Returns null when nothing is stored for the key, because the empty-string default fails the
     * isEmpty check, or when the key matches none of the six constants. The class is chosen by the
     * key, so JSON written under one key must be read back with the same key.
     */
    public static BaseElement load(Context context,String key) {
        String json = PrinterPreferences.getString(key,"");
        Gson gson;
        if (!TextUtils.isEmpty(json)){
            gson = new Gson();
            switch (key){
                case ATTRS_LABEL:
                    return gson.fromJson(json,LabelAttributes.class);
                case ATTRS_TEXT:
                    return gson.fromJson(json,TextAttributes2.class);
                case ATTRS_BARCODE1D:
                    return gson.fromJson(json,Barcode1dAttributes.class);
                case ATTRS_BARCODE2D:
                    return gson.fromJson(json,QrCodeAttributes.class);
                case ATTRS_IMAGE:
                    return gson.fromJson(json,ColorTileAttributes.class);
                case ATTRS_RECT:
                    return gson.fromJson(json,RectAttributes.class);
            }
        }
        return null;
    }

    public static void save(Context context,String key) {
        Gson gson = new Gson();
        String json = null;
        switch (key){
            case ATTRS_LABEL:
                json = gson.toJson(labelAttributes);
                break;
            case ATTRS_TEXT:
                json = gson.toJson(textAttributes);
                break;
            case ATTRS_BARCODE1D:
                json = gson.toJson(barcode1dAttributes);
                break;
            case ATTRS_BARCODE2D:
                json = gson.toJson(barcode2dAttriutes);
                break;
            case ATTRS_IMAGE:
                json = gson.toJson(imageAttributes);
                break;
            case ATTRS_RECT:
                json = gson.toJson(rectAttributes);
                break;
        }
        // An unrecognised key leaves json null, and that null is what is passed on to setString.
        PrinterPreferences.setString(key,json);
    }
}
