/*
 * Binds the dialog_class_menu layout to typed fields: a ConstraintLayout root, a CardView and six
 * Buttons. Both inflate overloads build the tree from the layout and hand it to bind. bind finds
 * the seven children by id in field order and throws at the first one missing. When all seven are
 * found, it passes them to the private constructor, which stores them in final fields.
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

public final class DialogClassMenuBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns this same object on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a CardView, not a Button, so the element with id dialog_class_menu_cancel must be a
   * CardView, or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final CardView dialogClassMenuCancel;

  @NonNull
  public final Button dialogClassMenuDelete;

  @NonNull
  public final Button dialogClassMenuDescription;

  @NonNull
  public final Button dialogClassMenuEdit;

  @NonNull
  public final Button dialogClassMenuLastSessions;

  @NonNull
  public final Button dialogClassMenuStatistic;

  @NonNull
  public final Button dialogClassMenuStudents;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private DialogClassMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView dialogClassMenuCancel, @NonNull Button dialogClassMenuDelete,
      @NonNull Button dialogClassMenuDescription, @NonNull Button dialogClassMenuEdit,
      @NonNull Button dialogClassMenuLastSessions, @NonNull Button dialogClassMenuStatistic,
      @NonNull Button dialogClassMenuStudents) {
    this.rootView = rootView;
    this.dialogClassMenuCancel = dialogClassMenuCancel;
    this.dialogClassMenuDelete = dialogClassMenuDelete;
    this.dialogClassMenuDescription = dialogClassMenuDescription;
    this.dialogClassMenuEdit = dialogClassMenuEdit;
    this.dialogClassMenuLastSessions = dialogClassMenuLastSessions;
    this.dialogClassMenuStatistic = dialogClassMenuStatistic;
    this.dialogClassMenuStudents = dialogClassMenuStudents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClassMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClassMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_class_menu, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs right away, so a layout that lacks one of the seven views fails at inflation.
    return bind(root);
  }

  @NonNull
  public static DialogClassMenuBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    // Each null lookup breaks to the throw below with id naming that view, so only the first
    // missing view in field order is reported. For example, if dialog_class_menu_edit and
    // dialog_class_menu_students are both absent, the message names dialog_class_menu_edit.
    missingId: {
      id = R.id.dialog_class_menu_cancel;
      // findChildViewById searches below the root and never matches the root itself.
      CardView dialogClassMenuCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogClassMenuCancel == null) {
        break missingId;
      }

      id = R.id.dialog_class_menu_delete;
      Button dialogClassMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (dialogClassMenuDelete == null) {
        break missingId;
      }

      id = R.id.dialog_class_menu_description;
      Button dialogClassMenuDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogClassMenuDescription == null) {
        break missingId;
      }

      id = R.id.dialog_class_menu_edit;
      Button dialogClassMenuEdit = ViewBindings.findChildViewById(rootView, id);
      if (dialogClassMenuEdit == null) {
        break missingId;
      }

      id = R.id.dialog_class_menu_last_sessions;
      Button dialogClassMenuLastSessions = ViewBindings.findChildViewById(rootView, id);
      if (dialogClassMenuLastSessions == null) {
        break missingId;
      }

      id = R.id.dialog_class_menu_statistic;
      Button dialogClassMenuStatistic = ViewBindings.findChildViewById(rootView, id);
      if (dialogClassMenuStatistic == null) {
        break missingId;
      }

      id = R.id.dialog_class_menu_students;
      Button dialogClassMenuStudents = ViewBindings.findChildViewById(rootView, id);
      if (dialogClassMenuStudents == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogClassMenuBinding((ConstraintLayout) rootView, dialogClassMenuCancel,
          dialogClassMenuDelete, dialogClassMenuDescription, dialogClassMenuEdit,
          dialogClassMenuLastSessions, dialogClassMenuStatistic, dialogClassMenuStudents);
    }
    // Turns the numeric id into its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
