/*
 * Marks a shared helper that stands for one behaviour among several (LauncherHelper's variants).
 */
package app.core;

public interface mw {
}
