/*
 * Shows a plain alert dialog with a folder-name title, a message and one positive button. The
 * dialog has no input field, and its click handler is empty.
 */
package com.dalritix.skycloudstorage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class NewfolderDialogFragment extends DialogFragment {

    public static String TAG = "PurchaseConfirmationDialog";

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // requireContext throws if the fragment is not attached; no folder name is read anywhere
        // in this dialog.
        return new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.hello_blank_fragment))
                .setTitle(getString(R.string.foldername))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    // The empty handler means the button only closes the dialog, as AlertDialog
                    // does after a button click.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
    }
}
