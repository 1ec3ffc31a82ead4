/*
 * One row of a studio layout's settings list: the settings key it stores under, its title and
 * optional summary string resources. Range rows also give a start, an end and a name.
 */
package app.core;

public abstract class FeatureItem {
    public final String key;
    public final int titleRes;
    public final Integer summaryRes;

    public FeatureItem() {
        this(null, 0, null);
    }

    public FeatureItem(String key, int titleRes, Integer summaryRes) {
        this.key = key;
        this.titleRes = titleRes;
        this.summaryRes = summaryRes;
    }

    public String getKey() {
        return this.key;
    }

    public int getTitleRes() {
        return this.titleRes;
    }

    public Integer getSummaryRes() {
        return this.summaryRes;
    }

    public int getStart() {
        return 0;
    }

    public int getEnd() {
        return 0;
    }

    public String getName() {
        return this.key;
    }
}
