/*
 * Small stateless string helpers: a character-set check for English-style input, zero padding for
 * numbers, greedy word wrapping into chunks, and a table from search-scope keys to display labels.
 * Each works only on its arguments.
 */
package com.dorneria.telugubible.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class GeneralUtil {

    /**
     * True only when the whole string is one or more spaces, ASCII letters, digits or the
     * punctuation in the character class. An empty string fails because of the '+', and any Telugu
     * or other non-ASCII letter makes it false.
     */
    public static boolean isEnglishAlphaOnly(String chars) {
        Pattern p = Pattern.compile("^[ A-Za-z0-9-,;.:]+$");
        Matcher m = p.matcher(chars);
        return m.matches();
    }

    /**
     * Pads 1–9 with one zero, so 7 gives "07". Zero, negatives and 10 or more come back unpadded,
     * so 0 gives "0".
     */
    public static String getTwoDigitNumber(int number) {
        return (number > 0 && number < 10)?( "0" + number ):( number +  "" );
    }

    /**
     * Pads 1–99 to three digits: 7 gives "007" and 42 gives "042". Zero, negatives and 100 or more
     * are unpadded.
     */
    public static String getThreeDigitNumber(int number) {
        if (number > 0 && number < 10)
            return "00" + number;
        else if (number >= 10 && number < 100)
            return "0" + number;
        else
            return number + "";
    }

    /**
     * Greedy word wrap. Each word is appended with a trailing space, and a chunk closes as soon as
     * its length goes past size. Every chunk but the last is therefore longer than size and ends
     * with the word that crossed it. Example: "aa bb cc" with size 4. "aa " is 3, "aa bb " is 6
     * and closes, and "cc " is left over, giving ["aa bb ", "cc "].
     */
    public static List<String> splitStringBySize(String text, int size) {

        // result
        List<String> result = new ArrayList<>();

        // split on spaces
        String [] split = text.split(" ");

        StringBuilder sb = new StringBuilder();
        // Runs of spaces give empty words, each adding one extra space. A size of 0 or less makes
        // every word its own chunk.
        for (String word : split) {
            sb.append(word).append(" ");
            if (sb.length() > size) {
                // add to result
                result.add(sb.toString());
                sb = new StringBuilder();
            }
        }

        // A leftover made only of spaces is dropped, so an empty or all-space text returns an
        // empty list.
        if (StringUtils.isNotBlank(sb.toString())) {
            // add to result
            result.add(sb.toString());
        }

        return result;
    }

    /**
     * Maps a search-scope key to its label. Testament and group keys give a two-line label with
     * the range of books after the newline, and single-book keys give the book's name. Keys match
     * exactly and case-sensitively. A null key throws NullPointerException, as any switch on a
     * String does.
     */
    public static String getDisplaySearchBooks(String searchBook) {
        switch(searchBook) {
            case "OT":
                return "Old Testament\nGenesis -> Malachi";
            case "NT":
                return "New Testament\nMatthew -> Revelation";
            case "ENTIRE_BIBLE":
                return "Whole Bible\nGenesis -> Revelation";

            /**
             *  Learn OT Books By Group
             */
            case "OT_THE_LAW":
                return "Old Testament Law\nGenesis ->Deuteronomy";
            case "OT_HISTORY":
                return "Old Testament History\nJoshua ->Esther";
            case "OT_POETRY":
                return "Old Testament Poetry\nJob ->Song of Songs";
            case "OT_MAJOR_PROPHETS":
                return "Old Testament Major Prophets\nIsaiah ->Daniel";
            case "OT_MINOR_PROPHETS":
                return "Old Testament Minor Prophets\nHosea ->Malachi";

            /**
             *  Learn NT Books By Group
             */
            case "NT_HISTORY_NT":
                return "New Testament History\nMatthew ->Acts";
            case "NT_PAULINE_EPISTLES":
                return "New Testament Paul's Letters\nRomans ->Hebrews";
            case "NT_OTHER_EPISTLES":
                return "New Testament Other Letters\nJames ->Revelation";

            /**
             * Learn Individual OT Books
             */
            case "GENESIS":
                return "Genesis";
            case "EXODUS":
                return "Exodus";
            case "LEVITICUS":
                return "Leviticus";
            case "NUMBERS":
                return "Numbers";
            case "DEUTERONOMY":
                return "Deuteronomy";
            case "JOSHUA":
                return "Joshua";
            case "JUDGES":
                return "Judges";
            case "RUTH":
                return "Ruth";
            case "SAMUEL1":
                return "1 Samuel";
            case "SAMUEL2":
                return "2 Samuel";
            case "KINGS1":
                return "1 Kings";
            case "KINGS2":
                return "2 Kings";
            case "CHRONICLES1":
                return "1 Chronicles";
            case "CHRONICLES2":
                return "2 Chronicles";
            case "EZRA":
                return "Ezra";
            case "NEHEMIAH":
                return "Nehemiah";
            case "ESTHER":
                return "Esther";
            case "JOB":
                return "Job";
            case "PSALMS":
                return "Psalms";
            case "PROVERBS":
                return "Proverbs";
            case "ECCLESIASTES":
                return "Ecclesiastes";
            case "SONGOFSONGS":
                return "Song of Songs";
            case "ISAIAH":
                return "Isaiah";
            case "JEREMIAH":
                return "Jeremiah";
            case "LAMENTATIONS":
                return "Lamentations";
            case "EZEKIEL":
                return "Ezekiel";
            case "DANIEL":
                return "Daniel";
            case "HOSEA":
                return "Hosea";
            case "JOEL":
                return "Joel";
            case "AMOS":
                return "Amos";
            case "OBADIAH":
                return "Obadiah";
            case "JONAH":
                return "Jonah";
            case "MICAH":
                return "Micah";
            case "NAHUM":
                return "Nahum";
            case "HABAKKUK":
                return "Habakkuk";
            case "ZEPHANIAH":
                return "Zephaniah";
            case "HAGGAI":
                return "Haggai";
            case "ZECHARIAH":
                return "Zechariah";
            case "MALACHI":
                return "Malachi";

            /**
             * Learn Individual NT Books
             */
            case "MATTHEW":
                return "Matthew";
            case "MARK":
                return "Mark";
            case "LUKE":
                return "Luke";
            case "JOHN":
                return "John";
            case "ACTS":
                return "Acts";
            case "ROMANS":
                return "Romans";
            case "CORINTHIANS1":
                return "1 Corinthians";
            case "CORINTHIANS2":
                return "2 Corinthians";
            case "GALATIANS":
                return "Galatians";
            case "EPHESIANS":
                return "Ephesians";
            case "PHILIPPIANS":
                return "Philippians";
            case "COLOSSIANS":
                return "Colossians";
            case "THESSALONIANS1":
                return "1 Thessalonians";
            case "THESSALONIANS2":
                return "2 Thessalonians";
            case "TIMOTHY1":
                return "1 Timothy";
            case "TIMOTHY2":
                return "2 Timothy";
            case "TITUS":
                return "Titus";
            case "PHILEMON":
                return "Philemon";
            case "HEBREWS":
                return "Hebrews";
            case "JAMES":
                return "James";
            case "PETER1":
                return "1 Peter";
            case "PETER2":
                return "2 Peter";
            case "JOHN1":
                return "1 John";
            case "JOHN2":
                return "2 John";
            case "JOHN3":
                return "3 John";
            case "JUDE":
                return "Jude";
            case "REVELATION":
                return "Revelation";
            // Any key not listed, such as a lowercase spelling, yields an empty label rather than
            // an error.
            default:
                return "";
        }
    }
}
