/*
 * Binds the adapter_backup layout to typed fields. inflate creates the views and passes them to
 * bind, which looks up each child id under the root and builds the binding only when all six
 * children are found. The root LinearLayout is exposed twice, as getRoot and as backupLayout, and
 * both refer to the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

/**
 * Holds the views of the adapter_backup layout; the root itself is backupLayout.
 */
public final class AdapterBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backupDate;

  @NonNull
  public final ImageView backupIcon;

  @NonNull
  public final LinearLayout backupLayout;

  @NonNull
  public final TextView backupName;

  @NonNull
  public final TextView backupPath;

  @NonNull
  public final TextView backupSize;

  @NonNull
  public final TextView backupTime;

  /**
   * Private, so a binding only ever comes from bind, after every view has been found.
   */
  private AdapterBackupBinding(@NonNull LinearLayout rootView, @NonNull TextView backupDate,
      @NonNull ImageView backupIcon, @NonNull LinearLayout backupLayout,
      @NonNull TextView backupName, @NonNull TextView backupPath, @NonNull TextView backupSize,
      @NonNull TextView backupTime) {
    this.rootView = rootView;
    this.backupDate = backupDate;
    this.backupIcon = backupIcon;
    this.backupLayout = backupLayout;
    this.backupName = backupName;
    this.backupPath = backupPath;
    this.backupSize = backupSize;
    this.backupTime = backupTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout parameters the XML gives the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the root itself; calling it with
    // attachToParent true and a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBackupBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out of this labelled block reports the
    // first child that was not found.
    missingId: {
      id = R.id.backup_date;
      TextView backupDate = ViewBindings.findChildViewById(rootView, id);
      if (backupDate == null) {
        break missingId;
      }

      id = R.id.backup_icon;
      ImageView backupIcon = ViewBindings.findChildViewById(rootView, id);
      if (backupIcon == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout fails here with a
      // ClassCastException.
      LinearLayout backupLayout = (LinearLayout) rootView;

      id = R.id.backup_name;
      TextView backupName = ViewBindings.findChildViewById(rootView, id);
      if (backupName == null) {
        break missingId;
      }

      id = R.id.backup_path;
      TextView backupPath = ViewBindings.findChildViewById(rootView, id);
      if (backupPath == null) {
        break missingId;
      }

      id = R.id.backup_size;
      TextView backupSize = ViewBindings.findChildViewById(rootView, id);
      if (backupSize == null) {
        break missingId;
      }

      id = R.id.backup_time;
      TextView backupTime = ViewBindings.findChildViewById(rootView, id);
      if (backupTime == null) {
        break missingId;
      }

      return new AdapterBackupBinding((LinearLayout) rootView, backupDate, backupIcon,
          backupLayout, backupName, backupPath, backupSize, backupTime);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
