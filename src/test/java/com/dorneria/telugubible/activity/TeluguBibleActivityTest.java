/*
 * Robolectric tests of the chapter reader. They cover how intent extras or the stored setup pick
 * the chapter, the colours and size used when the songs app starts it, keeping the scroll place,
 * plain-text copy, swipes that wrap between Genesis and Revelation, and saving highlights,
 * bookmarks, notes and history to app files. Verse views are found by their "book,chapter,verse"
 * tag. A touch opens a popup menu; index 0 toggles the highlight, 1 copies and 3 opens the note
 * dialog. resetStore clears the shared Store and selection state before every test, so each test
 * starts with no highlights, bookmarks, history or selected verses.
 */
package com.dorneria.telugubible.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorneria.telugubible.repo.VerseSelectRepo;
import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.setup.Store;
import com.dorneria.telugubible.util.BibleBook;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.joda.time.format.DateTimeFormat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class TeluguBibleActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetStore() {
        Store.getSetupMap().clear();
        Store.clearHighlightVerses();
        Store.clearBookmarkedChapterList();
        Store.clearBookChapterHistory();
        VerseSelectRepo.clearSelectedVerses();
        // Pins the reader font size before each test so size expectations start from the same
        // value.
        Constants.FONT_SIZE_CHAPTER_DISPLAY = 20;
    }

    /** The way a search result, a history or favourite entry and a resource reference start the reader. */
    private ActivityController<TeluguBibleActivity> start(int book, int chapter, int verse) {
        // The chapter travels under KEY_WELCOME_MSG, with the book and verse in their own keys.
        Intent intent = new Intent(context, TeluguBibleActivity.class)
                .putExtra("KEY_BOOK_NUMBER", book).putExtra("KEY_WELCOME_MSG", chapter)
                .putExtra("KEY_CHAPTER_VERSE", verse).putExtra("KEY_FROM_SEARCH", true);
        // Returns the controller, already resumed, so a test can drive later lifecycle steps such
        // as pause.
        return Robolectric.buildActivity(TeluguBibleActivity.class, intent).setup();
    }

    private static TextView verse(TeluguBibleActivity activity, String key) {
        // Tags read "book,chapter,verse", e.g. "43,3,16". The result is null when no verse carries
        // that tag.
        return activity.findViewById(R.id.chapter_layout).findViewWithTag(key);
    }

    /**
     * Returns the most recently shown popup, so a second touch yields the second verse's menu.
     */
    private static PopupMenu touch(TeluguBibleActivity activity, String key) {
        verse(activity, key).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static void choose(PopupMenu popup, int index) {
        // Calls the listener directly with the item at that position, so the test depends on the
        // menu's order.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(index));
    }

    private String file(String name) throws Exception {
        // Reads an app-private file as UTF-8. It throws when the file has not been written.
        return IOUtils.toString(context.openFileInput(name), StandardCharsets.UTF_8);
    }

    private static String title(TeluguBibleActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    @Test
    public void readsTheChapterThePickerStored() throws Exception {
        // ChapterFragmentTab stores the pick and starts the reader without extras.
        Store.getSetupMap().put("KEY_BOOK_NUMBER", 45);
        // The chapter sits in KEY_WELCOME_MSG of the setup map, here Romans 8, and the intent
        // carries no extras.
        Store.getSetupMap().put("KEY_WELCOME_MSG", 8);
        TeluguBibleActivity activity = Robolectric.buildActivity(TeluguBibleActivity.class,
                new Intent(context, TeluguBibleActivity.class)).setup().get();

        assertEquals(BibleBook.Romans.getBookNameTelugu() + " 8", title(activity));
        // The asset has one line per verse, so its line count N is the last verse. That verse's
        // tag is "45,8,N" and its text starts with "N.".
        List<String> lines = IOUtils.readLines(context.getAssets().open(
                "data/g-paulineepistles/nt45romans/romans08.txt"), StandardCharsets.UTF_8);
        TextView last = verse(activity, "45,8," + lines.size());
        assertTrue(last.getText().toString().startsWith(lines.size() + "."));
        // The pilcrow marking a paragraph start must not be displayed.
        assertFalse(verse(activity, "45,8,1").getText().toString().contains("¶"));

        // Tapping the toolbar title opens the book and chapter picker.
        activity.findViewById(R.id.toolbar_all).performClick();
        assertEquals("com.dorneria.telugubible.activity.read.PickBookChapterActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void songsAppStartShowsTheVerseInItsColoursAndSize() {
        Intent intent = new Intent(context, TeluguBibleActivity.class)
                .putExtra("FROM_SEEYONU_GEETAMULU", true).putExtra("KEY_BOOK_NUMBER", 43)
                .putExtra("KEY_WELCOME_MSG", 3).putExtra("KEY_CHAPTER_VERSE", 16)
                .putExtra("BACKGROUND_COLOR_WHITE", false).putExtra("FONT_SIZE_SONG_DISPLAY", 30);
        TeluguBibleActivity activity = Robolectric.buildActivity(TeluguBibleActivity.class, intent).setup().get();
        // Idles the looper so the posted scroll to the verse has run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(BibleBook.John.getBookNameTelugu() + " 3", title(activity));
        ScrollView scrollView = activity.findViewById(R.id.chapter_scroll_view);
        // BACKGROUND_COLOR_WHITE=false gives a black page.
        assertEquals(Color.BLACK, ((ColorDrawable) scrollView.getBackground()).getColor());
        TextView referenced = verse(activity, "43,3,16");
        // FONT_SIZE_SONG_DISPLAY is in sp. getTextSize returns pixels, e.g. 30 sp at scaledDensity
        // 2.0 is 60 px.
        assertEquals(30 * context.getResources().getDisplayMetrics().scaledDensity, referenced.getTextSize(), 0.1);
        assertEquals(Color.DKGRAY, ((ColorDrawable) referenced.getBackground()).getColor());
        // Only the referenced verse gets a background; its neighbour has none.
        assertEquals(null, verse(activity, "43,3,15").getBackground());
        // The page scrolls so the referenced verse sits at the top.
        assertEquals(referenced.getTop(), scrollView.getScrollY());
    }

    @Test
    public void theAppsOwnVerseLinksFollowTheDayNightSetting() {
        // MainActivity's welcome verse and VerseOfDayAdapter's rows start the reader this way.
        Intent intent = new Intent(context, TeluguBibleActivity.class).putExtra("FROM_SEEYONU_GEETAMULU", true)
                .putExtra("KEY_BOOK_NUMBER", 62).putExtra("KEY_WELCOME_MSG", 4).putExtra("KEY_CHAPTER_VERSE", 7);
        // Same flag as the songs app, but with no colour or size extras. With the setup map
        // cleared the page is white, and the verse uses the search-reference colour.
        TeluguBibleActivity activity = Robolectric.buildActivity(TeluguBibleActivity.class, intent).setup().get();

        ScrollView scrollView = activity.findViewById(R.id.chapter_scroll_view);
        assertEquals(Color.WHITE, ((ColorDrawable) scrollView.getBackground()).getColor());
        assertEquals(Constants.COLOR_SEARCH_REFERENCE_BACKGROUND,
                ((ColorDrawable) verse(activity, "62,4,7").getBackground()).getColor());
    }

    @Test
    public void touchingAVerseKeepsTheReadingPlace() {
        TeluguBibleActivity activity = start(43, 3, 16).get();
        shadowOf(Looper.getMainLooper()).idle();
        ScrollView scrollView = activity.findViewById(R.id.chapter_scroll_view);
        // Scrolls to verse 30, away from the opening position at verse 16, so a jump back to the
        // reference would show.
        scrollView.scrollTo(0, verse(activity, "43,3,30").getTop());
        int place = scrollView.getScrollY();

        touch(activity, "43,3,33");
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting verse 33 must leave the scroll exactly where it was.
        assertEquals(place, scrollView.getScrollY());
    }

    @Test
    public void copiedVersesArePlainText() {
        TeluguBibleActivity activity = start(43, 3, 1).get();
        // The first touch only selects verse 3. The popup from the second touch copies both
        // verses.
        touch(activity, "43,3,3");
        choose(touch(activity, "43,3,22"), 1);

        String copied = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        // The header is the English name, the Telugu name, then the chapter with the list of
        // selected verses, e.g. "3:[3, 22]".
        assertTrue(copied, copied.startsWith("John " + BibleBook.John.getBookNameTelugu() + " 3:[3, 22]\n"));
        assertTrue(copied, copied.contains("ఒకడు క్రొత్తగా జన్మించితేనే") && copied.contains("ఈ సంగతులైన"));
        // The text markup tags and the pilcrow must be stripped from the copy.
        assertFalse(copied, copied.contains("<R>") || copied.contains("</R>") || copied.contains("¶"));
    }

    @Test
    public void swipesWrapBetweenBooks() {
        TeluguBibleActivity activity = start(1, 1, 1).get();
        // Arguments are down time, event time, action, x, y and meta state. The two points are 350
        // px apart horizontally and 10 px apart vertically.
        MotionEvent atLeft = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 100, 0);
        MotionEvent atRight = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 400, 110, 0);

        // A left-to-right fling from Genesis 1 goes back past the start to Revelation 22 and
        // stores book 66 in the setup map.
        activity.swipeListener.onFling(atLeft, atRight, 2000, 0);
        assertEquals(BibleBook.Revelation.getBookNameTelugu() + " 22", title(activity));
        assertEquals(66, (int) Store.getSetupMap().get("KEY_BOOK_NUMBER"));

        // A right-to-left fling from Revelation 22 moves forward past the end to Genesis 1, and
        // the new chapter's verses are drawn.
        activity.swipeListener.onFling(atRight, atLeft, -2000, 0);
        assertEquals(BibleBook.Genesis.getBookNameTelugu() + " 1", title(activity));
        assertEquals(1, (int) Store.getSetupMap().get("KEY_WELCOME_MSG"));
        assertTrue(verse(activity, "1,1,1") != null);
    }

    @Test
    public void highlightTogglesAndIsSaved() throws Exception {
        TeluguBibleActivity activity = start(43, 3, 16).get();

        // Item 0 highlights the verse, writes it to the highlights file, clears the selection and
        // paints the verse green.
        choose(touch(activity, "43,3,5"), 0);
        assertTrue(Store.ifVerseHighlighted("43,3,5"));
        assertTrue(file(Constants.HIGHLIGHTS_FILE_NAME).contains("43,3,5"));
        assertTrue(VerseSelectRepo.getSelectedVersesList().isEmpty());
        assertEquals(ContextCompat.getColor(context, R.color.green_light),
                ((ColorDrawable) verse(activity, "43,3,5").getBackground()).getColor());

        PopupMenu popup = touch(activity, "43,3,5");
        // Once the verse is highlighted, item 0 reads "Remove Highlight", and choosing it removes
        // the verse from the store and the file.
        assertEquals("Remove Highlight", popup.getMenu().getItem(0).getTitle().toString());
        choose(popup, 0);
        assertFalse(Store.ifVerseHighlighted("43,3,5"));
        assertFalse(file(Constants.HIGHLIGHTS_FILE_NAME).contains("43,3,5"));
    }

    @Test
    public void bookmarkTogglesAndIsSaved() throws Exception {
        TeluguBibleActivity activity = start(43, 3, 1).get();

        // The same menu item toggles the bookmark. "43,3" is added to the bookmarks file, then
        // removed on the second click.
        shadowOf(activity).clickMenuItem(R.id.chapter_bookmark);
        assertTrue(Store.isChapterBookmarked(43, 3));
        assertTrue(file(Constants.BOOKMARKS_FILE_NAME).contains("43,3"));

        shadowOf(activity).clickMenuItem(R.id.chapter_bookmark);
        assertFalse(Store.isChapterBookmarked(43, 3));
        assertFalse(file(Constants.BOOKMARKS_FILE_NAME).contains("43,3"));
    }

    @Test
    public void notesAreSavedAndReloadedFromTheFile() throws Exception {
        TeluguBibleActivity activity = start(43, 3, 1).get();
        // Item 3 opens the note dialog, whose title ends with "chapter : verse".
        choose(touch(activity, "43,3,2"), 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.note_title)).getText().toString().endsWith("3 : 2"));
        ((EditText) dialog.findViewById(R.id.user_notes)).setText("my note");
        dialog.findViewById(R.id.button_save).performClick();
        assertFalse(dialog.isShowing());
        // Notes go to one file per chapter, notes-<book>-<chapter>.txt, one entry per line as
        // "verse<->text".
        assertTrue(file("notes-43-3.txt").contains("2<->my note"));

        // Writes the file directly: a note for verse 2 followed by a line with no separator.
        try (FileOutputStream out = context.openFileOutput("notes-43-3.txt", Context.MODE_PRIVATE)) {
            out.write("2<->from file\nsecond line\n".getBytes(StandardCharsets.UTF_8));
        }
        activity = start(43, 3, 1).get();
        choose(touch(activity, "43,3,2"), 3);
        dialog = ShadowDialog.getLatestDialog();
        // A fresh reader loads the note from the file. The line without a separator is joined to
        // the note above it, and the trailing newline is dropped.
        assertEquals("from file\nsecond line", ((EditText) dialog.findViewById(R.id.user_notes)).getText().toString());
    }

    @Test
    public void historyEntryIsBookChapterTimeAndIsSavedOnPause() throws Exception {
        ActivityController<TeluguBibleActivity> controller = start(62, 4, 1);
        // Starting the reader appends "book,chapter,timestamp" to the history.
        List<String> history = Store.getBookChapterHistoryList();
        String[] entry = history.get(history.size() - 1).split(",");
        assertEquals("62", entry[0]);
        assertEquals("4", entry[1]);
        // Throws unless the timestamp has milliseconds and a zone offset in exactly this pattern.
        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parseDateTime(entry[2]);

        // Pausing writes the history and the setup map to their files. The setup file stores
        // entries as "key,value".
        controller.pause();
        assertTrue(file(Constants.HISTORY_FILE_NAME).contains("62,4,"));
        assertTrue(file(Constants.SETUP_FILE_NAME).contains("KEY_BOOK_NUMBER,62"));
    }
}
