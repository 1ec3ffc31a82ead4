/*
 * Creates TokenHolder transports for a given name, encoding and converter, passing along the
 * stored transport info and sink. Only encodings in its supported set are accepted.
 */
package app.core;

import java.util.Set;

public final class EncoderFactory implements EncoderFactoryApi {
   public final Set supported;
   public final TransportContext encoderFactory;
   public final EventDispatcher options;

   public EncoderFactory(Set supported, TransportContext encoderFactory, EventDispatcher options) {
      this.supported = supported;
      this.encoderFactory = encoderFactory;
      this.options = options;
   }

   public final TokenHolder create(String name, Encoding encoding, Converter converter) {
      Set supported = this.supported;
      // An unsupported encoding throws IllegalArgumentException, and the message lists the
      // supported set.
      if(!supported.contains(encoding)) {
         throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, supported));
      }

      return new TokenHolder(this.encoderFactory, name, encoding, converter, this.options, 9);
   }
}
