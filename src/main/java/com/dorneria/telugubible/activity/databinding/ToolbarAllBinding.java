/*
 * Binding for toolbar_all, whose root view is the Toolbar itself, so rootView and toolbarAll hold
 * the same view. inflate inflates it unattached, adds it to the parent only when attachToParent is
 * true, and then calls bind.
 */
package com.dorneria.telugubible.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dorneria.telugubible.activity.R;

public final class ToolbarAllBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbarAll;

  private ToolbarAllBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbarAll) {
    this.rootView = rootView;
    this.toolbarAll = toolbarAll;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarAllBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a Toolbar.
    Toolbar toolbarAll = (Toolbar) rootView;

    return new ToolbarAllBinding((Toolbar) rootView, toolbarAll);
  }
}
