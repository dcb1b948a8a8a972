/*
 * Binds the four named views of the fragment_result layout (message, sign_in, timer, title) to
 * final fields under a ConstraintLayout root. inflate builds the layout and delegates to bind,
 * which either returns a fully populated binding or throws a NullPointerException naming the first
 * id it could not find.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class FragmentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button signIn;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  private FragmentResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message,
      @NonNull Button signIn, @NonNull TextView timer, @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.signIn = signIn;
    this.timer = timer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root, not parent, comes back. parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress, so a null result breaks out with that id.
    // With message present but sign_in absent, for example, the error names sign_in.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.sign_in;
      Button signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails if bind is given a tree whose root is another type.
      return new FragmentResultBinding((ConstraintLayout) rootView, message, signIn, timer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
