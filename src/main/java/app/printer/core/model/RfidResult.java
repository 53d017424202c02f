/*
 * Plain mutable holder with no validation. results starts false and the other fields are null
 * until set. getRfidBytes returns the stored array itself, so a caller's changes to it show in the
 * result.
 */
package app.printer.core.model;

/**
 * RFID 写入的准备结果：标签型号、要写入的内容与字节，以及内容长度是否在标签允许范围内。
 */
public class RfidResult {
    private boolean results;
    private String labelModel;
    private String rfidContent;
    private byte[] rfidBytes;

    public boolean isResults() {
        return results;
    }

    public void setResults(boolean results) {
        this.results = results;
    }

    public String getLabelModel() {
        return labelModel;
    }

    public void setLabelModel(String labelModel) {
        this.labelModel = labelModel;
    }

    public String getRfidContent() {
        return rfidContent;
    }

    public void setRfidContent(String rfidContent) {
        this.rfidContent = rfidContent;
    }

    public byte[] getRfidBytes() {
        return rfidBytes;
    }

    public void setRfidBytes(byte[] rfidBytes) {
        this.rfidBytes = rfidBytes;
    }
}
