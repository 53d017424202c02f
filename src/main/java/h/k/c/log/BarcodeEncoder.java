/*
 * Builds the byte sequence that prints one barcode. The type byte given at construction picks the
 * route in getBarcodeData. Most types go through buildBarcode, which puts width, height and
 * text-position settings before the encoded content. Types 72 and 73 also add a length byte, and
 * 73 first rewrites the content into code-set-switched CODE128 data. Types 100 to 102 use
 * buildCodeBlock instead, which has a different header with a two-byte length. Content must be
 * set, by a constructor or setBarcodeContent, before getBarcodeData is called.
 */
package h.k.c.log;

import java.io.UnsupportedEncodingException;

public class BarcodeEncoder {
    /**
     * Encoding used to turn content into bytes; setBarcodeContent(text, charEncoding) is the only
     * method that changes it.
     */
    private String charset = "gbk";
    /**
     * Picks the branch in getBarcodeData and is written into the command header.
     */
    private byte barcodeType;
    private int height;
    private int width;
    private String content;
    /**
     * buildBarcode accepts only 0 to 3 and uses 0 otherwise; buildCodeBlock casts the value to a
     * byte as given.
     */
    private int textPosition;

    /**
     * Leaves width, height and textPosition at 0, so buildBarcode falls back to width 2, its
     * default height and position 0.
     */
    public BarcodeEncoder(byte codeType) {
        this.barcodeType = codeType;
    }

    public BarcodeEncoder(byte codeType, int codeWidth, int codeHeight, int readablePos) {
        this.barcodeType = codeType;
        this.width = codeWidth;
        this.height = codeHeight;
        this.textPosition = readablePos;
    }

    public BarcodeEncoder(byte codeType, int codeWidth, int codeHeight, int readablePos, String text) {
        this.barcodeType = codeType;
        this.width = codeWidth;
        this.height = codeHeight;
        this.textPosition = readablePos;
        this.content = text;
    }

    public void setBarcodeContent(String text) {
        this.content = text;
    }

    public void setBarcodeContent(String text, String charEncoding) {
        this.content = text;
        this.charset = charEncoding;
    }

    /**
     * A byte cast from 128..255 arrives negative, so buildBarcode treats it as out of range and
     * uses its default, while buildCodeBlock casts it back unchanged.
     */
    public void setBarcodeParam(byte codeWidth, byte codeHeight, byte readablePos) {
        this.width = codeWidth;
        this.height = codeHeight;
        this.textPosition = readablePos;
    }

    /**
     * True only for the ASCII digits '0' to '9'.
     */
    public static boolean isNum(byte byteNum) {
        return byteNum >= 48 && byteNum <= 57;
    }

    /**
     * Returns null if the charset can't encode the content; a content that is still null throws
     * NullPointerException.
     */
    public byte[] getBarcodeData() {
        byte[] retBytes = null;
        switch (barcodeType) {
            default:
                retBytes = buildBarcode(this.content, barcodeType);
                
                break;
            case 73:
                // CODE128: switches between code sets A, B and C ({A, {B, {C) depending on the content
                byte[] barcodeRetBytes = new byte[1024];
                // Output goes into a fixed 1024-byte array, so the content plus its set-switch
                // prefixes must fit there, or the write throws ArrayIndexOutOfBoundsException.
                int contentLenth = this.content.length();
                char[] ca = this.content.toCharArray();
                boolean aMode = false;
                boolean bMode = false;
                boolean cMode = false;

                boolean cutNum = false;
                int targetBufferLength = 0;
                // Tracks the output length: it starts at the character count, adds 2 per set
                // switch and subtracts 1 per digit pair merged into one byte, so it ends equal to
                // targetBufferLength.
                int contentRetBufferLenth = contentLenth;

                for(int index = 0; index < contentLenth; ++index) {
                    byte chByte = (byte)ca[index];
                    byte curChByte = 0;
                    // Bytes 0 to 31 need code set A. A switch prefix is written only when entering
                    // A, then each such byte is copied as is.
                    if (chByte >= 0 && chByte <= 31) {
                        if (index == 0 || !aMode) {
                            cutNum = false;
                            bMode = false;
                            cMode = false;
                            aMode = true;
                            barcodeRetBytes[targetBufferLength++] = 123;
                            barcodeRetBytes[targetBufferLength++] = 65;
                            contentRetBufferLenth += 2;
                            
                        }

                        barcodeRetBytes[targetBufferLength++] = chByte;
                    } else {
                        if (chByte >= 48 && chByte <= 57) {
                            // The look-ahead runs only while no digit run is active; once cutNum
                            // is set, it stays set until a switch to A or B clears it.
                            if (!cutNum) {
                                // code set C only pays off for at least nine digits in a row
                                for(int offset = 1; offset < 9; ++offset) {
                                    // Stops at the end of content or at the first non-digit.
                                    // Example: "12345678" fails at offset 8, because index+8
                                    // equals the length, so those digits stay in set B.
                                    if (index + offset == contentLenth || !isNum((byte)ca[index + offset])) {
                                        cutNum = false;
                                        break;
                                    }

                                    if (offset == 8) {
                                        cutNum = true;
                                    }
                                }
                            }

                            if (cutNum) {
                                if (!cMode) {
                                    cMode = true;
                                    barcodeRetBytes[targetBufferLength++] = 123;
                                    barcodeRetBytes[targetBufferLength++] = 67;
                                    contentRetBufferLenth += 2;
                                    aMode = false;
                                    bMode = false;
                                    
                                }

                                // Pairs this digit with the next one into a value from 0 to 99
                                // ('3','4' gives 34) and skips both. A lone final digit, or one
                                // followed by a non-digit, falls through to set B.
                                if (index != contentLenth - 1) {
                                    curChByte = (byte)ca[index + 1];
                                    if (isNum(curChByte)) {
                                        barcodeRetBytes[targetBufferLength++] = (byte)((chByte - 48) * 10 + curChByte - 48);
                                        --contentRetBufferLenth;
                                        ++index;
                                        continue;
                                    }
                                }
                            }
                        }

                        // Reached by printable non-digits and by digits left unpaired in set C.
                        // Trace for "123456789": {C, 12, 34, 56, 78, then {B and '9', 9 bytes,
                        // which matches the tracked length 9+2-4+2.
                        if (!bMode) {
                            cutNum = false;
                            aMode = false;
                            cMode = false;
                            bMode = true;
                            barcodeRetBytes[targetBufferLength++] = 123;
                            barcodeRetBytes[targetBufferLength++] = 66;
                            contentRetBufferLenth += 2;
                          
                        }

                        barcodeRetBytes[targetBufferLength++] = chByte;
                    }
                }

                // new String decodes with the platform default charset; buildBarcode then
                // re-encodes with charset.
                String content = new String(barcodeRetBytes, 0, contentRetBufferLenth);
                // The length byte holds only the low 8 bits, so lengths up to 255 fit when it is
                // read unsigned.
                return buildBarcode(content, barcodeType, (byte)contentRetBufferLenth);

            case 72:
                // The length byte is the character count, not the encoded byte count.
                return buildBarcode(this.content, barcodeType, (byte)this.content.length());
            case 100:
            case 101:
            case 102:
                // buildCodeBlock maps these types to 0, 1 and 2.
                return buildCodeBlock(this.content, barcodeType, this.width, this.height, this.textPosition);
                
        }

        // Only the default branch reaches here, returning buildBarcode's result or null.
        return retBytes;
    }

    /**
     * The header is four three-byte commands (width, height, text position, then the type),
     * followed by the codeDis bytes (none or the single length byte passed here) and then the
     * content.
     */
    private byte[] buildBarcode(String codeContent, byte codeType, byte... codeDis) {
        byte[] fixContent;
       
        try {
	        if ( this.charset != "") {
	           fixContent = codeContent.getBytes(this.charset);
	        } else {
	           fixContent = codeContent.getBytes();
	        }
        } catch (UnsupportedEncodingException e) {
           
           e.printStackTrace();
           return null;
        }

        // Sized for 12 header bytes plus one optional length byte; when no length byte is passed,
        // the last byte stays 0.
        byte[] buffer = new byte[fixContent.length + 13];
        buffer[0] = 29;
        buffer[1] = 119;
        // Width outside 2..6 becomes 2, for example the default 0.
        if (this.width >= 2 && this.width <= 6) {
           buffer[2] = (byte)this.width;
        } else {
           buffer[2] = 2;
        }

        buffer[3] = 29;
        buffer[4] = 104;
        // Height outside 1..255 becomes -94, the signed byte form of 162.
        if (this.height >= 1 && this.height <= 255) {
           buffer[5] = (byte)this.height;
        } else {
           buffer[5] = -94;
        }

        buffer[6] = 29;
        buffer[7] = 72;
        // Text position outside 0..3 becomes 0.
        if (this.textPosition >= 0 && this.textPosition <= 3) {
           buffer[8] = (byte)this.textPosition;
        } else {
           buffer[8] = 0;
        }

        buffer[9] = 29;
        buffer[10] = 107;
        buffer[11] = codeType;
        int codeDataPos = 12;
        byte[] copySource = codeDis;
        int copyLength = codeDis.length;

        int copyIndex;
        for(copyIndex = 0; copyIndex < copyLength; ++copyIndex) {
           byte codeDi = copySource[copyIndex];
           buffer[codeDataPos++] = codeDi;
        }

        copySource = fixContent;
        copyLength = fixContent.length;

        for(copyIndex = 0; copyIndex < copyLength; ++copyIndex) {
           byte codeContentItemByte = copySource[copyIndex];
           buffer[codeDataPos++] = codeContentItemByte;
        }

        return buffer;
    }

    /**
     * Fixed 10-byte header followed by the content. Unlike buildBarcode, width, height and
     * readablePos are cast to bytes with no range check.
     */
    private byte[] buildCodeBlock(String codeContent, int codeType, int codeWidth, int codeHeight, int readablePos) {
        byte[] fixContent;
      	
        try {
	        if (charset != "") {
	           fixContent = codeContent.getBytes(charset);
	        } else {
	           fixContent = codeContent.getBytes();
	        }
        } catch (UnsupportedEncodingException e) {
           
           e.printStackTrace();
           return null;
        }

        byte[] buffer = new byte[fixContent.length + 10];
        buffer[0] = 29;
        buffer[1] = 90;
        // Types 100, 101 and 102 give 0, 1 and 2.
        buffer[2] = (byte)(codeType - 100);
        buffer[3] = 27;
        buffer[4] = 90;
        buffer[5] = (byte)codeWidth;
        buffer[6] = (byte)codeHeight;
        buffer[7] = (byte)readablePos;
        // Length is written low byte first, then high byte: 300 bytes gives 44, 1. Lengths above
        // 65535 lose their top bits.
        buffer[8] = (byte)(fixContent.length % 256);
        buffer[9] = (byte)(fixContent.length / 256);
        System.arraycopy(fixContent, 0, buffer, 10, fixContent.length);
        return buffer;
    }
}
