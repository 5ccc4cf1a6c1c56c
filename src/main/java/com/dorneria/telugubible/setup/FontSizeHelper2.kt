/*
 * Reads the chapter font size from the "FontSize" default preference. It returns 20 when the key
 * is absent and Constants.FONT_SIZE_CHAPTER_DISPLAY when the saved value is blank.
 */
package com.dorneria.telugubible.setup

import android.content.Context
import android.preference.PreferenceManager

import org.apache.commons.lang3.StringUtils

class FontSizeHelper2 {
    fun getChapterDisplayFontSize(context: Context): Int {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val fontSizeString = preferences.getString("FontSize", "20")
        // A non-numeric saved string makes toInt throw NumberFormatException.
        return if (StringUtils.isNotBlank(fontSizeString)) fontSizeString!!.toInt() else Constants.FONT_SIZE_CHAPTER_DISPLAY
    }
}
