/*
 * Binds the search_view layout: a LinearLayout root with a search EditText, clear and search
 * ImageViews, a book spinner, an options container, a result container inside a ScrollView, two
 * TableRows, a separator and an included toolbar. Each inflate call passes the root to bind, which
 * resolves eleven children by ID and reuses the root as searchView. The toolbar child becomes a
 * ToolbarAllBinding, so its own views are reached through toolbarAll. The first ID not found
 * aborts with a NullPointerException naming that resource; otherwise all fields are non-null and
 * fixed.
 */
package com.dorneria.telugubible.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneria.telugubible.activity.R;

public final class SearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonClearText;

  @NonNull
  public final ImageView buttonSearch;

  @NonNull
  public final TableRow ruler;

  @NonNull
  public final EditText search;

  @NonNull
  public final Spinner searchBooksSpinner;

  @NonNull
  public final LinearLayout searchOptions;

  @NonNull
  public final LinearLayout searchResultView;

  @NonNull
  public final ScrollView searchScrollView;

  /**
   * Refers to the same view as rootView, so searchView and getRoot return one LinearLayout.
   */
  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final TableRow tableTop;

  @NonNull
  public final View textSeparator;

  /**
   * Holds a nested binding rather than a View; the toolbar's root View is reached through
   * toolbarAll.getRoot.
   */
  @NonNull
  public final ToolbarAllBinding toolbarAll;

  /**
   * The constructor is private; bind calls it only after every lookup has succeeded, so no field
   * is ever null.
   */
  private SearchViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonClearText,
      @NonNull ImageView buttonSearch, @NonNull TableRow ruler, @NonNull EditText search,
      @NonNull Spinner searchBooksSpinner, @NonNull LinearLayout searchOptions,
      @NonNull LinearLayout searchResultView, @NonNull ScrollView searchScrollView,
      @NonNull LinearLayout searchView, @NonNull TableRow tableTop, @NonNull View textSeparator,
      @NonNull ToolbarAllBinding toolbarAll) {
    this.rootView = rootView;
    this.buttonClearText = buttonClearText;
    this.buttonSearch = buttonSearch;
    this.ruler = ruler;
    this.search = search;
    this.searchBooksSpinner = searchBooksSpinner;
    this.searchOptions = searchOptions;
    this.searchResultView = searchResultView;
    this.searchScrollView = searchScrollView;
    this.searchView = searchView;
    this.tableTop = tableTop;
    this.textSeparator = textSeparator;
    this.toolbarAll = toolbarAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root for bind; addView below
    // attaches when asked.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails; the one-argument
    // overload passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared error path below, and id then holds the ID that was
    // being looked up.
    missingId: {
      id = R.id.buttonClearText;
      ImageView buttonClearText = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearText == null) {
        break missingId;
      }

      id = R.id.buttonSearch;
      ImageView buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.ruler;
      TableRow ruler = ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_books_spinner;
      Spinner searchBooksSpinner = ViewBindings.findChildViewById(rootView, id);
      if (searchBooksSpinner == null) {
        break missingId;
      }

      id = R.id.search_options;
      LinearLayout searchOptions = ViewBindings.findChildViewById(rootView, id);
      if (searchOptions == null) {
        break missingId;
      }

      id = R.id.search_result_view;
      LinearLayout searchResultView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultView == null) {
        break missingId;
      }

      id = R.id.search_scroll_view;
      ScrollView searchScrollView = ViewBindings.findChildViewById(rootView, id);
      if (searchScrollView == null) {
        break missingId;
      }

      // searchView is taken from the root, not looked up, because findChildViewById only searches
      // children; the cast fails if the root is not a LinearLayout.
      LinearLayout searchView = (LinearLayout) rootView;

      // Lookups continue after the root assignment in field order, so tableTop is still checked
      // before text_separator and toolbar_all.
      id = R.id.tableTop;
      TableRow tableTop = ViewBindings.findChildViewById(rootView, id);
      if (tableTop == null) {
        break missingId;
      }

      id = R.id.text_separator;
      View textSeparator = ViewBindings.findChildViewById(rootView, id);
      if (textSeparator == null) {
        break missingId;
      }

      id = R.id.toolbar_all;
      // The toolbar is first found as a plain View so its absence can be reported through id like
      // any other child.
      View toolbarAll = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAll == null) {
        break missingId;
      }
      // Binding the included toolbar turns its view into a typed ToolbarAllBinding, stored in
      // place of the raw View.
      ToolbarAllBinding binding_toolbarAll = ToolbarAllBinding.bind(toolbarAll);

      // The holder is created only after all eleven children have been found.
      return new SearchViewBinding((LinearLayout) rootView, buttonClearText, buttonSearch, ruler,
          search, searchBooksSpinner, searchOptions, searchResultView, searchScrollView, searchView,
          tableTop, textSeparator, binding_toolbarAll);
    }
    // The resource name stands in for the numeric ID, so the exception shows which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
