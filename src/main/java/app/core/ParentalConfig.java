/*
 * Immutable value holding one parental-control configuration: an on/off flag and preset, time
 * windows and a scope, separate daily limits for weekdays and weekends, three sets of apps, and
 * the unlock options. copy$default builds a changed copy, taking each field from either its
 * arguments or the source as a bitmask selects. equals, hashCode and toString cover all twelve
 * fields.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ParentalConfig {
  public final boolean enabled;
  public final String presetId;
  public final List windows;
  public final TvScope scope;
  public final int dailyLimitWeekday;
  public final int dailyLimitWeekend;
  public final Set blockedApps;
  public final Set restrictedApps;
  public final Set kidsApps;
  public final boolean restrictGames;
  public final boolean remoteUnlock;
  public final int unlockMinutes;

  public ParentalConfig(boolean enabled, String presetId, List windows, TvScope scope, int dailyLimitWeekday, int dailyLimitWeekend, Set blockedApps, Set restrictedApps, Set kidsApps, boolean restrictGames, boolean remoteUnlock, int unlockMinutes) {
    this.enabled = enabled;
    this.presetId = presetId;
    this.windows = windows;
    this.scope = scope;
    this.dailyLimitWeekday = dailyLimitWeekday;
    this.dailyLimitWeekend = dailyLimitWeekend;
    this.blockedApps = blockedApps;
    this.restrictedApps = restrictedApps;
    this.kidsApps = kidsApps;
    this.restrictGames = restrictGames;
    this.remoteUnlock = remoteUnlock;
    this.unlockMinutes = unlockMinutes;
  }

  // Each set bit in mask keeps the source's value for that field
  public static ParentalConfig copy$default(ParentalConfig source, boolean enabled, String presetId, List windows, TvScope scope, int dailyLimitWeekday, int dailyLimitWeekend, LinkedHashSet blockedApps, Set restrictedApps, LinkedHashSet kidsApps, boolean restrictGames, boolean remoteUnlock, int unlockMinutes, int mask) {
    // Bits follow the constructor order: 1 enabled, 2 presetId, 4 windows, 8 scope, 16 weekday
    // limit, 32 weekend limit, 64 blocked, 128 restricted, 256 kids, 512 restrictGames, 1024
    // remoteUnlock, 2048 unlockMinutes. Example: mask 4095 keeps every source field, and mask 4094
    // replaces only enabled.
    boolean newEnabled;
    String newPresetId;
    List newWindows;
    TvScope newScope;
    int newWeekday;
    int newWeekend;
    Set newBlocked;
    Set newRestricted;
    Set newKids;
    boolean newRestrictGames;
    boolean newRemoteUnlock;
    int newUnlockMinutes;
    if ((mask & 1) != 0) {
      newEnabled = source.enabled;
    } else {
      newEnabled = enabled;
    }
    if ((mask & 2) != 0) {
      newPresetId = source.presetId;
    } else {
      newPresetId = presetId;
    }
    if ((mask & 4) != 0) {
      newWindows = source.windows;
    } else {
      newWindows = windows;
    }
    if ((mask & 8) != 0) {
      newScope = source.scope;
    } else {
      newScope = scope;
    }
    if ((mask & 16) != 0) {
      newWeekday = source.dailyLimitWeekday;
    } else {
      newWeekday = dailyLimitWeekday;
    }
    if ((mask & 32) != 0) {
      newWeekend = source.dailyLimitWeekend;
    } else {
      newWeekend = dailyLimitWeekend;
    }
    if ((mask & 64) != 0) {
      newBlocked = source.blockedApps;
    } else {
      newBlocked = blockedApps;
    }
    if ((mask & 128) != 0) {
      newRestricted = source.restrictedApps;
    } else {
      newRestricted = restrictedApps;
    }
    if ((mask & 256) != 0) {
      newKids = source.kidsApps;
    } else {
      newKids = kidsApps;
    }
    if ((mask & 512) != 0) {
      newRestrictGames = source.restrictGames;
    } else {
      newRestrictGames = restrictGames;
    }
    if ((mask & 1024) != 0) {
      newRemoteUnlock = source.remoteUnlock;
    } else {
      newRemoteUnlock = remoteUnlock;
    }
    if ((mask & 2048) != 0) {
      newUnlockMinutes = source.unlockMinutes;
    } else {
      newUnlockMinutes = unlockMinutes;
    }
    // Lists and sets are passed on by reference from the source or the arguments; none is copied
    // here.
    return new ParentalConfig(newEnabled, newPresetId, newWindows, newScope, newWeekday, newWeekend, newBlocked, newRestricted, newKids, newRestrictGames, newRemoteUnlock, newUnlockMinutes);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof ParentalConfig)) return false;
    ParentalConfig other = (ParentalConfig) obj;
    if (this.enabled != other.enabled) return false;
    if (!AppHelpers2.equalsNullSafe(this.presetId, other.presetId)) return false;
    if (!AppHelpers2.equalsNullSafe(this.windows, other.windows)) return false;
    // scope is compared by identity, not by equals.
    if (this.scope != other.scope) return false;
    if (this.dailyLimitWeekday != other.dailyLimitWeekday) return false;
    if (this.dailyLimitWeekend != other.dailyLimitWeekend) return false;
    if (!AppHelpers2.equalsNullSafe(this.blockedApps, other.blockedApps)) return false;
    if (!AppHelpers2.equalsNullSafe(this.restrictedApps, other.restrictedApps)) return false;
    if (!AppHelpers2.equalsNullSafe(this.kidsApps, other.kidsApps)) return false;
    if (this.restrictGames != other.restrictGames) return false;
    if (this.remoteUnlock != other.remoteUnlock) return false;
    return this.unlockMinutes == other.unlockMinutes;
  }

  @Override
  public int hashCode() {
    // Mixes in the same fields that equals compares, one by one with multiplier 31.
    int result = Boolean.hashCode(this.enabled);
    result = LauncherUtils3.hashCombineList(StringFormat.hashWithString(result * 31, 31, this.presetId), 31, this.windows);
    result = LauncherUtils3.hashCombine(this.dailyLimitWeekday, (this.scope.hashCode() + result) * 31, 31);
    result = LauncherUtils3.hashCombine(this.dailyLimitWeekend, result, 31);
    // The three sets are dereferenced directly here, as is scope above, so hashCode needs them
    // non-null, whereas equals goes through equalsNullSafe for them.
    result = (this.blockedApps.hashCode() + result) * 31;
    result = (this.restrictedApps.hashCode() + result) * 31;
    result = LauncherUtils3.hashCombineBool((this.kidsApps.hashCode() + result) * 31, 31, this.restrictGames);
    result = LauncherUtils3.hashCombineBool(result, 31, this.remoteUnlock);
    return Integer.hashCode(this.unlockMinutes) + result;
  }

  @Override
  public String toString() {
    return "ParentalConfig(enabled=" + this.enabled + ", presetId=" + this.presetId + ", windows=" + this.windows + ", scope=" + this.scope + ", dailyLimitWeekday=" + this.dailyLimitWeekday + ", dailyLimitWeekend=" + this.dailyLimitWeekend + ", blockedApps=" + this.blockedApps + ", restrictedApps=" + this.restrictedApps + ", kidsApps=" + this.kidsApps + ", restrictGames=" + this.restrictGames + ", remoteUnlock=" + this.remoteUnlock + ", unlockMinutes=" + this.unlockMinutes + ")";
  }
}
