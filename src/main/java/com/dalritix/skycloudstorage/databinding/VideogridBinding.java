/*
 * Binds the videogrid layout, rooted at a RelativeLayout, and holds two TextViews and an ImageView
 * that are found by ID. relLayout is not looked up: it is the root itself, so relLayout and
 * getRoot() return the same object. inflate goes through bind, which checks grid_text, grid_video
 * and itemcount in that order and throws a NullPointerException naming the first one missing.
 */
package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalritix.skycloudstorage.R;

public final class VideogridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gridText;

  @NonNull
  public final ImageView gridVideo;

  @NonNull
  public final TextView itemcount;

  @NonNull
  public final RelativeLayout relLayout;

  private VideogridBinding(@NonNull RelativeLayout rootView, @NonNull TextView gridText,
      @NonNull ImageView gridVideo, @NonNull TextView itemcount,
      @NonNull RelativeLayout relLayout) {
    this.rootView = rootView;
    this.gridText = gridText;
    this.gridVideo = gridVideo;
    this.itemcount = itemcount;
    this.relLayout = relLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideogridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideogridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the RelativeLayout root as the returned view, with parent used only for layout
    // params.
    View root = inflater.inflate(R.layout.videogrid, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideogridBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // If grid_video is missing, id is R.id.grid_video when the block exits, itemcount is not
    // searched, and the cast of the root is never reached.
    missingId: {
      id = R.id.grid_text;
      TextView gridText = ViewBindings.findChildViewById(rootView, id);
      if (gridText == null) {
        break missingId;
      }

      id = R.id.grid_video;
      ImageView gridVideo = ViewBindings.findChildViewById(rootView, id);
      if (gridVideo == null) {
        break missingId;
      }

      id = R.id.itemcount;
      TextView itemcount = ViewBindings.findChildViewById(rootView, id);
      if (itemcount == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so a non-RelativeLayout root throws
      // ClassCastException here after the three children were found.
      RelativeLayout relLayout = (RelativeLayout) rootView;

      return new VideogridBinding((RelativeLayout) rootView, gridText, gridVideo, itemcount,
          relLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
