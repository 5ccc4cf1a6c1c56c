/*
 * Catalogs the 66 books of the Bible as enum constants. Each constant carries its canonical
 * number, English name and abbreviation, Telugu name and shortened Telugu form, and chapter count.
 * Lookups are keyed by number: getBook maps 1 to 66 onto constants and returns null outside that
 * range. The testament lists, the chapter lookup by number and previous/next navigation all go
 * through getBook. Navigation wraps around the canon, so stepping back from Genesis gives
 * Revelation and stepping forward from Revelation gives Genesis. The only state is the final
 * fields of the constants, so calls can come in any order.
 */
package com.dorneria.telugubible.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Constants are declared in canonical order, so each constant's ordinal() plus one equals its book
 * number. Arguments follow the constructor's order: number, English name, English abbreviation,
 * Telugu name, chapter count, Telugu abbreviation.
 */
public enum BibleBook {
    /**
     * A leading zero makes a Java integer literal octal. 01 through 07 still equal their decimal
     * values, so the book numbers and chapter counts written that way are correct.
     */
    Genesis              (01, "Genesis"           , "Gen"      , "ఆదికాండము"                      , 50, "ఆది"    ),
    Exodus               (02, "Exodus"            , "Exo"      , "నిర్గమకాండము"                    , 40, "నిర్గమ" ),
    Leviticus            (03, "Leviticus"         , "Lev"      , "లేవీకాండము"                      , 27, "లేవీ"   ),
    Numbers              (04, "Numbers"           , "Num"      , "సంఖ్యాకాండము"                     , 36, "సంఖ్యా" ),
    Deuteronomy          (05, "Deuteronomy"       , "Deu"      , "ద్వితియోపదేశకాండము"                 , 34, "ద్వితియోప"),
    Joshua               (06, "Joshua"            , "Josh"     , "యెహోషువ"                        , 24, "యెహోషు" ),
    Judges               (07, "Judges"            , "Judg"     , "న్యాయాధిపతులు"                     , 21, "న్యాయాధి"),
    /**
     * Ruth is numbered 8 rather than 08 because 8 and 9 are not octal digits, and a literal such
     * as 08 or 09 would not compile. Any new value with a leading zero must stay below 8.
     */
    Ruth                 (8,  "Ruth"              , "Ruth"     , "రూతు"                          , 04, "రూతు"   ),
    Samuel1              (9,  "1 Samuel"          , "1 Sa"     , "1 సమూయేలు"                       , 31, "1 సమూ"  ),
    Samuel2              (10, "2 Samuel"          , "2 Sa"     , "2 సమూయేలు"                       , 24, "2 సమూ"  ),
    Kings1               (11, "1 Kings"           , "1 Kig"    , "1 రాజులు"                     , 22, "1 రాజు" ),
    Kings2               (12, "2 Kings"           , "2 Kig"    , "2 రాజులు"                     , 25, "2 రాజు" ),
    Chronicles1          (13, "1 Chronicles"      , "1 Chr"    , "1 దినవృత్తాంతములు"                 , 29, "1 దినవృ" ),
    Chronicles2          (14, "2 Chronicles"      , "2 Chr"    , "2 దినవృత్తాంతములు"                 , 36, "2 దినవృ" ),
    Ezra                 (15, "Ezra"              , "Ezra"     , "ఎజ్రా"                          , 10, "ఎజ్రా"                    ),
    Nehemiah             (16, "Nehemiah"          , "Neh"      , "నెహెమ్యా"                          , 13, "నెహెమ్యా"                   ),
    Esther               (17, "Esther"            , "Esth"     , "ఎస్తేరు"                         , 10, "ఎస్తేరు"                    ),
    Job                  (18, "Job"               , "Job"      , "యోబు"                          , 42, "యోబు"   ),
    Psalms               (19, "Psalms"            , "Psa"      , "కీర్తనలు"                         , 150, "కీర్తన"  ),
    Proverbs             (20, "Proverbs"          , "Pro"      , "సామెతలు"                         , 31, "సామె"  ),
    Ecclesiastes         (21, "Ecclesiastes"      , "Ecc"      , "ప్రసంగి"                         , 12, "ప్రసంగి" ),
    SongOfSongs          (22, "Song of Songs"     , "Song"     , "పరమగీతము"                        , 8,  "పరమ"    ),
    Isaiah               (23, "Isaiah"            , "Isa"      , "యెషయా"                         , 66, "యెషయా"                    ),
    Jeremiah             (24, "Jeremiah"          , "Jer"      , "యిర్మియా"                          , 52, "యిర్మియా"                   ),
    Lamentations         (25, "Lamentations"      , "Lam"      , "విలాపవాక్యములు"                        , 05, "విలాప"    ),
    Ezekiel              (26, "Ezekiel"           , "Eze"      , "యెహేజ్కేలు"                     , 48, "యెహేజ్కే"  ),
    Daniel               (27, "Daniel"            , "Dan"      , "దానియేలు"                       , 12, "దానియే"  ),
    Hosea                (28, "Hosea"             , "Hos"      , "హోషేయా"                         , 14, "హోషేయా"  ),
    Joel                 (29, "Joel"              , "Joel"     , "యోవేలు"                         , 03, "యోవేలు" ),
    Amos                 (30, "Amos"              , "Amos"     , "ఆమోసు"                         , 9,  "ఆమోసు" ),
    Obadiah              (31, "Obadiah"           , "Obad"     , "ఓబద్యా"                         , 01, "ఓబద్యా" ),
    Jonah                (32, "Jonah"             , "Jona"     , "యోనా"                          , 04, "యోనా"   ),
    Micah                (33, "Micah"             , "Mica"     , "మీకా"                          , 07, "మీకా"   ),
    Nahum                (34, "Nahum"             , "Nah"      , "నహూము"                         , 03, "నహూము"  ),
    Habakkuk             (35, "Habakkuk"          , "Hab"      , "హబక్కూకు"                      , 03, "హబక్కూ" ),
    Zephaniah            (36, "Zephaniah"         , "Zeph"     , "జెఫన్యా"                         , 03, "జెఫన్యా"  ),
    Haggai               (37, "Haggai"            , "Hag"      , "హగ్గయి"                         , 02, "హగ్గయి" ),
    Zechariah            (38, "Zechariah"         , "Zech"     , "జెకర్యా"                         , 14, "జెకర్యా" ),
    Malachi              (39, "Malachi"           , "Mal"      , "మలాకీ"                         , 04, "మలాకీ"  ),
    Matthew              (40, "Matthew"           , "Matt"     , "మత్తయి సువార్త"                 , 28, "మత్తయి"  ),
    Mark                 (41, "Mark"              , "Mark"     , "మార్కు సువార్త"                   , 16, "మార్కు" ),
    Luke                 (42, "Luke"              , "Luke"     , "లూకా సువార్త"                    , 24, "లూకా"  ),
    John                 (43, "John"              , "John"     , "యోహాను సువార్త"                   , 21, "యోహాను" ),
    Acts                 (44, "Acts"              , "Acts"     , "అపొస్తలుల కార్య"                   , 28, "అపొస్త"  ),
    Romans               (45, "Romans"            , "Rom"      , "రోమీయులకు"                       , 16, "రోమీ"   ),
    Corinthians1         (46, "1 Corinthians"     , "1 Cor"    , "1 కొరింథీయులకు"                   , 16, "1 కొరిం" ),
    Corinthians2         (47, "2 Corinthians"     , "2 Cor"    , "2 కొరింథీయులకు"                   , 13, "2 కొరిం" ),
    Galatians            (48, "Galatians"         , "Gal"      , "గలతీయులకు"                       , 06, "గలతీ"   ),
    Ephesians            (49, "Ephesians"         , "Eph"      , "ఎఫెసీయులకు"                      , 06, "ఎఫెసీ"  ),
    Philippians          (50, "Philippians"       , "Phi"      , "ఫిలిప్పీయులకు"                   , 04, "ఫిలిప్పీ" ),
    Colossians           (51, "Colossians"        , "Col"      , "కొలస్సయులకు"                   , 04, "కొలస్స" ),
    Thessalonians1       (52, "1 Thessalonians"   , "1 Thes"   , "1 థెస్సలొనీకయులకు"              , 05, "1 థెస్స" ),
    Thessalonians2       (53, "2 Thessalonians"   , "2 Thes"   , "2 థెస్సలొనీకయులకు"              , 03, "2 థెస్స" ),
    Timothy1             (54, "1 Timothy"         , "1 Tim"    , "1 తిమోతికి"                       , 06, "1 తిమో"  ),
    Timothy2             (55, "2 Timothy"         , "2 Tim"    , "2 తిమోతికి"                       , 04, "2 తిమో"  ),
    Titus                (56, "Titus"             , "Titus"    , "తీతుకు"                          , 03, "తీతుకు" ),
    Philemon             (57, "Philemon"          , "Phil"     , "ఫిలేమోనుకు"                     , 01, "ఫిలేమో" ),
    Hebrews              (58, "Hebrews"           , "Heb"      , "హెబ్రీయులకు"                    , 13, "హెబ్రీ"  ),
    James                (59, "James"             , "James"    , "యాకోబు"                        , 05, "యాకోబు" ),
    Peter1               (60, "1 Peter"           , "1 Pet"    , "1 పేతురు"                        , 05, "1 పేతు" ),
    Peter2               (61, "2 Peter"           , "2 Pet"    , "2 పేతురు"                        , 03, "2 పేతు" ),
    John1                (62, "1 John"            , "1 Jn"     , "1 యోహాను"                        , 05, "1 యోహా" ),
    John2                (63, "2 John"            , "2 Jn"     , "2 యోహాను"                        , 01, "2 యోహా" ),
    John3                (64, "3 John"            , "3 Jn"     , "3 యోహాను"                        , 01, "3 యోహా" ),
    Jude                 (65, "Jude"              , "Jude"     , "యూదా"                         , 01, "యూదా"   ),
    Revelation           (66, "Revelation"        , "Rev"      , "ప్రకటన గ్రంథము"                   , 22, "ప్రకటన"  );

    /**
     * All six fields are final and set once in the constructor, so every constant is fixed for the
     * life of the program.
     */
    private final int _bookNumber;
    private final String _bookName;
    private final String _bookNameAbbreviated;
    private final int _bookChapters;
    private final String _bookNameTelugu;
    private final String _bookNameTeluguAbbreviated;

    /**
     * The chapter count is the fifth parameter, after the Telugu name, although its field is
     * declared fourth. Edits to a constant must follow this parameter order, not the field order.
     */
    private BibleBook(int bookNumber, String bookName, String bookNameAbbreviated, String bookNameTelugu, int bookChapters, String bookNameTeluguAbbreviated) {
        this._bookNumber = bookNumber;
        this._bookName = bookName;
        this._bookNameAbbreviated = bookNameAbbreviated;
        this._bookChapters = bookChapters;
        this._bookNameTelugu = bookNameTelugu;
        this._bookNameTeluguAbbreviated = bookNameTeluguAbbreviated;
    }

    /**
     * Returns the constant whose number matches, e.g. getBook(43) gives John and getBook(19) gives
     * Psalms. The case labels repeat the numbers passed to the constructors but are not derived
     * from them, so renumbering or adding a constant means editing both places. Callers must
     * handle null for any number outside 1 to 66.
     */
    public static BibleBook getBook(int bookNumber) {
        switch (bookNumber) {
            case 01: return Genesis;
            case 02: return Exodus;
            case 03: return Leviticus;
            case 04: return Numbers;
            case 05: return Deuteronomy;
            case 06: return Joshua;
            case 07: return Judges;
            case 8:  return Ruth;
            case 9:  return Samuel1;
            case 10: return Samuel2;
            case 11: return Kings1;
            case 12: return Kings2;
            case 13: return Chronicles1;
            case 14: return Chronicles2;
            case 15: return Ezra;
            case 16: return Nehemiah;
            case 17: return Esther;
            case 18: return Job;
            case 19: return Psalms;
            case 20: return Proverbs;
            case 21: return Ecclesiastes;
            case 22: return SongOfSongs;
            case 23: return Isaiah;
            case 24: return Jeremiah;
            case 25: return Lamentations;
            case 26: return Ezekiel;
            case 27: return Daniel;
            case 28: return Hosea;
            case 29: return Joel;
            case 30: return Amos;
            case 31: return Obadiah;
            case 32: return Jonah;
            case 33: return Micah;
            case 34: return Nahum;
            case 35: return Habakkuk;
            case 36: return Zephaniah;
            case 37: return Haggai;
            case 38: return Zechariah;
            case 39: return Malachi;
            case 40: return Matthew;
            case 41: return Mark;
            case 42: return Luke;
            case 43: return John;
            case 44: return Acts;
            case 45: return Romans;
            case 46: return Corinthians1;
            case 47: return Corinthians2;
            case 48: return Galatians;
            case 49: return Ephesians;
            case 50: return Philippians;
            case 51: return Colossians;
            case 52: return Thessalonians1;
            case 53: return Thessalonians2;
            case 54: return Timothy1;
            case 55: return Timothy2;
            case 56: return Titus;
            case 57: return Philemon;
            case 58: return Hebrews;
            case 59: return James;
            case 60: return Peter1;
            case 61: return Peter2;
            case 62: return John1;
            case 63: return John2;
            case 64: return John3;
            case 65: return Jude;
            case 66: return Revelation;
        }
        // Reached for 0, negative numbers and anything above 66, since no case matches them.
        return null;
    }

    /**
     * Builds the Old Testament books, numbers 1 to 39, in canonical order, so the list holds 39
     * entries. A new ArrayList is created on every call, so callers may modify the result without
     * affecting one another.
     */
    public static List<BibleBook> getOtBooks() {
        List<BibleBook> list = new ArrayList<BibleBook>();
        // The bound i < 40 stops just before Matthew, number 40, where getNtBooks begins. The two
        // lists together cover 1 to 66 once each, with no overlap.
        for (int i = 01; i < 40; i++ ) {
            list.add(getBook(i));
        }
        return list;
    }

    /**
     * Builds the New Testament books, numbers 40 to 66 inclusive, so the list holds 27 entries
     * from Matthew to Revelation. Like getOtBooks, it returns a fresh list on each call.
     */
    public static List<BibleBook> getNtBooks() {
        List<BibleBook> list = new ArrayList<BibleBook>();
        for (int i = 40; i <= 66; i++) {
            list.add(getBook(i));
        }
        return list;
    }

    /**
     * Despite being an instance method, this reads the count of the book named by the argument and
     * ignores its receiver. For example, Genesis.getBookChapters(19) returns 150, which is Psalms'
     * count, not Genesis's 50.
     */
    public int getBookChapters(int bookNumber) {
        // The range check keeps the null from getBook from being dereferenced. With it,
        // out-of-range numbers yield 0 instead of throwing a NullPointerException.
        if (bookNumber > 0 && bookNumber < 67) {
            // getBook is static, so calling it through this does not involve the receiver at all.
            return this.getBook(bookNumber).getBookChapters();
        }
        return 0;
    }

    /**
     * Wraps at the start of the canon: getPreviousBook(1) gives Revelation, and
     * getPreviousBook(40) gives Malachi (39), crossing from the New Testament back to the Old.
     * Numbers below 1 or above 66 give null.
     */
    public static BibleBook getPreviousBook(int bookNumber) {
        if (bookNumber == 1) {
            return Revelation;
        } else if (bookNumber > 1 && bookNumber < 67) {
            return getBook(bookNumber - 1);
        } else {
            return null;
        }
    }

    /**
     * Wraps at the end of the canon: getNextBook(66) gives Genesis, and getNextBook(39) gives
     * Matthew. The bound < 66 keeps bookNumber + 1 within 2 to 66, so getBook never returns null
     * here. Numbers below 1 or above 66 give null.
     */
    public static BibleBook getNextBook(int bookNumber) {
        if (bookNumber == 66) {
            return Genesis;
        } else if (bookNumber > 0 && bookNumber < 66) {
            return getBook(bookNumber + 1);
        } else {
            return null;
        }
    }

    /**
     * Returns the same number getBook accepts, so getBook(b.getBookNumber()) returns b for every
     * constant as declared.
     */
    public int getBookNumber() {
        return _bookNumber;
    }

    /**
     * Ranges from 1 (Obadiah, Philemon, 2 John, 3 John, Jude) to 150 (Psalms), and is never 0 for
     * a real constant. A 0 from the lookup by number therefore always means an invalid book
     * number.
     */
    public int getBookChapters() {
        return _bookChapters;
    }

    /**
     * Full English name, with a leading digit and space for numbered books, e.g. "1 Samuel".
     */
    public String getBookName() {
        return _bookName;
    }

    /**
     * Full Telugu name as given in the constant. For the numbered books it starts with the same
     * digit and space as the English name.
     */
    public String getBookNameTelugu() {
        return _bookNameTelugu;
    }

    /**
     * Shortened Telugu form. For a few books, such as Ruth, Job and Jonah, it is identical to the
     * full Telugu name.
     */
    public String getBookNameTeluguAbbreviated() {
        return _bookNameTeluguAbbreviated;
    }

    /**
     * English abbreviation of two to five characters, such as "Gen", "Titus" or "1 Sa". For
     * numbered books it includes the leading digit and a space.
     */
    public String getBookNameAbbreviated() {
        return _bookNameAbbreviated;
    }
}
