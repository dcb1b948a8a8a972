/*
 * Binds the fragment_backup layout to typed fields beneath a ConstraintLayout root: a
 * FloatingActionButton, a RecyclerView, a MaterialButtonToggleGroup and two MaterialButtons with
 * the ids btnLocal and btnOnline. inflate produces the view tree and hands it to bind, which looks
 * up the five children by id and returns an instance only when all are present. The fields are
 * final and public, so callers read the views directly off the binding.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarifen.clattend.R;

public final class FragmentBackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton backupData;

  @NonNull
  public final RecyclerView backupRecycler;

  @NonNull
  public final MaterialButtonToggleGroup backupToggle;

  @NonNull
  public final MaterialButton btnLocal;

  @NonNull
  public final MaterialButton btnOnline;

  private FragmentBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton backupData, @NonNull RecyclerView backupRecycler,
      @NonNull MaterialButtonToggleGroup backupToggle, @NonNull MaterialButton btnLocal,
      @NonNull MaterialButton btnOnline) {
    this.rootView = rootView;
    this.backupData = backupData;
    this.backupRecycler = backupRecycler;
    this.backupToggle = backupToggle;
    this.btnLocal = btnLocal;
    this.btnOnline = btnOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; it only decides whether addView runs below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupBinding bind(@NonNull View rootView) {
    // Set before every lookup, so that the break leaves the id of the first view not found.
    int id;
    missingId: {
      id = R.id.backup_data;
      FloatingActionButton backupData = ViewBindings.findChildViewById(rootView, id);
      if (backupData == null) {
        break missingId;
      }

      id = R.id.backup_recycler;
      RecyclerView backupRecycler = ViewBindings.findChildViewById(rootView, id);
      if (backupRecycler == null) {
        break missingId;
      }

      id = R.id.backup_toggle;
      MaterialButtonToggleGroup backupToggle = ViewBindings.findChildViewById(rootView, id);
      if (backupToggle == null) {
        break missingId;
      }

      id = R.id.btnLocal;
      MaterialButton btnLocal = ViewBindings.findChildViewById(rootView, id);
      if (btnLocal == null) {
        break missingId;
      }

      id = R.id.btnOnline;
      MaterialButton btnOnline = ViewBindings.findChildViewById(rootView, id);
      if (btnOnline == null) {
        break missingId;
      }

      // Runs only when all five lookups succeed; a root that is not a ConstraintLayout fails the
      // cast with ClassCastException.
      return new FragmentBackupBinding((ConstraintLayout) rootView, backupData, backupRecycler,
          backupToggle, btnLocal, btnOnline);
    }
    // For example, with backup_toggle absent the message names backup_toggle, and btnLocal and
    // btnOnline are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
