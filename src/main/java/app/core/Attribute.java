/*
 * Base of a crash report's custom attribute, a key and value pair that CustomAttribute holds.
 */
package app.core;

public abstract class Attribute {
}
