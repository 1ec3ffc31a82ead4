/*
 * A studio settings row that picks one of a few options, stored under key by the option's id.
 * defaultValue is the id used while nothing valid is stored; the note is the row's summary.
 */
package app.core;

import java.util.List;

public final class LayoutGroup extends FeatureItem {
    public final List<LayoutOption> options;
    public final String defaultValue;

    public LayoutGroup(String key, int titleRes, List options, String defaultValue, int noteRes) {
        super(key, titleRes, Integer.valueOf(noteRes));
        this.options = options;
        this.defaultValue = defaultValue;
    }
}
