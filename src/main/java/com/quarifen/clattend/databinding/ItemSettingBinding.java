/*
 * Binds the item_setting layout in a different way from the other bindings here. Its inflate
 * requires a parent and binds that parent, so the root is whatever container received the inflated
 * views. The binding holds two ImageView children (icon and show), a LinearLayout and two TextView
 * children, all found under that root. bind can also be called directly on any view that contains
 * these ids.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class ItemSettingBinding implements ViewBinding {
  /**
   * Typed as plain View because bind stores whatever view it receives, including the parent passed
   * to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final ImageView show;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemSettingBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull LinearLayout layoutText, @NonNull ImageView show, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.layoutText = layoutText;
    this.show = show;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check turns a null parent into a NullPointerException named parent before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the views end up inside
    // parent and bind then searches parent for them.
    inflater.inflate(R.layout.item_setting, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.show;
      ImageView show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is not cast, so bind accepts any container that holds all five ids.
      return new ItemSettingBinding(rootView, icon, layoutText, show, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
