/*
 * Asks the user to rate the app, with two buttons. The neutral button only dismisses the dialog.
 * The positive button opens this app's store page, stores false under the "rate_this_app"
 * preference key, and then dismisses the dialog.
 */
package io.androidstudio.playservicesutility.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import io.androidstudio.playservicesutility.R;
import io.androidstudio.playservicesutility.prefs.SharedPrefs;
import io.androidstudio.playservicesutility.util.AppLinks;

public class RateDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Declared final so that the positive button's listener can open the store and write the
        // preference after this method has returned.
        final Context context = getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AboutDialog);

        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(R.string.app_name);

        builder.setMessage(R.string.rate_message)
                .setNeutralButton(R.string.rate_no_thanks, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Closes the dialog without touching the preference, so the stored value
                        // stays as it was.
                        dismiss();
                    }
                })
                .setPositiveButton(R.string.rate_this_app, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        AppLinks.openStore(context, context.getPackageName());
                        SharedPrefs.saveBoolean(context, "rate_this_app", false);
                        dismiss();
                    }
                });

        return builder.create();
    }
}
