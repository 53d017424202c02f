/*
 * Holds one print template's details as a plain data object: page size and offsets, print
 * settings, image references, RFID settings in TemplateRfidBean, extra output settings in
 * AdditionalBean, and lists of languages and machines. Every field is public and also has a plain
 * getter and setter, so direct field writes and accessor calls reach the same state, with no
 * checks or conversion in between. The outer class and all four nested classes implement
 * Serializable, and three of the nested classes also implement Parcelable with a hand-written
 * field order. Two fields, ddStep and print_history_type, hold print-page state and have no
 * accessors and no place in toString.
 */
package com.telrovex.app.module.tubeprinter.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every non-transient field, so the nested bean types held here are
 * Serializable as well. Any List assigned to languages or machine must itself be serializable, or
 * writing the object fails with NotSerializableException.
 */
public class TemplateDetailsDataBean  implements Serializable {

    /**
     * Starts null and may stay null; the getter returns it as is, and toString prints the text
     * null for it.
     */
    public AdditionalBean additional;
    public String backgroundImage;
    public int cableLabel;
    public String classificationId;
    public String clientType;
    public String consumablesId;
    public String content;
    public String createTime;
    public String createUser;
    public String displayImage;
    /**
     * Kept as a String, as are printInterval, printSpeed, proportion and tailLength. Nothing in
     * this class parses or validates them, so any numeric use happens in the caller, which must
     * also cope with null.
     */
    public String gapLength;
    /**
     * width and height are doubles while moveX and moveY are floats; no unit or type conversion
     * between these happens in this class.
     */
    public double height;
    public String hot;
    /**
     * A long here, while LanguagesBean, MachineBean and TemplateRfidBean use int ids and
     * AdditionalBean a String id; no value is converted between them.
     */
    public long id;

    /**
     * Starts null; getLanguages returns this same list rather than a copy, so changes made through
     * the returned list change this object.
     */
    public List<LanguagesBean> languages;
    public List<MachineBean> machine;
    public int mirrorLabelType;
    public float moveX;
    public float moveY;
    public double offsetX;
    public double offsetY;
    public String orderNum;
    public String paperType;
    public String previewImage;

    public int printConcentration;
    public String printDirection;
    public String printInterval;
    public String printSpeed;
    public String proportion;
    /**
     * A plain int kept apart from the templateRfid object below; nothing here keeps the two
     * consistent with each other.
     */
    public int rfid;

    public String tableName;
    public String tailDirection;
    public String tailLength;


    public String templateIdentification;
    /**
     * May be null. It is only Serializable, so it goes along when the outer object is serialized
     * but has no Parcel form of its own.
     */
    public TemplateRfidBean templateRfid;
    public String type;
    public String updateTime;
    public double width;

    // 打印页面数据存储
    public int ddStep = 0; // 锭子当前步骤
    /**
     * Starts as an empty string rather than null, while ddStep starts at 0; both can only be
     * reached as public fields.
     */
    public String print_history_type = "";

    /**
     * Id and name pair that is both Parcelable and Serializable. Its parcel layout is an int
     * followed by a string, written by writeToParcel and read back in the same order by the Parcel
     * constructor that CREATOR calls.
     */
    @SuppressLint("ParcelCreator")
    public static class LanguagesBean implements Parcelable, Serializable {
        public int id;
        public String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "LanguagesBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    '}';
        }

        /**
         * Returning 0 declares that the parcel content holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order matters: the Parcel constructor reads the id first and the name second, so
            // reordering or adding a field here needs the same change there, or values shift into
            // the wrong fields.
            dest.writeInt(this.id);
            dest.writeString(this.name);
        }

        public LanguagesBean() {
        }

        /**
         * Must read exactly what writeToParcel wrote, in the same order and with the same types;
         * readInt here pairs with writeInt there.
         */
        public LanguagesBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
        }

        /**
         * Android locates this public static field by the name CREATOR to rebuild instances from a
         * Parcel; newArray supplies a typed array when a parcel holds an array of these beans.
         */
        public static final Parcelable.Creator<LanguagesBean> CREATOR = new Parcelable.Creator<LanguagesBean>() {
            @Override
            public LanguagesBean createFromParcel(Parcel source) {
                return new LanguagesBean(source);
            }

            @Override
            public LanguagesBean[] newArray(int size) {
                return new LanguagesBean[size];
            }
        };
    }

    /**
     * Uses the same layout and mechanics as LanguagesBean: an int id followed by a string name, so
     * each instance can be parcelled and unparcelled on its own.
     */
    @SuppressLint("ParcelCreator")
    public static class MachineBean implements Parcelable, Serializable {
        public int id;
        public String name;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "MachineBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes id then name; the Parcel constructor below reads them back in that same
            // order.
            dest.writeInt(this.id);
            dest.writeString(this.name);
        }

        public MachineBean() {

        }

        public MachineBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();

        }

        /**
         * Found by name by the Android Parcel machinery; createFromParcel delegates to the Parcel
         * constructor above.
         */
        public static final Parcelable.Creator<MachineBean> CREATOR = new Parcelable.Creator<MachineBean>() {
            @Override
            public MachineBean createFromParcel(Parcel source) {
                return new MachineBean(source);
            }

            @Override
            public MachineBean[] newArray(int size) {
                return new MachineBean[size];
            }
        };


    }

    /**
     * The getters and setters from here on only read and write the public fields, with no
     * validation, defensive copying or change notification.
     */
    public AdditionalBean getAdditional() {
        return additional;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public int getCableLabel() {
        return cableLabel;
    }

    public String getClassificationId() {
        return classificationId;
    }

    public String getClientType() {
        return clientType;
    }

    public String getConsumablesId() {
        return consumablesId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public String getGapLength() {
        return gapLength;
    }

    public double getHeight() {
        return height;
    }

    public String getHot() {
        return hot;
    }

    public long getId() {
        return id;
    }


    /**
     * Returns the live list, not a copy, and returns null when no list was ever set.
     */
    public List<LanguagesBean> getLanguages() {
        return languages;
    }

    public List<MachineBean> getMachine() {
        return machine;
    }

    public int getMirrorLabelType() {
        return mirrorLabelType;
    }

    public float getMoveX() {
        return moveX;
    }

    public float getMoveY() {
        return moveY;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPaperType() {
        return paperType;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public int getPrintConcentration() {
        return printConcentration;
    }

    public String getPrintDirection() {
        return printDirection;
    }

    public String getPrintInterval() {
        return printInterval;
    }

    public String getPrintSpeed() {
        return printSpeed;
    }

    public String getProportion() {
        return proportion;
    }

    public int getRfid() {
        return rfid;
    }

    public String getTableName() {
        return tableName;
    }

    public String getTailDirection() {
        return tailDirection;
    }

    public String getTailLength() {
        return tailLength;
    }

    public String getTemplateIdentification() {
        return templateIdentification;
    }

    public TemplateRfidBean getTemplateRfid() {
        return templateRfid;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public double getWidth() {
        return width;
    }

    /**
     * Setters accept any value, null and negative numbers included; no range or format is enforced
     * anywhere in this class.
     */
    public void setAdditional(AdditionalBean additional) {
        this.additional = additional;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setCableLabel(int cableLabel) {
        this.cableLabel = cableLabel;
    }

    public void setClassificationId(String classificationId) {
        this.classificationId = classificationId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setConsumablesId(String consumablesId) {
        this.consumablesId = consumablesId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public void setGapLength(String gapLength) {
        this.gapLength = gapLength;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Stores the reference passed in, so later changes to that list by the caller show up here
     * too.
     */
    public void setLanguages(List<LanguagesBean> languages) {
        this.languages = languages;
    }

    public void setMachine(List<MachineBean> machine) {
        this.machine = machine;
    }

    public void setMirrorLabelType(int mirrorLabelType) {
        this.mirrorLabelType = mirrorLabelType;
    }

    public void setMoveX(float moveX) {
        this.moveX = moveX;
    }

    public void setMoveY(float moveY) {
        this.moveY = moveY;
    }

    public void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(double offsetY) {
        this.offsetY = offsetY;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public void setPrintConcentration(int printConcentration) {
        this.printConcentration = printConcentration;
    }

    public void setPrintDirection(String printDirection) {
        this.printDirection = printDirection;
    }

    public void setPrintInterval(String printInterval) {
            this.printInterval = printInterval;
    }

    public void setPrintSpeed(String printSpeed) {
        this.printSpeed = printSpeed;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setRfid(int rfid) {
        this.rfid = rfid;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTailDirection(String tailDirection) {
        this.tailDirection = tailDirection;
    }

    public void setTailLength(String tailLength) {
        this.tailLength = tailLength;
    }

    public void setTemplateIdentification(String templateIdentification) {
        this.templateIdentification = templateIdentification;
    }

    public void setTemplateRfid(TemplateRfidBean templateRfid) {
        this.templateRfid = templateRfid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    /**
     * Builds a one-line debug string from most fields, labelled DataBean. Nested beans and lists
     * print through their own toString; AdditionalBean defines none, so it shows in the default
     * class-name-and-hash form. Null fields print as the text null, long strings print in full,
     * and ddStep and print_history_type are left out.
     */
    @Override
    public String toString() {
        return "DataBean{" +
                "createUser='" + createUser + '\'' +
                ", id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", templateIdentification='" + templateIdentification + '\'' +
                ", paperType='" + paperType + '\'' +
                ", tableName='" + tableName + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", printDirection='" + printDirection + '\'' +
                ", classificationId='" + classificationId + '\'' +
                ", content='" + content + '\'' +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", previewImage='" + previewImage + '\'' +
                ", cableLabel=" + cableLabel +
                ", tailDirection='" + tailDirection + '\'' +
                ", tailLength=" + tailLength +
                ", mirrorLabelType='" + mirrorLabelType + '\'' +
                ", proportion='" + proportion + '\'' +
                ", printConcentration=" + printConcentration +
                ", displayImage='" + displayImage + '\'' +
                ", printSpeed=" + printSpeed +
                ", gapLength='" + gapLength + '\'' +
                ", offsetX=" + offsetX +
                ", consumablesId='" + consumablesId + '\'' +
                ", offsetY=" + offsetY +
                ", clientType='" + clientType + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", hot='" + hot + '\'' +
                ", rfid=" + rfid +
                ", templateRfid=" + templateRfid +
                ", additional=" + additional +
                ", updateTime='" + updateTime + '\'' +
                ", machine=" + machine +
                ", languages=" + languages +
                '}';
    }

    /**
     * RFID settings for the template, all plain ints and strings behind plain accessors;
     * Serializable only, with no Parcel support.
     */
    public static class TemplateRfidBean implements Serializable {
        public int id;
        public int rfidMode;
        public int rfidDataMode;
        public int rfidDataStep;
        public String rfidContent;
        public int rfidDataSourceColIndex;
        public String rfidDataSourceColName;
        public int rfidDataSourceCellIndex;//EXCEL数据源所在单元格索引位置

        /**
         * Accessors here read and write the public fields directly, with no checks on mode, step
         * or index values.
         */
        public int getId() {
            return id;
        }

        public String getRfidContent() {
            return rfidContent;
        }

        public int getRfidDataMode() {
            return rfidDataMode;
        }

        public int getRfidDataSourceCellIndex() {
            return rfidDataSourceCellIndex;
        }

        public int getRfidDataSourceColIndex() {
            return rfidDataSourceColIndex;
        }

        public String getRfidDataSourceColName() {
            return rfidDataSourceColName;
        }

        public int getRfidDataStep() {
            return rfidDataStep;
        }

        public int getRfidMode() {
            return rfidMode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRfidContent(String rfidContent) {
            this.rfidContent = rfidContent;
        }

        public void setRfidDataMode(int rfidDataMode) {
            this.rfidDataMode = rfidDataMode;
        }

        public void setRfidDataSourceCellIndex(int rfidDataSourceCellIndex) {
            this.rfidDataSourceCellIndex = rfidDataSourceCellIndex;
        }

        public void setRfidDataSourceColIndex(int rfidDataSourceColIndex) {
            this.rfidDataSourceColIndex = rfidDataSourceColIndex;
        }

        public void setRfidDataSourceColName(String rfidDataSourceColName) {
            this.rfidDataSourceColName = rfidDataSourceColName;
        }

        public void setRfidDataStep(int rfidDataStep) {
            this.rfidDataStep = rfidDataStep;
        }

        public void setRfidMode(int rfidMode) {
            this.rfidMode = rfidMode;
        }

        /**
         * Wraps every value, the int fields included, in single quotes.
         */
        @Override
        public String toString() {
            return "TemplateRfidBean{" +
                    "id='" + id + '\'' +
                    ", rfidMode='" + rfidMode + '\'' +
                    ", rfidDataMode='" + rfidDataMode + '\'' +
                    ", rfidDataStep='" + rfidDataStep + '\'' +
                    ", rfidContent='" + rfidContent + '\'' +
                    ", rfidDataSourceColIndex='" + rfidDataSourceColIndex + '\'' +
                    ", rfidDataSourceColName='" + rfidDataSourceColName + '\'' +
                    '}';
        }
    }

    /**
     * Extra output settings. Many fields that look like flags or counts, such as excelState,
     * stopFlag, delFlag, cutterflag and orderNum, are strings, so callers compare or parse text
     * rather than booleans or numbers.
     */
    @SuppressLint("ParcelCreator")
    public static class AdditionalBean implements Parcelable, Serializable {
        public String backgroundImageBase64;
        public String previewImageBase64;
        /**
         * The only String field with a non-null default. A bean built with the no-argument
         * constructor reports "0" here, while one rebuilt from a Parcel holds whatever string was
         * written, null included.
         */
        public String fixedLength = "0";//固定长度输出
        public String hot;//热敏打印机打印方式
        public String id;
        public int blankArea; //留白区域（mm)
        public String orderNum;//循环份数
        public String templateId;
        public String isCreateQrcode;//二维码扫描单元格生成TXT
        public int alignment;//对齐方式  0靠前 1居中 2靠后
        public String excelContent;//表格数据
        public String excelState;//true，表格数据；false，excel
        public String excelName;//excel文件名
        public String paperDirection;//打印方向
        public String stopFlag;//停机（是否延时）
        public String delFlag;
        public String machineName;//发码机名称
        public String cutterflag;//刀片
        public String tdownloadNum;//非接触式下载名/编号
        public String previewImageBase64Url;


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fifteen values in a fixed order: thirteen strings, with the two ints blankArea
         * and alignment at positions ten and eleven. The Parcel constructor must read the same
         * types in the same order, so a field that should survive parcelling has to be added to
         * both methods at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.templateId);
            dest.writeString(this.orderNum);
            dest.writeString(this.hot);
            dest.writeString(this.isCreateQrcode);
            dest.writeString(this.excelContent);
            dest.writeString(this.excelState);
            dest.writeString(this.excelName);
            dest.writeString(this.fixedLength);
            // Written with writeInt, so the reader must use readInt at the same point; reading a
            // string there would misalign every value after it.
            dest.writeInt(this.blankArea);
            dest.writeInt(this.alignment);
            dest.writeString(this.paperDirection);
            dest.writeString(this.stopFlag);
            dest.writeString(this.delFlag);
            dest.writeString(this.tdownloadNum);
        }

        public int getAlignment() {
            return alignment;
        }

        public String getBackgroundImageBase64() {
            return backgroundImageBase64;
        }

        public int getBlankArea() {
            return blankArea;
        }

        public String getCutterflag() {
            return cutterflag;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public String getExcelContent() {
            return excelContent;
        }

        public String getExcelName() {
            return excelName;
        }

        public String getExcelState() {
            return excelState;
        }

        public String getFixedLength() {
            return fixedLength;
        }

        public String getHot() {
            return hot;
        }

        public String getId() {
            return id;
        }

        public String getIsCreateQrcode() {
            return isCreateQrcode;
        }

        public String getMachineName() {
            return machineName;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getPaperDirection() {
            return paperDirection;
        }

        public String getPreviewImageBase64() {
            return previewImageBase64;
        }

        public String getPreviewImageBase64Url() {
            return previewImageBase64Url;
        }

        public String getStopFlag() {
            return stopFlag;
        }

        public String getTdownloadNum() {
            return tdownloadNum;
        }

        public String getTemplateId() {
            return templateId;
        }

        public void setAlignment(int alignment) {
            this.alignment = alignment;
        }

        public void setBackgroundImageBase64(String backgroundImageBase64) {
            this.backgroundImageBase64 = backgroundImageBase64;
        }

        public void setBlankArea(int blankArea) {
            this.blankArea = blankArea;
        }

        public void setCutterflag(String cutterflag) {
            this.cutterflag = cutterflag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setExcelContent(String excelContent) {
            this.excelContent = excelContent;
        }

        public void setExcelName(String excelName) {
            this.excelName = excelName;
        }

        public void setExcelState(String excelState) {
            this.excelState = excelState;
        }

        public void setFixedLength(String fixedLength) {
            this.fixedLength = fixedLength;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsCreateQrcode(String isCreateQrcode) {
            this.isCreateQrcode = isCreateQrcode;
        }

        public void setMachineName(String machineName) {
            this.machineName = machineName;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setPaperDirection(String paperDirection) {
            this.paperDirection = paperDirection;
        }

        public void setPreviewImageBase64(String previewImageBase64) {
            this.previewImageBase64 = previewImageBase64;
        }

        public void setPreviewImageBase64Url(String previewImageBase64Url) {
            this.previewImageBase64Url = previewImageBase64Url;
        }

        public void setStopFlag(String stopFlag) {
            this.stopFlag = stopFlag;
        }

        public void setTdownloadNum(String tdownloadNum) {
            this.tdownloadNum = tdownloadNum;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public AdditionalBean() {
        }

        /**
         * Field initializers run before this body, so fixedLength holds "0" only until readString
         * replaces it with the parcelled value.
         */
        public AdditionalBean(Parcel in) {
            this.id = in.readString();
            this.templateId = in.readString();
            this.orderNum = in.readString();
            this.hot = in.readString();
            this.isCreateQrcode = in.readString();
            this.excelContent = in.readString();
            this.excelState = in.readString();
            this.excelName = in.readString();
            this.fixedLength = in.readString();
            // The two ints sit between fixedLength and paperDirection, matching the write order
            // exactly.
            this.blankArea = in.readInt();
            this.alignment = in.readInt();
            this.paperDirection = in.readString();
            this.stopFlag = in.readString();
            this.delFlag = in.readString();
            this.tdownloadNum = in.readString();
        }

        /**
         * Android finds this field by name; createFromParcel delegates to the Parcel constructor,
         * and newArray gives typed arrays for parcelled arrays of this bean.
         */
        public static final Parcelable.Creator<AdditionalBean> CREATOR = new Parcelable.Creator<AdditionalBean>() {
            @Override
            public AdditionalBean createFromParcel(Parcel source) {
                return new AdditionalBean(source);
            }

            @Override
            public AdditionalBean[] newArray(int size) {
                return new AdditionalBean[size];
            }
        };
    }
}
