/*
 * Sets the daily-verse button's text color from the "DailyVerseColor" preference.
 */
package com.dorneria.telugubible.setup

import android.content.SharedPreferences
import android.graphics.Color
import android.widget.Button

class TextColorHelper {
    fun setTextColor(buttonWelcomeVerse: Button, sharedPreferences: SharedPreferences) {
        val color = sharedPreferences.getString("DailyVerseColor", "Yellow")
        // Only "black" and "green" (any case) change the color. Any other value, including the
        // "Yellow" default or null, leaves the button's current color as it is.
        if (color.equals("black", ignoreCase = true)) buttonWelcomeVerse.setTextColor(Color.BLACK) else if (color.equals(
                "green", ignoreCase = true
            )
        ) buttonWelcomeVerse.setTextColor(Color.GREEN)
    }
}
