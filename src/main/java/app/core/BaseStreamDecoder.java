/*
 * Abstract base that adds nothing to StreamDecoder; subclasses supply all of its behavior.
 */
package app.core;

public abstract class BaseStreamDecoder implements StreamDecoder {
}
