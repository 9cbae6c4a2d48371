/*
 * Binds the musiclist layout, a RelativeLayout root with five TextViews. The inflate overloads
 * load the layout and defer to bind, which finds each TextView under the root, stops at the first
 * missing one and throws a NullPointerException naming it. Otherwise it returns a binding whose
 * fields are all non-null.
 */
package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalritix.skycloudstorage.R;

public final class MusiclistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView itemcount;

  @NonNull
  public final TextView pageDate;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView usedstorage;

  private MusiclistBinding(@NonNull RelativeLayout rootView, @NonNull TextView duration,
      @NonNull TextView itemcount, @NonNull TextView pageDate, @NonNull TextView pageTitle,
      @NonNull TextView usedstorage) {
    this.rootView = rootView;
    this.duration = duration;
    this.itemcount = itemcount;
    this.pageDate = pageDate;
    this.pageTitle = pageTitle;
    this.usedstorage = usedstorage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusiclistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusiclistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return parent, so attach stays false here and
    // the root is added by hand when requested.
    View root = inflater.inflate(R.layout.musiclist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusiclistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Searched in the order duration, itemcount, page_date, page_title, usedstorage; that order
      // decides which id appears in the exception when more than one is absent.
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.itemcount;
      TextView itemcount = ViewBindings.findChildViewById(rootView, id);
      if (itemcount == null) {
        break missingId;
      }

      id = R.id.page_date;
      TextView pageDate = ViewBindings.findChildViewById(rootView, id);
      if (pageDate == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.usedstorage;
      TextView usedstorage = ViewBindings.findChildViewById(rootView, id);
      if (usedstorage == null) {
        break missingId;
      }

      // The RelativeLayout cast assumes the layout's top element is of that class, and fails with
      // ClassCastException otherwise.
      return new MusiclistBinding((RelativeLayout) rootView, duration, itemcount, pageDate,
          pageTitle, usedstorage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
