/*
 * A centered, clickable label that shows 跳过 only when the layout gave it no text, so a label set
 * in XML is kept.
 */
package com.drarorel.foodsafe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The splash screen's skip button: a clickable label "跳过".
 */
public class CountDownView extends AppCompatTextView {

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("跳过");
        }
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
