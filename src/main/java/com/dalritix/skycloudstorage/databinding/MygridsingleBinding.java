/*
 * Binds the mygridsingle layout to typed fields: inflate builds the view tree and hands its root
 * to bind, which looks up eight required children by ID and wraps them with the LinearLayout root
 * in an immutable holder. The fields are final and set once in the private constructor, so each
 * holder stays tied to the one tree it was built from. Callers obtain an instance only through
 * inflate or bind, and bind throws as soon as any required child is absent, so every child field
 * of a returned holder is non-null.
 */
package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalritix.skycloudstorage.R;

public final class MygridsingleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView gridImage;

    @NonNull
    public final TextView gridText;

    @NonNull
    public final TextView gridTextdesc;

    @NonNull
    public final TextView itemcount;

    @NonNull
    public final LinearLayout leftOverlay;

    @NonNull
    public final LinearLayout leftOverlay1;

    @NonNull
    public final ImageView listMenu;

    @NonNull
    public final TextView usedstorage;

    private MygridsingleBinding(@NonNull LinearLayout rootView, @NonNull ImageView gridImage,
            @NonNull TextView gridText, @NonNull TextView gridTextdesc,
            @NonNull TextView itemcount, @NonNull LinearLayout leftOverlay,
            @NonNull LinearLayout leftOverlay1, @NonNull ImageView listMenu,
            @NonNull TextView usedstorage) {
        this.rootView = rootView;
        this.gridImage = gridImage;
        this.gridText = gridText;
        this.gridTextdesc = gridTextdesc;
        this.itemcount = itemcount;
        this.leftOverlay = leftOverlay;
        this.leftOverlay1 = leftOverlay1;
        this.listMenu = listMenu;
        this.usedstorage = usedstorage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MygridsingleBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating detached, with no parent and hence no layout parameters taken
        // from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MygridsingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the root is added by hand below, which
        // needs a non-null parent when that flag is true.
        View root = inflater.inflate(R.layout.mygridsingle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MygridsingleBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order, grid_image through usedstorage, each assigning id first;
        // the first null breaks out with id still naming that view, so only the first missing ID
        // is reported even if several are absent.
        missingId: {
            id = R.id.grid_image;
            ImageView gridImage = ViewBindings.findChildViewById(rootView, id);
            if (gridImage == null) {
                break missingId;
            }

            id = R.id.grid_text;
            TextView gridText = ViewBindings.findChildViewById(rootView, id);
            if (gridText == null) {
                break missingId;
            }

            id = R.id.grid_textdesc;
            TextView gridTextdesc = ViewBindings.findChildViewById(rootView, id);
            if (gridTextdesc == null) {
                break missingId;
            }

            id = R.id.itemcount;
            TextView itemcount = ViewBindings.findChildViewById(rootView, id);
            if (itemcount == null) {
                break missingId;
            }

            id = R.id.left_overlay;
            LinearLayout leftOverlay = ViewBindings.findChildViewById(rootView, id);
            if (leftOverlay == null) {
                break missingId;
            }

            id = R.id.left_overlay1;
            LinearLayout leftOverlay1 = ViewBindings.findChildViewById(rootView, id);
            if (leftOverlay1 == null) {
                break missingId;
            }

            id = R.id.list_menu;
            ImageView listMenu = ViewBindings.findChildViewById(rootView, id);
            if (listMenu == null) {
                break missingId;
            }

            id = R.id.usedstorage;
            TextView usedstorage = ViewBindings.findChildViewById(rootView, id);
            if (usedstorage == null) {
                break missingId;
            }

            // The root is cast, not looked up; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new MygridsingleBinding((LinearLayout) rootView, gridImage, gridText,
                    gridTextdesc, itemcount, leftOverlay, leftOverlay1, listMenu, usedstorage);
        }
        // Reached only through a break; getResourceName turns the saved numeric ID into its
        // package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
