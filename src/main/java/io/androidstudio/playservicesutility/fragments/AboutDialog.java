/*
 * Builds the About dialog. It reads this app's version name from the package manager and formats
 * it into the about text. The neutral button opens this app's store page, the negative button
 * opens the home page URL, and the positive button dismisses the dialog.
 */
package io.androidstudio.playservicesutility.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import io.androidstudio.playservicesutility.R;
import io.androidstudio.playservicesutility.util.AppLinks;
import io.androidstudio.playservicesutility.util.AppUtils;

public class AboutDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        // Captured as a final local so the button listeners below can still use it after this
        // method has returned.
        final Context context = getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AboutDialog);

        builder.setIcon(R.drawable.icon);
        builder.setTitle(R.string.about);

        PackageManager pm = context.getPackageManager();
        // Looks up this app's own package so that its version name can fill the placeholder in the
        // about message.
        PackageInfo packageInfo = AppUtils.findPackageInfo(pm, context.getPackageName());

        String content = getString(R.string.about_content, packageInfo.versionName);

        builder.setMessage(content)
                .setNeutralButton(R.string.rate_this_app, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        AppLinks.openStore(context, context.getPackageName());
                    }
                })
                .setNegativeButton(R.string.home, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Builds the argument for the home_url format string from the
                        // protocol_prefix and android string resources, followed by the literal
                        // "studio".
                        StringBuffer sb = new StringBuffer(getText(R.string.protocol_prefix));
                        sb.append(getText(R.string.android));
                        sb.append("studio");

                        AppLinks.openUrl(context, getString(R.string.home_url, sb.toString()));
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dismiss();
                    }
                });
        return builder.create();
    }
}
