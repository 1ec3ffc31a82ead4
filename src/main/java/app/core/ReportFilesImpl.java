/*
 * A crash report's files and organisation id, as OrgFilesEncoder writes them.
 */
package app.core;

import java.util.List;

public final class ReportFilesImpl extends ReportFiles {
    public final List files;
    public final String orgId;

    public ReportFilesImpl(List files, String orgId) {
        this.files = files;
        this.orgId = orgId;
    }
}
