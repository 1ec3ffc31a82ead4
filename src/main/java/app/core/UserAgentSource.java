/*
 * Gives the user-agent text that the messaging registration sends as its client header.
 */
package app.core;

public interface UserAgentSource {
    String userAgent();
}
