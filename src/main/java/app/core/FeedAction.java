/*
 * Opens a feed item of a studio layout through the layout's listener; the kind only tells apart
 * the places that offer it (1 the featured chip, 2 a feed tile).
 */
package app.core;

public final class FeedAction implements Task3 {
    public final RailContext railContext;
    public final ContentItem item;
    public final int kind;

    public FeedAction(RailContext railContext, ContentItem item, int kind) {
        this.railContext = railContext;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ((StudioListener) railContext.executor).openShortcut(item);
        return Unit.instance;
    }
}
