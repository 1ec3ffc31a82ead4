/*
 * Takes messages sent to a player component: a message number and its payload.
 */
package app.core;

public interface md0 {
    void ll(int what, Object payload);
}
