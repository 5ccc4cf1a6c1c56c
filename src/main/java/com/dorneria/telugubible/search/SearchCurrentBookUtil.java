/*
 * Turns a BibleBook into an upper-cased name string for search by switching on its book number.
 * Numbers 1 through 66 each select one fixed BibleBook constant, Genesis through Malachi for 1 to
 * 39 and Matthew through Revelation for 40 to 66. The result is that constant's toString() in
 * upper case, and any other number gives an empty string.
 */
package com.dorneria.telugubible.search;

import com.dorneria.telugubible.util.BibleBook;

public class SearchCurrentBookUtil {
    /**
     * The output depends only on getBookNumber(), not on which constant was passed in, so two
     * constants that share a number give the same string; a null argument throws
     * NullPointerException at the switch.
     */
    public static String getSearchBook(BibleBook bibleBook) {
        // Every branch, default included, reassigns this, so the initial empty string never
        // reaches the return on its own.
        String searchBook = "";
        // Cases run in ascending book order with no gaps, and each one breaks at once, so no
        // branch falls through into the next book.
        switch (bibleBook.getBookNumber()) {
            // Example: a book number of 1 selects Genesis and returns BibleBook.Genesis.toString()
            // upper-cased.
            case 1:
                searchBook = BibleBook.Genesis.toString().toUpperCase();
                break;
            case 2:
                searchBook = BibleBook.Exodus.toString().toUpperCase();
                break;
            case 3:
                searchBook = BibleBook.Leviticus.toString().toUpperCase();
                break;
            case 4:
                searchBook = BibleBook.Numbers.toString().toUpperCase();
                break;
            case 5:
                searchBook = BibleBook.Deuteronomy.toString().toUpperCase();
                break;
            case 6:
                searchBook = BibleBook.Joshua.toString().toUpperCase();
                break;
            case 7:
                searchBook = BibleBook.Judges.toString().toUpperCase();
                break;
            case 8:
                searchBook = BibleBook.Ruth.toString().toUpperCase();
                break;
            case 9:
                // Numbered books use constants with the digit as a suffix, such as Samuel1 for 9
                // and Samuel2 for 10; their string is whatever those constants' toString() yields,
                // upper-cased.
                searchBook = BibleBook.Samuel1.toString().toUpperCase();
                break;
            case 10:
                searchBook = BibleBook.Samuel2.toString().toUpperCase();
                break;
            case 11:
                searchBook = BibleBook.Kings1.toString().toUpperCase();
                break;
            case 12:
                searchBook = BibleBook.Kings2.toString().toUpperCase();
                break;
            case 13:
                searchBook = BibleBook.Chronicles1.toString().toUpperCase();
                break;
            case 14:
                searchBook = BibleBook.Chronicles2.toString().toUpperCase();
                break;
            case 15:
                searchBook = BibleBook.Ezra.toString().toUpperCase();
                break;
            case 16:
                searchBook = BibleBook.Nehemiah.toString().toUpperCase();
                break;
            case 17:
                searchBook = BibleBook.Esther.toString().toUpperCase();
                break;
            case 18:
                searchBook = BibleBook.Job.toString().toUpperCase();
                break;
            case 19:
                searchBook = BibleBook.Psalms.toString().toUpperCase();
                break;
            case 20:
                searchBook = BibleBook.Proverbs.toString().toUpperCase();
                break;
            case 21:
                searchBook = BibleBook.Ecclesiastes.toString().toUpperCase();
                break;
            case 22:
                searchBook = BibleBook.SongOfSongs.toString().toUpperCase();
                break;
            case 23:
                searchBook = BibleBook.Isaiah.toString().toUpperCase();
                break;
            case 24:
                searchBook = BibleBook.Jeremiah.toString().toUpperCase();
                break;
            case 25:
                searchBook = BibleBook.Lamentations.toString().toUpperCase();
                break;
            case 26:
                searchBook = BibleBook.Ezekiel.toString().toUpperCase();
                break;
            case 27:
                searchBook = BibleBook.Daniel.toString().toUpperCase();
                break;
            case 28:
                searchBook = BibleBook.Hosea.toString().toUpperCase();
                break;
            case 29:
                searchBook = BibleBook.Joel.toString().toUpperCase();
                break;
            case 30:
                searchBook = BibleBook.Amos.toString().toUpperCase();
                break;
            case 31:
                searchBook = BibleBook.Obadiah.toString().toUpperCase();
                break;
            case 32:
                searchBook = BibleBook.Jonah.toString().toUpperCase();
                break;
            case 33:
                searchBook = BibleBook.Micah.toString().toUpperCase();
                break;
            case 34:
                searchBook = BibleBook.Nahum.toString().toUpperCase();
                break;
            case 35:
                searchBook = BibleBook.Habakkuk.toString().toUpperCase();
                break;
            case 36:
                searchBook = BibleBook.Zephaniah.toString().toUpperCase();
                break;
            case 37:
                searchBook = BibleBook.Haggai.toString().toUpperCase();
                break;
            case 38:
                searchBook = BibleBook.Zechariah.toString().toUpperCase();
                break;
            case 39:
                searchBook = BibleBook.Malachi.toString().toUpperCase();
                break;
            // Case 39 closes the run that starts at Genesis; from 40 on, the cases cover Matthew
            // through Revelation, 27 numbers ending at 66.
            case 40:
                searchBook = BibleBook.Matthew.toString().toUpperCase();
                break;
            case 41:
                searchBook = BibleBook.Mark.toString().toUpperCase();
                break;
            case 42:
                searchBook = BibleBook.Luke.toString().toUpperCase();
                break;
            case 43:
                searchBook = BibleBook.John.toString().toUpperCase();
                break;
            case 44:
                searchBook = BibleBook.Acts.toString().toUpperCase();
                break;
            case 45:
                searchBook = BibleBook.Romans.toString().toUpperCase();
                break;
            case 46:
                searchBook = BibleBook.Corinthians1.toString().toUpperCase();
                break;
            case 47:
                searchBook = BibleBook.Corinthians2.toString().toUpperCase();
                break;
            case 48:
                searchBook = BibleBook.Galatians.toString().toUpperCase();
                break;
            case 49:
                searchBook = BibleBook.Ephesians.toString().toUpperCase();
                break;
            case 50:
                searchBook = BibleBook.Philippians.toString().toUpperCase();
                break;
            case 51:
                searchBook = BibleBook.Colossians.toString().toUpperCase();
                break;
            case 52:
                searchBook = BibleBook.Thessalonians1.toString().toUpperCase();
                break;
            case 53:
                searchBook = BibleBook.Thessalonians2.toString().toUpperCase();
                break;
            case 54:
                searchBook = BibleBook.Timothy1.toString().toUpperCase();
                break;
            case 55:
                searchBook = BibleBook.Timothy2.toString().toUpperCase();
                break;
            case 56:
                searchBook = BibleBook.Titus.toString().toUpperCase();
                break;
            case 57:
                searchBook = BibleBook.Philemon.toString().toUpperCase();
                break;
            case 58:
                searchBook = BibleBook.Hebrews.toString().toUpperCase();
                break;
            case 59:
                searchBook = BibleBook.James.toString().toUpperCase();
                break;
            case 60:
                searchBook = BibleBook.Peter1.toString().toUpperCase();
                break;
            case 61:
                searchBook = BibleBook.Peter2.toString().toUpperCase();
                break;
            // Case 62 selects John1, which is separate from John at 43; John2 and John3 follow at
            // 63 and 64.
            case 62:
                searchBook = BibleBook.John1.toString().toUpperCase();
                break;
            case 63:
                searchBook = BibleBook.John2.toString().toUpperCase();
                break;
            case 64:
                searchBook = BibleBook.John3.toString().toUpperCase();
                break;
            case 65:
                searchBook = BibleBook.Jude.toString().toUpperCase();
                break;
            // 66 is the highest number that maps to a book.
            case 66:
                searchBook = BibleBook.Revelation.toString().toUpperCase();
                break;
            // Reached for 0, for negatives and for anything above 66, such as 67; all of these
            // return an empty string instead of failing.
            default:
                searchBook = "";
        }
        // Unmapped numbers give an empty string, never null, so callers can test for emptiness.
        return searchBook;
    }
}
