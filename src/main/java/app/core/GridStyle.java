/*
 * The look of a studio app grid's tiles; RETRO draws them in the retro studio layout's style.
 */
package app.core;

public enum GridStyle {
    RETRO
}
