/*
 * Shows a non-cancelable two-button alert and keeps it in the static field dialog.
 */
package com.app.quick.driver.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public class UIDefaultDialogHelper {

    public static AlertDialog dialog;

    public static void showAuthAskAlert(Activity activity, String message, String leftText, String rightText, View.OnClickListener left, View.OnClickListener right) {
        dialog = new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
                .setNegativeButton(leftText, null).setPositiveButton(rightText, null).show();
        // The listeners replace the buttons' own click handling after show(), so a click no longer
        // dismisses the dialog. A listener that needs it closed must dismiss dialog itself.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(left);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(right);
    }
}
