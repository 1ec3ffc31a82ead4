/*
 * Converts one Java type to and from JSON: read takes the next value from a JsonReader3 and write
 * puts a value to a JsonWriter. read declares the checked exceptions that url and address
 * adapters raise.
 */
package app.core;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class TypeAdapter {
    public abstract Object read(JsonReader3 in) throws MalformedURLException, UnknownHostException;

    public abstract void write(JsonWriter out, Object value) throws IOException;
}
