/*
 * What a BufferQueueDecoder's subclass decodes from its inputs; an OutputSlot carries it out.
 */
package app.core;

public interface DecoderOutput {
}
