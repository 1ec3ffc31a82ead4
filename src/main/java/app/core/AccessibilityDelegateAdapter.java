/*
 * An accessibility delegate for RecyclerView items that keeps a weak map from views to per-view
 * delegates. When a view has an entry, each call goes to that delegate; otherwise it falls back to
 * the base class or to frameworkDelegate. Node info and actions also check the owning RecyclerView
 * first. If hasPendingAdapterUpdates() is true or no layout manager is attached, per-view
 * delegates are skipped. Otherwise the layout manager fills the node info before any per-view
 * delegate sees it.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class AccessibilityDelegateAdapter extends AccessibilityDelegateBase {
    /**
     * WeakHashMap keys are held weakly, so an entry does not by itself keep its view reachable.
     */
    public final WeakHashMap delegates = new WeakHashMap();
    public final RecyclerViewAccessibilityDelegate recyclerAccess;

    public AccessibilityDelegateAdapter(RecyclerViewAccessibilityDelegate recyclerViewAccessibilityDelegate) {
        this.recyclerAccess = recyclerViewAccessibilityDelegate;
    }

    @Override // app.core.AccessibilityDelegateBase
    public final AccessibilityHelper2 getAccessibilityNodeProvider(View view) {
        AccessibilityDelegateBase accessibilityDelegateBase = (AccessibilityDelegateBase) this.delegates.get(view);
        if (accessibilityDelegateBase != null) {
            return accessibilityDelegateBase.getAccessibilityNodeProvider(view);
        }
        return super.getAccessibilityNodeProvider(view);
    }

    @Override // app.core.AccessibilityDelegateBase
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateBase accessibilityDelegateBase = (AccessibilityDelegateBase) this.delegates.get(viewGroup);
        if (accessibilityDelegateBase != null) {
            return accessibilityDelegateBase.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
        }
        // With no mapped delegate, this method and dispatchPopulateAccessibilityEvent call
        // frameworkDelegate directly instead of super.
        return this.frameworkDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }

    @Override // app.core.AccessibilityDelegateBase
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateBase accessibilityDelegateBase = (AccessibilityDelegateBase) this.delegates.get(view);
        if (accessibilityDelegateBase != null) {
            accessibilityDelegateBase.onPopulateAccessibilityEvent(view, accessibilityEvent);
        } else {
            super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        }
    }

    @Override // app.core.AccessibilityDelegateBase
    public final void sendAccessibilityEvent(View view, int i) {
        AccessibilityDelegateBase accessibilityDelegateBase = (AccessibilityDelegateBase) this.delegates.get(view);
        if (accessibilityDelegateBase != null) {
            accessibilityDelegateBase.sendAccessibilityEvent(view, i);
        } else {
            super.sendAccessibilityEvent(view, i);
        }
    }

    @Override // app.core.AccessibilityDelegateBase
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateBase accessibilityDelegateBase = (AccessibilityDelegateBase) this.delegates.get(view);
        if (accessibilityDelegateBase != null) {
            return accessibilityDelegateBase.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
        }
        return this.frameworkDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    @Override // app.core.AccessibilityDelegateBase
    public final void onInitializeAccessibilityNodeInfo(View view, ItemBounds u) {
        AccessibilityNodeInfo accessibilityNodeInfo = u.info;
        RecyclerViewAccessibilityDelegate recyclerViewAccessibilityDelegate = this.recyclerAccess;
        RecyclerView recyclerView = recyclerViewAccessibilityDelegate.recyclerView;
        // If hasPendingAdapterUpdates() is true or there is no layout manager, the raw node info is
        // filled by the framework alone, and neither the layout manager nor the per-view delegate
        // runs.
        if (recyclerView.hasPendingAdapterUpdates() || recyclerView.getLayoutManager() == null) {
            this.frameworkDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
            return;
        }
        // The RecyclerView's item delegate has the layout manager write into u first, so a per-view
        // delegate called next sees what the layout manager has already filled in.
        recyclerView.getCompatAccessibilityDelegate().getItemDelegate().onInitializeAccessibilityNodeInfo(view, AccessibilityNodeInfoCompat.wrap(accessibilityNodeInfo));
        AccessibilityDelegateBase accessibilityDelegateBase = (AccessibilityDelegateBase) this.delegates.get(view);
        if (accessibilityDelegateBase != null) {
            accessibilityDelegateBase.onInitializeAccessibilityNodeInfo(view, u);
        } else {
            // With no per-view delegate, the framework fills the raw info taken from u, on top of
            // what the layout manager already wrote.
            this.frameworkDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        }
    }

    @Override // app.core.AccessibilityDelegateBase
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateBase accessibilityDelegateBase = (AccessibilityDelegateBase) this.delegates.get(view);
        if (accessibilityDelegateBase != null) {
            accessibilityDelegateBase.onInitializeAccessibilityEvent(view, accessibilityEvent);
        } else {
            super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        }
    }

    @Override // app.core.AccessibilityDelegateBase
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        RecyclerViewAccessibilityDelegate recyclerViewAccessibilityDelegate = this.recyclerAccess;
        RecyclerView recyclerView = recyclerViewAccessibilityDelegate.recyclerView;
        RecyclerView recyclerView2 = recyclerViewAccessibilityDelegate.recyclerView;
        // Action handling uses the same gate as node info. When it passes, a mapped delegate
        // replaces super entirely, so a false from that delegate does not fall through to super.
        // An unhandled action then returns false.
        if (!recyclerView.hasPendingAdapterUpdates() && recyclerView2.getLayoutManager() != null) {
            AccessibilityDelegateBase accessibilityDelegateBase = (AccessibilityDelegateBase) this.delegates.get(view);
            if (accessibilityDelegateBase != null) {
                if (accessibilityDelegateBase.performAccessibilityAction(view, i, bundle)) {
                    return true;
                }
            } else if (super.performAccessibilityAction(view, i, bundle)) {
                return true;
            }
            return false;
        }
        // When hasPendingAdapterUpdates() is true or there is no layout manager, super alone decides
        // whether the action is handled.
        return super.performAccessibilityAction(view, i, bundle);
    }

    @Override // app.core.AccessibilityDelegateBase
    public final void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateBase accessibilityDelegateBase = (AccessibilityDelegateBase) this.delegates.get(view);
        if (accessibilityDelegateBase != null) {
            accessibilityDelegateBase.sendAccessibilityEventUnchecked(view, accessibilityEvent);
        } else {
            super.sendAccessibilityEventUnchecked(view, accessibilityEvent);
        }
    }
}
