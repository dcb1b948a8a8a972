/*
 * Wraps the fragment_transactions layout, whose root is itself a RecyclerView, so bind has no
 * child lookup to do. The inflate overloads pass the inflated root to bind, which exposes that one
 * view both as the root and as transactionRecycler.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarifen.clattend.R;

public final class FragmentTransactionsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView transactionRecycler;

  private FragmentTransactionsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView transactionRecycler) {
    this.rootView = rootView;
    this.transactionRecycler = transactionRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsBinding bind(@NonNull View rootView) {
    // Since there are no children to look up, the only input checked is the root itself; a null
    // root is rejected with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to the same object. A root that is not a RecyclerView throws
    // ClassCastException here.
    RecyclerView transactionRecycler = (RecyclerView) rootView;

    return new FragmentTransactionsBinding((RecyclerView) rootView, transactionRecycler);
  }
}
