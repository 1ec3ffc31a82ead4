/*
 * Where a signed-in account comes from: the launcher's own account or a linked Google one.
 */
package app.core;

public enum AccountKind {
    TS,
    GOOGLE
}
