/*
 * Base for SCTE-35 splice commands, whose string form names the concrete subclass.
 */
package app.core;

public abstract class Scte35Command implements ResponseSource {
    @Override
    public String toString() {
        return "SCTE-35 splice command: type=".concat(getClass().getSimpleName());
    }
}
