/*
 * Wraps one inflated adapter_last_session layout, holding its CardView root, two TextViews and two
 * Buttons. The no-parent inflate forwards to the three-argument one, which inflates, attaches to
 * parent only on request and passes the root to bind. bind resolves the four children by id in a
 * fixed order and returns an instance only when all exist. Otherwise it throws a
 * NullPointerException with the missing view's resource name.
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

public final class AdapterLastSessionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView lastSessionDate;

  @NonNull
  public final Button lastSessionDelete;

  @NonNull
  public final Button lastSessionShow;

  @NonNull
  public final TextView lastSessionTime;

  /**
   * Only bind calls this, so each stored view is known to exist in the layout.
   */
  private AdapterLastSessionBinding(@NonNull CardView rootView,
      @NonNull TextView lastSessionDate, @NonNull Button lastSessionDelete,
      @NonNull Button lastSessionShow, @NonNull TextView lastSessionTime) {
    this.rootView = rootView;
    this.lastSessionDate = lastSessionDate;
    this.lastSessionDelete = lastSessionDelete;
    this.lastSessionShow = lastSessionShow;
    this.lastSessionTime = lastSessionTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLastSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLastSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself, so the returned view is its root. addView
    // below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_last_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLastSessionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order is date, delete, show, time. With last_session_show missing, id ends as
    // R.id.last_session_show and last_session_time is not looked up.
    missingId: {
      id = R.id.last_session_date;
      TextView lastSessionDate = ViewBindings.findChildViewById(rootView, id);
      if (lastSessionDate == null) {
        break missingId;
      }

      id = R.id.last_session_delete;
      Button lastSessionDelete = ViewBindings.findChildViewById(rootView, id);
      if (lastSessionDelete == null) {
        break missingId;
      }

      id = R.id.last_session_show;
      Button lastSessionShow = ViewBindings.findChildViewById(rootView, id);
      if (lastSessionShow == null) {
        break missingId;
      }

      id = R.id.last_session_time;
      TextView lastSessionTime = ViewBindings.findChildViewById(rootView, id);
      if (lastSessionTime == null) {
        break missingId;
      }

      return new AdapterLastSessionBinding((CardView) rootView, lastSessionDate, lastSessionDelete,
          lastSessionShow, lastSessionTime);
    }
    // getResourceName turns the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
