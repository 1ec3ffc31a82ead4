/*
 * A channels manager row that can be shown or hidden and moved: a recommendation channel (with
 * its channel record) or one of the fixed rows (without one). key is its entry in the stored row
 * order, title its name and caption the line under it.
 */
package app.core;

public final class ChannelRow extends ManagerRow {
    public final String key;
    public final AccountRecord channel;
    public final String title;
    public final String caption;

    public ChannelRow(String key, long id, AccountRecord channel, String title, String caption) {
        super(2, id);
        this.key = key;
        this.channel = channel;
        this.title = title;
        this.caption = caption;
    }
}
