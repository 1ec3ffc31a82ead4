/*
 * A ReplyAction that tunes to a channel by spoken name and, when given, channel number;
 * resolveActions turns it into an OpenChannel.
 */
package app.core;

public final class ChannelCommand extends ReplyAction {
    public final String name;
    public final String number;

    public ChannelCommand(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
