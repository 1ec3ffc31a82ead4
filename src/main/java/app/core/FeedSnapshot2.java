/*
 * An install referrer request: the client whose runtime asks and the package it asks about.
 */
package app.core;

public final class FeedSnapshot2 {
    public final ClientIdHolder owner;
    public final String packageName;

    public FeedSnapshot2(ClientIdHolder owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }
}
