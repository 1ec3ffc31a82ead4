/*
 * Connects a RecyclerView's accessibility handling to its layout manager. Actions, node info and
 * child event requests go to the base delegate first and are then forwarded to the layout manager.
 * Forwarding stops while the adapter has pending updates or no layout manager is attached. The
 * layout manager is reached through the library's delegate of the RecyclerView, the public way to its
 * action and node info hooks.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateBase {
    public final RecyclerView recyclerView;
    public AccessibilityDelegateAdapter accessibilityDelegate;

    public RecyclerViewAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // An adapter already present is kept; otherwise a new AccessibilityDelegateAdapter
        // wrapping this delegate is created.
        AccessibilityDelegateAdapter existing = this.accessibilityDelegate;
        if (existing != null) {
            this.accessibilityDelegate = existing;
        } else {
            this.accessibilityDelegate = new AccessibilityDelegateAdapter(this);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        // If the base delegate already handled the action, the layout manager is not consulted.
        if (super.performAccessibilityAction(view, i, bundle)) {
            return true;
        }
        RecyclerView recyclerView = this.recyclerView;
        // Returns false with pending adapter updates or no layout manager, so the action is
        // reported as unhandled.
        if (recyclerView.hasPendingAdapterUpdates() || recyclerView.getLayoutManager() == null) {
            return false;
        }
        // The action id and its arguments go to the layout manager, whose result becomes this
        // method's result.
        return recyclerView.getCompatAccessibilityDelegate().performAccessibilityAction(view, i, bundle);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, ItemBounds nodeInfo) {
        // The base delegate fills the wrapped info before the layout manager adds its own data, so
        // the layout manager's values take precedence.
        this.frameworkDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView.hasPendingAdapterUpdates() || recyclerView.getLayoutManager() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        recyclerView.getCompatAccessibilityDelegate().onInitializeAccessibilityNodeInfo(view, AccessibilityNodeInfoCompat.wrap(nodeInfo.info));
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        // Only events whose source is a RecyclerView are forwarded, and none are forwarded while
        // the adapter has pending updates.
        if (!(view instanceof RecyclerView) || this.recyclerView.hasPendingAdapterUpdates()) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) view;
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().onInitializeAccessibilityEvent(accessibilityEvent);
        }
    }
}
