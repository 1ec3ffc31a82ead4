/*
 * Adapts an AccessibilityHelper2 to the platform AccessibilityNodeProvider. Node creation, focus
 * lookup and actions go to the delegate, which returns ItemBounds, and the node info is taken out
 * of those. Text search and extra-data requests produce nothing.
 */
package app.core;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public final class AccessibilityProvider extends AccessibilityNodeProvider {
    public final AccessibilityHelper2 delegate;

    public AccessibilityProvider(AccessibilityHelper2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        ItemBounds createNode = this.delegate.createNode(i);
        // A null from the delegate means no node exists for that virtual id, and null is passed on
        // to the platform.
        return createNode == null ? null : createNode.info;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        // Only getClass is called on the delegate; returning null reports no matches for any text.
        this.delegate.getClass();
        return null;
    }

    @Override
    public final boolean performAction(int i, int i2, Bundle bundle) {
        // Whether the action was handled comes from the delegate unchanged.
        return this.delegate.performAction(i, i2, bundle);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        // Adds no extra data; the node info is left as it is.
        this.delegate.getClass();
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int i) {
        ItemBounds findFocusNode = this.delegate.findFocusNode(i);
        // As with creation, no focused node from the delegate yields null.
        return findFocusNode == null ? null : findFocusNode.info;
    }
}
