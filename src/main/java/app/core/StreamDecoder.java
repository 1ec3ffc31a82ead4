/*
 * A decoder of a media stream; BaseStreamDecoder is its base.
 */
package app.core;

public interface StreamDecoder {
}
