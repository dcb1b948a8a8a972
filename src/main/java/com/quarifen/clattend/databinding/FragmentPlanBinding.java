/*
 * Inflates fragment_plan and binds its ConstraintLayout root together with a RecyclerView and a
 * FloatingActionButton. inflate hands the new tree to bind, which checks pricing_recycler and then
 * transactions before calling the private constructor. A missing view ends in a
 * NullPointerException carrying that view's resource name.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarifen.clattend.R;

public final class FragmentPlanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView pricingRecycler;

    @NonNull
    public final FloatingActionButton transactions;

    /**
     * Private, so the two views are set only from bind after both lookups pass.
     */
    private FragmentPlanBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView pricingRecycler, @NonNull FloatingActionButton transactions) {
        this.rootView = rootView;
        this.pricingRecycler = pricingRecycler;
        this.transactions = transactions;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the layout root, which
        // bind needs; a true attachToParent is honoured by addView next.
        View root = inflater.inflate(R.layout.fragment_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlanBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so the error below can name the missing view.
        int id;
        // If pricing_recycler is missing, the block exits before transactions is searched, so only
        // the first missing ID is ever reported.
        missingId: {
            id = R.id.pricing_recycler;
            RecyclerView pricingRecycler = ViewBindings.findChildViewById(rootView, id);
            if (pricingRecycler == null) {
                break missingId;
            }

            id = R.id.transactions;
            FloatingActionButton transactions = ViewBindings.findChildViewById(rootView, id);
            if (transactions == null) {
                break missingId;
            }

            // Needs a ConstraintLayout root; any other root type makes the cast throw
            // ClassCastException.
            return new FragmentPlanBinding((ConstraintLayout) rootView, pricingRecycler,
                    transactions);
        }
        // Builds the error text from the resource name of whichever ID broke out of the block
        // above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
