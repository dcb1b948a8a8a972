/*
 * Binds the 18 named views of the fragment_setting layout, under a NestedScrollView root, to typed
 * final fields, among them two switches, two spinners, three PasswordEditText fields and two
 * buttons. Either inflate overload builds the layout and passes its root to bind. bind looks up
 * each id in a fixed order and builds the binding only once all are found. A missing id stops bind
 * with a NullPointerException that names it, so no field of a returned binding is null.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quarifen.clattend.R;
import com.quarifen.clattend.views.PasswordEditText;

/**
 * Instances come only from bind, since the constructor is private, and the final fields keep a
 * binding tied to the one tree it was built from.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to NestedScrollView, so a tree with another root
   * type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView cardDarkMode;

  @NonNull
  public final ImageView clearDataBtn;

  @NonNull
  public final ImageView clearDataImg;

  @NonNull
  public final TextView clearDataTitle;

  @NonNull
  public final AppCompatSpinner dateSpinner;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final ImageView fingerprintImg;

  /**
   * fingerprintStatus and reminderStatus use the platform android.widget.Switch, so the views
   * under these ids must be Switch instances or subclasses of it.
   */
  @NonNull
  public final Switch fingerprintStatus;

  @NonNull
  public final TextView fingerprintTitle;

  @NonNull
  public final AppCompatSpinner languageSpinner;

  @NonNull
  public final TextView languageTitle;

  @NonNull
  public final Switch reminderStatus;

  @NonNull
  public final TextView reminderTitle;

  /**
   * The three password fields use PasswordEditText. The layout must declare that type under
   * setting_confirm_pass, setting_current_pass and setting_new_pass, or the assignments in bind
   * fail.
   */
  @NonNull
  public final PasswordEditText settingConfirmPass;

  @NonNull
  public final PasswordEditText settingCurrentPass;

  @NonNull
  public final PasswordEditText settingNewPass;

  @NonNull
  public final Button settingRemovePassword;

  @NonNull
  public final Button settingSetAndChangePassword;

  /**
   * Called only from bind, after every argument is checked non-null. The argument order in that
   * call must match this list: neighbouring parameters share types, such as the three
   * PasswordEditText ones or the two Buttons, so a swap would still compile but bind the wrong
   * views.
   */
  private FragmentSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView cardDarkMode, @NonNull ImageView clearDataBtn,
      @NonNull ImageView clearDataImg, @NonNull TextView clearDataTitle,
      @NonNull AppCompatSpinner dateSpinner, @NonNull TextView dateTitle,
      @NonNull ImageView fingerprintImg, @NonNull Switch fingerprintStatus,
      @NonNull TextView fingerprintTitle, @NonNull AppCompatSpinner languageSpinner,
      @NonNull TextView languageTitle, @NonNull Switch reminderStatus,
      @NonNull TextView reminderTitle, @NonNull PasswordEditText settingConfirmPass,
      @NonNull PasswordEditText settingCurrentPass, @NonNull PasswordEditText settingNewPass,
      @NonNull Button settingRemovePassword, @NonNull Button settingSetAndChangePassword) {
    this.rootView = rootView;
    this.cardDarkMode = cardDarkMode;
    this.clearDataBtn = clearDataBtn;
    this.clearDataImg = clearDataImg;
    this.clearDataTitle = clearDataTitle;
    this.dateSpinner = dateSpinner;
    this.dateTitle = dateTitle;
    this.fingerprintImg = fingerprintImg;
    this.fingerprintStatus = fingerprintStatus;
    this.fingerprintTitle = fingerprintTitle;
    this.languageSpinner = languageSpinner;
    this.languageTitle = languageTitle;
    this.reminderStatus = reminderStatus;
    this.reminderTitle = reminderTitle;
    this.settingConfirmPass = settingConfirmPass;
    this.settingCurrentPass = settingCurrentPass;
    this.settingNewPass = settingNewPass;
    this.settingRemovePassword = settingRemovePassword;
    this.settingSetAndChangePassword = settingSetAndChangePassword;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root is built without layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout root is returned rather than parent. The parent only guides the
    // root's layout parameters here, and attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so breaking out leaves id on the first view not
    // found. The ids are checked from card_dark_mode to setting_set_and_change_password, and that
    // order decides which id is reported when several are missing.
    missingId: {
      id = R.id.card_dark_mode;
      MaterialCardView cardDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (cardDarkMode == null) {
        break missingId;
      }

      id = R.id.clear_data_btn;
      ImageView clearDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearDataBtn == null) {
        break missingId;
      }

      id = R.id.clear_data_img;
      ImageView clearDataImg = ViewBindings.findChildViewById(rootView, id);
      if (clearDataImg == null) {
        break missingId;
      }

      id = R.id.clear_data_title;
      TextView clearDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (clearDataTitle == null) {
        break missingId;
      }

      id = R.id.date_spinner;
      // The view under date_spinner is assigned as AppCompatSpinner, so a plain platform Spinner
      // there fails this assignment with ClassCastException.
      AppCompatSpinner dateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dateSpinner == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.fingerprint_img;
      ImageView fingerprintImg = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintImg == null) {
        break missingId;
      }

      id = R.id.fingerprint_status;
      Switch fingerprintStatus = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintStatus == null) {
        break missingId;
      }

      id = R.id.fingerprint_title;
      TextView fingerprintTitle = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintTitle == null) {
        break missingId;
      }

      id = R.id.language_spinner;
      AppCompatSpinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = R.id.language_title;
      TextView languageTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id.reminder_status;
      Switch reminderStatus = ViewBindings.findChildViewById(rootView, id);
      if (reminderStatus == null) {
        break missingId;
      }

      id = R.id.reminder_title;
      TextView reminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (reminderTitle == null) {
        break missingId;
      }

      id = R.id.setting_confirm_pass;
      PasswordEditText settingConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (settingConfirmPass == null) {
        break missingId;
      }

      id = R.id.setting_current_pass;
      PasswordEditText settingCurrentPass = ViewBindings.findChildViewById(rootView, id);
      if (settingCurrentPass == null) {
        break missingId;
      }

      id = R.id.setting_new_pass;
      PasswordEditText settingNewPass = ViewBindings.findChildViewById(rootView, id);
      if (settingNewPass == null) {
        break missingId;
      }

      id = R.id.setting_remove_password;
      Button settingRemovePassword = ViewBindings.findChildViewById(rootView, id);
      if (settingRemovePassword == null) {
        break missingId;
      }

      id = R.id.setting_set_and_change_password;
      Button settingSetAndChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (settingSetAndChangePassword == null) {
        break missingId;
      }

      return new FragmentSettingBinding((NestedScrollView) rootView, cardDarkMode, clearDataBtn,
          clearDataImg, clearDataTitle, dateSpinner, dateTitle, fingerprintImg, fingerprintStatus,
          fingerprintTitle, languageSpinner, languageTitle, reminderStatus, reminderTitle,
          settingConfirmPass, settingCurrentPass, settingNewPass, settingRemovePassword,
          settingSetAndChangePassword);
    }
    // Resolves the numeric id to its full resource name, so the thrown message identifies the
    // missing view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
