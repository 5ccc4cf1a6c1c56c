/*
 * Searches the Bible text stored as app assets for verses containing a phrase and reports each
 * match as soon as it is found. The public searchBible turns a SearchFolder scope into one or more
 * calls to the private searchBible. Each of those calls walks asset folders laid out as category,
 * then book, then chapter file. Chapter text is taken from Store's in-memory cache when present,
 * otherwise read from the asset and cached. The static fields carry the match count and limit flag
 * across all those calls, so one search must finish before the next starts.
 */
package com.dorneria.telugubible.activity.search;

import android.content.res.AssetManager;

import com.dorneria.telugubible.model.Language;
import com.dorneria.telugubible.model.Position;
import com.dorneria.telugubible.model.Reference;
import com.dorneria.telugubible.search.SearchFolder;
import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.setup.Store;
import com.dorneria.telugubible.util.BibleBook;

import io.reactivex.Observer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public class RxSearchBibleUtil {

    /**
     * Must be set before any search; every folder listing and chapter read goes through it.
     */
    public static AssetManager assetManager;

    /**
     * Category folder names under the language folder. Each single-book case in the public
     * searchBible pairs a book folder with one of these, and the grouped scopes list whole
     * categories.
     */
    static final String THE_LAW = "a-thelaw";
    static final String HISTORY_OT = "b-history";
    static final String POETRY = "c-poetry";
    static final String MAJOR_PROPHETS = "d-majorprophets";
    static final String MINOR_PROPHETS = "e-minorprophets";
    static final String HISTORY_NT = "f-history";
    static final String PAULINE_EPISTLES = "g-paulineepistles";
    static final String OTHER_EPISTLES = "h-otherepistles";

    /**
     * Replaced by the caller's limit at the start of every public search; 1000 only applies until
     * the first search.
     */
    static Integer searchLimit = 1000;
    /**
     * Counts matches across every category and book of the current search, so the limit applies to
     * the whole search and not to each book.
     */
    static Integer searchCount = 0;
    /**
     * Set once searchCount reaches searchLimit. Every level of the private search loop checks it,
     * so a search ends early once the limit is hit.
     */
    static boolean limitReached = false;

    /**
     * Returns all matches in scope, in the order they were found, while also pushing each match to
     * resultObserver as it is found. An unknown language leaves the folder prefix empty, and a
     * scope with no case gives an empty list.
     */
    public static List<Reference> searchBible(Language language, String searchString, SearchFolder searchfolder, Integer limit, Observer<List<Reference>> resultObserver) {
        List<Reference> searchResultForAllBooks = new ArrayList<>();
        String folderPrefix ="";
        if(language == Language.TELUGU) {
            folderPrefix = "data/";
        } else if(language == Language.ENGLISH) {
            folderPrefix = "dataEnglish/";
        }
        // Set before any file is read, because the private search compares searchCount against
        // this value after every match.
        searchLimit = limit;
        searchCount = 0;
        // Single-book scopes name both the category folder and the book folder. Grouped scopes
        // pass an empty book name, which makes the private search list and scan every book folder
        // in that category.
        switch (searchfolder) {
            case GENESIS:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + THE_LAW, "ot01genesis", resultObserver));
                break;
            case EXODUS:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + THE_LAW, "ot02exodus", resultObserver));
                break;
            case LEVITICUS:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + THE_LAW, "ot03leviticus", resultObserver));
                break;
            case NUMBERS:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + THE_LAW, "ot04numbers", resultObserver));
                break;
            case DEUTERONOMY:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + THE_LAW, "ot05deuteronomy", resultObserver));
                break;
            case JOSHUA:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_OT, "ot06joshua", resultObserver));
                break;
            case JUDGES:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_OT, "ot07judges", resultObserver));
                break;
            case RUTH:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_OT, "ot08ruth", resultObserver));
                break;
            case SAMUEL1:
                // The book number comes from the first four characters of this name: "ot09" keeps
                // only its digits, "09", which parses to book 9. So the book folder names must
                // keep the number in those characters.
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_OT, "ot091samuel", resultObserver));
                break;
            case SAMUEL2:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_OT, "ot102samuel", resultObserver));
                break;
            case KINGS1:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_OT, "ot111kings", resultObserver));
                break;
            case KINGS2:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_OT, "ot122kings", resultObserver));
                break;
            case CHRONICLES1:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_OT, "ot131chronicles", resultObserver));
                break;
            case CHRONICLES2:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_OT, "ot142chronicles", resultObserver));
                break;
            case EZRA:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_OT, "ot15ezra", resultObserver));
                break;
            case NEHEMIAH:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_OT, "ot16nehemiah", resultObserver));
                break;
            case ESTHER:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_OT, "ot17esther", resultObserver));
                break;
            case JOB:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + POETRY, "ot18job", resultObserver));
                break;
            case PSALMS:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + POETRY, "ot19psalms", resultObserver));
                break;
            case PROVERBS:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + POETRY, "ot20proverbs", resultObserver));
                break;
            case ECCLESIASTES:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + POETRY, "ot21ecclesiastes", resultObserver));
                break;
            case SONGOFSONGS:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + POETRY, "ot22songofsongs", resultObserver));
                break;
            case ISAIAH:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MAJOR_PROPHETS, "ot23isaiah", resultObserver));
                break;
            case JEREMIAH:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MAJOR_PROPHETS, "ot24jeremiah", resultObserver));
                break;
            case LAMENTATIONS:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MAJOR_PROPHETS, "ot25lamentations", resultObserver));
                break;
            case EZEKIEL:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MAJOR_PROPHETS, "ot26ezekiel", resultObserver));
                break;
            case DANIEL:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MAJOR_PROPHETS, "ot27daniel", resultObserver));
                break;
            case HOSEA:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MINOR_PROPHETS, "ot28hosea", resultObserver));
                break;
            case JOEL:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MINOR_PROPHETS, "ot29joel", resultObserver));
                break;
            case AMOS:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MINOR_PROPHETS, "ot30amos", resultObserver));
                break;
            case OBADIAH:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MINOR_PROPHETS, "ot31obadiah", resultObserver));
                break;
            case JONAH:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MINOR_PROPHETS, "ot32jonah", resultObserver));
                break;
            case MICAH:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MINOR_PROPHETS, "ot33micah", resultObserver));
                break;
            case NAHUM:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MINOR_PROPHETS, "ot34nahum", resultObserver));
                break;
            case HABAKKUK:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MINOR_PROPHETS, "ot35habakkuk", resultObserver));
                break;
            case ZEPHANIAH:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MINOR_PROPHETS, "ot36zephaniah", resultObserver));
                break;
            case HAGGAI:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MINOR_PROPHETS, "ot37haggai", resultObserver));
                break;
            case ZECHARIAH:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MINOR_PROPHETS, "ot38zechariah", resultObserver));
                break;
            case MALACHI:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MINOR_PROPHETS, "ot39malachi", resultObserver));
                break;
            case MATTHEW:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_NT, "nt40matthew", resultObserver));
                break;
            case MARK:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_NT, "nt41mark", resultObserver));
                break;
            case LUKE:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_NT, "nt42luke", resultObserver));
                break;
            case JOHN:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_NT, "nt43john", resultObserver));
                break;
            case ACTS:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_NT, "nt44acts", resultObserver));
                break;
            case ROMANS:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + PAULINE_EPISTLES, "nt45romans", resultObserver));
                break;
            case CORINTHIANS1:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + PAULINE_EPISTLES, "nt461corinthians", resultObserver));
                break;
            case CORINTHIANS2:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + PAULINE_EPISTLES, "nt472corinthians", resultObserver));
                break;
            case GALATIANS:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + PAULINE_EPISTLES, "nt48galatians", resultObserver));
                break;
            case EPHESIANS:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + PAULINE_EPISTLES, "nt49ephesians", resultObserver));
                break;
            case PHILIPPIANS:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + PAULINE_EPISTLES, "nt50philippians", resultObserver));
                break;
            case COLOSSIANS:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + PAULINE_EPISTLES, "nt51colossians", resultObserver));
                break;
            case THESSALONIANS1:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + PAULINE_EPISTLES, "nt521thessalonians", resultObserver));
                break;
            case THESSALONIANS2:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + PAULINE_EPISTLES, "nt532thessalonians", resultObserver));
                break;
            case TIMOTHY1:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + PAULINE_EPISTLES, "nt541timothy", resultObserver));
                break;
            case TIMOTHY2:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + PAULINE_EPISTLES, "nt552timothy", resultObserver));
                break;
            case TITUS:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + PAULINE_EPISTLES, "nt56titus", resultObserver));
                break;
            case PHILEMON:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + PAULINE_EPISTLES, "nt57philemon", resultObserver));
                break;
            case HEBREWS:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + PAULINE_EPISTLES, "nt58hebrews", resultObserver));
                break;
            case JAMES:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + OTHER_EPISTLES, "nt59james", resultObserver));
                break;
            case PETER1:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + OTHER_EPISTLES, "nt601peter", resultObserver));
                break;
            case PETER2:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + OTHER_EPISTLES, "nt612peter", resultObserver));
                break;
            case JOHN1:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + OTHER_EPISTLES, "nt621john", resultObserver));
                break;
            case JOHN2:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + OTHER_EPISTLES, "nt632john", resultObserver));
                break;
            case JOHN3:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + OTHER_EPISTLES, "nt643john", resultObserver));
                break;
            case JUDE:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + OTHER_EPISTLES, "nt65jude", resultObserver));
                break;
            case REVELATION:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + OTHER_EPISTLES, "nt66revelation", resultObserver));
                break;
            case ENTIRE_BIBLE:
                // The categories run in canonical order, so results, and the point where the limit
                // cuts the search off, follow Bible order by category.
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + THE_LAW, "", resultObserver));
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_OT, "", resultObserver));
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + POETRY, "", resultObserver));
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MAJOR_PROPHETS, "", resultObserver));
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MINOR_PROPHETS, "", resultObserver));
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_NT, "", resultObserver));
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + PAULINE_EPISTLES, "", resultObserver));
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + OTHER_EPISTLES, "", resultObserver));
                break;
            // Old Testament scope: the five OT categories. OT_THE_LAW through OT_MINOR_PROPHETS
            // below each take just one of them.
            case OT:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + THE_LAW, "", resultObserver));
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_OT, "", resultObserver));
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + POETRY, "", resultObserver));
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MAJOR_PROPHETS, "", resultObserver));
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MINOR_PROPHETS, "", resultObserver));
                break;
            case OT_THE_LAW:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + THE_LAW, "", resultObserver));
                break;
            case OT_HISTORY:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_OT, "", resultObserver));
                break;
            case OT_POETRY:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + POETRY, "", resultObserver));
                break;
            case OT_MAJOR_PROPHETS:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MAJOR_PROPHETS, "", resultObserver));
                break;
            case OT_MINOR_PROPHETS:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + MINOR_PROPHETS, "", resultObserver));
                break;
            // New Testament scope: the three NT categories, again in order.
            case NT:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_NT, "", resultObserver));
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + PAULINE_EPISTLES, "", resultObserver));
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + OTHER_EPISTLES, "", resultObserver));
                break;
            case NT_HISTORY_NT:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + HISTORY_NT, "", resultObserver));
                break;
            case NT_PAULINE_EPISTLES:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + PAULINE_EPISTLES, "", resultObserver));
                break;
            case NT_OTHER_EPISTLES:
                searchResultForAllBooks.addAll(searchBible(language, searchString, folderPrefix + OTHER_EPISTLES, "", resultObserver));
                break;

            default:
                break;
        }
        // Both counters are cleared after the search, so the next call starts with limitReached
        // false. limitReached is not cleared at the start of a search.
        searchCount = 0;
        limitReached = false;
        return searchResultForAllBooks;
    }

    /**
     * Scans one category folder, or a single book in it when fileName is not blank. Returns the
     * matches found by this call only. Any exception stops the scan, and the matches gathered up
     * to that point are returned.
     */
    private static List<Reference> searchBible(Language language, String searchString, String folderPath, String fileName, Observer<List<Reference>> resultObserver) {
        String bookName;
        String chapterStr;
        BibleBook bibleBook;
        List<String> bibleText = new ArrayList<>();
        List<Reference> searchResultForSingleBook = new ArrayList<>();
        // Once an earlier category has hit the limit, the later calls in the same grouped search
        // return at once without touching assets.
        if(limitReached) {
            return searchResultForSingleBook;
        }
        try {
            String[] fileList;
            if(StringUtils.isNotBlank(fileName)) {
                fileList = new String[]{fileName};
            } else {
                // A blank name means the whole category: every entry listed under the folder is
                // treated as a book folder.
                fileList = assetManager.list(folderPath);
            }
            for (int i = 0; i < fileList.length; i++) {
                if(limitReached) {
                    break;
                }
                // Takes the book prefix, for example "nt46" from "nt461corinthians". The regex
                // keeps only digits, '-' and '?', which leaves "46", and getBook maps that number
                // to the book. A name shorter than four characters throws, and that ends the scan.
                bookName = fileList[i].substring(0, 4);
                bookName = bookName.replaceAll("[^-?0-9]+", "");
                bibleBook = BibleBook.getBook(Integer.parseInt(bookName));

                // Each book folder holds one asset per chapter. The chapter number is taken from
                // the file name, not from the position in this listing.
                String[] chapterList = assetManager.list(folderPath + "/" + fileList[i]);
                for (int j = 0; j < chapterList.length; j++) {
                    if(limitReached) {
                        break;
                    }
                    // Drops the first character of the chapter file name, then strips non-digits.
                    // Up to two leading zeros are then removed: a remainder of "007" becomes "7",
                    // which parses to chapter 7.
                    chapterStr = chapterList[j].substring(1);
                    chapterStr = chapterStr.replaceAll("[^-?0-9]+", "").replaceAll("^[0]", "").replaceAll("^[0]", "");
                    int chapter = Integer.parseInt(chapterStr);
                    // Tries the in-memory cache for this book and chapter first. Telugu and
                    // English use separate caches, so a chapter cached in one language is not
                    // reused for the other.
                    if (language == Language.TELUGU) {
                        bibleText = Store.getTextFromMemory(bibleBook.getBookNumber(), chapter);
                    } else if (language == Language.ENGLISH) {
                        bibleText = Store.getEnglishTextFromMemory(bibleBook.getBookNumber(), chapter);
                    }
                    // On a cache miss the chapter is read from the asset line by line as UTF-8.
                    // Only non-empty text is cached, so an empty chapter file is read again on
                    // every search.
                    if(bibleText == null || bibleText.size() == 0) {
                        try (InputStream in = assetManager.open(folderPath + "/" + fileList[i] + "/" + chapterList[j])) {
                            bibleText = IOUtils.readLines(in, "UTF-8");
                        }
                        if(bibleText != null && bibleText.size() > 0) {
                            if(language == Language.TELUGU) {
                                Store.storeTextIntoMemory(bibleBook.getBookNumber(), chapter, bibleText);
                            } else if(language == Language.ENGLISH) {
                                Store.storeEnglishTextIntoMemory(bibleBook.getBookNumber(), chapter, bibleText);
                            }
                        }
                    }
                    // Each line is one verse. The match is a plain substring test with both sides
                    // lower-cased, so "LIGHT" and "light" both match a line containing "Light".
                    for(String text : bibleText) {
                        if(text.toLowerCase().contains(searchString.toLowerCase())) {
                            Reference reference = new Reference();
                            Position position = new Position();
                            position.setBookNumber(bibleBook.getBookNumber());
                            position.setChapter(chapter);
                            // Lines are expected as "<verse number>. <text>". For "3. And God
                            // said" the verse is 3 and the text is "And God said", starting two
                            // characters after the first dot. A line without a dot before a number
                            // throws and ends the scan.
                            position.setChapterVerse(Integer.parseInt(text.substring(0, text.indexOf("."))));
                            reference.setPosition(position);
                            reference.setVerseText(text.substring(text.indexOf(".") + 2));
                            searchResultForSingleBook.add(reference);
                            // Counted across the whole search, so the limit check just below sees
                            // matches from every earlier book and category.
                            searchCount++;

                            // Each match is sent to the observer at once in its own one-element
                            // list, so the caller can show results before the scan finishes. The
                            // same Reference is also kept for the returned list.
                            List<Reference> singleSearchResult = new ArrayList<>();
                            singleSearchResult.add(reference);
                            resultObserver.onNext(singleSearchResult);
                            // With a limit of 1000, the 1000th match is still added and emitted,
                            // and then the search stops. Only the verse loop breaks here; the
                            // chapter, book and category loops stop through their own limitReached
                            // checks.
                            if(searchCount >= searchLimit) {
                                limitReached = true;
                                // Also raises the global flag in Constants, so code outside this
                                // class can tell that results were cut off. Nothing in this class
                                // clears that flag.
                                Constants.SEARCH_LIMIT_REACHED = true;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return searchResultForSingleBook;
    }
}
