/*
 * Binds the renamefolder layout to final typed fields: two buttons, a TextInputEditText and two
 * TextViews under a ConstraintLayout root. inflate creates the tree and hands it to bind, which
 * resolves all five children by ID and builds the holder, or throws a NullPointerException naming
 * the first child it could not find. Apart from inputalert, the child IDs and field names match
 * those of NewfolderBinding.
 */
package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dalritix.skycloudstorage.R;

public final class RenamefolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button5;

    @NonNull
    public final Button button6;

    @NonNull
    public final TextInputEditText input1;

    @NonNull
    public final TextView inputalert;

    @NonNull
    public final TextView textView17;

    private RenamefolderBinding(@NonNull ConstraintLayout rootView, @NonNull Button button5,
            @NonNull Button button6, @NonNull TextInputEditText input1,
            @NonNull TextView inputalert, @NonNull TextView textView17) {
        this.rootView = rootView;
        this.button5 = button5;
        this.button6 = button6;
        this.input1 = input1;
        this.inputalert = inputalert;
        this.textView17 = textView17;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RenamefolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RenamefolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; addView below does it, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.renamefolder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RenamefolderBinding bind(@NonNull View rootView) {
        int id;
        // The five lookups run in a fixed order, each assigning id first; a break leaves id on the
        // first missing view, so with both input1 and inputalert absent only input1 is reported.
        missingId: {
            id = R.id.button5;
            Button button5 = ViewBindings.findChildViewById(rootView, id);
            if (button5 == null) {
                break missingId;
            }

            id = R.id.button6;
            Button button6 = ViewBindings.findChildViewById(rootView, id);
            if (button6 == null) {
                break missingId;
            }

            id = R.id.input1;
            TextInputEditText input1 = ViewBindings.findChildViewById(rootView, id);
            if (input1 == null) {
                break missingId;
            }

            id = R.id.inputalert;
            TextView inputalert = ViewBindings.findChildViewById(rootView, id);
            if (inputalert == null) {
                break missingId;
            }

            id = R.id.textView17;
            TextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind receives something other than a
            // ConstraintLayout.
            return new RenamefolderBinding((ConstraintLayout) rootView, button5, button6, input1,
                    inputalert, textView17);
        }
        // The message carries the resource name, such as one ending in id/inputalert, rather than
        // the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
