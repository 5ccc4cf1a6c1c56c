/*
 * Robolectric tests for the book-and-chapter picker and the reading history screen. The picker
 * test taps a book in the 66-book grid, which moves the pager to the chapter tab. Tapping a
 * chapter there starts the reader and stores the choice in Store's setup map. The history test
 * seeds two timestamped entries and checks that they are shown newest first. It then checks that a
 * tap opens the reader and that Clear empties both memory and the file before restarting the
 * screen.
 */
package com.dorneria.telugubible.activity.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.dorneria.telugubible.activity.R;
import com.dorneria.telugubible.activity.TeluguBibleActivity;
import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.setup.Store;
import com.dorneria.telugubible.util.BibleBook;
import com.dorneria.telugubible.util.file.HistoryFileUtil;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadListsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetStore() {
        // Store and Constants are static, so the setup map, history and device-size flag are reset
        // to keep earlier tests from affecting these.
        Store.getSetupMap().clear();
        Store.clearBookChapterHistory();
        Constants.DEVICE_IS_LARGE = false;
    }

    /**
     * performItemClick needs a row view, so one is built from the adapter; idling the main looper
     * then runs the work the click posted, such as the tab switch or the activity start.
     */
    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookTabThenChapterTabOpensTheReader() {
        PickBookChapterActivity activity = Robolectric.buildActivity(PickBookChapterActivity.class,
                new Intent(context, PickBookChapterActivity.class)).setup().get();
        // Idle once so the grids are filled before their adapters are read.
        shadowOf(Looper.getMainLooper()).idle();
        GridView books = activity.findViewById(R.id.booksGridView);
        assertEquals(66, books.getAdapter().getCount());
        // Position 44 is the 45th book, Romans; each item is the Telugu abbreviation, a line
        // break, then the English abbreviation.
        assertEquals(BibleBook.Romans.getBookNameTeluguAbbreviated() + "\nRom", books.getAdapter().getItem(44));

        tap(books, 44);
        ViewPager pager = activity.findViewById(R.id.pager);
        // Tab 1 is the chapter tab, so the tap on a book has moved the pager forward.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.getToolbar().getTitle().toString().endsWith(" - రోమీ Rom"));
        GridView chapters = activity.findViewById(R.id.chapterGridView);
        // Romans has 16 chapters; position 7 is chapter 8, shown padded with a line break on each
        // side.
        assertEquals(16, chapters.getAdapter().getCount());
        assertEquals("\n8\n", chapters.getAdapter().getItem(7));

        tap(chapters, 7);
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeluguBibleActivity.class.getName(), reader.getComponent().getClassName());
        // The choice is checked in Store's setup map, not in intent extras, with the chapter under
        // KEY_WELCOME_MSG.
        assertEquals(45, (int) Store.getSetupMap().get("KEY_BOOK_NUMBER"));
        assertEquals(8, (int) Store.getSetupMap().get("KEY_WELCOME_MSG"));
    }

    @Test
    public void historyShowsNewestFirstOpensAndClears() {
        // History entries are "book,chapter,timestamp", with the timestamp in this ISO-style
        // pattern that includes the offset.
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
        // Genesis 1 is read on 1 January at 09:00 and Romans 8 on 2 January at 15:30, so Romans is
        // the newer entry.
        Store.storeHistoryIntoMemory("1,1," + new DateTime(2024, 1, 1, 9, 0).toString(pattern));
        Store.storeHistoryIntoMemory("45,8," + new DateTime(2024, 1, 2, 15, 30).toString(pattern));
        // The history is saved to its file before the screen is built, so Clear can be checked
        // against the file as well.
        new HistoryFileUtil(context).saveHistoryBookChapterToFile();
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        LinearLayout list = activity.findViewById(R.id.historyLayoutList);
        assertEquals(2, list.getChildCount());
        Button newest = (Button) list.getChildAt(0);
        // The label is the name, two spaces, the chapter, then a line and a space before the time,
        // so 15:30 on 2 January shows as "January 02 03:30 PM".
        assertEquals(BibleBook.Romans.getBookNameTelugu() + "  8\n January 02 03:30 PM", newest.getText().toString());
        // Only the prefix of the older entry is checked.
        assertTrue(((Button) list.getChildAt(1)).getText().toString().startsWith(BibleBook.Genesis.getBookNameTelugu() + "  1\n"));

        newest.performClick();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeluguBibleActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(45, reader.getIntExtra("KEY_BOOK_NUMBER", 0));
        assertEquals(8, reader.getIntExtra("KEY_WELCOME_MSG", 0));

        // Clear must empty both the in-memory list and the file, then finish the screen and start
        // a new one.
        shadowOf(activity).clickMenuItem(R.id.action_clear_history);
        assertTrue(Store.getBookChapterHistoryList().isEmpty());
        assertTrue(new HistoryFileUtil(context).readHistoryFromFile().isEmpty());
        assertTrue(activity.isFinishing());
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
