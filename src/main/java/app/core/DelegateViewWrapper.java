/*
 * A final wrapper that hands its GeneratedMessageLite value unchanged to BaseDelegate's constructor.
 */
package app.core;


public final class DelegateViewWrapper extends BaseDelegate {
    public DelegateViewWrapper(GeneratedMessageLite value) {
        super(value);
    }
}
