/*
 * Binds the fragment_verify_code layout, rooted in a ConstraintLayout, to ten child views: an
 * ImageView, two plain View elements, three TextView elements, a Button, an EditText, and two
 * PasswordEditText fields from the app's own views package. Either inflate overload builds the
 * view tree and forwards its root to bind, which resolves every child by id in a fixed order. The
 * holder is constructed only after the last lookup, so a returned instance always has all ten
 * references set. getRoot hands back the same root that was used for the lookups.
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

public final class FragmentVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPage;

  /**
   * headerBottom and headerTop are typed as plain View, so callers get only View methods on them
   * unless they cast.
   */
  @NonNull
  public final View headerBottom;

  @NonNull
  public final View headerTop;

  @NonNull
  public final TextView pageSubtitle;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView timer;

  @NonNull
  public final Button verifyCode;

  /**
   * The lookup result is assigned straight to PasswordEditText, so the layout element with this id
   * has to be that class or a subclass of it.
   */
  @NonNull
  public final PasswordEditText verifyCodeConfirmPassword;

  @NonNull
  public final EditText verifyCodeInput;

  @NonNull
  public final PasswordEditText verifyCodePassword;

  private FragmentVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPage, @NonNull View headerBottom, @NonNull View headerTop,
      @NonNull TextView pageSubtitle, @NonNull TextView pageTitle, @NonNull TextView timer,
      @NonNull Button verifyCode, @NonNull PasswordEditText verifyCodeConfirmPassword,
      @NonNull EditText verifyCodeInput, @NonNull PasswordEditText verifyCodePassword) {
    this.rootView = rootView;
    this.backPage = backPage;
    this.headerBottom = headerBottom;
    this.headerTop = headerTop;
    this.pageSubtitle = pageSubtitle;
    this.pageTitle = pageTitle;
    this.timer = timer;
    this.verifyCode = verifyCode;
    this.verifyCodeConfirmPassword = verifyCodeConfirmPassword;
    this.verifyCodeInput = verifyCodeInput;
    this.verifyCodePassword = verifyCodePassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachment off, so parent only shapes its layout parameters. When
   * attachToParent is true, the root is then added as the last child of parent.
   */
  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyCodeBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Ten lookups run from back_page to verify_code_password. For example, if the first six
    // succeed and verify_code is missing, id holds R.id.verify_code, the remaining three lookups
    // never run, and the thrown message ends with the resource name for verify_code.
    missingId: {
      id = R.id.back_page;
      ImageView backPage = ViewBindings.findChildViewById(rootView, id);
      if (backPage == null) {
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

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.verify_code;
      Button verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      id = R.id.verify_code_confirm_password;
      PasswordEditText verifyCodeConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeConfirmPassword == null) {
        break missingId;
      }

      id = R.id.verify_code_input;
      EditText verifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInput == null) {
        break missingId;
      }

      id = R.id.verify_code_password;
      PasswordEditText verifyCodePassword = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodePassword == null) {
        break missingId;
      }

      return new FragmentVerifyCodeBinding((ConstraintLayout) rootView, backPage, headerBottom,
          headerTop, pageSubtitle, pageTitle, timer, verifyCode, verifyCodeConfirmPassword,
          verifyCodeInput, verifyCodePassword);
    }
    // The message joins a fixed prefix with the name returned for id, so it reports only one
    // missing view even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
