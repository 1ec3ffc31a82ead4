/*
 * A changeable copy of a crash report value, which a RecordSource hands out so that fields can be
 * changed before the value is built again.
 */
package app.core;

public abstract class Record {
}
