/*
 * Lets the user search the English or Telugu Bible text, choose which books to search in, and open
 * any found verse in TeluguBibleActivity. A typed, pasted or history string goes through
 * startSearch, which either redraws a list cached in Store through displaySearchResults, or shows
 * the progress dialog and runs RxSearchBibleUtil.searchBible on a new thread through
 * createObservables. Fresh hits reach searchResultsObserver, which drops repeats, adds each one to
 * searchResult and draws it with appendSearchResults. When the search completes, onComplete caches
 * the full list in Store under the search string and book selection. The fields searchResult,
 * searchBooks, searchStringGlobal and englishBibleSearch are shared by these steps and by the
 * share menu item.
 */
package com.dorneria.telugubible.activity.search;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorneria.telugubible.activity.R;
import com.dorneria.telugubible.activity.TeluguBibleActivity;
import com.dorneria.telugubible.model.Language;
import com.dorneria.telugubible.model.Position;
import com.dorneria.telugubible.model.Reference;
import com.dorneria.telugubible.search.SearchFolder;
import com.dorneria.telugubible.search.SearchOptionsUtil;
import com.dorneria.telugubible.search.SearchResultsUtil;
import com.dorneria.telugubible.setup.BackgroundColorHelper;
import com.dorneria.telugubible.setup.Constants;
import com.dorneria.telugubible.setup.FontHelper;
import com.dorneria.telugubible.setup.Store;
import com.dorneria.telugubible.util.BibleBook;
import com.dorneria.telugubible.util.GeneralUtil;
import com.dorneria.telugubible.util.OrientationUtil;
import com.dorneria.telugubible.util.ShareVersesUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class RxSearchActivity extends AppCompatActivity {

    Toolbar toolbar;
    LinearLayout searchFullLayout;
    LinearLayout searchResultLayout;
    EditText searchEditText;
    ImageView buttonSearch;
    /**
     * Id passed to showDialog. onCreateDialog builds progressDialog only for this id.
     */
    protected static final int DIALOG_KEY = 0;
    /**
     * Assigned in onCreateDialog, so it stays null until showDialog(DIALOG_KEY) has run. The
     * observer dismisses it when results or errors arrive.
     */
    ProgressDialog progressDialog;
    /**
     * Results currently on screen. It holds either a list taken from the Store cache or a fresh
     * list that the observer fills one reference at a time. The share action sends this list.
     */
    List<Reference> searchResult = new ArrayList<>();
    // most recent searchstring
    String searchStringGlobal = null;
    /**
     * Code of the chosen book group. It is handed to SearchFolder.valueOf, so it has to match one
     * of that enum's constant names. It is set from intent extras or from the spinner.
     */
    String searchBooks = Constants.SEARCH_BOOKS_SELECTION;
    /**
     * True when the shown results were taken from the Store cache rather than from a new search.
     */
    boolean searchResultFromMemory = false;
    Typeface typeface;
    /**
     * Count of results appended during the current fresh search. onComplete treats zero as nothing
     * found.
     */
    private int searchResultSize = 0;
    /**
     * Set when the search text passes GeneralUtil.isEnglishAlphaOnly. It selects the English Bible
     * for the search, English book names in reference buttons, and the language used in shared
     * text.
     */
    private boolean englishBibleSearch = false;
    /**
     * Preference values read in onCreate. searchLimit caps the number of verses a fresh search
     * asks for and appears in the limit-reached message.
     */
    Boolean dayNight = true;
    Boolean pasteIntoSearchBox = false;
    int searchLimit = 500;
    /**
     * Subscription of the latest search, kept so that onDestroy can dispose it.
     */
    Disposable searchDisposable;

    /**
     * Action when the {@link SearchFolder} spinner in the datasource is selected.
     */
    private final AdapterView.OnItemSelectedListener searchBooksSelectedListener = new AdapterView.OnItemSelectedListener() {
        // The new choice takes effect at once, so the next startSearch searches in it. The first
        // child is the spinner's selected-item row, which is recoloured only in day mode.
        public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
            LinearLayout linearLayout = (LinearLayout) parent.getChildAt(0);
            if (linearLayout != null && dayNight) {
                linearLayout.setBackgroundColor(Constants.COLOR_SEARCH_VERSE_BACKGROUND);
            }
            // Maps the spinner position back to a book-group code, the inverse of
            // getSearchBooksIndex.
            searchBooks = new SearchOptionsUtil().getSelectedBooksCode(index);
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Clear the text in the search area when this is clicked.
     */
    private final View.OnClickListener buttonClearTextListener = view -> searchEditText.setText("");

    /**
     * Runs the search with the box's current text. This listener is also triggered by performClick
     * when the activity opens from search history.
     */
    private final View.OnClickListener btnSearchListener = view -> {
        startSearch(searchEditText.getText().toString());
        hideKeyboard();
    };

    /**
     * Receives the search results and displays them as they are found.
     */
    Observer<List<Reference>> searchResultsObserver = new Observer<List<Reference>>() {
        @Override
        public void onSubscribe(Disposable d) {
            // The same observer is reused for every search, so this field holds only the most
            // recent subscription.
            searchDisposable = d;
        }
        @Override
        public void onNext(List<Reference> results) {
            // Any delivery, even an empty one, ends the waiting state.
            progressDialog.dismiss();
            // Each result comes back as it is found.
            if (results != null && !results.isEmpty()) {
                // Get rid of duplicate search result in some cases.
                if (!searchResult.contains(results.get(0))) {
                    // Only the first element of each delivered list is used, and the contains
                    // check above depends on how Reference defines equality. Adding to the list
                    // and drawing are posted to the main looper so they run on the UI thread
                    // whichever thread calls onNext. The observer is also handed directly to
                    // RxSearchBibleUtil.searchBible in createObservables.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        searchResult.add(results.get(0));
                        searchResultSize++;
                        appendSearchResults(results.get(0), searchStringGlobal);
                    });
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed search is shown to the user in the same way as a search with no hits.
            progressDialog.dismiss();
            showResultsNotFound(searchResultLayout, getResources().getText(R.string.MESSAGE_NO_VERSES_FOUND).toString());
        }
        @Override
        public void onComplete() {
            // searchResultSize counts only results that were appended, so zero means this search
            // drew nothing.
            if (searchResultSize == 0) {
                progressDialog.dismiss();
                showResultsNotFound(searchResultLayout, getResources().getText(R.string.MESSAGE_NO_VERSES_FOUND).toString());
            } else {
                // Same fallback as in startSearch, so the cache key is never a null book code.
                if (searchBooks == null) {
                    searchBooks = SearchFolder.valueOf(Constants.SEARCH_BOOKS_SELECTION).toString();
                }
                // Results are cached only when nothing is stored yet for this string and book
                // selection, so an existing entry is not overwritten.
                List<Reference> searchResultFromMemory = Store.getSearchResultsFromMemory(searchStringGlobal, searchBooks);
                if (searchResultFromMemory.isEmpty()) {
                    Store.storeSearchResultsIntoMemory(searchStringGlobal, searchBooks, searchResult);
                }
            }
        }
    };

    private final View.OnClickListener referenceButtonListener = view -> {
        // Each reference button carries the Position of its verse as its tag. The tag is set in
        // appendSearchResults and displaySearchResults.
        Position position = (Position) view.getTag();
        Intent intent = new Intent(view.getContext(), TeluguBibleActivity.class);
        if (position != null) {
            // Opens the reading screen at that verse. The chapter is passed under the
            // KEY_WELCOME_MSG extra name.
            intent.putExtra("KEY_BOOK_NUMBER", position.getBookNumber());
            intent.putExtra("KEY_WELCOME_MSG", position.getChapter());
            intent.putExtra("KEY_CHAPTER_VERSE", position.getChapterVerse());
        } else {
            // Default position when the button has no position.
            intent.putExtra("KEY_BOOK_NUMBER", 43);
            intent.putExtra("KEY_WELCOME_MSG", 1);
            intent.putExtra("KEY_CHAPTER_VERSE", 1);
        }
        // Tells TeluguBibleActivity that it was opened from a search result.
        intent.putExtra("KEY_FROM_SEARCH", true);
        startActivity(intent);
    };

    @SuppressLint("ShowToast")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_view);
        searchFullLayout = findViewById(R.id.search_view);
        searchEditText = findViewById(R.id.search);
        // Setup toolbar
        toolbar = findViewById(R.id.toolbar_all);
        setSupportActionBar(toolbar);

        // Display settings are read once here. The search limit is stored as a string preference
        // and parsed, with 500 used when it is unset.
        dayNight = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("DayNight", true);
        pasteIntoSearchBox = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PasteIntoSearchBox", false);
        searchLimit = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("SearchLimit", "500"));
        typeface = new FontHelper().setFont(this.getAssets(), PreferenceManager.getDefaultSharedPreferences(this));

        /* set font colors, background colors, font type */
        BackgroundColorHelper.takeCareOfSearchDisplayColors(dayNight);

        // setupSearchView may start a history search right away. That search runs before
        // setupSearchBooksSpinner has built the spinner and locked the orientation.
        setupSearchView();
        setupSearchBooksSpinner();
    }

    /**
     * Set font, listeners and such of the search page.
     */
    private void setupSearchView() {
        // searchEditText was already found in onCreate. Here it is styled with the shared display
        // constants, which takeCareOfSearchDisplayColors has just set.
        searchEditText = findViewById(R.id.search);
        searchEditText.setTextSize(Constants.FONT_SIZE_CHAPTER_DISPLAY);
        searchEditText.setTextColor(Constants.COLOR_SEARCH_REFERENCE);
        searchEditText.setHintTextColor(Constants.COLOR_SEARCH_VERSE);

        buttonSearch = findViewById(R.id.buttonSearch);
        buttonSearch.setOnClickListener(btnSearchListener);

        // **************** History Search *************************/
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("SEARCH_HISTORY")) {
            // History mode. The saved string and book code come from the intent, and the search
            // runs at once through btnSearchListener.
            String searchString = getIntent().getExtras().getString("SEARCH_STRING");
            searchBooks = getIntent().getExtras().getString("SEARCH_BOOKS");
            searchEditText.setText(searchString);
            toolbar.setTitle("Search Results");
            // search automatically
            buttonSearch.performClick();
            // keep the soft keyboard hidden
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        //**************** Regular Search  *************************/
        else {
            toolbar.setTitle("Search: Found 0 Verses");
            hideKeyboard();

            // When the PasteIntoSearchBox preference is on, any non-blank plain text on the
            // clipboard is placed in the search box. getTextFromClipboard is called twice: once
            // for the null check and once to read the text.
            if (pasteIntoSearchBox && getTextFromClipboard() != null) {
                String clipBoardString = getTextFromClipboard().toString();
                if (StringUtils.isNotBlank(clipBoardString)) {
                    searchEditText.setText(clipBoardString);
                }
            }
            // The keyboard's search action runs the same steps as the search button. Returning
            // false leaves the event unconsumed.
            searchEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch(textView.getText().toString());
                    hideKeyboard();
                }
                return false;
            });

            ImageView buttonSearchCancel = findViewById(R.id.buttonClearText);
            buttonSearchCancel.setOnClickListener(buttonClearTextListener);
            // A book code passed in the intent overrides the default. A missing or null extra
            // keeps the current value.
            if (getIntent().getExtras() != null) {
                String searchBooksSaved = getIntent().getExtras().getString("SEARCH_BOOKS");
                if (searchBooksSaved != null) {
                    this.searchBooks = searchBooksSaved;
                }
            }
        }
    }

    private void setupSearchBooksSpinner() {
        // Create a spinner that allows user to pick which books to search in the Bible.
        BackgroundColorHelper.takeCareOfSearchDisplayColors(dayNight);
        // These colors come from the Constants that takeCareOfSearchDisplayColors has just set for
        // day or night mode.
        searchFullLayout.setBackgroundColor(Constants.COLOR_SEARCH_VERSE_BACKGROUND);
        LinearLayout linearLayout = findViewById(R.id.search_options);
        linearLayout.setBackgroundColor(Constants.COLOR_SEARCH_VERSE_BACKGROUND);
        Spinner searchInSpinner = findViewById(R.id.search_books_spinner);
        // populate the options from the search books available for user selection
        List<String> searchBooksOptions = new SearchOptionsUtil().getSearchBooksForUserSelection();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                R.layout.spinner_item,
                R.id.multiline_spinner_text_view,
                searchBooksOptions);
        // The initial selection is taken from searchBooks, which may come from the intent, before
        // the listener is attached.
        searchInSpinner.setAdapter(adapter);
        // Above only create the options visual display.
        searchInSpinner.setSelection(getSearchBooksIndex());
        // This is called when user selects an option
        searchInSpinner.setOnItemSelectedListener(searchBooksSelectedListener);
        // prevent orientation change when progress dialog is active.
        new OrientationUtil().lockOrientation(this);
        // need to prevent screen from sleeping as well
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Gets the index of the selected search books, if none is set uses the default value.
     */
    private Integer getSearchBooksIndex() {
        // isBlank also covers null, so a missing code falls back to
        // Constants.SEARCH_BOOKS_SELECTION.
        String searchBooks = this.searchBooks;
        if (StringUtils.isBlank(this.searchBooks)) {
            // set it to default value
            searchBooks = Constants.SEARCH_BOOKS_SELECTION;
        }
        return new SearchOptionsUtil().getSearchBooksIndex(searchBooks);
    }

    /**
     * Get any text which user may have copied into their clipboard.
     */
    private CharSequence getTextFromClipboard() {
        // Gets a handle to the clipboard service.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Nothing to return if the clipboard doesn't contain data.
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            // Null is returned in every case where no usable text exists: no clipboard service, no
            // clip, a clip that is not plain text, or a first item without text.
            return null;
        }
        else if (!(Objects.requireNonNull(clipboard.getPrimaryClipDescription()).hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
            // Only plain text is used.
            return null;
        } else {
            // Gets the clipboard as text.
            ClipData.Item clipboardItem = Objects.requireNonNull(clipboard.getPrimaryClip()).getItemAt(0);
            // Only the first item of the clip is read.
            if (clipboardItem == null || clipboardItem.getText() == null) {
                return null;
            } else {
                // Turning the text into a String drops any styling spans.
                return clipboardItem.getText().toString();
            }
        }
    }

    private void hideKeyboard() {
        // Hide the android soft keyboard if it is shown.
        View view = this.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Start a search and display the result in the search result layout. Do the search in a
     * separate thread and use progress dialog to show the results.
     *
     * @param searchTextOriginal String search text entered by user
     */
    private void startSearch(String searchTextOriginal) {
        // Old results are cleared first, so a new search, a cache redraw or a message each start
        // from an empty list.
        searchResultLayout = findViewById(R.id.search_result_view);
        if (searchResultLayout != null) {
            searchResultLayout.removeAllViews();
        }
        // Don't take action if user did not enter anything in search box
        if (StringUtils.isBlank(searchTextOriginal)) {
            // A blank entry only shows a prompt, and no search runs.
            showResultsNotFound(searchResultLayout, getResources().getText(R.string.MESSAGE_ENTER_SEARCH_TEXT).toString());
            return;
        }
        // do any prep work to the search string
        final String searchString = StringUtils.trim(searchTextOriginal);
        // Stored for the observer, for the share action and as part of the cache key.
        this.searchStringGlobal = searchString;

        // Need to set something so that the separate thread does not get null search books.
        if (searchBooks == null) {
            searchBooks = SearchFolder.valueOf(Constants.SEARCH_BOOKS_SELECTION).toString();
        }
        // Cache lookup keyed by the trimmed string and the book code. A non-empty list skips the
        // background search entirely.
        searchResult = Store.getSearchResultsFromMemory(searchString, searchBooks);
        if (!searchResult.isEmpty()) {
            // results already in memory are displayed directly
            this.searchResultFromMemory = true;
            Objects.requireNonNull(getSupportActionBar()).setTitle("Search: Found " + searchResult.size() + " Verse(s)");
            displaySearchResults(searchString);
        } else {
            this.searchResult = new ArrayList<>();
            this.searchResultFromMemory = false;
            // RxSearchBibleUtil reads the Bible assets through this static field, so it is set
            // before the search thread starts.
            RxSearchBibleUtil.assetManager = getAssets();
            SearchInput searchInput = new SearchInput();
            searchInput.setSearchString(searchString);
            // searchBooks must be a SearchFolder constant name here, or valueOf throws.
            searchInput.setSearchfolder(SearchFolder.valueOf(searchBooks));
            searchInput.setLimit(searchLimit);

            // This order is required. The first showDialog call runs onCreateDialog, which creates
            // progressDialog, and both createObservables and the observer call methods on it.
            showDialog(DIALOG_KEY);

            createObservables(searchInput);
        }
    }

    /**
     * Search the Bible in a separate thread using an Observable.
     *
     * @param searchInput search string, books to search and result limit
     */
    private void createObservables(SearchInput searchInput) {
        // These values are reset for each search, so counts, duplicate checks and the language
        // flag do not carry over from an earlier search.
        searchResult = new ArrayList<>();
        searchResultSize = 0;
        englishBibleSearch = false;
        if (StringUtils.isNotBlank(searchInput.getSearchString())) {
            // The language is chosen by GeneralUtil.isEnglishAlphaOnly on the search text. A blank
            // string keeps false and so takes the Telugu branch.
            englishBibleSearch = GeneralUtil.isEnglishAlphaOnly(searchInput.getSearchString());
        }
        // English or Telugu Bible search depending on the search text
        Observable<List<Reference>> observableBibleSearch = Observable.create(emitter -> {
            // English: the list returned by searchBible is emitted as one more onNext. Only its
            // first element is considered there, and it is dropped if already added. Telugu: the
            // return value is not emitted, so this emitter adds nothing. In both cases the
            // observer is also passed to searchBible, and onComplete follows on the main thread.
            if (!emitter.isDisposed() && englishBibleSearch) {
                emitter.onNext(RxSearchBibleUtil.searchBible(Language.ENGLISH, searchInput.getSearchString(),
                        searchInput.getSearchfolder(), searchInput.getLimit(), searchResultsObserver));
            } else if (!emitter.isDisposed() && !englishBibleSearch) {
                RxSearchBibleUtil.searchBible(Language.TELUGU, searchInput.getSearchString(),
                        searchInput.getSearchfolder(),searchInput.getLimit(), searchResultsObserver);
            }
            // No errors
            emitter.onComplete();
        });
        // The search runs in a separate thread; results are observed on the main thread.
        observableBibleSearch
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchResultsObserver);
        // The dialog is shown after subscribing. It is not cancelable, so it stays until the
        // observer dismisses it.
        progressDialog.show();
    }

    /**
     * Gets called with a single search result.
     * Appends the search results to the visible search result.
     */
    private void appendSearchResults(Reference nextResult, String searchStringTrimmed) {
        ScrollView searchScrollView = findViewById(R.id.search_scroll_view);
        // Each call adds one reference button and one verse view to the end of the result list.
        searchResultLayout = findViewById(R.id.search_result_view);

        /* set font colors, background colors, font type */
        BackgroundColorHelper.takeCareOfSearchDisplayColors(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("DayNight", true));
        searchFullLayout.setBackgroundColor(Constants.COLOR_SEARCH_VERSE_BACKGROUND);
        searchEditText.setTextColor(Constants.COLOR_SEARCH_REFERENCE);

        // The padding constant is scaled by screen density. For example, a value of 10 at density
        // 2.0 gives 20 pixels.
        int displayPadding = (int) (Constants.CHAPTER_DISPLAY_PADDING_PIXEL * getBaseContext().getResources().getDisplayMetrics().density);
        Button buttonReference = new Button(this);
        // SearchResultsUtil builds the reference label with English or Telugu naming, according to
        // englishBibleSearch.
        buttonReference.setText(new SearchResultsUtil().getReferenceForDisplay(nextResult, englishBibleSearch));
        buttonReference.setTextColor(Constants.COLOR_SEARCH_REFERENCE);
        buttonReference.setGravity(Gravity.CENTER_HORIZONTAL);
        // Removing the transformation method stops the button from showing its label in capitals.
        buttonReference.setTransformationMethod(null);
        buttonReference.setIncludeFontPadding(false); // Eliminate extra space above & below Buttons
        buttonReference.setTextSize(Constants.FONT_SIZE_CHAPTER_DISPLAY);
        // When NEED_FONT_FOR_DISPLAY is set, the shared typefaceGautami is used. Otherwise the
        // font loaded from settings in onCreate is used.
        if (Constants.NEED_FONT_FOR_DISPLAY) {
            buttonReference.setTypeface(Constants.typefaceGautami);
        } else {
            buttonReference.setTypeface(typeface);
        }
        buttonReference.setBackgroundColor(Constants.COLOR_SEARCH_REFERENCE_BACKGROUND);
        buttonReference.setTag(nextResult.getPosition()); // set Button tag to Position
        buttonReference.setOnClickListener(referenceButtonListener);
        searchResultLayout.addView(buttonReference);

        // The <R> and </R> markers are stripped so they neither show up nor shift the highlight
        // positions.
        String noTagsVerseText = nextResult.getVerseText().replaceAll("<R>", "").replaceAll("</R>", "");
        Spannable spanwordtoSearch = Spannable.Factory.getInstance().newSpannable(noTagsVerseText);

        // Highlights search string (IF found) within a verse
        int offset = 0;
        // Remove offset and search text from main string so do not pull back same index of search string next time
        if (noTagsVerseText.toLowerCase().indexOf(searchStringTrimmed.toLowerCase()) != -1) {
            // Matching ignores case. Spans are set on spanwordtoSearch, which holds the full text,
            // while noTagsVerseText is cut after each match and offset records how many characters
            // were cut. Example with text "abc ab ab", search "ab" and count 3: the first span is
            // 0 to 2. In "c ab ab", index 2 plus offset 2 gives 4 to 6. In " ab", index 1 plus
            // offset 6 gives 7 to 9.
            final int count = StringUtils.countMatches(noTagsVerseText.toLowerCase(), searchStringTrimmed.toLowerCase());
            for (int i = 0; i < count; ++i) {
                int offsetStart = noTagsVerseText.toLowerCase().indexOf(searchStringTrimmed.toLowerCase()) + offset;
                int offsetEnd = searchStringTrimmed.length() + offsetStart;
                spanwordtoSearch.setSpan(new BackgroundColorSpan(Constants.COLOR_SEARCH_STRING_HIGHLIGHT),
                        offsetStart,
                        offsetEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Move past the highlighted text so the next match is found.
                if (noTagsVerseText.length() > offsetEnd - offset) {
                    // The cut is skipped when the remaining text ends with this match, because no
                    // further match can follow.
                    int consumed = offsetEnd - offset;
                    noTagsVerseText = noTagsVerseText.substring(consumed);
                    offset = offsetEnd;
                }
            }
        }

        TextView textRowView = new TextView(this);
        textRowView.setText(spanwordtoSearch);
        textRowView.setTextColor(Constants.COLOR_SEARCH_VERSE);
        textRowView.setTextSize(Constants.FONT_SIZE_CHAPTER_DISPLAY);
        textRowView.setPadding(displayPadding, 0, displayPadding, 0);
        if (Constants.NEED_FONT_FOR_DISPLAY) {
            textRowView.setTypeface(Constants.typefaceGautami);
        } else {
            textRowView.setTypeface(typeface);
        }
        textRowView.setBackgroundColor(Constants.COLOR_SEARCH_VERSE_BACKGROUND);
        // Enable support text selection
        textRowView.setTextIsSelectable(true);

        searchResultLayout.addView(textRowView);
        // Keeps the newest result in view as results stream in.
        searchScrollView.scrollTo(0, searchScrollView.getBottom());

        // The shared static flag is cleared after its warning is shown, so the warning is added
        // once rather than with every later result.
        if (Constants.SEARCH_LIMIT_REACHED) {
            toolbar.setTitle("Search: Found more than " + searchLimit + " Verses");
            String message = "More than " + searchLimit + " Verses found." +
                " If your result is NOT found, review your search text and narrow 'Search Books'." +
                " Also try increasing search limit from 'Settings'";
            // The warning is inserted at index 0, above the results already shown.
            showMoreResultsFoundMessage(searchResultLayout, message);
            Constants.SEARCH_LIMIT_REACHED = false;
        } else {
            // The count comes from searchResult, which the posted runnable has just grown by one.
            toolbar.setTitle("Search: Found " + searchResult.size() + " Verse(s)");
        }
    }

    /**
     * Draws a whole cached result list at once, with the same button and highlighted-verse layout
     * as appendSearchResults.
     */
    private void displaySearchResults(String searchStringTrimmed) {
        ScrollView searchScrollView = findViewById(R.id.search_scroll_view);
        LinearLayout searchResultLayout = findViewById(R.id.search_result_view);

        /* set font colors, background colors, font type */
        BackgroundColorHelper.takeCareOfSearchDisplayColors(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("DayNight", true));
        searchFullLayout.setBackgroundColor(Constants.COLOR_SEARCH_VERSE_BACKGROUND);
        searchEditText.setTextColor(Constants.COLOR_SEARCH_REFERENCE);

        if (searchResult == null || searchResult.isEmpty()) {
            showResultsNotFound(searchResultLayout, getResources().getText(R.string.MESSAGE_NO_VERSES_FOUND).toString());
        } else {
            int displayPadding = (int) (Constants.CHAPTER_DISPLAY_PADDING_PIXEL * getBaseContext().getResources().getDisplayMetrics().density);
            // Recomputed from the search string because this path skips createObservables, where
            // the flag is otherwise set.
            englishBibleSearch = StringUtils.isNotBlank(searchStringTrimmed) && GeneralUtil.isEnglishAlphaOnly(searchStringTrimmed);

            for (Reference row : searchResult) {
                Button buttonReference = new Button(this);
                // Builds "name chapter : verse" from BibleBook directly. For example, book 43,
                // chapter 3, verse 16 gives the book's English or Telugu name followed by " 3 :
                // 16".
                buttonReference.setText(englishBibleSearch?  BibleBook.getBook(row.getPosition().getBookNumber()).getBookName()
                    + " " + row.getPosition().getChapter() + " : " + row.getPosition().getChapterVerse() :
                    BibleBook.getBook(row.getPosition().getBookNumber()).getBookNameTelugu()
                    + " " + row.getPosition().getChapter() + " : " + row.getPosition().getChapterVerse());
                buttonReference.setTextColor(Constants.COLOR_SEARCH_REFERENCE);
                buttonReference.setGravity(Gravity.CENTER_HORIZONTAL);
                buttonReference.setTransformationMethod(null);
                buttonReference.setIncludeFontPadding(false); // Eliminate extra space above & below Buttons
                buttonReference.setTextSize(Constants.FONT_SIZE_CHAPTER_DISPLAY);
                if (Constants.NEED_FONT_FOR_DISPLAY) {
                    buttonReference.setTypeface(Constants.typefaceGautami);
                } else {
                    buttonReference.setTypeface(typeface);
                }
                buttonReference.setBackgroundColor(Constants.COLOR_SEARCH_REFERENCE_BACKGROUND);
                buttonReference.setTag(row.getPosition()); // set Button tag to Position
                buttonReference.setOnClickListener(referenceButtonListener);
                searchResultLayout.addView(buttonReference);

                // Spannable is used to highlight the word to search
                String noTagsVerseText = row.getVerseText().replaceAll("<R>", "").replaceAll("</R>", "");

                Spannable spanwordtoSearch = Spannable.Factory.getInstance().newSpannable(noTagsVerseText);

                // Verse text is only shown when the search string is found in it
                if (noTagsVerseText.toLowerCase().indexOf(searchStringTrimmed.toLowerCase()) == -1) {
                    // The reference button has already been added, so such a row shows only its
                    // reference and no verse text.
                    continue;
                }

                // Highlights search string within a verse
                int offset = 0;
                // Remove offset and search text from main string so do not pull back same index of search string next time
                final int count = StringUtils.countMatches(noTagsVerseText.toLowerCase(), searchStringTrimmed.toLowerCase());
                // Same offset walk as in appendSearchResults, so spans land at positions within
                // the full verse text.
                for (int i = 0; i < count; ++i) {
                    int offsetStart = noTagsVerseText.toLowerCase().indexOf(searchStringTrimmed.toLowerCase()) + offset;
                    int offsetEnd = searchStringTrimmed.length() + offsetStart;
                    spanwordtoSearch.setSpan(new BackgroundColorSpan(Constants.COLOR_SEARCH_STRING_HIGHLIGHT),
                            offsetStart,
                            offsetEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Move past the highlighted text so the next match is found.
                    if (noTagsVerseText.length() > offsetEnd - offset) {
                        int consumed = offsetEnd - offset;
                        noTagsVerseText = noTagsVerseText.substring(consumed);
                        offset = offsetEnd;
                    }
                }

                TextView textRowView = new TextView(this);
                textRowView.setText(spanwordtoSearch);
                textRowView.setTextColor(Constants.COLOR_SEARCH_VERSE);
                textRowView.setTextSize(Constants.FONT_SIZE_CHAPTER_DISPLAY);
                textRowView.setPadding(displayPadding, 0, displayPadding, 0);
                if (Constants.NEED_FONT_FOR_DISPLAY) {
                    textRowView.setTypeface(Constants.typefaceGautami);
                } else {
                    textRowView.setTypeface(typeface);
                }
                textRowView.setBackgroundColor(Constants.COLOR_SEARCH_VERSE_BACKGROUND);
                // Enable support text selection
                textRowView.setTextIsSelectable(true);

                searchResultLayout.addView(textRowView);
                // Scrolling after every row leaves the view at the end of the list.
                searchScrollView.scrollTo(0, searchScrollView.getBottom());
            }
        }
    }

    /**
     * No search result found.
     */
    private void showResultsNotFound(LinearLayout searchResultLayout, String message) {
        // Resets the title to zero found. This is also used for the blank-search prompt and for
        // search errors.
        toolbar.setTitle("Search: Found 0 Verses");
        TextView textView = new TextView(this);
        textView.setText(message);
        textView.setTextColor(Constants.TEXT_COLOR_TELUGU);
        textView.setTextSize(Constants.FONT_SIZE_CHAPTER_DISPLAY);
        // Padding here is 16 raw pixels and is not scaled by density as the result rows are.
        textView.setPadding(16, 0, 16, 0);
        if (Constants.NEED_FONT_FOR_DISPLAY) {
            textView.setTypeface(Constants.typefaceGautami);
        }
        textView.setBackgroundColor(getResources().getColor(R.color.search_not_found2));
        searchResultLayout.addView(textView);
    }

    /**
     * Display message at the top of the search results.
     */
    private void showMoreResultsFoundMessage(LinearLayout searchResultLayout, String message) {
        TextView textView = new TextView(this);
        textView.setText(message);
        textView.setTextColor(Constants.TEXT_COLOR_TELUGU);
        textView.setTextSize(Constants.FONT_SIZE_CHAPTER_DISPLAY);
        textView.setPadding(16, 0, 16, 0);
        if (Constants.NEED_FONT_FOR_DISPLAY) {
            textView.setTypeface(Constants.typefaceGautami);
        }
        textView.setBackgroundColor(getResources().getColor(R.color.search_show_more_results_found2));
        // Index 0 puts the message above any results already added.
        searchResultLayout.addView(textView,0);
    }

    private void displayToast(String message) {
        // Long toast shown with the application context.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Stop delivering search results and unlock the orientation.
     */
    @Override
    protected void onDestroy() {
        if (searchDisposable != null) {
            // Disposing the latest subscription stops its Observable chain from delivering
            // remaining events to the observer.
            searchDisposable.dispose();
        }
        OrientationUtil orientationUtil = new OrientationUtil();
        // Undoes the orientation lock taken in setupSearchBooksSpinner.
        orientationUtil.unlockOrientation(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // ***************************************** share option ************************************************
            case R.id.search_share:
                // Sharing needs a finished or cached search. SearchResultsUtil formats the string,
                // the results and the language flag into the shared text.
                if (searchStringGlobal != null && searchResult != null) {
                    new ShareVersesUtil().shareInfo(getBaseContext(),
                        new SearchResultsUtil().formatToShare(searchStringGlobal, searchResult, englishBibleSearch));
                }
                break;
            default:
                break;
        }
        // The superclass is still called after the share item has been handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Setup the progress dialog for the activity.
     */
    @SuppressLint("WrongThread")
    @Override
    protected Dialog onCreateDialog(final int id) {
        Dialog dialog;
        switch (id) {
            case DIALOG_KEY:
                // The activity's managed-dialog mechanism calls this once for the id and then
                // reuses the returned dialog, so progressDialog is created once for each activity
                // instance.
                progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("Retrieving Search Results...");
                // Not cancelable, so only the observer's dismiss calls close it.
                progressDialog.setCancelable(false);
                dialog = progressDialog;
                break;
            default:
                // Any other id yields no dialog.
                dialog = null;
        }
        return dialog;
    }

}
