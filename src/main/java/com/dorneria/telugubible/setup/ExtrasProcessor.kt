/*
 * Turns launch input into an AppExtras value, which holds the starting book, chapter and verse
 * plus the parallel text choice. processExtras reads an Intent extras Bundle. When the launch
 * comes from the songs app, it also writes day/night and font-size settings into the shared Store
 * setup map. processSetup instead reads saved values from that map. It updates the global
 * Constants font size and background color and derives the parallel option from a language name.
 */
package com.dorneria.telugubible.setup

import android.os.Bundle

import com.dorneria.telugubible.model.ParallelOption

class ExtrasProcessor {
    fun processExtras(extras: Bundle?): AppExtras {
        // With a null Bundle, every number stays 0, both flags stay false, and the option is
        // Telugu. The option is always Telugu from this method.
        var bookNumber = 0
        var chapter = 0
        var chapterVerse = 0
        var fromZionSongs = false
        var fromSearch = false
        val parallelOption = ParallelOption.Telugu
        if (extras != null) {
            fromZionSongs = extras.getBoolean("FROM_SEEYONU_GEETAMULU")
            if (fromZionSongs) {
                // A white background maps to 1 and anything else maps to 0 under the display key.
                if (extras.getBoolean("BACKGROUND_COLOR_WHITE")) {
                    Store.getSetupMap()["CONSTANT_DAY_NIGHT_DISPLAY"] = 1
                } else {
                    Store.getSetupMap()["CONSTANT_DAY_NIGHT_DISPLAY"] = 0
                }
                // Bundle.getInt returns 0 for a missing key, so 0 is treated as "not supplied" and
                // the stored size is left unchanged.
                if (extras.getInt("FONT_SIZE_SONG_DISPLAY") != 0) {
                    Store.getSetupMap()["FONT_SIZE_CHAPTER_DISPLAY"] = extras.getInt("FONT_SIZE_SONG_DISPLAY")
                }
                // Book defaults to 43, chapter to 1 and verse to 1. Each default is replaced only
                // by a positive extra, so negative or missing values keep it.
                bookNumber = 43
                if (extras.getInt("KEY_BOOK_NUMBER") > 0) {
                    bookNumber = extras.getInt("KEY_BOOK_NUMBER")
                }
                chapter = 1
                if (extras.getInt("KEY_WELCOME_MSG") > 0) {
                    chapter = extras.getInt("KEY_WELCOME_MSG")
                }
                chapterVerse = 1
                if (extras.getInt("KEY_CHAPTER_VERSE") > 0) {
                    chapterVerse = extras.getInt("KEY_CHAPTER_VERSE")
                }
            } else {
                bookNumber = 43
                if (extras.getInt("KEY_BOOK_NUMBER") > 0) {
                    bookNumber = extras.getInt("KEY_BOOK_NUMBER")
                }
                chapter = 1
                if (extras.getInt("KEY_WELCOME_MSG") > 0) {
                    chapter = extras.getInt("KEY_WELCOME_MSG")
                }
                chapterVerse = 1
                if (extras.getInt("KEY_CHAPTER_VERSE") > 0) {
                    chapterVerse = extras.getInt("KEY_CHAPTER_VERSE")
                }
                // fromSearch is read only for non-songs launches; a songs launch always reports
                // false.
                fromSearch = extras.getBoolean("KEY_FROM_SEARCH")
            }
        }
        return AppExtras(
            bookNumber = bookNumber,
            chapter = chapter,
            chapterVerse = chapterVerse,
            parallelOption = parallelOption,
            fromZionSongs = fromZionSongs,
            fromSearch = fromSearch,
        )
    }

    /**
     * Immutable carrier of the resolved start position and launch flags. Both process methods
     * return it.
     */
    data class AppExtras(
        val bookNumber: Int, val chapter: Int, val chapterVerse: Int,
        val parallelOption: ParallelOption, val fromZionSongs: Boolean, val fromSearch: Boolean
    )

    fun processSetup(language: String): AppExtras {
        var bookNumber = 0
        var chapter = 0
        val chapterVerse = 1
        /**
         * Matching ignores case, so "telugu" gives Telugu and "kjv" gives Kjv. Any other string,
         * including an empty one, gives TeluguPlusKjv.
         */
        val parallelOption =
            if (language.equals("Telugu", ignoreCase = true)) ParallelOption.Telugu else if (language.equals(
                    "KJV",
                    ignoreCase = true
                )
            ) ParallelOption.Kjv else ParallelOption.TeluguPlusKjv
        if (Store.getSetupMap()["KEY_BOOK_NUMBER"] != null) {
            // The stored value must be an Int; any other type makes the cast throw.
            bookNumber = Store.getSetupMap()["KEY_BOOK_NUMBER"] as Int
        } else {
            bookNumber = 43
        }

        if (Store.getSetupMap()["KEY_WELCOME_MSG"] != null) {
            chapter = Store.getSetupMap()["KEY_WELCOME_MSG"] as Int
        } else {
            chapter = 1
        }

        if (Store.getSetupMap()["FONT_SIZE_CHAPTER_DISPLAY"] != null) {
            // This changes the process-wide chapter font size that other code reads from
            // Constants.
            Constants.FONT_SIZE_CHAPTER_DISPLAY = Store.getSetupMap()["FONT_SIZE_CHAPTER_DISPLAY"] as Int
        }
        Constants.CHAPTER_DISPLAY_BACKGROUND_COLOR = Constants.WELCOME_DISPLAY_BACKGROUND_COLOR
        return AppExtras(
            bookNumber = bookNumber,
            chapter = chapter,
            chapterVerse = chapterVerse,
            parallelOption = parallelOption,
            fromZionSongs = false,
            fromSearch = false
        )
    }
}
