/*
 * Wraps the activity_screen_lock2 layout so callers reach its ConstraintLayout root, profile image
 * and title text through typed fields. Either inflate overload builds the view tree and hands it
 * to bind, which looks up both children and throws if one is absent; bind also works on a tree
 * inflated elsewhere.
 */
package com.dalritix.skycloudstorage.databinding;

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

import com.dalritix.skycloudstorage.R;

public final class ActivityScreenLock2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView unlocktitle;

  private ActivityScreenLock2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView profileImage, @NonNull TextView unlocktitle) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.unlocktitle = unlocktitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenLock2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenLock2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching, so attaching happens only in the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_screen_lock2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenLock2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.unlocktitle;
      TextView unlocktitle = ViewBindings.findChildViewById(rootView, id);
      if (unlocktitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityScreenLock2Binding((ConstraintLayout) rootView, profileImage,
          unlocktitle);
    }
    // id keeps the value set before the failed check, e.g. R.id.unlocktitle when only the title is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
