/*
 * Posted on the main thread for each recorded chunk: hands the chunk's input level (0 to 1) to the
 * speech host, which scales its microphone indicator by it. kind is kept as the caller gives it.
 */
package app.core;

public final class LevelUpdate implements Runnable {
    public final float level;
    public final int kind;
    public final SpeechController controller;

    public LevelUpdate(float level, int kind, SpeechController controller) {
        this.level = level;
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        ((SettingsHost) this.controller.callback).setScale(this.level);
    }
}
