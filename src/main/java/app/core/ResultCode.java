/*
 * The result code a RequestRunner answers for a request; OK is the one success.
 */
package app.core;

public enum ResultCode {
    OK
}
