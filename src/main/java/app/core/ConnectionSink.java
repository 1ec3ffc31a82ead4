/*
 * Told when a Play services client connects or its connection is suspended.
 */
package app.core;

public interface ConnectionSink {
}
