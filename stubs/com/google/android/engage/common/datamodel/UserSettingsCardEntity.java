/*
 * Stand-in for the Engage library's UserSettingsCardEntity (the library is not served by Maven
 * Central): a card that leads the user to the app's settings, carried by an EngagementCluster.
 */
package com.google.android.engage.common.datamodel;

public final class UserSettingsCardEntity extends Entity {
    UserSettingsCardEntity() {
        super(24);
    }
}
