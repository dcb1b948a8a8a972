/*
 * Binds the fragment_last_sessions layout: a ConstraintLayout root holding a list and a title
 * label, both required. inflate creates the view tree and passes it to bind. bind looks up the
 * list first and then the title, and throws a NullPointerException with the missing ID's name if
 * either is absent.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class FragmentLastSessionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView classLastSessionRecycler;

    @NonNull
    public final TextView classLastSessionTitle;

    /**
     * Private, so the two references reach it only after bind has checked them.
     */
    private FragmentLastSessionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView classLastSessionRecycler,
            @NonNull TextView classLastSessionTitle) {
        this.rootView = rootView;
        this.classLastSessionRecycler = classLastSessionRecycler;
        this.classLastSessionTitle = classLastSessionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLastSessionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLastSessionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView so that the inflater returns the layout root for bind; the
        // one-argument inflate passes no parent and never attaches.
        View root = inflater.inflate(R.layout.fragment_last_sessions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLastSessionsBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so the error below can name the missing view.
        int id;
        // A break here skips the constructor and lands on the throw, with id naming whichever view
        // was not found.
        missingId: {
            id = R.id.class_last_session_recycler;
            RecyclerView classLastSessionRecycler = ViewBindings.findChildViewById(rootView, id);
            if (classLastSessionRecycler == null) {
                break missingId;
            }

            id = R.id.class_last_session_title;
            TextView classLastSessionTitle = ViewBindings.findChildViewById(rootView, id);
            if (classLastSessionTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new FragmentLastSessionsBinding((ConstraintLayout) rootView,
                    classLastSessionRecycler, classLastSessionTitle);
        }
        // The numeric ID is converted to its resource name so the message says which of the two
        // views was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
