/*
 * Whole-label settings with plain defaults: 70 by 50 size, direction 0, gap 2, Desnty 6, speed 2
 * and scale 0f; no setter or range check guards them.
 */
package com.telrovex.app.attr;

public class LabelAttributes  extends BaseElement{
    public float Scale;    //标签整体按比例变化
    public String name;    //标签名称
    public float Height;   //标签高度
    public float Width;    //标签宽度
    public int Direction;    //打印方向
    public int Gap; //标签间距
    public int Desnty;  // 打印浓度
    public int Speed;   //打印速度

    public LabelAttributes() {
        Scale = 0f;
        name = "新建标签";
        Height = 50f;
        Width = 70f;
        Direction = 0;
        Gap = 2;
        Desnty = 6;
        Speed = 2;
    }
}
