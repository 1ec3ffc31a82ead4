/*
 * Converts enum constants to and from JSON strings. The constructor reflects once over the enum's
 * declared constants and fills three maps. The first holds names accepted on read: the JsonKey
 * value or the constant's name, plus any alternates. The second holds toString() forms as a
 * fallback for read, and the third holds the one name written for each constant. read tries the
 * names first, then the toString forms, and returns null for unknown strings or JSON null; write
 * emits null for a null constant.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

public final class EnumTypeAdapter extends TypeAdapter {
  public static final EnumTypeAdapterFactory ENUM_FACTORY;
  public final HashMap constantToName;
  public final HashMap nameToConstant;
  public final HashMap stringToConstant;

  public EnumTypeAdapter(Class cls) {
    this.nameToConstant = new HashMap();
    this.stringToConstant = new HashMap();
    this.constantToName = new HashMap();
    try {
      Field[] declaredFields = cls.getDeclaredFields();
      int length = declaredFields.length;
      int i = 0;
      int i2 = 0;
      while (i < length) {
        Field field = declaredFields[i];
        // Compacts the enum-constant fields to the front of the same array, then copies that
        // prefix, so other declared fields are left out.
        if (field.isEnumConstant()) {
          declaredFields[i2] = field;
          i2++;
        }
        i++;
      }
      Field[] fieldArr = Arrays.copyOf(declaredFields, i2);
      // Opens access so get(null) can read the static constants; an access failure is treated as
      // impossible and raised as AssertionError.
      AccessibleObject.setAccessible(fieldArr, true);
      for (Field field2 : fieldArr) {
        Enum r3 = (Enum) field2.get(null);
        String name = r3.name();
        String obj = r3.toString();
        JsonKey serializedName = field2.getAnnotation(JsonKey.class);
        if (serializedName != null) {
          name = serializedName.value();
          String[] alternate = serializedName.alternate();
          int length3 = alternate.length;
          int i3 = 0;
          while (i3 < length3) {
            // Alternates map to the constant for reading only, and write always uses the primary
            // name. If two constants share a key, the later one wins.
            this.nameToConstant.put(alternate[i3], r3);
            i3++;
          }
        }
        this.nameToConstant.put(name, r3);
        this.stringToConstant.put(obj, r3);
        this.constantToName.put(r3, name);
      }
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
  }

  @Override
  public final Object read(JsonReader3 jsonReader3) {
    // Token code 9 is handled as JSON null here.
    if (jsonReader3.peek() == 9) {
      jsonReader3.nextNull();
      return null;
    }
    String nextString = jsonReader3.nextString();
    Enum r0 = (Enum) this.nameToConstant.get(nextString);
    if (r0 == null) {
      return (Enum) this.stringToConstant.get(nextString);
    }
    return r0;
  }

  @Override
  public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
    Enum enumR = (Enum) obj;
    jsonWriter.value(enumR == null ? null : (String) this.constantToName.get(enumR));
  }

  static {
    EnumTypeAdapterFactory enumTypeAdapterFactory;
    enumTypeAdapterFactory = new EnumTypeAdapterFactory();
    ENUM_FACTORY = enumTypeAdapterFactory;
  }
}
