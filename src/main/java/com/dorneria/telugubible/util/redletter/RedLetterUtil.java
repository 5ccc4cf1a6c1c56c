/*
 * Turns verse text marked with <R>...</R> spans into forms a view can show in red. One method
 * rewrites the markers as HTML font tags so the verse stays a single string. The other cuts the
 * verse into an ordered list of RedLetterVerse pieces that alternate between plain and red, with
 * the markers removed. The methods share no state, so they can be called in any order.
 */
package com.dorneria.telugubible.util.redletter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RedLetterUtil   {

    public static String getTextToRenderRedLetters(String text) {
        if (StringUtils.isBlank(text)) {
            return text;
        }
        // Each tag is replaced on its own. replaceAll takes a regex, but these tags contain no
        // regex metacharacters, so they match literally.
        if (text.contains("<R>")) {
            text = text.replaceAll("<R>", "<font color=\"red\">");
        }
        if (text.contains("</R>")) {
            text = text.replaceAll("</R>", "</font>");
        }        
        return text;
    }

    public static List<RedLetterVerse> splitVerseForRedLetters(String text) {
        List<RedLetterVerse> list = new ArrayList<RedLetterVerse>();
        if (StringUtils.isBlank(text)) {
            return list;
        }
        // Only text with both an opening and a closing tag is split; otherwise the caller gets an
        // empty list rather than one plain piece.
        if (!text.contains("<R>") || !text.contains("</R>")) {
            return list;
        }
        // Takes the text from the first <R> up to the first </R>, then strips the opening tag,
        // leaving the first red span; e.g. "a<R>b</R>c" gives "b".
        String redText = text.substring(text.indexOf("<R>"), text.indexOf("</R>"));
        redText = redText.replaceAll("<R>", "");
        // One span yields three pieces: "a<R>b</R>c" becomes plain "a", red "b" and plain "c". The
        // leading or trailing piece may be empty text.
        if (StringUtils.countMatches(text, "<R>") == 1) {
            RedLetterVerse part1 = new RedLetterVerse();
            part1.setIsRedLetter(false);
            part1.setText(text.substring(0, text.indexOf("<R>")));
            list.add(part1);
            RedLetterVerse part2 = new RedLetterVerse();
            part2.setIsRedLetter(true);
            part2.setText(redText);            
            list.add(part2);
            RedLetterVerse part3 = new RedLetterVerse();
            part3.setIsRedLetter(false);
            part3.setText(text.substring(text.indexOf("</R>")));
            part3.setText(part3.getText().replaceAll("</R>", ""));
            list.add(part3);            
        } else if (StringUtils.countMatches(text, "<R>") == 2) {
            RedLetterVerse part1 = new RedLetterVerse();
            part1.setIsRedLetter(false);
            part1.setText(text.substring(0, text.indexOf("<R>")));
            list.add(part1);
            RedLetterVerse part2 = new RedLetterVerse();
            part2.setIsRedLetter(true);
            part2.setText(redText);           
            list.add(part2);
            RedLetterVerse part3 = new RedLetterVerse();
            part3.setIsRedLetter(false);
            // The middle plain piece runs from the first closing tag to the last opening tag, then
            // the closing tag is dropped.
            part3.setText(text.substring(text.indexOf("</R>"), text.lastIndexOf("<R>")));
            part3.setText(part3.getText().replaceAll("</R>", ""));            
            list.add(part3);
            RedLetterVerse part4 = new RedLetterVerse();
            part4.setIsRedLetter(true);
            part4.setText(text.substring(text.lastIndexOf("<R>"), text.lastIndexOf("</R>")));
            part4.setText(part4.getText().replaceAll("<R>", ""));                            
            list.add(part4);
            RedLetterVerse part5 = new RedLetterVerse();
            part5.setIsRedLetter(false);
            part5.setText(text.substring(text.lastIndexOf("</R>")));
            part5.setText(part5.getText().replaceAll("</R>", ""));
            list.add(part5);            
        }        
        return list;
    }

}
