/*
 * Binds the upload layout, a ScrollView holding six TextViews and a Button that are exposed as
 * final fields. Each field holds the view found under its matching ID, for example uploadBytes
 * from R.id.upload_bytes and updatetwofa from R.id.updatetwofa. Both inflate overloads finish in
 * bind, so every binding has passed the same seven lookups in field order. The first missing child
 * ends binding with a NullPointerException that names it, and a non-ScrollView root ends it with
 * ClassCastException.
 */
package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalritix.skycloudstorage.R;

public final class UploadBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final Button updatetwofa;

  @NonNull
  public final TextView uploadBytes;

  @NonNull
  public final TextView uploadFilename;

  @NonNull
  public final TextView uploadFilenamesize;

  @NonNull
  public final TextView uploadProgress;

  @NonNull
  public final TextView uploadSpeed;

  private UploadBinding(@NonNull ScrollView rootView, @NonNull TextView textView9,
      @NonNull Button updatetwofa, @NonNull TextView uploadBytes,
      @NonNull TextView uploadFilename, @NonNull TextView uploadFilenamesize,
      @NonNull TextView uploadProgress, @NonNull TextView uploadSpeed) {
    this.rootView = rootView;
    this.textView9 = textView9;
    this.updatetwofa = updatetwofa;
    this.uploadBytes = uploadBytes;
    this.uploadFilename = uploadFilename;
    this.uploadFilenamesize = uploadFilenamesize;
    this.uploadProgress = uploadProgress;
    this.uploadSpeed = uploadSpeed;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the inflated ScrollView rather than parent, so bind gets
    // the layout root.
    View root = inflater.inflate(R.layout.upload, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // For example, when upload_filename is absent, the break leaves id at R.id.upload_filename;
    // upload_filenamesize, upload_progress and upload_speed are skipped, and only upload_filename
    // appears in the message.
    missingId: {
      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.updatetwofa;
      Button updatetwofa = ViewBindings.findChildViewById(rootView, id);
      if (updatetwofa == null) {
        break missingId;
      }

      id = R.id.upload_bytes;
      TextView uploadBytes = ViewBindings.findChildViewById(rootView, id);
      if (uploadBytes == null) {
        break missingId;
      }

      id = R.id.upload_filename;
      TextView uploadFilename = ViewBindings.findChildViewById(rootView, id);
      if (uploadFilename == null) {
        break missingId;
      }

      id = R.id.upload_filenamesize;
      TextView uploadFilenamesize = ViewBindings.findChildViewById(rootView, id);
      if (uploadFilenamesize == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      TextView uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      id = R.id.upload_speed;
      TextView uploadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (uploadSpeed == null) {
        break missingId;
      }

      // Every field passed here was checked as non-null above, so none of the seven fields can be
      // null once the binding exists.
      return new UploadBinding((ScrollView) rootView, textView9, updatetwofa, uploadBytes,
          uploadFilename, uploadFilenamesize, uploadProgress, uploadSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
