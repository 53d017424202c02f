/*
 * Plain holder with only getters and no setters, so the three fields are filled by whatever maps
 * the asset's JSON onto it and stay null for any missing key.
 */
package com.telrovex.app.module.login.bean;

/**
 * One row of the country.json asset: calling code and the region's Chinese and English names.
 */
public class NationalRegion {
    private String code;
    private String zh;
    private String en;

    public String getCode() {
        return code;
    }

    public String getZh() {
        return zh;
    }

    public String getEn() {
        return en;
    }
}
