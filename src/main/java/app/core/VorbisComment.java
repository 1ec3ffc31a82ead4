/*
 * One Vorbis comment: a field name and its value, as "NAME=value" in the stream.
 */
package app.core;

public final class VorbisComment {
    public final String key;
    public final String value;

    public VorbisComment(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
