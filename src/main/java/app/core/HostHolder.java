/*
 * Holds the key listener that a host hands its keys to; none leaves keys unhandled.
 */
package app.core;

import android.view.View;

public class HostHolder {
    public View.OnKeyListener keyListener;
}
