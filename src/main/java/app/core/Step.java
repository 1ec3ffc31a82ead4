/*
 * Chain link: next returns the following Step, so callers can walk a sequence.
 */
package app.core;

public interface Step {
    Step next();
}
