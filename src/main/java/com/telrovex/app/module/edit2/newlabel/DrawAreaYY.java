/*
 * Drives the label editing canvas: it sizes the scrollable frame and the static DragViewYY from
 * the label's millimetre size, orientation and zoom, then creates, copies, reorders, aligns,
 * rotates, rescales, nudges and deletes the elements in dragView.lb.elements. View coordinates are
 * millimetres times 8 times scale, offset by BaseDragYY.OUTER_MARGIN, and orientation 0 is
 * horizontal while any other value swaps the width and height roles. Most edits push a cloned
 * Label onto the static revokeList, and revoke and reDo swap snapshots between that list and
 * redoList. setDrawAreaFrame with isNew true must run first, because it creates the static
 * dragView that every other method dereferences. It also installs the handler that binds tapped
 * elements to the activity's attribute panels and recomputes the auto length after each draw.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.attr.BaseElement;
import com.telrovex.app.attr.RectAttributes;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.module.tubeprinter.utils.RandomUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.printer.AbstractLabelPrinter;
import com.telrovex.app.util.AttributesStore;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.DateFormatUtils;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv2.BaseDragYY;
import com.telrovex.app.view.stv2.DragViewYY;
import com.telrovex.app.view.stv2.HVScrollView;
import com.telrovex.app.view.stv2.core2.BarCodeFamilyElement;
import com.telrovex.app.view.stv2.core2.FamilyElement;
import com.telrovex.app.view.stv2.core2.ImageFamilyElement;
import com.telrovex.app.view.stv2.core2.ImageFrameFamily;
import com.telrovex.app.view.stv2.core2.LineFamilyElement;
import com.telrovex.app.view.stv2.core2.LogoFamilyElement;
import com.telrovex.app.view.stv2.core2.QrCodeFamilyElement;
import com.telrovex.app.view.stv2.core2.RectFamilyElement;
import com.telrovex.app.view.stv2.core2.TableFamilyElement;
import com.telrovex.app.view.stv2.core2.TextFamilyElement;
import com.telrovex.app.view.stv2.core2.TimeFamilyElement;

import config.BasePrinter;
import h.k.c.log.Logger2;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DrawAreaYY {
    public boolean isLock = true;
    public boolean rfid = false;
    /**
     * User zoom multiplier applied on top of the fitted scale; the pinch listener clamps it
     * between the first and last entries of scalingRatioList.
     */
    public float scalingRatio = 1.0F;
    private boolean isIntercept = true;
    /**
     * View pixels per base unit, where a base unit is 1/8 mm. setDrawAreaFrame derives it from
     * measuredHeight, the label height and scalingRatio.
     */
    public float scale = 0.0F;
    /**
     * Only the first and last entries (0.2 and 4.0) are read here, as the zoom bounds.
     */
    public static float[] scalingRatioList = new float[]{0.2F, 0.5F, 0.8F, 1.0F, 2.0F, 4.0F};
    public ModelBase modelBase;
    /**
     * 1 halves the view height and 2 halves the view width in setDrawAreaFrame; any value other
     * than 0 also makes setMirroring build a rotated copy of the print bitmap.
     */
    public int imageLabelInt;
    public int orientation;
    public RelativeLayout mPageFa;
    public NewActivityYY _context;
    /**
     * Static, so every DrawAreaYY instance and the pinch and handler callbacks share the same
     * view; release sets it to null.
     */
    public static DragViewYY dragView;
    /**
     * Target on-screen label height in pixels (90 dp), used to fit the label height into the view
     * and as the default element size fallback.
     */
    public int measuredHeight = -1;
    RelativeLayout page_fram_parent;
    HVScrollView mScrollView;
    /**
     * Set after the first "onDraw" message so the initial scrollToCenter happens only once per
     * instance.
     */
    private boolean toCenter;
    /**
     * Runs the repeating nudge task started by startMovingTask; stopMovingTask clears every
     * callback on it.
     */
    private Handler handler = new Handler();
    private boolean isMoving = false;
    private int currentDirection = -1;

    public DrawAreaYY(NewActivityYY context, HVScrollView mScrollView) {
        this._context = context;
        this.mScrollView = mScrollView;
        measuredHeight = DensityUtils.dip2px(context, 90.0F);
        this.page_fram_parent = (RelativeLayout) _context.findViewById(R.id.page_fram_parent);
        this.mPageFa = (RelativeLayout) _context.findViewById(R.id.page_fram);
        modelBase = MachineCatalog.getModelBase(MachineCatalog.getMachine().getBluetoothName());
    }

    /**
     * Clears both stored font preferences when the named font is in the downloaded list but its
     * file is gone; only the first name match is examined, and an unlisted name changes nothing.
     */
    private void setFontUsedName(String fontName) {
        List<Font> fontInfos = FontDownloader.loadAllFont(_context);
        for (Font font : fontInfos) {
            if (font.getName().equals(fontName)) {
                if (!font.isExists()) {
                    PrinterPreferences.setFontUsedName("");
                    PrinterPreferences.setFontUsedPuth("");
                    break;
                }
            }
        }
    }

    /**
     * Snapshots popped by revoke, replayed by reDo; cleared by each new addRecord so redo only
     * follows undo.
     */
    public static List<Label> redoList = new ArrayList<Label>();
    /**
     * Undo history whose last entry is always the current state, which is why canRevoke needs at
     * least two entries.
     */
    public static List<Label> revokeList = new ArrayList<Label>();

    /**
     * Clones the current label into revokeList after an edit and refreshes the activity's
     * undo/redo buttons. Callers must invoke it after the change is applied, not before.
     */
    public void addRecord() {
        Logger2.i("add record:" + revokeList.size());
        redoList.clear();
        // Dropping the oldest entry once the size exceeds 20 caps the history at 21 snapshots: at
        // 21 entries one is removed, then the new one is added.
        if (revokeList.size() > 20) {
            revokeList.remove(0);
        }
        try {
            Label record = dragView.lb.clone();
            // Bitmaps are not kept in snapshots; restoreRecord puts the live label's images back.
            record.currentLabelImage = null;
            record.currentEditAreaImage = null;
            revokeList.add(record);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        _context.refreshRedoAndRevokeStatus();
    }

    public boolean canRevoke() {
        return revokeList.size() > 1;
    }

    public boolean canRedo() {
        return redoList.size() > 0;
    }

    /**
     * 撤销：回到上一个快照（标签尺寸与当前背景图保持不变）
     */
    public void revoke() {
        if (!canRevoke()) return;
        // The current state moves to redoList and the new last entry, the previous state, is
        // restored. Example: revokeList [A,B,C] becomes [A,B] with redoList [C], and B is shown.
        redoList.add(revokeList.remove(revokeList.size() - 1));
        restoreRecord(revokeList.get(revokeList.size() - 1));
    }

    /**
     * 重做
     */
    public void reDo() {
        if (!canRedo()) return;
        Label post = redoList.remove(redoList.size() - 1);
        revokeList.add(post);
        restoreRecord(post);
    }

    /**
     * Restores a clone rather than the stored record so later edits cannot alter the history
     * entry. The live Width, Height and images are carried over so that undo never changes the
     * label size.
     */
    private void restoreRecord(Label record) {
        try {
            Label label = record.clone();
            label.Width = dragView.lb.Width;
            label.Height = dragView.lb.Height;
            label.currentLabelImage = dragView.lb.currentLabelImage;
            label.currentEditAreaImage = dragView.lb.currentEditAreaImage;
            dragView.lb = label;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        refreshPage();
    }

    /**
     *  add view
     *
     * @param type 添加单元类型
     * @param bm   图片或logo
     */
    public Element addSingleView(int type, Bitmap bm, BaseAttrYY2 baseAttr, String logoName) {
        return addSingleView(type, bm, baseAttr, logoName, true, null);
    }

    /**
     * Shared between the background case and the add step below: false means an existing type-16
     * element was replaced in place and must not be added again.
     */
    boolean isTrue = true;

    /**
     * Builds a new element of the given type code, sizes it from the default element size,
     * positions it after existing content, binds it to its attribute panel, selects it and adds it
     * to the label. It returns null without change when the label is locked. Unknown type codes
     * leave a plain FamilyElement that is still positioned and added.
     */
    public Element addSingleView(int type, Bitmap bm, BaseAttrYY2 baseAttr, String logoName, boolean isNew, String barcodeContent) {
        if (1 == dragView.lb.isLock) {
            return null;
        }
        unselectedAllView();
        Rect rect = dragView.lb.getPaddingsForFamily();
        float defaultLeft, defaultTop;
        int defaultRight, defaultBottom;
        // Padding sides are rotated for vertical labels so that "left" and "top" below always mean
        // the element's along-label and across-label edges in view space.
        if (orientation == 0) {
            defaultLeft = rect.left;
            defaultTop = rect.top;
            defaultBottom = rect.bottom;
            defaultRight = rect.right;
        } else {
            defaultLeft = rect.top;
            defaultTop = rect.left;
            defaultBottom = rect.right;
            defaultRight = rect.bottom;
        }
        // 默认文字高度
        float mDefaultSize = orientation == 0 ? dragView.maxHeightPixel : dragView.maxWidthPixel;
        if (mDefaultSize <= 0) {
            mDefaultSize = measuredHeight;
        }

        // Converts the default size back to millimetres (pixels / scale / 8); for example 96 px at
        // scale 1.5 gives 8 mm.
        float marginHeight = mDefaultSize / dragView.lb.scale / 8;
        RectF margin = dragView.getOuterMargins();
        float maxWidthMm =
                dragView.lb.Width - (margin.left + margin.right + (defaultLeft + defaultRight) - 2 * BaseDragYY.OUTER_MARGIN ) / dragView.lb.scale / 8;
        float marginHeight2 = maxWidthMm;
        // After this swap, on horizontal labels marginHeight2 holds the default size in mm; on
        // vertical labels marginHeight keeps it. The rectangle case reads whichever of the two
        // holds that value.
        if (orientation == 0) {
            float temp = marginHeight2;
            marginHeight2 = marginHeight;
            marginHeight = temp;
        }

        // 创建控件
        FamilyElement addingFamily = new FamilyElement(_context,dragView.lb);
        switch (type) {
            case 1://文字
                TextFamilyElement textFamilyElement = new TextFamilyElement(_context, barcodeContent, mDefaultSize, mDefaultSize,dragView.lb);
                addingFamily = textFamilyElement;
                if (orientation != 0) {
                    addingFamily.height = Math.max(addingFamily.height, mDefaultSize);
                }
                // The paper type must be set before getFitFontIndex, which picks the largest font
                // index that fits the element; size, style and bounds are then refreshed from that
                // index.
                textFamilyElement.changePaperType(dragView.lb.printInfo.PageType);
                // 根据最大尺寸字体
                addingFamily.fontIndex = textFamilyElement.getFitFontIndex(true);
                textFamilyElement.setFontSize();
                textFamilyElement.reflashTextStyle();
                textFamilyElement.resetSize();
                // 文字属性
                _context.textAttributesYY2.bindElement(addingFamily);
                ScrollView scrollView = _context.textAttributesYY2.getTextScrollView();
                // Each attribute panel's scroll view is reset to the top so the newly bound
                // element's settings start at the first row.
                scrollView.scrollTo(0, 0);
                break;
            case 2://一维条码
                // Barcodes start 2.5 times as wide as the default size and as tall as it, with
                // width index 0.
                float bHeight = mDefaultSize * 2.5f;
                int indexInt = 0;
                addingFamily = new BarCodeFamilyElement(_context, barcodeContent, bHeight, mDefaultSize, indexInt,dragView.lb);
                addingFamily.setFontSize();
                _context.b1DAttrYY2.bindElement(addingFamily);
                scrollView = _context.b1DAttrYY2.getYiScrollView();
                scrollView.scrollTo(0, 0);
                break;

            case 3://二维条码
                addingFamily = new QrCodeFamilyElement(_context, barcodeContent, 100.0F, 100.0F, mDefaultSize, mDefaultSize,dragView.lb);
                _context.qrCodeAttrYY.bindElement(addingFamily);
                scrollView = _context.qrCodeAttrYY.getErScrollerView();
                scrollView.scrollTo(0, 0);
                break;

            case 4:// 图片
                float imagaheight = mDefaultSize;
                if (orientation == 0) {
                    // Keeps the bitmap's aspect ratio at the default height; vertical labels use
                    // the inverted ratio because the image is drawn rotated. Example: 200x100
                    // bitmap, 60 px default gives 120 px wide when horizontal, 30 px when
                    // vertical.
                    float width = imagaheight * bm.getWidth() / bm.getHeight();
                    addingFamily = new ImageFamilyElement(_context, bm, width, imagaheight,dragView.lb);
                } else {
                    float width = imagaheight * bm.getHeight() / bm.getWidth();
                    addingFamily = new ImageFamilyElement(_context, bm, width, imagaheight,dragView.lb);
                }
                // 属性方法
                _context.imageAttrYY.bindElement(addingFamily);
                scrollView = _context.imageAttrYY.getImageScrollView();
                scrollView.scrollTo(0, 0);
                break;

            case 5://表格
                Logger2.i("add table:" + mDefaultSize);
                addingFamily = new TableFamilyElement(_context, mDefaultSize, mDefaultSize,dragView.lb,false);
                _context.tableAttrYY.bindElement(addingFamily);
                scrollView = _context.tableAttrYY.getFormScrollView();
                scrollView.scrollTo(0, 0);
                break;

            case 6://线条

                // Lines start 15 mm long and 1 mm thick, swapped on vertical labels, and are
                // rotated 90 degrees when the drag view is vertical.
                float pLength = 15;
                float pHeight = 1;

                if (orientation != 0) {
                    pLength = 1;
                    pHeight = 15;
                }
                addingFamily = new LineFamilyElement(_context, pLength * 8 * dragView.lb.scale, pHeight * 8 * dragView.lb.scale,dragView.lb);
                if (dragView.orientation != 0) {
                    addingFamily.rate(90);
                    addingFamily.init();
                }
                // 属性
                _context.lineAttrYY.bindElement(addingFamily);
                break;

            case 7:// Rect
                // Rectangles start twice as long as the default size along the label and one
                // default size across it, for example 16 by 8 mm when the default is 8 mm.
                if (orientation == 0) {
                    addingFamily = new RectFamilyElement(_context, (marginHeight2 * 2) * 8 * dragView.lb.scale, marginHeight2 * 8 * dragView.lb.scale,dragView.lb);
                } else {
                    addingFamily = new RectFamilyElement(_context, marginHeight * 8 * dragView.lb.scale, (marginHeight * 2) * 8 * dragView.lb.scale,dragView.lb);
                }
                RectFamilyElement rElement = (RectFamilyElement) addingFamily;
                // 设置上次保存的属性
                BaseElement rectAttributes = AttributesStore.load(_context, "attrs_rect");
                if (rectAttributes != null) {
                    RectAttributes rect2 = (RectAttributes) rectAttributes;
                    rElement.lineStrokeWidth = rect2.lineWidth;
                    rElement.lineType = rect2.rectMode;
                }

                // 属性
                _context.rectAttrYY.bindElement(addingFamily);
                scrollView = _context.rectAttrYY.getRectScrollView();
                scrollView.scrollTo(0, 0);
                break;

            case 8://Logo
                float maxSize = (int) mDefaultSize;
                addingFamily = new LogoFamilyElement(_context, bm, maxSize, maxSize,dragView.lb);
                // 属性方法
                _context.lineAttrYY.bindElement(addingFamily);
                break;

            case 9://time

                // 获取设置默认格式
                String dateFormat = DateFormatUtils.GetSimpleDateFormat(_context);
                addingFamily = new TimeFamilyElement(_context, dateFormat, mDefaultSize, mDefaultSize,dragView.lb);
                TimeFamilyElement timeElement = (TimeFamilyElement) addingFamily;
                timeElement.changePaperType(dragView.lb.printInfo.PageType);
                addingFamily.fontIndex = timeElement.getFitFontIndex(true);
                // 设置默认文字大小
                timeElement.reflashTextStyle();
                timeElement.setFontSize();
                timeElement.resetSize();
                _context.timeAttrYY.bindElement(addingFamily);
                scrollView = _context.timeAttrYY.getTimeScrollView();
                scrollView.scrollTo(0, 0);
                break;
            case 16:// 标签背景
                // The background frame covers the whole label minus its family margins, with width
                // and height swapped for vertical labels.
                RectF pad = dragView.lb.getMarginsForFamily();
                float w1, h1;
                if (orientation == 0) {
                    w1 = dragView.lb.Width * 8 * dragView.lb.scale - pad.left - pad.right;
                    h1 = dragView.lb.Height * 8 * dragView.lb.scale - pad.top - pad.bottom;
                } else {
                    w1 = dragView.lb.Height * 8 * dragView.lb.scale - pad.left - pad.right;
                    h1 = dragView.lb.Width * 8 * dragView.lb.scale - pad.top - pad.bottom;
                }
                // 创建 family
                addingFamily = new ImageFrameFamily(_context, w1, h1, null, logoName,dragView.lb);

                List<Element> elementList = dragView.lb.elements;
                isTrue = true;
                // Any existing background (type 16) is replaced at the same index, so a label
                // keeps at most one through this path.
                for (int i = 0; i < elementList.size(); i++) {
                    if (elementList.get(i).type == 16) {
                        elementList.set(i, addingFamily);
                        isTrue = false;
                    }
                }
                // 显示属性
                _context.backgroundAttrYY.bindElement(addingFamily);
                if (isNew)
                    addRecord();
                // An empty element list always lets the frame be added.
                if (elementList.size() == 0) {
                    isTrue = true;
                }
                break;
        }
        // When a font path is stored in the preferences, the element's typeface is loaded from the
        // app's dfonts directory, falling back to Typeface.DEFAULT if the file is missing.
        String fontName = PrinterPreferences.getFontUsedPuth();
        if (!TextUtils.isEmpty(fontName)) {
            String filePath = _context.getFilesDir() + "/dfonts/" + fontName;
            File fontFile = new File(filePath);
            if (fontFile.exists()) {
                addingFamily.typeface = Typeface.createFromFile(fontFile);
            } else {
                String errorMsg = "Font file does not exist: " + fontFile.getAbsolutePath();
                addingFamily.typeface = Typeface.DEFAULT;
            }
        }
        RectF rectF = dragView.getOuterMargins();
        // 设置坐标
        if (orientation == 0) {
            // Lines are centred within the default-size band across the label instead of sitting
            // on its top edge.
            if (addingFamily instanceof LineFamilyElement) {
                addingFamily.top = defaultTop + rectF.top + (mDefaultSize - addingFamily.height) / 2;
            } else {
                addingFamily.top = defaultTop + rectF.top;
            }
            // Logos and QR codes are forced square on horizontal labels.
            if (addingFamily instanceof LogoFamilyElement || addingFamily instanceof QrCodeFamilyElement) {
                addingFamily.width = addingFamily.height;
            }

            // With auto length (fixedLength 0), new elements go just after the right edge of the
            // rightmost element, so the label grows along its length; with fixed length they stack
            // below the lowest element.
            if (dragView.lb.fixedLength == 0) {
                // 如果是 自动长度
                float number = getLeftNumber(dragView.lb.elements);
                // 如果已有元素
                if (number > 0) {
                    addingFamily.left = number;
                } else
                    addingFamily.left = defaultLeft + rectF.left;
            } else {
                addingFamily.left = defaultLeft + rectF.left;
                float number = getTopNumber(dragView.lb.elements);
                // 如果已有元素
                if (number > 0)
                    addingFamily.top = number;
                else
                    addingFamily.top = defaultTop + rectF.top;
            }

            // The background frame ignores the flow placement and is pinned to the outer margin
            // corner.
            if (addingFamily instanceof ImageFrameFamily) {
                addingFamily.left = rectF.left;
                addingFamily.top = rectF.top;
            }
        } else {
            // On vertical labels, lines and time elements narrower than the default size are
            // centred across it.
            if (addingFamily instanceof LineFamilyElement || addingFamily instanceof TimeFamilyElement) {
                float budaoW = addingFamily.width;
                if (mDefaultSize > budaoW)
                    addingFamily.left = defaultLeft + rectF.left + (mDefaultSize - budaoW) / 2;
                else
                    addingFamily.left = defaultLeft + rectF.left;
            } else {
                addingFamily.left = defaultLeft + rectF.left;
            }
            // Vertical labels always stack new elements after the lowest one, since that is their
            // growth direction.
            float number = getTopNumber(dragView.lb.elements);
            if (number > 0)
                addingFamily.top = number;
            else
                addingFamily.top = defaultTop + rectF.top;

            // Uses the swapped outer margins because the frame's axes are rotated on vertical
            // labels.
            if (addingFamily instanceof ImageFrameFamily) {
                addingFamily.top = rectF.left;
                addingFamily.left = rectF.top;
            }
        }
        // 公用
        addingFamily.scale = dragView.lb.scale;
        addingFamily.init();
        addingFamily.isselected = true;
        // 设置当前元素
        dragView.currentElement = addingFamily;
        // 单元加入到列表
        if ((addingFamily instanceof ImageFrameFamily) && isTrue || !(addingFamily instanceof ImageFrameFamily)) {
            dragView.lb.AddElement("", addingFamily);
        }
        // Scrolling happens before the snapshot and redraw so that the new element is brought into
        // view when it lies outside the visible area.
        scrollToElement(dragView.currentElement);
        if (isNew)
            addRecord();
        dragView.invalidate();
        dragView.refreshImage();
        return addingFamily;
    }

    /**
     * 复制控件
     */
    public void copyView() throws CloneNotSupportedException {
        // Duplicates the selected element, or all of them in multi-select mode, offsets each copy
        // by 40 px right and down, and records one undo snapshot for the whole copy.
        if (dragView.getLabel().isLock == 1) {
            TubeToast.show(_context.getString(R.string.mark_locked));
            return;
        }

        int copyModel = dragView.getLabel().isMunSelect;
        List<Element> elements = new ArrayList<Element>();
        // Single-select mode: only the first selected element in list order is copied, and the
        // copy becomes the bound and selected element while the source is deselected.
        if (dragView.getLabel().isMunSelect != 1) {
            for (int i = 0; i < dragView.getLabel().elements.size(); i++) {
                Element element = dragView.getLabel().elements.get(i);
                if (element.isselected) {
                    Element element2 = element.clone(dragView.getLabel());

                    // A locked source yields a locked clone, so the copy is refused with a toast
                    // and nothing is added.
                    if (element2.isLock == 1) {
                        TubeToast.show(_context.getString(R.string.lock_copy_context));
                        return;
                    }

                    // Each copy gets a fresh id so lookups by ID in the message handler find the
                    // copy, not its source.
                    element2.entityId = RandomUtils.randomId();
                    element2.left = getElementLeft(element);
                    element2.top = getElementTop(element);
                    element2.isselected = true;
                    element2.iszoom = false;
                    element2.width = element.width;
                    element2.height = element.height;
                    element.isselected = false;
                    bindElement(element2);
                    // Text, barcode and time copies recompute their font size from the copied
                    // bounds before init.
                    if (element.type == 2)
                        element2.setFontSize();
                    if (element.type == 1)
                        element2.setFontSize();
                    if (element.type == 9)
                        element2.setFontSize();
                    element2.init();
                    elements.add(element2);
                    break;
                }
            }
        } else {
            // Multi-select mode copies every selected element without the lock check and keeps the
            // sources selected alongside the copies.
            dragView.getLabel().isMunSelect = 0;
            for (int i = 0; i < dragView.getLabel().elements.size(); i++) {
                Element element = dragView.getLabel().elements.get(i);
                if (element.isselected) {
                    Element element2 = element.clone(dragView.getLabel());
                    element2.entityId = RandomUtils.randomId();
                    element2.left = getElementLeft(element);
                    element2.top = getElementTop(element);
                    element2.iszoom = false;
                    element2.width = element.width;
                    element2.height = element.height;
                    element2.isselected = true;

                    if (element.type == 2)
                        element2.setFontSize();
                    if (element.type == 1)
                        element2.setFontSize();
                    if (element.type == 9)
                        element2.setFontSize();
                    element2.init();
                    elements.add(element2);

                }

            }
            dragView.getLabel().isMunSelect = 1;
        }
        // Copies are appended after the loop so the iteration above never sees its own additions.
        dragView.getLabel().elements.addAll(elements);

        // addRecord runs with isMunSelect cleared, and the caller's mode saved in copyModel is
        // restored afterwards.
        dragView.getLabel().isMunSelect = 0;
        addRecord();

        dragView.getLabel().isMunSelect = copyModel;
        dragView.invalidate();
        dragView.refreshImage();
    }

    /**
     * Copy position along x: 40 px right of the source, or flush with the view's right edge if
     * that would overflow. Example: view 500, left 450, width 30 gives 450+30+40=520>500, so 470.
     */
    float getElementLeft(Element element) {
        if (element == null) {
            return 0f;
        } else {
            // 超出去除最小值
            if ((element.left + element.width + 40) > dragView.getWidth()) {
                return dragView.getWidth() - element.width;
            } else {
                return element.left + 40;
            }
        }
    }

    /**
     * Same rule as getElementLeft on the y axis, against the view height.
     */
    float getElementTop(Element element) {
        if (element == null) {
            return 0f;
        } else {
            // 超出去除最小值
            if (element.top + element.height + 40 > dragView.getHeight()) {
                return dragView.getHeight() - element.height;
            } else {
                return element.top + 40;
            }
        }
    }

    /**
     * 移动上一位
     */
    public void movePrevious() {
        // Swaps the selected element's position along the label with its predecessor in position
        // order; the first element instead jumps just past the end of the last one. The list is
        // re-sorted afterwards to scroll to the moved element.
        List<Element> list = dragView.elementPositionSort(dragView.lb.elements, dragView.lb.alignment, dragView.w, dragView.h);
        for (int i = 0; i < list.size(); i++) {
            FamilyElement element = (FamilyElement) list.get(i);
            if (element.isselected) {

                // 如果是第一位
                if (i == 0) {// 设置为最后位置
                    FamilyElement element2 = (FamilyElement) list.get(list.size() - 1);
                    if (orientation == 0) {// 横向
                        // Placing it at the last element's far edge makes the next sort put it
                        // last.
                        element.left = element2.left + element2.width;
                    } else {
                        element.top = element2.top + element2.height;
                    }

                } else {

                    // Only the along-label coordinate is exchanged; the across-label position and
                    // sizes stay as they were.
                    FamilyElement element2 = (FamilyElement) list.get(i - 1);

                    if (orientation == 0) {// 横向
                        float x = element.left;
                        element.left = element2.left;
                        element2.left = x;
                    } else {
                        float x = element.top;
                        element.top = element2.top;
                        element2.top = x;
                    }

                }
            }
        }
        dragView.invalidate();
        dragView.refreshImage();
        list = dragView.elementPositionSort(dragView.lb.elements, dragView.lb.alignment, dragView.w, dragView.h);
        for (int i = 0; i < list.size(); i++) {
            FamilyElement element = (FamilyElement) list.get(i);
            if (element.isselected) {
                scrollToElement(element);

            }
        }
    }

    /**
     * 移动下一位
     */
    public void moveNext() {
        // Mirror of movePrevious: swaps with the next element in position order, or, for the last
        // one, moves it to -1 so the next sort puts it first.
        List<Element> list = dragView.elementPositionSort(dragView.lb.elements, dragView.lb.alignment, dragView.w, dragView.h);
        for (int i = 0; i < list.size(); i++) {
            FamilyElement element = (FamilyElement) list.get(i);
            if (element.isselected) {
                // 如果是最后一位
                if (i == list.size() - 1) {
                    // 设置为第一位
                    if (orientation == 0) {// 横向
                        element.left = -1F;
                    } else {
                        element.top = -1F;
                    }

                } else {
                    FamilyElement element2 = (FamilyElement) list.get(i + 1);

                    if (orientation == 0) {// 横向
                        float x = element.left;
                        element.left = element2.left;
                        element2.left = x;
                    } else {
                        float x = element.top;
                        element.top = element2.top;
                        element2.top = x;
                    }

                }
            }
        }
        // Stores the sorted order as the label's element order before redrawing.
        dragView.lb.elements = list;
        dragView.invalidate();
        dragView.refreshImage();
        list = dragView.elementPositionSort(dragView.lb.elements, dragView.lb.alignment, dragView.w, dragView.h);
        for (int i = 0; i < list.size(); i++) {
            FamilyElement element = (FamilyElement) list.get(i);
            if (element.isselected) {
                scrollToElement(element);
            }
        }
    }

    /**
     * 删除控件
     */
    public void deleteView() {
        // 如果是锁定
        if (1 == dragView.lb.isLock) {
            Toast.makeText(_context, R.string.mark_locked, Toast.LENGTH_SHORT).show();
            return;
        }

        // Unlike the other checks, this clears the drag view's selection flag before any lock
        // checks.
        dragView.isSelectedElement = false;
        // 是否删除
        boolean isDelete = false, isLock = false;
        // Deletion proceeds as soon as one selected element is unlocked; the lock toast shows only
        // when every selected element is locked.
        for (Element el : dragView.lb.elements) {
            if (el.isselected) {
                if (el.isLock == 0) {
                    isDelete = true;
                    isLock = true;
                    break;
                } else {
                    isLock = true;
                }
            }
        }
        if (isDelete) {
            dragView.deleteSelected();
            addRecord();
            // A null notice lets the drag view report that nothing is selected now.
            dragView.sendNoitcs(null);
            dragView.invalidate();
            dragView.refreshImage();
        } else {
            if (isLock) { //锁定
                Toast.makeText(_context, R.string.mark_locked, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Turns every selected, unlocked element by 90 degrees (270 wraps to 0) and records one
     * snapshot only if at least one turned.
     */
    public void rotateSelectElement() {
        boolean isRotate = false;
        if (dragView != null && dragView.lb != null && dragView.lb.elements != null) {
            for (Element element : dragView.lb.elements) {
                if (element.isselected && element.isLock == 0) {
                    isRotate = true;
                    element.rate((element.rate + 90) % 360);
                    // Text elements are not re-initialised after rate.
                    if (!(element instanceof TextFamilyElement)) {
                        element.init();
                    }
                }
            }
        }
        if (isRotate) {
            addRecord();
            dragView.invalidate();
            dragView.refreshImage();
        }
    }

    /**
     * 更新元素尺寸比例变化
     */
    public void updateElementSize() {
        // Rescales every element after the label height changes. Once per change, using oldHeight,
        // it computes scaleY, the ratio of the old to the new element height scale; the remainder
        // is spread half above and half below the elements.
        float originalScale = 0;
        float targetScale = 0;
        float scaleY = 1f;
        // Skipped when oldHeight is 0 or equal to Height, leaving scaleY 1 and both offsets 0, so
        // elements are only re-laid out at the current scale.
        if (dragView.lb.oldHeight > 0 && !BigDecimalUtils.equalFloat(dragView.lb.oldHeight, dragView.lb.Height)) {
            float oldLabelHeightMm = dragView.lb.oldHeight;
            float labelHeightMm = dragView.lb.Height;
            // for q1
            int zresId = PrinterPreferences.getTheme();
            if (zresId != R.style.Q1Theme) {
                // 控制 基本的字符和元素高度
                float baseLineOld = oldLabelHeightMm <= 9 ? 1F : 2F;
                float baseLine = labelHeightMm <= 9 ? 1F : 2F;
                float baseWidth = 9f;

                if (((AbstractLabelPrinter) BasePrinter.getCurrentPrinter()).is8F()) {
                    baseWidth = 12f;
                }

                originalScale = Math.max(oldLabelHeightMm - baseWidth, baseLineOld);
                targetScale = Math.max(labelHeightMm - baseWidth, baseLine);
            } else {
                float baseLine = 1f;
                float baseWidth = "U10".contains(PrinterPreferences.getMachineName()) ? 12.0F : 9.0f;
                originalScale = Math.max(oldLabelHeightMm - baseWidth, baseLine);
                targetScale = Math.max(labelHeightMm - baseWidth, baseLine);
            }

            // Example, non-Q1, not 8F: old 9 mm to new 20 mm gives originalScale max(0,1)=1 and
            // targetScale max(11,2)=11, so scaleY=(9-1)/(20-11)=8/9 and elements grow by 9/8.
            scaleY = (oldLabelHeightMm - originalScale) / (labelHeightMm - targetScale);
            // Resetting oldHeight makes the ratio apply once; later calls only re-lay out at the
            // current scale.
            dragView.lb.oldHeight = 0f;
        }
        // Each element is converted to millimetres relative to OUTER_MARGIN, scaled by 1/scaleY,
        // and converted back to pixels.
        for (Element e : dragView.lb.elements) {
            // 图片边框不处理
            if (e instanceof ImageFrameFamily) {
                continue;
            }
            float leftMm = e.getMmByPix(e.left - BaseDragYY.OUTER_MARGIN);
            float topMm = e.getMmByPix(e.top - BaseDragYY.OUTER_MARGIN);
            float widthMm = e.getMmByPix(e.width);
            float heightMm = e.getMmByPix(e.height);

            float wRate = widthMm / scaleY;
            // Top is re-centred: subtract half the old margin, scale, add half the new one. With
            // the numbers above, a top of 2.5 mm becomes (2.5-0.5)*9/8+5.5=7.75 mm.
            float tRate = (topMm - originalScale / 2) / scaleY + (targetScale / 2);
            // Left is scaled around the 1 mm mark rather than the origin, so an element at 1 mm
            // stays there.
            e.left = e.getPixBymm((leftMm - 1) / scaleY + 1) + BaseDragYY.OUTER_MARGIN;
            e.top = tRate * e.scale * 8 + BaseDragYY.OUTER_MARGIN;
            e.height = e.getPixBymm(heightMm / scaleY);
            if ((e instanceof LogoFamilyElement) || (e instanceof QrCodeFamilyElement)) {
                e.width = e.height;
            } else {
                e.width = e.getPixBymm(wRate);
            }
            // Takes this object's scale, the one setDrawAreaFrame last set, not the element's own
            // value.
            e.scale = scale;
            if (e instanceof TextFamilyElement) {
                // Text font index is refitted to the new height before setFontSize, then text
                // without auto-break shrinks its box to the content.
                e.fontIndex = ((TextFamilyElement) e).getFitFontIndex(false);
            }
            e.setFontSize();
            e.init();
            if (e instanceof TextFamilyElement) {
                TextFamilyElement textFamilyElement = (TextFamilyElement) e;
                if (textFamilyElement.autoBreak == 0) {
                    textFamilyElement.tryResetWidth();
                    textFamilyElement.resetHeight();
                }
            }
        }
        dragView.invalidate();
    }

    /**
     * Shows the attribute panel that matches the element type. For text, 1D barcode and QR code,
     * the element's inputMode is saved and put back around the panel binding, which could
     * otherwise change it.
     */
    void bindElement(Element element) {
        switch (element.type) {
            case 1: // 文字

                int inputMode = element.inputMode;
                _context.textAttributesYY2.bindElement(element);
                element.inputMode = inputMode;
                break;
            case 2: //  一维条码
                inputMode = element.inputMode;
                _context.b1DAttrYY2.bindElement(element);
                element.inputMode = inputMode;
                break;
            case 3: //二维条码
                inputMode = element.inputMode;
                _context.qrCodeAttrYY.bindElement(element);
                element.inputMode = inputMode;
                break;
            // Logo, line, rectangle, image, background and unknown types return early, so only
            // text, barcodes, time and tables reach the font check below.
            case 8: // logo
                _context.lineAttrYY.bindElement(element);
                return;
            case 9: // time
                _context.timeAttrYY.bindElement(element);
                break;
            case 6: // Line 线条
                _context.lineAttrYY.bindElement(element);
                return;

            case 7: // Rect 矩形
                _context.rectAttrYY.bindElement(element);
                return;

            case 4: // 图片
                _context.imageAttrYY.bindElement(element);
                return;
            case 5: // 表格
                _context.tableAttrYY.bindElement(element);
                break;

            case 16:// 背景
                _context.backgroundAttrYY.bindElement(element);
                return;
            default:
                return;
        }

        // Clears the stored font preferences if the element's font file is no longer present.
        setFontUsedName(element.familyName);
    }

    /**
     * 对齐元素
     */
    public void align(int flag) {
        // Moves only the first selected element: flag 0 left, 1 centre horizontally, 2 right, 3
        // top, 4 centre vertically, 5 bottom, inside the outer margins and paddings. Other flags
        // move nothing but still record a snapshot.
        for (int i = 0; i < dragView.lb.elements.size(); i++) {
            FamilyElement element = (FamilyElement) dragView.lb.elements.get(i);
            if (element.isselected) {
                if (orientation == 0) {
                    if (flag == 0) {
                        element.left = dragView.getOuterMargins().left + dragView.lb.getPaddingsForFamily().left;
                    } else if (flag == 1) {
                        // Example: w=600, outer margins 20 each side, paddings 10 each side,
                        // element 100 wide gives (600-40-20-100)/2=220, plus 20 and 10, so
                        // left=250.
                        float x = ((dragView.w - dragView.getOuterMargins().left - dragView.getOuterMargins().right - dragView.lb.getPaddingsForFamily().left - dragView.lb.getPaddingsForFamily().right - element.width) / 2f)
                                + dragView.getOuterMargins().left;
                        x = x + dragView.lb.getPaddingsForFamily().left;
                        element.left = x;
                    } else if (flag == 2) {
                        element.left = dragView.w - dragView.getOuterMargins().right - element.width - dragView.lb.getPaddingsForFamily().right;
                    } else if (flag == 3) {
                        element.top = dragView.getOuterMargins().top + dragView.lb.getPaddingsForFamily().top;
                    } else if (flag == 4) {
                        float y = ((dragView.h - dragView.getOuterMargins().top - dragView.getOuterMargins().bottom - dragView.lb.getPaddingsForFamily().top - dragView.lb.getPaddingsForFamily().bottom - element.height) / 2)
                                + dragView.getOuterMargins().top;
                        y = y + dragView.lb.getPaddingsForFamily().top;
                        element.top = y;
                    } else if (flag == 5) {
                        element.top = dragView.h - dragView.getOuterMargins().bottom - element.height - dragView.lb.getPaddingsForFamily().bottom;
                    }

                } else {
                    // On vertical labels the padding sides are rotated: left alignment uses the
                    // bottom padding, right the top, top the left, bottom the right.
                    if (flag == 0) {
                        element.left = dragView.getOuterMargins().left + dragView.lb.getPaddingsForFamily().bottom;
                    } else if (flag == 1) {
                        float x = ((dragView.w - dragView.getOuterMargins().left - dragView.getOuterMargins().right - dragView.lb.getPaddingsForFamily().bottom - dragView.lb.getPaddingsForFamily().top - element.width)
                                / 2) + dragView.getOuterMargins().left;
                        x = x + dragView.lb.getPaddingsForFamily().top;
                        element.left = x;
                    } else if (flag == 2) {
                        element.left = dragView.w - dragView.getOuterMargins().right - element.width - dragView.lb.getPaddingsForFamily().top;
                    } else if (flag == 3) {

                        element.top = dragView.getOuterMargins().top + dragView.lb.getPaddingsForFamily().left;
                    } else if (flag == 4) {
                        float y = ((dragView.h - dragView.getOuterMargins().top - dragView.getOuterMargins().bottom - dragView.lb.getPaddingsForFamily().left - dragView.lb.getPaddingsForFamily().right - element.height) / 2)
                                + dragView.getOuterMargins().top;
                        y = y + dragView.lb.getPaddingsForFamily().left;
                        element.top = y;
                    } else if (flag == 5) {
                        element.top = dragView.h - dragView.getOuterMargins().bottom - element.height - dragView.lb.getPaddingsForFamily().right;
                    }
                }
                scrollToElement(element);
                break;
            }
        }
        addRecord();
        dragView.invalidate();
        dragView.refreshImage();
    }

    /**
     * Clears selection, zoom and last-selected flags on every element without redrawing.
     */
    public void unselectedAllView() {
        List<Element> el = dragView.lb.elements;
        for (Element e : el) {
            e.isselected = false;
            e.iszoom = false;
            e.isLastSelected = false;
        }
    }

    /**
     * @param isNew  是否创建
     * @param pwidth 纸张宽度，毫米
     */
    @SuppressLint({"HandlerLeak", "ClickableViewAccessibility"})
    public void setDrawAreaFrame(boolean isNew, float pwidth, float pheight) {
        // Zero or negative sizes fall back to 2 by 1 mm so scale never divides by zero.
        if (pwidth <= 0)
            pwidth = 2;
        if (pheight <= 0)
            pheight = 1;
        // The previous scale is kept so existing element geometry can be converted when the view
        // is only resized.
        float oldScale = 1f;
        if (dragView != null)
            oldScale = dragView.lb.scale;
        Logger2.i("isnew:" + isNew + ",width:" + pwidth + ",height:" + pheight);
        float width = pwidth * 8;
        float height = pheight * 8;
        // Fits the label height into measuredHeight, then applies the zoom. Example:
        // measuredHeight 270, height 12 mm gives 96 units and scale 2.8125; at zoom 2.0 it becomes
        // 5.625.
        scale = measuredHeight / height;
        scale = scale * scalingRatio;

        if (_context.isNotifyScale())
            _context.initLableElements(scale);

        float viewWidth = width * scale;
        float viewHeight = height * scale;

        // Half-size label modes shrink the visible canvas, height for mode 1 and width for mode 2.
        if (imageLabelInt == 1) {
            viewHeight = viewHeight / 2;
        } else if (imageLabelInt == 2) {
            viewWidth = viewWidth / 2;
        }

        viewWidth += BaseDragYY.OUTER_MARGIN * 2;
        viewHeight += BaseDragYY.OUTER_MARGIN * 2;
        //设置编辑区域
        ViewGroup.LayoutParams params = page_fram_parent.getLayoutParams();
        // The parent frame is at least as large as the scroll view so the canvas can be centred;
        // vertical labels swap view width and height.
        if (orientation == 0) {
            // 设置新的绘画画布尺寸
            params.width = Math.max((int) viewWidth, mScrollView.getWidth());
            params.height = Math.max((int) viewHeight, mScrollView.getHeight());

        } else {
            // 设置新的绘画画布尺寸
            params.width = Math.max((int) viewHeight, mScrollView.getHeight());
            params.height = Math.max((int) viewWidth, mScrollView.getWidth());
        }
        page_fram_parent.setLayoutParams(params);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mPageFa.getLayoutParams();
        if (orientation == 0) {
            params1.width = (int) viewWidth;
            params1.height = (int) viewHeight;
        } else {
            params1.width = (int) viewHeight;
            params1.height = (int) viewWidth;
        }

        mPageFa.setLayoutParams(params1);
        // A new session replaces any previous drag view inside the page frame.
        if (isNew) {
            mPageFa.removeAllViews();

            // For vertical labels the drag view receives swapped millimetre and pixel sizes, so
            // its own width is the on-screen width.
            float tempWidth = pwidth, tempHeight = pheight;
            if (orientation != 0) {
                pwidth = tempHeight;
                pheight = tempWidth;
                tempWidth = viewHeight;
                tempHeight = viewWidth;
            } else {
                tempWidth = viewWidth;
                tempHeight = viewHeight;
            }

            dragView = new DragViewYY(_context, (int) tempWidth, (int) tempHeight, pwidth, pheight, orientation,
                    new ScaleGestureDetector(_context, new ScaleGestureDetector.OnScaleGestureListener() {
                        @Override
                        public boolean onScaleBegin(ScaleGestureDetector detector) {
                            return true;
                        }

                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            float oldRatio = scalingRatio;
                            // Pinch zoom adds the gesture's factor change to the ratio and clamps
                            // it; for example 1.0 with factor 1.1 becomes 1.1.
                            scalingRatio = scalingRatio + (detector.getScaleFactor() - 1.0f);
                            if (scalingRatio >= scalingRatioList[scalingRatioList.length - 1]) {
                                scalingRatio = scalingRatioList[scalingRatioList.length - 1];
                            } else if (scalingRatio < scalingRatioList[0]) {
                                scalingRatio = scalingRatioList[0];
                            }
                            String log = "scale=" + scalingRatio;
                            // Unchanged ratios, such as pinching beyond a bound, skip the costly
                            // relayout.
                            if (oldRatio == scalingRatio) {
                                return true;
                            }
                            scaleDrawArea(oldRatio, scalingRatio);
                            return true;
                        }

                        @Override
                        public void onScaleEnd(ScaleGestureDetector detector) {

                        }

                    })) {
                @Override
                public void refreshImage() {
                    // Every refreshImage call on this drag view rebuilds the mirrored preview
                    // instead of the default refresh.
                    setMirroring();
                }
            };
        } else {// 不是新的
            // An existing drag view only receives the new millimetre width.
            dragView.setTempWidth(pwidth);
        }
        // 设置标签长宽尺寸
        int printway = dragView.lb.printInfo.blankArea;
        dragView.lb.Width = pwidth;
        dragView.lb.Height = pheight;

        dragView.orientation = orientation;
        if (orientation == 0)
            dragView.setcanvas((int) viewWidth, (int) viewHeight);
        else
            dragView.setcanvas((int) viewHeight, (int) viewWidth);

        dragView.lb.scale = scale;
        // The zoom is stored on both the view and the label, the latter presumably for later
        // restoration of the label.
        dragView.scalingRatio = dragView.lb.scalingRatio = scalingRatio;




        if (isNew) {
            // Messages from the drag view carry either an "onDraw" flag, handled by centring and
            // length recalculation, or an element "ID" to bind to its attribute panel.
            dragView.callBack = new android.os.Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Bundle bundle = msg.getData();
                    if (null == dragView)
                        return;
                    if (bundle.getBoolean("onDraw", false)) {
                        if (!toCenter) {
                            scrollToCenter();
                            toCenter = true;
                        }

                        // Only page type 2 recalculates the template length after a draw.
                        if (dragView.lb.printInfo.PageType == 2) {
                            if (dragView.lb.fixedLength == 0) {
                                float etbo = 0;
                                Rect pad = dragView.lb.getPaddingsForFamily();
                                if (dragView.lb.elements.size() > 0) {
                                    for (Element e : dragView.lb.elements) {
                                        // No length update while any element is being dragged, so
                                        // the label does not resize under the finger.
                                        if (e.ismoving) {
                                            return;
                                        }
                                    }
                                    // Extent is the far edge of the farthest non-background
                                    // element along the label, plus right padding and the outer
                                    // margin.
                                    if (orientation == 0) {
                                        for (Element e : dragView.lb.elements) {
                                            if (e.type != 16)
                                                etbo = Math.max(e.left + e.width, etbo);
                                        }
                                        etbo = etbo + pad.right + dragView.getOuterMargins().right;
                                    } else {
                                        for (Element e : dragView.lb.elements) {
                                            if (e.type != 16)
                                                etbo = Math.max(e.top + e.height, etbo);
                                        }
                                        etbo = etbo + pad.right + dragView.getOuterMargins().bottom;
                                    }
                                } else {
                                    // An empty label spans just both paddings and both outer
                                    // margins.
                                    etbo = pad.right + pad.left + dragView.getOuterMargins().left + dragView.getOuterMargins().right;
                                }

                                // Back to millimetres: drop both outer margins, divide by scale
                                // and by 8.
                                etbo = (etbo - BaseDragYY.OUTER_MARGIN * 2) / scale / 8;
                                float ewidth = UtilYY.getDisplayLength(etbo, _context.labelHeight, dragView.lb.printInfo.blankArea, dragView.lb.printInfo.PageType,
                                        dragView.lb.fixedLength, false);
                                ewidth = UtilYY.getViewLength(ewidth, _context.labelHeight, dragView.lb.printInfo.blankArea, dragView.lb.printInfo.PageType,
                                        dragView.lb.fixedLength);
                                int typee = 0;

                                // Lengths under 6 are raised to 6, and alignment 1 marks this
                                // short-label case; otherwise alignment is 0.
                                if (ewidth < 6) {
                                    typee = 1;
                                    ewidth = 6;

                                }
                                dragView.lb.alignment = typee;

                                // updateLength runs only when the length actually changes, which
                                // keeps draw messages from triggering endless relayouts.
                                if (!BigDecimalUtils.equalFloat(_context.templateWidthInt, ewidth)) {
                                    _context.templateWidthInt = ewidth;
                                    _context.updateLength(false);
                                }

                            } else {
                                // Fixed length: the current template width goes through the same
                                // display/view conversion with a floor of 6.
                                float ewidth = UtilYY.getDisplayLength(_context.templateWidthInt, _context.labelHeight, dragView.lb.printInfo.blankArea,
                                        dragView.lb.printInfo.PageType, dragView.lb.fixedLength, false);
                                if (ewidth < 6) {
                                    ewidth = 6;
                                }

                                ewidth = UtilYY.getViewLength(ewidth, _context.labelHeight, dragView.lb.printInfo.blankArea, dragView.lb.printInfo.PageType,
                                        dragView.lb.fixedLength);

                                if (!BigDecimalUtils.equalFloat(_context.templateWidthInt, ewidth)) {
                                    _context.templateWidthInt = ewidth;
                                    _context.updateLength(false);
                                }
                            }

                        }
                        return;
                    }
                    // Non-draw messages name an element id; unknown ids are ignored.
                    String id = bundle.getString("ID");
                    Element ele = dragView.lb.getElement(id);
                    if (ele == null) {
                        return;
                    }
                    bindElement(ele);
                }
            };
            // 初始化
            dragView.sendNoitcs(null);
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            dragView.setLayoutParams(params);
            mPageFa.addView(dragView);
            // The mirrored preview is rebuilt after every layout pass of the page frame.
            mPageFa.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    setMirroring();

                }
            });

        } else {//不是新增的
            // When only the scale changed, positions are rescaled around OUTER_MARGIN. Example:
            // oldScale 2, scale 3, left at margin+40 moves to margin+60, and sizes scale the same
            // way.
            if (!BigDecimalUtils.equalFloat(oldScale, scale)) {
                for (Element e : dragView.lb.elements) {
                    e.left = (e.left - BaseDragYY.OUTER_MARGIN) / oldScale * scale + BaseDragYY.OUTER_MARGIN;
                    e.top = (e.top - BaseDragYY.OUTER_MARGIN) / oldScale * scale + BaseDragYY.OUTER_MARGIN;
                    e.width = e.width / oldScale * scale;
                    e.height = e.height / oldScale * scale;
                    e.scale = scale;
                    e.setFontSize();
                    e.init();
                }
            }
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            dragView.setLayoutParams(params);
            // 设置打印倍数
            dragView.setscale(scale);
            dragView.invalidate();
            dragView.refreshImage();
        }
    }

    /**
     * Stores the half-size mode and orientation, which the main overload reads, before resizing.
     */
    public void setDrawAreaFrame(boolean isNew, float pwidth, float pheight, int imageLabelInt, int dirType) {
        this.imageLabelInt = imageLabelInt;
        this.orientation = dirType;
        setDrawAreaFrame(isNew, pwidth, pheight);
    }

    /**
     * Also stores the RFID flag and, once a drag view exists, registers the callback for
     * deselection.
     */
    public void setDrawAreaFrame(boolean isNew, float pwidth, float pheight, boolean rfid, int imageLabelInt, int orientation,
                                 BaseDragYY.OnUnSelected unSelected) {
        this.rfid = rfid;
        setDrawAreaFrame(isNew, pwidth, pheight, imageLabelInt, orientation);
        if (dragView != null)
            dragView.setOnUnSelected(unSelected);
    }

    /**
     * First background (type 16) element, or null.
     */
    public Element getBorderElement() {
        for (Element element : dragView.lb.elements) {
            if (element.type == 16) {
                return element;
            }
        }
        return null;
    }

    /**
     * Resizes the background frame to the label minus its margins. The orientation test here
     * matches case 16 of addSingleView.
     */
    public void updateBorderElement() {
        Element element = getBorderElement();
        if (element == null) {
            return;
        }

        RectF pad = dragView.lb.getMarginsForFamily();
        float w1, h1;
        if (orientation == 0) {
            w1 = dragView.lb.Width * 8 * dragView.lb.scale - pad.left - pad.right;
            h1 = dragView.lb.Height * 8 * dragView.lb.scale - pad.top - pad.bottom;
        } else {
            w1 = dragView.lb.Height * 8 * dragView.lb.scale - pad.left - pad.right;
            h1 = dragView.lb.Width * 8 * dragView.lb.scale - pad.top - pad.bottom;
        }
        element.width = w1;
        element.height = h1;
    }

    /**
     * Resizes and repositions only the first ImageFrameFamily in the list to fill the label inside
     * its margins; an empty list or one with no frame changes nothing.
     */
    public void getFrameWidthAndHeight(List<Element> elelist) {
        if (elelist.size() <= 0) {
            return;
        }
        for (int i = 0; i < elelist.size(); i++) {
            if (elelist.get(i) instanceof ImageFrameFamily) {
                Element frame = elelist.get(i);
                RectF pad = dragView.lb.getMarginsForFamily();
                Label label = dragView.lb;
                // Horizontal labels keep the frame's left; vertical labels set both corners from
                // the margins.
                if (dragView.orientation == 0) {
                    frame.width = label.Width * 8 * label.scale - pad.left - pad.right;
                    frame.height = label.Height * 8 * label.scale - pad.top - pad.bottom;
                    frame.top = pad.top + BaseDragYY.OUTER_MARGIN;
                } else {
                    frame.width = label.Height * 8 * label.scale - pad.left - pad.right;
                    frame.height = label.Width * 8 * label.scale - pad.top - pad.bottom;
                    frame.top = pad.top + BaseDragYY.OUTER_MARGIN;
                    frame.left = pad.left + BaseDragYY.OUTER_MARGIN;
                }
                return;
            }
        }
    }

    /**
     * Far edge across the label for stacking: the element with the greatest top (backgrounds
     * ignored) gives top+height. Example: tops 10 (height 20) and 40 (height 15) return 55; a
     * label holding only a background returns 0.
     */
    float getTopNumber(List<Element> elelist) {
        if (elelist == null || elelist.size() <= 0) {
            return 0;
        } else {
            Element e = elelist.get(0);
            // Skips a background in first position as the starting candidate.
            if (e.type == 16 && elelist.size() > 1) {
                e = elelist.get(1);
            }
            for (int i = 1; i < elelist.size(); i++) {
                if (elelist.get(i).type != 16 && elelist.get(i).top > e.top) {
                    e = elelist.get(i);
                }
            }
            if (e.type == 16) {
                return 0;
            }
            return e.top + e.height;
        }
    }

    /**
     * Same search as getTopNumber along x, returning the rightmost left edge plus width, so new
     * elements follow the last one.
     */
    float getLeftNumber(List<Element> elelist) {
        if (elelist == null || elelist.size() <= 0) {
            return 0;
        } else {
            Element e = elelist.get(0);
            if (e.type == 16 && elelist.size() > 1) {
                e = elelist.get(1);
            }
            for (int i = 1; i < elelist.size(); i++) {
                if (elelist.get(i).type != 16 && elelist.get(i).left > e.left) {
                    e = elelist.get(i);
                }
            }
            if (e.type == 16) {
                return 0;
            }
            return e.left + e.width;
        }
    }

    /**
     * Keeps the viewport centre fixed when scale changes from f to scale. Example: width 400,
     * scrollX 300, f 1, scale 2 gives (300-200)*2+200=400.
     */
    public void updateScrollPosition(float f) {
        if (f != scale) {
            int newXPosition = (int) ((float) (mScrollView.getScrollX() - (mScrollView.getWidth() / 2)) / f * scale + (float) (mScrollView.getWidth() / 2));
            int newYPosition = (int) ((float) (mScrollView.getScrollY() - (mScrollView.getHeight() / 2)) / f * scale + (float) (mScrollView.getHeight() / 2));
            mScrollView.scrollTo(newXPosition, newYPosition);
        }

    }


    /**
     * Redraws and rebuilds the preview without recording a snapshot.
     */
    public void refreshPage() {
        dragView.invalidate();
        dragView.refreshImage();
    }

    // 计算倍率
    int calculationRatio(int maxWidth, int maxHeight, int ratio) {
        // Returns the smallest ratio in the sequence 1, 5, 10, 15... for which width/height times
        // ratio exceeds 6. Example: 10 by 10 gives 1, then 5, then 10; non-positive sizes return
        // 1.
        if (maxWidth > 0 && maxHeight > 0) {
            float r = (float) maxWidth / maxHeight;
            if (r * ratio > 6) {
                return ratio;
            } else {
                if (ratio == 1) {
                    return calculationRatio(maxWidth, maxHeight, 5);
                }
                ratio = ratio + 5;
            }
            return calculationRatio(maxWidth, maxHeight, ratio);
        }
        return 1;
    }

    /**
     * 窗口回收
     */
    public void release() {
        // History and the static drag view are cleared so a later session starts empty; no other
        // method may be called after this without a new setDrawAreaFrame.
        if (redoList != null)
            redoList.clear();
        if (revokeList != null)
            revokeList.clear();
        dragView = null;
        _context = null;
    }


    private Runnable moveRunnable;

    /**
     * @param direction = 0 left  1 top  2 right  3 down
     */
    public void moveSelectedElement(int direction) {
        // Each call shifts every selected, unlocked element by one fixed step; unknown directions
        // move nothing but still invalidate.
        float moveDistance = BigDecimalUtils.mul(0.1f, 8f, 1.0f);
        for (Element element : dragView.lb.elements) {
            if (element.isselected && element.isLock != 1) {
                switch (direction) {
                    case 0: // Left
                        element.left = BigDecimalUtils.sub(element.left, moveDistance);
                        break;
                    case 1: // Top
                        element.top = BigDecimalUtils.sub(element.top, moveDistance);
                        break;
                    case 2: // Right
                        element.left = BigDecimalUtils.add(element.left, moveDistance);
                        break;
                    case 3: // Down
                        element.top = BigDecimalUtils.add(element.top, moveDistance);
                        break;
                    default:
                        String errorMsg = "moveSelectedElement->Invalid direction = " + direction;
                        break;
                }
            }
        }
        dragView.invalidate();
    }

    // Start a moving task
    public void startMovingTask(int direction) {
        // Reposts itself on the handler after each nudge while isMoving is true, so elements keep
        // moving until stopMovingTask runs.
        currentDirection = direction;
        isMoving = true;

        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (isMoving) {
                    moveSelectedElement(currentDirection);
                    dragView.invalidate();
                    handler.postDelayed(this, 0);
                }
            }
        };

        handler.post(task);
        String logMessage = "Moving task started with direction: " + direction;
    }

    void setMirroring() {
        // Only half-size label modes build this preview: the print bitmap is turned 180 degrees
        // and drawn over a white rounded background and the kept half of the edit area image.
        if (imageLabelInt != 0){
            Bitmap bitmap = BasePrinter.getCurrentPrinter().createPrintBitmap(dragView.lb);
            Bitmap bitmap1 = BitmapUtils2.rotatingPicture(bitmap,180);
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap1.getWidth(),bitmap1.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap2);
            TextPaint mPaint = new TextPaint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(new RectF(0, 0, bitmap2.getWidth(), bitmap2.getHeight()), 10, 10, mPaint);
            if (dragView.lb.currentEditAreaImage != null){
                int left = 0;
                int top = 0;
                // Mode 1 takes the lower half of the edit area image and mode 2 the right half.
                if (imageLabelInt == 1){
                    top = dragView.lb.currentEditAreaImage.getHeight() /2;
                }
                if (imageLabelInt == 2){
                    left = dragView.lb.currentEditAreaImage.getWidth() /2;
                }
                Rect srcRect = new Rect(left, top, dragView.lb.currentEditAreaImage.getWidth(),
                        dragView.lb.currentEditAreaImage.getHeight());
                RectF destRect = new RectF(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
                canvas.drawBitmap(dragView.lb.currentEditAreaImage, srcRect, destRect, null);
            }
            canvas.drawBitmap(bitmap1,0,0,null);
        }
    }

    // Stop a moving task
    public void stopMovingTask() {
        // Clearing the flag alone would let an already posted run reach the check; removing all
        // callbacks stops it at once.
        isMoving = false;
        currentDirection = -1; // Reset direction when stopping
        handler.removeCallbacksAndMessages(null); // Clear all ongoing tasks
    }


    /**
     * Applies zoom f2 (old f): updates the zoom label, grows the default element size limits only
     * when zooming in, relays out via updateLength, then scrolls by half the frame growth to keep
     * the centre in place.
     */
    public void scaleDrawArea(float f, float f2) {
        scalingRatio = f2;
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        // One decimal place, for example 1.25 shows as "1.2X" or "1.3X" depending on rounding
        // mode.
        String valueBack = decimalFormat.format(f2);
        TextView tvMenuResetZoom = (TextView) _context.findViewById(R.id.tvMenuResetZoom);
        tvMenuResetZoom.setText(valueBack+"X");
        if (f2 > f) {
            dragView.maxWidthPixel = dragView.maxWidthPixel / f * f2;
            dragView.maxHeightPixel = dragView.maxHeightPixel / f * f2;
        }
        // Frame size is read before and after updateLength to measure how much the layout grew.
        final int oldW = page_fram_parent.getLayoutParams().width;
        final int oldH = page_fram_parent.getLayoutParams().height;
        _context.updateLength(false);
        final int newW = page_fram_parent.getLayoutParams().width;
        final int newH = page_fram_parent.getLayoutParams().height;
        mScrollView.scrollBy((newW - oldW) / 2, (newH - oldH) / 2);
    }

    /**
     * Scrolls the viewport to the element's start when its span along the label is not fully
     * inside the visible part of the page frame; background elements never trigger scrolling.
     */
    void scrollToElement(final Element element) {
        Rect rec = new Rect();
        mPageFa.getLocalVisibleRect(rec);
        float top = element.top, bottom = element.top + element.height, left = element.left, right = element.left + element.width;
        if (orientation == 0) {
            if (rec.left < left && rec.right > right)// 如果是可视状态
                return;
            // Posted to the scroll view so the scroll runs after pending layout.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    if (element.type != 16) {
                        mScrollView.smoothScrollTo((int) element.left, mScrollView.getScrollY());
                    }
                }
            });
        } else {
            if (rec.top < top && rec.bottom > bottom)// 如果是可视状态
                return;
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    if (element.type != 16) {
                        mScrollView.smoothScrollTo(mScrollView.getScrollX(), (int) element.top);
                    }
                }
            });
        }

    }

    /**
     * 滚动到编辑区域中间
     */
    public void scrollToCenter() {
        // Horizontal offset is half the overflow but at most OUTER_MARGIN, which keeps the label's
        // start visible on long labels; vertical offset is half the overflow.
        int br = BaseDragYY.OUTER_MARGIN;
        int dx = Math.min((dragView.w - mScrollView.getWidth()) / 2, br);
        int dy = (dragView.h - mScrollView.getHeight()) / 2;
        Logger2.i("scroll to center");
        mScrollView.scrollTo(dx, dy);
    }
}
