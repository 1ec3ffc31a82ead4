/*
 * Stand-in for Firebase Performance's network request metric (the library is not served); no
 * request data is collected here, so it carries nothing.
 */
package app.core;

public final class RequestStats {
}
