/*
 * How text is coloured: the packed colour value and the level that TextColorStyle reads from its
 * alpha.
 */
package app.core;

public interface TextStyle {
    long getValue();

    float getLuminance();
}
