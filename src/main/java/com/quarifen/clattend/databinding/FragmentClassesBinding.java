/*
 * Inflates fragment_classes and collects six child views of its ConstraintLayout root: a search
 * field, a selected-day label, a title container, an add button and two lists. Calls pass from
 * inflate to bind to the private constructor. bind refuses to build the object unless every ID
 * resolves, so callers can use each field without null checks.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarifen.clattend.R;

public final class FragmentClassesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText classesSearch;

    @NonNull
    public final TextView classesWeekDaySelected;

    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    public final FloatingActionButton newClass;

    @NonNull
    public final RecyclerView recyclerClass;

    @NonNull
    public final RecyclerView recyclerWeekDay;

    /**
     * Private; bind is the single place that builds an instance.
     */
    private FragmentClassesBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText classesSearch, @NonNull TextView classesWeekDaySelected,
            @NonNull LinearLayout layoutTitle, @NonNull FloatingActionButton newClass,
            @NonNull RecyclerView recyclerClass, @NonNull RecyclerView recyclerWeekDay) {
        this.rootView = rootView;
        this.classesSearch = classesSearch;
        this.classesWeekDaySelected = classesWeekDaySelected;
        this.layoutTitle = layoutTitle;
        this.newClass = newClass;
        this.recyclerClass = recyclerClass;
        this.recyclerWeekDay = recyclerWeekDay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentClassesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentClassesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, so the parent only contributes layout params. When
        // attachToParent is true the root is added afterwards, and bind still gets the layout
        // root.
        View root = inflater.inflate(R.layout.fragment_classes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentClassesBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so the error below can name the missing view.
        int id;
        // Lookups run in field order, classes_search first and recycler_week_day last. The first
        // null result breaks out with id set to that view's ID, so if both lists are missing only
        // recycler_class is reported.
        missingId: {
            id = R.id.classes_search;
            EditText classesSearch = ViewBindings.findChildViewById(rootView, id);
            if (classesSearch == null) {
                break missingId;
            }

            id = R.id.classes_week_day_selected;
            TextView classesWeekDaySelected = ViewBindings.findChildViewById(rootView, id);
            if (classesWeekDaySelected == null) {
                break missingId;
            }

            id = R.id.layout_title;
            LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.newClass;
            FloatingActionButton newClass = ViewBindings.findChildViewById(rootView, id);
            if (newClass == null) {
                break missingId;
            }

            id = R.id.recycler_class;
            RecyclerView recyclerClass = ViewBindings.findChildViewById(rootView, id);
            if (recyclerClass == null) {
                break missingId;
            }

            id = R.id.recycler_week_day;
            RecyclerView recyclerWeekDay = ViewBindings.findChildViewById(rootView, id);
            if (recyclerWeekDay == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the root must be a ConstraintLayout or
            // the cast throws ClassCastException.
            return new FragmentClassesBinding((ConstraintLayout) rootView, classesSearch, 
                    classesWeekDaySelected, layoutTitle, newClass, recyclerClass, recyclerWeekDay);
        }
        // The message carries the ID's resource name rather than its number, so the failing view
        // can be identified from the log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
