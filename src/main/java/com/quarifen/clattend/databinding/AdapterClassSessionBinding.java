/*
 * Wraps one inflated adapter_class_session layout in a single object that holds its CardView root
 * and typed references to its five TextViews, one Button and one CheckBox, so callers reach each
 * child without repeated lookups. The one-argument inflate delegates to the three-argument form
 * with no parent. That form inflates the layout, attaches it only when asked and hands the root to
 * bind. bind can also be called on its own with a view inflated elsewhere; it resolves every child
 * by id and builds the instance only when all seven are found, otherwise it throws.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class AdapterClassSessionBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to CardView so
   * callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView classSessionCodeAdapter;

  @NonNull
  public final TextView classSessionFamilyAdapter;

  @NonNull
  public final TextView classSessionNameAdapter;

  @NonNull
  public final TextView classSessionNumAdapter;

  @NonNull
  public final TextView classSessionScoreAdapter;

  @NonNull
  public final Button classSessionShowDescriptionAdapter;

  @NonNull
  public final CheckBox classSessionStatusAdapter;

  /**
   * Private, so instances come only from bind, which has found every argument in the layout before
   * it is stored.
   */
  private AdapterClassSessionBinding(@NonNull CardView rootView,
      @NonNull TextView classSessionCodeAdapter, @NonNull TextView classSessionFamilyAdapter,
      @NonNull TextView classSessionNameAdapter, @NonNull TextView classSessionNumAdapter,
      @NonNull TextView classSessionScoreAdapter,
      @NonNull Button classSessionShowDescriptionAdapter,
      @NonNull CheckBox classSessionStatusAdapter) {
    this.rootView = rootView;
    this.classSessionCodeAdapter = classSessionCodeAdapter;
    this.classSessionFamilyAdapter = classSessionFamilyAdapter;
    this.classSessionNameAdapter = classSessionNameAdapter;
    this.classSessionNumAdapter = classSessionNumAdapter;
    this.classSessionScoreAdapter = classSessionScoreAdapter;
    this.classSessionShowDescriptionAdapter = classSessionShowDescriptionAdapter;
    this.classSessionStatusAdapter = classSessionStatusAdapter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterClassSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterClassSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attachToParent is true, makes inflate return the layout's own
    // root rather than parent, while parent is still used to build layout params. A true
    // attachToParent therefore needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.adapter_class_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterClassSessionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block tries each id in the order below, and the first failed lookup breaks out
    // past the return with id set to that view's id. For example, if class_session_score_adapter
    // is absent, the first four lookups succeed, id ends as R.id.class_session_score_adapter and
    // the message names it; the last two are never tried.
    missingId: {
      id = R.id.class_session_code_adapter;
      TextView classSessionCodeAdapter = ViewBindings.findChildViewById(rootView, id);
      if (classSessionCodeAdapter == null) {
        break missingId;
      }

      id = R.id.class_session_family_adapter;
      TextView classSessionFamilyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (classSessionFamilyAdapter == null) {
        break missingId;
      }

      id = R.id.class_session_name_adapter;
      TextView classSessionNameAdapter = ViewBindings.findChildViewById(rootView, id);
      if (classSessionNameAdapter == null) {
        break missingId;
      }

      id = R.id.class_session_num_adapter;
      TextView classSessionNumAdapter = ViewBindings.findChildViewById(rootView, id);
      if (classSessionNumAdapter == null) {
        break missingId;
      }

      id = R.id.class_session_score_adapter;
      TextView classSessionScoreAdapter = ViewBindings.findChildViewById(rootView, id);
      if (classSessionScoreAdapter == null) {
        break missingId;
      }

      id = R.id.class_session_show_description_adapter;
      Button classSessionShowDescriptionAdapter = ViewBindings.findChildViewById(rootView, id);
      if (classSessionShowDescriptionAdapter == null) {
        break missingId;
      }

      id = R.id.class_session_status_adapter;
      CheckBox classSessionStatusAdapter = ViewBindings.findChildViewById(rootView, id);
      if (classSessionStatusAdapter == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new AdapterClassSessionBinding((CardView) rootView, classSessionCodeAdapter,
          classSessionFamilyAdapter, classSessionNameAdapter, classSessionNumAdapter,
          classSessionScoreAdapter, classSessionShowDescriptionAdapter, classSessionStatusAdapter);
    }
    // Reached only through a break, so id names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
