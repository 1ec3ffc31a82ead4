/*
 * Takes the messages that scripts log: a writer level, the message, extra values, and whether
 * to log verbosely and with the stack.
 */
package app.core;

import java.util.List;

public interface LogWriter {
    void logMessage(int level, String message, List values, boolean verbose, boolean includeStack);
}
