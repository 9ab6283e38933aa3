package com.bin.david.form.data;

/**
 * Stand-in for the SmartTable library's CellInfo, written from the app's callers: the value of
 * the cell an IDrawFormat draws.
 */
public class CellInfo<T> {
    public T value;
}
