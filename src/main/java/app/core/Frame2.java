/*
 * A frame that a FrameSource opens at a position, at full or low resolution.
 */
package app.core;

public abstract class Frame2 {
}
