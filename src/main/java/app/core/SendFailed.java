/*
 * Result of a channel send that neither delivered the value nor found the channel closed, as a
 * full channel gives.
 */
package app.core;

public final class SendFailed extends ChannelResult {
    public static final SendFailed INSTANCE = new SendFailed();

    @Override
    public String toString() {
        return "Failed";
    }
}
