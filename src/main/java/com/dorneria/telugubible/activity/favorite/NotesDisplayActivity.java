/*
 * Shows every saved note for one book and chapter as a list of reference buttons, each followed by
 * its note text. onCreate reads the book and chapter from the launching intent, asks NotesRepo for
 * a verse-to-note map and adds two views per entry through displayNotesItem. Font size and
 * day/night colours are applied from shared helpers and Constants before any view is built.
 * Because of that, the menu's size options work by finishing and relaunching the same intent
 * rather than by resizing existing views.
 */
package com.dorneria.telugubible.activity.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorneria.telugubible.activity.R;
import com.dorneria.telugubible.repo.NotesRepo;
import com.dorneria.telugubible.setup.BackgroundColorHelper;
import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.setup.FontSizeHelper;
import com.dorneria.telugubible.util.BibleBook;

import java.util.Map;

/** Class Responsibility: display notes associated with the book and chapter.
 */
public class NotesDisplayActivity extends AppCompatActivity {

    /**
     * These are the book and chapter used only when the activity starts with no extras; if extras
     * exist but lack a key, getInt gives 0 instead.
     */
    int book = 43;
    int chapter = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_display);

        Toolbar toolbar = findViewById(R.id.toolbar_all);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Apply font changes from preference screen.
        FontSizeHelper.processNotesFontSize();

        // Apply Day or Night Settings from preference screen.
        BackgroundColorHelper.takeCareOfFavoriteVerseDisplayColors(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("DayNight", true));

        LinearLayout listLinearLayout = findViewById(R.id.notes_list);
        listLinearLayout.setBackgroundColor(Constants.WELCOME_DISPLAY_BACKGROUND_COLOR);

        if (getIntent().getExtras() != null) {
            book = getIntent().getExtras().getInt("book");
            chapter = getIntent().getExtras().getInt("chapter");
        }

        // Each key is a verse number and its value is the note for that verse. Entries appear in
        // the map's own iteration order, and an empty map leaves just the bare layout.
        Map<Integer,String> versesNotesMap = NotesRepo.getNotesForBookChapter(book, chapter, 200);

        for (Map.Entry<Integer, String> entry : versesNotesMap.entrySet()) {
            Integer verseNumber = entry.getKey();
            String notesForThisVerse = entry.getValue();

            // Show on screen
            displayNotesItem(listLinearLayout, book, chapter, verseNumber, notesForThisVerse);
        }
    }

    // Adds a reference button followed by the note text for one verse.
    private void displayNotesItem (LinearLayout listLinearLayout, int book, int chapter, Integer verse, String noteForThisVerse) {

        // Density converts the padding constant to pixels: a constant of 10 on a density 2.0
        // screen gives 20 px, truncated by the int cast.
        float scale = getBaseContext().getResources().getDisplayMetrics().density;
        final int paddingPixel = (int) (Constants.CHAPTER_DISPLAY_PADDING_PIXEL * scale);

        // Reference view
        Button referenceTextView = new Button(NotesDisplayActivity.this);
        // The leading newline puts a blank line above each reference, separating one note from the
        // one before it.
        referenceTextView.setText("\n" + BibleBook.getBook(book).getBookNameTelugu() + " " + chapter + " : " + verse);
        referenceTextView.setTextColor(Constants.COLOR_FAVORITE_REFERENCE);
        referenceTextView.setGravity(Gravity.START);
        referenceTextView.setIncludeFontPadding(false);
        referenceTextView.setTextSize(Constants.FONT_SIZE_NOTES);
        if (Constants.NEED_FONT_FOR_DISPLAY) {
            referenceTextView.setTypeface(Constants.typefaceGautami);
        }
        referenceTextView.setBackgroundColor(Constants.WELCOME_DISPLAY_BACKGROUND_COLOR);
        // Clearing the background resource removes the standard button drawable, together with the
        // colour set on the line above, so the reference reads as plain text over the list.
        referenceTextView.setBackgroundResource(0);
        listLinearLayout.addView(referenceTextView);

        // Note view
        TextView noteTextView = new TextView(NotesDisplayActivity.this);
        noteTextView.setText(noteForThisVerse);
        noteTextView.setTextColor(Constants.COLOR_FAVORITE_VERSE);
        noteTextView.setTextSize(Constants.FONT_SIZE_NOTES);
        noteTextView.setPadding(paddingPixel, 0, paddingPixel, 0);
        if (Constants.NEED_FONT_FOR_DISPLAY) {
            noteTextView.setTypeface(Constants.typefaceGautami);
        }
        noteTextView.setBackgroundColor(Constants.WELCOME_DISPLAY_BACKGROUND_COLOR);
        // Selectable text lets the reader long-press to copy part of a note.
        noteTextView.setTextIsSelectable(true);
        listLinearLayout.addView(noteTextView);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_notes_display, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {

            case R.id.fontIncrease:
                // After the helper changes the stored size, the activity finishes and restarts
                // from its own intent, so onCreate rebuilds every view at the new size. setFlags
                // replaces any earlier flags with NO_HISTORY, so the relaunched copy leaves no
                // entry in the back stack once the user moves away.
                FontSizeHelper.increaseNotesFontSize();
                this.finish();
                Intent intentIncrease = getIntent();
                intentIncrease.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intentIncrease);
                return true;

            case R.id.fontDecrease:
                // This is the same relaunch as above, run after lowering the size.
                FontSizeHelper.decreaseNotesFontSize();
                this.finish();
                Intent intentDecrease = getIntent();
                intentDecrease.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intentDecrease);
                return true;

            case android.R.id.home:
                // The toolbar's up arrow just closes this screen, returning to whatever opened it.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
