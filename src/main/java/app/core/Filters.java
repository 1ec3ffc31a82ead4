/*
 * A number row of the studio layout settings: the value stored under key runs from min to max in
 * steps of step and is defaultValue until the user changes it.
 */
package app.core;

public final class Filters extends FeatureItem {
    public final int defaultValue;
    public final int min;
    public final int max;
    public final int step;

    public Filters(String key, int titleRes, Integer summaryRes, int defaultValue, int min, int max, int step) {
        super(key, titleRes, summaryRes);
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
        this.step = step;
    }
}
