/*
 * Lists every highlighted verse as a reference button followed by the verse text, and opens the
 * reader at that verse when its reference is tapped. onCreate sets the shared font size and
 * day/night colours first. It then walks the highlight map from Store and turns each (book,
 * chapter) key and each verse number in its list into a Position, which it passes to
 * displayHighlightedItem. Each button keeps its Position as its tag, and the shared listener reads
 * that tag back to build the intent. The clear action empties the highlights, saves them to file
 * and restarts the activity so the empty list is shown.
 */
package com.dorneria.telugubible.activity.favorite

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dorneria.telugubible.activity.R
import com.dorneria.telugubible.activity.TeluguBibleActivity
import com.dorneria.telugubible.model.Position
import com.dorneria.telugubible.setup.BackgroundColorHelper
import com.dorneria.telugubible.setup.Constants
import com.dorneria.telugubible.setup.FontHelper
import com.dorneria.telugubible.setup.FontSizeHelper2
import com.dorneria.telugubible.setup.Store
import com.dorneria.telugubible.util.BibleBook
import com.dorneria.telugubible.util.ChapterReader
import com.dorneria.telugubible.util.file.HighlightsFileUtil
import org.apache.commons.collections.keyvalue.MultiKey

class FavoriteVerseActivity : AppCompatActivity() {
    /**
     * Reads the Position that displayHighlightedItem stored as the button's tag; a button without
     * a tag would throw at the !! below.
     */
    private val referenceButtonListener = View.OnClickListener { view ->
        val position = view.tag as Position?

        val intent = Intent(view.context, TeluguBibleActivity::class.java)
        intent.putExtra("KEY_BOOK_NUMBER", position!!.bookNumber)
        intent.putExtra("KEY_WELCOME_MSG", position.chapter)
        intent.putExtra("KEY_CHAPTER_VERSE", position.chapterVerse)
        intent.putExtra("KEY_FROM_SEARCH", false)
        intent.putExtra("KEY_FROM_SEARCH", true)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite_verse)
        setSupportActionBar(findViewById(R.id.toolbar_all))
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        val fontHelper = FontHelper()
        val context = this
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val typeface = fontHelper.setFont(assets, sharedPreferences)
        // Must be set before the map walk, because displayHighlightedItem reads this shared size
        // for both the reference and the verse text.
        Constants.FONT_SIZE_FAVORITE_VERSE = FontSizeHelper2().getChapterDisplayFontSize(context)
        val currentDayNightSetting =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean("DayNight", true)
        // Runs with the day/night flag, which defaults to true, before the colour constants below
        // are read.
        BackgroundColorHelper.takeCareOfFavoriteVerseDisplayColors(currentDayNightSetting)
        val favoriteVerseLayout = findViewById<LinearLayout>(R.id.favorite_verse_List)
        favoriteVerseLayout.setBackgroundColor(Constants.WELCOME_DISPLAY_BACKGROUND_COLOR)
        // Keys are (book, chapter); values are the highlighted verse numbers
        val iterator = Store.bookChapterHighlightedMultiKeyMap.mapIterator()
        while (iterator.hasNext()) {
            // The map iterator must be advanced with next() before the key and value of the
            // current entry can be read.
            iterator.next()
            val mapKey = iterator.key as MultiKey?
            val bookNumber = mapKey!!.getKey(0) as Int
            val chapter = mapKey.getKey(1) as Int
            val verseList = iterator.value as List<Int?>?
            for (chapterVerse in verseList!!) {
                val position = Position()
                position.bookNumber = bookNumber
                position.chapter = chapter
                position.chapterVerse = chapterVerse!!
                displayHighlightedItem(favoriteVerseLayout, position, typeface)
            }
        }
    }

    /**
     * Appends two views per highlighted verse: a centred reference button such as "<book name> 3 :
     * 16", and beneath it the selectable verse text, both in the shared favourite font size.
     */
    private fun displayHighlightedItem(
        linearLayoutText: LinearLayout,
        position: Position,
        typeface: Typeface
    ) {
        val context = this
        // The padding constant is scaled by screen density and used only on the left and right of
        // the verse text.
        val padding =
            (Constants.CHAPTER_DISPLAY_PADDING_PIXEL * baseContext.resources.displayMetrics.density).toInt()

        val referenceButton = Button(context)
        referenceButton.text =
            BibleBook.getBook(position.bookNumber).bookNameTelugu + " " + position.chapter + " : " + position.chapterVerse
        referenceButton.setTextColor(Constants.COLOR_FAVORITE_REFERENCE)
        referenceButton.gravity = Gravity.CENTER_HORIZONTAL
        referenceButton.includeFontPadding = false
        referenceButton.textSize = Constants.FONT_SIZE_FAVORITE_VERSE.toFloat()
        // When NEED_FONT_FOR_DISPLAY is set, the Gautami typeface replaces the one chosen from
        // preferences; the verse text below follows the same rule.
        if (Constants.NEED_FONT_FOR_DISPLAY) {
            referenceButton.typeface = Constants.typefaceGautami
        } else {
            referenceButton.typeface = typeface
        }
        referenceButton.setBackgroundColor(Constants.WELCOME_DISPLAY_BACKGROUND_COLOR)
        referenceButton.setBackgroundResource(0)
        // The tag carries the Position to referenceButtonListener.
        referenceButton.tag = position
        referenceButton.setOnClickListener(referenceButtonListener)
        linearLayoutText.addView(referenceButton)

        // Reads the text of the single verse at this position from the app's assets, for the given
        // book and chapter.
        val verse =
            ChapterReader.getVerses(
                this.assets,
                BibleBook.getBook(position.bookNumber),
                position.chapter,
                position.chapterVerse
            )
        // Removes the <R> and </R> markers so only the verse text shows; both patterns are
        // literal, so nothing else in the text changes.
        val finalVerse = verse.replace("<R>".toRegex(), "").replace("</R>".toRegex(), "")
        val verseText = TextView(context)
        verseText.text = finalVerse
        verseText.setTextColor(Constants.COLOR_FAVORITE_VERSE)
        verseText.textSize = Constants.FONT_SIZE_FAVORITE_VERSE.toFloat()
        verseText.setPadding(padding, 0, padding, 0)
        if (Constants.NEED_FONT_FOR_DISPLAY) {
            verseText.typeface = Constants.typefaceGautami
        } else {
            verseText.typeface = typeface
        }
        verseText.setBackgroundColor(Constants.WELCOME_DISPLAY_BACKGROUND_COLOR)
        // Selectable so the user can copy part of the verse.
        verseText.setTextIsSelectable(true)
        linearLayoutText.addView(verseText)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Same menu as the history screen, whose clear action removes the highlights on this
        // screen.
        menuInflater.inflate(R.menu.menu_history, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.action_clear_history -> {
                // Highlights are cleared in memory and written to file before the restart, so the
                // new instance reads an empty map.
                Store.clearHighlightVerses()
                HighlightsFileUtil(this).saveHighlightsToFile()
                finish()
                // finish() followed by startActivity(intent) relaunches this screen with its
                // original intent and redraws it.
                startActivity(intent)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
