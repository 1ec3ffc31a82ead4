/*
 * A listener to a media source's byte transfers. TransferListenerGroup hands each transfer's start,
 * bytes and end to its listeners, which are TransferStats that keep the bitrate estimate.
 */
package app.core;

public interface Listener5 {
}
