/*
 * Enumerates three quality choices: a default plus very-low and highest levels.
 */
package app.core;

public enum QualityLevel {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
