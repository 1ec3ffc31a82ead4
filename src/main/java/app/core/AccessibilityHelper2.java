/*
 * Base of the launcher's providers of virtual accessibility nodes (ChipAccessibilityHelper).
 * AccessibilityProvider hands the platform's requests to it: a node is made by createNodeInfo and
 * the focused node is the one findVirtualView names; a subclass overrides those and performAction.
 * The kind tells the providers apart.
 */
package app.core;

import android.os.Bundle;

public class AccessibilityHelper2 {
    public final int kind;

    public AccessibilityHelper2(int kind) {
        this.kind = kind;
    }

    public final ItemBounds createNode(int virtualViewId) {
        return createNodeInfo(virtualViewId);
    }

    public final ItemBounds findFocusNode(int focusType) {
        return findVirtualView(focusType);
    }

    public ItemBounds createNodeInfo(int virtualViewId) {
        return null;
    }

    public ItemBounds findVirtualView(int focusType) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }
}
