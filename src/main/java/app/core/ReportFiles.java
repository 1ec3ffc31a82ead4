/*
 * The files a crash report carries, with the id of the organisation they are sent for.
 */
package app.core;

public abstract class ReportFiles {
}
