// Stand-in for com.lzy.okhttputils.request.GetRequest (no registry serves that library): a plain GET.
package com.lzy.okhttputils.request;

import okhttp3.RequestBody;

public class GetRequest extends BaseRequest {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody body() {
        return null;
    }
}
