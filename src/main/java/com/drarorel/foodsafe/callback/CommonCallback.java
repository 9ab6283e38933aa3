package com.drarorel.foodsafe.callback;

import android.content.Context;

import com.lzy.okhttputils.callback.AbsCallback;

/**
 * Keeps the Context the request was made from, so the callbacks can show toasts through
 * getContext().
 */
public abstract class CommonCallback<T> extends AbsCallback<T> {

    private Context context;

    public CommonCallback(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
