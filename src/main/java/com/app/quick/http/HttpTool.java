/*
 * Posts an object as JSON through one shared OkHttpClient and delivers the outcome on the main
 * thread. The reply body is parsed twice: first as BaseResponseObject to compare its code with
 * SUCCESS, then, on success, as the callback's declared type. A network failure, a non-success
 * code and an unparsable body each end in onError, with "-1", the server's code or the HTTP status
 * as the code.
 */
package com.app.quick.http;

import android.os.Handler;
import android.os.Looper;

import com.app.quick.joggle.object.BaseResponseObject;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpTool {

    public interface HttpCallBack<T> {
        void onSuccess(T data);

        void onError(String msg, String code);
    }

    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public <T> void post(Object object, String url, final HttpCallBack<T> callBack) {
        // The target type is read from the callback's class. The callback must therefore be an
        // anonymous class or subclass directly implementing HttpCallBack with a concrete type
        // argument; a raw implementation fails this cast.
        final Type type = ((ParameterizedType) callBack.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        String server = System.getProperty("app.server");//http://host:port in place of the url's own
        // When app.server is set, only the leading scheme and host:port are replaced; the path and
        // query stay.
        Request request = new Request.Builder().url(server == null ? url : url.replaceFirst("^https?://[^/]+", server)).post(RequestBody.create(JSON, gson.toJson(object))).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callBack.onError("网络连接失败，请检查网络", "-1"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    BaseResponseObject result = gson.fromJson(body, BaseResponseObject.class);
                    // An empty body parses to null, so result is null and the resulting exception
                    // lands in the catch.
                    if (BaseResponseObject.SUCCESS.equals(result.getCode())) {
                        T data = gson.fromJson(body, type);
                        handler.post(() -> callBack.onSuccess(data));
                    } else {
                        handler.post(() -> callBack.onError(result.getMsg(), result.getCode()));
                    }
                } catch (Exception e) {
                    handler.post(() -> callBack.onError("服务器返回数据有误", String.valueOf(response.code())));
                }
            }
        });
    }
}
