/*
 * Gives typed references to the seven named views of the fragment_recovery_password layout under
 * its ConstraintLayout root. The inflate overloads build that layout and pass its root to bind.
 * bind looks up each id in turn and either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find.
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

public final class FragmentRecoveryPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPage;

  @NonNull
  public final EditText email;

  /**
   * headerBottom and headerTop are typed as plain View, so any widget with those ids satisfies
   * bind.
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
  public final Button recoveryPass;

  private FragmentRecoveryPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPage, @NonNull EditText email, @NonNull View headerBottom,
      @NonNull View headerTop, @NonNull TextView pageSubtitle, @NonNull TextView pageTitle,
      @NonNull Button recoveryPass) {
    this.rootView = rootView;
    this.backPage = backPage;
    this.email = email;
    this.headerBottom = headerBottom;
    this.headerTop = headerTop;
    this.pageSubtitle = pageSubtitle;
    this.pageTitle = pageTitle;
    this.recoveryPass = recoveryPass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is returned. A parent, when
    // given, only shapes the root's layout parameters. addView below attaches the root if asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recovery_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoveryPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view. The
    // order back_page, email, header_bottom, header_top, page_subtitle, page_title, recovery_pass
    // decides which one is reported when several are absent.
    missingId: {
      id = R.id.back_page;
      ImageView backPage = ViewBindings.findChildViewById(rootView, id);
      if (backPage == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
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

      id = R.id.recovery_pass;
      Button recoveryPass = ViewBindings.findChildViewById(rootView, id);
      if (recoveryPass == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new FragmentRecoveryPasswordBinding((ConstraintLayout) rootView, backPage, email,
          headerBottom, headerTop, pageSubtitle, pageTitle, recoveryPass);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
