/*
 * Makes the transport that sends one kind of event under a name, in an encoding, through a
 * converter from the event's payload.
 */
package app.core;

public interface EncoderFactoryApi {
    TokenHolder create(String name, Encoding encoding, Converter converter);
}
