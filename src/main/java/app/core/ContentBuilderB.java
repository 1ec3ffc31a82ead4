/*
 * Builder of ContentSpec: changes go through ContentSpec.setValue on `message`.
 */
package app.core;

public final class ContentBuilderB extends MessageBuilder {
    public ContentBuilderB(ContentSpec defaultInstance) {
        super(defaultInstance);
    }
}
