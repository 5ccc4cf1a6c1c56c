/*
 * Compares dates against a fixed last verse-of-day date, where isAfterLastVerse is true only for
 * strictly later dates, so that date itself gives false.
 */
package com.dorneria.telugubible.verseofday

import org.joda.time.LocalDate

class Config {
    fun isAfterLastVerse(date:LocalDate) : Boolean{
        if (date.isAfter(lastVerseOfDayDate)) {
            return true
        }
        return false
    }
    // Last verse of the day date
    companion object {
        @JvmStatic
        val lastVerseOfDayDate = LocalDate("2020-12-30")
    }
}
