/*
 * Shows a scrollable list of past verses of the day. onCreate first picks a light or dark palette
 * from the DayNight preference and writes it into the shared Constants colour fields. It then
 * loads up to the configured number of past entries ending today from the app assets and hands
 * them, with the chosen typeface, to VerseOfDayAdapter. The adapter reads those same Constants
 * fields when binding rows, so the colours must be set before the adapter is attached.
 */
package com.dorneria.telugubible.activity.verseofday

import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorneria.telugubible.activity.databinding.ActivityVerseOfDayBinding
import com.dorneria.telugubible.setup.Constants
import com.dorneria.telugubible.setup.FontHelper
import com.dorneria.telugubible.verseofday.VerseOfDayHistoryUtil
import org.joda.time.LocalDate

class VerseOfDayActivity : AppCompatActivity() {
    private lateinit var binding: ActivityVerseOfDayBinding
    private var versesOfDayLimit = 30

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerseOfDayBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        val preferences = PreferenceManager.getDefaultSharedPreferences(baseContext)
        // A missing preference counts as day mode, so the light palette is the default.
        val dayNight = preferences.getBoolean("DayNight", true)
        if (dayNight) {
            Constants.COLOR_VOD_BACKGROUND_ITEM = Color.WHITE
            Constants.COLOR_VOD_BACKGROUND_LAYOUT = Color.LTGRAY
            Constants.COLOR_VOD_TEXT = Color.BLACK
            Constants.COLOR_VOD_TITLE_TEXT = Color.BLUE
        } else {
            Constants.COLOR_VOD_BACKGROUND_ITEM = Color.BLACK
            Constants.COLOR_VOD_BACKGROUND_LAYOUT = Color.DKGRAY
            Constants.COLOR_VOD_TEXT = Color.WHITE
            Constants.COLOR_VOD_TITLE_TEXT = Color.GREEN
        }

        // Set up the views
        binding.vodLayout.setBackgroundColor(Constants.COLOR_VOD_BACKGROUND_LAYOUT)
        binding.verseOfDayList.setBackgroundColor(Constants.COLOR_VOD_BACKGROUND_LAYOUT)
        // The limit is stored as a string; when nothing is saved, the "30" default is parsed, so
        // the field keeps 30.
        PreferenceManager.getDefaultSharedPreferences(this).getString("VersesOfDayLimit", "30")
            ?.let { versesOfDayLimit = it.toInt() }
        val verseOfDayHistoryUtil = VerseOfDayHistoryUtil()
        // The limit read just above is passed here, so it must be parsed before this call.
        val pastVersesOfDay = verseOfDayHistoryUtil.getPastVersesOfDay(
            this.assets,
            LocalDate.now(),
            versesOfDayLimit
        )
        val fontHelper = FontHelper()
        val selectedFontTypeface =
            fontHelper.setFont(this.assets, PreferenceManager.getDefaultSharedPreferences(this))
        binding.verseOfDayList.layoutManager = LinearLayoutManager(this)
        binding.verseOfDayList.adapter =
            VerseOfDayAdapter(this.baseContext, pastVersesOfDay, selectedFontTypeface)

        // Themes without an action bar leave this null, so the up button is enabled only when a
        // bar exists.
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow just closes this screen, returning to whatever opened it, instead of
        // navigating to a fixed parent.
        if (android.R.id.home == id) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
