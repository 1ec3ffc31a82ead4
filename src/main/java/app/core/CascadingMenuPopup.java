/*
 * Shows a menu and its submenus as a cascade of popup windows, one per open level; the first is
 * anchored to anchorView and each later one to the row of the item that opened it. Menus added
 * before show() wait in pendingMenus; show() turns each one into a popup through showMenu and
 * registers layout and attach listeners on the anchor. showingMenus is an ordered stack from root
 * to deepest submenu, and lastPosition records the side the latest level opened on so the next
 * level tries the same side. Closing a level through onCloseMenu also closes deeper levels, and
 * once the stack is empty it removes the listeners and notifies the callback and the dismiss
 * listener.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import tss.t.tslauncher.tv.R;

public final class CascadingMenuPopup extends MenuPopupBase implements View.OnKeyListener, PopupWindow.OnDismissListener {
    public MenuCallback callback;
    public final Context context;
    public final int defStyleAttr;
    /**
     * Menus queued by addMenu while nothing is showing; show() displays them in insertion order
     * and then clears the list.
     */
    public final ArrayList pendingMenus = new ArrayList<>();
    /**
     * Stack of ShowingMenuInfo with the root at index 0 and the newest submenu last; isShowing,
     * onCloseMenu and submenu placement all depend on this order.
     */
    public final ArrayList showingMenus = new ArrayList<>();
    /**
     * The observer the global layout listener was added to, kept so onCloseMenu removes the
     * listener from that same observer; null when no listener is registered.
     */
    public ViewTreeObserver treeObserver;
    public final GlobalLayoutListener globalLayoutListener = new GlobalLayoutListener(this, 0);
    public final AttachStateListener attachStateListener = new AttachStateListener(0, this);
    public final MultiRoleHolder menuItemCallback = new MultiRoleHolder(this);
    public View anchorView;
    /**
     * Anchor captured in show(); the attach listener is later removed from this view, not from
     * anchorView, because anchorView may have been replaced since.
     */
    public View attachedAnchor;
    /**
     * When set, onCloseMenu clears the popup's transition and animation style before dismissing
     * it.
     */
    public boolean animateDismiss;
    public int dropDownGravity = 0;
    /**
     * dropDownGravity resolved to absolute form for the anchor's layout direction; it is
     * recomputed whenever either the gravity or the anchor changes.
     */
    public int resolvedGravity = 0;
    public boolean forceShowIcon;
    public boolean hasHorizontalOffset;
    /**
     * Caller offsets apply only to the root level and only once their has flag is set; submenus
     * compute their own offsets.
     */
    public boolean hasVerticalOffset;
    public int horizontalOffset;
    /**
     * Side the latest level opened on, in the same encoding showMenu computes; submenu placement
     * reads it and onCloseMenu restores it.
     */
    public int lastPosition;
    public final boolean overflowOnly;
    /**
     * Width limit for item measurement, set to the larger of half the screen width and the
     * preference dialog dimension.
     */
    public final int maxWidth;
    public final Handler handler;
    public PopupWindow.OnDismissListener onDismissListener;
    public boolean showTitle;
    public int verticalOffset;

    @Override
    public final void onDismiss() {
        ArrayList list = this.showingMenus;
        int size = list.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            if (!((ShowingMenuInfo) list.get(i)).popup.window.isShowing()) {
                MenuBuilder menuBuilder = i >= 0 ? ((ShowingMenuInfo) list.get(i)).menu : null;
                if (menuBuilder != null) {
                    menuBuilder.close(false);
                    return;
                }
                return;
            }
            ++i;
        }
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Consumes only key code 82 with action 1 and dismisses every level; any other key returns
        // false so the list view still handles it.
        if (keyEvent.getAction() != 1 || i != 82) {
            return false;
        }
        dismiss();
        return true;
    }

    @Override
    public final void addMenu(MenuBuilder menuBuilder) {
        // Registering as a presenter lets the menu report closes and submenu selections back here.
        // If the cascade is already up, the menu is shown at once as a new level; otherwise it
        // waits for show().
        menuBuilder.addPresenter(this, this.context);
        if (isShowing()) {
            showMenu(menuBuilder);
        } else {
            this.pendingMenus.add(menuBuilder);
        }
    }

    @Override
    public final void dismiss() {
        ArrayList list = this.showingMenus;
        int size = list.size();
        if (size > 0) {
            // A snapshot array is iterated because each dismiss fires onDismiss, which can close
            // menus and remove entries from showingMenus mid-loop. The deepest levels are
            // dismissed first.
            ShowingMenuInfo[] showingMenuInfoArr = (ShowingMenuInfo[]) list.toArray(new ShowingMenuInfo[size]);
            for (int i = size - 1; i >= 0; i--) {
                ShowingMenuInfo showingMenuInfo = showingMenuInfoArr[i];
                if (showingMenuInfo.popup.window.isShowing()) {
                    showingMenuInfo.popup.dismiss();
                }
            }
        }
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final ListView getListView() {
        ArrayList list = this.showingMenus;
        if (list.isEmpty()) {
            return null;
        }
        return ((ShowingMenuInfo) StringFormatter.elementFromEnd(1, list)).popup.listView;
    }

    @Override
    public final boolean isShowing() {
        ArrayList list = this.showingMenus;
        // Only the root popup's window is checked.
        return list.size() > 0 && ((ShowingMenuInfo) list.get(0)).popup.window.isShowing();
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        ArrayList list = this.showingMenus;
        int size = list.size();
        // Finds the closing menu's level; a menu that is not in the stack is ignored.
        int i = -1;
        int i2 = 0;
        while (true) {
            if (i2 < size) {
                if (menuBuilder == ((ShowingMenuInfo) list.get(i2)).menu) {
                    i = i2;
                    break;
                }
                i2++;
            } else {
                break;
            }
        }
        if (i < 0) {
            return;
        }
        int i3 = i + 1;
        // The next deeper menu is closed before this level is removed, so deeper levels do not
        // outlive their parent.
        if (i3 < list.size()) {
            ((ShowingMenuInfo) list.get(i3)).menu.close(false);
        }
        ArrayList list2 = this.showingMenus;
        ShowingMenuInfo showingMenuInfo = (ShowingMenuInfo) list2.remove(i);
        MenuBuilder menuBuilder2 = showingMenuInfo.menu;
        PopupParams popupParams = showingMenuInfo.popup;
        CopyOnWriteArrayList copyOnWriteArrayList = menuBuilder2.presenters;
        Iterator it = copyOnWriteArrayList.iterator();
        // Unregister this popup and any cleared references from the closed menu.
        while (it.hasNext()) {
            WeakReference reference = (WeakReference) it.next();
            MenuView menuView = (MenuView) reference.get();
            if (menuView != null && menuView != this) {
                continue;
            }
            copyOnWriteArrayList.remove(reference);
        }
        if (this.animateDismiss) {
            popupParams.window.setExitTransition(null);
            popupParams.window.setAnimationStyle(0);
        }
        popupParams.dismiss();
        // If levels remain, lastPosition becomes the side of the new deepest level. If none
        // remain, it resets to the default derived from the anchor's layout direction, as in the
        // constructor.
        int size2 = list2.size();
        if (size2 > 0) {
            this.lastPosition = ((ShowingMenuInfo) list2.get(size2 - 1)).position;
        } else {
            this.lastPosition = this.anchorView.getLayoutDirection() == 1 ? 0 : 1;
        }
        if (size2 != 0) {
            // When z is true and levels remain, the root menu is closed as well, which takes the
            // rest of the cascade down with it.
            if (z) {
                ((ShowingMenuInfo) list2.get(0)).menu.close(false);
                return;
            }
            return;
        }
        // The last level is gone: any windows still open are dismissed, the callback is told with
        // true, the listeners added in show() are removed and the dismiss listener is notified.
        dismiss();
        MenuCallback menuCallback = this.callback;
        if (menuCallback != null) {
            menuCallback.onCloseMenu(menuBuilder, true);
        }
        ViewTreeObserver viewTreeObserver = this.treeObserver;
        if (viewTreeObserver != null) {
            // Listeners are removed only from a live observer; treeObserver is set to null in
            // either case so the next show() adds the layout listener again.
            if (viewTreeObserver.isAlive()) {
                this.treeObserver.removeGlobalOnLayoutListener(this.globalLayoutListener);
            }
            this.treeObserver = null;
        }
        this.attachedAnchor.removeOnAttachStateChangeListener(this.attachStateListener);
        this.onDismissListener.onDismiss();
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
        // If the submenu is already open, its list just takes focus, so selecting its item again
        // does not stack a duplicate level.
        ArrayList list = this.showingMenus;
        int size = list.size();
        int i = 0;
        while (i < size) {
            Object obj = list.get(i);
            i++;
            ShowingMenuInfo showingMenuInfo = (ShowingMenuInfo) obj;
            if (subMenuBuilder == showingMenuInfo.menu) {
                showingMenuInfo.popup.listView.requestFocus();
                return true;
            }
        }
        // Submenus with no visible items are not opened, and false tells the caller nothing was
        // shown.
        if (subMenuBuilder.hasVisibleItems()) {
            addMenu(subMenuBuilder);
            MenuCallback menuCallback = this.callback;
            if (menuCallback != null) {
                menuCallback.onOpenSubMenu(subMenuBuilder);
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setAnchorView(View view) {
        // Gravity is re-resolved against the new anchor's layout direction, since relative gravity
        // can map to different absolute sides.
        if (this.anchorView != view) {
            this.anchorView = view;
            this.resolvedGravity = Gravity.getAbsoluteGravity(this.dropDownGravity, view.getLayoutDirection());
        }
    }

    @Override
    public final void setCallback(MenuCallback menuCallback) {
        this.callback = menuCallback;
    }

    @Override
    public final void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }

    @Override
    public final void setGravity(int gravity) {
        if (this.dropDownGravity != gravity) {
            this.dropDownGravity = gravity;
            // anchorView must already be set, because its layout direction is read here.
            this.resolvedGravity = Gravity.getAbsoluteGravity(gravity, this.anchorView.getLayoutDirection());
        }
    }

    @Override
    public final void setHorizontalOffset(int offset) {
        this.hasHorizontalOffset = true;
        this.horizontalOffset = offset;
    }

    @Override
    public final void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public final void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public final void setVerticalOffset(int offset) {
        this.hasVerticalOffset = true;
        this.verticalOffset = offset;
    }

    @Override
    public final void show() {
        // Calling show() while already showing does nothing; pending menus are shown only when the
        // cascade first goes up.
        if (!isShowing()) {
            ArrayList list = this.pendingMenus;
            int size = list.size();
            int i = 0;
            while (i < size) {
                Object obj = list.get(i);
                i++;
                showMenu((MenuBuilder) obj);
            }
            list.clear();
            View view = this.anchorView;
            this.attachedAnchor = view;
            if (view != null) {
                // The layout listener is added only when no observer is held, so repeated show()
                // calls do not add it twice; the observer reference is refreshed either way.
                boolean addLayoutListener = this.treeObserver == null;
                ViewTreeObserver observer = view.getViewTreeObserver();
                this.treeObserver = observer;
                if (addLayoutListener) {
                    observer.addOnGlobalLayoutListener(this.globalLayoutListener);
                }
                this.attachedAnchor.addOnAttachStateChangeListener(this.attachStateListener);
            }
        }
    }

    /**
     * Builds and shows one popup level for menuBuilder. The root level is placed using the anchor,
     * gravity, caller offsets and epicenter. A submenu is anchored to its parent's row, opened on
     * a side that has room, and pushed onto showingMenus together with that side.
     */
    public final void showMenu(MenuBuilder menuBuilder) {
        Context context = this.context;
        LayoutInflater from = LayoutInflater.from(context);
        MenuItemAdapter menuItemAdapter = new MenuItemAdapter(menuBuilder, from, this.overflowOnly, R.layout.abc_cascading_menu_item_layout);
        // The root level with forceShowIcon set forces icons on. A submenu shows icons only if one
        // of its visible items has an icon. A root without forceShowIcon keeps the adapter
        // default.
        if (isShowing() || !this.forceShowIcon) {
            if (isShowing()) {
                int size = menuBuilder.items.size();
                boolean hasIcon = false;
                int i = 0;
                while (true) {
                    if (i >= size) {
                        break;
                    }
                    MenuItem item = menuBuilder.getItem(i);
                    if (item.isVisible() && item.getIcon() != null) {
                        hasIcon = true;
                        break;
                    }
                    i++;
                }
                menuItemAdapter.forceShowIcon = hasIcon;
            }
        } else {
            menuItemAdapter.forceShowIcon = true;
        }
        int i2 = this.maxWidth;
        // Width of the widest item, capped at maxWidth; the background's horizontal padding is
        // added below so the content keeps this width.
        int measureItemWidth = MenuPopupBase.measureItemWidth(menuItemAdapter, context, i2);
        MenuPopupWindow menuPopupWindow = new MenuPopupWindow(context, this.defStyleAttr);
        menuPopupWindow.itemCallback = this.menuItemCallback;
        menuPopupWindow.parentPopup = this;
        menuPopupWindow.window.setOnDismissListener(this);
        menuPopupWindow.anchorView = this.anchorView;
        menuPopupWindow.dropDownGravity = this.resolvedGravity;
        menuPopupWindow.overlapAnchor = true;
        menuPopupWindow.window.setFocusable(true);
        menuPopupWindow.window.setInputMethodMode(2);
        menuPopupWindow.setAdapter(menuItemAdapter);
        Drawable background = menuPopupWindow.window.getBackground();
        if (background != null) {
            Rect rect = menuPopupWindow.tempRect;
            background.getPadding(rect);
            menuPopupWindow.dropDownWidth = rect.left + rect.right + measureItemWidth;
        } else {
            menuPopupWindow.dropDownWidth = measureItemWidth;
        }
        menuPopupWindow.dropDownGravity = this.resolvedGravity;
        ArrayList list = this.showingMenus;
        ShowingMenuInfo parentMenuInfo = null;
        View submenuAnchor = null;
        // If a level is already open, this is a submenu: find the parent item whose submenu is
        // menuBuilder, then the on-screen row that shows it.
        if (list.size() > 0) {
            parentMenuInfo = (ShowingMenuInfo) StringFormatter.elementFromEnd(1, list);
            MenuBuilder menuBuilder2 = parentMenuInfo.menu;
            int size2 = menuBuilder2.items.size();
            MenuItem menuItem = null;
            int i3 = 0;
            while (true) {
                if (i3 >= size2) {
                    break;
                }
                MenuItem item2 = menuBuilder2.getItem(i3);
                if (item2.hasSubMenu() && menuBuilder == item2.getSubMenu()) {
                    menuItem = item2;
                    break;
                }
                i3++;
            }
            if (menuItem != null) {
                DropDownListView dropDownListView = parentMenuInfo.popup.listView;
                ListAdapter adapter = dropDownListView.getAdapter();
                int i4 = 0;
                int i5 = -1;
                // A header row shifts adapter positions, so the header count is added back when
                // mapping an adapter position to a list child.
                if (adapter instanceof HeaderViewListAdapter) {
                    HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
                    i4 = headerViewListAdapter.getHeadersCount();
                    adapter = headerViewListAdapter.getWrappedAdapter();
                }
                MenuItemAdapter menuItemAdapter2 = (MenuItemAdapter) adapter;
                int count = menuItemAdapter2.getCount();
                int i6 = 0;
                while (true) {
                    if (i6 >= count) {
                        break;
                    }
                    if ((Object) menuItem == menuItemAdapter2.getItem(i6)) {
                        i5 = i6;
                        break;
                    }
                    i6++;
                }
                if (i5 != -1) {
                    // Converts the adapter position to a child index; for example, item 3 with one
                    // header and first visible position 2 gives child 2. If the row has scrolled
                    // off screen, submenuAnchor stays null and the submenu is placed like a root
                    // level.
                    int i7 = (i5 + i4) - dropDownListView.getFirstVisiblePosition();
                    if (i7 >= 0 && i7 < dropDownListView.getChildCount()) {
                        submenuAnchor = dropDownListView.getChildAt(i7);
                    }
                }
            }
        }
        if (submenuAnchor != null) {
            int i8 = Build.VERSION.SDK_INT;
            CompatPopupWindow popupWindow = menuPopupWindow.window;
            // On SDK 28 and below, screen clipping is turned off by a reflective call whose
            // failures are ignored; later versions turn off touch modality instead.
            if (i8 <= 28) {
                Method method = MenuPopupWindow.setClipToScreenMethod;
                if (method != null) {
                    try {
                        method.invoke(popupWindow, Boolean.FALSE);
                    } catch (Exception unused) {
                    }
                }
            } else {
                PopupWindowUtil.setTouchModal(popupWindow, false);
            }
            menuPopupWindow.window.setEnterTransition(null);
            View view = ((ShowingMenuInfo) list.get(list.size() - 1)).popup.listView;
            int[] iArr = new int[2];
            view.getLocationOnScreen(iArr);
            Rect rect2 = new Rect();
            this.attachedAnchor.getWindowVisibleDisplayFrame(rect2);
            // 1 opens the submenu to the right of its parent, 0 to the left.
            int i9 = 1;
            // The submenu keeps the last side if it fits. Going right needs the parent's left x
            // plus its width plus the new width to stay within the visible frame; going left needs
            // the left x minus the new width to stay at or above 0. For example, x 800, width 300,
            // new width 250 and frame right 1280 give 1350, which overflows, so the submenu flips
            // left.
            if (this.lastPosition != 1 ? iArr[0] - measureItemWidth >= 0 : iArr[0] + view.getWidth() + measureItemWidth > rect2.right) {
                i9 = 0;
            }
            boolean z = i9 == 1;
            this.lastPosition = i9;
            menuPopupWindow.anchorView = submenuAnchor;
            // When resolvedGravity has all bits of 5, going right keeps the measured width as the
            // offset and going left uses minus the row width. Otherwise going right uses the row
            // width and going left uses minus the measured width.
            if ((this.resolvedGravity & 5) == 5) {
                if (!z) {
                    measureItemWidth = -submenuAnchor.getWidth();
                }
            } else if (z) {
                measureItemWidth = submenuAnchor.getWidth();
            } else {
                measureItemWidth = -measureItemWidth;
            }
            menuPopupWindow.horizontalOffset = measureItemWidth;
            menuPopupWindow.hasHorizontalOffset = true;
            menuPopupWindow.alwaysVisible = true;
            // Submenus ignore the caller's offsets and use a vertical offset of 0 against their
            // row.
            menuPopupWindow.verticalOffset = 0;
            menuPopupWindow.hasVerticalOffset = true;
        } else {
            // Root level: caller offsets apply only if they were set. The epicenter rect is
            // copied, so later changes to the shared rect do not affect this popup.
            if (this.hasHorizontalOffset) {
                menuPopupWindow.horizontalOffset = this.horizontalOffset;
            }
            if (this.hasVerticalOffset) {
                menuPopupWindow.verticalOffset = this.verticalOffset;
                menuPopupWindow.hasVerticalOffset = true;
            }
            Rect rect3 = this.epicenterBounds;
            menuPopupWindow.epicenterBounds = rect3 != null ? new Rect(rect3) : null;
        }
        // Pushed with the side just chosen, which onCloseMenu later restores into lastPosition
        // when a deeper level closes.
        list.add(new ShowingMenuInfo(menuPopupWindow, menuBuilder, this.lastPosition));
        menuPopupWindow.show();
        DropDownListView dropDownListView2 = menuPopupWindow.listView;
        // Every level forwards keys to onKey, so key 82 dismisses the whole cascade from any
        // level.
        dropDownListView2.setOnKeyListener(this);
        // A title header appears only on the root level and only when showTitle is set; show() is
        // called a second time after the header is added.
        if (parentMenuInfo == null && this.showTitle && menuBuilder.headerTitle != null) {
            FrameLayout frameLayout = (FrameLayout) from.inflate(R.layout.abc_popup_menu_header_item_layout, dropDownListView2, false);
            TextView textView = (TextView) frameLayout.findViewById(android.R.id.title);
            frameLayout.setEnabled(false);
            textView.setText(menuBuilder.headerTitle);
            dropDownListView2.addHeaderView(frameLayout, null, false);
            menuPopupWindow.show();
        }
    }

    @Override
    public final void updateAdapters() {
        Iterator it = this.showingMenus.iterator();
        while (it.hasNext()) {
            ListAdapter adapter = ((ShowingMenuInfo) it.next()).popup.listView.getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            ((MenuItemAdapter) adapter).notifyDataSetChanged();
        }
    }

    public CascadingMenuPopup(Context context, View view, int i, boolean z) {
        this.context = context;
        this.anchorView = view;
        this.defStyleAttr = i;
        this.overflowOnly = z;
        this.forceShowIcon = false;
        // The initial side comes from the anchor's layout direction: direction 1 starts at 0, and
        // any other direction starts at 1.
        this.lastPosition = view.getLayoutDirection() != 1 ? 1 : 0;
        Resources resources = context.getResources();
        // For example, a screen 1920 px wide gives a limit of at least 960.
        this.maxWidth = Math.max(resources.getDisplayMetrics().widthPixels / 2, resources.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));
        this.handler = new Handler();
    }
}
