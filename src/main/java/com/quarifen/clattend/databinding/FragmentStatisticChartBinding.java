/*
 * Binds the fragment_statistic_chart layout, keeping its root ConstraintLayout plus a RecyclerView
 * and an EditText found inside it. inflate inflates the layout, optionally attaches it, and calls
 * bind. bind resolves both children by id and builds the binding, or throws a NullPointerException
 * naming the first id that is missing.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class FragmentStatisticChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView statisticChartRecycler;

  @NonNull
  public final EditText statisticChartSearch;

  private FragmentStatisticChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView statisticChartRecycler, @NonNull EditText statisticChartSearch) {
    this.rootView = rootView;
    this.statisticChartRecycler = statisticChartRecycler;
    this.statisticChartSearch = statisticChartSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_statistic_chart, parent, false);
    // parent must be non-null on this path, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticChartBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.statistic_chart_recycler;
      // The recycler is resolved first, so if both views are missing the message names
      // statistic_chart_recycler.
      RecyclerView statisticChartRecycler = ViewBindings.findChildViewById(rootView, id);
      if (statisticChartRecycler == null) {
        break missingId;
      }

      id = R.id.statistic_chart_search;
      EditText statisticChartSearch = ViewBindings.findChildViewById(rootView, id);
      if (statisticChartSearch == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the cast requires a ConstraintLayout root.
      return new FragmentStatisticChartBinding((ConstraintLayout) rootView, statisticChartRecycler,
          statisticChartSearch);
    }
    // The failed id becomes a name such as package:id/statistic_chart_search in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
