/*
 * Binds the card_layout_main layout, whose ScrollView root holds buttons, card views and text
 * views. bind resolves thirteen children in declaration order and throws NullPointerException
 * naming the first one it cannot find, so a successful call sets every public field.
 * AppBarMainBinding reaches this class through its card_layout_main child, so the ScrollView root
 * requirement also applies to that included view.
 */
package com.dorneria.telugubible.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneria.telugubible.activity.R;

public final class CardLayoutMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonBookChapter;

  @NonNull
  public final Button buttonRead;

  @NonNull
  public final Button buttonSearch;

  @NonNull
  public final CardView cardViewButtonBookChapter;

  @NonNull
  public final CardView cardViewButtonPastVersesOfDay;

  @NonNull
  public final CardView cardViewSearch;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView time;

  /**
   * welcomeReference, welcomeVerse and welcomeVerseHeading are Buttons, not TextViews. The layout
   * must declare them as Button or a subclass, since each lookup result is cast to the field type.
   */
  @NonNull
  public final Button welcomeReference;

  @NonNull
  public final Button welcomeVerse;

  @NonNull
  public final Button welcomeVerseHeading;

  /**
   * Private, so instances come only from bind; the argument order must match the single call at
   * the end of bind.
   */
  private CardLayoutMainBinding(@NonNull ScrollView rootView, @NonNull Button buttonBookChapter,
      @NonNull Button buttonRead, @NonNull Button buttonSearch,
      @NonNull CardView cardViewButtonBookChapter, @NonNull CardView cardViewButtonPastVersesOfDay,
      @NonNull CardView cardViewSearch, @NonNull CardView cardview, @NonNull TextView date,
      @NonNull TextView heading, @NonNull TextView time, @NonNull Button welcomeReference,
      @NonNull Button welcomeVerse, @NonNull Button welcomeVerseHeading) {
    this.rootView = rootView;
    this.buttonBookChapter = buttonBookChapter;
    this.buttonRead = buttonRead;
    this.buttonSearch = buttonSearch;
    this.cardViewButtonBookChapter = cardViewButtonBookChapter;
    this.cardViewButtonPastVersesOfDay = cardViewButtonPastVersesOfDay;
    this.cardViewSearch = cardViewSearch;
    this.cardview = cardview;
    this.date = date;
    this.heading = heading;
    this.time = time;
    this.welcomeReference = welcomeReference;
    this.welcomeVerse = welcomeVerse;
    this.welcomeVerseHeading = welcomeVerseHeading;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater apply the parent's layout
    // params to the ScrollView root without adding it, so the view returned is the root itself.
    View root = inflater.inflate(R.layout.card_layout_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLayoutMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup and is always set when the block is left by break,
    // which is why it can be read after the block without a default value.
    missingId: {
      id = R.id.buttonBookChapter;
      // findChildViewById is generic, so its result is cast to Button here; a view with this id
      // but a different widget class throws ClassCastException rather than breaking out.
      Button buttonBookChapter = ViewBindings.findChildViewById(rootView, id);
      if (buttonBookChapter == null) {
        break missingId;
      }

      id = R.id.buttonRead;
      Button buttonRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonRead == null) {
        break missingId;
      }

      id = R.id.buttonSearch;
      Button buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.cardViewButtonBookChapter;
      CardView cardViewButtonBookChapter = ViewBindings.findChildViewById(rootView, id);
      if (cardViewButtonBookChapter == null) {
        break missingId;
      }

      id = R.id.cardViewButtonPastVersesOfDay;
      CardView cardViewButtonPastVersesOfDay = ViewBindings.findChildViewById(rootView, id);
      if (cardViewButtonPastVersesOfDay == null) {
        break missingId;
      }

      id = R.id.cardViewSearch;
      CardView cardViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSearch == null) {
        break missingId;
      }

      // cardview is separate from the three named card views above; each has its own id, and all
      // four must be present.
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.welcomeReference;
      Button welcomeReference = ViewBindings.findChildViewById(rootView, id);
      if (welcomeReference == null) {
        break missingId;
      }

      id = R.id.welcomeVerse;
      Button welcomeVerse = ViewBindings.findChildViewById(rootView, id);
      if (welcomeVerse == null) {
        break missingId;
      }

      id = R.id.welcomeVerseHeading;
      Button welcomeVerseHeading = ViewBindings.findChildViewById(rootView, id);
      if (welcomeVerseHeading == null) {
        break missingId;
      }

      // The cast needs a ScrollView root; reaching this return means all thirteen children were
      // found.
      return new CardLayoutMainBinding((ScrollView) rootView, buttonBookChapter, buttonRead,
          buttonSearch, cardViewButtonBookChapter, cardViewButtonPastVersesOfDay, cardViewSearch,
          cardview, date, heading, time, welcomeReference, welcomeVerse, welcomeVerseHeading);
    }
    // For example, if welcomeVerse is absent, the message ends with id/welcomeVerse and
    // welcomeVerseHeading is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
