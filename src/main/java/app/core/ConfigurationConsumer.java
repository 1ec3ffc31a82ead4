/*
 * Forwards one kind of host event to a FragmentManager2, chosen by kind: 0 a Configuration, 1 an
 * Integer trim-memory level, 2 a MultiWindowModeChangedInfo, and any other value a
 * PictureInPictureModeChangedInfo. Each case dispatches only while isParentAdded() is true, so events
 * arriving otherwise are dropped. Every dispatch call is passed false.
 */
package app.core;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;

public final class ConfigurationConsumer implements ValueConsumer {
    public final int kind;
    public final FragmentManager2 target;

    public ConfigurationConsumer(FragmentManager2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                // If obj does not match the kind given at construction, this cast throws
                // ClassCastException, so each producer must be paired with the right kind.
                Configuration configuration = (Configuration) obj;
                FragmentManager2 manager = this.target;
                if (manager.isParentAdded()) {
                    manager.dispatchConfigurationChanged(false);
                }
                break;
            }
            case 1: {
                Integer level = (Integer) obj;
                FragmentManager2 manager = this.target;
                // 80 is the trim memory level TRIM_MEMORY_COMPLETE
                if (manager.isParentAdded() && level.intValue() == 80) {
                    manager.dispatchLowMemory(false);
                }
                break;
            }
            case 2: {
                MultiWindowModeChangedInfo info = (MultiWindowModeChangedInfo) obj;
                FragmentManager2 manager = this.target;
                if (manager.isParentAdded()) {
                    boolean inMultiWindowMode = info.isInMultiWindowMode();
                    manager.dispatchMultiWindowModeChanged(false);
                }
                break;
            }
            default: {
                PictureInPictureModeChangedInfo info = (PictureInPictureModeChangedInfo) obj;
                FragmentManager2 manager = this.target;
                if (manager.isParentAdded()) {
                    boolean inPictureInPictureMode = info.isInPictureInPictureMode();
                    manager.dispatchPictureInPictureModeChanged(false);
                }
                break;
            }
        }
    }
}
