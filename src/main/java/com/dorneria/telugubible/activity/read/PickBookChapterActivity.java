/*
 * Hosts the two-tab book and chapter picker and keeps the tabs and a ViewPager of pages in step.
 * onCreate first loads the saved book and chapter from Store's setup map and records whether the
 * screen counts as large. Only then does it build the toolbar title, the tabs and the
 * PagerAdapter. The adapter receives this activity, and the public getters and setters expose the
 * picked book and chapter, the pager, the adapter and the toolbar to whatever holds it. Pressing
 * back writes the book number from opening time into Store and returns to TeluguBibleActivity.
 */
package com.dorneria.telugubible.activity.read;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorneria.telugubible.activity.R;
import com.dorneria.telugubible.activity.TeluguBibleActivity;
import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.setup.Store;
import com.dorneria.telugubible.util.BibleBook;
import com.dorneria.telugubible.view.PagerAdapter;

/**
 * Class Responsibility: handles book and chapter tabs of the fragments.
 */
public class PickBookChapterActivity extends AppCompatActivity {

    /**
     * bookNumber tracks the current pick, while savedBookNumber keeps the value loaded at start so
     * onBackPressed can put it back. Both keep this default when Store holds no book.
     */
    private int bookNumber = 43;  //The default book is John.
    private int savedBookNumber = 43;
    private int chapter = 1;
    ViewPager viewPager;
    PagerAdapter adapter;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_chapter_tab_view);

        // Obtain the settings.
        getSetup();

        // Figure out whether it is running on mobile or tablet,
        Constants.DEVICE_IS_LARGE = isTablet();

        //KEEP SCREEN ON
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        toolbar = findViewById(R.id.toolbar);
        // The title depends on both bookNumber and DEVICE_IS_LARGE, so getSetup and the size check
        // above must run before this line.
        toolbar.setTitle(getToolbarTitle());
        setSupportActionBar(toolbar);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // When the display font flag is set, the tabs get English-only labels; otherwise each
        // label pairs Telugu and English text.
        if (Constants.NEED_FONT_FOR_DISPLAY) {
            tabLayout.addTab(tabLayout.newTab().setText("Book"));
            tabLayout.addTab(tabLayout.newTab().setText("Chapter"));
        } else {
            tabLayout.addTab(tabLayout.newTab().setText("గ్రంధము Book"));
            tabLayout.addTab(tabLayout.newTab().setText("అధ్యాయము Chap"));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        // Set up the page adapter.
        viewPager = findViewById(R.id.pager);
        // The tab count sizes the adapter, so both tabs must exist before this line. Passing this
        // activity gives the adapter a route to the getters and setters below.
        adapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), getBaseContext(), this);
        viewPager.setAdapter(adapter);
        // Swiping the pager moves the tab indicator, and the listener set below moves the pager
        // when a tab is tapped, so each side follows the other.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Sync page adapter with tabs.
        tabLayout.setOnTabSelectedListener(bookChapterTabListener);
    }


    private String getToolbarTitle() {

        // Large screens show the full Telugu and English book names; smaller ones use the
        // abbreviated forms.
        if (Constants.DEVICE_IS_LARGE) {
            return getString(R.string.title_book_chapter_selector) + " - " + BibleBook.getBook(bookNumber).getBookNameTelugu() + " " + BibleBook.getBook(bookNumber).getBookName();
        } else {
            return getString(R.string.title_book_chapter_selector) + " - " + BibleBook.getBook(bookNumber).getBookNameTeluguAbbreviated() + " " + BibleBook.getBook(bookNumber).getBookNameAbbreviated();
        }
    }

    public boolean isTablet() {
        // The masked size bits are compared with the extra-large and the large size classes.
        // Normal and small screens give false.
        boolean xlarge = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

        return (xlarge || large);
    }

    // Obtain physical size of screen.
    private void determineScreenSize() {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Dividing pixels by dots per inch gives each side in inches, and the diagonal follows by
        // Pythagoras. For example, 1080 by 1920 pixels at 400 dpi is 2.7 by 4.8 inches, about 5.5
        // inches across, which is below 6.5, so DEVICE_IS_LARGE becomes false.
        float yInches = metrics.heightPixels / metrics.ydpi;
        float xInches = metrics.widthPixels / metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        if (diagonalInches >= 6.5) {
            // Tablets.
            Constants.DEVICE_IS_LARGE = true;
        } else {
            Constants.DEVICE_IS_LARGE = false;
        }
    }

    private final TabLayout.OnTabSelectedListener bookChapterTabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };


    private void getSetup() {
        if (Store.getSetupMap().get("KEY_BOOK_NUMBER") != null) {
            // A missing key leaves the field defaults untouched.
            this.savedBookNumber = this.bookNumber = Store.getSetupMap().get("KEY_BOOK_NUMBER");
        }

        if (Store.getSetupMap().get("KEY_WELCOME_MSG") != null) {
            // The chapter is taken from the KEY_WELCOME_MSG entry.
            this.chapter = Store.getSetupMap().get("KEY_WELCOME_MSG");
        }
    }


    @Override
    public void onBackPressed() {

        // Restore the book number that was current when this screen was opened.
        Store.getSetupMap().put("KEY_BOOK_NUMBER", this.savedBookNumber);

        // Rather than calling the superclass back handling, this starts TeluguBibleActivity with
        // CLEAR_TOP and NEW_TASK. A running instance of it is brought forward, and activities
        // above it in that task are closed.
        Intent intent = new Intent(getBaseContext(), TeluguBibleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public int getBookNumber() {
        return bookNumber;
    }

    public void setBookNumber(int bookNumber) {
        this.bookNumber = bookNumber;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public PagerAdapter getPageAdapter() {
        return adapter;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

}
