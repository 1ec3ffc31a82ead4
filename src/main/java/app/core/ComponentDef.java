/*
 * A component as the dependency check sees it: the types it provides (screen), whether it is a
 * single provider (items 0) or one of a set, and the dependencies it declares (panel).
 */
package app.core;

import java.util.Set;

public final class ComponentDef {
    public final Set screen;
    public final int items;
    public final Set panel;

    public ComponentDef(Set screen, int items, Set panel) {
        this.screen = screen;
        this.items = items;
        this.panel = panel;
    }

    @Override
    public String toString() {
        return "Component<" + this.screen + ">{" + this.items + ", deps=" + this.panel + "}";
    }
}
