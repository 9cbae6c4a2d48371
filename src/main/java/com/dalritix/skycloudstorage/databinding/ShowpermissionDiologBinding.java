/*
 * Wraps the showpermission_diolog layout, rooted at a ConstraintLayout, and holds two Buttons, an
 * ImageView and a TextView as final fields. Callers either inflate a new view tree through the
 * inflate overloads or pass an existing root to bind. Both paths run the same ordered lookups, so
 * the fields are set once and never reassigned. The lookups run button11, button9, imageView10,
 * textView33, and only the first missing view is reported.
 */
package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalritix.skycloudstorage.R;

public final class ShowpermissionDiologBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button11;

  @NonNull
  public final Button button9;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView textView33;

  private ShowpermissionDiologBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button11, @NonNull Button button9, @NonNull ImageView imageView10,
      @NonNull TextView textView33) {
    this.rootView = rootView;
    this.button11 = button11;
    this.button9 = button9;
    this.imageView10 = imageView10;
    this.textView33 = textView33;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowpermissionDiologBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowpermissionDiologBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated ConstraintLayout root and uses parent only for
    // layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.showpermission_diolog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowpermissionDiologBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // For example, if button11 is present but button9 is absent, the break leaves id at
    // R.id.button9, imageView10 and textView33 are never searched, and the message names button9.
    missingId: {
      id = R.id.button11;
      Button button11 = ViewBindings.findChildViewById(rootView, id);
      if (button11 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all four children were found.
      return new ShowpermissionDiologBinding((ConstraintLayout) rootView, button11, button9,
          imageView10, textView33);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
