/*
 * A crash report's file: its name and its contents, as FileContentsEncoder writes them.
 */
package app.core;

public final class ReportFileImpl extends ReportFile {
    public final String filename;
    public final byte[] contents;

    public ReportFileImpl(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
