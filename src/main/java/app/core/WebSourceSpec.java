/*
 * A measurement request: the attribution sources that a web page registers.
 */
package app.core;

public final class WebSourceSpec {
}
