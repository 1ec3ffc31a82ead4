/*
 * Declares typed writes of single values, each keyed by a FieldDescriptor and returning the writer so
 * calls can be chained; any write may throw IOException.
 */
package app.core;

import java.io.IOException;

public interface FieldWriter {
   FieldWriter writeInt(FieldDescriptor field, int value) throws IOException;

   FieldWriter writeBoolean(FieldDescriptor field, boolean value) throws IOException;

   FieldWriter writeObject(FieldDescriptor field, Object value) throws IOException;

   FieldWriter writeDouble(FieldDescriptor field, double value) throws IOException;

   FieldWriter writeLong(FieldDescriptor field, long value) throws IOException;
}
