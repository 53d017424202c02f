/*
 * Sends the rendered printBitmap to the printer as one byte payload. startPrintJob polls the
 * printer status once a second until the first reply byte is positive, returning early if
 * stopPrintNextPage is set. It then builds a parameter header with copies, bitmap height and
 * width, and darkness and speed shifted to start at 1, adds the image content from
 * PrintCommandUtils, and sends it.
 */
package com.telrovex.app.printer;

import app.printer.core.PrintCommandUtils;

public class ProtocolPrinter extends LabelRenderer  {

    /**
     * Returns the first reply byte, or 0 for a null or empty reply; Java bytes are signed, so
     * values 0x80 and above become negative codes, which the wait loop treats as not ready.
     */
    private int readPrinterStatus() {
        //读取打印机状态，取返回的第一个字节
        int code = 0;
        byte[] sendBytesAndRead = sendBytesAndRead(new byte[]{},2000);
        if(sendBytesAndRead != null && sendBytesAndRead.length > 0) {
            code = sendBytesAndRead[0];
        }
        return code;
    }

    @Override
    protected void startPrintJob() {

        //准备打印，先获取打印机状态
        while (isExecutable()){//等待打印机可打印
            int code = readPrinterStatus();
            if(stopPrintNextPage) return;//停止打印
            if(code > 0) {//可打印
                break;
            }
            try {
                // An interrupt is printed and the polling simply continues.
                Thread.sleep(1000);//等待1000毫秒再读
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        //设置打印参数
        byte[] prefix = ("").getBytes();
        byte[] copyPrintBytes = ("" + copies).getBytes();//打印份数
        byte[] bodysize = ("" + printBitmap.getHeight() + "" + printBitmap.getWidth() + "&").getBytes();
        byte[] lastline = ("").getBytes();
        byte[] darkness = ("" + (printDarkness + 1) + "&").getBytes();
        byte[] speed = ("" + (printSpeed + 1) + "&").getBytes();//打印机从1开始,需要+1
        byte[] doubleMarign = ("").getBytes();
        byte[] hOrgin = ("").getBytes();
        byte[] blackmark = PrintCommandUtils.ImageToPrintContent(printBitmap,false,false);
        byte[] cpcl = ("").getBytes();
        byte[] postfixs = ("").getBytes();

        // The nesting keeps the fields in order: prefix, copies, size, darkness, speed, the other
        // settings, image data, then the postfix.
        byte[] data =  concatBytes( concatBytes( concatBytes( concatBytes( concatBytes( concatBytes( concatBytes(concatBytes(concatBytes(concatBytes(prefix,copyPrintBytes),bodysize),lastline),darkness),speed),doubleMarign),hOrgin),blackmark),cpcl),postfixs);

        //发送数据打印
        int length = data.length;
        int lengthByte1 = (length & 0xff000000) >> 24;
        int lengthByte2 = (length & 0x00ff0000) >> 16;
        int lengthByte3 = (length & 0x0000ff00) >> 8;
        int lengthByte4 = length & 0x000000ff;

        sendBytesRange(new byte[]{}, 50, 1024);
        sendBytesRange(data, 40, 1024);//打印数据
    }
}
