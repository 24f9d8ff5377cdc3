/*
 * Opens the dialer prefilled with a number through ACTION_DIAL, which places no call and needs no
 * call permission.
 */
package com.app.quick.driver.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CommonUtil {

    public static void callPhone(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
