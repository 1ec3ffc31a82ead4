package app.core;

public final class ModeState {
    public int count;
    public boolean enabled;
    public float alpha;
    public boolean visible;
    public boolean pressed;
    public ModeHolder holder;
    public boolean selected;
    public boolean checked;
    public boolean focused;
    public boolean locked;
    public int mode;
    public boolean dirty;
    public LoopDirection listener;
    public int index;
    public int total;
    public boolean ready;
    public boolean closed;
    public boolean active;
    public int position;
    public ModeData data;
    public boolean loaded;
    public boolean expanded;
    public int height;
    /** Cross-axis gravity of the children of a pivot layout; Gravity.START by default. */
    public int gravity = 8388611;
    /** Scales the time a smooth scroll takes per pixel. */
    public float speedFactor = 1.0f;

    public final boolean isRunning() {
        return this.mode == 1;
    }

    public final boolean isStopped() {
        return this.mode == 0;
    }

    /** The pivot layout's names: mode 1 lays out vertically, 0 horizontally. */
    public final boolean isVertical() {
        return isRunning();
    }

    public final boolean isHorizontal() {
        return isStopped();
    }

    public final LoopDirection getLoopDirection() {
        return this.listener;
    }
}
