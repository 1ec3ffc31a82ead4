/*
 * Holds a shared MultiRoleHolder constant created with argument 15.
 */
package app.core;

public interface Constants2 {
    MultiRoleHolder DEFAULT_POOL = new MultiRoleHolder(15);
}
