/*
 * Works on the verses currently selected in VerseSelectRepo for one chapter. It builds the plain
 * text to copy or share, a sorted list of the verse numbers, or highlight keys in Store. Each
 * method reads the selection afresh and leaves it unchanged.
 */
package com.dorneria.telugubible.util;

import android.content.Context;

import com.dorneria.telugubible.repo.VerseSelectRepo;
import com.dorneria.telugubible.setup.Store;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class VerseSelectUtil {

    /**
     * Returns the verse part of a "book,chapter,verse" key, so "1,3,16" gives 16; any other key
     * gives null.
     */
    public static Integer retrieveVerseNumber(String key) {
        if (StringUtils.isNotBlank(key)) {
            String[] keyArray = key.split(",");
            if (keyArray.length == 3 && StringUtils.isNumeric(keyArray[0]) && StringUtils.isNumeric(keyArray[1]) && StringUtils.isNumeric(keyArray[2])) {
                return Integer.parseInt(keyArray[2]);
            }
        }
        return null;
    }


    public static String getSelectedVersesText(Context context, int bookNumber, int chapterNumber) {
        String text;
        // have verses selected
        List<Integer> verseSelectList = VerseSelectRepo.getSelectedVersesList();
        if (verseSelectList != null && verseSelectList.size() > 0) {
            int[] verseSelectListPrimitiveArray = new int[verseSelectList.size()];

            int index = 0;
            for (Integer verseNumber : verseSelectList) {
                verseSelectListPrimitiveArray[index] = verseNumber;
                index++;
            }

            // Sorting makes the header and the text follow verse order whatever order the verses
            // were selected in. For example, selecting 5 and then 2 gives a header ending ":[2,
            // 5]".
            Arrays.sort(verseSelectListPrimitiveArray);

            // The true flag selects the overload that puts the reference header line before the
            // verses.
            text = ChapterReader.getVerses(context.getAssets(), BibleBook.getBook(bookNumber), chapterNumber, verseSelectListPrimitiveArray, true);
            // Copied, shared and reported verses are plain text: no red-letter tags and no paragraph mark.
            text = text.replaceAll("<R>", "").replaceAll("</R>", "").replace(ParagraphUtil.PARAGRAPH_CHAR, "");
        } else {
            // have no verses selected
            text = "Please select verses...";
        }

        return text;
    }

    /**
     * Returns "" when nothing is selected, otherwise the sorted numbers as Arrays.toString prints
     * them, such as "[2, 5]".
     */
    public static String getVerseList() {
        String verseList = "";

        // have verses selected
        List<Integer> verseSelectList = VerseSelectRepo.getSelectedVersesList();
        if (verseSelectList != null && verseSelectList.size() > 0) {
            int[] verseSelectListPrimitiveArray = new int[verseSelectList.size()];

            int index = 0;
            for (Integer verseNumber : verseSelectList) {
                verseSelectListPrimitiveArray[index] = verseNumber;
                index++;
            }

            Arrays.sort(verseSelectListPrimitiveArray);

            verseList = Arrays.toString(verseSelectListPrimitiveArray);
        }

        return verseList;
    }

    /**
     * Adds one key per selected verse, in the "book,chapter,verse" form that retrieveVerseNumber
     * parses. Keys go in selection order without sorting, and an empty selection adds nothing.
     */
    public static void highlightSelectedVerses(int bookNumber, int chapterNumber) {
        List<Integer> verseSelectList = VerseSelectRepo.getSelectedVersesList();
        if (verseSelectList != null && verseSelectList.size() > 0) {
            for (Integer verseNumber : verseSelectList) {
                Store.addHighlightVerseToList(bookNumber + "," + chapterNumber + "," + verseNumber);
            }
        }
    }

}
