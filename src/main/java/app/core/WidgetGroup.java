/*
 * A group of constraint widgets that depend on each other along one orientation, so that they are
 * measured together. Each new group takes the next id.
 */
package app.core;

import java.util.ArrayList;

public final class WidgetGroup {
    public static int nextId;

    public ArrayList<ConstraintWidget> widgets = new ArrayList<>();
    public Object owner;
    public int index = -1;
    public int id;
    public int orientation;

    /** Moves every widget of this group into other, taking other's id for the orientation. */
    public void merge(int orientation, WidgetGroup other) {
        for (ConstraintWidget widget : this.widgets) {
            if (!other.widgets.contains(widget)) {
                other.widgets.add(widget);
            }
            if (orientation == 0) {
                widget.horizontalGroup = other.id;
            } else {
                widget.verticalGroup = other.id;
            }
        }
    }
}
