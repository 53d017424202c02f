/*
 * Queries the connected printer about its consumables and decodes the reply bytes. Length replies
 * are written into the shared array in ConsumablesHandler. Label replies become the handler's
 * consumable ID. Each method gets the printer singleton and returns early when it is absent or
 * disconnected. Only after that does it send a request and read the reply.
 */
package printer.api;

import com.telrovex.app.base.PrintApplication;

import app.printer.core.PrinterInstance;
import printer.bytes.ByteUtils;
import h.k.c.log.Logger2;

public final class ConsumablesQuery {

    //返回值 { 0表示纸张没有 1表示纸张存在, 耗材长度 }
    //耗材信息返回
    public static int[] queryConsumablesLength(ConsumablesHandler handler){

        PrinterInstance instance = PrinterInstance.getInstance();

        // When there is no connection, the array comes back unchanged, still holding the last
        // stored values, which start as -1, -1.
        if(instance == null ||  !instance.isConnected()){
            return ConsumablesHandler.consumablesLengthInfo;
        }
        //获取耗材长度
        //发送查询耗材长度的指令

        byte[] data = instance.sendBytesData(new byte[] {}, 2000);
        if (data != null) {
            if (data.length == 3) {
                //返回 正确的耗材长度
                ConsumablesHandler.consumablesLengthInfo[0]=( (data[2] & 0x80) == 0x80 ? 1:0);
                // The length is a 20-bit little-endian value built from the low 4 bits of byte 2,
                // then byte 1, then byte 0. For example, {0x10,0x27,0x80} gives paper 1 and length
                // 0x2710 = 10000.
                ConsumablesHandler.consumablesLengthInfo[1]=( (data[2] & 0xf) << 16) + ((data[1] & 0xff) << 8) + (data[0] & 0xff);
            } else {
                // A reply of any length other than 3 resets both slots to -1, the same marker used
                // when there is no reply at all.
                ConsumablesHandler.consumablesLengthInfo[0]=(-1);
                ConsumablesHandler.consumablesLengthInfo[1]=(-1);
                Logger2.e("PrintStatus", "耗材剩余长度查询返回值长度异常:" + ByteUtils.bytes2HexStringLog(data));
            }
        } else {
            ConsumablesHandler.consumablesLengthInfo[0]=(-1);
            ConsumablesHandler.consumablesLengthInfo[1]=(-1);
            Logger2.e("PrintStatus", "");
        }

        // Callers receive the shared static array itself, so a later query overwrites the values
        // they hold.
        return ConsumablesHandler.consumablesLengthInfo;
    }

    public static void queryLableInfo(ConsumablesHandler handler){
        PrinterInstance instance = PrinterInstance.getInstance();

        if(instance == null ||  !instance.isConnected()){
            return ;
        }
        // This stays null unless the reply decodes to an ID, so a reply of unexpected length
        // clears the handler's ID.
        String temId = null;
        //发送查询标签信息的指令

        byte[] data = instance.sendBytesData(new byte[] {}, 2000);
        if (data != null) {
            // A 3-byte reply gives a decimal ID from bytes 1 and 2, little-endian, and byte 0 is
            // ignored. For example, {x,0x34,0x12} gives 4660.
            if (data.length == 3) {
                //返回 数字形式的耗材ID
                temId =  String.valueOf((data[1] & 0xff) + (data[2] & 0xff)*256);

            }else if (data.length == 8) {
                //返回 正确的耗材条形码ID
                String s = ByteUtils.bytes2HexString(data);
                // If all eight bytes are zero, there is no ID; otherwise the 16-character
                // uppercase hex text is the ID.
                if("0000000000000000".equals(s)){
                    temId = null;
                }else {
                    temId = s ;
                }
            }   else {
                Logger2.e("PrintStatus", "" + ByteUtils.bytes2HexStringLog(data));
            }

            // This runs for every non-null reply, including malformed ones. A null reply leaves
            // the handler's ID untouched.
            handler.setConsumablesId(temId);
            PrintApplication.getConsumablesTemplate();
        }
    }


}
