/*
 * Stand-in for Firebase Performance's session (the library is not served): the one performance
 * session that SessionManager keeps current. No performance data is collected here, so it carries
 * nothing.
 */
package app.core;

public final class SessionSnapshot {
}
