/*
 * A mutable holder for a count, a done flag and a Payload value, which start as 0, false and null.
 */
package app.core;

public final class ResultHolder2 {
    public int count;
    public boolean done;
    public Payload value;
}
