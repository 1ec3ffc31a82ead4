/*
 * Base type of the frames in a crash report: a stack frame, or a thread with its stack frames.
 */
package app.core;

public abstract class FrameBase {
}
