/*
 * Builder of an ItemsMessage.
 */
package app.core;

/**
 * Adds no members of its own, so all building is done by MessageBuilder.
 */
public final class ItemsMessageBuilder extends MessageBuilder {
    public ItemsMessageBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
