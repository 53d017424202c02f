/*
 * Holds a product lookup reply: a message, an integer status and a ResultBean of product
 * attributes such as barcode, brand, company, name, dimensions and price. Every accessor only
 * reads or writes a field, with no parsing, checks or copying, so values keep exactly the types
 * and text they were given. Attributes typed Object accept any value and must be type-checked
 * before use, and number-like attributes are kept as Strings.
 */
package com.telrovex.app.module.edit.bean;

public class ScanCodeModeling {

    private String msg;
    /**
     * Null until setResult runs, so callers must check it before reading any product attribute.
     */
    private ResultBean result;
    /**
     * Primitive int, so it reads 0 when never set and an unset status cannot be told apart from a
     * real 0.
     */
    private int status;

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One product record; every reference field starts as null and stays so unless its setter
     * runs.
     */
    public static class ResultBean {

        private String assemblycountry;
        private String barcode;
        /**
         * Typed Object, so whatever is set keeps its runtime type; test with instanceof before
         * casting, as a wrong cast throws ClassCastException.
         */
        private Object barcodetype;
        private String brand;
        private String catena;
        private String company;
        /**
         * Depth, height and width are text, so arithmetic needs parsing first, and Integer or
         * Double parsing throws NumberFormatException on non-numeric text.
         */
        private String depth;
        private String description;
        private String ename;
        /**
         * No type or format is fixed for this value; readers must inspect what it holds before
         * showing it.
         */
        private Object expirationdate;
        private Object grossweight;
        private Object healthpermitnum;
        private String height;
        private Object isbasicunit;
        private Object keyword;
        private Object licensenum;
        private String name;
        /**
         * netcontent is a String while netweight and grossweight are Object, so they need
         * different handling when shown together.
         */
        private String netcontent;
        private Object netweight;
        private String origincountry;
        private String originplace;
        private Object packagetype;
        private String pic;
        /**
         * Price is text, so comparing two prices as Strings orders them by characters: "10" sorts
         * before "9"; parse before comparing or summing.
         */
        private String price;
        private String type;
        private String unspsc;
        private String width;

        public String getAssemblycountry() {
            return assemblycountry;
        }

        public String getBarcode() {
            return barcode;
        }

        /**
         * Returns the stored Object as is, or null when nothing was set.
         */
        public Object getBarcodetype() {
            return barcodetype;
        }

        public String getBrand() {
            return brand;
        }

        public String getCatena() {
            return catena;
        }

        public String getCompany() {
            return company;
        }

        public String getDepth() {
            return depth;
        }

        public String getDescription() {
            return description;
        }

        public String getEname() {
            return ename;
        }

        /**
         * The caller gets the raw Object here too and must decide how to show it.
         */
        public Object getExpirationdate() {
            return expirationdate;
        }

        public Object getGrossweight() {
            return grossweight;
        }

        public Object getHealthpermitnum() {
            return healthpermitnum;
        }

        public String getHeight() {
            return height;
        }

        public Object getIsbasicunit() {
            return isbasicunit;
        }

        public Object getKeyword() {
            return keyword;
        }

        public Object getLicensenum() {
            return licensenum;
        }

        public String getName() {
            return name;
        }

        public String getNetcontent() {
            return netcontent;
        }

        /**
         * Returned as Object; check its type before combining it with other values.
         */
        public Object getNetweight() {
            return netweight;
        }

        public String getOrigincountry() {
            return origincountry;
        }

        public String getOriginplace() {
            return originplace;
        }

        public Object getPackagetype() {
            return packagetype;
        }

        public String getPic() {
            return pic;
        }

        /**
         * Returns the raw text, possibly null, with no number parsing.
         */
        public String getPrice() {
            return price;
        }

        public String getType() {
            return type;
        }

        public String getUnspsc() {
            return unspsc;
        }

        public String getWidth() {
            return width;
        }

        public void setAssemblycountry(String assemblycountry) {
            this.assemblycountry = assemblycountry;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        /**
         * Accepts any Object, including null, with no check on its type.
         */
        public void setBarcodetype(Object barcodetype) {
            this.barcodetype = barcodetype;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCatena(String catena) {
            this.catena = catena;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setDepth(String depth) {
            this.depth = depth;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        /**
         * No validation: any value replaces the stored one.
         */
        public void setExpirationdate(Object expirationdate) {
            this.expirationdate = expirationdate;
        }

        public void setGrossweight(Object grossweight) {
            this.grossweight = grossweight;
        }

        public void setHealthpermitnum(Object healthpermitnum) {
            this.healthpermitnum = healthpermitnum;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setIsbasicunit(Object isbasicunit) {
            this.isbasicunit = isbasicunit;
        }

        public void setKeyword(Object keyword) {
            this.keyword = keyword;
        }

        public void setLicensenum(Object licensenum) {
            this.licensenum = licensenum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNetcontent(String netcontent) {
            this.netcontent = netcontent;
        }

        /**
         * Stores any value; a later getNetweight returns the same reference.
         */
        public void setNetweight(Object netweight) {
            this.netweight = netweight;
        }

        public void setOrigincountry(String origincountry) {
            this.origincountry = origincountry;
        }

        public void setOriginplace(String originplace) {
            this.originplace = originplace;
        }

        public void setPackagetype(Object packagetype) {
            this.packagetype = packagetype;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnspsc(String unspsc) {
            this.unspsc = unspsc;
        }

        /**
         * Stores the text as given, with no trimming or check that it is numeric.
         */
        public void setWidth(String width) {
            this.width = width;
        }
    }
}
