/*
 * Wraps the book layout, whose only required child is the GridView held in booksGridView. inflate
 * creates the layout and can add it to a parent, then bind looks up the grid and throws if it is
 * absent.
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

public final class BookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView booksGridView;

  private BookBinding(@NonNull RelativeLayout rootView, @NonNull GridView booksGridView) {
    this.rootView = rootView;
    this.booksGridView = booksGridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from it,
    // while this method decides when addView happens.
    View root = inflater.inflate(R.layout.book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.booksGridView;
      GridView booksGridView = ViewBindings.findChildViewById(rootView, id);
      if (booksGridView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new BookBinding((RelativeLayout) rootView, booksGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name of booksGridView, the only id this
    // bind can report.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
