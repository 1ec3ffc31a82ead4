/*
 * Whether the remote's pointer could be shown: OK, no input service to move it, or no overlay
 * window to draw it in.
 */
package app.core;

public enum PointerStatus {
    OK,
    NO_INPUT,
    NO_OVERLAY
}
