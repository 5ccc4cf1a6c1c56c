/*
 * Process-wide, in-memory store of per-verse note strings, held in one static two-key map keyed by
 * a "book-chapter" string and the verse number. The single-verse and whole-chapter methods read
 * and write the same map, so notes stored chapter-wise can be read verse-wise and the reverse;
 * nothing here persists or removes entries.
 */
package com.dorneria.telugubible.repo;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.commons.lang3.StringUtils;

public class NotesRepo {
    /**
     * The hyphen keeps keys such as book 1 chapter 23 ("1-23") apart from book 12 chapter 3
     * ("12-3").
     */
    private static final MultiKeyMap bookChapterVerseNotesMultiKeyMap = new MultiKeyMap();

    public static String getNotesForBookChapterVerse(int book, int chapter, Integer verse) {
        return (String)bookChapterVerseNotesMultiKeyMap.get(book + "-" + chapter, verse);
    }

    public static Map<Integer,String> getNotesForBookChapter(int book, int chapter, int totalVerses) {
        final Map<Integer,String> notesForVerseMap = new HashMap<Integer,String>();
        // The counter is incremented before the lookup, so verses 1 through totalVerses are
        // queried; a totalVerses of zero or less yields an empty map.
        for (int verseNumber = 0; verseNumber < totalVerses;) {
            verseNumber = verseNumber + 1;
            String notesForVerse = getNotesForBookChapterVerse(book, chapter, verseNumber);
            // Blank or missing notes are left out, so the returned map holds only verses that have
            // text.
            if (StringUtils.isNotBlank(notesForVerse)) {
                notesForVerseMap.put(verseNumber, notesForVerse);
            }
        }
        return notesForVerseMap;
    }

    public static void storeNotesForBookChapterVerse(int book, int chapter, Integer verse, String notesForVerse) {
        bookChapterVerseNotesMultiKeyMap.put(book + "-" + chapter, verse, notesForVerse);
    }

    /**
     * Adds or overwrites notes per verse; verses absent from the given map keep any notes already
     * stored for this chapter.
     */
    public static void storeNotesForBookChapter(int book, int chapter, Map<Integer, String> notesForVerseMap) {
        for (Map.Entry<Integer,String> notesForVerseEntry : notesForVerseMap.entrySet()) {
            Integer verse = notesForVerseEntry.getKey();
            bookChapterVerseNotesMultiKeyMap.put(book + "-" + chapter,
                    verse, notesForVerseEntry.getValue());
        }
    } 
}
