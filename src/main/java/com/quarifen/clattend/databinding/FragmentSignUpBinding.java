/*
 * Binds the fragment_sign_up layout by storing its root ConstraintLayout and eleven child views in
 * final fields. Two of these are PasswordEditText views and three are plain EditTexts. Each
 * inflate overload inflates the layout, attaches it only when asked, and delegates to bind, which
 * looks up every child by id in a fixed order before building the binding. The first id not found
 * stops the lookups and becomes the text of a NullPointerException, so a binding is only returned
 * with all eleven references set.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;
import com.quarifen.clattend.views.PasswordEditText;

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPage;

  @NonNull
  public final PasswordEditText confirmPassword;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final View headerBottom;

  @NonNull
  public final View headerTop;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final TextView pageSubtitle;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final PasswordEditText password;

  @NonNull
  public final Button signUp;

  private FragmentSignUpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backPage,
      @NonNull PasswordEditText confirmPassword, @NonNull EditText email,
      @NonNull EditText firstName, @NonNull View headerBottom, @NonNull View headerTop,
      @NonNull EditText lastName, @NonNull TextView pageSubtitle, @NonNull TextView pageTitle,
      @NonNull PasswordEditText password, @NonNull Button signUp) {
    this.rootView = rootView;
    this.backPage = backPage;
    this.confirmPassword = confirmPassword;
    this.email = email;
    this.firstName = firstName;
    this.headerBottom = headerBottom;
    this.headerTop = headerTop;
    this.lastName = lastName;
    this.pageSubtitle = pageSubtitle;
    this.pageTitle = pageTitle;
    this.password = password;
    this.signUp = signUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without parent-derived layout params; the caller must add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; attaching happens below so that the returned root
    // stays the layout's top view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.back_page;
      ImageView backPage = ViewBindings.findChildViewById(rootView, id);
      if (backPage == null) {
        break missingId;
      }

      // Ids are referenced exactly as declared, so camelCase ids such as confirmPassword sit
      // beside snake_case ones such as back_page; renaming one in the layout means changing its
      // reference here.
      id = R.id.confirmPassword;
      PasswordEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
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

      id = R.id.lastName;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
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
      // password and confirmPassword are separate views with separate ids, so each is checked on
      // its own and either one missing aborts the bind.
      PasswordEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.sign_up;
      Button signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      return new FragmentSignUpBinding((ConstraintLayout) rootView, backPage, confirmPassword,
          email, firstName, headerBottom, headerTop, lastName, pageSubtitle, pageTitle, password,
          signUp);
    }
    // id names the lookup that failed; e.g. if firstName is missing, the lookups stopped right
    // after email, and id holds R.id.firstName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
