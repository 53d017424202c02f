/*
 * Robolectric tests for template folders and saved templates, covering the template tab's private
 * page and the family history screen. Requests go through ApiClient to an ApiServer that is
 * started once for the class. After each UI action, the tests check the server's state with direct
 * calls. call posts alternating key/value pairs and blocks until the success callback runs. signIn
 * uses call to register a user and keep its session, and the other helpers read folders back, fill
 * the latest dialog, or find fragments and menus on screen.
 */
package com.telrovex.app.module.history.fragment;

import static com.telrovex.app.TestSupport.await;
import static com.telrovex.app.module.history.fragment.TemplateSelectFragmentTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.module.edit2.activity.HistoricalRecordsActivityYY;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PrintAndSaveFragmentTest {

    /**
     * The server lives for the whole class, so data is shared across tests. Each test signs in
     * with its own number so their folders and templates stay apart.
     */
    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void online() {
        // Runs before every test, so each one starts from the same online state. A test may still
        // override it, as the history test does.
        TemplateSelectFragmentTest.goOnline(1);
    }

    /**
     * kv holds keys and values in turn: ("method", "template.get", "series", "1") becomes
     * {method=template.get, series=1}. A repeated key keeps its last value, and an odd count
     * throws at kv[i + 1].
     */
    static Object call(Context context, String... kv) throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
        // Slot 0 holds the reply data and slot 1 holds the done flag. The flag is kept apart
        // because the data itself may be null.
        Object[] data = {null, false};
        ApiClient.post(context, params, new ResponseCallback<Object>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> result) {
                data[0] = result.getData();
                data[1] = true;
            }
        });
        // Only the success callback is overridden, so a failing request never sets the flag and
        // the wait cannot end through it.
        await(() -> (boolean) data[1]);
        return data[0];
    }

    /** Registers a user on the server stand-in and keeps its session, as the login screen does. */
    static void signIn(Context context, String phone) throws InterruptedException {
        // The code must be sent first, because registration reads back the code the server issued
        // for this number through codeFor.
        call(context, "method", "code.send", "mobile", phone, "type", "2");
        JSONObject user = (JSONObject) call(context, "method", "user.register", "mobile", phone, "password", "abc12345",
                "verification_code", ApiServer.get().codeFor(phone));
        // Stores the session and user id in PrinterPreferences, so later calls and screens act as
        // this user.
        PrinterPreferences.setSessionId(user.getString("session"));
        PrinterPreferences.setUserId(user.getString("user_id"));
    }

    static List<String> serverFolders(Context context) throws InterruptedException {
        List<String> names = new ArrayList<>();
        // Asks for the folders of series "1" and keeps only their names, in server order. The cast
        // fails if the reply data is not a JSON array.
        for (Object f : (JSONArray) call(context, "method", "templateFolder.list", "seriesId", "1")) {
            names.add(((JSONObject) f).getString("folderName"));
        }
        return names;
    }

    static void typeAndConfirm(String text) {
        // Idling first lets the dialog opened by the previous click appear, and idling after the
        // tap lets its handlers run.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.height_et_yy)).setText(text);
        dialog.findViewById(R.id.sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PrintAndSaveFragment printAndSave(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            // Searches depth-first through child fragment managers, returns the first
            // PrintAndSaveFragment it finds, or null if none exists.
            PrintAndSaveFragment found = f instanceof PrintAndSaveFragment ? (PrintAndSaveFragment) f : printAndSave(f.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }

    static List<?> folders(MainActivity main) {
        // Returns the adapter's own data list for the folder column, so its size and contents
        // follow what the screen shows.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(R.id.left_recyclerview)).getAdapter()).getData();
    }

    @Test
    public void foldersAreCreatedRenamedAndDeletedAndAnEmptyNameIsRefused() throws InterruptedException {
        signIn(RuntimeEnvironment.getApplication(), "13700137000");
        MainActivity main = TemplateSelectFragmentTest.templateTab();
        // Switches to the private page, where the folder column is filled from the server.
        main.findViewById(R.id.rb_private).performClick();
        // The folder limit comes in its own reply; until then a new folder is refused.
        await(() -> folders(main).size() == 1 && printAndSave(main.getSupportFragmentManager()).MAX_FOLDER_COUNT > 0);

        main.findViewById(R.id.rl_new_folder).performClick();
        // An empty name only raises a toast, and the server list stays untouched.
        typeAndConfirm("");
        assertEquals(main.getString(R.string.please_enter_a_folder_name), ShadowToast.getTextOfLatestToast());
        typeAndConfirm("Kitchen");
        await(() -> folders(main).contains("Kitchen"));
        // The server must hold exactly the one new folder, with nothing from earlier tests.
        assertEquals(List.of("Kitchen"), serverFolders(main));

        // Rename through the folder's menu, then delete it there.
        openFolderMenu(main, 1);
        // Row 1 is the new folder because row 0 is the entry that was present before any folder
        // was made. Menu row 0 renames it.
        tapRow(main.getWindow().getDecorView(), R.id.recyclerView, 0);
        typeAndConfirm("Pantry");
        await(() -> folders(main).contains("Pantry"));
        assertEquals(List.of("Pantry"), serverFolders(main));

        // A template saved in the folder goes with it.
        call(main, "method", "templateTube.upload", "session", PrinterPreferences.getSessionId(), "template_name", "Jar", "series", "1",
                "folderId", ((JSONObject) ((JSONArray) call(main, "method", "templateFolder.list", "seriesId", "1")).get(0)).getString("id"));
        // The template above was uploaded into the first folder the server lists, which is the
        // only folder and is now named Pantry.
        openFolderMenu(main, 1);
        // Menu row 1 deletes the folder, and the dialog that follows asks for confirmation.
        tapRow(main.getWindow().getDecorView(), R.id.recyclerView, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await(() -> folders(main).size() == 1);
        assertEquals(List.of(), serverFolders(main));
        // Deleting the folder must also remove the template saved in it, so the user has no
        // templates left.
        assertEquals(List.of(), ApiServer.get().templatesOf(PrinterPreferences.getUserId()));
    }

    @Test
    public void aTemplateIsMovedIntoAFolder() throws InterruptedException {
        signIn(RuntimeEnvironment.getApplication(), "13700137001");
        // The template and folder are made on the server before the tab opens, so the first load
        // already holds both.
        call(RuntimeEnvironment.getApplication(), "method", "templateTube.upload", "session", PrinterPreferences.getSessionId(),
                "template_name", "Shelf", "series", "1", "width", "40", "height", "30", "content", "[]");
        // The upload reply's data is the new folder's id, and String.valueOf turns it into the
        // form that later calls send.
        String folderId = String.valueOf(call(RuntimeEnvironment.getApplication(), "method", "templateFolder.upload",
                "session", PrinterPreferences.getSessionId(), "folderName", "Pantry", "seriesId", "1"));
        MainActivity main = TemplateSelectFragmentTest.templateTab();
        main.findViewById(R.id.rb_private).performClick();
        // Two entries means the pre-existing one plus Pantry.
        await(() -> folders(main).size() == 2);
        RecyclerView templates = main.findViewById(R.id.rv_recycler_view);
        await(() -> templates.findViewHolderForAdapterPosition(0) != null);

        // The template's menu -> Move to -> the folder -> OK.
        templates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_dot).performClick();
        // Idling lets the template's menu appear before its rows are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // Menu row 2 is Move to, and row 1 of the folder list that follows is Pantry.
        tapRow(main.getWindow().getDecorView(), R.id.recyclerView, 2);
        tapRow(main.getWindow().getDecorView(), R.id.recycler_view_folder, 1);
        main.getWindow().getDecorView().findViewById(R.id.tv_right).performClick();
        // Polls the server until the template is listed in the folder. InterruptedException is
        // wrapped because call throws a checked exception that the condition lambda does not
        // declare.
        await(() -> {
            try {
                JSONArray moved = (JSONArray) call(main, "method", "template.get", "session", PrinterPreferences.getSessionId(),
                        "is_public", "0", "series", "1", "folderId", folderId);
                return moved.size() == 1 && "Shelf".equals(moved.getJSONObject(0).getString("template_name"));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void theFamilyHistoryListsASavedLabelOnItsPrivatePageAndHandsItBack() throws InterruptedException {
        // Overrides the online state set before the test, so this test uses the pt_210e_series
        // series and the family theme.
        TemplateSelectFragmentTest.goOnline(PrinterPreferences.pt_210e_series);
        PrinterPreferences.setTheme(R.style.YYTheme);
        signIn(RuntimeEnvironment.getApplication(), "13700137002");
        // The template is saved under the same series, so the history screen's private page lists
        // it.
        call(RuntimeEnvironment.getApplication(), "method", "templateTube.upload", "session", PrinterPreferences.getSessionId(),
                "template_name", "Jam", "series", String.valueOf(PrinterPreferences.pt_210e_series), "width", "15", "height", "12", "content", "[]");
        // As the family editor's My templates entry opens it.
        HistoricalRecordsActivityYY history = Robolectric.buildActivity(HistoricalRecordsActivityYY.class,
                new Intent().putExtra("NewActivityYY", "NewActivityYY")).setup().get();
        // The second button switches to the private page, which is the fragment at index 1 and
        // whose view only exists once it is shown.
        history.findViewById(R.id.rb_history_button2).performClick();
        await(() -> history.getSupportFragmentManager().getFragments().get(1).getView() != null);
        RecyclerView templates = history.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_recycler_view);
        await(() -> TemplateSelectFragmentTest.names(templates).contains("Jam"));

        await(() -> templates.findViewHolderForAdapterPosition(0) != null);
        templates.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row must close the history screen and return the chosen template's name in
        // templateNameString.
        await(history::isFinishing);
        assertEquals("Jam", shadowOf(history).getResultIntent().getStringExtra("templateNameString"));
    }

    /**
     * Waits until the folder row has a view holder, taps its menu icon, then idles so the menu is
     * on screen for the next tap.
     */
    static void openFolderMenu(MainActivity activity, int row) throws InterruptedException {
        RecyclerView folders = activity.findViewById(R.id.left_recyclerview);
        await(() -> folders.findViewHolderForAdapterPosition(row) != null);
        folders.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_folder_dot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
