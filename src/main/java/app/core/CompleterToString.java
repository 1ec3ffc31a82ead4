/*
 * Describes a pending future by the tag of its Completer, which is reached through completerRef
 * and may already have been collected.
 */
package app.core;

public final class CompleterToString extends AbstractFuture {
    public final CompleterRef completerRef;

    public CompleterToString(CompleterRef completerRef) {
        this.completerRef = completerRef;
    }

    @Override
    public final String pendingToString() {
        // A null from the reference means the Completer is gone, so a fixed message is returned
        // instead of a tag.
        Completer completer = (Completer) this.completerRef.ref.get();
        if (completer == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return Logger2.join("tag=[", String.valueOf(completer.tag), "]");
    }
}
