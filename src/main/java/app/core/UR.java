/*
 * The three hooks a closeable store answers to beyond its closeables.
 */
package app.core;

public interface UR {
    void I();

    void Il();

    void O0();
}
