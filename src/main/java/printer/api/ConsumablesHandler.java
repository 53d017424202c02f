/*
 * Gives access to a consumable's ID and its length and label queries, plus one shared two-slot
 * array that holds paper state and remaining length.
 */
package printer.api;

public interface ConsumablesHandler {
    //耗材长度和 纸张状态
    public static final int[] consumablesLengthInfo = new int[] { -1, -1 };

    String getConsumablesId();
    void setConsumablesId(String id);

    //标签长度查询
    int[] queryConsumablesLength();

    //标签数据查询
    void queryLableInfo();

    void notificationUiUpdate();

}
