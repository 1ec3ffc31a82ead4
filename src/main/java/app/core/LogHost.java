/*
 * The host of a script's log function: writer is the LogWriter that receives each message.
 */
package app.core;

public final class LogHost {
    public final LogWriter writer;

    public LogHost(LogWriter writer) {
        this.writer = writer;
    }
}
