/*
 * Exercises the tube label editor through its own controls: each insert button, the attribute pane
 * it opens, input dialogs, pickers and lists, the section preview and the scan flow. Setup and
 * teardown borrow a TubeLabelTest instance, so every test starts from a new label for a freshly
 * chosen tube printer and ends with all opened screens destroyed. The current label and selected
 * element are read from the static drag view of DrawAreaYY, which is the state the taps change.
 * Views are found by walking the shown hierarchy, because the same ids recur in several panes and
 * popups.
 */
package com.telrovex.app.module.tubeprinter.activity;

import static com.telrovex.app.module.tubeprinter.activity.TubeLabelTest.addText;
import static com.telrovex.app.module.tubeprinter.activity.TubeLabelTest.await;
import static com.telrovex.app.module.tubeprinter.activity.TubeLabelTest.newLabel;
import static com.telrovex.app.module.tubeprinter.activity.TubeLabelTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.TestSupport;
import com.telrovex.app.module.edit.fragment.PublicLogoListFragment;
import com.telrovex.app.module.template.activity.ScanCodeModelingActivity;
import com.telrovex.app.module.tubeprinter.adapter.NumberStyleAdapter;
import com.telrovex.app.module.tubeprinter.adapter.PrintPreviewAdapter;
import com.telrovex.app.module.tubeprinter.database.manager.LabelDbManager;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.label.element.LineTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.RectTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TableTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TerminalTubeElement;
import com.telrovex.app.module.tubeprinter.utils.TubeTableDrawUtil;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Predicate;

/** The tube editor's insert items, attribute panes and dialogs, used as a user would. */
@RunWith(RobolectricTestRunner.class)
public class TubeLabelEditTest {
    private final TubeLabelTest base = new TubeLabelTest();
    private TubePrinterLabelEditActivity editor;

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void openEditor() throws InterruptedException {
        base.chooseTubePrinter();
        editor = newLabel();
    }

    @After
    public void backOut() {
        base.backOut();
    }

    /**
     * Static state that is only meaningful while an editor is open; it may be null, which the
     * awaits below check for.
     */
    private static Element selected() {
        return DrawAreaYY.dragView.currentElement;
    }

    private static TubeLabel label() {
        return DrawAreaYY.dragView.lb;
    }

    /**
     * Idling the main looper after the click runs whatever the click posted, such as dialogs and
     * pane updates, before the test reads the result.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with the id that sits closest to the given one (its pane or popup), among those shown. */
    private static View near(View from, int id) {
        // Searches each ancestor's whole subtree in turn, from the given view outward, so a shown
        // view in the nearest pane or popup wins over one with the same id elsewhere; btnOk near
        // the repeat-count box is that box's OK, not the section-length box's.
        for (View v = from; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View found = v.findViewById(id);
            // Hidden matches are skipped, so a view of a closed popup is never returned.
            if (found != null && found.isShown()) return found;
        }
        // Reaching the top with no shown match fails the test at once.
        throw new AssertionError("no view " + id);
    }

    private View pane(int paneId, int id) {
        // Looks only inside the given attribute pane and does not check that the view is shown.
        return editor.findViewById(paneId).findViewById(id);
    }

    private View withText(View root, int text) {
        ArrayList<View> views = new ArrayList<>();
        // Matches the resolved text of the string resource; views.get(0) throws when no view
        // carries that text.
        root.findViewsWithText(views, editor.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return views.get(0);
    }

    /** The first view shown under the root that is wanted. */
    private static View first(View root, Predicate<View> wanted) {
        // Pre-order and depth-first: the root is tested before its children, and a hidden match is
        // passed over while its children are still searched.
        if (wanted.test(root) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        // null means nothing shown matched, which callers of listIn wait out with await.
        return null;
    }

    private RecyclerView listIn(int paneId) {
        return (RecyclerView) first(editor.findViewById(paneId), v -> v instanceof RecyclerView);
    }

    private static void setText(View view, String text) {
        ((TextView) view).setText(text);
    }

    private static String describe(TubeLabel label) {
        StringBuilder sb = new StringBuilder();
        // One token per element, fields joined by colons in a fixed order (type, content,
        // fontIndex, textPlace, date_format, isAntiWhite, isblack), plus a suffix for tables,
        // lines, shapes and terminals; a text T1 one font step up starts 1:T1:1.
        for (Element e : label.elements) {
            sb.append(e.type).append(':').append(e._content).append(':').append(e.fontIndex).append(':').append(e.textPlace)
                    .append(':').append(e.date_format).append(':').append(e.isAntiWhite).append(':').append(e.isblack);
            if (e instanceof TableTubeElement) sb.append(":rows").append(((TableTubeElement) e).rowcount);
            if (e instanceof LineTubeElement) sb.append(":line").append(((LineTubeElement) e).lineType);
            if (e instanceof RectTubeElement) sb.append(":shape").append(((RectTubeElement) e).lineType);
            if (e instanceof TerminalTubeElement) sb.append(":cells").append(((TerminalTubeElement) e).getCellCount());
            sb.append(' ');
        }
        return sb.toString();
    }

    @Test
    public void everyDrawnKindIsAddedChangedInItsPaneAndKeptInTheStore() throws InterruptedException {
        addText(editor, "T1");
        click(pane(R.id.layoutTextAttribute, R.id.rdbTypeface));
        click(pane(R.id.layoutTextAttribute, R.id.layoutTypeface).findViewById(R.id.iv_add)); // font size one step up
        assertEquals(1, selected().fontIndex);

        tap(editor, R.id.btnTable);
        click(pane(R.id.layoutTableAttribute, R.id.imgRowSub));
        // One tap on imgRowSub leaves the new table with 2 rows.
        assertEquals(2, ((TableTubeElement) selected()).rowcount);

        tap(editor, R.id.btnBarcode);
        click(pane(R.id.layoutBarCodeAttribute, R.id.rdbStyle));
        click(pane(R.id.layoutBarCodeAttribute, R.id.tvTextPositionTop));
        // Choosing top for the barcode text gives textPlace 1.
        assertEquals(1, selected().textPlace);

        tap(editor, R.id.btnQrcode);
        click(pane(R.id.layoutQrCodeAttribute, R.id.tvContent));
        // The content input is the latest dialog; it uses the same edit and confirm ids as the
        // text pane's input.
        Dialog input = ShadowDialog.getLatestDialog();
        setText(input.findViewById(R.id.height_et_yy), "Q-9");
        click(input.findViewById(R.id.sure));

        tap(editor, R.id.btnTime);
        click(pane(R.id.layoutTimeAttribute, R.id.tvDateFormat));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) first(picker, v -> v instanceof NumberPicker)).setValue(2); // the date format "yyyy MM"
        // The picker dialog's confirm button is found by its text inside the dialog's window.
        click(withText(picker, R.string.sure));
        assertEquals(2, selected().date_format);
        // The content is the current date in that format: four digits, a space, two digits, a
        // space, then anything, so the check does not depend on the day it runs.
        assertTrue(selected()._content, selected()._content.matches("\\d{4} \\d\\d .*"));

        // After the line is added, its dash radio is checked directly rather than clicked; the
        // change is seen later as :line1.
        tap(editor, R.id.btnLine);
        ((CompoundButton) pane(R.id.layoutLineAttribute, R.id.rdbLineDash)).setChecked(true);
        tap(editor, R.id.btnShape);
        click(pane(R.id.layoutShapeAttribute, R.id.imgRdbRound));
        tap(editor, R.id.btnTb);
        // One tap on imgTerminalNumberAdd gives the terminal strip 6 cells.
        click(pane(R.id.layoutTerminalAttribute, R.id.imgTerminalNumberAdd));

        String drawn = describe(label());
        // Each part pins one element: 2:12345678:0:1 is the barcode with content 12345678, font
        // index 0 and text on top, 3:Q-9 is the QR code with the typed content, and :shape2 is the
        // rounded shape.
        for (String part : new String[]{"1:T1:1", ":rows2", "2:12345678:0:1", "3:Q-9", ":line1", ":shape2", ":cells6"}) {
            assertTrue(drawn, drawn.contains(part));
        }
        // the section goes to the store when the next one is added, and comes back unchanged
        tap(editor, R.id.btnNewIncreaseParagraph);
        // Paging back reloads the first section; both the live label and the stored first label
        // must give the same description as before.
        tap(editor, R.id.imgParagraphPrevious);
        assertEquals(drawn, describe(label()));
        assertEquals(drawn, describe(LabelDbManager.queryFirstLabel()));
    }

    @Test
    public void bordersSymbolsLogosAndPicturesComeFromTheServerAndTheAlbum() throws Exception {
        // a border from the server's frames
        tap(editor, R.id.btnBorder);
        // The border list fills from the stub server, so the pane's RecyclerView may not exist
        // yet; listIn returns null until it does.
        await(() -> listIn(R.id.layoutBorderBgAttribute) != null);
        // Row 1 of the frames is the one whose image path ends in files/frame/1.png.
        TestSupport.tapRow(listIn(R.id.layoutBorderBgAttribute), 1, 0);
        await(() -> label().borderBgImageUrl.endsWith("files/frame/1.png"));
        // Choosing a border also puts an element of type 16 first in the label.
        assertEquals(16, label().elements.get(0).type);

        // a symbol, shown inverted
        tap(editor, R.id.btnSymbol);
        await(() -> listIn(R.id.layoutSymbolAttribute) != null);
        TestSupport.tapRow(listIn(R.id.layoutSymbolAttribute), 0, 0);
        // The symbol counts as added once an element of type 17, not the border's 16, is selected.
        await(() -> selected() != null && selected().type == 17);
        ((CompoundButton) pane(R.id.layoutSymbolAttribute, R.id.switchHighlight)).setChecked(true);
        assertTrue(selected().isAntiWhite);

        // a public logo, shown inverted
        View root = editor.getWindow().getDecorView();
        tap(editor, R.id.btnLogo);
        ViewPager pager = root.findViewById(R.id.vpViewPager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        // Page 1 of the logo pager holds the public logos; its adapter is read only after the
        // server list has loaded.
        PublicLogoListFragment signs = (PublicLogoListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        await(() -> signs.logoAdapter.getData().size() > 0);
        TestSupport.tapRow(signs.getView().findViewById(R.id.rvLogo), 0, 0);
        await(() -> selected() != null && selected().type == 8);
        ((CompoundButton) pane(R.id.layoutLogoAttribute, R.id.switchHighlight)).setChecked(true);
        assertTrue(selected().isAntiWhite);

        // a picture from the album, cropped, shown in black and white
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tap(editor, R.id.btnImage);
        // The album choice is found by its text; its parent is the choice list, and row 1 is
        // tapped.
        TestSupport.tapRow((RecyclerView) withText(root, R.string.album).getParent(), 1, 0);
        // A 40 by 20 opaque black bitmap is what the pick-and-crop step returns here.
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff000000);
        TestSupport.pickAndCrop(editor, picture);
        assertEquals(4, selected().type);
        ((CompoundButton) pane(R.id.layoutImageAttribute, R.id.switchBWDisplay)).setChecked(true);
        assertEquals(1, selected().isblack);
        // Four elements in all: the border element, the symbol, the logo and the picture.
        assertEquals(4, label().elements.size());
    }

    @Test
    public void repeatCountAndSectionLengthOutsideTheirLimitsAreRefused() throws InterruptedException {
        View root = editor.getWindow().getDecorView();
        tap(editor, R.id.tvRepeatCount);
        View count = root.findViewById(R.id.editRepeatCount);
        // 251 is refused: the hint toast shows and the input stays visible.
        setText(count, "251");
        click(near(count, R.id.btnOk));
        assertEquals(editor.getString(R.string.repeat_count_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(count.isShown());
        setText(count, "0"); // below 1 is taken as 1
        click(near(count, R.id.btnOk));
        assertFalse(count.isShown());
        assertEquals(1, label().printInfo.repeatCount);

        // the consumable allows 10..100 mm sections and 0..10 mm blank; a fixed section is more than twice the blank
        tap(editor, R.id.tvParagraphLength);
        View length = root.findViewById(R.id.editParagraphLength);
        View blank = near(length, R.id.editBlank);
        ((CompoundButton) near(length, R.id.rdb_fixed)).setChecked(true);
        // Each row is length, blank and expected toast, with the limit appended to the tip. 9 is
        // under the 10 mm minimum, 101 is over the 100 mm maximum, a blank of 11 is over 10, and
        // 12 with blank 6 fails because 12 is not more than 2 * 6 = 12.
        String[][] refused = {{"9", "2", editor.getString(R.string.paragraph_length_min_tip) + 10},
                {"101", "2", editor.getString(R.string.paragraph_length_max_tip) + 100},
                {"40", "11", editor.getString(R.string.blank_length_max_tip) + 10},
                {"12", "6", editor.getString(R.string.paragraph_tip)}};
        for (String[] r : refused) {
            setText(length, r[0]);
            setText(blank, r[1]);
            click(near(length, R.id.btnOk));
            assertEquals(r[2], ShadowToast.getTextOfLatestToast());
        }
        // Every refusal leaves the section at the spec's default of 30 mm.
        assertEquals(30f, label().Width, 0.01f);
        setText(length, "40");
        setText(blank, "3");
        // 40 with blank 3 passes all four rules: 10 <= 40 <= 100, 3 <= 10 and 40 > 2 * 3 = 6.
        click(near(length, R.id.btnOk));
        assertFalse(length.isShown());
        assertEquals(40f, label().Width, 0.01f);
        // fixedLength becomes 1 because the fixed radio was checked.
        assertEquals(1, label().fixedLength);
        assertEquals(3f, label().printInfo.blankArea, 0.01f);
    }

    @Test
    public void aSerialNumberFollowsItsRangeRulesAndComesOncePerLabel() throws InterruptedException {
        tap(editor, R.id.btnOrderNumber);
        View start = editor.getWindow().getDecorView().findViewById(R.id.editStart);
        setText(start, "5");
        setText(near(start, R.id.editEnd), "5");
        // An end equal to the start is refused, since the end has to pass the start.
        click(near(start, R.id.btnOk));
        assertEquals(editor.getString(R.string.number_end_pass_start), ShadowToast.getTextOfLatestToast());
        setText(near(start, R.id.editEnd), "8");
        setText(near(start, R.id.editInterval), "4");
        // From 5 to 8 the span is 3, smaller than the interval of 4, so this is refused too.
        click(near(start, R.id.btnOk));
        assertEquals(editor.getString(R.string.interval_less_than_difference), ShadowToast.getTextOfLatestToast());

        // letters A..D: the style is picked from its drop-down list, lower case typed becomes upper case
        click(near(start, R.id.tvStyle));
        // Among shown RecyclerViews, the one backed by NumberStyleAdapter is the style drop-down;
        // its row 3 is the A-Z letter style.
        TestSupport.tapRow((RecyclerView) first(editor.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof NumberStyleAdapter), 3, 0);
        assertEquals("A-Z", ((TextView) near(start, R.id.tvStyle)).getText().toString());
        setText(start, "a");
        setText(near(start, R.id.editEnd), "d");
        setText(near(start, R.id.editInterval), "1");
        setText(near(start, R.id.editPrefix), "W");
        click(near(start, R.id.btnOk));
        assertEquals(15, selected().type);
        // Start a becomes A and the prefix W goes in front, so the first number reads WA, in an
        // element of type 15.
        assertEquals("WA", selected()._content);

        tap(editor, R.id.btnOrderNumber);
        // A label holds one serial number; a second tap on the insert button only shows a toast.
        assertEquals(editor.getString(R.string.exist_number_no_add_number_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePreviewListsEverySectionAndAddsCopiesDeletesAndOpensThem() throws InterruptedException {
        addText(editor, "S1");
        tap(editor, R.id.btnNewIncreaseParagraph);
        addText(editor, "S2");
        tap(editor, R.id.btnPreview);
        RecyclerView rows = (RecyclerView) first(editor.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof PrintPreviewAdapter);
        // The preview lists one row per section, two here.
        await(() -> rows.getAdapter().getItemCount() == 2);
        TextView title = (TextView) near(rows, R.id.tvTitle);
        // The title starts with the tube name string followed by a slash.
        assertTrue(title.getText().toString(), title.getText().toString().startsWith(editor.getString(R.string.drivepipe) + "/"));

        TestSupport.tapRow(rows, 0, 0);
        // Tapping row 0 opens section 1 in the editor, shown as page 1 of 2.
        assertEquals("S1;", TubeLabelTest.texts(label()));
        TextView page = editor.findViewById(R.id.tvParagraphPage);
        assertEquals("1/2", page.getText().toString());

        // Copy duplicates the section open in the editor and moves to the copy, so the page reads
        // 2 of 3 while the label still shows S1.
        click(near(rows, R.id.btnCopy));
        await(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(editor.getString(R.string.copy_paragraph), ShadowToast.getTextOfLatestToast());
        assertEquals("2/3", page.getText().toString());
        assertEquals("S1;", TubeLabelTest.texts(label()));

        click(near(rows, R.id.btnDelete));
        // Deleting asks for confirmation; afterwards both the list and the store hold 2 sections.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(2, LabelDbManager.queryParagraphCount());

        // Add appends an empty section and opens it as the last page.
        click(near(rows, R.id.btnAdd));
        await(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("3/3", page.getText().toString());
        assertEquals("", TubeLabelTest.texts(label()));
    }

    @Test
    public void aScannedCodeBecomesAnElementOrFillsTheContentOfOne() throws InterruptedException {
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera permission is granted before the discriminate button starts the scan screen
        // for a result.
        tap(editor, R.id.discriminate);
        ShadowActivity.IntentForResult scan = TestSupport.started(editor, ScanCodeModelingActivity.class);
        // The scan screen's reply is given directly, with the scanned text under the result key.
        shadowOf(editor).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "AB-12"));
        shadowOf(Looper.getMainLooper()).idle();
        View text = editor.getWindow().getDecorView().findViewById(R.id.tvScanText);
        assertEquals("AB-12", ((TextView) text).getText().toString());
        ((CompoundButton) near(text, R.id.rdbQRCode)).setChecked(true);
        // With the QR radio checked, confirming adds a new element of type 3 holding the scanned
        // text.
        click(near(text, R.id.tvOk));
        assertEquals(3, selected().type);
        assertEquals("AB-12", selected()._content);

        // scanning into the content of a text element
        addText(editor, "T1");
        // The text pane's scan button first shows a choice list; row 0 leads to the scan screen,
        // and its result fills the selected text element instead of adding one.
        click(pane(R.id.layoutTextAttribute, R.id.imgScanCode));
        TestSupport.tapRow((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_recycler_view), 0, 0);
        scan = TestSupport.started(editor, ScanCodeModelingActivity.class);
        shadowOf(editor).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "CD-34"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, selected().type);
        assertEquals("CD-34", selected()._content);
    }

    /**
     * TubeTableDrawUtil.callcontext is called directly with the two row heights, one column 20
     * wide and a 180 degree turn; the expected answer names row 2, column 1.
     */
    @Test
    public void aTapOnAHalfTurnedTablePicksTheCellUnderIt() {
        // rows 10 and 30 high turned 180 degrees: the 30 high second row is on top
        assertEquals("|(2,1)", TubeTableDrawUtil.callcontext(5, 15, 0, 0, 2, Arrays.asList(10f, 30f), 1, Arrays.asList(20f), 180));
    }
}
