/*
 * The place a holder keeps for lockout records; the holder only creates it.
 */
package app.core;

public final class LockoutRepository {
}
