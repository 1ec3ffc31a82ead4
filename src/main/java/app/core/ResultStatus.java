/*
 * Why a sign-in stopped: the session expired, the server denied it, or another error occurred.
 */
package app.core;

public enum ResultStatus {
    EXPIRED,
    DENIED,
    ERROR
}
