/*
 * Describes one tube consumable type: its allowed ranges for blank area, concentration and
 * paragraph length, its display order, and the specifications that belong to it, each with its own
 * print height, font size, blank area and default paragraph length. Integer constants name
 * consumable kinds and sizes. Objects are plain holders filled through setters; no method checks
 * that a minimum stays below its maximum or that a default lies inside its range.
 */
package com.telrovex.app.bean;

import java.util.List;

public class ConsumableTypeBean {
    /**
     * 普通贴纸
     */
    public final static int TYPE_STICKER = 2;
    /**
     * 普通贴纸
     */
    public final static int TYPE_STICKER_6 = 0;
    /**
     * 普通贴纸
     */
    public final static int TYPE_STICKER_9 = 1;
    /**
     * 普通贴纸
     */
    public final static int TYPE_STICKER_12 = 2;
    /**
     * 热缩管
     */
    public final static int TYPE_SHRINKABLE_TUBE = 3;
    /**
     * 热缩管
     */
    public final static int TYPE_SHRINKABLE_TUBE_2 = 8;
    /**
     * 热缩管
     */
    public final static int TYPE_SHRINKABLE_TUBE_4 = 9;
    /**
     * 热缩管
     */
    public final static int TYPE_SHRINKABLE_TUBE_6 = 10;
    /**
     * 热缩管
     */
    public final static int TYPE_SHRINKABLE_TUBE_8 = 11;
    /**
     * 旗帜标签
     */
    public final static int TYPE_FLAG_BAR = 4;
    /**
     * 旗帜标签
     */
    public final static int TYPE_FLAG_BAR_4 = 12;
    /**
     * These values reuse numbers from the other families: TYPE_DRIVEPIPE equals TYPE_STICKER_9
     * (1), TYPE_DRIVEPIPE_1 equals TYPE_SHRINKABLE_TUBE (3) and TYPE_DRIVEPIPE_2 equals
     * TYPE_FLAG_BAR (4). TYPE_STICKER and TYPE_STICKER_12 are both 2. A stored value alone
     * therefore cannot say which constant it came from, and two constants with the same value
     * cannot both be case labels in one switch.
     */
    public final static int TYPE_DRIVEPIPE = 1;
    public final static int TYPE_DRIVEPIPE_1 = 3;
    public final static int TYPE_DRIVEPIPE_2 = 4;
    /**
     * Values 5, 6 and 7 are used by no other constant here.
     */
    public final static int TYPE_DRIVEPIPE_4 = 5;
    public final static int TYPE_DRIVEPIPE_6 = 6;
    public final static int TYPE_DRIVEPIPE_8 = 7;


    /**
     * blankAreaDefault : 0
     * blankAreaMax : 0
     * blankAreaMin : 0
     * consumablesType : string
     * id : 0
     * maxConcentration : 0
     * minConcentration : 0
     * orderNum : 0
     * paragraphLengthMax : 0
     * paragraphLengthMin : 0
     * putyTubeConsumablesSpecList : [{"consumablesSpec":"string","createTime":"string","effictivePrintHeight":0,"fontSize":0,"id":"string","instruct":0,"isDefault":0,"orderNum":0,"paragraphLengthDefault":0,"tubeConsumablesTypeId":0,"upLowBlankArea":0,"updateTime":"string"}]
     */

    private int blankAreaDefault;
    /**
     * The blank area bounds and default are whole numbers here, while each spec's upLowBlankArea
     * is a float.
     */
    private int blankAreaMax;
    private int blankAreaMin;
    private String consumablesType;
    /**
     * Numeric id of the type; each spec carries a string id of its own.
     */
    private int id;
    /**
     * Concentration range; min and max are set independently, and nothing enforces their order.
     */
    private int maxConcentration;
    private int minConcentration;
    /**
     * Display order value; this class does no sorting itself.
     */
    private int orderNum;
    /**
     * Range for paragraph length; each spec supplies its own paragraphLengthDefault, which is not
     * checked against these bounds.
     */
    private int paragraphLengthMax;
    private int paragraphLengthMin;
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<PutyTubeConsumablesSpecListDTO> putyTubeConsumablesSpecList;

    public int getBlankAreaDefault() {
        return blankAreaDefault;
    }

    public int getBlankAreaMax() {
        return blankAreaMax;
    }

    public int getBlankAreaMin() {
        return blankAreaMin;
    }

    public String getConsumablesType() {
        return consumablesType;
    }

    public int getId() {
        return id;
    }

    public int getMaxConcentration() {
        return maxConcentration;
    }

    public int getMinConcentration() {
        return minConcentration;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getParagraphLengthMax() {
        return paragraphLengthMax;
    }

    public int getParagraphLengthMin() {
        return paragraphLengthMin;
    }

    public List<PutyTubeConsumablesSpecListDTO> getPutyTubeConsumablesSpecList() {
        return putyTubeConsumablesSpecList;
    }

    public void setBlankAreaDefault(int blankAreaDefault) {
        this.blankAreaDefault = blankAreaDefault;
    }

    public void setBlankAreaMax(int blankAreaMax) {
        this.blankAreaMax = blankAreaMax;
    }

    public void setBlankAreaMin(int blankAreaMin) {
        this.blankAreaMin = blankAreaMin;
    }

    public void setConsumablesType(String consumablesType) {
        this.consumablesType = consumablesType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxConcentration(int maxConcentration) {
        this.maxConcentration = maxConcentration;
    }

    public void setMinConcentration(int minConcentration) {
        this.minConcentration = minConcentration;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setParagraphLengthMax(int paragraphLengthMax) {
        this.paragraphLengthMax = paragraphLengthMax;
    }

    public void setParagraphLengthMin(int paragraphLengthMin) {
        this.paragraphLengthMin = paragraphLengthMin;
    }

    public void setPutyTubeConsumablesSpecList(List<PutyTubeConsumablesSpecListDTO> putyTubeConsumablesSpecList) {
        this.putyTubeConsumablesSpecList = putyTubeConsumablesSpecList;
    }

    /**
     * One specification of the consumable; its float fields allow fractional print height, font
     * size and blank area.
     */
    public static class PutyTubeConsumablesSpecListDTO {
        /**
         * consumablesSpec : string
         * createTime : string
         * effictivePrintHeight : 0
         * fontSize : 0
         * id : string
         * instruct : 0
         * isDefault : 0
         * orderNum : 0
         * paragraphLengthDefault : 0
         * tubeConsumablesTypeId : 0
         * upLowBlankArea : 0
         * updateTime : string
         */

        private String consumablesSpec;
        /**
         * Creation and update times are kept as raw strings; no date parsing happens here.
         */
        private String createTime;
        private float effictivePrintHeight;
        private float fontSize;
        private String id;
        private int instruct;
        /**
         * Stored as a number rather than a boolean, so callers compare it against a value instead
         * of testing it directly.
         */
        private int isDefault;
        private int orderNum;
        private int paragraphLengthDefault;
        /**
         * An int, the same type as the outer class's id, rather than the string type of this
         * spec's own id.
         */
        private int tubeConsumablesTypeId;
        private float upLowBlankArea;
        private String updateTime;

        public String getConsumablesSpec() {
            return consumablesSpec;
        }

        public String getCreateTime() {
            return createTime;
        }

        public float getEffictivePrintHeight() {
            return effictivePrintHeight;
        }

        public float getFontSize() {
            return fontSize;
        }

        public String getId() {
            return id;
        }

        public int getInstruct() {
            return instruct;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public int getParagraphLengthDefault() {
            return paragraphLengthDefault;
        }

        public int getTubeConsumablesTypeId() {
            return tubeConsumablesTypeId;
        }

        public float getUpLowBlankArea() {
            return upLowBlankArea;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setConsumablesSpec(String consumablesSpec) {
            this.consumablesSpec = consumablesSpec;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEffictivePrintHeight(float effictivePrintHeight) {
            this.effictivePrintHeight = effictivePrintHeight;
        }

        public void setFontSize(float fontSize) {
            this.fontSize = fontSize;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInstruct(int instruct) {
            this.instruct = instruct;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public void setParagraphLengthDefault(int paragraphLengthDefault) {
            this.paragraphLengthDefault = paragraphLengthDefault;
        }

        public void setTubeConsumablesTypeId(int tubeConsumablesTypeId) {
            this.tubeConsumablesTypeId = tubeConsumablesTypeId;
        }

        public void setUpLowBlankArea(float upLowBlankArea) {
            this.upLowBlankArea = upLowBlankArea;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
