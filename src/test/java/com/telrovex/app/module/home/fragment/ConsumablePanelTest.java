/*
 * Drives the home screen's consumable panel from a simulated printer. PrinterAnswers.connected
 * sets up a connected pt_50 series device, and the pushed packets stand in for the printer's
 * reports. When a consumable is reported, the panel shows the matching template's name and the
 * banner is hidden. When it is taken out, the not-identified view shows. Waits go through
 * PrinterAnswers.await, and every device is removed after each test so no connection carries over.
 */
package com.telrovex.app.module.home.fragment;

import static com.telrovex.app.printer.PrinterAnswers.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.Utils;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.printer.PrinterAnswers;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import devices.printer.PrinterDevice;

@RunWith(RobolectricTestRunner.class)
public class ConsumablePanelTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void utilsStarted() {
        // Android creates the manifest's content providers when the app starts: utilcodex's sets up its Utils
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void noPrinter() {
        // Without this, a device connected in one test would still be registered when the next
        // test starts.
        PrinterDevice.removeAll();
    }

    @Test
    public void theConsumableThePrinterReportsShowsItsTemplateOnTheHomeScreen() throws Exception {
        // The device is connected before MainActivity is built, so the screen starts with a
        // printer already present.
        PrinterDevice printer = PrinterAnswers.connected(PrinterPreferences.pt_50_series, "P50", "00:11:22:33:44:99", "P50_4499");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = main.findViewById(R.id.tv_current_consumables_title);
        View notIdentified = main.findViewById(R.id.tv_no_identify);

        printer.push(PrinterDevice.packet(0x48, new byte[]{0, 0, 0, 0, 0, 0, (byte) 0xC0, 0x01})); // consumable put in
        // The title is resolved through the server, so the test waits until it is visible and
        // reads Office folder. The consumable view then replaces the banner.
        await(() -> title.getVisibility() == View.VISIBLE && "Office folder".equals(title.getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_consumable).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.b_banner).getVisibility());
        assertEquals(View.GONE, notIdentified.getVisibility());

        printer.push(PrinterDevice.packet(0x48, new byte[8])); // taken out: no consumable chip
        // After removal the title is hidden again and the not-identified view shows.
        await(() -> notIdentified.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, title.getVisibility());
    }
}
