/*
 * Static wrappers over AudioAttributes.Builder: create a builder, set its usage and content type,
 * each setter returning the same builder for chaining, and then build the attributes.
 */
package app.core;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper2 {
  public static final AudioAttributes.Builder newBuilder() {
    return new AudioAttributes.Builder();
  }

  public static final AudioAttributes build(AudioAttributes.Builder builder) {
    return builder.build();
  }

  public static final AudioAttributes.Builder withUsage(AudioAttributes.Builder builder, int usage) {
    return builder.setUsage(usage);
  }

  public static final AudioAttributes.Builder withContentType(AudioAttributes.Builder builder, int contentType) {
    return builder.setContentType(contentType);
  }
}
