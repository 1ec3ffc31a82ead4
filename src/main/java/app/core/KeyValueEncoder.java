/*
 * A shared, stateless encoder that writes an Attribute through a FieldWriter under two fixed
 * descriptors. The attribute must be a CustomAttribute, because encode casts it to that type.
 */
package app.core;

import java.io.IOException;

/** Writes an entry as its "key" and "value" fields. */
public final  class KeyValueEncoder implements ObjectEncoder<Attribute> {

  public static final KeyValueEncoder INSTANCE = new KeyValueEncoder();

  public static final FieldDescriptor KEY_DESCRIPTOR =
      FieldDescriptor.of("key");
  public static final FieldDescriptor VALUE_DESCRIPTOR =
      FieldDescriptor.of("value");

  @Override
  public void encode( Attribute attribute, Object context)
      throws IOException {
    FieldWriter fieldWriter = (FieldWriter) context;
    // The key is written before the value, so output fields always appear in that order.
    fieldWriter.writeObject(KEY_DESCRIPTOR, ((CustomAttribute) attribute).key);
    fieldWriter.writeObject(VALUE_DESCRIPTOR, ((CustomAttribute) attribute).value);
  }
}
