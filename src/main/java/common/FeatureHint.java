/*
 * The home screen's one-time feature hints, each known to HintManager by its id.
 */
package common;

public enum FeatureHint {
    HOME_SETTINGS("home_settings"), HOME_ASSISTANT("home_assistant");

    public final String id;

    FeatureHint(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
