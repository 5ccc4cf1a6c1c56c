/*
 * Robolectric tests of the information screens: the verse-of-the-day history, the about popup, the
 * reader's help page and the reading plan. The shared helpers open a screen only after checking
 * that the manifest resolves it, and then drain the main looper so posted work has run before any
 * view is read. The help and plan pages are checked line by line by child index, with
 * assertHeadingStyle telling heading lines from body lines. One test pins the Joda clock, and
 * releaseClock restores it after every test.
 */
package com.dorneria.telugubible.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneria.telugubible.activity.dialog.PopupActivity;
import com.dorneria.telugubible.activity.help.ChapterDisplayHelpInfoActivity;
import com.dorneria.telugubible.activity.tools.ReadingPlanActivity;
import com.dorneria.telugubible.activity.verseofday.VerseOfDayActivity;

import java.text.DateFormat;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void releaseClock() {
        // Returns Joda time to the system clock so a fixed day from one test cannot change the
        // dates seen by later tests.
        DateTimeUtils.setCurrentMillisSystem();
    }

    /**
     * Assumes the child at that index is a TextView. Any other view fails with a
     * ClassCastException rather than a failed assertion.
     */
    private static String text(ViewGroup parent, int index) {
        return ((TextView) parent.getChildAt(index)).getText().toString();
    }

    private <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(context, screen);
        // Fails early with a clear assertion when the activity is not declared, instead of failing
        // later inside the activity build.
        assertNotNull(context.getPackageManager().resolveActivity(intent, 0));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs tasks posted during creation, such as list layout, before the caller reads any
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void assertHeadingStyle(TextView line, boolean heading) {
        // The line's text is the failure message, so a failing check names the line. A null
        // typeface counts as not a heading; a heading needs exactly BOLD_ITALIC.
        assertEquals(line.getText().toString(), heading, line.getTypeface() != null && line.getTypeface().getStyle() == Typeface.BOLD_ITALIC);
        if (heading) {
            // The heading colour is checked only for headings. Body lines may use any colour.
            assertEquals(ContextCompat.getColor(context, R.color.colorPrimaryDarkBlue), line.getCurrentTextColor());
        }
    }

    @Test
    public void versesOfTheDayHistoryShowsThePastDaysAndATapOpensTheReader() {
        // Fixes today so the history covers known days. Only Joda time is affected.
        DateTimeUtils.setCurrentMillisFixed(new LocalDate(2027, 1, 23).toDateTimeAtStartOfDay().getMillis());
        // The limit is stored as the string "3". commit() writes it at once, before the screen
        // reads it, and the row count must match it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("VersesOfDayLimit", "3").commit();
        RecyclerView list = open(VerseOfDayActivity.class).findViewById(R.id.verseOfDayList);

        assertEquals(3, list.getAdapter().getItemCount());
        // The row's children are, in order, the date, the heading, the English verse and the
        // Telugu reference.
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(2).itemView;
        // Position 2 must show the day two days before the fixed day. The date string is built in
        // the JVM's default locale, so the check follows the host locale.
        assertEquals(DateFormat.getDateInstance(DateFormat.LONG).format(new LocalDate(2027, 1, 21).toDate()), text(row, 0));
        assertEquals("రక్షణ", text(row, 1));
        assertEquals("For God sent not his Son into the world to condemn the world; but that the world through him might be saved.", text(row, 2));
        assertEquals("యోహాను సువార్త 3:17", text(row, 3));

        // Tapping a row starts the reader with the book, the chapter (sent under KEY_WELCOME_MSG)
        // and the verse. Here they are 43, 3 and 17, matching the reference 3:17.
        row.performClick();
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TeluguBibleActivity.class.getName(), reader.getComponent().getClassName());
        assertTrue(reader.getBooleanExtra("FROM_SEEYONU_GEETAMULU", false));
        assertEquals(43, reader.getIntExtra("KEY_BOOK_NUMBER", 0));
        assertEquals(3, reader.getIntExtra("KEY_WELCOME_MSG", 0));
        assertEquals(17, reader.getIntExtra("KEY_CHAPTER_VERSE", 0));
    }

    @Test
    public void aboutPopupShowsVersionFeaturesAndAppLinks() {
        PopupActivity popup = open(PopupActivity.class);

        assertEquals("App version: 12.30", ((TextView) popup.findViewById(R.id.version)).getText().toString());
        LinearLayout recent = popup.findViewById(R.id.recent_added_features);
        // Exact child counts, so adding or removing a feature line in the popup must also change
        // this test.
        assertEquals(6, recent.getChildCount());
        assertEquals("- Verse of the Day Notification each day", text(recent, 0));
        LinearLayout lessKnown = popup.findViewById(R.id.less_known_features);
        assertEquals(3, lessKnown.getChildCount());
        assertEquals("- Touch any item in Verse of Day History to read the whole chapter", text(lessKnown, 2));
        LinearLayout links = popup.findViewById(R.id.other_app_links_list);
        assertEquals(3, links.getChildCount());
        // The second link child must hold a Spanned text. Its first URLSpan carries the store
        // address checked below.
        Spanned link = (Spanned) ((TextView) links.getChildAt(1)).getText();
        assertEquals("Zion Songs Telugu", link.toString());
        assertEquals("https://play.google.com/store/apps/details?id=com.dorneria.seeyonugeetamulu",
                link.getSpans(0, link.length(), URLSpan.class)[0].getURL());
    }

    @Test
    public void readerMenuOpensTheHelpPageWithItsSections() {
        // Built without extras and without open(), so the reader starts from whatever the store
        // holds.
        TeluguBibleActivity reader = Robolectric.buildActivity(TeluguBibleActivity.class).setup().get();
        // Fires the help item of the options menu. The started intent is then used to build the
        // help screen, just as navigation would.
        shadowOf(reader).clickMenuItem(R.id.chapter_help);
        Intent intent = shadowOf(reader).getNextStartedActivity();
        assertEquals(ChapterDisplayHelpInfoActivity.class.getName(), intent.getComponent().getClassName());
        ChapterDisplayHelpInfoActivity help = Robolectric.buildActivity(ChapterDisplayHelpInfoActivity.class, intent).setup().get();

        assertEquals("Help", ((Toolbar) help.findViewById(R.id.toolbar_chapter_display)).getTitle().toString());
        LinearLayout lines = help.findViewById(R.id.help_info_layout);
        // 53 lines. Index 1 is the first heading, index 2 is body text, and index 52 is the last
        // line, which follows the last heading.
        assertEquals(53, lines.getChildCount());
        assertEquals("Go to Book and Chapter:", text(lines, 1));
        assertHeadingStyle((TextView) lines.getChildAt(1), true);
        assertHeadingStyle((TextView) lines.getChildAt(2), false);
        assertEquals("Bookmark Chapter:", text(lines, 51));
        assertHeadingStyle((TextView) lines.getChildAt(51), true);
        // The last body line must be selectable so its text can be copied.
        assertTrue(((TextView) lines.getChildAt(52)).isTextSelectable());
    }

    @Test
    public void readingPlanPageListsTheMonthsAndTheirBooks() {
        ReadingPlanActivity plan = open(ReadingPlanActivity.class);

        // The plan page reuses the help page's layout id.
        LinearLayout lines = plan.findViewById(R.id.help_info_layout);
        assertEquals("Bible Reading Plan", text(lines, 0));
        // 49 lines: the title at 0, then each month heading followed by its "- Book" lines. August
        // sits at 43, and 47 is the fourth book under it.
        assertEquals(49, lines.getChildCount());
        assertEquals("January:", text(lines, 1));
        assertHeadingStyle((TextView) lines.getChildAt(1), true);
        assertEquals("- Genesis", text(lines, 2));
        assertHeadingStyle((TextView) lines.getChildAt(2), false);
        assertEquals("August:", text(lines, 43));
        assertHeadingStyle((TextView) lines.getChildAt(43), true);
        assertEquals("- Numbers", text(lines, 47));
    }
}
