/*
 * Builder of ContentMessage: changes go through ContentMessage's static setters on `message`.
 */
package app.core;

public final class ContentMessageBuilder extends MessageBuilder {
    public ContentMessageBuilder(ContentMessage defaultInstance) {
        super(defaultInstance);
    }
}
