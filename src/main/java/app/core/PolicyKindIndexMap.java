/*
 * The table is filled by the static initializer below on the first class load.
 */
package app.core;

/**
 * Ordinal lookup table used by switches over {@link LockReason}.
 */
public abstract class PolicyKindIndexMap {
    public static final int[] $SwitchMap$app$core$LockReason;

    static {
        // Kinds not listed keep 0, so indexes 1 to 4 mark SCHEDULE, LIMIT, APP and MANUAL; LIMIT's
        // slot, for example, holds 2.
        int[] map = new int[LockReason.values().length];
        try {
            // A swallowed NoSuchFieldError leaves that slot at 0 rather than failing class
            // loading.
            map[LockReason.SCHEDULE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LockReason.LIMIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LockReason.APP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[LockReason.MANUAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$LockReason = map;
    }
}
