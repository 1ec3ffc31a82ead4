/*
 * Encoder that writes a frame through the field writer passed as context, as three named fields:
 * name, importance and frames. One shared instance serves all calls.
 */
package app.core;

import java.io.IOException;

public final class FrameAdapter implements ObjectEncoder {
   public static final FrameAdapter INSTANCE = new FrameAdapter();
   public static final FieldDescriptor NAME = FieldDescriptor.of("name");
   public static final FieldDescriptor IMPORTANCE = FieldDescriptor.of("importance");
   public static final FieldDescriptor FRAMES = FieldDescriptor.of("frames");

   @Override
   public final void encode(Object value, Object context) throws IOException {
      FrameBase frame = (FrameBase)value;
      FieldWriter writer = (FieldWriter)context;
      // The value must be a FrameData, or this cast throws ClassCastException.
      FrameData data = (FrameData)frame;
      String name = data.name;
      writer.writeObject(NAME, name);
      writer.writeInt(IMPORTANCE, data.importance);
      writer.writeObject(FRAMES, data.frames);
   }
}
