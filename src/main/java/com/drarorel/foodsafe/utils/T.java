/*
 * Passes the message and context straight to CommonUtil.show.
 */
package com.drarorel.foodsafe.utils;

import android.content.Context;

public class T {

    public static void showShort(Context context, String message) {
        CommonUtil.show(context, message);
    }
}
