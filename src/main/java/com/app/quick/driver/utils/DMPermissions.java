/*
 * Requests camera access for an activity. When access is already granted, a PermissionsEvent
 * carrying the code is posted at once. Otherwise the system prompt's answer reaches
 * onRequestPermissionsResult, which in a BaseActivity posts the same event.
 */
package com.app.quick.driver.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.app.quick.model.PermissionsEvent;

import org.greenrobot.eventbus.EventBus;

public class DMPermissions {

    private final Activity activity;

    public DMPermissions(Activity activity) {
        this.activity = activity;
    }

    public void requestVideo(int code) {
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            EventBus.getDefault().post(new PermissionsEvent(code));
        } else {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, code);
        }
    }
}
