/*
 * How a remote command ended, as its acknowledgement reports it: null for done, otherwise a short
 * error code such as CommandParser.pinLockError gives ("needs_pin" ...).
 */
package app.core;

public final class CommandResult {
    public final String error;

    public CommandResult(String error) {
        this.error = error;
    }
}
