/*
 * A menu opened from an item of another menu: parentMenu is that menu and item the item it hangs
 * from.
 */
package app.core;

import android.content.Context;
import android.view.MenuItem;

public class SubMenuBuilder extends MenuBuilder {
    public final MenuBuilder parentMenu;
    public final MenuItem item;

    public SubMenuBuilder(Context context, MenuBuilder parentMenu, MenuItem item) {
        super(context);
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public MenuBuilder getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
