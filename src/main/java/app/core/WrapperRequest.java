/*
 * WrapperBase subclass that adds nothing; it only passes the handle to the superclass.
 */
package app.core;

public final class WrapperRequest extends WrapperBase {
    public WrapperRequest(Handle handle) {
        super(handle);
    }
}
