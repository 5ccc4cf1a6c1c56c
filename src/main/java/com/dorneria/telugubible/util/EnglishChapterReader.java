/*
 * Loads one chapter of English text from assets under "dataEnglish/", using the same book ranges
 * and ChapterReader's path helpers as the Telugu loader. It asks Store's English cache first and
 * writes the lines back there after a non-empty read. It has no sample fallback: failures are
 * swallowed and the method returns whatever the cache lookup gave. Callers must therefore handle
 * null as well as an empty list.
 */
package com.dorneria.telugubible.util;

import android.content.res.AssetManager;

import com.dorneria.telugubible.setup.Store;

import java.io.InputStream;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class EnglishChapterReader {

    /**
     * Same folder names as ChapterReader's public constants, but a separate private copy, so a
     * change to one set does not reach the other.
     */
    private static final String THE_LAW = "a-thelaw/";
    private static final String HISTORY_OT = "b-history/";
    private static final String POETRY = "c-poetry/";
    private static final String MAJOR_PROPHETS = "d-majorprophets/";
    private static final String MINOR_PROPHETS = "e-minorprophets/";
    private static final String HISTORY_NT = "f-history/";
    private static final String PAULINE_EPISTLES = "g-paulineepistles/";
    private static final String OTHER_EPISTLES = "h-otherepistles/";

    public static List<String> getVerses(AssetManager am, BibleBook bibleBook, int chapterNumber) {
        // A cache hit returns at once. A null or empty entry falls through, and that value stays
        // in verses as the result if reading fails.
        List<String> verses = Store.getEnglishTextFromMemory(bibleBook.getBookNumber(), chapterNumber);
        if (verses != null && !verses.isEmpty()) {
            return verses;
        }
        try {
            String chapterFileNameWithPath = null;
            String path;

            // Example: book 45 named "Romans", chapter 8, gives
            // dataEnglish/g-paulineepistles/nt45romans/romans08.txt. Book numbers outside 1–66
            // leave the path null.
            if (bibleBook.getBookNumber() > 0 && bibleBook.getBookNumber() <= 5) {
                path = "dataEnglish/" + THE_LAW;
                chapterFileNameWithPath = path + "ot" + ChapterReader.getBookNumber(bibleBook.getBookNumber()) + ChapterReader.getBookNameLabel(bibleBook.getBookName()) + "/" + ChapterReader.getBookNameLabel(bibleBook.getBookName()) + ChapterReader.getChapterNumber(chapterNumber, bibleBook.getBookNumber()) + ".txt";
            } else if (bibleBook.getBookNumber() >= 6 && bibleBook.getBookNumber() <= 17) {
                path = "dataEnglish/" + HISTORY_OT;
                chapterFileNameWithPath = path + "ot" + ChapterReader.getBookNumber(bibleBook.getBookNumber()) + ChapterReader.getBookNameLabel(bibleBook.getBookName()) + "/" + ChapterReader.getBookNameLabel(bibleBook.getBookName()) + ChapterReader.getChapterNumber(chapterNumber, bibleBook.getBookNumber()) + ".txt";
            } else if (bibleBook.getBookNumber() >= 18 && bibleBook.getBookNumber() <= 22) {
                path = "dataEnglish/" + POETRY;
                chapterFileNameWithPath = path + "ot" + ChapterReader.getBookNumber(bibleBook.getBookNumber()) + ChapterReader.getBookNameLabel(bibleBook.getBookName()) + "/" + ChapterReader.getBookNameLabel(bibleBook.getBookName()) + ChapterReader.getChapterNumber(chapterNumber, bibleBook.getBookNumber()) + ".txt";
            } else if (bibleBook.getBookNumber() >= 23 && bibleBook.getBookNumber() <= 27) {
                path = "dataEnglish/" + MAJOR_PROPHETS;
                chapterFileNameWithPath = path + "ot" + ChapterReader.getBookNumber(bibleBook.getBookNumber()) + ChapterReader.getBookNameLabel(bibleBook.getBookName()) + "/" + ChapterReader.getBookNameLabel(bibleBook.getBookName()) + ChapterReader.getChapterNumber(chapterNumber, bibleBook.getBookNumber()) + ".txt";
            } else if (bibleBook.getBookNumber() >= 28 && bibleBook.getBookNumber() <= 39) {
                path = "dataEnglish/" + MINOR_PROPHETS;
                chapterFileNameWithPath = path + "ot" + ChapterReader.getBookNumber(bibleBook.getBookNumber()) + ChapterReader.getBookNameLabel(bibleBook.getBookName()) + "/" + ChapterReader.getBookNameLabel(bibleBook.getBookName()) + ChapterReader.getChapterNumber(chapterNumber, bibleBook.getBookNumber()) + ".txt";
            } else if (bibleBook.getBookNumber() >= 40 && bibleBook.getBookNumber() <= 44) {
                path = "dataEnglish/" + HISTORY_NT;
                chapterFileNameWithPath = path + "nt" + ChapterReader.getBookNumber(bibleBook.getBookNumber()) + ChapterReader.getBookNameLabel(bibleBook.getBookName()) + "/" + ChapterReader.getBookNameLabel(bibleBook.getBookName()) + ChapterReader.getChapterNumber(chapterNumber, bibleBook.getBookNumber()) + ".txt";
            } else if (bibleBook.getBookNumber() >= 45 && bibleBook.getBookNumber() <= 58) {
                path = "dataEnglish/" + PAULINE_EPISTLES;
                chapterFileNameWithPath = path + "nt" + ChapterReader.getBookNumber(bibleBook.getBookNumber()) + ChapterReader.getBookNameLabel(bibleBook.getBookName()) + "/" + ChapterReader.getBookNameLabel(bibleBook.getBookName()) + ChapterReader.getChapterNumber(chapterNumber, bibleBook.getBookNumber()) + ".txt";
            } else if (bibleBook.getBookNumber() >= 59 && bibleBook.getBookNumber() <= 66) {
                path = "dataEnglish/" + OTHER_EPISTLES;
                chapterFileNameWithPath = path + "nt" + ChapterReader.getBookNumber(bibleBook.getBookNumber()) + ChapterReader.getBookNameLabel(bibleBook.getBookName()) + "/" + ChapterReader.getBookNameLabel(bibleBook.getBookName()) + ChapterReader.getChapterNumber(chapterNumber, bibleBook.getBookNumber()) + ".txt";
            }

            // A null path skips the read entirely, so an unknown book returns the cached value
            // unchanged (null or empty) without an exception.
            if (chapterFileNameWithPath != null) {
                try (InputStream in = am.open(chapterFileNameWithPath)) {
                    verses = IOUtils.readLines(in, "UTF-8");
                }
            }

            // Only non-empty text is cached, so an empty file is read again on every call.
            if (verses != null && !verses.isEmpty()) {
                Store.storeEnglishTextIntoMemory(bibleBook.getBookNumber(), chapterNumber, verses);
            }
        }catch(Exception e) {
        }
        // Any exception from open or read lands in the empty catch above and leaves verses as the
        // cache result; nothing is logged.
        return verses;
    }

}
