/*
 * One file attached to a crash report; ReportFileImpl holds its name and contents.
 */
package app.core;

public abstract class ReportFile {
}
