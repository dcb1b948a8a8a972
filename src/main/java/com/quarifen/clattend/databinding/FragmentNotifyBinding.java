/*
 * Binds fragment_notify, whose FrameLayout root holds one required RecyclerView. Both inflate
 * overloads end in bind, which either returns a binding with notifyRecycler set or throws a
 * NullPointerException naming notify_recycler.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class FragmentNotifyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView notifyRecycler;

    private FragmentNotifyBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView notifyRecycler) {
        this.rootView = rootView;
        this.notifyRecycler = notifyRecycler;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the parent only supplies layout params. Attaching
        // happens through addView, so bind sees the layout root.
        View root = inflater.inflate(R.layout.fragment_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotifyBinding bind(@NonNull View rootView) {
        // findChildViewById searches below rootView, so the list must be a descendant of the root,
        // not the root itself.
        int id = R.id.notify_recycler;
        RecyclerView notifyRecycler = ViewBindings.findChildViewById(rootView, id);
        if (notifyRecycler == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the root is not a FrameLayout.
        return new FragmentNotifyBinding((FrameLayout) rootView, notifyRecycler);
    }
}
