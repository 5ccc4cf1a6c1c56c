/*
 * Persists the bookmark chapter list held in Store to a private app file, one entry per line, and
 * reads that file back as a new list of strings. Saving overwrites the file with the current Store
 * list, while reading leaves Store untouched, so the caller must put the result where it belongs.
 * Every exception in either direction is swallowed.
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

public class BookmarkFileUtil {
    private final Context context;

    public BookmarkFileUtil(final Context context) {
        this.context = context;
    }

    /**
     * Save all book mark to a file
     */
    public void saveBookmarksToFile() {

        List<String> bookmarkList = Store.getBookmarkChapterList();
        try {
            // MODE_PRIVATE replaces any earlier contents instead of appending, so the file mirrors
            // the list exactly; an empty list leaves an empty file.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(Constants.BOOKMARKS_FILE_NAME, Context.MODE_PRIVATE));

            for (String bookmark : bookmarkList) {
                // Each entry ends with a newline, so an entry that itself contains a line break
                // comes back as two entries when read.
                outputStreamWriter.write(bookmark + "\n");
            }

            outputStreamWriter.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Read bookmark from a file
     */
    public List<String> readBookmarksFromFile() {

        List<String> bookmarksList = new ArrayList<>();

        try {
            InputStream inputStream = context.openFileInput(Constants.BOOKMARKS_FILE_NAME);

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;
                // readLine strips the line terminator, so each entry reads back exactly as it was
                // written.
                while ((receiveString = bufferedReader.readLine()) != null) {
                    bookmarksList.add(receiveString);
                }

                inputStream.close();
            }
        } catch (Exception ignored) {
        }

        // A missing file or a failed read gives an empty list, or the lines collected before the
        // failure.
        return bookmarksList;
    }
}
