/*
 * Wraps one inflated adapter_pricing layout, holding its CardView root, one Button, two TextViews
 * and one ImageView as typed fields. inflate with no parent forwards to the three-argument
 * inflate, which inflates, attaches to parent on request and hands the root to bind. bind resolves
 * each of the four children by id and returns an instance only when all are present. The first
 * absent id is reported through a NullPointerException.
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

public final class AdapterPricingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button pricingBuyAdapter;

  @NonNull
  public final TextView pricingDescriptionAdapter;

  @NonNull
  public final ImageView pricingImageAdapter;

  @NonNull
  public final TextView pricingTitleAdapter;

  /**
   * Private; bind calls it only after all four views were found.
   */
  private AdapterPricingBinding(@NonNull CardView rootView, @NonNull Button pricingBuyAdapter,
      @NonNull TextView pricingDescriptionAdapter, @NonNull ImageView pricingImageAdapter,
      @NonNull TextView pricingTitleAdapter) {
    this.rootView = rootView;
    this.pricingBuyAdapter = pricingBuyAdapter;
    this.pricingDescriptionAdapter = pricingDescriptionAdapter;
    this.pricingImageAdapter = pricingImageAdapter;
    this.pricingTitleAdapter = pricingTitleAdapter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPricingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.adapter_pricing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPricingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run buy, description, image, title. If pricing_image_adapter is missing, for
    // example, id ends as R.id.pricing_image_adapter, the message names it and
    // pricing_title_adapter is not searched.
    missingId: {
      id = R.id.pricing_buy_adapter;
      Button pricingBuyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (pricingBuyAdapter == null) {
        break missingId;
      }

      id = R.id.pricing_description_adapter;
      TextView pricingDescriptionAdapter = ViewBindings.findChildViewById(rootView, id);
      if (pricingDescriptionAdapter == null) {
        break missingId;
      }

      id = R.id.pricing_image_adapter;
      ImageView pricingImageAdapter = ViewBindings.findChildViewById(rootView, id);
      if (pricingImageAdapter == null) {
        break missingId;
      }

      id = R.id.pricing_title_adapter;
      TextView pricingTitleAdapter = ViewBindings.findChildViewById(rootView, id);
      if (pricingTitleAdapter == null) {
        break missingId;
      }

      // The layout root must be a CardView, or this cast throws ClassCastException.
      return new AdapterPricingBinding((CardView) rootView, pricingBuyAdapter,
          pricingDescriptionAdapter, pricingImageAdapter, pricingTitleAdapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
