/*
 * A lifecycle observer: its single dispatch call delivers the lifecycle's owner together with the
 * event it passed through.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public interface ItemCallback2 extends BaseListener {
    void dispatch(LifecycleOwner owner, LifecycleEvent event);

}
