/*
 * Abstract supplier; subclasses return a Record through getRecord.
 */
package app.core;

public abstract class RecordSource {
    public abstract Record getRecord();
}
