/*
 * Inflates fragment_class_table and binds its two required children, an AttendanceGradeTable and a
 * FloatingActionButton, under a ConstraintLayout root. Both inflate overloads lead into bind,
 * which throws a NullPointerException naming the first missing ID instead of returning a partly
 * filled binding.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarifen.clattend.R;
import com.quarifen.clattend.views.AttendanceGradeTable;

public final class FragmentClassTableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AttendanceGradeTable classTableGrade;

    @NonNull
    public final FloatingActionButton download;

    /**
     * Private, so every instance comes from bind with both references already checked.
     */
    private FragmentClassTableBinding(@NonNull ConstraintLayout rootView,
            @NonNull AttendanceGradeTable classTableGrade, @NonNull FloatingActionButton download) {
        this.rootView = rootView;
        this.classTableGrade = classTableGrade;
        this.download = download;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentClassTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentClassTableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view itself, so bind receives the layout root rather than
        // the parent, whatever attachToParent is.
        View root = inflater.inflate(R.layout.fragment_class_table, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentClassTableBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so the error below can name the missing view.
        int id;
        // classTableGrade is checked before download, so when both are missing the message names
        // classTableGrade.
        missingId: {
            id = R.id.classTableGrade;
            AttendanceGradeTable classTableGrade = ViewBindings.findChildViewById(rootView, id);
            if (classTableGrade == null) {
                break missingId;
            }

            id = R.id.download;
            FloatingActionButton download = ViewBindings.findChildViewById(rootView, id);
            if (download == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout and throws
            // ClassCastException otherwise.
            return new FragmentClassTableBinding((ConstraintLayout) rootView, classTableGrade,
                    download);
        }
        // The resource name rather than the number goes into the message, so the absent view can
        // be found in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
