/*
 * Wrapper2 subclass around a GeneratedMessageLite that adds no behavior.
 */
package app.core;

public final class LoggerBuilder extends Wrapper2 {
    public LoggerBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
