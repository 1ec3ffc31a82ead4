/*
 * Creates a logger.
 */
package app.core;

public interface LoggerFactory {
    Object createInstance();
}
