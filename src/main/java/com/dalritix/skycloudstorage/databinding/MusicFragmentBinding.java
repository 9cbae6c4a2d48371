/*
 * Binds the music_fragment layout, a ScrollView root holding a VideoView, a GridView, an
 * ImageView, a FrameLayout and five TextViews. The inflate overloads load the layout and pass the
 * root to bind, which looks up nine children in a fixed order and casts the root. Each lookup
 * overwrites a shared id variable before its null check, so on a miss the labeled block is left
 * with that id still set and a NullPointerException names it. A returned binding therefore has all
 * nine fields non-null and the root typed as ScrollView.
 */
package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalritix.skycloudstorage.R;

public final class MusicFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The capitalised field name matches the layout id VideoView1 that bind looks up.
   */
  @NonNull
  public final VideoView VideoView1;

  @NonNull
  public final GridView gridview1;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final FrameLayout playVideo;

  @NonNull
  public final TextView textDashboard;

  @NonNull
  public final TextView textNotifications;

  @NonNull
  public final TextView textNotifications2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView6;

  private MusicFragmentBinding(@NonNull ScrollView rootView, @NonNull VideoView VideoView1,
      @NonNull GridView gridview1, @NonNull ImageView imageView3, @NonNull FrameLayout playVideo,
      @NonNull TextView textDashboard, @NonNull TextView textNotifications,
      @NonNull TextView textNotifications2, @NonNull TextView textView, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.VideoView1 = VideoView1;
    this.gridview1 = gridview1;
    this.imageView3 = imageView3;
    this.playVideo = playVideo;
    this.textDashboard = textDashboard;
    this.textNotifications = textNotifications;
    this.textNotifications2 = textNotifications2;
    this.textView = textView;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout width and height attributes are not turned into
    // container-specific parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the returned value the layout root; with true the inflater
    // would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.music_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Nine lookups follow; a layout missing both text_dashboard and textView6 reports only
      // text_dashboard, since the block is left at the first miss.
      id = R.id.VideoView1;
      VideoView VideoView1 = ViewBindings.findChildViewById(rootView, id);
      if (VideoView1 == null) {
        break missingId;
      }

      id = R.id.gridview1;
      GridView gridview1 = ViewBindings.findChildViewById(rootView, id);
      if (gridview1 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.playVideo;
      FrameLayout playVideo = ViewBindings.findChildViewById(rootView, id);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.text_dashboard;
      TextView textDashboard = ViewBindings.findChildViewById(rootView, id);
      if (textDashboard == null) {
        break missingId;
      }

      id = R.id.text_notifications;
      TextView textNotifications = ViewBindings.findChildViewById(rootView, id);
      if (textNotifications == null) {
        break missingId;
      }

      id = R.id.text_notifications2;
      TextView textNotifications2 = ViewBindings.findChildViewById(rootView, id);
      if (textNotifications2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The root cast comes after all children are found, so a wrong root type surfaces as
      // ClassCastException rather than as a missing id.
      return new MusicFragmentBinding((ScrollView) rootView, VideoView1, gridview1, imageView3,
          playVideo, textDashboard, textNotifications, textNotifications2, textView, textView6);
    }
    // The root's resources turn the int id back into its name, for example package:id/playVideo
    // when the FrameLayout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
