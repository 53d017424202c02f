package com.telrovex.app.printer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.bean.MachineTypeBean;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.printer.core.PrinterInstance;
import app.printer.core.SppConnectionManager;
import app.printer.core.status.PrintStatus;
import config.BasePrinter;
import devices.printer.PrinterDevice;
import listener.PrintStatusListener;
import listener.SppCallback;

/**
 * Test support for the printer stand-in: a printer connected as the app connects a saved one, and
 * its answers to the app's queries. The app's blanked queries (new byte[]{}) never reach the printer stand-in, so a test has the
 * printer answer unprompted while the app waits: once a thread waits for an answer in
 * PrinterInstance.sendBytesData with every given class (simple name) or method in its stack.
 */
public final class PrinterAnswers {

    /**
     * A printer of the series (one machine of id 11 whose Bluetooth name starts its name) at the
     * address, connected through PrinterHelper with the app's printer factory.
     */
    public static PrinterDevice connected(int series, String model, String address, String name) throws InterruptedException {
        MachineTypeBean.DataBean.MachineListBean m = new MachineTypeBean.DataBean.MachineListBean();
        m.setId(11);
        m.setMModel(model);
        m.setBluetoothName(model);
        PrinterDatabase.SetMachineType(String.valueOf(series), model, 1, "1", "", "1", m);
        PrinterPreferences.setSeries(series);
        MachineCatalog.Clear();
        PrintApplication app = PrintApplication.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PrinterDevice printer = PrinterDevice.install(address, name);
        app.initAfterUserAgree();
        BasePrinter.setPrinterFactory(new AppPrinterFactory()); // as MainActivity does on start
        PrinterHelper.setDisconnectFromUser(false);
        PrinterHelper.connectBluetooth(name, address);
        await(() -> SppConnectionManager.getInstance().isConnected());
        return printer;
    }

    public static void answer(PrinterDevice printer, byte[] answer, String... askedFrom) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!waiting(askedFrom)) {
            assertTrue("no query from " + Arrays.toString(askedFrom), System.currentTimeMillis() < end);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int[] heard = {0};
        SppCallback ear = new SppCallback() {
            @Override
            public void sppConnected(BluetoothDevice device) {
            }

            @Override
            public void sppDisconnected(String address) {
            }

            @Override
            public void packetReceived(String address, String name, String hex, byte[] data) {
                heard[0]++; // told after the app's own data listener took the bytes
            }
        };
        SppConnectionManager.getInstance().addPutySppCallbacksImp(ear);
        try {
            printer.push(answer);
            while (heard[0] == 0) {
                assertTrue("answer not sent", System.currentTimeMillis() < end);
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // the query is over, or the same asker's next one has started (return data cleared)
            while (waiting(askedFrom) && PrinterInstance.getInstance().getReturnData() != null) {
                assertTrue("answer not taken", System.currentTimeMillis() < end);
                Thread.sleep(5);
            }
        } finally {
            SppConnectionManager.getInstance().removePutySppCallbacksImp(ear);
        }
    }

    /**
     * Answers as answer does, but from a thread of its own started now, for a query the app makes
     * while the test thread is still busy (a screen starting): the app waits only 1.5 s.
     */
    public static Thread answerWhenAsked(PrinterDevice printer, byte[] answer, String... askedFrom) {
        Thread watcher = new Thread(() -> {
            long end = System.currentTimeMillis() + 30000;
            try {
                while (!waiting(askedFrom) && System.currentTimeMillis() < end) Thread.sleep(2);
            } catch (InterruptedException e) {
                return;
            }
            printer.push(answer);
        });
        watcher.start();
        return watcher;
    }

    /** Keeps what a print job tells the listener the print screen hands it: each status, and its end. */
    public static final class Reports implements PrintStatusListener {
        public final List<PrintStatus> statuses = new ArrayList<>();
        public volatile Boolean success;

        @Override
        public void onPrintStatusChanged(PrintStatus status) {
            statuses.add(status);
        }

        @Override
        public void onPrintCompleted(boolean ok) {
            success = ok;
        }
    }

    /** Waits up to 15 s for done, running the main looper meanwhile. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next tap
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean waiting(String... askedFrom) {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = t.getValue();
            int query = -1;
            for (int i = 0; i < stack.length && query < 0; i++) {
                if (stack[i].getClassName().equals(PrinterInstance.class.getName())
                        && stack[i].getMethodName().equals("sendBytesData")) query = i;
            }
            if (query < 1 || !stack[query - 1].getClassName().equals(Object.class.getName())) continue;
            List<String> names = new ArrayList<>();
            for (StackTraceElement f : stack) {
                String cls = f.getClassName();
                names.add(cls.substring(cls.lastIndexOf('.') + 1).replaceAll("\\$.*", ""));
                names.add(f.getMethodName());
            }
            if (names.containsAll(Arrays.asList(askedFrom))) return true;
        }
        return false;
    }
}
