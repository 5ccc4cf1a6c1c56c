/*
 * Holds the app's shared settings as static fields. Fixed strings serve as file names, map keys
 * and labels. Mutable fields hold font sizes, colors, typefaces and flags that
 * BackgroundColorHelper and FontSizeHelper overwrite at run time. Mutable fields start at
 * white-background, size-20 values and keep whatever was last assigned for the whole process. The
 * methods convert between the five size codes, their sizes and their names, pick a typeface for a
 * TextView, and create the alarm start time once.
 */
package com.dorneria.telugubible.setup;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Calendar;

public class Constants {

    public static final String PREFERENCE_NAME = "TeluguBible";

    public static final String WELCOME_FILE = "TeluguBibleWelcomeData.txt";

    /**
     * Mutable general size. It starts equal to FONT_SIZE_NORMAL (20).
     */
    public static int FONT_SIZE = 20;
    /**
     * The five preset sizes step by 5 from 10 to 30. They must stay final with constant
     * initializers, because getFontSizeName uses them as switch case labels, and Java accepts only
     * compile-time constants there.
     */
    public static final int FONT_SIZE_TINY = 10;
    public static final int FONT_SIZE_SMALL = 15;
    public static final int FONT_SIZE_NORMAL = 20;
    public static final int FONT_SIZE_LARGE = 25;
    public static final int FONT_SIZE_HUGE = 30;
    /**
     * Also serves as the fallback for the per-screen sizes below. FontSizeHelper copies it into
     * any of them that has no saved entry, so it should hold its intended value before those
     * loaders run.
     */
    public static int FONT_SIZE_CHAPTER_DISPLAY = 20;
    public static int FONT_SIZE_NOTES = 20;
    public static int FONT_SIZE_NOTES_DISPLAY = 20;
    public static int FONT_SIZE_RESOURCE_VERSE = 20;
    public static int FONT_SIZE_PICK_BOOK_CHAPTER = 20;
    public static int FONT_SIZE_FAVORITE_VERSE = 20;
    public static int FONT_SIZE_FAVORITE_CHAPTER = 20;
    public static int FONT_SIZE_SEARCH_HISTORY = 20;
    public static int FONT_SIZE_CHAPTER_HISTORY = 20;

    /**
     * Color fields hold packed ARGB ints from android.graphics.Color. These initial values apply
     * until a BackgroundColorHelper method overwrites them.
     */
    public static int WELCOME_DISPLAY_BACKGROUND_COLOR = Color.WHITE;
    public static int CHAPTER_DISPLAY_BACKGROUND_COLOR = Color.WHITE;
    public static int CHAPTER_DISPLAY_PADDING_PIXEL = 16;
    public static int CHAPTER_RULER_COLOR = Color.GREEN;
    public static int FEEDBACK_DISPLAY_BACKGROUND_COLOR = Color.WHITE;
    /**
     * Final, so neither color scheme changes the English text color.
     */
    public static final int TEXT_COLOR_ENGLISH = Color.BLACK;
    public static int TEXT_COLOR_TELUGU = Color.BLUE;
    public static int TEXT_COLOR_TELUGU_RED = Color.RED;
    public static int CHAPTER_BOOK_SELECTOR_DISPLAY_BACKGROUND_COLOR = Color.WHITE;
    public static int CHAPTER_BOOK_SELECTOR_TEXT_COLOR = Color.BLACK;

    public static int COLOR_SEARCH_REFERENCE = Color.BLACK;
    public static int COLOR_SEARCH_REFERENCE_BACKGROUND = Color.LTGRAY;
    public static int COLOR_SEARCH_VERSE = Color.BLUE;
    public static int COLOR_SEARCH_VERSE_BACKGROUND = Color.WHITE;
    public static int COLOR_SEARCH_STRING_HIGHLIGHT = Color.YELLOW;
    /**
     * Final and never set by BackgroundColorHelper, so it stays dark gray under both schemes.
     */
    public static final int COLOR_SEARCH_REFERENCE_BACKGROUND2 = Color.DKGRAY;

    /**
     * The initial group text is blue, but BackgroundColorHelper's white branch sets it to black,
     * so the two white-looking states differ.
     */
    public static int COLOR_EXPANDABLE_CHILD_TEXT = Color.BLUE;
    public static int COLOR_EXPANDABLE_CHILD_BACKGROUND = Color.WHITE;
    public static int COLOR_EXPANDABLE_GROUP_TEXT = Color.BLUE;
    public static int COLOR_EXPANDABLE_GROUP_BACKGROUND = Color.WHITE;

    /**
     * The initial reference color is green, while BackgroundColorHelper's white branch sets black;
     * the same holds for COLOR_RESOURCE_DETAIL_REFERENCE below.
     */
    public static int COLOR_FAVORITE_REFERENCE = Color.GREEN;
    public static int COLOR_FAVORITE_REFERENCE_BACKGROUND = Color.WHITE;
    public static int COLOR_FAVORITE_VERSE = Color.BLUE;
    public static int COLOR_FAVORITE_VERSE_BACKGROUND = Color.WHITE;
    public static int COLOR_FAVORITE_CHAPTER = Color.BLACK;
    public static int COLOR_FAVORITE_CHAPTER_BACKGROUND = Color.WHITE;

    public static int COLOR_RESOURCE_DETAIL_HEADING = Color.RED;
    public static int COLOR_RESOURCE_DETAIL_REFERENCE = Color.GREEN;
    public static int COLOR_RESOURCE_DETAIL_REFERENCE_BACKGROUND = Color.WHITE;
    public static int COLOR_RESOURCE_DETAIL_VERSE = Color.BLUE;
    public static int COLOR_RESOURCE_DETAIL_VERSE_BACKGROUND = Color.WHITE;

    public static int COLOR_VOD_BACKGROUND_LAYOUT = Color.LTGRAY;
    public static int COLOR_VOD_BACKGROUND_ITEM = Color.WHITE;
    public static int COLOR_VOD_TEXT = Color.BLACK;
    public static int COLOR_VOD_TITLE_TEXT = Color.YELLOW;

    public static String BOOKMARKS_FILE_NAME = "bookmarks";
    public static String HIGHLIGHTS_FILE_NAME = "highlights";
    public static String Notes_FILE_NAME = "notes-";
    public static String HISTORY_FILE_NAME = "history";
    public static String WELCOME_FILE_NAME = "welcome";
    public static String SETUP_FILE_NAME = "setup";
    public static String lineDelimiter = "--";
    public static String packageName = "com.dorneria.telugubible";
    public static final String APP_NAME = "Telugu Bible";

    public static final String TELUGU_SEARCH = "వెతకండి";
    public static final String TELUGU_BOOK = "గ్రంధము";
    public static final String TELUGU_CHAPTER = "అధ్యాయము";
    public static final String TELUGU_BOOK_CHAPTER = "పుస్తకము అధ్యాయము";
    public static final String TELUGU_VERSE_OF_DAY_HISTORY = "రోజు వచనములు";
    public static final String SEARCH = "Search";
    public static final String BOOK_CHAPTER = "Book Chapter";
    public static final String VERSE_OF_DAY_HISTORY = "Verses Of Day";
    public static final String VERSE_OF_DAY_2019 = "versesOfDay-2019.txt";
    public static final String VERSE_OF_DAY_2020 = "versesOfDay-2020.txt";
    public static final String VERSE_OF_DAY_2020B = "versesOfDay-2020B.txt";

    public static final String TEXT_BACK_MESSAGE = "Thank You for using Telugu Bible App! Exit App?";
    public static final String TEXT_SELECT_VERSE_AND_COPY = "Please select all and copy before sharing";
    public static final String TEXT_TRY_AGAIN = "Try again";
    public static final String TEXT_THANK_YOU = "THANK YOU!";
    public static final String TEXT_VERSION_MESSAGE = " Version: ";

    /**
     * Nothing in this class assigns the Typeface fields, so they stay null until other code sets
     * them. setFont reads typefaceGautami when NEED_FONT_FOR_DISPLAY is true.
     */
    public static boolean DEVICE_IS_LARGE = false;
    public static Typeface typefaceGautami;
    public static Typeface typefaceGurajada;
    public static Typeface typefaceNats;
    public static Typeface typefaceMallanna;
    public static Typeface typefaceSuravaram;
    public static Typeface typefaceSreeKrushnadevaraya;
    public static Typeface typefaceRamabhadra;
    public static Typeface typefaceTenaliRamakrishnaRegular;
    public static boolean SEARCH_LIMIT_REACHED = false;
    public static int NOTIFICATION_ID = 73979;
    /**
     * Created lazily by setAlarmStartTime and null until then.
     */
    public static Calendar alarmStartTime;
    public static boolean NEED_FONT_FOR_DISPLAY = false;
    public static String SEARCH_BOOKS_SELECTION = "NT_HISTORY_NT";

    public static final String KEY_SEARCH_BOOKS = "KEY_SEARCH_BOOKS";

    public static final String KEY_BOOK_NAME = "KEY_BOOK_NAME";
    public static final String KEY_BOOK_NAME_TELUGU = "KEY_BOOK_NAME_TELUGU";
    public static final String KEY_BOOK_NUMBER = "KEY_BOOK_NUMBER";
    public static final String KEY_BOOK_NUMBER_PAST_SEARCH = "KEY_BOOK_NUMBER_PAST_SEARCH";

    public static final String KEY_CHAPTER = "KEY_WELCOME_MSG";
    public static final String KEY_CHAPTER_PAST_SEARCH = "KEY_CHAPTER_PAST_SEARCH_PAST_SEARCH";

    public static final String KEY_CHAPTER_VERSE = "KEY_CHAPTER_VERSE";
    public static final String KEY_CHAPTER_VERSE_PAST_SEARCH = "KEY_CHAPTER_VERSE_PAST_SEARCH";

    public static final String KEY_FROM_WELCOME_VERSE = "FROM_WELCOME_VERSE";
    public static final String KEY_FROM_SEARCH = "KEY_FROM_SEARCH";
    public static final String KEY_FROM_SEARCH_PAST_SEARCH = "KEY_FROM_SEARCH_PAST_SEARCH";
    public static final String KEY_FROM_SEEYONU_GEETAMULU = "FROM_SEEYONU_GEETAMULU";

    public static final String CHAPTER_VERSE_POSITION = "CHAPTER_VERSE_POSITION";
    public static final String CHAPTER_VERSE_POSITION_BOOK = "CHAPTER_VERSE_POSITION_BOOK";
    public static final String CHAPTER_VERSE_POSITION_CHAPTER = "CHAPTER_VERSE_POSITION_CHAPTER";

    public static final String KEY_BACKGROUND_COLOR_WHITE = "BACKGROUND_COLOR_WHITE";

    public static final String CONSTANT_DAY_NIGHT_DISPLAY = "CONSTANT_DAY_NIGHT_DISPLAY";

    /**
     * FontSizeHelper reads and writes sizes in the setup map under the resource, notes, favorite
     * and chapter-history keys. Changing one of those strings means entries stored under the old
     * string are no longer found, and the size falls back to FONT_SIZE_CHAPTER_DISPLAY.
     */
    public static final String CONSTANT_FONT_SIZE_CHAPTER_DISPLAY = "FONT_SIZE_CHAPTER_DISPLAY";
    public static final String CONSTANT_FONT_SIZE_RESOURCE_VERSE = "FONT_SIZE_RESOURCE_VERSE";
    public static final String CONSTANT_FONT_SIZE_NOTES = "FONT_SIZE_NOTES";
    public static final String CONSTANT_FONT_SIZE_FAVORITE_VERSE = "FONT_SIZE_FAVORITE_VERSE";
    public static final String CONSTANT_FONT_SIZE_FAVORITE_CHAPTER = "FONT_SIZE_FAVORITE_CHAPTER";
    public static final String CONSTANT_FONT_SIZE_SEARCH_HISTORY = "FONT_SIZE_SEARCH_HISTORY";
    public static final String CONSTANT_FONT_SIZE_CHAPTER_HISTORY = "FONT_SIZE_CHAPTER_HISTORY";


    /**
     * Maps the codes "1" to "5" to the five preset sizes; for example, "4" gives 25. Any other
     * string, including "" or "6", falls back to tiny (10), not normal. A null code throws
     * NullPointerException, because equalsIgnoreCase is called on it.
     */
    public static int getFontSize(String fontSizeCode) {
        int theSize;
        if (fontSizeCode.equalsIgnoreCase("1")) {
            theSize = Constants.FONT_SIZE_TINY;
        }
        else if (fontSizeCode.equalsIgnoreCase("2")) {
            theSize = Constants.FONT_SIZE_SMALL;
        }
        else if (fontSizeCode.equalsIgnoreCase("3")) {
            theSize = Constants.FONT_SIZE_NORMAL;
        }
        else if (fontSizeCode.equalsIgnoreCase("4")) {
            theSize = Constants.FONT_SIZE_LARGE;
        }
        else if (fontSizeCode.equalsIgnoreCase("5")) {
            theSize = Constants.FONT_SIZE_HUGE;
        }
        else {
            theSize = Constants.FONT_SIZE_TINY;
        }
        return theSize;
    }

    /**
     * Turns a size back into its name. A size that is not one of the five presets gets "Normal",
     * for example 35 after two FontSizeHelper increases from 25, or 5 at its lower limit. The
     * empty name triggers one recursive call with 20, which matches a case, so the recursion
     * always stops after one level.
     */
    public static String getFontSizeName(int fontSizeNumber) {
        String theName = "";
        switch (fontSizeNumber) {
            case Constants.FONT_SIZE_TINY:
                theName = "Tiny";
                break;
            case Constants.FONT_SIZE_SMALL:
                theName = "Small";
                break;
            case Constants.FONT_SIZE_NORMAL:
                theName = "Normal";
                break;
            case Constants.FONT_SIZE_LARGE:
                theName = "Large";
                break;
            case Constants.FONT_SIZE_HUGE:
                theName = "Huge";
                break;
        }
        if (theName.equals("")) {
            theName = getFontSizeName(Constants.FONT_SIZE_NORMAL);
        }
        return theName;
    }

    /**
     * When NEED_FONT_FOR_DISPLAY is true, the typeface argument is ignored and every call applies
     * typefaceGautami instead.
     */
    public static void setFont(TextView theTextView, Typeface typeface) {
        if (NEED_FONT_FOR_DISPLAY) {
            theTextView.setTypeface(typefaceGautami);
        }
        else
            theTextView.setTypeface(typeface);
    }

    /**
     * Builds the current date at 05:00:00, but only on the first call. Later calls find a non-null
     * value and return without change, so the stored date is not moved forward on later days.
     */
    public static void setAlarmStartTime() {
        if (alarmStartTime == null) {
            alarmStartTime = Calendar.getInstance();
            alarmStartTime.set(Calendar.HOUR_OF_DAY, 5);
            alarmStartTime.set(Calendar.MINUTE, 0);
            alarmStartTime.set(Calendar.SECOND, 0);
        }

    }

}
