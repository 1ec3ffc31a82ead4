/*
 * The first task a data store runs before its first read: it runs the store's data migrations,
 * in order. The completion is the caller's continuation, null for the task as the store is made.
 */
package app.core;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class TrackList {
    public final List migrations;
    public final Continuation completion;

    public TrackList(List migrations, Continuation completion) {
        this.migrations = migrations;
        this.completion = completion;
    }
}
