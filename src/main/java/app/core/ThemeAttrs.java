/*
 * Keeps one fixed table of thirteen integer attribute identifiers in a static array for other code
 * to read.
 */
package app.core;

public abstract class ThemeAttrs {
   public static final int[] attrIds = new int[]{16843071, 16843072, 2130968765, 2130968766, 2130968767, 2130968770, 2130968771, 2130968773, 2130968939, 2130968940, 2130968942, 2130968943, 2130968945};
}
