/*
 * Shows one topic's Bible references as a scrolling list, reached from ResourcesActivity with a
 * title, a group and child position, and a memory flag in the intent extras. onCreate reads those
 * extras through processExtras before anything else, because the title, positions and flag drive
 * both the toolbar text and displayResource. displayResource asks MemoryIndexReader or IndexReader
 * for the Reference list and turns each entry into a spacer, a styled text line, or a tappable
 * reference button followed by its verse text. A tap opens TeluguBibleActivity at that position,
 * and the font menu items restart this screen so that it is rebuilt at the new size.
 */
package com.dorneria.telugubible.activity.tools;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorneria.telugubible.activity.R;
import com.dorneria.telugubible.activity.TeluguBibleActivity;
import com.dorneria.telugubible.model.Position;
import com.dorneria.telugubible.model.Reference;
import com.dorneria.telugubible.setup.BackgroundColorHelper;
import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.setup.FontSizeHelper;
import com.dorneria.telugubible.util.BibleBook;
import com.dorneria.telugubible.util.BibleReadUtil;
import com.dorneria.telugubible.util.ChapterReader;
import com.dorneria.telugubible.util.memory.MemoryIndexReader;
import com.dorneria.telugubible.util.resource.IndexReader;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DisplayResourceActivity extends AppCompatActivity {

    /**
     * Default title, replaced by the "title" extra whenever the intent carries extras.
     */
    String title = "1) Salvation";
    /**
     * Stays null when the intent has no extras; otherwise it is the int from the extras, which is
     * 0 if the key is absent.
     */
    private Integer groupPosition;
    private Integer childPosition;
    private boolean isMemory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_resource);

        CoordinatorLayout resourceDetailView = findViewById(R.id.resource_main_view);
        resourceDetailView.setBackgroundColor(Constants.WELCOME_DISPLAY_BACKGROUND_COLOR);

        processExtras();
        Toolbar toolbar = findViewById(R.id.toolbar);

        // Runs before any view is built, so the text size set on each created view reflects the
        // stored resource verse size.
        FontSizeHelper.processResourceVerseFontSize();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        BackgroundColorHelper.takeCareOfResourceDetailColors(prefs.getBoolean("DayNight", true));

        ScrollView scrollView = findViewById(R.id.resource_scroll_view);
        scrollView.setBackgroundColor(Constants.WELCOME_DISPLAY_BACKGROUND_COLOR);

        // Keeps only the text after ") ": for "1) Salvation", indexOf(")") is 1, so substring(3)
        // gives "Salvation".
        toolbar.setTitle(title.substring(title.indexOf(")") + 2));

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        displayResource();
    }

    /**
     * Builds one row per Reference, in list order, inside resource_view; the kind of row depends
     * on whether the info text is blank and whether a Position is present.
     */
    private void displayResource() {
        List<Reference> resources = null;
        // The same positions index either the memory list or the resource list, so the flag must
        // match the list the positions were taken from in ResourcesActivity.
        if (isMemory) {
             resources = MemoryIndexReader.getResourcesReferences(getAssets(), groupPosition, childPosition);
        } else {
            resources = IndexReader.getResourcesReferences(getAssets(), groupPosition, childPosition);
        }

        ScrollView scrollView = findViewById(R.id.resource_scroll_view);
        LinearLayout resourceLayout = findViewById(R.id.resource_view);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        BackgroundColorHelper.takeCareOfResourceDetailColors(prefs.getBoolean("DayNight", true));

        float scale = getBaseContext().getResources().getDisplayMetrics().density;
        // Converts the padding constant to pixels for this screen, for example 10 at density 2.0
        // gives 20 pixels, truncated by the int cast.
        int paddingPixel = (int) (Constants.CHAPTER_DISPLAY_PADDING_PIXEL * scale);

        for (Reference reference : resources) {
            // No info and no position gives an empty TextView that acts as a blank line between
            // groups.
            if (StringUtils.isBlank(reference.getInfo()) && reference.getPosition() == null) {
                resourceLayout.addView(new TextView(this));
            } else if (StringUtils.isNotBlank(reference.getInfo()) && reference.getPosition() == null) {

                TextView referenceView = new TextView(this);
                referenceView.setTextSize(Constants.FONT_SIZE_RESOURCE_VERSE);
                referenceView.setPadding(paddingPixel, 0, paddingPixel, 0);
                referenceView.setTypeface(null, Typeface.BOLD_ITALIC);
                referenceView.setGravity(Gravity.CENTER_HORIZONTAL);

                if (Constants.NEED_FONT_FOR_DISPLAY) {
                    referenceView.setTypeface(Constants.typefaceGautami);
                }

                referenceView.setBackgroundColor(Constants.COLOR_RESOURCE_DETAIL_VERSE_BACKGROUND);

                referenceView.setTextIsSelectable(true);

                // "- " marks a heading, "--- " plain text, "-- " a "--"-separated list of references
                if (reference.getInfo().startsWith("- ")) {
                    referenceView.setTextColor(Constants.COLOR_RESOURCE_DETAIL_HEADING);
                    referenceView.setText(reference.getInfo().substring(2));
                } else if (reference.getInfo().startsWith("--- ")) {
                    referenceView.setTextColor(Constants.COLOR_RESOURCE_DETAIL_VERSE);
                    referenceView.setGravity(Gravity.START);
                    referenceView.setTypeface(null, Typeface.NORMAL);
                    referenceView.setText(reference.getInfo().substring(4));
                } else if (reference.getInfo().startsWith("-- ")) {
                    // "-- John 3:16--Romans 5:8" becomes "John 3:16--Romans 5:8" and splits into
                    // two parts, each shown on its own line.
                    String references[] = reference.getInfo().substring(3).split("--");
                    referenceView.setTextColor(Constants.COLOR_RESOURCE_DETAIL_REFERENCE);
                    StringBuilder refString = new StringBuilder();
                    for(String referenceString : references) {
                        refString.append(referenceString).append("\n");
                    }
                    referenceView.setText(refString.toString());
                }
                resourceLayout.addView(referenceView);

            } else {
                Button referenceButton = new Button(this);
                referenceButton.setText(StringUtils.isNotBlank(reference.getInfo()) ? reference.getInfo() +
                        "\n" + BibleBook.getBook(reference.getPosition().getBookNumber()).getBookNameTeluguAbbreviated() +
                        " " + reference.getPosition().getChapter() + " : " + BibleReadUtil.getVersesRight(reference.getPosition())
                        : BibleBook.getBook(reference.getPosition().getBookNumber()).getBookNameTeluguAbbreviated() +
                        " " + reference.getPosition().getChapter() + " : " + BibleReadUtil.getVersesRight(reference.getPosition()));
                referenceButton.setTextColor(Constants.COLOR_RESOURCE_DETAIL_REFERENCE);
                referenceButton.setGravity(Gravity.CENTER_HORIZONTAL);
                referenceButton.setIncludeFontPadding(false);
                referenceButton.setTextSize(Constants.FONT_SIZE_RESOURCE_VERSE);

                if (Constants.NEED_FONT_FOR_DISPLAY) {
                    referenceButton.setTypeface(Constants.typefaceGautami);
                }

                referenceButton.setBackgroundResource(0);
                referenceButton.setBackgroundColor(Constants.COLOR_RESOURCE_DETAIL_REFERENCE_BACKGROUND);
                // The Position stored as the tag is what referenceButtonListener reads back to
                // know where to navigate.
                referenceButton.setTag(reference.getPosition());

                referenceButton.setOnClickListener(referenceButtonListener);

                resourceLayout.addView(referenceButton);

                // Uses the single chapterVerse when the chapterVerses array is null or empty,
                // otherwise fetches every verse in the array.
                String versesText = (reference.getPosition().getChapterVerses() == null ||
                        reference.getPosition().getChapterVerses().length == 0)?
                        ChapterReader.getVerses(getAssets(), BibleBook.getBook(reference.getPosition().getBookNumber()), reference.getPosition().getChapter(),
                                reference.getPosition().getChapterVerse()) :
                        ChapterReader.getVerses(getAssets(), BibleBook.getBook(reference.getPosition().getBookNumber()), reference.getPosition().getChapter(),
                                reference.getPosition().getChapterVerses());

                // Removes the <R> and </R> markers from the chapter text so they are not shown as
                // literal text.
                versesText = versesText.replaceAll("<R>", "").replaceAll("</R>", "");

                TextView verseView = new TextView(this);
                verseView.setText(versesText);
                verseView.setTextColor(Constants.COLOR_RESOURCE_DETAIL_VERSE);
                verseView.setTextSize(Constants.FONT_SIZE_RESOURCE_VERSE);
                verseView.setPadding(paddingPixel, 0, paddingPixel, 0);

                if (Constants.NEED_FONT_FOR_DISPLAY) {
                    verseView.setTypeface(Constants.typefaceGautami);
                }

                verseView.setBackgroundColor(Constants.COLOR_RESOURCE_DETAIL_VERSE_BACKGROUND);

                verseView.setTextIsSelectable(true);

                resourceLayout.addView(verseView);
            }
            scrollView.scrollTo(0, scrollView.getBottom());
        }
    }

    /**
     * Shared by every reference button; it opens TeluguBibleActivity with book, chapter and verse
     * from the button's tagged Position.
     */
    private final View.OnClickListener referenceButtonListener = new
            View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    Position position = (Position) view.getTag();
                    Intent intent = new Intent(view.getContext(), TeluguBibleActivity.class);
                    if (position != null) {
                        intent.putExtra("KEY_BOOK_NUMBER", position.getBookNumber());
                        // The chapter number travels under the "KEY_WELCOME_MSG" key.
                        intent.putExtra("KEY_WELCOME_MSG", position.getChapter());
                        intent.putExtra("KEY_CHAPTER_VERSE", position.getChapterVerse());
                    } else {
                        intent.putExtra("KEY_BOOK_NUMBER", 43);
                        intent.putExtra("KEY_WELCOME_MSG", 1);
                        intent.putExtra("KEY_CHAPTER_VERSE", 1);
                    }
                    intent.putExtra("KEY_FROM_SEARCH", false);
                    startActivity(intent);
                }
            };

    /**
     * Must run before the toolbar title is set and before displayResource, since both read the
     * fields it fills.
     */
    private void processExtras() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            title = getIntent().getExtras().getString("title");
            groupPosition = getIntent().getExtras().getInt("groupPosition");
            childPosition = getIntent().getExtras().getInt("childPosition");
            isMemory = getIntent().getExtras().getBoolean("memory");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_resource_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.fontDecrease:
                FontSizeHelper.decreaseResourceVerseFontSize();

                finish();
                // Relaunches this screen with its own intent so onCreate builds every view again
                // at the changed size; FLAG_ACTIVITY_NO_HISTORY keeps the new instance out of the
                // back stack once the user leaves it.
                Intent intentDecrease = getIntent();
                intentDecrease.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intentDecrease);
                return true;

            case R.id.fontIncrease:
                FontSizeHelper.increaseResourceVerseFontSize();

                finish();
                Intent intentIncrease = getIntent();
                intentIncrease.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intentIncrease);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
