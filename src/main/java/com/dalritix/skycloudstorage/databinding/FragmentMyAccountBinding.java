/*
 * Wraps an inflated account-screen layout whose root is a ScrollView and exposes 31 of its child
 * views as final fields, so callers use them without their own lookups. Both inflate overloads end
 * in bind, which looks up every child by ID in a fixed order and only then calls the private
 * constructor. Nothing is shared between instances, and a binding never changes after it is built.
 * If any lookup fails, no binding is created and bind throws, so any binding that exists has every
 * field set to a found view.
 */
package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalritix.skycloudstorage.R;

/**
 * A view binding class for the layout {@code R.layout.fragment_my_account}.
 * This provides direct access to the view elements without using findViewById().
 * @see ViewBinding
 */
public final class FragmentMyAccountBinding implements ViewBinding {

    /**
     * bind casts the root to ScrollView only after all 31 lookups succeed, so a layout with
     * another root type fails with a ClassCastException at that cast rather than with the
     * missing-view error.
     */
    @NonNull
    private final ScrollView rootView; // ScrollView as the root of the @R.layout/fragment_my_account layout

    // UI elements for displaying user details, device management, and account settings
    public final RelativeLayout accountTypeb;
    /**
     * Each numbered pair, such as accountcreated and accountcreated2, is two separate views with
     * two IDs, and bind looks up each one on its own.
     */
    public final TextView accountcreated;
    public final TextView accountcreated2;
    public final TextView acctype;
    public final TextView acctype2;
    public final TextView cloudused;
    public final TextView cloudused2;
    public final TextView cverified;
    public final RelativeLayout deleteacc;
    /**
     * Buttons are exposed as AppCompatButton, so the layout must declare a view of that class or a
     * subclass under this ID.
     */
    public final AppCompatButton deleteaccount;
    public final RelativeLayout emailb;
    public final ImageView imageView13;
    public final ImageView king;
    public final TextView premiumExpires;
    /**
     * removeDevice and removemydevice are different views of different types, a button and a
     * RelativeLayout, found under two distinct IDs.
     */
    public final AppCompatButton removeDevice;
    public final RelativeLayout removemydevice;
    public final TextView secureuracc;
    public final RelativeLayout spaceusedb;
    /**
     * The SwitchCompat itself is exposed, so callers read or set its checked state directly; the
     * binding keeps no copy of it.
     */
    public final SwitchCompat switch1;
    public final TextView textView15;
    public final TextView textView42;
    public final TextView textView43;
    public final TextView textView44;
    public final TextView textView45;
    public final TextView textView47;
    public final RelativeLayout twofaAa;
    public final TextView twofaupdatedt;
    public final AppCompatButton upgrade;
    public final TextView useremail;
    public final TextView username;
    public final RelativeLayout usernameb;

    // Constructor for the binding class, assigns references to the views in the layout.
    private FragmentMyAccountBinding(@NonNull ScrollView rootView,
                                     @NonNull RelativeLayout accountTypeb,
                                     @NonNull TextView accountcreated,
                                     @NonNull TextView accountcreated2,
                                     @NonNull TextView acctype,
                                     @NonNull TextView acctype2,
                                     @NonNull TextView cloudused,
                                     @NonNull TextView cloudused2,
                                     @NonNull TextView cverified,
                                     @NonNull RelativeLayout deleteacc,
                                     @NonNull AppCompatButton deleteaccount,
                                     @NonNull RelativeLayout emailb,
                                     @NonNull ImageView imageView13,
                                     @NonNull ImageView king,
                                     @NonNull TextView premiumExpires,
                                     @NonNull AppCompatButton removeDevice,
                                     @NonNull RelativeLayout removemydevice,
                                     @NonNull TextView secureuracc,
                                     @NonNull RelativeLayout spaceusedb,
                                     @NonNull SwitchCompat switch1,
                                     @NonNull TextView textView15,
                                     @NonNull TextView textView42,
                                     @NonNull TextView textView43,
                                     @NonNull TextView textView44,
                                     @NonNull TextView textView45,
                                     @NonNull TextView textView47,
                                     @NonNull RelativeLayout twofaAa,
                                     @NonNull TextView twofaupdatedt,
                                     @NonNull AppCompatButton upgrade,
                                     @NonNull TextView useremail,
                                     @NonNull TextView username,
                                     @NonNull RelativeLayout usernameb) {
        // Many parameters share the TextView type, so their order here must match the argument
        // order at the return in bind. Swapping two of them still compiles but puts each view in
        // the other's field.
        this.rootView = rootView;
        this.accountTypeb = accountTypeb;
        this.accountcreated = accountcreated;
        this.accountcreated2 = accountcreated2;
        this.acctype = acctype;
        this.acctype2 = acctype2;
        this.cloudused = cloudused;
        this.cloudused2 = cloudused2;
        this.cverified = cverified;
        this.deleteacc = deleteacc;
        this.deleteaccount = deleteaccount;
        this.emailb = emailb;
        this.imageView13 = imageView13;
        this.king = king;
        this.premiumExpires = premiumExpires;
        this.removeDevice = removeDevice;
        this.removemydevice = removemydevice;
        this.secureuracc = secureuracc;
        this.spaceusedb = spaceusedb;
        this.switch1 = switch1;
        this.textView15 = textView15;
        this.textView42 = textView42;
        this.textView43 = textView43;
        this.textView44 = textView44;
        this.textView45 = textView45;
        this.textView47 = textView47;
        this.twofaAa = twofaAa;
        this.twofaupdatedt = twofaupdatedt;
        this.upgrade = upgrade;
        this.useremail = useremail;
        this.username = username;
        this.usernameb = usernameb;
    }

    // Returns the root view of the layout, in this case, a ScrollView.
    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the same root instance on every call; it is the view the inflate overloads
        // produced, or the view given to bind.
        return rootView;
    }

    // Inflates the layout from XML and returns the corresponding FragmentMyAccountBinding.
    @NonNull
    public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent from which to build layout params for the
        // root. The caller attaches the returned root itself, for example as a fragment's content
        // view.
        return inflate(inflater, null, false);
    }

    // Inflates the layout from XML and attaches it to the parent view.
    // Returns the FragmentMyAccountBinding associated with the inflated layout.
    @NonNull
    public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the layout's own root rather than
        // the parent, while a non-null parent still supplies layout params. Attaching is then done
        // by hand, and passing attachToParent true with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_my_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches only below root, so whether root was just added to a parent does not
        // change which views it finds.
        return bind(root);
    }

    // Binds the provided view (root) to the FragmentMyAccountBinding.
    // This method finds all relevant views within the layout and assigns them to the binding's fields;
    // a missing view throws a NullPointerException naming its ID.
    @NonNull
    public static FragmentMyAccountBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so after a break out of the block it
        // names the view that was not found.
        int id;
        // Each break jumps past the return to the code after this block. Reaching the return
        // therefore means all 31 lookups found a view.
        missingId: {
            // Lookups run in field order and stop at the first miss. If both cverified and king
            // were missing, the exception would name only cverified.
            id = R.id.account_typeb;
            // findChildViewById is generic, and its result is cast to the declared type at this
            // assignment. A view of another class under this ID throws a ClassCastException here
            // instead of reaching the null check.
            RelativeLayout accountTypeb = ViewBindings.findChildViewById(rootView, id);
            if (accountTypeb == null) {
                break missingId;
            }

            // The field names follow the layout IDs, and IDs with underscores become camelCase
            // fields, as account_typeb became accountTypeb. Renaming an ID in the layout XML means
            // changing the matching R.id reference here.
            id = R.id.accountcreated;
            TextView accountcreated = ViewBindings.findChildViewById(rootView, id);
            if (accountcreated == null) {
                break missingId;
            }

            id = R.id.accountcreated2;
            TextView accountcreated2 = ViewBindings.findChildViewById(rootView, id);
            if (accountcreated2 == null) {
                break missingId;
            }

            id = R.id.acctype;
            TextView acctype = ViewBindings.findChildViewById(rootView, id);
            if (acctype == null) {
                break missingId;
            }

            id = R.id.acctype2;
            TextView acctype2 = ViewBindings.findChildViewById(rootView, id);
            if (acctype2 == null) {
                break missingId;
            }

            id = R.id.cloudused;
            TextView cloudused = ViewBindings.findChildViewById(rootView, id);
            if (cloudused == null) {
                break missingId;
            }

            id = R.id.cloudused2;
            TextView cloudused2 = ViewBindings.findChildViewById(rootView, id);
            if (cloudused2 == null) {
                break missingId;
            }

            id = R.id.cverified;
            TextView cverified = ViewBindings.findChildViewById(rootView, id);
            if (cverified == null) {
                break missingId;
            }

            // deleteacc is a RelativeLayout and deleteaccount is a button, so each ID must keep
            // the view type that its local variable declares.
            id = R.id.deleteacc;
            RelativeLayout deleteacc = ViewBindings.findChildViewById(rootView, id);
            if (deleteacc == null) {
                break missingId;
            }

            id = R.id.deleteaccount;
            AppCompatButton deleteaccount = ViewBindings.findChildViewById(rootView, id);
            if (deleteaccount == null) {
                break missingId;
            }

            id = R.id.emailb;
            RelativeLayout emailb = ViewBindings.findChildViewById(rootView, id);
            if (emailb == null) {
                break missingId;
            }

            id = R.id.imageView13;
            ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
            if (imageView13 == null) {
                break missingId;
            }

            id = R.id.king;
            ImageView king = ViewBindings.findChildViewById(rootView, id);
            if (king == null) {
                break missingId;
            }

            // The ID premium_expires maps to the field premiumExpires. Only the R.id reference
            // ties the two together, so a typo there is caught at compile time, while a wrong view
            // under a correct ID is not.
            id = R.id.premium_expires;
            TextView premiumExpires = ViewBindings.findChildViewById(rootView, id);
            if (premiumExpires == null) {
                break missingId;
            }

            id = R.id.removeDevice;
            AppCompatButton removeDevice = ViewBindings.findChildViewById(rootView, id);
            if (removeDevice == null) {
                break missingId;
            }

            id = R.id.removemydevice;
            RelativeLayout removemydevice = ViewBindings.findChildViewById(rootView, id);
            if (removemydevice == null) {
                break missingId;
            }

            id = R.id.secureuracc;
            TextView secureuracc = ViewBindings.findChildViewById(rootView, id);
            if (secureuracc == null) {
                break missingId;
            }

            id = R.id.spaceusedb;
            RelativeLayout spaceusedb = ViewBindings.findChildViewById(rootView, id);
            if (spaceusedb == null) {
                break missingId;
            }

            // A lookup that succeeds does not stop at the first match elsewhere; each ID is
            // searched again from rootView, so the order of steps affects only which missing ID
            // gets reported.
            id = R.id.switch1;
            SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
            if (switch1 == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.textView42;
            TextView textView42 = ViewBindings.findChildViewById(rootView, id);
            if (textView42 == null) {
                break missingId;
            }

            id = R.id.textView43;
            TextView textView43 = ViewBindings.findChildViewById(rootView, id);
            if (textView43 == null) {
                break missingId;
            }

            id = R.id.textView44;
            TextView textView44 = ViewBindings.findChildViewById(rootView, id);
            if (textView44 == null) {
                break missingId;
            }

            id = R.id.textView45;
            TextView textView45 = ViewBindings.findChildViewById(rootView, id);
            if (textView45 == null) {
                break missingId;
            }

            id = R.id.textView47;
            TextView textView47 = ViewBindings.findChildViewById(rootView, id);
            if (textView47 == null) {
                break missingId;
            }

            // twofa_aa becomes twofaAa, keeping the capital after the underscore, as with the
            // other underscore IDs in this method.
            id = R.id.twofa_aa;
            RelativeLayout twofaAa = ViewBindings.findChildViewById(rootView, id);
            if (twofaAa == null) {
                break missingId;
            }

            id = R.id.twofaupdatedt;
            TextView twofaupdatedt = ViewBindings.findChildViewById(rootView, id);
            if (twofaupdatedt == null) {
                break missingId;
            }

            id = R.id.upgrade;
            AppCompatButton upgrade = ViewBindings.findChildViewById(rootView, id);
            if (upgrade == null) {
                break missingId;
            }

            id = R.id.useremail;
            TextView useremail = ViewBindings.findChildViewById(rootView, id);
            if (useremail == null) {
                break missingId;
            }

            id = R.id.username;
            TextView username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            // This is the last lookup. Adding a field means adding a lookup before the return,
            // adding a parameter to the constructor and adding an argument at the same place in
            // the call below.
            id = R.id.usernameb;
            RelativeLayout usernameb = ViewBindings.findChildViewById(rootView, id);
            if (usernameb == null) {
                break missingId;
            }

            // The positional arguments must follow the constructor's parameter order exactly. The
            // ScrollView cast happens here, after every child has been found.
            return new FragmentMyAccountBinding((ScrollView) rootView, accountTypeb, accountcreated,
                    accountcreated2, acctype, acctype2, cloudused, cloudused2, cverified, deleteacc,
                    deleteaccount, emailb, imageView13, king, premiumExpires, removeDevice,
                    removemydevice, secureuracc, spaceusedb, switch1, textView15, textView42,
                    textView43, textView44, textView45, textView47, twofaAa, twofaupdatedt, upgrade,
                    useremail, username, usernameb);
        }
        // getResourceName returns the full name in package:type/entry form, so a missing king view
        // produces a name such as com.dalritix.skycloudstorage:id/king.
        String missingId = rootView.getResources().getResourceName(id);
        // With that name, the message reads "Missing required view with ID:
        // com.dalritix.skycloudstorage:id/king", which points a maintainer straight to the layout
        // entry that is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
