/*
 * Binds the adapter_week_day layout, whose root LinearLayout is exposed both as the root and as
 * dayContainer, and whose one required child is the TextView dayName. The inflate overloads build
 * the tree and pass it to bind, which throws if dayName is absent.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class AdapterWeekDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dayContainer;

  @NonNull
  public final TextView dayName;

  private AdapterWeekDayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dayContainer, @NonNull TextView dayName) {
    // rootView and dayContainer hold the same object, both set from bind's argument.
    this.rootView = rootView;
    this.dayContainer = dayContainer;
    this.dayName = dayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWeekDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWeekDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_week_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWeekDayBinding bind(@NonNull View rootView) {
    // Not looked up: the root itself is cast, so dayContainer always equals getRoot(), and a root
    // that is not a LinearLayout throws ClassCastException here.
    LinearLayout dayContainer = (LinearLayout) rootView;

    // With only one child to find, bind throws straight from this check instead of using a labeled
    // block.
    int id = R.id.day_name;
    TextView dayName = ViewBindings.findChildViewById(rootView, id);
    if (dayName == null) {
      // Resolves the id to its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AdapterWeekDayBinding((LinearLayout) rootView, dayContainer, dayName);
  }
}
