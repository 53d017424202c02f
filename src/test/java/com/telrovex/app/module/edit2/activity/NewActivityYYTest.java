package com.telrovex.app.module.edit2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.google.gson.Gson;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.bean.MachineTypeBean;
import com.telrovex.app.database.table.LabelTemplateModel;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.module.edit2.newlabel.DrawAreaYY;
import com.telrovex.app.printer.AppPrinterFactory;
import com.telrovex.app.module.edit2.newlabel.UtilYY;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.TemplateCache;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv2.core2.BarCodeFamilyElement;
import com.telrovex.app.view.stv2.core2.TextFamilyElement;

import config.BasePrinter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.printer.core.SppConnectionManager;
import devices.printer.PrinterDevice;

@RunWith(RobolectricTestRunner.class)
public class NewActivityYYTest {
    private static final String ADDRESS = "00:11:22:33:44:66";


    @Before
    public void chooseFamilyPrinter() {
        MachineTypeBean.DataBean.MachineListBean m = new MachineTypeBean.DataBean.MachineListBean();
        m.setId(21);
        m.setMModel("Y2");
        m.setBluetoothName("Y2");
        m.setMinWidth("10");
        m.setMaxWidth("100");
        m.setMinHeight("6");
        m.setMaxHeight("15");
        m.setDefaultWidth("40");
        m.setDefaultHeight("12");
        m.setPaperType("1,3");
        PrinterDatabase.SetMachineType("6", "Family", 1, "1", "", "1", m);
        PrinterPreferences.setSeries(PrinterPreferences.pt_210e_series);
        PrinterPreferences.setMachineId("21");
        PrinterPreferences.setMachineName("Y2");
        PrinterPreferences.setTheme(R.style.YYTheme);
        MachineCatalog.Clear();
        PrintApplication.getInstance().initAfterUserAgree();
        BasePrinter.setPrinterFactory(new AppPrinterFactory());
    }

    @After
    public void idle() {
        PrinterDevice.removeAll();
        // lets ButterKnife's click debouncing enable clicks again for the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NewActivityYY newLabel(String width, String height) {
        TemplateAttributeActivityYY attrs = Robolectric.setupActivity(TemplateAttributeActivityYY.class);
        attrs.etTemplateWidth.setText(width);
        attrs.etTemplateHeight.setText(height);
        attrs.btnSure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(attrs).getNextStartedActivity();
        if (next == null) return null;
        assertEquals(NewActivityYY.class.getName(), next.getComponent().getClassName());
        NewActivityYY activity = Robolectric.buildActivity(NewActivityYY.class, next).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void tapInsert(NewActivityYY activity, int position) {
        activity.rvRecyclerView.measure(0, 0);
        activity.rvRecyclerView.layout(0, 0, 2000, 200);
        activity.rvRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newLabelOpensTheEditorWithThatLabel() {
        NewActivityYY activity = newLabel("40", "12");
        Label label = DrawAreaYY.dragView.lb;
        assertEquals(40f, label.Width, 0.01f);
        assertEquals(12f, label.Height, 0.01f);
        assertTrue(label.elements.isEmpty());

        tapInsert(activity, 1);
        assertEquals(1, label.elements.size());
        assertTrue(label.elements.get(0) instanceof TextFamilyElement);
    }

    @Test
    public void sizeOutsideTheMachineIsRefused() {
        assertNull(newLabel("40", "20"));
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void barcodeContentOverEightyCharactersIsRefused() {
        NewActivityYY activity = newLabel("40", "12");
        tapInsert(activity, 9);
        BarCodeFamilyElement barcode = (BarCodeFamilyElement) DrawAreaYY.dragView.lb.elements.get(0);
        String before = barcode._content;

        activity.b1DAttrYY2.textContent.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.height_et_yy)).setText(new String(new char[81]).replace('\0', '7'));
        input.findViewById(R.id.sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before, barcode._content);
        assertEquals(activity.getString(R.string.cannot_generate_one_dimensional_code), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLabelSavedThroughUtilYYOpensAgainWithItsElements() throws Exception {
        NewActivityYY activity = newLabel("40", "12");
        tapInsert(activity, 1);
        Label label = DrawAreaYY.dragView.lb;
        label.LabelId = "new_puty_family";
        String text = label.elements.get(0)._content;

        UtilYY.saveLabel("", label, "", 0, null);
        String json = "";
        for (int i = 0; i < 100 && json.isEmpty(); i++) {
            Thread.sleep(50);
            json = TemplateCache.getTemplateData(label.LabelId);
        }
        LabelTemplateModel model = new Gson().fromJson(json, LabelTemplateModel.class);
        Label reopened = UtilYY.getLabel(UtilYY.getDataBean(model), activity);
        List<Element> elements = UtilYY.convertJson2Elements(activity, reopened, model.content, 0);
        assertEquals(40f, reopened.Width, 0.01f);
        assertEquals(1, elements.size());
        assertTrue(elements.get(0) instanceof TextFamilyElement);
        assertEquals(text, elements.get(0)._content);
    }

    private PrintActivityYY openPrintScreen() {
        NewActivityYY activity = newLabel("40", "12");
        tapInsert(activity, 1);
        activity.findViewById(R.id.tv_print).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrintActivityYY.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PrintActivityYY.class, next).setup().get();
    }

    @Test
    public void printStartsAJobOnThePrinter() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice(ADDRESS)).setName("Y2_4455");
        PrinterDevice printer = PrinterDevice.install(ADDRESS, "Y2_4455");
        PrinterHelper.connectBluetooth("Y2_4455", ADDRESS);
        waitFor(() -> SppConnectionManager.getInstance().isConnected());

        PrintActivityYY print = openPrintScreen();
        ((TextView) print.findViewById(R.id.text_d)).setText("2");
        print.findViewById(R.id.printLabel).performClick();
        waitFor(() -> printer.received().length > 0);
    }

    @Test
    public void printWithoutAPrinterSaysSo() {
        PrintActivityYY print = openPrintScreen();
        print.findViewById(R.id.printLabel).performClick();
        assertEquals(print.getString(R.string.select_printer2), ShadowToast.getTextOfLatestToast());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
