/*
 * Exposes the content_search_history layout through a ViewBinding that only holds its
 * ConstraintLayout root, since the layout has no bound children. Each inflate call ends in bind,
 * after the inflater builds the tree unattached and the view is added to the parent only when
 * requested.
 */
package com.dorneria.telugubible.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorneria.telugubible.activity.R;

public final class ContentSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentSearchHistoryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root, which bind expects;
    // attaching is done by addView below instead.
    View root = inflater.inflate(R.layout.content_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSearchHistoryBinding bind(@NonNull View rootView) {
    // The explicit null check stands in for the child lookups other bindings do, and the cast that
    // follows throws ClassCastException for a non-ConstraintLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentSearchHistoryBinding((ConstraintLayout) rootView);
  }
}
