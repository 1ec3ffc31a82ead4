/*
 * A thread in a crash report: its name, its importance and its stack frames, top first.
 */
package app.core;

import java.util.List;

public final class FrameData extends FrameBase {
    public final String name;
    public final int importance;
    public final List frames;

    public FrameData(String name, int importance, List frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
