/*
 * The account's mission state as the server reports it: signed in or not, the tier, the quota's
 * remaining and limit (null when the server gives none), the unlocked theme and layout ids, the
 * layouts still locked and the list of missions.
 */
package app.core;

import java.util.List;
import java.util.Set;

public final class MissionInfo {
    public final boolean signedIn;
    public final String tier;
    public final Integer remaining;
    public final Integer limit;
    public final Set unlockedThemes;
    public final Set unlockedLayouts;
    public final Set lockedLayouts;
    public final List missions;

    public MissionInfo(boolean signedIn, String tier, Integer remaining, Integer limit, Set unlockedThemes, Set unlockedLayouts, Set lockedLayouts, List missions) {
        this.signedIn = signedIn;
        this.tier = tier;
        this.remaining = remaining;
        this.limit = limit;
        this.unlockedThemes = unlockedThemes;
        this.unlockedLayouts = unlockedLayouts;
        this.lockedLayouts = lockedLayouts;
        this.missions = missions;
    }
}
