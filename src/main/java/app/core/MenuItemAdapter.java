/*
 * Adapts a menu's items to a list while hiding at most one entry, menu.hiddenItem, by shrinking
 * the count by one and shifting every later position past it. Items come from the cached list or
 * from getItems depending on useCachedItems, and each row is inflated from itemLayoutRes, bound to
 * its entry and given a group divider when its group changes.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {

    public final MenuBuilder menu;
    public final boolean useCachedItems;
    public final LayoutInflater inflater;
    /**
     * -1 means nothing is hidden; otherwise it is the hidden item's slot in the cached list.
     */
    public int hiddenIndex;
    public final int itemLayoutRes;
    public boolean forceShowIcon;

    public MenuItemAdapter(MenuBuilder menu, LayoutInflater inflater,
                           boolean useCachedItems, int itemLayoutRes) {

        hiddenIndex = -1;

        this.useCachedItems = useCachedItems;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;

        updateHiddenIndex();
    }

    @Override
    public MenuEntry getItem(int position) {

        ArrayList items;

        if (useCachedItems) {

            menu.refreshCachedItems();

            items = menu.cachedItems;

        } else {

            items = menu.getItems();
        }

        // create offset to account for hidden item index
        if (hiddenIndex >= 0 && position >= hiddenIndex) {

            position += 1;
        }

        // With hiddenIndex 2 and five items, getCount is 4 and positions 0 to 3 map to items 0, 1,
        // 3 and 4.
        return (MenuEntry) items.get(position);
    }

    @Override
    public int getCount() {

        ArrayList items;

        if (useCachedItems) {

            menu.refreshCachedItems();

            items = menu.cachedItems;

        } else {

            items = menu.getItems();
        }

        // account for hidden item index by excluding it from the length
        if (hiddenIndex >= 0) {

            return items.size() - 1;

        } else {

            return items.size();
        }
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            convertView = inflater.inflate(itemLayoutRes, parent, false);
        }

        int groupId = getItem(position).groupId;

        // The first row compares its group with itself, so it never gets a divider.
        int prevGroupId = (position - 1) >= 0 ? getItem(position - 1).groupId : groupId;

        // convertView is cast to both ListMenuItemView and MenuItemHolder, so the inflated layout
        // root must be both.
        var itemView = (ListMenuItemView) convertView;

        itemView.setGroupDividerEnabled(menu.isGroupDividerEnabled() && groupId != prevGroupId);

        var itemHolder = (MenuItemHolder) convertView;

        if (forceShowIcon) {

            itemView.setForceShowIcon(true);
        }

        itemHolder.setItemData(getItem(position));

        return convertView;
    }

    public final void updateHiddenIndex() {

        var cur = menu.hiddenItem;

        found:
        {
            if (cur != null) {

                menu.refreshCachedItems();

                ArrayList items = menu.cachedItems;

                for (int i = 0, size = items.size(); i < size; i++) {

                    var item = items.get(i);

                    // Matching is by identity, and an item absent from the cached list leaves
                    // hiddenIndex at -1.
                    if (item == cur) {

                        hiddenIndex = i;

                        break found;
                    }
                }
            }

            hiddenIndex = -1;
        }
    }

    @Override
    public void notifyDataSetChanged() {

        // Recomputing before notifying means observers read counts against the current hidden
        // item.
        updateHiddenIndex();

        super.notifyDataSetChanged();
    }
}
