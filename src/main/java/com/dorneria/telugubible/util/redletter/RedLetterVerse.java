/*
 * Holds one piece of a split verse: its text and whether it is shown in red, as filled in by
 * RedLetterUtil.
 */
package com.dorneria.telugubible.util.redletter;

public class RedLetterVerse {

	private Boolean isRedLetter;
    private String text;
    
	public Boolean isRedLetter() {
		return isRedLetter;
	}
	public void setIsRedLetter(Boolean isRedLetter) {
		this.isRedLetter = isRedLetter;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
}
