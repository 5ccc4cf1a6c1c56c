/*
 * Robolectric tests for the settings screen, opened from both the toolbar menu and the navigation
 * drawer. Default preferences are cleared before each test, so what the screen writes on opening
 * can be compared exactly. One test changes the day/night, font size and language settings through
 * the preference fragment. It then checks that the search, history and reader screens reflect
 * them. Another picks the first value of each limit list and checks that the verse-of-day list
 * shows that many items.
 */
package com.dorneria.telugubible.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneria.telugubible.activity.MainActivity;
import com.dorneria.telugubible.activity.R;
import com.dorneria.telugubible.activity.TeluguBibleActivity;
import com.dorneria.telugubible.activity.read.HistoryActivity;
import com.dorneria.telugubible.activity.search.RxSearchActivity;
import com.dorneria.telugubible.activity.verseofday.VerseOfDayActivity;
import com.dorneria.telugubible.setup.Store;
import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private SharedPreferences preferences;

    @Before
    public void clearPreferences() {
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Emptying the preferences means the defaults test sees only the keys the settings screen
        // writes itself.
        preferences.edit().clear().commit();
    }

    /**
     * Checks that the intent targets SettingsActivity, then idles the main looper so the
     * preference fragment is attached before use.
     */
    private SettingsActivity open(Intent intent) {
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void menuOpensSettingsHoldingTheKeysTheAppReadsWithTheirDefaults() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.settings);
        SettingsActivity settings = open(shadowOf(main).getNextStartedActivity());

        assertEquals("Settings", ((Toolbar) settings.findViewById(R.id.toolbar_all)).getTitle().toString());
        // Map equality means opening settings must write exactly these ten keys; checkboxes are
        // stored as booleans and list values as strings.
        Map<String, Object> expected = new HashMap<>();
        expected.put("DayNight", true);
        expected.put("ShowVerseBreakLine", false);
        expected.put("PasteIntoSearchBox", false);
        expected.put("FontSize", "20");
        expected.put("DailyVerseColor", "Yellow");
        expected.put("preference_font_face", "font/Nats.ttf");
        expected.put("SearchLimit", "500");
        expected.put("VersesOfDayLimit", "30");
        expected.put("Language", "Telugu");
        expected.put("TeluguTextColor", "Blue");
        assertEquals(expected, preferences.getAll());
    }

    @Test
    public void changedSettingsShowOnTheScreensThatReadThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        SettingsActivity settings = open(shadowOf(main).getNextStartedActivity());

        // The preferences are changed through the fragment in settings_container, the same way the
        // screen's controls change them.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_container);
        ((CheckBoxPreference) fragment.findPreference("DayNight")).setChecked(false);
        ((ListPreference) fragment.findPreference("FontSize")).setValue("30");
        ((ListPreference) fragment.findPreference("Language")).setValue("KJV");
        // The toolbar's home button finishes the settings screen.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());

        RxSearchActivity search = Robolectric.buildActivity(RxSearchActivity.class).setup().get();
        // With DayNight turned off, the search screen is expected to have a black background.
        assertEquals(Color.BLACK, ((ColorDrawable) search.findViewById(R.id.search_view).getBackground()).getColor());

        Store.clearBookChapterHistory();
        // A history entry for John 3 is added so there is a row whose text size reflects the
        // FontSize value of "30".
        Store.storeHistoryIntoMemory("43,3,2020-03-07T10:15:30.000+0000");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        Button entry = (Button) ((LinearLayout) history.findViewById(R.id.historyLayoutList)).getChildAt(0);
        assertEquals(30f, entry.getTextSize(), 0.01f);
        // The entry is removed again so it does not carry into other tests through the static
        // Store.
        Store.clearBookChapterHistory();

        // The drawer's Read opens the reader without extras at the chapter kept in Store.
        Store.getSetupMap().put("KEY_BOOK_NUMBER", 1);
        Store.getSetupMap().put("KEY_WELCOME_MSG", 1);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_read, 0);
        TeluguBibleActivity reader = Robolectric.buildActivity(TeluguBibleActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Verse views are tagged "book,chapter,verse"; with Language set to "KJV", Genesis 1:1
        // should show English text, which is also the failure message.
        TextView firstVerse = reader.findViewById(R.id.chapter_layout).findViewWithTag("1,1,1");
        assertTrue(firstVerse.getText().toString(), firstVerse.getText().toString().contains("In the beginning God"));
        // Clears history that opening the reader may have recorded.
        Store.clearBookChapterHistory();
    }

    @Test
    public void limitsArePickedFromNumbersAndBothScreensOpenAfterAChange() {
        SettingsActivity settings = open(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_container);
        for (String key : new String[] {"SearchLimit", "VersesOfDayLimit"}) {
            ListPreference limit = (ListPreference) fragment.findPreference(key);
            // Every entry value must parse as an int, so any non-numeric value fails the test with
            // NumberFormatException.
            for (CharSequence value : limit.getEntryValues()) Integer.parseInt(value.toString());
            // Clicking the preference at its order index opens its dialog; this relies on the
            // order matching its position in the list.
            fragment.getPreferenceScreen().onItemClick(null, null, limit.getOrder(), 0);
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) limit.getDialog()).getListView().performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(limit.getEntryValues()[0], preferences.getString(key, ""));
        }

        // The search screen is built only to check that it opens with the changed search limit.
        Robolectric.buildActivity(RxSearchActivity.class).setup();
        RecyclerView days = Robolectric.buildActivity(VerseOfDayActivity.class).setup().get().findViewById(R.id.verseOfDayList);
        // The verse-of-day list should show exactly as many items as the chosen VersesOfDayLimit.
        assertEquals(Integer.parseInt(preferences.getString("VersesOfDayLimit", "")), days.getAdapter().getItemCount());
    }
}
