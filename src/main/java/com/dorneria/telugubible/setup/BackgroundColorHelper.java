/*
 * Maps one light-or-dark choice (white or black background) onto the shared color fields in
 * Constants, with one method per screen area. Each method branches only on the Boolean and
 * overwrites a fixed group of static fields, so the last call wins and any code reading Constants
 * afterwards gets the new values. Only the two methods that take a View paint anything at once;
 * the rest just store colors. Every Boolean parameter is auto-unboxed, so passing null throws a
 * NullPointerException.
 */
package com.dorneria.telugubible.setup;

import android.graphics.Color;
import android.view.View;

public class BackgroundColorHelper {

        /**
         * Sets only the welcome background: true gives white and false gives black. No text colors
         * are touched.
         */
        public static void processWelcomeBackgroundColor(Boolean backgroundWhite) {
            if (backgroundWhite) {
                Constants.WELCOME_DISPLAY_BACKGROUND_COLOR = Color.WHITE;
            }
            else {
                Constants.WELCOME_DISPLAY_BACKGROUND_COLOR = Color.BLACK;
            }
        }

        /**
         * Also sets the heading and body text colors for chapters. On white, teluguTextColor picks
         * the body color: "Blue" in any case, such as "BLUE", gives blue, and any other string
         * gives black. A null teluguTextColor with a white background throws NullPointerException.
         */
        public static void processChapterBackgroundColor(Boolean backgroundWhite, String teluguTextColor) {
            if (backgroundWhite) {
                // background
                Constants.CHAPTER_DISPLAY_BACKGROUND_COLOR = Color.WHITE;
                // heading
                Constants.TEXT_COLOR_TELUGU_RED = Color.RED;
                // chapter text
                if (teluguTextColor.equalsIgnoreCase("Blue"))
                    Constants.TEXT_COLOR_TELUGU = Color.BLUE;
                else
                    Constants.TEXT_COLOR_TELUGU = Color.BLACK;
            }
            else {
                // The dark branch never reads teluguTextColor, so a null there passes without
                // error. The heading switches from red to yellow.
                Constants.CHAPTER_DISPLAY_BACKGROUND_COLOR = Color.BLACK;
                Constants.TEXT_COLOR_TELUGU_RED = Color.YELLOW;
                Constants.TEXT_COLOR_TELUGU = Color.WHITE;
            }
        }


        /**
         * Both branches set all five search colors, so no value from an earlier scheme survives.
         * On white, references sit on light gray rather than white, and matched text is
         * highlighted yellow instead of gray.
         */
        public static void takeCareOfSearchDisplayColors(Boolean backgroundWhite) {
            if (!backgroundWhite) {
                Constants.COLOR_SEARCH_REFERENCE = Color.GREEN;
                Constants.COLOR_SEARCH_REFERENCE_BACKGROUND = Color.BLACK;
                Constants.COLOR_SEARCH_VERSE = Color.WHITE;
                Constants.COLOR_SEARCH_VERSE_BACKGROUND = Color.BLACK;
                Constants.COLOR_SEARCH_STRING_HIGHLIGHT = Color.GRAY;
            }
            else {
                Constants.COLOR_SEARCH_REFERENCE = Color.BLACK;
                Constants.COLOR_SEARCH_REFERENCE_BACKGROUND = Color.LTGRAY;
                Constants.COLOR_SEARCH_VERSE = Color.BLUE;
                Constants.COLOR_SEARCH_VERSE_BACKGROUND = Color.WHITE;
                Constants.COLOR_SEARCH_STRING_HIGHLIGHT = Color.YELLOW;
            }
        }

        /**
         * Each branch gives reference and verse the same background color, black or white.
         */
        public static void takeCareOfFavoriteVerseDisplayColors(Boolean backgroundWhite) {
            if (!backgroundWhite) {
                Constants.COLOR_FAVORITE_REFERENCE = Color.GREEN;
                Constants.COLOR_FAVORITE_REFERENCE_BACKGROUND = Color.BLACK;
                Constants.COLOR_FAVORITE_VERSE = Color.WHITE;
                Constants.COLOR_FAVORITE_VERSE_BACKGROUND = Color.BLACK;
            }
            else {
                Constants.COLOR_FAVORITE_REFERENCE = Color.BLACK;
                Constants.COLOR_FAVORITE_REFERENCE_BACKGROUND = Color.WHITE;
                Constants.COLOR_FAVORITE_VERSE = Color.BLUE;
                Constants.COLOR_FAVORITE_VERSE_BACKGROUND = Color.WHITE;
            }
        }

        /**
         * Stores the chapter colors first and then paints the view from the stored background. The
         * assignments must therefore stay ahead of setBackgroundColor, and the view must not be
         * null.
         */
        public static void takeCareOfFavoriteChapterDisplayColors(Boolean backgroundWhite, View theRelativeLayoutView) {
            if (!backgroundWhite) {
                Constants.COLOR_FAVORITE_CHAPTER = Color.WHITE;
                Constants.COLOR_FAVORITE_CHAPTER_BACKGROUND = Color.BLACK;
            }
            else {
                Constants.COLOR_FAVORITE_CHAPTER = Color.BLACK;
                Constants.COLOR_FAVORITE_CHAPTER_BACKGROUND = Color.WHITE;
            }
            theRelativeLayoutView.setBackgroundColor(Constants.COLOR_FAVORITE_CHAPTER_BACKGROUND);
        }

        /**
         * Follows the same pattern as the search colors, with an extra heading color: red on white
         * and yellow on black, the same pair the chapter heading gets.
         */
        public static void takeCareOfResourceDetailColors(Boolean backgroundWhite) {
            if (!backgroundWhite) {
                Constants.COLOR_RESOURCE_DETAIL_HEADING = Color.YELLOW;
                Constants.COLOR_RESOURCE_DETAIL_REFERENCE = Color.GREEN;
                Constants.COLOR_RESOURCE_DETAIL_REFERENCE_BACKGROUND = Color.BLACK;
                Constants.COLOR_RESOURCE_DETAIL_VERSE = Color.WHITE;
                Constants.COLOR_RESOURCE_DETAIL_VERSE_BACKGROUND = Color.BLACK;
            }
            else {
                Constants.COLOR_RESOURCE_DETAIL_HEADING = Color.RED;
                Constants.COLOR_RESOURCE_DETAIL_REFERENCE = Color.BLACK;
                Constants.COLOR_RESOURCE_DETAIL_REFERENCE_BACKGROUND = Color.WHITE;
                Constants.COLOR_RESOURCE_DETAIL_VERSE = Color.BLUE;
                Constants.COLOR_RESOURCE_DETAIL_VERSE_BACKGROUND = Color.WHITE;
            }
        }

        /**
         * On white, group text becomes black, not the blue that Constants starts with, so calling
         * this changes group text even when the scheme is already white.
         */
        public static void takeCareOfExpandableListColors(Boolean backgroundWhite) {
            if (!backgroundWhite) {
                Constants.COLOR_EXPANDABLE_CHILD_TEXT = Color.GREEN;
                Constants.COLOR_EXPANDABLE_CHILD_BACKGROUND = Color.BLACK;
                Constants.COLOR_EXPANDABLE_GROUP_TEXT = Color.WHITE;
                Constants.COLOR_EXPANDABLE_GROUP_BACKGROUND = Color.BLACK;
            }
            else {
                Constants.COLOR_EXPANDABLE_CHILD_TEXT = Color.BLUE;
                Constants.COLOR_EXPANDABLE_CHILD_BACKGROUND = Color.WHITE;
                Constants.COLOR_EXPANDABLE_GROUP_TEXT = Color.BLACK;
                Constants.COLOR_EXPANDABLE_GROUP_BACKGROUND = Color.WHITE;
            }
        }

        /**
         * Paints the view directly and stores nothing in Constants, so no field records the
         * search-history background.
         */
        public static void processSearchHistoryBackgroundColor(Boolean backgroundWhite, View theRelativeLayoutView) {
            if (backgroundWhite) {
                theRelativeLayoutView.setBackgroundColor(Color.WHITE);
            }
            else {
                theRelativeLayoutView.setBackgroundColor(Color.BLACK);
            }
        }

    }
