/*
 * One changed row: its index, its byte offset, the changed bytes, and the full new row.
 */
package printer.bitmap;

public class RowDiff {
    public int RowIndex;
    public int OffsetX;
    public byte[] Data;
    public byte[] NewRow;
}
