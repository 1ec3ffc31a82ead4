/*
 * A listener contract whose single dispatch call delivers a TaskEntry together with a
 * TaskOperation.
 */
package app.core;

public interface ItemCallback2 extends BaseListener {
    void dispatch(LifecycleOwner owner, LifecycleEvent event);

}
