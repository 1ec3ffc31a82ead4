/*
 * The compliance part of a logged event, which EventEncoder writes; EventData holds its values.
 */
package app.core;

public abstract class Event3 {
}
