/*
 * Turns the content_feedback layout into typed fields, so callers do not have to look each view up
 * by ID. Both inflate overloads build the view tree and pass its root to bind. bind finds four
 * required children and wraps the included card in its own CardLayoutFeedbackBinding. It then
 * returns an immutable holder whose getRoot gives back the RelativeLayout root. If any child is
 * missing, binding stops with a NullPointerException that names that ID.
 */
package com.dorneria.telugubible.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneria.telugubible.activity.R;

public final class ContentFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardLayoutFeedbackBinding cardLayoutFeedback;

  @NonNull
  public final FrameLayout containerBody;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final ScrollView feedbackScrollView;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found
   * non-null.
   */
  private ContentFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull CardLayoutFeedbackBinding cardLayoutFeedback,
      @NonNull FrameLayout containerBody, @NonNull LinearLayout feedbackLayout,
      @NonNull ScrollView feedbackScrollView) {
    this.rootView = rootView;
    this.cardLayoutFeedback = cardLayoutFeedback;
    this.containerBody = containerBody;
    this.feedbackLayout = feedbackLayout;
    this.feedbackScrollView = feedbackScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. The view is added by hand below, because
    // LayoutInflater.inflate returns the parent rather than the layout's root when attaching, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.content_feedback, parent, false);
    // A true flag needs a non-null parent. The one-argument overload passes null with false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path, and id still
    // holds the ID that was not found.
    missingId: {
      id = R.id.card_layout_feedback;
      View cardLayoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutFeedback == null) {
        break missingId;
      }
      // The included card gets its own binding, so its children are reached through
      // cardLayoutFeedback rather than as a plain View.
      CardLayoutFeedbackBinding binding_cardLayoutFeedback = CardLayoutFeedbackBinding.bind(cardLayoutFeedback);

      id = R.id.container_body;
      FrameLayout containerBody = ViewBindings.findChildViewById(rootView, id);
      if (containerBody == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.feedbackScrollView;
      ScrollView feedbackScrollView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackScrollView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ContentFeedbackBinding((RelativeLayout) rootView, binding_cardLayoutFeedback,
          containerBody, feedbackLayout, feedbackScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
