/*
 * A track picker of the player's settings panel. kind 0 is the audio track picker, whose choice is
 * also shown as the value of the panel's audio line (slot 1 of its values); every picker closes the
 * panel's window once a track is chosen. dialog and owner are the panel the picker belongs to.
 */
package app.core;

import android.widget.PopupWindow;

public final class PickerState {
    public final int kind;
    public final Panel dialog;
    public final Panel owner;

    public PickerState(int kind, Panel panel) {
        this.kind = kind;
        this.dialog = panel;
        this.owner = panel;
    }

    /** The settings panel: its lines' shown values and the window it opens in. */
    public static final class Panel {
        public final Lines config;
        public final PopupWindow dialog;

        public Panel(Lines config, PopupWindow dialog) {
            this.config = config;
            this.dialog = dialog;
        }
    }

    /** The value shown on each line of the panel, by line. */
    public static final class Lines {
        public final String[] values;

        public Lines(int count) {
            this.values = new String[count];
        }
    }
}
