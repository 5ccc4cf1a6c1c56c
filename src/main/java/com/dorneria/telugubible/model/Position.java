/*
 * Mutable value object that locates a place by book number, chapter and verse, plus an int array.
 * Equality and hashing cover all four fields, and the array is compared by content, so two
 * instances built from equal arrays match.
 */
package com.dorneria.telugubible.model;

import java.util.Arrays;

/**
 * Model class representing the position in Bible.
 *
 */
public class Position {
    private int bookNumber;
    private int chapter;
    private int chapterVerse;
    private int[] chapterVerses;

    public Position() {
    }

    /**
     * Stores the caller's array reference itself, so later changes to that array also change this
     * object's equals and hashCode results; avoid mutating it while the instance sits in a
     * hash-based collection.
     */
    public Position(int bookNumber, int chapter, int chapterVerse, int[] chapterVerses) {
        this.bookNumber = bookNumber;
        this.chapter = chapter;
        this.chapterVerse = chapterVerse;
        this.chapterVerses = chapterVerses;
    }

    public int getBookNumber() {
        return bookNumber;
    }

    public void setBookNumber(int bookNumber) {
        this.bookNumber = bookNumber;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getChapterVerse() {
        return chapterVerse;
    }

    public void setChapterVerse(int chapterVerse) {
        this.chapterVerse = chapterVerse;
    }

    public int[] getChapterVerses() {
        return chapterVerses;
    }

    public void setChapterVerses(int[] chapterVerses) {
        this.chapterVerses = chapterVerses;
    }

    /**
     * Arrays.equals treats two null arrays as equal, and a null array against a non-null one as
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Position position = (Position) o;

        if (getBookNumber() != position.getBookNumber()) return false;
        if (getChapter() != position.getChapter()) return false;
        if (getChapterVerse() != position.getChapterVerse()) return false;
        return Arrays.equals(getChapterVerses(), position.getChapterVerses());

    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination; for book 1, chapter 2, verse 3 and a null array
        // (whose hash is 0) the running value goes 1, 33, 1026, 31806.
        int result = getBookNumber();
        result = 31 * result + getChapter();
        result = 31 * result + getChapterVerse();
        result = 31 * result + Arrays.hashCode(getChapterVerses());
        return result;
    }
}
