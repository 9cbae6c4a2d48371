package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalritix.skycloudstorage.R;

/**
 * A view binding class for the layout {@code R.layout.fragment_referafriend}.
 * This provides direct access to the view elements without using findViewById().
 * @see ViewBinding
 */
public final class FragmentReferafriendBinding implements ViewBinding {

    /**
     * bind() casts the view it is given to ConstraintLayout, so the root of fragment_referafriend
     * must be one. Otherwise bind fails with a ClassCastException after the child lookups.
     */
    @NonNull
    private final ConstraintLayout rootView; // Root view of the layout. This is a ConstraintLayout used as the main layout container.

    public final TextView myreflink; //  TextView for displaying the user's referral link.
    public final TextView textView15; // UI elements for referral-related information.
    public final TextView textView34;
    public final TextView textView35;
    public final TextView textView37;
    public final TextView textView38;
    public final TextView textView39;
    public final TextView textView40;

    // Private constructor to initialize the binding instance with the views; instances come from bind().
    private FragmentReferafriendBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull TextView myreflink,
                                        @NonNull TextView textView15,
                                        @NonNull TextView textView34,
                                        @NonNull TextView textView35,
                                        @NonNull TextView textView37,
                                        @NonNull TextView textView38,
                                        @NonNull TextView textView39,
                                        @NonNull TextView textView40) {
        this.rootView = rootView;
        this.myreflink = myreflink;
        this.textView15 = textView15;
        this.textView34 = textView34;
        this.textView35 = textView35;
        this.textView37 = textView37;
        this.textView38 = textView38;
        this.textView39 = textView39;
        this.textView40 = textView40;
    }

    // Returns the root view of the layout, which is a ConstraintLayout in this case.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Inflates the layout from XML and returns an instance of FragmentReferafriendBinding.
    @NonNull
    public static FragmentReferafriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Inflates the layout from XML and attaches it to the specified parent view.
    @NonNull
    public static FragmentReferafriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // false is passed even when attaching, because attaching during inflation would make
        // inflate return the parent rather than the layout. bind must receive the layout itself.
        View root = inflater.inflate(R.layout.fragment_referafriend, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the provided root view to the layout, mapping each view in the layout to their respective fields in the binding class.
    @NonNull
    public static FragmentReferafriendBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block skips the return below and falls through to the throw. At that
        // point id holds the ID of the lookup that failed.
        missingId: {
            // The lookups run in this order, starting with myreflink, and the first missing view
            // is the only one reported.
            id = R.id.myreflink;
            TextView myreflink = ViewBindings.findChildViewById(rootView, id);
            if (myreflink == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.textView34;
            TextView textView34 = ViewBindings.findChildViewById(rootView, id);
            if (textView34 == null) {
                break missingId;
            }

            id = R.id.textView35;
            TextView textView35 = ViewBindings.findChildViewById(rootView, id);
            if (textView35 == null) {
                break missingId;
            }

            id = R.id.textView37;
            TextView textView37 = ViewBindings.findChildViewById(rootView, id);
            if (textView37 == null) {
                break missingId;
            }

            id = R.id.textView38;
            TextView textView38 = ViewBindings.findChildViewById(rootView, id);
            if (textView38 == null) {
                break missingId;
            }

            id = R.id.textView39;
            TextView textView39 = ViewBindings.findChildViewById(rootView, id);
            if (textView39 == null) {
                break missingId;
            }

            id = R.id.textView40;
            TextView textView40 = ViewBindings.findChildViewById(rootView, id);
            if (textView40 == null) {
                break missingId;
            }

            // This is reached only after all 8 lookups succeed, so every field passed to the
            // constructor is non-null.
            return new FragmentReferafriendBinding((ConstraintLayout) rootView, myreflink, textView15,
                    textView34, textView35, textView37, textView38, textView39, textView40);
        }
        // The numeric id is turned into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
