/*
 * Holds typed references to the views of the fragment_students layout: a ConstraintLayout root, a
 * RecyclerView and an EditText. Both inflate overloads turn the layout into a view tree and pass
 * its root to bind, which can also be called on a view that is already inflated. bind resolves
 * each required child by id and then either builds the immutable holder or throws, naming the
 * first id it could not find.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class FragmentStudentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView studentsRecycler;

  @NonNull
  public final EditText studentsSearch;

  private FragmentStudentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView studentsRecycler, @NonNull EditText studentsSearch) {
    this.rootView = rootView;
    this.studentsRecycler = studentsRecycler;
    this.studentsSearch = studentsSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment forced off, so parent only supplies layout parameters for the root.
   * The root is added to parent afterwards only when attachToParent is true, and bind always runs
   * on the new root, never on parent.
   */
  @NonNull
  public static FragmentStudentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_students, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.students_recycler;
      RecyclerView studentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (studentsRecycler == null) {
        break missingId;
      }

      id = R.id.students_search;
      EditText studentsSearch = ViewBindings.findChildViewById(rootView, id);
      if (studentsSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when both
      // children were found.
      return new FragmentStudentsBinding((ConstraintLayout) rootView, studentsRecycler,
          studentsSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
