package com.dorneria.telugubible.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The Telugu text marks the start of a paragraph with a pilcrow; the chapter display drops it.
 */
public class ParagraphUtil {

    public static final String PARAGRAPH_CHAR = "\u00b6";

    public static List<String> removeParagraphChar(List<String> verses) {
        List<String> versesWithoutParagraph = new ArrayList<>();
        for (String verse : verses) {
            versesWithoutParagraph.add(verse.replace(PARAGRAPH_CHAR, "").replaceAll(" {2,}", " ").trim());
        }
        return versesWithoutParagraph;
    }
}
