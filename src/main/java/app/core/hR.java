/*
 * Thrown when a Unicode property or property value name cannot be resolved.
 */
package app.core;

public class hR extends IllegalArgumentException {
    public hR(String message) {
        super(message);
    }
}
