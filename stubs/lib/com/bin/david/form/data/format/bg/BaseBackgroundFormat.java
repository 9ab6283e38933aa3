package com.bin.david.form.data.format.bg;

/**
 * Stand-in for the SmartTable library's background format, written from the app's callers: a
 * plain fill colour.
 */
public class BaseBackgroundFormat {
    private final int color;

    public BaseBackgroundFormat(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
