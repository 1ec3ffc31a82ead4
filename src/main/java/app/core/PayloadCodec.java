/*
 * Contract for decoding raw bytes into a payload object of a reported class.
 */
package app.core;

public interface PayloadCodec {
    Object decode(byte[] bytes);

    Class getPayloadClass();
}
