/*
 * Checks PrinterSetActivity against a connected printer whose replies are queued with
 * PrinterAnswers, and against ApiServer, which publishes a newer firmware file. The settings
 * screen queries the printer while it starts, so each reply is registered beforehand with
 * answerWhenAsked, keyed by the calling class and method. The test checks the displayed fields,
 * then changes the auto-off time through PrinterShutActivity. Last, it sends the firmware through
 * FirmwareUpgradeActivity and compares the bytes the printer received with the published file.
 */
package com.telrovex.app.module.my.activity;

import static com.telrovex.app.printer.PrinterAnswers.answer;
import static com.telrovex.app.printer.PrinterAnswers.answerWhenAsked;
import static com.telrovex.app.printer.PrinterAnswers.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.atuding.zhongxingprint.R;
import com.telrovex.app.TestSupport;
import com.telrovex.app.printer.PrinterAnswers;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import devices.printer.PrinterDevice;

@RunWith(RobolectricTestRunner.class)
public class PrinterSetActivityTest {
    private static final String ADDRESS = "00:11:22:33:44:77";

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @After
    public void noPrinter() {
        PrinterDevice.removeAll();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowThePrintersAnswersSetAutoOffAndUpgradeItsFirmware() throws Exception {
        // Returns the PrinterDevice connected at ADDRESS for the P50 series. All replies below are
        // fed to it with answer and answerWhenAsked.
        PrinterDevice printer = PrinterAnswers.connected(PrinterPreferences.pt_50_series, "P50", ADDRESS, "P50_4477");
        byte[] firmware = "P50 firmware 0005".getBytes();
        JSONObject newer = new JSONObject();
        newer.put("machineId", "11");
        newer.put("versionName", "P50.0001.010005");
        newer.put("installationPackageName", "files/firmware/p50-5.bin");
        // The published version, P50.0001.010005, is newer than the P50.0001.010002 that the
        // printer reports below. That gap is what the red dot signals.
        ApiServer.get().publishFirmware(newer, firmware);

        // the screen asks while it starts: the answers wait for their queries on threads of their own
        answerWhenAsked(printer, "_P50.0001.010002".getBytes(), "PrinterSetActivity", "queryDeviceVersion");
        answerWhenAsked(printer, new byte[]{0, 4, 3}, "PrinterSetActivity", "getBatteryInfo"); // 3 of 4 bars
        answerWhenAsked(printer, new byte[]{30}, "PrinterSetActivity", "queryShutdownTime");
        answerWhenAsked(printer, new byte[]{120, 0, (byte) 0x80}, "PrinterSetActivity", "queryConsumablesLength");
        answerWhenAsked(printer, "V102".getBytes(), "PrinterSetActivity", "isSupportUpgrade");
        PrinterSetActivity settings = Robolectric.setupActivity(PrinterSetActivity.class);
        View newFirmware = settings.findViewById(R.id.ivRedDot);
        // Waiting on the red dot lets the startup queries and the server check finish before the
        // other fields are read.
        await(() -> newFirmware.getVisibility() == View.VISIBLE);
        assertEquals("P50", text(settings, R.id.tv_device_name));
        assertEquals("4477", text(settings, R.id.tv_device_number));
        // The leading underscore in the printer's reply is not part of the displayed version.
        assertEquals("P50.0001.010002", text(settings, R.id.tv_device_version));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.batteryView).getVisibility());
        assertEquals("30" + settings.getString(R.string.shut_minutes), text(settings, R.id.shut_time));
        assertEquals("(120mm)", text(settings, R.id.tvResidueLength));

        // auto-off: ten minutes picked, the printer asked again
        settings.findViewById(R.id.auto_shut).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // The current auto-off time, 30 from the earlier reply, reaches PrinterShutActivity as the
        // ShutdownTime extra.
        assertEquals(30, next.getIntExtra("ShutdownTime", 0));
        PrinterShutActivity shut = Robolectric.buildActivity(PrinterShutActivity.class, next).setup().get();
        // tapRow picks row 1 of auto_shut_time. The follow-up query is answered with 10, so the
        // wait ends once the label reads ten minutes.
        TestSupport.tapRow(shut.findViewById(R.id.auto_shut_time), 1, 0);
        answer(printer, new byte[]{10}, "PrinterSetActivity", "queryShutdownTime");
        await(() -> text(settings, R.id.shut_time).equals("10" + settings.getString(R.string.shut_minutes)));

        // firmware: the newer file from the server is sent to the printer in update mode
        settings.findViewById(R.id.firmware_version).performClick();
        next = shadowOf(settings).getNextStartedActivity();
        assertEquals(FirmwareUpgradeActivity.class.getName(), next.getComponent().getClassName());
        // Clearing the device before the upgrade means that received() afterwards holds only what
        // the upgrade screen sent.
        printer.clear();
        // Registered before FirmwareUpgradeActivity is built, because the screen asks
        // enterUpdateMode as it starts.
        answerWhenAsked(printer, new byte[]{0}, "FirmwareUpgradeActivity", "enterUpdateMode");
        FirmwareUpgradeActivity upgrade = Robolectric.buildActivity(FirmwareUpgradeActivity.class, next).setup().get();
        await(upgrade::isFinishing);
        // The received bytes must equal the published file exactly, so the upgrade sends nothing
        // else after clear.
        assertArrayEquals(firmware, printer.received());
        assertTrue(ShadowToast.showedToast(upgrade.getString(R.string.firmware_upgrade_success)));
    }
}
