/*
 * A task whose outcome depends on a flag; getFlagValue reads that flag.
 */
package app.core;

public interface SyncTask {
    Object getFlagValue();
}
