/*
 * Makes the extractors a progressive source tries, in order, on the start of a stream.
 */
package app.core;

public interface ComponentProvider2 {
    Extractor[] getComponents();
}
