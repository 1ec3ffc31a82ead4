/*
 * A browsable live TV channel as read from TvContract: its row id, trimmed display number and
 * display name.
 */
package app.core;

public final class ChannelRecord {
    public final long id;
    public final String number;
    public final String name;

    public ChannelRecord(long id, String number, String name) {
        this.id = id;
        this.number = number;
        this.name = name;
    }
}
