/*
 * What PublishResultHandler works on: its publish queue, the event last handled and the context it
 * built from that event.
 */
package app.core;

public final class PublishState {
    public final Object queue;
    public Object event;
    public EmojiProcessor context;

    public PublishState(Object queue) {
        this.queue = queue;
    }
}
