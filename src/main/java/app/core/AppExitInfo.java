/*
 * Base of a crash report's record of why the process last exited.
 */
package app.core;

public abstract class AppExitInfo {
}
