/*
 * A subtitle decoder made for one track format.
 */
package app.core;

public interface CueDecoder {
}
