/*
 * Binds the notes_taking_fragment_layout tree to typed fields: a NestedScrollView root, a title, a
 * notes EditText, save and cancel buttons, a separator and an inner ConstraintLayout. inflate
 * builds the tree unattached, adds it to the parent when asked, and hands the root to bind. bind
 * resolves six children by ID in field order and reuses the root for topTakeNotes. The first
 * missing ID ends binding with a NullPointerException naming it; otherwise every field is non-null
 * and final.
 */
package com.dorneria.telugubible.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneria.telugubible.activity.R;

public final class NotesTakingFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final TextView noteTitle;

  @NonNull
  public final View separator1;

  @NonNull
  public final ConstraintLayout takeNotes;

  /**
   * Refers to the same view object as rootView, so this field and getRoot return one
   * NestedScrollView.
   */
  @NonNull
  public final NestedScrollView topTakeNotes;

  @NonNull
  public final EditText userNotes;

  /**
   * The constructor is private; bind is the only caller and passes the root twice, as rootView and
   * as topTakeNotes.
   */
  private NotesTakingFragmentLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSave, @NonNull TextView noteTitle,
      @NonNull View separator1, @NonNull ConstraintLayout takeNotes,
      @NonNull NestedScrollView topTakeNotes, @NonNull EditText userNotes) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.noteTitle = noteTitle;
    this.separator1 = separator1;
    this.takeNotes = takeNotes;
    this.topTakeNotes = topTakeNotes;
    this.userNotes = userNotes;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesTakingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesTakingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is this layout's root;
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.notes_taking_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesTakingFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block, leaving the ID that was just tried in
    // id for the error message.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.note_title;
      TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.take_notes;
      ConstraintLayout takeNotes = ViewBindings.findChildViewById(rootView, id);
      if (takeNotes == null) {
        break missingId;
      }

      // This view is not looked up, because findChildViewById searches only the root's children.
      // The root is reused instead, and the cast fails if it is not a NestedScrollView.
      NestedScrollView topTakeNotes = (NestedScrollView) rootView;

      // The lookups before this one still run first, so if several views are missing, the error
      // reports the earliest in this order.
      id = R.id.user_notes;
      EditText userNotes = ViewBindings.findChildViewById(rootView, id);
      if (userNotes == null) {
        break missingId;
      }

      // The holder is only built once all six lookups have succeeded, so callers never see a
      // partly bound layout.
      return new NotesTakingFragmentLayoutBinding((NestedScrollView) rootView, buttonCancel,
          buttonSave, noteTitle, separator1, takeNotes, topTakeNotes, userNotes);
    }
    // The numeric id is converted to its resource name so the exception shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
