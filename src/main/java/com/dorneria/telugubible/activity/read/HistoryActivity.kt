/*
 * Shows the reading history as a list of buttons, newest first, each opening its book and chapter
 * in TeluguBibleActivity. onCreate reads the history entries from Store and parses each into a
 * Telugu book name, a chapter and a formatted time. It stores "book,chapter" in each button's tag,
 * and the shared click listener reads that tag back to build the launch intent. The clear-history
 * menu action empties the Store list, writes it to the history file, then restarts this activity
 * so the list redraws empty.
 */
package com.dorneria.telugubible.activity.read

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.dorneria.telugubible.activity.R
import com.dorneria.telugubible.activity.TeluguBibleActivity
import com.dorneria.telugubible.setup.BackgroundColorHelper
import com.dorneria.telugubible.setup.Constants
import com.dorneria.telugubible.setup.FontHelper
import com.dorneria.telugubible.setup.FontSizeHelper2
import com.dorneria.telugubible.setup.Store
import com.dorneria.telugubible.util.BibleBook
import com.dorneria.telugubible.util.file.HistoryFileUtil

import org.joda.time.format.DateTimeFormat

class HistoryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_all))
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        val layout = findViewById<LinearLayout>(R.id.historyLayoutList)
        val fontHelper = FontHelper()
        val typeface =
                fontHelper.setFont(assets, PreferenceManager.getDefaultSharedPreferences(this))

        val fontSizeHelper = FontSizeHelper2()
        // The size is kept in a shared Constants field and read back for every button in the loop
        // below, so it must be set before the loop runs.
        Constants.FONT_SIZE_CHAPTER_HISTORY = fontSizeHelper.getChapterDisplayFontSize(this)

        BackgroundColorHelper.takeCareOfFavoriteChapterDisplayColors(
                PreferenceManager.getDefaultSharedPreferences(this).getBoolean("DayNight", true),
                layout
        )

        // Converts the padding from density-independent units to pixels; at a density of 2.0 a
        // padding of 10 becomes 20 pixels.
        val paddingPixel = (Constants.CHAPTER_DISPLAY_PADDING_PIXEL * baseContext.getResources().getDisplayMetrics().density).toInt()

        // History entries are "book,chapter,timestamp"; newest entries are shown first
        val bookChapterHistoryList = Store.getBookChapterHistoryList()
        // Starting the iterator at the list's size and stepping with previous() visits entries
        // from last to first.
        val iterator = bookChapterHistoryList.listIterator(bookChapterHistoryList.size)
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        val formatterDisplay = DateTimeFormat.forPattern("MMMM dd hh:mm a")
        while (iterator.hasPrevious()) {
            val button = Button(this)
            button.setPadding(paddingPixel, 30, paddingPixel, 30)

            val bookChapter = iterator.previous()
            // A malformed entry, such as one with fewer than three parts or a non-numeric book
            // number, throws and stops the rest of the list from being built.
            val parts = bookChapter.split(",".toRegex()).toTypedArray()
            var bookName = "" + BibleBook.getBook(Integer.parseInt(parts[0])).bookNameTelugu
            bookName += "  " + parts[1]
            button.text = bookName + "\n " +
                    formatterDisplay.print(formatter.parseDateTime(parts[2]))
            button.textSize = Constants.FONT_SIZE_CHAPTER_HISTORY.toFloat()
            // Removes any text transformation the button style applies, such as all caps, so the
            // Telugu name and time show as built.
            button.transformationMethod = null
            button.setOnClickListener(bookChapterOnClickListener)
            button.setTextColor(Constants.COLOR_FAVORITE_CHAPTER)
            button.setBackgroundColor(Constants.COLOR_FAVORITE_CHAPTER_BACKGROUND)
            // Keeps only book and chapter, so "1,3,<timestamp>" is tagged as "1,3" for the click
            // listener to split again.
            button.tag = parts[0] + "," + parts[1]

            Constants.setFont(button, typeface)
            layout.addView(button)
        }
    }

    private val bookChapterOnClickListener = View.OnClickListener { v ->
        val booknumberAndChapter = v.tag as String
        val parts = booknumberAndChapter.split(",".toRegex()).toTypedArray()
        val intent = Intent(v.context, TeluguBibleActivity::class.java)
        // The tag's chapter number is sent under KEY_WELCOME_MSG, and KEY_CHAPTER_VERSE is fixed
        // at 1 for every history entry.
        intent.putExtra("KEY_BOOK_NUMBER", Integer.parseInt(parts[0]))
        intent.putExtra("KEY_WELCOME_MSG", Integer.parseInt(parts[1]))
        intent.putExtra("KEY_CHAPTER_VERSE", 1)
        intent.putExtra("KEY_FROM_SEARCH", false)
        intent.putExtra("KEY_FROM_SEARCH", true)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_history, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.action_clear_history -> {
                Store.clearBookChapterHistory()
                // Writes the emptied list through HistoryFileUtil; finish plus startActivity with
                // this activity's own intent then rebuild the screen with no buttons.
                HistoryFileUtil(this).saveHistoryBookChapterToFile()
                finish()
                startActivity(intent)
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }
}
