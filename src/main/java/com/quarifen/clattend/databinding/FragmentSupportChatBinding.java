/*
 * Binds the fragment_support_chat layout, whose root is a LinearLayout, to two ImageButton views,
 * an EditText and a RecyclerView. Both inflate overloads build the view tree and delegate to bind,
 * which resolves the four children by id and wraps them in an immutable holder. A missing child
 * stops binding with an exception, so callers never receive a partly filled instance.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class FragmentSupportChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton chatAttach;

  @NonNull
  public final EditText chatMessage;

  @NonNull
  public final ImageButton chatSend;

  @NonNull
  public final RecyclerView rvMessages;

  private FragmentSupportChatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton chatAttach, @NonNull EditText chatMessage,
      @NonNull ImageButton chatSend, @NonNull RecyclerView rvMessages) {
    this.rootView = rootView;
    this.chatAttach = chatAttach;
    this.chatMessage = chatMessage;
    this.chatSend = chatSend;
    this.rvMessages = rvMessages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater with attachment turned off so it can supply layout parameters
   * for the root. addView then attaches the root only on request, and parent is not touched
   * otherwise.
   */
  @NonNull
  public static FragmentSupportChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_support_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportChatBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The ids use camelCase resource names and are checked in the order chatAttach, chatMessage,
    // chatSend, rvMessages. The first one that is missing stays in id.
    missingId: {
      id = R.id.chatAttach;
      ImageButton chatAttach = ViewBindings.findChildViewById(rootView, id);
      if (chatAttach == null) {
        break missingId;
      }

      id = R.id.chatMessage;
      EditText chatMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessage == null) {
        break missingId;
      }

      id = R.id.chatSend;
      ImageButton chatSend = ViewBindings.findChildViewById(rootView, id);
      if (chatSend == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      // A root other than a LinearLayout fails here with ClassCastException, after all four
      // lookups have succeeded.
      return new FragmentSupportChatBinding((LinearLayout) rootView, chatAttach, chatMessage,
          chatSend, rvMessages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
