/*
 * Binds the fragment_profile layout to typed, final fields for its 23 named views, so callers
 * reach them without repeated id lookups. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind finds each view by id and passes them all to the private
 * constructor, and it can also be called directly on a tree that is already inflated. The first
 * view bind cannot find stops it with a NullPointerException naming that id, so a returned binding
 * never holds a null field.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quarifen.clattend.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so a
 * binding stays tied to the one view tree it was built from.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to
   * CoordinatorLayout, so a tree with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The three card fields are typed MaterialCardView. A view of another type under card_logout,
   * card_register_referee or card_transaction fails its assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final MaterialCardView cardLogout;

  @NonNull
  public final MaterialCardView cardRegisterReferee;

  @NonNull
  public final MaterialCardView cardTransaction;

  /**
   * bind only checks that each of these row ids exists under the root; it does not check how the
   * rows and the title and body TextViews are nested.
   */
  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutExpireDate;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final ImageView logoutBtn;

  @NonNull
  public final TextView logoutTitle;

  @NonNull
  public final TextView profileBodyEmail;

  @NonNull
  public final TextView profileBodyExpireDate;

  @NonNull
  public final TextView profileBodyName;

  @NonNull
  public final ImageView profileEdit;

  @NonNull
  public final TextView profileEmail;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileTimeLeft;

  @NonNull
  public final TextView profileTitleEmail;

  @NonNull
  public final TextView profileTitleExpireDate;

  @NonNull
  public final TextView profileTitleName;

  @NonNull
  public final ImageView registerRefereeBtn;

  @NonNull
  public final TextView registerRefereeTitle;

  @NonNull
  public final ImageView transactionBtn;

  @NonNull
  public final TextView transactionTitle;

  /**
   * Called only from bind, after every argument has been checked non-null. Adding a view means
   * extending this parameter list, the fields and the call in bind together, in the same order.
   */
  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView cardLogout, @NonNull MaterialCardView cardRegisterReferee,
      @NonNull MaterialCardView cardTransaction, @NonNull LinearLayout layoutEmail,
      @NonNull LinearLayout layoutExpireDate, @NonNull LinearLayout layoutName,
      @NonNull ImageView logoutBtn, @NonNull TextView logoutTitle,
      @NonNull TextView profileBodyEmail, @NonNull TextView profileBodyExpireDate,
      @NonNull TextView profileBodyName, @NonNull ImageView profileEdit,
      @NonNull TextView profileEmail, @NonNull ImageView profileImage, @NonNull TextView profileName,
      @NonNull TextView profileTimeLeft, @NonNull TextView profileTitleEmail,
      @NonNull TextView profileTitleExpireDate, @NonNull TextView profileTitleName,
      @NonNull ImageView registerRefereeBtn, @NonNull TextView registerRefereeTitle,
      @NonNull ImageView transactionBtn, @NonNull TextView transactionTitle) {
    this.rootView = rootView;
    this.cardLogout = cardLogout;
    this.cardRegisterReferee = cardRegisterReferee;
    this.cardTransaction = cardTransaction;
    this.layoutEmail = layoutEmail;
    this.layoutExpireDate = layoutExpireDate;
    this.layoutName = layoutName;
    this.logoutBtn = logoutBtn;
    this.logoutTitle = logoutTitle;
    this.profileBodyEmail = profileBodyEmail;
    this.profileBodyExpireDate = profileBodyExpireDate;
    this.profileBodyName = profileBodyName;
    this.profileEdit = profileEdit;
    this.profileEmail = profileEmail;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.profileTimeLeft = profileTimeLeft;
    this.profileTitleEmail = profileTitleEmail;
    this.profileTitleExpireDate = profileTitleExpireDate;
    this.profileTitleName = profileTitleName;
    this.registerRefereeBtn = registerRefereeBtn;
    this.registerRefereeTitle = registerRefereeTitle;
    this.transactionBtn = transactionBtn;
    this.transactionTitle = transactionTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no container to take layout parameters from,
   * and the root is left unattached.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false, even when attachToParent is true. The parent is passed only so the
    // inflater can build layout parameters for the root, and attaching is done by hand below, so
    // the view returned is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree that holds these ids under a CoordinatorLayout root. The ids are checked in
   * a fixed order, from card_logout to transaction_title.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a null result breaks out with id holding exactly that
    // view's id. For example, if card_logout exists but card_register_referee does not, id is
    // R.id.card_register_referee when the exception below is built.
    missingId: {
      id = R.id.card_logout;
      // findChildViewById returns null when no view under rootView has this id, and that null is
      // the only failure the check below handles.
      MaterialCardView cardLogout = ViewBindings.findChildViewById(rootView, id);
      if (cardLogout == null) {
        break missingId;
      }

      id = R.id.card_register_referee;
      MaterialCardView cardRegisterReferee = ViewBindings.findChildViewById(rootView, id);
      if (cardRegisterReferee == null) {
        break missingId;
      }

      id = R.id.card_transaction;
      MaterialCardView cardTransaction = ViewBindings.findChildViewById(rootView, id);
      if (cardTransaction == null) {
        break missingId;
      }

      id = R.id.layout_email;
      LinearLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_expire_date;
      LinearLayout layoutExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpireDate == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      ImageView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.logout_title;
      TextView logoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (logoutTitle == null) {
        break missingId;
      }

      id = R.id.profile_body_email;
      TextView profileBodyEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileBodyEmail == null) {
        break missingId;
      }

      id = R.id.profile_body_expire_date;
      TextView profileBodyExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (profileBodyExpireDate == null) {
        break missingId;
      }

      id = R.id.profile_body_name;
      TextView profileBodyName = ViewBindings.findChildViewById(rootView, id);
      if (profileBodyName == null) {
        break missingId;
      }

      id = R.id.profile_edit;
      ImageView profileEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileEdit == null) {
        break missingId;
      }

      id = R.id.profile_email;
      TextView profileEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileEmail == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_time_left;
      TextView profileTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (profileTimeLeft == null) {
        break missingId;
      }

      id = R.id.profile_title_email;
      TextView profileTitleEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileTitleEmail == null) {
        break missingId;
      }

      id = R.id.profile_title_expire_date;
      TextView profileTitleExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (profileTitleExpireDate == null) {
        break missingId;
      }

      id = R.id.profile_title_name;
      TextView profileTitleName = ViewBindings.findChildViewById(rootView, id);
      if (profileTitleName == null) {
        break missingId;
      }

      id = R.id.register_referee_btn;
      ImageView registerRefereeBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerRefereeBtn == null) {
        break missingId;
      }

      id = R.id.register_referee_title;
      TextView registerRefereeTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerRefereeTitle == null) {
        break missingId;
      }

      id = R.id.transaction_btn;
      ImageView transactionBtn = ViewBindings.findChildViewById(rootView, id);
      if (transactionBtn == null) {
        break missingId;
      }

      id = R.id.transaction_title;
      TextView transactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionTitle == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded.
      return new FragmentProfileBinding((CoordinatorLayout) rootView, cardLogout,
          cardRegisterReferee, cardTransaction, layoutEmail, layoutExpireDate, layoutName, logoutBtn,
          logoutTitle, profileBodyEmail, profileBodyExpireDate, profileBodyName, profileEdit,
          profileEmail, profileImage, profileName, profileTimeLeft, profileTitleEmail,
          profileTitleExpireDate, profileTitleName, registerRefereeBtn, registerRefereeTitle,
          transactionBtn, transactionTitle);
    }
    // Turns the numeric id into its full resource name, so the message names the missing view.
    // Only the first missing view is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
