/*
 * Exposes a chip's virtual children to accessibility services and carries out the actions they
 * request, keeping focus ids in the shared ChipHost. Integer.MIN_VALUE in a focus or hover id
 * means no child holds it. Actions aimed at the host itself (id -1) go straight to the real view.
 * For children, platform action ids 1, 2, 16, 64 and 128 mean focus, clear focus, click,
 * accessibility focus and clear accessibility focus.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

public final class ChipAccessibilityHelper extends AccessibilityHelper2 {
    public final ChipHost host;

    public ChipAccessibilityHelper(ChipHost chipHost) {
        super(4);
        this.host = chipHost;
    }

    @Override
    public final ItemBounds findVirtualView(int i) {
        ChipHost chipHost = this.host;
        // Focus type 2 asks for the child with accessibility focus; any other type is answered
        // with the hovered child.
        int i2 = i == 2 ? chipHost.accessibilityFocusId : chipHost.hoverId;
        if (i2 == Integer.MIN_VALUE) {
            return null;
        }
        return createNodeInfo(i2);
    }

    @Override
    public final boolean performAction(int i, int i2, Bundle bundle) {
        ChipHost chipHost = this.host;
        View view = chipHost.view;
        if (i == -1) {
            return view.performAccessibilityAction(i2, bundle);
        }
        if (i2 != 1) {
            boolean z = false;
            if (i2 != 2) {
                if (i2 != 16) {
                    if (i2 != 64) {
                        if (i2 != 128) {
                            return z;
                        }
                        if (chipHost.accessibilityFocusId == i) {
                            chipHost.accessibilityFocusId = Integer.MIN_VALUE;
                            view.invalidate();
                            chipHost.sendEventForChild(i, 65536);
                            return true;
                        }
                        return false;
                    }
                    AccessibilityManager accessibilityManager = chipHost.accessibilityManager;
                    // Focus moves only while touch exploration is on and the child does not
                    // already hold it. The previous holder is cleared first and gets a
                    // focus-cleared event (65536) before the new child gets a focused event
                    // (32768).
                    if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled() && chipHost.accessibilityFocusId != i) {
                        int i3 = chipHost.accessibilityFocusId;
                        if (i3 != Integer.MIN_VALUE) {
                            chipHost.accessibilityFocusId = Integer.MIN_VALUE;
                            view.invalidate();
                            chipHost.sendEventForChild(i3, 65536);
                        }
                        chipHost.accessibilityFocusId = i;
                        view.invalidate();
                        chipHost.sendEventForChild(i, 32768);
                        return true;
                    }
                    return false;
                }
            } else {
                return chipHost.clearChildFocus(i);
            }
            Chip chip = chipHost.chip;
            // Virtual child 0 clicks the chip itself through performClick. Child 1, the close icon,
            // goes through the chip's performCloseIconClick: it plays the click sound, calls the
            // close icon's listener if one is set, and returns true only in that case. Other ids
            // return false.
            if (i == 0) {
                return chip.performClick();
            }
            if (i == 1) {
                return chip.performCloseIconClick();
            }
        } else {
            return chipHost.focusChild(i);
        }
        return false;
    }

    @Override
    public final ItemBounds createNodeInfo(int i) {
        // Builds the node from a copy of the host's node info for that child, so changes to the
        // returned node leave the host's untouched.
        AccessibilityNodeInfo obtain = AccessibilityNodeInfo.obtain(this.host.getNodeFor(i).info);
        return new ItemBounds(obtain);
    }
}
