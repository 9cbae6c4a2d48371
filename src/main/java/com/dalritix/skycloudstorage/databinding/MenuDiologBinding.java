/*
 * Gives typed access to the menu_diolog layout, a ScrollView root that contains a list, a text
 * label and a plain View. Inflation goes through inflate, which delegates to bind. bind resolves
 * the three children by id, stops at the first one absent and turns its id into a readable name
 * for the exception, so a returned binding always has all fields set.
 */
package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalritix.skycloudstorage.R;

public final class MenuDiologBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final TextView textView46;

  /**
   * Typed as plain View, so the layout may use any view class under this id; callers cast
   * themselves to reach subclass methods.
   */
  @NonNull
  public final View view;

  private MenuDiologBinding(@NonNull ScrollView rootView, @NonNull ListView listView1,
      @NonNull TextView textView46, @NonNull View view) {
    this.rootView = rootView;
    this.listView1 = listView1;
    this.textView46 = textView46;
    this.view = view;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDiologBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDiologBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the root take layout parameters from it without
    // being attached, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.menu_diolog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDiologBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The search runs under the root, so a ListView nested inside the ScrollView is found like
      // any other descendant.
      id = R.id.listView1;
      ListView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Only reached when listView1, textView46 and view were all found; the cast assumes the
      // layout's top element is a ScrollView.
      return new MenuDiologBinding((ScrollView) rootView, listView1, textView46, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
