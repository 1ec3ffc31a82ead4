/*
 * Gives an item a score; a sort by score puts the higher scores first.
 */
package app.core;

public interface Scorer {
    int score(Object item);
}
