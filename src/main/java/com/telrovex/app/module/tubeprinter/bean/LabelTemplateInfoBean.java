/*
 * Carries the settings of one label template: machine, size, blank-area and paragraph limits,
 * linked spreadsheet data, consumable details, a concentration range and two flags. As a
 * Parcelable, it lets these settings travel between Android components. writeToParcel writes every
 * field in one fixed order, and both the Parcel constructor used by CREATOR and readFromParcel
 * read them back in that same order. When a field is added, removed or moved, all three must
 * change together, or every later value lands in the wrong field.
 */
package com.telrovex.app.module.tubeprinter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LabelTemplateInfoBean implements Parcelable {
    private int machineId = 0;//机器id
    private String machineName;//机器名称
    private String templateId;//模板Id
    private String templateVersion;//模板版本
    /**
     * The field name is capitalised and is reached through getTemplateType and setTemplateType.
     */
    private int TemplateType = 0;
    private String templateName;//模板名称
    /**
     * templateWidth is an int but templateHeight is a float, so the parcel code uses
     * writeInt/readInt for one and writeFloat/readFloat for the other; changing either type means
     * changing both parcel paths.
     */
    private int templateWidth = 0;//模板宽度
    private float templateHeight = 0;//模板长度
    private int blankArea = 0;//允许空白区域
    private float upLowBlankArea;//上下允许空白区域
    /**
     * The paragraph length default, maximum and minimum are stored independently, and the setters
     * accept any values, so any ordering between them is kept by the code that sets them.
     */
    private int paragraphLengthDefault;//段标长度默认值
    private int paragraphLengthMax;//段标长度最大值
    private int paragraphLengthMin;//段标长度最小值
    /**
     * Same as the length limits: the blank maximum and minimum are independent and unchecked.
     */
    private int blankAreaMax;//段标间隔最大值
    private int blankAreaMin;//段标间隔最小值
    private int paragraphWay;//打印段标方向
    /**
     * Starts at 0 and is independent of excelName and excelContent; nothing here clears the name
     * or content when the state changes.
     */
    private int excelState = 0;//excel状态
    private String excelName;//关联的excel名称
    private String excelContent;//关联excel表格内容
    /**
     * ConsumableTypeId is an int while consumablesSpecId is a String, so the two ids go through
     * different parcel calls.
     */
    private int ConsumableTypeId;//耗材类型id
    private String consumablesType;//耗材类型名称
    private String consumablesSpecId;//耗材规格id
    private String consumablesSpec;//耗材规格名称
    private float effictivePrintHeight;//有效打印高度
    /**
     * Another independent range pair; neither setter compares its value with the other.
     */
    private int maxConcentration;
    private int minConcentration;
    private float fontSize;
    private int instruct = 0;//下发状态
    /**
     * Both booleans travel as single bytes, written as 1 for true and 0 for false; any non-zero
     * byte reads back as true.
     */
    private boolean isShowPrintPage = false;
    private boolean isChanged = false;


    /**
     * Rebuilds a bean by reading the fields in exactly the order writeToParcel wrote them. Parcel
     * values carry no names, so one mismatched read shifts every field after it. The constructor
     * is protected, and CREATOR.createFromParcel is the path that uses it.
     */
    protected LabelTemplateInfoBean(Parcel in) {
        machineId = in.readInt();
        machineName = in.readString();
        templateId = in.readString();
        templateVersion = in.readString();
        TemplateType = in.readInt();
        templateName = in.readString();
        templateWidth = in.readInt();
        templateHeight = in.readFloat();
        blankArea = in.readInt();
        upLowBlankArea = in.readFloat();
        paragraphLengthDefault = in.readInt();
        paragraphLengthMax = in.readInt();
        paragraphLengthMin = in.readInt();
        blankAreaMax = in.readInt();
        blankAreaMin = in.readInt();
        paragraphWay = in.readInt();
        excelState = in.readInt();
        excelName = in.readString();
        excelContent = in.readString();
        ConsumableTypeId = in.readInt();
        consumablesType = in.readString();
        consumablesSpecId = in.readString();
        consumablesSpec = in.readString();
        effictivePrintHeight = in.readFloat();
        maxConcentration = in.readInt();
        minConcentration = in.readInt();
        fontSize = in.readFloat();
        instruct = in.readInt();
        isShowPrintPage = in.readByte() != 0;
        isChanged = in.readByte() != 0;
    }

    /**
     * Required by Parcelable so Android can recreate instances. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of the requested size with every slot
     * null.
     */
    public static final Creator<LabelTemplateInfoBean> CREATOR = new Creator<LabelTemplateInfoBean>() {
        @Override
        public LabelTemplateInfoBean createFromParcel(Parcel in) {
            return new LabelTemplateInfoBean(in);
        }

        @Override
        public LabelTemplateInfoBean[] newArray(int size) {
            return new LabelTemplateInfoBean[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor, which is the only content flag Parcelable
     * defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in declaration order: ints and floats as such, Strings through writeString
     * (which also takes null), and booleans as bytes; the flags argument is not used. For example,
     * templateWidth 40 and templateHeight 12.5f go into the seventh and eighth slots as an int and
     * a float.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(machineId);
        parcel.writeString(machineName);
        parcel.writeString(templateId);
        parcel.writeString(templateVersion);
        parcel.writeInt(TemplateType);
        parcel.writeString(templateName);
        parcel.writeInt(templateWidth);
        parcel.writeFloat(templateHeight);
        parcel.writeInt(blankArea);
        parcel.writeFloat(upLowBlankArea);
        parcel.writeInt(paragraphLengthDefault);
        parcel.writeInt(paragraphLengthMax);
        parcel.writeInt(paragraphLengthMin);
        parcel.writeInt(blankAreaMax);
        parcel.writeInt(blankAreaMin);
        parcel.writeInt(paragraphWay);
        parcel.writeInt(excelState);
        parcel.writeString(excelName);
        parcel.writeString(excelContent);
        parcel.writeInt(ConsumableTypeId);
        parcel.writeString(consumablesType);
        parcel.writeString(consumablesSpecId);
        parcel.writeString(consumablesSpec);
        parcel.writeFloat(effictivePrintHeight);
        parcel.writeInt(maxConcentration);
        parcel.writeInt(minConcentration);
        parcel.writeFloat(fontSize);
        parcel.writeInt(instruct);
        parcel.writeByte((byte) (isShowPrintPage ? 1 : 0));
        parcel.writeByte((byte) (isChanged ? 1 : 0));
    }

    /**
     * Leaves every number at 0, each flag false and each String null, so a bean that was never
     * filled parcels as zeros and nulls.
     */
    public LabelTemplateInfoBean() {
    }

    /**
     * Fills this existing instance with the same read sequence as the Parcel constructor, so one
     * object can be reused. The parcel must be positioned at the start of this bean's data, and
     * the two read sequences must stay identical.
     */
    public void readFromParcel(Parcel parcel) {
        machineId = parcel.readInt();
        machineName = parcel.readString();
        templateId = parcel.readString();
        templateVersion = parcel.readString();
        TemplateType = parcel.readInt();
        templateName = parcel.readString();
        templateWidth = parcel.readInt();
        templateHeight = parcel.readFloat();
        blankArea = parcel.readInt();
        upLowBlankArea = parcel.readFloat();
        paragraphLengthDefault = parcel.readInt();
        paragraphLengthMax = parcel.readInt();
        paragraphLengthMin = parcel.readInt();
        blankAreaMax = parcel.readInt();
        blankAreaMin = parcel.readInt();
        paragraphWay = parcel.readInt();
        excelState = parcel.readInt();
        excelName = parcel.readString();
        excelContent = parcel.readString();
        ConsumableTypeId = parcel.readInt();
        consumablesType = parcel.readString();
        consumablesSpecId = parcel.readString();
        consumablesSpec = parcel.readString();
        effictivePrintHeight = parcel.readFloat();
        maxConcentration = parcel.readInt();
        minConcentration = parcel.readInt();
        fontSize = parcel.readFloat();
        instruct = parcel.readInt();
        isShowPrintPage = parcel.readByte() != 0;
        isChanged = parcel.readByte() != 0;
    }

    public int getBlankArea() {
        return blankArea;
    }

    public int getBlankAreaMax() {
        return blankAreaMax;
    }

    public int getBlankAreaMin() {
        return blankAreaMin;
    }

    public int getConsumableTypeId() {
        return ConsumableTypeId;
    }

    public String getConsumablesSpec() {
        return consumablesSpec;
    }

    public String getConsumablesSpecId() {
        return consumablesSpecId;
    }

    public String getConsumablesType() {
        return consumablesType;
    }

    public float getEffictivePrintHeight() {
        return effictivePrintHeight;
    }

    public String getExcelContent() {
        return excelContent;
    }

    public String getExcelName() {
        return excelName;
    }

    public int getExcelState() {
        return excelState;
    }

    public float getFontSize() {
        return fontSize;
    }

    public int getInstruct() {
        return instruct;
    }

    public int getMachineId() {
        return machineId;
    }

    public String getMachineName() {
        return machineName;
    }

    public int getMaxConcentration() {
        return maxConcentration;
    }

    public int getMinConcentration() {
        return minConcentration;
    }

    public int getParagraphLengthDefault() {
        return paragraphLengthDefault;
    }

    public int getParagraphLengthMax() {
        return paragraphLengthMax;
    }

    public int getParagraphLengthMin() {
        return paragraphLengthMin;
    }

    public int getParagraphWay() {
        return paragraphWay;
    }

    public float getTemplateHeight() {
        return templateHeight;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public int getTemplateType() {
        return TemplateType;
    }

    public String getTemplateVersion() {
        return templateVersion;
    }

    public int getTemplateWidth() {
        return templateWidth;
    }

    public float getUpLowBlankArea() {
        return upLowBlankArea;
    }

    /**
     * The two flags use is-prefixed getters, while their setters setChanged and setShowPrintPage
     * drop the prefix; only those setters and the two parcel readers change them.
     */
    public boolean isChanged() {
        return isChanged;
    }

    public boolean isShowPrintPage() {
        return isShowPrintPage;
    }

    public void setBlankArea(int blankArea) {
        this.blankArea = blankArea;
    }

    public void setBlankAreaMax(int blankAreaMax) {
        this.blankAreaMax = blankAreaMax;
    }

    public void setBlankAreaMin(int blankAreaMin) {
        this.blankAreaMin = blankAreaMin;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    public void setConsumableTypeId(int consumableTypeId) {
        ConsumableTypeId = consumableTypeId;
    }

    public void setConsumablesSpec(String consumablesSpec) {
        this.consumablesSpec = consumablesSpec;
    }

    public void setConsumablesSpecId(String consumablesSpecId) {
        this.consumablesSpecId = consumablesSpecId;
    }

    public void setConsumablesType(String consumablesType) {
        this.consumablesType = consumablesType;
    }

    public void setEffictivePrintHeight(float effictivePrintHeight) {
        this.effictivePrintHeight = effictivePrintHeight;
    }

    public void setExcelContent(String excelContent) {
        this.excelContent = excelContent;
    }

    public void setExcelName(String excelName) {
        this.excelName = excelName;
    }

    public void setExcelState(int excelState) {
        this.excelState = excelState;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setInstruct(int instruct) {
        this.instruct = instruct;
    }

    public void setMachineId(int machineId) {
        this.machineId = machineId;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public void setMaxConcentration(int maxConcentration) {
        this.maxConcentration = maxConcentration;
    }

    public void setMinConcentration(int minConcentration) {
        this.minConcentration = minConcentration;
    }

    public void setParagraphLengthDefault(int paragraphLengthDefault) {
        this.paragraphLengthDefault = paragraphLengthDefault;
    }

    public void setParagraphLengthMax(int paragraphLengthMax) {
        this.paragraphLengthMax = paragraphLengthMax;
    }

    public void setParagraphLengthMin(int paragraphLengthMin) {
        this.paragraphLengthMin = paragraphLengthMin;
    }

    public void setParagraphWay(int paragraphWay) {
        this.paragraphWay = paragraphWay;
    }

    public void setShowPrintPage(boolean showPrintPage) {
        isShowPrintPage = showPrintPage;
    }

    public void setTemplateHeight(float templateHeight) {
        this.templateHeight = templateHeight;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTemplateType(int templateType) {
        TemplateType = templateType;
    }

    public void setTemplateVersion(String templateVersion) {
        this.templateVersion = templateVersion;
    }

    public void setTemplateWidth(int templateWidth) {
        this.templateWidth = templateWidth;
    }

    public void setUpLowBlankArea(float upLowBlankArea) {
        this.upLowBlankArea = upLowBlankArea;
    }
}
