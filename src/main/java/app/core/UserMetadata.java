/*
 * The user data kept for crash reports: the store that writes it to a session's files and the
 * user id (marked once it has changed).
 */
package app.core;

import java.util.concurrent.atomic.AtomicMarkableReference;

public final class UserMetadata {
    public final MetadataStore store;
    public final AtomicMarkableReference userId = new AtomicMarkableReference(null, false);

    public UserMetadata(MetadataStore store) {
        this.store = store;
    }
}
