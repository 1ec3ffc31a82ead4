/*
 * The base of the engage data model's values, such as the timestamp half of a LocalizedTimestamp.
 */
package app.core;

public abstract class BaseModel {
}
