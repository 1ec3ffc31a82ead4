/*
 * The builder of FlagsMessage, made from its default instance.
 */
package app.core;

public final class FlagsMessageBuilder extends MessageBuilder {
    public FlagsMessageBuilder(FlagsMessage defaultInstance) {
        super(defaultInstance);
    }
}
