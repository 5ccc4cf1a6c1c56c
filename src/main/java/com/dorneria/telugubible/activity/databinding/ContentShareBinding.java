/*
 * Wraps the content_share layout's ConstraintLayout root in a ViewBinding with no child fields.
 * inflate creates the view tree without attaching it, adds it to the parent only if asked, and
 * hands it to bind, which checks the root and casts it.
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

public final class ContentShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentShareBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_share, parent, false);
    // parent is only touched when attachToParent is true, so a null parent is accepted as long as
    // the flag is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentShareBinding bind(@NonNull View rootView) {
    // This check and the cast below are all bind does, as the layout has no child views to find.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentShareBinding((ConstraintLayout) rootView);
  }
}
