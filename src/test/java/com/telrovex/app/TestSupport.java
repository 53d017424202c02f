/*
 * Runs screen-level tests of the printing app under Robolectric on the main thread, and ends
 * almost every helper by idling the main looper so posted work, clicks and callbacks settle before
 * the test checks anything. await is the shared polling loop. call turns key/value pairs into one
 * API request and blocks on it through await, and signIn chains two such calls. The editor openers
 * write a machine and preferences, then go from the size screen to the editor through the recorded
 * start intent. The picker helpers take intents from the activity's queue of started activities,
 * so the order of calls matters.
 */
package com.telrovex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.bean.MachineTypeBean;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit.activity.TemplateAttributeActivity;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.edit2.activity.TemplateAttributeActivityYY;
import com.telrovex.app.printer.AppPrinterFactory;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import config.BasePrinter;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/** Test support: waits on the main looper, signs a new user in on the server stand-in, taps list rows, picks a picture. */
public final class TestSupport {

    /**
     * Idles the main looper until the condition holds (asked once per round, so it may take things).
     * The looper runs at least once, as it does between a user's taps: ButterKnife's tap guard lets
     * the next tap through only after the main thread has run.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        boolean ok = done.getAsBoolean();
        // Up to 1000 rounds of a 20 ms sleep, about 20 seconds in all, give work on other threads
        // time to post back to the main looper before the condition is asked again.
        for (int i = 0; i < 1000 && !ok; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            ok = done.getAsBoolean();
        }
        // A condition that never held fails the test here with a bare AssertionError.
        assertTrue(ok);
    }

    /**
     * For the account tests: preferences cleared before each test, so nobody is signed in, and the
     * main looper run after it, so ButterKnife's posted re-enable of taps runs before the looper is reset.
     */
    public static final class SignedOut extends ExternalResource {
        @Override
        protected void before() {
            // commit() rather than apply() finishes the clearing before the test body reads any
            // preference.
            PrinterPreferences.sp.edit().clear().commit();
        }

        @Override
        protected void after() {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The arguments alternate key and value, so ("method", "code.send", "mobile", p) gives
     * {method=code.send, mobile=p}. A repeated key keeps its last value, and an odd count throws
     * at kv[i + 1].
     */
    private static Object call(String... kv) throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
        // One-element holders let the anonymous callback write results back to this method. Only
        // the success callback is overridden, so a request that never reaches it leaves the flag
        // false and await fails.
        Object[] data = {null, false};
        ApiClient.post(RuntimeEnvironment.getApplication(), params, new ResponseCallback<Object>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> result) {
                data[0] = result.getData();
                data[1] = true;
            }
        });
        await(() -> (boolean) data[1]);
        return data[0];
    }

    /** Registers the phone number and keeps the session, as the login screen does; returns the user id. */
    public static String signIn(String phone) throws InterruptedException {
        // The code is requested first so that ApiServer has one for this number when codeFor is
        // asked during registration.
        call("method", "code.send", "mobile", phone, "type", "2");
        // The response data is cast to JSONObject, so data of any other shape throws
        // ClassCastException here.
        JSONObject user = (JSONObject) call("method", "user.register", "mobile", phone, "password", "abc12345",
                "verification_code", ApiServer.get().codeFor(phone));
        // The session and user id are stored so that later requests in the test run as this user.
        PrinterPreferences.setSessionId(user.getString("session"));
        PrinterPreferences.setUserId(user.getString("user_id"));
        return user.getString("user_id");
    }

    /** The industry editor on a new empty 50 x 30 label, opened from the label size screen. */
    public static NewActivity openIndustryEditor() {
        MachineTypeBean.DataBean.MachineListBean m = new MachineTypeBean.DataBean.MachineListBean();
        // Widths 10 to 100 and heights 10 to 200 take in the 50 x 30 label typed below.
        m.setId(7);
        m.setMModel("PT-50");
        m.setBluetoothName("PT-50");
        m.setMinWidth("10");
        m.setMaxWidth("100");
        m.setMinHeight("10");
        m.setMaxHeight("200");
        m.setPaperType("3,1");
        PrinterDatabase.SetMachineType("1", "Industry", 1, "1", "", "1", m);
        PrinterPreferences.setSeries(1);
        PrinterPreferences.setMachineId("7");
        PrinterPreferences.setTheme(R.style.AppTheme);
        MachineCatalog.Clear();
        PrinterPreferences.setUserAgree(1);
        PrintApplication.getInstance().initAfterUserAgree();
        TemplateAttributeActivity attributes = Robolectric.setupActivity(TemplateAttributeActivity.class);
        ((EditText) attributes.findViewById(R.id.et_template_width)).setText("50");
        ((EditText) attributes.findViewById(R.id.et_template_height)).setText("30");
        attributes.findViewById(R.id.btn_sure).performClick();
        // idleFor moves the looper clock on by 300 ms, so tasks posted with a delay inside that
        // window also run, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Robolectric records the start instead of launching, so the editor is built from that
        // intent and gets whatever extras the size screen put in it.
        Intent next = shadowOf(attributes).getNextStartedActivity();
        NewActivity editor = Robolectric.buildActivity(NewActivity.class, next).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return editor;
    }

    /** Lays the list out and taps the row at the position (or the view with childId in it). */
    public static void tapRow(RecyclerView list, int position, int childId) {
        // A RecyclerView creates rows only during layout, so it is measured and laid out at a
        // fixed 1000 x 2000. A position outside that area has no view, and the tap then throws
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        View row = list.getLayoutManager().findViewByPosition(position);
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The family editor on a new empty 60 x 20 label, opened from its label size screen. */
    public static NewActivityYY openFamilyEditor() {
        MachineTypeBean.DataBean.MachineListBean m = new MachineTypeBean.DataBean.MachineListBean();
        m.setId(21);
        m.setMModel("Y2");
        m.setBluetoothName("Y2");
        m.setMinWidth("10");
        m.setMaxWidth("100");
        // Heights 6 to 30 take in the 60 x 20 label typed below.
        m.setMinHeight("6");
        m.setMaxHeight("30");
        m.setPaperType("1,3");
        PrinterDatabase.SetMachineType("6", "Family", 1, "1", "", "1", m);
        PrinterPreferences.setSeries(PrinterPreferences.pt_210e_series);
        PrinterPreferences.setMachineId("21");
        PrinterPreferences.setTheme(R.style.YYTheme);
        MachineCatalog.Clear();
        PrintApplication.getInstance().initAfterUserAgree();
        // The printer factory is set before the size screen starts, unlike in the industry opener.
        BasePrinter.setPrinterFactory(new AppPrinterFactory());
        TemplateAttributeActivityYY attrs = Robolectric.setupActivity(TemplateAttributeActivityYY.class);
        ((EditText) attrs.findViewById(R.id.et_template_width)).setText("60");
        ((EditText) attrs.findViewById(R.id.et_template_height)).setText("20");
        attrs.findViewById(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(attrs).getNextStartedActivity();
        NewActivityYY editor = Robolectric.buildActivity(NewActivityYY.class, next).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** Taps the family editor's insert bar at the position. */
    public static void tapInsert(NewActivityYY editor, int position) {
        RecyclerView bar = editor.findViewById(R.id.rv_recycler_view);
        // Zero specs mean UNSPECIFIED mode. The 3000-pixel-wide bounds then let items far along
        // the bar get view holders; for an item without one, findViewHolderForAdapterPosition
        // gives null and the click throws.
        bar.measure(0, 0);
        bar.layout(0, 0, 3000, 200);
        bar.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the started activities (of the whole app) until the one the test looks for; null when none is left. */
    public static ShadowActivity.IntentForResult started(Activity activity, Predicate<Intent> wanted) {
        // Each call removes the intent it returns from the queue, so intents skipped on the way
        // are gone for later searches.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (wanted.test(next.intent)) return next;
        }
        return null;
    }

    public static ShadowActivity.IntentForResult started(Activity activity, Class<? extends Activity> screen) {
        // Only explicit intents match, by class name. An implicit intent has no component and is
        // always passed over.
        return started(activity, i -> i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName()));
    }

    /** A PNG of the bitmap in the cache, returned by the picker the activity just started; the crop screen it opens next is confirmed. */
    public static void pickAndCrop(Activity activity, Bitmap bitmap) throws IOException {
        // The fixed name means each call overwrites the previous picture. PNG is lossless, so the
        // quality argument has no effect.
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickAndCrop(activity, picture);
    }

    /** The picture file is returned by the picker the activity just started; the crop screen it opens next is confirmed. */
    public static void pickAndCrop(Activity activity, File picture) {
        // The picker is taken to be the first started intent without a component, that is, an
        // implicit one.
        ShadowActivity.IntentForResult pick = started(activity, i -> i.getComponent() == null);
        // receiveResult hands the result to the activity's onActivityResult with the request code
        // it used for that intent.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        // The crop screen has to have been started during the idle just before, or pick and crop
        // do not line up.
        ShadowActivity.IntentForResult crop = started(activity, CropImageActivity.class);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ((ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        // The crop screen's result code and intent are passed back as if it had finished.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An .xls file whose first sheet holds the rows. */
    public static File writeXls(File file, List<List<String>> rows) throws Exception {
        // A file given without a parent path makes getParentFile return null and this line throw.
        file.getParentFile().mkdirs();
        WritableWorkbook book = Workbook.createWorkbook(file);
        WritableSheet sheet = book.createSheet("Sheet1", 0);
        // Label takes the column before the row, so rows.get(r).get(c) lands at column c, row r.
        // Rows may differ in length, and an empty list gives an empty sheet.
        for (int r = 0; r < rows.size(); r++) {
            for (int c = 0; c < rows.get(r).size(); c++) sheet.addCell(new Label(c, r, rows.get(r).get(c)));
        }
        // Nothing reaches the file until write(); close() then releases the workbook.
        book.write();
        book.close();
        return file;
    }

    /** A PNG in the cache with the text printed large, black on white, one line per string. */
    public static File textPicture(String... lines) throws IOException {
        // Each line takes 140 pixels plus a 60-pixel margin, so two lines make a 900 x 340 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(900, 140 * lines.length + 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(96);
        Canvas canvas = new Canvas(bitmap);
        // Baselines fall at 130 + 140·i, so with two lines they are at 130 and 270, leaving 70
        // pixels below the last for descenders of the 96-pixel text.
        for (int i = 0; i < lines.length; i++) canvas.drawText(lines[i], 40, 130 + 140 * i, paint);
        // The fixed name means a second call overwrites the first picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "words.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
