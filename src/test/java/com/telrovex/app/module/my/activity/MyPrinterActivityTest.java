/*
 * Exercises the saved-printer list and the scan-and-connect flow against a Bluetooth printer
 * device. printerNearby prepares everything a connection needs: a P50 machine type in
 * PrinterDatabase, the P50 series, granted Bluetooth and location permissions, and an enabled
 * adapter bonded to one device. It also installs a PrinterDevice at the same address, which
 * noPrinter removes afterwards. The tests click rows in MyPrinterActivity and
 * PrinterConnectionActivity, then wait on SppConnectionManager for the connection state. They
 * check the list's status text, the connecting dialog and the failure toast.
 */
package com.telrovex.app.module.my.activity;

import static com.telrovex.app.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.bean.MachineTypeBean;
import com.telrovex.app.database.table.BlueTooch;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.printer.AppPrinterFactory;
import com.telrovex.app.util.PrinterPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.printer.core.SppConnectionManager;
import config.BasePrinter;
import devices.printer.PrinterDevice;

@RunWith(RobolectricTestRunner.class)
public class MyPrinterActivityTest {
    /**
     * Serves both as the bonded device's address and as the PrinterDevice address, so the scanned
     * printer and the connection target are the same.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";

    @Before
    public void printerNearby() {
        // Registers machine 11, with model and Bluetooth name P50, so the app has a machine type
        // for the P50 series selected below.
        MachineTypeBean.DataBean.MachineListBean m = new MachineTypeBean.DataBean.MachineListBean();
        m.setId(11);
        m.setMModel("P50");
        m.setBluetoothName("P50");
        PrinterDatabase.SetMachineType("1", "P50", 1, "1", "", "1", m);
        PrinterPreferences.setSeries(PrinterPreferences.pt_50_series);
        MachineCatalog.Clear();
        PrintApplication app = PrintApplication.getInstance();
        // Grants both the newer Bluetooth permissions and the location permissions, and enables
        // GPS, so the scan path meets no permission or location prompt.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("P50_4455");
        // A single bonded device is why the scan screen in the connect test lists exactly one
        // printer.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // Installs the PrinterDevice that a connection to ADDRESS reaches. The switched-off test
        // fetches it again through PrinterDevice.at to power it off.
        PrinterDevice.install(ADDRESS, "P50_4455");
        app.initAfterUserAgree();
        BasePrinter.setPrinterFactory(new AppPrinterFactory()); // as MainActivity does on start
    }

    @After
    public void noPrinter() {
        // Removes every installed PrinterDevice, so a device and its powered-off state do not
        // carry over into the next test.
        PrinterDevice.removeAll();
    }

    /**
     * Measures and lays out the list before asking for a holder, because
     * findViewHolderForAdapterPosition returns null for a position with no laid-out view.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theListShowsItsAddRowAtTheScreensSize() {
        MyPrinterActivity mine = Robolectric.setupActivity(MyPrinterActivity.class);
        // Idling the main looper runs posted work, so the list holds its content before the window
        // is measured.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = mine.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 320, 470);
        RecyclerView saved = mine.findViewById(R.id.rv_recycler_view);
        RecyclerView.ViewHolder add = saved.findViewHolderForAdapterPosition(0);
        View addRow = add.itemView.findViewById(R.id.ll_add_printer);
        assertTrue(addRow.isShown());
        assertTrue(addRow.getHeight() > 0);
        assertTrue(add.itemView.getBottom() <= saved.getHeight());
    }

    @Test
    public void addedPrinterIsConnectedAndListedAsConnected() throws Exception {
        MyPrinterActivity mine = Robolectric.setupActivity(MyPrinterActivity.class);
        RecyclerView saved = mine.findViewById(R.id.rv_recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the add row starts PrinterConnectionActivity. Its intent is reused below so the
        // scan screen starts with whatever extras the app passed.
        row(saved, 0).itemView.performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(PrinterConnectionActivity.class.getName(), next.getComponent().getClassName());

        PrinterConnectionActivity scan = Robolectric.buildActivity(PrinterConnectionActivity.class, next).setup().get();
        RecyclerView found = scan.findViewById(R.id.rv_printer);
        // One row, because printerNearby bonded exactly one device.
        assertEquals(1, found.getAdapter().getItemCount());
        row(found, 0).itemView.performClick();
        // The connection is made off the test thread, so the test polls SppConnectionManager.
        // After that, the chosen address must be stored and the scan screen must be finishing.
        await(() -> SppConnectionManager.getInstance().isConnected());
        assertEquals(ADDRESS, PrinterPreferences.getBluetoothAdress());
        assertTrue(scan.isFinishing());

        shadowOf(Looper.getMainLooper()).idle();
        // A fresh MyPrinterActivity reloads the list. It now holds the add row at position 0 and
        // the connected printer at position 1.
        mine = Robolectric.setupActivity(MyPrinterActivity.class);
        saved = mine.findViewById(R.id.rv_recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, saved.getAdapter().getItemCount());
        TextView status = row(saved, 1).itemView.findViewById(R.id.tv_connection_status);
        assertEquals(mine.getString(R.string.connected), status.getText().toString());
    }

    @Test
    public void connectingDialogClosesWhenTheSavedPrinterConnects() throws Exception {
        // A saved BlueTooch record for ADDRESS puts the printer at position 1, where its connect
        // button is tapped.
        new BlueTooch("P50_4455", ADDRESS, PrinterPreferences.pt_50_series, 0, "").save();
        MyPrinterActivity mine = Robolectric.setupActivity(MyPrinterActivity.class);
        RecyclerView saved = mine.findViewById(R.id.rv_recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        row(saved, 1).itemView.findViewById(R.id.btn_connect).performClick();
        Dialog connecting = ShadowDialog.getLatestDialog();
        assertTrue(connecting.isShowing());
        // The dialog closing marks the end of the attempt. Whether the attempt succeeded is
        // checked separately on the next line.
        await(() -> !connecting.isShowing());
        assertTrue(SppConnectionManager.getInstance().isConnected());
    }

    @Test
    public void aPrinterSwitchedOffFailsToConnectWithTheMessage() throws Exception {
        // MainActivity is set up before the attempt, and the expected toast text is read from it.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        new BlueTooch("P50_4455", ADDRESS, PrinterPreferences.pt_50_series, 0, "").save();
        // With the device powered off, the dialog still closes, but no connection is made and the
        // connection-break message is toasted.
        PrinterDevice.at(ADDRESS).setPoweredOn(false);
        MyPrinterActivity mine = Robolectric.setupActivity(MyPrinterActivity.class);
        RecyclerView saved = mine.findViewById(R.id.rv_recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        row(saved, 1).itemView.findViewById(R.id.btn_connect).performClick();
        Dialog connecting = ShadowDialog.getLatestDialog();
        await(() -> !connecting.isShowing());
        assertFalse(SppConnectionManager.getInstance().isConnected());
        assertTrue(ShadowToast.showedToast(main.getString(R.string.bluetooth_connection_break)));
    }
}
