// Stand-in for com.lzy.okhttputils.request.BaseRequest (no registry serves that library): builds the
// okhttp3 request with the common headers, sends it with enqueue and hands the results to the
// callback, parsing on the OkHttp thread and reporting on the main thread.
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseRequest {

    protected final String url;

    protected BaseRequest(String url) {
        this.url = url;
    }

    /** The body to POST, or null for a GET. */
    protected abstract RequestBody body();

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final Handler main = new Handler(Looper.getMainLooper());
        final Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            for (Map.Entry<String, String> header : OkHttpUtils.getInstance().getCommonHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            RequestBody body = body();
            if (body != null) {
                builder.post(body);
            }
            request = builder.build();
        } catch (RuntimeException e) {
            // a null or malformed url fails like any other request
            main.post(() -> callback.onError(false, null, null, e));
            return;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(false, call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + request.url());
                    }
                    final T t = callback.parseNetworkResponse(response);
                    main.post(() -> callback.onResponse(false, t, request, response));
                } catch (Exception e) {
                    main.post(() -> callback.onError(false, call, response, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
