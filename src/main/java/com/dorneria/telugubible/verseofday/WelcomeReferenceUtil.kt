/*
 * Turns a written Bible reference, such as "John 3:16", into a Position with book, chapter and
 * verse numbers. getPosition finds the book by searching the text for English or Telugu book names
 * from BibleBook. It then reads the chapter from the first digit after the name and parses the
 * verse part after ":". Two private helpers split comma lists and dash ranges of verses.
 */
package com.dorneria.telugubible.verseofday

import com.dorneria.telugubible.model.Position
import com.dorneria.telugubible.util.BibleBook
import java.util.regex.Pattern

class WelcomeReferenceUtil {

    fun getPosition(verse: String, english:Boolean = true): Position {
        val currentPosition = Position()
        var bibleBook:BibleBook? = null
        var bookNameEnd = 0
        // All 66 books are checked without stopping, so when several names occur in the text, the
        // highest-numbered matching book wins.
        for (i in 1..66) {
            if (english) {
                if (verse.lowercase().contains(BibleBook.getBook(i).bookName.lowercase())) {
                    bibleBook = BibleBook.getBook(i)
                    val bookNameStart = verse.lowercase().indexOf(BibleBook.getBook(i).bookName.lowercase())
                    bookNameEnd = bookNameStart + BibleBook.getBook(i).bookName.length
                }
            } else {
                if (verse.lowercase().contains(BibleBook.getBook(i).bookNameTelugu.lowercase())) {
                    bibleBook = BibleBook.getBook(i)
                    val bookNameStart =
                        verse.lowercase().indexOf(BibleBook.getBook(i).bookNameTelugu.lowercase())
                    bookNameEnd = bookNameStart + BibleBook.getBook(i).bookNameTelugu.length
                }
            }
        }
        // If no name matched, English text is checked for "Psalm" and mapped to book 19. Any
        // other string is returned as an empty Position.
        if (bibleBook == null) {
            if (english && verse.contains("Psalm")) {
                bibleBook = BibleBook.getBook(19)
                bookNameEnd = verse.indexOf("Psalm") + 5
                //Since Psalm is 5 characters long
            } else {
                return currentPosition
            }
        }
        currentPosition.setBookNumber(bibleBook!!.bookNumber)
        val chapterStart:Int
        val digitPattern = Pattern.compile("\\d")
        // For "John 3:16": bookNameEnd is 4, the digit is found at 1 in " 3:16", and chapterStart
        // is 5. That gives chapter text "3" and verse text "16".
        val matcher = digitPattern.matcher(verse.substring(bookNameEnd))
        if (matcher.find()) {
            chapterStart = bookNameEnd + matcher.start()
        } else {
            chapterStart = 0
        }
        var chapterText = ""
        var verseText = ""
        // Without a colon, everything from chapterStart is the chapter and no verse is set.
        if (verse.contains(":")) {
            chapterText = verse.substring(chapterStart, verse.indexOf(":"))
            verseText = verse.substring(verse.indexOf(":")+1)
        }
        else {
            chapterText = verse.substring(chapterStart)
            verseText = ""
        }
        currentPosition.setChapter(fixChapter(chapterText.trim { it <= ' ' }).toInt())
        // A single verse gives an empty list from getChapterVerses, so it is parsed directly.
        // fixChapter cuts off any trailing list or range first.
        if (verseText.isNotEmpty()) {
            val chapterVersesList = getChapterVerses(verseText)
            if (chapterVersesList.isEmpty()) {
                currentPosition.setChapterVerse(fixChapter(verseText.trim { it <= ' ' }).toInt())
            }
            else {
                currentPosition.setChapterVerses(chapterVersesList)
            }
        }
        return currentPosition
    }

    /**
     * "16,18," gives [16, 18], because trailing empty pieces are dropped. "16-18" gives [16, 17,
     * 18], and "16, 18-19" gives [16, 18, 19]. A reversed range such as "18-16" gives an empty
     * array, and so does text with neither separator.
     */
    private fun getChapterVerses(chapterVerseString:String):IntArray {
        val chapterVerseList = mutableListOf<Int>()
        val chapterVerses = mutableListOf<String>()
        if (chapterVerseString.contains(",")) {
            val list = chapterVerseString.split(",")
            val lastIndexNonEmpty = list.indexOfLast {
                it.isNotEmpty()
            }
            list.slice(0..lastIndexNonEmpty).toCollection(chapterVerses)
            for (verse in chapterVerses) {
                val range = getChapterVerses(verse.trim())
                if (range.isEmpty()) chapterVerseList.add(verse.trim().toInt()) else chapterVerseList.addAll(range.toList())
            }
        }
        else if (chapterVerseString.contains("-")) {
            val list = chapterVerseString.split("-")
            val lastIndexNonEmpty = list.indexOfLast {
                it.isNotEmpty()
            }
            list.slice(0..lastIndexNonEmpty).toCollection(chapterVerses)
            var firstChapterVerse = chapterVerses[0].toInt()
            val lastChapterVerse = chapterVerses[1].toInt()
            // The loop adds each verse from first to last inclusive, and it stops on equality, so
            // "5-5" yields [5].
            if (firstChapterVerse <= lastChapterVerse) {
                while(true) {
                    chapterVerseList.add(firstChapterVerse)
                    if (firstChapterVerse == lastChapterVerse) {
                        break
                    }
                    firstChapterVerse += 1
                }
            }
        }
        return chapterVerseList.toIntArray()
    }

    /**
     * Keeps only the text before the first comma or, failing that, the first dash. For example,
     * "3-4" becomes "3" and "16,17" becomes "16", so toInt receives a single number.
     */
    private fun fixChapter(chapter: String): String{
        var resolvedChapter = chapter
        if (chapter.contains(",")) {
            resolvedChapter = chapter.substring(0, chapter.indexOf(","))
        }
        else if (chapter.contains("-")) {
            resolvedChapter = chapter.substring(0, chapter.indexOf("-"))
        }
        return resolvedChapter
    }
}
