/*
 * Shows the saved search history as a list of buttons, with the most recent entry at the top.
 * Tapping one reopens RxSearchActivity with that search's text and book scope. The menu can clear
 * the history or change the button font size. Each of these restarts the activity so onCreate
 * rebuilds the list with the new data or size.
 */
package com.dorneria.telugubible.activity.search;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorneria.telugubible.activity.R;
import com.dorneria.telugubible.setup.BackgroundColorHelper;
import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.setup.Store;
import com.dorneria.telugubible.util.GeneralUtil;

import java.util.List;
import java.util.ListIterator;

public class SearchHistoryActivity extends AppCompatActivity {

    /**
     * The tag holds "text,books". Splitting at the last comma keeps any commas in the search text
     * itself, as long as the books part has none.
     */
    private final View.OnClickListener searchHistoryOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final String searchTextAndBooks = (String)v.getTag();
            final int comma = searchTextAndBooks.lastIndexOf(',');
            Intent intent = new Intent(v.getContext(), RxSearchActivity.class);
            intent.putExtra("SEARCH_HISTORY", true);
            intent.putExtra("SEARCH_STRING", searchTextAndBooks.substring(0, comma));
            intent.putExtra("SEARCH_BOOKS", searchTextAndBooks.substring(comma + 1));
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);

        RelativeLayout relativeLayout = findViewById(R.id.search_history_layout);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean dayNight = preferences.getBoolean("DayNight", true);
        BackgroundColorHelper.processSearchHistoryBackgroundColor(dayNight, relativeLayout);

        final Toolbar toolbarAll = findViewById(R.id.toolbar_all);
        setSupportActionBar(toolbarAll);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        LinearLayout historyLayoutList = findViewById(R.id.historyLayoutList);
        // A font size saved in the setup map takes priority. Otherwise the history starts at the
        // chapter display size.
        if(Store.getSetupMap().get("FONT_SIZE_SEARCH_HISTORY") != null) {
            Constants.FONT_SIZE_SEARCH_HISTORY = Store.getSetupMap().get("FONT_SIZE_SEARCH_HISTORY");
        } else {
            Constants.FONT_SIZE_SEARCH_HISTORY = Constants.FONT_SIZE_CHAPTER_DISPLAY;
        }
        // Converts the padding from dp to pixels: a value of 10 at density 2.0 gives 20 pixels.
        int padding = (int) (Constants.CHAPTER_DISPLAY_PADDING_PIXEL * this.getBaseContext().getResources().getDisplayMetrics().density);
        List<List<String>> searchHistory = Store.getListKeys();
        // Walks the history from its last entry back to its first, so the entry stored last is
        // shown at the top.
        for (ListIterator<List<String>> iterator = searchHistory.listIterator(searchHistory.size()); iterator.hasPrevious(); ) {
            Button searchHistoryButton = new Button(this);
            searchHistoryButton.setPadding(padding, 30, padding, 30);
            final List<String> searchParams = iterator.previous();
            // Each history entry is a list holding the search text at index 0 and the book scope
            // code at index 1.
            final String searchText = searchParams.get(0);
            final String searchBooks = searchParams.get(1);
            String displayBooks = GeneralUtil.getDisplaySearchBooks(searchBooks);
            searchHistoryButton.setText("'" + searchText + "' in\n" + displayBooks);
            // Clears the button's text transformation so the search text is shown as typed, not in
            // capitals.
            searchHistoryButton.setTransformationMethod(null);
            searchHistoryButton.setTextSize(Constants.FONT_SIZE_SEARCH_HISTORY);
            searchHistoryButton.setOnClickListener(searchHistoryOnClickListener);
            searchHistoryButton.setTag(searchText + "," + searchBooks);
            historyLayoutList.addView(searchHistoryButton);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        // Restarting the activity rebuilds the list from Store, so the cleared history shows as
        // empty.
        if(itemId == R.id.action_clear_history) {
            Store.clearSearchHistory();
            finish();
            startActivity(getIntent());
            return true;
        }
        if(itemId == R.id.copyWelcomeVerse) {
            finish();
            startActivity(getIntent());
            return true;
        }
        if (itemId == R.id.fontIncrease) {
            // The new size is put in the setup map before the restart, because onCreate reads it
            // from there.
            Constants.FONT_SIZE_SEARCH_HISTORY = Constants.FONT_SIZE_SEARCH_HISTORY+5;
            Store.getSetupMap().put("FONT_SIZE_SEARCH_HISTORY", Constants.FONT_SIZE_SEARCH_HISTORY);
            finish();
            Intent intent = getIntent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
            return true;
        }
        if (itemId == R.id.fontDecrease) {
            // Font size never drops below 5: at size 8, a decrease gives max(3, 5) = 5.
            Constants.FONT_SIZE_SEARCH_HISTORY = Math.max(Constants.FONT_SIZE_SEARCH_HISTORY-5, 5);
            Store.getSetupMap().put("FONT_SIZE_SEARCH_HISTORY", Constants.FONT_SIZE_SEARCH_HISTORY);
            finish();
            Intent intent = getIntent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
            return true;
        }
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
