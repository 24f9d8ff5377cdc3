/*
 * Uploads one file to Alibaba Cloud OSS, taking the endpoint, keys and bucket from MyApplication's
 * dictionary, so that dictionary must already be loaded. The object key is the folder plus a
 * random UUID ending in .jpg, whatever the file's real type. putObject runs synchronously on the
 * calling thread, so callers must stay off the main thread. Either callback is then posted to the
 * main thread.
 */
package com.app.quick.oss;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.app.quick.base.MyApplication;

import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

public class OSSUploadFile {

    public interface OSSResultCallback {
        void onSuccess(LinkedList<OSSFileResultBean> fileResultBeans);

        void onFailure(String msg);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void upload(OSSFileBean fileBean, String folder, OSSResultCallback callback) {
        Map<String, Object> index = MyApplication.getDataIndex();
        String name = UUID.randomUUID() + ".jpg";
        try {
            OSSClient client = new OSSClient(MyApplication.getInstance(), (String) index.get("OSS_ENDPOINT"),
                    new OSSPlainTextAKSKCredentialProvider((String) index.get("OSS_ACCESS_KEY_ID"), (String) index.get("OSS_ACCESS_KEY_SECRET")));
            client.putObject(new PutObjectRequest((String) index.get("OSS_BUCKET"), folder + name, fileBean.getFile().getPath()));
            LinkedList<OSSFileResultBean> results = new LinkedList<>();
            // The folder is not part of the returned name; callers rebuild the full key
            // themselves.
            results.add(new OSSFileResultBean(name));
            handler.post(() -> callback.onSuccess(results));
        } catch (Exception e) {
            // A null file or any exception from the OSS client ends here with one fixed message.
            handler.post(() -> callback.onFailure("图片上传失败，请重试"));
        }
    }
}
