/*
 * Process-wide state held in statics: the application instance, the signed-in user loaded through
 * SaveUserTool at startup, and a shared dictionary map. setUserInfo persists the user and then
 * caches it, while setUser changes only the cached value.
 */
package com.app.quick.base;

import android.app.Application;

import com.app.quick.model.UserInfo;
import com.app.quick.user.SaveUserTool;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {

    private static MyApplication instance;
    private static UserInfo user;
    /**
     * The map is never replaced, only mutated: BaseActivity.requestDicDataIndex fills it and
     * OSSUploadFile reads its keys.
     */
    private static final Map<String, Object> dataIndex = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        user = SaveUserTool.readUser();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static UserInfo getUserInfo() {
        return user;
    }

    public static void setUser(UserInfo user) {
        MyApplication.user = user;
    }

    public static void setUserInfo(UserInfo user) {
        SaveUserTool.saveObject(user);
        setUser(user);
    }

    public static Map<String, Object> getDataIndex() {
        return dataIndex;
    }
}
