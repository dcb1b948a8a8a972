/*
 * Holds a root ConstraintLayout and final references to nine child views of the fragment_sign_in
 * layout, so screen code can reach them without repeated id lookups. Both inflate overloads
 * inflate that layout, add it to a parent only when asked, and pass the root to bind. bind
 * resolves each child by id and calls the private constructor only after every lookup succeeded.
 * When a child is absent, bind throws a NullPointerException naming the first missing id, so a
 * returned binding never has a null field.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;
import com.quarifen.clattend.views.PasswordEditText;

public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView forgetPass;

  @NonNull
  public final View headerBottom;

  @NonNull
  public final View headerTop;

  @NonNull
  public final TextView pageSubtitle;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final PasswordEditText password;

  @NonNull
  public final Button signIn;

  @NonNull
  public final TextView signUp;

  private FragmentSignInBinding(@NonNull ConstraintLayout rootView, @NonNull EditText email,
      @NonNull TextView forgetPass, @NonNull View headerBottom, @NonNull View headerTop,
      @NonNull TextView pageSubtitle, @NonNull TextView pageTitle,
      @NonNull PasswordEditText password, @NonNull Button signIn, @NonNull TextView signUp) {
    this.rootView = rootView;
    this.email = email;
    this.forgetPass = forgetPass;
    this.headerBottom = headerBottom;
    this.headerTop = headerTop;
    this.pageSubtitle = pageSubtitle;
    this.pageTitle = pageTitle;
    this.password = password;
    this.signIn = signIn;
    this.signUp = signUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that inflate produced or that was handed to bind, not any parent it
    // was attached to.
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached, so
    // the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching is done below, so the returned root is the
    // layout's own top view; parent is still passed so layout params fitting it are created.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants but not the root itself; lookups run in
      // this order, so if several views are missing the error names the first, e.g. email before
      // sign_in.
      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.forget_pass;
      TextView forgetPass = ViewBindings.findChildViewById(rootView, id);
      if (forgetPass == null) {
        break missingId;
      }

      id = R.id.header_bottom;
      View headerBottom = ViewBindings.findChildViewById(rootView, id);
      if (headerBottom == null) {
        break missingId;
      }

      id = R.id.header_top;
      View headerTop = ViewBindings.findChildViewById(rootView, id);
      if (headerTop == null) {
        break missingId;
      }

      id = R.id.page_subtitle;
      TextView pageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pageSubtitle == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.password;
      PasswordEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.sign_in;
      Button signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.sign_up;
      TextView signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      return new FragmentSignInBinding((ConstraintLayout) rootView, email, forgetPass, headerBottom,
          headerTop, pageSubtitle, pageTitle, password, signIn, signUp);
    }
    // id still holds the value tried last, the one that came back null; getResourceName turns it
    // into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
