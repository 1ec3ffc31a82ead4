/*
 * A row of the studio layout's settings list that shows one of the layout's settings.
 */
package app.core;

public final class LayoutItem extends NamedOption {
    public final FeatureItem entry;

    public LayoutItem(FeatureItem entry) {
        this.entry = entry;
    }

    @Override
    public final String getName() {
        return entry.getKey();
    }
}
