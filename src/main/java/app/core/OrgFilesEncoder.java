/*
 * Serializes a report-files payload by writing two named fields, "files" and then "orgId", into
 * the given FieldWriter. encode expects a ReportFilesImpl and a FieldWriter; any other argument
 * type fails with a ClassCastException.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public final class OrgFilesEncoder implements ObjectEncoder {
    public static final OrgFilesEncoder INSTANCE = new OrgFilesEncoder();
    public static final FieldDescriptor FILES_DESCRIPTOR = FieldDescriptor.of("files");
    public static final FieldDescriptor ORG_ID_DESCRIPTOR = FieldDescriptor.of("orgId");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ReportFiles payload = (ReportFiles) obj;
        FieldWriter writer = (FieldWriter) obj2;
        ReportFilesImpl impl = (ReportFilesImpl) payload;
        List files = impl.files;
        writer.writeObject(FILES_DESCRIPTOR, files);
        writer.writeObject(ORG_ID_DESCRIPTOR, impl.orgId);
    }
}
