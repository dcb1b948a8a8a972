/*
 * Binds fragment_learn, a FrameLayout root with one required RecyclerView. inflate builds the tree
 * and bind looks up the list, throwing when it is absent, so a returned binding always has
 * learnRecycler set.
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

public final class FragmentLearnBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView learnRecycler;

    private FragmentLearnBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView learnRecycler) {
        this.rootView = rootView;
        this.learnRecycler = learnRecycler;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so bind receives the FrameLayout root even when attachToParent adds
        // it to parent afterwards.
        View root = inflater.inflate(R.layout.fragment_learn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLearnBinding bind(@NonNull View rootView) {
        // With a single view there is no labeled block: the lookup succeeds or fails in one step,
        // and the throw sits inline.
        int id = R.id.learn_recycler;
        RecyclerView learnRecycler = ViewBindings.findChildViewById(rootView, id);
        if (learnRecycler == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView must be a FrameLayout; any other root type makes this cast throw
        // ClassCastException.
        return new FragmentLearnBinding((FrameLayout) rootView, learnRecycler);
    }
}
