/*
 * Sends one page image to the printer as label instructions. When BasePrinter.printState is 1, it
 * first flushes the print buffer and waits, using the page type code.
 */
package com.telrovex.app.printer;

import android.graphics.Bitmap;

import config.BasePrinter;
import app.printer.core.PrintCommandUtils;
import h.k.c.log.Logger2;

/**
 * 发送打印数据
 */
public class SendPrintDataTask extends AbstractLabelPrinter {

    @Override
    protected void startPrintJob() {
        Logger2.info("send print data");
        if (BasePrinter.printState == 1) {
            flushPrintBuffer(false);
            int pageType = toPageTypeCode(label.printInfo.PageType);
            waitAfterPrint(pageType, false);
        }
        // Passes an eighth of each dimension, so a 384×240 bitmap gives 48 and 30.
        Bitmap bitmap1 = PrintCommandUtils.compressBitmap(printBitmap, printBitmap.getWidth() / 8, printBitmap.getHeight() / 8);
        byte[] cmds1 = PrintCommandUtils.generateLabelInstructions(bitmap1
                , toPageTypeCode(label.printInfo.PageType)
                , BasePrinter.totalPages
                , BasePrinter.printState);
        printBytes(cmds1, true);
    }
}
