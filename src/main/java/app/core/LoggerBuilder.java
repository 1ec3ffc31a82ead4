/*
 * Wrapper2 subclass around a MessageBase that adds no behavior.
 */
package app.core;

public final class LoggerBuilder extends Wrapper2 {
    public LoggerBuilder(MessageBase message) {
        super(message);
    }
}
