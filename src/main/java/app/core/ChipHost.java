/*
 * The accessibility state of a chip whose parts (0 the chip, 1 its close icon) are virtual
 * children: which child has accessibility focus, which the hover and which keyboard focus
 * (Integer.MIN_VALUE for none), and the events and node info that ChipAccessibilityHelper sends
 * and builds for them.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

public final class ChipHost {
    public final Chip chip;
    public final View view;
    public final AccessibilityManager accessibilityManager;
    public int accessibilityFocusId = Integer.MIN_VALUE;
    public int hoverId = Integer.MIN_VALUE;
    public int keyboardFocusId = Integer.MIN_VALUE;

    public ChipHost(Chip chip) {
        this.chip = chip;
        this.view = chip;
        this.accessibilityManager = (AccessibilityManager) chip.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** Sends an event of the given type about a child; false when accessibility is off. */
    public boolean sendEventForChild(int id, int eventType) {
        ViewParent parent = this.view.getParent();
        if (id == Integer.MIN_VALUE || !this.accessibilityManager.isEnabled() || parent == null) {
            return false;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(this.view.getContext().getPackageName());
        event.setSource(this.view, id);
        event.setEnabled(true);
        event.setClassName(id == 0 ? Chip.class.getName() : "android.widget.Button");
        return parent.requestSendAccessibilityEvent(this.view, event);
    }

    /** Gives a child keyboard focus, taking it from the child that had it. */
    public boolean focusChild(int id) {
        if ((!this.view.isFocused() && !this.view.requestFocus()) || this.keyboardFocusId == id) {
            return false;
        }
        if (this.keyboardFocusId != Integer.MIN_VALUE) {
            clearChildFocus(this.keyboardFocusId);
        }
        this.keyboardFocusId = id;
        sendEventForChild(id, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    public boolean clearChildFocus(int id) {
        if (this.keyboardFocusId != id) {
            return false;
        }
        this.keyboardFocusId = Integer.MIN_VALUE;
        sendEventForChild(id, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    /** The node info of a child, with its focus states. */
    public ItemBounds getNodeFor(int id) {
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(this.view, id);
        info.setEnabled(this.chip.isEnabled());
        info.setFocusable(true);
        info.setClickable(true);
        info.setFocused(this.keyboardFocusId == id);
        info.setAccessibilityFocused(this.accessibilityFocusId == id);
        info.setPackageName(this.view.getContext().getPackageName());
        info.setParent(this.view);
        info.setClassName(id == 0 ? Chip.class.getName() : "android.widget.Button");
        info.setContentDescription(id == 0 ? this.chip.getText() : this.chip.getCloseIconContentDescription());
        return new ItemBounds(info);
    }
}
