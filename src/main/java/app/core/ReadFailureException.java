/*
 * An IOException subtype that adds no fields or constructors, so it can be caught apart from other
 * I/O failures.
 */
package app.core;

import java.io.IOException;

public final class ReadFailureException extends IOException {
}
