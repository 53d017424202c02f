/*
 * Turns bitmap rows into printer command bytes. GetPrintCmdData writes a SetTaskInfo header, then
 * sends each distinct row as an AddRleRow. It folds consecutive identical rows into RepeatLastRow
 * counts. GetChangPrintCmdData writes a SetChangePrintTaskInfo header, one UpdateRleRow per
 * changed row, and a closing PrintUpdatedImage. Both use RleRow for row compression. Every
 * multi-byte field is 16-bit little-endian via %256 and /256, so values above 65535 lose their
 * high bits.
 */
package printer.protocol;

import printer.api.PrintCommandBuilder;
import printer.bitmap.ImageData;
import printer.bitmap.RowDiff;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * <summary>
 * 图片打印指令编码器
 * </summary>
 */
public class ImageCommandEncoder implements PrintCommandBuilder {
    /**
     * * <summary>
     * 获取更新打印指令
     * </summary>
     *
     * @param taskId     任务标识
     * @param diffs      图片差异行
     * @param printCount 打印数量
     */
    @Override
    public byte[] GetChangPrintCmdData(int taskId, List<RowDiff> diffs, int printCount) throws IOException {
        // Header: opcode, task id, number of changed rows, print count, each count field two bytes
        // low first.
        ByteArrayOutputStream bWriterCmd = new ByteArrayOutputStream();
        bWriterCmd.write(CommandCodes.SetChangePrintTaskInfo);
        // A task id of 300 is written as 0x2C then 0x01.
        bWriterCmd.write(taskId % 256);
        bWriterCmd.write(taskId / 256);
        bWriterCmd.write(diffs.size() % 256);
        bWriterCmd.write(diffs.size() / 256);
        bWriterCmd.write(printCount % 256);
        bWriterCmd.write(printCount / 256);

        for (int i = 0; i < diffs.size(); i++) {
            RowDiff diff = diffs.get(i);
            // Each diff carries its own row index and x offset, so rows may come in any order and
            // cover only part of a row.
            byte[] rleData = RleRow(diff.Data);

            // The length field is the compressed size plus 6. For example, 10 RLE bytes give 16,
            // written as 0x10, 0x00.
            int rleRowLen = 1 + 1 + 2 + 2 + rleData.length;

            bWriterCmd.write(CommandCodes.UpdateRleRow);
            bWriterCmd.write(rleRowLen % 256);
            bWriterCmd.write(rleRowLen / 256);


            bWriterCmd.write(diff.RowIndex % 256);
            bWriterCmd.write(diff.RowIndex / 256);

            bWriterCmd.write(diff.OffsetX % 256);
            bWriterCmd.write(diff.OffsetX / 256);

            bWriterCmd.write(rleData);
        }

        // Written once after all rows. With an empty diff list the command is just the header
        // followed by this byte.
        bWriterCmd.write(CommandCodes.PrintUpdatedImage);

        return bWriterCmd.toByteArray();

    }

    /**
     * * <summary>
     * 获取打印指令
     * </summary>
     */
    @Override
    public byte[] GetPrintCmdData(int taskId, ImageData imageData, int printCount, boolean change) throws IOException {
        ByteArrayOutputStream bWriterCmd = new ByteArrayOutputStream();

        // previous starts as null, and IsSameRow returns false for null, so the first row is
        // always written in full.
        byte[] previous = null;
        byte[] currentRow = null;

        int repeatLen = 0;
        int imageHeight = imageData.getHeight();
        int imageWidth = imageData.getWidth();

        bWriterCmd.write(CommandCodes.SetTaskInfo);

        bWriterCmd.write(taskId % 256);
        bWriterCmd.write(taskId / 256);

        // Sends the enum ordinal, Normal 0 and Change 1. Reordering PrintMode would change the
        // bytes on the wire.
        bWriterCmd.write((change ? PrintMode.Change : PrintMode.Normal).ordinal());

        bWriterCmd.write(imageWidth % 256);
        bWriterCmd.write(imageWidth / 256);

        bWriterCmd.write(imageHeight % 256);
        bWriterCmd.write(imageHeight / 256);

        bWriterCmd.write(printCount % 256);//打印数量
        bWriterCmd.write(printCount / 256);


        // Rows A, A, A, B come out as AddRleRow(A), RepeatLastRow 2, AddRleRow(B). previous only
        // moves on written rows, so repeats are always compared with the last row sent.
        for (int i = 0; i < imageHeight; i++) {
            currentRow = imageData.Data[i];

            if (IsSameRow(previous, currentRow)) {
                repeatLen++;

                // A run that reaches the last row has no following distinct row to flush it, so it
                // is written here.
                if (i == imageHeight - 1) {
                    bWriterCmd.write(CommandCodes.RepeatLastRow);
                    bWriterCmd.write(repeatLen % 256);
                    bWriterCmd.write(repeatLen / 256);
                }
                continue;
            }

            // A distinct row first closes any pending run, then resets the counter so the next run
            // starts from zero.
            if (repeatLen > 0) {
                bWriterCmd.write(CommandCodes.RepeatLastRow);
                bWriterCmd.write(repeatLen % 256);
                bWriterCmd.write(repeatLen / 256);
                repeatLen=0;
            }

            byte[] rleData = RleRow(currentRow);

            bWriterCmd.write(CommandCodes.AddRleRow);
            bWriterCmd.write(rleData);
            previous = currentRow;
        }

        // No end marker is added. A zero-height image yields the header alone.
        return bWriterCmd.toByteArray();
    }

    /**
     * * <summary>
     * 判断两行是否相同
     * </summary>
     */
    public boolean IsSameRow(byte[] row1, byte[] row2) {
        // Rows of different length never match, even when one is a prefix of the other.
        if (row1 == null || row2 == null)
            return false;

        if (row1.length != row2.length)
            return false;

        for (int i = 0; i < row1.length; i++) {
            if (row1[i] != row2[i])
                return false;
        }
        return true;
    }


    /**
     * <summary>
     * 行数据游程压缩
     * </summary>
     * <p>
     * <returns>数量字节（第7位为1表示重复，为0表示不重复）加对应的数据字节</returns>
     */
    public byte[] RleRow(byte[] current)   {
        // Output groups: a count byte with bit 7 set means the next byte repeats that many times.
        // A count without bit 7 is followed by that many literal bytes. A single 0 ends the row.
        // Counts stop at 127 to fit in 7 bits. An empty row throws ArrayIndexOutOfBoundsException
        // at current[0]. Trace {5,5,5,7}: the run of three is written as 0x83,0x05. The 7 then
        // ends the row as literal 0x01,0x07, followed by 0x00.
        int currentLen = 0;

        ByteArrayOutputStream bWriterRleRow=new ByteArrayOutputStream();

        int startPos = 0;

        int repeatTime = 0;
        int index = 0;
        byte previous = current[0];
        for (; index < current.length; index++) {

            byte curByte = current[index];

            // Both counters at zero means a new group starts at this byte. That holds at the row
            // start and after each flushed group.
            if (repeatTime == 0 && currentLen == 0) {
                //头一个
                if (index == current.length - 1) {
                    bWriterRleRow.write(1);
                    bWriterRleRow.write(curByte);
                    // 以单个字节结束时同样写结尾的0
                    bWriterRleRow.write(0);
                    return bWriterRleRow.toByteArray();
                }

                startPos = index;
                currentLen = 1;
                repeatTime = 1;
                previous = curByte;

                continue;
            }

            if (curByte == previous) {
                //出现重复，单独处理之前不重复的
                if (currentLen >= 2) {
                    currentLen--;
                    bWriterRleRow.write(currentLen);
                    for (int i = 0; i < currentLen; i++) {
                        bWriterRleRow.write(current[i + startPos]);
                    }
                }

                repeatTime++;

                //仅保留7位,（0x7F）
                if (repeatTime < 127 && index < current.length - 1) {
                    currentLen = 0;
                    continue;
                }

                bWriterRleRow.write(repeatTime | 0x80);
                bWriterRleRow.write(curByte);

                currentLen = 0;
                repeatTime = 0;
                continue;
            }
            //出现pixel与上一个pixel不同
            if (repeatTime >= 2) {
                bWriterRleRow.write(repeatTime | 0x80);
                bWriterRleRow.write(previous);
                startPos = index;
            }
            currentLen++;
            repeatTime = 1;

            // Literals are flushed at 127 bytes or at the last byte of the row, taken from
            // startPos onward.
            if (currentLen >= 127 || index >= current.length - 1) {
                bWriterRleRow.write(currentLen);
                //累积到最大，或者结尾
                for (int i = 0; i < currentLen; i++) {
                    bWriterRleRow.write(current[i + startPos]);
                }

                currentLen = 0;
                repeatTime = 0;
            }

            previous = curByte;
        }
        bWriterRleRow.write(0);

        return bWriterRleRow.toByteArray();
    }
}
