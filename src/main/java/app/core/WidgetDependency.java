/*
 * An anchor of a constraint widget and the widgets connected to it; propagate puts each of them
 * into the group being built.
 */
package app.core;

import java.util.ArrayList;

public final class WidgetDependency {
    public final ArrayList<ConstraintWidget> dependents = new ArrayList<>();

    public void propagate(int orientation, ArrayList<WidgetGroup> groups, WidgetGroup group) {
        for (ConstraintWidget widget : this.dependents) {
            AppHelpers2.attachToTree(widget, orientation, groups, group);
        }
    }
}
