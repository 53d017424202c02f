/*
 * Covers template search, from the template tab to the results. A touch on the search box makes
 * the main screen start the search screen, and the test builds that screen from the intent that
 * was recorded. Terms are submitted as a keyboard search action, and the test then checks the
 * result list, the empty state and the stored search history. Setup and name reading reuse the
 * helpers in TemplateSelectFragmentTest.
 */
package com.telrovex.app.module.home.activity;

import static com.telrovex.app.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.module.history.fragment.TemplateSelectFragmentTest;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTemplateActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    /**
     * Sets the text and fires IME_ACTION_SEARCH, the same path as the keyboard's search key. It
     * does not wait for results, so callers await them.
     */
    static void search(SearchTemplateActivity search, String text) throws InterruptedException {
        EditText box = search.findViewById(R.id.TemplateNameOrSize);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aTermListsTheMatchingPublicTemplatesAndNoMatchShowsTheEmptyState() throws InterruptedException {
        TemplateSelectFragmentTest.goOnline(1);
        MainActivity main = TemplateSelectFragmentTest.templateTab();
        // A raw ACTION_UP event at (1, 1) is dispatched instead of performClick, so the box's
        // touch handling is what starts the search screen.
        main.findViewById(R.id.editTextSelect).dispatchTouchEvent(
                MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // fragmentPosition 1 records that the search was opened from the template tab.
        assertEquals(1, intent.getIntExtra("fragmentPosition", -1));

        SearchTemplateActivity search = Robolectric.buildActivity(SearchTemplateActivity.class, intent).setup().get();
        search(search, "Office");
        RecyclerView results = search.findViewById(R.id.rvSearchResults);
        // The term "Office" matches only Office folder out of the tab's two templates, and the
        // no-results layout stays hidden.
        await(() -> TemplateSelectFragmentTest.names(results).equals(List.of("Office folder")));
        assertEquals(View.GONE, search.findViewById(R.id.layoutNoResults).getVisibility());

        search(search, "Teapot");
        // A term with no match shows the no-results layout and empties the list.
        await(() -> search.findViewById(R.id.layoutNoResults).getVisibility() == View.VISIBLE);
        assertEquals(List.of(), TemplateSelectFragmentTest.names(results));
        // Both terms are kept, newest first, including the one that matched nothing.
        assertEquals(List.of("Teapot", "Office"), PrinterPreferences.getSearchHistory(search));
    }
}
