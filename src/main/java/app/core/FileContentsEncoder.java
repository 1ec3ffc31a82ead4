/*
 * Encodes a report file as two named fields, filename and then contents, through the FieldWriter
 * passed as the context. The single shared INSTANCE holds no state, and both field descriptors are
 * created once in the static block.
 */
package app.core;

import java.io.IOException;

public final class FileContentsEncoder implements ObjectEncoder {
  public static final FileContentsEncoder INSTANCE;
  public static final FieldDescriptor FILENAME_KEY;
  public static final FieldDescriptor CONTENTS_KEY;

  @Override
  public void encode(Object obj, Object objectEncoderContext) throws IOException {
    ReportFile file = (ReportFile) obj;
    FieldWriter fieldWriter = (FieldWriter) objectEncoderContext;
    // The cast means any ReportFile that is not a ReportFileImpl fails with ClassCastException.
    ReportFileImpl fileImpl = (ReportFileImpl) file;
    Object obj2 = fileImpl.filename;
    fieldWriter.writeObject(FILENAME_KEY, obj2);
    fieldWriter.writeObject(CONTENTS_KEY, fileImpl.contents);
  }

  static {
    INSTANCE = new FileContentsEncoder();
    FILENAME_KEY = FieldDescriptor.of("filename");
    CONTENTS_KEY = FieldDescriptor.of("contents");
  }
}
