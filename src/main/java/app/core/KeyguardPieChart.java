/*
 * The two views a grid's focus search steers between: focusView takes focus moving up, and
 * container takes it moving down or forward from a focused focusView.
 */
package app.core;

public final class KeyguardPieChart {
    public final Object focusView;
    public final Object container;

    public KeyguardPieChart(Object focusView, Object container) {
        this.focusView = focusView;
        this.container = container;
    }
}
