/*
 * Shows a fixed reading plan as a column of text lines, one TextView per entry of the static
 * bibleBooks array, under the toolbar. Entries are month headings ending in ":", book lines
 * starting with "- ", and single-space entries that act as blank separators. Month headings are
 * picked out by name and drawn bold italic in dark blue; every other entry uses the default style.
 */
package com.dorneria.telugubible.activity.tools;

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

public class ReadingPlanActivity extends AppCompatActivity {

    /**
     * Order here is display order; a month heading is styled only if its text is one of the eight
     * names checked in displayReadingPlan.
     */
    static String[] bibleBooks = {
            "January:",
            "- Genesis",
            "- Exodus",
            "- Leviticus",
            "- Numbers",
            " ",
            "February:",
            "- Genesis",
            "- Exodus",
            "- Leviticus",
            "- Numbers",
            " ",
            "March:",
            "- Genesis",
            "- Exodus",
            "- Leviticus",
            "- Numbers",
            " ",
            "April:",
            "- Genesis",
            "- Exodus",
            "- Leviticus",
            "- Numbers",
            " ",
            "May:",
            "- Genesis",
            "- Exodus",
            "- Leviticus",
            "- Numbers",
            " ",
            "June:",
            "- Genesis",
            "- Exodus",
            "- Leviticus",
            "- Numbers",
            " ",
            "July:",
            "- Genesis",
            "- Exodus",
            "- Leviticus",
            "- Numbers",
            " ",
            "August:",
            "- Genesis",
            "- Exodus",
            "- Leviticus",
            "- Numbers",
            " "
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readingplan);

        // Keeps the display awake while this screen is visible, so it does not sleep during
        // reading.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Toolbar toolbar = findViewById(R.id.toolbar_all);
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null){
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        displayReadingPlan();
    }

    private void displayReadingPlan() {
        TextView headingView = findViewById(R.id.help_heading);
        headingView.setGravity(Gravity.CENTER);
        headingView.setTextSize(Constants.FONT_SIZE);

        LinearLayout infoLayout = findViewById(R.id.help_info_layout);

        for(String bibleBook : bibleBooks) {
            TextView reading = new TextView(this);
            reading.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            reading.setText(bibleBook);
            reading.setTextSize(Constants.FONT_SIZE);
            // Padding is given in raw pixels, not scaled by screen density.
            reading.setPadding(26, 0, 26, 0);
            reading.setTextIsSelectable(true);
            // Adding a month to bibleBooks also needs its name added here, or its heading is shown
            // as a plain line.
            if(bibleBook.startsWith("January:")
                    || bibleBook.startsWith("February:")
                    || bibleBook.startsWith("March:")
                    || bibleBook.startsWith("April:")
                    || bibleBook.startsWith("May:")
                    || bibleBook.startsWith("June:")
                    || bibleBook.startsWith("July:")
                    || bibleBook.startsWith("August:")) {
                reading.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDarkBlue));
                reading.setTypeface(null, Typeface.BOLD_ITALIC);
            }
            infoLayout.addView(reading);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
