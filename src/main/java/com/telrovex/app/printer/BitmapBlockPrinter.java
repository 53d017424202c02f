/*
 * Turns a label bitmap into one print command buffer per page and hands it to the base class for
 * sending. startPrintJob runs first-page setup when BasePrinter.printState is 1, shrinks
 * printBitmap through PrintCommandUtils.compressBitmap, and then picks one of two builders by
 * useCompression. buildRleData drops leading and trailing blank rows and writes inner blank runs
 * as one-line commands. buildCachedData writes the whole first page and, on later pages, only the
 * rows that differ from that page. Both builders put the row bytes between a header from
 * PrintCommandUtils and ORDER_END_CMD.
 */
package com.telrovex.app.printer;

import android.graphics.Bitmap;
import android.text.TextUtils;

import config.BasePrinter;
import app.printer.core.PrintCommandUtils;
import h.k.c.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class BitmapBlockPrinter extends LabelRenderer{

    /**
     * Hex text of each row of the first page, keyed by the row index as a string. It is filled
     * when pageCurr is 1 or less, and later pages of the job only read it.
     */
    private HashMap<String,String> rowCache = new HashMap<>();

    /**
     * When true, startPrintJob uses buildCachedData and the chunk values become 1024/35; with the
     * default false it uses buildRleData and 0/0.
     */
    boolean useCompression = false;

    /**
     * Hook called only on the first page, before the buffer is flushed; it does nothing here.
     */
    protected void beforePrint(){}

    /**
     * A row counts as blank when the encoder returns exactly two bytes and the first is 21.
     * Leading blanks are counted in firstBlank and left out. Inner blanks wait in fillIndex and
     * are written as ORDER_ONE_LINE just before the next non-blank row, so the main loop never
     * writes trailing blanks. On IOException the method returns what was built so far, or an empty
     * array.
     */
    protected byte[] buildRleData(Bitmap mBitmap,int pageType,int totalPage,int pageCurr){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int widthByte = mBitmap.getWidth() / 8;
        int printHeight = mBitmap.getHeight();
        byte[] resByteArr  = new byte[0];
        boolean isFirst = true;
        byte[] part1 = new byte[0];
        int firstBlankIndex = 0;
        int firstBlank = 0;
        int fillIndex = 0;
        int currentRow = 0;
        try {
            while (currentRow < printHeight) {

                byte[] rowByte = readRowBytes(mBitmap,currentRow,false);
                if(rowByte.length == 2 && rowByte[0] == 21){
                    if (isFirst) {
                        firstBlank++;
                        // Ends as the index of the last leading blank row, and the trailing scan
                        // stops above it so no row is counted twice. With no leading blanks it
                        // stays 0.
                        firstBlankIndex = currentRow;
                    }else{
                        fillIndex++;
                    }
                }else{
                    while(fillIndex>0){
                        baos.write(PrintCommandUtils.ORDER_ONE_LINE);
                        fillIndex--;
                    }
                    baos.write(rowByte);
                    isFirst = false;
                }
                currentRow++;
            }
            //寻找尾部空白行
            int lastBlank=0;
            // Walks up from the bottom counting trailing blank rows. For page type 2 each one is
            // also written as ORDER_ONE_LINE, which matches the full height reported below.
            for(int i = printHeight-1;i>firstBlankIndex;i--){
                byte[] rowByte = readRowBytes(mBitmap,i,false);
                if(rowByte.length == 2 && rowByte[0] == 21){
                    lastBlank++;
                    if(pageType==2) {
                        baos.write(PrintCommandUtils.ORDER_ONE_LINE);
                    }
                }else{
                    break;
                }
            }


            // Example: 100 rows with 10 leading and 5 trailing blank rows report 85 lines, while
            // page type 2 reports all 100.
            int newPrintHeight = printHeight-firstBlank-lastBlank;
            if(pageType==2){
                newPrintHeight = printHeight;
            }
            // Heights and blank counts go out as low/high byte pairs, so 300 becomes 44 and 1; the
            // header can hold values up to 65535.
            int prnLineL = newPrintHeight % 256;
            int prnLineH = newPrintHeight / 256;
            int blankLineL = firstBlank % 256;
            int blankLineH = firstBlank / 256;

            // The body length is split into four bytes, lowest first; 70000 bytes gives 112, 17,
            // 1, 0.
            int binData = baos.toByteArray().length;
            int dataLen0 = binData & 255;
            int dataLen1 = binData >> 8 & 255;
            int dataLen2 = binData >> 16 & 255;
            int dataLen3 = binData >> 24 & 255;
            part1 = PrintCommandUtils.initPrintOrder(prnLineL, prnLineH, blankLineL, blankLineH, widthByte, 0,totalPage,pageCurr, dataLen0, dataLen1, dataLen2, dataLen3);

            resByteArr = concatBytes(part1, baos.toByteArray());

            resByteArr = concatBytes(resByteArr, PrintCommandUtils.ORDER_END_CMD);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resByteArr;
    }

    /**
     * Row encoder used by buildRleData that subclasses can override. This version passes false to
     * PrintCommandUtils whatever isRle holds.
     */
    protected byte[] readRowBytes(Bitmap mBitmap,int currentRow,boolean isRle  ){
        return PrintCommandUtils.bitmapRowToBytesArrayNoPressed(mBitmap,currentRow,false);
    }

    /**
     * A pageCurr of 1 or less starts a new cache, and every row of that page is stored and
     * written. On later pages a row is written only when a cached entry exists and its hex text
     * differs, so unchanged rows and rows beyond the first page's height are left out.
     */
    protected byte[] buildCachedData(Bitmap mBitmap,int pageType,int totalPage,int pageCurr,int nDarkness){

        if(pageCurr <= 1){
            rowCache.clear();
        }


        ByteArrayOutputStream printImgCMD = new ByteArrayOutputStream();
        int widthByte = mBitmap.getWidth() / 8;
        int printHeight = mBitmap.getHeight();

        byte[] resByteArr  = new byte[0];

        int currentRow = 0;
        try {
            while (currentRow < printHeight) {

                byte[] rowByte = PrintCommandUtils.bitmapRowToBytesArrayNoPressedNew(mBitmap,currentRow,false);
                String str = PrintCommandUtils.bytes2HexString(rowByte);
                if(pageCurr <= 1){
                    rowCache.put(String.valueOf(currentRow),str);
                }else{
                    String cacheRow = rowCache.get(String.valueOf(currentRow));

                    if(TextUtils.isEmpty(cacheRow) || cacheRow.equals(str)){
                        currentRow++;
                        continue;
                    }
                }

                printImgCMD.write(rowByte);
                currentRow++;
            }

            //寻找尾部空白行
            int lastBlank=0;
            // Counts trailing rows whose first two bytes are 30 and 27, from the bottom up. Row 0
            // is never checked, and each row must encode to at least two bytes.
            for(int i = printHeight-1;i>0;i--){
                byte[] rowByte = PrintCommandUtils.bitmapRowToBytesArrayNoPressedNew(mBitmap,i,false);

                if(rowByte[0] == 30 && rowByte[1] == 27){
                    lastBlank++;
                }else{
                    break;
                }
            }


            int newPrintHeight = printHeight-lastBlank;
            if(pageType==2){
                newPrintHeight = printHeight;
            }
            int prnLineL = newPrintHeight % 256;
            int prnLineH = newPrintHeight / 256;
            // The blank-line count is always zero here because this builder does not strip leading
            // rows.
            int blankLineL = 0 % 256;
            int blankLineH = 0 / 256;

            int binData = printImgCMD.toByteArray().length;
            int dataLen0 = binData & 0xFF;
            int dataLen1 = binData >> 8 & 0xFF;
            int dataLen2 = binData >> 16 & 0xFF;
            int dataLen3 = binData >> 24 & 0xFF;
            int pageNum = totalPage % 256;
            int pageNumH = totalPage / 256;

            int pageNumCurLow = pageCurr % 256;
            int pageNumCurHigh = pageCurr / 256;

            // The seventh argument flags the first page and is 1 only when pageCurr is 1. It is
            // followed by the total and current page and the darkness, each as a low/high byte
            // pair.
            byte[]  part1 = PrintCommandUtils.initPrintOrderNew(prnLineL, prnLineH, blankLineL, blankLineH, widthByte, 0, pageCurr==1?1:0,pageNum, pageNumH,pageNumCurLow,pageNumCurHigh,
                    nDarkness%256,nDarkness/256 ,dataLen0, dataLen1, dataLen2, dataLen3);

            resByteArr = concatBytes(part1, printImgCMD.toByteArray());

            resByteArr = concatBytes(resByteArr, PrintCommandUtils.ORDER_END_CMD);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                printImgCMD.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resByteArr;
    }

    @Override
    protected int getChunkSize(){
        // Chunk values reported to LabelRenderer; they follow useCompression.
        return useCompression?1024:0;
    }

    @Override
    protected int getChunkOffset(){
        return useCompression?35:0;
    }

    @Override
    protected void startPrintJob() {
        Logger2.i("send print data");

        // A printState of 1 marks the first page, so beforePrint, the buffer flush and the page
        // length setting run only on that page and before its data.
        if(BasePrinter.printState == 1){
            beforePrint();
            flushPrintBuffer(true);

            //printState==1 是首页
            setPageLength(toPageTypeCode(label.printInfo.PageType),false);
        }

        Bitmap bitmap = PrintCommandUtils.compressBitmap(printBitmap,printBitmap.getWidth() / 8,printBitmap.getHeight() / 8);

        // Both builders get BasePrinter.printState as the current page, and buildCachedData always
        // gets a darkness of 1.
        byte[] buffer = useCompression?buildCachedData(bitmap,label.printInfo.PageType,BasePrinter.totalPages,BasePrinter.printState,1):buildRleData(bitmap,label.printInfo.PageType,BasePrinter.totalPages,BasePrinter.printState);

        printBytes(buffer,true);

    }

}
