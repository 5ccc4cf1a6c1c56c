/*
 * Wraps the chapter layout, exposing a RelativeLayout root and its chapterGridView. bind is the
 * single check point: it returns only when the grid is present, and otherwise throws
 * NullPointerException with the grid's resource name.
 */
package com.dorneria.telugubible.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneria.telugubible.activity.R;

public final class ChapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView chapterGridView;

  private ChapterBinding(@NonNull RelativeLayout rootView, @NonNull GridView chapterGridView) {
    this.rootView = rootView;
    this.chapterGridView = chapterGridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so no parent layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.chapter, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true; the view is added after
      // inflation, so the method still returns the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.chapterGridView;
      GridView chapterGridView = ViewBindings.findChildViewById(rootView, id);
      if (chapterGridView == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout; another root type throws
      // ClassCastException here.
      return new ChapterBinding((RelativeLayout) rootView, chapterGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
