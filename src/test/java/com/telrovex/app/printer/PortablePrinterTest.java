/*
 * Checks that a label print job started through the current printer reaches a simulated P50
 * printer at a fixed address. The setup connects that printer the way the app does and then waits
 * until the link is up, plus half a second more. Each test calls print, which starts PintLabel
 * with a Reports listener and blocks until the job reports its end. The test then inspects what
 * the simulated device recorded. PrinterDevice.removeAll runs after each test.
 */
package com.telrovex.app.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.view.stv.core.Label;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.printer.core.SppConnectionManager;
import app.printer.core.status.PrintStatus;
import config.BasePrinter;
import devices.printer.PrinterDevice;

@RunWith(RobolectricTestRunner.class)
public class PortablePrinterTest {
    private static final String ADDRESS = "00:11:22:33:44:66";

    private PrinterDevice device;
    private final PrinterAnswers.Reports reports = new PrinterAnswers.Reports();

    @Before
    public void connectedP50() throws Exception {
        PrintApplication app = PrintApplication.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        device = PrinterDevice.install(ADDRESS, "P50_4466");
        PrinterPreferences.setSeries(PrinterPreferences.q20_series);
        app.initAfterUserAgree();
        BasePrinter.setPrinterFactory(new AppPrinterFactory()); // as MainActivity does on start
        PrinterHelper.setDisconnectFromUser(false);
        PrinterHelper.connectBluetooth("P50_4466", ADDRESS);
        // Connecting runs asynchronously, so the test polls until the SPP manager reports a live
        // link before any print starts.
        waitFor(() -> SppConnectionManager.getInstance().isConnected());
        // The printer reports its consumable just after connecting; let that answer land first.
        long settled = System.currentTimeMillis() + 500;
        // A time-based condition, rather than a plain Thread.sleep, keeps the main looper being
        // idled during the half-second pause.
        waitFor(() -> System.currentTimeMillis() > settled);
    }

    @After
    public void noPrinter() {
        PrinterDevice.removeAll();
    }

    /**
     * Polls every 10 ms and runs posted main-looper work between checks, since Robolectric runs
     * that work on the test thread only when idled. It fails with "timed out" after 20 s, and a
     * condition that is already true returns at once without idling.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A fixed-length 30 x 12 mm label whose edit area is a black bar. */
    private static Label label() {
        Label label = new Label("", 30, 12);
        label.fixedLength = 1;
        // Every pixel is black, so a correct conversion must leave set bits in the printed image.
        Bitmap bar = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        bar.eraseColor(Color.BLACK);
        label.currentEditAreaImage = bar;
        return label;
    }

    private void print(List<Integer> pages, int copies) throws InterruptedException {
        BasePrinter printer = BasePrinter.getCurrentPrinter();
        // Fails here if the factory chose another printer class for this series, before any job
        // starts.
        assertTrue(printer instanceof PortablePrinter);
        printer.PintLabel(PrintApplication.getInstance(), 0, label(), new HashMap<>(), pages, copies, 5, 3,
                false, null, "P50", reports);
        // success stays null until onPrintCompleted runs, so null means the job is still going.
        waitFor(() -> reports.success != null);
    }

    @Test
    public void twoPagesOfTwoCopiesReachThePrinter() throws Exception {
        print(Arrays.asList(0, 1), 2);
        assertTrue(reports.success);
        // Two pages times two copies gives 4.
        assertEquals(4, device.printedCopies());
        byte[][] image = device.printedImages().get(0);
        assertEquals(240, image.length); // 30 mm at 8 dots a mm, printed across 12 mm
        // Across 12 mm at 8 dots a mm is 96 dots, packed 8 to a byte, which gives 12 bytes per
        // row.
        assertEquals(12, image[0].length);
        int black = 0;
        // The & 0xFF is needed because a negative byte widened to int would add 24 extra set bits
        // to the count.
        for (byte[] row : image) for (byte b : row) black += Integer.bitCount(b & 0xFF);
        assertTrue(black > 0);
    }

    @Test
    public void noPaperEndsTheJobWithThatError() throws Exception {
        device.setError(0x10); // PrintError.PaperRunOut
        print(Arrays.asList(0), 1);
        assertFalse(reports.success);
        assertEquals(1, reports.statuses.size());
        // Exactly one status is expected, and it must flag paper, with no image recorded by the
        // device.
        assertTrue(reports.statuses.get(0).isPaper);
        assertTrue(device.printedImages().isEmpty());
    }
}
