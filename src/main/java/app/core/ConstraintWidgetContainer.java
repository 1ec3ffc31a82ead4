/*
 * A constraint widget that holds others: the first count entries of children.
 */
package app.core;

public class ConstraintWidgetContainer extends ConstraintWidget {
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int count;
}
