/*
 * Exposes the views of the dialog_student_insert_update layout as typed fields under a FrameLayout
 * root: three EditTexts named for a student's code, family and name, a title TextView, an action
 * Button and a CardView stored as btnCancel. inflate builds the tree and passes it to bind. bind
 * looks up each child by id in a fixed order and constructs the object only when all six exist;
 * otherwise it throws. Since the constructor is private, every instance comes out of bind with all
 * fields non-null.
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

public final class DialogStudentInsertUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final EditText dialogStudentCode;

  @NonNull
  public final EditText dialogStudentFamily;

  @NonNull
  public final EditText dialogStudentName;

  @NonNull
  public final TextView dialogTitle;

  private DialogStudentInsertUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnAction, @NonNull CardView btnCancel,
      @NonNull EditText dialogStudentCode, @NonNull EditText dialogStudentFamily,
      @NonNull EditText dialogStudentName, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnCancel = btnCancel;
    this.dialogStudentCode = dialogStudentCode;
    this.dialogStudentFamily = dialogStudentFamily;
    this.dialogStudentName = dialogStudentName;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudentInsertUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_ attributes from the XML have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudentInsertUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. When attachToParent is true the addView below
    // does it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_student_insert_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudentInsertUpdateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set.
    // For example, if dialog_student_code is found but dialog_student_family is not, the message
    // names dialog_student_family.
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

      id = R.id.dialog_student_code;
      EditText dialogStudentCode = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentCode == null) {
        break missingId;
      }

      id = R.id.dialog_student_family;
      EditText dialogStudentFamily = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentFamily == null) {
        break missingId;
      }

      id = R.id.dialog_student_name;
      EditText dialogStudentName = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentName == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogStudentInsertUpdateBinding((FrameLayout) rootView, btnAction, btnCancel,
          dialogStudentCode, dialogStudentFamily, dialogStudentName, dialogTitle);
    }
    // getResourceName gives the package-qualified name of id, so the message shows a readable name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
