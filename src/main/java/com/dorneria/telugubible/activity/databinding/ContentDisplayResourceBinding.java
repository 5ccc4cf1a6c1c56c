/*
 * Binds the content_display_resource layout, which has a ConstraintLayout root, a
 * resource_scroll_view ScrollView and a resource_view LinearLayout. inflate creates the views and
 * bind resolves the two children in that order, so an instance exists only when both are present.
 */
package com.dorneria.telugubible.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneria.telugubible.activity.R;

public final class ContentDisplayResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView resourceScrollView;

  @NonNull
  public final LinearLayout resourceView;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private ContentDisplayResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView resourceScrollView, @NonNull LinearLayout resourceView) {
    this.rootView = rootView;
    this.resourceScrollView = resourceScrollView;
    this.resourceView = resourceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDisplayResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDisplayResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the ConstraintLayout root; attaching happens below, so
    // the return value is the root, not the parent.
    View root = inflater.inflate(R.layout.content_display_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDisplayResourceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.resource_scroll_view;
      ScrollView resourceScrollView = ViewBindings.findChildViewById(rootView, id);
      if (resourceScrollView == null) {
        break missingId;
      }

      // Reached only when resource_scroll_view was found; if both views are absent, the exception
      // names resource_scroll_view.
      id = R.id.resource_view;
      LinearLayout resourceView = ViewBindings.findChildViewById(rootView, id);
      if (resourceView == null) {
        break missingId;
      }

      // A root other than ConstraintLayout makes this cast throw ClassCastException.
      return new ContentDisplayResourceBinding((ConstraintLayout) rootView, resourceScrollView,
          resourceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null was dereferenced; callers
    // catching by type must expect that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
