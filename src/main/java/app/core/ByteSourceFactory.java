/*
 * Makes a new media data source for each load.
 */
package app.core;

public interface ByteSourceFactory {
    TransferCallbacks createSource();
}
