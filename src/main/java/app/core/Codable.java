/*
 * A message that can tell how many bytes its encoding takes, given the schema to size it by (null
 * for its own).
 */
package app.core;

public interface Codable {
    int serializedSize(Object schema);
}
