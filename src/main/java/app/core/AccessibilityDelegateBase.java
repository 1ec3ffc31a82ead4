/*
 * Base of the launcher's accessibility delegates. Every call goes to the platform's default
 * View.AccessibilityDelegate (frameworkDelegate), so a subclass changes only what it overrides and
 * calls super for the rest. Node info arrives wrapped in ItemBounds, whose info is the platform
 * node. The default delegate offers no virtual view tree, so there is no node provider.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityDelegateBase {
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    public final View.AccessibilityDelegate frameworkDelegate = DEFAULT_DELEGATE;

    public AccessibilityHelper2 getAccessibilityNodeProvider(View view) {
        return null;
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent event) {
        return this.frameworkDelegate.onRequestSendAccessibilityEvent(viewGroup, view, event);
    }

    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        this.frameworkDelegate.onPopulateAccessibilityEvent(view, event);
    }

    public void sendAccessibilityEvent(View view, int eventType) {
        this.frameworkDelegate.sendAccessibilityEvent(view, eventType);
    }

    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        return this.frameworkDelegate.dispatchPopulateAccessibilityEvent(view, event);
    }

    public void onInitializeAccessibilityNodeInfo(View view, ItemBounds nodeInfo) {
        this.frameworkDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
    }

    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        this.frameworkDelegate.onInitializeAccessibilityEvent(view, event);
    }

    public boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        return this.frameworkDelegate.performAccessibilityAction(view, action, arguments);
    }

    public void sendAccessibilityEventUnchecked(View view, AccessibilityEvent event) {
        this.frameworkDelegate.sendAccessibilityEventUnchecked(view, event);
    }
}
