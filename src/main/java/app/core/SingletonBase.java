/*
 * Base of the classes that exist as one shared instance reached through INSTANCE.
 */
package app.core;

public abstract class SingletonBase {
}
