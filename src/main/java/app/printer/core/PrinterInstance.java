/*
 * Bridges the app's printer API to a Bluetooth SPP link held by SppConnectionManager, in both
 * directions. Outgoing commands are built by PrintCommandUtils and come back to this instance
 * through sendBytesData, which splits them into timed chunks or runs a request/reply exchange.
 * Incoming chunks arrive at onDataReceive and are either parsed into protocol packets for the
 * device callback or stored as the latest raw reply in the static returnData. A thread blocked in
 * the timed sendBytesData is then woken through waitLock. The sendLock, waitLock and returnData
 * are static and shared by every instance, and getInstance returns null until init has run.
 */
package app.printer.core;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.telrovex.app.base.PrintApplication;

import config.BasePrinter;

import h.k.c.log.Alignment2;
import h.k.c.log.BarcodeEncoder;
import printer.bytes.ByteUtils;
import h.k.c.log.Logger2;

import listener.DataReceiveListener;
import listener.PrintStatusListener;
import listener.PrinterApi;
import listener.ProgressListener;
import listener.SppCallback;
import listener.SppDeviceFoundListener;

import app.printer.core.status.PrintStatus;

import printer.api.ConsumablesHandler;
import printer.api.DataProtocolProvider;
import printer.protocol.CommandType;
import printer.protocol.Packet;
import printer.protocol.PacketReceiver;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

/**
 * 打印机实例（单例），将打印命令转发给PrintCommandUtils
 */

public class PrinterInstance implements PrinterApi, DataReceiveListener {

    /**
     * Monitor that sendBytesData(bytes, timeout) waits on for a reply. dispatchData, the
     * DataReceiver and its delayed handler notify it after storing returnData.
     */
    private static  final  Object waitLock = new Object();
    /**
     * Serializes writers, so a chunked write and a request/reply exchange never interleave on the
     * link. It also means only one thread waits on waitLock at a time, which matters because
     * notify wakes a single waiter.
     */
    private static final  ReentrantLock sendLock = new ReentrantLock();
    private static final String  tag = PrinterInstance.class.getSimpleName();

    private Set<SppCallback> sppCallbackSet = new HashSet<SppCallback>();
    /**
     * Receives every parsed packet except RFID consumables reports, and disconnect notices through
     * the callback made in setBluetoothDevice. While it is null, those packets are dropped.
     */
    private PrinterTransport deviceCallback;
    /**
     * The callback last registered by setBluetoothDevice, kept so that a later call with null can
     * unregister it.
     */
    private  SppCallback sppCallbacks;
    /**
     * Selects how raw replies reach a waiter in dispatchData. When true they go through
     * DataReceiver for frame reassembly; when false the waiter is woken at once. Starts false
     * until setIs6068DC changes it.
     */
    private boolean is6068DC;

    /**
     * Null until init runs, and replaced by each later call to init.
     */
    private static PrinterInstance instance;
    public static PrinterInstance getInstance(){
        return instance;
    }

    /**
     * Latest raw reply, shared by all instances. It is written by dispatchData for every raw run,
     * including empty ones, and by DataReceiver on a complete frame or a timeout. It is set to
     * null at the start of each timed exchange and emptied by clearReturnData, so readers must
     * handle both null and empty.
     */
    private static byte[] returnData;
    private SppConnectionManager sppManager;
    /**
     * Registers this instance as the data listener before dataListener is assigned. Because
     * is6068DC starts false, data arriving in that window takes the direct notify path and never
     * touches dataListener.
     */
    private PrinterInstance(Context context){

        // 设置SPP数据监听器
        SppConnectionManager.getInstance().setDataListener(this);
        // 初始化SPP连接管理器
        sppManager = SppConnectionManager.getInstance();
        // 初始化数据接收器
        dataListener = new DataReceiver();

    }

    private DataReceiveListener dataListener;


    /**
     * Drains the queue in arrival order into an array sized to its current count, then hands the
     * result on as one raw reply. The queue is empty afterwards.
     */
    private void flushQueue(Queue<Byte> queue) {
        byte[] buffer = new byte[queue.size()];
        int n = 0;
        while (queue.size() > 0) {
            buffer[n++] = queue.poll();
        }
        dispatchData(buffer);
    }

    /**
     * Stores even a null or empty buffer, which wipes the previous reply, but only a non-empty one
     * wakes a waiter or is forwarded. In 6068DC mode the stored value is later overwritten by the
     * reassembled frame or by the handler's fallback chunk.
     */
    private void dispatchData(final byte[] buffer) {
        returnData = buffer;
        if (buffer!=null && buffer.length > 0){
            if (is6068DC){
                dataListener.onDataReceive(buffer);
            }else {
                synchronized (waitLock) {
                    waitLock.notify();
                }
            }
        }
    }

    /**
     * Parsed packets never touch returnData or waitLock, so a thread in sendBytesData(bytes,
     * timeout) is not woken by them. An RFID consumables report is stored on the current printer
     * only if it implements ConsumablesHandler, after which
     * PrintApplication.getConsumablesTemplate is called; otherwise the report is dropped. Every
     * other command goes to deviceCallback when one is set.
     */
    private void dispatchPacket(Packet packet ) {
        if (packet.CallbackCmd == CommandType.ConsumablesRFIDIdentification) {
            //保存RFID耗材数据
            BasePrinter printer = BasePrinter.getCurrentPrinter();
            if (printer instanceof ConsumablesHandler) {
                ConsumablesHandler handler = (ConsumablesHandler) printer;
                handler.setConsumablesId(packet.getRfidData());
                PrintApplication.getConsumablesTemplate();
            }
        } else {
            if (deviceCallback != null)
                deviceCallback.OnDataCallback(packet);
        }
    }

    /**
     * Only a buffer of exactly 8 bytes can count as an acknowledgement. Any other length returns
     * false, and onDataReceive carries on with normal handling.
     */
    private boolean isConnectAck(byte[] iBuffer) {
        byte[] bytes = new byte[] {};
        if (iBuffer != null && iBuffer.length == 8) {
            for (int i = 0; i < 8; i++) {
                if (bytes[i] != iBuffer[i]) {
                    return false;
                }
            }
            return  true;
        }
        return false;
    }

    /**
     * Handles three cases. A chunk shorter than MinPackLength is a raw reply. A chunk that is one
     * whole valid packet goes through PacketReceiver.getPushCmdData. Anything else is scanned byte
     * by byte to separate embedded packets from the raw bytes around them.
     */
    private void parseStream(byte[] buffer) {
        if (buffer == null || buffer.length == 0)
            return;
        String log = "data[]=" + ByteUtils.bytes2HexStringLog(buffer);
        if (buffer.length < PacketReceiver.MinPackLength) {
            dispatchData(buffer);
        } else {
            if (Packet.IsValidData(buffer)) {
                Packet  receivedPacket = PacketReceiver.getPushCmdData(buffer);
                dispatchPacket(receivedPacket);
            } else {
                // The queue collects raw bytes between packets in order. receivedPacket is the
                // candidate packet currently being filled, or null when none is open.
                Queue<Byte> queue = new ConcurrentLinkedQueue<>();
                Packet  receivedPacket = null;
                for (int i = 0; i < buffer.length; i++) {
                    Byte item = buffer[i];
                    // Outside a candidate, a byte of value 10 opens a new packet, and every other
                    // byte is raw. The first-byte branch and the final else branch both just queue
                    // the byte.
                    if (receivedPacket == null) {
                        if (i == 0 && item != 10) {
                            queue.add(item);
                        } else if (item == 10) {
                            receivedPacket = new Packet();
                            receivedPacket.Data.add(item);
                            receivedPacket.ReceivedLength++;
                        } else {
                            queue.add(item);
                        }
                    } else {
                        receivedPacket.Data.add(item);
                        receivedPacket.ReceivedLength += 1;
                        // Once three bytes are held, bytes 1 and 2 give the length, low byte
                        // first. For example, 10, 0x06, 0x00 gives Length 6. A length above
                        // MaxPackLength means this is not a packet: its three bytes go back to the
                        // raw queue and scanning resumes at the next byte, without re-examining
                        // those three.
                        if (receivedPacket.ReceivedLength == 3) {
                            receivedPacket.Length = (receivedPacket.Data.get(1) & 0xFF) + (receivedPacket.Data.get(2) & 0xFF) * 256;
                            if (receivedPacket.Length > PacketReceiver.MaxPackLength) {
                                queue.addAll(receivedPacket.Data);
                                receivedPacket = null;
                            }
                        } else if (receivedPacket.ReceivedLength >= PacketReceiver.MinPackLength &&
                                receivedPacket.ReceivedLength == receivedPacket.Length + 1 )  {
                            // For a valid packet, pending raw bytes are flushed first, so a raw
                            // reply that preceded the packet is dispatched before it. The command
                            // is looked up from byte 3. An invalid packet is returned to the raw
                            // queue whole.
                            if (Packet.IsValidData(receivedPacket.Data)) {
                                if (queue.size() > 0) {
                                    flushQueue(queue);
                                }
                                receivedPacket.CallbackCmd = CommandType.GetCmd(receivedPacket.Data.get(3));
                                dispatchPacket(receivedPacket);
                            } else {
                                queue.addAll(receivedPacket.Data);
                            }
                            receivedPacket = null;
                        }
                    }
                    // At the last byte, any unfinished candidate is returned to the raw queue and
                    // all raw bytes are dispatched. Nothing carries over to the next call, so a
                    // packet split across two chunks is delivered as raw data.
                    if( i == buffer.length -1  ) {
                        if( receivedPacket != null ) {
                            queue.addAll(receivedPacket.Data);
                            receivedPacket = null;
                        }
                        if (queue.size() > 0) {
                            flushQueue(queue);
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops the buffer with a log line when PrintCommandUtils.canExcute is false. Every write
     * path, including chunks, single sends and timed exchanges, goes through here, so all of them
     * stop once a job is halted.
     */
    private void sendPacket(byte[] buffer) {
        if(!PrintCommandUtils.canExcute()){//线程标记中断,直接返回
            Logger2.i("线程中断停止发送");
            return;
        }
        SppConnectionManager.getInstance().send(buffer);
    }


    /**
     * Made anew on each init, on the connection manager SppConnectionManager.init has just made.
     */
    public static void init(Context context) {
        // getInstance returns null before the first call. Each call replaces the singleton, and
        // the new instance registers itself as the data listener in its constructor.
        instance = new PrinterInstance(context);
    }



    /**
     * Reassembles header-prefixed frames for 6068DC mode. The buffer field accumulates chunks
     * across calls, and the handler supplies a fallback after a 200 ms quiet gap. It is reached
     * only through dispatchData when is6068DC is true.
     */
    private class DataReceiver implements DataReceiveListener {
        private byte[] buffer;
        public DataReceiver() {
        }

        /**
         * Appends the chunk and does nothing until more than 5 bytes are held. If the buffer does
         * not start with the three-byte header, it searches for one and discards the bytes before
         * it. With no header found, everything is kept for the next call.
         */
        private boolean parseFrame(byte[] bstr) {
            buffer = PrintCommandUtils.byteMerger(buffer, bstr);
            if (buffer.length > 5) {
            } else {
                return false;
            }
            Logger2.i(""+ ByteUtils.bytesToHexString(buffer));
            if (buffer[0] == 0x1d && buffer[1] == 0x28 && buffer[2] == 0x4c) {
                Logger2.i("");
            } else {
                int index = -1;
                // The bound keeps i + 4 inside the buffer, so a header found here always has its
                // two length bytes after it.
                for (int i = 0; i < buffer.length - 5; i++) {
                    if (buffer[i] == 0x1d && buffer[i + 1] == 0x28 && buffer[i + 2] == 0x4c) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    buffer = PrintCommandUtils.subByte(buffer, index, buffer.length - index);
                } else {
                    return false;
                }
            }
            // 长度为低字节在前的两个字节
            int length = (buffer[3] & 0xff) + (buffer[4] & 0xff) *256;
            if (length + 5 <= buffer.length) {
                returnData = PrintCommandUtils.subByte(buffer, 0, length + 5);
                buffer = new byte[0];
                return true;
            }
            Logger2.i("length:" + length + "," + (int) buffer[3] + "," + (int) buffer[4] + "," + ByteUtils.bytesToHexString(buffer));
            return false;
        }

        /**
         * The no-argument Handler binds to the Looper of the thread that constructs DataReceiver,
         * which is the thread calling init, so that thread must have a Looper. Message 1 carries
         * the last raw chunk. When it fires, that chunk, not the accumulated buffer, becomes
         * returnData and the waiter is woken. The buffer is not cleared here, so its bytes stay
         * for the next call.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    returnData = (byte[]) msg.obj;
                    synchronized (waitLock) {
                        waitLock.notify();
                    }
                }
            }
        };

        /**
         * Each chunk cancels the pending fallback. A complete frame wakes the waiter at once;
         * otherwise the 200 ms timer restarts carrying this chunk. For example, chunks at 0 ms and
         * 50 ms with no complete frame lead to a fallback at 250 ms carrying the second chunk.
         */
        @Override
        public void onDataReceive(byte[] data) {
            handler.removeMessages(1);
            if (parseFrame(data)) {//拼包处理好的数据
                Logger2.i("60 68 data");
                buffer = new byte[0];
                synchronized (waitLock) {
                    waitLock.notify();
                }
            } else {
                Logger2.i("receive delay");
                Message msg = Message.obtain(handler, 1, data);
                handler.sendMessageDelayed(msg, 200);
            }
        }

    }


    /**
     * Returns an empty array when disconnected. Otherwise it returns PrintCommandUtils' result,
     * with this instance passed as the link to send on and read replies from.
     */
    @Override
    public byte[] queryPrinterInformationEsc(int typeNum) {
        if(!isConnected()) {
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return new byte[]{};
        }
        return PrintCommandUtils.queryPrinterInformationEsc(typeNum, PrinterInstance.this);
    }

    @Override
    public String getQueryVersionEsc() {
        if(!isConnected()) {
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return "";
        }
        return PrintCommandUtils.getQueryVersionEsc(PrinterInstance.this);
    }

    @Override
    public void initializePrinterEsc() {
        sendBytesData( new byte[]{});
    }

    /**
     * Like most command methods below, a disconnected call only logs and returns. Otherwise
     * PrintCommandUtils builds the bytes and writes them back through this instance.
     */
    @Override
    public void setPrintDesityEsc(int desit) {
        if(!isConnected()) {
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }
        // Densities outside 0 to 14 are ignored with no error or log.
        if (desit >= 0 && desit <= 14) {
            PrintCommandUtils.setPrintDesityEsc(desit, PrinterInstance.this);
        }
    }

    @Override
    public void setPrintSpeedEsc(int speed) {
        if(!isConnected()) {
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }
        // Speeds outside 0 to 4 are ignored with no error or log.
        if (speed >= 0 && speed <= 4) {
            PrintCommandUtils.setPrintSpeedEsc(speed, PrinterInstance.this);
        }
    }

    @Override
    public void setPrintQulityEsc(int qulity) {
        if(!isConnected()) {
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }
        // Quality values outside 0 to 2 are ignored with no error or log.
        if (qulity <= 2 && qulity >= 0) {
            PrintCommandUtils.setPrintQulityEsc(qulity, PrinterInstance.this);
        }
    }

    @Override
    public void setPageTypeEsc(int type) {
        if(!isConnected()) {
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }
        // Page types outside 0 to 4 are ignored with no error or log.
        if (type <= 4 && type >= 0) {
            PrintCommandUtils.setPageTypeEsc(type, PrinterInstance.this);
        }
    }

    @Override
    public void printLabelEsc(Bitmap bht, int erasemode, int alignment_type, int density, int speed, int areasize, PrintStatusListener printStatusListener) {

        if (!isConnected()) {
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        // Here a density or speed of 0 or less leaves the printer's setting unchanged; only
        // positive values are sent before the image.
        if (density > 0) {
            PrintCommandUtils.setPrintDesityEsc(density, true, PrinterInstance.this);
        }

        if (speed > 0) {
            PrintCommandUtils.setPrintSpeedEsc(speed, true, PrinterInstance.this);
        }

        PrintCommandUtils.printLabelEsc(bht, erasemode, alignment_type, areasize, PrinterInstance.this, printStatusListener);
    }

    @Override
    public void printLabelEsc(String strLabelContent, Bitmap bht, int erasemode, int areasize, int density, int speed, int alignment_type, PrintStatusListener printStatusListener) {

        if (!isConnected()) {
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        // This overload sends density and speed only when areasize is 1, and unlike the overload
        // above it accepts 0 for each.
        if (areasize == 1) {
            if (density >= 0) {
                PrintCommandUtils.setPrintDesityEsc(density, true, PrinterInstance.this);
            }

            if (speed >= 0) {
                PrintCommandUtils.setPrintSpeedEsc(speed, true, PrinterInstance.this);
            }
        }

        PrintCommandUtils.printLabelEsc(strLabelContent, bht, erasemode, areasize, alignment_type, PrinterInstance.this, printStatusListener);
    }

    @Override
    public void printLabelNewEsc(String strLabelContent, Bitmap bht, int areasize, int erasemode, int alignment_type, int density, int speed, int typeface, PrintStatusListener printStatusListener) {


    }

    @Override
    public void printLabelNewEsc(Bitmap bht, int areasize, int erasemode, int alignment_type, int density, int speed, int typeface, PrintStatusListener printStatusListener) {


    }

    @Override
    public void printLabelEsc2026New(Bitmap bht, int erasemode, int alignment_type, int density, int speed, int areasize, PrintStatusListener printStatusListener) {
        if(!isConnected()) {
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        if (density >= 0) {
            Logger2.i("des", "===>des:" + density);
            PrintCommandUtils.setPrintDesityEsc(density, true, PrinterInstance.this);
        }

        if (speed >= 0) {
            PrintCommandUtils.setPrintSpeedEsc(speed, true, PrinterInstance.this);
        }

        // pagetype starts at 1, which case 4 keeps. The mapping is 1 to 2, 2 to 0, 3 to 3, 4 to 1,
        // and anything else to 0; for example, areasize 7 sends page type 0. A page type is always
        // sent before the image.
        int pagetype = 1;
        switch(areasize){
            case 1:
                pagetype = 2;//得到相应的2026页的类型
                break;
            case 2:
                pagetype = 0;
                break;
            case 3:
                pagetype = 3;
                break;
            case 4:
                break;
            default:
                pagetype = 0;
        }

        String pageTypeLog = "===>pageType2026:" + pagetype;
        PrintCommandUtils.setPageTypeEsc(pagetype,false, PrinterInstance.this);

        PrintCommandUtils.printLabelEsc2026EscNew(bht, erasemode, alignment_type, areasize, PrinterInstance.this, printStatusListener);
    }

    @Override
    public void printLabelPT2026EscNew(Bitmap bht, int erasemode, int alignment_type, int density, int speed, int areasize, int cutPaper, PrintStatusListener printStatusListener) {

    }

    @Override
    public void printLabelPT2026Esc(Bitmap bht, int erasemode, int alignment_type, int density, int speed, int areasize, PrintStatusListener printStatusListener) {
        if(!isConnected()) {
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        if (density >= 0) {
            PrintCommandUtils.setPrintDesityEsc(density, false, PrinterInstance.this);
        }

        if (speed >= 0) {
            PrintCommandUtils.setPrintSpeedEsc(speed, false, PrinterInstance.this);
        }

        // The areasize is sent unchanged as the page type here, with no mapping. A negative
        // density or speed skips that setting.
        PrintCommandUtils.setPageTypeEsc(areasize,false, PrinterInstance.this);

        PrintCommandUtils.printLabelPT2026Esc(bht, erasemode, alignment_type, areasize, PrinterInstance.this, printStatusListener);
    }


    @Override
    public void printLabelPT210Esc(Bitmap bht, int erasemode, int alignment_type, int density, int speed, int areasize, int cutPaper, int blankArea, PrintStatusListener printStatusListener) {
        if (!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        if (density >= 0) {
            PrintCommandUtils.setPrintDesityEsc(density, false, PrinterInstance.this);
        }

        if (speed >= 0) {
            PrintCommandUtils.setPrintSpeedEsc(speed, false, PrinterInstance.this);
        }

        // The mapping is 1 to 2, 2 to 0, 3 to 3, 4 to 1, and any other positive value to 2. An
        // areasize of zero or less sends no page type. The cut and blank-area settings are always
        // sent.
        if (areasize > 0) {
            switch (areasize) {
                case 1:
                    PrintCommandUtils.setPageTypeEsc(2, PrinterInstance.this);
                    break;
                case 2:
                    PrintCommandUtils.setPageTypeEsc(0, PrinterInstance.this);
                    break;
                case 4:
                    PrintCommandUtils.setPageTypeEsc(1, PrinterInstance.this);
                    break;
                case 3:
                    PrintCommandUtils.setPageTypeEsc(3, PrinterInstance.this);
                    break;
                default:
                    PrintCommandUtils.setPageTypeEsc(2, PrinterInstance.this);
                    break;
            }
        }

        PrintCommandUtils.setCutPaperEsc(cutPaper,  PrinterInstance.this);
        PrintCommandUtils.setBlankAreaEsc(blankArea,  PrinterInstance.this);

        PrintCommandUtils.printLabelPT210Esc(bht, erasemode, alignment_type, areasize, PrinterInstance.this, printStatusListener);
    }

    /**
     * Same setting sequence as printLabelPT210Esc, but the image goes to printLabelPT210EscXin.
     */
    @Override
    public void printLabelPT210EscXin(Bitmap bht, int erasemode, int alignment_type, int density, int speed, int areasize, int cutPaper, int blankArea, PrintStatusListener printStatusListener) {
        if (!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        if (density >= 0) {
            PrintCommandUtils.setPrintDesityEsc(density, false, PrinterInstance.this);
        }

        if (speed >= 0) {
            PrintCommandUtils.setPrintSpeedEsc(speed, false, PrinterInstance.this);
        }

        if (areasize > 0) {
            switch (areasize) {
                case 1:
                    PrintCommandUtils.setPageTypeEsc(2, PrinterInstance.this);
                    break;
                case 2:
                    PrintCommandUtils.setPageTypeEsc(0, PrinterInstance.this);
                    break;
                case 4:
                    PrintCommandUtils.setPageTypeEsc(1, PrinterInstance.this);
                    break;
                case 3:
                    PrintCommandUtils.setPageTypeEsc(3, PrinterInstance.this);
                    break;
                default:
                    PrintCommandUtils.setPageTypeEsc(2, PrinterInstance.this);
                    break;
            }
        }

        PrintCommandUtils.setCutPaperEsc(cutPaper,  PrinterInstance.this);
        PrintCommandUtils.setBlankAreaEsc(blankArea,  PrinterInstance.this);

        PrintCommandUtils.printLabelPT210EscXin(bht, erasemode, alignment_type, areasize, PrinterInstance.this, printStatusListener);
    }

    @Override
    public void printLabelQ1Esc(Bitmap bht, int erasemode, int alignment_type, int density, int speed, int areasize, int cutPaper, int blankArea, PrintStatusListener printStatusListener) {
        if(!isConnected()) {
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        if (!isConnected()) {
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        if (density >= 0) {
            PrintCommandUtils.setPrintDesityEsc(density, false, PrinterInstance.this);
        }

        if (speed >= 0) {
            PrintCommandUtils.setPrintSpeedEsc(speed, false, PrinterInstance.this);
        }

        if (areasize > 0) {
            switch (areasize) {
                case 1:
                    PrintCommandUtils.setPageTypeEsc(2, PrinterInstance.this);
                    break;
                case 2:
                    PrintCommandUtils.setPageTypeEsc(0, PrinterInstance.this);
                    break;
                case 4:
                    PrintCommandUtils.setPageTypeEsc(1, PrinterInstance.this);
                    break;
                case 3:
                    PrintCommandUtils.setPageTypeEsc(3, PrinterInstance.this);
                    break;
                default:
                    PrintCommandUtils.setPageTypeEsc(2, PrinterInstance.this);
                    break;
            }
        }

        PrintCommandUtils.setCutPaperEsc(cutPaper, PrinterInstance.this);

        // The cut setting is always sent, but the blank area only when areasize is 2.
        if (areasize == 2) {
            PrintCommandUtils.setBlankAreaEsc(blankArea,  PrinterInstance.this);
        }

        PrintCommandUtils.printLabelQ1Esc(bht, erasemode, alignment_type, areasize, PrinterInstance.this, printStatusListener);
    }

    /**
     * 无挡板的标签机，需要传入空白区
     */
    @Override
    public void printLabel60DCEsc(Bitmap bht, Bitmap bht2, int areasize,
                                  int erasemode, int alignment_type, String strLabelContent,
                                  int density, int speed, int blank, boolean isCut, PrintStatusListener printStatusListener) {
        // Unlike the other methods, a disconnected call is reported to the listener as a
        // PrintStatus with printType -1, so the listener must not be null.
        if(!isConnected()){
            PrintStatus printStatus = new PrintStatus();
            printStatus.printType = -1;
            printStatusListener.onPrintStatusChanged(printStatus);
            return ;
        }

        PrintCommandUtils.printLabel60DCEsc(bht, bht2, areasize, erasemode, alignment_type, strLabelContent, density, speed, isCut, blank, PrinterInstance.this,printStatusListener);
    }

    /**
     * 无挡板的标签机，需要传入空白区
     */
    @Override
    public void printLabel68DCEsc(Bitmap bht, Bitmap bht2, int areasize,
                                  int erasemode, int alignment_type, String strLabelContent,
                                  int density, int speed, int blank, boolean isCut, PrintStatusListener printStatusListener) {

        if(!isConnected()){
            PrintStatus printStatus = new PrintStatus();
            printStatus.printType = -1;
            printStatusListener.onPrintStatusChanged(printStatus);
            return ;
        }

        // Goes through printLabel68DCEsc2, passing two extra arguments of 0, with the same
        // disconnected reporting as the 60DC method.
        PrintCommandUtils.printLabel68DCEsc2(bht, bht2, areasize, erasemode, alignment_type, strLabelContent, density, speed, isCut, blank, 0, 0, PrinterInstance.this, printStatusListener);
    }

    @Override
    public void printLabelT3280Esc(Bitmap bht, boolean noPrint, boolean fast, boolean slow, int density, int setSpeed, int alignment_type) {

        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.printLabelT3280Esc(bht, noPrint, fast, slow, density, setSpeed, alignment_type, PrinterInstance.this);
    }

    @Override
    public void printLabelT6000ACEsc(Bitmap bht, int modeType, int density, int speed) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.printLabelT600ACEsc(bht, modeType, density, speed,PrinterInstance.this);
    }

    @Override
    public void printLabelT32Esc(Bitmap bht, boolean noPrint,
                                 boolean fast, boolean slow,
                                 int density, int setSpeed, int alignment_type) {

        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.printLabelT32Esc(bht, noPrint, fast, slow, density, setSpeed, alignment_type, PrinterInstance.this);
    }


    @Override
    public void printLabelT320ProEsc(Bitmap bht, int feedType, int modeType, int widthType) {

        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.printLabelT320ProEsc(bht,feedType, modeType, widthType, PrinterInstance.this);
    }

    @Override
    public void printLabelPT80(Bitmap bht, int feedType, int modeType, int widthType,int modeChoice, int cutChoice) {

        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.printLabelPT80(bht,feedType, modeType, widthType,modeChoice, cutChoice, PrinterInstance.this);
    }



    @Override
    public void printLabelOP380Cpcl(Bitmap bht, int feedType, int modeType) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.printBmpOP380Cpcl(0, 0, feedType, modeType, bht, PrinterInstance.this);
    }


    @Override
    public void printLabelPT801Tspl(Bitmap bht, int modeChoice, int posY, int mode, int density, int speed, PrintStatusListener printStatusListener) {

        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.printBmpPT801Tspl(bht,modeChoice, posY, mode, density, speed,printStatusListener, PrinterInstance.this);

    }

    @Override
    public void feedToCutterEsc() {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.feedToCutterEsc(PrinterInstance.this);
    }

    @Override
    public void printCenteredTextEsc(String printContent) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.printCenteredTextEsc(printContent,PrinterInstance.this);
    }

    @Override
    public void printLeftTextEsc(String printContent) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.printLeftTextEsc(printContent,PrinterInstance.this);
    }

    @Override
    public void printRightTextEsc(String printContent) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.printRightTextEsc(printContent,PrinterInstance.this);
    }

    @Override
    public void lineFeedEsc(int lines) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.lineFeedEsc(PrinterInstance.this, lines);
    }

    @Override
    public void goToTheNextPageEsc() {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.goToTheNextPageEsc(PrinterInstance.this);
    }


    @Override
    public void printCodeEsc(byte codeType, int cursor, int width, int height, String codedata) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        // Packs the barcode parameters into one BarcodeEncoder before handing them to
        // PrintCommandUtils.
        BarcodeEncoder cateCoder = new BarcodeEncoder(codeType, cursor, width, height, codedata);
        PrintCommandUtils.printCodeEsc(cateCoder, PrinterInstance.this);
    }

    @Override
    public void printTextEsc(String printContent) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.printTextEsc(printContent,PrinterInstance.this);
    }

    @Override
    public void printImageEsc(Bitmap bht, Alignment2 align, int maxWidth, boolean dithering) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }
        PrintCommandUtils.printBmpEsc(bht, align, maxWidth, dithering, this);
    }

    @Override
    public void printColorImg2GrayEsc(Bitmap bht, Alignment2 align, int maxWidth, boolean dithering) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }
        PrintCommandUtils.printColorImg2GrayEsc(bht, align, maxWidth, dithering, this);
    }

    @Override
    public void pringTextCpcl(int x, int y, int size, int contsize1, int contsize2, String printContent) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.printTextCpcl(x, y, size, contsize1,contsize2,printContent, PrinterInstance.this);
    }

    @Override
    public void pringCodeCpcl(boolean is128Code, String codeMode, int contsize1,int contsize2,int orientation,int posY, int offset,String codedata) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.pringCodeCpcl(is128Code, codeMode, contsize1, contsize2, orientation, posY, offset, codedata, PrinterInstance.this);
    }

    @Override
    public void pringQrCpcl(int x, int y, int size, int orientation,String cellWidth, String codedata) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.pringQrCpcl(x, y, size, orientation, cellWidth, codedata, PrinterInstance.this);
    }

    @Override
    public void pringBmpCpcl(int x, int y, Bitmap bht) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }


        PrintCommandUtils.printBmpCpcl(x, y, bht,PrinterInstance.this);
    }

    @Override
    public void rectangularBoxCpcl(int x, int y, int x_end, int y_end, int bord) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.rectangularBoxCpcl(x, y, x_end, y_end, bord, PrinterInstance.this);
    }

    @Override
    public void lineSegmentCpcl(int x, int y, int x_end, int y_end, int with) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.lineSegmentCpcl(x,y,x_end,y_end,with,PrinterInstance.this);
    }

    @Override
    public void boldFontStartCpcl(int bold) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.boldFontStartCpcl(bold,PrinterInstance.this);
    }

    @Override
    public void boldFontEndCpcl() {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.boldFontEndCpcl(PrinterInstance.this);
    }

    /**
     * No connection check here or in setTheLowerFigureEsc, so the call reaches PrintCommandUtils
     * even when disconnected.
     */
    @Override
    public void printTheLowerFigureEsc(int systemIndex){
        PrintCommandUtils.printTheLowerFigureEsc(systemIndex,PrinterInstance.this);
    }

    @Override
    public void setTheLowerFigureEsc(int count,Bitmap bht){
        PrintCommandUtils.setTheLowerFigureEsc(count,bht,PrinterInstance.this);
    }

    @Override
    public void enterEsc() {
        sendBytesData(new byte[]{});
    }

    @Override
    public void closePrinterEsc() {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.closePrinterEsc(PrinterInstance.this);
    }

    @Override
    public void startCpcl(int expandsize1, int expandsize2, int orientation) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.startCpcl(expandsize1,expandsize2,
                orientation, PrinterInstance.this);
    }

    @Override
    public void calibrateQ1Esc(PrintStatusListener listener) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.calibrateQ1Esc(PrinterInstance.this, listener);
    }

    @Override
    public void setCenterAlignmentCpcl(int orientation) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.setCenterAlignmentCpcl(orientation, PrinterInstance.this);
    }

    @Override
    public void setLabelWidthCpcl(int pagewidth) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.setLabelWidthCpcl(pagewidth, PrinterInstance.this);
    }

    @Override
    public void calibrateCpcl() {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.calibrateCpcl(PrinterInstance.this);
    }

    @Override
    public void printCpcl() {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.printCpcl(PrinterInstance.this);
    }

    @Override
    public void setTextSizeEsc(int textsize) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }

        PrintCommandUtils.setTextSizeEsc(textsize,PrinterInstance.this);
    }

    /**
     * No connection check, so the call reaches PrintCommandUtils even when disconnected.
     */
    @Override
    public void setUnderlineModeEsc(int underlineMode) {
        PrintCommandUtils.setUnderlineModeEsc(underlineMode, PrinterInstance.this);
    }

    /**
     * Returns -1 when disconnected; otherwise returns whatever PrintCommandUtils.sendData reports.
     */
    @Override
    public int sendData(String orderBuf,ProgressListener listener) {

        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return -1;
        }

        return PrintCommandUtils.sendData(orderBuf,PrinterInstance.this,listener);
    }

    @Override
    public boolean isBtEnabled() {
        return sppManager.isBtEnabled();
    }

    @Override
    public boolean isConnected() {
        return  sppManager.isConnected();
    }

    /**
     * Returns false when disconnected, without asking the printer.
     */
    @Override
    public boolean isSendData() {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return false;
        }

        return PrintCommandUtils.isSendData(PrinterInstance.this);
    }

    @Override
    public void closeConnection() {

    }

    /**
     * Clears the callback set and then calls closeConnection, which does nothing in this class.
     */
    @Override
    public void release() {
        sppCallbackSet.clear();
        closeConnection();
    }

    @Override
    public void setDeviceFoundImp(SppDeviceFoundListener sppDeviceFoundListener) {

    }

    @Override
    public void addPutySppCallbacksImp(SppCallback sppCallback) {
       sppManager.addPutySppCallbacksImp(sppCallback);
    }

    @Override
    public void removePutySppCallbacksImp(SppCallback sppCallback) {
         sppManager.removePutySppCallbacksImp(sppCallback);
    }

    /**
     * The reply is decoded as text in the platform default charset, every non-digit is stripped,
     * and the remaining number is compared with 101. "V1.0.2" becomes 102 and returns true; "1.00"
     * becomes 100 and returns false. No reply, or a reply without digits, returns false.
     */
    @Override
    public boolean isSupportUpgrade() {

        byte[] disdata = sendBytesData(new byte[] {},1500);
        String retStr = "";
        if (disdata != null && disdata.length >0) {
            retStr = new String(disdata, 0, disdata.length);
        }
        if(TextUtils.isEmpty(retStr)){
            return false;
        }

        String value = Pattern.compile("[^0-9]").matcher(retStr).replaceAll("").trim();
        if(TextUtils.isEmpty(value)){
            value = "0";
        }

        return Long.valueOf(value) >= 101;
    }

    @Override
    public void startScan() {

    }

    @Override
    public void stopScan() {

    }

    @Override
    public void connect(String macAddress) {

    }

    @Override
    public void connect(String mac, boolean isMuPrint) {

    }

    /**
     * Returns the shared slot as is. It may be null after a timed-out exchange, or empty after
     * clearReturnData.
     */
    @Override
    public byte[] getReturnData() {
        return returnData;
    }

    /**
     * Returns null; 6068DC frames land in returnData like every other reply.
     */
    @Override
    public byte[] getReturnData6068() {
        return null;
    }

    /**
     * Resets the slot to an empty array rather than null.
     */
    @Override
    public void clearReturnData() {
        returnData = new byte[]{};
    }

    @Override
    public void clearReturnData6068() {

    }

    /**
     * Uses 60 ms between chunks and 512-byte chunks.
     */
    @Override
    public int sendBytesData(byte[] bys) {
        return sendBytesData(bys, 60, 512);
    }

    /**
     * Returns -1 when disconnected and -2 for null or empty data. Otherwise it returns the input
     * length, even when a halt stopped the loop early.
     */
    @Override
    public int sendBytesData(byte[] bys, int timeInterval, int packetLen) {
        if (!isConnected()) {
            Logger2.e("PrinterInstance", "sendBytesData failed! myPrinterPort is null");
            return -1;
        }
        if (bys == null || bys.length==0) {
            Logger2.w("PrinterInstance","sendBytesData failed! srcData is null or srcData has no srcData!");
            return -2;
        }

        Logger2.i(tag,
                "data len:" + bys.length + ",timeinterval:" + timeInterval);
        Logger2.i(tag + "",
                "" + ByteUtils.bytesToHexString(bys));

        // For 1300 bytes with 512-byte chunks, groupNum is 2 and the remainder is 276. The
        // sequence is send 512, pause, send 512, pause, pause, send 276, then the final pause.
        // Input shorter than one chunk is sent in a single write followed by one pause.
        int groupNum = bys.length / packetLen;//总共要移动的次数
        Logger2.i(tag,
                "packetSize:" + packetLen + ":num:" + groupNum);
        // This one array is refilled for every full chunk.
        byte[] byteTemp = new byte[packetLen];
        // Sized for the bytes after the last full chunk; the size is zero when the length is an
        // exact multiple of packetLen.
        byte[] temp = new byte[bys.length - groupNum * packetLen];
        // The lock is held across the whole sequence, pauses included, so other writers and timed
        // exchanges wait until the full transfer ends.
        sendLock.lock();

        if (groupNum >= 1) {
            long st = System.currentTimeMillis();

            for (int iRow = 0; iRow <= groupNum-1; iRow++) {

                // Once a halt is flagged, no further full chunks are sent. The remainder is still
                // attempted below, but sendPacket drops it while canExcute stays false.
                if(!PrintCommandUtils.canExcute()){//线程标记中断,直接返回
                    break;
                }
                System.arraycopy(bys, iRow * packetLen, byteTemp, 0, packetLen);
                Logger2.d(tag,  "packge==>" + iRow + ",interval:" + timeInterval
                        + " :" + ByteUtils.bytesToHexString(byteTemp));
                sendPacket(byteTemp);
                try {
                    Thread.sleep(timeInterval);
                } catch (InterruptedException e) {
                    Logger2.e("InterruptedException " + Thread.currentThread().getName());
                }
                Logger2.i("send interval:" + (System.currentTimeMillis() - st));
                st = System.currentTimeMillis();

            }
            // The remainder is sent only in the multi-chunk branch, and only after an extra pause.
            if (temp.length > 0) {
                try {
                    Thread.sleep(timeInterval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                System.arraycopy(bys, groupNum * packetLen, temp,
                        0, bys.length - groupNum * packetLen);
                sendPacket(temp);
                Logger2.d(tag,  "temp==>" + temp.length + ","
                        + ByteUtils.bytesToHexString(temp));
            }
        }else{
            sendPacket(bys);
        }

        // This pause follows every accepted send, so back-to-back calls are spaced at least
        // timeInterval apart.
        try {
            Thread.sleep(timeInterval);
        } catch (InterruptedException e) {
            Logger2.e("InterruptedException " + Thread.currentThread().getName());
        }

        sendLock.unlock();

        return  bys.length;
    }

    /**
     * Returns an empty array when halted or disconnected. A timeout of zero or less sends through
     * sendBytesData(bys) without waiting and also returns an empty array. Otherwise it returns
     * whatever returnData holds when woken or when the timeout runs out, which is null if no reply
     * arrived.
     */
    public byte[] sendBytesData(byte[] bys,long timeout) {
        byte[] temp = new byte[]{};

        if (!PrintCommandUtils.canExcute()){
            return temp;
        }

        if (!isConnected()) {
            return temp;
        }
        if(timeout<=0){
            sendBytesData(bys);
            return  temp;
        }

        try {

                sendLock.lock();
                // waitLock is held from clearing returnData through the wait. A notify on the
                // receive side needs this monitor, which only wait releases, so a reply arriving
                // right after sendPacket cannot notify before the wait starts. Clearing first
                // keeps an earlier reply from being returned.
                synchronized (waitLock) {
                    returnData = null;
                    sendPacket(bys);
                    Logger2.i(tag, ""+ByteUtils.bytesToHexString(bys));
                    Logger2.i("thread wait");
                    // Returns either on notify or after timeout milliseconds, without saying
                    // which; the caller tells them apart by a null result.
                    waitLock.wait(timeout);//wait
                    temp = returnData;
                    Logger2.i("thread notify");
                }

        } catch (InterruptedException e) {
            // On interruption the method returns temp still holding its initial empty array.
            Logger2.i("thread Interrupted");
        }finally {
            sendLock.unlock();
        }

        return  temp;
    }

    /**
     * Makes up to three exchanges with a 2-second timeout each, so it can block for about 6
     * seconds. It accepts a 2-byte reply whose first byte is positive. Because byte is signed,
     * values 0x80 to 0xFF read as negative and trigger a retry. After three failures it returns
     * the last height read, which may be zero or negative, or 0 if no 2-byte reply ever arrived.
     */
    public int getLabelHeightPT210Esc() {
        byte height = 0;
        for (int i = 0; i < 3; i++) {
            byte[] disdata = sendBytesData(new byte[] {},2000);
            if (disdata != null && disdata.length == 2) {
                height = disdata[0];
                if (height > 0) {
                    return height;
                }
            }
        }
        return height;
    }

    /**
     * Called with each chunk the connection manager delivers. If the current printer provides a
     * data protocol, it must report 1, or an IllegalArgumentException is thrown on the receiving
     * thread; protocol 1 means packet parsing. Every other printer gets raw dispatch.
     */
    @Override
    public void onDataReceive(byte[] data) {

        if (isConnectAck(data)) {
            Logger2.i("connect success data");
            return;
        }

        BasePrinter printer = BasePrinter.getCurrentPrinter();

        if (printer instanceof DataProtocolProvider) {
            if (((DataProtocolProvider) printer).getDataProtocol() != 1) {
                throw new IllegalArgumentException("Please rewrite the getDataMrotocol method correctly");
            }
            parseStream(data);
        } else {
            dispatchData(data);
        }

    }

    /**
     * A single-byte reply is masked to its unsigned value, so 0xF0 gives 240. A reply of any other
     * length, or no reply, gives 0.
     */
    @Override
    public int getShutdownTime() {
        //返回0 不支持
        byte[] disdata = sendBytesData(new byte[] {},1500);
        int _shutdownTime = 0;
        if (disdata != null && disdata.length ==1) {
            _shutdownTime = ((int)disdata[0])&0xFF;
        }

        return _shutdownTime;
    }

    @Override
    public void setShutdownTime(int time) {

        sendBytesData(new byte[] {});

    }

    /**
     * A continue query uses type 0, any other call type 1. In an 8-byte reply, byte 7 equal to
     * zero means continue; otherwise printing stops with printType set to byte 7, which is signed,
     * so 0x80 and above become negative. Any other length stops with printType -1. When the guard
     * fails, the listener is not called at all.
     */
    @Override
    public void sendPrintWhetherContinueData(String modelName,boolean isContinueQuery,PrintStatusListener printStatusListener) {

        if(instance!=null && "".equals(modelName)){
            PrintStatus status = new PrintStatus();


                int type = 1;
                if(isContinueQuery){
                    type = 0;
                }

                byte[] disdata = PrintCommandUtils.getPrintPT29Status(instance,type);
                String str = isContinueQuery + Arrays.toString(disdata);
                        if(disdata.length == 8){

                            if(disdata[7] == 0){
                                status.isContinue = true;
                            }else{
                                status.isContinue = false;
                                status.printType = disdata[7];
                            }
                        }else{
                            status.isContinue = false;
                            status.printType = -1;
                        }



                printStatusListener.onPrintStatusChanged(status);
        }
    }

    @Override
    public void stopSendPrintData() {
        // Sets a static flag that stays set until resetPrintStatus clears it.
        PrintCommandUtils.isStopSendPrintData = true;
        Logger2.d(tag,"stopPrinting() PrintUtils.isStopWriteData = "+ PrintCommandUtils.isStopSendPrintData);

    }

    /**
     * Clears the stop flag set by stopSendPrintData and empties lastWriteRfidData.
     */
    @Override
    public void resetPrintStatus() {
        PrintCommandUtils.isStopSendPrintData = false;
        PrintCommandUtils.lastWriteRfidData = "";
    }

    /**
     * Returns -1 when disconnected; otherwise returns PrintCommandUtils' result.
     */
    @Override
    public int enterUpdateMode() {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return -1;
        }

        return PrintCommandUtils.enterUpdateMode(PrinterInstance.this);
    }

    /**
     * This and the query methods that follow return an empty array when disconnected.
     */
    @Override
    public byte[] getPrinterTransmissionStatusEsc(int typeNum) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return new byte[]{};
        }
        return PrintCommandUtils.getPrinterTransmissionStatusEsc(typeNum, PrinterInstance.this);
    }

    @Override
    public byte[] getPrinterCacheSizeEsc() {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return new byte[]{};
        }
        return  PrintCommandUtils.getPrinterCacheSizeEsc(this);
    }

    @Override
    public byte[] getPrinterErrorStatusEsc() {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return new byte[]{};
        }
        return PrintCommandUtils.getPrinterErrorStatusEsc(this);
    }

    @Override
    public byte[] getRibbonMessageEsc() {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return new byte[]{};
        }
        return PrintCommandUtils.getRibbonMessageEsc(this);
    }

    @Override
    public byte[] getPrinterStatusEsc() {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return new byte[]{};
        }
        return PrintCommandUtils.getPrinterStatusEsc(this);
    }

    @Override
    public void drawLineEsc(int length, int x, int y) {
        if(!isConnected()){
            Logger2.e("printer", "close failed! myPrinterPort is null");
            return ;
        }
        // Any negative length or coordinate is ignored with no error or log.
        if (length >= 0 && x >= 0 && y >= 0) {
            PrintCommandUtils.drawVerticalLineEsc(length, x, y, this);
        }
    }

    /**
     * Returns false when disconnected, without sending.
     */
    @Override
    public boolean goToTheAntenna() {
        if(!isConnected()){
            return false;
        }
        return PrintCommandUtils.goToTheAntenna(this);
    }

    /**
     * Returns -1 when disconnected, without sending.
     */
    @Override
    public int setReadWriteFrequency(int readMode, int channelID) {
        if(!isConnected()){
            return -1;
        }
        return PrintCommandUtils.setReadWriteFrequency(readMode, channelID, this);
    }

    @Override
    public byte[] getEpcSpaceSize(int tagType) {
        if(!isConnected()){
            return new byte[]{};
        }
        return PrintCommandUtils.getEpcSpaceSize(1, this);
    }

    /**
     * Returns the raw result of a 1.5-second timed exchange: an empty array when disconnected or
     * halted, and null when no reply arrives.
     */
    @Override
    public byte[] getBatteryInfo() {
        return sendBytesData(new byte[] {},1500);
    }

    /**
     * With a non-null transport, it stores the transport and registers a callback that forwards
     * disconnections to whatever deviceCallback holds at that moment. With null, it clears
     * deviceCallback and unregisters the last callback, but sppCallbacks keeps its reference.
     */
    @Override
    public void setBluetoothDevice(PrinterTransport phoneCallback) {
        deviceCallback = phoneCallback;
        if (deviceCallback != null) {
            sppCallbacks = new SppCallback() {
                @Override
                public void sppConnected(BluetoothDevice device) {

                }

                @Override
                public void sppDisconnected(String address) {
                    if (deviceCallback != null){
                        deviceCallback.OnDisconnected();
                    }
                }
            };
            sppManager.addPutySppCallbacksImp(sppCallbacks);
        } else {
            if (sppCallbacks != null){
                sppManager.removePutySppCallbacksImp(sppCallbacks);
            }
        }
    }

    /**
     * Switches dispatchData between waking the waiter at once and DataReceiver frame reassembly.
     * It affects exchanges started after the call.
     */
    public void setIs6068DC(boolean is6068DC) {
        this.is6068DC = is6068DC;
    }
}
