/*
 * Looks up a verse of the day for a date in text assets read as one list of lines. Even-indexed
 * lines are headers that are searched for the date, and the odd line after a matching header holds
 * the verse. getVerseOfDay reads all lines and then searches with less and less of the date. If
 * nothing matches, it returns a built-in default verse.
 */
package com.dorneria.telugubible.verseofday

import android.content.res.AssetManager
import org.apache.commons.io.IOUtils
import org.joda.time.LocalDate
import java.io.IOException

class VerseOfDayUtil {
    private val defaultTitle = "కీర్తన Psalm 48"

    private val defaultVerseText = "ఈ దేవుడు సదాకాలము మనకు దేవుడై యున్నాడు. మరణము వరకు ఆయన మనలను నడిపించును. కీర్తన Psalm 48"

    data class VerseOfTheDay(val title:String, val verseText:String)

    /**
     * Each try that fails leaves an empty title or empty text, which starts the next, looser try.
     * An empty asset list therefore goes straight to the default.
     */
    fun getVerseOfDay(assetManager: AssetManager, date:LocalDate): VerseOfTheDay {
        val verseList:List<String> = getAllLines(assetManager)
        val firstMatch:String = date.toString()
        var result:VerseOfTheDay = getMatchedVerseOfDay(verseList, date, firstMatch)
        if (result.title == "" || result.verseText == "") {
            // Joda's LocalDate.toString gives "yyyy-MM-dd". For 2020-03-07 the three keys are
            // "2020-03-07", "03-07" and finally "07", so a header matches on full date, then
            // month-day, then day alone.
            val secondMatch:String = (date.toString()).substring(5)
            result = getMatchedVerseOfDay(verseList, date, secondMatch)
        }
        if (result.title == "" || result.verseText == "") {
            val thirdMatch:String = (date.toString()).substring(8)
            result = getMatchedVerseOfDay(verseList, date, thirdMatch)
        }
        if (result.title == "" || result.verseText == "") {
            val defaultVerseOfTheDayTitle = "$date--$defaultTitle"
            result = VerseOfTheDay(defaultVerseOfTheDayTitle, defaultVerseText)
        }
        return result
    }

    /**
     * Lines pair up by index: header at an even index, verse at the next odd index. The three
     * files are joined before the index is counted, so the pairing holds only if each file adds an
     * even number of lines.
     */
    private fun getMatchedVerseOfDay(lineList:List<String>,
                                     today:LocalDate, matchString:String): VerseOfTheDay {
        var foundIt = false
        var verseOfDayTitle = ""
        var verseOfDayTextString = ""
        for ((index, value) in lineList.withIndex()) {
            // Only header lines are tested against matchString, so verse text that happens to
            // contain the date is never taken as a match.
            if (index % 2 == 0) {
                if (value.contains(matchString)) {
                    // In a header such as "2020-03-07--John 3:16", the text after "--" becomes the
                    // reference, and the title is built from the requested date, not the date in
                    // the file.
                    if (value.contains("--")) {
                        foundIt = true
                        verseOfDayTextString = value.substring(value.indexOf("--")+2)
                        verseOfDayTitle = "$today--$verseOfDayTextString"
                    }
                    else {
                        foundIt = true
                        verseOfDayTitle = today.toString()
                    }
                }
            }
            else {
                if (foundIt) {
                    // A header without "--" left the title as the bare date, so the reference is
                    // taken from the text after "--" in the verse line itself.
                    if (!verseOfDayTitle.contains("--")) {
                        val seperatorIndex = value.indexOf("--")
                        verseOfDayTextString = value.substring(seperatorIndex+2)
                        verseOfDayTitle = "$today--$verseOfDayTextString"
                    }

                    // Returns at the first verse line after a match. If a matching header is the
                    // last line, the loop ends with a title but empty text, and the caller treats
                    // that as no match.
                    return VerseOfTheDay(verseOfDayTitle, value)
                }
            }
        }
        return VerseOfTheDay(verseOfDayTitle, "")
    }

    /**
     * Returns an empty list if the 2019 asset can't be read. If a later asset fails, it returns
     * the lines gathered before the failure.
     */
    fun getAllLines(assetManager:AssetManager):List<String> {
        val allLines = mutableListOf<String>()
        val lines1:MutableList<String>

        try {
            lines1 = assetManager.open("verseOfDay/versesOfDay-2019.txt").use { IOUtils.readLines(it, "UTF-8") }
        } catch (e: IOException) {
            return allLines
        }
        try {
            val lines2 = assetManager.open("verseOfDay/versesOfDay-2020.txt").use { IOUtils.readLines(it, "UTF-8") }
            lines1.addAll(lines2)

            val lines3 = assetManager.open("verseOfDay/versesOfDay-2020B.txt").use { IOUtils.readLines(it, "UTF-8") }
            lines1.addAll(lines3)
        } catch (e:IOException) {
            return lines1
        }

        return lines1
    }
}
