/*
 * A script value that holds named properties: whether one is set, its value (UNDEFINED when
 * absent), and setting one, where null removes it.
 */
package app.core;

public interface PropertyHolder {
    boolean hasProperty(String name);

    ObjectValue getProperty(String name);

    void setProperty(String name, ObjectValue value);
}
