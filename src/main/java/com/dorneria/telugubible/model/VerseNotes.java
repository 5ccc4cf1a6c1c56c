package com.dorneria.telugubible.model;

/**
 * Model class to represent the notes for a verse.
 *
 */
public class VerseNotes {
    private String verse;
    private String notes;

    public String getVerse() {
        return verse;
    }

    public void setVerse(String verse) {
        this.verse = verse;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
