/*
 * The declared type of a message field, in the order whose ordinal FieldSizeEstimator switches on.
 */
package app.core;

public enum FieldType {
    DOUBLE, FLOAT, INT64, UINT64, INT32, FIXED64, FIXED32, BOOL, STRING, GROUP, MESSAGE, BYTES, UINT32, ENUM, SFIXED32, SFIXED64, SINT32, SINT64
}
