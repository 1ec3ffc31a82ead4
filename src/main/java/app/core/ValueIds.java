/*
 * Publishes a flat set of long identifiers, most copied straight from BaseValues and a few
 * aliasing earlier entries, so callers use a single numbering.
 */
package app.core;

public abstract class ValueIds {
   public static final long ID_1 = BaseValues.VALUE_1;
   public static final long ID_2 = BaseValues.VALUE_2;
   public static final long ID_3 = BaseValues.VALUE_3;
   public static final long ID_4 = BaseValues.VALUE_4;
   public static final long ID_5 = BaseValues.VALUE_5;
   public static final long ID_6 = BaseValues.VALUE_6;
   public static final long ID_7 = BaseValues.VALUE_7;
   public static final long ID_8 = BaseValues.VALUE_8;
   public static final long ID_9 = BaseValues.VALUE_9;
   public static final long ID_10 = BaseValues.VALUE_10;
   public static final long ID_11 = BaseValues.VALUE_11;
   public static final long ID_12 = BaseValues.VALUE_12;
   public static final long ID_13 = BaseValues.VALUE_13;
   /**
    * ID_14 takes the value of ID_7 rather than a BaseValues entry of its own, so the two always
    * compare equal.
    */
   public static final long ID_14 = ValueIds.ID_7;
   public static final long ID_15 = BaseValues.VALUE_14;
   public static final long ID_16 = BaseValues.VALUE_15;
   public static final long ID_17 = BaseValues.VALUE_16;
   public static final long ID_18 = BaseValues.VALUE_17;
   public static final long ID_19 = BaseValues.VALUE_18;
   public static final long ID_20 = BaseValues.VALUE_19;
   public static final long ID_21 = BaseValues.VALUE_20;
   public static final long ID_22 = BaseValues.VALUE_21;
   public static final long ID_23 = BaseValues.VALUE_22;
   public static final long ID_24 = BaseValues.VALUE_23;
   /**
    * ID_25 aliases ID_1, and ID_26 in turn aliases ID_25, so all three hold one value.
    */
   public static final long ID_25 = ValueIds.ID_1;
   /**
    * A qualified reference such as ValueIds.ID_25 escapes the compiler's forward-reference check;
    * if the BaseValues fields are not compile-time constants, moving this line above ID_25 would
    * read zero during class initialization.
    */
   public static final long ID_26 = ValueIds.ID_25;
   public static final long ID_27 = BaseValues.VALUE_24;
   public static final long ID_28 = BaseValues.VALUE_25;
   public static final long ID_29 = BaseValues.VALUE_26;
   public static final long ID_30 = BaseValues.VALUE_27;
   public static final long ID_31 = BaseValues.VALUE_28;
   public static final long ID_32 = BaseValues.VALUE_29;
   public static final long ID_33 = BaseValues.VALUE_30;
   public static final long ID_34 = BaseValues.VALUE_31;
   public static final long ID_35 = BaseValues.VALUE_32;
}
