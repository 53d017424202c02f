/*
 * Renders a Label into a bitmap for preview or for printing, and sends print data to the device in
 * blocks whose size the device reports. createBitmap clones the label, rescales every element from
 * editor coordinates to the requested pixel scale and sizes the page, taking the length from
 * element extents when the length is not fixed. It then draws the background, the edit-area frame
 * and the printable elements. For printing it also crops and scales per printer subclass, rotates,
 * and can add a per-model side offset. calibrate runs its work on a StoppableThread and reposts
 * status changes to the main handler.
 */
package com.telrovex.app.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.RectF;

import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.config.GlobalConfig;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv2.BaseDragYY;
import com.telrovex.app.view.stv2.core2.ImageFamilyElement;
import com.telrovex.app.view.stv2.core2.RectFamilyElement;
import com.telrovex.app.view.stv2.core2.TableFamilyElement;
import com.telrovex.app.view.stv2.core2.TextFamilyElement;

import app.printer.core.PrintCommandUtils;
import listener.PrintStatusListener;
import h.k.c.log.Logger2;
import h.k.c.log.StoppableThread;
import app.printer.core.status.PrintStatus;

import java.util.List;

/**
 * The runtime subclass picks the crop and scale rules in createBitmap, and is8F switches both the
 * block flow control and the print head sizes.
 */
public abstract class AbstractLabelPrinter extends PrintJobBase {

    private static final String LOG_TAG = "";

    // Reads a two-byte little-endian count reply from the printer.
    protected int readShortLE() {
        // Sends an empty payload and waits for a reply, passing 2000 as the wait limit; a null
        // reply or one that is not exactly two bytes gives 0, which callers treat as no capacity
        // yet.
        byte[] temp = sendBytesAndRead(new byte[]{}, 2000);
        int result = 0;
        if (temp != null && temp.length == 2) {
            // Low byte first: a reply of {0x10, 0x02} gives 16 + 2 × 256 = 528.
            result = (temp[0] & 0xFF) + (temp[1] & 0xFF) * 256;
        }
        return result;
    }

    /**
     * Before each send, asks the device how many packets it can accept and merges that many
     * consecutive packets into one buffer. The buffer goes out through sendBytesRange with the
     * subclass's chunk offset and size, and the loop stops early once isExecutable() turns false.
     */
    protected void sendPacketsInBlocks(final byte[][] commands) {
        byte[] temp = new byte[0];
        for (int j = 0; j < commands.length && isExecutable(); j++) {
            int successPacketCount = 0;
            // In 8F mode the count is polled here until it is non-zero; otherwise a zero count
            // undoes the loop step so the same packet index is retried on the next outer pass.
            if (is8F()) {
                boolean redo = true;
                while (redo && isExecutable()) {
                    successPacketCount = readShortLE();
                    if (successPacketCount != 0) {
                        redo = false;
                    }
                }
            } else {
                successPacketCount = readShortLE();
                if (successPacketCount == 0) {
                    j--;
                    continue;
                }
            }
            // Caps the block at the end of the array: with j = 8, a reported count of 5 and 10
            // packets, min(13, 10) = 10, so only packets 8 and 9 are merged.
            int count = Math.min(successPacketCount + j, commands.length);
            // the outer index moves past the packets merged into this block
            for (; j < count; j++) {
                // Null or empty packets are skipped but still use up one slot of the reported
                // count.
                if (commands[j] != null && commands[j].length > 0) {
                    temp = PrintCommandUtils.byteMerger(temp, commands[j]);
                }
            }
            // The inner loop leaves j one past the last merged packet, and without this step the
            // outer j++ would skip the next packet.
            j--;
            if (temp != null && temp.length > 0) {
                sendBytesRange(temp, getChunkOffset(), getChunkSize());
                // Clears the buffer so the next block does not resend packets already sent.
                temp = new byte[0];
            }
        }
    }

    protected void flushBuffer(int count) {
        sendBytes(new byte[]{});
    }

    /**
     * The caller's listener becomes the completion callback, and a wrapper listener reposts every
     * status change to the main handler so the caller receives it on that thread. The wrapper's
     * own completion method does nothing, so completion reaches the caller only through
     * notifyPrintCompleted.
     */
    public void calibrate(final int calibrateMode, final PrintStatusListener listener) {
        completionCallback = listener;
        printStatusCallback = new PrintStatusListener() {
            @Override
            public void onPrintStatusChanged(final PrintStatus printStatus) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPrintStatusChanged(printStatus);
                    }
                });
            }

            @Override
            public void onPrintCompleted(boolean success) {

            }
        };
        // On the worker thread, the code waits with the page type code derived from calibrateMode,
        // runs the calibration exchange with the wrapper listener, and then reports completion
        // with false.
        printThread = new StoppableThread(new Runnable() {
            @Override
            public void run() {
                waitAfterPrint(toPageTypeCode(calibrateMode), false);
                deviceManager.calibrateQ1Esc(printStatusCallback);
                notifyPrintCompleted(false);
            }
        });
        printThread.start();
    }

    /**
     * viewScale turns label units into pixels, and both entry points below pass 8. With isPrint
     * false the result is a preview that can show the label paper image; with isPrint true it is
     * fitted to the print head.
     */
    public Bitmap createBitmap(final Label label, final float viewScale, boolean isPrint) {
        String name = PrinterPreferences.getBluetoothName();
        String logMessage = "saveTemplate1244: " + name;
        Label copyLabel= null;
        try {
            copyLabel=label.clone();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.e(LOG_TAG,""+e);
        }
        // Ratio of the target scale to the editor scale (label scale × 8): viewScale 8 with a
        // label scale of 2 gives 8 / 16 = 0.5, halving every element's position and size.
        float  newViewScale = BigDecimalUtils.div(viewScale, BigDecimalUtils.mul(copyLabel.scale, 8));

        // The clone's scale becomes viewScale / 8, which is 1 for viewScale 8. It is also copied
        // to every element so that setFontSize recomputes fonts for it.
        copyLabel.scale = BigDecimalUtils.div(viewScale, 8);
        for (Element element : copyLabel.elements) {
            element.isShow = true;
            element.isselected = false;
            element.iszoom = false;
            if (element.type == 5) {
                TableFamilyElement table = (TableFamilyElement) element;
                table.callarray = "";
            }
            // Removes the editor's outer margin before scaling, so element coordinates start at
            // the page origin.
            element.left = (element.left - BaseDragYY.OUTER_MARGIN) * newViewScale;
            element.top = (element.top - BaseDragYY.OUTER_MARGIN) * newViewScale;

            // Rect and image elements round their size up to whole pixels; all other elements keep
            // fractional sizes.
            if (element instanceof RectFamilyElement || element instanceof ImageFamilyElement) {
                element.width = (float) Math.ceil(element.width * newViewScale);
                element.height = (float) Math.ceil(element.height * newViewScale);
            } else {
                element.width *= newViewScale;
                element.height *= newViewScale;
            }
            element.scale = copyLabel.scale;
            element.setFontSize();
        }
        float truePageWidth;
        float truePageHeight;

        RectF margins = copyLabel.getMarginsForFamily();

        // With fixedLength 0, the page length follows the content: the farthest element edge along
        // the print direction plus padding and margin, converted back to label units by dividing
        // by viewScale.
        if (copyLabel.fixedLength == 0) {
            Rect paddings = copyLabel.getPaddingsForFamily();
            paddings.set(
                    (int) (paddings.left * newViewScale),
                    (int) (paddings.top * newViewScale),
                    (int) (paddings.right * newViewScale),
                    (int) (paddings.bottom * newViewScale));
            if (copyLabel.elements.size() > 0) {
                if (copyLabel.printInfo.PrintDirect == 0) {
                    float zuiYouX = 0;
                    for (Element e : copyLabel.elements) {
                        // Elements of type 16 do not count toward the content extent.
                        if (e.type == 16) continue;
                        zuiYouX = Math.max(e.left + e.width, zuiYouX);
                    }
                    truePageWidth = zuiYouX + paddings.right + margins.right;

                } else {
                    float zuiDownY = 0;
                    for (Element e : copyLabel.elements) {
                        if (e.type == 16) continue;
                        zuiDownY = Math.max(e.top + e.height, zuiDownY);
                    }
                    truePageWidth = zuiDownY + paddings.right + margins.bottom;
                }
            } else {
                if (copyLabel.printInfo.PrintDirect == 0) {
                    // With no elements, the length is only the paddings and margins along the feed
                    // direction.
                    truePageWidth = paddings.right + paddings.left + margins.left +
                            margins.right;
                } else {
                    truePageWidth = paddings.right + paddings.left + margins.top +
                            margins.bottom;
                }
            }
            truePageWidth /= viewScale;
        } else {
            truePageWidth = copyLabel.Width;
        }

        // A computed length of zero or less falls back to the label's stored Width.
        if (truePageWidth > 0) {
            truePageWidth = truePageWidth;
        } else {
            truePageWidth = copyLabel.Width;
        }
        truePageHeight = copyLabel.Height;
        // For a rotated print direction, width and height swap so the bitmap is laid out in the
        // rotated frame.
        if (copyLabel.printInfo.PrintDirect != 0) {
            float t2 = truePageWidth;
            truePageWidth = truePageHeight;
            truePageHeight = t2;
        }
        for (Element element : copyLabel.elements) {
            // With PrintDirect 0, the moveY/moveX shift is subtracted with its axes crossed;
            // otherwise moveX/moveY is added directly.
            if (copyLabel.printInfo.PrintDirect == 0) {
                element.left = element.left - (moveY * viewScale);
                element.top = element.top - (moveX * viewScale);
            } else {
                element.left = element.left + (moveX * viewScale);
                element.top = element.top + (moveY * viewScale);
            }
            // Printable elements re-lay themselves out at the new scale: text elements fit their
            // size to the width, and all others re-run init.
            if (element.isPrinter == 1 ) {
                if (element instanceof TextFamilyElement) {
                    ((TextFamilyElement) element).ajustTextSizeByWidth();
                } else {
                    element.init();
                }
            }
        }
        // Example: a 40 × 30 page at viewScale 8 gives a 320 × 240 bitmap.
        float pageWidth = (truePageWidth * viewScale);
        float pageHeight = truePageHeight * viewScale;
        Bitmap bitmap = Bitmap.createBitmap((int) (pageWidth), (int) (pageHeight), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Bitmap labelPaperImage = copyLabel.currentLabelImage;
        // Print output always starts white; a preview starts white only when there is no paper
        // image to draw.
        if (isPrint || labelPaperImage == null) {
            canvas.drawColor(Color.WHITE);
        }
        if (!isPrint && labelPaperImage != null) {
            // For PageType 2, the paper image is cropped to the label width, after a 90° turn when
            // rotated. Other page types are only rotated when needed, and the result is then
            // stretched over the whole bitmap.
            if (copyLabel.printInfo.PageType == 2) {

                if (copyLabel.printInfo.PrintDirect == 0) {
                    labelPaperImage = BitmapUtils2.cropBitmapX(labelPaperImage, (int) (copyLabel.Width * viewScale));
                } else {
                    labelPaperImage = BitmapUtils2.rotatingPicture(labelPaperImage, 90);
                    labelPaperImage = BitmapUtils2.cropBitmapY(labelPaperImage, (int) (copyLabel.Width * viewScale));
                }
            } else {
                if (copyLabel.printInfo.PrintDirect != 0) {
                    labelPaperImage = BitmapUtils2.rotatingPicture(labelPaperImage, 90);
                }
            }
            Rect src = new Rect(0, 0, labelPaperImage.getWidth(), labelPaperImage.getHeight());
            RectF dest = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(labelPaperImage, src, dest, null);
        }
        float width;
        float height;
        Bitmap editArea = copyLabel.currentEditAreaImage;
        if (editArea != null) {
            Rect src;
            RectF dest;
            width = editArea.getWidth();
            height = editArea.getHeight();

            src = new Rect(0, 0, (int) width, (int) height);
            byte[] chuncks = editArea.getNinePatchChunk();
            // A nine-patch edit area is drawn at the image's own height with margins and page
            // proportions. It is then scaled to the page size, cropped to the label width and
            // placed with the same shift as the elements. A plain image is instead stretched into
            // the margin box.
            if (chuncks != null && NinePatch.isNinePatchChunk(chuncks)) {


                float realOldWidth;
                float realOldHeight;
                if (copyLabel.printInfo.PrintDirect == 0) {
                    realOldWidth = bitmap.getWidth();
                    realOldHeight = bitmap.getHeight();
                } else {
                    realOldWidth = bitmap.getHeight();
                    realOldHeight = bitmap.getWidth();
                }
                // rate maps page pixels to edit-image pixels: an edit image 100 high on a 240-high
                // page gives about 0.42, so a 24-pixel margin becomes 10.
                float rate = height / realOldHeight;
                float rate2 = realOldWidth / realOldHeight;
                int front_ex_paddingLeft = (int) Math.rint(margins.left * rate);
                int front_ex_paddingTop = (int) Math.rint(margins.top * rate);
                int front_ex_paddingRight = (int) Math.rint(margins.right * rate);
                int front_ex_paddingBottom = (int) Math.rint(margins.bottom * rate);

                NinePatch patch = new NinePatch(editArea, chuncks, null);
                // Width that keeps the page's aspect ratio at the image height: height 100 with a
                // 320 × 240 page gives 100 × 1.333 ≈ 133.
                int old_width = (int) (height * rate2);
                if (copyLabel.printInfo.PrintDirect == 0) {
                    dest = new RectF(front_ex_paddingLeft, front_ex_paddingTop, old_width - front_ex_paddingRight, height - front_ex_paddingBottom);
                } else {
                    // In the rotated case the margins move one side over: top is used as left,
                    // right as top, bottom as right and left as bottom.
                    dest = new RectF(front_ex_paddingTop, front_ex_paddingRight, old_width - front_ex_paddingBottom, height - front_ex_paddingLeft);
                }

                Canvas cv = new Canvas();
                Bitmap temp = Bitmap.createBitmap(old_width, (int) height, Bitmap.Config.ARGB_8888);
                cv.setBitmap(temp);
                if (labelPaperImage == null) {
                    cv.drawColor(Color.parseColor(""));
                }
                patch.draw(cv, dest);
                // Scales the temporary image up to the page width: 320 / 133 ≈ 2.41 in the example
                // above.
                float ratio = realOldWidth / old_width;
                Matrix matrix = new Matrix();
                matrix.postScale(ratio, ratio);
                Bitmap temp2 = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix, true);
                if (copyLabel.printInfo.PrintDirect == 0) {
                    temp = BitmapUtils2.cropBitmapX(temp2, (int) (copyLabel.Width * viewScale));
                } else {
                    temp = BitmapUtils2.rotatingPicture(temp2, 90);
                    temp = BitmapUtils2.cropBitmapY(temp, (int) (copyLabel.Width * viewScale));
                }
                // Same shift as the one applied to element positions, so the frame stays aligned
                // with the content.
                float leftMost = copyLabel.printInfo.PrintDirect == 0 ? -moveY * viewScale : moveX * viewScale;
                float topMost2 = copyLabel.printInfo.PrintDirect == 0 ? -moveX * viewScale : moveY * viewScale;

                canvas.drawBitmap(temp, leftMost, topMost2, null);



            } else {
                dest = new RectF(margins.left, margins.top, bitmap.getWidth() - (margins.right), bitmap.getHeight() - (margins.bottom));
                canvas.drawBitmap(editArea, src, dest, null);
            }
        }
        // Only elements with isPrinter 1 are drawn, in list order, so later elements paint over
        // earlier ones.
        for (int j = 0; j < copyLabel.elements.size(); j++) {
            Element element = copyLabel.elements.get(j);
            if (1 == element.isPrinter) {
                element.isShow = true;
                element.rate(element.rate);
                element.draw(canvas, isPrint);
            }
        }
        // Each printer subclass chooses a target head height in pixels (newHeight), crops margins
        // where its rules require, and divides that height by the side that lies across the head
        // to get the scale.
        if (isPrint) {

            int margin_left = (int) Math.rint(margins.left);
            int margin_top = (int) Math.rint(margins.top);
            int margin_right = (int) Math.rint(margins.right);
            int margin_bottom = (int) Math.rint(margins.bottom);
            float scaledBitmapHeight = 0;
            float newHeight;
            float scale = 1.0F;
            // A PageType 2 label with no edit area and no elements keeps its drawn size.
            boolean shouldNotScale = copyLabel.printInfo.PageType == 2 && editArea == null && copyLabel.elements.isEmpty();
            if (!shouldNotScale) {
                if (this instanceof SendPrintDataTask || this instanceof PortablePrinter) {
                    // The target is at most 12 units × 8 = 96 pixels before alignToByte; a 9-unit
                    // label gives 72.
                    newHeight = alignToByte((int) (Math.min(12, copyLabel.Height) * 8));
                    if (copyLabel.printInfo.PrintDirect != 0) {
                        scale = newHeight / bitmap.getWidth();
                    } else {
                        if (copyLabel.Height > 12) {
                            // Taller labels are cropped evenly to their middle 12 units: a height
                            // of 16 removes (16 − 12) / 2 × 8 = 16 pixels from the top and from
                            // the bottom.
                            int topMost2 = (int) (((copyLabel.Height - 12) / 2) * 8);
                            bitmap = Bitmap.createBitmap(bitmap, 0, topMost2, bitmap.getWidth(), bitmap.getHeight() - topMost2 - topMost2);
                        }
                        scaledBitmapHeight = bitmap.getHeight();
                        scale = newHeight / scaledBitmapHeight;
                    }
                } else if (this instanceof PrinterVariantU) {
                    // The target is 8 × 9 = 72 in 8F mode, or 7.09 × 9 = 63.81 truncated to 63
                    // otherwise, before alignToByte.
                    newHeight = alignToByte((int) ((is8F() ? 8 : 7.09f) * 9));
                    int popHeight2 = bitmap.getWidth() - margin_left - margin_right;
                    // Unrotated labels lose their top and bottom margins and scale by height;
                    // rotated ones lose their left and right margins and scale by width. PageType
                    // 2 crops all four sides in both cases.
                    if (this instanceof PrinterVariantU && copyLabel.printInfo.PrintDirect == 0) {
                        if (copyLabel.printInfo.PageType == 2)
                            bitmap = Bitmap.createBitmap(bitmap, margin_left, margin_top, popHeight2, bitmap.getHeight() - margin_top - margin_bottom);
                        else
                            bitmap = Bitmap.createBitmap(bitmap, 0, margin_top, bitmap.getWidth(), bitmap.getHeight() - margin_top - margin_bottom);
                        scaledBitmapHeight = bitmap.getHeight();
                    } else {
                        if (copyLabel.printInfo.PageType == 2)
                            bitmap = Bitmap.createBitmap(bitmap, margin_left, margin_top, popHeight2, bitmap.getHeight() - margin_top - margin_bottom);
                        else
                            bitmap = Bitmap.createBitmap(bitmap, margin_left, 0, popHeight2, bitmap.getHeight());
                        scaledBitmapHeight = bitmap.getWidth();
                    }
                    scale = newHeight / scaledBitmapHeight;
                } else if (this instanceof SppLabelPrinter) {
                    // Labels under 9 units high target 48 pixels. Taller ones target height × 8,
                    // aligned, in 8F mode or a fixed 64 otherwise, and margins are cropped only
                    // for non-8F labels 12 units high.
                    if (copyLabel.Height < 9) {
                        newHeight = 48;
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                        if (copyLabel.printInfo.PrintDirect != 0) {
                            scaledBitmapHeight = bitmap.getWidth();
                        } else {
                            scaledBitmapHeight = bitmap.getHeight();
                        }
                    } else {
                        if (is8F()) newHeight = alignToByte((int) (copyLabel.Height * 8));
                        else newHeight = 64;
                        if (copyLabel.printInfo.PrintDirect != 0) {
                            if (!is8F() && copyLabel.Height == 12) {
                                bitmap = Bitmap.createBitmap(bitmap, 0, margin_top, bitmap.getWidth(), bitmap.getHeight() - margin_top - margin_bottom);
                            } else {
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                            }
                            scaledBitmapHeight = bitmap.getWidth();
                        } else {
                            if (!is8F() && copyLabel.Height == 12) {
                                bitmap = Bitmap.createBitmap(bitmap, margin_left, 0, bitmap.getWidth() - margin_left - margin_right, bitmap.getHeight());
                            } else {
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                            }
                            scaledBitmapHeight = bitmap.getHeight();
                        }
                    }
                    scale = newHeight / scaledBitmapHeight;
                } else {
                    bitmap = null;
                    newHeight = 0;
                }

                int picWidth, picHeight;
                // Depending on the Bluetooth name check, the output length is either the label
                // width × 8 after alignToByte or the bitmap's length along the feed direction
                // times scale.
                if (name.contains("")) {
                    picWidth = alignToByte((int) (copyLabel.Width * 8));
                } else {
                    picWidth = (int) ((copyLabel.printInfo.PrintDirect == 0 ? bitmap.getWidth() : bitmap.getHeight()) * scale);
                }
                picHeight = (int) newHeight;
                // For rotated labels the target width and height swap to match the bitmap's
                // orientation.
                if (copyLabel.printInfo.PrintDirect != 0) {
                    int temp = picHeight;
                    picHeight = picWidth;
                    picWidth = temp;
                }
                Logger2.i("" + bitmap.getHeight() + "," + bitmap.getWidth() + ",dstHeight:" + picHeight + ",dstWidth:" + (picWidth) + ",bitmapScale:" + scale);
                // Scaling happens only when the current size differs from the target, and one
                // factor is used for both axes so the aspect ratio is kept.
                if (bitmap.getHeight() != (picHeight) || bitmap.getWidth() != picWidth) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            }

            // Unrotated labels turn 90° so the label height lies across the head; rotated ones
            // pass through with 0°.
            if (copyLabel.printInfo.PrintDirect == 0) {
                bitmap = BitmapUtils2.rotatingPicture(bitmap, 90);
            } else {
                bitmap = BitmapUtils2.rotatingPicture(bitmap, 0);
            }

            float offsetX = 0.0F;
            float offsetY = 0.0F;
            // With network machine data enabled, the first catalog entry whose name or Bluetooth
            // name appears in the device name supplies the side offsets. Both sides are compared
            // in lower case with their first hyphen removed.
            if (GlobalConfig.isNetworkData) {
                List<ModelBase> typeList = MachineCatalog.getMachineTypeList();
                name = name.trim().toLowerCase().replaceFirst("-", "");
                for (int i = 0; i < typeList.size(); i++) {
                    String modelName = typeList.get(i).getName().toLowerCase().trim().replaceFirst("-", "");
                    String modelBluetoothName = typeList.get(i).getBluetoothName().toLowerCase().trim().replaceFirst("-", "");
                    if (name.contains(modelName) || name.contains(modelBluetoothName)) {
                        offsetX = typeList.get(i).getSideLineX();
                        offsetY = typeList.get(i).getSideLineY();
                        Logger2.i("offsetX:" + (offsetX) + ",offsetY:" + (offsetY));
                        break;
                    }
                }
            }
            // Offset X is used for PrintDirect 0 or 2 and offset Y otherwise, multiplied by
            // viewScale to give pixels.
            bitmap = drawBitmapOnWhite(bitmap,
                    (copyLabel.printInfo.PrintDirect == 0 || copyLabel.printInfo.PrintDirect == 2 ? offsetX
                            : offsetY) * viewScale, 0.0);
        }

        return bitmap;
    }

    @Override
    public Bitmap createPreviewBitmap(Label printInfo) {
        // Preview and print differ only in isPrint; both render at viewScale 8.
        return createBitmap(printInfo, 8, false);
    }

    @Override
    public Bitmap createPrintBitmap(Label printInfo) {
        return createBitmap(printInfo, 8, true);
    }

    /**
     * The base class reports non-8F; subclasses override this to switch the flow control and the
     * head sizes.
     */
    public boolean is8F() {
        return false;
    }
}
