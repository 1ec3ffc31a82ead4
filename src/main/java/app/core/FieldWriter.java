/*
 * Declares typed writes of single values, each keyed by a FieldSpec and returning the writer so
 * calls can be chained; any write may throw IOException.
 */
package app.core;

import java.io.IOException;

public interface FieldWriter {
   FieldWriter writeInt(FieldSpec field, int value) throws IOException;

   FieldWriter writeBoolean(FieldSpec field, boolean value) throws IOException;

   FieldWriter writeObject(FieldSpec field, Object value) throws IOException;

   FieldWriter writeDouble(FieldSpec field, double value) throws IOException;

   FieldWriter writeLong(FieldSpec field, long value) throws IOException;
}
