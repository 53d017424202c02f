/*
 * Drives the app as a user would, inside a single Robolectric test. run() sets up the network, the
 * permissions and optionally a bonded printer, starts SplashActivity, then calls act, settle and
 * show for each step. The stack list of Screen records is the back stack: follow turns activities
 * the app started into controllers, covers the screen below, and replays lifecycle calls and
 * result delivery when a screen finishes. A request to another app waits in pending until pick or
 * back answers it through answer. Views are found by resource entry name, or by text, in the top
 * dialog window and then the top activity window.
 */
package com.telrovex.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.telrovex.app.home.SplashActivity;
import com.telrovex.stub.server.ApiServer;
import devices.printer.PrinterDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The start command: runs the app in Robolectric from SplashActivity against the API stand-in,
 * follows every activity started, and for each screen prints the activity, its visible texts and
 * clickable view ids and saves a PNG under target/screens/. Steps come from -Dstart.taps, comma
 * separated: a view id name taps it ("id#2" the second such view; a check box toggles; a view with
 * no id by its text), "id=text" types into it ("id=code:MOBILE" the code the API stand-in sent),
 * "long:id" long-presses, "scroll:id" scrolls a list down by the part on screen (a pager to its next page), "dtap:id@fx;fy"
 * double-taps at that fraction of the view, "link:text" taps a link in a text, "pick:FILE" answers
 * the other app's screen the app waits on (gallery, chooser, camera) with the file, "open:FILE" has
 * another app view the file with this app, "camera:FILE" is the scanner camera's next frame,
 * "say:TEXT" what the microphone hears, "printer:off" / "printer:on" switches the printer, "back" presses back, "now:id" taps and shows the screen at once too, "wait" lets time pass, "focus" gives
 * the top window focus (given to each new top screen anyway). As a device does, it pauses covered
 * screens, hands results back through onActivityResult and prints toasts. -Dstart.printer=NAME puts
 * a bonded printer stand-in nearby and prints what it received at the end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRunner.MediaBitmaps.class)
public class StartRunner {
    private static final String PRINTER_ADDRESS = "00:11:22:33:44:55";
    /**
     * The last element is the top screen; screens are added in the order they were started.
     */
    private final List<Screen> stack = new ArrayList<>();
    private final File screens = new File(System.getProperty("screens.dir", "target/screens"));
    /**
     * Numbers the PNG file names so that they sort in the order they were taken.
     */
    private int shot;
    /**
     * Toasts already printed, so that settle prints each new toast once.
     */
    private int toasts;
    /**
     * A request made to another app; its controller is null, and only caller, intent and request
     * are used.
     */
    private Screen pending;
    private Shared shared;

    /** A screen of the app, with the one that started it and the request code it was started with. */
    private static final class Screen {
        /**
         * Null only for the pending record held for another app's screen.
         */
        final ActivityController<? extends Activity> c;
        /**
         * Null for the first screen and for screens opened by open:, so no result is handed back
         * for them.
         */
        final Activity caller;
        final Intent intent;
        /**
         * -1 when the screen was not started for a result.
         */
        final int request;
        /**
         * Set by cover and cleared once the screen resumes again; it keeps pause and stop from
         * being replayed twice.
         */
        boolean stopped;
        /**
         * Lets follow give each new top screen window focus only once.
         */
        boolean focused;

        Screen(ActivityController<? extends Activity> c, Activity caller, Intent intent, int request) {
            this.c = c;
            this.caller = caller;
            this.intent = intent;
            this.request = request;
        }
    }

    @Test
    public void run() throws Exception {
        // The ApiServer starts before any activity, so the app's first requests find it.
        System.out.println("API stand-in at " + ApiServer.start());
        // The active network is marked as having validated internet, so the app's connectivity
        // checks pass.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        screens.mkdirs();
        shared = Robolectric.buildContentProvider(Shared.class).create("media").get();
        // The user grants what the app asks for: Bluetooth, location, camera, microphone, storage,
        // notifications.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        PrinterDevice printer = null;
        String printerName = System.getProperty("start.printer", "");
        // An empty start.printer adds no printer, and nothing is printed at the end.
        if (!printerName.isEmpty()) {
            LocationManager location = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
            // Both location providers and the Bluetooth adapter are switched on, then one named
            // device is made bonded at PRINTER_ADDRESS, and a PrinterDevice is installed for that
            // address.
            shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            shadowOf(adapter).setEnabled(true);
            BluetoothDevice device = adapter.getRemoteDevice(PRINTER_ADDRESS);
            shadowOf(device).setName(printerName);
            shadowOf(adapter).setBondedDevices(Collections.singleton(device));
            printer = PrinterDevice.install(PRINTER_ADDRESS, printerName);
            System.out.println("Printer stand-in " + printerName + " at " + PRINTER_ADDRESS + ", bonded");
        }

        // setup runs create, start and resume; the first screen has no caller and no request.
        stack.add(new Screen(Robolectric.buildActivity(SplashActivity.class).setup(), null, null, -1));
        settle();
        show("start");
        String taps = System.getProperty("start.taps", "");
        try {
            // An empty start.taps gives a single empty step, which is skipped.
            for (String step : taps.split(",")) {
                String s = step.trim();
                if (s.isEmpty()) continue;
                // Example: "now:print" acts on "print", runs 100 ms, shows the screen, then
                // settles and shows it again under the same label.
                boolean now = s.startsWith("now:");
                act(now ? s.substring(4) : s);
                if (now) {
                    // Shown at once, before what the tap started (a print and its dialog) ends.
                    idle(100);
                    show(s);
                }
                settle();
                show(s);
            }
        } finally {
            // In finally, so the printer summary is printed even when a step throws.
            if (printer != null) printed(printer);
        }
    }

    /** What the printer stand-in got: bytes, each printed image as a coarse picture of dots, copies. */
    private static void printed(PrinterDevice printer) {
        System.out.println("==== printer " + printer.getName() + " received " + printer.received().length + " bytes in "
                + printer.writes().size() + " writes, " + printer.printedImages().size() + " images, "
                + printer.printedCopies() + " copies");
        for (byte[][] rows : printer.printedImages()) {
            // The width comes from the first row's byte count. Example: 48 bytes give 384 dots,
            // step (384 + 71) / 72 = 6, so each sign covers 6 x 12 dots and a line has at most 64
            // signs.
            int width = rows.length == 0 || rows[0] == null ? 0 : rows[0].length * 8;
            int step = Math.max(1, (width + 71) / 72);
            System.out.println("  image " + width + " x " + rows.length + " dots, one sign per " + step + " x " + 2 * step + ":");
            for (int y = 0; y < rows.length; y += 2 * step) {
                StringBuilder line = new StringBuilder("    ");
                for (int x = 0; x < width; x += step) {
                    boolean dot = false;
                    for (int yy = y; yy < Math.min(rows.length, y + 2 * step) && !dot; yy++) {
                        for (int xx = x; xx < Math.min(width, x + step) && !dot; xx++) {
                            // Dots are packed most significant bit first: dot xx is bit 0x80 >>
                            // (xx % 8) of byte xx / 8. Null or short rows count as blank.
                            dot = rows[yy] != null && xx / 8 < rows[yy].length && (rows[yy][xx / 8] & (0x80 >> (xx % 8))) != 0;
                        }
                    }
                    line.append(dot ? '#' : '.');
                }
                System.out.println(line);
            }
        }
    }

    private void act(String step) throws IOException {
        Activity top = top();
        // While another app's screen is pending, back cancels that request and the app itself does
        // not see the key.
        if (step.equals("back") && pending != null) {
            // Back in the other app: nothing picked.
            answer(Activity.RESULT_CANCELED, null);
        } else if (step.equals("back")) {
            // The top dialog takes back before the activity, as it would on a device.
            Dialog dialog = topDialog();
            if (dialog != null) dialog.onBackPressed();
            else if (top != null) top.onBackPressed();
        } else if (step.equals("wait")) {
            idle(3000);
        } else if (step.equals("focus")) {
            // The focus is given again even if the screen already had it.
            if (top() != null) topScreen().c.windowFocusChanged(true);
        } else if (step.startsWith("link:")) {
            clickLink(step.substring(5));
        } else if (step.startsWith("scroll:")) {
            // As a swipe across the part on screen.
            View v = find(step.substring(7));
            // The scroll amount is the height of the part now on screen.
            Rect shown = new Rect();
            v.getGlobalVisibleRect(shown);
            if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(shown.height());
            else if (v instanceof ViewPager) ((ViewPager) v).setCurrentItem(((ViewPager) v).getCurrentItem() + 1);
            else v.scrollBy(0, shown.height());
        } else if (step.startsWith("long:")) {
            View v = find(step.substring(5));
            while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performLongClick();
        } else if (step.startsWith("dtap:")) {
            doubleTap(step.substring(5));
        } else if (step.startsWith("pick:")) {
            pick(new File(step.substring(5)));
        } else if (step.startsWith("open:")) {
            // Another app (a file manager, a chat) views the file with this app.
            File file = new File(step.substring(5));
            // The file is copied into shared storage first; the read grant and the new-task flag
            // match an intent coming from another app.
            Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(shared.add(file), Shared.type(file))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Class<?> cls = appScreen(view);
            // Only activities of this app's package are started; the step fails otherwise.
            if (cls == null) throw new IllegalArgumentException("the app does not open " + file);
            cover(topScreen());
            // No caller and request -1: no screen receives a result when this one finishes.
            stack.add(new Screen(Robolectric.buildActivity(cls.asSubclass(Activity.class), view).setup(), null, view, -1));
            System.out.println("-> started " + cls.getName() + " " + view);
        } else if (step.startsWith("camera:")) {
            camera(new File(step.substring(7)));
        } else if (step.equals("printer:off") || step.equals("printer:on")) {
            // The user switches the printer stand-in off or on.
            PrinterDevice.at(PRINTER_ADDRESS).setPoweredOn(step.endsWith("on"));
        } else if (step.startsWith("say:")) {
            // The speech dialog the app shows next hears these words.
            RecognizerDialog.hear(step.substring(4));
        } else if (step.contains("=")) {
            // The text starts after the first '=', so it may contain '=' itself; the view must be
            // an EditText, or the cast fails.
            View v = find(step.substring(0, step.indexOf('=')));
            String text = step.substring(step.indexOf('=') + 1);
            // Example: "code=code:MOBILE" asks the ApiServer for the code it sent for that key.
            if (text.startsWith("code:")) text = ApiServer.get().codeFor(text.substring(5));
            ((EditText) v).setText(text);
        } else {
            View v = find(step);
            // A text inside a list row is tapped through the row that listens; a check box toggles itself.
            while (!(v instanceof CompoundButton) && !v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
        }
    }

    private View find(String spec) {
        // "name#n" picks the n-th match, counting from 1 (1 by default). Matches are counted in
        // the top dialog first, then in the activity, in tree order.
        String name = spec.contains("#") ? spec.substring(0, spec.indexOf('#')) : spec;
        int nth = spec.contains("#") ? Integer.parseInt(spec.substring(spec.indexOf('#') + 1)) : 1;
        List<View> found = new ArrayList<>();
        for (View root : roots()) collect(root, name, found);
        // Only views on screen are counted, so a view scrolled away or on a pager's other page
        // fails the step.
        if (found.size() < nth) throw new IllegalArgumentException("no visible view '" + spec + "' on this screen");
        return found.get(nth - 1);
    }

    /**
     * On screen: shown and not scrolled away (pages of a pager beside the current one are not).
     */
    private static boolean visible(View v) {
        // getGlobalVisibleRect returns false when the view is clipped entirely out of its window.
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    private void collect(View v, String name, List<View> found) {
        if (!visible(v)) return;
        // A view with a named id matches only by id; text is compared only for TextViews without
        // one, because && binds before ||.
        if (name.equals(idName(v)) || idName(v) == null && v instanceof TextView && name.equals(((TextView) v).getText().toString())) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), name, found);
        }
    }

    private void clickLink(String text) {
        for (View root : roots()) {
            List<TextView> texts = new ArrayList<>();
            textViews(root, texts);
            for (TextView tv : texts) {
                // Only Spanned texts can carry ClickableSpans; the first span whose covered text
                // matches exactly, in any root, is clicked.
                if (!(tv.getText() instanceof Spanned)) continue;
                Spanned s = (Spanned) tv.getText();
                for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
                    if (s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString().equals(text)) {
                        span.onClick(tv);
                        return;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no link '" + text + "' on this screen");
    }

    private void textViews(View v, List<TextView> out) {
        if (!visible(v)) return;
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) textViews(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Runs the main thread for a while, letting replies of the API stand-in arrive, then follows
     * activities started and drops finished ones.
     */
    private void settle() throws InterruptedException {
        // Drawing runs the views' scroll animations (a pager turning to a tapped tab), as a frame would.
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 30 rounds, each 20 ms of real time and 100 ms of main-looper time: about 0.6 s real and
        // 3 s simulated. The real sleep gives background threads, such as network replies, time to
        // finish.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            idle(100);
            // Drawing into a 1 x 1 bitmap costs little but still runs each view's draw-time
            // animation steps.
            for (View root : roots()) root.draw(frame);
            follow();
            // Only the latest text is printed, so when two toasts appear in one round only the
            // second is seen.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("[toast] \"" + ShadowToast.getTextOfLatestToast() + "\"");
            }
        }
    }

    private void idle(long ms) {
        // Advances the paused main looper's clock by ms, running every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Starts the screens the app asked for (another app's are printed), covering the one below, and
     * drops finished ones, handing a result to the screen that asked for it before it resumes.
     */
    private void follow() {
        // Focus goes to the top screen only after settle has idled the looper.
        Screen t = topScreen();
        // A device gives the top window focus once it is laid out.
        if (t != null && !t.focused) {
            t.focused = true;
            t.c.windowFocusChanged(true);
        }
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity hands back the most recent intent first, so inserting at index 0
        // restores the start order.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(0, i);
        // Keyed by identity: an intent gets its request code only when the same Intent object
        // appears among the started intents.
        Map<Intent, Integer> requests = new IdentityHashMap<>();
        if (top() != null) {
            // Only the top activity's for-result starts are read; intents started by others get
            // request -1.
            for (ShadowActivity.IntentForResult r; (r = shadowOf(top()).getNextStartedActivityForResult()) != null; ) requests.put(r.intent, r.requestCode);
        }
        for (Intent intent : started) {
            // The caller is whatever is on top at this point, so when two intents start in one
            // round the second one's caller is the screen the first one pushed.
            Activity caller = top();
            int request = requests.getOrDefault(intent, -1);
            Class<?> cls = appScreen(intent);
            if (cls == null) {
                System.out.println("-> another app's screen: " + intent + " " + intent.getExtras());
                // Another app's screen started without a result is only printed, and the app keeps
                // running uncovered.
                if (request >= 0) {
                    // Its screen covers the app until it answers (pick:) or is left (back).
                    pending = new Screen(null, caller, intent, request);
                    cover(topScreen());
                }
                continue;
            }
            cover(topScreen());
            stack.add(new Screen(Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup(), caller, intent, request));
            System.out.println("-> started " + cls.getName() + " " + intent.getExtras());
        }
        // Walks from the top down, so removing one entry leaves the indices still to visit valid.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            if (!s.c.get().isFinishing()) continue;
            stack.remove(i);
            // A screen is brought back only when the finished one was the top; a finished screen
            // lower down just goes away.
            Screen below = i == stack.size() ? topScreen() : null;
            boolean back = below != null && below.stopped;
            // The order follows a device: pause the finishing screen, restart the one below,
            // deliver the result, resume it, then stop and destroy the finished one.
            if (!s.stopped) s.c.pause();
            if (back) below.c.restart();
            if (s.request >= 0 && s.caller != null) {
                shadowOf(s.caller).receiveResult(s.intent, shadowOf(s.c.get()).getResultCode(), shadowOf(s.c.get()).getResultIntent());
            }
            if (back) {
                below.c.resume();
                below.stopped = false;
            }
            if (!s.stopped) s.c.stop();
            s.c.destroy();
        }
    }

    /** Answers the pending request to another app with the file, as a gallery, file chooser or camera does. */
    private void pick(File file) throws IOException {
        // Throws when no other app's screen is waiting.
        if (pending == null) throw new IllegalStateException("no other app's screen is waiting for a file");
        Intent asked = pending.intent;
        // A chooser wraps the real request in EXTRA_INTENT, which is where EXTRA_OUTPUT is looked
        // for.
        if (Intent.ACTION_CHOOSER.equals(asked.getAction())) asked = asked.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            // A camera writes the picture where it was asked to and answers with no data.
            try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                Files.copy(file.toPath(), out);
            }
            // Answers with an empty Intent, because the picture is already at the requested uri.
            answer(Activity.RESULT_OK, new Intent());
        } else {
            // Gallery or file-chooser style: the shared uri goes in the result's data, with a read
            // grant.
            answer(Activity.RESULT_OK, new Intent().setData(shared.add(file)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        }
    }

    private void answer(int code, Intent data) {
        Screen asked = pending;
        pending = null;
        Screen t = topScreen();
        // The covered top screen is restarted before the result and resumed after it, as follow
        // does.
        boolean back = t != null && t.stopped;
        if (back) t.c.restart();
        shadowOf(asked.caller).receiveResult(asked.intent, code, data);
        if (back) {
            t.c.resume();
            t.stopped = false;
        }
    }

    /** Hands the picture to the open camera of the scanner on screen as its next preview frame (NV21). */
    private void camera(File file) {
        QRCodeView scanner = null;
        for (View root : roots()) {
            // Takes the first QRCodeView found, searching the top dialog before the activity.
            if (scanner == null) scanner = scanner(root);
        }
        Camera camera = scanner == null ? null : scanner.getCamera();
        if (camera == null) throw new IllegalStateException("no camera is open on this screen");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The picture is scaled to the camera's preview size, so its aspect ratio is not kept.
        Bitmap picture = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(file.getPath()), size.width, size.height, true);
        // NV21 is a full-size Y plane followed by interleaved V and U at half the size; 128 makes
        // the colour neutral. Example: 640 x 480 needs 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                int c = picture.getPixel(x, y);
                // Luma with weights 0.299, 0.587 and 0.114 in integers; white (255, 255, 255)
                // gives 255000 / 1000 = 255.
                frame[y * size.width + x] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }

    private static QRCodeView scanner(View v) {
        if (v instanceof QRCodeView) return (QRCodeView) v;
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            QRCodeView found = scanner(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** "id@fx;fy": two taps in quick succession at that fraction of the view's width and height. */
    private void doubleTap(String spec) {
        View v = find(spec.substring(0, spec.indexOf('@')));
        String[] at = spec.substring(spec.indexOf('@') + 1).split(";");
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        // The fractions are of the view's size, measured from its position in the window;
        // "0.5;0.5" is its centre.
        float x = xy[0] + Float.parseFloat(at[0]) * v.getWidth();
        float y = xy[1] + Float.parseFloat(at[1]) * v.getHeight();
        View root = v.getRootView();
        System.out.println("  double tap at " + (int) x + "," + (int) y + " of the window, in " + v.getWidth() + " x " + v.getHeight() + " at " + xy[0] + "," + xy[1]);
        // The down and up of one tap share a down time; the second tap starts a new one, with 50
        // ms held and 100 ms between taps.
        long down = SystemClock.uptimeMillis();
        for (int tap = 0; tap < 2; tap++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
            idle(50);
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            idle(100);
            down = SystemClock.uptimeMillis();
        }
    }

    /**
     * Shared storage as another app offers it: each file given is put there and gets a content uri
     * of the media store, readable through the content resolver and queried for its path, name,
     * size and type.
     */
    public static final class Shared extends ContentProvider {
        private final List<File> files = new ArrayList<>();

        /** Copies the file into shared storage (Pictures/ or Download/ under the storage root, as on a phone) and gives its uri. */
        Uri add(File file) throws IOException {
            // Images go to Pictures and everything else to Download; a file with the same name is
            // overwritten.
            boolean image = type(file).startsWith("image/");
            File stored = new File(Environment.getExternalStorageDirectory(), (image ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_DOWNLOADS) + "/" + file.getName());
            stored.getParentFile().mkdirs();
            Files.copy(file.toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
            files.add(stored);
            return Uri.parse("content://media/external/" + (image ? "images/media/" : "file/") + files.size());
        }

        static String type(File file) {
            String name = file.getName();
            // Uses the text after the last dot, in lower case; a name with no dot is looked up
            // whole.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
            // Covers .xls when MimeTypeMap has no type for it.
            if (type == null && name.endsWith(".xls")) type = "application/vnd.ms-excel";
            return type == null ? "application/octet-stream" : type;
        }

        /** The file behind the uri; null for a collection (images/media) or one not given. */
        private File file(Uri uri) {
            String n = uri.getLastPathSegment();
            // Only a numeric last segment no larger than the number of files given names a file.
            return n != null && n.matches("[0-9]+") && Integer.parseInt(n) <= files.size() ? files.get(Integer.parseInt(n) - 1) : null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            File file = file(uri);
            // Unknown uris and collection uris get a null cursor.
            if (file == null) return null;
            // Without a projection the cursor offers id, path, name, size and type; requested
            // columns outside these come back null.
            String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE};
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // The id column holds the uri's number as a string.
                if (columns[i].equals(MediaStore.MediaColumns._ID)) row[i] = uri.getLastPathSegment();
                else if (columns[i].equals(MediaStore.MediaColumns.DATA)) row[i] = file.getPath();
                else if (columns[i].equals(MediaStore.MediaColumns.DISPLAY_NAME)) row[i] = file.getName();
                else if (columns[i].equals(MediaStore.MediaColumns.SIZE)) row[i] = file.length();
                else if (columns[i].equals(MediaStore.MediaColumns.MIME_TYPE)) row[i] = type(file);
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return file(uri) == null ? null : type(file(uri));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            if (file(uri) == null) throw new FileNotFoundException(uri.toString());
            // Opened read-only whatever mode is asked for.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A picture of the media store read from its stream, as on a device (Robolectric's gives a blank one). */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaBitmaps {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            try (InputStream in = cr.openInputStream(url)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** The app's own activity the intent starts, or null when it is another app's. */
    private static Class<?> appScreen(Intent intent) {
        // An explicit component is used as given; an implicit intent is resolved and must belong
        // to this app's package.
        ComponentName name = intent.getComponent();
        if (name == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) return null;
            name = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            Class<?> cls = Class.forName(name.getClassName());
            // A class that is not an Activity gives null, like one that cannot be loaded.
            return Activity.class.isAssignableFrom(cls) ? cls : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static void cover(Screen s) {
        // Null and already covered screens are left alone, so a screen is never paused or stopped
        // twice.
        if (s == null || s.stopped) return;
        // A device drops focus, pauses and then stops a covered screen, in that order.
        s.c.windowFocusChanged(false).pause().stop();
        s.stopped = true;
        s.focused = false;
    }

    private Screen topScreen() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).c.get();
    }

    private Dialog topDialog() {
        Dialog last = null;
        // The last dialog still showing, in the order dialogs were shown, counts as the top one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) last = d;
        }
        return last;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = topDialog();
        // The dialog comes first, so find, links and the dump look there before the activity below
        // it.
        if (dialog != null) roots.add(dialog.getWindow().getDecorView());
        if (top() != null) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private void show(String after) throws Exception {
        Activity top = top();
        System.out.println("==== after '" + after + "': " + (top == null ? "app closed" : top.getClass().getName()));
        if (top == null) return;
        if (pending != null) System.out.println("  [another app's screen is open, waiting for pick:FILE or back]");
        int n = 0;
        for (View root : roots()) {
            // When a dialog is open the first root is the dialog and the second the activity.
            System.out.println(n == 0 && topDialog() != null ? "  [dialog]" : "  [screen]");
            dump(root, "    ");
            // shot grows for each root, so a dialog gives two files in a row, for example
            // 03_MainActivity_dialog.png and 04_MainActivity.png.
            save(root, String.format("%02d_%s%s.png", ++shot, top.getClass().getSimpleName(), n++ == 0 && topDialog() != null ? "_dialog" : ""));
        }
    }

    private void dump(View v, String indent) {
        if (!visible(v)) return;
        String id = idName(v);
        // EditText is checked before TextView because it is a subclass of TextView.
        if (v instanceof EditText) {
            System.out.println(indent + "input " + id + ": \"" + ((EditText) v).getText() + "\" (hint \"" + ((EditText) v).getHint() + "\")");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + "\"" + ((TextView) v).getText() + "\"" + (id == null ? "" : " [" + id + "]")
                    + (v.isClickable() ? " (tap)" : "") + (v instanceof CompoundButton && ((CompoundButton) v).isChecked() ? " (checked)" : ""));
        } else if (v.isClickable() && id != null) {
            System.out.println(indent + "tap: " + id);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
        }
    }

    private static String idName(View v) {
        // Ids made at run time (View.generateViewId) have no name.
        if (v.getId() == View.NO_ID || v.getId() < 0x01000000) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void save(View root, String name) throws Exception {
        // A root that has not been laid out is skipped, and its file number is still used.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Transparent areas come out white in the PNG rather than clear.
        canvas.drawColor(Color.WHITE);
        // A check box's tick shows at once, as its animation would have ended on a device.
        root.jumpDrawablesToCurrentState();
        root.draw(canvas);
        File file = new File(screens, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
