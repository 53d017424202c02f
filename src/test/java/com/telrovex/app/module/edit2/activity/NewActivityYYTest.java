/*
 * Robolectric tests of the label editor and the screens around it. They cover the attribute screen
 * that turns a typed size into an editor intent, the insert bar and element panels, saving to the
 * local cache and to the stub API server, reopening from templates, and printing to a fake
 * Bluetooth printer. Before each test one machine record is stored and chosen, and newLabel drives
 * the attribute screen to start the editor. Editors share state through the static
 * DrawAreaYY.dragView, whose label and current element the tests read after each tap. The main
 * looper is idled after clicks so posted work finishes before the asserts.
 */
package com.telrovex.app.module.edit2.activity;

import static com.telrovex.app.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.bean.MachineTypeBean;
import com.telrovex.app.config.GlobalConfig;
import com.telrovex.app.database.table.LabelTemplateModel;
import com.telrovex.app.TestSupport;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.module.history.fragment.TemplateSelectFragmentTest;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.edit2.newlabel.DrawAreaYY;
import com.telrovex.app.printer.AppPrinterFactory;
import com.telrovex.app.printer.PrinterAnswers;
import com.telrovex.app.module.edit2.newlabel.UtilYY;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.TemplateCache;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv2.BaseDragYY;
import com.telrovex.app.view.stv2.core2.BarCodeFamilyElement;
import com.telrovex.app.view.stv2.core2.ImageFamilyElement;
import com.telrovex.app.view.stv2.core2.ImageFrameFamily;
import com.telrovex.app.view.stv2.core2.LineFamilyElement;
import com.telrovex.app.view.stv2.core2.LogoFamilyElement;
import com.telrovex.app.view.stv2.core2.QrCodeFamilyElement;
import com.telrovex.app.view.stv2.core2.RectFamilyElement;
import com.telrovex.app.view.stv2.core2.TableFamilyElement;
import com.telrovex.app.view.stv2.core2.TextFamilyElement;
import com.telrovex.app.view.stv2.core2.TimeFamilyElement;
import com.telrovex.stub.server.ApiServer;

import config.BasePrinter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.printer.core.SppConnectionManager;
import devices.printer.PrinterDevice;

@RunWith(RobolectricTestRunner.class)
public class NewActivityYYTest {
    /**
     * Bluetooth address used for both the shadow remote device and the fake printer, so the
     * connection in printStartsAJobOnThePrinter reaches the installed printer.
     */
    private static final String ADDRESS = "00:11:22:33:44:66";

    @BeforeClass
    public static void startServer() {
        // The stub API server starts once for the whole class and serves the online template and
        // save tests.
        ApiServer.start();
    }

    /**
     * Runs before each test so every test starts with the same chosen machine and an empty
     * template list.
     */
    @Before
    public void chooseFamilyPrinter() {
        // gap paper first: a new label keeps the size typed
        choosePrinter("3,1");
        // the editors of earlier tests stay open; leaving one empties the template it read
        NewActivityYY.templateData = "[]";
    }

    private static void choosePrinter(String paperTypes) {
        // Stores and selects machine 21 with widths 10 to 100, heights 6 to 15 and a 40 by 12
        // default. A 40 by 12 label fits, while 40 by 20 fails because 20 is over the maximum
        // height of 15. The paper types string is passed through so a test can change which type
        // comes first.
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
        m.setPaperType(paperTypes);
        PrinterDatabase.SetMachineType("6", "Family", 1, "1", "", "1", m);
        PrinterPreferences.setSeries(PrinterPreferences.pt_210e_series);
        PrinterPreferences.setMachineId("21");
        PrinterPreferences.setMachineName("Y2");
        PrinterPreferences.setTheme(R.style.YYTheme);
        // Preferences and the machine record are written before the catalog is cleared and the
        // application initialises again, and the printer factory is set last, so later screens
        // start from this machine.
        MachineCatalog.Clear();
        PrintApplication.getInstance().initAfterUserAgree();
        BasePrinter.setPrinterFactory(new AppPrinterFactory());
    }

    @After
    public void idle() {
        // Fake printer devices are removed so one test's installed printer cannot answer in the
        // next.
        PrinterDevice.removeAll();
        // lets ButterKnife's click debouncing enable clicks again for the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types the size into a freshly set up attribute screen and confirms it. The returned intent
     * is whatever that screen started, or null when it started nothing, as with a refused size.
     */
    private Intent newLabelIntent(String width, String height) {
        TemplateAttributeActivityYY attrs = Robolectric.setupActivity(TemplateAttributeActivityYY.class);
        attrs.etTemplateWidth.setText(width);
        attrs.etTemplateHeight.setText(height);
        attrs.btnSure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(attrs).getNextStartedActivity();
    }

    private NewActivityYY newLabel(String width, String height) {
        Intent next = newLabelIntent(width, height);
        // A null intent becomes a null editor, which the refusal tests assert on.
        if (next == null) return null;
        assertEquals(NewActivityYY.class.getName(), next.getComponent().getClassName());
        // The editor is set up and given window focus, then the looper is idled so work posted
        // during start-up has run before the label is read.
        NewActivityYY activity = Robolectric.buildActivity(NewActivityYY.class, next).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void tapInsert(NewActivityYY activity, int position) {
        // Measuring and laying out the list into a 2000 by 200 box creates view holders; without a
        // layout, findViewHolderForAdapterPosition has no holder to return for the tapped
        // position.
        activity.rvRecyclerView.measure(0, 0);
        activity.rvRecyclerView.layout(0, 0, 2000, 200);
        activity.rvRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newLabelOpensTheEditorWithThatLabel() {
        // A fresh 40 by 12 label starts with no elements; insert position 1 then adds one text
        // element.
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
    public void aNewLabelOfAutomaticLengthGrowsWithItsElementsAsItsPrintDoes() {
        choosePrinter("1,3"); // continuous paper first, as the Q20 offers
        NewActivityYY activity = newLabel("40", "12");
        tapInsert(activity, 1);
        // Position 10 adds a QR code as the second element, after the text from position 1.
        tapInsert(activity, 10);
        Label label = DrawAreaYY.dragView.lb;
        Element qr = label.elements.get(1);
        // Worked for this label: a width of 40 gives 40 × 8 = 320 times the label scale, plus two
        // outer margins. The QR code's right edge must stay inside that length.
        float length = label.Width * 8 * label.scale + 2 * BaseDragYY.OUTER_MARGIN;
        assertTrue(qr.left + qr.width <= length);
    }

    @Test
    public void aSignedOutSaveListsTheLabelUnderTheTypedName() throws Exception {
        // With the login status cleared, the save is checked in the local template cache, which is
        // polled until a cached JSON entry carries the typed name.
        PrinterPreferences.clearLoginStatus();
        NewActivityYY activity = newLabel("40", "12");
        tapInsert(activity, 1);
        tap(activity, R.id.tv_save);
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.height_et_yy)).setText("Plum jam 25mm");
        input.findViewById(R.id.sure).performClick();
        TestSupport.await(() -> TemplateCache.getTemplateDataList().stream().anyMatch(json ->
                "Plum jam 25mm".equals(new Gson().fromJson(json, LabelTemplateModel.class).getTemplate_name())));
    }

    @Test
    public void backAfterAnElementIsAddedAsksToSave() {
        NewActivityYY activity = newLabel("40", "12");
        tapInsert(activity, 1);
        // Back with an added element keeps the editor open and shows the save question in a
        // dialog.
        tap(activity, R.id.iv_back);
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.is_logged_out_after_saving),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void sizeOutsideTheMachineIsRefused() {
        // A label 20 high is over the machine's height limit of 15, so no editor intent is started
        // and a toast is shown instead.
        assertNull(newLabel("40", "20"));
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void theAttributeScreenOpensWhenTheChosenMachineIsNoLongerListed() {
        PrinterPreferences.setMachineId("22"); // the server's machine list has dropped the one chosen before
        TemplateAttributeActivityYY attrs = Robolectric.setupActivity(TemplateAttributeActivityYY.class);
        assertFalse(attrs.isFinishing());
    }

    @Test
    public void noLabelIsMadeForAMachineNoLongerListed() {
        // With machine 22 chosen, the attribute screen starts no editor, so newLabel returns null.
        PrinterPreferences.setMachineId("22");
        assertNull(newLabel("40", "12"));
    }

    @Test
    public void aModelPickedAgainOffersEachPaperTypeOnce() {
        GlobalConfig.isNetworkData = true;
        // The attribute screen is opened with action 1 and the network data flag on, and the
        // machine type is then picked twice through its dialog.
        TemplateAttributeActivityYY attrs = Robolectric.buildActivity(TemplateAttributeActivityYY.class,
                new Intent().putExtra("action", 1)).setup().get();
        for (int pick = 0; pick < 2; pick++) {
            attrs.tvMachineType.performClick();
            ArrayList<View> ok = new ArrayList<>();
            // The confirm button is found by its text, and the first view with that text is
            // clicked.
            ShadowDialog.getLatestDialog().getWindow().getDecorView()
                    .findViewsWithText(ok, attrs.getString(R.string.sure), View.FIND_VIEWS_WITH_TEXT);
            ok.get(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        attrs.TXpaperType.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The paper type list is found as the one whose data holds the gap entry. After two picks
        // it must hold the two types once each, LabelPageGap2 before LabelPageGap.
        RecyclerView types = findList(attrs.getWindow().getDecorView(), data -> data.contains(attrs.getString(R.string.LabelPageGap)));
        assertEquals(List.of(attrs.getString(R.string.LabelPageGap2), attrs.getString(R.string.LabelPageGap)),
                ((BaseQuickAdapter<?, ?>) types.getAdapter()).getData());
    }

    @Test
    public void barcodeContentOverEightyCharactersIsRefused() {
        NewActivityYY activity = newLabel("40", "12");
        // Position 9 adds a barcode; its content is kept so the test can check that the refused
        // edit leaves it unchanged.
        tapInsert(activity, 9);
        BarCodeFamilyElement barcode = (BarCodeFamilyElement) DrawAreaYY.dragView.lb.elements.get(0);
        String before = barcode._content;

        activity.b1DAttrYY2.textContent.performClick();
        // The text typed into the dialog is 81 copies of '7', one character over the limit of
        // eighty.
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
        // A fixed label id gives the key for reading the saved JSON back from the cache.
        label.LabelId = "new_puty_family";
        String text = label.elements.get(0)._content;

        UtilYY.saveLabel("", label, "", 0, null);
        String json = "";
        // The cache is polled up to 400 times at 50 ms each, about 20 seconds, and the loop stops
        // as soon as a non-empty JSON appears.
        for (int i = 0; i < 400 && json.isEmpty(); i++) {
            Thread.sleep(50);
            json = TemplateCache.getTemplateData(label.LabelId);
        }
        LabelTemplateModel model = new Gson().fromJson(json, LabelTemplateModel.class);
        // Reopening goes from the model to a data bean to a label, then from the content JSON to
        // the elements.
        Label reopened = UtilYY.getLabel(UtilYY.getDataBean(model), activity);
        List<Element> elements = UtilYY.convertJson2Elements(activity, reopened, model.content, 0);
        assertEquals(40f, reopened.Width, 0.01f);
        assertEquals(1, elements.size());
        assertTrue(elements.get(0) instanceof TextFamilyElement);
        assertEquals(text, elements.get(0)._content);
    }

    private static void tap(NewActivityYY activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The element the editor has selected; the panel tests rely on it being the element just
     * inserted.
     */
    private static Element current() {
        return DrawAreaYY.dragView.currentElement;
    }

    /** Lays root out (a pager makes its pages then) and taps the row of the first list in it whose data matches. */
    private static void tapListRow(View root, int position, Predicate<List<?>> match) throws InterruptedException {
        // One-slot array so the polling lambda can hand back the list it found.
        RecyclerView[] list = {null};
        TestSupport.await(() -> {
            // Each poll lays the root out again, since a pager only makes its pages during layout,
            // and polling stops once a matching list exists.
            root.measure(0, 0);
            root.layout(0, 0, 1000, 1000);
            return (list[0] = findList(root, match)) != null;
        });
        TestSupport.tapRow(list[0], position, 0);
    }

    private static Predicate<List<?>> template(String name) {
        // Only the first row is checked: the list matches when it is non-empty and that row is a
        // template with the given name.
        return data -> !data.isEmpty() && data.get(0) instanceof TemplateGet.DataBean
                && name.equals(((TemplateGet.DataBean) data.get(0)).getTemplate_name());
    }

    /**
     * Depth-first search that returns the first RecyclerView with a BaseQuickAdapter whose data
     * passes match, or null when none does.
     */
    private static RecyclerView findList(View view, Predicate<List<?>> match) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BaseQuickAdapter
                && match.test(((BaseQuickAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getData())) {
            return (RecyclerView) view;
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findList(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void eachElementKindIsAddedFromTheInsertBarAndChangedInItsPanel() throws Exception {
        NewActivityYY activity = newLabel("40", "12");
        List<Element> elements = DrawAreaYY.dragView.lb.elements;
        // Position 2 opens an image pager. Tapping its first row adds a logo element once the
        // tap's work completes, hence the wait on the element count.
        tapInsert(activity, 2);
        tapListRow(activity.findViewById(R.id.vp_view_pager_image_layout), 0, data -> !data.isEmpty());
        TestSupport.await(() -> elements.size() == 1);
        assertTrue(elements.get(0) instanceof LogoFamilyElement);

        tapInsert(activity, 3);
        // Position 3 opens the background pager. Row 1 adds a frame element and sets the label
        // background to that frame's file.
        tapListRow(activity.findViewById(R.id.vp_view_pager_background_layout), 1, data -> data.size() > 1);
        TestSupport.await(() -> elements.size() == 2);
        assertTrue(elements.get(1) instanceof ImageFrameFamily);
        assertEquals("files/frame/1.png", DrawAreaYY.dragView.lb.backGroundImageUrl);

        // Position 4 adds a line; the first button in its radio3 group sets line type 0.
        tapInsert(activity, 4);
        ((ViewGroup) activity.findViewById(R.id.line_layout).findViewById(R.id.radio3)).getChildAt(0).performClick();
        assertEquals(0, ((LineFamilyElement) current()).lineType);

        // Image reading is granted before position 5 opens the album choice. The picked and
        // cropped bitmap then becomes an image element, whose black-and-white switch sets isblack
        // to 1.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tapInsert(activity, 5);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        TestSupport.pickAndCrop(activity, Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        ((Switch) activity.findViewById(R.id.image_layout_yy).findViewById(R.id.switch_bw_display)).setChecked(true);
        assertTrue(current() instanceof ImageFamilyElement);
        assertEquals(1, current().isblack);

        tapInsert(activity, 6);
        // Position 6 adds a rectangle; its bt4 button sets line type 3.
        activity.findViewById(R.id.rectanger_layout_yy).findViewById(R.id.bt4).performClick();
        assertEquals(3, ((RectFamilyElement) current()).lineType);

        tapInsert(activity, 7);
        // Position 7 adds a time element; the bold button sets fontBlod to 1.
        activity.findViewById(R.id.ll_time_layout_yy).findViewById(R.id.iv_style_bold).performClick();
        assertTrue(current() instanceof TimeFamilyElement);
        assertEquals(1, current().fontBlod);

        tapInsert(activity, 10);
        // Position 10 adds a QR code whose content is replaced through the input dialog.
        activity.qrCodeAttrYY.textContent.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.height_et_yy)).setText("jar 7");
        input.findViewById(R.id.sure).performClick();
        assertTrue(current() instanceof QrCodeFamilyElement);
        assertEquals("jar 7", current()._content);

        tapInsert(activity, 11);
        // Position 11 adds a table; the add-column button raises cellcount by one from whatever
        // value it started at.
        int columns = ((TableFamilyElement) current()).cellcount;
        activity.findViewById(R.id.form_layout).findViewById(R.id.jia_colum).performClick();
        assertEquals(columns + 1, ((TableFamilyElement) current()).cellcount);
        // Eight elements in all: logo, frame, line, image, rectangle, time, QR code and table.
        assertEquals(8, elements.size());
    }

    @Test
    public void theSelectedElementMovesIsDeletedAndComesBackOnUndo() {
        NewActivityYY activity = newLabel("40", "12");
        tapInsert(activity, 1);
        tapInsert(activity, 6);
        Element shape = current();
        float left = shape.left;
        // Each move-right tap shifts the selected element's left by 0.8.
        tap(activity, R.id.imgMoveRight);
        assertEquals(left + 0.8f, shape.left, 0.01f);

        // Deleting removes only the selected rectangle and leaves the text; undo puts the
        // rectangle back at index 1.
        tap(activity, R.id.iv_delete_element);
        assertEquals(1, DrawAreaYY.dragView.lb.elements.size());
        assertTrue(DrawAreaYY.dragView.lb.elements.get(0) instanceof TextFamilyElement);

        tap(activity, R.id.topiv_revoke);
        assertEquals(2, DrawAreaYY.dragView.lb.elements.size());
        assertTrue(DrawAreaYY.dragView.lb.elements.get(1) instanceof RectFamilyElement);
    }

    @Test
    public void aDoodleComesBackAsAnImageElement() {
        NewActivityYY activity = newLabel("40", "12");
        tapInsert(activity, 8);
        // Position 8 starts the doodle screen for a result, and that screen is built from the
        // started intent.
        ShadowActivity.IntentForResult doodle = shadowOf(activity).getNextStartedActivityForResult();
        GraffitiActivityYY graffiti = Robolectric.buildActivity(GraffitiActivityYY.class, doodle.intent).setup().get();
        View canvas = ((ViewGroup) graffiti.findViewById(R.id.fl_graffiti)).getChildAt(0);
        // A press at (10, 10) and a move to (80, 40) draw one stroke on the canvas before the
        // screen finishes.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 40, 0));
        graffiti.findViewById(R.id.btn_carry_out).performClick();
        // The doodle result is fed back to the editor by hand. It arrives as a logo element whose
        // bitmap is as wide as the canvas.
        shadowOf(activity).receiveResult(doodle.intent, shadowOf(graffiti).getResultCode(), shadowOf(graffiti).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        LogoFamilyElement image = (LogoFamilyElement) DrawAreaYY.dragView.lb.elements.get(0);
        assertEquals(canvas.getWidth(), image.tempBitmap.getWidth());
    }

    @Test
    public void aLabelSavedToTheServerOpensAgainFromMyTemplates() throws Exception {
        // The signed-in save goes to the stub server. The private templates tab of the main screen
        // then reopens it in a new editor.
        TemplateSelectFragmentTest.goOnline(PrinterPreferences.pt_210e_series);
        String userId = TestSupport.signIn("13600136000");
        NewActivityYY activity = newLabel("40", "12");
        tapInsert(activity, 1);
        tapInsert(activity, 10);
        activity.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(R.id.height_et_yy)).setText("Jar lid");
        activity.findViewById(R.id.sure).performClick();
        // The save is awaited by polling this user's template list on the server before its name
        // is checked.
        TestSupport.await(() -> !ApiServer.get().templatesOf(userId).isEmpty());
        assertEquals("Jar lid", ApiServer.get().templatesOf(userId).get(0).getString("template_name"));

        MainActivity main = TemplateSelectFragmentTest.templateTab();
        main.findViewById(R.id.rb_private).performClick();
        TestSupport.await(() -> main.findViewById(R.id.rv_recycler_view) != null);
        tapListRow(main.findViewById(R.id.rv_recycler_view), 0, template("Jar lid"));
        TestSupport.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The editor is rebuilt from the intent that the template row started, and its label must
        // hold both saved elements in order.
        Robolectric.buildActivity(NewActivityYY.class, shadowOf(main).getNextStartedActivity()).setup().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        Label label = DrawAreaYY.dragView.lb;
        assertEquals("Jar lid", label.LabelName);
        assertEquals(2, label.elements.size());
        // The text element kept the double_click_edit content it was given on insert, since it was
        // never edited.
        assertEquals(activity.getString(R.string.double_click_edit), ((TextFamilyElement) label.elements.get(0))._content);
        assertTrue(label.elements.get(1) instanceof QrCodeFamilyElement);
    }

    @Test
    public void aPublicTemplatePickedInTheEditorFillsTheLabel() throws Exception {
        TemplateSelectFragmentTest.goOnline(PrinterPreferences.pt_210e_series);
        NewActivityYY activity = newLabel("40", "12");
        // Position 0 opens the template picker. Tapping the first row of the list that shows the
        // template named Tea tin fills the label with its elements.
        tapInsert(activity, 0);
        tapListRow(activity.findViewById(R.id.viewPagerSelectTemplate), 0, template("Tea tin"));

        Label label = DrawAreaYY.dragView.lb;
        assertEquals("Tea tin", label.LabelName);
        assertEquals("Tea", label.elements.get(0)._content);
        assertEquals("T-01", label.elements.get(1)._content);
    }

    @Test
    public void aPublicTemplateIsPickedAfterTheEditorIsRecreated() throws Exception {
        TemplateSelectFragmentTest.goOnline(PrinterPreferences.pt_210e_series);
        // The editor is built as a controller so it can be recreated. The picker is opened and
        // laid out before recreation so its pager has pages.
        ActivityController<NewActivityYY> editor = Robolectric.buildActivity(NewActivityYY.class, newLabelIntent("40", "12")).setup().windowFocusChanged(true);
        tapInsert(editor.get(), 0);
        layOut(editor.get().findViewById(R.id.viewPagerSelectTemplate)); // the panel shows its two tabs

        editor.recreate().windowFocusChanged(true); // the phone is turned
        // After recreation the picker is opened again, and its second page is chosen before the
        // template row is tapped.
        tapInsert(editor.get(), 0);
        ViewPager pager = editor.get().findViewById(R.id.viewPagerSelectTemplate);
        layOut(pager);
        pager.setCurrentItem(1);
        tapListRow(pager, 0, template("Tea tin"));
        assertEquals("Tea tin", DrawAreaYY.dragView.lb.LabelName);
    }

    /**
     * Measures and lays out into a 1000 by 1000 box, then idles the looper so posted work from the
     * layout runs.
     */
    private static void layOut(View view) {
        view.measure(0, 0);
        view.layout(0, 0, 1000, 1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens a new label with one text element and taps print. The editor must start
     * PrintActivityYY, which is then set up from that intent.
     */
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
        // The Bluetooth adapter is enabled and the remote device named before the fake printer is
        // installed and connected. Printing waits until the SPP connection reports connected.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice(ADDRESS)).setName("Y2_4455");
        PrinterDevice printer = PrinterDevice.install(ADDRESS, "Y2_4455");
        PrinterHelper.connectBluetooth("Y2_4455", ADDRESS);
        await(() -> SppConnectionManager.getInstance().isConnected());

        PrintActivityYY print = openPrintScreen();
        ((TextView) print.findViewById(R.id.text_d)).setText("2");
        // With 2 typed into text_d, the loop below queues three ready answers, one more than that
        // count.
        print.findViewById(R.id.printLabel).performClick();
        // the printer answers each state query ready: before the first page, then after each page
        for (int i = 0; i < 3; i++) PrinterAnswers.answer(printer, new byte[]{0}, "SendPrintDataTask", "waitUntilPrintDone");
        await(() -> shadowOf(print).getResultCode() == Activity.RESULT_OK); // printed, kept in history
        // Bytes reaching the fake printer show that the job was sent.
        assertTrue(printer.received().length > 0);
    }

    @Test
    public void printWithoutAPrinterSaysSo() {
        PrintActivityYY print = openPrintScreen();
        print.findViewById(R.id.printLabel).performClick();
        assertEquals(print.getString(R.string.select_printer2), ShadowToast.getTextOfLatestToast());
    }

}
