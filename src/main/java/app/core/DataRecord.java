/*
 * Base of a crash report record; the report serializer takes any DataRecord.
 */
package app.core;

public abstract class DataRecord {
}
