/*
 * Kind 0 is an activity's component manager: its owner is a kind 1 holder, which keeps the
 * activity as owner and a ViewModelHost for the view models retained across recreation. The
 * component itself is built once, on first request.
 */
package common;

import androidx.activity.ComponentActivity;

public final class ActivityComponentHolder {
    public final Object owner;
    public final ViewModelHost host;
    private volatile Object component;

    public ActivityComponentHolder(ComponentActivity activity, int kind) {
        if (kind == 0) {
            this.owner = new ActivityComponentHolder(activity, 1);
            this.host = null;
        } else {
            this.owner = activity;
            this.host = new ViewModelHost(activity);
        }
    }

    public Object generatedComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    Object activity = owner instanceof ActivityComponentHolder ? ((ActivityComponentHolder) owner).owner : owner;
                    component = new FragmentComponentImpl((ComponentActivity) activity);
                }
            }
        }
        return component;
    }
}
