package com.telrovex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telrovex.app.home.SplashActivity;
import com.telrovex.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: runs the app in Robolectric from SplashActivity against the API stand-in,
 * follows every activity started, and for each screen prints the activity, its visible texts and
 * clickable view ids and saves a PNG under target/screens/. Steps come from -Dstart.taps, comma
 * separated: a view id name taps it ("id#2" the second such view), "id=text" types into it,
 * "link:text" taps a link in a text, "back" presses back, "wait" lets time pass.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final File screens = new File(System.getProperty("screens.dir", "target/screens"));
    private int shot;

    @Test
    public void run() throws Exception {
        System.out.println("API stand-in at " + ApiServer.start());
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        screens.mkdirs();

        stack.add(Robolectric.buildActivity(SplashActivity.class).setup());
        settle();
        show("start");
        String taps = System.getProperty("start.taps", "");
        for (String step : taps.split(",")) {
            if (step.trim().isEmpty()) continue;
            act(step.trim());
            settle();
            show(step.trim());
        }
    }

    private void act(String step) {
        Activity top = top();
        if (step.equals("back")) {
            Dialog dialog = topDialog();
            if (dialog != null) dialog.onBackPressed();
            else if (top != null) top.onBackPressed();
        } else if (step.equals("wait")) {
            idle(3000);
        } else if (step.startsWith("link:")) {
            clickLink(step.substring(5));
        } else if (step.contains("=")) {
            View v = find(step.substring(0, step.indexOf('=')));
            ((EditText) v).setText(step.substring(step.indexOf('=') + 1));
        } else {
            View v = find(step);
            // A text inside a list row is tapped through the row that listens.
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
        }
    }

    private View find(String spec) {
        String name = spec.contains("#") ? spec.substring(0, spec.indexOf('#')) : spec;
        int nth = spec.contains("#") ? Integer.parseInt(spec.substring(spec.indexOf('#') + 1)) : 1;
        List<View> found = new ArrayList<>();
        for (View root : roots()) collect(root, name, found);
        if (found.size() < nth) throw new IllegalArgumentException("no visible view '" + spec + "' on this screen");
        return found.get(nth - 1);
    }

    /**
     * On screen: shown and not scrolled away (pages of a pager beside the current one are not).
     */
    private static boolean visible(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    private void collect(View v, String name, List<View> found) {
        if (!visible(v)) return;
        if (name.equals(idName(v))) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), name, found);
        }
    }

    private void clickLink(String text) {
        for (View root : roots()) {
            List<TextView> texts = new ArrayList<>();
            textViews(root, texts);
            for (TextView tv : texts) {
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
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            idle(100);
            for (View root : roots()) root.draw(frame);
            follow();
        }
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void follow() {
        List<Intent> started = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            Intent next;
            while ((next = shadowOf(c.get()).getNextStartedActivity()) != null) started.add(next);
        }
        Intent fromApp;
        while ((fromApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) started.add(fromApp);
        for (Intent intent : started) {
            try {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                stack.add(Robolectric.buildActivity(cls, intent).setup());
                System.out.println("-> started " + cls.getName() + " " + intent.getExtras());
            } catch (ClassNotFoundException e) {
                System.out.println("-> not an app screen: " + intent);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).pause().stop().destroy();
            }
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private Dialog topDialog() {
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) last = d;
        }
        return last;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = topDialog();
        if (dialog != null) roots.add(dialog.getWindow().getDecorView());
        if (top() != null) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private void show(String after) throws Exception {
        Activity top = top();
        System.out.println("==== after '" + after + "': " + (top == null ? "app closed" : top.getClass().getName()));
        if (top == null) return;
        int n = 0;
        for (View root : roots()) {
            System.out.println(n == 0 && topDialog() != null ? "  [dialog]" : "  [screen]");
            dump(root, "    ");
            save(root, String.format("%02d_%s%s.png", ++shot, top.getClass().getSimpleName(), n++ == 0 && topDialog() != null ? "_dialog" : ""));
        }
    }

    private void dump(View v, String indent) {
        if (!visible(v)) return;
        String id = idName(v);
        if (v instanceof EditText) {
            System.out.println(indent + "input " + id + ": \"" + ((EditText) v).getText() + "\" (hint \"" + ((EditText) v).getHint() + "\")");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + "\"" + ((TextView) v).getText() + "\"" + (id == null ? "" : " [" + id + "]")
                    + (v.isClickable() ? " (tap)" : ""));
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
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File file = new File(screens, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
