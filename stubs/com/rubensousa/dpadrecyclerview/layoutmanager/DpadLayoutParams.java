/*
 * Stand-in for the dpadrecyclerview library's DpadLayoutParams (the library is not served by
 * Maven Central). Grid layout params of a PivotLayoutManager child: the column the child starts at
 * (rowIndex, -1 until laid out), how many columns it covers and the row it sits in.
 */
package com.rubensousa.dpadrecyclerview.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

public class DpadLayoutParams extends GridLayoutManager.LayoutParams {
    /** Row of the child in the grid, set by PivotLayoutManager when it lays the child out. */
    int spanGroupIndex = -1;

    public DpadLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DpadLayoutParams(int width, int height) {
        super(width, height);
    }

    public DpadLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public int getRowIndex() {
        return getSpanIndex();
    }

    public int getColumnSpan() {
        return getSpanSize();
    }

    public int getSpanGroupIndex() {
        return spanGroupIndex;
    }
}
