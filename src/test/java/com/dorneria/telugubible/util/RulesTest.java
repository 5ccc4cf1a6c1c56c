/*
 * Exercises the app's static reading state and its file storage under Robolectric. It covers
 * reference parsing against the bundled verse assets, the highlight, bookmark and history lists
 * kept in Store, the setup and notes files, and turning launch extras or saved setup into an
 * AppExtras value. Store's lists and setup map and the chapter font size are static, so they are
 * cleared both before and after each test. The storage tests share one pattern: fill Store, save
 * through the file util, clear Store, read the file back and compare.
 */
package com.dorneria.telugubible.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.dorneria.telugubible.model.ParallelOption;
import com.dorneria.telugubible.model.Position;
import com.dorneria.telugubible.model.Reference;
import com.dorneria.telugubible.repo.NotesRepo;
import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.setup.ExtrasProcessor;
import com.dorneria.telugubible.setup.Store;
import com.dorneria.telugubible.util.file.BookmarkFileUtil;
import com.dorneria.telugubible.util.file.HighlightsFileUtil;
import com.dorneria.telugubible.util.file.HistoryFileUtil;
import com.dorneria.telugubible.util.file.NotesFileUtil;
import com.dorneria.telugubible.util.file.SetupFileUtil;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Also runs after each test, so entries left in the static Store do not reach later test
     * classes.
     */
    @Before
    @After
    public void resetStore() {
        Store.getSetupMap().clear();
        Store.clearHighlightVerses();
        Store.clearBookmarkedChapterList();
        Store.clearBookChapterHistory();
        Constants.FONT_SIZE_CHAPTER_DISPLAY = 20;
    }

    /**
     * Parses one reference line against the real assets; the result carries the verse text as well
     * as the position.
     */
    private Reference reference(String text) {
        return BibleReadUtil.getReference(context.getAssets(), text);
    }

    /**
     * Returns the verse'th line of an asset chapter file, counting from 1, cut through the first
     * period and one more character. Unlike the resource test's helper, it keeps any <R> marks.
     */
    private String verse(String path, int verse) throws Exception {
        String line = IOUtils.readLines(context.getAssets().open(path), StandardCharsets.UTF_8).get(verse - 1);
        return line.substring(line.indexOf(".") + 2);
    }

    /**
     * Reads a whole file from the app's private files folder as UTF-8.
     */
    private String file(String name) throws Exception {
        return IOUtils.toString(context.openFileInput(name), StandardCharsets.UTF_8);
    }

    @Test
    public void referencesParseVersesListsRangesPsalmsAndInfo() throws Exception {
        // A single verse fills chapterVerse and leaves the verse array null.
        Reference single = reference("John 3:16");
        assertEquals(new Position(43, 3, 16, null), single.getPosition());
        assertEquals(verse("data/f-history/nt43john/john03.txt", 16), single.getVerseText());

        // A comma list fills the verse array instead, and the verse text joins the verses with a
        // blank line between them.
        Reference list = reference("Romans 8:28,37");
        assertArrayEquals(new int[] {28, 37}, list.getPosition().getChapterVerses());
        String romans8 = "data/g-paulineepistles/nt45romans/romans08.txt";
        assertEquals(verse(romans8, 28) + "\n\n" + verse(romans8, 37), list.getVerseText());
        assertEquals("28,37", BibleReadUtil.getVersesRight(list.getPosition()));

        // A range on its own is written back as a range, "15-16".
        Position range = reference("Romans 8:15-16").getPosition();
        assertArrayEquals(new int[] {15, 16}, range.getChapterVerses());
        assertEquals("15-16", BibleReadUtil.getVersesRight(range));
        // Spaces after commas are allowed and a range inside a list expands, so "14, 15-16,19"
        // becomes 14, 15, 16, 19 and is written back with commas only.
        Position spaced = reference("Romans 8:14, 15-16,19").getPosition();
        assertArrayEquals(new int[] {14, 15, 16, 19}, spaced.getChapterVerses());
        assertEquals("14,15,16,19", BibleReadUtil.getVersesRight(spaced));

        // A numbered book name resolves to its own book, 62 here. Both "Psalm" and "Psalms" give
        // book 19.
        assertEquals(new Position(62, 4, 8, null), reference("1 John 4:8").getPosition());
        assertEquals(new Position(19, 23, 1, null), reference("Psalms 23:1").getPosition());
        assertEquals(new Position(19, 23, 4, null), reference("Psalm 23:4").getPosition());

        // The Java literal holds a backslash followed by n, and that two-character sequence splits
        // a leading info line from the reference.
        Reference info = reference("శిక్షావిధి లేదు\\nRomans 8:1");
        assertEquals("శిక్షావిధి లేదు", info.getInfo());
        assertEquals(new Position(45, 8, 1, null), info.getPosition());

        // A line of several references joined with -- is kept whole as info and has no position.
        Reference line = reference("-- John 3:16--Romans 8:14");
        assertEquals("-- John 3:16--Romans 8:14", line.getInfo());
        assertNull(line.getPosition());
    }

    @Test
    public void highlightsKeepThePerChapterMapInStepAndReloadFromTheFile() {
        // Highlights are "book,chapter,verse" keys. Adding the same key twice stores it once, and
        // the per-chapter list keeps insertion order, 16 before 5.
        Store.addHighlightVerseToList("43,3,16");
        Store.addHighlightVerseToList("43,3,5");
        Store.addHighlightVerseToList("43,3,5");
        assertEquals(Arrays.asList(16, 5), Store.getHighlightedVerses(43, 3));
        Store.removeHighlightVerseFromList("43,3,16");
        assertEquals(Arrays.asList(5), Store.getHighlightedVerses(43, 3));
        assertFalse(Store.ifVerseHighlighted("43,3,16"));
        Store.addHighlightVerseToList("43,3,16");
        Store.addHighlightVerseToList("45,8,28");

        // After saving and reloading, the chapter list comes back ascending (5, 16) rather than in
        // insertion order.
        new HighlightsFileUtil(context).saveHighlightsToFile();
        Store.clearHighlightVerses();
        // Clearing before the read shows that the per-chapter lists are rebuilt from the file's
        // keys alone.
        Store.overLayHighlightedVerseList(new HighlightsFileUtil(context).readHighlightsFromFile());
        assertEquals(Arrays.asList(5, 16), Store.getHighlightedVerses(43, 3));
        assertEquals(Arrays.asList(28), Store.getHighlightedVerses(45, 8));
        assertTrue(Store.ifVerseHighlighted("45,8,28"));
    }

    @Test
    public void bookmarksHaveNoDuplicatesAndReloadFromTheFile() {
        // A duplicate is dropped and book 0 is not stored. After 45,8 is removed, the list holds
        // 43,3 then 19,23.
        Store.addBookmarkedChapter(43, 3);
        Store.addBookmarkedChapter(43, 3);
        Store.addBookmarkedChapter(0, 3);
        Store.addBookmarkedChapter(45, 8);
        Store.addBookmarkedChapter(19, 23);
        Store.removeBookmarkedChapter(45, 8);
        assertEquals(Arrays.asList("43,3", "19,23"), Store.getBookmarkChapterList());

        new BookmarkFileUtil(context).saveBookmarksToFile();
        Store.clearBookmarkedChapterList();
        Store.overLayBookmarkChapterList(new BookmarkFileUtil(context).readBookmarksFromFile());
        assertTrue(Store.isChapterBookmarked(19, 23));
        assertEquals(2, Store.getBookmarkChapterList().size());
    }

    @Test
    public void historySkipsARepeatedChapterAndTheFileKeepsTheLatest300() throws Exception {
        // A chapter read again straight after itself is not stored twice, but it is stored again
        // once another chapter came between. So four calls give three entries.
        Store.storeHistoryIntoMemory("43,3,2024-01-01T10:00:00.000+0000");
        Store.storeHistoryIntoMemory("43,3,2024-01-01T10:05:00.000+0000");
        Store.storeHistoryIntoMemory("45,8,2024-01-01T10:06:00.000+0000");
        Store.storeHistoryIntoMemory("43,3,2024-01-01T10:07:00.000+0000");
        assertEquals(3, Store.getBookChapterHistoryList().size());
        Store.clearBookChapterHistory();
        Store.storeHistoryIntoMemory("43,3,2024-01-01T10:08:00.000+0000");
        assertEquals(1, Store.getBookChapterHistoryList().size());

        // Entries alternate book 2 for odd i and book 1 for even i, with chapter i. No two
        // neighbours repeat, so all 305 are kept in memory.
        for (int i = 1; i <= 305; i++) {
            Store.storeHistoryIntoMemory((i % 2 + 1) + "," + i + ",t");
        }
        new HistoryFileUtil(context).saveHistoryBookChapterToFile();
        List<String> saved = new HistoryFileUtil(context).readHistoryFromFile();
        // The file keeps only the newest 300, oldest first: entries i = 6 to 305, so the first is
        // "1,6,t" and the last "2,305,t".
        assertEquals(300, saved.size());
        assertEquals("1,6,t", saved.get(0));
        assertEquals("2,305,t", saved.get(299));
    }

    @Test
    public void setupAndNotesFilesAreReadBack() throws Exception {
        // Setup values come back from the setup file as integers under the same keys.
        Store.getSetupMap().put("KEY_BOOK_NUMBER", 45);
        Store.getSetupMap().put("FONT_SIZE_CHAPTER_DISPLAY", 30);
        new SetupFileUtil(context).saveSetupToFile();
        Store.getSetupMap().clear();
        new SetupFileUtil(context).loadSetupFromFile();
        assertEquals(45, (int) Store.getSetupMap().get("KEY_BOOK_NUMBER"));
        assertEquals(30, (int) Store.getSetupMap().get("FONT_SIZE_CHAPTER_DISPLAY"));

        // Note text may hold newlines and the <-> separator itself.
        NotesUtil.storeNotes("1,1,1", "first\nsecond line");
        NotesUtil.storeNotes("1,1,27", "image");
        NotesUtil.storeNotes("1,1,30", "\nsee 2<->3, then 4");
        // Saving writes every note of book 1 chapter 1 to notes-1-1.txt as "verse<->text" entries,
        // each followed by a newline, with multi-line text written as is.
        new NotesFileUtil(context).saveNotesToFile("1,1,27", 31);
        String saved = file("notes-1-1.txt");
        assertEquals("1<->first\nsecond line\n27<->image\n30<->\nsee 2<->3, then 4\n", saved);

        // Reading the same text back as chapter 2 returns each note whole, including verse 30's
        // leading newline and its inner <->.
        try (OutputStream out = context.openFileOutput("notes-1-2.txt", Context.MODE_PRIVATE)) {
            out.write(saved.getBytes(StandardCharsets.UTF_8));
        }
        new NotesFileUtil(context).retrieveNotesFromFile(1, 2);
        assertEquals("first\nsecond line", NotesRepo.getNotesForBookChapterVerse(1, 2, 1));
        assertEquals("image", NotesRepo.getNotesForBookChapterVerse(1, 2, 27));
        assertEquals("\nsee 2<->3, then 4", NotesRepo.getNotesForBookChapterVerse(1, 2, 30));
    }

    @Test
    public void extrasFromTheSongsAppSearchAndSetup() {
        // The FROM_SEEYONU_GEETAMULU bundle opens book 43 chapter 1 verse 1 in Telugu. Its
        // background flag stores 1 as the day/night setup, no chapter font size is stored, and the
        // sixth field stays false even though KEY_FROM_SEARCH is set.
        Bundle songs = new Bundle();
        songs.putBoolean("FROM_SEEYONU_GEETAMULU", true);
        songs.putBoolean("BACKGROUND_COLOR_WHITE", true);
        songs.putBoolean("KEY_FROM_SEARCH", true);
        assertEquals(new ExtrasProcessor.AppExtras(43, 1, 1, ParallelOption.Telugu, true, false),
                new ExtrasProcessor().processExtras(songs));
        assertEquals(1, (int) Store.getSetupMap().get("CONSTANT_DAY_NIGHT_DISPLAY"));
        assertNull(Store.getSetupMap().get("FONT_SIZE_CHAPTER_DISPLAY"));

        // Search extras carry book, chapter and verse under KEY_BOOK_NUMBER, KEY_WELCOME_MSG and
        // KEY_CHAPTER_VERSE. The song font size does not become a chapter font size.
        Bundle search = new Bundle();
        search.putInt("KEY_BOOK_NUMBER", 45);
        search.putInt("KEY_WELCOME_MSG", 8);
        search.putInt("KEY_CHAPTER_VERSE", 28);
        search.putBoolean("KEY_FROM_SEARCH", true);
        search.putInt("FONT_SIZE_SONG_DISPLAY", 40);
        assertEquals(new ExtrasProcessor.AppExtras(45, 8, 28, ParallelOption.Telugu, false, true),
                new ExtrasProcessor().processExtras(search));
        assertNull(Store.getSetupMap().get("FONT_SIZE_CHAPTER_DISPLAY"));

        // Without a stored book and chapter, the start is book 43 chapter 1 verse 1, and the
        // option string picks the parallel mode.
        assertEquals(new ExtrasProcessor.AppExtras(43, 1, 1, ParallelOption.Kjv, false, false),
                new ExtrasProcessor().processSetup("kjv"));
        // A stored book and chapter replace the defaults while the verse stays 1, and a stored
        // chapter font size is copied into Constants.
        Store.getSetupMap().put("KEY_BOOK_NUMBER", 19);
        Store.getSetupMap().put("KEY_WELCOME_MSG", 23);
        Store.getSetupMap().put("FONT_SIZE_CHAPTER_DISPLAY", 35);
        assertEquals(new ExtrasProcessor.AppExtras(19, 23, 1, ParallelOption.TeluguPlusKjv, false, false),
                new ExtrasProcessor().processSetup("TeluguPlusKjv"));
        assertEquals(35, Constants.FONT_SIZE_CHAPTER_DISPLAY);
        assertEquals(ParallelOption.Telugu, new ExtrasProcessor().processSetup("Telugu").getParallelOption());
    }
}
