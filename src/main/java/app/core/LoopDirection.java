/*
 * How a carousel wraps around its ends: not at all, or from the last item back to the first and
 * from the first to the last. Saved states keep the ordinal, so the order stays.
 */
package app.core;

public enum LoopDirection {
    NONE,
    MIN_MAX
}
