/*
 * Formats search hits for display and sharing. formatToShare walks the matched references in
 * order. For each one it writes a header line from getReferenceForDisplay, using English or Telugu
 * book names, then the verse text with its <R> markers stripped. It returns one plain-text block
 * that begins with the search string. An empty result list yields only the header.
 */
package com.dorneria.telugubible.search

import com.dorneria.telugubible.model.Reference
import com.dorneria.telugubible.util.BibleBook

class SearchResultsUtil {
    fun formatToShare(
        searchString: String, searchResult: List<Reference>,
        englishBibleSearch: Boolean
    ): String {
        // The output starts with a newline, and each verse is followed by a blank line, so entries
        // stay visually separate when pasted.
        var allVerses = "\nHere are the results for your search '$searchString'...\n\n"
        for (ref in searchResult) {
            val verseRef = getReferenceForDisplay(ref, englishBibleSearch)
            allVerses += "$verseRef\n"
            val verseText = getVerseToShare(ref)
            allVerses += "$verseText\n\n"
        }
        return allVerses
    }

    private fun getVerseToShare(reference: Reference): String {
        var verseText = reference.verseText
        // Only the literal <R> and </R> tags are removed; the text between them is kept.
        verseText = verseText.replace("<R>".toRegex(), "")
        verseText = verseText.replace("</R>".toRegex(), "")
        return verseText
    }

    /**
     * Output has the form "<book name> <chapter> : <verse>". For example, position (43, 3, 16)
     * gives the looked-up name followed by "3 : 16". The flag picks bookName or bookNameTelugu
     * from the same BibleBook entry.
     */
    fun getReferenceForDisplay(reference: Reference, englishBibleSearch: Boolean): String {
        return if (englishBibleSearch)
            BibleBook.getBook(reference.position.bookNumber).bookName + " " + reference.position.chapter + " : " + reference.position.chapterVerse
        else
            BibleBook.getBook(reference.position.bookNumber).bookNameTelugu + " " + reference.position.chapter + " : " + reference.position.chapterVerse
    }
}
