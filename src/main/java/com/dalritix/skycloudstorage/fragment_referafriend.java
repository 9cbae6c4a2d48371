/*
 * Fragment that shows the user's referral link and copies it to the clipboard when tapped. When
 * its view is built, it hides the host's floating button and bottom bar and registers a menu tied
 * to the view's lifecycle. The link is a store listing URL whose referrer value is built from two
 * entries of MainActivity's account details. copytext depends on onCreateView having set
 * userreflink first.
 */
package com.dalritix.skycloudstorage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class fragment_referafriend extends Fragment {
    /**
     * newInstance writes these keys into the arguments Bundle, and onCreate reads them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    String userreflink;
    private String mParam1;
    private String mParam2;

    public fragment_referafriend() {
        // Required empty public constructor
    }

    /**
     * Values go into the arguments Bundle rather than constructor parameters, because the system
     * recreates fragments through the empty constructor and restores the arguments.
     */
    public static fragment_referafriend newInstance(String param1, String param2) {
        fragment_referafriend fragment = new fragment_referafriend();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the plain constructor; both fields
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        /// hide main navigation
        FloatingActionButton fab = getActivity().findViewById(R.id.fab);
        // Hides the host's floating button and bottom bar; MainActivity shows them on the next screen.
        fab.setVisibility(View.GONE);
        // Both views are looked up in the host activity, so its layout must contain fab and
        // bottomAppBar, or setVisibility throws NullPointerException.
        BottomAppBar bot = getActivity().findViewById(R.id.bottomAppBar);
        bot.setVisibility(View.GONE);

        // getViewLifecycleOwner is available from onCreateView on, which lets the menu be tied to
        // this view.
        setupMenu();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_referafriend, container, false);
        TextView mref = view.findViewById(R.id.myreflink);

         // Entries 3 and 1 form the referrer, so the array needs at least four entries. For
         // example, ref and 42 give referrer=ref%3D42, and %3D decodes to '=', giving ref=42.
         String[] userdetails = MainActivity.getuserAccountDetails();
        userreflink = "https://play.google.com/store/apps/details?id=com.dalritix.skycloudstorage&referrer="+userdetails[3]+"%3D"+userdetails[1];
        mref.setText(userreflink);
        // Any exception thrown by copytext is caught and ignored, so a tap on the link doesn't
        // propagate an error.
        mref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                  copytext();
                }catch (Exception s){

                }

            }
        });
        return view;

    }
    private void setupMenu() {

        MenuProvider menuProvider = new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                // Clearing first drops any items already in the menu, so it holds only mainmenu's
                // items.
                menu.clear();
                menuInflater.inflate(R.menu.mainmenu, menu);

            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                int id = menuItem.getItemId();

                // myAccount is reported as handled with no action taken. Other items return false,
                // leaving them to other handlers.
                if(id == R.id.myAccount){

                    return true;
                }
                return false;
            }

        };

        // Attach the MenuProvider to the host's  lifecycle
        requireActivity().addMenuProvider(menuProvider, getViewLifecycleOwner(), Lifecycle.State.RESUMED); }

    /**
     * Vibrates for 400 ms when the device has a vibrator, then puts userreflink on the clipboard
     * as plain text labeled Copied.
     */
    public void copytext(){
        Vibrator vibrator =  (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) { // Vibrator availability checking
            vibrator.vibrate(400); // in milliseconds
        }
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied", userreflink);
        clipboard.setPrimaryClip(clip);
    }

}
