/*
 * The app part of a StaticSessionData; the code reads nothing from it yet.
 */
package app.core;

public final class AppData {
}
