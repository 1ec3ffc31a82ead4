/*
 * Serializes a rollout record field by field through a FieldWriter. The shared INSTANCE holds no
 * state. The static block creates the five named field descriptors once, and encode writes the
 * rollout id, variant id, parameter key and parameter value as objects and the template version as
 * a long.
 */
package app.core;

import java.io.IOException;

public final class RolloutEncoder implements ObjectEncoder {
  public static final RolloutEncoder INSTANCE;
  public static final FieldDescriptor PARAMETER_KEY;
  public static final FieldDescriptor PARAMETER_VALUE;
  public static final FieldDescriptor ROLLOUT_ID;
  public static final FieldDescriptor TEMPLATE_VERSION;
  public static final FieldDescriptor VARIANT_ID;

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    ModuleRegistry rollout = (ModuleRegistry) obj;
    FieldWriter objectEncoderContext = (FieldWriter) obj2;
    // The argument arrives typed as ModuleRegistry but must be a Rollout, or the cast throws
    // ClassCastException.
    Rollout rollout2 = (Rollout) rollout;
    objectEncoderContext.writeObject(ROLLOUT_ID, rollout2.rolloutId);
    objectEncoderContext.writeObject(VARIANT_ID, rollout2.variantId);
    objectEncoderContext.writeObject(PARAMETER_KEY, rollout2.parameterKey);
    objectEncoderContext.writeObject(PARAMETER_VALUE, rollout2.parameterValue);
    objectEncoderContext.writeLong(TEMPLATE_VERSION, rollout2.templateVersion);
  }

  static {
    INSTANCE = new RolloutEncoder();
    ROLLOUT_ID = FieldDescriptor.of("rolloutId");
    VARIANT_ID = FieldDescriptor.of("variantId");
    PARAMETER_KEY = FieldDescriptor.of("parameterKey");
    PARAMETER_VALUE = FieldDescriptor.of("parameterValue");
    TEMPLATE_VERSION = FieldDescriptor.of("templateVersion");
  }
}
