/*
 * Encodes an event as two named fields: the privacyContext read from it, and
 * ProductIdOrigin.EVENT_OVERRIDE, which is written for every event whatever its contents. The
 * shared INSTANCE and both field descriptors are built once in the static block.
 */
package app.core;

import java.io.IOException;

public final class EventEncoder implements ObjectEncoder {
  public static final EventEncoder INSTANCE;
  
  public static final FieldDescriptor PRIVACY_CONTEXT_FIELD;
  
  public static final FieldDescriptor PRODUCT_ID_ORIGIN_FIELD;

  static {
    INSTANCE = new EventEncoder();
    PRIVACY_CONTEXT_FIELD = FieldDescriptor.of("privacyContext");
    PRODUCT_ID_ORIGIN_FIELD = FieldDescriptor.of("productIdOrigin");
  }

  @Override
  public final void encode(Object obj, Object writerObj) throws IOException {
    Event3 event = (Event3) obj;
    FieldWriter writer = (FieldWriter) writerObj;
    PrivacyContext privacyContext = ((EventData)event).privacyContext;
    writer.writeObject(PRIVACY_CONTEXT_FIELD, privacyContext);
    writer.writeObject(PRODUCT_ID_ORIGIN_FIELD, ProductIdOrigin.EVENT_OVERRIDE);
  }
}
