/*
 * A card under an assistant reply: a title and an optional subtitle.
 */
package app.core;

public final class AssistantCard {
    public final String title;
    public final String subtitle;

    public AssistantCard(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
