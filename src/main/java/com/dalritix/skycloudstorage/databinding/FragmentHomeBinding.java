/*
 * Gives typed access to three fragment_home views: a list view, a progress bar and a text view.
 * The two inflate overloads inflate the layout unattached, add it to the parent only when asked,
 * then hand the root to bind. bind looks up each child in turn and builds the binding. The first
 * missing child stops the search, and its resource name goes into the thrown exception.
 */
package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalritix.skycloudstorage.R;

/**
 * Binds fragment_home: a ConstraintLayout root with the list of the account's entries, its
 * progress bar and a text view. All three are required.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView imagegridsList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textHome1;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ListView imagegridsList,
      @NonNull ProgressBar progressBar, @NonNull TextView textHome1) {
    this.rootView = rootView;
    this.imagegridsList = imagegridsList;
    this.progressBar = progressBar;
    this.textHome1 = textHome1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is reassigned before each one, so the message names the
    // view that failed; for example, a layout lacking progress_bar reports that name even though
    // imagegrids_list was found.
    missingId: {
      id = R.id.imagegrids_list;
      ListView imagegridsList = ViewBindings.findChildViewById(rootView, id);
      if (imagegridsList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_home1;
      TextView textHome1 = ViewBindings.findChildViewById(rootView, id);
      if (textHome1 == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new FragmentHomeBinding((ConstraintLayout) rootView, imagegridsList, progressBar,
          textHome1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
