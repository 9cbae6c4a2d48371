/*
 * Binds the nav_header_main layout to three TextView fields under a LinearLayout root: inflate
 * builds the tree from the layout and hands its root to bind, which resolves devicename, susername
 * and uemail by ID and stores them in a holder whose fields are set once.
 */
package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalritix.skycloudstorage.R;

public final class NavHeaderMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView devicename;

    @NonNull
    public final TextView susername;

    @NonNull
    public final TextView uemail;

    private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull TextView devicename,
            @NonNull TextView susername, @NonNull TextView uemail) {
        this.rootView = rootView;
        this.devicename = devicename;
        this.susername = susername;
        this.uemail = uemail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; with attachToParent true the root is added to parent by
        // addView, so parent must then be non-null.
        View root = inflater.inflate(R.layout.nav_header_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavHeaderMainBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup so that, after a break, it names the view that was not
        // found; the order devicename, susername, uemail decides which is reported when several
        // are missing.
        missingId: {
            id = R.id.devicename;
            TextView devicename = ViewBindings.findChildViewById(rootView, id);
            if (devicename == null) {
                break missingId;
            }

            id = R.id.susername;
            TextView susername = ViewBindings.findChildViewById(rootView, id);
            if (susername == null) {
                break missingId;
            }

            id = R.id.uemail;
            TextView uemail = ViewBindings.findChildViewById(rootView, id);
            if (uemail == null) {
                break missingId;
            }

            // All three children were found; only the root cast can still fail, with
            // ClassCastException for a non-LinearLayout root.
            return new NavHeaderMainBinding((LinearLayout) rootView, devicename, susername, uemail);
        }
        // The resource name, not the raw integer, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
