package com.lzj.sidebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the letter side bar, written from the app's callers (fragment.WayFragment): a
 * column of A-Z and # at the right edge. Touching, dragging over or clicking a letter highlights it
 * and tells the listener; onItemScrollUpdateSideBarText only highlights.
 */
public class SideBarLayout extends FrameLayout {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final int NORMAL_COLOR = Color.GRAY;
    private static final int SELECTED_COLOR = Color.rgb(33, 150, 243);
    private final LinearLayout letterColumn;
    private OnSideBarLayoutListener listener;
    private String selected;

    public SideBarLayout(Context context) {
        this(context, null);
    }

    public SideBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The column takes every touch itself, so a drag moves from letter to letter.
        letterColumn = new LinearLayout(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return true;
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    selected = null;
                }
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    boolean last = i == getChildCount() - 1;
                    if ((i == 0 || event.getY() >= child.getTop()) && (last || event.getY() < child.getBottom())) {
                        choose(LETTERS[i]);
                        break;
                    }
                }
                return true;
            }
        };
        letterColumn.setOrientation(LinearLayout.VERTICAL);
        letterColumn.setGravity(Gravity.CENTER);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (final String letter : LETTERS) {
            TextView textView = new TextView(context);
            textView.setText(letter);
            textView.setTextSize(12);
            textView.setTextColor(NORMAL_COLOR);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(pad, 0, pad, 0);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = null;
                    choose(letter);
                }
            });
            letterColumn.addView(textView);
        }
        addView(letterColumn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setSideBarLayout(OnSideBarLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Highlights word's letter ("#" for anything not A-Z) without calling the listener.
     */
    public void onItemScrollUpdateSideBarText(String word) {
        for (int i = 0; i < LETTERS.length; i++) {
            boolean match = LETTERS[i].equals(word) || (i == LETTERS.length - 1 && !isLetter(word));
            ((TextView) letterColumn.getChildAt(i)).setTextColor(match ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private static boolean isLetter(String word) {
        return word != null && word.length() == 1 && word.charAt(0) >= 'A' && word.charAt(0) <= 'Z';
    }

    private void choose(String letter) {
        if (letter.equals(selected)) {
            return;
        }
        selected = letter;
        onItemScrollUpdateSideBarText(letter);
        if (listener != null) {
            listener.onSideBarScrollUpdateItem(letter);
        }
    }

    public interface OnSideBarLayoutListener {
        void onSideBarScrollUpdateItem(String word);
    }
}
