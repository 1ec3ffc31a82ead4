/*
 * Base of the ID3 frames read from media metadata; id is the frame's four-letter id, such as
 * "APIC" or "PRIV".
 */
package app.core;

public abstract class Id3Frame implements ResponseSource {
    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return this.id;
    }
}
