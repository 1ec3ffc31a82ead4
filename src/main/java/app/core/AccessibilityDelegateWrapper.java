/*
 * Accessibility delegate that serves four kinds of widget from one class, choosing its behaviour
 * by the mode given at construction and casting target to the matching type. Each branch first
 * lets the wrapped delegate fill the node and then adjusts it. Depending on the mode, it sets the
 * checkable and checked state from a checkable image button, the collection position within a
 * toggle group, a hint that depends on which date-picker view is showing, or the checkability of a
 * navigation menu item. Event population adds the checked state only in mode 0.
 */
package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import tss.t.tslauncher.tv.R;

public final class AccessibilityDelegateWrapper extends AccessibilityDelegateBase {
    /**
     * The modes are 0 for a checkable image button, 1 for a toggle-group button, 2 for a date
     * picker delegate, and any other value for a navigation menu item. The target must be of the
     * matching type or the cast throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public AccessibilityDelegateWrapper(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, ItemBounds wrapper) {
        switch (this.mode) {
            case 0: {
                AccessibilityNodeInfo nodeInfo = wrapper.info;
                this.frameworkDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                CheckableImageButton checkableImageButton = (CheckableImageButton) this.target;
                nodeInfo.setCheckable(checkableImageButton.isCheckable());
                nodeInfo.setChecked(checkableImageButton.isChecked());
                return;
            }
            case 1: {
                this.frameworkDelegate.onInitializeAccessibilityNodeInfo(host, wrapper.info);
                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) this.target;
                int groupFlag = R.style.Widget_MaterialComponents_MaterialButtonToggleGroup;
                // Stays -1 when the host is not a MaterialButton or is not found among the group's
                // children.
                int index = -1;
                if (host instanceof MaterialButton) {
                    // Position among the preceding buttons that count for the group.
                    int counted = 0;
                    for (int child = 0; child < group.getChildCount(); child++) {
                        if (group.getChildAt(child) == host) {
                            index = counted;
                            break;
                        }
                        // A child adds to the count only if it is a MaterialButton and is not gone.
                        // The host itself is never counted, because the loop stops on it. For
                        // example, children [passing button, plain view, host] give index 1.
                        if (group.getChildAt(child) instanceof MaterialButton && group.getChildAt(child).getVisibility() != View.GONE) {
                            counted++;
                        }
                    }
                }
                // Publishes the computed index as the item's place in the collection; an index of
                // -1 is passed through unchanged.
                wrapper.setCollectionItemInfo(CollectionItemCompat.obtain(((MaterialButton) host).isChecked(), 0, 1, index, 1));
                return;
            }
            case 2: {
                AccessibilityNodeInfo nodeInfo = wrapper.info;
                this.frameworkDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                DatePickerDelegate datePickerDelegate = (DatePickerDelegate) this.target;
                // Visibility 0 is View.VISIBLE, so while the day view shows, the hint offers
                // switching to year selection, and otherwise to day selection.
                nodeInfo.setHintText(datePickerDelegate.dayFrame.getVisibility() == 0 ? datePickerDelegate.getString(R.string.mtrl_picker_toggle_to_year_selection) : datePickerDelegate.getString(R.string.mtrl_picker_toggle_to_day_selection));
                return;
            }
            default: {
                AccessibilityNodeInfo nodeInfo = wrapper.info;
                this.frameworkDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                nodeInfo.setCheckable(((NavigationMenuItemView) this.target).getItemData().isCheckable());
                return;
            }
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        // Only mode 0 adds anything, copying the button's lll value into the event's checked
        // state; the other modes keep the base behaviour.
        switch (this.mode) {
            case 0:
                super.onPopulateAccessibilityEvent(view, event);
                event.setChecked(((CheckableImageButton) this.target).isChecked());
                return;
            default:
                super.onPopulateAccessibilityEvent(view, event);
                return;
        }
    }
}
