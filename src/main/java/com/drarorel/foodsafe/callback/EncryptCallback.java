/*
 * Abstract CommonCallback subclass that keeps a shared SecureRandom and an alphabet of digits and
 * lowercase letters as static constants; onBefore hands the request to CommonCallback unchanged.
 */
package com.drarorel.foodsafe.callback;

import android.content.Context;

import com.lzy.okhttputils.request.BaseRequest;

import java.security.SecureRandom;

public abstract class EncryptCallback<T> extends CommonCallback<T> {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyz";

    public EncryptCallback(Context context) {
        super(context);
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }
}
