/*
 * Encodes a user record by writing only its identifier, under the "identifier" field name, through
 * a shared singleton.
 */
package app.core;

import java.io.IOException;

public final class IdentifierEncoder implements ValueEncoder {
   public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
   public static final FieldDescriptor IDENTIFIER = FieldDescriptor.of("identifier");

   @Override
   public final void encode(Object value, Object writer) throws IOException {
      UserInfo info = (UserInfo)value;
      FieldWriter fieldWriter = (FieldWriter)writer;
      // The value must be an IdentifiedUser; any other UserInfo fails the cast with
      // ClassCastException.
      String identifier = ((IdentifiedUser)info).identifier;
      fieldWriter.writeObject(IDENTIFIER, identifier);
   }
}
