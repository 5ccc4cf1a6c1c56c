/*
 * Converts a search scope between three forms: a selectable label in a list, an uppercase scope
 * code such as "GENESIS", and that scope's position in the list. The list holds eleven grouped
 * ranges at positions 0 to 10, then the sixty-six single books at 11 to 76. getSearchBooksIndex
 * and getSelectedBooksCode are exact inverses over those positions, so a code can be turned into a
 * list position and back again. getSearchDisplayBooks turns a code into a shorter caption, and no
 * method keeps state; unknown input yields "none" or 77.
 */
package com.dorneria.telugubible.search

/**
 * Has no fields, so every instance gives the same answers and the methods can be called in any
 * order.
 */
class SearchOptionsUtil {
    /**
     * Builds a new list on every call, so a caller may change the result without affecting later
     * calls. Each entry's position is the index the other methods use: "Genesis --> ఆదికాండము"
     * sits at position 11, matching getSearchBooksIndex("GENESIS") == 11 and
     * getSelectedBooksCode(11) == "GENESIS". Inserting, removing or reordering an entry shifts
     * every later position and breaks that match unless both when tables are renumbered to agree.
     * With 77 entries, position 76 is the last valid one.
     */
    fun getSearchBooksForUserSelection(): List<String> {
        // Group entries have three parts split by " --> ": English name, book range and Telugu
        // range. Single books have two parts: English name and Telugu name.
        return arrayListOf(
            "Whole Bible --> Genesis to Revelation --> ఆదికాండము - ప్రకటన",
            "Old Testament --> Genesis to Malachi --> ఆదికాండము - మలాకీ",
            "Old Testament Law --> Genesis to Deuteronomy --> ఆదికాండము - ద్వితియోపదేశకాండము",
            "Old Testament History --> Joshua to Esther --> యెహోషువ - ఎస్తేరు",
            "Old Testament Poetry --> Job to 'Song of Songs' --> యోబు - పరమగీతము",
            "Old Testament Major Prophets --> Isaiah to Daniel --> యెషయా - దానియేలు",
            "Old Testament Minor Prophets --> Hosea to Malachi --> హోషేయా - మలాకీ",
            "New Testament --> Matthew to  Revelation --> మత్తయి - ప్రకటన",
            "New Testament History --> Matthew to Acts --> మత్తయి - అపొస్తలుల కార్య",
            "New Testament Epistles of Paul --> Romans to Hebrews --> రోమీయులకు - హెబ్రీయులకు",
            "New Testament Other Epistles --> James to Revelation --> యాకోబు - ప్రకటన",
            "Genesis --> ఆదికాండము",
            "Exodus --> నిర్గమకాండము",
            "Leviticus --> లేవీకాండము",
            "Numbers --> సంఖ్యాకాండము",
            "Deuteronomy --> ద్వితియోపదేశకాండము",
            "Joshua --> యెహోషువ",
            "Judges --> న్యాయాధిపతులు",
            "Ruth --> రూతు",
            "1 Samuel --> 1 సమూయేలు",
            "2 Samuel --> 2 సమూయేలు",
            "1 Kings --> 1 రాజులు",
            "2 Kings --> 2 రాజులు",
            "1 Chronicles --> 1 దినవృత్తాంతములు",
            "2 Chronicles --> 2 దినవృత్తాంతములు",
            "Ezra --> ఎజ్రా",
            "Nehemiah --> నెహెమ్యా",
            "Esther --> ఎస్తేరు",
            "Job --> యోబు",
            "Psalms --> కీర్తనలు",
            "Proverbs --> సామెతలు",
            "Ecclesiastes --> ప్రసంగి",
            "Song of Songs --> పరమగీతము",
            "Isaiah --> యెషయా",
            "Jeremiah --> యిర్మియా",
            "Lamentations --> విలాపవాక్యములు",
            "Ezekiel --> యెహేజ్కేలు",
            "Daniel --> దానియేలు",
            "Hosea --> హోషేయా",
            "Joel --> యోవేలు",
            "Amos --> ఆమోసు",
            "Obadiah --> ఓబద్యా",
            "Jonah --> యోనా",
            "Micah --> మీకా",
            "Nahum --> నహూము",
            "Habakkuk --> హబక్కూకు",
            "Zephaniah --> జెఫన్యా",
            "Haggai --> హగ్గయి",
            "Zechariah --> జెకర్యా",
            "Malachi --> మలాకీ",
            "Matthew --> మత్తయి సువార్త",
            "Mark --> మార్కు సువార్త",
            "Luke --> లూకా సువార్త",
            "John --> యోహాను సువార్త",
            "Acts --> అపొస్తలుల కార్య",
            "Romans --> రోమీయులకు",
            "1 Corinthians --> 1 కొరింథీయులకు",
            "2 Corinthians --> 2 కొరింథీయులకు",
            "Galatians --> గలతీయులకు",
            "Ephesians --> ఎఫెసీయులకు",
            "Philippians --> ఫిలిప్పీయులకు",
            "Colossians --> కొలస్సయులకు",
            "1 Thessalonians --> 1 థెస్సలొనీకయులకు",
            "2 Thessalonians --> 2 థెస్సలొనీకయులకు",
            "1 Timothy --> 1 తిమోతికి",
            "2 Timothy --> 2 తిమోతికి",
            "Titus --> తీతుకు",
            "Philemon --> ఫిలేమోనుకు",
            "Hebrews --> హెబ్రీయులకు",
            "James --> యాకోబు",
            "1 Peter --> 1 పేతురు",
            "2 Peter --> 2 పేతురు",
            "1 John --> 1 యోహాను",
            "2 John --> 2 యోహాను",
            "3 John --> 3 యోహాను",
            "Jude --> యూదా",
            "Revelation --> ప్రకటన గ్రంథము"
        )
    }

    /**
     * Returns the caption for a scope code, built from the matching list entry's text. A group
     * such as "Old Testament --> Genesis to Malachi --> ఆదికాండము - మలాకీ" is shown as "Old
     * Testament -- Genesis to Malachi (ఆదికాండము - మలాకీ)". A book such as "Genesis --> ఆదికాండము"
     * is shown as "Genesis (ఆదికాండము)".
     */
    fun getSearchDisplayBooks(searchBooks: String?): String {
        // Matching is exact and case-sensitive, so "genesis", an unlisted code and null all fall
        // through to "none". Branch order has no effect because every label is distinct.
        return when (searchBooks) {
            "ISAIAH" -> "Isaiah (యెషయా)"
            "JOSHUA" -> "Joshua (యెహోషువ)"
            "JUDGES" -> "Judges (న్యాయాధిపతులు)"
            "KINGS1" -> "1 Kings (1 రాజులు)"
            "KINGS2" -> "2 Kings (2 రాజులు)"
            "DEUTERONOMY" -> "Deuteronomy (ద్వితియోపదేశకాండము)"
            "PETER1" -> "1 Peter (1 పేతురు)"
            "PETER2" -> "2 Peter (2 పేతురు)"
            "PSALMS" -> "Psalms (కీర్తనలు)"
            "ROMANS" -> "Romans (రోమీయులకు)"
            "SAMUEL1" -> "1 Samuel (1 సమూయేలు)"
            "SAMUEL2" -> "2 Samuel (2 సమూయేలు)"
            "ECCLESIASTES" -> "Ecclesiastes (ప్రసంగి)"
            "GALATIANS" -> "Galatians (గలతీయులకు)"
            "NT_PAULINE_EPISTLES" -> "New Testament Epistles of Paul -- Romans to Hebrews (రోమీయులకు - హెబ్రీయులకు)"
            "TIMOTHY1" -> "1 Timothy (1 తిమోతికి)"
            "TIMOTHY2" -> "2 Timothy (2 తిమోతికి)"
            "NUMBERS" -> "Numbers (సంఖ్యాకాండము)"
            "OT_MINOR_PROPHETS" -> "Old Testament Minor Prophets -- Hosea to Malachi (హోషేయా - మలాకీ)"
            "OBADIAH" -> "Obadiah (ఓబద్యా)"
            "EPHESIANS" -> "Ephesians (ఎఫెసీయులకు)"
            "CHRONICLES1" -> "1 Chronicles (1 దినవృత్తాంతములు)"
            "CHRONICLES2" -> "2 Chronicles (2 దినవృత్తాంతములు)"
            "PHILEMON" -> "Philemon (ఫిలేమోనుకు)"
            "JEREMIAH" -> "Jeremiah (యిర్మియా)"
            "EZEKIEL" -> "Ezekiel (యెహేజ్కేలు)"
            "REVELATION" -> "Revelation (ప్రకటన గ్రంథము)"
            "PROVERBS" -> "Proverbs (సామెతలు)"
            "OT_HISTORY" -> "Old Testament History -- Joshua to Esther (యెహోషువ - ఎస్తేరు)"
            "LAMENTATIONS" -> "Lamentations (విలాపవాక్యములు)"
            "PHILIPPIANS" -> "Philippians (ఫిలిప్పీయులకు)"
            "CORINTHIANS1" -> "1 Corinthians (1 కొరింథీయులకు)"
            "CORINTHIANS2" -> "2 Corinthians (2 కొరింథీయులకు)"
            "NT" -> "New Testament -- Matthew to  Revelation (మత్తయి - ప్రకటన)"
            "OT" -> "Old Testament -- Genesis to Malachi (ఆదికాండము - మలాకీ)"
            "JOB" -> "Job (యోబు)"
            "ACTS" -> "Acts (అపొస్తలుల కార్య)"
            "AMOS" -> "Amos (ఆమోసు)"
            "EZRA" -> "Ezra (ఎజ్రా)"
            "JOEL" -> "Joel (యోవేలు)"
            "JOHN" -> "John (యోహాను సువార్త)"
            "JUDE" -> "Jude (యూదా)"
            "LUKE" -> "Luke (లూకా సువార్త)"
            "MARK" -> "Mark (మార్కు సువార్త)"
            "RUTH" -> "Ruth (రూతు)"
            "HOSEA" -> "Hosea (హోషేయా)"
            "JAMES" -> "James (యాకోబు)"
            "JOHN1" -> "1 John (1 యోహాను)"
            "JOHN2" -> "2 John (2 యోహాను)"
            "JOHN3" -> "3 John (3 యోహాను)"
            "JONAH" -> "Jonah (యోనా)"
            "NT_HISTORY_NT" -> "New Testament History -- Matthew to Acts (మత్తయి - అపొస్తలుల కార్య)"
            "MICAH" -> "Micah (మీకా)"
            "NAHUM" -> "Nahum (నహూము)"
            "TITUS" -> "Titus (తీతుకు)"
            "OT_POETRY" -> "Old Testament Poetry -- Job to 'Song of Songs' (యోబు - పరమగీతము)"
            "ENTIRE_BIBLE" -> "Whole Bible -- Genesis to Revelation (ఆదికాండము - ప్రకటన)"
            "THESSALONIANS1" -> "1 Thessalonians (1 థెస్సలొనీకయులకు)"
            "THESSALONIANS2" -> "2 Thessalonians (2 థెస్సలొనీకయులకు)"
            "HABAKKUK" -> "Habakkuk (హబక్కూకు)"
            "OT_MAJOR_PROPHETS" -> "Old Testament Major Prophets -- Isaiah to Daniel (యెషయా - దానియేలు)"
            "GENESIS" -> "Genesis (ఆదికాండము)"
            "ZEPHANIAH" -> "Zephaniah (జెఫన్యా)"
            "LEVITICUS" -> "Leviticus (లేవీకాండము)"
            "HEBREWS" -> "Hebrews (హెబ్రీయులకు)"
            "MALACHI" -> "Malachi (మలాకీ)"
            "MATTHEW" -> "Matthew (మత్తయి సువార్త)"
            "NEHEMIAH" -> "Nehemiah (నెహెమ్యా)"
            "COLOSSIANS" -> "Colossians (కొలస్సయులకు)"
            "OT_THE_LAW" -> "Old Testament Law -- Genesis to Deuteronomy (ఆదికాండము - ద్వితియోపదేశకాండము)"
            "SONGOFSONGS" -> "Song of Songs (పరమగీతము)"
            "ZECHARIAH" -> "Zechariah (జెకర్యా)"
            "DANIEL" -> "Daniel (దానియేలు)"
            "ESTHER" -> "Esther (ఎస్తేరు)"
            "EXODUS" -> "Exodus (నిర్గమకాండము)"
            "HAGGAI" -> "Haggai (హగ్గయి)"
            "NT_OTHER_EPISTLES" -> "New Testament Other Epistles -- James to Revelation (యాకోబు - ప్రకటన)"
            else -> "none"
        }
    }

    /**
     * Gives the list position for a scope code. getSelectedBooksCode maps each value from 0 to 76
     * back to the same code, for example "ROMANS" gives 55 and 55 gives "ROMANS".
     */
    fun getSearchBooksIndex(searchBooks: String?): Int {
        // Null, a lowercase spelling or an unknown code returns 77, which equals the list's size
        // and so is not a position inside it. Calling List.get with it throws
        // IndexOutOfBoundsException, so a caller must check the value before indexing.
        return when (searchBooks) {
            "ISAIAH" -> 33
            "JOSHUA" -> 16
            "JUDGES" -> 17
            "KINGS1" -> 21
            "KINGS2" -> 22
            "DEUTERONOMY" -> 15
            "PETER1" -> 70
            "PETER2" -> 71
            "PSALMS" -> 29
            "ROMANS" -> 55
            "SAMUEL1" -> 19
            "SAMUEL2" -> 20
            "ECCLESIASTES" -> 31
            "GALATIANS" -> 58
            "NT_PAULINE_EPISTLES" -> 9
            "TIMOTHY1" -> 64
            "TIMOTHY2" -> 65
            "NUMBERS" -> 14
            "OT_MINOR_PROPHETS" -> 6
            "OBADIAH" -> 41
            "EPHESIANS" -> 59
            "CHRONICLES1" -> 23
            "CHRONICLES2" -> 24
            "PHILEMON" -> 67
            "JEREMIAH" -> 34
            "EZEKIEL" -> 36
            "REVELATION" -> 76
            "PROVERBS" -> 30
            "OT_HISTORY" -> 3
            "LAMENTATIONS" -> 35
            "PHILIPPIANS" -> 60
            "CORINTHIANS1" -> 56
            "CORINTHIANS2" -> 57
            "NT" -> 7
            "OT" -> 1
            "JOB" -> 28
            "ACTS" -> 54
            "AMOS" -> 40
            "EZRA" -> 25
            "JOEL" -> 39
            "JOHN" -> 53
            "JUDE" -> 75
            "LUKE" -> 52
            "MARK" -> 51
            "RUTH" -> 18
            "HOSEA" -> 38
            "JAMES" -> 69
            "JOHN1" -> 72
            "JOHN2" -> 73
            "JOHN3" -> 74
            "JONAH" -> 42
            "NT_HISTORY_NT" -> 8
            "MICAH" -> 43
            "NAHUM" -> 44
            "TITUS" -> 66
            "OT_POETRY" -> 4
            "ENTIRE_BIBLE" -> 0
            "THESSALONIANS1" -> 62
            "THESSALONIANS2" -> 63
            "HABAKKUK" -> 45
            "OT_MAJOR_PROPHETS" -> 5
            "GENESIS" -> 11
            "ZEPHANIAH" -> 46
            "LEVITICUS" -> 13
            "HEBREWS" -> 68
            "MALACHI" -> 49
            "MATTHEW" -> 50
            "NEHEMIAH" -> 26
            "COLOSSIANS" -> 61
            "OT_THE_LAW" -> 2
            "SONGOFSONGS" -> 32
            "ZECHARIAH" -> 48
            "DANIEL" -> 37
            "ESTHER" -> 27
            "EXODUS" -> 12
            "HAGGAI" -> 47
            "NT_OTHER_EPISTLES" -> 10
            else -> 77
        }
    }

    /**
     * Turns a list position back into its scope code, the inverse of getSearchBooksIndex, so a
     * label chosen by position can be stored or passed on as a code.
     */
    fun getSelectedBooksCode(index: Int?): String {
        // Null, negative values and anything above 76 give "none". That includes the 77 that
        // getSearchBooksIndex returns for an unknown code. "none" is in turn unknown to
        // getSearchDisplayBooks, which returns "none", and to getSearchBooksIndex, which returns
        // 77, so an unknown value stays unknown through any chain of these calls.
        return when (index) {
            // Positions 0 to 10 are the grouped ranges, in the same order as the first eleven list
            // entries.
            0 -> "ENTIRE_BIBLE"
            1 -> "OT"
            2 -> "OT_THE_LAW"
            3 -> "OT_HISTORY"
            4 -> "OT_POETRY"
            5 -> "OT_MAJOR_PROPHETS"
            6 -> "OT_MINOR_PROPHETS"
            // "NT" covers the same books that appear singly at positions 50 to 76. The "OT" code
            // at 1 likewise covers positions 11 to 49.
            7 -> "NT"
            8 -> "NT_HISTORY_NT"
            9 -> "NT_PAULINE_EPISTLES"
            10 -> "NT_OTHER_EPISTLES"
            // From here each position is one book, Old Testament first: Genesis at 11 through
            // Malachi at 49, which is 39 books.
            11 -> "GENESIS"
            12 -> "EXODUS"
            13 -> "LEVITICUS"
            14 -> "NUMBERS"
            15 -> "DEUTERONOMY"
            16 -> "JOSHUA"
            17 -> "JUDGES"
            18 -> "RUTH"
            19 -> "SAMUEL1"
            20 -> "SAMUEL2"
            21 -> "KINGS1"
            22 -> "KINGS2"
            23 -> "CHRONICLES1"
            24 -> "CHRONICLES2"
            25 -> "EZRA"
            26 -> "NEHEMIAH"
            27 -> "ESTHER"
            28 -> "JOB"
            29 -> "PSALMS"
            30 -> "PROVERBS"
            31 -> "ECCLESIASTES"
            32 -> "SONGOFSONGS"
            33 -> "ISAIAH"
            34 -> "JEREMIAH"
            35 -> "LAMENTATIONS"
            36 -> "EZEKIEL"
            37 -> "DANIEL"
            38 -> "HOSEA"
            39 -> "JOEL"
            40 -> "AMOS"
            41 -> "OBADIAH"
            42 -> "JONAH"
            43 -> "MICAH"
            44 -> "NAHUM"
            45 -> "HABAKKUK"
            46 -> "ZEPHANIAH"
            47 -> "HAGGAI"
            48 -> "ZECHARIAH"
            49 -> "MALACHI"
            // The New Testament books start here with Matthew at 50 and run 27 books to Revelation
            // at 76.
            50 -> "MATTHEW"
            51 -> "MARK"
            52 -> "LUKE"
            53 -> "JOHN"
            54 -> "ACTS"
            55 -> "ROMANS"
            56 -> "CORINTHIANS1"
            57 -> "CORINTHIANS2"
            58 -> "GALATIANS"
            59 -> "EPHESIANS"
            60 -> "PHILIPPIANS"
            61 -> "COLOSSIANS"
            62 -> "THESSALONIANS1"
            63 -> "THESSALONIANS2"
            64 -> "TIMOTHY1"
            65 -> "TIMOTHY2"
            66 -> "TITUS"
            67 -> "PHILEMON"
            68 -> "HEBREWS"
            69 -> "JAMES"
            70 -> "PETER1"
            71 -> "PETER2"
            72 -> "JOHN1"
            73 -> "JOHN2"
            74 -> "JOHN3"
            75 -> "JUDE"
            // This is the highest valid position, one less than the list size of 77.
            76 -> "REVELATION"
            else -> "none"
        }
    }

}
