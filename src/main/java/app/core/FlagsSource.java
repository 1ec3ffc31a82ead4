/*
 * The source of flag values that FlagsProvider hands out, one per process.
 */
package app.core;

public final class FlagsSource implements Tagged {
}
