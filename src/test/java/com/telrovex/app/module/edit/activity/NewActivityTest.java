/*
 * Robolectric tests that drive the label editor: before each test they seed one machine type and
 * series, enter a 50 by 30 size on the attribute screen and open NewActivity from the intent it
 * starts. A local stub ApiServer, started once for the class, answers sign-in, spreadsheet, folder
 * and template calls. Tests tap editor buttons and attribute panels, answer dialogs through
 * ShadowDialog, and read elements from the static DrawArea.labelView. Print tests connect a
 * simulated Bluetooth PrinterDevice and compare what it received with rows rebuilt through
 * PrintCommandUtils. The main looper is advanced by hand after each action so that posted work
 * runs.
 */
package com.telrovex.app.module.edit.activity;

import static com.telrovex.app.TestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import androidx.recyclerview.widget.RecyclerView;
import com.telrovex.app.binding.TextLayoutBinding;
import org.robolectric.shadows.ShadowActivity;
import java.io.File;
import java.util.Arrays;
import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.telrovex.app.TestSupport;
import com.telrovex.app.module.template.activity.ScanCodeModelingActivity;
import com.telrovex.app.binding.ActivityNewBinding;
import com.telrovex.app.module.edit.fragment.PublicLogoListFragment;
import com.telrovex.app.view.stv.core.Barcode2DIndustryElement;
import com.telrovex.app.view.stv.core.ImageIndustryElement;
import com.telrovex.app.view.stv.core.LineIndustryElement;
import com.telrovex.app.view.stv.core.LogoIndustryElement;
import com.telrovex.app.view.stv.core.RectIndustryElement;
import com.telrovex.app.view.stv.core.SerialIndustryElement;
import com.telrovex.app.view.stv.core.TableIndustryElement;
import com.telrovex.app.view.stv.core.TimeIndustryElement;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.bean.MachineTypeBean;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.module.edit.newlabel.DrawArea;
import com.telrovex.app.printer.AppPrinterFactory;
import com.telrovex.app.printer.PrinterAnswers;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.TableDrawUtil;
import com.telrovex.app.util.TemplateCache;
import com.telrovex.app.view.stv.core.Barcode1DIndustryElement;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv.core.TextIndustryElement;
import com.telrovex.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.printer.core.PrintCommandUtils;
import app.printer.core.SppConnectionManager;
import config.BasePrinter;
import devices.printer.PrinterDevice;

@RunWith(RobolectricTestRunner.class)
public class NewActivityTest {
    /**
     * The same address is given to the shadow adapter's remote device and to the installed
     * PrinterDevice, so the Bluetooth connection finds the simulated printer.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";
    private NewActivity activity;

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class, so data saved on the server by one test can still be
        // there in a later one.
        ApiServer.start();
    }

    @Before
    public void openEmptyLabel() {
        // The single machine type has width limits 10 to 100 and height limits 10 to 200, which
        // the 50 by 30 size entered below falls within.
        MachineTypeBean.DataBean.MachineListBean m = new MachineTypeBean.DataBean.MachineListBean();
        m.setId(7);
        m.setMModel("PT-66");
        m.setBluetoothName("PT-66");
        m.setMinWidth("10");
        m.setMaxWidth("100");
        m.setMinHeight("10");
        m.setMaxHeight("200");
        m.setPaperType("3,1");
        PrinterDatabase.SetMachineType("2", "Industry", 1, "1", "", "1", m);
        PrinterPreferences.setSeries(PrinterPreferences.pt_66_series);
        PrinterPreferences.setMachineId("7");
        PrinterPreferences.setTheme(R.style.AppTheme);
        // User agreement is recorded before initAfterUserAgree is called, and the printer factory
        // is installed before any print screen is built.
        MachineCatalog.Clear();
        PrinterPreferences.setUserAgree(1);
        PrintApplication.getInstance().initAfterUserAgree();
        BasePrinter.setPrinterFactory(new AppPrinterFactory());

        // The confirm button on the attribute screen starts NewActivity. It is built from that
        // exact intent so it receives the entered size, and given window focus before use.
        TemplateAttributeActivity attributes = Robolectric.setupActivity(TemplateAttributeActivity.class);
        attributes.etTemplateWidth.setText("50");
        attributes.etTemplateHeight.setText("30");
        attributes.btnSure.performClick();
        idle();
        Intent next = shadowOf(attributes).getNextStartedActivity();
        activity = Robolectric.buildActivity(NewActivity.class, next).setup().windowFocusChanged(true).get();
        idle();
    }

    @After
    public void removePrinter() {
        // Removes every simulated printer so that a connection from one test does not carry into
        // the next.
        PrinterDevice.removeAll();
        // lets ButterKnife's click debouncing take clicks again in the next test
        idle();
    }

    private static void idle() {
        // Runs main-looper tasks due within the next 300 ms. Clicks, dialogs and result delivery
        // all post work there, which is why almost every action is followed by idle().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private List<Element> elements() {
        // Reads the static label view, so the list returned is the live one shared across tests,
        // which is the list that clear() empties.
        Label label = DrawArea.labelView.getLabel();
        return label.elements;
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Types into the open InputDialog and confirms it. */
    private void answerInputDialog(String text) {
        // Assumes the latest dialog is the input dialog; its text field and confirm button are
        // found by id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.height_et_yy)).setText(text);
        dialog.findViewById(R.id.sure).performClick();
        idle();
    }

    @Test
    public void addMoveDeleteAndUndoATextElement() {
        tap(R.id.btnText);
        assertEquals(1, elements().size());
        Element text = elements().get(0);
        assertTrue(text instanceof TextIndustryElement);
        assertEquals(View.VISIBLE, activity.getBinding().layoutTextAttribute.getRoot().getVisibility());

        float left = text.left;
        // The jiaXText control must move the element's left edge to a larger value.
        activity.getBinding().layoutTextAttribute.jiaXText.performClick();
        assertTrue(text.left > left);

        activity.getBinding().layoutTextAttribute.tvNow.performClick();
        idle();
        answerInputDialog("Shelf 12");
        assertEquals("Shelf 12", elements().get(0)._content);

        // Delete then revoke must bring back the element with its edited content, not the default
        // text.
        tap(R.id.btnDelete);
        assertTrue(elements().isEmpty());
        tap(R.id.topiv_revoke);
        assertEquals(1, elements().size());
        assertEquals("Shelf 12", elements().get(0)._content);
    }

    @Test
    public void aScannedCodeGoesOnTheLabelAsEditedInTheRecogniseDialog() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The scan flow runs twice, choosing plain text first and then QR, so the element at index
        // 1 comes from the QR pass.
        for (int kind : new int[]{R.id.tv_text, R.id.tv_qr}) {
            Thread.sleep(1000); // the scan entry takes one tap a second
            tap(R.id.discriminate);
            // The scan screen's result is handed back by hand; the label must end up with the text
            // typed into the recognise dialog, not the scanned value.
            ShadowActivity.IntentForResult scan = TestSupport.started(activity, ScanCodeModelingActivity.class);
            shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "T001"));
            idle();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((EditText) dialog.findViewById(R.id.et_content)).setText("Bin 7");
            dialog.findViewById(kind).performClick();
            dialog.findViewById(R.id.sure).performClick();
            idle();
            assertEquals("Bin 7", elements().get(elements().size() - 1)._content);
        }
        assertTrue(elements().get(1) instanceof Barcode2DIndustryElement);
        // the editor stays open; its label is not the next test's
        elements().clear();
    }

    @Test
    public void barcodeContentOverEightyCharactersIsRefused() {
        tap(R.id.btnBarcode);
        Barcode1DIndustryElement barcode = (Barcode1DIndustryElement) elements().get(0);
        String before = barcode._content;

        activity.getBinding().layoutBarCodeAttribute.tvNow.performClick();
        idle();
        // 81 sevens is one character over the limit: the content stays unchanged and the refusal
        // toast appears, after which a 13-digit value is accepted.
        answerInputDialog(new String(new char[81]).replace('\0', '7'));

        assertEquals(before, barcode._content);
        assertEquals(activity.getString(R.string.cannot_generate_one_dimensional_code), ShadowToast.getTextOfLatestToast());

        activity.getBinding().layoutBarCodeAttribute.tvNow.performClick();
        idle();
        answerInputDialog("4901234567894");
        assertEquals("4901234567894", barcode._content);
    }

    private Element current() {
        return DrawArea.labelView.currentTouchElement;
    }

    @Test
    public void eachElementKindIsAddedFromTheMenuAndChangedInItsPanel() throws Exception {
        // Signed out, so the logo pager's first page is the public list.
        PrinterPreferences.clearLoginStatus();
        ActivityNewBinding b = activity.getBinding();
        tap(R.id.btnBarcode);
        // The third radio child must set textPlace to 1.
        b.layoutBarCodeAttribute.b1dradio.getChildAt(2).performClick();
        assertEquals(1, ((Barcode1DIndustryElement) current()).textPlace);

        tap(R.id.btnQrcode);
        b.layoutQrCodeAttribute.tvNow.performClick();
        idle();
        answerInputDialog("bin 4");
        assertTrue(current() instanceof Barcode2DIndustryElement);
        assertEquals("bin 4", current()._content);

        tap(R.id.btnLine);
        // For a line the second radio child gives lineType 1, while for a shape the second child
        // gives lineType 2.
        b.layoutLineAttribute.radio3.getChildAt(1).performClick();
        assertEquals(1, ((LineIndustryElement) current()).lineType);

        tap(R.id.btnShape);
        b.layoutShapeAttribute.radio1.getChildAt(1).performClick();
        assertEquals(2, ((RectIndustryElement) current()).lineType);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tap(R.id.btnImage);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        idle();
        TestSupport.pickAndCrop(activity, Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        // Adding the picked and cropped image finishes asynchronously, so the test awaits the new
        // current element instead of calling idle().
        TestSupport.await(() -> current() instanceof ImageIndustryElement);
        // The toggle flips whatever state it is in, and the assertion follows the new state, so
        // the check does not depend on the default.
        b.layoutImageAttribute.rgBlackWhite.setChecked(!b.layoutImageAttribute.rgBlackWhite.isChecked());
        assertEquals(b.layoutImageAttribute.rgBlackWhite.isChecked() ? 1 : 0, current().isblack);

        tap(R.id.btnLogo);
        ViewPager pager = activity.findViewById(R.id.vpViewPager);
        TestSupport.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // signed out, the public categories come first
        PublicLogoListFragment signs = (PublicLogoListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        TestSupport.await(() -> !signs.logoAdapter.getData().isEmpty());
        TestSupport.tapRow(signs.getView().findViewById(R.id.rvLogo), 0, 0);
        TestSupport.await(() -> current() instanceof LogoIndustryElement);
        b.layoutLogoAttribute.rgAntiWhite.setChecked(!b.layoutLogoAttribute.rgAntiWhite.isChecked());
        assertEquals(b.layoutLogoAttribute.rgAntiWhite.isChecked() ? 1 : 0, current().isblack);

        tap(R.id.btnTime);
        b.layoutTimeAttribute.elementFont.ivBloder.performClick();
        assertTrue(current() instanceof TimeIndustryElement);
        assertEquals(1, current().fontBlod);

        tap(R.id.btnSerialNumber);
        b.layoutSerialAttribute.rgAntiWhite.setChecked(!b.layoutSerialAttribute.rgAntiWhite.isChecked());
        assertEquals(b.layoutSerialAttribute.rgAntiWhite.isChecked(), ((SerialIndustryElement) current()).isAntiWhite);

        tap(R.id.btnTable);
        // Adding a column must raise cellcount by one.
        int columns = ((TableIndustryElement) current()).cellcount;
        b.layoutTableAttribute.jiaColum.performClick();
        assertEquals(columns + 1, ((TableIndustryElement) current()).cellcount);
        // Nine elements in all, one for each add button tapped above.
        assertEquals(9, elements().size());
        // the editor stays open; its label is not the next test's
        elements().clear();
    }

    @Test
    public void excelRowsFillTheTextElementPageByPage() throws Exception {
        // Signs in a test user, uploads a one-column xls with a header row and two data rows, and
        // waits until the server lists that file.
        String userId = TestSupport.signIn("13900000016");
        File xls = TestSupport.writeXls(new File(activity.getCacheDir(), "shelves.xls"),
                Arrays.asList(Arrays.asList("Name"), Arrays.asList("Bolt"), Arrays.asList("Nut")));
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        ApiClient.postFile(activity, params, "/excel", xls.getName(), xls, new ResponseCallback<Object>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> result) {
            }
        });
        TestSupport.await(() -> ApiServer.get().excelsOf(userId).size() == 1);

        tap(R.id.btnText);
        TextLayoutBinding panel = activity.getBinding().layoutTextAttribute;
        // With the second option of radio3 chosen, tvFileName opens the spreadsheet list screen,
        // found among the started activities.
        panel.radio3.getChildAt(1).performClick();
        panel.tvFileName.performClick();
        ShadowActivity.IntentForResult pick = TestSupport.started(activity, ExcelListActivity.class);
        // The list screen is built from the intent NewActivity started; its only row is tapped,
        // and its result is handed back by hand once it finishes.
        ExcelListActivity list = Robolectric.buildActivity(ExcelListActivity.class, pick.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_recycler_view);
        TestSupport.await(() -> rows.getAdapter().getItemCount() == 1);
        TestSupport.tapRow(rows, 0, 0);
        TestSupport.await(list::isFinishing);
        shadowOf(activity).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();

        // The header row is skipped: page one shows the first data row and the pager reads 1/2,
        // and next moves to the second row.
        assertEquals("Bolt", elements().get(0)._content);
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.tv_datapages)).getText().toString());
        tap(R.id.next);
        assertEquals("Nut", elements().get(0)._content);
        // Signs out at the end so later tests do not start signed in.
        PrinterPreferences.clearLoginStatus();
    }

    private PrintActivity openPrintScreen() {
        // A text element is added first so there is something to print. The print screen is then
        // built from the intent the print button started.
        tap(R.id.btnText);
        tap(R.id.topiv_print);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrintActivity.class.getName(), next.getComponent().getClassName());
        PrintActivity print = Robolectric.buildActivity(PrintActivity.class, next).setup().get();
        idle();
        return print;
    }

    private static PrinterDevice connectPrinter() throws InterruptedException {
        // The adapter is enabled and the remote device named before the simulated printer is
        // installed. The method returns only once the SPP connection manager reports connected.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice(ADDRESS)).setName("PT-66_4455");
        PrinterDevice printer = PrinterDevice.install(ADDRESS, "PT-66_4455");
        PrinterHelper.connectBluetooth("PT-66_4455", ADDRESS);
        await(() -> SppConnectionManager.getInstance().isConnected());
        return printer;
    }

    @Test
    public void printSendsTheLabelToThePrinterAndKeepsItInHistory() throws Exception {
        PrinterDevice printer = connectPrinter();
        int history = TemplateCache.getHistoryTemplateDataList().size();

        PrintActivity print = openPrintScreen();
        print.findViewById(R.id.printLabel).performClick();
        // Waits for both the printed image and the new history entry; with default settings
        // exactly one copy is printed.
        await(() -> printer.printedImages().size() >= 1);
        await(() -> TemplateCache.getHistoryTemplateDataList().size() > history);
        assertEquals(1, printer.printedCopies());
    }

    @Test
    public void pageListKeepsTheCommasBetweenPages() {
        PrintActivity print = openPrintScreen();
        EditText pages = print.findViewById(R.id.et_select_paging);
        pages.setText("1,3");
        assertEquals("1,3", pages.getText().toString());
    }

    @Test
    public void moreThan255PagesTimesCopiesAreRefused() throws Exception {
        PrinterDevice printer = connectPrinter();
        PrintActivity print = openPrintScreen();
        ((TextView) print.findViewById(R.id.text_x)).setText("26");
        ((TextView) print.findViewById(R.id.text_d)).setText("10");
        print.findViewById(R.id.printLabel).performClick();
        idle();
        assertEquals(print.getString(R.string.page_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(0, printer.printedImages().size());
    }

    @Test
    public void signedInSaveSendsPreviewAndTemplateIntoThePickedFolder() throws Exception {
        // Reports the active network as having validated internet access before any save is
        // attempted.
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Registers a user with the code the stub server issued, then stores its session and id as
        // the signed-in user.
        call("method", "code.send", "mobile", "13900000006", "type", "2");
        JSONObject user = (JSONObject) call("method", "user.register", "mobile", "13900000006", "password", "abc12345",
                "verification_code", ApiServer.get().codeFor("13900000006"));
        PrinterPreferences.setSessionId(user.getString("session"));
        PrinterPreferences.setUserId(user.getString("user_id"));
        // the industry editor's folder picker lists the folders of series 1
        String folderId = (String) call("method", "templateFolder.upload", "folderName", "Shelves", "seriesId", "1");

        tap(R.id.btnText);
        tap(R.id.tv_save);
        Spinner folders = activity.findViewById(R.id.tv_category_folder_name);
        // Waits for the folder spinner to hold two entries and picks the second, which must be the
        // folder just created.
        await(() -> folders.getCount() == 2);
        folders.setSelection(1);
        idle();
        ((EditText) activity.findViewById(R.id.height_et_yy)).setText("Shelf labels");
        activity.findViewById(R.id.sure).performClick();

        // The saved template must record the typed name, the chosen folder, a jpg preview, and
        // content that includes the new text element's default text.
        await(() -> !ApiServer.get().templatesOf(user.getString("user_id")).isEmpty());
        JSONObject saved = ApiServer.get().templatesOf(user.getString("user_id")).get(0);
        assertEquals("Shelf labels", saved.getString("template_name"));
        assertEquals(folderId, saved.getString("folderId"));
        assertTrue(saved.getString("preview_image").endsWith(".jpg"));
        assertTrue(saved.getString("content").contains(activity.getString(R.string.double_click_edit)));
    }

    private Object call(String... kv) throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        // Keys and values alternate in the arguments; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
        // The array lets the anonymous callback hand its result and a done flag back to this
        // method.
        Object[] data = {null, false};
        ApiClient.post(activity, params, new ResponseCallback<Object>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> result) {
                data[0] = result.getData();
                data[1] = true;
            }
        });
        // Blocks until the success callback has run. A call that fails never sets the flag.
        await(() -> (boolean) data[1]);
        return data[0];
    }

    @Test
    public void printWithoutAPrinterSaysSo() {
        PrintActivity print = openPrintScreen();
        print.findViewById(R.id.printLabel).performClick();
        // With no printer connected, tapping print shows the main_printer toast.
        assertEquals(print.getString(R.string.main_printer), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOnAHalfTurnedTablePicksTheCellUnderIt() {
        // rows 10 and 30 high turned 180 degrees: the 30 high second row is on top
        assertEquals("|(2,1)", TableDrawUtil.callcontext(5, 15, 0, 0, 2, Arrays.asList(10f, 30f), 1, Arrays.asList(20f), 180));
    }

    @Test
    public void aRectangleTurnedToTheFootOfTheLabelReachesAPt801() throws Exception {
        PrinterDevice printer = PrinterAnswers.connected(PrinterPreferences.pt801_series, "PT-801", ADDRESS, "PT-801_4455");
        printer.queueAnswers(new byte[]{0x12, 0x34}); // "1234": the label is printed
        int history = TemplateCache.getHistoryTemplateDataList().size();
        tap(R.id.btnShape);
        PrintActivity print = openPrintScreen();
        // The 180-degree direction puts the rectangle's bottom edge on the last row of the print
        // bitmap.
        print.findViewById(R.id.rb_printing_direction180).performClick();
        print.findViewById(R.id.printLabel).performClick();
        await(() -> TemplateCache.getHistoryTemplateDataList().size() > history);

        // the rectangle's rows run to the last row, and that row is the last data sent
        Bitmap label = BasePrinter.getCurrentPrinter().createPrintBitmap(PrintActivity.printLabelInfo);
        // Rebuilds the last row's bits from the current printer's print bitmap, with gray under
        // 200 as black and the high bit first, and checks that they equal the final bytes the
        // printer received.
        byte[] lastRow = new byte[label.getWidth() / 8];
        for (int x = 0; x < lastRow.length * 8; x++) {
            if (PrintCommandUtils.toGray(label.getPixel(x, label.getHeight() - 1)) < 200) lastRow[x / 8] |= (byte) (0x80 >> (x % 8));
        }
        byte[] got = printer.received();
        assertArrayEquals(lastRow, Arrays.copyOfRange(got, got.length - lastRow.length, got.length));
    }

    @Test
    public void eachRowOfATrianglePictureReachesAPt80() throws Exception {
        PrinterDevice printer = PrinterAnswers.connected(PrinterPreferences.pt_80_series, "PT-80", ADDRESS, "PT-80_4455");
        int history = TemplateCache.getHistoryTemplateDataList().size();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tap(R.id.btnImage);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        idle();
        // its rows differ only in how far the black reaches
        Bitmap triangle = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 120; y++) {
            // Pixel x is black when x <= y, so row y has y+1 black pixels and no two rows are the
            // same.
            for (int x = 0; x < 120; x++) triangle.setPixel(x, y, x <= y ? Color.BLACK : Color.WHITE);
        }
        TestSupport.pickAndCrop(activity, triangle);
        TestSupport.await(() -> current() instanceof ImageIndustryElement);
        PrintActivity print = openPrintScreen();
        print.findViewById(R.id.printLabel).performClick();
        await(() -> TemplateCache.getHistoryTemplateDataList().size() > history);

        // The print bitmap is first reduced to pure black and white, then each row is encoded with
        // bitmapRowToBytesArrayPressed80DC.
        Bitmap label = PrintCommandUtils.compressBitmap(BasePrinter.getCurrentPrinter().createPrintBitmap(PrintActivity.printLabelInfo), 0, 0);
        // ISO-8859-1 maps each byte to exactly one char, so a substring search on strings finds
        // the same byte sequences.
        String got = new String(printer.received(), StandardCharsets.ISO_8859_1);
        for (int y = 0; y < label.getHeight(); y++) {
            byte[] row = PrintCommandUtils.bitmapRowToBytesArrayPressed80DC(label, y);
            // the row's run-length data (the first row goes out without its length byte)
            assertTrue("row " + y, got.contains(new String(row, 2, row.length - 2, StandardCharsets.ISO_8859_1)));
        }
    }

}
