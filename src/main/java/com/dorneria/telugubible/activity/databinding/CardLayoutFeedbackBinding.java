/*
 * Gives typed access to the card_layout_feedback layout: a card view and three text views inside a
 * RelativeLayout root. Callers get an instance through inflate, or by passing an existing root to
 * bind. The constructor is private, so every instance has all four views resolved and non-null.
 */
package com.dorneria.telugubible.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneria.telugubible.activity.R;

public final class CardLayoutFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardviewFeedback;

  @NonNull
  public final TextView feedbackMessageThankYou;

  @NonNull
  public final TextView feedbackMessageVerse;

  @NonNull
  public final TextView headingFeedback;

  private CardLayoutFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardviewFeedback, @NonNull TextView feedbackMessageThankYou,
      @NonNull TextView feedbackMessageVerse, @NonNull TextView headingFeedback) {
    this.rootView = rootView;
    this.cardviewFeedback = cardviewFeedback;
    this.feedbackMessageThankYou = feedbackMessageThankYou;
    this.feedbackMessageVerse = feedbackMessageVerse;
    this.headingFeedback = headingFeedback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and left
    // for the caller to add to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_layout_feedback, parent, false);
    if (attachToParent) {
      // Only reached with a non-null parent; a null parent with attachToParent true fails here
      // with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLayoutFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order cardview_feedback, feedback_message_thank_you,
    // feedback_message_verse, heading_feedback. The first null breaks out with id still set to
    // that view's id.
    missingId: {
      id = R.id.cardview_feedback;
      CardView cardviewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (cardviewFeedback == null) {
        break missingId;
      }

      id = R.id.feedback_message_thank_you;
      TextView feedbackMessageThankYou = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMessageThankYou == null) {
        break missingId;
      }

      id = R.id.feedback_message_verse;
      TextView feedbackMessageVerse = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMessageVerse == null) {
        break missingId;
      }

      id = R.id.heading_feedback;
      TextView headingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (headingFeedback == null) {
        break missingId;
      }

      // All four views have been found by this point, so the instance holds no null fields; only
      // the root cast can still fail.
      return new CardLayoutFeedbackBinding((RelativeLayout) rootView, cardviewFeedback,
          feedbackMessageThankYou, feedbackMessageVerse, headingFeedback);
    }
    // The name is resolved through the root's Resources, so the message shows the id's resource
    // name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
