/*
 * Stand-in for the Engage library's AppEngageException (the library is not served by Maven
 * Central): the failure of an Engage call, with its error code.
 */
package com.google.android.engage.service;

public class AppEngageException extends Exception {
    private final int errorCode;

    public AppEngageException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
