/*
 * A studio entry that runs its own action when clicked instead of storing a value; it keeps no
 * setting of its own, so it never counts towards a layout's reset.
 */
package app.core;

public final class CustomItem extends FeatureItem {
    public final ClickAction2 action;

    public CustomItem(String key, int titleRes, ClickAction2 action) {
        super(key, titleRes, null);
        this.action = action;
    }
}
