/*
 * Loads a chapter's verses as a map keyed by language and offers single-language views of such a
 * map. Telugu verses always go in first, after passing through ParagraphUtil.removeParagraphChar.
 * English verses are added only when their reader returns a non-null, non-empty list.
 */
package com.dorneria.telugubible.activity.util

import android.content.res.AssetManager

import com.dorneria.telugubible.model.Language
import com.dorneria.telugubible.util.BibleBook
import com.dorneria.telugubible.util.ChapterReader
import com.dorneria.telugubible.util.EnglishChapterReader
import com.dorneria.telugubible.util.ParagraphUtil

class ChapterUtil {

    fun getVersesMap(assets: AssetManager, bookNumber: Int, chapterNumber: Int): Map<Language, List<String>> {
        val teluguVerses = ChapterReader.getVerses(assets, BibleBook.getBook(bookNumber), chapterNumber)
        val teluguVersesWithoutParagraph = ParagraphUtil.removeParagraphChar(teluguVerses)
        val kjvVerses = EnglishChapterReader.getVerses(assets, BibleBook.getBook(bookNumber), chapterNumber)

        // LinkedHashMap keeps insertion order, so display code iterating the map sees Telugu
        // before English.
        val versesMap = LinkedHashMap<Language, List<String>>()
        versesMap[Language.TELUGU] = teluguVersesWithoutParagraph
        if (kjvVerses != null && kjvVerses.size > 0) {
            versesMap[Language.ENGLISH] = kjvVerses
        }

        return versesMap
    }

    fun getTeluguVerseMap(map: Map<Language, List<String>>): Map<Language, List<String>> {
        val teluguVersesMap = LinkedHashMap<Language, List<String>>()
        teluguVersesMap[Language.TELUGU] = map[Language.TELUGU]!!
        return teluguVersesMap
    }

    /**
     * Throws NullPointerException when the map has no English entry, which happens whenever
     * getVersesMap got a null or empty English list, so callers must check for it first.
     */
    fun getKjvVerseMap(map: Map<Language, List<String>>): Map<Language, List<String>> {
        val kjvVersesMap = LinkedHashMap<Language, List<String>>()
        kjvVersesMap[Language.ENGLISH] = map[Language.ENGLISH]!!
        return kjvVersesMap
    }

}
