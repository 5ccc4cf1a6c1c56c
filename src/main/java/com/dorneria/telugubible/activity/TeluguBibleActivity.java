/*
 * Shows one Bible chapter as a scrolling column of verse views and handles what the reader does
 * with it: sideways swipes to the next or previous chapter, verse touches that open a popup for
 * highlighting, copying, sharing and notes, and the toolbar menu. onCreate reads the book,
 * chapter, verse and parallel option from the intent extras or from the saved language setup, then
 * calls openChapter. openChapter records the chapter in Store and the history and calls
 * displayChapter, which rebuilds every verse view and tags it with its "book,chapter,verse" key.
 * Most actions change shared state in Store, VerseSelectRepo or Constants, write the matching
 * file, and then call displayChapter so the screen is redrawn from that state. onPause writes the
 * setup and history files.
 */
package com.dorneria.telugubible.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorneria.telugubible.activity.databinding.NotesTakingFragmentLayoutBinding;
import com.dorneria.telugubible.activity.favorite.NotesDisplayActivity;
import com.dorneria.telugubible.activity.help.ChapterDisplayHelpInfoActivity;
import com.dorneria.telugubible.activity.read.PickBookChapterActivity;
import com.dorneria.telugubible.activity.search.RxSearchActivity;
import com.dorneria.telugubible.activity.search.SearchHistoryActivity;
import com.dorneria.telugubible.activity.util.ChapterDisplayUtil;
import com.dorneria.telugubible.activity.util.ChapterUtil;
import com.dorneria.telugubible.model.Language;
import com.dorneria.telugubible.model.ParallelOption;
import com.dorneria.telugubible.model.Position;
import com.dorneria.telugubible.repo.VerseSelectRepo;
import com.dorneria.telugubible.search.SearchCurrentBookUtil;
import com.dorneria.telugubible.setup.BackgroundColorHelper;
import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.setup.ExtrasProcessor;
import com.dorneria.telugubible.setup.FontHelper;
import com.dorneria.telugubible.setup.Store;
import com.dorneria.telugubible.util.BibleBook;
import com.dorneria.telugubible.util.BookChapterUtil;
import com.dorneria.telugubible.util.ChapterHeadingMapUtil;
import com.dorneria.telugubible.util.NotesUtil;
import com.dorneria.telugubible.util.ShareVersesUtil;
import com.dorneria.telugubible.util.VerseSelectUtil;
import com.dorneria.telugubible.util.file.BookmarkFileUtil;
import com.dorneria.telugubible.util.file.HighlightsFileUtil;
import com.dorneria.telugubible.util.file.HistoryFileUtil;
import com.dorneria.telugubible.util.file.NotesFileUtil;
import com.dorneria.telugubible.util.file.SetupFileUtil;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/** Class Responsibility: display a chapter and the actions on it (see ChapterDisplayHelpInfoActivity).
 */
public class TeluguBibleActivity extends AppCompatActivity {

    /**
     * Item ids of the verse popup; the popup's click listener switches on these ids, and the same
     * numbers are used as the menu order.
     */
    private static final int POPUP_HIGHLIGHT = 1;
    private static final int POPUP_COPY = 2;
    private static final int POPUP_SHARE = 3;
    private static final int POPUP_NOTES = 4;
    /**
     * Swipe thresholds used by onFling: the finger must travel more than SWIPE_DISTANCE pixels
     * sideways, at a sideways speed of at least SWIPE_VELOCITY pixels a second.
     */
    private static final int SWIPE_DISTANCE = 120;
    private static final int SWIPE_VELOCITY = 200;

    int bookNumber;
    int chapter;
    /**
     * Verse named by the caller. It is passed to every verse draw and is used by onCreate to
     * scroll; moveToChapter sets it back to 1.
     */
    int chapterVerse;
    ParallelOption parallelOption;
    /**
     * Both flags come from the caller and are handed to each verse draw; moveToChapter clears them
     * once the reader leaves the first chapter.
     */
    boolean fromSearch;
    boolean fromZionSongs;
    /**
     * Colour scheme flag that is passed to the background helper and to each verse draw; the menu
     * toggles it and saves it as the DayNight preference.
     */
    boolean dayNight;
    /**
     * Number of verses in the chapter on screen. displayChapter sets it and showNotesDialog passes
     * it on when notes are saved.
     */
    int verseCount;
    Typeface typeface;
    Toolbar toolbar;
    ScrollView scrollView;
    LinearLayout chapterLayout;
    GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telugu_bible);

        //KEEP SCREEN ON
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        ExtrasProcessor.AppExtras appExtras;
        // Extras mean another screen or app named a place to open; without extras the activity
        // starts from the setup for the saved language, which defaults to Telugu.
        if (getIntent().getExtras() != null) {
            appExtras = new ExtrasProcessor().processExtras(getIntent().getExtras());
        } else {
            appExtras = new ExtrasProcessor().processSetup(preferences.getString("Language", "Telugu"));
        }
        bookNumber = appExtras.getBookNumber();
        chapter = appExtras.getChapter();
        chapterVerse = appExtras.getChapterVerse();
        parallelOption = appExtras.getParallelOption();
        fromSearch = appExtras.getFromSearch();
        fromZionSongs = appExtras.getFromZionSongs();

        // A font size saved in the setup map replaces the value Constants holds, so a size chosen
        // earlier with the font menu items comes back here.
        if (Store.getSetupMap().get(Constants.CONSTANT_FONT_SIZE_CHAPTER_DISPLAY) != null) {
            Constants.FONT_SIZE_CHAPTER_DISPLAY = Store.getSetupMap().get(Constants.CONSTANT_FONT_SIZE_CHAPTER_DISPLAY);
        }
        // Only the songs app sends its background colour; the app's own verse links follow the DayNight setting.
        if (fromZionSongs && getIntent().hasExtra("BACKGROUND_COLOR_WHITE")) {
            // In this case the setup map's day-night entry decides, and a value of 1 gives
            // dayNight true.
            dayNight = Store.getSetupMap().get(Constants.CONSTANT_DAY_NIGHT_DISPLAY) == 1;
        } else {
            dayNight = preferences.getBoolean("DayNight", true);
        }
        typeface = new FontHelper().setFont(getAssets(), preferences);

        toolbar = findViewById(R.id.toolbar_all);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The top bar takes the reader to the book and chapter picker.
        toolbar.setOnClickListener(view -> startActivity(new Intent(view.getContext(), PickBookChapterActivity.class)));

        scrollView = findViewById(R.id.chapter_scroll_view);
        chapterLayout = findViewById(R.id.chapter_layout);
        // The detector gets its events from dispatchTouchEvent, before the verse views see them.
        gestureDetector = new GestureDetector(this, swipeListener);

        // The chapter must be drawn and tagged before the lookup below can find the named verse.
        openChapter();

        // Bring the verse that the caller names into view.
        if (chapterVerse > 1) {
            // findViewWithTag returns the first view tagged with the verse key. Verse 1 sits at
            // the top, so only later verses need a scroll.
            View referenceVerse = chapterLayout.findViewWithTag(bookNumber + "," + chapter + "," + chapterVerse);
            if (referenceVerse != null) {
                // getTop is read inside the posted task, after layout has placed the new views;
                // read now, it would still be 0.
                scrollView.post(() -> scrollView.scrollTo(0, referenceVerse.getTop()));
            }
        }
    }

    /**
     * Remembers the chapter as the current one and in the history, loads its notes and shows it.
     */
    private void openChapter() {
        // The setup map keeps the book under KEY_BOOK_NUMBER and the chapter under
        // KEY_WELCOME_MSG; onPause writes this map to the setup file.
        Store.getSetupMap().put("KEY_BOOK_NUMBER", bookNumber);
        Store.getSetupMap().put("KEY_WELCOME_MSG", chapter);
        // The history entry joins book, chapter and the current time, with milliseconds and zone
        // offset, using commas.
        Store.storeHistoryIntoMemory(bookNumber + "," + chapter + "," + DateTime.now().toString("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        // The chapter's notes are read from file before it is drawn. This runs on every chapter
        // change, swipes included, not only at start.
        new NotesFileUtil(this).retrieveNotesFromFile(bookNumber, chapter);
        displayChapter();
    }

    /**
     * Rebuilds the whole chapter from current state: background, toolbar title, a heading, and
     * then each verse drawn by ChapterDisplayUtil with the chapter's highlights and the current
     * selection.
     */
    private void displayChapter() {
        // A redraw keeps the reader's place: the focus that ChapterDisplayUtil gives the marked verse would move it.
        int scrollY = scrollView.getScrollY();
        // This runs before the next line reads Constants.CHAPTER_DISPLAY_BACKGROUND_COLOR; the
        // TeluguTextColor preference defaults to Blue.
        BackgroundColorHelper.processChapterBackgroundColor(dayNight,
                PreferenceManager.getDefaultSharedPreferences(this).getString("TeluguTextColor", "Blue"));
        scrollView.setBackgroundColor(Constants.CHAPTER_DISPLAY_BACKGROUND_COLOR);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(BibleBook.getBook(bookNumber).getBookNameTelugu() + " " + chapter);
        }

        // Converts the padding from dp to pixels. For example, a padding of 10 at density 2.0
        // gives 20 pixels; the cast drops any fraction.
        float scale = getBaseContext().getResources().getDisplayMetrics().density;
        int paddingPixel = (int) (Constants.CHAPTER_DISPLAY_PADDING_PIXEL * scale);

        // Old views are removed first so that a redraw replaces the chapter instead of adding a
        // second copy below it.
        chapterLayout.removeAllViews();
        TextView heading = new TextView(this);
        heading.setText(ChapterHeadingMapUtil.getChapterHeading(getAssets(), parallelOption, bookNumber, chapter));
        heading.setTextColor(Constants.TEXT_COLOR_TELUGU_RED);
        heading.setTextSize(Constants.FONT_SIZE_CHAPTER_DISPLAY);
        heading.setGravity(Gravity.CENTER_HORIZONTAL);
        heading.setPadding(paddingPixel, 0, paddingPixel, paddingPixel);
        Constants.setFont(heading, typeface);
        chapterLayout.addView(heading);

        ChapterUtil chapterUtil = new ChapterUtil();
        Map<Language, List<String>> versesMap = chapterUtil.getVersesMap(getAssets(), bookNumber, chapter);
        // For the Telugu and Kjv options, ChapterUtil narrows the map; any other option keeps the
        // map as read.
        if (parallelOption == ParallelOption.Telugu) {
            versesMap = chapterUtil.getTeluguVerseMap(versesMap);
        } else if (parallelOption == ParallelOption.Kjv) {
            versesMap = chapterUtil.getKjvVerseMap(versesMap);
        }
        // The verse count is taken from the first list in the map, so the map needs at least one
        // language, or next() throws NoSuchElementException.
        verseCount = versesMap.values().iterator().next().size();

        ChapterDisplayUtil chapterDisplayUtil = new ChapterDisplayUtil();
        for (int verseNumber = 0; verseNumber < verseCount; verseNumber++) {
            // Records where this verse's views start, because one call may add more than one view
            // for a verse.
            int firstView = chapterLayout.getChildCount();
            chapterDisplayUtil.displayTeluguEnglishVerses(this, Constants.FONT_SIZE_CHAPTER_DISPLAY, typeface, dayNight,
                    verseClickListener, fromSearch, fromZionSongs, chapterVerse, chapterLayout, paddingPixel,
                    Store.getHighlightedVerses(bookNumber, chapter), VerseSelectRepo.getSelectedVersesList(),
                    versesMap, verseNumber);
            // Tag the views of this verse with "book,chapter,verse", the key of notes and highlights.
            for (int i = firstView; i < chapterLayout.getChildCount(); i++) {
                // The loop index starts at 0 but verse numbers start at 1: book 1, chapter 2,
                // index 2 gives the tag "1,2,3".
                chapterLayout.getChildAt(i).setTag(bookNumber + "," + chapter + "," + (verseNumber + 1));
            }
        }
        // Restores the saved offset after the new views are laid out; before layout the scroll
        // would be cut short.
        scrollView.post(() -> scrollView.scrollTo(0, scrollY));
    }

    /**
     * Switches to another chapter and resets the caller's verse, flags and selection, because they
     * belonged to the previous chapter.
     */
    private void moveToChapter(Position position) {
        bookNumber = position.getBookNumber();
        chapter = position.getChapter();
        chapterVerse = 1;
        fromSearch = false;
        fromZionSongs = false;
        VerseSelectRepo.clearSelectedVerses();
        // Scrolling to the top first makes displayChapter save an offset of 0, so the new chapter
        // opens at its start instead of at the old position.
        scrollView.scrollTo(0, 0);
        openChapter();
    }

    final GestureDetector.SimpleOnGestureListener swipeListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
            // Rejects a fling with no start event, a slow one, or one that moved more up or down
            // than sideways. A move of 150 across and 40 down at 800 pixels a second passes this
            // check.
            if (start == null || Math.abs(velocityX) < SWIPE_VELOCITY
                    || Math.abs(end.getX() - start.getX()) < Math.abs(end.getY() - start.getY())) {
                return false;
            }
            // Start x 400 and end x 250 is a move of 150 to the left; that is more than 120, so
            // the next chapter opens.
            if (start.getX() - end.getX() > SWIPE_DISTANCE) {
                // Swipe left: next chapter.
                moveToChapter(BookChapterUtil.getNextChapter(new Position(bookNumber, chapter, 1, null)));
                return true;
            } else if (end.getX() - start.getX() > SWIPE_DISTANCE) {
                // Swipe right: previous chapter.
                moveToChapter(BookChapterUtil.getPreviousChapter(new Position(bookNumber, chapter, 1, null)));
                return true;
            }
            return false;
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The verses take the touches, so the swipe is read before they get them.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * A touched verse is selected and offered a popup menu of actions.
     */
    private final View.OnClickListener verseClickListener = view -> {
        // The tag is the "book,chapter,verse" key that displayChapter set on each of the verse's
        // views.
        String key = (String) view.getTag();
        VerseSelectRepo.addSelectedVerseToList(VerseSelectUtil.retrieveVerseNumber(key));
        // The redraw shows the new selection but replaces the touched view, so the popup is
        // anchored to the new view found by the same key.
        displayChapter();

        PopupMenu popupMenu = new PopupMenu(this, chapterLayout.findViewWithTag(key));
        // The title depends only on the touched verse, even when other verses are also selected.
        popupMenu.getMenu().add(Menu.NONE, POPUP_HIGHLIGHT, 1, Store.ifVerseHighlighted(key) ? "Remove Highlight" : "Highlight");
        popupMenu.getMenu().add(Menu.NONE, POPUP_COPY, 2, "Copy");
        popupMenu.getMenu().add(Menu.NONE, POPUP_SHARE, 3, "Share");
        popupMenu.getMenu().add(Menu.NONE, POPUP_NOTES, 4, "Notes");
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case POPUP_HIGHLIGHT:
                    // If the touched verse is highlighted, only that verse is un-highlighted;
                    // otherwise every selected verse of the chapter is highlighted. Both cases
                    // then write the highlights file.
                    if (Store.ifVerseHighlighted(key)) {
                        Store.removeHighlightVerseFromList(key);
                    } else {
                        VerseSelectUtil.highlightSelectedVerses(bookNumber, chapter);
                    }
                    new HighlightsFileUtil(this).saveHighlightsToFile();
                    break;
                case POPUP_COPY:
                    // With no clipboard service nothing is copied, but the selection is still
                    // cleared below.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("TeluguBibleClipboard",
                                VerseSelectUtil.getSelectedVersesText(this, bookNumber, chapter)));
                    }
                    break;
                case POPUP_SHARE:
                    new ShareVersesUtil().shareInfo(this, VerseSelectUtil.getSelectedVersesText(this, bookNumber, chapter));
                    break;
                case POPUP_NOTES:
                    showNotesDialog(key);
                    break;
            }
            // Each choice ends by clearing the selection and redrawing. Dismissing the popup
            // without a choice keeps the verse selected, so the next touch adds to the same
            // selection.
            VerseSelectRepo.clearSelectedVerses();
            displayChapter();
            return true;
        });
        popupMenu.show();
    };

    /**
     * Opens a dialog to edit the note for one verse key, prefilled with the stored note.
     */
    private void showNotesDialog(String key) {
        NotesTakingFragmentLayoutBinding binding = NotesTakingFragmentLayoutBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.setContentView(binding.getRoot());

        // The title reads as book name, chapter, " : " and the verse number taken from the key.
        binding.noteTitle.setText(BibleBook.getBook(bookNumber).getBookNameTelugu() + " " + chapter + " : " + VerseSelectUtil.retrieveVerseNumber(key));
        binding.userNotes.setText(NotesUtil.retrieveNotes(key));
        binding.buttonSave.setOnClickListener(view -> {
            // The note is stored in memory and then written to file together with the chapter's
            // verse count; Cancel closes the dialog and drops the edit.
            NotesUtil.storeNotes(key, binding.userNotes.getText().toString());
            new NotesFileUtil(this).saveNotesToFile(key, verseCount);
            dialog.dismiss();
        });
        binding.buttonCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_telugu_bible, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The bookmark title is worked out each time the menu is prepared, so it follows the
        // latest toggle.
        menu.findItem(R.id.chapter_bookmark).setTitle(Store.isChapterBookmarked(bookNumber, chapter) ? "Remove Bookmark" : "Bookmark");
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // The book to search is worked out once here for every item, though only the two search
        // items use it.
        String searchBook = SearchCurrentBookUtil.getSearchBook(BibleBook.getBook(bookNumber));

        if (id == R.id.chapter_bookmark) {
            if (Store.isChapterBookmarked(bookNumber, chapter)) {
                Store.removeBookmarkedChapter(bookNumber, chapter);
            } else {
                Store.addBookmarkedChapter(bookNumber, chapter);
            }
            // The bookmarks file is written right after each toggle, not only when the activity
            // pauses.
            new BookmarkFileUtil(this).saveBookmarksToFile();
            return true;
        } else if (id == R.id.chapter_search) {
            Intent intent = new Intent(this, RxSearchActivity.class);
            intent.putExtra("SEARCH_BOOKS", searchBook);
            startActivity(intent);
            return true;
        } else if (id == R.id.chapter_auto_search) {
            String searchString = "";
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The first clip item, coerced to text, becomes the search string; with no clip the
            // search starts from an empty string.
            if (clipboard != null && clipboard.hasPrimaryClip()) {
                searchString = clipboard.getPrimaryClip().getItemAt(0).coerceToText(this).toString();
            }
            Intent intent = new Intent(this, RxSearchActivity.class);
            intent.putExtra("SEARCH_HISTORY", true);
            intent.putExtra("SEARCH_STRING", searchString);
            intent.putExtra("SEARCH_BOOKS", searchBook);
            startActivity(intent);
            return true;
        } else if (id == R.id.chapter_search_history) {
            startActivity(new Intent(this, SearchHistoryActivity.class));
            return true;
        } else if (id == R.id.chapter_share) {
            // Shares the selected verses, then clears the selection and redraws so the marks
            // disappear.
            new ShareVersesUtil().shareInfo(this, VerseSelectUtil.getSelectedVersesText(this, bookNumber, chapter));
            VerseSelectRepo.clearSelectedVerses();
            displayChapter();
            return true;
        } else if (id == R.id.chapter_day_night) {
            // The new flag is saved as the DayNight preference, which onCreate reads when the
            // songs app sends no colour; displayChapter then applies the chapter background again.
            dayNight = !dayNight;
            BackgroundColorHelper.processWelcomeBackgroundColor(dayNight);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("DayNight", dayNight).apply();
            displayChapter();
            return true;
        } else if (id == R.id.chapter_font_increase || id == R.id.chapter_font_decrease) {
            // Steps of 5 with a floor of 5: size 20 goes to 25 or 15, and decreasing at 5 gives
            // max(0, 5), which stays 5.
            Constants.FONT_SIZE_CHAPTER_DISPLAY = Math.max(Constants.FONT_SIZE_CHAPTER_DISPLAY + (id == R.id.chapter_font_increase ? 5 : -5), 5);
            // Kept in the setup map so that onPause saves it and onCreate restores it.
            Store.getSetupMap().put(Constants.CONSTANT_FONT_SIZE_CHAPTER_DISPLAY, Constants.FONT_SIZE_CHAPTER_DISPLAY);
            displayChapter();
            return true;
        } else if (id == R.id.chapter_notes) {
            Intent intent = new Intent(this, NotesDisplayActivity.class);
            intent.putExtra("book", bookNumber);
            intent.putExtra("chapter", chapter);
            startActivity(intent);
            return true;
        } else if (id == R.id.chapter_help) {
            startActivity(new Intent(this, ChapterDisplayHelpInfoActivity.class));
            return true;
        } else if (id == R.id.chapter_report_correction) {
            // The error report carries the text of the selected verses, and the selection is then
            // cleared like a share.
            new ShareVersesUtil().sendErrorReport(this, VerseSelectUtil.getSelectedVersesText(this, bookNumber, chapter));
            VerseSelectRepo.clearSelectedVerses();
            displayChapter();
            return true;
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved so that MainActivity reloads them on the next start.
        new SetupFileUtil(this).saveSetupToFile();
        new HistoryFileUtil(this).saveHistoryBookChapterToFile();
    }
}
