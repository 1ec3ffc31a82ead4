/*
 * Holds a source class and a target class together with the DataLoader that converts between them.
 */
package app.core;

public final class ClassConverterPair {
    public final Class fromClass;

    public final Class toClass;

  public final DataLoader converter;

    public ClassConverterPair(
            Class fromClass, Class toClass, DataLoader converter) {
        this.fromClass = fromClass;
        this.toClass = toClass;
        this.converter = converter;
    }
}
