/*
 * Holds one label template: its size, print offsets, RFID and spreadsheet settings, background
 * bitmaps, print info and the elements placed on it. Elements are appended with AddElement, looked
 * up by entity id and counted by selection state. clone produces a copy whose elements are
 * re-cloned against the new label. The margin, padding and side-line methods combine Height,
 * Width, scale and printInfo.PrintDirect with the stored machine, theme, current printer or drag
 * view to produce the offsets used for drawing and printing.
 */
package com.telrovex.app.view.stv.core;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.config.GlobalConfig;
import com.telrovex.app.module.edit2.newlabel.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.utils.RandomUtils;
import com.telrovex.app.printer.AbstractLabelPrinter;
import com.telrovex.app.util.NinePatchChunk;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.view.stv2.BaseDragYY;

import config.BasePrinter;

import h.k.c.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class Label implements Cloneable, Serializable {

    public String LabelId;                // 模板ID
    public int rfidMode = 0;              // RFID 模式
    public int rfidDataMode = 0;          // RFID 数据模式
    public String rfidContent = "";       // RFID 内容
    public long rfidDataStep = 0;         // RFID 数据步进
    public int rfidDataSourceColIndex = -1; // 作为 RFID 数据的 excel 列
    /**
     * Each inner list is one spreadsheet row, in row order.
     */
    public List<List<String>> excelDataSource = new ArrayList<>(); // excel 数据源内容，excel中逐行的值
    public String machineName; // 机型名称
    public String updateTime; // 更新时间
    public String templateVersion; // 模板版本
    public String timePrefix; // 时间前缀
    public int mirrorLabelType; // 镜像标签类型
    public float oldHeight = 0;
    public String LabelName = "";           //标签名称
    public int isLock = 0; //0 不锁  1 锁
    public int rfidisLock = 0;  //0 不锁  1 锁
    public int isMunSelect = 0;
    /**
     * Multiplies every top, bottom, left and right margin in getMarginsForFamily; at 1.0 the
     * factor from a Height-based half margin to dots is 8.
     */
    public float scale = 1.0f; // dpi_scale
    public float dpih = 0; // dpih
    public float dpihscale = 0; // dpIHScale
    public float share_againscale = 1.0f;
    public float Width = 70;                //标签宽度
    public float Height = 50;               //标签高度
    public double offsetX = 0;              //打印位置X偏移
    public double offsetY = 0;              //打印位置Y偏移
    public int fixedLength = 0;             //固定长度模式
    public int alignment = 0;               //对齐方式
    /**
     * When not empty, parsed with Float.parseFloat and used directly as the half top/bottom margin
     * on printers whose is8F() is true; a non-numeric value makes parsing throw
     * NumberFormatException.
     */
    public String upDownBlank = "";
    public float leftMargin = 0;
    public float topMargin = 0;

    //背景标签
    public String backGroundImageUrl = "";  //背景图路径
    public String backGroundImageUrl2;
    public Bitmap currentEditAreaImage = null; //当前背景图
    public Bitmap currentLabelImage = null; //当前标签图

    public String preview_image;

    //元素集合
    public List<Element> elements = new CopyOnWriteArrayList<>();

    public PrintInfo printInfo = new PrintInfo(); //打印信息

    public boolean isNotSave = false; //是否不保存

    public String DataSourcePath = "";      //excel 数据源路径

    /**
     * Set from elements.size() after each AddElement call.
     */
    public int ElementCount = 0;            //Label中Element的个数
    public float scalingRatio = 1.0f;       //缩放比
    public boolean isUse690Line = false;    //是否使用690的分辨率生成标签

    public String consumableIdentification; // 耗材包标识

    //线缆标签扩展
    public int isCableLabelInt = 0;         //0 不是线缆  1、是线缆
    public int tailDirectionInt = 1;  //尾巴方向
    public double tailLengthDouble = 0; //尾巴长度
    public float labelHeight;


    // labelName---》模板名字 width Height 宽度高度
    public Label(String labelName, float width, float height) {
        // Each new label gets a fresh id with the new_puty prefix; clone keeps the source label's
        // id.
        LabelId = randomLabelId();
        this.LabelName = labelName;
        this.Width = width;
        this.Height = height;
    }

    /**
     * Appends under the lock with no duplicate check, so adding the same element twice leaves two
     * entries and getElement returns the first one.
     */
    public void AddElement(String elementId, Element element) {
        lock.lock();
        elements.add(element);
        lock.unlock();
        ElementCount = elements.size();
    }

    /**
     * Copy with its own element list and print info; the new label keeps the source's LabelId.
     */
    @Override
    public Label clone() throws CloneNotSupportedException {

        // super.clone copies fields shallowly, so lists, bitmaps, the lock and excelDataSource
        // start out shared with the source.
        Label ret = (Label) super.clone();

        // The element list is rebuilt with each element cloned against the new label, so changes
        // to the copy's elements leave the source's elements as they were.
        ret.elements = new CopyOnWriteArrayList<>();
        for (Element e : elements) {
            ret.elements.add(e.clone(ret));
        }
        // printInfo is cloned separately so print settings can change on the copy without touching
        // the source.
        ret.printInfo = printInfo.clone();
        return ret;
    }

    /**
     * Linear search that returns the first element whose entityId equals elementId, or null when
     * the list is empty or nothing matches.
     */
    public Element getElement(String elementId) { //通过 elementId 查找元素

        Element selElement = null;
        // elements is copy-on-write, so this loop walks a snapshot and a concurrent add does not
        // throw ConcurrentModificationException.
        for (Element e : elements) {
            if (e.entityId.equals(elementId)) {
                selElement = e;
                break;
            }
        }
        return selElement;
    }

    /**
     * 按机型计算打印留白：左右为固定值，上下按标签高度计算；
     * 打印方向不为 0 时上下与左右互换。
     *
     * @return 留白（点）
     */
    public RectF getMarginsForFamily() {

        RectF inkMargins = new RectF(0, 0, 0, 0);
        String machineName = PrinterPreferences.getMachineName().trim().toUpperCase();
        // Left and right pad are 8 × scale truncated to int, e.g. 12 at scale 1.5.
        int padLeftYY = (int) (8f * scale);

        int theme = PrinterPreferences.getTheme();
        float pivotHeight;
        float upDownMarginHalf = 0;
        // Themed branch: the margin is the part of Height above a pivot, split evenly between top
        // and bottom; e.g. Height 15 with pivot 11 gives upDownMargin 4 and a half margin of 2.
        if (theme == R.style.Q1Theme) {
            float upDownMargin;
            if (machineName.contains("Q1")) {
                // 厂家配置
                pivotHeight = 9f;
            } else if (machineName.contains("U10")) {
                // Pivot is capped at 11 and is one below shorter heights, e.g. Height 9 gives
                // pivot 8 and a half margin of 0.5.
                pivotHeight = Height > 11 ? 11f : Height - 1f;
            } else if (machineName.equals("U20") && Height < 14f) {
                // 厂家配置
                pivotHeight = 10f;
            } else {
                pivotHeight = 11f;
            }
            // Math.max keeps the margin at 0 when Height is below the pivot.
            upDownMargin = Math.max(Height, pivotHeight) - pivotHeight;
            upDownMarginHalf = upDownMargin / 2;
        } else if (((AbstractLabelPrinter) BasePrinter.getCurrentPrinter()).is8F()) {
            // An explicit upDownBlank wins; otherwise the pivot is 9 from Height 12 upward and
            // Height - 2 below it, e.g. Height 10 gives a half margin of 1 and Height 20 gives
            // 5.5.
            if (upDownBlank != null && !"".equals(upDownBlank)) {
                upDownMarginHalf = Float.parseFloat(upDownBlank);
            } else {
                // 厂家配置
                pivotHeight = Height >= 12f ? 9f : Height - 2f;
                // 动态高度
                upDownMarginHalf = (Height - pivotHeight) / 2;
            }
        } else {
            pivotHeight = 9f;
            // The floor of 1 or 2 applies before halving: Height 8 gives max(-1, 1) / 2 = 0.5,
            // Height 12 gives max(3, 2) / 2 = 1.5.
            upDownMarginHalf = Math.max(Height - pivotHeight, Height <= pivotHeight ? 1f : 2f) / 2;
        }
        // Half margin × 8 × scale, truncated; e.g. 1.5 at scale 1 gives 12.
        inkMargins.top = (int) (upDownMarginHalf * 8 * scale);
        inkMargins.left = padLeftYY;
        inkMargins.bottom = (int) (upDownMarginHalf * 8 * scale);
        inkMargins.right = padLeftYY;
        // For any non-zero print direction, top swaps with left and bottom with right, so the
        // height-based margins move to the horizontal sides.
        if (printInfo.PrintDirect != 0) {
            float temp = inkMargins.top;
            inkMargins.top = inkMargins.left;
            inkMargins.left = temp;

            float temp2 = inkMargins.bottom;
            inkMargins.bottom = inkMargins.right;
            inkMargins.right = temp2;
        }
        return inkMargins;
    }

    public Rect getPaddingsForFamily() {

        Rect drawRect;
        // A live drag view takes precedence, and its paddings are returned as given, without
        // scalingRatio.
        if (DrawAreaYY.dragView != null) {
            drawRect = DrawAreaYY.dragView.getPaddings();
        } else {
            drawRect = new Rect();
            // Otherwise the paddings come from the edit-area bitmap's nine-patch chunk, scaled by
            // scalingRatio and truncated, e.g. 10 at ratio 1.5 gives 15; with no bitmap, an
            // invalid chunk or a null deserialize result the rect stays all zero.
            if (currentEditAreaImage != null) {
                byte[] chunk = currentEditAreaImage.getNinePatchChunk();
                if (NinePatch.isNinePatchChunk(chunk)) {
                    NinePatchChunk patchDrawable = NinePatchChunk.deserialize(chunk);
                    if (patchDrawable != null) {
                        Rect paddings = patchDrawable.mPaddings;
                        drawRect.left = (int) (paddings.left * scalingRatio);
                        drawRect.top = (int) (paddings.top * scalingRatio);
                        drawRect.bottom = (int) (paddings.bottom * scalingRatio);
                        drawRect.right = (int) (paddings.right * scalingRatio);
                    }
                }
            }
        }
        return drawRect;
    }


    public int getSelectedElementSize() {
        int ret = 0;
        for (Element e : elements) {
            if (e.isselected) //获取选中的元素
                ret++;
        }
        return ret;
    }

    public float[] getSideLineDistance() {
        float[] distances = new float[2];
        // Returns {x, y}; both stay 0 when no machine id is stored, and a non-numeric id makes
        // Integer.parseInt throw.
        String typeId = PrinterPreferences.getMachineId();
        if (TextUtils.isEmpty(typeId)) {
            Logger2.error("Label getSideLineDistance()查询当前选择机型为空");
            return distances;
        }
        ModelBase machine = MachineCatalog.getModelBase(Integer.parseInt(typeId));
        float PrintHeadX, PrintHeadY;//标签纸侧边线条距离打印头距离
        // With network data, the catalog's print-head values are used, with X and Y swapped for
        // print directions other than 0 and 2.
        if (GlobalConfig.isNetworkData) {
            if (printInfo.PrintDirect == 0 || printInfo.PrintDirect == 2) {
                PrintHeadX = machine.getPrintHeadX();
                PrintHeadY = machine.getPrintHeadY();
            } else {
                PrintHeadX = machine.getPrintHeadY();
                PrintHeadY = machine.getPrintHeadX();
            }
        } else {
            // Otherwise the value comes from the machine name prefix, with X and Y always equal;
            // labels wider than 48 get the larger value, e.g. Width 50 gives 2 and Width 40 gives
            // 0 in this first group, and unmatched names get 0.
            if (machine.getName().startsWith("50DC") || machine.getName().startsWith("52DC") || machine.getName().startsWith("55DC") || machine.getName().startsWith("56DC") || machine.getName().startsWith("51DC")) {
                PrintHeadX = Width > 48 ? 2 : 0;
                PrintHeadY = PrintHeadX;
            } else if (machine.getName().startsWith("65DC") || machine.getName().startsWith("66DC") || machine.getName().startsWith("67DC") || machine.getName().startsWith("69DC") || machine.getName().startsWith("60DC") || machine.getName().startsWith("68DC") || machine.getName().startsWith("SP60") || machine.getName().startsWith("63DC") || machine.getName().startsWith("PUTY-HD61-H")) {
                PrintHeadX = Width > 48 ? 2 : 1;
                PrintHeadY = PrintHeadX;
            } else if (machine.getName().startsWith("64DC")) {
                PrintHeadX = Width > 48 ? 2 : 1;
                PrintHeadY = PrintHeadX;
            } else if (machine.getName().startsWith("82DC")) {
                PrintHeadX = Width > 48 ? 3 : 2;
                PrintHeadY = PrintHeadX;
            } else if (machine.getName().startsWith("KR80")) {
                PrintHeadX = Width > 48 ? 3 : 2;
                PrintHeadY = PrintHeadX;
            } else if (machine.getName().startsWith("112DC")) {
                PrintHeadX = Width > 48 ? 3 : 2;
                PrintHeadY = PrintHeadX;
            }else if (machine.getName().startsWith("210E")) {
                PrintHeadX = 1;
                PrintHeadY = PrintHeadX;
            }else if (machine.getName().startsWith("Q1")) {
                PrintHeadX = 1;
                PrintHeadY = PrintHeadX;
            } else {
                PrintHeadX = 0;
                PrintHeadY = PrintHeadX;
            }
        }

        distances[0] = PrintHeadX;
        distances[1] = PrintHeadY;

        Logger2.debug("PrintHeadOffset", "machineName=" + (machine != null ? machine.getName() : "未知") + "  PrintWidth=" + machine.getPrintWidth() + " PrintHeadX=" + PrintHeadX + " PrintHeadY=" + PrintHeadY);
        Logger2.debug("PrintHeadOffset", " labelWidth=" + Width + " labelHeight=" + Height + " PrintDirect=" + printInfo.PrintDirect);
        return distances;
    }

    /**
     * Guards the add in AddElement.
     */
    protected Lock lock = new ReentrantLock();

    /**
     * 生成模板ID，以 new_puty 开头
     *
     * @return 模板ID
     */
    public static String randomLabelId() {
        // Prefix plus RandomUtils.randomId(), so uniqueness depends on that generator.
        return "new_puty" + RandomUtils.randomId();
    }

    /**
     * 生成模板id，以 t_id 开头
     *
     * @return 模板id
     */
    public static String randomTemplateId() {
        // Same scheme as randomLabelId with a different prefix; the constructor uses
        // randomLabelId, not this.
        return "t_id" + RandomUtils.randomId();
    }
}
