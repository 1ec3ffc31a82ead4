/*
 * What a ResponseParser makes of a JSON payload.
 */
package app.core;

public interface ParsedResponse {
}
