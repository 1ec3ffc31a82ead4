/*
 * The base of the constant holders such as ModeConstants; it adds no constants of its own.
 */
package app.core;

public abstract class ConstantsBase {
}
