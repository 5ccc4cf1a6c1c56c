/*
 * Robolectric tests for the search screen. Each test enters text and presses the search button. A
 * search not already held in Store finishes off the main thread, so the await helper polls until
 * results land in Store while running the main looper. The tests then check the result buttons,
 * highlight spans, toolbar title, reader and share intents, and the messages for empty and
 * unmatched text. Further cases cover the search-limit setting, reuse of results kept in memory,
 * and the clipboard paste setting. Store's search cache and the limit flag are static, so they are
 * reset before each test.
 */
package com.dorneria.telugubible.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorneria.telugubible.activity.R;
import com.dorneria.telugubible.activity.TeluguBibleActivity;
import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.setup.Store;
import com.dorneria.telugubible.util.BibleBook;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RxSearchActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Cached results from another test would be shown at once without a search, as the memory
        // test below relies on.
        Store.clearSearchHistory();
        Constants.SEARCH_LIMIT_REACHED = false;
    }

    /** As MainActivity's Search button starts it. */
    private RxSearchActivity open() {
        // The intent has no extras, so the screen opens for a new search rather than a rerun from
        // history.
        return Robolectric.buildActivity(RxSearchActivity.class, new Intent(context, RxSearchActivity.class)).setup().get();
    }

    /**
     * The click only starts the search; for text not already cached, results arrive later and
     * callers must wait for them.
     */
    private static void search(RxSearchActivity activity, String text) {
        activity.<EditText>findViewById(R.id.search).setText(text);
        activity.findViewById(R.id.buttonSearch).performClick();
    }

    /**
     * Polls up to 500 times with a 10 ms sleep, about 5 seconds, running the main looper each time
     * so posted results reach the views; the final assertTrue fails the test if the condition
     * never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static LinearLayout results(RxSearchActivity activity) {
        return activity.findViewById(R.id.search_result_view);
    }

    /**
     * Collects only the Button rows, which are the references, skipping verse text views and
     * message rows.
     */
    private static List<Button> buttons(RxSearchActivity activity) {
        List<Button> list = new ArrayList<>();
        LinearLayout layout = results(activity);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof Button) list.add((Button) layout.getChildAt(i));
        }
        return list;
    }

    private static String title(RxSearchActivity activity) {
        return activity.<Toolbar>findViewById(R.id.toolbar_all).getTitle().toString();
    }

    @Test
    public void teluguTextFindsTeluguVersesHighlightedAndTapOpensTheReader() throws Exception {
        RxSearchActivity activity = open();
        search(activity, "దేవుడు");
        // Without a spinner change, results are stored under the default book key "NT_HISTORY_NT",
        // so the test waits for that entry.
        await(() -> !Store.getSearchResultsFromMemory("దేవుడు", "NT_HISTORY_NT").isEmpty());

        List<Button> found = buttons(activity);
        assertEquals(5, found.size());
        assertEquals("Search: Found 5 Verse(s)", title(activity));
        String john = BibleBook.getBook(43).getBookNameTelugu();
        // Results are listed in verse order, so 3:2 comes before 3:16.
        assertEquals(john + " 3 : 2", found.get(0).getText().toString());
        assertEquals(john + " 3 : 16", found.get(1).getText().toString());
        LinearLayout layout = results(activity);
        // Each verse's text is the view placed right after its reference button.
        Spanned verse = (Spanned) ((TextView) layout.getChildAt(layout.indexOfChild(found.get(1)) + 1)).getText();
        assertTrue(verse.toString().startsWith("దేవుడు లోకమును"));
        // The verse starts with the search word, so exactly one background span runs from 0 to the
        // word's length.
        BackgroundColorSpan[] spans = verse.getSpans(0, verse.length(), BackgroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, verse.getSpanStart(spans[0]));
        assertEquals("దేవుడు".length(), verse.getSpanEnd(spans[0]));

        // The reader is also told the open came from search through KEY_FROM_SEARCH.
        found.get(1).performClick();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeluguBibleActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(43, reader.getIntExtra("KEY_BOOK_NUMBER", 0));
        assertEquals(3, reader.getIntExtra("KEY_WELCOME_MSG", 0));
        assertEquals(16, reader.getIntExtra("KEY_CHAPTER_VERSE", 0));
        assertTrue(reader.getBooleanExtra("KEY_FROM_SEARCH", false));
    }

    @Test
    public void englishTextSearchesTheBooksChosenInTheSpinnerAndSharesResults() throws Exception {
        RxSearchActivity activity = open();
        // Spinner position 11 limits the search to Genesis, stored under "GENESIS"; idling lets
        // the selection listener run before searching.
        activity.<Spinner>findViewById(R.id.search_books_spinner).setSelection(11);
        shadowOf(Looper.getMainLooper()).idle();
        search(activity, "God");
        await(() -> !Store.getSearchResultsFromMemory("God", "GENESIS").isEmpty());

        List<Button> found = buttons(activity);
        // The expected 26 matches all fall in Genesis chapter 1.
        assertEquals(26, found.size());
        for (Button button : found) {
            assertTrue(button.getText().toString().startsWith("Genesis 1 : "));
        }
        // Child 0 is the first button and child 1 its verse text.
        Spanned verse = (Spanned) ((TextView) results(activity).getChildAt(1)).getText();
        assertEquals("In the beginning God created the heaven and the earth.", verse.toString());
        BackgroundColorSpan[] spans = verse.getSpans(0, verse.length(), BackgroundColorSpan.class);
        assertEquals(1, spans.length);
        // "In the beginning " is 17 characters, so the highlight on "God" starts at index 17.
        assertEquals(17, verse.getSpanStart(spans[0]));

        // Share wraps an intent in a chooser; its EXTRA_TEXT starts with a header naming the
        // query, then each reference and verse followed by a blank line.
        shadowOf(activity).clickMenuItem(R.id.search_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith("\nHere are the results for your search 'God'...\n\n"
                + "Genesis 1 : 1\nIn the beginning God created the heaven and the earth.\n\n"));
    }

    @Test
    public void emptyTextAndNoResultShowTheirMessages() throws Exception {
        RxSearchActivity activity = open();
        // Text that is only spaces counts as empty: a single message row is shown and no search is
        // started.
        search(activity, "  ");
        LinearLayout layout = results(activity);
        assertEquals(1, layout.getChildCount());
        assertEquals(context.getString(R.string.MESSAGE_ENTER_SEARCH_TEXT), ((TextView) layout.getChildAt(0)).getText().toString());

        search(activity, "Nebuchadnezzar");
        // The old rows are removed at once, before the background search posts its result.
        assertEquals(0, layout.getChildCount());
        await(() -> layout.getChildCount() > 0);
        assertEquals(context.getString(R.string.MESSAGE_NO_VERSES_FOUND), ((TextView) layout.getChildAt(0)).getText().toString());
        // The title uses "Verses" for zero but "Verse(s)" when results are found.
        assertEquals("Search: Found 0 Verses", title(activity));
        // A search with no matches leaves no key in Store.
        assertTrue(Store.getListKeys().isEmpty());
    }

    @Test
    public void searchLimitSettingCutsTheResults() throws Exception {
        // The limit is stored as the string "2", as list preferences store their values.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("SearchLimit", "2").commit();
        RxSearchActivity activity = open();
        search(activity, "దేవుడు");
        // Waits, without running the looper, for the background search to set the limit flag; the
        // loop gives up after about 5 seconds without failing.
        for (int i = 0; i < 500 && !Constants.SEARCH_LIMIT_REACHED; i++) {
            Thread.sleep(10);
        }
        await(() -> !Store.getSearchResultsFromMemory("దేవుడు", "NT_HISTORY_NT").isEmpty());

        assertEquals(2, buttons(activity).size());
        // With the limit hit, the first row is a message starting "More than 2 Verses found.",
        // followed by exactly 2 result buttons.
        assertTrue(((TextView) results(activity).getChildAt(0)).getText().toString().startsWith("More than 2 Verses found."));
    }

    @Test
    public void resultsKeptInMemoryAreShownAgainWithoutSearching() throws Exception {
        RxSearchActivity activity = open();
        search(activity, "దేవుడు");
        await(() -> !Store.getSearchResultsFromMemory("దేవుడు", "NT_HISTORY_NT").isEmpty());
        // One search leaves one key in Store.
        assertEquals(1, Store.getListKeys().size());

        RxSearchActivity again = open();
        search(again, "దేవుడు");
        // The second screen shows all 5 results without any wait, because they come from memory;
        // the key count staying at 1 shows they were not stored again.
        assertEquals(5, buttons(again).size());
        assertEquals("Search: Found 5 Verse(s)", title(again));
        assertEquals(1, Store.getListKeys().size());
    }

    @Test
    public void pasteIntoSearchBoxSettingFillsTheBoxFromTheClipboard() {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("verse", "ప్రేమ"));
        // The clipboard already holds text, but with the paste setting off the box stays empty.
        assertEquals("", open().<EditText>findViewById(R.id.search).getText().toString());

        // With PasteIntoSearchBox on, a new screen fills the box from the clipboard.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("PasteIntoSearchBox", true).commit();
        assertEquals("ప్రేమ", open().<EditText>findViewById(R.id.search).getText().toString());
    }
}
