/*
 * Holds typed references to the views of the app_bar_main layout so callers need no lookups by id.
 * Both inflate overloads create the layout and hand its root to bind. bind resolves each required
 * child in a fixed order and either builds an instance or throws on the first absent id. The
 * card_layout_main child is itself wrapped by CardLayoutMainBinding.bind, so that layout's own
 * required views are also checked during this bind.
 */
package com.dorneria.telugubible.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneria.telugubible.activity.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardLayoutMainBinding cardLayoutMain;

  @NonNull
  public final FrameLayout containerBody;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final CoordinatorLayout snackbarWecome;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardLayoutMainBinding cardLayoutMain, @NonNull FrameLayout containerBody,
      @NonNull LinearLayout mainLayout, @NonNull CoordinatorLayout snackbarWecome,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cardLayoutMain = cardLayoutMain;
    this.containerBody = containerBody;
    this.mainLayout = mainLayout;
    this.snackbarWecome = snackbarWecome;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so the View returned is always the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id holding the first id
    // that was not found, and the message below names it.
    missingId: {
      id = R.id.card_layout_main;
      View cardLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutMain == null) {
        break missingId;
      }
      // This nested bind runs before container_body is looked up. An absent view inside the
      // included card layout is therefore reported by CardLayoutMainBinding instead of here, and
      // that child must have a ScrollView root.
      CardLayoutMainBinding binding_cardLayoutMain = CardLayoutMainBinding.bind(cardLayoutMain);

      id = R.id.container_body;
      FrameLayout containerBody = ViewBindings.findChildViewById(rootView, id);
      if (containerBody == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.snackbarWecome;
      CoordinatorLayout snackbarWecome = ViewBindings.findChildViewById(rootView, id);
      if (snackbarWecome == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new AppBarMainBinding((CoordinatorLayout) rootView, binding_cardLayoutMain,
          containerBody, mainLayout, snackbarWecome, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example ending in
    // id/toolbar when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
