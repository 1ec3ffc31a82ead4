/*
 * A guideline of a constraint layout: type 0 runs horizontally, anything else vertically, and the
 * widgets tied to it hang on its handler.
 */
package app.core;

public class GuidelineWidget extends ConstraintWidget {
    public final WidgetDependency handler = new WidgetDependency();
    public int type;
}
