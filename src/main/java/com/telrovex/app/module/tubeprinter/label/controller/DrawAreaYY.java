/*
 * Runs the tube-label editing canvas. createLabelView builds one shared DragViewYY for a TubeLabel
 * and sizes the page and its parent from the label's millimetre size, the current zoom and the
 * print direction. Other methods add, copy, align, reorder, rotate and delete elements on that
 * canvas. Undo and redo swap cloned TubeLabel snapshots held in the static revokeList and
 * redoList, then rebuild the view through refreshLabelView. Pinch zoom changes scalingRatio, and
 * scaleDrawArea passes it through refreshLabelView to rescale every element. createLabelView has
 * to run before any method that reads the static dragView, and recycleResourceAndResetStatus drops
 * that canvas together with the history.
 */
package com.telrovex.app.module.tubeprinter.label.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.bean.NumberInfoBean;
import com.telrovex.app.module.tubeprinter.constant.FontSizeManager;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.element.BarCodeTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.ImageTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.LineTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.LogoTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.NumberTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.QrCodeTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.RectTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.SymbolTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TableTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TerminalTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TextTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TimeTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;
import com.telrovex.app.module.tubeprinter.label.view.BaseDragYY;
import com.telrovex.app.module.tubeprinter.label.view.DragViewYY;
import com.telrovex.app.module.tubeprinter.utils.LabelViewConfig;
import com.telrovex.app.module.tubeprinter.utils.RandomUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv2.HVScrollView;

import h.k.c.log.Logger2;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePalApplication;

/**
 * dragView and both history lists are static. Every instance, and any code that reads
 * DrawAreaYY.dragView, therefore works on the canvas from the most recent createLabelView call.
 */
public class DrawAreaYY {

    /**
     * Supplies the view binding (scroll view, page frames, zoom label) and the per-type attribute
     * panels that bindElement fills.
     */
    public TubePrinterLabelEditActivity editActivity;
    /**
     * Only the first and last entries are read. They clamp pinch zoom to 0.3x at the low end and
     * 6x at the high end.
     */
    public static float[] scalingRatioList = {0.3f, 6f}; //目前支持的缩放倍率
    /**
     * Pixels-per-millimetre factor: the default scale for the label height multiplied by
     * scalingRatio. It stays 0 until a canvas is created and is set back to 0 by
     * resetLabelSettingStatus.
     */
    public float scale = 0f;
    /**
     * 打印方向，取自 printInfo.PrintDirect
     */
    public int orientation;

    /**
     * Scrolls the page. page_fram_parent is sized to at least the scroll view's size, and mPageFa
     * is sized exactly to the canvas and holds it as its only child.
     */
    public HVScrollView hvScrollView;
    RelativeLayout page_fram_parent;
    public RelativeLayout mPageFa;

    /**
     * Passed unchanged to NumberTubeElement when a type 15 element is added. It stays null unless
     * setNumberInfoBean was called first.
     */
    private NumberInfoBean numberInfoBean;

    /**
     * 当前画布
     */
    public static DragViewYY dragView;
    /**
     * Undo history of label clones, oldest first. Its last entry mirrors the state currently
     * shown, so one entry alone means there is nothing to undo.
     */
    public static List<TubeLabel> revokeList = new ArrayList<>();
    /**
     * Snapshots taken off revokeList by revoke, newest last. addRecord empties it, because a fresh
     * edit starts a new branch.
     */
    public static List<TubeLabel> redoList = new ArrayList<>();

    /**
     * User zoom factor applied on top of the default scale. Pinch gestures and scaleDrawArea
     * change it, and resetLabelSettingStatus sets it back to 1.
     */
    public float scalingRatio = 1F;//默认缩放倍率

    /**
     * Only captures the activity and its layout views. No canvas exists until createLabelView
     * runs.
     */
    public DrawAreaYY(TubePrinterLabelEditActivity context) {
        this.editActivity = context;
        this.hvScrollView = editActivity.getBinding().hvScrollView;
        this.page_fram_parent = editActivity.getBinding().pageFramParent;
        this.mPageFa = editActivity.getBinding().pageFram;
    }


    /**
     * 刷新属性面板
     */
    private void bindElement(Element element) {
        // Types 1, 2 and 3 keep their inputMode across binding: it is saved before the panel binds
        // and written back afterwards. Types 1, 2, 3, 5 and 9 reach the font check at the end.
        // Types 4, 6, 7, 8, 14 and 17 return right after binding, and any other type binds
        // nothing.
        int inputMode;
        if (element.type == 1) {//文本
            inputMode = element.inputMode;
            editActivity.textAttribute.bindElement((TextTubeElement) element);
            element.inputMode = inputMode;
        } else if (element.type == 2) {//条码
            inputMode = element.inputMode;
            editActivity.barCodeAttribute.bindElement((BarCodeTubeElement) element);
            element.inputMode = inputMode;
        } else if (element.type == 3) {
            inputMode = element.inputMode;
            editActivity.qrCodeAttrYY.bindElement((QrCodeTubeElement) element);//二维码
            element.inputMode = inputMode;
        } else if (element.type == 4) {
            editActivity.imageAttribute.bindElement((ImageTubeElement) element);//图片
            return;
        } else if (element.type == 8) {//logo
            editActivity.logoAttribute.bindElement((LogoTubeElement) element);
            return;
        } else if (element.type == 9) {//时间
            editActivity.timeAttribute.bindElement((TimeTubeElement) element);
        } else if (element.type == 7) {//长方形
            editActivity.shapeAttribute.bindElement((RectTubeElement) element);
            return;
        } else if (element.type == 5) {//表格
            editActivity.tableAttrYY.bindElement((TableTubeElement) element);
        } else if (element.type == 6) {//直线
            editActivity.lineAttrYY.bindElement((LineTubeElement) element);
            return;
        } else if (element.type == 14) {//终端管
            editActivity.terminalAttribute.bindElement((TerminalTubeElement) element);
            return;
        } else if (element.type == 17) {//符号
            editActivity.symbolAttribute.bindElement((SymbolTubeElement) element);
            return;
        } else {
            return;
        }

        //  判断当前设置的字库文件是否存在，若不存在，清空字库的显示和信息
        setFontUsedName(element.familyName);
    }

    /**
     * 添加一条记录
     */
    public void addRecord() {
        // A new edit empties redoList. If the list already holds more than 20 snapshots, the
        // oldest is dropped before the new one is added, so it tops out at 21 entries: 21 becomes
        // 20, then 21 again.
        Logger2.debug("Revoke", "add record:" + revokeList.size());
        redoList.clear();

        if (revokeList.size() > 20) {
            revokeList.remove(0);
        }
        try {
            // A clone is stored instead of the live label, so later edits on the canvas do not
            // write into the history entry. isChanged is set only once there is more than the
            // initial snapshot.
            revokeList.add(dragView.lb.clone());
            if (revokeList.size() > 1) {
                dragView.lb.isChanged = true;
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            TubeToast.debugShow(e.getMessage());
        }

        // Lets the activity enable or disable its undo and redo buttons from the new list sizes.
        editActivity.refreshRedoAndRevokeStatus();
    }

    /**
     * 添加新元素时，计算其高度，b确保其在标签的合理范围内
     */
    float getTopMargin(List<Element> elements) {
        if (elements == null || elements.size() <= 0) {
            return 0f;
        }
        // bottom starts at 0, so the result is the largest top + height among the counted
        // elements. For example, elements at top 10 with height 20 and at top 50 with height 5
        // give 55.
        float bottom = 0f;
        for (int i = 0; i < elements.size(); i++) {
            // Type 16 is skipped when finding the lowest element bottom. Returns 0 for a null or
            // empty list, and callers treat 0 as "no elements, use the padding edge".
            if (elements.get(i).type == 16) {
                continue;//底管排除
            }
            Element e = elements.get(i);
            float tempBottom = e.top + e.height;
            if (tempBottom > bottom) {
                bottom = tempBottom;
            }
        }
        return bottom;
    }

    /**
     * Places a copy 40 px below the original. If the copy would pass the canvas bottom, it is set
     * flush with the bottom edge instead. With a canvas height of 500, top 450 and height 30, 450
     * + 30 + 40 = 520 exceeds 500, so the result is 500 - 30 = 470. A null element gives 0.
     */
    float getElementTop(Element element) {
        float result;
        if (element != null) {
            result = element.top + 40;
            if (element.height + element.top + 40 > dragView.getHeight())
                result = dragView.getHeight() - element.height;
        } else
            result = 0;
        return result;
    }

    /**
     * 添加新元素时，计算其左部空间，b确保其在标签的合理范围内
     */
    private float getLeftMargin(List<Element> elements) {
        if (elements == null || elements.size() <= 0) {
            return 0f;
        }
        float right = 0f;
        for (int i = 0; i < elements.size(); i++) {

            if (elements.get(i).type == 16) {
                continue;//底管排除
            }
            Element e = elements.get(i);
            float tempRight = e.left + e.width;
            if (tempRight > right) {
                right = tempRight;
            }
        }
        return right;
    }


    /**
     * Horizontal counterpart of getElementTop. The copy moves 40 px right and is clamped flush
     * with the right edge when it would overflow. For a width of 600, left 560 and width 30, it
     * returns 570. A null element gives 0.
     */
    float getElementLeft(Element element) {
        float result;
        if (element != null) {
            result = element.left + 40;
            if (element.width + element.left + 40 > dragView.getWidth())
                result = dragView.getWidth() - element.width;
        } else
            result = 0;
        return result;
    }

    /**
     * 递归增大倍率，直到比例乘以倍率超过6
     */
    int calculationRatio(int numerator, int denominator, int ratio) {
        if (numerator > 0 && denominator > 0) {
            if ((float) numerator / denominator * ratio > 6.0F) {
                return ratio;
            }
            if (ratio == 1) {
                return calculationRatio(numerator, denominator, 5);
            }
            return calculationRatio(numerator, denominator, ratio + 5);
        }
        return 1;
    }

    /**
     * Copies the selected elements. On a locked label it only shows a toast.
     */
    public void copyView() throws CloneNotSupportedException {

        if (dragView.lb.isLock == 1) {
            Toast.makeText(editActivity, R.string.mark_locked, Toast.LENGTH_SHORT).show();
            return;
        }

        // Checks every selected element before anything is cloned. One selected element of type 14
        // or 15, or an image when the activity reports the image limit, cancels the whole copy, so
        // a partial copy never happens.
        for (int i = 0; i < dragView.lb.elements.size(); i++) {
            Element ele = dragView.lb.elements.get(i);
            if (!ele.isselected) {
                continue;
            }
            if (ele.type == 15 ||
                    ele.type == 14) {
                TubeToast.show(R.string.element_not_support_copy);
                return;
            }
            if (ele.type == 4 &&
                    editActivity.imageElementReachLimit()) {
                TubeToast.show(R.string.image_element_limit_max);
                return;
            }
        }

        // In multi-select mode, every selected element is cloned and the originals stay selected
        // alongside their copies. In single mode only the first selected element is cloned: the
        // original is deselected and the attribute panel is bound to the copy.
        int isMultipleCpy = dragView.lb.isMunSelect;//记录复制元素时的多选状态
        List<Element> eles = new ArrayList<>();
        if (dragView.lb.isMunSelect == 1) {
            dragView.lb.isMunSelect = 0;
            for (int j = 0; j < dragView.lb.elements.size(); j++) {
                Element te = dragView.lb.elements.get(j);
                if (te.isselected) {
                    Element tubeElement = te.clone(dragView.lb);
                    // Each copy is offset 40 px right and 40 px down from its source and clamped
                    // inside the canvas by getElementLeft and getElementTop.
                    tubeElement.left = getElementLeft(te);
                    tubeElement.top = getElementTop(te);
                    tubeElement.iszoom = false;
                    tubeElement.width = te.width;
                    tubeElement.height = te.height;
                    tubeElement.isLock = 0;
                    // A fresh id keeps the copy apart from its source in id lookups, such as the
                    // handler's message 2 that binds an element by its "ID".
                    tubeElement.entityId = RandomUtils.randomId();
                    tubeElement.isselected = true;
                    // Types 1, 2 and 9 get setFontSize before init, the same step addSingleView
                    // takes for these element kinds.
                    if (te.type == 2) {
                        tubeElement.setFontSize();
                    }
                    if (te.type == 1) {
                        tubeElement.setFontSize();
                    }
                    if (te.type == 9) {
                        tubeElement.setFontSize();
                    }
                    tubeElement.init();
                    eles.add(tubeElement);
                }
            }
            dragView.lb.isMunSelect = 1;
        } else {
            for (int j = 0; j < dragView.lb.elements.size(); j++) {
                Element te = dragView.lb.elements.get(j);
                if (te.isselected) {
                    Element tubeElement = te.clone(dragView.lb);
                    tubeElement.left = getElementLeft(te);
                    tubeElement.top = getElementTop(te);
                    tubeElement.iszoom = false;
                    tubeElement.width = te.width;
                    tubeElement.height = te.height;
                    tubeElement.isLock = 0;
                    tubeElement.entityId = RandomUtils.randomId();

                    // The source is deselected before the copy is bound, so the copy is the only
                    // selected element.
                    te.isselected = false;
                    tubeElement.isselected = true;
                    bindElement(tubeElement);
                    if (te.type == 2) {
                        tubeElement.setFontSize();
                    }
                    if (te.type == 1) {
                        tubeElement.setFontSize();
                    }
                    if (te.type == 9) {
                        tubeElement.setFontSize();
                    }
                    tubeElement.init();
                    eles.add(tubeElement);
                    // Single-select copies only the first selected element found.
                    break;
                }
            }
        }
        // The snapshot is recorded while isMunSelect is 0, and the mode saved before the copy is
        // restored afterwards, so the editor keeps its selection mode.
        dragView.lb.elements.addAll(eles);
        dragView.lb.isMunSelect = 0;
        dragView.addRecord();
        dragView.lb.isMunSelect = isMultipleCpy;
        dragView.invalidate();
        dragView.updateLabelWidthByContent();
    }


    /**
     * Convenience form that scrolls to the new element after adding it.
     */
    public Element addSingleView(int type, String content, Bitmap bitmap, String logoType) {
        return addSingleView(type, content, bitmap, logoType, true);
    }

    /**
     * 新增单个元素
     */
    public Element addSingleView(int type, String content, Bitmap bitmap, String logoType, boolean beScroll) {
        // Returns null, with nothing added, when there is no canvas or label or when the label is
        // locked. Otherwise it returns the new element, which ends up as the only selected element
        // and the canvas's current element.
        TubeElement element = null;
        if (dragView == null || dragView.lb == null) {
            return element;
        }
        if (dragView.lb.isLock == 1) {
            return element;
        }

        //单次添加新元素，清除之前选中元素
        unselectedAllView();

        // The usable area is the canvas minus the outer margins and the paddings around the
        // current edit-area image.
        RectF outerMargins = dragView.lb.getOuterMargins();
        Rect paddings = dragView.lb.getPaddings(dragView.currentEditAreaImage);

        // 顶打时
        float leftPadding, topPadding, rightPadding, bottomPadding;

        // 侧打时
        float realLeft, realTop, realRight, realBottom;
        // Top-print takes the paddings as they are. Side-print reads them rotated: left from
        // bottom, top from left, right from top and bottom from right. Each real edge is its outer
        // margin plus that padding.
        if (orientation == 0) {
            leftPadding = paddings.left;
            topPadding = paddings.top;
            rightPadding = paddings.right;
            bottomPadding = paddings.bottom;

            realLeft = outerMargins.left + leftPadding;
            realTop = outerMargins.top + topPadding;
            realRight = outerMargins.right + rightPadding;
            realBottom = outerMargins.bottom + bottomPadding;
        } else {
            topPadding = paddings.left;
            bottomPadding = paddings.right;
            rightPadding = paddings.top;
            leftPadding = paddings.bottom;

            realLeft = outerMargins.left + leftPadding;
            realTop = outerMargins.top + topPadding;
            realRight = outerMargins.right + rightPadding;
            realBottom = outerMargins.bottom + bottomPadding;
        }

        // Usable content width equals the canvas width minus the combined outer margin and padding
        // on both sides. OUTER_MARGIN is subtracted and then added back, so only the real margins
        // count. The height below follows the same rule, using viewHeight.
        float rMaxWidth = dragView.w
                - (BaseDragYY.OUTER_MARGIN) * 2 // 顶打侧打的保留空隙是一样的
                - (realLeft + realRight - BaseDragYY.OUTER_MARGIN * 2); // 减去原本就有的空白部分

        // The OUTER_MARGIN terms cancel out. For a view height of 300 with realTop 60 and
        // realBottom 70, the usable height is 300 - (60 + 70) = 170.
        float rMaxHeightPx = dragView.viewHeight
                - (BaseDragYY.OUTER_MARGIN) * 2 // 顶打侧打的保留空隙是一样的
                - (realTop + realBottom - BaseDragYY.OUTER_MARGIN * 2); // 减去原本就有的空白部分
        //当前画布可用最大高度的毫米数
        float maxHeightMM = rMaxHeightPx / dragView.lb.scale / 8;
        // Most branches size the element to fill the axis across the print direction: the usable
        // height in top-print, the usable width in side-print. Rotation is set to 0 or 90 degrees
        // to match.
        switch (type) {
            case 1:
                float len;
                // Text spans the usable height in top-print or the usable width in side-print. Its
                // font index comes from the label's printer font size before setFontSize and
                // resetSize.
                if (this.orientation == 0) {
                    len = rMaxHeightPx;
                } else {
                    len = rMaxWidth;
                }
                LabelViewConfig.getMM(len, dragView.lb.scale);

                element = new TextTubeElement(this.editActivity, content,
                        0f, len, dragView.lb);
                element.rate = this.orientation == 0 ? 0 : 90;
                element.fontIndex = FontSizeManager.fontIndex(dragView.lb.printerFontSize);
                ((TextTubeElement) element).setFontSize();
                ((TextTubeElement) element).resetSize();
                editActivity.textAttribute.bindElement((TextTubeElement) element);
                break;
            case 2:
                String barCodeText;
                // Empty or null content falls back to sample barcode text.
                if (TextUtils.isEmpty(content)) {
                    barCodeText = "12345678";
                } else {
                    barCodeText = content;
                }
                // Length along the print direction is the width of the text measured at the first
                // FONT_SIZE entry, times 1.5. In side-print that length becomes the height, and
                // the usable width becomes the width.
                float tempPx = LabelViewConfig.getPx(FontSizeManager.FONT_SIZE[0], dragView.lb.scale);
                TextPaint paint = new TextPaint();
                paint.setTextSize(tempPx);
                float w = paint.measureText(barCodeText) * 1.5f;

                float rWidth, rHeight;

                if (this.orientation == 0) {
                    rWidth = w;
                    rHeight = rMaxHeightPx;
                } else {
                    rWidth = rMaxWidth;
                    rHeight = w;
                }

                element = new BarCodeTubeElement(this.editActivity, barCodeText,
                        rWidth, rHeight,
                        0, dragView.lb);
                element.rate = this.orientation == 0 ? 0 : 90;

                ((BarCodeTubeElement) element).setFontSize();
                editActivity.barCodeAttribute.bindElement((BarCodeTubeElement) element);
                break;
            case 3:
                String qrCodeText;
                // Empty or null content falls back to sample QR text. The code is a square whose
                // side is the usable extent across the print direction.
                if (TextUtils.isEmpty(content)) {
                    qrCodeText = "123456";
                } else {
                    qrCodeText = content;
                }
                float qrCodeRealSize = this.orientation == 0 ? rMaxHeightPx : rMaxWidth;
                element = new QrCodeTubeElement(this.editActivity,
                        qrCodeText,
                        0f, 0f,
                        qrCodeRealSize,
                        qrCodeRealSize,
                        dragView.lb);
                element.rate = this.orientation == 0 ? 0 : 90;
                editActivity.qrCodeAttrYY.bindElement((QrCodeTubeElement) element);
                break;
            case 4:
                // The image keeps its bitmap's aspect ratio. In top-print a 200 x 100 bitmap with
                // a usable height of 170 gets width 170 * 200 / 100 = 340. In side-print the width
                // is the usable width and the height is scaled from it. Types 4, 8 and 17 read the
                // bitmap's size, so a bitmap is needed for them.
                float rImageHeight = rMaxHeightPx;
                float rImageWidth;
                if (this.orientation == 0) {
                    rImageWidth = rImageHeight * bitmap.getWidth() / bitmap.getHeight();
                } else {
                    rImageHeight = rMaxWidth * bitmap.getHeight() / bitmap.getWidth();
                    rImageWidth = rMaxWidth;
                }
                element = new ImageTubeElement(this.editActivity, bitmap, rImageWidth, rImageHeight, dragView.lb);
                element.rate = this.orientation == 0 ? 0 : 90;
                editActivity.imageAttribute.bindElement((ImageTubeElement) element);
                break;
            case 5:
                // The table starts as a square whose side is the usable extent across the print
                // direction.
                float tableWHEq = this.orientation == 0 ? rMaxHeightPx : rMaxWidth;
                element = new TableTubeElement(this.editActivity, tableWHEq, tableWHEq, dragView.lb, false);
                ((TableTubeElement) element).setFontSize();
                editActivity.tableAttrYY.bindElement((TableTubeElement) element);
                break;
            case 8:
                // Same aspect-preserving sizing as the image branch, applied to the logo bitmap.
                float rLogoHeight = rMaxHeightPx;
                float rLogoWidth;
                if (this.orientation == 0) {
                    rLogoWidth = rLogoHeight * bitmap.getWidth() / bitmap.getHeight();
                } else {
                    rLogoHeight = rMaxWidth * bitmap.getHeight() / bitmap.getWidth();
                    rLogoWidth = rMaxWidth;
                }
                element = new LogoTubeElement(this.editActivity, bitmap, rLogoWidth, rLogoHeight, dragView.lb);
                element.rate = this.orientation == 0 ? 0 : 90;
                editActivity.logoAttribute.bindElement((LogoTubeElement) element);
                break;
            case 9:
                len = this.orientation == 0 ? rMaxHeightPx : rMaxWidth;
                LabelViewConfig.getMM(len, dragView.lb.scale);
                element = new TimeTubeElement(this.editActivity, "",
                        0f, len, dragView.lb);
                element.rate = this.orientation == 0 ? 0 : 90;
                element.fontIndex = FontSizeManager.fontIndex(dragView.lb.printerFontSize);
                ((TimeTubeElement) element).setFontSize();
                ((TimeTubeElement) element).resetSize();
                editActivity.timeAttribute.bindElement((TimeTubeElement) element);
                break;
            case 6:
                // The line is 15 mm long and 0.3 mm thick, converted to pixels at the label scale.
                // Length and thickness swap in side-print, so the line runs along the print
                // direction.
                float lineWeight, lineHeight;
                if (orientation == 0) {
                    lineWeight = 15f;
                    lineHeight = 0.3f;
                } else {
                    lineWeight = 0.3f;
                    lineHeight = 15f;
                }
                lineWeight = LabelViewConfig.getPx(lineWeight, dragView.lb.scale);
                lineHeight = LabelViewConfig.getPx(lineHeight, dragView.lb.scale);
                element = new LineTubeElement(this.editActivity, lineWeight, lineHeight, dragView.lb);
                element.rate = this.orientation == 0 ? 0 : 90;
                editActivity.lineAttrYY.bindElement((LineTubeElement) element);
                break;
            case 7:
                // The rectangle is 15 mm long along the print direction and spans the full usable
                // extent across it. In side-print the two sizes trade places.
                float rectWeight, rectHeight;
                float rectWeightMM = 15f;
                rectWeight = LabelViewConfig.getPx(rectWeightMM, dragView.lb.scale);
                if (orientation == 0) {
                    rectHeight = rMaxHeightPx;
                } else {
                    rectHeight = rectWeight;
                    rectWeight = rMaxWidth;
                }
                element = new RectTubeElement(this.editActivity, rectWeight, rectHeight, dragView.lb);
                element.rate = this.orientation == 0 ? 0 : 90;
                editActivity.shapeAttribute.bindElement((RectTubeElement) element);
                break;
            case 14:
                // The millimetre height is truncated to an int, so 12.7 mm becomes 12. This branch
                // leaves rotation unchanged.
                int buttonSize = (int) maxHeightMM;//mm尺寸
                element = new TerminalTubeElement(this.editActivity, buttonSize, buttonSize, 5, dragView.lb);
                ((TerminalTubeElement) element).setFontSize();
                editActivity.terminalAttribute.bindElement((TerminalTubeElement) element);
                break;
            case 15:
                // The number element takes the font index from the label's printer font size,
                // together with numberInfoBean.
                int orderIndex = FontSizeManager.fontIndex(dragView.lb.printerFontSize);
                element = new NumberTubeElement(this.editActivity, dragView.lb, orderIndex, numberInfoBean);
                element.rate = this.orientation == 0 ? 0 : 90;
                break;
            case 17:
                // Same aspect-preserving sizing as the image branch, applied to the symbol bitmap.
                float rSymbolHeight = rMaxHeightPx;
                float rSymbolWidth;
                if (this.orientation == 0) {
                    rSymbolWidth = rSymbolHeight * bitmap.getWidth() / bitmap.getHeight();
                } else {
                    rSymbolHeight = rMaxWidth * bitmap.getHeight() / bitmap.getWidth();
                    rSymbolWidth = rMaxWidth;
                }
                element = new SymbolTubeElement(this.editActivity, bitmap, rSymbolWidth, rSymbolHeight, dragView.lb);
                element.rate = this.orientation == 0 ? 0 : 90;
                editActivity.symbolAttribute.bindElement((SymbolTubeElement) element);
                break;
        }

        // A stored font name is looked up under "dfonts" in the app's files directory. A missing
        // file falls back to Typeface.DEFAULT, and an empty name leaves the element's typeface
        // unchanged.
        String familyName = PrinterPreferences.getFontUsedPuth();
        if (!TextUtils.isEmpty(familyName)) {
            File file = new File(editActivity.getFilesDir() + "/dfonts/" + familyName);
            Typeface currentTypeface;
            if (file.exists()) {
                currentTypeface = Typeface.createFromFile(file);
            } else {
                String tips = "Font file does not exist: " + file.getAbsolutePath();
                currentTypeface = Typeface.DEFAULT;//使用默认
            }
            element.typeface = currentTypeface;
        }


        // Types 1, 9, 6, 14 and 15 are centred across the print direction, while other types sit
        // at the real top. With realTop 60, a usable height of 170 and an element height of 50,
        // top = 60 + (170 - 50) / 2 = 120.
        if (this.orientation == 0) {
            if (element.type == 1
                    || element.type == 9
                    || element.type == 6
                    || element.type == 14
                    || element.type == 15) {//居中
                element.top = realTop + ((rMaxHeightPx - element.height) / 2);
            } else {
                element.top = realTop;
            }

            // Along the print direction, the new element starts at the far edge of the existing
            // elements. It is measured before the element is added, so it does not count itself.
            // When there are no elements, or the edge is 0, it starts at the real left.
            float left = getLeftMargin(dragView.lb.elements);
            if (left > 0) {
                element.left = left;
            } else {
                element.left = realLeft;
            }
        } else {
            // Side-print counterpart: the same types are centred horizontally, and the vertical
            // position follows the lowest existing element or the real top.
            if (element.type == 1
                    || element.type == 9
                    || element.type == 6
                    || element.type == 14
                    || element.type == 15) {//居中
                element.left = realLeft + ((rMaxWidth - element.width) / 2);
            } else {
                element.left = realLeft;
            }
            float top = getTopMargin(dragView.lb.elements);
            if (top > 0) {
                element.top = top;
            } else {
                element.top = realTop;
            }
        }


        // The label scale is copied onto the element before init. The element is then added,
        // recorded, drawn and used to update the label width. The lock indicator follows the new
        // element, and the optional scroll brings it into view.
        element.scale = dragView.lb.scale;
        element.init();
        element.isselected = true;
        dragView.currentElement = element;
        dragView.lb.AddElement(element);
        dragView.addRecord();
        dragView.invalidate();
        dragView.updateLabelWidthByContent();
        if (beScroll) {
            scrollToElement(dragView.currentElement);
        }
        editActivity.setLockStatus(element.isLock == 1);
        return element;
    }

    /**
     * Moves the first selected element to the start (0), centre (1) or end (any other value) of
     * the usable area along the print direction, then stops.
     */
    public void align(int align) {
        RectF outerMargins = dragView.lb.getOuterMargins();
        Rect paddings = dragView.lb.getPaddings(dragView.currentEditAreaImage);
        for (int i = 0; i < dragView.lb.elements.size(); i++) {
            Element temp = dragView.lb.elements.get(i);
            if (!temp.isselected) {
                continue;
            }

            if (this.orientation == 0) {
                float realLeft, realPaddingLeft;
                float l;
                if (align == 0) {
                    l = outerMargins.left;
                    realPaddingLeft = paddings.left;
                    l += realPaddingLeft;
                } else if (align == 1) {
                    realLeft = outerMargins.left;
                    realPaddingLeft = paddings.left;
                    // Centres the element between the margin-and-padding edges. With w 600, outer
                    // margins 50 and 50, paddings 10 and 10 and width 100: l = 50 + (600 - 50 - 50
                    // - 10 - 10 - 100) / 2 = 240, plus the left padding gives 250.
                    l = realLeft + (dragView.w - realLeft - outerMargins.right - realPaddingLeft - paddings.right - temp.width) / 2;
                    l += realPaddingLeft;
                } else {
                    l = dragView.w - outerMargins.right - temp.width - paddings.right;
                }
                temp.left = l;
            } else {
                // In side-print the left edge is pinned to the left margin plus the rotated
                // padding, and alignment runs vertically, reading paddings.left as the top padding
                // and paddings.right as the bottom.
                float realTop = outerMargins.top;
                temp.left = outerMargins.left + paddings.bottom;
                float t;
                if (align == 0) {
                    t = temp.top = realTop + paddings.left;
                } else if (align == 1) {
                    realTop = outerMargins.top;
                    float realPaddingTop = paddings.left;
                    t = realTop + (dragView.viewHeight - realTop - outerMargins.bottom - realPaddingTop - paddings.right - temp.height) / 2;
                    t += realPaddingTop;
                } else {
                    t = dragView.viewHeight - outerMargins.bottom - temp.height - paddings.right;
                }
                temp.top = t;
            }
            scrollToElement(temp);

            break;
        }
        dragView.invalidate();
    }

    /**
     * Deletes the selected elements and then records a snapshot, so undo can bring them back.
     */
    public void deleteView() {
        dragView.deleteSelected();
        dragView.addRecord();
        dragView.setUnSelected();
        dragView.invalidate();
        dragView.updateLabelWidthByContent();
    }

    /**
     * More than one entry is needed because the last entry is the state on screen.
     */
    public boolean canRevoke() {
        return revokeList.size() > 1;
    }

    public boolean canRedo() {
        return redoList.size() > 0;
    }

    /**
     * Works on the elements in positional order. Each selected element swaps its position along
     * the print direction with the element after it. The last element moves to -1, so it sorts
     * first and the order wraps around.
     */
    public void moveNext() {
        List<Element> elements = dragView.elementPositionSort(dragView.lb.elements,
                dragView.lb.alignment, dragView.w, dragView.viewHeight);
        for (int i = 0; i < elements.size(); i++) {
            TubeElement element = (TubeElement) elements.get(i);
            if (!element.isselected) {
                continue;
            }
            if (i == elements.size() - 1) {
                if (orientation == 0) {
                    element.left = -1f;
                } else {
                    element.top = -1f;
                }
            } else {
                TubeElement next = (TubeElement) elements.get(i + 1);
                // 交换两个元素的位置属性
                if (orientation == 0) {
                    float left = element.left;
                    element.left = next.left;
                    next.left = left;
                } else {
                    float top = element.top;
                    element.top = next.top;
                    next.top = top;
                }
            }
        }
        // The sorted list replaces the label's element order. It is then sorted again so each
        // selected element is scrolled to at its new position.
        dragView.lb.elements = elements;
        dragView.invalidate();
        // 新排序一次
        elements = dragView.elementPositionSort(dragView.lb.elements,
                dragView.lb.alignment, dragView.w, dragView.viewHeight);
        for (int i = 0; i < elements.size(); i++) {
            TubeElement element = (TubeElement) elements.get(i);
            if (!element.isselected) {
                continue;
            }
            scrollToElement(element);

        }
    }

    /**
     * Mirror of moveNext. Each selected element swaps position with the one before it, and the
     * first element moves past the far edge of the last element so the order wraps around.
     */
    public void movePrevious() {
        List<Element> elements = dragView.elementPositionSort(dragView.lb.elements,
                dragView.lb.alignment, dragView.w, dragView.viewHeight);
        for (int i = 0; i < elements.size(); i++) {
            TubeElement element = (TubeElement) elements.get(i);
            if (!element.isselected) {
                continue;
            }
            if (i == 0) {
                TubeElement end = (TubeElement) elements.get(elements.size() - 1);
                if (orientation == 0) {
                    element.left = end.left + end.width;
                } else {
                    element.top = end.top + end.height;
                }
            } else {
                TubeElement next = (TubeElement) elements.get(i - 1);
                // 交换两个元素的位置属性
                if (orientation == 0) {
                    float left = element.left;
                    element.left = next.left;
                    next.left = left;
                } else {
                    float top = element.top;
                    element.top = next.top;
                    next.top = top;
                }
            }
        }
        dragView.invalidate();
        // 新排序一次
        elements = dragView.elementPositionSort(dragView.lb.elements,
                dragView.lb.alignment, dragView.w, dragView.viewHeight);
        for (int i = 0; i < elements.size(); i++) {
            TubeElement element = (TubeElement) elements.get(i);
            if (!element.isselected) {
                continue;
            }
            scrollToElement(element);
        }
    }

    /**
     * Only selected, unlocked elements rotate. Each turns 90 degrees, wrapping 270 to 0, and init
     * runs to apply the new angle before the redraw and the snapshot.
     */
    public void rotateSelectElement() {
        if (dragView == null || dragView.lb == null || dragView.lb.elements == null) {
            return;
        }
        for (Element ele : dragView.lb.elements) {
            if (ele.isselected && ele.isLock == 0) {
                ele.rate((ele.rate + 90) % 360);
                ele.init();
            }
        }
        dragView.invalidate();
        dragView.updateLabelWidthByContent();
        dragView.addRecord();
    }

    /**
     * Moves the newest snapshot to redoList and shows a clone of the one now on top, so edits do
     * not change the stored entry. When only the first snapshot is left, isChanged goes back to
     * false.
     */
    public void revoke() {
        //如果就只剩一条 那就不用撤销
        if (DrawAreaYY.revokeList.size() <= 1) {
            return;
        }
        Logger2.info("revoke");

        int lastIndex = DrawAreaYY.revokeList.size() - 1;
        TubeLabel tempLabel = DrawAreaYY.revokeList.get(lastIndex);
        DrawAreaYY.revokeList.remove(lastIndex);

        DrawAreaYY.redoList.add(tempLabel);
        try {
            dragView.lb = DrawAreaYY.revokeList.get(DrawAreaYY.revokeList.size() - 1).clone();
            editActivity.setLabel(dragView.lb);

            if (DrawAreaYY.revokeList.size() <= 1) {
                dragView.lb.isChanged = false;
            }

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // The restored label can carry a different border image, so the image is reloaded before
        // the view is rebuilt at the current zoom.
        resetEditAreImage();
        refreshLabelView(dragView.lb);

        dragView.updateLabelWidthByContent();

    }

    /**
     * An empty url or "yy_bg_null" clears the edit-area image at once. Any other url is loaded by
     * Glide as a file in the background, and the earlier image stays on the canvas until the load
     * ends.
     */
    private void resetEditAreImage() {
        if (TextUtils.isEmpty(dragView.lb.borderBgImageUrl) || "yy_bg_null".equalsIgnoreCase(dragView.lb.borderBgImageUrl)) {
            dragView.currentEditAreaImage = null;
            return;
        }
        Glide.with(editActivity)
                .asFile()
                .load(dragView.lb.borderBgImageUrl)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<File> target, boolean b) {
                        TubeToast.debugShow("边框图片加载失败");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object o, Target<File> target, DataSource dataSource, boolean b) {
                        // The decoded bitmap is assigned and drawn on the UI thread. Returning
                        // false in both callbacks leaves Glide's own handling in place.
                        editActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                dragView.currentEditAreaImage = bitmap;
                                dragView.invalidate();
                            }
                        });
                        return false;
                    }
                })
                .submit();
    }

    /**
     * Moves the newest redo snapshot back onto revokeList and shows a clone of it, then reloads
     * the border image and refreshes the view as revoke does.
     */
    public void reDo() {
        if (redoList.size() <= 0) {
            return;
        }
        Logger2.info("reDo");
        int lastIndex = DrawAreaYY.redoList.size() - 1;
        TubeLabel l = DrawAreaYY.redoList.get(lastIndex);
        DrawAreaYY.redoList.remove(lastIndex);

        DrawAreaYY.revokeList.add(l);
        try {
            dragView.lb = l.clone();
            editActivity.setLabel(dragView.lb);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        resetEditAreImage();
        refreshLabelView(dragView.lb);

        dragView.updateLabelWidthByContent();
    }

    /**
     * Creates the canvas for a label and replaces any earlier one inside mPageFa. A null label
     * only shows a debug toast.
     */
    public void createLabelView(TubeLabel tubeLabel, BaseDragYY.OnUnSelected unSelected) {
        if (tubeLabel == null) {
            TubeToast.debugShow("createLabelView方法 Label为空");
            return;
        }

        orientation = tubeLabel.printInfo.PrintDirect;
        // Page size is the label's millimetre width and height in pixels at the zoomed scale, plus
        // OUTER_MARGIN on every side. Side-print swaps the two sizes.
        float defaultScale = LabelViewConfig.getDefaultScale(tubeLabel.Height);
        scale = defaultScale * scalingRatio;
        tubeLabel.scale = scale;
        // 宽度应该加上上下空出的大小
        int w = (int) LabelViewConfig.getPx(tubeLabel.Width, scale) + BaseDragYY.OUTER_MARGIN * 2;
        int h = (int) LabelViewConfig.getPx(tubeLabel.Height, scale) + BaseDragYY.OUTER_MARGIN * 2;

        if (this.orientation != 0) {
            int temp = w;
            w = h;
            h = temp;
        }


        ViewGroup.LayoutParams fl = page_fram_parent.getLayoutParams();
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mPageFa.getLayoutParams();
        // The parent is at least as large as the scroll view, so a small page still fills the
        // visible area, while mPageFa gets the exact page size.
        fl.width = Math.max(w, hvScrollView.getWidth());
        fl.height = Math.max(h, hvScrollView.getHeight());
        rl.width = w;
        rl.height = h;
        page_fram_parent.setLayoutParams(fl);
        mPageFa.setLayoutParams(rl);

        ScaleGestureDetector mScaleGestureDetector = new ScaleGestureDetector(editActivity,
                new ScaleGestureDetector.OnScaleGestureListener() {
                    @Override
                    public void onScaleEnd(ScaleGestureDetector detector) {
                    }

                    @Override
                    public boolean onScaleBegin(ScaleGestureDetector detector) {
                        return true;
                    }

                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Zoom changes additively: a scale factor of 1.1 adds 0.1. The result is
                        // clamped to the list's bounds, so 5.95 with a factor of 1.2 becomes 6. An
                        // unchanged ratio skips the rescale.
                        float oldScalingRatio = scalingRatio;
                        scalingRatio += detector.getScaleFactor() - 1;
                        if (scalingRatio > scalingRatioList[scalingRatioList.length - 1]) {
                            scalingRatio = scalingRatioList[scalingRatioList.length - 1];
                        } else if (scalingRatio < scalingRatioList[0]) {
                            scalingRatio = scalingRatioList[0];
                        }
                        if (oldScalingRatio == scalingRatio) {
                            return true;
                        }
                        scaleDrawArea(oldScalingRatio, scalingRatio, false);
                        return true;
                    }
                });

        dragView = new DragViewYY(editActivity, scalingRatio, tubeLabel, mScaleGestureDetector);
        resetEditAreImage();
        dragView.setOnUnSelected(unSelected);
        // Canvas messages are handled on the main looper. 3 refreshes the view and the template
        // width, 4 does the same and scrolls left, 2 binds the panel to the element whose "ID" is
        // in the bundle, and 1 scrolls to the left edge. Messages that arrive after dragView is
        // cleared are ignored.
        dragView.callBack = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (dragView == null)
                    return;

                switch (msg.what) {
                    case 3:
                        refreshLabelView(dragView.lb);
                        editActivity.updateTemplateWidth(dragView.lb.Width);
                        break;
                    case 4:
                        refreshLabelView(dragView.lb);
                        editActivity.updateTemplateWidth(dragView.lb.Width);
                        scrollToLeft();
                        break;
                    case 2:
                        String eleId = msg.getData().getString("ID", "");
                        if (!TextUtils.isEmpty(eleId)) {
                            Element element = dragView.lb.getElement(eleId);
                            if (element != null) {
                                bindElement(element);
                            }
                        }
                        break;
                    case 1://滚动到左侧
                        // Scrolls so the page starts 20 dp to the right of the viewport's left
                        // edge, with the page centred vertically.
                        hvScrollView.smoothScrollTo(BaseDragYY.OUTER_MARGIN - ConvertUtils.dp2px(20f), (dragView.viewHeight - hvScrollView.getHeight()) / 2);
                        break;
                }
            }
        };
        // The canvas fills mPageFa. Removing the old children first leaves exactly one canvas in
        // the page.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        dragView.setLayoutParams(params);
        mPageFa.removeAllViews();
        mPageFa.addView(dragView);

    }

    /**
     * 让页面因尺寸变化而更新位置和大小
     */
    public void refreshLabelView(TubeLabel tubeLabel) {
        if (tubeLabel == null && dragView != null) {
            TubeToast.debugShow("refreshLabelView方法 Label or dragView为空");
            return;
        }
        orientation = tubeLabel.printInfo.PrintDirect;
        scale = LabelViewConfig.getDefaultScale(tubeLabel.Height) * scalingRatio;

        // The old scale is read before tubeLabel.scale is overwritten. When tubeLabel is the
        // canvas's own label, reading it later would give the new value and skip the rescale.
        float oldScale = dragView.lb.scale;
        tubeLabel.scale = scale;
        dragView.scalingRatio = scalingRatio;
        dragView.refresh(tubeLabel);

        ViewGroup.LayoutParams fl = page_fram_parent.getLayoutParams();
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mPageFa.getLayoutParams();
        // Page sizes are read from the canvas's width and view height after it has refreshed for
        // the label.
        fl.width = Math.max(dragView.w, hvScrollView.getWidth());
        fl.height = Math.max(dragView.viewHeight, hvScrollView.getHeight());
        rl.width = dragView.w;
        rl.height = dragView.viewHeight;
        page_fram_parent.setLayoutParams(fl);
        mPageFa.setLayoutParams(rl);

        if (oldScale != scale) {
            for (Element element : dragView.lb.elements) {
                // Positions scale around the OUTER_MARGIN origin. With oldScale 2 and scale 3, a
                // left of OUTER_MARGIN + 40 becomes OUTER_MARGIN + 60, and a width of 100 becomes
                // 150.
                element.left = BaseDragYY.OUTER_MARGIN + (element.left - BaseDragYY.OUTER_MARGIN) / oldScale * scale;
                element.top = BaseDragYY.OUTER_MARGIN + (element.top - BaseDragYY.OUTER_MARGIN) / oldScale * scale;
                element.width = (element.width / oldScale) * scale;
                element.height = (element.height / oldScale) * scale;
                element.scale = scale;
                element.setFontSize();
                element.init();
                //文本要重新设置下宽高
                if (element instanceof TextTubeElement) {
                    TextTubeElement textTubeElement = (TextTubeElement) element;
                    // Text with autoBreak 0 recomputes its width and height from the new font
                    // size.
                    if (textTubeElement.autoBreak == 0) {
                        textTubeElement.tryResetWidth();
                        textTubeElement.resetHeight();
                    }
                }
            }
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        dragView.setLayoutParams(params);
        dragView.invalidate();
    }

    /**
     * 重置标签更新动作状态和按钮状态
     */
    public void resetLabelSettingStatus() {
        editActivity.getBinding().tvMenuResetZoom.setText("1.0X");
        scalingRatio = 1f;
        orientation = 0;
        scale = 0F;
        editActivity.setLockStatus(false);
        resetRevokeAndRedoStatus();
        editActivity.setViewMultipleChoose();
        editActivity.setAttributeLayoutVisibility(R.id.layoutElementMenu);
    }

    /**
     * Empties both history lists and refreshes the undo and redo buttons.
     */
    public void resetRevokeAndRedoStatus() {
        if (redoList != null) {
            redoList.clear();
        }
        if (revokeList != null) {
            revokeList.clear();
        }
        editActivity.refreshRedoAndRevokeStatus();
    }

    /**
     * Applies a new zoom ratio and updates the zoom label, for example 0.96 shows "1.0X". The
     * canvas's maximum pixel limits grow only when zooming in.
     */
    public void scaleDrawArea(float oldScale, float newScale, boolean scrollToLeft) {
        scalingRatio = newScale;

        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        String scale = decimalFormat.format(newScale);
        editActivity.getBinding().tvMenuResetZoom.setText(scale + "X");

        if (newScale > oldScale) {
            dragView.maxWidthPixel = dragView.maxWidthPixel / oldScale * newScale;
            dragView.maxHeightPixel = dragView.maxHeightPixel / oldScale * newScale;
        }
        // The parent size is captured before and after the refresh. Scrolling by half the change
        // keeps the view centred: a width going from 1000 to 1200 scrolls right by 100.
        int w = page_fram_parent.getLayoutParams().width;
        int h = page_fram_parent.getLayoutParams().height;
        refreshLabelView(dragView.lb);
        int w2 = page_fram_parent.getLayoutParams().width;
        int h2 = page_fram_parent.getLayoutParams().height;

        if (scrollToLeft) {
            scrollToLeft();
        } else {
            hvScrollView.scrollBy((w2 - w) / 2, (h2 - h) / 2);
        }
    }


    /**
     * Resets the editor state first, then releases the canvas.
     */
    public void recycleResourceAndResetStatus() {
        resetLabelSettingStatus();//重置状态
        recycleDragView();
    }


    /**
     * Clears the label's images and elements and resets its print settings. It then drops pending
     * handler messages, detaches the canvas from the buffer bitmap before recycling it, and
     * finally clears the static dragView.
     */
    private void recycleDragView() {
        if (dragView != null) {
            if (dragView.lb != null) {
                dragView.lb.backGroundImageUrl = "";
                dragView.lb.borderBgImageUrl = "";
                dragView.lb.elements.clear();
                dragView.lb.excelPrintRangeStart = 1;
                dragView.lb.excelPrintRangeEnd = 1;
                dragView.lb.printInfo.PrintDirect = 0;
                dragView.lb.printInfo.repeatCount = 1;
            }

            if (dragView.callBack != null) {
                dragView.callBack.removeCallbacksAndMessages(null);
                dragView.callBack = null;
            }
            //回收bitmap
            if (dragView.mBufferBitmap != null && !dragView.mBufferBitmap.isRecycled()) {
                dragView.mCanvas.setBitmap(null);
                dragView.mBufferBitmap.recycle();
                dragView.mBufferBitmap = null;
            }
            dragView = null;
        }
    }

    /**
     * Also clears the zoom and last-selected flags, so no element keeps handles or focus state.
     */
    public void unselectedAllView() {
        for (Element temp : dragView.lb.elements) {
            temp.isselected = false;
            temp.iszoom = false;
            temp.isLastSelected = false;
        }
    }

    /**
     * Type 16 is never scrolled to. Only the print-direction axis is checked: the element must lie
     * strictly inside the visible part of the page.
     */
    private void scrollToElement(Element eleNew) {
        if (eleNew.type == 16) {
            return;
        }

        Rect visibleRect = new Rect();
        mPageFa.getLocalVisibleRect(visibleRect);
        float eleTop = eleNew.top;
        float eleBottom = eleTop + eleNew.height;
        float eleLeft = eleNew.left;
        float eleRight = eleLeft + eleNew.width;

        //如果元素增加到屏幕外面，那么自动滚动到这个元素
        if (orientation == 0) {//顶打
            if (visibleRect.left < eleLeft && visibleRect.right > eleRight) {

            } else {
                // The scroll runs 150 ms later. It reads eleNew.left at that moment, so any move
                // made in between is included, and the vertical scroll stays where it is.
                hvScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hvScrollView.smoothScrollTo((int) eleNew.left, hvScrollView.getScrollY());
                    }
                }, 150);
            }
        } else {//侧打
            if (visibleRect.top < eleTop && visibleRect.bottom > eleBottom) {

            } else {
                // Side-print counterpart: scrolls vertically to the element's top after 150 ms and
                // keeps the horizontal scroll.
                hvScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hvScrollView.smoothScrollTo(hvScrollView.getScrollX(), (int) eleNew.top);
                    }
                }, 150);
            }
        }
    }

    /**
     * Goes through the handler's message 1. With no canvas or handler, nothing happens.
     */
    public void scrollToLeft() {
        if (dragView != null) {
            if (dragView.callBack != null) {
                dragView.callBack.sendEmptyMessage(1);
            }
        }
    }

    /**
     * 获取当前横竖打画布的最大内容宽高 返回为数组 索引0是宽；索引1是高
     */
    public float[] getMaxContentWH() {
        float[] wh = new float[2];
        if (dragView == null || dragView.lb == null) return null;
        RectF outerMargins = dragView.lb.getOuterMargins();
        Rect paddings = dragView.lb.getPaddings(dragView.currentEditAreaImage);
        // 顶打时
        float leftPadding, topPadding, rightPadding, bottomPadding;

        // 侧打时
        float realLeft, realTop, realRight, realBottom;

        if (orientation == 0) {
            leftPadding = paddings.left;
            topPadding = paddings.top;
            rightPadding = paddings.right;
            bottomPadding = paddings.bottom;

            realLeft = outerMargins.left + leftPadding;
            realTop = outerMargins.top + topPadding;
            realRight = outerMargins.right + rightPadding;
            realBottom = outerMargins.bottom + bottomPadding;
        } else {
            topPadding = paddings.left;
            bottomPadding = paddings.right;
            rightPadding = paddings.top;
            leftPadding = paddings.bottom;

            realLeft = outerMargins.left + leftPadding;
            realTop = outerMargins.top + topPadding;
            realRight = outerMargins.right + rightPadding;
            realBottom = outerMargins.bottom + bottomPadding;
        }

        float rMaxWidth = dragView.w
                - (BaseDragYY.OUTER_MARGIN) * 2 // 顶打侧打的保留空隙是一样的
                - (realLeft + realRight - BaseDragYY.OUTER_MARGIN * 2); // 减去原本就有的空白部分

        float rMaxHeightPx = dragView.viewHeight
                - (BaseDragYY.OUTER_MARGIN) * 2 // 顶打侧打的保留空隙是一样的
                - (realTop + realBottom - BaseDragYY.OUTER_MARGIN * 2); // 减去原本就有的空白部分
        wh[0] = rMaxWidth;
        wh[1] = rMaxHeightPx;

        return wh;
    }

    /**
     * Must be called before adding a type 15 element for the number element to receive it.
     */
    public void setNumberInfoBean(NumberInfoBean numberInfoBean) {
        this.numberInfoBean = numberInfoBean;
    }


    /**
     * Clears the stored font name only when a known font has this name and its file is missing,
     * stopping at the first such match. A name that matches no known font leaves the preference as
     * it is.
     */
    private void setFontUsedName(String familyName) {
        List<Font> allFonts = FontDownloader.loadAllFont(LitePalApplication.getContext());
        for (Font font : allFonts) {
            if (font.getName().equals(familyName) && !font.isExists()) {
                PrinterPreferences.setFontUsedName("");
                break;
            }
        }
    }
}
