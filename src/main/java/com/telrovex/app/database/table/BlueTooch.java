/*
 * Holds one saved device record for LitePal's ORM, which maps each instance field to a table
 * column. The address column is unique, so two rows cannot share an address. Other code fills a
 * record through the constructor or setters and reads it back through the getters.
 */
package com.telrovex.app.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * Blue-Tooch 实体
 */
public class BlueTooch extends LitePalSupport {
    /**
     * Public primitive id field used as the row key. It is 0 on a new object until it is assigned.
     */
    public long id;

    private String name;            //设备名称
    /**
     * Because of the unique constraint, the database rejects a second row with an address already
     * stored. The column default applies when no value is written.
     */
    @Column(unique = true, defaultValue = "")
    private String adress;          //设备蓝牙地址
    private int seriesId;           //打印型号序列号
    private int index;              //设备索引
    private String imgUrl;          //设备图片链接
    /**
     * The constructor does not take rssi, so it stays 0 unless setRssi is called.
     */
    private int rssi;               //信号强度

    /**
     * LitePal creates result objects by reflection, which needs this no-argument constructor.
     */
    public BlueTooch() {
    }

    /**
     * Leaves id and rssi at their Java defaults of 0.
     */
    public BlueTooch(String name, String adress, int seriesId, int index, String imgUrl) {
        this.name = name;
        this.adress = adress;
        this.seriesId = seriesId;
        this.index = index;
        this.imgUrl = imgUrl;
    }

    public String getAdress() {
        return adress;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }


    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }
}
