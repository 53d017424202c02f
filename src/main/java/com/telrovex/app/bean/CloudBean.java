/*
 * Holds a paged result: a total count plus a list of rows, each row describing one item with its
 * name, image, size, gap, density, speed, direction, quantity and order values. It only stores
 * what the setters put in; nothing is parsed, checked or derived.
 */
package com.telrovex.app.bean;

import java.util.List;

public class CloudBean {

    /**
     * Set separately from rows; nothing ties it to rows.size(), so the two can differ.
     */
    private int total;
    /**
     * Null until setRows is called; the getter hands back the same list object, so changes a
     * caller makes to it show up here.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One row of the result; every field stays at 0 or null until its setter runs.
     */
    public static class RowsBean {

        private String addtime;
        private int density;
        private int direct;
        /**
         * The gap length is kept as text while gaptype is an int, so callers must parse it before
         * doing arithmetic.
         */
        private String gaplenght;
        private int gaptype;
        /**
         * Height and width are strings, unlike the int density, speed and quantity fields; any
         * conversion to numbers happens outside this class.
         */
        private String height;
        private String id;
        private String image;
        private String name;
        private int quantity;
        private int seq;
        private int speed;
        private String width;

        public String getAddtime() {
            return addtime;
        }

        public int getDensity() {
            return density;
        }

        public int getDirect() {
            return direct;
        }

        public String getGaplenght() {
            return gaplenght;
        }

        public int getGaptype() {
            return gaptype;
        }

        public String getHeight() {
            return height;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getSeq() {
            return seq;
        }

        public int getSpeed() {
            return speed;
        }

        public String getWidth() {
            return width;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setDensity(int density) {
            this.density = density;
        }

        public void setDirect(int direct) {
            this.direct = direct;
        }

        public void setGaplenght(String gaplenght) {
            this.gaplenght = gaplenght;
        }

        public void setGaptype(int gaptype) {
            this.gaptype = gaptype;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
