/*
 * Wraps the modern_settings layout and exposes only its ConstraintLayout root, since no child view
 * is looked up. inflate loads the layout and passes it to bind, which just checks for null and
 * casts.
 */
package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritix.skycloudstorage.R;

public final class ModernSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ModernSettingsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModernSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModernSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modern_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModernSettingsBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, null input is caught explicitly and reported with the
    // parameter name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ModernSettingsBinding((ConstraintLayout) rootView);
  }
}
