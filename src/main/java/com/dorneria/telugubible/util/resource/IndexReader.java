/*
 * Loads topical and per-chapter reference lists from text files in the app's assets and keeps the
 * topical lists in static caches. prepareTopicalListData reads the top-level index, then reads the
 * second-level list for each entry and maps the entry's text to that list. The two getters only
 * return what it built, so the child map stays null until it has run. Each asset file begins with
 * a header line that is dropped. Read failures are swallowed, so callers get an empty list, a
 * cached list or null instead of an exception.
 */
package com.dorneria.telugubible.util.resource;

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

public class IndexReader {

	/**
	 * Starts empty so that getLevelOneIndex can treat a non-empty list as a cache hit.
	 */
	private static List<String> topicalIndexListDataHeader = new ArrayList<String>();	
	private static HashMap<String, List<String>> topicalIndexListDataChild;

	public static void prepareTopicalListData(AssetManager assets) {
		topicalIndexListDataHeader = IndexReader.getLevelOneIndex(assets);        
        topicalIndexListDataChild = new HashMap<>();		
		for (int iter=0; iter<topicalIndexListDataHeader.size(); iter++) {
            topicalIndexListDataChild.put(topicalIndexListDataHeader.get(iter), getLevelTwoIndex(assets, iter));
        }
    }

    /**
     * Keyed by the zero-based top-level index. An entry is stored only after a successful read, so
     * a failed read is tried again on the next call.
     */
    static Map<Integer, List<String>> levelTwoIndexMap = new HashMap<Integer, List<String>>();
    
    public static List<String> getLevelOneIndex(AssetManager assets) {
    	if (topicalIndexListDataHeader.size() > 0) {
    		return topicalIndexListDataHeader;
    	}
        try (InputStream in = assets.open("tools/resources/levelOneIndex.txt")) {
            List<String> levelOneIndex = IOUtils.readLines(in, "UTF-8");
            // The cached field refers to this same list, so removing the header below also removes
            // it from the cache.
            topicalIndexListDataHeader = levelOneIndex;
            if (levelOneIndex != null) {
                // first line is a header
                levelOneIndex.remove(0);
            }
        } catch (IOException e) {
        }
        return topicalIndexListDataHeader;
    }

    public static List<String> getLevelTwoIndex(AssetManager assets, int level1Index) {
        List<String> levelTwoIndex = levelTwoIndexMap.get(level1Index);
        if (levelTwoIndex != null) {
            return levelTwoIndex;
        }
        // File numbers are one-based: index 0 reads the file named from 1 as formatted by
        // GeneralUtil.getTwoDigitNumber.
        String indexPath = "tools/resources/levelTwoIndex" + GeneralUtil.getTwoDigitNumber(level1Index+1) + ".txt";
        try (InputStream in = assets.open(indexPath)) {
            levelTwoIndex = IOUtils.readLines(in, "UTF-8");
            if (levelTwoIndex != null) {
                levelTwoIndex.remove(0);
                levelTwoIndexMap.put(level1Index, levelTwoIndex);
            }
        } catch (IOException e) {
        }
        // This is null when the asset could not be opened or read.
        return levelTwoIndex;
    }

    public static List<Reference> getResourcesReferences(AssetManager assets, Integer bookIndex, Integer chapterIndex) {                

        List<Reference> resourcesReferences = new ArrayList<Reference>();

        List<String> resourcesReferenceStrings = new ArrayList<String>();
        
        // Book and chapter are zero-based here and one-based in the path; e.g. book 0, chapter 2
        // give the folder for 1 and the file for 3.
        String resourcePath = "tools/resources/" +GeneralUtil.getTwoDigitNumber(bookIndex+1) + "/" + GeneralUtil.getTwoDigitNumber(chapterIndex+1) + "-resource" + ".txt";
        
        try (InputStream in = assets.open(resourcePath)) {
            resourcesReferenceStrings = IOUtils.readLines(in, "UTF-8");
        } catch (IOException e) {
        }

        if (resourcesReferenceStrings.size() > 0) {
            int index = 0;
            for (String resourcesReferenceString : resourcesReferenceStrings) {
                // skip the header line
                if (index != 0) {
                    // Each remaining line is resolved to a Reference by
                    // BibleReadUtil.getReference. A missing file leaves the list empty.
                    resourcesReferences.add(BibleReadUtil.getReference(assets, resourcesReferenceString));
                }
                index = index + 1;
            }
        }
        return resourcesReferences;
    }        	

	public static List<String> getTopicalIndexListDataHeader() {
		return topicalIndexListDataHeader;
	}

	public static HashMap<String, List<String>> getTopicalIndexListDataChild() {
		return topicalIndexListDataChild;
	}
}
