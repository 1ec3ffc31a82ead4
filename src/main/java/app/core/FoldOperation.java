/*
 * One step of folding a context: the value so far and the next element give the next value.
 */
package app.core;

public interface FoldOperation {
    Object apply(Object accumulated, ContextElement element);
}
