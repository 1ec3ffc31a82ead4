/*
 * What a feed card does when chosen: the lower-cased action type ("play", "package", "url" ...)
 * and its target, the value given with it in the feed.
 */
package app.core;

public final class ContentAction {
    public final String type;
    public final String target;

    public ContentAction(String type, String target) {
        this.type = type;
        this.target = target;
    }
}
