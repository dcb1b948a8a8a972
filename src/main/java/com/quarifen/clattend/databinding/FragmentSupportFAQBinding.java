/*
 * Binds the fragment_support_f_a_q layout, rooted in a ConstraintLayout, to two MaterialButton
 * views, a RecyclerView and a MaterialButtonToggleGroup. Callers get an instance from either
 * inflate overload, or by handing an existing root to bind. All paths meet in bind, which finds
 * every child by id and only then calls the private constructor. The instance holds only final
 * references, so it keeps no state beyond the views it was built with.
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
import com.quarifen.clattend.R;

public final class FragmentSupportFAQBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGuide;

  @NonNull
  public final MaterialButton btnSupport;

  @NonNull
  public final RecyclerView faqRecycler;

  @NonNull
  public final MaterialButtonToggleGroup faqToggle;

  private FragmentSupportFAQBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGuide, @NonNull MaterialButton btnSupport,
      @NonNull RecyclerView faqRecycler, @NonNull MaterialButtonToggleGroup faqToggle) {
    this.rootView = rootView;
    this.btnGuide = btnGuide;
    this.btnSupport = btnSupport;
    this.faqRecycler = faqRecycler;
    this.faqToggle = faqToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout parameters from a container and is
   * left unattached.
   */
  @NonNull
  public static FragmentSupportFAQBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportFAQBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_support_f_a_q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportFAQBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // btn_guide, btn_support, faq_recycler and faq_toggle are looked up in that order. If only
    // faq_toggle is absent, the first three lookups succeed, id ends at R.id.faq_toggle, and the
    // message names that id.
    missingId: {
      id = R.id.btn_guide;
      MaterialButton btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btn_support;
      MaterialButton btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.faq_recycler;
      RecyclerView faqRecycler = ViewBindings.findChildViewById(rootView, id);
      if (faqRecycler == null) {
        break missingId;
      }

      id = R.id.faq_toggle;
      // The lookup result is assigned to the declared type without a check, so a view that has
      // this id but a different type fails here with ClassCastException.
      MaterialButtonToggleGroup faqToggle = ViewBindings.findChildViewById(rootView, id);
      if (faqToggle == null) {
        break missingId;
      }

      return new FragmentSupportFAQBinding((ConstraintLayout) rootView, btnGuide, btnSupport,
          faqRecycler, faqToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
