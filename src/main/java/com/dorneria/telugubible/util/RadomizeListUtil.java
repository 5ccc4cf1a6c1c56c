/*
 * Picks a random pair of adjacent lines as a welcome verse and reads or sets the line delimiter
 * shared through Constants.
 */
package com.dorneria.telugubible.util;

import com.dorneria.telugubible.setup.Constants;

import java.util.List;
import java.util.Random;

public class RadomizeListUtil {

    public static String pickWelcomeVerse(List<String> verses) {
        String verse = "";
        int randomVerse = getRandomValue(1, verses.size());
        if (randomVerse % 2 == 0) {
            verse = verses.get(randomVerse) + Constants.lineDelimiter + verses.get(randomVerse + 1);
        } else {
            verse = verses.get(randomVerse - 1) + Constants.lineDelimiter + verses.get(randomVerse);
        }
        return verse;
    }

    public static int getRandomValue(int min, int max) {
        // The result lies in min..max-1, and max must exceed min or nextInt throws
        // IllegalArgumentException.
        return new Random().nextInt(max - min) + min;
    }

    public static String getLineDelimitter() { return Constants.lineDelimiter; }

    public static void setLineDelimitter(String lineDelimitter) {
        Constants.lineDelimiter = lineDelimitter;
    }

}
