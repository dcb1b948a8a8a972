/*
 * Binds the fragment_student_import_excel layout, whose top view is itself a RecyclerView, so the
 * binding keeps that one view under two fields. inflate inflates the layout and optionally
 * attaches it. bind casts the root instead of searching for child views.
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

public final class FragmentStudentImportExcelBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView studentImportExcelRecycler;

  private FragmentStudentImportExcelBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView studentImportExcelRecycler) {
    this.rootView = rootView;
    this.studentImportExcelRecycler = studentImportExcelRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentImportExcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentImportExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_student_import_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentImportExcelBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup follows; the casts below would let null through and
    // build a binding with both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the recycler itself; a root that is not a RecyclerView throws a
    // ClassCastException here.
    RecyclerView studentImportExcelRecycler = (RecyclerView) rootView;

    // rootView and studentImportExcelRecycler end up referring to the same object.
    return new FragmentStudentImportExcelBinding((RecyclerView) rootView,
        studentImportExcelRecycler);
  }
}
