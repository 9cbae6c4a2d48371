/*
 * Binds the mygrid layout to typed view fields. inflate builds the view tree from the layout
 * resource and passes its root to bind, which finds each required child by ID and wraps them in an
 * immutable holder, so callers use gridImage, gridText and itemcount directly instead of searching
 * the tree. The root passed to bind must be a RelativeLayout, or its cast fails.
 */
package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalritix.skycloudstorage.R;

public final class MygridBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView gridImage;

    @NonNull
    public final TextView gridText;

    @NonNull
    public final TextView itemcount;

    /**
     * Same object as the root view; bind takes it by cast, not by child lookup.
     */
    @NonNull
    public final RelativeLayout relLayout;

    private MygridBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gridImage,
            @NonNull TextView gridText, @NonNull TextView itemcount,
            @NonNull RelativeLayout relLayout) {
        this.rootView = rootView;
        this.gridImage = gridImage;
        this.gridText = gridText;
        this.itemcount = itemcount;
        this.relLayout = relLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MygridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MygridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so parent only supplies layout parameters; addView below needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.mygrid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MygridBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the first missing view,
        // checked in the order grid_image, grid_text, itemcount.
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

            id = R.id.itemcount;
            TextView itemcount = ViewBindings.findChildViewById(rootView, id);
            if (itemcount == null) {
                break missingId;
            }

            RelativeLayout relLayout = (RelativeLayout) rootView;

            return new MygridBinding((RelativeLayout) rootView, gridImage, gridText, itemcount,
                    relLayout);
        }
        // getResourceName gives a package:id/entry name, so a missing grid_text is reported by
        // that entry name rather than by its integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
