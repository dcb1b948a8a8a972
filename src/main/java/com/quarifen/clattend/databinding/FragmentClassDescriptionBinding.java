/*
 * Holds the RecyclerView and title TextView of the fragment_class_description layout together with
 * its ConstraintLayout root. inflate builds the tree and passes it to bind, which finds both
 * children by id, recycler first, and builds the instance only when both exist.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class FragmentClassDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView classDescriptionRecycler;

  @NonNull
  public final TextView classDescriptionTitle;

  private FragmentClassDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView classDescriptionRecycler, @NonNull TextView classDescriptionTitle) {
    this.rootView = rootView;
    this.classDescriptionRecycler = classDescriptionRecycler;
    this.classDescriptionTitle = classDescriptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into params for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_class_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks out with id naming that view. If both are missing, only
    // class_description_recycler is reported because it is looked up first.
    missingId: {
      id = R.id.class_description_recycler;
      RecyclerView classDescriptionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classDescriptionRecycler == null) {
        break missingId;
      }

      id = R.id.class_description_title;
      TextView classDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (classDescriptionTitle == null) {
        break missingId;
      }

      return new FragmentClassDescriptionBinding((ConstraintLayout) rootView,
          classDescriptionRecycler, classDescriptionTitle);
    }
    // The resource name of id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
