/*
 * Shows a MenuBuilder's items as one modal drop-down anchored to a view, and opens each submenu as
 * its own MenuPopup. The constructor builds the item adapter, computes the width cap and registers
 * the popup with the menu. show() binds the anchor, adds layout and attach listeners, measures the
 * items once, sizes the window and shows it. onDismiss removes those listeners, closes the menu
 * and forwards to the dismiss listener. Because dismissed is never reset and show() throws once it
 * is set, an instance can be shown only once.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import tss.t.tslauncher.tv.R;

public final class StandardMenuPopup extends MenuPopupBase implements PopupWindow.OnDismissListener, View.OnKeyListener {
    public final Context context;
    public final int contentWidth;

    public View anchorView;
    public int dropDownGravity;
    public boolean dismissed;
    public final boolean forceShowIcon;
    public boolean measured;
    public int menuWidth;
    public PopupWindow.OnDismissListener dismissListener;
    public boolean showHeader;
    public View anchor;
    public final int popupStyleAttr;
    public final MenuPopupWindow popup;
    public final GlobalLayoutListener layoutListener;
    public final AttachStateListener attachListener;
    public MenuCallback callback;
    public final MenuItemAdapter adapter;
    public final MenuBuilder menu;
    public ViewTreeObserver treeObserver;

    public StandardMenuPopup(Context context, MenuBuilder menu, View anchor, int popupStyleAttr, boolean forceShowIcon) {
        layoutListener = new GlobalLayoutListener(this, 1);
        attachListener = new AttachStateListener(3, this);

        dropDownGravity = Gravity.NO_GRAVITY;
        this.context = context;
        this.menu = menu;
        this.forceShowIcon = forceShowIcon;

        final var inflater = LayoutInflater.from(context);

        adapter = new MenuItemAdapter(menu, inflater, forceShowIcon, R.layout.abc_popup_menu_item_layout);
        this.popupStyleAttr = popupStyleAttr;

        var resources = context.getResources();
        // The width cap is the larger of half the screen width and the dialog-width dimension; on
        // a 1920px-wide display that is 960 unless the dimension is larger. show() passes it to
        // measureItemWidth.
        contentWidth = Math.max(resources.getDisplayMetrics().widthPixels / 2, resources.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));

        this.anchor = anchor;
        popup = new MenuPopupWindow(context, popupStyleAttr);
        // Registers this popup as one of the menu's presenters, which is the role the presenter
        // overrides below fill.
        menu.addPresenter(this, context);
    }

    @Override
    public final ListView getListView() {
        return popup.listView;
    }

    @Override
    public final void dismiss() {
        if (isShowing()) popup.dismiss();
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final boolean isShowing() {
        // dismissed never goes back to false, so after onDismiss this reports false even if the
        // window object still claims to be showing.
        return !dismissed && popup.window.isShowing();
    }

    @Override
    public final void setForceShowIcon(boolean forceShowIcon) {
        adapter.forceShowIcon = forceShowIcon;
    }

    @Override
    public final void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    @Override
    public final void setVerticalOffset(int vertOffset) {
        popup.verticalOffset = vertOffset;
        popup.hasVerticalOffset = true;
    }

    @Override
    public final void setHorizontalOffset(int horizOffset) {
        popup.horizontalOffset = horizOffset;
    }

    @Override
    public final void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public final void setGravity(int gravity) {
        dropDownGravity = gravity;
    }

    @Override
    public final void setShowTitle(boolean showTitle) {
        showHeader = showTitle;
    }

    @Override
    public final void setCallback(MenuCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void addMenu(MenuBuilder menu) {
    }

    @Override
    public final void onDismiss() {
        // Set first so isShowing() is already false during the rest of teardown and any later
        // show() throws.
        dismissed = true;
        menu.close(true);

        if (treeObserver != null) {
            // The observer captured in show() may no longer be alive, and ViewTreeObserver rejects
            // calls on a dead observer, so the anchor's current observer is fetched before
            // removing the listener.
            if (!treeObserver.isAlive()) treeObserver = anchorView.getViewTreeObserver();
            treeObserver.removeGlobalOnLayoutListener(layoutListener);
            treeObserver = null;
        }

        // anchorView is assigned only in show(), so this teardown expects show() to have run
        // first.
        anchorView.removeOnAttachStateChangeListener(attachListener);
        if (dismissListener != null) dismissListener.onDismiss();
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of the menu key closes the popup; every other key event is left to the
        // list view.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Close events for any other menu are ignored, so this popup and its callback react only
        // to their own menu.
        if (menu != this.menu) return;
        dismiss();
        if (callback != null) callback.onCloseMenu(menu, allMenusAreClosing);
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        // With no visible items the method returns false and changes nothing.
        if (subMenu.hasVisibleItems()) {
            var submenu = new MenuPopup(context, subMenu, anchorView, forceShowIcon, popupStyleAttr, 0);
            submenu.presenterCallback = callback;
            var presenter = submenu.popup;
            if (presenter != null) presenter.setCallback(callback);

            boolean preserveIconSpacing = false;

            // The submenu keeps icon spacing if any visible child has an icon; for example, a
            // hidden item with an icon plus a visible one without gives false.
            for (int i = 0, size = subMenu.items.size(); i < size; ++i) {
                MenuItem childItem = subMenu.getItem(i);
                if (childItem.isVisible() && childItem.getIcon() != null) {
                    preserveIconSpacing = true;
                    break;
                }
            }

            submenu.forceShowIcon = preserveIconSpacing;

            if (submenu.popup != null) submenu.popup.setForceShowIcon(preserveIconSpacing);
            // The dismiss listener moves to the submenu; after the null assignment, this popup's
            // onDismiss no longer calls it.
            submenu.onDismissListener = dismissListener;
            dismissListener = null;
            menu.close(false);

            int horizontalOffset = popup.horizontalOffset;
            // The vertical offset counts only when it was explicitly set; otherwise the submenu
            // opens at offset 0.
            int verticalOffset = !popup.hasVerticalOffset ? 0 : popup.verticalOffset;

            // Right-aligned popups open the submenu from the anchor's right edge.
            if ((Gravity.getAbsoluteGravity(dropDownGravity, anchorView.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT)
                horizontalOffset += anchorView.getWidth();

            // tryShow() is attempted first; if it fails and the submenu has no anchor, the method
            // reports false, otherwise the submenu is shown at the offsets computed above.
            if (!submenu.tryShow())
                if (null == submenu.anchorView) return false;
                else submenu.showPopup(horizontalOffset, verticalOffset, true, true);

            if (callback != null) callback.onOpenSubMenu(subMenu);
            return true;
        }

        return false;
    }

    @Override
    public final void show() {
        if (isShowing()) return;
        // Both a missing anchor and an earlier dismissal give the same failure.
        if (dismissed || anchor == null) throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
        anchorView = anchor;

        popup.window.setOnDismissListener(this);
        popup.itemClickListener = this;
        popup.modal = true;
        popup.window.setFocusable(true);

        final var anchor = anchorView;
        // treeObserver is null only before the first show() or after onDismiss, so the layout
        // listener is added at most once per registration.
        final var isTreeObserverDead = treeObserver == null;
        treeObserver = anchor.getViewTreeObserver();

        if (isTreeObserverDead) treeObserver.addOnGlobalLayoutListener(layoutListener);
        anchor.addOnAttachStateChangeListener(attachListener);

        popup.anchorView = anchor;
        popup.dropDownGravity = dropDownGravity;

        // The width is measured once per set of items; updateAdapters clears the flag so the next
        // show() remeasures.
        if (!measured) {
            menuWidth = measureItemWidth(adapter, context, contentWidth);
            measured = true;
        }

        final var popup = this.popup;
        final var width = menuWidth;
        final var tempRect = popup.tempRect;
        final var drawable = popup.window.getBackground();

        // The background's padding is added to the measured width; a 300px menu with 8px padding
        // on each side gives a 316px drop-down.
        if (drawable == null) popup.dropDownWidth = width;
        else {
            drawable.getPadding(tempRect);
            popup.dropDownWidth = tempRect.left + tempRect.right + width;
        }

        popup.window.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popup.epicenterBounds = epicenterBounds == null ? null : new Rect(epicenterBounds);

        popup.show();

        // listView is read after the first show(), so the key listener and header attach to
        // that list; show() then runs again once the adapter is set.
        final var listView = popup.listView;
        listView.setOnKeyListener(this);

        if (showHeader && menu.headerTitle != null) {
            var header = (FrameLayout) LayoutInflater.from(context)
                    .inflate(R.layout.abc_popup_menu_header_item_layout, listView, false);

            final var titleView = (TextView) header.findViewById(android.R.id.title);
            if (titleView != null) titleView.setText(menu.headerTitle);

            header.setEnabled(false);
            // The header is added as non-selectable and is also disabled, so it shows the title
            // but cannot be picked as an item.
            listView.addHeaderView(header, null, false);
        }

        popup.setAdapter(adapter);
        popup.show();
    }

    @Override
    public final void updateAdapters() {
        // Only marks the width as stale; the new measurement happens on the next show().
        measured = false;
        var adapter = this.adapter;
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
