/*
 * What the emoji processor asks whether the device's fonts can already draw an emoji, so that
 * such emoji are left as they are.
 */
package app.core;

public interface Callbacks {
}
