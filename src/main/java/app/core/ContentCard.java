/*
 * A hero carousel page that shows one feed card.
 */
package app.core;

public final class ContentCard implements HeroItem {
    public final ContentItem card;

    public ContentCard(ContentItem card) {
        this.card = card;
    }
}
