/*
 * Binds the chapter_display_help_info layout: a heading, a scroll view, a linear layout, and a
 * toolbar wrapped in its own ToolbarAllBinding. bind checks the three plain views first and the
 * toolbar last, then passes the toolbar view to ToolbarAllBinding.bind. Any exception that call
 * throws propagates out of this bind before an instance is built.
 */
package com.dorneria.telugubible.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneria.telugubible.activity.R;

public final class ChapterDisplayHelpInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView helpHeading;

  @NonNull
  public final LinearLayout helpInfoLayout;

  @NonNull
  public final ScrollView helpInfoScrollView;

  /**
   * Holds the nested binding object, not the toolbar View found by id.
   */
  @NonNull
  public final ToolbarAllBinding toolbarChapterDisplay;

  private ChapterDisplayHelpInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView helpHeading, @NonNull LinearLayout helpInfoLayout,
      @NonNull ScrollView helpInfoScrollView, @NonNull ToolbarAllBinding toolbarChapterDisplay) {
    this.rootView = rootView;
    this.helpHeading = helpHeading;
    this.helpInfoLayout = helpInfoLayout;
    this.helpInfoScrollView = helpInfoScrollView;
    this.toolbarChapterDisplay = toolbarChapterDisplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterDisplayHelpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterDisplayHelpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chapter_display_help_info, parent, false);
    if (attachToParent) {
      // addView needs a non-null parent, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterDisplayHelpInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.help_heading;
      TextView helpHeading = ViewBindings.findChildViewById(rootView, id);
      if (helpHeading == null) {
        break missingId;
      }

      id = R.id.help_info_layout;
      LinearLayout helpInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpInfoLayout == null) {
        break missingId;
      }

      // help_info_scroll_view and help_info_layout are each looked up from the root; the code does
      // not check that one contains the other.
      id = R.id.help_info_scroll_view;
      ScrollView helpInfoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (helpInfoScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar_chapter_display;
      // Looked up as a plain View because only ToolbarAllBinding.bind uses it; the null check
      // comes first, so that bind is never given null.
      View toolbarChapterDisplay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChapterDisplay == null) {
        break missingId;
      }
      ToolbarAllBinding binding_toolbarChapterDisplay = ToolbarAllBinding.bind(toolbarChapterDisplay);

      // The root must be a RelativeLayout for this cast.
      return new ChapterDisplayHelpInfoBinding((RelativeLayout) rootView, helpHeading, helpInfoLayout,
          helpInfoScrollView, binding_toolbarChapterDisplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
