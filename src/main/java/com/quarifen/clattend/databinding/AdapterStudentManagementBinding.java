/*
 * Binds the four views of the adapter_student_management layout to typed fields: one Button and
 * three TextViews. Both inflate overloads build the tree from the layout and hand it to bind. bind
 * finds each view by id under a CardView root and throws at the first id it cannot find. Otherwise
 * it passes the found views to the private constructor, which stores them in final fields.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class AdapterStudentManagementBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns this same object on every call.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button studentManagementAction;

  @NonNull
  public final TextView studentManagementCode;

  @NonNull
  public final TextView studentManagementFamily;

  @NonNull
  public final TextView studentManagementName;

  /**
   * Private, so every instance comes from bind with all four views already checked for null.
   */
  private AdapterStudentManagementBinding(@NonNull CardView rootView,
      @NonNull Button studentManagementAction, @NonNull TextView studentManagementCode,
      @NonNull TextView studentManagementFamily, @NonNull TextView studentManagementName) {
    this.rootView = rootView;
    this.studentManagementAction = studentManagementAction;
    this.studentManagementCode = studentManagementCode;
    this.studentManagementFamily = studentManagementFamily;
    this.studentManagementName = studentManagementName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStudentManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudentManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater in every case; the parent is used only to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.adapter_student_management, parent, false);
    if (attachToParent) {
      // Attaching is done by hand; this throws NullPointerException if attachToParent is true but
      // parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudentManagementBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    // The first null lookup breaks to the throw below, with id set to the view that failed; later
    // ids are not checked. For example, a missing student_management_action is reported even if
    // student_management_name is also absent.
    missingId: {
      id = R.id.student_management_action;
      Button studentManagementAction = ViewBindings.findChildViewById(rootView, id);
      if (studentManagementAction == null) {
        break missingId;
      }

      id = R.id.student_management_code;
      TextView studentManagementCode = ViewBindings.findChildViewById(rootView, id);
      if (studentManagementCode == null) {
        break missingId;
      }

      id = R.id.student_management_family;
      TextView studentManagementFamily = ViewBindings.findChildViewById(rootView, id);
      if (studentManagementFamily == null) {
        break missingId;
      }

      id = R.id.student_management_name;
      TextView studentManagementName = ViewBindings.findChildViewById(rootView, id);
      if (studentManagementName == null) {
        break missingId;
      }

      // The root is cast, not looked up, and the cast throws ClassCastException if it is not a
      // CardView.
      return new AdapterStudentManagementBinding((CardView) rootView, studentManagementAction,
          studentManagementCode, studentManagementFamily, studentManagementName);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
