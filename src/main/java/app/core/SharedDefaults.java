/*
 * The shared defaults, one instance created when the class is first read.
 */
package app.core;

public final class SharedDefaults {
    public static final SharedDefaults INSTANCE = new SharedDefaults();
}
