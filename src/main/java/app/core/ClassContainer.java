/*
 * Something that stands for a Java class.
 */
package app.core;

public interface ClassContainer {
    Class getClazz();
}
