/*
 * Binds the fragment_support layout to a ConstraintLayout root plus two MaterialCardView cards,
 * two ImageView icons, two LinearLayout text blocks and one TextView. The inflate overloads turn
 * the layout resource into a view tree and hand its root to bind. bind resolves all seven children
 * by id before it constructs the holder, so an instance exists only when every field is set. The
 * fields are final and public, and getRoot returns the same root that bind was given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quarifen.clattend.R;

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardChat;

  @NonNull
  public final MaterialCardView cardFaq;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final LinearLayout chatLayoutText;

  @NonNull
  public final ImageView faqIcon;

  @NonNull
  public final LinearLayout faqLayoutText;

  @NonNull
  public final TextView marker;

  private FragmentSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardChat, @NonNull MaterialCardView cardFaq,
      @NonNull ImageView chatIcon, @NonNull LinearLayout chatLayoutText, @NonNull ImageView faqIcon,
      @NonNull LinearLayout faqLayoutText, @NonNull TextView marker) {
    this.rootView = rootView;
    this.cardChat = cardChat;
    this.cardFaq = cardFaq;
    this.chatIcon = chatIcon;
    this.chatLayoutText = chatLayoutText;
    this.faqIcon = faqIcon;
    this.faqLayoutText = faqLayoutText;
    this.marker = marker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, addView is called on parent, so parent has to be a real container
   * in that case. The single-argument overload passes a null parent, so the inflated root gets no
   * layout parameters from any container.
   */
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups run in a fixed order: card_chat, card_faq, chat_icon, chat_layout_text, faq_icon,
    // faq_layout_text, marker. For example, if card_chat and card_faq are found but chat_icon is
    // absent, id is left at R.id.chat_icon and the break skips every later lookup.
    missingId: {
      id = R.id.card_chat;
      // findChildViewById searches only the children of rootView and their descendants, so an id
      // that matches only the root itself is reported as missing.
      MaterialCardView cardChat = ViewBindings.findChildViewById(rootView, id);
      if (cardChat == null) {
        break missingId;
      }

      id = R.id.card_faq;
      MaterialCardView cardFaq = ViewBindings.findChildViewById(rootView, id);
      if (cardFaq == null) {
        break missingId;
      }

      id = R.id.chat_icon;
      ImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.chat_layout_text;
      LinearLayout chatLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (chatLayoutText == null) {
        break missingId;
      }

      id = R.id.faq_icon;
      ImageView faqIcon = ViewBindings.findChildViewById(rootView, id);
      if (faqIcon == null) {
        break missingId;
      }

      id = R.id.faq_layout_text;
      LinearLayout faqLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (faqLayoutText == null) {
        break missingId;
      }

      id = R.id.marker;
      TextView marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      return new FragmentSupportBinding((ConstraintLayout) rootView, cardChat, cardFaq, chatIcon,
          chatLayoutText, faqIcon, faqLayoutText, marker);
    }
    // getResourceName turns the id left by the failed lookup into its package-qualified resource
    // name, which becomes the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
