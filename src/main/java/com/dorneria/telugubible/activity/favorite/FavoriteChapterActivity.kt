/*
 * Lists bookmarked chapters as buttons, newest first, and opens the reader at verse 1 of the
 * tapped chapter. onCreate loads the font, the chapter font size and the day/night colours into
 * shared Constants before it builds the buttons, because every button reads those values. Each
 * button carries a "book,chapter" tag that the shared click listener parses into intent extras.
 * The clear action empties the bookmark store, writes it to file and restarts this activity so the
 * empty list is redrawn.
 */
package com.dorneria.telugubible.activity.favorite

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.dorneria.telugubible.activity.R
import com.dorneria.telugubible.activity.TeluguBibleActivity
import com.dorneria.telugubible.setup.BackgroundColorHelper
import com.dorneria.telugubible.setup.Constants
import com.dorneria.telugubible.setup.FontHelper
import com.dorneria.telugubible.setup.FontSizeHelper2
import com.dorneria.telugubible.setup.Store
import com.dorneria.telugubible.util.BibleBook
import com.dorneria.telugubible.util.file.BookmarkFileUtil

class FavoriteChapterActivity : AppCompatActivity() {
    /**
     * One listener serves every button and relies on the tag being "book,chapter" with both parts
     * numeric, since toInt throws otherwise. A tag of "5,12" opens book 5, chapter 12, verse 1.
     */
    private val bookChapterOnClickListener = View.OnClickListener { view ->
        val tag = view.tag as String
        val bookChapter = tag.split(",".toRegex()).toTypedArray()
        val intent = Intent(view.context, TeluguBibleActivity::class.java)
        intent.putExtra("KEY_BOOK_NUMBER", bookChapter[0].toInt())
        intent.putExtra("KEY_WELCOME_MSG", bookChapter[1].toInt())
        intent.putExtra("KEY_CHAPTER_VERSE", 1)
        intent.putExtra("KEY_FROM_SEARCH", true)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        setSupportActionBar(findViewById(R.id.toolbar_all))
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        val fontHelper = FontHelper()
        val context = this
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val typeface = fontHelper.setFont(assets, sharedPreferences)
        val chapterLayout = findViewById<LinearLayout>(R.id.historyLayoutList)
        // Stored in shared Constants and read by the button loop below, so it must be set before
        // that loop runs.
        Constants.FONT_SIZE_FAVORITE_CHAPTER = FontSizeHelper2().getChapterDisplayFontSize(context)
        val currentDayNightSetting =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean("DayNight", true)
        BackgroundColorHelper.takeCareOfFavoriteChapterDisplayColors(
            currentDayNightSetting,
            chapterLayout
        )
        val padding =
            (Constants.CHAPTER_DISPLAY_PADDING_PIXEL * baseContext.resources.displayMetrics.density).toInt()
        val bookmarkChapterList = Store.getBookmarkChapterList()
        // Newest bookmarks first
        val itr = bookmarkChapterList.listIterator(bookmarkChapterList.size)
        // The iterator starts past the last element, so each previous() call steps from the end
        // toward the start.
        while (itr.hasPrevious()) {
            val eachBookmarkChapter = Button(context)
            eachBookmarkChapter.textSize = Constants.FONT_SIZE_FAVORITE_CHAPTER.toFloat()
            eachBookmarkChapter.setPadding(padding, 30, padding, 30)
            val bookChapter =
                itr.previous().split(",".toRegex()).toTypedArray()
            val bookName = BibleBook.getBook(bookChapter[0].toInt()).bookNameTelugu
            val bookNameAndChapterNumber =
                "$bookName  ${bookChapter[1]}"
            eachBookmarkChapter.text = bookNameAndChapterNumber
            eachBookmarkChapter.setTextColor(Constants.COLOR_FAVORITE_CHAPTER)
            eachBookmarkChapter.setBackgroundColor(Constants.COLOR_FAVORITE_CHAPTER_BACKGROUND)
            eachBookmarkChapter.textSize = Constants.FONT_SIZE_FAVORITE_CHAPTER.toFloat()
            eachBookmarkChapter.setOnClickListener(bookChapterOnClickListener)
            // The tag is rebuilt from just book and chapter, so the listener always gets exactly
            // two fields.
            eachBookmarkChapter.tag = bookChapter[0] + "," + bookChapter[1]
            Constants.setFont(eachBookmarkChapter, typeface)
            chapterLayout.addView(eachBookmarkChapter)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Reuses the history menu, whose clear action empties the bookmarks on this screen.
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
                // The emptied store is saved before the restart, so the file matches what the new
                // instance shows.
                Store.clearBookmarkedChapterList()
                BookmarkFileUtil(this).saveBookmarksToFile()
                finish()
                // After finish(), relaunching with this activity's own intent rebuilds the screen
                // with the emptied list.
                startActivity(intent)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
