/*
 * Turns a reference string into a Position holding book, chapter and verses, and then into a
 * Reference carrying the verse text that ChapterReader reads from the assets. getReference is the
 * entry point: it screens out blank and dash-prefixed lines, then hands the reference part to
 * processBookChapterVerse. That method uses fixChapter and the recursive getChapterVerses to read
 * the numbers. getVerses and getVersesRight go the other way, writing a Position's verses back out
 * as text.
 */
package com.dorneria.telugubible.util;

import android.content.res.AssetManager;

import com.dorneria.telugubible.model.Position;
import com.dorneria.telugubible.model.Reference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class BibleReadUtil {

    /**
     * Blank input gives an empty Reference. Lines starting with one to three dashes and a space
     * keep only their info, so they never reach the parser or the asset reader.
     */
    public static Reference getReference(AssetManager assetManager, String referenceText) {
        Reference reference = new Reference();
        Position position;
        if (StringUtils.isBlank(referenceText)) {
            return reference;
        }
        if(referenceText.startsWith("- ") || referenceText.startsWith("-- ") || referenceText.startsWith("--- ")) {
            reference.setInfo(referenceText);
            return reference;
        }
        // The test is for the two characters backslash and n, not a newline. Text before the
        // marker becomes the info line, and text after its backslash is parsed as the reference.
        if (referenceText.contains("\\n")) {
            position = processBookChapterVerse(referenceText.substring(referenceText.indexOf("\\n") + 1));
            reference.setInfo(referenceText.substring(0, referenceText.indexOf("\\n")));
        } else {
            position = processBookChapterVerse(referenceText);
        }
        reference.setPosition(position);
        // A verse list takes priority over the single verse; processBookChapterVerse sets only one
        // of the two.
        if (position.getChapterVerses() != null && position.getChapterVerses().length > 0) {
            reference.setVerseText(ChapterReader.getVerses(assetManager, BibleBook.getBook(position.getBookNumber()), position.getChapter(), position.getChapterVerses()));
        } else {
            reference.setVerseText(ChapterReader.getVerses(assetManager, BibleBook.getBook(position.getBookNumber()), position.getChapter(), position.getChapterVerse()));
        }

        return reference;
    }

    /**
     * Every book name from 1 to 66 is checked against the lowercased text, and the
     * highest-numbered match wins, with bookNameEnd set just past it. If none matches, a
     * case-sensitive "Psalm" maps to book 19; with neither, only defaults are set.
     */
    public static Position processBookChapterVerse(String reference) {
        Position position = new Position();
        BibleBook book = null;
        int chapterBegin = 0;
        int bookNameEnd = 0;
        for (int i = 1; i < 67; i++) {
            if (reference.toLowerCase().contains(BibleBook.getBook(i).getBookName().toLowerCase())) {
                book = BibleBook.getBook(i);
                bookNameEnd = reference.toLowerCase().indexOf(BibleBook.getBook(i).getBookName().toLowerCase()) + BibleBook.getBook(i).getBookName().length();
            }
        }
        if (book == null) {
            if (reference.contains("Psalm")) {
                book = BibleBook.getBook(19);
                bookNameEnd = reference.indexOf("Psalm") + 5;
            } else {
                return position;
            }
        }
        position.setBookNumber(book.getBookNumber());
        Pattern digitPattern = Pattern.compile("\\d");
        Matcher matcher = digitPattern.matcher(reference.substring(bookNameEnd));

        // The chapter starts at the first digit after the book name; if there is no digit,
        // chapterBegin stays 0.
        if (matcher.find()) {
            chapterBegin = bookNameEnd + matcher.start();
        }
        String chapterString;
        String chapterVerseString;
        // The first colon splits chapter from verses: for "3:16-18" the chapter text is "3" and
        // the verse text is "16-18", which becomes [16, 17, 18]. A bare "5" after the colon gives
        // no array and is stored as the single verse 5.
        if (reference.contains(":")) {
            chapterString = reference.substring(chapterBegin, reference.indexOf(":"));
            chapterVerseString = reference.substring(reference.indexOf(":") + 1);
        } else {
            chapterString = reference.substring(chapterBegin);
            chapterVerseString = "";
        }
        // Without a colon, "3-4" reads as chapter 3, because fixChapter drops everything from the
        // comma or dash onward.
        position.setChapter(Integer.parseInt(fixChapter(chapterString.trim())));
        if (chapterVerseString.length() > 0) {
            int[] chapterVerses = getChapterVerses(chapterVerseString);

            if (chapterVerses.length > 0) {
                position.setChapterVerses(chapterVerses);
            } else {
                position.setChapterVerse(Integer.parseInt(fixChapter(chapterVerseString.trim())));
            }
        }
        return position;
    }

    private static String fixChapter(String chapter) {
        String chapterNew = chapter;
        if(chapter.contains(",")){
            chapterNew = chapter.substring(0, chapter.indexOf(","));
        }else if(chapter.contains("-")) {
            chapterNew = chapter.substring(0, chapter.indexOf("-"));
        }
        return chapterNew;
    }

    /**
     * Text with neither a comma nor a dash gives an empty array, which callers treat as a single
     * verse. Each comma part goes back through this method, so "1,3-5,9" gives [1, 3, 4, 5, 9].
     * Ranges are inclusive.
     */
    private static int[] getChapterVerses(String chapterVersesString) {
        List<Integer> chapterVerseList = new ArrayList<Integer>();
        int[] versesInt = new int[0];
        if(chapterVersesString.contains(",")){
            String[] versesArray = chapterVersesString.split(",");
            for(String verse: versesArray){
                int[] range = getChapterVerses(verse.trim());
                if (range.length == 0) chapterVerseList.add(Integer.parseInt(verse.trim())); else chapterVerseList.addAll(Arrays.asList(ArrayUtils.toObject(range)));
            }
            versesInt = ArrayUtils.toPrimitive(chapterVerseList.toArray(new Integer[chapterVerseList.size()]));
        }else if(chapterVersesString.contains("-")){
            String[] versesArray = chapterVersesString.split("-");
            int firstVerse = Integer.parseInt(versesArray[0]);
            int secondVerse = Integer.parseInt(versesArray[1]);
            for(int verseInt =firstVerse; verseInt <= secondVerse; verseInt++){
                chapterVerseList.add(verseInt);
            }
            versesInt = ArrayUtils.toPrimitive(chapterVerseList.toArray(new Integer[chapterVerseList.size()]));
        }
        return versesInt;
    }

    /**
     * Joins the verse list with bare commas, e.g. "16,17,18". Without a list it returns the single
     * verse; for null it returns "".
     */
    public static String getVerses(Position position) {
        StringBuilder verseBuilder = new StringBuilder();
        if (position != null) {
            if (position.getChapterVerses() != null && position.getChapterVerses().length > 0) {
                int[] verses = position.getChapterVerses();
                for (int i = 0; i < verses.length; i++) {
                    if (i == 0) {
                        verseBuilder.append(verses[i]);
                    } else {
                        verseBuilder.append(",");
                        verseBuilder.append(verses[i]);
                    }
                }
                return verseBuilder.toString();
            } else {
                return "" + position.getChapterVerse();
            }

        }
        return "";
    }

    public static String getVersesRight(Position position) {
        StringBuilder verseBuilder = new StringBuilder();
        if (position != null) {
            if (position.getChapterVerses() != null && position.getChapterVerses().length > 0) {
                int[] verses = position.getChapterVerses();
                if(verses.length == 1){
                    verseBuilder.append(verses[0]);
                }else if(verses[verses.length -1] - verses[0] == verses.length - 1){
                    verseBuilder.append(verses[0]);
                    verseBuilder.append("-");
                    verseBuilder.append(verses[verses.length -1]);
                }else {
                    for (int i = 0; i < verses.length; i++) {
                        if (i == 0) {
                            verseBuilder.append(verses[i]);
                        } else {
                            verseBuilder.append(",");
                            verseBuilder.append(verses[i]);
                        }
                    }
                }
                return verseBuilder.toString();
            } else {
                return "" + position.getChapterVerse();
            }

        }
        return "";
    }

}
