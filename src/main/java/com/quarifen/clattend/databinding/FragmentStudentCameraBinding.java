/*
 * Binds the fragment_student_camera layout, whose root is a FrameLayout holding two ImageButtons
 * and a CameraX PreviewView. inflate creates the view tree and passes it to bind. bind finds the
 * three children by id in the order capture, close, preview, and throws a NullPointerException
 * naming the first one absent.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class FragmentStudentCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnCapture;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final PreviewView previewView;

  private FragmentStudentCameraBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnCapture, @NonNull ImageButton btnClose,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnClose = btnClose;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned root is always this layout's
    // FrameLayout.
    View root = inflater.inflate(R.layout.fragment_student_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btnCapture;
      ImageButton btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.previewView;
      // PreviewView is looked up like any other view; if it is missing, bind fails before a
      // binding exists.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // Built only after all three lookups succeed, so every field is non-null.
      return new FragmentStudentCameraBinding((FrameLayout) rootView, btnCapture, btnClose,
          previewView);
    }
    // id holds whichever of the three ids returned null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
