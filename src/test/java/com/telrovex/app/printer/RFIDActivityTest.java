/*
 * Drives RFID printing against a simulated printer connected in the rfid series through
 * PrinterAnswers.connected. It checks that the RFID screen's buttons send bytes only while
 * connected, that cancelling during the antenna wait sends nothing more, and that a multi-packet
 * label carries its total data length in the header. Jobs start through print.
 * PrinterAnswers.answer then plays each printer reply in the order the job asks, matching the
 * waiting thread by the method names on its stack. received is cleared before each phase whose
 * bytes are checked.
 */
package com.telrovex.app.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.view.stv.core.Label;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;

import app.printer.core.SppConnectionManager;
import app.printer.core.status.PrintStatus;
import config.BasePrinter;
import devices.printer.PrinterDevice;

@RunWith(RobolectricTestRunner.class)
public class RFIDActivityTest {
    private static final String ADDRESS = "00:11:22:33:44:88";

    @After
    public void noPrinter() {
        PrinterDevice.removeAll();
    }

    /** Printer status reply: idle, buffer room 0x80 (or none). */
    private static byte[] status(int room) {
        // room goes into index 10, and the tests pass 0x80 for room and 0 for none.
        return new byte[]{0x1D, 0x28, 0x4C, 7, 0, 0, 0, 0, 0, 0, (byte) room, 0};
    }

    private final PrinterAnswers.Reports reports = new PrinterAnswers.Reports();

    /** One copy of the label, as the print screen starts it. */
    private BasePrinter print(Label label) {
        // The job is returned so a test can cancel it later with setStopPrintNextPage.
        BasePrinter job = BasePrinter.getCurrentPrinter();
        job.PintLabel(PrintApplication.getInstance(), 0, label, new HashMap<>(), Arrays.asList(0), 1, 5, 3,
                false, null, "RF", reports);
        return job;
    }

    private static void tap(RFIDActivity screen, int id) {
        // Idling after the click lets posted work finish before the test reads what was sent.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rfidCommandsReachThePrinterOnlyWhenConnected() throws Exception {
        PrinterDevice printer = PrinterAnswers.connected(PrinterPreferences.rfid_series, "RF", ADDRESS, "RF_4488");
        RFIDActivity rfid = Robolectric.setupActivity(RFIDActivity.class);
        // Clearing here drops whatever the printer received up to this point, so only the three
        // taps' bytes are compared.
        printer.clear();
        tap(rfid, R.id.jia_x_dibian);
        tap(rfid, R.id.tv_send); // feed by the paper distance, now 2 dot rows
        tap(rfid, R.id.tv_to_antenna);
        // All three taps' commands arrive as one byte sequence, in tap order.
        assertArrayEquals(new byte[]{21, 2, 29, 40, 76, 2, 0, 85, 1}, printer.received());

        PrinterHelper.setDisconnectFromUser(true);
        PrinterHelper.closeBluetoothConnect();
        PrinterAnswers.await(() -> !SppConnectionManager.getInstance().isConnected());
        tap(rfid, R.id.tv_send);
        // With no connection the screen shows the main_printer toast instead of sending.
        assertTrue(ShadowToast.showedToast(rfid.getString(R.string.main_printer)));
        // The same array as before proves that the send tap after disconnecting added no bytes.
        assertArrayEquals(new byte[]{21, 2, 29, 40, 76, 2, 0, 85, 1}, printer.received());
    }

    @Test
    public void cancellingWhileTheRfidLabelWaitsAtTheAntennaPrintsNothingMore() throws Exception {
        PrinterDevice printer = PrinterAnswers.connected(PrinterPreferences.rfid_series, "RF", ADDRESS, "RF_4488");
        Label label = new Label("", 40, 30);
        label.rfidMode = 2;
        label.rfidContent = "ABCD";
        BasePrinter job = print(label);
        // Replies must come in the order the job asks for them; each answer call blocks until a
        // thread waits in sendBytesData with these names on its stack.
        PrinterAnswers.answer(printer, status(0x80), "printWithRfid", "queryPrintStatus");
        PrinterAnswers.answer(printer, new byte[]{0}, "waitUntilPrintDone");
        PrinterAnswers.answer(printer, new byte[]{0x1D, 0x28, 0x4C, 4, 0, 0, 0x01, 0x00, 0}, "checkResponse");
        PrinterAnswers.answer(printer, status(0), "printWithRfid", "queryPrintStatus"); // busy: waits 0.5 s
        // This waits until some thread sleeps directly inside printWithRfid, which means the busy
        // wait has begun, so the cancel lands during it. The length check guards the t[1] read.
        PrinterAnswers.await(() -> Thread.getAllStackTraces().values().stream().anyMatch(t -> t.length > 1
                && t[0].getMethodName().equals("sleep") && t[1].getMethodName().equals("printWithRfid")));
        // Any byte received after this point would be output from the cancelled job.
        printer.clear();
        job.setStopPrintNextPage(true); // the job is cancelled
        PrinterAnswers.await(() -> reports.success != null);
        assertFalse(reports.success);
        for (PrintStatus s : reports.statuses) assertFalse(s.isWriteFailure);
        // The job ended with success false, no status reported a write failure, and the printer
        // got nothing after the cancel.
        assertEquals(0, printer.received().length);
    }

    @Test
    public void aLabelOfMoreThanOnePacketSaysTheLengthOfAllItsDataInItsHeader() throws Exception {
        PrinterDevice printer = PrinterAnswers.connected(PrinterPreferences.rfid_series, "RF", ADDRESS, "RF_4488");
        printer.clear();
        // 40 mm at 8 dots a mm gives the 320 rows.
        print(new Label("", 40, 40)); // 320 dot rows: two packets of at most 254 rows
        PrinterAnswers.answer(printer, status(0x80), "printWithRfid", "queryPrintStatus");
        PrinterAnswers.answer(printer, new byte[]{0}, "waitUntilPrintDone");
        // Each of the three printBitmapPages queries gets a status reply with room 0x80.
        for (int i = 0; i < 3; i++) PrinterAnswers.answer(printer, status(0x80), "printBitmapPages");
        PrinterAnswers.await(() -> reports.success != null);
        assertTrue(reports.success);

        byte[] sent = printer.received(); // clear buffer, paper type (8 bytes), header (12 bytes), rows
        // The 2 clear-buffer bytes plus the 8 paper-type bytes put the header at index 10.
        int header = 2 + 8;
        // Header bytes 8 to 10 hold a little-endian 24-bit length; for example 0x00, 0x32, 0x00
        // gives 0x3200, which is 12800.
        int length = (sent[header + 8] & 0xFF) | (sent[header + 9] & 0xFF) << 8 | (sent[header + 10] & 0xFF) << 16;
        // The length must cover every byte after the first 12-byte header, including later
        // packets, not only the first packet's rows.
        assertEquals(sent.length - header - 12, length);
    }
}
