/*
 * Adds only DEFAULT_MODE, fixed at zero, to what ConstantsBase provides.
 */
package app.core;

public abstract class ModeConstants extends ConstantsBase {
    public static final int DEFAULT_MODE = 0;
}
