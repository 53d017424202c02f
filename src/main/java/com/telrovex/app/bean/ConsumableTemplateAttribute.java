/*
 * Records a template's width, height and page type, plus optional cable-label tail settings, and
 * reports whether a new set of values differs from the stored one.
 */
package com.telrovex.app.bean;

/**
 * 耗材模板属性
 */
public class ConsumableTemplateAttribute {
    public int templateWidth;
    public int templateHeight;
    public int pageType;
    //扩展属性：电缆标签信息
    public int isCableLabel;//是否是电缆标签
    // 标签尾的方向
    public int cableLabelTailDirection;
    public double cableLabelTailLength;
    /**
     * Leaves the cable-label fields at 0, so the six-value isChanged treats this object as a
     * non-cable label.
     */
    public ConsumableTemplateAttribute(int templateWidth, int templateHeight, int pageType) {
        this.templateWidth = templateWidth;
        this.templateHeight = templateHeight;
        this.pageType = pageType;
    }

    public ConsumableTemplateAttribute(int templateWidth, int templateHeight, int pageType, int isCableLabel,
                                       int cableLabelTailDirection, double cableLabelTailLength) {
        this.templateWidth = templateWidth;
        this.templateHeight = templateHeight;
        this.pageType = pageType;
        this.isCableLabel = isCableLabel;
        this.cableLabelTailDirection = cableLabelTailDirection;
        this.cableLabelTailLength = cableLabelTailLength;
    }

    /**
     * Ignores the cable-label fields entirely.
     */
    public boolean isChanged(int templateWidth, int templateHeight, int pageType) {
        return this.templateWidth != templateWidth
                || this.templateHeight != templateHeight
                || this.pageType != pageType;
    }

    /**
     * Tail settings only count when both sides are cable labels (isCableLabel 1); any change of
     * size, page type or the flag itself reports a change. Example: stored 40x30, type 1, flag 0
     * against 40x30, type 1, flag 0, direction 2 gives false; with flag 1 on both sides, tail
     * length 5.0 against 5.5 gives true, because lengths are compared exactly.
     */
    public boolean isChanged(int templateWidth, int templateHeight, int pageType, int isCableLabel,
                             int cableLabelTailDirection, double cableLabelTailLength) {
        boolean isSameTemplateAttr = this.templateWidth == templateWidth
                && this.templateHeight == templateHeight
                && this.pageType == pageType;
        if (isSameTemplateAttr && this.isCableLabel == isCableLabel) {
            if (this.isCableLabel == 1) {
                isSameTemplateAttr = this.cableLabelTailDirection == cableLabelTailDirection
                        && this.cableLabelTailLength == cableLabelTailLength;
            }
            return !isSameTemplateAttr;
        }
        return true;
    }
}
