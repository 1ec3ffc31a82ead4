/*
 * Lite protocol-buffer style message holding seven boolean flags plus a presence bit mask. Each
 * static setter writes its flag and ORs that flag's bit into presenceBits: flags one through seven
 * take bits 1, 2, 4, 8, 16, 32 and 64. The getters return only the stored value. A single default
 * instance is registered with GeneratedMessageLite when the class loads; it backs
 * getDefaultInstance and newBuilder, and dynamicMethod hands it out.
 */
package app.core;

public final class FlagsMessage extends GeneratedMessageLite {

   private static final FlagsMessage DEFAULT_INSTANCE = new FlagsMessage();
   // Bit mask recording which flags have been set.
   private int presenceBits;
   private boolean flagOne;
   private boolean flagTwo;
   private boolean flagThree;
   private boolean flagFour;
   private boolean flagFive;
   private boolean flagSix;
   private boolean flagSeven;

   static {
      // Registration runs in the static initializer after DEFAULT_INSTANCE is built, because
      // static initializers run in textual order.
      GeneratedMessageLite.registerDefaultInstance(FlagsMessage.class, DEFAULT_INSTANCE);
   }

   public static void setFlagThree(FlagsMessage message, boolean value) {
      // Setting a flag to false still marks it present: setFlagThree(m, false) leaves flagThree
      // false but sets bit 4.
      message.presenceBits |= 4;
      message.flagThree = value;
   }

   public static void setFlagFour(FlagsMessage message, boolean value) {
      message.presenceBits |= 8;
      message.flagFour = value;
   }

   public static void setFlagTwo(FlagsMessage message, boolean value) {
      message.presenceBits |= 2;
      message.flagTwo = value;
   }

   public static FlagsMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static FlagsMessageBuilder newBuilder() {
      // The builder comes from the default instance's createBuilder and is cast to
      // FlagsMessageBuilder.
      return (FlagsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
   }

   public static void setFlagOne(FlagsMessage message, boolean value) {
      message.presenceBits |= 1;
      message.flagOne = value;
   }

   public static void setFlagSeven(FlagsMessage message, boolean value) {
      message.presenceBits |= 64;
      message.flagSeven = value;
   }

   public static void setFlagSix(FlagsMessage message, boolean value) {
      message.presenceBits |= 32;
      message.flagSix = value;
   }

   public static void setFlagFive(FlagsMessage message, boolean value) {
      message.presenceBits |= 16;
      message.flagFive = value;
   }

   public final boolean getFlagFive() {
      return this.flagFive;
   }

   public final boolean getFlagSeven() {
      return this.flagSeven;
   }

   public final boolean getFlagSix() {
      return this.flagSix;
   }

   public final boolean getFlagThree() {
      return this.flagThree;
   }

   public final boolean getFlagOne() {
      return this.flagOne;
   }

   public final boolean getFlagTwo() {
      return this.flagTwo;
   }

   public final boolean getFlagFour() {
      return this.flagFour;
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch (method) {
         case 1:
            return (byte)1;
         case 3:
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
         case 4:
            return new FlagsMessage();
         case 5:
            return new FlagsMessageBuilder(DEFAULT_INSTANCE);
         case 6:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }

}
