/*
 * Binds the fragment_splash_screen layout, keeping its root ConstraintLayout, an ImageView and a
 * TextView. inflate creates the view tree and hands it to bind, which finds both children by id.
 * If either child is missing, bind throws a NullPointerException naming the first one absent.
 */
package com.quarifen.clattend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarifen.clattend.R;

public final class FragmentSplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView splashAppVersion;

  private FragmentSplashScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView splashAppVersion) {
    this.rootView = rootView;
    this.icon = icon;
    this.splashAppVersion = splashAppVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false and attaching is done manually, so the root returned is the
    // layout's own view.
    View root = inflater.inflate(R.layout.fragment_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Checked only after icon was found, so when both views are absent the error names icon.
      id = R.id.splash_app_version;
      TextView splashAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (splashAppVersion == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new FragmentSplashScreenBinding((ConstraintLayout) rootView, icon, splashAppVersion);
    }
    // Resolves the failed id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
