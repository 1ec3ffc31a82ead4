/*
 * MessageBuilder subclass that adds nothing; it only passes the handle to the superclass.
 */
package app.core;

public final class WrapperRequest extends MessageBuilder {
    public WrapperRequest(GeneratedMessageLite handle) {
        super(handle);
    }
}
