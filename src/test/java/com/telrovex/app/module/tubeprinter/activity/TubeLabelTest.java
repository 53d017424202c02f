/*
 * Tests the tube printer flow end to end on Robolectric and a stub server: choosing the tube
 * printer, creating a label from the attribute screen, paging sections held in the label store,
 * saving to the server or the phone and reopening, and printing to a stub Bluetooth printer whose
 * received bytes are split into pages. Its static helpers, such as await, tap, newLabel, addText
 * and texts, are shared with TubeLabelEditTest. Every screen built through open is recorded, so
 * backOut can destroy them newest first after each test and remove the printer stubs with them.
 */
package com.telrovex.app.module.tubeprinter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.bean.MachineTypeBean;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.module.tubeprinter.database.manager.LabelDbManager;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.label.element.TextTubeElement;
import com.telrovex.app.printer.AppPrinterFactory;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.TemplateCache;
import com.telrovex.app.util.TemplateJumper;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.module.history.fragment.TemplateSelectFragmentTest;
import com.telrovex.app.module.home.activity.TemplateDetailsActivity;
import com.telrovex.app.module.home.bean.TubeTemplateInfoBean;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.bean.SimpleResponse;
import com.alibaba.fastjson.JSONObject;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.stub.server.ApiServer;

import app.printer.core.SppConnectionManager;
import config.BasePrinter;
import devices.printer.PrinterDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TubeLabelTest {
    /**
     * The one address both the stub device and the connect call use.
     */
    private static final String ADDRESS = "00:11:22:33:44:70";

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void chooseTubePrinter() {
        // The machine entry sets the tube's ranges and defaults as strings: width 10 to 100 with
        // default 30, height 4 to 12 with default 5; these match the 30 mm section and the 100 mm
        // maximum the tests expect.
        MachineTypeBean.DataBean.MachineListBean m = new MachineTypeBean.DataBean.MachineListBean();
        m.setId(115);
        m.setMModel("Tube");
        m.setBluetoothName("TP70");
        m.setAgreementType("P900");
        m.setMinWidth("10");
        m.setMaxWidth("100");
        m.setMinHeight("4");
        m.setMaxHeight("12");
        m.setDefaultWidth("30");
        m.setDefaultHeight("5");
        m.setPaperType("0");
        // Series "15" here agrees with setSeries(15) and with the series the template query asks
        // for later.
        PrinterDatabase.SetMachineType("15", "Tube Series", 1, "1", "", "0", m);
        PrinterPreferences.setSeries(15);
        PrinterPreferences.setTheme(R.style.WireMarkMachineTheme);
        MachineCatalog.Clear();
        PrinterPreferences.setUserAgree(1);
        PrintApplication.getInstance().initAfterUserAgree();
        BasePrinter.setPrinterFactory(new AppPrinterFactory()); // as MainActivity does
    }

    /**
     * Every controller built through open, newest first; backOut empties it after each test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    static <T extends ActivityController<?>> T open(T controller) {
        // Adding at index 0 makes backOut destroy later screens before the ones that opened them.
        opened.add(0, controller);
        return controller;
    }

    /** Screens are closed as the user backs out of them, which clears the editor's static template. */
    @After
    public void backOut() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's tap guard opens again once the main thread idles
        // pause, stop and destroy walk each screen down its lifecycle in order.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
        // Stub printers installed by connectPrinter are dropped, so the next test starts with
        // none.
        PrinterDevice.removeAll();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next tap
        // At most 500 rounds, each 20 ms of real sleep for background threads and 50 ms of
        // main-looper time for posted and delayed work: about 10 s real and 25 s looper time
        // before giving up.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The condition is read once more, so a wait that timed out fails here with a plain
        // assertion.
        assertTrue(done.getAsBoolean());
    }

    /** Opens the attribute screen, waits for the consumable specs, and returns the screen. */
    static TubePrinterTemplateAttributeActivity attributes() throws InterruptedException {
        TubePrinterTemplateAttributeActivity attrs = open(Robolectric.buildActivity(TubePrinterTemplateAttributeActivity.class,
                new Intent().putExtra("TemplateAttributeStatus", 0).putExtra("Action", 1)).setup()).get();
        TextView spec = attrs.findViewById(R.id.tvChooseConsumablesSpec);
        // The consumable spec fills in after setup; an empty text means it has not arrived yet.
        await(() -> spec.getText().length() > 0);
        return attrs;
    }

    static TubePrinterLabelEditActivity newLabel() throws InterruptedException {
        TubePrinterTemplateAttributeActivity attrs = attributes();
        attrs.findViewById(R.id.btnNewBuilt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new-label button only starts the editor intent; the editor itself is built from that
        // intent next.
        Intent next = shadowOf(attrs).getNextStartedActivity();
        assertEquals(TubePrinterLabelEditActivity.class.getName(), next.getComponent().getClassName());
        TubePrinterLabelEditActivity editor = open(Robolectric.buildActivity(TubePrinterLabelEditActivity.class, next)
                .setup().visible().windowFocusChanged(true)).get();
        // The editor is ready once the store holds its first section.
        await(() -> LabelDbManager.queryParagraphCount() > 0);
        return editor;
    }

    @Test
    public void newTubeLabelOpensTheEditorWithOneSectionOfTheSpec() throws InterruptedException {
        newLabel();
        TubeLabel label = (TubeLabel) DrawAreaYY.dragView.lb;
        // PVC tube, default spec 2.5mm2: paragraph 30 mm, print height 4.5 + 2 * 0.5 mm
        assertEquals(30f, label.Width, 0.01f);
        assertEquals(5.5f, label.Height, 0.01f);
        assertEquals(1, LabelDbManager.queryParagraphCount());
    }

    @Test
    public void aStoredTurnedPdf417KeepsItsLengthAlongTheHeight() throws InterruptedException {
        newLabel();
        Element code = LabelDbManager.contentJsonToElements((TubeLabel) DrawAreaYY.dragView.lb,
                "[{\"type\":3,\"encoding\":5,\"rate\":90,\"width\":5,\"height\":20,\"_content\":\"P-01\"}]").get(0);
        // The width must come out at a quarter of the height; with the stored height of 20 that is
        // 5, the stored width.
        assertEquals(code.height / 4, code.width, 0.01f);
    }

    @Test
    public void aTextWhoseSpacingIsLongerThanItsBoxStopsShrinking() throws InterruptedException {
        newLabel();
        TextTubeElement text = (TextTubeElement) LabelDbManager.contentJsonToElements((TubeLabel) DrawAreaYY.dragView.lb,
                "[{\"type\":1,\"width\":5,\"height\":5,\"textCellSpace\":2,\"_content\":\"A-B-C-D\"}]").get(0);
        // as the print job does before drawing; 6 gaps of 2 mm never fit 5 mm
        Thread job = new Thread(text::ajustTextSizeByWidth);
        // A daemon thread joined with a 5 s limit: if the shrink loop never ends, the test fails
        // on isAlive instead of hanging, and the stuck thread cannot keep the JVM alive.
        job.setDaemon(true);
        job.start();
        job.join(5000);
        assertFalse(job.isAlive());
    }

    /** Taps a view of the editor and lets the store's background saves finish. */
    static void tap(TubePrinterLabelEditActivity editor, int id) throws InterruptedException {
        editor.findViewById(id).performClick();
        // A fixed wait rather than a condition: 10 rounds give about 200 ms of real time and 500
        // ms of looper time for background saves.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Adds a text element and types its content in the text pane's input dialog. */
    static void addText(TubePrinterLabelEditActivity editor, String text) throws InterruptedException {
        tap(editor, R.id.btnText);
        // The content field in the text pane's attribute layout opens the input dialog.
        editor.textAttribute.binding.layoutAttrExcel.tvContent.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.height_et_yy)).setText(text);
        input.findViewById(R.id.sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String texts(TubeLabel label) {
        StringBuilder sb = new StringBuilder();
        // Each content is followed by ';', so an empty label gives "" and one text A-01 gives
        // "A-01;".
        for (Element e : label.elements) sb.append(e._content).append(';');
        return sb.toString();
    }

    @Test
    public void sectionsAreKeptInTheStoreAndComeBackWhenPaged() throws InterruptedException {
        TubePrinterLabelEditActivity editor = newLabel();
        addText(editor, "A-01");
        tap(editor, R.id.btnNewIncreaseParagraph);
        await(() -> LabelDbManager.queryParagraphCount() == 2);
        // The new section is empty and becomes the one shown.
        assertEquals("", texts((TubeLabel) DrawAreaYY.dragView.lb));

        tap(editor, R.id.imgParagraphPrevious);
        // Paging back reloads section 1, matching the stored first label.
        assertEquals("A-01;", texts((TubeLabel) DrawAreaYY.dragView.lb));
        assertEquals("A-01;", texts(LabelDbManager.queryFirstLabel()));
    }

    /** Registers a user on the server stand-in and keeps the session, as the login screen does. */
    static String signIn(String phone) throws InterruptedException {
        Object[] reply = new Object[1];
        // Two calls in order: the first makes the stub server issue a code for the phone, and the
        // second registers with that code.
        for (String[] call : new String[][]{{"method", "code.send", "mobile", phone, "type", "2"},
                {"method", "user.register", "mobile", phone, "password", "abc12345", "verification_code", ""}}) {
            Map<String, String> params = new HashMap<>();
            // Each call is a flat list of key, value pairs turned into the request map.
            for (int i = 0; i < call.length; i += 2) params.put(call[i], call[i + 1]);
            // Map.replace only acts where the key is present, so only the register call gets the
            // server's code, read at the time of that call.
            params.replace("verification_code", ApiServer.get().codeFor(phone));
            // Cleared before each call, so the await waits for this call's reply and not the
            // previous one's.
            reply[0] = null;
            ApiClient.post(RuntimeEnvironment.getApplication(), params, new ResponseCallback<Object>() {
                @Override
                public void callBackWhenSuccess(SimpleResponse<Object> response) {
                    reply[0] = response;
                }
            });
            await(() -> reply[0] != null);
        }
        // The register reply's data carries the session and user id that later requests need.
        JSONObject user = (JSONObject) ((SimpleResponse<?>) reply[0]).getData();
        PrinterPreferences.setSessionId(user.getString("session"));
        PrinterPreferences.setUserId(user.getString("user_id"));
        return user.getString("user_id");
    }

    @Test
    public void aLabelSavedToTheServerIsListedAndOpensAgainWithItsSections() throws InterruptedException {
        String userId = signIn("13900139000");
        TubePrinterLabelEditActivity editor = newLabel();
        addText(editor, "B-02");
        tap(editor, R.id.btnNewIncreaseParagraph);
        addText(editor, "B-03");

        tap(editor, R.id.tbnSave);
        ((TextView) editor.findViewById(R.id.height_et_yy)).setText("Panel 7");
        tap(editor, R.id.sure);
        // The save completes in the background; the test waits until the stub server holds exactly
        // one template for the user.
        await(() -> ApiServer.get().templatesOf(userId).size() == 1);
        assertEquals("Panel 7", ApiServer.get().templatesOf(userId).get(0).getString("template_name"));

        // my templates: the list reply, opened the way the list opens a tube template
        List<TubeTemplateInfoBean> mine = new ArrayList<>();
        // is_public 0 and series 15 ask for this user's tube templates; the session comes from
        // signIn.
        Map<String, String> params = new HashMap<>();
        params.put("method", "templateTube.get");
        params.put("is_public", "0");
        params.put("series", "15");
        params.put("session", PrinterPreferences.getSessionId());
        ApiClient.post(editor, params, new ResponseCallback<List<TubeTemplateInfoBean>>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<List<TubeTemplateInfoBean>> response) {
                mine.addAll(response.getData());
            }
        });
        await(() -> mine.size() == 1);
        // TemplateJumper only starts the editor intent; the test builds the editor from it.
        TemplateJumper.printTubeTemplate(editor, mine.get(0));
        Intent reopen = shadowOf(editor).getNextStartedActivity();
        open(Robolectric.buildActivity(TubePrinterLabelEditActivity.class, reopen).setup().visible().windowFocusChanged(true));
        // Reopening restores both sections in the store, and the label shown is the first.
        await(() -> LabelDbManager.queryParagraphCount() == 2);
        assertEquals("B-02;", texts(LabelDbManager.queryFirstLabel()));
        assertEquals("B-02;", texts((TubeLabel) DrawAreaYY.dragView.lb));
    }

    @Test
    public void aLabelSavedOnThePhoneOpensFromItsDetailsInTheEditorAtTheTubesSize() throws InterruptedException {
        PrinterPreferences.clearLoginStatus(); // saved on the phone
        TubePrinterLabelEditActivity editor = newLabel();
        addText(editor, "E-01");
        tap(editor, R.id.tbnSave);
        Dialog name = ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.height_et_yy)).setText("Panel 9");
        name.findViewById(R.id.sure).performClick();
        // Signed out, the save lands in the local template cache rather than on the server.
        await(() -> TemplateCache.getTemplateDataList().size() == 1);

        // my templates (rb_private) -> the saved label -> its details -> edit template
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class).setup()).get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        // The tab strip's second tab was tapped just before; the private-templates radio exists
        // once that page is built.
        await(() -> main.findViewById(R.id.rb_private) != null);
        main.findViewById(R.id.rb_private).performClick();
        // Row 0 is the one label saved above.
        TemplateSelectFragmentTest.tapRow(main.getWindow().getDecorView(), R.id.rv_recycler_view, 0);
        Intent detailsIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(TemplateDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        TemplateDetailsActivity details = open(Robolectric.buildActivity(TemplateDetailsActivity.class, detailsIntent).setup()).get();
        details.findViewById(R.id.btn_edit).performClick();
        // Edit starts the editor, which reopens with one section at the spec's 30 by 5.5 size and
        // the saved text.
        open(Robolectric.buildActivity(TubePrinterLabelEditActivity.class, shadowOf(details).getNextStartedActivity())
                .setup().visible().windowFocusChanged(true));
        await(() -> LabelDbManager.queryParagraphCount() == 1);
        TubeLabel label = (TubeLabel) DrawAreaYY.dragView.lb;
        assertEquals(30f, label.Width, 0.01f);
        assertEquals(5.5f, label.Height, 0.01f);
        assertEquals("E-01;", texts(label));
    }

    static PrinterDevice connectPrinter() throws InterruptedException {
        // Permission, adapter and stub device are all in place before the connect call.
        shadowOf(PrintApplication.getInstance()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PrinterDevice printer = PrinterDevice.install(ADDRESS, "TP70_0101");
        PrinterHelper.setDisconnectFromUser(false);
        PrinterHelper.connectBluetooth("TP70_0101", ADDRESS);
        // Connected means the SPP manager reports a link to the stub device.
        await(() -> SppConnectionManager.getInstance().isConnected());
        return printer;
    }

    /** Opens the print screen from the editor, sets the copies and taps print. */
    static TubePrintActivity print(TubePrinterLabelEditActivity editor, String copies) throws InterruptedException {
        tap(editor, R.id.btnPrint);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(TubePrintActivity.class.getName(), next.getComponent().getClassName());
        TubePrintActivity print = open(Robolectric.buildActivity(TubePrintActivity.class, next).setup()).get();
        ((TextView) print.findViewById(R.id.editPrintCount)).setText(copies);
        // Tapping print starts the job; callers then answer the consumable query and read what the
        // printer received.
        print.findViewById(R.id.btnPrint).performClick();
        return print;
    }

    /**
     * The print pages in what the printer got: each page is a 12-byte head (rows, width, type,
     * page count, page number, data length) and its rows, back to back up to the end.
     */
    static List<byte[]> pages(byte[] all) {
        // The stream may begin with bytes that are not pages, so every start offset is tried until
        // pages chain exactly to the end; 3 other bytes followed by two pages of 12 + 10 bytes
        // fail from offset 0 and parse from offset 3, ending at 3 + 22 + 22 = 47.
        for (int start = 0; start < all.length; start++) {
            List<byte[]> pages = new ArrayList<>();
            int at = start;
            while (at + 12 <= all.length) {
                // Bytes 8 to 11 hold the data length little-endian, so 10, 0, 0, 0 reads as 10.
                int length = (all[at + 8] & 0xFF) | (all[at + 9] & 0xFF) << 8 | (all[at + 10] & 0xFF) << 16 | (all[at + 11] & 0xFF) << 24;
                // A head is rejected when byte 5 is not 0, the length is not positive, or the rows
                // would run past the end; the chain stops there.
                if (all[at + 5] != 0 || length <= 0 || at + 12 + length > all.length) break;
                pages.add(Arrays.copyOfRange(all, at, at + 12 + length));
                at += 12 + length;
            }
            // Only a chain that uses every byte counts; otherwise the next offset is tried, and an
            // empty list means none did.
            if (at == all.length && !pages.isEmpty()) return pages;
        }
        return new ArrayList<>();
    }

    static byte[] rows(byte[] page) {
        // Everything after the 12-byte head.
        return Arrays.copyOfRange(page, 12, page.length);
    }

    /** The printer answers the consumable queries with the spec it holds until done. */
    static void answerConsumable(PrinterDevice printer, int spec, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            // The two-byte answer 0, spec is pushed each round, up to 80 times, so a query sent at
            // any point meets an answer.
            printer.push(new byte[]{0, (byte) spec});
            // await with an always-true condition only idles the main looper once, letting the app
            // read what was pushed.
            await(() -> true);
            Thread.sleep(100);
        }
        // A final wait with the full timeout fails if done never became true.
        await(done);
    }

    @Test
    public void printingSendsEverySectionAndCopy() throws InterruptedException {
        PrinterDevice printer = connectPrinter();
        TubePrinterLabelEditActivity editor = newLabel();
        addText(editor, "C-01");
        tap(editor, R.id.btnNewIncreaseParagraph);
        addText(editor, "C-02");
        // the second section repeats twice
        tap(editor, R.id.tvRepeatCount);
        ((TextView) editor.findViewById(R.id.editRepeatCount)).setText("2");
        tap(editor, R.id.btnOk);
        // Clearing here keeps connection traffic out of the page count.
        printer.clear();

        print(editor, "2");
        // the printer reports the consumable in it: the chosen spec (instruct 3)
        answerConsumable(printer, 3, () -> pages(printer.received()).size() == 6);
        List<byte[]> pages = pages(printer.received());
        // Byte 7 numbers the pages 1 to 6 across both copies.
        for (int i = 0; i < 6; i++) assertEquals(i + 1, pages.get(i)[7]);
        // the run of sections once per copy: C-01 C-02 C-02, C-01 C-02 C-02
        byte[] first = rows(pages.get(0)), second = rows(pages.get(1));
        assertFalse(Arrays.equals(first, second));
        // Indexes 1, 2, 4 and 5 carry C-02, and indexes 0 and 3 carry C-01.
        for (int i : new int[]{2, 4, 5}) assertTrue(Arrays.equals(second, rows(pages.get(i))));
        assertTrue(Arrays.equals(first, rows(pages.get(3))));
    }

    @Test
    public void aMissingOrOtherConsumableStopsThePrint() throws InterruptedException {
        PrinterDevice printer = connectPrinter();
        TubePrinterLabelEditActivity editor = newLabel();
        addText(editor, "D-01");
        printer.clear();
        ShadowToast.reset();

        // no answer to the consumable query
        TubePrintActivity print = print(editor, "1");
        // With no consumable answer, the print screen stops with a toast.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(print.getString(R.string.no_find_consumables), ShadowToast.getTextOfLatestToast());

        // another spec of the same type (4mm2, instruct 4) in the printer
        ShadowToast.reset();
        Thread.sleep(1500);
        print.findViewById(R.id.btnPrint).performClick();
        // Spec 4 is answered instead of the chosen 3, and this is refused with a different toast.
        answerConsumable(printer, 4, () -> ShadowToast.getLatestToast() != null);
        assertEquals(print.getString(R.string.print_consumable_type_diff), ShadowToast.getTextOfLatestToast());
        // Neither attempt sent any page.
        assertTrue(pages(printer.received()).isEmpty());
    }

    @Test
    public void aFixedLengthOutsideTheConsumableOrNotOverTwiceTheBlankIsRefused() throws InterruptedException {
        TubePrinterTemplateAttributeActivity attrs = attributes();
        ((RadioButton) attrs.findViewById(R.id.rdb_fixed)).setChecked(true);
        TextView length = attrs.findViewById(R.id.tvParagraphLength);
        ((TextView) attrs.findViewById(R.id.tvBlank)).setText("6");

        // 120 is over the 100 mm maximum, so the maximum tip with 100 appended is shown.
        length.setText("120");
        attrs.findViewById(R.id.btnNewBuilt).performClick();
        assertEquals(attrs.getString(R.string.paragraph_length_max_tip) + 100, ShadowToast.getTextOfLatestToast());

        // 12 is within 10..100 but not more than twice the blank of 6, so the paragraph tip is
        // shown.
        length.setText("12");
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1500);
        attrs.findViewById(R.id.btnNewBuilt).performClick();
        assertEquals(attrs.getString(R.string.paragraph_tip), ShadowToast.getTextOfLatestToast());
        // Neither refused attempt started the editor.
        assertNull(shadowOf(attrs).getNextStartedActivity());
    }
}
