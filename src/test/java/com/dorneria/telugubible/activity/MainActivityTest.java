/*
 * Robolectric tests of the main screen: the welcome card with the verse of the day, the toolbar
 * menu, every drawer item, the daily verse alarm with its notification, and the boot receiver that
 * arms the alarm again. setUp pins the Joda clock to a fixed day before building the activity, so
 * the welcome verse is known. Each test then reads the intents the activity started, in order,
 * through next(); assertStarted and chosen both consume one intent each. dailyAlarm also consumes
 * the alarm it checks, which the boot test relies on.
 */
package com.dorneria.telugubible.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dorneria.telugubible.activity.communicate.FeedbackActivity;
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
import com.dorneria.telugubible.notification.AlarmReceiver;
import com.dorneria.telugubible.notification.DeviceBootReceiver;
import com.dorneria.telugubible.setup.Constants;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The verse of the day for the pinned day. The copy, share and notification texts are this
     * verse, one space, then REFERENCE.
     */
    private static final String VERSE = "Beloved, let us love one another: for love is of God; and every one that loveth is born of God, and knoweth God. He that loveth not knoweth not God; for God is love.";
    private static final String REFERENCE = "1 యోహాను 4:7-8";

    private final Application context = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        // Must be set before the activity is built, because the welcome verse is chosen for the
        // current Joda day.
        DateTimeUtils.setCurrentMillisFixed(new LocalDate(2027, 1, 23).toDateTimeAtStartOfDay().getMillis());
        // Cleared before each build so the activity never sees an alarm start time from an earlier
        // test.
        Constants.alarmStartTime = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets work posted during creation finish before any test reads views or the alarm.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void releaseClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Pops the next started intent. Robolectric returns null when there is none, so callers then
     * fail with a NullPointerException.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    private void assertStarted(Class<?> screen) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Share actions are wrapped in a chooser. The intent being shared is carried in EXTRA_INTENT.
     */
    private Intent chosen() {
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private void menu(int id) {
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // performIdentifierAction only returns false for an unknown id, so this check makes a
        // missing menu item fail loudly.
        assertNotNull(menu.findItem(id));
        menu.performIdentifierAction(id, 0);
    }

    @Test
    public void welcomeShowsDateTimeAndVerseOfTheDayAndOpensItsScreens() {
        // Uses java.util.Date, which the fixed Joda clock does not touch, so this compares against
        // the real current day. The time is only checked for being non-empty, because it changes.
        assertEquals(DateFormat.getDateInstance(DateFormat.LONG).format(new Date()), text(main.findViewById(R.id.date)));
        assertFalse(text(main.findViewById(R.id.time)).isEmpty());
        assertEquals(VERSE, text(main.findViewById(R.id.welcomeVerse)));
        assertEquals("ప్రేమించుడి", text(main.findViewById(R.id.welcomeVerseHeading)));
        assertEquals(REFERENCE, text(main.findViewById(R.id.welcomeReference)));

        // The reader opens at book 62, chapter 4, verse 7: the first verse of the range 4:7-8.
        main.findViewById(R.id.welcomeVerse).performClick();
        Intent reader = next();
        assertEquals(TeluguBibleActivity.class.getName(), reader.getComponent().getClassName());
        assertTrue(reader.getBooleanExtra("FROM_SEEYONU_GEETAMULU", false));
        assertEquals(62, reader.getIntExtra("KEY_BOOK_NUMBER", 0));
        assertEquals(4, reader.getIntExtra("KEY_WELCOME_MSG", 0));
        assertEquals(7, reader.getIntExtra("KEY_CHAPTER_VERSE", 0));

        // Each button must start its screen; each check consumes one intent, in this order.
        main.findViewById(R.id.buttonRead).performClick();
        assertStarted(VerseOfDayActivity.class);
        main.findViewById(R.id.buttonBookChapter).performClick();
        assertStarted(PickBookChapterActivity.class);
        main.findViewById(R.id.buttonSearch).performClick();
        assertStarted(RxSearchActivity.class);
    }

    @Test
    public void optionsMenuSettingsCopyShareAboutAndShareApp() {
        menu(R.id.settings);
        assertStarted(SettingsActivity.class);

        menu(R.id.copyWelcomeVerse);
        // Idles the looper so the snackbar is attached before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(VERSE + " " + REFERENCE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The snackbar is shown inside the snackbarWecome container (the id is spelled this way),
        // so its first child must be the snackbar layout. Its exact background colour and its
        // message from the resources are checked.
        View bar = ((ViewGroup) main.findViewById(R.id.snackbarWecome)).getChildAt(0);
        assertTrue(bar instanceof Snackbar.SnackbarLayout);
        assertEquals(0xFF388E3C, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(context.getString(R.string.message_welcome_verse_copy_success),
                text(bar.findViewById(com.google.android.material.R.id.snackbar_text)));

        menu(R.id.shareWelcomeVerse);
        assertEquals(VERSE + " " + REFERENCE, chosen().getStringExtra(Intent.EXTRA_TEXT));

        menu(R.id.about);
        assertStarted(PopupActivity.class);

        menu(R.id.shareApp);
        assertEquals("https://play.google.com/store/apps/details?id=com.dorneria.telugubible",
                chosen().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void everyDrawerItemOpensItsScreen() {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Menu items = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // Pairs each drawer item id with the screen it must start. nav_memory and nav_resources
        // both open ResourcesActivity, and only nav_memory also sends memory=true.
        Object[][] expected = {
                {R.id.nav_read, TeluguBibleActivity.class}, {R.id.nav_verse_of_day, VerseOfDayActivity.class},
                {R.id.nav_goto, PickBookChapterActivity.class}, {R.id.nav_history, HistoryActivity.class},
                {R.id.nav_favorite_verse, FavoriteVerseActivity.class},
                {R.id.nav_favorite_chapter, FavoriteChapterActivity.class}, {R.id.nav_search, RxSearchActivity.class},
                {R.id.nav_search_history, SearchHistoryActivity.class}, {R.id.nav_memory, ResourcesActivity.class},
                {R.id.nav_resources, ResourcesActivity.class}, {R.id.nav_settings, SettingsActivity.class},
                {R.id.nav_feedback, FeedbackActivity.class}};
        // Same count as the menu, so a new drawer item fails here until it is listed above.
        assertEquals(expected.length, items.size());
        // Opened without animation so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        for (Object[] item : expected) {
            assertTrue(items.performIdentifierAction((Integer) item[0], 0));
            Intent intent = next();
            // The item title is the failure message, so a wrong mapping names the item.
            assertEquals(items.findItem((Integer) item[0]).getTitle().toString(),
                    ((Class<?>) item[1]).getName(), intent.getComponent().getClassName());
            assertEquals((Integer) item[0] == R.id.nav_memory, intent.getBooleanExtra("memory", false));
        }
    }

    /**
     * Takes the next scheduled alarm (Robolectric removes it from its list) and checks that it is
     * a wake-up alarm repeating daily and first due at hour 5 local time. It must also be later
     * than the real current time and target AlarmReceiver.
     */
    private void dailyAlarm() {
        ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(5, start.get(Calendar.HOUR_OF_DAY));
        // Calendar uses the real clock, not the pinned Joda day, so the start must be in the
        // actual future.
        assertTrue(start.after(Calendar.getInstance()));
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dailyVerseAlarmIsArmedAndPostsTheVerseOfTheDay() {
        dailyAlarm();
        // Arming the alarm must also have enabled the boot receiver.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(context, DeviceBootReceiver.class)));

        // Calls the receiver directly, standing in for the alarm going off.
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Verse of the Day", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("ప్రేమించుడి", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("TeluguBibleVerseOfDayChannel", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("TeluguBibleVerseOfDayChannel"));
        // The body comes from the notification's text lines. They are joined with nothing between
        // them, so the lines must carry their own spaces to rebuild verse, space, reference.
        CharSequence[] lines = notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        StringBuilder body = new StringBuilder();
        for (CharSequence line : lines) {
            body.append(line);
        }
        assertEquals(VERSE + " " + REFERENCE, body.toString().trim());
        // Tapping the notification opens the main screen.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootReceiverRearmsTheAlarmOnlyAfterBoot() {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Consumes the alarm armed at startup, so the list of alarms is empty before the receiver
        // runs.
        dailyAlarm();
        new DeviceBootReceiver().onReceive(context, new Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED));
        // A locked-boot broadcast must schedule nothing. Only the full boot completion arms the
        // daily alarm again.
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        new DeviceBootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        dailyAlarm();
    }
}
