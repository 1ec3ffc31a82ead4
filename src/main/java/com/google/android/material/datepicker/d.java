/*
 * The month list's model of the app's date picker (the months adapter): start is the first month
 * it shows, and each later position is that many months on.
 */
package com.google.android.material.datepicker;

import app.core.Month;

public final class d {
    public final Month start;

    public d(Month start) {
        this.start = start;
    }
}
