/*
 * One source of schemas that a composite schema source combines.
 */
package app.core;

public interface SchemaSource {
}
