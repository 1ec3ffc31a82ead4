/*
 * Makes the adapter for a type, or gives null when it does not handle that type, so that the
 * converter asks the next factory.
 */
package app.core;

public interface TypeAdapterFactory2 {
    TypeAdapter create(Gson gson, TypeToken type);
}
