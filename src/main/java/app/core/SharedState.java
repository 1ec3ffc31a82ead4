/*
 * Marks the flag sets that the default store provider hands out.
 */
package app.core;

public interface SharedState {
}
