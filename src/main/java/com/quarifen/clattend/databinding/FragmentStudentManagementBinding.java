/*
 * Binds the fragment_student_management layout, keeping a root ConstraintLayout and seven child
 * views: Material buttons, a toggle group, two lists, a search field and a text view. inflate
 * inflates the layout, attaches it to a parent only on request, and passes it to bind. bind
 * resolves each child by id in a fixed order and stops at the first id that returns null, turning
 * it into a NullPointerException message. As a result, a returned binding has every field set.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.quarifen.clattend.R;

public final class FragmentStudentManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAllStudents;

  @NonNull
  public final MaterialButton btnClassStudents;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final RecyclerView studentInClassRecycler;

  @NonNull
  public final EditText studentManagementSearch;

  /**
   * A second RecyclerView with its own id, separate from studentInClassRecycler; both must exist
   * for bind to succeed.
   */
  @NonNull
  public final RecyclerView studentNotInRecycler;

  @NonNull
  public final MaterialButtonToggleGroup studentToggle;

  private FragmentStudentManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAllStudents, @NonNull MaterialButton btnClassStudents,
      @NonNull TextView emptyList, @NonNull RecyclerView studentInClassRecycler,
      @NonNull EditText studentManagementSearch, @NonNull RecyclerView studentNotInRecycler,
      @NonNull MaterialButtonToggleGroup studentToggle) {
    this.rootView = rootView;
    this.btnAllStudents = btnAllStudents;
    this.btnClassStudents = btnClassStudents;
    this.emptyList = emptyList;
    this.studentInClassRecycler = studentInClassRecycler;
    this.studentManagementSearch = studentManagementSearch;
    this.studentNotInRecycler = studentNotInRecycler;
    this.studentToggle = studentToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view stays detached, and its root layout params are not generated for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the root returned below is the layout's own
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_student_management, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentManagementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // findChildViewById searches below the root at any depth, so these buttons are found
      // wherever they sit in the layout's tree.
      id = R.id.btnAllStudents;
      MaterialButton btnAllStudents = ViewBindings.findChildViewById(rootView, id);
      if (btnAllStudents == null) {
        break missingId;
      }

      id = R.id.btnClassStudents;
      MaterialButton btnClassStudents = ViewBindings.findChildViewById(rootView, id);
      if (btnClassStudents == null) {
        break missingId;
      }

      id = R.id.empty_list;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.student_in_class_recycler;
      RecyclerView studentInClassRecycler = ViewBindings.findChildViewById(rootView, id);
      if (studentInClassRecycler == null) {
        break missingId;
      }

      id = R.id.student_management_search;
      EditText studentManagementSearch = ViewBindings.findChildViewById(rootView, id);
      if (studentManagementSearch == null) {
        break missingId;
      }

      id = R.id.student_not_in_recycler;
      RecyclerView studentNotInRecycler = ViewBindings.findChildViewById(rootView, id);
      if (studentNotInRecycler == null) {
        break missingId;
      }

      // The toggle group is checked last, so if it and a button are both missing, the error names
      // the button.
      id = R.id.student_toggle;
      MaterialButtonToggleGroup studentToggle = ViewBindings.findChildViewById(rootView, id);
      if (studentToggle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded.
      return new FragmentStudentManagementBinding((ConstraintLayout) rootView, btnAllStudents,
          btnClassStudents, emptyList, studentInClassRecycler, studentManagementSearch,
          studentNotInRecycler, studentToggle);
    }
    // e.g. a layout lacking empty_list yields a message ending in id/empty_list, because both
    // buttons were found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
