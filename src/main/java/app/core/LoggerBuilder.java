/*
 * MessageBuilder subclass around a GeneratedMessageLite that adds no behavior.
 */
package app.core;

public final class LoggerBuilder extends MessageBuilder {
    public LoggerBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
