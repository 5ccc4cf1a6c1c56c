/*
 * Plain holder that pairs a Position with its verse text and an info string; every field starts
 * null and nothing is validated, and equality is object identity because equals is not overridden.
 */
package com.dorneria.telugubible.model;

/**
 * Model class to represent a single cross reference for a verse.
 *
 */
public class Reference {
    private Position position;
    private String verseText;
    private String info;

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public String getVerseText() {
        return verseText;
    }

    public void setVerseText(String verseText) {
        this.verseText = verseText;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
