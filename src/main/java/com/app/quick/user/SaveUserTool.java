/*
 * Keeps the user as one JSON string under key "user" in private preferences. Saving null removes
 * the value, since putString with null acts as remove, and readUser then returns null.
 */
package com.app.quick.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.quick.base.MyApplication;
import com.app.quick.model.UserInfo;
import com.google.gson.Gson;

public class SaveUserTool {

    private static SharedPreferences preferences() {
        return MyApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static void saveObject(Object object) {
        preferences().edit().putString("user", object == null ? null : new Gson().toJson(object)).apply();
    }

    public static UserInfo readUser() {
        return new Gson().fromJson(preferences().getString("user", null), UserInfo.class);
    }
}
