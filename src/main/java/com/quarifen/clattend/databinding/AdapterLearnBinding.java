/*
 * Wraps one inflated adapter_learn layout, holding its CardView root, two TextViews and two
 * ImageViews as typed fields. inflate without a parent delegates to the three-argument inflate,
 * which inflates, attaches to parent if asked and calls bind. bind looks up each child by id and
 * constructs the binding only after all four are found. A missing one stops the search and raises
 * a NullPointerException naming it.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class AdapterLearnBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView learnDescriptionAdapter;

  @NonNull
  public final ImageView learnImageAdapter;

  @NonNull
  public final ImageView learnPlayAdapter;

  @NonNull
  public final TextView learnTitleAdapter;

  /**
   * Private; bind is the only path here, after every lookup has succeeded.
   */
  private AdapterLearnBinding(@NonNull CardView rootView,
      @NonNull TextView learnDescriptionAdapter, @NonNull ImageView learnImageAdapter,
      @NonNull ImageView learnPlayAdapter, @NonNull TextView learnTitleAdapter) {
    this.rootView = rootView;
    this.learnDescriptionAdapter = learnDescriptionAdapter;
    this.learnImageAdapter = learnImageAdapter;
    this.learnPlayAdapter = learnPlayAdapter;
    this.learnTitleAdapter = learnTitleAdapter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.adapter_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLearnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups go description, image, play, title, and the first that returns null breaks out with
    // id still set to it. If learn_play_adapter is absent, the message names it and
    // learn_title_adapter is never searched.
    missingId: {
      id = R.id.learn_description_adapter;
      TextView learnDescriptionAdapter = ViewBindings.findChildViewById(rootView, id);
      if (learnDescriptionAdapter == null) {
        break missingId;
      }

      id = R.id.learn_image_adapter;
      ImageView learnImageAdapter = ViewBindings.findChildViewById(rootView, id);
      if (learnImageAdapter == null) {
        break missingId;
      }

      id = R.id.learn_play_adapter;
      ImageView learnPlayAdapter = ViewBindings.findChildViewById(rootView, id);
      if (learnPlayAdapter == null) {
        break missingId;
      }

      id = R.id.learn_title_adapter;
      TextView learnTitleAdapter = ViewBindings.findChildViewById(rootView, id);
      if (learnTitleAdapter == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a CardView.
      return new AdapterLearnBinding((CardView) rootView, learnDescriptionAdapter,
          learnImageAdapter, learnPlayAdapter, learnTitleAdapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
