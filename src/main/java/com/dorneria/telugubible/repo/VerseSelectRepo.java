/*
 * Static, process-wide list of selected verse numbers that accepts only positive numbers not
 * already present; every method shares this one list.
 */
package com.dorneria.telugubible.repo;

import java.util.ArrayList;
import java.util.List;

/**
 * Verse Select Repository. Singleton object to store the verses selected by
 * users.
 * 
 */
public class VerseSelectRepo {

	private static final List<Integer> selectedVerseList = new ArrayList<Integer>();

	/**
	 * Returns the live list, so edits made by callers bypass the positivity and duplicate checks.
	 */
	public static List<Integer> getSelectedVersesList() {
		return selectedVerseList;
	}

	/**
	 * A null verseNum fails with NullPointerException when it is unboxed for the comparison.
	 */
	public static void addSelectedVerseToList(Integer verseNum) {
		if (verseNum > 0 && !selectedVerseList.contains(verseNum)) {
			selectedVerseList.add(verseNum);
		}
	}

	public static void clearSelectedVerses() {
		if (selectedVerseList.size() > 0) {
			selectedVerseList.clear();
		}
	}

	public static boolean ifVerseSelected(Integer verseNum) {
		return verseNum > 0 && selectedVerseList.contains(verseNum);
	}
}
