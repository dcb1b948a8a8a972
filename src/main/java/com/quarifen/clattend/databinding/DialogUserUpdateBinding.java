/*
 * Binds the dialog_user_update layout to nine typed references: a FrameLayout root, an action
 * Button, a CardView stored as btnCancel, a CheckBox, and five EditTexts. The EditTexts are named
 * for first name, last name and current, new and confirmed password. Callers get an instance from
 * inflate or bind; inflate only creates the view tree and defers to bind, which resolves all eight
 * children by id before calling the private constructor. All fields are final, so the references
 * stay tied to the one tree passed to bind.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class DialogUserUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final CheckBox dialogUserChangePassword;

  @NonNull
  public final EditText dialogUserConfirmPassword;

  @NonNull
  public final EditText dialogUserCurrentPassword;

  @NonNull
  public final EditText dialogUserFirstName;

  @NonNull
  public final EditText dialogUserLastName;

  @NonNull
  public final EditText dialogUserNewPassword;

  private DialogUserUpdateBinding(@NonNull FrameLayout rootView, @NonNull Button btnAction,
      @NonNull CardView btnCancel, @NonNull CheckBox dialogUserChangePassword,
      @NonNull EditText dialogUserConfirmPassword, @NonNull EditText dialogUserCurrentPassword,
      @NonNull EditText dialogUserFirstName, @NonNull EditText dialogUserLastName,
      @NonNull EditText dialogUserNewPassword) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnCancel = btnCancel;
    this.dialogUserChangePassword = dialogUserChangePassword;
    this.dialogUserConfirmPassword = dialogUserConfirmPassword;
    this.dialogUserCurrentPassword = dialogUserCurrentPassword;
    this.dialogUserFirstName = dialogUserFirstName;
    this.dialogUserLastName = dialogUserLastName;
    this.dialogUserNewPassword = dialogUserNewPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, so the inflater only derives layout params from parent. The
    // explicit addView after it performs the attach and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_user_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserUpdateBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the break on a null result leaves it pointing at the
    // view that was missing.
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

      // The CheckBox is looked up third, so if both it and a password field are absent, the error
      // names dialog_user_change_password because checking stops at the first miss.
      id = R.id.dialog_user_change_password;
      CheckBox dialogUserChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (dialogUserChangePassword == null) {
        break missingId;
      }

      id = R.id.dialog_user_confirm_password;
      EditText dialogUserConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (dialogUserConfirmPassword == null) {
        break missingId;
      }

      id = R.id.dialog_user_current_password;
      EditText dialogUserCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (dialogUserCurrentPassword == null) {
        break missingId;
      }

      id = R.id.dialog_user_first_name;
      EditText dialogUserFirstName = ViewBindings.findChildViewById(rootView, id);
      if (dialogUserFirstName == null) {
        break missingId;
      }

      id = R.id.dialog_user_last_name;
      EditText dialogUserLastName = ViewBindings.findChildViewById(rootView, id);
      if (dialogUserLastName == null) {
        break missingId;
      }

      id = R.id.dialog_user_new_password;
      EditText dialogUserNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (dialogUserNewPassword == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the FrameLayout cast expects the layout's
      // root element to be a FrameLayout.
      return new DialogUserUpdateBinding((FrameLayout) rootView, btnAction, btnCancel,
          dialogUserChangePassword, dialogUserConfirmPassword, dialogUserCurrentPassword,
          dialogUserFirstName, dialogUserLastName, dialogUserNewPassword);
    }
    // Maps the numeric id back to its resource name so the NullPointerException message names the
    // missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
