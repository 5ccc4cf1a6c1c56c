/*
 * Rebuilds the recent history of verses of the day from asset lines, where even-indexed lines are
 * titles holding a date before "--" and odd-indexed lines hold the verse. The scan looks for
 * consecutive dates starting versesOfDayLimit - 1 days before the given date. Past the last stored
 * date it matches by month and day, and it uses a precomputed map when the range crosses that
 * date. The result is reversed to newest first, then trimmed or redated.
 */
package com.dorneria.telugubible.verseofday

import android.content.res.AssetManager

import com.dorneria.telugubible.model.Position
import com.dorneria.telugubible.setup.Constants

import org.joda.time.LocalDate

class VerseOfDayHistoryUtil {
    // Returned List has the verses of day of the past versesOfDayLimit days up to the given date, newest first
    fun getPastVersesOfDay(assetManager: AssetManager, date: LocalDate, versesOfDayLimit: Int) : List<VerseOfTheDayHistory> {
        val verseOfDayUtil = VerseOfDayUtil()
        val lineList: List<String> = verseOfDayUtil.getAllLines(assetManager)
        val verseHistoryList = getMatchedVerseListOfPastDays(lineList, date, versesOfDayLimit).reversed()
        return fixDatesIfNeeded(verseHistoryList,  versesOfDayLimit, date)
    }

    // Reads the lines and updates the date if applicable
    private fun getMatchedVerseListOfPastDays(lineList: List<String>, date: LocalDate,  versesOfDayLimit: Int): List<VerseOfTheDayHistory> {
        var title: String = ""
        var secondaryTitle: String = ""
        var verseText: String = ""
        var verseOfDayFound: Boolean = false
        val verseList = mutableListOf<VerseOfTheDayHistory>()
        // For example, a date of 2020-12-10 with a limit of 7 gives a start of 2020-12-04.
        var startDate = date.minusDays(versesOfDayLimit - 1)
        var startDateString: String = startDate.toString()
        var crossOver: Boolean = false
        var crossCount: Int = 0
        var countList: Int = 0
        var isAfterLastVerse = Config().isAfterLastVerse(startDate)
        val crossOverDateList = getCrossOverSearchList(startDate, date , versesOfDayLimit)

        for (index in lineList.indices) {
            if (index % 2 == 0) {
                val verseTitle: String = lineList.get(index)
                title = verseTitle.substring(0, verseTitle.indexOf("--"))
                secondaryTitle = if (verseTitle.contains("--")) {
                    verseTitle.substring(verseTitle.indexOf("--") + 2)
                } else ""
                // An exact match compares against the full yyyy-MM-dd string of the date currently
                // being looked for.
                if (verseTitle.contains(startDateString)) {
                    title = LocalDate(startDateString).toString()
                    verseOfDayFound = true
                } else if (isAfterLastVerse && verseTitle.contains(startDateString.substring(5))) {
                    // After the last stored date, match by month and day only
                    title = startDateString
                    verseOfDayFound = true
                } else if (!crossOverDateList.isEmpty() && crossCount<crossOverDateList.size && crossOverDateList.containsKey(verseTitle.substring(5, verseTitle.indexOf("--")))) {
                    // This is to handle the case of New Year Verse cross over date.
                    // The stored titles are matched by month and day only, which allows a cross over from one year to another year.
                    ++crossCount
                    // For a start of 2020-12-28 and a limit of 7, key "01-01" maps to
                    // "2021-01-01", which becomes the entry's date.
                    title = crossOverDateList[verseTitle.substring(5, verseTitle.indexOf("--"))].toString()
                    verseOfDayFound = true
                    crossOver = true
                }
            } else {
                // A verse line is used only when the title line just before it matched.
                if (verseOfDayFound) {
                    verseText = lineList.get(index)
                    // The second delimited part of the verse line is the reference passed to
                    // getPosition.
                    val verseLineParts = verseText.split(Constants.lineDelimiter.toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    val position =
                        WelcomeReferenceUtil().getPosition(verseLineParts[1], false)
                    // The matched date fills the date field, and the text after "--" fills the
                    // title field.
                    verseList.add(VerseOfTheDayHistory(
                        title, secondaryTitle, verseText, position
                    ))
                    ++countList
                    if (countList >= versesOfDayLimit) {
                        break
                    }
                    // After a crossover match, the search string goes back to the start date and
                    // month-day matching is switched off.
                    if (crossOver) {
                        startDateString = startDate .toString()
                        isAfterLastVerse = false
                        crossOver = false
                    }
                    else {
                        // Otherwise the next expected date is the day after this one, e.g. a match
                        // on 2020-12-04 next looks for 2020-12-05.
                        isAfterLastVerse = Config().isAfterLastVerse(LocalDate(title).plusDays(1))
                        startDateString = LocalDate(title).plusDays(1).toString()
                    }
                    verseOfDayFound = false
                }
            }
        }
        // yyyy-MM-dd strings sort chronologically as plain text.
        return verseList.sortedBy{it.date}
    }

    /**
     * Fills the map only when the start is on or before the last stored date but start plus limit
     * is after it. Keys are the MM-dd of each later day in the range. For a start of 2020-12-28
     * and a limit of 7, the keys are "12-31", "01-01", "01-02" and "01-03".
     */
    private fun getCrossOverSearchList(startDate: LocalDate, date: LocalDate, versesOfDayLimit: Int): Map<String, String> {
        val crossOverSearchList: MutableMap<String,String> = mutableMapOf()
        if (!Config().isAfterLastVerse(startDate) && Config().isAfterLastVerse(startDate.plusDays(versesOfDayLimit))) {
            for (index in 0 until versesOfDayLimit) {
                if (Config().isAfterLastVerse(startDate.plusDays(index))) {
                    crossOverSearchList[startDate.plusDays(index).toString().substring(5)] = startDate.plusDays(index).toString()
                }
            }
        }
        return crossOverSearchList
    }

    private fun fixDatesIfNeeded(verseList: List<VerseOfTheDayHistory>, versesOfDayLimit: Int, date: LocalDate): List<VerseOfTheDayHistory> {
        // When the newest entry is not for the given date, dates are reassigned counting back from it
        var verses: List<VerseOfTheDayHistory>
        if (verseList.size > versesOfDayLimit)
            verses = verseList.take(versesOfDayLimit)
        else verses = verseList

        // Checks only the newest entry, and an empty list is returned unchanged.
        if (verses.isNotEmpty() && !verses.get(0).date.equals(date.toString())){
            var index = 0
            return verses.map {
                // For example, with a given date of 2021-01-10, entries become 2021-01-10,
                // 2021-01-09 and so on, whatever dates they had.
                val fixedDate = date.minusDays(index++).toString()
                VerseOfTheDayHistory(fixedDate, it.title, it.verseText, it.position)
            }
        }
        return verses
    }

    data class VerseOfTheDayHistory(val date: String, val title: String,
                                    val verseText: String, val position: Position)
}
