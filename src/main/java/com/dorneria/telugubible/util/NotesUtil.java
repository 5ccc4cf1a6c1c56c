/*
 * Turns "book,chapter,verse" keys into the integer arguments NotesRepo takes to save or load a
 * note. It also parses note file lines into a map from verse number to note text.
 */
package com.dorneria.telugubible.util;

import com.dorneria.telugubible.repo.NotesRepo;
import com.dorneria.telugubible.util.file.NotesFileUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class NotesUtil {

    /**
     * A key such as "1,3,16" becomes book 1, chapter 3, verse 16. A key without exactly three
     * all-digit parts is ignored silently, and digits too long for an int make parseInt throw
     * NumberFormatException.
     */
    public static void storeNotes(String key, String notes) {
        if (StringUtils.isNotBlank(key) && StringUtils.isNotBlank(key)) {
            String[] keyArray = key.split(",");
            if (keyArray.length == 3 && StringUtils.isNumeric(keyArray[0]) && StringUtils.isNumeric(keyArray[1]) && StringUtils.isNumeric(keyArray[2])) {
                NotesRepo.storeNotesForBookChapterVerse(Integer.parseInt(keyArray[0]), Integer.parseInt(keyArray[1]), Integer.parseInt(keyArray[2]), notes);
            }
        }
    }

    /**
     * Uses the same key rule as storeNotes; a blank or malformed key returns null without touching
     * NotesRepo.
     */
    public static String retrieveNotes(String key) {
        if (StringUtils.isNotBlank(key)) {
            String[] keyArray = key.split(",");
            if (keyArray.length == 3 && StringUtils.isNumeric(keyArray[0]) && StringUtils.isNumeric(keyArray[1]) && StringUtils.isNumeric(keyArray[2])) {
                return NotesRepo.getNotesForBookChapterVerse(Integer.parseInt(keyArray[0]), Integer.parseInt(keyArray[1]), Integer.parseInt(keyArray[2]));
            }
        }
        return null;
    }

    /**
     * A line of digits, the divider and text starts a new verse's note, and every other line is
     * appended to the current note after a newline. Both the match and the split treat
     * notesDivider as a regular expression. A later note for the same verse replaces the earlier
     * one, and notes with blank text are dropped.
     */
    public static Map<Integer, String> retrieveNotesFromFileLines(List<String> lines) {
        Map<Integer, String> notesMap = new HashMap<>();
        Integer verse = null;
        String text = "";
        for (String line : lines) {
            if (line.matches("\\d+" + NotesFileUtil.notesDivider + ".*")) {
                if (verse != null && StringUtils.isNotBlank(text)) {
                    notesMap.put(verse, text);
                    verse = null;
                    text = "";
                }
                String[] verseAndNote = line.split(NotesFileUtil.notesDivider, 2);
                if (verseAndNote.length >= 2 && StringUtils.isNumeric(verseAndNote[0])) {
                    verse = Integer.parseInt(verseAndNote[0]);
                    text = verseAndNote[1];
                }
            } else {
                text = text + "\n" + line;
            }
        }

        // Saves the last note, since no header line follows it.
        if (verse != null && StringUtils.isNotBlank(text)) {
            notesMap.put(verse, text);
        }

        return notesMap;
    }

}
