/*
 * Keeps the per-screen text sizes in Constants in step with the setup map that Store.getSetupMap()
 * returns. Each process method copies a saved size from the map into its Constants field; when no
 * entry exists, it copies FONT_SIZE_CHAPTER_DISPLAY instead, so that field should be settled
 * first. Each increase or decrease method changes its field by 5 and puts the new value back under
 * the same key, so a later process call reloads the adjusted size.
 */
package com.dorneria.telugubible.setup;

public class FontSizeHelper {

    /**
     * A null from get means no saved entry. A present value is unboxed into the int field.
     */
    public static void processFavoriteVerseFontSize() {
        if (Store.getSetupMap().get(Constants.CONSTANT_FONT_SIZE_FAVORITE_VERSE) != null) {
            Constants.FONT_SIZE_FAVORITE_VERSE = Store.getSetupMap().get(Constants.CONSTANT_FONT_SIZE_FAVORITE_VERSE);
        }
        else {
            // set default value
            Constants.FONT_SIZE_FAVORITE_VERSE = Constants.FONT_SIZE_CHAPTER_DISPLAY;
        }
    }


    /**
     * There is no upper bound: repeated calls go 20, 25, 30, 35, and so on, and sizes past 30 have
     * no preset name in getFontSizeName.
     */
    public static void increaseFavoriteVerseFontSize() {
        Constants.FONT_SIZE_FAVORITE_VERSE = Constants.FONT_SIZE_FAVORITE_VERSE + 5;
        Store.getSetupMap().put(Constants.CONSTANT_FONT_SIZE_FAVORITE_VERSE, Constants.FONT_SIZE_FAVORITE_VERSE);
    }

    public static void decreaseFavoriteVerseFontSize() {
        // Math.max keeps the size at least 5: 10 becomes 5, 7 becomes 5 rather than 2, and 5 stays
        // 5.
        Constants.FONT_SIZE_FAVORITE_VERSE = Math.max(Constants.FONT_SIZE_FAVORITE_VERSE - 5, 5);
        Store.getSetupMap().put(Constants.CONSTANT_FONT_SIZE_FAVORITE_VERSE, Constants.FONT_SIZE_FAVORITE_VERSE);
    }


    /**
     * Also loads the chapter-history size with the same fallback, so one call sets both fields.
     * Only the favorite-chapter size has increase and decrease methods here.
     */
    public static void processFavoriteChapterFontSize() {
        if (Store.getSetupMap().get(Constants.CONSTANT_FONT_SIZE_FAVORITE_CHAPTER) != null) {
            Constants.FONT_SIZE_FAVORITE_CHAPTER = Store.getSetupMap().get(Constants.CONSTANT_FONT_SIZE_FAVORITE_CHAPTER);
        }
        else {
            // set default value
            Constants.FONT_SIZE_FAVORITE_CHAPTER = Constants.FONT_SIZE_CHAPTER_DISPLAY;
        }
        if (Store.getSetupMap().get(Constants.CONSTANT_FONT_SIZE_CHAPTER_HISTORY) != null) {
            Constants.FONT_SIZE_CHAPTER_HISTORY = Store.getSetupMap().get(Constants.CONSTANT_FONT_SIZE_CHAPTER_HISTORY);
        }
        else {
            // set default value
            Constants.FONT_SIZE_CHAPTER_HISTORY = Constants.FONT_SIZE_CHAPTER_DISPLAY;
        }
    }

    public static void increaseFavoriteChapterFontSize() {
        Constants.FONT_SIZE_FAVORITE_CHAPTER = Constants.FONT_SIZE_FAVORITE_CHAPTER + 5;
        Store.getSetupMap().put(Constants.CONSTANT_FONT_SIZE_FAVORITE_CHAPTER, Constants.FONT_SIZE_FAVORITE_CHAPTER);
    }

    public static void decreaseFavoriteChapterFontSize() {
        Constants.FONT_SIZE_FAVORITE_CHAPTER = Math.max(Constants.FONT_SIZE_FAVORITE_CHAPTER - 5, 5);
        Store.getSetupMap().put(Constants.CONSTANT_FONT_SIZE_FAVORITE_CHAPTER, Constants.FONT_SIZE_FAVORITE_CHAPTER);
    }

    /**
     * Uses the same load-or-default steps as the favorite-verse size, for notes.
     */
    public static void processNotesFontSize() {
        if (Store.getSetupMap().get(Constants.CONSTANT_FONT_SIZE_NOTES) != null) {
            Constants.FONT_SIZE_NOTES = Store.getSetupMap().get(Constants.CONSTANT_FONT_SIZE_NOTES);
        }
        else {
            // set default value
            Constants.FONT_SIZE_NOTES = Constants.FONT_SIZE_CHAPTER_DISPLAY;
        }
    }


    public static void increaseNotesFontSize() {
        Constants.FONT_SIZE_NOTES = Constants.FONT_SIZE_NOTES + 5;
        Store.getSetupMap().put(Constants.CONSTANT_FONT_SIZE_NOTES, Constants.FONT_SIZE_NOTES);
    }

    /**
     * Keeps the same floor of 5 as the other decrease methods.
     */
    public static void decreaseNotesFontSize() {
        Constants.FONT_SIZE_NOTES = Math.max(Constants.FONT_SIZE_NOTES - 5, 5);
        Store.getSetupMap().put(Constants.CONSTANT_FONT_SIZE_NOTES, Constants.FONT_SIZE_NOTES);
    }

    /**
     * Uses the same load-or-default steps for the resource verse size, again defaulting to the
     * chapter display size.
     */
    public static void processResourceVerseFontSize() {
        if (Store.getSetupMap().get(Constants.CONSTANT_FONT_SIZE_RESOURCE_VERSE) != null) {
            Constants.FONT_SIZE_RESOURCE_VERSE = Store.getSetupMap().get(Constants.CONSTANT_FONT_SIZE_RESOURCE_VERSE);
        }
        else {
            // set default value
            Constants.FONT_SIZE_RESOURCE_VERSE = Constants.FONT_SIZE_CHAPTER_DISPLAY;
        }
    }

    public static void increaseResourceVerseFontSize() {
        Constants.FONT_SIZE_RESOURCE_VERSE = Constants.FONT_SIZE_RESOURCE_VERSE + 5;
        Store.getSetupMap().put(Constants.CONSTANT_FONT_SIZE_RESOURCE_VERSE, Constants.FONT_SIZE_RESOURCE_VERSE);
    }

    public static void decreaseResourceVerseFontSize() {
        Constants.FONT_SIZE_RESOURCE_VERSE = Math.max(Constants.FONT_SIZE_RESOURCE_VERSE - 5, 5);
        Store.getSetupMap().put(Constants.CONSTANT_FONT_SIZE_RESOURCE_VERSE, Constants.FONT_SIZE_RESOURCE_VERSE);
    }

}
