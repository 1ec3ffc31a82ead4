/*
 * A resource that can warm itself up before it is first drawn.
 */
package app.core;

public interface Preparable {
    void prepareToDraw2();
}
