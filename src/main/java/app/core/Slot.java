/*
 * Whether a piece of work's constraints hold: met, or not met for a reason
 * (ConstraintsNotMetReason).
 */
package app.core;

public abstract class Slot {
}
