/*
 * The kind of a billing answer's result list; NONE is the answer that carries no results.
 */
package app.core;

public enum ResponseCode {
    NONE
}
