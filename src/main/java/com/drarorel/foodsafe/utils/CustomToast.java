/*
 * Shows a message in a view added straight to the window manager, centred and 80% of screen width,
 * and removes it after 3000 ms. The constructor both builds and shows the view, so creating an
 * instance is the show call. removeView may also be called earlier; the delayed removal then finds
 * no parent and does nothing.
 */
package com.drarorel.foodsafe.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarorel.foodsafe.R;

public class CustomToast {
    private WindowManager windowManager;
    private View customToastView;
    private WindowManager.LayoutParams layoutParams;

    public CustomToast(Context context, String message) {
        // A theme wrapper that is not itself an Activity is unwrapped one level. Any context that
        // is still not an Activity is rejected with IllegalArgumentException.
        if (context instanceof ContextThemeWrapper && !(context instanceof Activity)) {
            context = ((ContextThemeWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            // ok!
        } else {
            // bad context
            throw new IllegalArgumentException("Context must be an instance of Activity");
        }

        windowManager = (WindowManager) context.getSystemService(Activity.WINDOW_SERVICE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customToastView = inflater.inflate(R.layout.custom_toast_layout, null);

        TextView toastTextView = customToastView.findViewById(R.id.toast_text);
        toastTextView.setText(message);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // 计算弹窗宽度
        int toastWidth = (int) (displayMetrics.widthPixels * 0.8); // 设置宽度为屏幕宽度的80%
        // Example: a 1080 px wide screen gives a width of 864 px, with height following the
        // content.
        layoutParams = new WindowManager.LayoutParams(
                toastWidth,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.x = 0;
        layoutParams.y = 0;

        windowManager.addView(customToastView, layoutParams);

        // The no-argument Handler binds to the calling thread's Looper, so the constructor must
        // run on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeView();
            }
        }, 3000);
    }

    public void removeView() {
        if (customToastView != null && customToastView.getParent() != null) {
            windowManager.removeView(customToastView);
        }
    }
}
