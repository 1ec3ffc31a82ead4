/*
 * Message in the generated-message style with eight optional fields, each paired with a presence
 * bit in bitField0. Static set methods store a value and set its bit, and clear methods reset the
 * bit and copy back the shared default's value. dynamicMethod supplies the default instance, new
 * instances, builders and schema info by numeric code. newBuilder starts builders from that same
 * default.
 */
package app.core;

public final class SettingsMessage extends GeneratedMessageLite {
  private long timestampMs;
  private String packageName;
  private String title;
  private long durationMs;
  private String label;
  private String iconUri;
  private String category;
  /**
   * Presence bits, one per field: title 0x1, subtitle 0x2, packageName 0x4, timestampMs 0x8,
   * category 0x10, iconUri 0x20, label 0x40, durationMs 0x80. Getters return the stored value
   * whether or not its bit is set.
   */
  private int bitField0;
  private String subtitle;
  private static final SettingsMessage DEFAULT_INSTANCE;

  public final boolean hasCategory() {
    return (this.bitField0 & 0x10) != 0;
  }

  public final long getTimestampMs() {
    return this.timestampMs;
  }

  public final boolean hasIconUri() {
    return (this.bitField0 & 0x20) != 0;
  }

  public final boolean hasSubtitle() {
    return (this.bitField0 & 0x2) != 0;
  }

  public final String getPackageName() {
    return this.packageName;
  }

  public final boolean hasPackageName() {
    return (this.bitField0 & 0x4) != 0;
  }

  public final long getDurationMs() {
    return this.durationMs;
  }

  public final boolean hasDurationMs() {
    return (this.bitField0 & 0x80) != 0;
  }

  public final boolean hasLabel() {
    return (this.bitField0 & 0x40) != 0;
  }

  public final String getTitle() {
    return this.title;
  }

  public final boolean hasTitle() {
    return (this.bitField0 & 0x1) != 0;
  }

  public final String getLabel() {
    return this.label;
  }

  public static SettingsMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final String getCategory() {
    return this.category;
  }

  static {
    // Built and registered once when the class loads; clear methods copy their values from it, so
    // any change to it would change what clearing restores.
    final SettingsMessage defaultInstance = new SettingsMessage();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, defaultInstance);
  }

  public final boolean hasTimestampMs() {
    return (this.bitField0 & 0x8) != 0;
  }

  @Override
  public final Object dynamicMethod(final int method) {
    // Dispatch is on method - 1. Code 1 returns byte 1, 3 the schema info, 4 a new empty message,
    // 5 a builder and 6 the default instance. Any other code, including 2, hits throw null and so
    // raises a NullPointerException.
    switch (method - 1) {
      case 0:
        return ((byte) 1);
      default:
        throw null;
      case 2: {
        final Object[] objects = new Object[9];
        objects[0] = "";
        objects[1] = "";
        objects[2] = "";
        objects[3] = "";
        objects[4] = "";
        objects[5] = "";
        objects[6] = "";
        objects[7] = "";
        objects[8] = "";
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "",
          objects);
      }
      case 3:
        return new SettingsMessage();
      case 4:
        return new SettingsBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
    }
  }

  public SettingsMessage() {
    // String fields start non-null, and the numbers and all presence bits start at zero, so a new
    // message reports every field absent.
    this.title = this.subtitle = this.packageName = this.category = this.iconUri = this.label = "";
  }

  public final String getSubtitle() {
    return this.subtitle;
  }

  public final String getIconUri() {
    return this.iconUri;
  }

  public static void clearTitle(final SettingsMessage message) {
    // Clearing ANDs with the complement of the field's bit, e.g. -2 is ~0x1, which leaves the
    // other bits untouched, then restores the default value.
    message.bitField0 &= -2;
    message.title = DEFAULT_INSTANCE.title;
  }

  public static void clearPackageName(final SettingsMessage message) {
    message.bitField0 &= -5;
    message.packageName = DEFAULT_INSTANCE.packageName;
  }

  public static void setTitle(final SettingsMessage message, final String newValue) {
    // Setters OR in the field's bit (here 1) and store the value as given, so hasTitle turns true
    // even when the title equals the default.
    message.bitField0 |= 1;
    message.title = newValue;
  }

  public static void setPackageName(final SettingsMessage message, final String newValue) {
    message.bitField0 |= 4;
    message.packageName = newValue;
  }

  public static void clearLabel(final SettingsMessage message) {
    message.bitField0 &= -65;
    message.label = DEFAULT_INSTANCE.label;
  }

  /**
   * Starts a SettingsBuilder from the shared default instance.
   */
  public static SettingsBuilder newBuilder() {
    return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static void clearSubtitle(final SettingsMessage message) {
    message.bitField0 &= -3;
    message.subtitle = DEFAULT_INSTANCE.subtitle;
  }

  public static void setLabel(final SettingsMessage message, final String newValue) {
    message.bitField0 |= 64;
    message.label = newValue;
  }

  public static void setCategory(final SettingsMessage message, final String newValue) {
    message.bitField0 |= 16;
    message.category = newValue;
  }

  public static void clearCategory(final SettingsMessage message) {
    message.bitField0 &= -17;
    message.category = DEFAULT_INSTANCE.category;
  }

  /**
   * Long fields follow the same pattern: durationMs sets bit 128 (0x80) and timestampMs sets bit 8
   * (0x8).
   */
  public static void setDurationMs(final SettingsMessage message, final long value) {
    message.bitField0 |= 128;
    message.durationMs = value;
  }

  public static void setSubtitle(final SettingsMessage message, final String newValue) {
    message.bitField0 |= 2;
    message.subtitle = newValue;
  }

  public static void setIconUri(final SettingsMessage message, final String newValue) {
    message.bitField0 |= 32;
    message.iconUri = newValue;
  }

  public static void setTimestampMs(final SettingsMessage message, final long value) {
    message.bitField0 |= 8;
    message.timestampMs = value;
  }

  public static void clearIconUri(final SettingsMessage message) {
    message.bitField0 &= -33;
    message.iconUri = DEFAULT_INSTANCE.iconUri;
  }
}
