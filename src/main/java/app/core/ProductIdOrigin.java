/*
 * Where an event's product id comes from: EVENT_OVERRIDE means the event itself names it.
 */
package app.core;

public enum ProductIdOrigin {
    EVENT_OVERRIDE
}
