/*
 * A measurement request: the attribution triggers that a web page registers.
 */
package app.core;

public final class WebTriggerSpec {
}
