/*
 * Base for the app's screens. onCreate hands any intent extras to getBundleExtras, sets the
 * subclass layout, binds ButterKnife views, optionally registers with EventBus and creates a
 * PromptDialog, then creates the HttpTool. It calls initViewsAndEvents last, so subclasses can use
 * bound views and httpTool there. The same EventBus flag is checked again in onDestroy to
 * unregister.
 */
package com.app.quick.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.app.quick.http.HttpTool;
import com.app.quick.model.PermissionsEvent;
import com.app.quick.oss.OSSUploadFile;

import java.util.HashMap;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends Activity {

    protected PromptDialog promptDialog;
    protected HttpTool httpTool;
    protected ProgressDialog loadingPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the layout is set, so getBundleExtras must not touch views. It is
        // skipped entirely when the intent carries no extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        setContentView(getContentViewLayoutID());
        ButterKnife.bind(this);
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        if (isInitPhotoChooseHere()) {
            promptDialog = new PromptDialog(this);
        }
        httpTool = new HttpTool();
        initViewsAndEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isBindEventBusHere must give the same answer here as in onCreate, so that only a
        // registered object is unregistered.
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void getBundleExtras(Bundle extras) {
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected boolean isBindEventBusHere() {
        return false;
    }

    protected boolean isInitPhotoChooseHere() {
        return false;
    }

    protected void showLoading() {
        // The dialog is created once and reused, so repeated calls show the same dialog.
        if (loadingPop == null) {
            loadingPop = new ProgressDialog(this);
            loadingPop.setMessage("请稍候…");
        }
        loadingPop.show();
    }

    protected void hideLoading() {
        if (loadingPop != null) loadingPop.dismiss();
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void goForResult(Class<?> clazz, int requestCode, Bundle extras) {
        startActivityForResult(new Intent(this, clazz).putExtras(extras), requestCode);
    }

    protected OSSUploadFile getOssInstence() {
        return new OSSUploadFile();
    }

    protected void requestDicDataIndex() {
        // Posts an empty JSON object. On success, the reply's "data" map is merged into the shared
        // dictionary, overwriting equal keys; OSSUploadFile later reads its settings from there.
        httpTool.post(new HashMap<>(), "http://203.0.113.10:80/huoyuantong_driver_interface/do?c=1001", new HttpTool.HttpCallBack<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                MyApplication.getDataIndex().putAll((Map<String, Object>) data.get("data"));
            }

            @Override
            public void onError(String msg, String code) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result of the request is checked. The request code becomes the event's
        // type, so subscribers can tell which request was granted. Nothing is posted on denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            EventBus.getDefault().post(new PermissionsEvent(requestCode));
        }
    }
}
