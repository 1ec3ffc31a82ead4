/*
 * A failure of the remote config, such as rollouts metadata that can't be parsed; the message
 * must not be empty.
 */
package app.core;

public class RemoteConfigException extends DetailedException {
    public RemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
