/*
 * Holds a grouped result: a total count and rows, each row a named group with its own list of
 * items. Items keep every size, speed, density and count as text, and the cname and name setters
 * URL-decode their input as UTF-8 before storing it, so the getters return decoded text.
 */
package com.telrovex.app.bean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class DedicatedBean {

    /**
     * Set separately from rows; nothing keeps it equal to the number of rows or items.
     */
    private int total;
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
     * A group with an id, a name and a list of items; the list is null until setList is called.
     */
    public static class RowsBean {

        private String id;
        private String name;
        private List<ListBean> list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One item in a group; unlike CloudBean's rows, every numeric value here is a String, so
         * quantity, seq and the sizes must be parsed by whoever needs numbers.
         */
        public static class ListBean {

            private String cid;
            private String cname;
            private String density;
            private String direct;
            private String gaplength;
            private String gaptype;
            private String height;
            private String id;
            private String image;
            private String name;
            private String quantity;
            private String seq;
            private String speed;
            private String width;

            /**
             * These three fields start with non-null defaults, so reading them before any setter
             * runs gives a value rather than null.
             */
            private String backGroundImageUrl = "";
            private String content = "";
            private int isuserdef = 0;


            /**
             * Image URL kept apart from the image field; nothing in this class links the two.
             */
            public String getBackGroundImageUrl() {
                return backGroundImageUrl;
            }

            public void setBackGroundImageUrl(String backGroundImageUrl) {
                this.backGroundImageUrl = backGroundImageUrl;
            }

            public String getCid() {
                return cid;
            }

            /**
             * The getter returns the value as the setter already decoded it, so a stored "a+b"
             * is read back as "a+b".
             */
            public String getCname() {
                // The setter has already decoded the value as UTF-8; a null cname is returned as null.
                return cname;
            }

            public String getContent() {
                return content;
            }

            public String getDensity() {
                return density;
            }

            public String getDirect() {
                return direct;
            }

            public String getGaplength() {
                return gaplength;
            }

            public String getGaptype() {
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

            public int getIsuserdef() {
                return isuserdef;
            }

            public String getName() {
                return name;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getSeq() {
                return seq;
            }

            public String getSpeed() {
                return speed;
            }

            public String getWidth() {
                return width;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            /**
             * Decodes percent escapes and turns '+' into a space, so "a%20b+c" is stored as "a b
             * c". A malformed escape such as a lone "%" makes URLDecoder throw
             * IllegalArgumentException, which is not caught here.
             */
            public void setCname(String cname) {
                try {
                    // UTF-8 is a charset every Java platform must support, so the catch branch is
                    // not expected to run; if it did, cname would keep its previous value.
                    this.cname = URLDecoder.decode(cname, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setDensity(String density) {
                this.density = density;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }

            public void setGaplength(String gaplength) {
                this.gaplength = gaplength;
            }

            public void setGaptype(String gaptype) {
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

            public void setIsuserdef(int isuserdef) {
                this.isuserdef = isuserdef;
            }

            /**
             * Decoding happens on every call, so feeding a getter's result back in decodes it
             * twice: "50%25" is stored as "50%", and passing that back in throws.
             */
            public void setName(String name) {
                try {
                    // Same decoding as setCname; getName returns the decoded value as stored.
                    this.name = URLDecoder.decode(name, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public void setSeq(String seq) {
                this.seq = seq;
            }

            public void setSpeed(String speed) {
                this.speed = speed;
            }

            public void setWidth(String width) {
                this.width = width;
            }
        }
    }

}
