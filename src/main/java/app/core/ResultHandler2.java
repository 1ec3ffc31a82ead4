/*
 * Abstract callback that receives one LinkedEntry at a time through handle.
 */
package app.core;

public abstract class ResultHandler2 {
    public abstract void handle(LinkedEntry linkedEntry);
}
