/*
 * Picks a heading to show above a chapter. The headings for a book are read once from an asset
 * text file and parsed into a multi-valued map from chapter number to heading lines. That map is
 * cached in a static map keyed by book number, so later calls for the same book skip the asset
 * read. getHeadingFromBookMultiMap then picks one heading at random for the chapter. It falls back
 * to a random built-in default when the option is Kjv, when the chapter has no entry, or when the
 * chosen heading is blank.
 */
package com.dorneria.telugubible.util;

import android.content.res.AssetManager;

import com.dorneria.telugubible.model.ParallelOption;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public class ChapterHeadingMapUtil {
    /**
     * Holds the parsed heading maps by book number. An entry is added on a book's first request
     * and never removed. A book whose file is missing is cached with an empty map, so its asset is
     * not opened again.
     */
    static Map<Integer, MultiMap> chapterHeadingMapOfMaps = new LinkedHashMap<Integer, MultiMap>();

    /**
     * On a cache hit the stored map answers directly. On a miss the book's file is loaded, parsed
     * and stored first, and then the same picker answers from the new map.
     */
    public static String getChapterHeading(AssetManager assets, ParallelOption parallelOption, int bookNumberInt,int chapterInt){
        MultiMap bookMultiMap = chapterHeadingMapOfMaps.get(bookNumberInt);
        if(bookMultiMap != null){
            return getHeadingFromBookMultiMap(bookMultiMap, chapterInt, parallelOption);
        }else {
            MultiMap chapterHeadingMap = new MultiValueMap();
            // Book numbers 1 to 9 are zero-padded, so book 5 opens
            // "chapterHeading/ChapterHeading05.txt" and book 19 opens
            // "chapterHeading/ChapterHeading19.txt".
            String bookNumber = getBookNumber(bookNumberInt);
            List<String> bookHeadings = null;
            // try-with-resources closes the stream whether or not readLines succeeds. The file is
            // read as UTF-8, one heading per line.
            try (InputStream in = assets.open("chapterHeading/ChapterHeading" +bookNumber + ".txt")) {
                bookHeadings  = IOUtils.readLines(in, "UTF-8");
           } catch (IOException e) {
                // no heading file for this book: the default headings are used
            }

            if(bookHeadings != null){
                for(String headingItem : bookHeadings){
                    if(StringUtils.isNotBlank(headingItem)){
                        // A line has the form chapter number, closing parenthesis, heading, so
                        // "3)..." is stored under chapter 3. Lines that split into anything other
                        // than two parts are skipped, as are blank lines; this covers lines with
                        // no parenthesis and headings that contain one.
                        String[] chapterHeadingArray =  headingItem.split("\\)");
                        if(chapterHeadingArray.length == 2) {
                            // If the chapter part is not a valid integer, NumberFormatException
                            // leaves this method before the map is cached, so the next call for
                            // that book reads the file again. A repeated chapter number adds
                            // another heading under the same key rather than replacing the earlier
                            // one.
                            chapterHeadingMap.put(Integer.valueOf(chapterHeadingArray[0]), chapterHeadingArray[1]);
                        }
                    }
                }

            }
            // The map is stored only after every line is parsed, so a half-built map is never
            // cached.
            chapterHeadingMapOfMaps.put(bookNumberInt, chapterHeadingMap);
            return getHeadingFromBookMultiMap(chapterHeadingMap, chapterInt, parallelOption);
        }

    }

    /**
     * Kjv always gets an English default, whatever the book's file holds. Every other option
     * chooses among the chapter's headings from the file.
     */
    private static String getHeadingFromBookMultiMap(MultiMap bookMap, int chapter, ParallelOption parallelOption){
        if (parallelOption == ParallelOption.Kjv) {
            return defaultEnglishHeading();
        }
        // The cast relies on MultiValueMap keeping each key's values in a List. A chapter that is
        // absent from the file gives null and goes straight to the default.
        List<String> headingsTelugu = (List<String>) bookMap.get(chapter);
        if(headingsTelugu != null) {
            // The index comes from RadomizeListUtil.getRandomValue with bounds 0 and the chapter's
            // heading count, so repeated calls for the same chapter can show different headings.
            String heading = headingsTelugu.get(RadomizeListUtil.getRandomValue(0, headingsTelugu.size()));
            // A blank chosen heading falls through to the default instead of showing empty text.
            if (StringUtils.isNotBlank(heading)) {
                return heading;
            }
        }
        return defaultHeading();
    }

    private static String getBookNumber(int bookNumber) {
        // 0, negative numbers and numbers from 10 up come back unpadded, e.g. 12 gives "12".
        return bookNumber >0 && bookNumber <10 ? "0"+bookNumber : bookNumber+"";
    }


    /**
     * Builds the fixed array of English defaults on every call. It returns the entry at the index
     * RadomizeListUtil.getRandomValue gives for 0 and the array length minus one.
     */
    private static String defaultEnglishHeading(){
        String[] defaultHeadingEnglish = new String[20];
        defaultHeadingEnglish[0] = "Speak, LORD, for your servant hears";
        defaultHeadingEnglish[1] = "Blessed are those who seek him with their whole heart";
        defaultHeadingEnglish[2] = "I will delight in your statutes; I will not forget your word.";
        defaultHeadingEnglish[3] = "Open my eyes, that I may behold wondrous things out of your law";
        defaultHeadingEnglish[4] = "Make me understand the way of your precepts";
        defaultHeadingEnglish[5] = "I will meditate on your wondrous works";
        defaultHeadingEnglish[6] = "At midnight I rise to praise you";
        defaultHeadingEnglish[7] = "You are good and do good; teach me your statutes";
        defaultHeadingEnglish[8] = "I have hoped in your word";
        defaultHeadingEnglish[9] = "I will meditate on your precepts";
        defaultHeadingEnglish[10] = "Your faithfulness endures to all generations";
        defaultHeadingEnglish[11] = "All your commandments are sure";
        defaultHeadingEnglish[12] = "I will never forget your precepts, for by them you have given me life";
        defaultHeadingEnglish[13] = "I keep your precepts";
        defaultHeadingEnglish[14] = "How sweet are your words to my taste";
        defaultHeadingEnglish[15] = "You are my hiding place and my shield";
        defaultHeadingEnglish[16] = "I love your commandments above gold, above fine gold";
        defaultHeadingEnglish[17] = "Make your face shine upon your servant, and teach me your statutes";
        defaultHeadingEnglish[18] = "Your testimonies are righteous forever;";
        return defaultHeadingEnglish[RadomizeListUtil.getRandomValue(0, defaultHeadingEnglish.length - 1)];
    }


    /**
     * Makes the same random pick as defaultEnglishHeading, but over an array of Unicode-escaped
     * strings. It serves every fallback that is not Kjv.
     */
    private static String defaultHeading(){
        String[] defaultHeading = new String[19];
        defaultHeading[0] = "\u0c2a\u0c4d\u0c30\u0c2d\u0c41\u0c35\u0c3e \u0c38\u0c46\u0c32\u0c35\u0c3f\u0c2e\u0c4d\u0c2e\u0c41. \u0c28\u0c40 \u0c26\u0c3e\u0c38\u0c41\u0c21\u0c41 \u0c06\u0c32\u0c15\u0c3f\u0c02\u0c1a\u0c41\u0c1a\u0c41\u0c28\u0c4d\u0c28\u0c3e\u0c21\u0c41";
        defaultHeading[1] = "\u0c06\u0c2f\u0c28 \u0c36\u0c3e\u0c38\u0c28\u0c2e\u0c41\u0c32\u0c28\u0c41 \u0c17\u0c48\u0c15\u0c4a\u0c28\u0c41\u0c1a\u0c41 \u0c2a\u0c42\u0c30\u0c4d\u0c23\u0c39\u0c43\u0c26\u0c2f\u0c2e\u0c41\u0c24\u0c4b \u0c06\u0c2f\u0c28\u0c28\u0c41 \u0c35\u0c46\u0c26\u0c15\u0c41\u0c35\u0c3e\u0c30\u0c41 \u0c27\u0c28\u0c4d\u0c2f\u0c41\u0c32\u0c41.";
        defaultHeading[2] = "\u0c28\u0c40 \u0c15\u0c1f\u0c4d\u0c1f\u0c21\u0c32\u0c28\u0c41\u0c2c\u0c1f\u0c4d\u0c1f\u0c3f \u0c28\u0c47\u0c28\u0c41 \u0c39\u0c30\u0c4d\u0c37\u0c3f\u0c02\u0c1a\u0c46\u0c26\u0c28\u0c41. \u0c28\u0c40 \u0c35\u0c3e\u0c15\u0c4d\u0c2f\u0c2e\u0c41\u0c28\u0c41 \u0c28\u0c47\u0c28\u0c41 \u0c2e\u0c30\u0c41\u0c35\u0c15\u0c2f\u0c41\u0c02\u0c26\u0c41\u0c28\u0c41.";
        defaultHeading[3] = "\u0c28\u0c47\u0c28\u0c41 \u0c28\u0c40 \u0c27\u0c30\u0c4d\u0c2e\u0c36\u0c3e\u0c38\u0c4d\u0c24\u0c4d\u0c30\u0c2e\u0c41\u0c28\u0c02\u0c26\u0c41 \u0c06\u0c36\u0c4d\u0c1a\u0c30\u0c4d\u0c2f\u0c2e\u0c48\u0c28 \u0c38\u0c02\u0c17\u0c24\u0c41\u0c32\u0c28\u0c41 \u0c1a\u0c42\u0c1a\u0c41\u0c28\u0c1f\u0c4d\u0c32\u0c41 \u0c28\u0c3e \u0c15\u0c28\u0c4d\u0c28\u0c41\u0c32\u0c41 \u0c24\u0c46\u0c30\u0c41\u0c35\u0c41\u0c2e\u0c41.";
        defaultHeading[4] = "\u0c28\u0c40 \u0c09\u0c2a\u0c26\u0c47\u0c36\u0c2e\u0c3e\u0c30\u0c4d\u0c17\u0c2e\u0c41\u0c28\u0c41 \u0c28\u0c3e\u0c15\u0c41 \u0c2c\u0c4b\u0c27\u0c2a\u0c30\u0c1a\u0c41\u0c2e\u0c41. \u0c28\u0c40 \u0c06\u0c36\u0c4d\u0c1a\u0c30\u0c4d\u0c2f\u0c15\u0c3e\u0c30\u0c4d\u0c2f\u0c2e\u0c41\u0c32\u0c28\u0c41 \u0c28\u0c47\u0c28\u0c41 \u0c27\u0c4d\u0c2f\u0c3e\u0c28\u0c3f\u0c02\u0c1a\u0c46\u0c26\u0c28\u0c41.";
        defaultHeading[5] = "\u0c28\u0c4d\u0c2f\u0c3e\u0c2f\u0c2e\u0c48\u0c28 \u0c28\u0c40 \u0c35\u0c3f\u0c27\u0c41\u0c32\u0c28\u0c41\u0c2c\u0c1f\u0c4d\u0c1f\u0c3f \u0c28\u0c40\u0c15\u0c41 \u0c15\u0c43\u0c24\u0c1c\u0c4d\u0c1e\u0c24\u0c3e\u0c38\u0c4d\u0c24\u0c41\u0c24\u0c41\u0c32\u0c41 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c41\u0c1f\u0c15\u0c41 \u0c05\u0c30\u0c4d\u0c27\u0c30\u0c3e\u0c24\u0c4d\u0c30\u0c3f\u0c35\u0c47\u0c33 \u0c28\u0c47\u0c28\u0c41 \u0c2e\u0c47\u0c32\u0c4d\u0c15\u0c4a\u0c28\u0c41\u0c35\u0c3e\u0c21\u0c28\u0c41.";
        defaultHeading[6] = "\u0c28\u0c40\u0c35\u0c41 \u0c26\u0c2f\u0c3e\u0c33\u0c41\u0c21\u0c35\u0c48 \u0c2e\u0c47\u0c32\u0c41 \u0c1a\u0c47\u0c2f\u0c41\u0c1a\u0c41\u0c28\u0c4d\u0c28\u0c3e\u0c35\u0c41 \u0c28\u0c40 \u0c15\u0c1f\u0c4d\u0c1f\u0c21\u0c32\u0c28\u0c41 \u0c28\u0c3e\u0c15\u0c41 \u0c2c\u0c4b\u0c27\u0c3f\u0c02\u0c2a\u0c41\u0c2e\u0c41.";
        defaultHeading[7] = "\u0c28\u0c40 \u0c35\u0c3e\u0c15\u0c4d\u0c2f\u0c2e\u0c41\u0c2e\u0c40\u0c26 \u0c28\u0c47\u0c28\u0c41 \u0c06\u0c36\u0c2a\u0c46\u0c1f\u0c4d\u0c1f\u0c41\u0c15\u0c4a\u0c28\u0c3f \u0c2f\u0c41\u0c28\u0c4d\u0c28\u0c3e\u0c28\u0c41.";
        defaultHeading[8] = "\u0c28\u0c47\u0c28\u0c41 \u0c28\u0c40 \u0c09\u0c2a\u0c26\u0c47\u0c36\u0c2e\u0c41\u0c32\u0c28\u0c41 \u0c27\u0c4d\u0c2f\u0c3e\u0c28\u0c3f\u0c02\u0c1a\u0c41\u0c1a\u0c41\u0c28\u0c4d\u0c28\u0c3e\u0c28\u0c41.";
        defaultHeading[9] = "\u0c28\u0c40 \u0c35\u0c3f\u0c36\u0c4d\u0c35\u0c3e\u0c38\u0c4d\u0c2f\u0c24 \u0c24\u0c30\u0c24\u0c30\u0c2e\u0c41\u0c32\u0c41\u0c02\u0c21\u0c41\u0c28\u0c41.";
        defaultHeading[10] = "\u0c28\u0c40 \u0c06\u0c1c\u0c4d\u0c1e\u0c32\u0c28\u0c4d\u0c28\u0c3f\u0c2f\u0c41 \u0c28\u0c2e\u0c4d\u0c2e\u0c26\u0c17\u0c3f\u0c28\u0c35\u0c3f.";
        defaultHeading[11] = "\u0c28\u0c40 \u0c09\u0c2a\u0c26\u0c47\u0c36\u0c2e\u0c41\u0c35\u0c32\u0c28 \u0c28\u0c40\u0c35\u0c41 \u0c28\u0c28\u0c4d\u0c28\u0c41 \u0c2c\u0c4d\u0c30\u0c26\u0c3f\u0c15\u0c3f\u0c02\u0c1a\u0c3f\u0c24\u0c3f\u0c35\u0c3f. \u0c28\u0c47\u0c28\u0c46\u0c28\u0c4d\u0c28\u0c21\u0c41\u0c28\u0c41 \u0c35\u0c3e\u0c1f\u0c3f\u0c28\u0c3f \u0c2e\u0c30\u0c41\u0c35\u0c28\u0c41.";
        defaultHeading[12] = "\u0c28\u0c40 \u0c09\u0c2a\u0c26\u0c47\u0c36\u0c2e\u0c41\u0c32\u0c28\u0c41 \u0c28\u0c47\u0c28\u0c41 \u0c32\u0c15\u0c4d\u0c37\u0c4d\u0c2f\u0c2e\u0c41 \u0c1a\u0c47\u0c2f\u0c41\u0c1a\u0c41\u0c28\u0c4d\u0c28\u0c3e\u0c28\u0c41";
        defaultHeading[13] = "\u0c28\u0c40 \u0c35\u0c3e\u0c15\u0c4d\u0c2f\u0c2e\u0c41\u0c32\u0c41 \u0c28\u0c3e \u0c1c\u0c3f\u0c39\u0c4d\u0c35\u0c15\u0c41 \u0c0e\u0c02\u0c24\u0c4b \u0c2e\u0c27\u0c41\u0c30\u0c2e\u0c41\u0c32\u0c41. \u0c05\u0c35\u0c3f \u0c28\u0c3e \u0c28\u0c4b\u0c1f\u0c3f\u0c15\u0c3f \u0c24\u0c47\u0c28\u0c46\u0c15\u0c02\u0c1f\u0c46 \u0c24\u0c40\u0c2a\u0c3f\u0c17\u0c3e \u0c28\u0c41\u0c28\u0c4d\u0c28\u0c35\u0c3f.";
        defaultHeading[14] = "\u0c28\u0c40 \u0c15\u0c1f\u0c4d\u0c1f\u0c21\u0c32\u0c28\u0c41 \u0c17\u0c48\u0c15\u0c4a\u0c28\u0c41\u0c1f\u0c15\u0c41 \u0c28\u0c3e \u0c39\u0c43\u0c26\u0c2f\u0c2e\u0c41\u0c28\u0c41 \u0c28\u0c47\u0c28\u0c41 \u0c32\u0c4b\u0c2a\u0c30\u0c1a\u0c41\u0c15\u0c4a\u0c28\u0c3f\u0c2f\u0c41\u0c28\u0c4d\u0c28\u0c3e\u0c28\u0c41";
        defaultHeading[15] = "\u0c2c\u0c02\u0c17\u0c3e\u0c30\u0c41\u0c15\u0c02\u0c1f\u0c46\u0c28\u0c41 \u0c05\u0c2a\u0c30\u0c02\u0c1c\u0c3f\u0c15\u0c02\u0c1f\u0c46\u0c28\u0c41 \u0c28\u0c40 \u0c06\u0c1c\u0c4d\u0c1e\u0c32\u0c41 \u0c28\u0c3e\u0c15\u0c41 \u0c2a\u0c4d\u0c30\u0c3f\u0c2f\u0c2e\u0c41\u0c17\u0c3e\u0c28\u0c41\u0c28\u0c4d\u0c28\u0c35\u0c3f.";
        defaultHeading[16] = "\u0c28\u0c40 \u0c35\u0c3e\u0c15\u0c4d\u0c2f\u0c2e\u0c41\u0c28\u0c41\u0c2c\u0c1f\u0c4d\u0c1f\u0c3f \u0c28\u0c3e \u0c2f\u0c21\u0c41\u0c17\u0c41\u0c32\u0c41 \u0c38\u0c4d\u0c25\u0c3f\u0c30\u0c2a\u0c30\u0c1a\u0c41\u0c2e\u0c41. \u0c0f \u0c2a\u0c3e\u0c2a\u0c2e\u0c41\u0c28\u0c41 \u0c28\u0c28\u0c4d\u0c28\u0c41 \u0c0f\u0c32\u0c28\u0c3f\u0c2f\u0c4d\u0c2f\u0c15\u0c41\u0c2e\u0c41.";
        defaultHeading[17] = "\u0c28\u0c40 \u0c28\u0c40\u0c24\u0c3f \u0c36\u0c3e\u0c36\u0c4d\u0c35\u0c24\u0c2e\u0c48\u0c28\u0c26\u0c3f. \u0c28\u0c40 \u0c27\u0c30\u0c4d\u0c2e\u0c36\u0c3e\u0c38\u0c4d\u0c24\u0c4d\u0c30\u0c2e\u0c41 \u0c15\u0c47\u0c35\u0c32\u0c2e\u0c41 \u0c38\u0c24\u0c4d\u0c2f\u0c2e\u0c41.";


        return defaultHeading[RadomizeListUtil.getRandomValue(0, defaultHeading.length - 1)];
    }
}
