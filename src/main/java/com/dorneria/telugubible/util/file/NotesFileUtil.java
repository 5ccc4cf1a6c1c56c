/*
 * Saves one chapter's notes, fetched from NotesRepo, to a per-chapter private file as lines of the
 * form verse, divider, text. It also reads such a file back into a verse-to-note map that goes to
 * NotesRepo. A note spanning several lines is written as is; on reading, each line that does not
 * start a new note is appended to the note before it. Both getNotesFileName callers derive the
 * file name from book and chapter, so a save and a later retrieve for the same pair meet in the
 * same file.
 */
package com.dorneria.telugubible.util.file;

import android.content.Context;

import com.dorneria.telugubible.repo.NotesRepo;
import com.dorneria.telugubible.setup.Constants;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class NotesFileUtil {
    /**
     * Separates the verse number from the note text. It is also used inside a regular expression
     * and as a split pattern, so it must contain no regex metacharacters.
     */
    public static String notesDivider = "<->";
    private final Context context;

    public NotesFileUtil(Context context) {
        this.context = context;
    }

    /**
     * Save Notes to a file
     *
     * @param notesKey three comma separated numbers, the first two being book and chapter
     * @param verseCount the chapter's verse count, passed on to NotesRepo when fetching the notes
     */
    public void saveNotesToFile(String notesKey, int verseCount) {
        // A null or blank key writes nothing.
        if (StringUtils.isNotBlank(notesKey) && StringUtils.isNotBlank(notesKey)) {
            String[] bookChapterInfo = notesKey.split(",");

            // The key must have exactly three parts, all digits. StringUtils.isNumeric rejects
            // empty and signed parts, so "1,2,3" passes while "1,2" or "1,-2,3" saves nothing. The
            // third part is only validated and is never used.
            if (bookChapterInfo.length == 3 && StringUtils.isNumeric(bookChapterInfo[0]) && StringUtils.isNumeric(bookChapterInfo[1]) && StringUtils.isNumeric(bookChapterInfo[2])) {
                try {

                    // Book and chapter come from the first two parts; the verse count comes from
                    // the parameter, not from the key.
                    Map<Integer, String> notes = NotesRepo.getNotesForBookChapter(Integer.parseInt(bookChapterInfo[0]), Integer.parseInt(bookChapterInfo[1]), verseCount);

                    Iterator<Map.Entry<Integer, String>> iterator = notes.entrySet().iterator();

                    // The file for this book and chapter is overwritten. For example, key "1,2,5"
                    // writes to Constants.Notes_FILE_NAME followed by "1-2.txt".
                    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(getNotesFileName(Integer.parseInt(bookChapterInfo[0]), Integer.parseInt(bookChapterInfo[1])), Context.MODE_PRIVATE));
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, String> entry = iterator.next();

                        Integer key = entry.getKey();
                        String value = entry.getValue();

                        // A value containing line breaks spans several file lines, which
                        // retrieveNotesFromFile rejoins. A continuation line that itself begins
                        // with digits and the divider would be read back as a new note.
                        outputStreamWriter.write(key + notesDivider + value + "\n");
                    }

                    outputStreamWriter.close();
                } catch (Exception ignored) {
                }

            }
        }

    }

    /**
     * Read Notes from a file and store them in NotesRepo.
     * Lines that do not start with a verse number and the divider continue the previous note.
     *
     * @param book
     * @param chapter
     */
    public void retrieveNotesFromFile(int book, int chapter) {
        Map<Integer, String> notes = new HashMap<>();

        try {
            InputStream inputStream = context.openFileInput(getNotesFileName(book, chapter));

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;
                // The verse number and text of the note currently being assembled; verseNo stays
                // null until the first header line is seen.
                Integer verseNo = null;
                String noteTxt = "";
                while ((receiveString = bufferedReader.readLine()) != null) {

                    // A header line is digits followed by the divider, such as "12<->text".
                    if (receiveString.matches("\\d+" + notesDivider + ".*")) {
                        // Finishing the previous note before starting the next one; notes whose
                        // text is blank are dropped.
                        if (verseNo != null && StringUtils.isNotBlank(noteTxt)) {
                            notes.put(verseNo, noteTxt);
                            noteTxt = "";
                            verseNo = null;
                        }

                        // The limit of 2 keeps any later divider inside the text. For example,
                        // "3<->a<->b" gives verse 3 and the text "a<->b".
                        String[] verseAndNote = receiveString.split(notesDivider, 2);

                        if (verseAndNote.length >= 2 && StringUtils.isNumeric(verseAndNote[0])) {
                            // A digit run too long for an int throws here; the catch ends the
                            // read, and the notes already collected are still stored below.
                            verseNo = Integer.parseInt(verseAndNote[0]);
                            noteTxt = verseAndNote[1];
                        }
                    } else {
                        // Lines seen before any header are also appended here, but they are
                        // discarded when the first header overwrites noteTxt.
                        noteTxt += "\n" + receiveString;
                    }
                }

                // The last note has no following header to trigger its storage, so it is stored
                // after the loop.
                if (verseNo != null && StringUtils.isNotBlank(noteTxt)) {
                    notes.put(verseNo, noteTxt);
                }

                inputStream.close();
            }
        } catch (Exception ignored) {
        }

        // When the file is missing or holds no non-blank note, NotesRepo is not called, so
        // whatever it already holds for this chapter stays.
        if (notes.size() > 0) {
            NotesRepo.storeNotesForBookChapter(book, chapter, notes);
        }
    }

    private String getNotesFileName(int book, int chapter) {
        return Constants.Notes_FILE_NAME + book + "-" + chapter + ".txt";
    }
}
