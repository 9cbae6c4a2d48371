package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalritix.skycloudstorage.R;

/**
 * A view binding class for the layout {@code R.layout.fragment_photos}.
 * This provides direct access to the view elements without using findViewById().
 *
 * @see ViewBinding
 */
public final class FragmentPhotosBinding implements ViewBinding {
    /**
     * bind() casts the view it is given to ConstraintLayout. The layout root must therefore be a
     * ConstraintLayout, or bind throws a ClassCastException after all child lookups have
     * succeeded.
     */
    @NonNull
    // Root view of the layout, this is a ConstraintLayout that contains all other views.
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView badgeView;

    @NonNull
    public final TextView badgeView1;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FrameLayout frameLayout2;

    /**
     * Although a guideline only positions other views, it is looked up like every other field.
     * Removing it from the layout makes bind fail with its ID.
     */
    @NonNull
    // A guideline used for layout alignment within the view.
    public final Guideline guideline;

    @NonNull
    public final ImageView imageView;

    @NonNull
    // A GridView used to display images in a grid layout.
    public final GridView imagegrids;

    /**
     * imagegrids and imagegridsList are both required by bind. The layout must contain both views,
     * or binding fails.
     */
    @NonNull
    // A ListView that may be used to display a list of images or data.
    public final ListView imagegridsList;

    @NonNull
    public final TextView mainimageTime;

    @NonNull
    // A ImageView that shows a placeholder when no images are available.
    public final ImageView noimage;

    @NonNull
    // A ProgressBar to indicate loading or ongoing processes.
    public final ProgressBar progressBar;

    @NonNull
    // A TextView that may be used for displaying a dashboard message or title.
    public final TextView textDashboard;

    private FragmentPhotosBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badgeView,
            @NonNull TextView badgeView1, @NonNull FrameLayout frameLayout,
            @NonNull FrameLayout frameLayout2, @NonNull Guideline guideline,
            @NonNull ImageView imageView, @NonNull GridView imagegrids,
            @NonNull ListView imagegridsList, @NonNull TextView mainimageTime,
            @NonNull ImageView noimage, @NonNull ProgressBar progressBar,
            @NonNull TextView textDashboard) {
        this.rootView = rootView;
        this.badgeView = badgeView;
        this.badgeView1 = badgeView1;
        this.frameLayout = frameLayout;
        this.frameLayout2 = frameLayout2;
        this.guideline = guideline;
        this.imageView = imageView;
        this.imagegrids = imagegrids;
        this.imagegridsList = imagegridsList;
        this.mainimageTime = mainimageTime;
        this.noimage = noimage;
        this.progressBar = progressBar;
        this.textDashboard = textDashboard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Inflates the layout and returns a binding instance with attached views.
    @NonNull
    public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null here, so the root's layout_* attributes have no parent to be resolved
        // against until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    // Inflates the layout with additional parent view and attaches if needed.
    public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
            // Inflate the layout resource associated with this binding
        View root = inflater.inflate(R.layout.fragment_photos, parent, false);
        // Optionally attach the inflated view to the parent view if requested
        if (attachToParent) {
            // This throws a NullPointerException when attachToParent is true but parent is null.
            // The inflation above always passes false, so root is the inflated layout and not the
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    // Binds views from the provided root view and assigns them to fields.
    public static FragmentPhotosBinding bind(@NonNull View rootView) {
        // id lives outside the labeled block so the code after a break still knows which ID was
        // missing.
        int id;
        missingId: {
            // The 12 lookups run in this order, and the first missing one ends the search. For
            // example, if badge_view is absent, the error names badge_view whatever else is
            // missing.
            id = R.id.badge_view;
            TextView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.badge_view1;
            TextView badgeView1 = ViewBindings.findChildViewById(rootView, id);
            if (badgeView1 == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.frameLayout2;
            FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout2 == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imagegrids;
            GridView imagegrids = ViewBindings.findChildViewById(rootView, id);
            if (imagegrids == null) {
                break missingId;
            }

            id = R.id.imagegrids_list;
            ListView imagegridsList = ViewBindings.findChildViewById(rootView, id);
            if (imagegridsList == null) {
                break missingId;
            }

            id = R.id.mainimageTime;
            TextView mainimageTime = ViewBindings.findChildViewById(rootView, id);
            if (mainimageTime == null) {
                break missingId;
            }

            id = R.id.noimage;
            ImageView noimage = ViewBindings.findChildViewById(rootView, id);
            if (noimage == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.text_dashboard;
            TextView textDashboard = ViewBindings.findChildViewById(rootView, id);
            if (textDashboard == null) {
                break missingId;
            }

            // This is reached only when every lookup found a view. The root cast runs last.
            return new FragmentPhotosBinding((ConstraintLayout) rootView, badgeView, badgeView1,
                    frameLayout, frameLayout2, guideline, imageView, imagegrids, imagegridsList,
                    mainimageTime, noimage, progressBar, textDashboard);
        }
        // The numeric id is converted to its resource name so the NullPointerException message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
