/*
 * Binds the recover_password layout to typed fields over a ConstraintLayout root: inflate builds
 * the tree and passes it to bind, which resolves the email field, the send button and two text
 * views by ID. loginhead is not a separate child but the root itself, so the loginhead field and
 * getRoot refer to the same object.
 */
package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalritix.skycloudstorage.R;

public final class RecoverPasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText emailAddress1;

    @NonNull
    public final ConstraintLayout loginhead;

    @NonNull
    public final AppCompatButton sendemailrecovery;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView9;

    private RecoverPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText emailAddress1, @NonNull ConstraintLayout loginhead,
            @NonNull AppCompatButton sendemailrecovery, @NonNull TextView textView5,
            @NonNull TextView textView9) {
        this.rootView = rootView;
        this.emailAddress1 = emailAddress1;
        this.loginhead = loginhead;
        this.sendemailrecovery = sendemailrecovery;
        this.textView5 = textView5;
        this.textView9 = textView9;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecoverPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach; when attachToParent is true the root is added by
        // hand, so parent must not be null then.
        View root = inflater.inflate(R.layout.recover_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecoverPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so on a break id names the first missing view in the order
        // emailAddress1, sendemailrecovery, textView5, textView9.
        missingId: {
            id = R.id.emailAddress1;
            EditText emailAddress1 = ViewBindings.findChildViewById(rootView, id);
            if (emailAddress1 == null) {
                break missingId;
            }

            // The root is cast instead of looked up, as findChildViewById searches only inside the
            // root; a non-ConstraintLayout root throws ClassCastException here, before the
            // remaining lookups run.
            ConstraintLayout loginhead = (ConstraintLayout) rootView;

            id = R.id.sendemailrecovery;
            // AppCompatButton is required here; a view of another class under this ID fails the
            // assignment with ClassCastException.
            AppCompatButton sendemailrecovery = ViewBindings.findChildViewById(rootView, id);
            if (sendemailrecovery == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            return new RecoverPasswordBinding((ConstraintLayout) rootView, emailAddress1, loginhead,
                    sendemailrecovery, textView5, textView9);
        }
        // getResourceName maps the stored ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
