/*
 * Holds the app's in-memory state in static fields that every caller shares. This covers chapter
 * text in Telugu and English keyed by book and chapter, reading history, cached search results,
 * highlighted verses and bookmarked chapters. It also holds a setup map that screens use to pass
 * integers such as the chosen book number. Highlights are kept twice: as a list of
 * "book,chapter,verse" strings and as per-chapter verse-number lists. The add, remove and load
 * methods keep these two copies in step. The overLay methods replace a whole list, but only with a
 * non-empty one.
 */
package com.dorneria.telugubible.setup;

import com.dorneria.telugubible.model.Reference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.commons.lang3.StringUtils;

public class Store
{

	private static final int	HISTORY_LIMIT		= 50;
	/**
	 * Values passed between screens under string keys such as "KEY_BOOK_NUMBER"; get returns null
	 * for a key never put.
	 */
	private static final Map<String, Integer>	setupMap		= new HashMap<>();
	
	/**
	 * Key is (book number, chapter number) and the value is that chapter's list of lines; get
	 * returns null until the chapter is stored.
	 */
	private static final MultiKeyMap	bookChapterMultiKeyMap	= new MultiKeyMap();
	private static final MultiKeyMap	englishBookChapterMultiKeyMap	= new MultiKeyMap();
	/**
	 * Last entry accepted into history, used to skip repeats; an empty string means nothing has
	 * been accepted since start or the last clear.
	 */
	private static String previousHistory = "";
	private static List<String>	historyBookChapterList	= new ArrayList<>();
	
	// insertion-ordered so search results keep the order they were stored in
	static MultiKeyMap		searchResultsMap		= MultiKeyMap.decorate(new LinkedMap());
	/**
	 * One [searchFor, searchIn] pair per store call, in call order; storing the same pair twice
	 * adds it twice here, while the map keeps one entry.
	 */
	static List<List<String>>	listKeys		= new ArrayList<>();

	/**
	 * Highlights as "book,chapter,verse" strings, for example "43,3,16"; the same verses are kept
	 * per chapter in bookChapterHighlightedMultiKeyMap.
	 */
	private static List<String> highlightedVerseList = new ArrayList<>();
	public static MultiKeyMap bookChapterHighlightedMultiKeyMap = new MultiKeyMap();
	
	/**
	 * Bookmarks as "book,chapter" strings, for example "43,3".
	 */
	private static List<String> bookmarkChapterList = new ArrayList<>();
	
	public static List<String> getTextFromMemory(final Integer bookNumber, final Integer chapterNumber)
	{
		return (List<String>) bookChapterMultiKeyMap.get(bookNumber, chapterNumber);
	}
	
	public static void storeTextIntoMemory(final Integer bookNumber, final Integer chapterNumber, List<String> textList)
	{
		bookChapterMultiKeyMap.put(bookNumber, chapterNumber, textList);
	}
	
	
	public static List<String> getEnglishTextFromMemory(final Integer bookNumber, final Integer chapterNumber)
	{
		return (List<String>) englishBookChapterMultiKeyMap.get(bookNumber, chapterNumber);
	}
	
	public static void storeEnglishTextIntoMemory(final Integer bookNumber, final Integer chapterNumber, List<String> textList)
	{
		englishBookChapterMultiKeyMap.put(bookNumber, chapterNumber, textList);
	}
	
	public static void overLayHistory(List<String> history)
	{
		// A null or empty list leaves the current history as it is; otherwise the given list
		// itself becomes the history, so later adds go into it.
		if(history != null && history.size() > 0)
		{
			historyBookChapterList = history;
		}
	}
	
	public static void storeHistoryIntoMemory(String bookChapter)
	{
		// Adds an entry only when the text before its last comma differs, ignoring case, from that
		// of the previous entry. With "43,3,10" stored, "43,3,12" is skipped but "43,4,1" is
		// added. Both strings need a comma for the substrings.
		if (StringUtils.isNotBlank(bookChapter) && 
				(StringUtils.isBlank(previousHistory) 
						|| !bookChapter.substring(0, bookChapter.lastIndexOf(","))
									   .equalsIgnoreCase(previousHistory.substring(0, previousHistory.lastIndexOf(",")))))
		{
			previousHistory = bookChapter;
			historyBookChapterList.add(bookChapter);
		}
	}
	
	public static List<String> getBookChapterHistoryList()
	{
		return historyBookChapterList;
	}
	
	public static void clearBookChapterHistory()
	{
		historyBookChapterList.clear();
		// Reset so the next entry is not compared against one that was cleared.
		previousHistory = "";
	}
	
	public static List<Reference> getSearchResultsFromMemory(final String searchFor, final String searchIn)
	{
		final Object refListObject = searchResultsMap.get(searchFor, searchIn);
		
		// On a miss a fresh empty list is returned and is not cached.
		List<Reference> refList = new ArrayList<>();
		
		if(refListObject != null)
		{
			refList = (List<Reference>) refListObject;
		}
		
		return refList;
	}
	
	public static void storeSearchResultsIntoMemory(final String searchFor, final String searchIn, List<Reference> refList)
	{
		// Putting an existing pair replaces its result list.
		searchResultsMap.put(searchFor, searchIn, refList);
		List<String> searchKey = new ArrayList<>();
		searchKey.add(searchFor);
		searchKey.add(searchIn);
		listKeys.add(searchKey);
	}
	
	public static void clearSearchHistory()
	{
		// Cleared together so listKeys never names a pair the map lacks.
		searchResultsMap.clear();
		listKeys.clear();
	}
	
	public static List<String> getHighlightedVerseList()
	{
		return highlightedVerseList;
	}
	
	public static void overLayHighlightedVerseList(List<String> list)
	{
		if(list != null && list.size() > 0)
		{
			highlightedVerseList = list;
			// Rebuilds the per-chapter map from the new strings; the map is not cleared first, so
			// earlier entries stay.
			loadHighlightVerseToList(list);
		}
	}
	
	public static boolean ifVerseHighlighted( String verse)
	{
		return StringUtils.isNotBlank(verse) && highlightedVerseList.contains(verse);
	}
	
	/**
	 * Splits each "book,chapter,verse" string and appends the verse to that chapter's list,
	 * skipping strings that do not have exactly three parts. An existing non-empty list is changed
	 * in place, so only a new list is put into the map. For example, "43,3,16" then "43,3,17"
	 * gives chapter (43, 3) the list [16, 17]. Non-numeric parts make Integer.valueOf throw
	 * NumberFormatException.
	 */
	public static void loadHighlightVerseToList(List<String> list)
	{
		for (String verse : list)
		{
			String[] verseArray = verse.split(",");
			if (verseArray.length == 3)
			{
				List<Integer> verseNumbers = getHighlightedVerses(Integer.valueOf(verseArray[0]), Integer.valueOf(verseArray[1]));
				
				if (verseNumbers != null && verseNumbers.size() > 0)
				{
					verseNumbers.add(Integer.valueOf(verseArray[2]));
				} else
				{
					verseNumbers = new ArrayList<>();
					verseNumbers.add(Integer.valueOf(verseArray[2]));
					storeHighlightedIntoMemory(Integer.valueOf(verseArray[0]), Integer.valueOf(verseArray[1]), verseNumbers);
				}
			}
		}
	}
	
	public static void addHighlightVerseToList(String verse)
	{
		// Blank and duplicate strings are ignored; a string without three parts still goes into
		// the string list but not into the map.
		if( StringUtils.isNotBlank(verse) && !highlightedVerseList.contains(verse))
		{
			highlightedVerseList.add(verse);
			String[] verseArray = verse.split(",");
			if(verseArray.length == 3)
			{
				List<Integer> verseNumbers = getHighlightedVerses(Integer.valueOf(verseArray[0]), Integer.valueOf(verseArray[1]));
				
				if(verseNumbers != null && verseNumbers.size() > 0)
				{
					verseNumbers.add(Integer.valueOf(verseArray[2]));
				} else
				{
					verseNumbers = new ArrayList<>();
					verseNumbers.add(Integer.valueOf(verseArray[2]));
					storeHighlightedIntoMemory(Integer.valueOf(verseArray[0]), Integer.valueOf(verseArray[1]), verseNumbers);
				}
			}
		}
	}
	
	public static void removeHighlightVerseFromList(String verse)
	{
		if(StringUtils.isNotBlank(verse) && highlightedVerseList.contains(verse))
		{
			highlightedVerseList.remove(verse);
			String[] verseArray = verse.split(",");
			if(verseArray.length == 3)
			{
				List<Integer> verseNumbers = getHighlightedVerses(Integer.valueOf(verseArray[0]), Integer.valueOf(verseArray[1]));
				
				if(verseNumbers != null && verseNumbers.size() > 0)
				{
					// Passing an Integer selects List.remove(Object), so verse 16 is removed by
					// value, not the element at index 16.
					verseNumbers.remove(Integer.valueOf(verseArray[2]));
					storeHighlightedIntoMemory(Integer.valueOf(verseArray[0]), Integer.valueOf(verseArray[1]), verseNumbers);
				}
			}
		}
	}
	
	public static void clearHighlightVerses()
	{
		highlightedVerseList.clear();
		// Clearing both keeps the string list and the per-chapter map in step.
		bookChapterHighlightedMultiKeyMap.clear();
	}
	
	public static List<Integer> getHighlightedVerses(final Integer bookNumber, final Integer chapterNumber)
	{
		return (List<Integer>) bookChapterHighlightedMultiKeyMap.get(bookNumber, chapterNumber);
	}
	
	public static void storeHighlightedIntoMemory(final Integer bookNumber, final Integer chapterNumber, List<Integer> verseNumbers)
	{
		bookChapterHighlightedMultiKeyMap.put(bookNumber, chapterNumber, verseNumbers);
	}
	
	public static MultiKeyMap getSearchResultsMap()
	{
		return searchResultsMap;
	}
	
	public static List<List<String>> getListKeys()
	{
		return listKeys;
	}
	
	public static Map<String, Integer> getSetupMap()
	{
		return setupMap;
	}
	
	public static boolean isChapterBookmarked(int bookNumber, int chapterNumber)
	{
		// The key is built the same way as in addBookmarkedChapter, so book 43 chapter 3 checks
		// for "43,3".
		return bookmarkChapterList.contains(bookNumber+","+chapterNumber);
	}
	
	public static void addBookmarkedChapter(int bookNumber, int chapterNumber)
	{
		// A zero book or chapter is rejected, and a chapter already bookmarked is not added twice.
		if(bookNumber != 0 && chapterNumber != 0 && !bookmarkChapterList.contains(bookNumber+","+chapterNumber))
		{
			bookmarkChapterList.add(bookNumber+","+chapterNumber);
		}
	}
	
	public static void removeBookmarkedChapter(int bookNumber, int chapterNumber)
	{
		if(bookNumber != 0 && chapterNumber != 0)
		{
			bookmarkChapterList.remove(bookNumber+","+chapterNumber);
		}
	}
	
	public static List<String> getBookmarkChapterList()
	{
		return bookmarkChapterList;
	}
	
	public static void overLayBookmarkChapterList(List<String> list)
	{
		if(list != null && list.size() > 0)
		{
			// The given list itself is kept, so later adds and removes change it.
			bookmarkChapterList = list;
		}
	}
	
	public static void clearBookmarkedChapterList()
	{
		bookmarkChapterList.clear();
	}

	public static int getHistoryLimit()
	{
		return HISTORY_LIMIT;
	}
}
