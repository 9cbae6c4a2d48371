/*
 * Binds the newfolder layout, a ConstraintLayout with two buttons, a TextInputEditText and a
 * TextView, to final typed fields. inflate creates the tree and calls bind, which resolves each
 * child by ID and throws a NullPointerException naming the first one it cannot find. The holder
 * adds no behaviour of its own beyond exposing these references.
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

public final class NewfolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button5;

    @NonNull
    public final Button button6;

    /**
     * Declared as the Material TextInputEditText; a view of another type under input1 makes the
     * assignment in bind throw ClassCastException.
     */
    @NonNull
    public final TextInputEditText input1;

    @NonNull
    public final TextView textView17;

    private NewfolderBinding(@NonNull ConstraintLayout rootView, @NonNull Button button5,
            @NonNull Button button6, @NonNull TextInputEditText input1,
            @NonNull TextView textView17) {
        this.rootView = rootView;
        this.button5 = button5;
        this.button6 = button6;
        this.input1 = input1;
        this.textView17 = textView17;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewfolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewfolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, so the inflater only borrows parent's layout
        // parameters; attaching happens in the next step and needs parent non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.newfolder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewfolderBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go button5, button6, input1, textView17, each setting id first, so a break
        // leaves id on the first view missing in that order.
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

            id = R.id.textView17;
            TextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }

            // The ConstraintLayout cast of the root is unchecked until here and throws for any
            // other root type.
            return new NewfolderBinding((ConstraintLayout) rootView, button5, button6, input1,
                    textView17);
        }
        // getResourceName converts the stored ID into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
