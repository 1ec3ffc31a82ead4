/*
 * Which sign-in an account snapshot (AccountInfo2) came from: the launcher's own account or a
 * Google account.
 */
package app.core;

public enum ProviderType {
    TS,
    GOOGLE
}
