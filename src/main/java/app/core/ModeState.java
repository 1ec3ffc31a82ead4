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

    public final boolean isRunning() {
        return this.mode == 1;
    }

    public final boolean isStopped() {
        return this.mode == 0;
    }
}
