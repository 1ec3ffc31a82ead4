/*
 * Applies a fixed change, chosen by flagType, to the PreferenceFlags passed in. 0 sets started and
 * resumed, 1 clears both, 2 sets created, 3 clears resumed, 4 sets saved and 5 sets destroyed. Any
 * other value sets detached.
 */
package app.core;

import java.util.function.Consumer;

public final class FlagSetter implements Consumer {
    public final int flagType;

    public FlagSetter(int i) {
        this.flagType = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Each case casts its input, so any object that is not a PreferenceFlags throws
        // ClassCastException.
        switch (this.flagType) {
            case 0:
                PreferenceFlags preferenceFlags = (PreferenceFlags) obj;
                preferenceFlags.started = true;
                preferenceFlags.resumed = true;
                return;
            case 1:
                PreferenceFlags preferenceFlags2 = (PreferenceFlags) obj;
                preferenceFlags2.started = false;
                preferenceFlags2.resumed = false;
                return;
            case 2:
                ((PreferenceFlags) obj).created = true;
                return;
            case 3:
                ((PreferenceFlags) obj).resumed = false;
                return;
            case 4:
                ((PreferenceFlags) obj).saved = true;
                return;
            case 5:
                ((PreferenceFlags) obj).destroyed = true;
                return;
            // Catches every value outside 0 to 5, including negative ones.
            default:
                ((PreferenceFlags) obj).detached = true;
                return;
        }
    }
}
