/*
 * Binds the fragment_student_description layout: a root ConstraintLayout, two TextViews, a
 * FrameLayout and a RecyclerView. Either inflate overload inflates the layout, adds it to a parent
 * only on request, and passes it to bind. bind resolves the four children by id in a fixed order
 * and constructs the binding only when all of them exist. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id not found.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class FragmentStudentDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView scDescriptionClassName;

  @NonNull
  public final TextView scDescriptionStudentName;

  /**
   * Held as a plain FrameLayout; its own children, if any, are not bound by this class.
   */
  @NonNull
  public final FrameLayout studentDescriptionDetail;

  @NonNull
  public final RecyclerView studentDescriptionRecycler;

  private FragmentStudentDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView scDescriptionClassName, @NonNull TextView scDescriptionStudentName,
      @NonNull FrameLayout studentDescriptionDetail,
      @NonNull RecyclerView studentDescriptionRecycler) {
    this.rootView = rootView;
    this.scDescriptionClassName = scDescriptionClassName;
    this.scDescriptionStudentName = scDescriptionStudentName;
    this.studentDescriptionDetail = studentDescriptionDetail;
    this.studentDescriptionRecycler = studentDescriptionRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, so the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the layout's top view; parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_student_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentDescriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Order matters only for the error: if both TextViews are missing, the message names
      // sc_description_class_name.
      id = R.id.sc_description_class_name;
      TextView scDescriptionClassName = ViewBindings.findChildViewById(rootView, id);
      if (scDescriptionClassName == null) {
        break missingId;
      }

      id = R.id.sc_description_student_name;
      TextView scDescriptionStudentName = ViewBindings.findChildViewById(rootView, id);
      if (scDescriptionStudentName == null) {
        break missingId;
      }

      id = R.id.student_description_detail;
      FrameLayout studentDescriptionDetail = ViewBindings.findChildViewById(rootView, id);
      if (studentDescriptionDetail == null) {
        break missingId;
      }

      id = R.id.student_description_recycler;
      RecyclerView studentDescriptionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (studentDescriptionRecycler == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout.
      return new FragmentStudentDescriptionBinding((ConstraintLayout) rootView,
          scDescriptionClassName, scDescriptionStudentName, studentDescriptionDetail,
          studentDescriptionRecycler);
    }
    // The name of the id that was not found becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
