/*
 * Wraps the views of the dialog_flexible layout in one object with a field per child: two text
 * views, an EditText, a StepperView, an action Button and a CardView held as btnCancel, all under
 * a FrameLayout root. Both inflate overloads build the view tree and then hand it to bind. bind
 * finds each child by id and calls the private constructor only once all six are present. bind can
 * also be called directly on a tree inflated elsewhere, and getRoot returns the FrameLayout for
 * the caller to install as content.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;
import com.quarifen.clattend.views.StepperView;

public final class DialogFlexibleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final StepperView stepperView;

  @NonNull
  public final TextView txtContent;

  private DialogFlexibleBinding(@NonNull FrameLayout rootView, @NonNull Button btnAction,
      @NonNull CardView btnCancel, @NonNull TextView dialogTitle, @NonNull EditText editInput,
      @NonNull StepperView stepperView, @NonNull TextView txtContent) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnCancel = btnCancel;
    this.dialogTitle = dialogTitle;
    this.editInput = editInput;
    this.stepperView = stepperView;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlexibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlexibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // is done by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_flexible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlexibleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break it holds the first view found
    // missing, in the order below.
    int id;
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.stepperView;
      StepperView stepperView = ViewBindings.findChildViewById(rootView, id);
      if (stepperView == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new DialogFlexibleBinding((FrameLayout) rootView, btnAction, btnCancel, dialogTitle,
          editInput, stepperView, txtContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
