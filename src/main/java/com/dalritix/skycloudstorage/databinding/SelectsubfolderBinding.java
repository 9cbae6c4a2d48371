/*
 * Inflates or wraps the selectsubfolder layout and exposes its Spinner and two TextViews as typed
 * final fields, so callers don't repeat view lookups. Both inflate overloads pass the new root to
 * bind. bind checks every required child before the private constructor runs, so a binding exists
 * only when all three children were found. The root is cast to LinearLayout, so a layout whose top
 * view is another type fails in bind with ClassCastException.
 */
package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalritix.skycloudstorage.R;

public final class SelectsubfolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner subfoldersSpinner;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  private SelectsubfolderBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner subfoldersSpinner, @NonNull TextView textView15,
      @NonNull TextView textView16) {
    this.rootView = rootView;
    this.subfoldersSpinner = subfoldersSpinner;
    this.textView15 = textView15;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectsubfolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectsubfolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params for the root while inflate
    // still returns the inflated root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.selectsubfolder, parent, false);
    if (attachToParent) {
      // Although parent is marked @Nullable, it must be non-null when attachToParent is true, or
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectsubfolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of the labeled block with id still holding the ID that failed,
    // and the lookups after it are skipped; for example, if subfolders_spinner is found but
    // textView15 is not, id equals R.id.textView15 on exit and textView16 is never searched.
    missingId: {
      id = R.id.subfolders_spinner;
      Spinner subfoldersSpinner = ViewBindings.findChildViewById(rootView, id);
      if (subfoldersSpinner == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      return new SelectsubfolderBinding((LinearLayout) rootView, subfoldersSpinner, textView15,
          textView16);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
