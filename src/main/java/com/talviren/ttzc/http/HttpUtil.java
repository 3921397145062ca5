/*
 * Every public method builds an OkHttp Request and passes it to request. request enqueues it on
 * the shared client and sends the outcome through the main-looper handler. A 2xx body goes to
 * onReqSuccess. A network error, a non-2xx status, or a JSONException thrown by onReqSuccess goes
 * to onReqFail as a message.
 */
package com.talviren.ttzc.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

/**
 * Sends the app's requests through one OkHttp client. The answer's body goes to onReqSuccess as a
 * String, a failure to onReqFail, both on the main thread.
 */
public class HttpUtil {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static <T> void doGet(Context context, String url, ReqCallback<T> callback) {
        request(new Request.Builder().url(url).build(), callback);
    }

    public static <T> void doGetno(Context context, String url, ReqCallback<T> callback) {
        doGet(context, url, callback);
    }

    /**
     * Sends params as a form-encoded POST body, one field per entry; an empty map sends an empty
     * form.
     */
    public static <T> void doPostno(Context context, String url, Map<String, String> params, ReqCallback<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        request(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    private static <T> void request(Request request, final ReqCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed on every answer. On
                // a failed status, the text passed on is the code and reason phrase, such as 404
                // Not Found.
                final String body = response.body().string();
                if (!response.isSuccessful()) {
                    fail(callback, response.code() + " " + response.message());
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // T erases to Object, so the body String passes this cast whatever T
                            // is. Only a callback typed on String receives the type it declares.
                            callback.onReqSuccess((T) body);
                        } catch (JSONException e) {
                            callback.onReqFail(e.toString());
                        }
                    }
                });
            }
        });
    }

    private static void fail(final ReqCallback<?> callback, final String errormsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onReqFail(errormsg);
            }
        });
    }
}
