/*
 * Binds the dialog_class_statistic_menu layout to typed fields under a ConstraintLayout root: two
 * Buttons and one CardView. The inflate overloads build the tree and pass it to bind. bind finds
 * each child by id, throws at the first one missing, and otherwise stores all three through the
 * private constructor.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class DialogClassStatisticMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogClassMenuStatisticAbsentTable;

  /**
   * Typed as a CardView, so the element with id dialog_class_menu_statistic_cancel must be one, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final CardView dialogClassMenuStatisticCancel;

  @NonNull
  public final Button dialogClassMenuStatisticChart;

  /**
   * Private, so every instance comes from bind with all three views already checked for null.
   */
  private DialogClassStatisticMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogClassMenuStatisticAbsentTable,
      @NonNull CardView dialogClassMenuStatisticCancel,
      @NonNull Button dialogClassMenuStatisticChart) {
    this.rootView = rootView;
    this.dialogClassMenuStatisticAbsentTable = dialogClassMenuStatisticAbsentTable;
    this.dialogClassMenuStatisticCancel = dialogClassMenuStatisticCancel;
    this.dialogClassMenuStatisticChart = dialogClassMenuStatisticChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClassStatisticMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClassStatisticMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when asked for, is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_class_statistic_menu, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClassStatisticMenuBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    // Lookups run in field order and break to the throw at the first null, with id naming that
    // view; a missing absent_table button is reported before cancel or chart are checked.
    missingId: {
      id = R.id.dialog_class_menu_statistic_absent_table;
      Button dialogClassMenuStatisticAbsentTable = ViewBindings.findChildViewById(rootView, id);
      if (dialogClassMenuStatisticAbsentTable == null) {
        break missingId;
      }

      id = R.id.dialog_class_menu_statistic_cancel;
      CardView dialogClassMenuStatisticCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogClassMenuStatisticCancel == null) {
        break missingId;
      }

      id = R.id.dialog_class_menu_statistic_chart;
      Button dialogClassMenuStatisticChart = ViewBindings.findChildViewById(rootView, id);
      if (dialogClassMenuStatisticChart == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogClassStatisticMenuBinding((ConstraintLayout) rootView,
          dialogClassMenuStatisticAbsentTable, dialogClassMenuStatisticCancel,
          dialogClassMenuStatisticChart);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
