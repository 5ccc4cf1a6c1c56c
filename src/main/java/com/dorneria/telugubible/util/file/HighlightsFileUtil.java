/*
 * Writes the highlighted verse list from Store to a private app file, one verse entry per line,
 * and loads the file back into a fresh list. The write replaces the whole file with the current
 * Store list. The read returns its list to the caller without updating Store. Failures are
 * swallowed, so callers cannot tell an empty file from an unreadable one.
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

public class HighlightsFileUtil {
    Context context;

    public HighlightsFileUtil(Context context) {
        this.context = context;
    }

    /**
     * Save Highlights to a file
     */
    public void saveHighlightsToFile() {
        List<String> highlightedVerseList = Store.getHighlightedVerseList();

        try {
            // Opening in MODE_PRIVATE truncates the previous file, so removed highlights disappear
            // from disk on the next save.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(Constants.HIGHLIGHTS_FILE_NAME, Context.MODE_PRIVATE));

            for (String highlightedVerse : highlightedVerseList) {
                // Entries are newline-terminated, so the file holds one highlight per line.
                outputStreamWriter.write(highlightedVerse + "\n");
            }

            // Closing flushes the writer's buffered text into the file.
            outputStreamWriter.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Read Highlights from a file
     */
    public List<String> readHighlightsFromFile() {

        List<String> highlightsList = new ArrayList<>();

        try {
            InputStream inputStream = context.openFileInput(Constants.HIGHLIGHTS_FILE_NAME);

            // After the read, lines come back without their terminators, one list element per
            // line; a missing file raises an exception that is caught, yielding an empty list.
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;
                while ((receiveString = bufferedReader.readLine()) != null) {
                    highlightsList.add(receiveString);
                }

                inputStream.close();
            }
        } catch (Exception ignored) {
        }

        return highlightsList;
    }
}
