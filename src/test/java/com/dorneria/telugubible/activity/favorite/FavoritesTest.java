/*
 * Robolectric tests for the favourite verses, favourite chapters and chapter notes screens, all
 * driven through the static Store. Each test seeds Store, writes it to its file where there is
 * one, and builds the screen. It then checks the list rows, taps a row to check the reader intent,
 * and clears the list. Because Store and Constants are static and shared by every test in the JVM,
 * they are reset before each test. The two helpers check that a tapped row starts the reader with
 * book, chapter and verse extras, and that Clear finishes and restarts the same screen.
 */
package com.dorneria.telugubible.activity.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorneria.telugubible.activity.R;
import com.dorneria.telugubible.activity.TeluguBibleActivity;
import com.dorneria.telugubible.repo.NotesRepo;
import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.setup.Store;
import com.dorneria.telugubible.util.BibleBook;
import com.dorneria.telugubible.util.file.BookmarkFileUtil;
import com.dorneria.telugubible.util.file.HighlightsFileUtil;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * Robolectric's application context, used both for the file utilities and for reading bundled
     * assets.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetStore() {
        // Store's lists are static, so entries left by another test would change the row counts
        // asserted below.
        Store.getSetupMap().clear();
        Store.clearHighlightVerses();
        Store.clearBookmarkedChapterList();
        // The chapter display size is a static value; fixing it at 20 keeps the screens from
        // depending on a value left by an earlier test.
        Constants.FONT_SIZE_CHAPTER_DISPLAY = 20;
    }

    /**
     * The chapter travels in the KEY_WELCOME_MSG extra. A missing extra reads as 0, so an absent
     * value fails unless 0 is expected.
     */
    private static void assertOpensReader(Activity activity, int book, int chapter, int verse) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeluguBibleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(book, intent.getIntExtra("KEY_BOOK_NUMBER", 0));
        assertEquals(chapter, intent.getIntExtra("KEY_WELCOME_MSG", 0));
        assertEquals(verse, intent.getIntExtra("KEY_CHAPTER_VERSE", 0));
    }

    /**
     * Clear should both finish the current screen and start a fresh instance of the same class.
     */
    private static void assertClearRestarts(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_clear_history);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getClass().getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The row must be a TextView; any other view type throws ClassCastException here.
     */
    private static String text(LinearLayout list, int index) {
        return ((TextView) list.getChildAt(index)).getText().toString();
    }

    @Test
    public void favouriteVersesShowTheirTextOpenAndClear() throws Exception {
        // Entries are "book,chapter,verse" strings, and book 43 is John, as the assertions below
        // show.
        Store.addHighlightVerseToList("43,3,16");
        Store.addHighlightVerseToList("43,3,2");
        // The highlights are written to the file before the screen is built, so the later check
        // that Clear empties the file has something to remove.
        new HighlightsFileUtil(context).saveHighlightsToFile();
        FavoriteVerseActivity activity = Robolectric.buildActivity(FavoriteVerseActivity.class).setup().get();

        LinearLayout list = activity.findViewById(R.id.favorite_verse_List);
        // Each favourite verse gives a heading row and a text row, so 2 verses make 4 rows, in the
        // order they were added.
        assertEquals(4, list.getChildCount());
        assertEquals(BibleBook.John.getBookNameTelugu() + " 3 : 16", text(list, 0));
        List<String> john3 = IOUtils.readLines(context.getAssets().open("data/f-history/nt43john/john03.txt"), StandardCharsets.UTF_8);
        // Index 15 is verse 16 in 0-based lines; the first four characters of the line and the <R>
        // and </R> tags are not part of the displayed text.
        assertEquals(john3.get(15).substring(4).replace("<R>", "").replace("</R>", ""), text(list, 1));
        assertEquals(BibleBook.John.getBookNameTelugu() + " 3 : 2", text(list, 2));

        // Row 2 is the heading of John 3:2, so the reader should open at book 43, chapter 3, verse
        // 2.
        list.getChildAt(2).performClick();
        assertOpensReader(activity, 43, 3, 2);

        assertClearRestarts(activity);
        assertTrue(Store.getHighlightedVerseList().isEmpty());
        assertTrue(new HighlightsFileUtil(context).readHighlightsFromFile().isEmpty());
        // After Clear, the per-chapter lookup gives null rather than an empty list.
        assertEquals(null, Store.getHighlightedVerses(43, 3));
    }

    @Test
    public void favouriteChaptersShowNewestFirstOpenAndClear() {
        // John 3 is bookmarked before Romans 8, and the list below shows Romans first, so the
        // newest entry comes first.
        Store.addBookmarkedChapter(43, 3);
        Store.addBookmarkedChapter(45, 8);
        new BookmarkFileUtil(context).saveBookmarksToFile();
        FavoriteChapterActivity activity = Robolectric.buildActivity(FavoriteChapterActivity.class).setup().get();

        LinearLayout list = activity.findViewById(R.id.historyLayoutList);
        assertEquals(2, list.getChildCount());
        // A chapter row is the Telugu book name, two spaces, then the chapter number.
        assertEquals(BibleBook.Romans.getBookNameTelugu() + "  8", text(list, 0));
        assertEquals(BibleBook.John.getBookNameTelugu() + "  3", text(list, 1));

        list.getChildAt(0).performClick();
        // Chapter favourites carry no verse, so the reader is expected to open at verse 1.
        assertOpensReader(activity, 45, 8, 1);

        assertClearRestarts(activity);
        assertTrue(Store.getBookmarkChapterList().isEmpty());
        assertTrue(new BookmarkFileUtil(context).readBookmarksFromFile().isEmpty());
    }

    @Test
    public void readerMenuShowsTheChapterNotesAndFontSizeChanges() {
        // Psalms 23 gets notes on verses 1 and 4; the note on chapter 24 must not appear on the
        // chapter-23 notes screen.
        NotesRepo.storeNotesForBookChapterVerse(19, 23, 1, "my shepherd\nI shall not want");
        NotesRepo.storeNotesForBookChapterVerse(19, 23, 4, "valley");
        NotesRepo.storeNotesForBookChapterVerse(19, 24, 1, "another chapter");
        // The reader is opened directly at Psalms 23 through its book and chapter extras.
        TeluguBibleActivity reader = Robolectric.buildActivity(TeluguBibleActivity.class,
                new Intent(context, TeluguBibleActivity.class).putExtra("KEY_BOOK_NUMBER", 19)
                        .putExtra("KEY_WELCOME_MSG", 23)).setup().get();
        // The chapter_notes menu item starts the notes screen, and its intent is reused to build
        // that screen.
        shadowOf(reader).clickMenuItem(R.id.chapter_notes);
        Intent intent = shadowOf(reader).getNextStartedActivity();
        NotesDisplayActivity activity = Robolectric.buildActivity(NotesDisplayActivity.class, intent).setup().get();

        LinearLayout list = activity.findViewById(R.id.notes_list);
        // Two notes in chapter 23 give heading plus text each, so 4 rows; the heading starts with
        // a line break.
        assertEquals(4, list.getChildCount());
        assertEquals("\n" + BibleBook.Psalms.getBookNameTelugu() + " 23 : 1", text(list, 0));
        assertEquals("my shepherd\nI shall not want", text(list, 1));
        assertEquals("valley", text(list, 3));

        // Increase adds 5, taking the notes size from 20 to 25, then finishes the screen and
        // restarts it.
        shadowOf(activity).clickMenuItem(R.id.fontIncrease);
        assertEquals(25, Constants.FONT_SIZE_NOTES);
        assertTrue(activity.isFinishing());
        Intent again = shadowOf(activity).getNextStartedActivity();
        // Flags are compared whole, so the restart intent must carry FLAG_ACTIVITY_NO_HISTORY and
        // no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, again.getFlags());
        activity = Robolectric.buildActivity(NotesDisplayActivity.class, again).setup().get();
        list = activity.findViewById(R.id.notes_list);
        // getTextSize returns pixels, and the expected value of 25 × scaledDensity shows the size
        // is applied in sp.
        assertEquals(25 * context.getResources().getDisplayMetrics().scaledDensity, ((TextView) list.getChildAt(1)).getTextSize(), 0.1);

        shadowOf(activity).clickMenuItem(R.id.fontDecrease);
        // Decrease takes 5 off, back to 20; since FONT_SIZE_NOTES is static and not reset in
        // setup, this also restores it for later tests.
        assertEquals(20, Constants.FONT_SIZE_NOTES);
    }
}
