/*
 * Supplies drawables for images in HTML shown in a TextView. getDrawable returns an empty
 * placeholder at once and starts a Glide bitmap load. When the load finishes, the bitmap is scaled
 * to targetWidth with its aspect ratio kept and handed to the placeholder, and the TextView's text
 * is set again so the image is drawn.
 */
package com.drarorel.foodsafe.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 用Glide异步加载Html中图片的ImageGetter，图片按目标宽度等比缩放
 */
public class HtmlImageGetter implements Html.ImageGetter {

    Context context;
    TextView textView;
    /**
     * Width in pixels that every loaded image is scaled to.
     */
    int targetWidth;

    public HtmlImageGetter(Context context, TextView textView, int targetWidth) {
        this.context = context;
        this.textView = textView;
        this.targetWidth = targetWidth;
    }

    @Override
    public Drawable getDrawable(String s) {
        DrawablePlaceholder drawablePlaceholder = new DrawablePlaceholder();
        Glide.with(context).asBitmap().load(s).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                // The height keeps the source aspect ratio using integer math. For example, a
                // 1200x800 bitmap with a target width of 600 gives 600*800/1200 = 400.
                int targetHeight = targetWidth * bitmap.getHeight() / bitmap.getWidth();
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth , targetHeight, true);
                Drawable drawable = new BitmapDrawable(context.getResources(), scaledBitmap);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                drawablePlaceholder.setDrawable(drawable);
                // The placeholder starts with empty bounds, so it takes no space until these
                // bounds are set from the loaded image.
                drawablePlaceholder.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // 重新设置文本以刷新显示已加载的图片
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });

        // The placeholder is returned before loading finishes and draws nothing until setDrawable
        // has run.
        return drawablePlaceholder;
    }

    /**
     * Wraps the drawable loaded later and passes draw calls on to it, so Html can hold a reference
     * before the image exists.
     */
    private static class DrawablePlaceholder extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        void setDrawable(Drawable drawable) {
            this.drawable = drawable;

        }
    }
}
