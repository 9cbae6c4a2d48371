/*
 * Binds the mygridsingle_video layout to typed fields, with the same eight required children as
 * the mygridsingle binding except that the image slot is found under grid_video rather than
 * grid_image. inflate creates the tree and passes its root to bind; bind resolves every child,
 * then wraps them with the LinearLayout root in a holder whose fields never change after
 * construction.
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

public final class MygridsingleVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView gridText;

    @NonNull
    public final TextView gridTextdesc;

    /**
     * Typed as ImageView; the assignment in bind throws ClassCastException if the layout puts
     * another view type under grid_video.
     */
    @NonNull
    public final ImageView gridVideo;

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

    private MygridsingleVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView gridText,
            @NonNull TextView gridTextdesc, @NonNull ImageView gridVideo,
            @NonNull TextView itemcount, @NonNull LinearLayout leftOverlay,
            @NonNull LinearLayout leftOverlay1, @NonNull ImageView listMenu,
            @NonNull TextView usedstorage) {
        this.rootView = rootView;
        this.gridText = gridText;
        this.gridTextdesc = gridTextdesc;
        this.gridVideo = gridVideo;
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
    public static MygridsingleVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root has no parent and no
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MygridsingleVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; addView below does it instead, after
        // layout parameters were taken from parent, and needs parent non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.mygridsingle_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MygridsingleVideoBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup share one error path: each step stores its ID
        // in id first, so after a break id holds the first missing view, checked from grid_text
        // through usedstorage.
        missingId: {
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

            id = R.id.grid_video;
            ImageView gridVideo = ViewBindings.findChildViewById(rootView, id);
            if (gridVideo == null) {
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

            // Reached only when all eight lookups succeeded; the root cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new MygridsingleVideoBinding((LinearLayout) rootView, gridText, gridTextdesc,
                    gridVideo, itemcount, leftOverlay, leftOverlay1, listMenu, usedstorage);
        }
        // For example, if list_menu is missing, the message carries the resource name ending in
        // id/list_menu.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
