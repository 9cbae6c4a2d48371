/*
 * Binds the musiclist1 layout, a LinearLayout root whose eight descendants, ImageViews, TextViews
 * and two nested LinearLayouts, become public final fields. inflate loads the layout and passes
 * its root to bind. bind searches each id under the root in declaration order and either builds
 * the binding with all eight or throws, naming the first missing id. The fields keep the view
 * objects found when bind ran.
 */
package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalritix.skycloudstorage.R;

public final class Musiclist1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gridImage;

  @NonNull
  public final TextView gridText;

  @NonNull
  public final TextView gridTextdesc;

  @NonNull
  public final TextView itemcount;

  /**
   * leftOverlay and leftOverlay1 come from the distinct ids left_overlay and left_overlay1, and
   * both are searched under the root rather than being the root.
   */
  @NonNull
  public final LinearLayout leftOverlay;

  @NonNull
  public final LinearLayout leftOverlay1;

  @NonNull
  public final ImageView listMenu;

  @NonNull
  public final TextView usedstorage;

  private Musiclist1Binding(@NonNull LinearLayout rootView, @NonNull ImageView gridImage,
      @NonNull TextView gridText, @NonNull TextView gridTextdesc, @NonNull TextView itemcount,
      @NonNull LinearLayout leftOverlay, @NonNull LinearLayout leftOverlay1,
      @NonNull ImageView listMenu, @NonNull TextView usedstorage) {
    this.rootView = rootView;
    this.gridImage = gridImage;
    this.gridText = gridText;
    this.gridTextdesc = gridTextdesc;
    this.itemcount = itemcount;
    this.leftOverlay = leftOverlay;
    this.leftOverlay1 = leftOverlay1;
    this.listMenu = listMenu;
    this.usedstorage = usedstorage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Musiclist1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and nothing attached; the caller must add getRoot() to a container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Musiclist1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root, which bind needs;
    // attaching to a non-null parent happens on the next lines.
    View root = inflater.inflate(R.layout.musiclist1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Musiclist1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.grid_image;
      ImageView gridImage = ViewBindings.findChildViewById(rootView, id);
      if (gridImage == null) {
        break missingId;
      }

      id = R.id.grid_text;
      TextView gridText = ViewBindings.findChildViewById(rootView, id);
      if (gridText == null) {
        break missingId;
      }

      id = R.id.grid_textdesc;
      TextView gridTextdesc = ViewBindings.findChildViewById(rootView, id);
      if (gridTextdesc == null) {
        break missingId;
      }

      // itemcount and usedstorage share their id names with MusiclistBinding, so both classes read
      // the same R.id values, but each searches only under its own root.
      id = R.id.itemcount;
      TextView itemcount = ViewBindings.findChildViewById(rootView, id);
      if (itemcount == null) {
        break missingId;
      }

      id = R.id.left_overlay;
      LinearLayout leftOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.left_overlay1;
      LinearLayout leftOverlay1 = ViewBindings.findChildViewById(rootView, id);
      if (leftOverlay1 == null) {
        break missingId;
      }

      id = R.id.list_menu;
      ImageView listMenu = ViewBindings.findChildViewById(rootView, id);
      if (listMenu == null) {
        break missingId;
      }

      id = R.id.usedstorage;
      TextView usedstorage = ViewBindings.findChildViewById(rootView, id);
      if (usedstorage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups succeed; a root of another
      // type throws ClassCastException here.
      return new Musiclist1Binding((LinearLayout) rootView, gridImage, gridText, gridTextdesc,
          itemcount, leftOverlay, leftOverlay1, listMenu, usedstorage);
    }
    // A layout lacking list_menu passes the first six checks, breaks at the seventh, and the
    // message ends in id/list_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
