/*
 * The message-info factories by kind: DEFAULT (kind 0) reads generated messages, and kind 1 is the
 * empty factory that stands in when no other can be found.
 */
package app.core;

public final class FactoryVariant implements MessageInfoFactory {
    public static final FactoryVariant DEFAULT = new FactoryVariant(0);
    public final int kind;

    public FactoryVariant(int kind) {
        this.kind = kind;
    }
}
