/*
 * Wraps the fragment_class_session layout, whose root is a ConstraintLayout, and exposes five of
 * its child views as typed final fields: two text labels, a frame container, a list and a search
 * field. Either inflate overload ends in bind. bind resolves each view by ID and calls the private
 * constructor only after every lookup succeeds; otherwise it throws with the name of the first
 * missing ID.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class FragmentClassSessionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView classSessionClassName;

    @NonNull
    public final TextView classSessionDate;

    @NonNull
    public final FrameLayout classSessionDetail;

    @NonNull
    public final RecyclerView classSessionRecycler;

    @NonNull
    public final EditText classSessionSearch;

    /**
     * Private, so instances only come from bind, which ensures every field was found.
     */
    private FragmentClassSessionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView classSessionClassName, @NonNull TextView classSessionDate,
            @NonNull FrameLayout classSessionDetail, @NonNull RecyclerView classSessionRecycler,
            @NonNull EditText classSessionSearch) {
        this.rootView = rootView;
        this.classSessionClassName = classSessionClassName;
        this.classSessionDate = classSessionDate;
        this.classSessionDetail = classSessionDetail;
        this.classSessionRecycler = classSessionRecycler;
        this.classSessionSearch = classSessionSearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentClassSessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentClassSessionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView rather than by the inflater, so the value handed to
        // bind is always the layout's own root; the parent, when given, still supplies layout
        // params.
        View root = inflater.inflate(R.layout.fragment_class_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentClassSessionBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so the error below can name the missing view.
        int id;
        // The five IDs are checked in this order and the first null result ends the search. The ID
        // names mix camelCase and snake_case and must match the layout exactly as written.
        missingId: {
            id = R.id.classSessionClassName;
            TextView classSessionClassName = ViewBindings.findChildViewById(rootView, id);
            if (classSessionClassName == null) {
                break missingId;
            }

            id = R.id.classSessionDate;
            TextView classSessionDate = ViewBindings.findChildViewById(rootView, id);
            if (classSessionDate == null) {
                break missingId;
            }

            id = R.id.class_session_detail;
            FrameLayout classSessionDetail = ViewBindings.findChildViewById(rootView, id);
            if (classSessionDetail == null) {
                break missingId;
            }

            id = R.id.class_session_recycler;
            RecyclerView classSessionRecycler = ViewBindings.findChildViewById(rootView, id);
            if (classSessionRecycler == null) {
                break missingId;
            }

            id = R.id.class_session_search;
            EditText classSessionSearch = ViewBindings.findChildViewById(rootView, id);
            if (classSessionSearch == null) {
                break missingId;
            }

            // Only reached when all five views exist; throws ClassCastException if rootView is not
            // a ConstraintLayout.
            return new FragmentClassSessionBinding((ConstraintLayout) rootView, classSessionClassName, 
                    classSessionDate, classSessionDetail, classSessionRecycler, classSessionSearch);
        }
        // Turns the failing numeric ID into its resource name so the exception message identifies
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
