/*
 * A change to the parental settings: the transform applied to the stored settings, and the
 * preset (profile) that the changed settings are marked with.
 */
package app.core;

public final class ParentalConfigUpdater {
    public final Mapper transform;
    public final String profileId;

    public ParentalConfigUpdater(Mapper transform, String profileId) {
        this.transform = transform;
        this.profileId = profileId;
    }
}
