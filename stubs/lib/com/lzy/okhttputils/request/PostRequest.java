// Stand-in for com.lzy.okhttputils.request.PostRequest (no registry serves that library): a POST
// with a form body from params(), or a JSON body from postJson().
package com.lzy.okhttputils.request;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final FormBody.Builder form = new FormBody.Builder();
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    /** A null value (e.g. a limitType not yet loaded) sends no field. */
    public PostRequest params(String key, String value) {
        if (value != null) {
            form.add(key, value);
        }
        return this;
    }

    public PostRequest postJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected RequestBody body() {
        return json != null ? RequestBody.create(json, JSON) : form.build();
    }
}
