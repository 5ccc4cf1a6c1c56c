/*
 * Builds a fixed help page for the chapter reading screen from a list of strings. onCreate sets up
 * the toolbar with an up arrow and keeps the screen awake, then displayHelpInfo turns each entry
 * of helpTextList into its own selectable TextView in the help layout. Lines containing a known
 * section heading get heading styling and all others stay plain. Single-space entries act as blank
 * separators between sections.
 */
package com.dorneria.telugubible.activity.help;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dorneria.telugubible.activity.R;
import com.dorneria.telugubible.setup.Constants;

/**  Class Responsibility: show help information for ChapterDisplayActivity.
 */
public class ChapterDisplayHelpInfoActivity extends AppCompatActivity {

    /**
     * Array order is display order. A line becomes a heading only if it contains one of the
     * strings tested in displayHelpInfo, so a new section title must also be added there to get
     * heading styling.
     */
    static String[] helpTextList = {
            "Go to Book and Chapter:",
            "- Tap 'book and chapter' top green bar.",
            "- Select book and chapter from tabs.",
            "- Swipe left to go to next chapter.",
            "- Swipe right to go to previous chapter.",
            "- Words of Lord Jesus Christ are in Red/Yellow.",
            " ",

            "Search:",
            "- Select a word by long pressing and COPY using context action bar.",
            "- From menu select 'Search'.",
            "- Search box will be pre-filled with above copied word.",
            "- If you would like to change search word you may do so now.",
            "- Press search button to start search.",
            "- Search has two search settings.",
            "- 'Search Books' lets you choose books to search.",
            "- 'Search Limit' to change limit.",
            "- Search Results appear with Reference and Verse pair",
            "- Search Results HIGHLIGHT Search String",
            "- Search Results are stored in MEMORY.",
            "- Search looks in MEMORY before searching bible text",
            "- Touch Reference to view chapter.",
            "- From there press back to go to search results again.",
            "- From search results press back to go to chapter reading.",
            " ",

            "Auto Search:",
            "- Search box will be pre-filled with previously copied word and starts search.",
            "- All features are same as 'Search'.",
            " ",

            "Search History:",
            "- Shows history of search. Most recent search first.",
            "- Touch any search to view previous search results.",
            " ",

            "Day/Night:",
            "- Toggle between white/black background.",
            " ",

            "Single Touch:",
            "- Single touch any verse and a pop up menu will help",
            "- to highlight",
            "- to copy verse to clipboard",
            "- to share the selected verse",
            " ",

            "Share:",
            "- Select verse using long press.",
            "- Using context action bar SELECT ALL and COPY.",
            "- From menu select 'Share'",
            "- Pop up screen will appear to select email / SMS etc.",
            "- Choose one of them.",
            "- Above copied verse with reference will flood into the sharing application.",
            "- Please note that some applications, android versions, and devices may not support telugu text.",
            " ",

            "Bookmark Chapter:",
            "- Touch to bookmark any chapter",
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapter_display_help_info);

        //KEEP SCREEN ON
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Toolbar toolbar = findViewById(R.id.toolbar_chapter_display);
        toolbar.setTitle(getString(R.string.title_help_chapter_help));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        displayHelpInfo();
    }

    private void displayHelpInfo() {

        TextView titleTextView = findViewById(R.id.help_heading);
        titleTextView.setGravity(Gravity.CENTER);
        // The heading and the body lines all use Constants.FONT_SIZE, so one value sets the text
        // size for the whole page.
        titleTextView.setTextSize(Constants.FONT_SIZE);

        LinearLayout linearLayout = findViewById(R.id.help_info_layout);

        for (String helpString : helpTextList) {

            TextView textView = new TextView(this);
            // Each line is vertically centred and aligned to the start edge, so the text reads
            // left to right in a column under the centred heading.
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            textView.setText(helpString);
            textView.setTextSize(Constants.FONT_SIZE);
            // The padding is 26 raw pixels, not scaled by screen density, so the side margin looks
            // narrower on denser screens.
            textView.setPadding(26, 0, 26, 0);
            textView.setTextIsSelectable(true);

            // Matching uses contains, not equality, so any line that holds a heading string is
            // styled. For example, "Auto Search:" contains "Search:" and therefore also gets the
            // dark blue bold italic heading look.
            if (helpString.contains("Go to Book and Chapter:") ||
                    helpString.contains("Search:") ||
                    helpString.contains("Search History:") ||
                    helpString.contains("Day/Night:") ||
                    helpString.contains("Single Touch:") ||
                    helpString.contains("Bookmark Chapter:") ||
                    helpString.contains("Share:")) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDarkBlue));
                textView.setTypeface(null, Typeface.BOLD_ITALIC);

            } else if (helpString.contains("Red Letters")) {
                textView.setTextColor(Color.RED);
                textView.setTypeface(null, Typeface.ITALIC);

            }

            // Views are appended in array order, so the layout grows top to bottom in the same
            // sequence as helpTextList.
            linearLayout.addView(textView);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Even after finishing on up, control still reaches the superclass handler, and
                // its result is what gets returned for every item.
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
