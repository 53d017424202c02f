/*
 * Builds one print job from the current bitmap and sends it in two transfers: a 14-byte header
 * carrying the payload length and a checksum, then the payload itself. The payload is a fixed
 * sequence of ampersand-delimited text commands around the raster bytes from PrintCommandUtils.
 * Those commands embed the date code, the bitmap height and width, the darkness and the speed. The
 * SPP callback overrides only forward to the interface defaults.
 */
package com.telrovex.app.printer;

import app.printer.core.PrintCommandUtils;
import listener.SppCallback;

public class ImagePrinter2 extends LabelRenderer  implements SppCallback {

    @Override
    protected void startPrintJob() {
        byte[] widthBytes = "&WK&".getBytes();
        byte[] dateCodeBytes = ("&DY&"+ dateCode).getBytes();
        byte[] sizeBytes = ("&G" + printBitmap.getHeight() + "K" + printBitmap.getWidth() + "&").getBytes();
        byte[] darknessPrefix = "&YH&".getBytes();
        // Darkness and speed are sent one higher than the inherited field values.
        byte[] darknessContent = ("&H" + (printDarkness + 1) + "&").getBytes();
        byte[] speedContent = ("&S" + (printSpeed + 1) + "&").getBytes();
        byte[] dataX86Prefix = "&YK&".getBytes();
        byte[] dataX86Sizes = ("&KW&" + 0 + "&").getBytes();

        byte[] imageData = PrintCommandUtils.ImageToPrintContent(printBitmap, false, false);

        byte[] dataX86Postfix = "&YJ&".getBytes();
        byte[] dataX86EndX86 = "&WJ&".getBytes();
        byte[] data = concatBytes(widthBytes, dateCodeBytes);
        data = concatBytes(data, sizeBytes);
        data = concatBytes(data, darknessPrefix);
        data = concatBytes(data, darknessContent);
        data = concatBytes(data, speedContent);
        data = concatBytes(data, dataX86Prefix);
        data = concatBytes(data, dataX86Sizes);
        data = concatBytes(data, imageData);
        data = concatBytes(data, dataX86Postfix);
        data = concatBytes(data, dataX86EndX86);
        // The payload length is split big-endian into four bytes; for example, 1000 bytes gives 0,
        // 0, 3, 232.
        int fileHigh = data.length;
        int b1 = (~0xffffff & fileHigh) >> 24;
        int b2 = (0xff0000 & fileHigh) >> 16;
        int b3 = (0xff00 & fileHigh) >> 8;
        int b4 = (0xff & fileHigh);

        // The sum starts at 218, the unsigned value of the marker byte -38, and also adds 255 for
        // the -1 terminator. For 1000 bytes, (218+0+0+3+232+255) % 256 = 196, stored as the byte
        // -60.
        byte checkSum1 = (byte) ((218 + b1 + b2 + b3 + b4 + 255) % 0x100);

        // header packet: marker, big-endian payload length, padding, checksum, terminator
        byte[] firstPack = new byte[14];
        firstPack[0] = -38;
        firstPack[1] = (byte) b1;
        firstPack[2] = (byte) b2;
        firstPack[3] = (byte) b3;
        firstPack[4] = (byte) b4;
        firstPack[5] = 0;
        firstPack[6] = 0;
        firstPack[7] = 0;
        firstPack[8] = 0;
        firstPack[9] = 0;
        firstPack[10] = 0;
        firstPack[11] = 0;
        firstPack[12] = checkSum1;
        firstPack[13] = -1;
        // The header must go out before the payload because it announces the payload's length.
        sendBytesRange(firstPack, 55, 512);
        sendBytesRange(data, 55, 512);
    }

    @Override
    public void packetReceived(String deviceAddress, String d, String readUUID, byte[] data) {
        SppCallback.super.packetReceived(deviceAddress, d, readUUID, data);
    }

    @Override
    public void sendPacketProgress(String id, int index, byte[] data) {
        SppCallback.super.sendPacketProgress(id, index, data);
    }
}
