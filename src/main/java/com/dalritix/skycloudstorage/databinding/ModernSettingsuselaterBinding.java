/*
 * Binds the modern_settingsuselater layout, a ConstraintLayout root with four ImageViews and one
 * TextView reached through public final fields. The inflate overloads build the view tree and
 * route it through bind, which searches the five ids one after another. The first miss jumps out
 * of the labeled block and becomes a NullPointerException carrying the resource name, so a
 * returned binding has every field non-null.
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

public final class ModernSettingsuselaterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionSettings;

  @NonNull
  public final ImageView lightmodeIcon;

  @NonNull
  public final ImageView nightmodeIcon;

  @NonNull
  public final ImageView other;

  @NonNull
  public final TextView textView10;

  private ModernSettingsuselaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionSettings, @NonNull ImageView lightmodeIcon,
      @NonNull ImageView nightmodeIcon, @NonNull ImageView other, @NonNull TextView textView10) {
    this.rootView = rootView;
    this.actionSettings = actionSettings;
    this.lightmodeIcon = lightmodeIcon;
    this.nightmodeIcon = nightmodeIcon;
    this.other = other;
    this.textView10 = textView10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModernSettingsuselaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and no parent layout parameters
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModernSettingsuselaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return parent instead of the layout root, so
    // attaching is done separately below and bind always gets the root.
    View root = inflater.inflate(R.layout.modern_settingsuselater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModernSettingsuselaterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks follow the order action_settings, lightmode_icon, nightmode_icon, other, textView10;
    // if both nightmode_icon and textView10 are absent, only nightmode_icon is reported.
    missingId: {
      id = R.id.action_settings;
      ImageView actionSettings = ViewBindings.findChildViewById(rootView, id);
      if (actionSettings == null) {
        break missingId;
      }

      id = R.id.lightmode_icon;
      ImageView lightmodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (lightmodeIcon == null) {
        break missingId;
      }

      id = R.id.nightmode_icon;
      ImageView nightmodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (nightmodeIcon == null) {
        break missingId;
      }

      id = R.id.other;
      ImageView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      return new ModernSettingsuselaterBinding((ConstraintLayout) rootView, actionSettings,
          lightmodeIcon, nightmodeIcon, other, textView10);
    }
    // id is assigned before every null check, so at this point it names exactly the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
