/*
 * Callback that receives a WorkSpec2 together with a Slot.
 */
package app.core;

public interface ResultHandler3 {
    void dispatch(WorkSpec2 workSpec, Slot slot);
}
