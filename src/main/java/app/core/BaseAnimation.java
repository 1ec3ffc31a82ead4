/*
 * Base of the launcher's timed animations; subclasses add their state and their start and finish
 * hooks.
 */
package app.core;

public abstract class BaseAnimation {
}
