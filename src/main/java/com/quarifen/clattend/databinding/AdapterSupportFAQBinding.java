/*
 * Binds the adapter_support_f_a_q layout to typed fields for two TextViews and one LinearLayout
 * under a CardView root. The inflate overloads build the tree and pass it to bind, which finds
 * each view by id. bind throws at the first missing one, or else stores all three through the
 * private constructor.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class AdapterSupportFAQBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView faqAnswer;

  @NonNull
  public final TextView faqQuestion;

  /**
   * Found by id under the root like the TextViews, so it must sit below the root, not be the root
   * itself.
   */
  @NonNull
  public final LinearLayout layoutText;

  /**
   * Private, so instances are built only by bind, after every lookup has succeeded.
   */
  private AdapterSupportFAQBinding(@NonNull CardView rootView, @NonNull TextView faqAnswer,
      @NonNull TextView faqQuestion, @NonNull LinearLayout layoutText) {
    this.rootView = rootView;
    this.faqAnswer = faqAnswer;
    this.faqQuestion = faqQuestion;
    this.layoutText = layoutText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSupportFAQBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSupportFAQBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching follows by hand.
    View root = inflater.inflate(R.layout.adapter_support_f_a_q, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSupportFAQBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    // Lookups run in field order and break to the throw at the first null, with id naming that
    // view; for example, a missing faq_answer is reported before faq_question is checked.
    missingId: {
      id = R.id.faq_answer;
      TextView faqAnswer = ViewBindings.findChildViewById(rootView, id);
      if (faqAnswer == null) {
        break missingId;
      }

      id = R.id.faq_question;
      TextView faqQuestion = ViewBindings.findChildViewById(rootView, id);
      if (faqQuestion == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new AdapterSupportFAQBinding((CardView) rootView, faqAnswer, faqQuestion, layoutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
