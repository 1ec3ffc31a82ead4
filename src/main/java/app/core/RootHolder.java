/*
 * The loading spinner of a grid screen: the root view it is shown in, the spinner once made, the
 * handler and task that make it after a delay, and whether it is enabled and attached.
 */
package app.core;

import android.os.Handler;
import android.view.View;

public final class RootHolder {
    public View view;
    public View indicatorView;
    public Handler handler;
    public Runnable task;
    public boolean enabled;
    public boolean attached;
}
