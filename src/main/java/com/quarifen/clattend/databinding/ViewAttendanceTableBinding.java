/*
 * Binds the view_attendance_table layout, whose FrameLayout root holds a HorizontalScrollView and
 * a TableLayout. Both inflate overloads lead into bind, which resolves the two children by id and
 * throws on the first one it cannot find. Only then does it build the holder, whose getRoot
 * returns the FrameLayout.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class ViewAttendanceTableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final TableLayout tableLayout;

  private ViewAttendanceTableBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull TableLayout tableLayout) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.tableLayout = tableLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendanceTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching. parent gains the root through addView only when
   * attachToParent is true.
   */
  @NonNull
  public static ViewAttendanceTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_attendance_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttendanceTableBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.horizontalScrollView;
      // findChildViewById returns null when rootView is not a ViewGroup, so a root with no
      // children fails at this first lookup.
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // The table is found anywhere below the root, not necessarily inside horizontalScrollView;
      // bind does not check how the two views relate.
      id = R.id.tableLayout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      return new ViewAttendanceTableBinding((FrameLayout) rootView, horizontalScrollView,
          tableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
