/*
 * Binds the ten child views of the adapter_transaction layout to typed fields: nine TextViews and
 * one ImageView under a CardView root. Both inflate overloads build the tree from the layout and
 * pass it to bind. bind looks up each view by id in a fixed order and throws at the first one it
 * cannot find. When all are present, it hands them with the root to the private constructor. The
 * fields are final, so a binding stays tied to the tree it was made from.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class AdapterTransactionBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns this same object on every call.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView transactionAmountBodyAdapter;

  @NonNull
  public final TextView transactionAmountTextAdapter;

  /**
   * Only non-TextView child; the element with id transaction_copy_adapter must be an ImageView, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView transactionCopyAdapter;

  @NonNull
  public final TextView transactionDateBodyAdapter;

  @NonNull
  public final TextView transactionDateTextAdapter;

  @NonNull
  public final TextView transactionPlanAdapter;

  @NonNull
  public final TextView transactionTimeBodyAdapter;

  @NonNull
  public final TextView transactionTimeTextAdapter;

  @NonNull
  public final TextView transactionTransactionIdBodyAdapter;

  @NonNull
  public final TextView transactionTransactionIdTextAdapter;

  /**
   * Private, so every instance comes from bind, with all ten views already checked for null.
   */
  private AdapterTransactionBinding(@NonNull CardView rootView,
      @NonNull TextView transactionAmountBodyAdapter,
      @NonNull TextView transactionAmountTextAdapter, @NonNull ImageView transactionCopyAdapter,
      @NonNull TextView transactionDateBodyAdapter, @NonNull TextView transactionDateTextAdapter,
      @NonNull TextView transactionPlanAdapter, @NonNull TextView transactionTimeBodyAdapter,
      @NonNull TextView transactionTimeTextAdapter,
      @NonNull TextView transactionTransactionIdBodyAdapter,
      @NonNull TextView transactionTransactionIdTextAdapter) {
    this.rootView = rootView;
    this.transactionAmountBodyAdapter = transactionAmountBodyAdapter;
    this.transactionAmountTextAdapter = transactionAmountTextAdapter;
    this.transactionCopyAdapter = transactionCopyAdapter;
    this.transactionDateBodyAdapter = transactionDateBodyAdapter;
    this.transactionDateTextAdapter = transactionDateTextAdapter;
    this.transactionPlanAdapter = transactionPlanAdapter;
    this.transactionTimeBodyAdapter = transactionTimeBodyAdapter;
    this.transactionTimeTextAdapter = transactionTimeTextAdapter;
    this.transactionTransactionIdBodyAdapter = transactionTransactionIdBodyAdapter;
    this.transactionTransactionIdTextAdapter = transactionTransactionIdTextAdapter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.adapter_transaction, parent, false);
    if (attachToParent) {
      // Attaching happens here instead; attachToParent true with a null parent throws
      // NullPointerException on the next line.
      parent.addView(root);
    }
    // bind runs at once, so a layout missing any of the ten views fails at inflation rather than
    // on first use of a field.
    return bind(root);
  }

  @NonNull
  public static AdapterTransactionBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    // A null lookup breaks out of this labeled block to the throw below, leaving id set to the
    // view that failed. Order matters only for which view is reported: with
    // transaction_date_body_adapter and transaction_plan_adapter both missing, the message names
    // transaction_date_body_adapter, since it is checked three steps earlier.
    missingId: {
      id = R.id.transaction_amount_body_adapter;
      // findChildViewById searches the root's descendants, not the root itself.
      TextView transactionAmountBodyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmountBodyAdapter == null) {
        break missingId;
      }

      id = R.id.transaction_amount_text_adapter;
      TextView transactionAmountTextAdapter = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmountTextAdapter == null) {
        break missingId;
      }

      id = R.id.transaction_copy_adapter;
      ImageView transactionCopyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (transactionCopyAdapter == null) {
        break missingId;
      }

      id = R.id.transaction_date_body_adapter;
      TextView transactionDateBodyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (transactionDateBodyAdapter == null) {
        break missingId;
      }

      id = R.id.transaction_date_text_adapter;
      TextView transactionDateTextAdapter = ViewBindings.findChildViewById(rootView, id);
      if (transactionDateTextAdapter == null) {
        break missingId;
      }

      id = R.id.transaction_plan_adapter;
      TextView transactionPlanAdapter = ViewBindings.findChildViewById(rootView, id);
      if (transactionPlanAdapter == null) {
        break missingId;
      }

      id = R.id.transaction_time_body_adapter;
      TextView transactionTimeBodyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (transactionTimeBodyAdapter == null) {
        break missingId;
      }

      id = R.id.transaction_time_text_adapter;
      TextView transactionTimeTextAdapter = ViewBindings.findChildViewById(rootView, id);
      if (transactionTimeTextAdapter == null) {
        break missingId;
      }

      id = R.id.transaction_transaction_id_body_adapter;
      TextView transactionTransactionIdBodyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (transactionTransactionIdBodyAdapter == null) {
        break missingId;
      }

      id = R.id.transaction_transaction_id_text_adapter;
      TextView transactionTransactionIdTextAdapter = ViewBindings.findChildViewById(rootView, id);
      if (transactionTransactionIdTextAdapter == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a CardView.
      return new AdapterTransactionBinding((CardView) rootView, transactionAmountBodyAdapter,
          transactionAmountTextAdapter, transactionCopyAdapter, transactionDateBodyAdapter,
          transactionDateTextAdapter, transactionPlanAdapter, transactionTimeBodyAdapter,
          transactionTimeTextAdapter, transactionTransactionIdBodyAdapter,
          transactionTransactionIdTextAdapter);
    }
    // Converts the numeric id of the first missing view into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
