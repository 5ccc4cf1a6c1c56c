/*
 * Reads the memory topical index and per-chapter reference collections from the app's bundled
 * assets, caching the index lists in static fields. Level-one lines act as topic headers; for each
 * header position there is a level-two file. prepareTopicalListData joins them into a
 * header-to-children map. Every asset's first line is a header and is dropped. Reference lines are
 * turned into Reference objects by BibleReadUtil.getReference.
 */
package com.dorneria.telugubible.util.memory;

import android.content.res.AssetManager;

import com.dorneria.telugubible.model.Reference;
import com.dorneria.telugubible.util.BibleReadUtil;
import com.dorneria.telugubible.util.GeneralUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class MemoryIndexReader {
    /**
     * Level-one cache; an empty list means not loaded yet, so the asset is read again.
     */
    private static List<String> topicalIndexListDataHeader = new ArrayList<>();
    /**
     * Null until prepareTopicalListData has run.
     */
    private static HashMap<String, List<String>> topicalIndexListDataChild;

    /**
     * Level-two cache keyed by zero-based header index; failed loads are not cached, so they are
     * retried on the next call.
     */
    static Map<Integer, List<String>> levelTwoIndexMap = new HashMap<>();

    /**
     * prepare memory source topics data
     *
     * @param assetManager
     */
    public static void prepareTopicalListData(AssetManager assetManager) {
        topicalIndexListDataHeader = getLevelOneIndex(assetManager);
        topicalIndexListDataChild = new HashMap<>();

        for (int i = 0; i < topicalIndexListDataHeader.size(); i++) {
            // Children are matched to headers by position i. A header whose file failed to open
            // maps to null, and a repeated header text keeps only the last list.
            topicalIndexListDataChild.put(topicalIndexListDataHeader.get(i), getLevelTwoIndex(assetManager, i));
        }
    }

    public static List<String> getLevelOneIndex(AssetManager assetManager) {
        // A file holding only its header line leaves an empty list, which is reread on every call.
        if (topicalIndexListDataHeader.size() > 0) {
            return topicalIndexListDataHeader;
        }

        try (InputStream is = assetManager.open("tools/memory/levelOneIndex.txt")) {

            topicalIndexListDataHeader = IOUtils.readLines(is, "UTF-8");
            if (topicalIndexListDataHeader != null) {
                // Dropping the header line; an empty asset makes remove(0) throw
                // IndexOutOfBoundsException, which the IOException catch does not cover.
                topicalIndexListDataHeader.remove(0);
            }
        } catch (IOException ignored) {
        }

        return topicalIndexListDataHeader;
    }

    public static List<String> getLevelTwoIndex(AssetManager assetManager, int bookIndex) {

        List<String> levelTwoIndexData = levelTwoIndexMap.get(bookIndex);
        if (levelTwoIndexData != null) {
            return levelTwoIndexData;
        }

        // The file number is bookIndex + 1, so index 0 asks for number 1, formatted by
        // GeneralUtil.getTwoDigitNumber.
        String path = "tools/memory/levelTwoIndex" + GeneralUtil.getTwoDigitNumber(bookIndex + 1) + ".txt";
        try (InputStream is = assetManager.open(path)) {

            levelTwoIndexData = IOUtils.readLines(is, "UTF-8");

            if (levelTwoIndexData != null) {
                levelTwoIndexData.remove(0);

                levelTwoIndexMap.put(bookIndex, levelTwoIndexData);
            }
        } catch (IOException ignored) {
        }

        // Null when the asset could not be opened.
        return levelTwoIndexData;
    }

    public static List<Reference> getResourcesReferences(AssetManager assetManager, Integer book, Integer chapter) {
        List<Reference> referenceList = new ArrayList<>();

        List<String> referenceStringList = new ArrayList<>();
        // Book and chapter are zero-based, and both are raised by one for the folder and file
        // names.
        String path = "tools/memory/" + GeneralUtil.getTwoDigitNumber(book + 1) + "/" + GeneralUtil.getTwoDigitNumber(chapter + 1) + "-collection.txt";
        try (InputStream is = assetManager.open(path)) {
            referenceStringList = IOUtils.readLines(is, "UTF-8");
        } catch (IOException ignored) {
        }

        // A missing asset leaves the list empty, giving an empty result.
        if (referenceStringList.size() > 0) {
            // the first line is a header, not a reference
            int loopCount = 0;
            for (String referenceString : referenceStringList) {
                if (loopCount != 0) {
                    referenceList.add(BibleReadUtil.getReference(assetManager, referenceString));
                }
                loopCount++;
            }
        }
        return referenceList;
    }

    /**
     * Returns the live static list, not a copy.
     */
    public static List<String> getTopicalIndexListDataHeader() {
        return topicalIndexListDataHeader;
    }

    /**
     * Null until prepareTopicalListData has run.
     */
    public static HashMap<String, List<String>> getTopicalIndexListDataChild() {
        return topicalIndexListDataChild;
    }
}
