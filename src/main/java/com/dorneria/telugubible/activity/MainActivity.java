/*
 * The home screen: on its first creation in a process it loads saved history, bookmarks, setup
 * values and highlights into the shared Store and fills in missing setup defaults. It then builds
 * a welcome card from today's verse and wires the drawer and the options menu to the other
 * screens. Finally it enables the boot receiver and schedules a daily repeating alarm.
 * displayWelcome sets the verseOfTheDay and position fields, which the card's tap handler and the
 * copy and share menu items read later, so it must run in onCreate before any of those can fire.
 */
package com.dorneria.telugubible.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.dorneria.telugubible.activity.communicate.FeedbackActivity;
import com.dorneria.telugubible.activity.dialog.ColoredSnackBar;
import com.dorneria.telugubible.activity.dialog.PopupActivity;
import com.dorneria.telugubible.activity.favorite.FavoriteChapterActivity;
import com.dorneria.telugubible.activity.favorite.FavoriteVerseActivity;
import com.dorneria.telugubible.activity.read.HistoryActivity;
import com.dorneria.telugubible.activity.read.PickBookChapterActivity;
import com.dorneria.telugubible.activity.search.RxSearchActivity;
import com.dorneria.telugubible.activity.search.SearchHistoryActivity;
import com.dorneria.telugubible.activity.settings.SettingsActivity;
import com.dorneria.telugubible.activity.tools.ResourcesActivity;
import com.dorneria.telugubible.activity.verseofday.VerseOfDayActivity;
import com.dorneria.telugubible.model.Position;
import com.dorneria.telugubible.notification.AlarmReceiver;
import com.dorneria.telugubible.notification.DeviceBootReceiver;
import com.dorneria.telugubible.setup.BackgroundColorHelper;
import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.setup.FontHelper;
import com.dorneria.telugubible.setup.Store;
import com.dorneria.telugubible.setup.TextColorHelper;
import com.dorneria.telugubible.util.ShareVersesUtil;
import com.dorneria.telugubible.util.file.BookmarkFileUtil;
import com.dorneria.telugubible.util.file.HighlightsFileUtil;
import com.dorneria.telugubible.util.file.HistoryFileUtil;
import com.dorneria.telugubible.util.file.SetupFileUtil;
import com.dorneria.telugubible.verseofday.VerseOfDayUtil;
import com.dorneria.telugubible.verseofday.WelcomeReferenceUtil;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.LocalDate;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static, so it outlives any single activity instance; the relaunch in onRestart creates a new
     * instance that skips the file reads. It goes back to false only when the process itself is
     * recreated.
     */
    static boolean dataLoaded;
    HistoryFileUtil historyFileUtil;
    HighlightsFileUtil highlightsFileUtil;
    BookmarkFileUtil bookmarkFileUtil;
    SetupFileUtil setupFileUtil;
    View snackbarView;
    Button buttonRead;
    Button buttonBookChapter;
    Button buttonSearch;
    LinearLayout linearLayout;
    /**
     * Assigned in displayWelcome; the copy and share menu items read its raw text.
     */
    VerseOfDayUtil.VerseOfTheDay verseOfTheDay;
    Typeface typeface;

    /**
     * Parsed from the reference line of today's verse and read only by takeToWelcomeChapter.
     */
    Position position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        linearLayout = findViewById(R.id.main_layout);
        snackbarView = findViewById(R.id.snackbarWecome);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The file utilities are built before the dataLoaded block because that block reads
        // through them.
        historyFileUtil = new HistoryFileUtil(getBaseContext());
        highlightsFileUtil = new HighlightsFileUtil(getBaseContext());
        bookmarkFileUtil = new BookmarkFileUtil(getBaseContext());
        setupFileUtil = new SetupFileUtil(getBaseContext());
        // Chosen from the default shared preferences and later applied to the welcome card and the
        // three main buttons.
        typeface = new FontHelper().setFont(getAssets(), PreferenceManager.getDefaultSharedPreferences(this));

        // Keeps the screen from sleeping while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        new FontHelper().loadFonts(getAssets());

        // Defaults are filled only after loadSetupFromFile has run, so any saved value wins and
        // only keys still null receive a default.
        if (!dataLoaded) {
          Store.overLayHistory(historyFileUtil.readHistoryFromFile());
          Store.overLayBookmarkChapterList(bookmarkFileUtil.readBookmarksFromFile());
          setupFileUtil.loadSetupFromFile();
          Store.overLayHighlightedVerseList(highlightsFileUtil.readHighlightsFromFile());
          if (Store.getSetupMap().get("KEY_BOOK_NUMBER") == null) {
            Store.getSetupMap().put("KEY_BOOK_NUMBER", 43);
          }
          if (Store.getSetupMap().get("KEY_WELCOME_MSG") == null) {
            Store.getSetupMap().put("KEY_WELCOME_MSG", 1);
          }
          // Copies a saved chapter font size into Constants so other screens use it; with no saved
          // value the existing Constants value stays.
          if(Store.getSetupMap().get("FONT_SIZE_CHAPTER_DISPLAY") != null) {
            Constants.FONT_SIZE_CHAPTER_DISPLAY =
                    Store.getSetupMap().get("FONT_SIZE_CHAPTER_DISPLAY");
          }
          // Set only after every read has finished, so if one of them throws, the flag stays false
          // and the next onCreate tries again.
          dataLoaded = true;
        }

        // Needs linearLayout, which is found above, because processBackgroundColor paints it.
        displayWelcome();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer,
                toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Brings the toolbar's drawer icon into line with the drawer's current open or closed
        // state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Both calls run on every onCreate; scheduling again with an equal PendingIntent makes
        // AlarmManager replace the earlier alarm rather than add a second one.
        enableBootReceiver();
        setNotificationAlarm();
    }

    private void displayWelcome() {

        processBackgroundColor();
        View popupCardView = findViewById(R.id.cardview);
        popupCardView.setClipToOutline(true);
        popupCardView.setElevation(20);

        // The verse is chosen from the bundled assets by today's local date.
        verseOfTheDay = new VerseOfDayUtil().getVerseOfDay(getAssets(), LocalDate.now());

        // Both strings are split on Constants.lineDelimiter; the verse text must contain it,
        // because index 0 is shown as the verse and index 1 is used as the reference.
        String[] versesList = verseOfTheDay.getVerseText().split(Constants.lineDelimiter);
        String[] versesTitle = verseOfTheDay.getTitle().split(Constants.lineDelimiter);
        position = new WelcomeReferenceUtil().getPosition(versesList[1], false);

        TextView heading = findViewById(R.id.heading);
        heading.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        heading.setTextSize(Constants.FONT_SIZE);

        // One Date instance, so the date and time labels show the same instant, each formatted in
        // the default locale's long style.
        Date date = new Date();
        TextView welcomeDate = findViewById(R.id.date);
        welcomeDate.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        welcomeDate.setMovementMethod(new ScrollingMovementMethod());
        welcomeDate.setText(DateFormat.getDateInstance(DateFormat.LONG).format(date));
        welcomeDate.setTextSize(Constants.FONT_SIZE);

        TextView welcomeTime = findViewById(R.id.time);
        welcomeTime.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        welcomeTime.setMovementMethod(new ScrollingMovementMethod());
        welcomeTime.setText(DateFormat.getTimeInstance(DateFormat.LONG).format(date));
        welcomeTime.setTextSize(Constants.FONT_SIZE);

        Button welcomeVerseHeading = findViewById(R.id.welcomeVerseHeading);
        welcomeVerseHeading.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // A title containing the delimiter shows its second part; a title without it shows the
        // whole title. Example: "X" + delimiter + "Y" displays "Y", while plain "X" displays "X".
        if(versesTitle.length > 1) {
            welcomeVerseHeading.setText(versesTitle[1]);
        }
        else{
            welcomeVerseHeading.setText(versesTitle[0]);
        }
        welcomeVerseHeading.setTextSize(Constants.FONT_SIZE);
        // Pixel padding; only the heading gets top padding, which separates the card's verse block
        // from the labels above it.
        welcomeVerseHeading.setPadding(26, 30, 26, 0);
        // Removing the button background makes these buttons look like plain text while keeping
        // them clickable.
        welcomeVerseHeading.setBackgroundResource(0);
        welcomeVerseHeading.setTypeface(typeface);
        // The heading, the verse and the reference all open the same chapter.
        welcomeVerseHeading.setOnClickListener(
                this::takeToWelcomeChapter);

        Button welcomeVerse = findViewById(R.id.welcomeVerse);
        welcomeVerse.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        welcomeVerse.setText(versesList[0]);
        welcomeVerse.setTextSize(Constants.FONT_SIZE);
        new TextColorHelper().setTextColor(welcomeVerse,
                PreferenceManager.getDefaultSharedPreferences(this));
        welcomeVerse.setPadding(26, 0, 26, 0);
        welcomeVerse.setBackgroundResource(0);
        welcomeVerse.setTypeface(typeface);
        welcomeVerse.setOnClickListener(
                this::takeToWelcomeChapter);

        Button welcomeReference = findViewById(R.id.welcomeReference);
        welcomeReference.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        welcomeReference.setText(versesList[1]);
        welcomeReference.setTextSize(Constants.FONT_SIZE);
        welcomeReference.setPadding(26, 0, 26, 0);
        welcomeReference.setBackgroundResource(0);
        welcomeReference.setTypeface(typeface);
        welcomeReference.setOnClickListener(this::takeToWelcomeChapter);

        buttonRead = findViewById(R.id.buttonRead);
        // Each main button gets a two-line label whose second line is English, split at the
        // newline and styled by FontHelper.
        new FontHelper().setSpannableTextColor(buttonRead,
                "\u0c30\u0c4b\u0c1c\u0c41 \u0c35\u0c1a\u0c28\u0c2e\u0c41\u0c32\u0c41\nVerses Of Day");
        buttonRead.setTextSize(Constants.FONT_SIZE);
        buttonRead.setTypeface(typeface);
        buttonRead.setOnClickListener(
                view -> startActivity(new Intent(view.getContext(),
                        VerseOfDayActivity.class)));

        buttonBookChapter = findViewById(R.id.buttonBookChapter);
        new FontHelper().setSpannableTextColor(buttonBookChapter,
                "\u0c2a\u0c41\u0c38\u0c4d\u0c24\u0c15\u0c2e\u0c41 \u0c05\u0c27\u0c4d\u0c2f\u0c3e\u0c2f\u0c2e\u0c41\nBook Chapter");
        buttonBookChapter.setTextSize(Constants.FONT_SIZE);
        buttonBookChapter.setTypeface(typeface);
        buttonBookChapter.setOnClickListener(
                view -> startActivity(new Intent(view.getContext(),
                        PickBookChapterActivity.class)));

        buttonSearch = findViewById(R.id.buttonSearch);
        new FontHelper().setSpannableTextColor(buttonSearch,
                "\u0c35\u0c46\u0c24\u0c15\u0c02\u0c21\u0c3f\nSearch");
        buttonSearch.setTextSize(Constants.FONT_SIZE);
        buttonSearch.setTypeface(typeface);
        buttonSearch.setOnClickListener(
                view -> startActivity(new Intent(view.getContext(),
                        RxSearchActivity.class)));
    }

    /**
     * The chapter number is sent under the key KEY_WELCOME_MSG, beside the book number. When
     * getChapterVerse() is 0 the first entry of getChapterVerses() is sent instead; for example, a
     * chapter verse of 0 with chapter verses {5, 6} sends 5.
     */
    private void takeToWelcomeChapter(View v) {

        Intent teluguBibleActivityIntent = new Intent(v.getContext(), TeluguBibleActivity.class);
        teluguBibleActivityIntent.putExtra("FROM_SEEYONU_GEETAMULU", true);
        teluguBibleActivityIntent.putExtra("KEY_BOOK_NUMBER", position.getBookNumber());
        teluguBibleActivityIntent.putExtra("KEY_WELCOME_MSG", position.getChapter());
        if(position.getChapterVerse() == 0) {
            teluguBibleActivityIntent.
                    putExtra("KEY_CHAPTER_VERSE", position.getChapterVerses()[0]);
        }
        else {
            teluguBibleActivityIntent.
                    putExtra("KEY_CHAPTER_VERSE", position.getChapterVerse());
        }
        startActivity(teluguBibleActivityIntent);
    }

    /**
     * The helper sets Constants.WELCOME_DISPLAY_BACKGROUND_COLOR from the DayNight preference
     * (true when unset), so it must run before the constant is read on the next line.
     */
    private void processBackgroundColor() {
        BackgroundColorHelper.
                processWelcomeBackgroundColor(
                        PreferenceManager.getDefaultSharedPreferences(this).
                                getBoolean("DayNight", true));
        linearLayout.setBackgroundColor(Constants.WELCOME_DISPLAY_BACKGROUND_COLOR);
    }

    /**
     * A first back press only closes an open drawer; otherwise the default back handling runs and
     * the activity is finished.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            this.finish();
        }
    }

    /**
     * Returning to this screen launches a fresh instance and finishes this one, so onCreate
     * rebuilds the date, time, colours and font. The static flag keeps it from reading the files
     * again.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        startActivity(new Intent(this,
                MainActivity.class));
        finish();
    }


    /**
     * Only delegates to the superclass; all setup is done in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * Handler for right corner option menu.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == R.id.settings) {
            // Every branch falls through to the superclass call at the end, whose result is
            // returned even for items handled here.
            startActivity(new Intent(this,
                    SettingsActivity.class));
        } else if (item.getItemId() == R.id.copyWelcomeVerse) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Each "--" in the verse text becomes a single space, so "a--b" is copied as "a b".
            // The clip is set only when the clipboard service is present.
            ClipData clip = ClipData.newPlainText("TeluguBibleClipboard",
                    verseOfTheDay.getVerseText().replace("--", " "));
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
            // Anchored to snackbarView; the action has a null listener, and ColoredSnackBar styles
            // the snackbar before it is shown.
            Snackbar snackbar = Snackbar
                    .make(snackbarView,
                            R.string.message_welcome_verse_copy_success,
                            Snackbar.LENGTH_LONG)
                    .setAction("Action", null);
            new ColoredSnackBar().confirm(snackbar);
            snackbar.show();
        } else if (item.getItemId() == R.id.shareWelcomeVerse) {
            // Shares the same "--" to space text that the copy item puts on the clipboard.
            new ShareVersesUtil().shareInfo(getBaseContext(),
                    verseOfTheDay.getVerseText().replace("--", " "));
        } else if (item.getItemId() == R.id.about) {
            startActivity(new Intent(getApplicationContext(),
                    PopupActivity.class));
        } else if(item.getItemId() == R.id.shareApp) {
            new ShareVersesUtil().shareApp(getBaseContext());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each known item starts one screen; unknown ids start nothing, but the drawer is still closed
     * and true is returned, which marks the item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        if (item.getItemId() == R.id.nav_read) {
            startActivity(new Intent(this,
                    TeluguBibleActivity.class));
        } else if (item.getItemId() == R.id.nav_verse_of_day) {
            startActivity(new Intent(this,
                    VerseOfDayActivity.class));
        } else if (item.getItemId() == R.id.nav_goto) {
            startActivity(new Intent(this,
                    PickBookChapterActivity.class));
        } else if (item.getItemId() == R.id.nav_history) {
            startActivity(new Intent(this,
                    HistoryActivity.class));
        } else if (item.getItemId() == R.id.nav_favorite_verse) {
            startActivity(new Intent(this,
                    FavoriteVerseActivity.class));
        } else if (item.getItemId() == R.id.nav_favorite_chapter) {
            startActivity(new Intent(this,
                    FavoriteChapterActivity.class));
        } else if (item.getItemId() == R.id.nav_search) {
            startActivity(new Intent(this,
                    RxSearchActivity.class));
        } else if (item.getItemId() == R.id.nav_search_history) {
            startActivity(new Intent(this,
                    SearchHistoryActivity.class));
        } else if (item.getItemId() == R.id.nav_settings) {
            startActivity(new Intent(this,
                    SettingsActivity.class));
        }
        else if (item.getItemId() == R.id.nav_memory) {
            Intent resourceActivity = new Intent(this,
                    ResourcesActivity.class);
            // The memory item and the resources item open the same activity; only the memory item
            // adds this true extra.
            resourceActivity.putExtra("memory", true);
            startActivity(resourceActivity);
        }
        else if (item.getItemId() == R.id.nav_resources) {
            startActivity(new Intent(this,
                    ResourcesActivity.class));
        }
        else if (item.getItemId() == R.id.nav_feedback) {
            startActivity(new Intent(this,
                    FeedbackActivity.class));
        }
        // Runs after every selection, whether or not an item matched, so the drawer never stays
        // open over the new screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Turns the DeviceBootReceiver component on at runtime; DONT_KILL_APP keeps the app process
     * alive through the state change.
     */
    private void enableBootReceiver() {
        ComponentName receiver = new ComponentName(getBaseContext(), DeviceBootReceiver.class);
        PackageManager pm = getBaseContext().getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Constants.setAlarmStartTime prepares the shared start Calendar. If that moment has already
     * passed today, it moves one day ahead so the first trigger is never in the past. For example,
     * a start time earlier than now today becomes the same time tomorrow.
     */
    private void setNotificationAlarm() {

        Constants.setAlarmStartTime();
        if (Calendar.getInstance().getTime().after(Constants.alarmStartTime.getTime())) {
            Constants.alarmStartTime.add(Calendar.DATE, 1);
        }
        Intent alarmIntent = new Intent(this, AlarmReceiver.class);
        PendingIntent pendingIntent;
        // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
        // there; older releases use FLAG_UPDATE_CURRENT. Request code 0 and the same intent give
        // an equal PendingIntent on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
        }
        else{
            pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // Inexact daily repetition lets the system batch deliveries, so they can drift from
            // the start time; RTC_WAKEUP wakes the device at each delivery. Nothing is scheduled
            // if the alarm service is unavailable.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                    Constants.alarmStartTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }
}
