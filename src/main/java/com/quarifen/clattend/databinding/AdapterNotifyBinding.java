/*
 * Wraps one inflated adapter_notify layout, holding its CardView root with three TextViews, two
 * Buttons and one ImageView as typed fields. The no-parent inflate forwards to the three-argument
 * inflate, which inflates the layout, attaches it only when attachToParent is true and returns
 * bind of the root. bind searches for the six children by id, one after another, and builds the
 * instance only when all six are found. Otherwise it throws a NullPointerException whose message
 * carries the first missing view's resource name.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class AdapterNotifyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView classStartTimeAdapter;

  @NonNull
  public final Button notifyB1Adapter;

  @NonNull
  public final Button notifyB2Adapter;

  @NonNull
  public final TextView notifyDescriptionAdapter;

  @NonNull
  public final ImageView notifyImageAdapter;

  @NonNull
  public final TextView notifyTitleAdapter;

  /**
   * Private, so a binding exists only once bind has found all six views.
   */
  private AdapterNotifyBinding(@NonNull CardView rootView,
      @NonNull TextView classStartTimeAdapter, @NonNull Button notifyB1Adapter,
      @NonNull Button notifyB2Adapter, @NonNull TextView notifyDescriptionAdapter,
      @NonNull ImageView notifyImageAdapter, @NonNull TextView notifyTitleAdapter) {
    this.rootView = rootView;
    this.classStartTimeAdapter = classStartTimeAdapter;
    this.notifyB1Adapter = notifyB1Adapter;
    this.notifyB2Adapter = notifyB2Adapter;
    this.notifyDescriptionAdapter = notifyDescriptionAdapter;
    this.notifyImageAdapter = notifyImageAdapter;
    this.notifyTitleAdapter = notifyTitleAdapter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than parent. Attaching is
    // left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNotifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The search order is class start time, b1, b2, description, image, title. For example, with
    // notify_image_adapter missing, the first four lookups succeed, id is left as
    // R.id.notify_image_adapter and notify_title_adapter is never looked up.
    missingId: {
      id = R.id.class_start_time_adapter;
      TextView classStartTimeAdapter = ViewBindings.findChildViewById(rootView, id);
      if (classStartTimeAdapter == null) {
        break missingId;
      }

      id = R.id.notify_b1_adapter;
      Button notifyB1Adapter = ViewBindings.findChildViewById(rootView, id);
      if (notifyB1Adapter == null) {
        break missingId;
      }

      id = R.id.notify_b2_adapter;
      Button notifyB2Adapter = ViewBindings.findChildViewById(rootView, id);
      if (notifyB2Adapter == null) {
        break missingId;
      }

      id = R.id.notify_description_adapter;
      TextView notifyDescriptionAdapter = ViewBindings.findChildViewById(rootView, id);
      if (notifyDescriptionAdapter == null) {
        break missingId;
      }

      id = R.id.notify_image_adapter;
      ImageView notifyImageAdapter = ViewBindings.findChildViewById(rootView, id);
      if (notifyImageAdapter == null) {
        break missingId;
      }

      id = R.id.notify_title_adapter;
      TextView notifyTitleAdapter = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitleAdapter == null) {
        break missingId;
      }

      return new AdapterNotifyBinding((CardView) rootView, classStartTimeAdapter, notifyB1Adapter,
          notifyB2Adapter, notifyDescriptionAdapter, notifyImageAdapter, notifyTitleAdapter);
    }
    // Only reached through a break, so id is the first view id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
