/*
 * Describes a product series, with its names, image URL, client and colour types, audit fields and
 * list of machines, and is stored through LitePal because it extends LitePalSupport.
 */
package com.telrovex.app.bean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class DataBean extends LitePalSupport {

    private int clientType;
    /**
     * The field is named colourType while its accessors say Color; LitePal maps columns from field
     * names, so the column follows colourType.
     */
    private int colourType;
    /**
     * LitePal creates this column with a unique constraint, so two saved rows cannot share the
     * same createTime value.
     */
    @Column(unique = true, defaultValue = "")
    private String createTime;
    private String createUser;
    private String id;
    /**
     * Order value stored as given; nothing here sorts by it.
     */
    private int orderNum;
    private String seriesImgUrl;
    private String seriesName;
    private String updateTime;
    private String updateUser;
    /**
     * Starts as an empty list, so getMachineList returns a non-null list until setMachineList is
     * given null.
     */
    private List<MachineListBean> machineList = new ArrayList<>();

    public int getClientType() {
        return clientType;
    }

    public int getColorType() {
        return colourType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getId() {
        return id;
    }

    public List<MachineListBean> getMachineList() {
        return machineList;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getSeriesImgUrl() {
        return seriesImgUrl;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setColorType(int colorType) {
        this.colourType = colorType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMachineList(List<MachineListBean> machineList) {
        this.machineList = machineList;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setSeriesImgUrl(String seriesImgUrl) {
        this.seriesImgUrl = seriesImgUrl;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

}
