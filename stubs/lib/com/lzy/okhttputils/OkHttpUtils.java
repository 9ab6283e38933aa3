// Stand-in for com.lzy.okhttputils.OkHttpUtils (no registry serves that library): only the members
// this app calls, on okhttp3. One shared client; common headers go on every request sent later.
package com.lzy.okhttputils;

import android.app.Application;

import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpUtils instance;

    private OkHttpClient client = new OkHttpClient();
    private final Map<String, String> commonHeaders = new LinkedHashMap<>();

    /**
     * The Application is ignored in this stub, unlike the real OkHttpUtils, whose init keeps it as
     * its context.
     */
    public static void init(Application app) {
        getInstance();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public OkHttpUtils setConnectTimeout(int ms) {
        client = client.newBuilder().connectTimeout(ms, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public synchronized OkHttpUtils addCommonHeader(String name, String value) {
        commonHeaders.put(name, value);
        return this;
    }

    public synchronized Map<String, String> getCommonHeaders() {
        return new LinkedHashMap<>(commonHeaders);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
