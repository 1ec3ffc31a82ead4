/*
 * Abstract Closeable with no members of its own; subclasses provide close.
 */
package app.core;

import java.io.Closeable;

public abstract class AbstractCloseable implements Closeable {}
