/*
 * A listener contract whose single dispatch call delivers a LifecycleOwner together with the
 * LifecycleEvent it went through.
 */
package app.core;

public interface ItemCallback2 extends BaseListener {
    void dispatch(LifecycleOwner params, LifecycleEvent operation);

}
