/*
 * Inflates the fragment_class_new_edit layout and returns one object holding typed, non-null
 * references to nine of its form views under a NestedScrollView root. Either inflate overload ends
 * in bind. bind looks up each view by ID in a fixed order and calls the private constructor only
 * after all of them are found, so a returned instance never has a missing field. If a view is
 * absent, bind throws a NullPointerException naming the first absent ID instead of returning.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class FragmentClassNewEditBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it as a NestedScrollView rather than a plain
     * View.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final EditText classCode;

    @NonNull
    public final TextView classEndDate;

    @NonNull
    public final TextView classEndTime;

    @NonNull
    public final EditText classLocation;

    @NonNull
    public final EditText className;

    @NonNull
    public final EditText classRoomNumber;

    @NonNull
    public final TextView classStartDate;

    @NonNull
    public final TextView classStartTime;

    @NonNull
    public final RecyclerView classWeekDay;

    /**
     * Private, so the only way to get an instance is through bind, after all nine lookups have
     * succeeded.
     */
    private FragmentClassNewEditBinding(@NonNull NestedScrollView rootView,
            @NonNull EditText classCode, @NonNull TextView classEndDate,
            @NonNull TextView classEndTime, @NonNull EditText classLocation,
            @NonNull EditText className, @NonNull EditText classRoomNumber,
            @NonNull TextView classStartDate, @NonNull TextView classStartTime,
            @NonNull RecyclerView classWeekDay) {
        this.rootView = rootView;
        this.classCode = classCode;
        this.classEndDate = classEndDate;
        this.classEndTime = classEndTime;
        this.classLocation = classLocation;
        this.className = className;
        this.classRoomNumber = classRoomNumber;
        this.classStartDate = classStartDate;
        this.classStartTime = classStartTime;
        this.classWeekDay = classWeekDay;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no parent-derived layout
     * params and the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static FragmentClassNewEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentClassNewEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because with true it would return the parent
        // instead of the layout root and bind would search the wrong view. The parent is still
        // passed so the root gets layout params, and attaching is done by addView below.
        View root = inflater.inflate(R.layout.fragment_class_new_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentClassNewEditBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so the error below can name the missing view.
        int id;
        // Any failed lookup breaks out of this block to the throw below, with id still holding the
        // failing ID. For example, if class_code is found but class_end_date is not, the message
        // names class_end_date and the later views are never searched.
        missingId: {
            id = R.id.class_code;
            EditText classCode = ViewBindings.findChildViewById(rootView, id);
            if (classCode == null) {
                break missingId;
            }

            id = R.id.class_end_date;
            TextView classEndDate = ViewBindings.findChildViewById(rootView, id);
            if (classEndDate == null) {
                break missingId;
            }

            id = R.id.class_end_time;
            TextView classEndTime = ViewBindings.findChildViewById(rootView, id);
            if (classEndTime == null) {
                break missingId;
            }

            id = R.id.class_location;
            EditText classLocation = ViewBindings.findChildViewById(rootView, id);
            if (classLocation == null) {
                break missingId;
            }

            id = R.id.class_name;
            EditText className = ViewBindings.findChildViewById(rootView, id);
            if (className == null) {
                break missingId;
            }

            id = R.id.class_room_number;
            EditText classRoomNumber = ViewBindings.findChildViewById(rootView, id);
            if (classRoomNumber == null) {
                break missingId;
            }

            id = R.id.class_start_date;
            TextView classStartDate = ViewBindings.findChildViewById(rootView, id);
            if (classStartDate == null) {
                break missingId;
            }

            id = R.id.class_start_time;
            TextView classStartTime = ViewBindings.findChildViewById(rootView, id);
            if (classStartTime == null) {
                break missingId;
            }

            id = R.id.class_week_day;
            RecyclerView classWeekDay = ViewBindings.findChildViewById(rootView, id);
            if (classWeekDay == null) {
                break missingId;
            }

            // Reached only when all nine views were found; the cast throws ClassCastException if
            // the root passed in is not a NestedScrollView.
            return new FragmentClassNewEditBinding((NestedScrollView) rootView, classCode,
                    classEndDate, classEndTime, classLocation, className, classRoomNumber,
                    classStartDate, classStartTime, classWeekDay);
        }
        // getResourceName gives the full package:type/entry form of the numeric ID, which goes
        // into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
