/*
 * Checks that RFIDActivity's buttons send their commands to the printer only while a Bluetooth
 * connection exists. The test connects through PrinterAnswers, taps three controls and compares
 * the bytes PrinterDevice received. It then disconnects as a user would, taps send again, and
 * expects a toast and no new bytes.
 */
package com.telrovex.app.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.printer.core.SppConnectionManager;
import devices.printer.PrinterDevice;

@RunWith(RobolectricTestRunner.class)
public class RFIDActivityTest {
    private static final String ADDRESS = "00:11:22:33:44:88";

    @After
    public void noPrinter() {
        PrinterDevice.removeAll();
    }

    /**
     * Idling after the click lets anything the click queued on the main looper finish before the
     * next tap or assertion.
     */
    private static void tap(RFIDActivity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rfidCommandsReachThePrinterOnlyWhenConnected() throws Exception {
        PrinterDevice printer = PrinterAnswers.connected(PrinterPreferences.rfid_series, "RF", ADDRESS, "RF_4488");
        RFIDActivity rfid = Robolectric.setupActivity(RFIDActivity.class);
        // Clears whatever the screen sent while starting, so received() holds only the bytes from
        // the taps.
        printer.clear();
        tap(rfid, R.id.jia_x_dibian);
        tap(rfid, R.id.tv_send); // feed by the paper distance, now 2 dot rows
        tap(rfid, R.id.tv_to_antenna);
        assertArrayEquals(new byte[]{21, 2, 29, 40, 76, 2, 0, 85, 1}, printer.received());

        // The link is marked as closed by the user before it is closed, and the test then waits
        // until the manager reports it down.
        PrinterHelper.setDisconnectFromUser(true);
        PrinterHelper.closeBluetoothConnect();
        PrinterAnswers.await(() -> !SppConnectionManager.getInstance().isConnected());
        tap(rfid, R.id.tv_send);
        assertTrue(ShadowToast.showedToast(rfid.getString(R.string.main_printer)));
        // The same bytes as before: the tap made after disconnecting added nothing.
        assertArrayEquals(new byte[]{21, 2, 29, 40, 76, 2, 0, 85, 1}, printer.received());
    }
}
