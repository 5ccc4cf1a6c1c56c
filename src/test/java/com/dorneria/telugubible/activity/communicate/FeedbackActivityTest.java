/*
 * Robolectric test that follows the navigation drawer from MainActivity to the feedback screen and
 * checks both what the feedback card shows and the intent its click starts. The test takes the
 * intent MainActivity tried to start and builds FeedbackActivity from it. It then reads the card
 * through its view binding and compares it with values computed independently. Finally it clicks
 * the card and unwraps the chooser to check the mail intent inside it.
 */
package com.dorneria.telugubible.activity.communicate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dorneria.telugubible.activity.MainActivity;
import com.dorneria.telugubible.activity.R;
import com.dorneria.telugubible.activity.databinding.ContentFeedbackBinding;
import com.dorneria.telugubible.verseofday.VerseOfDayUtil;
import com.google.android.material.navigation.NavigationView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void drawerOpensFeedbackAndTheCardStartsTheMailChooser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feedback screen is opened with the DayNight preference set to true, and the white
        // background checked below is expected under that setting.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("DayNight", true).commit();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        // Robolectric records started intents instead of launching them, so the feedback screen is
        // built by hand from this intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, started).setup().get();
        ContentFeedbackBinding content = ContentFeedbackBinding.bind(feedback.findViewById(R.id.content_feedback));
        assertEquals(Color.WHITE, ((ColorDrawable) content.getRoot().getBackground()).getColor());
        // The expected verse comes from the same utility with today's date, so the check holds on
        // whatever day the test runs; any "--" in the stored text is shown as a line break.
        String verse = new VerseOfDayUtil().getVerseOfDay(feedback.getAssets(), LocalDate.now()).getVerseText();
        assertEquals(verse.replace("--", "\n"), content.cardLayoutFeedback.feedbackMessageVerse.getText().toString());
        assertEquals("THANK YOU!", content.cardLayoutFeedback.feedbackMessageThankYou.getText().toString());

        content.cardLayoutFeedback.cardviewFeedback.performClick();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real mail intent in EXTRA_INTENT, so the recipient and subject
        // are read from that inner intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{feedback.getString(R.string.feedback_email_address)},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Only the start of the subject is fixed to the Telugu app name, so any suffix after it is
        // allowed.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(feedback.getString(R.string.app_name_telugu)));
    }
}
