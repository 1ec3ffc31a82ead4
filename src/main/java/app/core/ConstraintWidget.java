/*
 * A widget of a constraint layout as the grouping sees it: the group it belongs to in each
 * orientation (-1 for none) and the anchors whose dependents are grouped with it.
 */
package app.core;

public class ConstraintWidget {
    public int horizontalGroup = -1;
    public int verticalGroup = -1;
    public final WidgetDependency startDependency = new WidgetDependency();
    public final WidgetDependency endDependency = new WidgetDependency();
    public final WidgetDependency topDependency = new WidgetDependency();
    public final WidgetDependency bottomDependency = new WidgetDependency();
    public final WidgetDependency baselineDependency = new WidgetDependency();
    public final WidgetDependency centerDependency = new WidgetDependency();
}
