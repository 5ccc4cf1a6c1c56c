/*
 * Feedback card under the toolbar: the heading of card_layout_feedback, today's verse of the day and a thank-you line on the
 * day or night background. Tapping the card opens an e-mail chooser addressed to the app's
 * feedback address.
 */
package com.dorneria.telugubible.activity.communicate;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorneria.telugubible.activity.R;
import com.dorneria.telugubible.activity.databinding.CardLayoutFeedbackBinding;
import com.dorneria.telugubible.activity.databinding.ContentFeedbackBinding;
import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.setup.FontHelper;
import com.dorneria.telugubible.verseofday.VerseOfDayUtil;

import org.joda.time.LocalDate;

public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        Toolbar toolbar = findViewById(R.id.toolbar_all);
        toolbar.setTitle(getString(R.string.title_feedback));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ContentFeedbackBinding contentFeedback = ContentFeedbackBinding.bind(findViewById(R.id.content_feedback));
        // DayNight defaults to true, which gives a white background; the choice is also kept in
        // the shared Constants field.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("DayNight", true)) {
            Constants.FEEDBACK_DISPLAY_BACKGROUND_COLOR = Color.WHITE;
        } else {
            Constants.FEEDBACK_DISPLAY_BACKGROUND_COLOR = Color.BLACK;
        }
        contentFeedback.getRoot().setBackgroundColor(Constants.FEEDBACK_DISPLAY_BACKGROUND_COLOR);

        displayFeedback(contentFeedback.cardLayoutFeedback);
    }

    private void displayFeedback(CardLayoutFeedbackBinding card) {
        // The font comes from the same preferences the other screens use, and it is applied only
        // to the verse line.
        Typeface typeface = new FontHelper().setFont(getAssets(), PreferenceManager.getDefaultSharedPreferences(this));

        // The verse line holds "verse--reference"; the reference goes on its own line.
        VerseOfDayUtil.VerseOfTheDay verseOfTheDay = new VerseOfDayUtil().getVerseOfDay(getAssets(), LocalDate.now());
        card.feedbackMessageVerse.setGravity(Gravity.CENTER);
        // The verse of the day depends only on the current local date, so the card shows a
        // different verse each day.
        card.feedbackMessageVerse.setText(verseOfTheDay.getVerseText().replace(Constants.lineDelimiter, "\n"));
        Constants.setFont(card.feedbackMessageVerse, typeface);

        card.feedbackMessageThankYou.setGravity(Gravity.CENTER);
        card.feedbackMessageThankYou.setText(Constants.TEXT_THANK_YOU);

        // The whole card is the tap target, not only its text.
        card.cardviewFeedback.setOnClickListener(this::sendFeedback);
    }

    /**
     * Builds a plain-text send intent; EXTRA_EMAIL takes an array of addresses. The chooser lists
     * the apps that can send it, with the app name plus " Feedback" as the subject.
     */
    private void sendFeedback(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.feedback_email_address)});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name_telugu) + " Feedback");
        startActivity(Intent.createChooser(intent, getString(R.string.send_to)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen and returns to the one below it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
