/*
 * Wraps the imagevieweractivity layout so callers reach its horizontal scroller and the gallery
 * row inside it through typed fields instead of repeated id lookups. Both inflate methods end in
 * bind, and callers can also call bind directly on a view already inflated from that layout. bind
 * either returns a binding with every field filled or throws, so the fields are never null
 * afterwards.
 */
package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalritix.skycloudstorage.R;

public final class ImagevieweractivityBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout idGallery;

  @NonNull
  public final HorizontalScrollView scroll1;

  private ImagevieweractivityBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout idGallery, @NonNull HorizontalScrollView scroll1) {
    this.rootView = rootView;
    this.idGallery = idGallery;
    this.scroll1 = scroll1;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagevieweractivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root width and height attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagevieweractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and the
    // returned view stays the layout root; attachToParent true therefore needs a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.imagevieweractivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagevieweractivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.id_gallery;
      LinearLayout idGallery = ViewBindings.findChildViewById(rootView, id);
      if (idGallery == null) {
        break missingId;
      }

      // The root itself serves as scroll1, so a root of another type fails this cast with
      // ClassCastException instead of the missing-view error.
      HorizontalScrollView scroll1 = (HorizontalScrollView) rootView;

      return new ImagevieweractivityBinding((HorizontalScrollView) rootView, idGallery, scroll1);
    }
    // Reached only after a break, when id still holds the failed lookup; a layout without
    // id_gallery gives "Missing required view with ID: " followed by the package:id/id_gallery
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
