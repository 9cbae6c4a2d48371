/*
 * Binds the twofa layout, rooted at a ScrollView, and exposes two EditTexts, four TextViews and a
 * Button as final fields. inflate creates the view tree and passes its root to bind. bind searches
 * for the seven children in field order and stops at the first one absent, so a single missing
 * view aborts the whole binding with a NullPointerException naming that ID. A root that is not a
 * ScrollView fails at the cast with ClassCastException.
 */
package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalritix.skycloudstorage.R;

public final class TwofaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText myanswertxtbox;

  @NonNull
  public final TextView notetwofa;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final EditText twofaq;

  @NonNull
  public final Button updatetwofa;

  private TwofaBinding(@NonNull ScrollView rootView, @NonNull EditText myanswertxtbox,
      @NonNull TextView notetwofa, @NonNull TextView textView49, @NonNull TextView textView7,
      @NonNull TextView textView9, @NonNull EditText twofaq, @NonNull Button updatetwofa) {
    this.rootView = rootView;
    this.myanswertxtbox = myanswertxtbox;
    this.notetwofa = notetwofa;
    this.textView49 = textView49;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.twofaq = twofaq;
    this.updatetwofa = updatetwofa;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwofaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwofaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning the ScrollView root; parent only contributes layout params.
    View root = inflater.inflate(R.layout.twofa, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so attachToParent true needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwofaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Order matters for the report: if textView7 is missing, id is R.id.textView7 when the block
    // exits, and textView9, twofaq and updatetwofa are not searched, even if they are also
    // missing.
    missingId: {
      id = R.id.myanswertxtbox;
      EditText myanswertxtbox = ViewBindings.findChildViewById(rootView, id);
      if (myanswertxtbox == null) {
        break missingId;
      }

      id = R.id.notetwofa;
      TextView notetwofa = ViewBindings.findChildViewById(rootView, id);
      if (notetwofa == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.twofaq;
      EditText twofaq = ViewBindings.findChildViewById(rootView, id);
      if (twofaq == null) {
        break missingId;
      }

      id = R.id.updatetwofa;
      Button updatetwofa = ViewBindings.findChildViewById(rootView, id);
      if (updatetwofa == null) {
        break missingId;
      }

      // The constructor is reached only after all seven lookups returned non-null, which backs the
      // @NonNull marks on the fields.
      return new TwofaBinding((ScrollView) rootView, myanswertxtbox, notetwofa, textView49,
          textView7, textView9, twofaq, updatetwofa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
