/*
 * Loads chapter text from the app's asset files, one list entry per line, and picks single verses
 * or sets of verses out of it. The chapter loader first asks Store for the lines it holds for that
 * book and chapter. Only on a miss does it build an asset path from the book number, book name and
 * chapter, read the file as UTF-8 and hand the lines back to Store. Every verse method goes
 * through that loader and cuts each line after its first '.' and the character that follows it.
 * The padding and label helpers are public, and EnglishChapterReader reuses them.
 */
package com.dorneria.telugubible.util;

import android.content.res.AssetManager;

import com.dorneria.telugubible.setup.Store;
import com.dorneria.telugubible.util.redletter.RedLetterUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class ChapterReader {

    /**
     * Folder names of the eight asset groups under "data/". The loader maps fixed book-number
     * ranges to them: 1–5, 6–17, 18–22, 23–27 and 28–39 use an "ot" prefix, and 40–44, 45–58 and
     * 59–66 use "nt".
     */
    public static final String THE_LAW = "a-thelaw/";
    public static final String HISTORY_OT = "b-history/";
    public static final String POETRY = "c-poetry/";
    public static final String MAJOR_PROPHETS = "d-majorprophets/";
    public static final String MINOR_PROPHETS = "e-minorprophets/";
    public static final String HISTORY_NT = "f-history/";
    public static final String PAULINE_EPISTLES = "g-paulineepistles/";
    public static final String OTHER_EPISTLES = "h-otherepistles/";

    /**
     * Usage to get the text from a file stored in assets folder
     */
    public static List<String> getVerses(AssetManager am) {
        // Reads a fixed sample chapter, which serves as the fallback when a real chapter can't be
        // read. An IOException is printed and leaves the list empty, so callers get an empty list
        // rather than null.
        List<String> verses = new ArrayList<>();
        try (InputStream in = am.open("sample/genesis1.txt")) {
            verses = IOUtils.readLines(in, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return verses;
    }

    /**
     * Usage to get the text from a file stored in assets folder
     */
    public static List<String> getVerses(AssetManager am, BibleBook bibleBook, int chapterNumber) {
        // Lines held by Store win. An empty list counts as a miss, so an empty chapter is read
        // from assets again on every call.
        List<String> versesFromMemory = Store.getTextFromMemory(bibleBook.getBookNumber(), chapterNumber);
        if (versesFromMemory != null && versesFromMemory.size() > 0) {
            return versesFromMemory;
        }
        List<String> verses = new ArrayList<>();
        try {
            String chapterFileNameWithPath = null;
            String path;
            // Example: book 1 named "Genesis", chapter 3, gives
            // data/a-thelaw/ot01genesis/genesis03.txt. The folder is the group plus "ot" or "nt",
            // the two-digit book number and the name label. The file name is the label plus the
            // padded chapter.
            if (bibleBook.getBookNumber() > 0 && bibleBook.getBookNumber() <= 5) {
                path = "data/" + THE_LAW;
                chapterFileNameWithPath = path + "ot" + getBookNumber(bibleBook.getBookNumber()) + getBookNameLabel(bibleBook.getBookName()) + "/" + getBookNameLabel(bibleBook.getBookName()) + getChapterNumber(chapterNumber, bibleBook.getBookNumber()) + ".txt";
            } else if (bibleBook.getBookNumber() >= 6 && bibleBook.getBookNumber() <= 17) {
                path = "data/" + HISTORY_OT;
                chapterFileNameWithPath = path + "ot" + getBookNumber(bibleBook.getBookNumber()) + getBookNameLabel(bibleBook.getBookName()) + "/" + getBookNameLabel(bibleBook.getBookName()) + getChapterNumber(chapterNumber, bibleBook.getBookNumber()) + ".txt";
            } else if (bibleBook.getBookNumber() >= 18 && bibleBook.getBookNumber() <= 22) {
                path = "data/" + POETRY;
                chapterFileNameWithPath = path + "ot" + getBookNumber(bibleBook.getBookNumber()) + getBookNameLabel(bibleBook.getBookName()) + "/" + getBookNameLabel(bibleBook.getBookName()) + getChapterNumber(chapterNumber, bibleBook.getBookNumber()) + ".txt";
            } else if (bibleBook.getBookNumber() >= 23 && bibleBook.getBookNumber() <= 27) {
                path = "data/" + MAJOR_PROPHETS;
                chapterFileNameWithPath = path + "ot" + getBookNumber(bibleBook.getBookNumber()) + getBookNameLabel(bibleBook.getBookName()) + "/" + getBookNameLabel(bibleBook.getBookName()) + getChapterNumber(chapterNumber, bibleBook.getBookNumber()) + ".txt";
            } else if (bibleBook.getBookNumber() >= 28 && bibleBook.getBookNumber() <= 39) {
                path = "data/" + MINOR_PROPHETS;
                chapterFileNameWithPath = path + "ot" + getBookNumber(bibleBook.getBookNumber()) + getBookNameLabel(bibleBook.getBookName()) + "/" + getBookNameLabel(bibleBook.getBookName()) + getChapterNumber(chapterNumber, bibleBook.getBookNumber()) + ".txt";
            } else if (bibleBook.getBookNumber() >= 40 && bibleBook.getBookNumber() <= 44) {
                path = "data/" + HISTORY_NT;
                chapterFileNameWithPath = path + "nt" + getBookNumber(bibleBook.getBookNumber()) + getBookNameLabel(bibleBook.getBookName()) + "/" + getBookNameLabel(bibleBook.getBookName()) + getChapterNumber(chapterNumber, bibleBook.getBookNumber()) + ".txt";
            } else if (bibleBook.getBookNumber() >= 45 && bibleBook.getBookNumber() <= 58) {
                path = "data/" + PAULINE_EPISTLES;
                chapterFileNameWithPath = path + "nt" + getBookNumber(bibleBook.getBookNumber()) + getBookNameLabel(bibleBook.getBookName()) + "/" + getBookNameLabel(bibleBook.getBookName()) + getChapterNumber(chapterNumber, bibleBook.getBookNumber()) + ".txt";
            } else if (bibleBook.getBookNumber() >= 59 && bibleBook.getBookNumber() <= 66) {
                path = "data/" + OTHER_EPISTLES;
                chapterFileNameWithPath = path + "nt" + getBookNumber(bibleBook.getBookNumber()) + getBookNameLabel(bibleBook.getBookName()) + "/" + getBookNameLabel(bibleBook.getBookName()) + getChapterNumber(chapterNumber, bibleBook.getBookNumber()) + ".txt";
            }
            // an unknown book leaves the path null, the open fails and the sample chapter is used instead
            try (InputStream in = am.open(chapterFileNameWithPath)) {
                verses = IOUtils.readLines(in, "UTF-8");
            }
            // Only a non-empty read is stored. The sample fallback below never reaches this line,
            // so the sample text is never kept under the requested book and chapter.
            if (verses != null && verses.size() > 0) {
                Store.storeTextIntoMemory(bibleBook.getBookNumber(), chapterNumber, verses);
            }
        }catch(Exception e) {
            // Any failure here (missing file, null path or read error) falls back to the sample
            // chapter, so the caller cannot tell a real chapter from the sample. If the sample
            // also fails, the list is empty.
            verses = getVerses(am);
        }
        return verses;
    }

    /**
     * Runs each line through RedLetterUtil in order and returns a new list of the same size,
     * leaving the input list as it was.
     */
    private static List<String> getTextToRenderRedLetters(List<String> verses) {
        List<String> versesRedLetters = new ArrayList<>();
        for (String s : verses) {
            String redLetterText = RedLetterUtil.getTextToRenderRedLetters(s);
            versesRedLetters.add(redLetterText);
        }
        return versesRedLetters;
    }


    /**
     * Builds the folder and file label by trimming, lowercasing and removing spaces, so " Song of
     * Songs " becomes "songofsongs". A null name gives "", and the path then has no name part.
     */
    public static String getBookNameLabel(String bookName) {
        return (bookName != null)?bookName.trim().toLowerCase().replaceAll(" ", ""):"";
    }

    /**
     * Two-digit book number for paths: 7 gives "07" and 40 gives "40". Anything below 10, zero
     * included, gets a leading "0", so 0 gives "00".
     */
    public static String getBookNumber(int bookNumber) {
        return (bookNumber < 10)?("0" + bookNumber):(bookNumber + "");
    }

    /**
     * Book 19 uses three-digit chapter names and every other book uses two. Chapter 5 is "005" or
     * "05", 42 is "042" or "42", and 150 is "150" either way. Chapters of 0 or less are never
     * padded.
     */
    public static String getChapterNumber(int chapterNumber, int bookNumber) {
        String chapterNum;
        if (bookNumber == 19) {
            if (chapterNumber > 0 && chapterNumber < 10)
                chapterNum = "00" + chapterNumber;
            else if (chapterNumber >= 10 && chapterNumber < 100)
                chapterNum = "0" + chapterNumber;
            else
                chapterNum = chapterNumber + "";
        } else {
            chapterNum = (chapterNumber > 0 && chapterNumber < 10)?("0" + chapterNumber):(chapterNumber + "");
        }
        return chapterNum;
    }

    /**
     * Returns one verse, numbered from 1, read from Store or else through the chapter loader. The
     * text after the first '.' and one more character is returned, so "16. Some text" gives "Some
     * text", and a line with no '.' loses only its first character. A verse number outside the
     * chapter throws IndexOutOfBoundsException.
     */
    public static String getVerses(AssetManager am, BibleBook bibleBook, Integer chapterNumber, Integer verseNumber) {
        List<String> versesFromMemory = Store.getTextFromMemory(bibleBook.getBookNumber(), chapterNumber);
        if (versesFromMemory != null && versesFromMemory.size() > 0) {
            return versesFromMemory.get(verseNumber - 1).substring(versesFromMemory.get(verseNumber - 1).indexOf(".") + 2);
        }
        List<String> verses = getVerses(am, bibleBook, chapterNumber);
        return verses.get(verseNumber - 1).substring(verses.get(verseNumber - 1).indexOf(".") + 2);
    }


    /**
     * Puts one header line before the joined verses: English name, Telugu name and chapter, then
     * the verse array as Arrays.toString prints it. For example, chapter 3 with {16, 17} ends the
     * header with "3:[16, 17]". Verse order and duplicates are kept as passed.
     */
    public static String getVerses(AssetManager am, BibleBook bibleBook, Integer chapterNumber, int[] verseNumbers, boolean addReference) {
        String verses = "";
        verses += bibleBook.getBookName() + " " + bibleBook.getBookNameTelugu() + " " + chapterNumber + ":" + Arrays.toString(verseNumbers) + "\n";
        verses += getVerses(am, bibleBook, chapterNumber, verseNumbers);
        return verses;
    }

    /**
     * Joins the listed verses in array order, each cut the same way as in the single-verse method.
     * The chapter comes from Store or from the loader. The loader may return the sample chapter,
     * and the numbers then index into that text.
     */
    public static String getVerses(AssetManager am, BibleBook bibleBook, Integer chapterNumber, int[] verseNumbers) {
        StringBuilder verses = new StringBuilder();
        List<String> versesFromMemory = Store.getTextFromMemory(bibleBook.getBookNumber(), chapterNumber);
        if (versesFromMemory == null || versesFromMemory.size() == 0) {
            versesFromMemory = getVerses(am, bibleBook, chapterNumber);
        }
        for (int i=0; i<verseNumbers.length; i++) {
            // Only the first verse has no leading separator, so {2, 5} gives verse 2, then "\n\n",
            // then verse 5, and an empty array gives "".
            if (i == 0) {
                verses.append(versesFromMemory.get(verseNumbers[i] - 1).substring(versesFromMemory.get(verseNumbers[i] - 1).indexOf(".") + 2));
            } else {
                verses.append("\n\n").append(versesFromMemory.get(verseNumbers[i] - 1).substring(versesFromMemory.get(verseNumbers[i] - 1).indexOf(".") + 2));
            }
        }
        return verses.toString();
    }

}
