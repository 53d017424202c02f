/*
 * Renders a Label into an Android Bitmap, either as a transparent-background preview or as
 * printer-ready output. createBitmap works on a clone of the label. It rescales every element from
 * the label's stored scale to the requested dots per millimetre, then draws the printable elements
 * and their mirrored copies. When printing, it then joins mirrored halves, rotates by print
 * direction and crops wide labels or trims width for certain printer subclasses. It also shifts
 * the content by per-model offsets from getTextOffsets and pads continuous paper with a gap. The
 * concrete subclass type, tested with instanceof, decides which trimming and offset branch runs.
 */
package com.telrovex.app.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.config.GlobalConfig;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.IndustryElement;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv.core.PrintInfo;
import com.telrovex.app.view.stv.core.TableIndustryElement;
import com.telrovex.app.view.stv.core.TextIndustryElement;
import h.k.c.log.Logger2;

import java.util.ArrayList;

/**
 * Base for the renderers; moveX, moveY, gapSize, drawBitmapOnWhite and getDpiForModel are used
 * here without being declared, so they come from the superclass chain.
 */
public abstract class LabelRenderer extends PrintJobBase {

    private static final String LOG_TAG3 = "";


    /**
     * Returns {left, top} in millimetres, which the caller multiplies by renderScale. With network
     * data it walks the machine catalogue and takes the side-line X/Y of each model whose name or
     * Bluetooth name occurs in the trimmed, lowercased device name. Otherwise it picks constants
     * by name prefix and then applies a per-label left correction.
     */
    private float[] getTextOffsets(Label label,int printBitmapWidth,float renderScale,String bluetoothName) {
        //偏移值为毫米单位，使用时乘以渲染倍率
        float adjustLeft = 0;
        float adjustTop = 0;
        // Millimetre amount that pulls the left offset toward zero in the non-network branch; it
        // stays 0 for PageType 2.
        float singleLabelAdjustPixel = 0;
        if(GlobalConfig.isNetworkData) {
            ArrayList<ModelBase> machineTypeList = MachineCatalog.getMachineTypeList();
            String normalizedName = bluetoothName.trim().toLowerCase();
            normalizedName = normalizedName.replaceFirst("","");
            // The loop never breaks, so when several models match, the last matching entry in the
            // catalogue decides the offsets.
            for (int i = 0; i <machineTypeList.size();i++) {
                String modelName = machineTypeList.get(i).getName().toLowerCase().trim();
                modelName = modelName.replaceFirst("","");
                String modelBluetoothName = machineTypeList.get(i).getBluetoothName().toLowerCase().trim();
                modelBluetoothName = modelBluetoothName.replaceFirst("","");
                if(normalizedName.contains(modelName) || normalizedName.contains(modelBluetoothName)) {
                    if(bluetoothName.trim().toLowerCase().contains("")){
                        // In this branch the catalogue's side-line X is widened by a further 4 mm.
                        adjustLeft = machineTypeList.get(i).getSideLineX() + 4;
                        adjustTop = machineTypeList.get(i).getSideLineY();
                    }else if(bluetoothName.trim().toLowerCase().contains("")){
                        adjustLeft = machineTypeList.get(i).getSideLineX();
                        adjustTop = machineTypeList.get(i).getSideLineY();
                    }else{
                        adjustLeft = machineTypeList.get(i).getSideLineX();
                        adjustTop = machineTypeList.get(i).getSideLineY();
                    }

                }
            }
        }else {
            // Only the first matching prefix in this chain sets the base offsets.
            if (bluetoothName.startsWith("")) {
                adjustLeft = -1.3f;
                adjustTop = 0.25f;
            } else if (bluetoothName.startsWith("") || bluetoothName.startsWith("")) {
                adjustLeft = -2f;
                adjustTop = -0.25f;
            } else if (bluetoothName.startsWith("")) {
                adjustLeft = -1.5f;
                adjustTop = -0.25f;
            } else if (bluetoothName.startsWith("")) {
                adjustLeft = -1.3f;
                adjustTop = -0.25f;
            } else if (bluetoothName.startsWith("")) {
                adjustLeft = -1.5f;
                adjustTop = -0.25f;
            } else if (bluetoothName.startsWith("")) {
                adjustLeft = -3f;
                adjustTop = -0.25f;
            } else if (bluetoothName.startsWith("") || bluetoothName.startsWith("") || bluetoothName.startsWith("")
                    || bluetoothName.startsWith("") || bluetoothName.startsWith("")) {
                adjustLeft = -3.5f;
                adjustTop = 0.0F;
            } else if (bluetoothName.startsWith("")) {
                adjustLeft = -3.2f;
                adjustTop = -0.5f;
            } else if (bluetoothName.startsWith("")) {
                adjustLeft = -3.1f;
                adjustTop = -0.5f;
            } else if (bluetoothName.startsWith("") || bluetoothName.startsWith("")) {
                adjustLeft = -3.5f;
                adjustTop = -0.5f;
            } else if (bluetoothName.startsWith("") || bluetoothName.startsWith("")) {
                adjustLeft = -3.0F;
                adjustTop = 0.0F;
            } else if (bluetoothName.startsWith("") || !bluetoothName.startsWith("")) {
                adjustLeft = 0.0F;
                adjustTop = 0.0F;
            } else {
                adjustLeft = -1.8F;
                adjustTop = 0.0F;
            }

            // This second check runs after the chain above and overrides whatever it chose for
            // these prefixes.
            if (bluetoothName.startsWith("")) {
                adjustTop = 0.0F;
                adjustLeft = 4f;
            } else if (bluetoothName.startsWith("")) {
                adjustTop = 0.0F;
                adjustLeft = -1.3f;
            }
            // Example: a 384-dot-wide bitmap at 8 dots per millimetre gives 48 mm, which is not
            // above 48, so the correction below is 2.
            float labelWidth = printBitmapWidth / renderScale;//毫米单位的打印宽度，印点需除以缩放比例，求出毫米单位的打印宽度。
            // PageType 2 maps to continuous paper in PrintHelper; that paper type gets no
            // single-label correction.
            if(label.printInfo.PageType != 2){
                if (labelWidth > 48) singleLabelAdjustPixel = 1;
                else singleLabelAdjustPixel = 2;
            }
            // Positive offsets shrink and others grow, e.g. -3.5 with a correction of 2 becomes
            // -1.5, and 4 with a correction of 1 becomes 3.
            if (adjustLeft > 0) {//按单张标签修正值调整左右偏移
                adjustLeft = adjustLeft - singleLabelAdjustPixel;
            } else {
                adjustLeft = adjustLeft + singleLabelAdjustPixel;
            }
            adjustTop = adjustTop + 0f;//上下偏移
        }

        float[] offsets = new float[]{adjustLeft,adjustTop};
        return offsets;
    }

    /**
     * 判断是否为需要从中间裁剪的宽标签
     */
    protected boolean isWideLabel(Label label, String bluetoothName) {
        // A label is wide only when the Bluetooth name matches one of the listed prefixes and its
        // extent along the feed is above 256 mm. That extent is the height for print direction 1
        // or 3 and the width otherwise. A null label or empty name gives false; for example,
        // direction 1 with a height of 300 mm is wide.
        boolean wide = false;
        if (label != null && !TextUtils.isEmpty(bluetoothName)
                && (bluetoothName.startsWith("") || bluetoothName.startsWith("") || bluetoothName.startsWith(""))) {
            float labelWidth = label.Width;
            int printDirect = label.printInfo.PrintDirect;
            if ((printDirect == 1 || printDirect == 3 ? label.Height : labelWidth) > 256.0F) {
                wide = true;
            }
        }
        return wide;
    }


    /**
     * 创建方法
     * @param label         数据源
     * @param renderScale   渲染倍率（每毫米印点数）
     * @param printing      生成结果作为打印结果用(否则作为用户预览用)
     * @return 生成的位图
     */
    public Bitmap createBitmap(Label label,float renderScale,boolean printing) {
        //当前蓝牙名称
        String bluetoothName = PrinterPreferences.getBluetoothName();
        //300dpi机型提高渲染倍率
        if(printing && (this.getDpiForModel("") == 300)) {;
            // 11.8 dots per millimetre corresponds to 300 dots per inch (300 / 25.4 ≈ 11.81); this
            // applies to printing only, not to preview.
            renderScale = 11.8f;
        }

        Label label2 = null;
        try {
            //克隆一份label对象，以防对原对象元素发生改变。
            label2 = label.clone();
        }catch (Exception e){
            e.printStackTrace();
            Logger2.error(LOG_TAG3,""+e);
        }
        //求出矫正参数
        float correctScale = BigDecimalUtils.div(renderScale,BigDecimalUtils.mul(label2.scale,8f));
        // The new scale is copied into every element below, so each element is initialised with
        // the same density as the bitmap.
        label2.scale = BigDecimalUtils.div(renderScale,8f);

        //遍历元素数组，取出每一个元素，重新计算left/top/width/height/textCellSpace/scale/init
        for (Element element : label2.elements) {

            element.isShow = true;//isShow属性表达是否隐藏，否则预览图将不显示。
            element.isselected = false;//取消元素工具边框
            element.iszoom = false;//取消缩放按钮图标
            // Type 5 is cast to TableIndustryElement, so that type code must only be used for
            // table elements.
            if(element.type == 5) {
                ((TableIndustryElement) element).callarray = "";
            }

            //左和顶都需要再加上移动值。
            float xMove = moveX;
            // moveX and moveY are in millimetres; left adds the shift while top subtracts it, so a
            // positive moveY moves content up.
            float yMove = moveY;
            float xOffset = xMove * renderScale;
            float yOffset = yMove * renderScale;

            //元素的属性除以（原属性的倍率），固定除以8，乘以真实的缩放倍率 算出真实坐标。
            element.left = (float) Math.ceil(element.left * correctScale + xOffset);
            element.top = (float) Math.ceil(element.top * correctScale - yOffset);
            element.width = (float) Math.ceil(element.width * correctScale);
            element.height = (float) Math.ceil(element.height * correctScale);
            ((IndustryElement)element).setRenderScale(correctScale);//设置渲染倍率
            // Unlike the box values above, the cell spacing is scaled but not rounded.
            element.textCellSpace *= correctScale;
            //重置倍率大小
            element.scale = label2.scale;

            //重置字体
            element.setFontSize();

            //换成印点值，重新init，等值生成新的bitmap
            if(element.isPrinter == 1) {
                if (element.type == 1) {
                    ((TextIndustryElement) element).adjustTextSizeByWidth();
                } else {
                    element.init();
                }
            }
        }

        //修改打印窗口大小
        float wBitMap = BigDecimalUtils.mul(label2.Width,renderScale);
        float hBitMap = BigDecimalUtils.mul(label2.Height,renderScale);

        // Mirror type 1 draws only half the height and type 2 only half the width; when printing,
        // the other half comes from a 180-degree rotated copy further down, while preview keeps
        // the half-size bitmap.
        if(label2.mirrorLabelType == 1) {
            hBitMap = BigDecimalUtils.div(hBitMap,2f);
        }
        if(label2.mirrorLabelType == 2) {
            wBitMap = BigDecimalUtils.div(wBitMap,2f);
        }
        //生成位图
        Bitmap bitmap = Bitmap.createBitmap((int) (wBitMap), (int) (hBitMap), Bitmap.Config.ARGB_8888);

        //创建画布
        Canvas canvas = new Canvas(bitmap);

        // Preview leaves the background transparent.
        if(printing) canvas.drawColor(Color.WHITE);

        //遍历元素，判断是否打印，打印那么调用元素对应画笔的绘图方法。
        for (int i = 0; i < label2.elements.size(); i++) {
            Element element = label2.elements.get(i);
            if(1 == element.isPrinter){
                element.draw(canvas,printing);


                //绘制镜像内容
                if (element.isMirror != 0){
                    //唛头单独处理
                    if(label2.mirrorLabelType == 1
                            || label2.mirrorLabelType == 2) continue;

                    try{
                        //克隆一个元素出来，用于镜像偏移计算。
                        Element clone = element.clone();
                        // Modes 1 and 3 reflect the clone through the label centre on both axes
                        // using dot values. For example, a 400-dot-wide label with an element at
                        // left 40 and width 100 puts the clone at left 260. Modes 2 and 4 reflect
                        // only vertically and keep the original left.
                        if(element.isMirror == 1 || element.isMirror == 3) {//左右
                            clone.left = label2.Width * renderScale - element.width - element.left  ;
                            clone.top = label2.Height * renderScale - element.height - element.top;
                        }else if(element.isMirror == 2 || element.isMirror == 4) {//上下
                            clone.left = element.left;
                            clone.top = label2.Height * renderScale - element.height - element.top ;
                        }


                        // For cable labels the clone is pushed by the tail length in dots. Tail
                        // directions 1 and 2 move it down or up, while 3 and 4 move it right or
                        // left only for modes 1 and 3.
                        if(label2.isCableLabelInt == 1) {//判断线唛按照尾巴方向，设置镜像偏移值。
                            float length = (float) (label2.tailLengthDouble * renderScale);
                            if(label2.tailDirectionInt == 1) {//尾巴向下
                                clone.top += length;
                            }else if (label2.tailDirectionInt == 2) {//尾巴向上
                                clone.top -= length;
                            } else if (label2.tailDirectionInt == 3) {
                                if (element.isMirror == 1 || element.isMirror == 3){
                                    clone.left += length;
                                }
                            } else if (label2.tailDirectionInt == 4) {
                                if (element.isMirror == 1 || element.isMirror == 3){
                                    clone.left -= length;
                                }
                            }
                        }


                        // Modes 1 and 4 turn the clone by 180 degrees (0↔180, 90↔270); any other
                        // rate keeps the value copied from the element.
                        if(element.isMirror == 1 || element.isMirror == 4){//左右、上下 旋转180度。
                            if(element.rate == 0){
                                clone.rate = 180;
                            }else if(element.rate == 90){
                                clone.rate = 270;
                            }else if(element.rate == 180){
                                clone.rate = 0;
                            }else if(element.rate == 270){
                                clone.rate = 90;
                            }
                        }else if(element.isMirror == 3 || element.isMirror == 2) {//左右、上下 文字镜像。
                            clone.rate = element.rate;
                        }


                        // The clone is re-initialised so its new position and rotation take effect
                        // before drawing.
                        clone.init();
                        //绘制克隆元素
                        clone.draw(canvas,printing);
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }
            }
        }

        if(printing) {//打印模式
            if(label2.mirrorLabelType == 1){//唛头 上下
                // The half-size bitmap is copied, rotated 180 degrees and joined vertically with
                // the original, restoring the full label height.
                Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888,true);//拷贝原始图片
                Bitmap rotatingBitmap = BitmapUtils2.rotatingPicture(newBitmap, 180);
                bitmap = BitmapUtils2.verticalMosaicPictures(bitmap, rotatingBitmap);
            }else if(label2.mirrorLabelType == 2){//唛头 左右
                Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888,true);//拷贝原始图片
                Bitmap rotatingBitmap = BitmapUtils2.rotatingPicture(newBitmap, 180);
                bitmap = BitmapUtils2.levelMosaicPictures(bitmap, rotatingBitmap);
            }

            //按打印方向旋转
            bitmap = BitmapUtils2.rotatingPicture(bitmap, 90 * label2.printInfo.PrintDirect);

            // These sizes are read before the wide-label crop and the subclass trimming, and the
            // width is what getTextOffsets later converts to millimetres.
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            boolean wideLabel = isWideLabel(label2, bluetoothName);//宽标签取图片的中间区域进行裁剪。
            if(wideLabel) {
                int mmPint = 256;
                float widthPx = mmPint * renderScale;//求出256的印点值。
                // The centre 256 mm are kept: at 8 dots per millimetre that is 2048 dots, so a
                // 2400-dot-wide bitmap starts the crop at 176.
                int xOffset = (int)((bitmapWidth -  widthPx) / 2f) ;
                bitmap = Bitmap.createBitmap(bitmap,xOffset,0,(int)widthPx, bitmapHeight,null,false);
            }


            // These four printer types trim the bitmap width based on the label extent across the
            // feed, counted at 8 dots per millimetre. On continuous paper, a 60 mm extent removes
            // (60 - 45) * 8 = 120 dots. Extents under 51 mm keep 48 dots less than the full width.
            if((this instanceof ConsumablesLabelPrinter) ||  (this instanceof BarcodeRenderer) || (this instanceof CompactLabelPrinter)|| (this instanceof PortablePrinter2) ){
                float bitMapWH = 0;
                PrintInfo printItem = label2.printInfo;//当前item
                int printDir = printItem.PrintDirect;
                if(printDir == 0 || printDir == 2){//横
                    bitMapWH = label2.Width;
                }else {//竖
                    bitMapWH = label2.Height;
                }
                if(printItem.PageType == 2) {//连续
                    if(bitMapWH >= 51) {//极端条件
                        int whiteWidth = (int) ((bitMapWH - 45)* 8.0f);
                        bitmap = BitmapUtils2.cropBitmap(bitmap, bitmap.getWidth() - whiteWidth, bitmap.getHeight());
                    }else {
                        int whiteWidth = bitmap.getWidth() - 48;
                        bitmap = BitmapUtils2.cropBitmap(bitmap,  whiteWidth, bitmap.getHeight());
                    }
                }else {
                    // On non-continuous paper, 50 mm or more removes (extent - 46) * 8 dots, e.g.
                    // 50 mm removes 32; narrower labels keep 16 dots less than the full width.
                    if(bitMapWH >= 50) {
                        int whiteWidth = (int) ((bitMapWH - 46)* 8.0f);
                        bitmap = BitmapUtils2.cropBitmap(bitmap, bitmap.getWidth() - whiteWidth, bitmap.getHeight());
                    }else {
                        int whiteWidth = bitmap.getWidth() - 16;
                        bitmap = BitmapUtils2.cropBitmap(bitmap,  whiteWidth, bitmap.getHeight());
                    }
                }
            }else if(this instanceof WideMarginPrinter){
                // This type trims continuous paper of 50 mm or more by (extent - 46) * 8 dots and
                // narrower continuous paper to 32 dots less than the width. Other paper of 50 mm
                // or more is trimmed by (extent - 48) * 8 dots, and narrower other paper is left
                // alone.
                float bitMapWH = 0;
                PrintInfo printItem = label2.printInfo;//当前item
                int printDir = printItem.PrintDirect;
                if(printDir == 0 || printDir == 2){//横
                    bitMapWH = label2.Width;
                }else {//竖
                    bitMapWH = label2.Height;
                }
                if(printItem.PageType == 2) {//连续
                    if(bitMapWH >= 50) {//极端条件
                        int whiteWidth = (int) ((bitMapWH - 46)* 8.0f);
                        bitmap = BitmapUtils2.cropBitmap(bitmap,  bitmap.getWidth() - whiteWidth, bitmap.getHeight());
                    }else {
                        int whiteWidth = bitmap.getWidth() - 32;
                        bitmap = BitmapUtils2.cropBitmap(bitmap,  whiteWidth, bitmap.getHeight());
                    }
                }else {
                    if(bitMapWH >= 50) {
                        int whiteWidth = (int) ((bitMapWH - 48)* 8.0f);
                        bitmap = BitmapUtils2.cropBitmap(bitmap,  bitmap.getWidth() - whiteWidth, bitmap.getHeight());
                    }
                }
            }

            // Per-model offsets apply only to renderers that are none of the five types listed
            // below.
            boolean printAdjust = true;
            if((this instanceof ConsumablesLabelPrinter) ||  (this instanceof BarcodeRenderer) || (this instanceof CompactLabelPrinter)
                    || (this instanceof WideMarginPrinter) || (this instanceof PortablePrinter2)) {
                printAdjust = false;
                Logger2.info("");

            }
            float bLeft = 0;
            float bTop = 0;
            if(printAdjust) {
                // The offsets come back in millimetres and are converted to dots just below.
                float[] argsArray = getTextOffsets(label2,bitmapWidth,renderScale,bluetoothName);
                bLeft = argsArray[0];
                bTop = argsArray[1];
                bLeft = bLeft * renderScale;
                bTop = bTop * renderScale;

                // This type shifts only horizontally. For print directions 1 and 3 it takes the
                // top offset as the horizontal shift, since the bitmap has already been rotated.
                if(this instanceof PrintCanvasAdapter) {
                    int offsetDir = label2.printInfo.PrintDirect;//当前item
                    if(offsetDir == 0 || offsetDir == 2){//横
                        bLeft = argsArray[0] * renderScale;
                        bTop = 0;
                    }else {//竖
                        bLeft = argsArray[1] * renderScale;
                        bTop = 0 ;
                    }
                }
                bitmap = drawBitmapOnWhite(bitmap, bLeft,bTop);
            }

            //处理空隙出
            if(label2.printInfo.PageType == 2 && gapSize > 0) {
                int newBitmapHeight = bitmap.getHeight() + (int) BigDecimalUtils.mul(gapSize, renderScale);
                Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), newBitmapHeight, bitmap.getConfig());
                Canvas canvas2 = new Canvas(bitmap2);
                canvas2.drawColor(Color.WHITE);
                canvas2.drawBitmap(bitmap, 0,0,null);
                bitmap = bitmap2;
            }

        }
        return bitmap;
    }

    @Override
    public Bitmap createPreviewBitmap(Label label) {
        // Preview renders at 8 dots per millimetre with no print-only trimming or offsets.
        return this.createBitmap(label, 8,false);
    }

    @Override
    public Bitmap createPrintBitmap(Label label) {
        // Printing also starts at 8, which createBitmap raises to 11.8 for 300 dpi models.
        return this.createBitmap(label, 8,true);
    }
}
