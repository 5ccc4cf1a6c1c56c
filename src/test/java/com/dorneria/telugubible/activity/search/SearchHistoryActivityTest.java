/*
 * Robolectric tests for the search history screen, which lists searches kept in Store's in-memory
 * cache. Setup stores two searches of one reference each, so every test starts from the same two
 * rows. The tests check the row labels and their newest-first order. A tapped row should start the
 * search screen with extras that refill the box and spinner and show the cached results. The
 * remaining checks cover Clear and the font size that Store keeps across screen restarts.
 */
package com.dorneria.telugubible.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.dorneria.telugubible.activity.R;
import com.dorneria.telugubible.model.Position;
import com.dorneria.telugubible.model.Reference;
import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.setup.Store;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void storeTwoSearches() {
        // Clearing first and removing the saved size means each test starts from exactly these two
        // searches and the 20-unit text size checked below.
        Store.clearSearchHistory();
        Store.getSetupMap().remove("FONT_SIZE_SEARCH_HISTORY");
        Constants.FONT_SIZE_CHAPTER_DISPLAY = 20;
        // "దేవుడు" is stored under the book key "NT_HISTORY_NT" and "God, the" under "GENESIS",
        // the second being the newer one.
        Store.storeSearchResultsIntoMemory("దేవుడు", "NT_HISTORY_NT", Collections.singletonList(reference(43, 3, 16, "దేవుడు లోకమును")));
        Store.storeSearchResultsIntoMemory("God, the", "GENESIS", Collections.singletonList(reference(1, 1, 1, "In the beginning God created")));
    }

    /**
     * Builds a Reference that wraps a Position holding book, chapter and verse, along with the
     * verse text.
     */
    private static Reference reference(int book, int chapter, int verse, String text) {
        Position position = new Position();
        position.setBookNumber(book);
        position.setChapter(chapter);
        position.setChapterVerse(verse);
        Reference reference = new Reference();
        reference.setPosition(position);
        reference.setVerseText(text);
        return reference;
    }

    private SearchHistoryActivity open() {
        return Robolectric.buildActivity(SearchHistoryActivity.class, new Intent(context, SearchHistoryActivity.class)).setup().get();
    }

    private static LinearLayout list(SearchHistoryActivity activity) {
        return activity.findViewById(R.id.historyLayoutList);
    }

    @Test
    public void tapOnAPastSearchRerunsItFromMemory() {
        SearchHistoryActivity activity = open();
        LinearLayout list = list(activity);
        assertEquals(2, list.getChildCount());
        // The newer search is first; a label is the query in quotes, " in", a line break, then the
        // display name of the book set.
        assertEquals("'God, the' in\nGenesis", ((Button) list.getChildAt(0)).getText().toString());
        assertTrue(((Button) list.getChildAt(1)).getText().toString().startsWith("'దేవుడు' in\nNew Testament History"));

        list.getChildAt(0).performClick();
        Intent rerun = shadowOf(activity).getNextStartedActivity();
        assertEquals(RxSearchActivity.class.getName(), rerun.getComponent().getClassName());
        // A rerun is marked with SEARCH_HISTORY and carries the query and the book key.
        assertTrue(rerun.getBooleanExtra("SEARCH_HISTORY", false));
        assertEquals("God, the", rerun.getStringExtra("SEARCH_STRING"));
        assertEquals("GENESIS", rerun.getStringExtra("SEARCH_BOOKS"));

        RxSearchActivity search = Robolectric.buildActivity(RxSearchActivity.class, rerun).setup().get();
        assertEquals("God, the", search.<EditText>findViewById(R.id.search).getText().toString());
        // The book key "GENESIS" maps back to spinner position 11.
        assertEquals(11, search.<Spinner>findViewById(R.id.search_books_spinner).getSelectedItemPosition());
        LinearLayout results = search.findViewById(R.id.search_result_view);
        // The first result is shown at once with no wait, because the rerun reads the results kept
        // in memory.
        assertEquals("Genesis 1 : 1", ((Button) results.getChildAt(0)).getText().toString());
    }

    @Test
    public void clearEmptiesTheHistory() {
        SearchHistoryActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.action_clear_history);
        // Clear empties both the list of keys and the cached results, then finishes the screen and
        // restarts it.
        assertTrue(Store.getListKeys().isEmpty());
        assertTrue(Store.getSearchResultsFromMemory("God, the", "GENESIS").isEmpty());
        assertTrue(activity.isFinishing());
        assertEquals(SearchHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A fresh screen built after Clear has no rows.
        assertEquals(0, list(open()).getChildCount());
    }

    @Test
    public void fontSizeUpAndDownIsKeptAndShown() {
        SearchHistoryActivity activity = open();
        // The sizes are compared directly against the pixel values from getTextSize.
        assertEquals(20f, ((Button) list(activity).getChildAt(0)).getTextSize(), 0.01f);
        shadowOf(activity).clickMenuItem(R.id.fontIncrease);
        // Increase adds 5, taking 20 to 25, and stores it in Store's setup map so a new screen
        // picks it up.
        assertEquals(25, (int) Store.getSetupMap().get("FONT_SIZE_SEARCH_HISTORY"));
        assertTrue(activity.isFinishing());
        SearchHistoryActivity bigger = open();
        assertEquals(25f, ((Button) list(bigger).getChildAt(0)).getTextSize(), 0.01f);

        shadowOf(bigger).clickMenuItem(R.id.fontDecrease);
        // Decrease takes it back to 20, checked on the second row of a fresh screen.
        assertEquals(20f, ((Button) list(open()).getChildAt(1)).getTextSize(), 0.01f);
    }
}
