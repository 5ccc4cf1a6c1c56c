/*
 * Tests the search side: the book-choice labels and codes, which books each SearchFolder scans,
 * how the result limit stops a search that spans books, and how red-letter marks split a verse.
 * The search helper points the static RxSearchBibleUtil.assetManager at the Robolectric assets
 * before every call, and its observer discards the stream, so the tests use only the returned
 * list. As the expected sets show, English matches occur only in books 1, 19, 43, 45 and 62 of
 * these assets.
 */
package com.dorneria.telugubible.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorneria.telugubible.activity.search.RxSearchBibleUtil;
import com.dorneria.telugubible.model.Language;
import com.dorneria.telugubible.model.Reference;
import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.util.BibleBook;
import com.dorneria.telugubible.util.redletter.RedLetterUtil;
import com.dorneria.telugubible.util.redletter.RedLetterVerse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    /**
     * searchBible needs an observer, but these tests read only the list it returns.
     */
    private static final Observer<List<Reference>> IGNORE = new Observer<List<Reference>>() {
        public void onSubscribe(Disposable d) { }
        public void onNext(List<Reference> references) { }
        public void onError(Throwable e) { }
        public void onComplete() { }
    };

    /**
     * Sets the static asset manager on every call, so no test depends on which test ran first.
     */
    private static List<Reference> search(String text, SearchFolder folder, int limit) {
        RxSearchBibleUtil.assetManager = RuntimeEnvironment.getApplication().getAssets();
        return RxSearchBibleUtil.searchBible(Language.ENGLISH, text, folder, limit, IGNORE);
    }

    /**
     * Collapses references to their distinct book numbers in ascending order. For example, matches
     * in books 43, 1 and 43 give "[1, 43]".
     */
    private static String books(List<Reference> references) {
        TreeSet<Integer> books = new TreeSet<>();
        for (Reference reference : references) books.add(reference.getPosition().getBookNumber());
        return books.toString();
    }

    @Test
    public void everySpinnerChoiceHasItsOwnBookCodeAndName() {
        SearchOptionsUtil util = new SearchOptionsUtil();
        List<String> choices = util.getSearchBooksForUserSelection();
        assertEquals(SearchFolder.values().length, choices.size());
        // At each position i, the choice, its code and SearchFolder.values()[i] must agree, and
        // getSearchBooksIndex must turn the code back into i.
        for (int i = 0; i < choices.size(); i++) {
            String code = util.getSelectedBooksCode(i);
            assertEquals(code, SearchFolder.values()[i].name());
            assertEquals(code, i, util.getSearchBooksIndex(code));
            String label = choices.get(i);
            String display = util.getSearchDisplayBooks(code);
            // The name part must match: the label before " --" against the display text before "
            // --" or " (". The label's text after its last "--> " must also equal what the display
            // text holds inside its final parentheses.
            assertEquals(code, label.split(" --")[0], display.split(" --| \\(")[0]);
            assertEquals(code, label.substring(label.lastIndexOf("--> ") + 4),
                    display.substring(display.lastIndexOf('(') + 1, display.length() - 1));
        }
    }

    @Test
    public void searchInTheCurrentBookChoosesThatBook() {
        SearchOptionsUtil util = new SearchOptionsUtil();
        // Book n's code sits at index n + 10, so indexes 0 to 10 hold the choices that come before
        // single books. For example, book 43 maps to 53.
        for (int book = 1; book <= 66; book++) {
            String code = SearchCurrentBookUtil.getSearchBook(BibleBook.getBook(book));
            assertEquals(code, book + 10, util.getSearchBooksIndex(code));
        }
    }

    @Test
    public void eachBookSetSearchesItsOwnBooks() {
        // Each folder is paired with the books in which a search for "the" must find matches. An
        // empty set means no match in that folder's books.
        Object[][] cases = {
                {SearchFolder.ENTIRE_BIBLE, "[1, 19, 43, 45, 62]"}, {SearchFolder.OT, "[1, 19]"},
                {SearchFolder.NT, "[43, 45, 62]"}, {SearchFolder.OT_THE_LAW, "[1]"}, {SearchFolder.OT_HISTORY, "[]"},
                {SearchFolder.OT_POETRY, "[19]"}, {SearchFolder.NT_HISTORY_NT, "[43]"},
                {SearchFolder.NT_PAULINE_EPISTLES, "[45]"}, {SearchFolder.NT_OTHER_EPISTLES, "[62]"},
                {SearchFolder.GENESIS, "[1]"}, {SearchFolder.EXODUS, "[]"}, {SearchFolder.PSALMS, "[19]"},
                {SearchFolder.JOHN, "[43]"}, {SearchFolder.ROMANS, "[45]"}, {SearchFolder.JOHN1, "[62]"}};
        for (Object[] c : cases) {
            assertEquals(c[0].toString(), c[1], books(search("the", (SearchFolder) c[0], 1000)));
        }
        // The first Psalms match for "shepherd" is chapter 23 verse 1, with its full verse text.
        Reference psalm = search("shepherd", SearchFolder.PSALMS, 1000).get(0);
        assertEquals(Arrays.asList(19, 23, 1), Arrays.asList(psalm.getPosition().getBookNumber(),
                psalm.getPosition().getChapter(), psalm.getPosition().getChapterVerse()));
        assertEquals("The LORD is my shepherd; I shall not want.", psalm.getVerseText());
        assertEquals(4, search("love", SearchFolder.JOHN1, 1000).get(0).getPosition().getChapter());
    }

    @Test
    public void searchLimitStopsTheSearchAcrossBooksOnlyOnce() {
        // SEARCH_LIMIT_REACHED is static, so each case clears it before searching.
        Constants.SEARCH_LIMIT_REACHED = false;
        List<Reference> limited = search("the", SearchFolder.ENTIRE_BIBLE, 40);
        assertEquals(40, limited.size());
        // Books are searched in canonical order, so the 40 allowed matches all come from books 1,
        // 19 and 43, and the flag is raised.
        assertEquals("[1, 19, 43]", books(limited));
        assertTrue(Constants.SEARCH_LIMIT_REACHED);

        Constants.SEARCH_LIMIT_REACHED = false;
        // Without a low limit, 120 matches are found, fewer than 1000, so the flag stays down.
        assertEquals(120, search("the", SearchFolder.ENTIRE_BIBLE, 1000).size());
        assertFalse(Constants.SEARCH_LIMIT_REACHED);
    }

    @Test
    public void redLettersAreTheWordsBetweenTheMarks() {
        // A verse without marks yields an empty list, not one plain part.
        assertTrue(RedLetterUtil.splitVerseForRedLetters("no words of Jesus").isEmpty());
        assertParts(RedLetterUtil.splitVerseForRedLetters("Jesus said, <R>Follow me</R> and he rose."),
                "Jesus said, ", "Follow me", " and he rose.");
        // Parts alternate plain and red, starting with plain. A verse that begins or ends inside a
        // mark therefore gets an empty plain part there.
        assertParts(RedLetterUtil.splitVerseForRedLetters("<R>Come</R> he said <R>and see</R>"),
                "", "Come", " he said ", "and see", "");
        // For rendering, the marks become an HTML font tag with the colour red.
        assertEquals("a <font color=\"red\">b</font> c", RedLetterUtil.getTextToRenderRedLetters("a <R>b</R> c"));
    }

    /**
     * Checks the part texts in order, and checks that exactly the odd indexes are red.
     */
    private static void assertParts(List<RedLetterVerse> parts, String... texts) {
        List<String> actual = new ArrayList<>();
        for (int i = 0; i < parts.size(); i++) {
            assertEquals(i % 2 == 1, parts.get(i).isRedLetter());
            actual.add(parts.get(i).getText());
        }
        assertEquals(Arrays.asList(texts), actual);
    }
}
