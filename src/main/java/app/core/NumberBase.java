/*
 * The root of the string helpers' chain of static classes (NumberBase, NumberParser, then
 * StringUtil, each adding its own helpers); it adds none of its own.
 */
package app.core;

public abstract class NumberBase {
}
