/*
 * Wraps one inflated adapter_description layout, holding its CardView root with three TextViews
 * and two Buttons as typed fields. inflate without a parent forwards to the three-argument
 * inflate, which inflates the layout, optionally adds it to parent and then calls bind. bind looks
 * up the five children by id and builds the instance only when every one is present. The first
 * absent id ends the search with a NullPointerException naming it.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class AdapterDescriptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView descriptionDateAdapter;

  @NonNull
  public final Button descriptionDeleteAdapter;

  @NonNull
  public final Button descriptionEditAdapter;

  @NonNull
  public final TextView descriptionTextAdapter;

  @NonNull
  public final TextView descriptionTimeAdapter;

  /**
   * Reachable only from bind, after all five views have been resolved.
   */
  private AdapterDescriptionBinding(@NonNull CardView rootView,
      @NonNull TextView descriptionDateAdapter, @NonNull Button descriptionDeleteAdapter,
      @NonNull Button descriptionEditAdapter, @NonNull TextView descriptionTextAdapter,
      @NonNull TextView descriptionTimeAdapter) {
    this.rootView = rootView;
    this.descriptionDateAdapter = descriptionDateAdapter;
    this.descriptionDeleteAdapter = descriptionDeleteAdapter;
    this.descriptionEditAdapter = descriptionEditAdapter;
    this.descriptionTextAdapter = descriptionTextAdapter;
    this.descriptionTimeAdapter = descriptionTimeAdapter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root instead of parent. Attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run date, delete, edit, text, time. If description_edit_adapter is missing, for
    // example, the block breaks with id holding that id, and the text and time views are not
    // searched.
    missingId: {
      id = R.id.description_date_adapter;
      TextView descriptionDateAdapter = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDateAdapter == null) {
        break missingId;
      }

      id = R.id.description_delete_adapter;
      Button descriptionDeleteAdapter = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDeleteAdapter == null) {
        break missingId;
      }

      id = R.id.description_edit_adapter;
      Button descriptionEditAdapter = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditAdapter == null) {
        break missingId;
      }

      id = R.id.description_text_adapter;
      TextView descriptionTextAdapter = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextAdapter == null) {
        break missingId;
      }

      id = R.id.description_time_adapter;
      TextView descriptionTimeAdapter = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTimeAdapter == null) {
        break missingId;
      }

      // rootView must be a CardView, or this cast throws ClassCastException.
      return new AdapterDescriptionBinding((CardView) rootView, descriptionDateAdapter,
          descriptionDeleteAdapter, descriptionEditAdapter, descriptionTextAdapter,
          descriptionTimeAdapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
