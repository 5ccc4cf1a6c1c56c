/*
 * Binds the pickbookchapter layout, a LinearLayout root with a heading and a spinner for book and
 * for chapter, a Go button and three emptyLine TextViews. inflate creates the view tree
 * unattached, adds it to the parent only when asked, and passes the root to bind. bind resolves
 * the eight children one at a time in field order. The first missing one ends binding with a
 * NullPointerException naming its resource; only when all are found is the immutable holder built.
 */
package com.dorneria.telugubible.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneria.telugubible.activity.R;

public final class PickbookchapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookHeading;

  @NonNull
  public final Spinner bookSpinner;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final TextView chapterHeading;

  @NonNull
  public final Spinner chapterSpinner;

  /**
   * The three emptyLine views are bound like every other child, so removing any of them from the
   * layout makes bind throw.
   */
  @NonNull
  public final TextView emptyLine1;

  @NonNull
  public final TextView emptyLine2;

  @NonNull
  public final TextView emptyLine3;

  /**
   * The constructor is private, so a PickbookchapterBinding exists only after bind has found all
   * eight views.
   */
  private PickbookchapterBinding(@NonNull LinearLayout rootView, @NonNull TextView bookHeading,
      @NonNull Spinner bookSpinner, @NonNull Button btnGo, @NonNull TextView chapterHeading,
      @NonNull Spinner chapterSpinner, @NonNull TextView emptyLine1, @NonNull TextView emptyLine2,
      @NonNull TextView emptyLine3) {
    this.rootView = rootView;
    this.bookHeading = bookHeading;
    this.bookSpinner = bookSpinner;
    this.btnGo = btnGo;
    this.chapterHeading = chapterHeading;
    this.chapterSpinner = chapterSpinner;
    this.emptyLine1 = emptyLine1;
    this.emptyLine2 = emptyLine2;
    this.emptyLine3 = emptyLine3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickbookchapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickbookchapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's root rather than the parent, which is what bind
    // needs; attaching happens through addView.
    View root = inflater.inflate(R.layout.pickbookchapter, parent, false);
    // Passing true with a null parent would fail at addView; the one-argument overload sends null
    // with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickbookchapterBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block routes every failed lookup to one error path. id is updated before each
    // lookup, so it names the view that was not found.
    missingId: {
      id = R.id.bookHeading;
      TextView bookHeading = ViewBindings.findChildViewById(rootView, id);
      if (bookHeading == null) {
        break missingId;
      }

      // If both bookHeading and bookSpinner are missing, only bookHeading is reported, because the
      // first failure breaks out immediately.
      id = R.id.bookSpinner;
      Spinner bookSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bookSpinner == null) {
        break missingId;
      }

      id = R.id.btnGo;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.chapterHeading;
      TextView chapterHeading = ViewBindings.findChildViewById(rootView, id);
      if (chapterHeading == null) {
        break missingId;
      }

      id = R.id.chapterSpinner;
      Spinner chapterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (chapterSpinner == null) {
        break missingId;
      }

      id = R.id.emptyLine1;
      TextView emptyLine1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyLine1 == null) {
        break missingId;
      }

      id = R.id.emptyLine2;
      TextView emptyLine2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyLine2 == null) {
        break missingId;
      }

      id = R.id.emptyLine3;
      TextView emptyLine3 = ViewBindings.findChildViewById(rootView, id);
      if (emptyLine3 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other layout root throws ClassCastException
      // here, after all children were found.
      return new PickbookchapterBinding((LinearLayout) rootView, bookHeading, bookSpinner, btnGo,
          chapterHeading, chapterSpinner, emptyLine1, emptyLine2, emptyLine3);
    }
    // getResourceName converts the numeric ID into its resource name for the message, so the error
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
