/*
 * Abstract callback that receives one boolean flag each time it fires.
 */
package app.core;

public abstract class BooleanCallback2 {
    public abstract void onChanged(boolean emptyNow);
}
