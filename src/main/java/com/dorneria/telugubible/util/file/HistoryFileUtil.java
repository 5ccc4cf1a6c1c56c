/*
 * Stores the book-chapter reading history from Store in a private app file, one entry per line,
 * and reads it back as a list. Before writing, the Store list is trimmed in place to its last
 * HISTORY_LIMIT entries. Reading returns a fresh list and does not touch Store. All exceptions are
 * swallowed.
 */
package com.dorneria.telugubible.util.file;

import android.content.Context;

import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.setup.Store;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class HistoryFileUtil {

    Context context;
    /**
     * Maximum number of entries kept on save; entries beyond it are dropped from the front of the
     * list.
     */
    private static final int HISTORY_LIMIT = 300;

    public HistoryFileUtil(Context context) {
        this.context = context;
    }

    /**
     * Read history from a file
     */
    public List<String> readHistoryFromFile() {
        List<String> bookChapterHistory = new ArrayList<>();

        try {
            InputStream inputStream = context.openFileInput(Constants.HISTORY_FILE_NAME);

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;
                // Lines come back without terminators in file order, so the oldest kept entry is
                // first; any failure ends the read with the lines gathered so far.
                while ((receiveString = bufferedReader.readLine()) != null) {
                    bookChapterHistory.add(receiveString);
                }

                inputStream.close();
            }
        } catch (Exception ignored) {
        }

        return bookChapterHistory;
    }

    /**
     * Save history to a file, keeping only the most recent entries
     */
    public void saveHistoryBookChapterToFile() {

        List<String> bookChapterHistoryList = Store.getBookChapterHistoryList();

        // Trimming happens only when the list exceeds the limit; a list of 300 or fewer is written
        // unchanged.
        if (bookChapterHistoryList.size() > HISTORY_LIMIT) {
            // Clearing the head sub-list removes entries from the list object returned by Store
            // itself, keeping only the tail. For example, with 305 entries, indices 0 to 4 are
            // removed, leaving the last 300.
            bookChapterHistoryList.subList(0, bookChapterHistoryList.size() - HISTORY_LIMIT).clear();
        }

        try {
            // MODE_PRIVATE overwrites the previous history file rather than appending to it.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(Constants.HISTORY_FILE_NAME, Context.MODE_PRIVATE));

            for (String bookChapter : bookChapterHistoryList) {
                outputStreamWriter.write(bookChapter + "\n");
            }

            outputStreamWriter.close();
        } catch (Exception ignored) {
        }
    }
}
