/*
 * Base of a crash report record; the report serializer takes any DataRecord. Its text, such as a
 * session's identifier, is encoded in CHARSET, UTF-8.
 */
package app.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class DataRecord {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
