/*
 * The settings a Play services client is built with.
 */
package app.core;

public final class ClientSettings {
}
