/*
 * View binding for activity_verse_of_day: the root LinearLayout, also exposed as vodLayout, and
 * the RecyclerView verseOfDayList found by its id. Both inflate methods inflate the layout without
 * attaching it, add it to the parent only when asked, and then call bind. bind throws
 * NullPointerException naming the resource when the list is not found.
 */
package com.dorneria.telugubible.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneria.telugubible.activity.R;

public final class ActivityVerseOfDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView verseOfDayList;

  @NonNull
  public final LinearLayout vodLayout;

  private ActivityVerseOfDayBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView verseOfDayList, @NonNull LinearLayout vodLayout) {
    this.rootView = rootView;
    this.verseOfDayList = verseOfDayList;
    this.vodLayout = vodLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerseOfDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerseOfDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it and is then added by hand, so that both inflate
    // paths end in bind.
    View root = inflater.inflate(R.layout.activity_verse_of_day, parent, false);
    if (attachToParent) {
      // Asking to attach with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerseOfDayBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing child break out to the exception below, which names its
    // resource id.
    missingId: {
      id = R.id.verseOfDayList;
      RecyclerView verseOfDayList = ViewBindings.findChildViewById(rootView, id);
      if (verseOfDayList == null) {
        break missingId;
      }

      // The root view is vodLayout itself, so the cast fails if the layout's root is not a
      // LinearLayout.
      LinearLayout vodLayout = (LinearLayout) rootView;

      return new ActivityVerseOfDayBinding((LinearLayout) rootView, verseOfDayList, vodLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
