/*
 * Collects the views of the fragment_auth_password layout into one object: a PasswordEditText, ten
 * digit Buttons numbered 0 to 9, an OK Button and an ImageButton for backspace, all inside a
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind resolves the
 * thirteen children one by one and builds the instance only when every one of them is found.
 * Because the digit buttons are separate fields rather than an array, code that treats them alike
 * has to name all ten, and getRoot returns the ConstraintLayout that holds them.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;
import com.quarifen.clattend.views.PasswordEditText;

public final class FragmentAuthPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton passwordBackspace;

  @NonNull
  public final PasswordEditText passwordInput;

  @NonNull
  public final Button passwordNum0;

  @NonNull
  public final Button passwordNum1;

  @NonNull
  public final Button passwordNum2;

  @NonNull
  public final Button passwordNum3;

  @NonNull
  public final Button passwordNum4;

  @NonNull
  public final Button passwordNum5;

  @NonNull
  public final Button passwordNum6;

  @NonNull
  public final Button passwordNum7;

  @NonNull
  public final Button passwordNum8;

  @NonNull
  public final Button passwordNum9;

  @NonNull
  public final Button passwordOk;

  private FragmentAuthPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton passwordBackspace, @NonNull PasswordEditText passwordInput,
      @NonNull Button passwordNum0, @NonNull Button passwordNum1, @NonNull Button passwordNum2,
      @NonNull Button passwordNum3, @NonNull Button passwordNum4, @NonNull Button passwordNum5,
      @NonNull Button passwordNum6, @NonNull Button passwordNum7, @NonNull Button passwordNum8,
      @NonNull Button passwordNum9, @NonNull Button passwordOk) {
    this.rootView = rootView;
    this.passwordBackspace = passwordBackspace;
    this.passwordInput = passwordInput;
    this.passwordNum0 = passwordNum0;
    this.passwordNum1 = passwordNum1;
    this.passwordNum2 = passwordNum2;
    this.passwordNum3 = passwordNum3;
    this.passwordNum4 = passwordNum4;
    this.passwordNum5 = passwordNum5;
    this.passwordNum6 = passwordNum6;
    this.passwordNum7 = passwordNum7;
    this.passwordNum8 = passwordNum8;
    this.passwordNum9 = passwordNum9;
    this.passwordOk = passwordOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attach, so layout params declared on the
    // root are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does when asked, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_auth_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: backspace, input, digits 0 through 9, then OK. The first null
    // breaks out with id still naming that view. For example, if only password_num_7 is missing,
    // the error names password_num_7 and the lookups for 8, 9 and OK never run.
    missingId: {
      id = R.id.password_backspace;
      ImageButton passwordBackspace = ViewBindings.findChildViewById(rootView, id);
      if (passwordBackspace == null) {
        break missingId;
      }

      id = R.id.password_input;
      // findChildViewById returns whatever type the call site expects, so a view of another class
      // at password_input fails this assignment with a ClassCastException instead of the
      // missing-view error.
      PasswordEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_num_0;
      Button passwordNum0 = ViewBindings.findChildViewById(rootView, id);
      if (passwordNum0 == null) {
        break missingId;
      }

      id = R.id.password_num_1;
      Button passwordNum1 = ViewBindings.findChildViewById(rootView, id);
      if (passwordNum1 == null) {
        break missingId;
      }

      id = R.id.password_num_2;
      Button passwordNum2 = ViewBindings.findChildViewById(rootView, id);
      if (passwordNum2 == null) {
        break missingId;
      }

      id = R.id.password_num_3;
      Button passwordNum3 = ViewBindings.findChildViewById(rootView, id);
      if (passwordNum3 == null) {
        break missingId;
      }

      id = R.id.password_num_4;
      Button passwordNum4 = ViewBindings.findChildViewById(rootView, id);
      if (passwordNum4 == null) {
        break missingId;
      }

      id = R.id.password_num_5;
      Button passwordNum5 = ViewBindings.findChildViewById(rootView, id);
      if (passwordNum5 == null) {
        break missingId;
      }

      id = R.id.password_num_6;
      Button passwordNum6 = ViewBindings.findChildViewById(rootView, id);
      if (passwordNum6 == null) {
        break missingId;
      }

      id = R.id.password_num_7;
      Button passwordNum7 = ViewBindings.findChildViewById(rootView, id);
      if (passwordNum7 == null) {
        break missingId;
      }

      id = R.id.password_num_8;
      Button passwordNum8 = ViewBindings.findChildViewById(rootView, id);
      if (passwordNum8 == null) {
        break missingId;
      }

      id = R.id.password_num_9;
      Button passwordNum9 = ViewBindings.findChildViewById(rootView, id);
      if (passwordNum9 == null) {
        break missingId;
      }

      id = R.id.password_ok;
      Button passwordOk = ViewBindings.findChildViewById(rootView, id);
      if (passwordOk == null) {
        break missingId;
      }

      // All thirteen children exist at this point; the root itself must be a ConstraintLayout for
      // the cast to succeed.
      return new FragmentAuthPasswordBinding((ConstraintLayout) rootView, passwordBackspace,
          passwordInput, passwordNum0, passwordNum1, passwordNum2, passwordNum3, passwordNum4,
          passwordNum5, passwordNum6, passwordNum7, passwordNum8, passwordNum9, passwordOk);
    }
    // Resolves the id to its resource name so the exception text shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
