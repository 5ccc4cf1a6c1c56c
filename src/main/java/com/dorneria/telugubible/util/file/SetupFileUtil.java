/*
 * Saves the integer settings map from Store to a private app file as "key,value" lines and loads
 * them back into that same map. Loading merges into the map: keys in the file override current
 * values, and keys absent from the file keep theirs. Exceptions are swallowed in both directions.
 */
package com.dorneria.telugubible.util.file;

import android.content.Context;

import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.setup.Store;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Map;

public class SetupFileUtil {
    private final Context context;

    public SetupFileUtil(final Context context) {
        this.context = context;
    }

    /**
     * Save setup to a file
     */
    public void saveSetupToFile() {

        try {
            // MODE_PRIVATE replaces the previous settings file on every save.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(Constants.SETUP_FILE_NAME, Context.MODE_PRIVATE));

            Map<String, Integer> setupMap = Store.getSetupMap();
            for (Map.Entry<String, Integer> entry : setupMap.entrySet()) {
                // Each line is "key,value"; a key containing a comma would split wrongly on load.
                outputStreamWriter.write(entry.getKey() + "," + entry.getValue() + "\n");
            }

            outputStreamWriter.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Read setup from a file
     */
    public void loadSetupFromFile() {

        try {
            InputStream inputStream = context.openFileInput(Constants.SETUP_FILE_NAME);

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;
                while ((receiveString = bufferedReader.readLine()) != null) {
                    // For example, "fontSize,18" splits into "fontSize" and "18".
                    String[] settingArr = receiveString.split(",");

                    // A line without a comma throws ArrayIndexOutOfBoundsException and a
                    // non-integer value throws NumberFormatException. Either one, caught below,
                    // stops loading but leaves the settings already put in the map.
                    Store.getSetupMap().put(settingArr[0], Integer.parseInt(settingArr[1]));
                }

                inputStream.close();
            }
        } catch (Exception ignored) {
        }
    }
}
