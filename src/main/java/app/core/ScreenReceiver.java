/*
 * Watches the screen for a host: while state is enabled, each tick that TaskRunnable3 (kind 5)
 * runs for it switches the host's controller to mode 3 without animation.
 */
package app.core;

public final class ScreenReceiver {
    /** Whether the receiver acts on its ticks. */
    public static final class State {
        public boolean enabled;
    }

    /** Switches the host between its modes. */
    public interface ModeController {
        void setMode(int mode, boolean animate);
    }

    /** What the receiver works for. */
    public static final class Host {
        public final ModeController controller;

        public Host(ModeController controller) {
            this.controller = controller;
        }
    }

    public final State state = new State();
    public final Host host;

    public ScreenReceiver(Host host) {
        this.host = host;
    }
}
