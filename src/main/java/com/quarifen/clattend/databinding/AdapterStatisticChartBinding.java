/*
 * Binds the views of the adapter_statistic_chart layout to typed fields, so callers can reach them
 * without their own lookups. Both inflate overloads build the view tree from that layout and pass
 * it to bind. bind looks up seven child views by id and stops at the first one that is absent; if
 * all are found, it builds the object through the private constructor. The root must be a
 * CardView, because bind casts it to that type. Every field is final, so a binding always points
 * at the views of the one tree it was built from.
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
import com.quarifen.clattend.views.CircularProgressView;

public final class AdapterStatisticChartBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns this same object on every call.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView statisticChatFamily;

  @NonNull
  public final LinearLayout statisticChatLayout;

  @NonNull
  public final TextView statisticChatName;

  /**
   * Typed as the app's CircularProgressView, so the element with id statistic_chat_progress must
   * be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircularProgressView statisticChatProgress;

  @NonNull
  public final TextView statisticChatTotalAbsentValue;

  @NonNull
  public final TextView statisticChatTotalPresentValue;

  @NonNull
  public final TextView statisticChatTotalSessionValue;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AdapterStatisticChartBinding(@NonNull CardView rootView,
      @NonNull TextView statisticChatFamily, @NonNull LinearLayout statisticChatLayout,
      @NonNull TextView statisticChatName, @NonNull CircularProgressView statisticChatProgress,
      @NonNull TextView statisticChatTotalAbsentValue,
      @NonNull TextView statisticChatTotalPresentValue,
      @NonNull TextView statisticChatTotalSessionValue) {
    this.rootView = rootView;
    this.statisticChatFamily = statisticChatFamily;
    this.statisticChatLayout = statisticChatLayout;
    this.statisticChatName = statisticChatName;
    this.statisticChatProgress = statisticChatProgress;
    this.statisticChatTotalAbsentValue = statisticChatTotalAbsentValue;
    this.statisticChatTotalPresentValue = statisticChatTotalPresentValue;
    this.statisticChatTotalSessionValue = statisticChatTotalSessionValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStatisticChartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStatisticChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false here; the parent only supplies layout params for the
    // root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.adapter_statistic_chart, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, so callers who
      // ask to attach must pass a parent.
      parent.addView(root);
    }
    // Because bind runs straight after inflation, a layout that lacks one of the seven views fails
    // here rather than on first use of a field.
    return bind(root);
  }

  @NonNull
  public static AdapterStatisticChartBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the missing id; the return inside is reached only when all seven are found. Checks
    // run in field order, so only the first missing view is reported: if statistic_chat_name and
    // statistic_chat_progress are both absent, the message names statistic_chat_name.
    missingId: {
      id = R.id.statistic_chat_family;
      // findChildViewById searches the root's descendants and skips the root itself.
      TextView statisticChatFamily = ViewBindings.findChildViewById(rootView, id);
      if (statisticChatFamily == null) {
        break missingId;
      }

      id = R.id.statistic_chat_layout;
      LinearLayout statisticChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (statisticChatLayout == null) {
        break missingId;
      }

      id = R.id.statistic_chat_name;
      TextView statisticChatName = ViewBindings.findChildViewById(rootView, id);
      if (statisticChatName == null) {
        break missingId;
      }

      id = R.id.statistic_chat_progress;
      CircularProgressView statisticChatProgress = ViewBindings.findChildViewById(rootView, id);
      if (statisticChatProgress == null) {
        break missingId;
      }

      id = R.id.statistic_chat_total_absent_value;
      TextView statisticChatTotalAbsentValue = ViewBindings.findChildViewById(rootView, id);
      if (statisticChatTotalAbsentValue == null) {
        break missingId;
      }

      id = R.id.statistic_chat_total_present_value;
      TextView statisticChatTotalPresentValue = ViewBindings.findChildViewById(rootView, id);
      if (statisticChatTotalPresentValue == null) {
        break missingId;
      }

      id = R.id.statistic_chat_total_session_value;
      TextView statisticChatTotalSessionValue = ViewBindings.findChildViewById(rootView, id);
      if (statisticChatTotalSessionValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound tree's root is not a CardView.
      return new AdapterStatisticChartBinding((CardView) rootView, statisticChatFamily,
          statisticChatLayout, statisticChatName, statisticChatProgress,
          statisticChatTotalAbsentValue, statisticChatTotalPresentValue,
          statisticChatTotalSessionValue);
    }
    // Turns the numeric id into its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
